/*
 * Drives a settings list whose row kinds depend only on position. Position 10 uses the item_other
 * layout, 13 the exit layout, and every other position a normal row whose icon, right-hand label,
 * spacer and visibility are chosen per index in bindNormal. bindData routes each holder to its
 * binder by view type. setBattery and setNeedUpdate store state and refresh all rows, so the
 * battery text at position 1 and the update notice at position 7 are redrawn.
 */
package com.zallelin.jclifexd.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.app.MyApplication;
import com.zallelin.jclifexd.daoManager.UserInfoDaoManager;
import com.zallelin.jclifexd.model.Device1790;
import com.zallelin.jclifexd.model.UserInfo;
import com.zallelin.jclifexd.utils.ImageUtils;
import com.zallelin.jclifexd.view.HeadCircleView;

import java.util.List;

public class SettingAdapter extends RecyclerViewBaseAdapter<String> {

    /**
     * These type values must agree across getItemViewType, getLayoutId, onCreateViewHolder and
     * bindData.
     */
    final int VIEWTYPE_NORMAL = 0;
    final int VIEWTYPE_OTHER = 1;
    final int VIEWTYPE_ICON = 2;
    final int VIEWTYPE_exit=3;

    private String battery;
    private boolean needUpdate;
    public SettingAdapter(List<String> dataList) {
        super(dataList);
    }

    @Override
    protected int getLayoutId(int viewType) {
        // Normal and icon rows both use item_setting. Only the other and exit types have their own
        // layouts.
        int id = R.layout.item_setting;
        switch (viewType){
            case VIEWTYPE_OTHER:
                id = R.layout.item_other;
            break;
            case  VIEWTYPE_exit:
                id=R.layout.item_exit_login;
                break;
        }
        return id;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        switch (viewType){
            case VIEWTYPE_NORMAL:
                View normalView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
                baseViewHolder = new NormalViewHolder(normalView);
                break;
            case VIEWTYPE_OTHER:
                View otherView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
                baseViewHolder = new OtherViewHolder(otherView);
                break;
            case VIEWTYPE_ICON:
                View iconView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
                baseViewHolder = new IconViewHolder(iconView);
                break;
            case VIEWTYPE_exit:
                View exitView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
                baseViewHolder = new ExitViewHolder(exitView);
                break;
        }
        return baseViewHolder;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        // Rows of the other type fall through with no binding, so they show their layout as
        // inflated.
        switch (holder.getItemViewType()) {
            case VIEWTYPE_ICON:
                bindIcon(holder);
                break;
            case VIEWTYPE_NORMAL:
                bindNormal(holder, position);
                break;
            case VIEWTYPE_exit:
                bindExit(holder);
                break;
        }
    }

    private void bindExit(BaseViewHolder holder) {

    }



    private void bindIcon(BaseViewHolder holder) {
        IconViewHolder iconViewHolder = ((IconViewHolder) holder);
        Context context = iconViewHolder.itemView.getContext();

        // Looks up the signed-in user by the id from NetWorkUtil. With no stored user the row
        // keeps whatever content it already had.
        UserInfo user = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
        if (user == null) {
            return;
        }
        Uri imgUri = ImageUtils.getIconUri(context,user.getUserId());
        String userName = user.getName();

        Bitmap iconBtimap = ImageUtils.findHeadBitmap(context,imgUri);
        // Falls back to the bundled user_icon when no saved avatar bitmap can be loaded.
        if (iconBtimap == null){
            iconBtimap = BitmapFactory.decodeResource(context.getResources(),R.drawable.user_icon);
        }
        HeadCircleView tuxiang = new HeadCircleView(iconBtimap);
        iconViewHolder.iv_icon.setImageDrawable(tuxiang);

        userName = TextUtils.isEmpty(userName) ? "":userName;
        iconViewHolder.btSettingRight.setText(userName);
    }

    private void bindNormal(BaseViewHolder holder, int position) {
        NormalViewHolder normalViewHolder = ((NormalViewHolder) holder);
        normalViewHolder.btSettingPosition.setText(mDataList.get(position));
        // The spacer above the row is hidden at positions 9 and 12 but kept in the layout.
        if (position == 9||position==12) {
            normalViewHolder.viewSpace.setVisibility(View.INVISIBLE);
        }else {
            normalViewHolder.viewSpace.setVisibility(View.VISIBLE);
        }

        // Resets the label first because holders are reused. Otherwise a row recycled from
        // position 1 could keep the battery text.
        normalViewHolder.btSettingRight.setText("");
        // Only positions 1, 2 and 7 show the right-hand button.
        if (position == 1 || position==2 || position==7) {
            normalViewHolder.btSettingRight.setVisibility(View.VISIBLE);
        }else {
            normalViewHolder.btSettingRight.setVisibility(View.INVISIBLE);
        }

        // At position 1, a battery value such as "85%" is shown right-aligned. Every other row, or
        // position 1 with no value, is centred.
        if (position == 1 && !TextUtils.isEmpty(battery)) {
            normalViewHolder.btSettingRight.setText(battery);
            normalViewHolder.btSettingRight.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
        }else {
            normalViewHolder.btSettingRight.setGravity(Gravity.CENTER);
        }
        Context context = normalViewHolder.itemView.getContext();
        // The red notice appears only at position 7 while needUpdate is set. The else branch
        // restores black on recycled rows.
        if (position == 7 &&needUpdate) {
            // need update
            normalViewHolder.btSettingRight.setText(context.getString(R.string.New_Version_Found));
            normalViewHolder.btSettingRight.setTextColor(Color.RED);
        }else {
            normalViewHolder.btSettingRight.setTextColor(Color.BLACK);
        }
        // The bottom divider shows only on the row at the last index of mDataList.
        normalViewHolder.viewBottom.setVisibility(position == mDataList.size()-1 ? View.VISIBLE : View.GONE);
        setDrawable(holder.itemView.getContext(),position,normalViewHolder.btSettingPosition);

        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Row 9 is hidden and shrunk to 0 by 0 unless the current device is a Device1790.
        if (position == 9) { // 血压计
            if (MyApplication.getZallelinDevice() instanceof Device1790){
                holder.itemView.setVisibility(View.VISIBLE);
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }else {
                holder.itemView.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width =0;
            }
        }else{
            // All other positions restore visibility and full-width size, since a holder collapsed
            // at row 9 can be reused at another position.
            holder.itemView.setVisibility(View.VISIBLE);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        holder.itemView.setLayoutParams(layoutParams);
    }

    /**
     * Picks a left icon by position and adds a right arrow sized to match it.
     */
    private void setDrawable(Context context, int position, Button button) {
        int id    = 0;
        switch (position) {
            case 0:
                id = R.drawable.user_device;
            break;

            case 1:
                id = R.drawable.user_battery;
                break;

            case 2:
                id = R.drawable.user_info;
                break;

            case 3:
                id = R.drawable.user_goal;
                break;
            case 4:
                id = R.drawable.user_health;
                break;

            case 5:
                id = R.drawable.user_device_setting;
                break;

            case 6:
                id = R.drawable.icon_data_share;
                break;

            case 7:
                id = R.drawable.user_ota;
                break;

            case 8:
                id = R.drawable.user_factorymode;
                break;

            case 9:
                id = R.drawable.user_setting_bp;
                break;case 12:
                id = R.drawable.user_advice;
                break;


            // Positions 10 and 11 share the about-us icon.
            case 10:
            case 11:
                id = R.drawable.user_aboutus;
                break;
        }

        Drawable drawableLeft = context.getResources().getDrawable(id);
        Drawable drawableRight = context.getResources().getDrawable(R.drawable.user_right);
        if (drawableLeft != null) {
            /// 必须设置图片大小，否则不显示
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            // The arrow takes the left icon's minimum size, so both compound drawables have equal
            // bounds.
            drawableRight.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            // Position 1, the battery row, gets no arrow, which leaves that side to the battery
            // text.
            button.setCompoundDrawables(drawableLeft,null, position==1?null:drawableRight,null);
        }
    }

    public void setBattery(String battery) {
        // Null or empty input is ignored, so the last known battery text stays on screen.
        if (TextUtils.isEmpty(battery)){
            return;
        }
        this.battery = battery;
        notifyDataSetChanged();
    }

    public int getBattery(){
        // Takes the text before the first "%" and parses it: "85 %" gives "85 " and then 85. With
        // no battery set the result is 0. Text that is not an integer throws
        // NumberFormatException.
        return !TextUtils.isEmpty(battery) ? Integer.valueOf(battery.split("%")[0].trim()):0;
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 10: // other
                return  VIEWTYPE_OTHER;
            case 13:
                return  VIEWTYPE_exit;
            default:
                return  VIEWTYPE_NORMAL;
        }
    }

    public class NormalViewHolder extends BaseViewHolder{

        @BindView(R.id.bt_setting_position)
        Button btSettingPosition;
        @BindView(R.id.view_space)
        View viewSpace;
        @BindView(R.id.bt_setting_right)
        Button btSettingRight;
        @BindView(R.id.view_bottom)
        View viewBottom;
        public NormalViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    public class OtherViewHolder extends BaseViewHolder{

        public OtherViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    public class ExitViewHolder extends BaseViewHolder{
        @BindView(R.id.bt_exit)
        Button exit;
        public ExitViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    public class IconViewHolder extends BaseViewHolder{

        @BindView(R.id.iv_setting_icon)
        ImageView iv_icon;
        @BindView(R.id.bt_setting_name)
        Button btSettingRight;
        public IconViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Refreshes every row so that position 7 picks up the new flag.
     */
    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
        notifyDataSetChanged();
    }

    public void setActivate(boolean activate) {
    }


}

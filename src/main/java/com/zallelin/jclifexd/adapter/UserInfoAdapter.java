/*
 * Shows a fixed eight-row user profile: row 0 holds the avatar, row 3 the weight and height unit
 * radio groups, and every other row a title beside a formatted value. getItemViewType picks the
 * row kind from the position, onCreateViewHolder inflates the matching layout and holder, and
 * bindData hands each holder to its bind method. All rows share the titles from setTitles and the
 * profile from the constructor or setUserInfo. Unit choices live in SharedPreferences; the radio
 * listeners write them and redraw the list, and the height and weight rows read them again when
 * bound.
 */
package com.zallelin.jclifexd.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.model.UserInfo;
import com.zallelin.jclifexd.utils.ImageUtils;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;
import com.zallelin.jclifexd.view.HeadCircleView;

import java.math.BigDecimal;
import java.text.NumberFormat;

public class UserInfoAdapter extends RecyclerViewBaseAdapter<UserInfo> {
    private static final String TAG = "UserInfoAdapter";
    /**
     * Profile shown by every row; when null, the value rows and the avatar are left unfilled,
     * though the avatar row still gets its title.
     */
    UserInfo userInfo;

    /**
     * Row kinds: position 0 maps to VIEWTYPE_OTHER, position 3 to VIEWTYPE_unit and every other
     * position to VIEWTYPE_NORMAL.
     */
    final int VIEWTYPE_NORMAL = 0;
    final int VIEWTYPE_OTHER = 1;
    final int VIEWTYPE_unit = 2;


    /**
     * weightLabel is later indexed by the stored weight unit, so weight_labels needs one entry for
     * each unit value the preferences can hold.
     */
    public UserInfoAdapter(UserInfo data,Context context) {
        super(data);
        userInfo = data;
        weightLabel =context.getResources().getStringArray(R.array.weight_labels);
        heightLabel =context.getResources().getStringArray(R.array.height_labels);
    }

    /**
     * Replaces the profile and rebinds every row; this public overload is separate from the
     * private setUserInfo(int, NormalViewHolder) that fills one row.
     */
    public void setUserInfo(UserInfo info) {
        userInfo = info;
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId(int viewType) {
        int layoutId = R.layout.item_userinfo;

        switch (viewType) {
            case VIEWTYPE_OTHER:
                layoutId = R.layout.item_userinfo_icon;
                break;
            case VIEWTYPE_unit:
                layoutId = R.layout.item_userinfo_unit;
                break;

            default:
                break;
        }

        return layoutId;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder ViewHolder = null;
        View view = null;
        switch (viewType) {
            case VIEWTYPE_NORMAL:
                view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
                ViewHolder = new NormalViewHolder(view);
                break;
            case VIEWTYPE_OTHER:
                view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
                ViewHolder = new IconViewHolder(view);
                break;
            case VIEWTYPE_unit:
                view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
                ViewHolder = new UnitViewHolder(view);
                break;
        }

        return ViewHolder;

    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {

        switch (holder.getItemViewType()) {
            case VIEWTYPE_OTHER:
                bindIcon(holder, position);
                break;
            case VIEWTYPE_NORMAL:
                bindNormal(holder, position);
                break;
            case VIEWTYPE_unit:
                bindUnit(holder);
                break;
        }
    }



    /**
     * Prefers a locally saved avatar bitmap looked up by the user's id, drawn through
     * HeadCircleView. Otherwise, if the profile has an icon path, Glide loads it with a circle
     * crop, keeps the fetched data in its disk cache and shows user_icon on failure. With neither,
     * the ImageView is left as it is.
     */
    private void bindIcon(BaseViewHolder holder, int position) {
        IconViewHolder iholder = (IconViewHolder) holder;
        // Set before the null check so the avatar row keeps its title when no profile is loaded.
        iholder.btSettingRight.setText(titles[position]);

        Context context = iholder.itemView.getContext();

        if(userInfo == null){
            return;
        }
        Bitmap bitmap = ImageUtils.findHeadBitmap(context,ImageUtils.getIconUri(context,userInfo.getUserId()));

        if(bitmap == null) {
            if (!TextUtils.isEmpty(userInfo.getIconPath())){
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                        .transform(new CircleCrop())
                        .error(R.drawable.user_icon);

                Glide.with(context).load(userInfo.getIconPath()).apply(options).into(iholder.iv_icon);
            }
        }else {
            HeadCircleView headCircleView = new HeadCircleView(bitmap);
            iholder.iv_icon.setImageDrawable(headCircleView);
        }

    }

    private void bindNormal(BaseViewHolder holder, int position) {
        NormalViewHolder nholder = (NormalViewHolder) holder;
        setUserInfo(position, nholder);
    }

    String[] weightLabel;
    String[] heightLabel;
    /**
     * Checks the radio buttons from the stored units, where 0 means kg or cm and any other value
     * means lb or ft.
     */
    private void bindUnit(BaseViewHolder holder) {
        UnitViewHolder nholder = (UnitViewHolder) holder;
        int weightUnit= SharedPreferenceUtils.getInteger("KEY_UNIT_WEIGHT_02", 0);
        int heightUnit= SharedPreferenceUtils.getInteger("KEY_UNIT_HEIGHT_02", 0);
        nholder.RadioGroupWeight.check(weightUnit==0?R.id.RadioButton_kg:R.id.RadioButton_lb);
        nholder.RadioGroupHeight.check(heightUnit==0?R.id.RadioButton_cm:R.id.RadioButton_ft);

        nholder.RadioGroupHeight.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Stores 0 for the cm button, 1 for ft and 0 for any other id, then rebinds all
                // rows so the height row redraws in the new unit.
                SharedPreferenceUtils.setSpInteger("KEY_UNIT_HEIGHT_02",checkedId==R.id.RadioButton_cm?0:checkedId==R.id.RadioButton_ft?1:0);
                notifyDataSetChanged();
            }
        });
        nholder.RadioGroupWeight.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Same mapping for weight: kg gives 0, lb gives 1, anything else 0; the rebind
                // redraws the weight row.
                SharedPreferenceUtils.setSpInteger("KEY_UNIT_WEIGHT_02",checkedId==R.id.RadioButton_kg?0:checkedId==R.id.RadioButton_lb?1:0);
                notifyDataSetChanged();
            }
        });

    }

    String[] titles;
    /**
     * Must be set before rows bind: both bind paths read titles[position] for positions 0 to 7
     * except 3, so the array needs at least eight entries.
     */
    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    /**
     * Builds one normal row's value text from its position; positions without a case leave the
     * value empty. The format shows whole numbers without grouping unless a case changes it.
     */
    private void setUserInfo(int position, NormalViewHolder nholder) {
        if (userInfo == null) {
            return;
        }
        String title = titles[position];
        String content = "";
        Context context = nholder.itemView.getContext();

        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(0);
        format.setGroupingUsed(false);



        switch (position) {
            case 1:
                content = userInfo.getName();
                break;

            case 2:
                content = userInfo.getGender() == 0 ? context.getString(R.string.male) : context.getString(R.string.female);
                break;

            case 4:
                int heightUnit= SharedPreferenceUtils.getInteger("KEY_UNIT_HEIGHT_02", 0);
                int  hh = userInfo.getHeight();
                if(heightUnit==1){
                    // centimetres to feet and inches
                    float mValue = hh /100F/0.3048F;
                    int feet = (int) mValue;
                    float inches = (mValue - feet) * 12;
                    BigDecimal bd = new BigDecimal((double) inches);
                    // Mode 4 is BigDecimal.ROUND_HALF_UP. For 175 cm, 1.75 / 0.3048 = 5.741 ft, so
                    // feet is 5 and the inches are 0.741 × 12 = 8.90, which rounds to 9.
                    bd = bd.setScale(0, 4);
                    int inch = bd.intValue();
                    // Rounding can reach 12 inches: 182 cm gives 5.971 ft and 11.65 inches, which
                    // rounds to 12 and carries over to 6 feet 0 inches.
                    if (inch >= 12) { feet += 1; inch -= 12; }
                    content =feet+context.getResources().getString(R.string.feet)+","+inch+context.getResources().getString(R.string.inches);
                }else {
                    content = hh + context.getResources().getString(R.string.cm);
                }
                break;
            case 5:
                int weightUnit= SharedPreferenceUtils.getInteger("KEY_UNIT_WEIGHT_02", 0);
                int  lbWeight = userInfo.getWeight();
                // Unit 0 shows the stored weight unchanged; unit 1 divides it by 0.454, so 70
                // becomes 154.19 and rounds half up to 154.
                if(weightUnit==1){
                    float ww = lbWeight/0.454F;
                    Log.i(TAG, "setUserInfo:w "+ww);
                    // a stored pound value wins over the converted one
                    int enUnit= SharedPreferenceUtils.getInteger("KEY_En_WEIGHT_02", 0);
                    lbWeight =enUnit==0?(int)new BigDecimal(ww).setScale(0, 4).intValue():enUnit ;
                }
                content =lbWeight+weightLabel[weightUnit];
                break;

            case 6:
                content = userInfo.getBirthday();
                break;

            case 7:
                // Weight divided by the square of the height in metres: 70 and 175 give 70 /
                // 3.0625 = 22.857, shown with one fraction digit as 22.9. A height of 0 gives
                // infinity or NaN rather than an exception.
                double weight = userInfo.getWeight();
                double height = userInfo.getHeight() / 100F;
                double sub = Math.pow(height, 2);
                format.setMaximumFractionDigits(1);
                content = format.format(weight / sub) ;
                break;

        }

        nholder.viewSpace.setVisibility(position == 7 ? View.GONE : View.VISIBLE);
        nholder.btSettingPosition.setText(title);
        nholder.btSettingRight.setText(content);
        nholder.btSettingRight.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemViewType(int position) {



        switch (position) {
            case 0:
                return VIEWTYPE_OTHER;
            case 3:
                return VIEWTYPE_unit;
        }

        return VIEWTYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return 8;
    }

    /**
     * The three fields are filled by ButterKnife.bind in the constructor through the generated
     * binding class.
     */
    public class NormalViewHolder extends BaseViewHolder {

        @BindView(R.id.bt_setting_position)
        Button btSettingPosition;

        @BindView(R.id.view_space)
        View viewSpace;

        @BindView(R.id.bt_setting_right)
        Button btSettingRight;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public class IconViewHolder extends BaseViewHolder {

        @BindView(R.id.bt_icon_right)
        Button btSettingRight;

        @BindView(R.id.iv_user)
        ImageView iv_icon;

        public IconViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class UnitViewHolder extends BaseViewHolder {

        @BindView(R.id.RadioGroup_weight)
        RadioGroup RadioGroupWeight;
        @BindView(R.id.RadioGroup_height)
        RadioGroup RadioGroupHeight;

        public UnitViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}

/*
 * Shows a list of strings in a RecyclerView: the first row is a title row, and every later row is
 * a labelled button. getItemViewType picks the type from the position, and getLayoutId maps that
 * type to a layout. onCreateViewHolder inflates that layout into the matching holder, and
 * bindData, the base adapter's hook, casts the holder back and fills it. getAppVersion stands
 * apart and reads the installed version name.
 */
package com.zallelin.jclifexd.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclifexd.R;

import java.util.List;

public class SupportAdapter extends RecyclerViewBaseAdapter<String> {

    /**
     * View type codes. getItemViewType, getLayoutId, onCreateViewHolder and bindData must all
     * agree on these two values.
     */
    final int VIEWTYPE_NORMAL = 0;

    final int VIEWTYPE_OTHER = 1;

    public class NormalViewHolder extends BaseViewHolder {

        @BindView(R.id.bt_setting_position)
          Button btSettingPosition;
        
        @BindView(R.id.tv_item_about)
          TextView tvItemAbout;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public SupportAdapter(List<String> dataList){
        super(dataList);
    }

    /**
     * 根据viewType各布局引入对应的数据源
     * @param holder
     * @param position
     */
    @Override
    protected void bindData(BaseViewHolder holder, int position) {

        // The type is recomputed from the position, so the cast in each bind helper matches the
        // holder that onCreateViewHolder built for that type.
        switch (getItemViewType(position)){
            case VIEWTYPE_NORMAL:
                bindNormal(holder,position);
                break;
            case VIEWTYPE_OTHER:
                bindOther(holder);
                break;

        }
    }

    private void bindOther(BaseViewHolder holder) {
        OtherViewHolder otherViewHolder= (OtherViewHolder) holder;
        Context context= otherViewHolder.itemView.getContext();
        // The title text comes only from a string resource; this row does not read the data list.
        otherViewHolder.tvSupport.setText(context.getString(R.string.fomofit_support));
    }

    private void bindNormal(BaseViewHolder holder, int position) {
        NormalViewHolder normalViewHolder= (NormalViewHolder) holder;
        Context context= normalViewHolder.itemView.getContext();
        // Uses the adapter position as the list index. Position 0 is always the title row, so no
        // button ever shows entry 0 of the list.
        normalViewHolder.btSettingPosition.setText(mDataList.get(position));

            Drawable d = context.getResources().getDrawable(R.drawable.user_right);
            if (d != null) {
                // setCompoundDrawables draws with the drawable's own bounds, so they are set here
                // to its minimum size. If they were left unset, the icon would have empty bounds.
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                normalViewHolder.btSettingPosition.setCompoundDrawables(null, null, d, null);//设置右图标
            }



        normalViewHolder.tvItemAbout.setVisibility(View.GONE);
    }

    public class OtherViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_support)
          TextView tvSupport;
        
        public OtherViewHolder(View otherView) {
            super(otherView);
            ButterKnife.bind(this,otherView);
        }
    }

    /**
     * 获取版本号
     * @return 当前应用的版本号
     */
    public String getAppVersion(Context context) {
        // Returned unchanged if the package lookup throws NameNotFoundException, so callers get a
        // string rather than an exception.
        String version = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder=null;
        View view=null;
        switch (viewType){
            case VIEWTYPE_NORMAL:
                view= LayoutInflater.from(parent.getContext())
                        .inflate(getLayoutId(viewType),parent,false);
                viewHolder= new NormalViewHolder(view);
                break;

            case VIEWTYPE_OTHER:
                view=LayoutInflater.from(parent.getContext())
                        .inflate(getLayoutId(viewType),parent,false);
                viewHolder=new OtherViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the title row, whatever the list holds.
        if(position==0){
            return VIEWTYPE_OTHER;
        }else{
            return VIEWTYPE_NORMAL;
        }
    }

    /**
     * 从layout目录下导入相应的视图资源文件
     * @param viewType
     */
    @Override
    protected int getLayoutId(int viewType) {
        // The button-row layout is the default, so VIEWTYPE_NORMAL and any unknown type both get
        // it. Only VIEWTYPE_OTHER swaps in the title layout.
        int layoutId=R.layout.item_about_us;
        switch (viewType){
            case VIEWTYPE_NORMAL:
                break;
            case VIEWTYPE_OTHER:
                layoutId=R.layout.item_support_title;
        }
        return layoutId;
    }
}

/*
 * Shows a list of body composition rows. Each row gets its label from mDataList, a fixed icon left
 * of the label chosen by position, and a tips icon to its right. Once setContentList supplies
 * measured values, a row also shows its value text, with an up or down arrow when the value falls
 * outside a normal band. Bands depend on gender and height from the user read in the constructor.
 * The content list is indexed by the same position as mDataList, so both must be in the same row
 * order.
 */
package com.zallelin.jclifexd.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.model.UserInfo;

import java.util.List;

public class BodyFatAdapter extends RecyclerViewBaseAdapter {
    int selectedPosition = -1;
    /**
     * Read once when the adapter is built; its gender and height choose every arrow threshold.
     */
    UserInfo userInfo;//用户数据
    /**
     * Value strings, one per row by position; while null, bindData leaves the value text and arrow
     * untouched.
     */
    private List<String> listContent;


    public BodyFatAdapter(List mDataList) {
        super(mDataList);
        userInfo= NetWorkUtil.getUser();
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        BodyFatViewHolder bodyFatViewHolder = (BodyFatViewHolder) holder;
        // String concatenation turns whatever element the raw list holds into text; a null element
        // shows as "null".
        bodyFatViewHolder.tvBodyFatName.setText(mDataList.get(position)+"");
        setLeftDrawable(bodyFatViewHolder.tvBodyFatName,position);
        if(listContent!=null) {
            // The arrow is chosen from the same string that is then shown as the value.
            setRightDrawable(bodyFatViewHolder.tvBodyfatValue, position);
            bodyFatViewHolder.tvBodyfatValue.setText(listContent.get(position));
        }

    }

    //设置左边的Drawable
    private void setLeftDrawable(TextView tv,int position) {

        // Positions 0 to 7 each get their own icon, so the label order in mDataList must follow
        // this table.
        int drawableId=0;
        switch (position){
            case 0:
                drawableId=R.drawable.body_water;
                break;
            case 1:
                drawableId=R.drawable.body_slm;
                break;
            case 2:
                drawableId=R.drawable.body_bmc;
                break;
            case 3:
                drawableId=R.drawable.body_pp;
                break;
            case 4:
                drawableId=R.drawable.body_bmr;
                break;
            case 5:
                drawableId=R.drawable.body_vfr;
                break;
            case 6:
                drawableId=R.drawable.body_mc;
                break;
            case 7:
                drawableId=R.drawable.body_fat_control;
                break;
                default:
                    break;
        }

        Drawable drawable =tv.getContext().getResources().getDrawable(drawableId);
        Drawable resource =tv.getContext().getResources().getDrawable(R.drawable.health_tips);
        if (drawable != null) {
            // setCompoundDrawables only draws drawables whose bounds are set, so both get their
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            resource.setBounds(0, 0, resource.getMinimumWidth(), resource.getMinimumHeight());
            tv.setCompoundDrawables(drawable, null, resource, null);
        }
    }

    //根据测量结果设置右边的Drawable
    private void setRightDrawable(TextView tv, int position) {

        if(listContent==null) return;
        String text=listContent.get(position);

        int drawableId=0;

        //不显示右边图标的情况
        if("--".equals(text))
        {
            // Clearing every side also removes an arrow left over from a recycled row.
            tv.setCompoundDrawables(null,null,null,null);
            return;
        }

        switch (position){
            case 0:
                // The first space-separated token is parsed, so "58.2 <unit>" gives 58.2; text
                // other than "--" that doesn't parse throws NumberFormatException. Gender 0 uses a
                // 55 to 65 band and other genders 45 to 60; for example 50 with gender 0 gives the
                // down arrow, and 60 gives none.
                float value = Float.valueOf(text.split(" ")[0]);
                if(userInfo.getGender() == 0){
                    if(value<55)drawableId=R.drawable.body_fat_arrow_down;
                    else if(value>65)drawableId=R.drawable.body_fat_arrow_up;
                }else{
                    if(value<45)drawableId=R.drawable.body_fat_arrow_down;
                    else if(value>60)drawableId=R.drawable.body_fat_arrow_up;
                }
                break;
            case 1:
                // Splits on the app's kg string resource and parses the part before it; getSlmId
                // then picks the arrow.
                float slmValue = Float.valueOf(text.split(tv.getContext().getString(R.string.kg))[0]);
                drawableId=getSlmId(slmValue);
                break;
            case 3:
                // The band is 16 to 20: 15.5 gives down, 21 gives up and 18 leaves drawableId 0.
                float ppValue = Float.valueOf(text.split(" ")[0]);
                if(ppValue<16)drawableId=R.drawable.body_fat_arrow_down;
                else if(ppValue>20)drawableId=R.drawable.body_fat_arrow_up;
                break;
            case 5:
                // This text must be a bare number; there is no lower limit, so only values above
                // 10 get an arrow.
                float vfrValue = Float.valueOf(text);
                if(vfrValue>10)drawableId=R.drawable.body_fat_arrow_up;
                break;
                // Other positions, such as 2 and 4, leave drawableId at 0 and never show an arrow.
                default:

                    break;
        }

        // 0 means the value is in its band or the row has no rule, and the old arrow is cleared.
        if(drawableId==0)
        {
            tv.setCompoundDrawables(null,null,null,null);
            return;
        }
        Drawable drawable = tv.getContext().getResources().getDrawable(drawableId);

        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null, null, drawable, null);
        }

    }

    //去肌肉量异常与否的Id
    private int getSlmId(float slmValue) {
        //身高
        int cm=userInfo.getHeight();
        //性别
        int gender=userInfo.getGender();

        // Each gender has three height bands, each with its own low and high limit. For example,
        // gender 0 at 165 cm uses 44 to 52.4, so 43 returns the down arrow and 50 falls through to
        // return 0.
        if(gender==0){
            //身高低于160，采用160以下标准
            if(cm<160){
                if(slmValue<38.5) return R.drawable.body_fat_arrow_down;
                else if(slmValue>46.5)return R.drawable.body_fat_arrow_up;
            }
            //身高在160-170之间，采用160-170标准
            else if (cm<=170){
                if(slmValue<44) return R.drawable.body_fat_arrow_down;
                else if(slmValue>52.4)return R.drawable.body_fat_arrow_up;
            }
            //身高在170以上，采用170以上标准
            else if (cm>170){
                if(slmValue<49.4) return R.drawable.body_fat_arrow_down;
                else if(slmValue>59.4)return R.drawable.body_fat_arrow_up;
            }
        }else{
            //身高低于150，采用150以下标准
            if(cm<150){
                if(slmValue<29.1) return R.drawable.body_fat_arrow_down;
                else if(slmValue>34.7)return R.drawable.body_fat_arrow_up;
            }
            //身高在150-160之间，采用150-160标准
            else if (cm<=160){
                if(slmValue<32.9) return R.drawable.body_fat_arrow_down;
                else if(slmValue>37.5)return R.drawable.body_fat_arrow_up;
            }
            //身高在160以上，采用160以上标准
            else if (cm>160){
                if(slmValue<36.5) return R.drawable.body_fat_arrow_down;
                else if(slmValue>43.5)return R.drawable.body_fat_arrow_up;
            }

        }



        // Reached when the value lies inside its band, so the caller shows no arrow.
        return 0;
    }


    /**
     * 刷新列表
     */
    public void setContentList(List<String> listContent) {
        // Keeps the caller's list object itself, and notifyDataSetChanged rebinds every row with
        // it.
        this.listContent=listContent;
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_body_fat;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself, while parent still supplies
        // the layout params.
        View itemView= LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType),parent,false);
        return new BodyFatViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // The row count follows the labels only; listContent needs at least this many entries, or
        // get(position) throws.
        return mDataList.size();
    }


    /**
     * ButterKnife.bind fills the annotated fields through
     * BodyFatAdapter$BodyFatViewHolder_ViewBinding.
     */
    public class BodyFatViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_bodyFat_name)
        TextView tvBodyFatName;
        @BindView(R.id.tv_bodyfat_value)
        TextView tvBodyfatValue;
        @BindView(R.id.iv_bodyFat_arrow)
        ImageView ivBodyFatArrow;

        public BodyFatViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}

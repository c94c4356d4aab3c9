/*
 * Shows exercise-mode names as a list of radio buttons, each with an icon above its text chosen by
 * row position. bindData sets the label, tags the row view with its position, picks a drawable for
 * positions 0 to 10 and then sizes the button. When the current device is a Device181003, position
 * 5 is collapsed to zero size. Visible buttons take a third of a flexbox line when laid out by a
 * FlexboxLayoutManager. UPData just asks the RecyclerView to rebind every row.
 */
package com.zallelin.jclifexd.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.app.MyApplication;
import com.zallelin.jclifexd.model.Device181003;

import java.util.List;

public class ExerciseModeAdapter extends RecyclerViewBaseAdapter<String> {

    /**
     * Kept as a field shared by all binds, so a position no case matches (above 10) keeps whatever
     * drawable the previous bind set.
     */
    Drawable drawable=null;
    public ExerciseModeAdapter(List<String> mDataList) {
        super(mDataList);
    }

    public void UPData() {

        notifyDataSetChanged();

    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        Context mContext = holder.itemView.getContext();
        ExerciseModeViewHolder viewHolder = (ExerciseModeViewHolder) holder;
        viewHolder.btExerciseMode.setText(mDataList.get(position));
        // The position is stored on the row view as a boxed Integer tag.
        holder.itemView.setTag(position);
        switch (position) {

            case 0:
                drawable = mContext.getResources().getDrawable(R.drawable.modebg_0);
                break;

            case 1:
                drawable = mContext.getResources().getDrawable(R.drawable.modebg_1);
                break;

            case 2:
                drawable = mContext.getResources().getDrawable(R.drawable.modebg_9);
                break;

            case 3:
                drawable = mContext.getResources().getDrawable(R.drawable.modebg_3);
                break;
            case 4:
                drawable = mContext.getResources().getDrawable(R.drawable.modebg_4);
                break;

            case 5:
                drawable = mContext.getResources().getDrawable(R.drawable.modebg_5);
                break;

            case 6:
                drawable = mContext.getResources().getDrawable(R.drawable.modebg_6);
                break;

            case 7:
                drawable = mContext.getResources().getDrawable(R.drawable.modebg_7);
                break;

            case 8:
                drawable = mContext.getResources().getDrawable(R.drawable.modebg_8);
                break;

            case 9:
                drawable = mContext.getResources().getDrawable(R.drawable.modebg_9);
                break;
            case 10:
                drawable = mContext.getResources().getDrawable(R.drawable.modebg_10);
                break;

        }
        // setCompoundDrawables draws nothing without bounds, so the icon is sized to its own
        // minimum width and height before being put in the top slot; the ripple background is set
        // only when an icon exists.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.btExerciseMode.setCompoundDrawables(null, drawable, null, null);
            viewHolder.btExerciseMode.setBackground(MyApplication.instance().getResources().getDrawable(R.drawable.ripple_bg));
        }
        ViewGroup.LayoutParams layoutParams = viewHolder.btExerciseMode.getLayoutParams();
        // A 0x0 size hides the item while leaving it in the adapter, so positions still line up
        // with mDataList.
        if(hideYoga(position)){
            layoutParams.height = 0;
            layoutParams.width = 0;
        }else{
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // A flex basis of 1/3 makes each visible button take a third of the flexbox line, so
            // three fit per line.
            if(layoutParams instanceof FlexboxLayoutManager.LayoutParams){
                ((FlexboxLayoutManager.LayoutParams) layoutParams).setFlexBasisPercent(1/3f);
            }
        }
    }

    /**
     * True only for position 5 with a Device181003; position 5 on another device, or position 4 on
     * that device, gives false.
     */
    private boolean hideYoga(int position){
        return 5 == position && MyApplication.getZallelinDevice() instanceof Device181003;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new ExerciseModeViewHolder(view);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_exercise_mode;
    }

    public class ExerciseModeViewHolder extends BaseViewHolder {
        @BindView(R.id.bt_exercise_mode)
        RadioButton btExerciseMode;

        public ExerciseModeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

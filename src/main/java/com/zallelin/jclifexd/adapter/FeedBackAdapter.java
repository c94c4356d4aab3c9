/*
 * Lists feedback options as buttons the user can toggle on and off, keeping the chosen positions
 * in checkedList. All binding happens in onBindViewHolder; bindData is left empty. Each bind sets
 * the label, installs a toggle listener, greys out and disables the header rows, and shows a check
 * icon on the right of chosen rows. getCheckedInfo joins the chosen labels with semicolons, in the
 * order they were tapped.
 */
package com.zallelin.jclifexd.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclifexd.R;

import java.util.ArrayList;
import java.util.List;

public class FeedBackAdapter extends RecyclerViewBaseAdapter<String> {


    /**
     * Holds indexes into mDataList, not labels, each at most once and in tap order.
     */
    List<Integer> checkedList = new ArrayList<>();

    public FeedBackAdapter( List<String> mDataList) {
        super(mDataList);
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return  new ClockModeViewHolder(getInflaterView(parent, viewType));
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {


    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        ClockModeViewHolder viewHolder = (ClockModeViewHolder) holder;
        viewHolder.btClockModeName.setText(mDataList.get(position));
        viewHolder.btClockModeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkedList.contains(position)){
                    // Passing the int position straight to remove would treat it as an index into
                    // checkedList, so its index in the list is looked up first.
                    checkedList.remove(checkedList.indexOf(position));
                }else{
                    checkedList.add(position);
                }
                // Rebinds every row so each check icon matches the new selection.
                notifyDataSetChanged();
            }
        });
        // Positions 0, 17 and 26 are non-selectable section headers
        boolean isDefault = false;
        {
            switch (position){
                case 0:
                case 17:
                case 26:
                    isDefault = true;
                    break;
            }
        }

        if(isDefault){
            viewHolder.btClockModeName.setTextColor(Color.parseColor("#999999"));
            viewHolder.viewSpace.setVisibility(View.GONE);
            // Headers are made unclickable after the listener is set, so taps on them do not
            // change the selection.
            viewHolder.btClockModeName.setClickable(false);
        }else{
            viewHolder.btClockModeName.setTextColor(Color.parseColor("#000000"));
            // Only non-header rows get a white background; headers keep the background from the
            // layout.
            viewHolder.btClockModeName.setBackgroundColor(Color.parseColor("#ffffff"));
            viewHolder.viewSpace.setVisibility(View.VISIBLE);
            viewHolder.btClockModeName.setClickable(true);
        }
        setDrawable(viewHolder,position);

    }

    private void setDrawable(ClockModeViewHolder viewHolder,int index) {
        Context mContext = viewHolder.itemView.getContext();
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.clock_mode_checked);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The icon goes in the right slot only for a chosen index; null clears it on a recycled
        // row that was chosen before.
        viewHolder.btClockModeName.setCompoundDrawables(null, null, checkedList.contains(index)?drawable:null, null);
    }

    /**
     * Example: with labels [A, B, C] and checkedList [2, 0], the loop builds "C;A;" and the trim
     * gives "C;A". With nothing chosen the result is the empty string.
     */
    public String getCheckedInfo(){
        String info = "";
        for(Integer integer:checkedList){
            info += mDataList.get(integer)+";";
        }
        if(!TextUtils.isEmpty(info)){
            info = info.substring(0,info.length()-1);
        }
        return info;
    }


    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_feedback;
    }


    public class ClockModeViewHolder extends BaseViewHolder {
        @BindView(R.id.bt_feedback)
        Button btClockModeName;
        @BindView(R.id.view_space)
        View viewSpace;
        public ClockModeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}

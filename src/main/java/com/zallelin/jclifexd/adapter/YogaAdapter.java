/*
 * Shows a fixed row of 16 yoga images whose drawables are looked up by name each time an item is
 * bound. The item at selectedPosition gets a "_selected" variant. A tap on any other item only
 * reports its position to the registered listener, because the adapter changes selection solely
 * through setSelected, which stores the position and redraws every item.
 */
package com.zallelin.jclifexd.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclifexd.R;

public class YogaAdapter extends RecyclerViewBaseAdapter {
    private  static final String TAG = "YogaAdapter";
    /**
     * A value of -1 means nothing is selected, so every item shows its plain drawable until
     * setSelected is called.
     */
    private int selectedPosition = -1;
    ItemClickListener itemClickListener;
    int mRecyclerViewWidth;

    public YogaAdapter(int recyclerViewWidth) {
        super(recyclerViewWidth);
        this.mRecyclerViewWidth=recyclerViewWidth;
    }
    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        Log.i(TAG, "bindData: "+position);
        YogaViewHolder yogaViewHolder= (YogaViewHolder) holder;
        Context context = holder.itemView.getContext();
        String yogaName;
        // For example, position 3 gives "yoga_3", or "yoga_3_selected" when 3 is the selected
        // position.
        if(position == selectedPosition){
            yogaName="yoga_"+position+"_selected";
        }else {
            yogaName="yoga_"+position;
        }

        // getIdentifier returns 0 when no drawable has that name, so every position from 0 to 15
        // needs both name variants in the drawables.
        int resId = context.getResources().getIdentifier(yogaName, "drawable", context.getPackageName() );
        yogaViewHolder.ivYoga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the item that is already selected does nothing. The position compared is
                // the one captured when this view was last bound.
                if(itemClickListener!=null&& selectedPosition!=position){
                    itemClickListener.onItemClick(position);
                }
            }
        });
        yogaViewHolder.ivYoga.setImageResource(resId);
    }
    public void setSelected(int position){
        // An unchanged position returns early, which avoids redrawing the whole list.
        if(selectedPosition==position){
            return;
        }
        selectedPosition=position;
        // A full redraw is needed because two items change images: the old selection and the new
        // one.
        notifyDataSetChanged();
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root=getInflaterView(parent,viewType);
        YogaViewHolder yogaViewHolder=new YogaViewHolder(root);
        return yogaViewHolder;
    }

    @Override
    protected int getLayoutId(int itemViewType) {
        return R.layout.item_yoga;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener=itemClickListener;
    }

    public interface ItemClickListener{
        void onItemClick(int position);
    }
    @Override
    public int getItemCount() {
        // This fixed count must match the number of yoga_N drawables, since names are built from
        // positions 0 to 15.
        return  16;
    }

    class YogaViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_yoga)
        ImageView ivYoga;
        public YogaViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }


    }
}

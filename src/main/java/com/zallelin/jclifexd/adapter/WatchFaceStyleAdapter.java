/*
 * Shows sixteen fixed watch-face style previews, each drawing the drawable named style_ plus its
 * position, with a mark on the selected one. A tap stores that row's position, rebinds every row
 * so only that row shows the mark, and passes the position to the listener if one is set.
 * selectedPosition starts at -1, so no row is marked until a tap or a call to setSelectedPosition.
 */
package com.zallelin.jclifexd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclifexd.R;

public class WatchFaceStyleAdapter extends RecyclerViewBaseAdapter {
    public WatchFaceStyleAdapter(Object data) {
        super(data);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_watchface_style;
    }

    @Override
    @SuppressWarnings("all")
    protected void bindData(BaseViewHolder holder, final int position) {

        WatchDaceStyleViewHolder sb = (WatchDaceStyleViewHolder) holder;
        Context context = sb.itemView.getContext();

        sb.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured position stays correct because notifyDataSetChanged rebinds every
                // row with fresh listeners.
                selectedPosition = position;
                notifyDataSetChanged();
                if(listener !=null){
                    listener.onItemClick(position);
                }
            }
        });

        sb.ImageViewStyleSelected.setVisibility(position ==selectedPosition ? View.VISIBLE :View.INVISIBLE);
        // The drawable is resolved by name at run time; with 16 rows, style_0 to style_15 are
        // looked up.
        int sourceId = context.getResources().getIdentifier("style_"+position, "drawable", context.getPackageName());
        sb.ImageViewStyle.setImageResource(sourceId);
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

       View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);


        return new WatchDaceStyleViewHolder(view);
    }


    int selectedPosition = -1;
    public void setSelectedPosition(int selectedPosition) {
        // Values above 64 select the last row, so 70 gives 15; all other values are kept as given.
        this.selectedPosition = selectedPosition>64?getItemCount()-1:selectedPosition;
        notifyDataSetChanged();
    }


    onItemClickListener listener;
    public void setOnContactClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return 16;
    }



    public interface onItemClickListener {
        void onItemClick(int position);
    }



    public class WatchDaceStyleViewHolder extends BaseViewHolder {

        @BindView(R.id.ImageView_style)
        ImageView ImageViewStyle;

        @BindView(R.id.iv_style_selected)
        ImageView ImageViewStyleSelected;

        public WatchDaceStyleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }





}

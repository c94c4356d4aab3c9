/*
 * Shows seven watch-face previews, the first from the drawable watch_custom_0 and the rest from
 * style_1 to style_6, with a mark on the selected one. Outside callers pass style numbers from 64
 * up, which setSelectedPosition turns into row indexes, while getSelectedPosition and the click
 * listener work in row indexes 0 to 6. A tap stores the row, rebinds every row so only that row
 * shows the mark, and reports the row to the listener if one is set.
 */
package com.zallelin.jclifexd.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclifexd.R;

public class WatchFaceStyleCustomAdapter extends RecyclerViewBaseAdapter {
    public WatchFaceStyleCustomAdapter(Object data) {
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
                // The captured position stays current because every rebind installs a new
                // listener.
                selectedPosition = position;
                notifyDataSetChanged();
                if(listener !=null){
                    listener.onItemClick(position);
                }
            }
        });

        sb.ImageViewStyleSelected.setVisibility(position ==selectedPosition ? View.VISIBLE :View.INVISIBLE);
        Resources resources = context.getResources();
        int sourceId = resources.getIdentifier((position ==0?"watch_custom_":"style_")+position, "drawable", context.getPackageName());
        sb.ImageViewStyle.setImageResource(sourceId);
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

       View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);


        return new WatchDaceStyleViewHolder(view);
    }


    /**
     * Row index of the marked preview; it stays -1 until something is selected.
     */
    int selectedPosition = -1;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Numbers below 64 leave the selection and the list untouched; 66 selects row 2.
     */
    public void setSelectedPosition(int selectedPosition) {
        // custom styles are numbered from 64 on
        if(selectedPosition<64){
            return;
        }
        this.selectedPosition = selectedPosition-(64);
        notifyDataSetChanged();
    }


    onItemClickListener listener;
    public void setOnContactClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Seven rows, so style numbers 64 to 70 map onto rows 0 to 6 through setSelectedPosition.
        return 7;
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

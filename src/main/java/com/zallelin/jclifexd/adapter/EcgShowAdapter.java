/*
 * Shows a row of indicator images, as many as the count given to the constructor, and draws the
 * one at checkPosition with the selected drawable. setCheckPosition moves the highlight and
 * redraws all rows.
 */
package com.zallelin.jclifexd.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclifexd.R;

public class EcgShowAdapter extends RecyclerViewBaseAdapter<Integer> {
    private int size;
    /**
     * Starts at 0, so the first indicator is selected until setCheckPosition is called; a value
     * outside 0..size-1 leaves none selected.
     */
    int checkPosition=0;

    public EcgShowAdapter(Integer integer) {
        super(integer);
        size=integer;
    }
    public void setCheckPosition(int position){
        checkPosition=position;
        notifyDataSetChanged();
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position  ) {
        EcgHolder ecgHolder = (EcgHolder) holder;
        ecgHolder.iv_show.setImageResource(position==checkPosition?R.drawable.item_ecg_show_selected:R.drawable.item_ecg_show);
    }
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new EcgHolder(view);
    }
    @Override
    public int getItemCount() {
        // The row count comes from the constructor argument rather than from a list; for example,
        // 5 gives five indicators.
        return size;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_ecg_show;
    }

    public class EcgHolder extends BaseViewHolder {
        @BindView(R.id.iv_ecgadapter_show)
        ImageView iv_show;

        public EcgHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

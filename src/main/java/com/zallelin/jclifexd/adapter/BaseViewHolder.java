/*
 * RecyclerView holder that keeps its row view in mView and returns it through getView.
 */
package com.zallelin.jclifexd.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private View mView;
    public BaseViewHolder(View itemView) {
        super(itemView);
        this.mView = itemView;
    }
    public View getView(){
        return mView;
    }
}

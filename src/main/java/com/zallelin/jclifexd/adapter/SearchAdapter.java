/*
 * Shows a single-choice list of Search entries in a RecyclerView. SetData swaps in the list, and
 * onBindViewHolder fills in each entry's name and info and shows a check mark when the entry is
 * checked. A row click moves the check to that row, refreshes the list and then tells the
 * registered listener. The check state lives in the Search objects, so clicks change the list that
 * was passed to SetData.
 */
package com.zallelin.jclifexd.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.model.Search;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    Context context;
    List<Search> Details;
    private OnItemClickListener onItemClickListener = null;

    public SearchAdapter(Context context) {
        this.context = context;
        Details = new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the caller's list by reference. A null list gives a count of zero.
     */
    public void SetData(List<Search> Details){
        this.Details=Details;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        final Search sleepDetail = Details.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.locatin_name.setText(sleepDetail.getName());
        viewHolder.locatin_info.setText(sleepDetail.getInfo());

        // GONE rather than INVISIBLE, so an unchecked row reserves no room for the mark.
        if(sleepDetail.isCheck()){
            viewHolder.imageview.setVisibility(View.VISIBLE);
        }else {
            viewHolder.imageview.setVisibility(View.GONE);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no listener registered, a click does nothing and the check does not move.
                if (onItemClickListener != null){


                    // Single selection: clicking position 2 in a list of 4 sets entries 0, 1 and 3
                    // unchecked and entry 2 checked. position is the one captured when this row
                    // was last bound.
                    for (int i=0;i<Details.size();i++){
                          if (i==position){
                              Details.get(i).setCheck(true);
                          }else {
                              Details.get(i).setCheck(false);
                          }
                    }
                    // A full refresh is needed so that the previously checked row also redraws
                    // without its mark.
                    notifyDataSetChanged();
                   onItemClickListener.onItemClick(sleepDetail,position);

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return Details == null ? 0:Details.size();
    }

    static class ViewHolder extends BaseViewHolder{

        @BindView(R.id.checkok)
        ImageView imageview;

        @BindView(R.id.locatin_name)
        TextView locatin_name;

        @BindView(R.id.locatin_info)
        TextView locatin_info;

        ViewHolder(View view){
            super(view);
            // Fills the three annotated fields from the row's views.
            ButterKnife.bind(this,view);
        }

    }


    public interface OnItemClickListener {
        void onItemClick(Search detail, int position);
    }


}

/*
 * Lists teamData items as rows, each with a name and a button, and reports button clicks to an
 * optional listener. setData swaps the backing list and redraws everything. onBindViewHolder reads
 * the item at each position and wires that row's button to the listener.
 */
package com.zallelin.jclifexd.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.model.teamData;

import java.util.ArrayList;
import java.util.List;

public class TeamAdapter extends RecyclerView.Adapter {

    private TeamAdapter.OnItemClickListener onItemClickListener=null;
    /**
     * Starts empty, so getItemCount is 0 before setData. setData keeps the caller's list
     * reference, so later outside changes show only after another setData or notify call.
     */
    List<teamData> sleepDetails = new ArrayList<>();

    public void setOnItemClickListener(TeamAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(teamData dayDetails, int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_team, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final teamData teamData = sleepDetails.get(position);
        final ViewHolder viewHoder = (ViewHolder) holder;
        // Removes every literal backslash-n pair, because the pattern is two characters, not a
        // newline. A name stored as Red\nTeam, with a real backslash, shows as RedTeam.
        viewHoder.teamname.setText(teamData.getName().replace("\\n",""));
        viewHoder.injion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so a listener set after binding still
                // receives clicks. With none set, clicks do nothing.
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(teamData,position);
                }
            }
        });
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.teamname)
        TextView teamname;
        @BindView(R.id.injion)
        Button injion;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setData(List<teamData> sleepDetails) {
        this.sleepDetails = sleepDetails;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return sleepDetails == null ? 0 : sleepDetails.size();
    }
}

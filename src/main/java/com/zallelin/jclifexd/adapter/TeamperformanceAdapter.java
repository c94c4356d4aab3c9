/*
 * Shows team entries as rows with the team name, like count, rank number and a rank badge. Tapping
 * the centre area opens SquadlistActivity with the whole entry as an extra, and tapping the title
 * area calls the optional item listener. The like button changes the entry's count and status in
 * mData at once, redraws the count, then sends the request through Liked. Liked puts the entry
 * back on a failed request. Because mData is the caller's own list, these changes reach the
 * objects the caller holds.
 */
package com.zallelin.jclifexd.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.activity.SquadlistActivity;
import com.zallelin.jclifexd.model.Activitvtiesmsg;
import com.zallelin.jclifexd.model.Teamperformance;
import com.zallelin.jclifexd.view.likebutton.LikeButton;
import com.zallelin.jclifexd.view.likebutton.OnLikeListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamperformanceAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * The constructor only accepts an Activity, so the startActivity call in the row click needs
     * no new-task flag.
     */
    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 before setdta is called.
     */
    private List<Teamperformance> mData;
    private OnItemClickListener onItemClickListener = null;

    public TeamperformanceAdapter(Activity context) {
        this.context = context;
        this.mData = new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the caller's list itself rather than a copy, then rebinds every row; the list must not
     * be null because getItemCount reads its size.
     */
    public void setdta(List<Teamperformance> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    //  RecyclerView 必须继承ViewHolder，复用ViewHolder。
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_teamperformance, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        final RelativeLayout teamtileRt = holder.itemView.findViewById(R.id.teamtileRt);
        holder.itemView.setTag(position);
        teamtileRt.setTag(position);
        ImageView title_img = holder.itemView.findViewById(R.id.title_img);
        TextView zhandui_name = holder.itemView.findViewById(R.id.zhandui_name);
        LikeButton likebutton = holder.itemView.findViewById(R.id.likebutton);
        final LikeButton likebuttoncenten = holder.itemView.findViewById(R.id.likebuttoncenten);
        final TextView likecount = holder.itemView.findViewById(R.id.likecount);
        final TextView Ranking = holder.itemView.findViewById(R.id.Ranking);
        // Turns each literal backslash-n sequence in the name into a real line break; a null name
        // shows as empty text.
        zhandui_name.setText(mData.get(position).getTeamName() == null ? "" : mData.get(position).getTeamName().replace("\\n", "\n"));
        likecount.setText(mData.get(position).getLiked() == 0 ? "0" : mData.get(position).getLiked() + "");
        // A rank of 0 shows no number.
        Ranking.setText(mData.get(position).getRank() == 0 ? "" : mData.get(position).getRank() + "");
        // A status of 0 means not liked; any other value shows the button as liked.
        likebutton.setLiked(mData.get(position).isLikedStatus() == 0 ? false : true);
        holder.itemView.findViewById(R.id.centen_Rt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SquadlistActivity.class);
                // Sends the entry object itself, so Teamperformance must be Serializable or this
                // cast throws ClassCastException.
                intent.putExtra("teamperformance", (Serializable) mData.get(position));
                context.startActivity(intent);

            }
        });

        likebutton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked() {

                // Acts only when the entry is not yet liked, so a repeated callback cannot count
                // twice. For example, liked 5 and status 0 become 6 and 1, and the text shows "6"
                // before the request is sent.
                if (mData.get(position).isLikedStatus() == 0) {
                    // The centre button is made visible before it plays its burst.
                    likebuttoncenten.setVisibility(View.VISIBLE);
                    likebuttoncenten.showBurst(2, likebuttoncenten);
                    likecount.setText((mData.get(position).getLiked() + 1) + "");
                    mData.get(position).setLiked(mData.get(position).getLiked() + 1);
                    mData.get(position).setLikedStatus(1);
                    Liked(mData.get(position));
                }
            }

            @Override
            public void unLiked() {

                // Mirrors liked(): it acts only from status 1, so liked 6 and status 1 become 5
                // and 0.
                if (mData.get(position).isLikedStatus() == 1) {
                    likebuttoncenten.showBurst(1, likebuttoncenten);
                    likecount.setText((mData.get(position).getLiked() - 1) + "");
                    mData.get(position).setLiked(mData.get(position).getLiked() - 1);
                    mData.get(position).setLikedStatus(0);
                    Liked(mData.get(position));

                }
            }
        });


        // Ranks 0 and 1 both get good1, ranks 2 and 3 get their own badge, and every other value,
        // negatives included, gets good4.
        if (mData.get(position).getRank() == 0) {
            title_img.setImageDrawable(context.getResources().getDrawable(R.drawable.good1));
        } else {
            switch (mData.get(position).getRank()) {
                case 1:
                    title_img.setImageDrawable(context.getResources().getDrawable(R.drawable.good1));
                    break;
                case 2:
                    title_img.setImageDrawable(context.getResources().getDrawable(R.drawable.good2));
                    break;
                case 3:
                    title_img.setImageDrawable(context.getResources().getDrawable(R.drawable.good3));
                    break;
                default:
                    title_img.setImageDrawable(context.getResources().getDrawable(R.drawable.good4));
                    break;
            }
        }

        // Forwards the title-area tap with the bound position; nothing happens while no listener
        // is set.
        teamtileRt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(teamtileRt, position);
                }
            }
        });
    }

    /**
     * Like and unlike send the same request: only uid, teamId and actId, with no liked state. The
     * response is ignored; on an error the local count and status are put back.
     */
    private void Liked(final Teamperformance teamperformance) {
        // Records the status this request was sent for, so onError can tell whether the user has
        // toggled again since.
        final int sentStatus = teamperformance.isLikedStatus();

        Map<String, Object> map = new HashMap<>();
        map.put("uid", NetWorkUtil.getUserId());
        // The team and activity ids go as strings, while the user id is passed as NetWorkUtil
        // returns it.
        map.put("teamId", teamperformance.getTeamId() + "");
        map.put("actId", teamperformance.getActId() + "");

        NetWorkUtil.getInstance().getZallelinApi().liked(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Activitvtiesmsg>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Activitvtiesmsg activitvtiesmsg) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rolls back only if the status is still the one sent; a later toggle has
                        // already moved it. For example, liked 5 and status 0, a tap on like gives
                        // 6 and 1, then an error gives 5 and 0, and the refresh redraws the count
                        // and the button.
                        if (teamperformance.isLikedStatus() == sentStatus) {
                            if (sentStatus == 1) {
                                teamperformance.setLiked(teamperformance.getLiked() - 1);
                                teamperformance.setLikedStatus(0);
                            } else {
                                teamperformance.setLiked(teamperformance.getLiked() + 1);
                                teamperformance.setLikedStatus(1);
                            }
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Receives the title-area view and the position of its row.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

}

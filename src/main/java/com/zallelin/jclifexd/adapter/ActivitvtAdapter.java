/*
 * Shows a list of Createddata entries as rows, each with a rounded thumbnail, title, time span,
 * location, creator line, participant counts and a status button. SetData swaps in the list that
 * onBindViewHolder reads by position, and getItemCount reports its size. onBindViewHolder fills a
 * recycled ViewHolder and picks the status label from the entry's availability and state. It also
 * wires three click paths: the row calls the optional OnItemClickListener, while the status button
 * either repeats the row click or opens DetailsActivity.
 */
package com.zallelin.jclifexd.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.activity.DetailsActivity;
import com.zallelin.jclifexd.model.Createddata;
import com.zallelin.jclifexd.utils.DateUtil;
import com.zallelin.jclifexd.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivitvtAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Stays null until setOnItemClickListener is called, and until then row taps do nothing.
     */
    private OnItemClickListener onItemClickListener = null;
    List<Createddata> Details;
    Context context;

    public ActivitvtAdapter(Context context) {
        this.context = context;
        Details = new ArrayList<>();
    }

    public interface OnItemClickListener {
        void onItemClick(Createddata data, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes to that list appear on the
     * next bind.
     */
    public void SetData(List<Createddata> data) {
        Details = data;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false leaves attaching the inflated row to the RecyclerView.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_activitysb, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        final Createddata sleepDetail = Details.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Corner radius of 11 dp, converted to pixels for the current screen.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dip2px(context, 11)));
        // The image is decoded as a 77.5 dp square and its source data is cached on disk. The
        // hometitle drawable is shown when loading fails.
        Glide.with(context)
                .load(sleepDetail.getImgUrl())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .override(ScreenUtils.dip2px(context, 77.5f), ScreenUtils.dip2px(context, 77.5f))
                .apply(options)
                .error(context.getResources().getDrawable(R.drawable.hometitle))
                .into(viewHolder.imageview);
        viewHolder.title_name.setText(sleepDetail.getTitle());
        String startTime = DateUtil.gettime(context, sleepDetail.getStart());
        String endTime = DateUtil.gettime(context, sleepDetail.getEnd());
        viewHolder.title_time.setText(context.getResources().getString(R.string.times) + startTime + "-" + endTime);
        viewHolder.title_area.setText(context.getResources().getString(R.string.location) + sleepDetail.getAddress());
        // Entries of type "act" get the creator label. Any other type, including "pk", gets the
        // create_team label.
        String type = sleepDetail.getType().equals("act") ? context.getResources().getString(R.string.creator) : context.getResources().getString(R.string.create_team);
        viewHolder.title_user.setText(type+ sleepDetail.getCreaterName());
        // 9999 means no limit on participants
        String number = ("" + sleepDetail.getNumber());
        // The count is turned into text by concatenation and then compared as a string; for
        // example, 20 stays "20".
        if (number.equals("9999")) {
            number = context.getResources().getString(R.string.unlimited);
        }
        viewHolder.setting_count.setText(number);
        viewHolder.getting_count.setText("" + sleepDetail.getJoinNumber());
        // The checks run in order and the first match wins. Availability 3 (ended) and 0 (closed)
        // beat everything. Next, state 1 or the logged-in user being the creator shows joined.
        // Then states 2 and 3 are checked, and only after that availability 4, 5 or 1. For
        // example, availability 3 with state 1 shows ended, not joined.
        if (Details.get(position).getAvailably() == 3) {
            viewHolder.title_stustusCom.setBackground(context.getResources().getDrawable(R.drawable.bg_nunberbulehuise));
            viewHolder.title_stustusCom.setText(context.getResources().getString(R.string.activity_ended));
        } else if (Details.get(position).getAvailably() == 0) {
            viewHolder.title_stustusCom.setBackground(context.getResources().getDrawable(R.drawable.bg_nunberbulehuise));
            viewHolder.title_stustusCom.setText(context.getResources().getString(R.string.closed));
        } else if (Details.get(position).getState() == 1 ||NetWorkUtil.getUserId().trim().equals("" + Details.get(position).getCreaterUid())) {
            viewHolder.title_stustusCom.setBackground(context.getResources().getDrawable(R.drawable.bg_nunberbuleall));
            viewHolder.title_stustusCom.setText(context.getResources().getString(R.string.have_joined));
        } else {
            if (Details.get(position).getState() == 2) {
                viewHolder.title_stustusCom.setBackground(context.getResources().getDrawable(R.drawable.bg_nunberbulehuise));
                viewHolder.title_stustusCom.setText(context.getResources().getString(R.string.activity_review));
            } else if (Details.get(position).getState() == 3) {
                viewHolder.title_stustusCom.setBackground(context.getResources().getDrawable(R.drawable.bg_nunberbulehuise));
                viewHolder.title_stustusCom.setText(context.getResources().getString(R.string.audit_failed));

            } else {
                // Other availability values set nothing here, so the button keeps the text and
                // background this recycled holder showed before.
                switch ((int) Details.get(position).getAvailably()) {
                    case 4:
                        viewHolder.title_stustusCom.setBackground(context.getResources().getDrawable(R.drawable.bg_nunberbulehuise));
                        viewHolder.title_stustusCom.setText(context.getResources().getString(R.string.fully_occupied));
                        break;
                    case 5:
                        viewHolder.title_stustusCom.setBackground(context.getResources().getDrawable(R.drawable.bg_nunberbulehuise));
                        viewHolder.title_stustusCom.setText(context.getResources().getString(R.string.has_expired));
                        break;
                    case 1:
                        viewHolder.title_stustusCom.setBackground(context.getResources().getDrawable(R.drawable.bg_nunberbuleall));
                        viewHolder.title_stustusCom.setText(context.getResources().getString(R.string.activity_in));
                        break;
                    default:
                        break;
                }
            }
        }

        // On "pk" rows the status button opens what the row opens.
        if(sleepDetail.getType().equals("pk")){
            // Only this branch touches the enabled flag. The other branch leaves it as it was.
            viewHolder.title_stustusCom.setEnabled(true);
            viewHolder.title_stustusCom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewHolder.itemView.performClick();
                }
            });

        }else{
            viewHolder.title_stustusCom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Availability is read from the list at tap time, while the intent carries the
                    // entry captured at bind time.
                    if (Details.get(position).getAvailably() == 0) {
                        Toast.makeText(context, context.getResources().getString(R.string.closed), Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(context, DetailsActivity.class);
                        // putExtra with an object accepts only a Serializable or Parcelable value.
                        // The key "Createddata" is what the receiving screen must use to read it.
                        intent.putExtra("Createddata", sleepDetail);
                        context.startActivity(intent);
                    }
                }
            });
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap is dropped. The position passed is the one from this
                // bind.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(sleepDetail, position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Returns 0 when SetData was given null, so no bind reads the list.
        return Details == null ? 0 : Details.size();
    }

    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.getting_count)
        TextView getting_count;
        @BindView(R.id.img_cearted)
        ImageView imageview;
        @BindView(R.id.title_name)
        TextView title_name;
        @BindView(R.id.title_time)
        TextView title_time;
        @BindView(R.id.title_area)
        TextView title_area;
        @BindView(R.id.title_user)
        TextView title_user;
        @BindView(R.id.setting_count)
        TextView setting_count;
        @BindView(R.id.title_stustusCom)
        Button title_stustusCom;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}

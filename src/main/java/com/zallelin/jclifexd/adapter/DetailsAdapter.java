/*
 * Lists joined users. SetData swaps in a new list and redraws every row. Each bound row loads the
 * user's avatar as a 40dp circle through Glide and shows the nickname. It reveals the initiator
 * label only for a user whose tag matches the fixed literal. The context given at construction is
 * kept and used for inflation, image loading and resources.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.model.Createddata;
import com.zallelin.jclifexd.model.JoinUserData;
import com.zallelin.jclifexd.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailsAdapter  extends RecyclerView.Adapter<BaseViewHolder> {

    List<JoinUserData> Details;
    private DetailsAdapter.OnItemClickListener onItemClickListener = null;
    Context context;

    public DetailsAdapter(Context context) {
        this.context = context;
        Details = new ArrayList<>();
    }

    public void setOnItemClickListener(DetailsAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the caller's list reference itself; a null list yields zero rows through getItemCount.
     */
    public void SetData( List<JoinUserData> Details){
        this.Details=Details;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_details, parent, false);
        return new DetailsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final JoinUserData srcEntity = Details.get(position);
        ViewHolder holder1= (ViewHolder) holder;
        // The image is decoded at 40dp square converted to pixels, with source data cached on disk
        // and no animation. The rank_top drawable is shown while loading and on failure, and the
        // result is cropped to a circle.
        Glide.with(context).load(srcEntity.getAvatar()).
                dontAnimate().override(ScreenUtils.dip2px(context,40), ScreenUtils.dip2px(context,40)).
                diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(context.getResources().getDrawable(R.drawable.rank_top)).
                apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .error(context.getResources().getDrawable(R.drawable.rank_top)).into(holder1.imageview);
        holder1.title_name.setText(srcEntity.getNickname());
        // INVISIBLE rather than GONE keeps the label's space, and the else branch resets recycled
        // holders that had shown the label.
        if(srcEntity.getTag().equals("发起者")){
            holder1.initiator.setVisibility(View.VISIBLE);
        }else {
            holder1.initiator.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The null check covers a null list passed to SetData.
        return Details == null ? 0 : Details.size();
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.img_cearted)
        ImageView imageview;
        @BindView(R.id.title_name)
        TextView title_name;
        @BindView(R.id.initiator)
        TextView initiator;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface  OnItemClickListener {
        void onItemClick(Createddata createdata,int Position);
    }
}

/*
 * Shows exactly three contact rows, filling each from the matching list entry when one exists and
 * from placeholder strings otherwise. Each entry's phone is split on a dash into area code and
 * number. A row click hands the entry, or null for a placeholder row, to the listener set through
 * setOnContactClickListener. Holders are built here as ContactViewHolder so that bindData can cast
 * them.
 */
package com.zallelin.jclifexd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.model.SosContact;

import java.util.List;

public class ContactAdapter extends RecyclerViewBaseAdapter<SosContact.DataBean> {
    onItemClickListener listener;

    public ContactAdapter(List<SosContact.DataBean> list) {
        super(list);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        ContactViewHolder viewHolder= (ContactViewHolder) holder;
        Context context = viewHolder.itemView.getContext();
        // Placeholder texts shown when the position has no list entry, for example row 2 with a
        // one-item list.
        String name= context.getResources().getString(R.string.remakename);
        String contryCode= context.getString(R.string.Area_code);
        String number=context.getResources().getString(R.string.phone_number) ;
        if(mDataList.size()>position){
            SosContact.DataBean dataBean = mDataList.get(position);
            name = (String) dataBean.getRemake();
            String phone = dataBean.getPhone();
            // A phone such as "44-12345" gives area code "44" and number "12345"; only the first
            // two dash-separated parts are used.
            contryCode = phone.split("-")[0];
            number = phone.split("-")[1];
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time, and rows past the end of the list report
                // null.
                listener.onItemClick(position>=mDataList.size()?null:mDataList.get(position));
            }
        });
        viewHolder.tvName.setText(name);
        viewHolder.tvConturyCode.setText(contryCode);
        viewHolder.tvNumber.setText(number);

    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_contact;
    }
    @Override
    public int getItemCount() {
        // Fixed at three rows whatever the list size, so entries beyond the third are not shown
        // and missing ones become placeholders.
        return 3;
    }
    public class ContactViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_conturyCode)
        TextView tvConturyCode;
        @BindView(R.id.tv_number)
        TextView tvNumber;

        public ContactViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new ContactViewHolder(view);
    }
    public  void setOnContactClickListener(onItemClickListener listener){
        this.listener=listener;
    }
    public interface onItemClickListener{
        void onItemClick(SosContact.DataBean dataBean);
    }
}

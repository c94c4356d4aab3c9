/*
 * Lists requests to join events and lets the owner decide on pending ones. Each row shows the
 * applicant's nickname, the event title, its start and end times, and a state label. Clicking
 * approve or refuse sends saveAuditResult with the user, event and applicant ids and the new
 * state. On success the adapter posts "reload_NotificationlistActivity" on RxBus instead of
 * changing its own rows, so the list updates only when that message is handled. A failure shows a
 * network toast.
 */
package com.zallelin.jclifexd.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.model.Activitvtiesmsg;
import com.zallelin.jclifexd.model.Createddata;
import com.zallelin.jclifexd.utils.DateUtil;
import com.zallelin.jclifexd.utils.RxBus;
import com.zallelin.jclifexd.utils.SchedulersTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

/**
 * The requests to join the user's events: each applicant with the event's title and time. A
 * pending request (state 0) is approved (1) or refused (3), and the list reloads.
 */
public class NotificationAdapter extends RecyclerViewBaseAdapter<Createddata> {

    private final Context context;

    public NotificationAdapter(Context context) {
        super(new ArrayList<Createddata>());
        this.context = context;
    }

    public void SetData(List<Createddata> list) {
        // A null list becomes an empty one, so getItemCount and bindData never meet null.
        mDataList = list == null ? new ArrayList<Createddata>() : list;
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_audit_row;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        final Createddata request = mDataList.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tv_row_title)).setText(request.getNickname());
        ((TextView) row.findViewById(R.id.tv_row_value)).setText(request.getTitle() + "\n" + context.getString(R.string.times)
                + DateUtil.gettime(context, request.getStart()) + "-" + DateUtil.gettime(context, request.getEnd()));
        // State 0 is pending, state 1 shows have_joined, and any other state, including the 3 sent
        // on refusal, shows audit_failed.
        boolean pending = request.getState() == 0;
        ((TextView) row.findViewById(R.id.tv_audit_state)).setText(pending ? ""
                : context.getString(request.getState() == 1 ? R.string.have_joined : R.string.audit_failed));
        row.findViewById(R.id.bt_audit_approve).setVisibility(pending ? View.VISIBLE : View.GONE);
        row.findViewById(R.id.bt_audit_refuse).setVisibility(pending ? View.VISIBLE : View.GONE);
        // Listeners are set on every bind and replace those of a recycled row, so each click acts
        // on the request shown now.
        row.findViewById(R.id.bt_audit_approve).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                audit(request, 1);
            }
        });
        row.findViewById(R.id.bt_audit_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                audit(request, 3);
            }
        });
    }

    private void audit(Createddata request, int state) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", NetWorkUtil.getUserId());
        // Both ids are sent as strings through + "", while state is sent as an integer.
        params.put("actId", request.getActId() + "");
        params.put("applyUid", request.getApplyUid() + "");
        params.put("state", state);
        NetWorkUtil.getInstance().getZallelinApi().saveAuditResult(params)
                .compose(SchedulersTransformer.<Activitvtiesmsg>io2MainObservable())
                .subscribe(new Consumer<Activitvtiesmsg>() {
                    @Override
                    public void accept(Activitvtiesmsg result) {
                        // A successful result only asks for a reload and does not inspect the
                        // response.
                        RxBus.getInstance().post("reload_NotificationlistActivity");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        Toast.makeText(context, context.getString(R.string.network_bad), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}

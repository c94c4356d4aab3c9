/*
 * Lists toggle rows, each showing an EnableData display name with a switch. Whenever a row's
 * switch is flipped, the entry is saved through EnableDataDaoManager.
 */
package com.zallelin.jclifexd.adapter;

import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.daoManager.EnableDataDaoManager;
import com.zallelin.jclifexd.model.EnableData;

import java.util.List;

public class EnableAdapter extends RecyclerViewBaseAdapter<EnableData> {
    /**
     * These view fields belong to the adapter, not a holder, so bindData rebinds them to the
     * current row's views before each use.
     */
    @BindView(R.id.tv_enable)
    TextView tvEnable;
    @BindView(R.id.SwitchCompat_item)
    SwitchCompat SwitchCompatItem;

    public EnableAdapter(List<EnableData> list) {
        super(list);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        ButterKnife.bind(this, holder.itemView);
        EnableData data = mDataList.get(position);
        String name = data.getDisplayName();
        final boolean isOn = data.getIsOn();
        // Removing the old listener first stops setChecked on a recycled switch from firing the
        // previous row's listener and saving a wrong value.
        SwitchCompatItem.setOnCheckedChangeListener(null);
        SwitchCompatItem.setChecked(isOn);
        SwitchCompatItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                data.setIsOn(isChecked);
                EnableDataDaoManager.insertEnableData(data);
            }
        });
        tvEnable.setText(name);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_enable;
    }
}

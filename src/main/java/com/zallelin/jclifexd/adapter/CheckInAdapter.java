/*
 * Shows mode rows, each an icon and a button. Tapping a button toggles that row's kind in
 * checkedList and redraws every row. On each bind, a check mark is drawn on the buttons whose kind
 * is in the list. type picks the mapping from position to kind: 0 uses the position itself, and
 * any other value goes through KINDS_OF_THREE.
 */
package com.zallelin.jclifexd.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclifexd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Toggleable list of mode names. checkedList holds the checked rows' kinds (0 steps, 1 exercise,
 * 2 sleep, 3 heart rate), in the order they were checked, not sorted.
 */
public class CheckInAdapter extends RecyclerViewBaseAdapter<String> {

    /** The kinds of the three rows of type 1: steps, sleep, heart rate. */
    private static final int[] KINDS_OF_THREE = {0, 2, 3};

    int type = 0;
    /**
     * The one-argument constructor keeps this empty list and type 0.
     */
    List<Integer> checkedList = new ArrayList<>();

    public CheckInAdapter(List<String> mDataList) {
        super(mDataList);
    }


    public CheckInAdapter(List<String> mDataList, List<Integer> checkedList, int type) {
        super(mDataList);
        // Kept by reference, so each toggle changes the caller's list directly.
        this.checkedList = checkedList;
        this.type = type;
    }



    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClockModeViewHolder(getInflaterView(parent, viewType));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        ClockModeViewHolder clockModeViewHolder = (ClockModeViewHolder) holder;
        clockModeViewHolder.btClockModeName.setText(mDataList.get(position));
        // For example, with type 1, position 1 gives kind 2. Any nonzero type allows at most three
        // rows, because KINDS_OF_THREE has three entries.
        final int kind = type == 0 ? position : KINDS_OF_THREE[position];
        // A fresh listener on every bind captures this row's kind, so a recycled button never
        // toggles its old row's kind.
        clockModeViewHolder.btClockModeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkedList.contains(kind)) {
                    // Removes by index found with indexOf, because remove(kind) on a
                    // List<Integer> would treat kind as an index, not a value.
                    checkedList.remove(checkedList.indexOf(kind));
                }else {
                    checkedList.add(kind);
                }
                // A full refresh rebinds every row so the check marks match the list.
                notifyDataSetChanged();
            }
        });
        setDrawable(clockModeViewHolder, kind);
        setImageResource(clockModeViewHolder, position);
    }

    private void setDrawable(ClockModeViewHolder clockModeViewHolder, int kind) {
        Context context = clockModeViewHolder.itemView.getContext();
        Drawable drawable = context.getResources().getDrawable(R.drawable.clock_mode_checked);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Passing null when unchecked removes a check mark left on a recycled button.
        clockModeViewHolder.btClockModeName.setCompoundDrawables(null, null, checkedList.contains(kind) ? drawable : null, null);
    }

    /**
     * 给图片赋值
     */
    private void setImageResource(ClockModeViewHolder clockModeViewHolder, int position) {
        // The icon follows the same two mappings as the kinds, so with type 1 the exercise icon is
        // skipped.
        int id = 0;
        if (type == 0) {
            switch (position) {
                case 0:
                    id = R.drawable.clock_mode_step;
                    break;
                case 1:
                    id = R.drawable.clock_mode_sport;
                    break;
                case 2:
                    id = R.drawable.clock_mode_sleep;
                    break;
                case 3:
                    id = R.drawable.clock_mode_heart;
                    break;
            }
        } else {
            switch (position) {
                case 0:
                    id = R.drawable.clock_mode_step;
                    break;
                case 1:
                    id = R.drawable.clock_mode_sleep;
                    break;
                case 2:
                    id = R.drawable.clock_mode_heart;
                    break;
            }
        }
        clockModeViewHolder.ivClockMode.setImageResource(id);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {

    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_clock_mode;
    }

    /**
     * Returns the live list, which holds the kinds in the order they were checked.
     */
    public List<Integer> getCheckedList() {
        return checkedList;
    }

    /**
     * ButterKnife.bind fills these fields through CheckInAdapter$ClockModeViewHolder_ViewBinding.
     */
    public class ClockModeViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_clockMode)
        ImageView ivClockMode;
        @BindView(R.id.bt_clock_modeName)
        Button btClockModeName;

        public ClockModeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

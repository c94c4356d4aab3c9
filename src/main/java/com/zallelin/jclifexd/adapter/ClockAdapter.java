/*
 * Shows the watch's alarms and reports edits to a listener. Toggling a row's switch changes its
 * Clock in place and calls onUpdate, the delete button removes the alarm and calls onDelete, and
 * tapping a row calls onItemClick. A list passed to the constructor is kept as is and handed back
 * by getClockList, so these changes appear in the caller's list. deleteMode shows or hides the
 * delete buttons on all rows at once.
 */
package com.zallelin.jclifexd.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zallelin.blesdk.model.Clock;
import com.zallelin.jclifexd.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The watch's alarms: time, kind and days, with a switch. In delete mode each row offers to
 * remove its alarm. Changes go to the listener, which writes the list to the watch.
 */
public class ClockAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public interface onClockItemClickListener {
        void onItemClick(Clock clock);

        void onDelete(Clock clock);

        void onUpdate();
    }

    /**
     * Indexed by Clock.getType(); a type outside the array shows no kind name.
     */
    private final String[] kinds;
    /**
     * Starts empty, so days() returns "" until setData supplies names.
     */
    private String[] weekNames = new String[0];
    private final List<Clock> clockList;
    private final onClockItemClickListener listener;
    private boolean deleteMode;

    public ClockAdapter(String[] kinds, List<Clock> clockList, onClockItemClickListener listener) {
        this.kinds = kinds;
        // A null list is replaced by a new one, so add, remove and size never meet null.
        this.clockList = clockList == null ? new ArrayList<Clock>() : clockList;
        this.listener = listener;
    }

    public List<Clock> getClockList() {
        return clockList;
    }

    /** Adds an alarm read from the watch; weekNames names the days of its week bits. */
    public void setData(String[] weekNames, Clock clock) {
        // The names replace those of every row, not only the one being added.
        this.weekNames = weekNames;
        clockList.add(clock);
        notifyDataSetChanged();
    }

    public void clear() {
        clockList.clear();
        notifyDataSetChanged();
    }

    /** Switches the rows' delete buttons on and off. */
    public void enableDelete() {
        deleteMode = !deleteMode;
        notifyDataSetChanged();
    }

    /**
     * Bit i of week selects weekNames[i], and only the first seven bits count. For example, week 5
     * (binary 101) with names starting "A", "B", "C" gives "A C".
     */
    private String days(int week) {
        StringBuilder days = new StringBuilder();
        for (int i = 0; i < weekNames.length && i < 7; i++) {
            if ((week >> i & 1) == 1) {
                days.append(days.length() > 0 ? " " : "").append(weekNames[i]);
            }
        }
        return days.toString();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_switch_row, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final Clock clock = clockList.get(position);
        // A negative type or one past the end of kinds shows an empty kind instead of throwing.
        String kind = clock.getType() >= 0 && clock.getType() < kinds.length ? kinds[clock.getType()] : "";
        ((TextView) holder.itemView.findViewById(R.id.tv_row_title)).setText(
                String.format(Locale.US, "%02d:%02d  %s", clock.getHour(), clock.getMinute(), kind));
        ((TextView) holder.itemView.findViewById(R.id.tv_row_value)).setText(days(clock.getWeek()));
        SwitchCompat enable = holder.itemView.findViewById(R.id.switch_row);
        // Removing the old listener before setChecked stops a recycled row from calling onUpdate
        // for its previous Clock when the new state is set.
        enable.setOnCheckedChangeListener(null);
        enable.setChecked(clock.isEnable());
        enable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This changes the Clock object held in the shared list, so the listener sees the
                // new state when it reads the list.
                clock.setEnable(isChecked);
                listener.onUpdate();
            }
        });
        View delete = holder.itemView.findViewById(R.id.bt_row_delete);
        delete.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Clock is removed by object rather than position, so a holder's stale
                // position cannot remove the wrong alarm.
                clockList.remove(clock);
                notifyDataSetChanged();
                listener.onDelete(clock);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(clock);
            }
        });
    }

    @Override
    public int getItemCount() {
        return clockList.size();
    }
}

/*
 * Shows a fixed six-row list of personal records, one row per event, and each row can expand to
 * show a nested list of that event's entries. updateData stores a Grade and triggers a rebind.
 * onBindViewHolder picks the icon, label and entries for a row by its position. It copies Run5,
 * Run10, Run22, Run42 and Cyc50 entries into Run3 objects, because the nested RecorderAdapter only
 * accepts List<Run3>. Six boolean fields, one per row, are shared between binding and the click
 * listeners and record whether each row is open; a click flips the flag, rotates the arrow through
 * StartAnimation and shows or hides the nested list.
 */
package com.zallelin.jclifexd.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.model.Cyc50;
import com.zallelin.jclifexd.model.Grade;
import com.zallelin.jclifexd.model.Run10;
import com.zallelin.jclifexd.model.Run22;
import com.zallelin.jclifexd.model.Run3;
import com.zallelin.jclifexd.model.Run42;
import com.zallelin.jclifexd.model.Run5;
import com.zallelin.jclifexd.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter {
    /**
     * Null until updateData is first called; while it is null the list reports no rows and binding
     * returns at once.
     */
    Grade mDataList;
    Context context;
    /**
     * One expanded flag per row, shared by binding and the click listeners: check3 for position 0,
     * check5 for 1, check10 for 2, check15 for 3, check22 for 4 and check50 for 5. They live on
     * the adapter rather than the holder, so they keep their value across rebinds.
     */
    boolean check3 = false;
    boolean check5 = false;
    boolean check10 = false;
    boolean check15 = false;
    boolean check22 = false;
    boolean check50 = false;

    /**
     * The context supplies drawables, strings, the nested lists' layout managers and each nested
     * RecorderAdapter.
     */
    public RecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the data reference and rebinds all rows; passing null empties the list again.
     */
    public void updateData(Grade data) {

        mDataList = data;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view1 = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_record, parent, false);
        return new RankViewHolder(view1);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Guards a bind that arrives while no Grade is set.
        if (mDataList == null) {
            return;
        }

        final RankViewHolder viewholder = (RankViewHolder) holder;
        // The position selects the event: 0 is Run3, 1 Run5, 2 Run10, 3 Run22, 4 Run42, 5 Cyc50.
        // getItemCount returns 6 while data is set, so no other position reaches this switch.
        switch (position) {
            case 0:
                // Icon and label are set on every bind, whether or not the event has entries.
                viewholder.recordimgvalue.setImageDrawable(context.getResources().getDrawable(R.drawable.record_3k));
                viewholder.recordvalue.setText(context.getResources().getString(R.string.kilometer3));
                // The row counts as having entries when the list is non-null and non-empty;
                // otherwise the else branch strips the row down to icon and label.
                if ((mDataList.getRun3() != null && mDataList.getRun3().size() > 0) && !mDataList.getRun3().equals("[]")) {
                    // This branch never sets rc_eecyclerView's visibility, so the nested list
                    // keeps whatever state the last click left it in, in step with check3.
                    viewholder.record_time.setVisibility(View.VISIBLE);
                    viewholder.imgup.setVisibility(View.VISIBLE);
                    // The collapsed row shows the active time of the first entry in the list,
                    // formatted by DateUtil.getSecond.
                    viewholder.record_time.setText(DateUtil.getSecond(mDataList.getRun3().get(0).getActiveTime()));
                    // A new nested adapter and layout manager are attached on every bind, so the
                    // nested list is rebuilt from the current Grade each time.
                    RecorderAdapter adpater = new RecorderAdapter(context);
                    viewholder.rc_eecyclerView.setLayoutManager(new LinearLayoutManager(context));
                    viewholder.rc_eecyclerView.setAdapter(adpater);
                    // Run3 entries are handed over as they are; the other five rows copy their
                    // entries into Run3 first.
                    adpater.updateData(mDataList.getRun3());

                    // imgup was made VISIBLE just above, so on this path the listener is attached
                    // whenever the row has entries.
                    if (viewholder.imgup.getVisibility() == View.VISIBLE) {
                        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // A click while collapsed rotates the arrow from 0 to 180 degrees
                                // and shows the nested list; a click while expanded rotates it
                                // back and hides the list. Example: with check3 false, the first
                                // click sets it true and expands the row, and the second click
                                // sets it false and collapses it.
                                if (!check3) {
                                    check3 = true;
                                    StartAnimation(viewholder.imgup, 0);
                                    viewholder.rc_eecyclerView.setVisibility(View.VISIBLE);
                                } else {
                                    check3 = false;
                                    StartAnimation(viewholder.imgup, 1);
                                    viewholder.rc_eecyclerView.setVisibility(View.GONE);
                                }


                            }
                        });
                    }

                } else {
                    // With no entries the details are hidden and the listener is removed, so the
                    // row cannot expand.
                    viewholder.record_time.setVisibility(View.GONE);
                    viewholder.imgup.setVisibility(View.GONE);
                    viewholder.rc_eecyclerView.setVisibility(View.GONE);
                    viewholder.itemView.setOnClickListener(null);
                    // Resetting the flag means that once entries appear again, the first click
                    // expands the row instead of collapsing it.
                    check3 = false;
                }
                break;
            case 1:
                viewholder.recordimgvalue.setImageDrawable(context.getResources().getDrawable(R.drawable.record_5k));
                viewholder.recordvalue.setText(context.getResources().getString(R.string.kilometer5));

                // Same structure as position 0, but applied to the Run5 list, with a conversion
                // step before the nested adapter gets the data.
                if ((mDataList.getRun5() != null && mDataList.getRun5().size() > 0) && !mDataList.getRun5().equals("[]")) {
                    viewholder.record_time.setVisibility(View.VISIBLE);
                    viewholder.imgup.setVisibility(View.VISIBLE);
                    viewholder.record_time.setText(DateUtil.getSecond(mDataList.getRun5().get(0).getActiveTime()));
                    RecorderAdapter adpater = new RecorderAdapter(context);
                    viewholder.rc_eecyclerView.setLayoutManager(new LinearLayoutManager(context));
                    viewholder.rc_eecyclerView.setAdapter(adpater);

                    // Each Run5 entry is copied field by field (active time, day, distance) into a
                    // new Run3, in the same order; only these three fields are carried into the
                    // nested list.
                    List<Run3> run3s = new ArrayList<>();
                    for (int i = 0; i < mDataList.getRun5().size(); i++) {
                        Run3 run3 = new Run3();
                        run3.setActiveTime(mDataList.getRun5().get(i).getActiveTime());
                        run3.setDay(mDataList.getRun5().get(i).getDay());
                        run3.setDistance(mDataList.getRun5().get(i).getDistance());
                        run3s.add(run3);
                    }
                    // The nested adapter receives the copies, so later changes to the Run5 objects
                    // only show after the next bind.
                    adpater.updateData(run3s);

                    if (viewholder.imgup.getVisibility() == View.VISIBLE) {
                        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!check5) {
                                    check5 = true;
                                    StartAnimation(viewholder.imgup, 0);
                                    viewholder.rc_eecyclerView.setVisibility(View.VISIBLE);
                                } else {
                                    check5 = false;
                                    StartAnimation(viewholder.imgup, 1);
                                    viewholder.rc_eecyclerView.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                } else {

                    viewholder.record_time.setVisibility(View.GONE);

                    viewholder.imgup.setVisibility(View.GONE);
                    viewholder.rc_eecyclerView.setVisibility(View.GONE);
                    viewholder.itemView.setOnClickListener(null);
                    // Same reset as at position 0, applied to this row's flag.
                    check5 = false;
                }
                break;
            case 2:
                viewholder.recordimgvalue.setImageDrawable(context.getResources().getDrawable(R.drawable.record_10k));
                viewholder.recordvalue.setText(context.getResources().getString(R.string.kilometer10));
                // Same pattern for the Run10 list at position 2.
                if ((mDataList.getRun10() != null && mDataList.getRun10().size() > 0) && !mDataList.getRun10().equals("[]")) {
                    viewholder.record_time.setVisibility(View.VISIBLE);
                    viewholder.imgup.setVisibility(View.VISIBLE);
                    viewholder.record_time.setText(DateUtil.getSecond(mDataList.getRun10().get(0).getActiveTime()));
                    RecorderAdapter adpater = new RecorderAdapter(context);
                    viewholder.rc_eecyclerView.setLayoutManager(new LinearLayoutManager(context));
                    viewholder.rc_eecyclerView.setAdapter(adpater);
                    // Same Run3 conversion as at position 1, applied to the Run10 entries.
                    List<Run3> run3s = new ArrayList<>();
                    for (int i = 0; i < mDataList.getRun10().size(); i++) {
                        Run3 run3 = new Run3();
                        run3.setActiveTime(mDataList.getRun10().get(i).getActiveTime());
                        run3.setDay(mDataList.getRun10().get(i).getDay());
                        run3.setDistance(mDataList.getRun10().get(i).getDistance());
                        run3s.add(run3);
                    }
                    adpater.updateData(run3s);

                    if (viewholder.imgup.getVisibility() == View.VISIBLE) {
                        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!check10) {
                                    check10 = true;
                                    StartAnimation(viewholder.imgup, 0);
                                    viewholder.rc_eecyclerView.setVisibility(View.VISIBLE);
                                } else {
                                    check10 = false;
                                    StartAnimation(viewholder.imgup, 1);
                                    viewholder.rc_eecyclerView.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                } else {
                    viewholder.record_time.setVisibility(View.GONE);
                    viewholder.imgup.setVisibility(View.GONE);
                    viewholder.rc_eecyclerView.setVisibility(View.GONE);
                    viewholder.itemView.setOnClickListener(null);
                    check10 = false;
                }
                break;
            case 3:
                viewholder.recordimgvalue.setImageDrawable(context.getResources().getDrawable(R.drawable.record_half));
                viewholder.recordvalue.setText(context.getResources().getString(R.string.kilometer22));
                // Same pattern for the Run22 list at position 3.
                if ((mDataList.getRun22() != null && mDataList.getRun22().size() > 0) && !mDataList.getRun22().equals("[]")) {
                    viewholder.record_time.setVisibility(View.VISIBLE);
                    viewholder.imgup.setVisibility(View.VISIBLE);
                    viewholder.record_time.setText(DateUtil.getSecond(mDataList.getRun22().get(0).getActiveTime()));
                    RecorderAdapter adpater = new RecorderAdapter(context);
                    viewholder.rc_eecyclerView.setLayoutManager(new LinearLayoutManager(context));
                    viewholder.rc_eecyclerView.setAdapter(adpater);

                    List<Run3> run3s = new ArrayList<>();
                    for (int i = 0; i < mDataList.getRun22().size(); i++) {
                        Run3 run3 = new Run3();
                        run3.setActiveTime(mDataList.getRun22().get(i).getActiveTime());
                        run3.setDay(mDataList.getRun22().get(i).getDay());
                        run3.setDistance(mDataList.getRun22().get(i).getDistance());
                        run3s.add(run3);
                    }
                    adpater.updateData(run3s);

                    if (viewholder.imgup.getVisibility() == View.VISIBLE) {
                        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This row's open state is kept in check15.
                                if (!check15) {
                                    check15 = true;
                                    StartAnimation(viewholder.imgup, 0);
                                    viewholder.rc_eecyclerView.setVisibility(View.VISIBLE);
                                } else {
                                    check15 = false;
                                    StartAnimation(viewholder.imgup, 1);
                                    viewholder.rc_eecyclerView.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                } else {

                    viewholder.record_time.setVisibility(View.GONE);
                    viewholder.imgup.setVisibility(View.GONE);
                    viewholder.rc_eecyclerView.setVisibility(View.GONE);
                    viewholder.itemView.setOnClickListener(null);
                    check15 = false;
                }
                break;
            case 4:
                viewholder.recordimgvalue.setImageDrawable(context.getResources().getDrawable(R.drawable.record_full));
                viewholder.recordvalue.setText(context.getResources().getString(R.string.kilometer42));
                // Same pattern for the Run42 list at position 4.
                if ((mDataList.getRun42() != null && mDataList.getRun42().size() > 0) && !mDataList.getRun42().equals("[]")) {
                    viewholder.record_time.setVisibility(View.VISIBLE);
                    viewholder.imgup.setVisibility(View.VISIBLE);
                    viewholder.record_time.setText(DateUtil.getSecond(mDataList.getRun42().get(0).getActiveTime()));
                    RecorderAdapter adpater = new RecorderAdapter(context);
                    viewholder.rc_eecyclerView.setLayoutManager(new LinearLayoutManager(context));
                    viewholder.rc_eecyclerView.setAdapter(adpater);


                    List<Run3> run3s = new ArrayList<>();
                    for (int i = 0; i < mDataList.getRun42().size(); i++) {
                        Run3 run3 = new Run3();
                        run3.setActiveTime(mDataList.getRun42().get(i).getActiveTime());
                        run3.setDay(mDataList.getRun42().get(i).getDay());
                        run3.setDistance(mDataList.getRun42().get(i).getDistance());
                        run3s.add(run3);
                    }
                    adpater.updateData(run3s);
                    if (viewholder.imgup.getVisibility() == View.VISIBLE) {
                        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This row's open state is kept in check22.
                                if (!check22) {
                                    check22 = true;
                                    StartAnimation(viewholder.imgup, 0);
                                    viewholder.rc_eecyclerView.setVisibility(View.VISIBLE);
                                } else {
                                    check22 = false;
                                    StartAnimation(viewholder.imgup, 1);
                                    viewholder.rc_eecyclerView.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                } else {
                    viewholder.record_time.setVisibility(View.GONE);
                    viewholder.imgup.setVisibility(View.GONE);
                    viewholder.rc_eecyclerView.setVisibility(View.GONE);
                    viewholder.itemView.setOnClickListener(null);
                    check22 = false;

                }
                break;
            case 5:
                viewholder.recordimgvalue.setImageDrawable(context.getResources().getDrawable(R.drawable.record_50k));
                viewholder.recordvalue.setText(context.getResources().getString(R.string.cycling50));
                // Same pattern for the Cyc50 list at position 5.
                if ((mDataList.getCyc50() != null && mDataList.getCyc50().size() > 0) && !mDataList.getCyc50().equals("[]")) {
                    viewholder.record_time.setVisibility(View.VISIBLE);
                    viewholder.imgup.setVisibility(View.VISIBLE);
                    viewholder.record_time.setText(DateUtil.getSecond(mDataList.getCyc50().get(0).getActiveTime()));
                    RecorderAdapter adpater = new RecorderAdapter(context);
                    viewholder.rc_eecyclerView.setLayoutManager(new LinearLayoutManager(context));
                    viewholder.rc_eecyclerView.setAdapter(adpater);
                    // Cyc50 entries are also copied into Run3 so that the nested RecorderAdapter
                    // can show them.
                    List<Run3> run3s = new ArrayList<>();
                    for (int i = 0; i < mDataList.getCyc50().size(); i++) {
                        Run3 run3 = new Run3();
                        run3.setActiveTime(mDataList.getCyc50().get(i).getActiveTime());
                        run3.setDay(mDataList.getCyc50().get(i).getDay());
                        run3.setDistance(mDataList.getCyc50().get(i).getDistance());
                        run3s.add(run3);
                    }
                    adpater.updateData(run3s);
                    if (viewholder.imgup.getVisibility() == View.VISIBLE) {
                        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!check50) {
                                    check50 = true;
                                    StartAnimation(viewholder.imgup, 0);
                                    viewholder.rc_eecyclerView.setVisibility(View.VISIBLE);
                                } else {
                                    check50 = false;
                                    StartAnimation(viewholder.imgup, 1);
                                    viewholder.rc_eecyclerView.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                } else {
                    viewholder.record_time.setVisibility(View.GONE);
                    viewholder.imgup.setVisibility(View.GONE);
                    viewholder.rc_eecyclerView.setVisibility(View.GONE);
                    viewholder.itemView.setOnClickListener(null);
                    check50 = false;
                }
                break;
        }

    }


    /**
     * Rotates the arrow icon about its centre. Direction 0 turns it from 0 to 180 degrees and any
     * other value turns it from 180 back to 0. Each run lasts 500 ms with an accelerating
     * interpolator.
     */
    private void StartAnimation(ImageView icon, int direction) {
        if (direction == 0) {
            // RELATIVE_TO_SELF with 0.5f on both axes puts the pivot at the icon's centre.
            RotateAnimation at = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            at.setFillAfter(true);// 保持旋转后效果
            at.setDuration(500);
            at.setInterpolator(new AccelerateInterpolator());
            icon.startAnimation(at);
        } else {
            // The reverse animation starts at 180 degrees because the forward one, with fillAfter,
            // leaves the icon drawn at 180.
            RotateAnimation at = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            at.setFillAfter(true);// 保持旋转后效果
            at.setDuration(500);
            at.setInterpolator(new AccelerateInterpolator());
            icon.startAnimation(at);
        }
    }

    @Override
    public int getItemCount() {
        // Six rows, one per event, as soon as any Grade is set, even when an event has no entries.
        // The count is zero before updateData is called or after updateData(null).
        return mDataList == null ? 0 : 6;
    }


    /**
     * Holds the five views of one item_record row; ButterKnife fills its fields through
     * RecordAdapter$RankViewHolder_ViewBinding.
     */
    class RankViewHolder extends BaseViewHolder {
        @BindView(R.id.recordimgvalue)
        ImageView recordimgvalue;
        @BindView(R.id.imgup)
        ImageView imgup;
        @BindView(R.id.recordvalue)
        TextView recordvalue;
        @BindView(R.id.record_time)
        TextView record_time;
        @BindView(R.id.rc_eecyclerView)
        RecyclerView rc_eecyclerView;

        RankViewHolder(View view) {
            super(view);
            // Binding happens in the constructor, so the fields are set before onBindViewHolder
            // first uses them. The returned Unbinder is not kept.
            ButterKnife.bind(RankViewHolder.this, view);
        }
    }
}

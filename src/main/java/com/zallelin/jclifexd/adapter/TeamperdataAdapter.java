/*
 * Shows up to three teams side by side in a fixed table of eight rows: one header row of team
 * names and seven metric rows. SettingData stores the list and refreshes. getItemViewType marks
 * position 0 as the header, and onCreateViewHolder inflates the matching layout. onBindViewHolder
 * fills one column per team from list entries 0, 1 and 2 and hides the columns that have no team,
 * so entries past the third are never shown. Two helpers turn integer strings into two numbers
 * joined by prime marks.
 */
package com.zallelin.jclifexd.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.model.Teamperformance;
import com.zallelin.jclifexd.utils.DateUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class TeamperdataAdapter extends RecyclerView.Adapter {

    /**
     * Null until SettingData runs. The list is kept by reference, not copied.
     */
    private List<Teamperformance> mData;
    /**
     * Supplies the inflater and every string resource used while binding.
     */
    private Context context;

    public TeamperdataAdapter(Context context){
        this.context = context;
    }

    /**
     * Replaces the whole table. Every row redraws, because each row reads all the teams.
     */
    public void SettingData(List<Teamperformance> data){
        this.mData = data;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns type 0 only for position 0; every other position gets the
        // metric-row layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_teamdata,parent,false);
            return new ExerciseRecor1(view);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_teamdataer,parent,false);
            return new ExerciseRecor2(view);
        }

    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Guards binding before SettingData runs; getItemCount is 0 then too.
        if(mData ==null){
            return;
        }
        if (holder instanceof ExerciseRecor1){
            ExerciseRecor1 exerciseRecor1 = (ExerciseRecor1) holder;
            // Header columns get a fixed text color here; this adapter sets no color on metric
            // rows.
            exerciseRecor1.t2.setTextColor(Color.parseColor("#003D5C"));
            exerciseRecor1.t3.setTextColor(Color.parseColor("#003D5C"));
            exerciseRecor1.t4.setTextColor(Color.parseColor("#003D5C"));
            exerciseRecor1.ti.setText("");
            // Branches on list size. With four or more teams, only the first three names appear.
            if (mData.size() >= 3) {
                // A name's first line: the part before a literal backslash and n.
                exerciseRecor1.t2.setText(mData.get(0).getTeamName().split("\\\\n")[0]);
                exerciseRecor1.t3.setText(mData.get(1).getTeamName().split("\\\\n")[0]);
                exerciseRecor1.t4.setText(mData.get(2).getTeamName().split("\\\\n")[0]);
            } else if (mData.size() >= 2) {
                exerciseRecor1.t2.setText(mData.get(0).getTeamName().split("\\\\n")[0]);
                exerciseRecor1.t3.setText(mData.get(1).getTeamName().split("\\\\n")[0]);
            } else {
                // Reached only with exactly one team. getItemCount returns 0 for an empty list, so
                // get(0) always has an entry here.
                exerciseRecor1.t2.setText(mData.get(0).getTeamName().split("\\\\n")[0]);
            }
            // Unused columns are hidden. Both columns are shown first, so a rebound holder
            // shows every column in use.
            exerciseRecor1.t3.setVisibility(View.VISIBLE);
            exerciseRecor1.t4.setVisibility(View.VISIBLE);
            if (mData.size() == 2){
                exerciseRecor1.t4.setVisibility(View.GONE);
            }else if (mData.size() == 1){
                exerciseRecor1.t3.setVisibility(View.GONE);
                exerciseRecor1.t4.setVisibility(View.GONE);
            }

        }else {
            ExerciseRecor2 exerciseRecor2 = (ExerciseRecor2) holder;
            // Same column reset and hiding as the header, so a recycled metric row with fewer
            // teams hides its spare columns.
            exerciseRecor2.t3.setVisibility(View.VISIBLE);
            exerciseRecor2.t4.setVisibility(View.VISIBLE);
            if (mData.size() == 2){
                exerciseRecor2.t4.setVisibility(View.GONE);
            }else if (mData.size() == 1){
                exerciseRecor2.t3.setVisibility(View.GONE);
                exerciseRecor2.t4.setVisibility(View.GONE);
            }
            // The adapter position picks the metric, so the row order is fixed: 1 targetnumber, 2
            // averageduration, 3 meandistance, 4 avgStride, 5 avgsep, 6 fastestPace, 7 avgPace.
            // Position 0 never reaches this switch, because it is the header type.
            switch (position){

                case 1:
                    exerciseRecor2.ti.setText(context.getResources().getString(R.string.targetnumber));
                    // Each value is the team's field with a unit string appended. t3 and t4 are
                    // filled only when that team exists.
                    exerciseRecor2.t2.setText(mData.get(0).getStandard() + context.getResources().getString(R.string.Times));
                    if (mData.size() >= 2){
                        exerciseRecor2.t3.setText(mData.get(1).getStandard() + context.getResources().getString(R.string.Times));
                    }

                    if (mData.size() >= 3){
                        exerciseRecor2.t4.setText(mData.get(2).getStandard() + context.getResources().getString(R.string.Times));
                    }
                    break;
                case 2:
                    exerciseRecor2.ti.setText(context.getResources().getString(R.string.averageduration));
                    // Long.valueOf throws NumberFormatException unless the duration string is a
                    // whole number. The parsed value goes to DateUtil.getSecond for display.
                    exerciseRecor2.t2.setText(DateUtil.getSecond(Long.valueOf(mData.get(0).getAvgDuration())));
                    if (mData.size() >= 2){
                        exerciseRecor2.t3.setText(DateUtil.getSecond(Long.valueOf(mData.get(1).getAvgDuration())));
                    }

                    if (mData.size() >= 3){
                        exerciseRecor2.t4.setText(DateUtil.getSecond(Long.valueOf(mData.get(2).getAvgDuration())));
                    }
                    break;
                case 3:
                    // Gives two fixed decimals. A distance containing a dot is rounded through
                    // BigDecimal, so 3.456 shows as 3.46 and 1.5 as 1.50. A value such as 5 has no
                    // dot and is shown as is.
                    DecimalFormat df = new DecimalFormat("0.00");
                    exerciseRecor2.ti.setText(context.getResources().getString(R.string.meandistance));
                    // new BigDecimal throws NumberFormatException on a dotted value that is not a
                    // valid number.
                    exerciseRecor2.t2.setText((mData.get(0).getAvgDistance().contains(".") ? df.format(new BigDecimal(mData.get(0).getAvgDistance())) : mData.get(0).getAvgDistance()) + context.getResources().getString(R.string.Kilometre));
                    if (mData.size() >= 2){
                        exerciseRecor2.t3.setText((mData.get(1).getAvgDistance().contains(".") ? df.format(new BigDecimal(mData.get(1).getAvgDistance())) : mData.get(1).getAvgDistance()) + context.getResources().getString(R.string.Kilometre));
                    }

                    if (mData.size() >= 3){
                        exerciseRecor2.t4.setText((mData.get(2).getAvgDistance().contains(".") ? df.format(new BigDecimal(mData.get(2).getAvgDistance())) : mData.get(2).getAvgDistance()) + context.getResources().getString(R.string.Kilometre));
                    }
                    break;
                case 4:
                    exerciseRecor2.ti.setText(context.getResources().getString(R.string.avgStride));
                    exerciseRecor2.t2.setText(mData.get(0).getAvgStride() + context.getResources().getString(R.string.Stride_label));
                    if (mData.size() >= 2){
                        exerciseRecor2.t3.setText(mData.get(1).getAvgStride() + context.getResources().getString(R.string.Stride_label));
                    }

                    if (mData.size() >= 3){
                        exerciseRecor2.t4.setText(mData.get(2).getAvgStride() + context.getResources().getString(R.string.Stride_label));
                    }
                    break;
                case 5:
                    exerciseRecor2.ti.setText(context.getResources().getString(R.string.avgsep));
                    exerciseRecor2.t2.setText(mData.get(0).getAvgStep() + context.getResources().getString(R.string.Steps_unit));
                    if (mData.size() >= 2){
                        exerciseRecor2.t3.setText(mData.get(1).getAvgStep() + context.getResources().getString(R.string.Steps_unit));
                    }

                    if (mData.size() >= 3){
                        exerciseRecor2.t4.setText(mData.get(2).getAvgStep() + context.getResources().getString(R.string.Steps_unit));
                    }
                    break;
                case 6:
                    exerciseRecor2.ti.setText(context.getResources().getString(R.string.fastestPace));
                    exerciseRecor2.t2.setText(FastestPace(mData.get(0).getFastestPace()));
                    if (mData.size() >= 2){
                        exerciseRecor2.t3.setText(FastestPace(mData.get(1).getFastestPace()));
                    }

                    if (mData.size() >= 3){
                        exerciseRecor2.t4.setText(FastestPace(mData.get(2).getFastestPace()));
                    }
                    break;
                case 7:
                    exerciseRecor2.ti.setText(context.getResources().getString(R.string.avgPace));
                    exerciseRecor2.t2.setText(AvgPace(mData.get(0).getAvgPace()));
                    if (mData.size() >= 2){
                        exerciseRecor2.t3.setText(AvgPace(mData.get(1).getAvgPace()));
                    }

                    if (mData.size() >= 3){
                        exerciseRecor2.t4.setText(AvgPace(mData.get(2).getAvgPace()));
                    }
                    break;
                default:
                    break;
            }
        }
        Log.e("asdasdada",""+position);
    }

    /**
     * Splits a whole-number string by 60: 125 gives 2 and 5, returned as 2’5”. The second part is
     * not zero-padded, so 65 gives 1’5”. A non-integer string makes Integer.valueOf throw
     * NumberFormatException.
     */
    private String FastestPace(String date){
        int a = (Integer.valueOf(date))/60;
        int b = (Integer.valueOf(date))%60;
        return a+"’"+b+"”";
    }
    /**
     * Splits by 256, with the remainder first, unlike FastestPace. For 600, 600 % 256 = 88 and 600
     * / 256 = 2, returned as 88’2”.
     */
    private String AvgPace(String date){
        int a = (Integer.valueOf(date))%256;
        int b = (Integer.valueOf(date))/256;
        return a+"’"+b+"”";
    }
    @Override
    public int getItemCount() {
        // Always eight rows while data holds a team, whatever the list size: the header plus the
        // seven metric cases. Null or empty data shows nothing.
        return mData ==null||mData.isEmpty()?0:8;
    }

    /**
     * Position 0 is the header type 0 and every other position is type 1. This matches the two
     * branches of onCreateViewHolder and onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0){
            return 0;
        }
        return 1;
    }



    /**
     * Header holder: ti is left blank, and t2 to t4 hold the team names.
     */
    public class ExerciseRecor1 extends BaseViewHolder{

        @BindView(R.id.title_name)
        TextView ti;
        @BindView(R.id.others)
        TextView t2;
        @BindView(R.id.otherer)
        TextView t3;
        @BindView(R.id.othersan)
        TextView t4;

        public ExerciseRecor1(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Metric-row holder: ti names the metric, and t2 to t4 hold one value per team.
     */
    public class ExerciseRecor2 extends BaseViewHolder{

        @BindView(R.id.title_name)
        TextView ti;
        @BindView(R.id.others)
        TextView t2;
        @BindView(R.id.otherer)
        TextView t3;
        @BindView(R.id.othersan)
        TextView t4;
        @BindView(R.id.item_lineer)
        View view;

        public ExerciseRecor2(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}

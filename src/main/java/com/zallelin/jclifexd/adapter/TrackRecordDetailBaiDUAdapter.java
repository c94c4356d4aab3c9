/*
 * Renders one exercise record as a single summary card in a RecyclerView, choosing among four
 * layouts by the record's exercise mode. getItemViewType maps the mode to a type,
 * onCreateViewHolder inflates the matching layout into a holder, and onBindViewHolder routes to a
 * per-sport bind method. Each bind method builds strings of the form value, unit, newline, label,
 * and greys the label with getSpannable; run, biking and hiking also call initGpsData for speed
 * and distance. Labels and units are read once in init, and the heart value is held apart from the
 * record so setHeart can replace it and trigger a rebind.
 */
package com.zallelin.jclifexd.adapter;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.model.PathRecord;
import com.zallelin.jclifexd.utils.DateUtil;
import com.zallelin.jclifexd.utils.ResolveData;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.List;

public class TrackRecordDetailBaiDUAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private static final String TAG = "ExerciseRecordHistoryAd";
    private Context mContext;
    /**
     * The only record shown; getItemViewType and every bind method read it, so it must be non-null
     * before the list lays out.
     */
    PathRecord pathRecord;
    /**
     * Heart rate shown on every layout; the bind methods print this value, not the record's own
     * heart field.
     */
    int heart;
    /**
     * Set only by the four-argument constructor; the other constructor leaves it null.
     */
    List<LatLng> mLatLngListGoogle;
    /**
     * Filled once by init: the pace, speed and distance units come from ResolveData, and the rest
     * from string resources.
     */
    private String distanceLabel,paceLabel,stepLabel,hzLabel,heartLabel,speedLabel,distanceUnit,paceUnit,stepUnit,hzUnit,heartUnit,durationLabel,durationUnit,calLabel,calUnit,speedUnit;

    /**
     * notifyDataSetChanged rebinds the single card, so the new value replaces the old heart text.
     */
    public void setHeart(int heart) {
        this.heart = heart;
        notifyDataSetChanged();
    }

    /**
     * init runs last because it reads strings through mContext.
     */
    public TrackRecordDetailBaiDUAdapter(Context context, PathRecord pathRecord,int heart) {
        mContext = context;
        this.pathRecord = pathRecord;
        this.heart = heart;
        init();
    }

    /**
     * Loading every label and unit once here keeps resource lookups out of each bind.
     */
    private void init() {
        heartLabel = mContext.getString(R.string.avg_hr_unit);
        heartUnit = mContext.getString(R.string.hr_laber);

        durationLabel = mContext.getString(R.string.Active_Minutes);

        stepLabel = mContext.getString(R.string.Step);
        stepUnit = mContext.getString(R.string.Steps_unit);


        paceLabel = mContext.getString(R.string.Average_pace_content);
        paceUnit = ResolveData.getPaceLabel(mContext);

        speedLabel = mContext.getString(R.string.Average_speed_content);
        speedUnit = ResolveData.getSpeedLabel(mContext);

        distanceLabel = mContext.getString(R.string.Distance);
        distanceUnit = ResolveData.getDistanceLabel(mContext);

        hzLabel = mContext.getString(R.string.Average_Stride);
        hzUnit = mContext.getString(R.string.Stride_label);

        calLabel = mContext.getString(R.string.cal_unit);
        calUnit = mContext.getString(R.string.cal_laber);
    }

    /**
     * Same as the other constructor, but it also stores the point list.
     */
    public TrackRecordDetailBaiDUAdapter(List<LatLng> latLngs, Context context, PathRecord pathRecordList,int heart) {
        this.mContext = context;
        this.pathRecord = pathRecordList;
        mLatLngListGoogle = latLngs;
        this.heart = heart;
        init();
    }

    /**
     * Types 1 to 4 come from getItemViewType; each picks a layout whose ids must match the holder
     * class built from it.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_detail_run, parent, false);
                return new ExerciseRecordHistoryViewHolder(view);
            case 2:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_detail_bike, parent, false);
                return new ExerciseRecordBikingViewHolder(view);
            case 3:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_detail_hiking, parent, false);
                return new ExerciseRecordHikingViewHolder(view);
            case 4:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_detail_other, parent, false);
                return new ExerciseRecordOtherViewHolder(view);
        }
        // Any other type falls back to the other-sports layout, the same as case 4.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_detail_other, parent, false);
        return new ExerciseRecordOtherViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Each bind method casts the holder to the class onCreateViewHolder built for the same
        // type, so the two switches must stay in step or the cast throws ClassCastException.
        switch (getItemViewType(position)) {
            case 1:
                bindRun(holder, position);
                break;
            case 2:
                bindBIKING(holder, position);
                break;
            case 3:
                bindHiking(holder, position);
                break;
            case 4:
                bindOther(holder, position);
                break;
        }
    }

    /**
     * Maps the exercise mode to a view type: 1 run, 2 biking, 3 hiking, 4 other.
     */
    @Override
    public int getItemViewType(int position) {
        // position is ignored because there is only one card and its type depends solely on the
        // record; for example, mode 9 yields 3, while an unlisted mode such as 5 falls to default
        // and yields 4.
        int mode = pathRecord.getExerciseMode();
        switch (mode) {
            case 0://running
                return 1;
            case 1://biking
                return 2;
            case 9://hiking
                return 3;
            default:
                return 4;
        }
    }

    /**
     * Colours the first occurrence of contrast grey and leaves the rest of origin unchanged; e.g.
     * origin "120 bpm\nHR" with contrast "HR" gives start 8 and end 10. contrast must occur in
     * origin, because a missing one gives a start of -1, which setSpan rejects.
     */
    private Spannable getSpannable(String origin, String contrast) {
        int start = origin.indexOf(contrast);
        int end = start + contrast.length();
        Spannable spannable = new SpannableString(origin);
        setColorSpannable(spannable, start, end, Color.parseColor("#86878C"));
        return spannable;
    }

    /**
     * SPAN_INCLUSIVE_INCLUSIVE lets text inserted at either edge of the range take the same
     * colour.
     */
    private void setColorSpannable(Spannable spannable, int start, int end, int color) {
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        spannable.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    /**
     * Writes the speed and distance buttons from the record's distance and totalTime. ResolveData
     * converts the distance for display, and speed is that figure times 3600 over totalTime, with
     * at most two decimals: 5 over 1800 gives "10".
     */
    private void initGpsData( int totalTime, Button speed, Button distance, PathRecord pathRecord) {
        // Float.parseFloat throws NumberFormatException if the stored distance is not numeric.
        float totalDistance = Float.parseFloat(pathRecord.getMDistance());
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(2);

        String mShowDistance = ResolveData.getShowDistance(totalDistance+"");
        float mTotalDistance = (Float.valueOf(mShowDistance));
        // The division is in float, so a totalTime of 0 yields infinity or NaN instead of
        // throwing.
        String finalDistance = numberFormat.format(mTotalDistance*3600f/totalTime);
        finalDistance = finalDistance+ " " + speedUnit + "\n" + speedLabel;
        String showDistance =mShowDistance+" "+distanceUnit+"\n"+distanceLabel;
        speed.setText(getSpannable(finalDistance, speedLabel));
        distance.setText(getSpannable(showDistance, distanceLabel));
    }

    /**
     * Other sports show only calories, duration and heart, without the calorie and heart units the
     * other layouts add.
     */
    private void bindOther(BaseViewHolder holder, int position) {
        ExerciseRecordOtherViewHolder mViewHolder = (ExerciseRecordOtherViewHolder) holder;
        PathRecord pathRecord = this.pathRecord;
        pathRecord.getHeart();
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(2);
        format.setMinimumFractionDigits(2);
        String sportCal = pathRecord.getCalString() + "\n"+calLabel;
        // parseInt throws NumberFormatException unless the duration string is a plain integer.
        int duration = Integer.parseInt(pathRecord.getMDuration());
        String sportDuration = DateUtil.getSportTime(duration) + "\n"+durationLabel;
        String hr = heart + "\n"+heartLabel;
        mViewHolder.buttonExerciseCal.setText(getSpannable(sportCal, calLabel));
        mViewHolder.buttonExerciseDurtuion.setText(getSpannable(sportDuration, durationLabel));
        mViewHolder.buttonHeart.setText(getSpannable(hr, heartLabel));
    }

    /**
     * Hiking shows steps, calories, duration, heart and the stored distance, plus speed from
     * initGpsData.
     */
    private void bindHiking(BaseViewHolder holder, int position) {
        ExerciseRecordHikingViewHolder mViewHolder = (ExerciseRecordHikingViewHolder) holder;
        PathRecord item = this.pathRecord;
        item.getHeart();
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(2);
        String distance = item.getMDistance();
        String sportCal = item.getCalString() +" "+calUnit + "\n"+calLabel;
        int duration = Integer.parseInt(item.getMDuration());
        String sportDuration = DateUtil.getSportTime(duration) + "\n"+durationLabel;
        String heart =   this.heart  + " " + heartUnit + "\n" + heartLabel;
        String dis = distance+"\n" + distanceLabel;
        String step = item.getMStep()+" "+stepUnit+"\n"+stepLabel;
        int totalTime = Integer.valueOf(item.getMDuration());
        mViewHolder.buttonExerciseStep.setText(getSpannable(step, stepLabel));
        mViewHolder.buttonExerciseCal.setText(getSpannable(sportCal, calLabel));
        mViewHolder.buttonExerciseDurtuion.setText(getSpannable(sportDuration, durationLabel));
        mViewHolder.buttonHeart.setText(getSpannable(heart, heartLabel));
        mViewHolder.buttonExerciseDistance.setText(getSpannable(dis, distanceLabel));
        // initGpsData rewrites the distance button with the converted value and unit, replacing
        // the text set just above.
        initGpsData( totalTime, mViewHolder.buttonExerciseSpeed, mViewHolder.buttonExerciseDistance, item);
    }

    /**
     * Biking shows calories, duration, heart and distance, with speed from initGpsData.
     */
    private void bindBIKING(BaseViewHolder holder, int position) {

        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(2);
        ExerciseRecordBikingViewHolder mViewHolder = (ExerciseRecordBikingViewHolder) holder;
        PathRecord item = this.pathRecord;
        item.getHeart();
        String distance = null;
        try {
            // format.parse reads the stored distance with the default locale's number format; on
            // ParseException, distance stays null.
            distance = format.parse(item.getMDistance()).toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String sportCal = item.getCalString() +" "+calUnit + "\n"+calLabel;
        int duration = Integer.parseInt(item.getMDuration());
        String sportDuration = DateUtil.getSportTime(duration) + "\n"+durationLabel;
        String hr1 =   this.heart  + " " + heartUnit + "\n" + heartLabel;
        String dis = distance+"\n" + distanceLabel;
        int totalTime = Integer.valueOf(item.getMDuration());
        mViewHolder.buttonExerciseCal.setText(getSpannable(sportCal, calLabel));
        mViewHolder.buttonExerciseDurtuion.setText(getSpannable(sportDuration, durationLabel));
        mViewHolder.buttonHeart.setText(getSpannable(hr1 , heartLabel));
        mViewHolder.buttonExerciseDistance.setText(getSpannable(dis, distanceLabel));
        // As in bindHiking, this call rewrites the distance button set above.
        initGpsData( totalTime, mViewHolder.buttonExerciseSpeed, mViewHolder.buttonExerciseDistance, item);
    }

    /**
     * Running fills all eight fields: steps, steps per minute, pace from the average speed via
     * ResolveData, calories, duration and heart, plus speed and distance from initGpsData.
     */
    private void bindRun(BaseViewHolder holder, int position) {
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(2);
        ExerciseRecordHistoryViewHolder mViewHolder = (ExerciseRecordHistoryViewHolder) holder;
        PathRecord item = this.pathRecord;
        PathRecord pathRecord = item;
        String sportCal = pathRecord.getCalString() + " " + calUnit + "\n" + calLabel;
        String sportSpeed = ResolveData.getShowPace(mContext,pathRecord.getMAveragespeed())+" "+paceUnit+ "\n"+paceLabel;
        String hr = heart   + " " + heartUnit + "\n" + heartLabel;
        int time = Integer.valueOf(item.getMDuration());
        String mStep = pathRecord.getMStep();
        // steps per minute
        int speep = (int) Math.rint(Double.valueOf(mStep) * 60 / time);
        String sportDuration = DateUtil.getSportTime(time) + "\n"+durationLabel;
        String stephz = speep + " "+hzUnit+"\n" + hzLabel;
        String step = mStep+" "+stepUnit+"\n"+stepLabel;
        int totalTime = Integer.valueOf(item.getMDuration());
        mViewHolder.buttonExerciseStep.setText(getSpannable(step, stepLabel));
        mViewHolder.buttonExerciseCal.setText(getSpannable(sportCal, calLabel));
        mViewHolder.buttonExerciseDurtuion.setText(getSpannable(sportDuration, durationLabel));
        mViewHolder.buttonHeart.setText(getSpannable(hr, heartLabel));
        mViewHolder.buttonExerciseSpace.setText(getSpannable(sportSpeed, paceLabel));
        mViewHolder.buttonExerciseStephz.setText(getSpannable(stephz, hzLabel));
        initGpsData( totalTime, mViewHolder.buttonExerciseSpeed, mViewHolder.buttonExerciseDistance, item);
    }

    /**
     * Sums the lengths between consecutive points, which Location.distanceBetween gives in metres,
     * and returns kilometres; e.g. hops of 600 m and 400 m give 1.0. With no points it returns the
     * record's stored distance unscaled, and a single point gives 0 because the loop never runs.
     */
    private float getDistanceGoogle(List<LatLng> points, PathRecord pathRecord) {
        float distance;
        if (points == null || points.size() == 0) {
            distance = (float) ( Float.valueOf(pathRecord.getMDistance()));
            return distance;
        }
        float tempTotalDistance = 0.0f;
        for (int i = 0; i < points.size() - 1; i++) {
            LatLng start = points.get(i);
            LatLng end = points.get(i + 1);
            // distanceBetween puts the distance in index 0 and, with a length of 3, the start and
            // end bearings in 1 and 2; only index 0 is used.
            float[] distances = new float[3];
            Location.distanceBetween(start.latitude, start.longitude, end.latitude, end.longitude, distances);
            tempTotalDistance += distances[0];
        }
        return (float) ((tempTotalDistance / 1000));
    }

    /**
     * Always one card, for the one record.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Holder for the run layout; its eight fields line up with the ids bound by the matching
     * ViewBinding class.
     */
    public class ExerciseRecordHistoryViewHolder extends BaseViewHolder {
        @BindView(R.id.button_exercise_durtuion)
        Button buttonExerciseDurtuion;
        @BindView(R.id.button_exercise_cal)
        Button buttonExerciseCal;
        @BindView(R.id.button_exercise_distance)
        Button buttonExerciseDistance;
        @BindView(R.id.button_exercise_speed)
        Button buttonExerciseSpeed;
        @BindView(R.id.button_exercise_space)
        Button buttonExerciseSpace;
        @BindView(R.id.button_exercise_step)
        Button buttonExerciseStep;
        @BindView(R.id.button_exercise_stephz)
        Button buttonExerciseStephz;
        @BindView(R.id.button_heart)
        Button buttonHeart;

        /**
         * The fields are usable only after ButterKnife.bind returns, and any missing id throws
         * there.
         */
        public ExerciseRecordHistoryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the biking layout, with five bound buttons.
     */
    public class ExerciseRecordBikingViewHolder extends BaseViewHolder {
        @BindView(R.id.button_exercise_durtuion)
        Button buttonExerciseDurtuion;
        @BindView(R.id.button_exercise_cal)
        Button buttonExerciseCal;
        @BindView(R.id.button_exercise_distance)
        Button buttonExerciseDistance;
        @BindView(R.id.button_exercise_speed)
        Button buttonExerciseSpeed;
        @BindView(R.id.button_heart)
        Button buttonHeart;

        public ExerciseRecordBikingViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for hiking: the biking set plus a step button.
     */
    public class ExerciseRecordHikingViewHolder extends BaseViewHolder {
        @BindView(R.id.button_exercise_durtuion)
        Button buttonExerciseDurtuion;
        @BindView(R.id.button_exercise_cal)
        Button buttonExerciseCal;
        @BindView(R.id.button_exercise_distance)
        Button buttonExerciseDistance;
        @BindView(R.id.button_exercise_speed)
        Button buttonExerciseSpeed;
        @BindView(R.id.button_exercise_step)
        Button buttonExerciseStep;
        @BindView(R.id.button_heart)
        Button buttonHeart;

        public ExerciseRecordHikingViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for other sports: only the duration, calories and heart buttons.
     */
    public class ExerciseRecordOtherViewHolder extends BaseViewHolder {
        @BindView(R.id.button_exercise_durtuion)
        Button buttonExerciseDurtuion;
        @BindView(R.id.button_exercise_cal)
        Button buttonExerciseCal;
        @BindView(R.id.button_heart)
        Button buttonHeart;

        public ExerciseRecordOtherViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

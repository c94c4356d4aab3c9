/*
 * Shows a one-item list that summarizes a single recorded exercise as a grid of stat buttons. The
 * record's exercise mode picks the view type. That type chooses both the layout and holder made in
 * onCreateViewHolder and the bind method run in onBindViewHolder, so both depend on
 * getItemViewType giving the same answer for the same record. Each bind method builds text of the
 * form value, space, unit, newline, label from the strings loaded in init, then greys the label
 * with getSpannable. Each ends with initGpsData, which fills speed and distance from the record's
 * distance and duration, while the heart rate comes from the constructor or setHeart rather than
 * from the record.
 */
package com.zallelin.jclifexd.adapter;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.model.LatLng;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.model.PathRecord;
import com.zallelin.jclifexd.utils.DateUtil;
import com.zallelin.jclifexd.utils.ResolveData;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.List;
import java.util.Locale;

public class TrackRecordDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static final String TAG = "ExerciseRecordHistoryAd";
    /**
     * Used by init for every label and by onCreateViewHolder for inflation, so it must be set
     * before init runs.
     */
    private Context mContext;
    // 心率
    private String heartLabel;
    private String heartUnit;
    // 锻炼时长
    private String durationLabel;
    // 步数
    private String stepLabel;
    private String stepUnit;
    // 平均配速
    private String paceLabel;
    private String paceUnit;
    // 平均速度
    private String speedLabel;
    private String speedUnit;
    // 距离
    private String distanceLabel;
    private String distanceUnit;
    // 步频
    private String hzLabel;
    private String hzUnit;
    // 大卡
    private String calLabel;
    private String calUnit;


    /**
     * The single record shown. getItemViewType reads its exercise mode on every call, and the bind
     * methods read its duration, calorie, step and distance strings.
     */
    PathRecord pathRecord;
    List<LatLng> mLatLngList;
    /**
     * Heart rate shown in every layout in place of any value held by pathRecord; setHeart replaces
     * it and triggers a rebind.
     */
    int heart;
    List<com.google.android.gms.maps.model.LatLng> mLatLngListGoogle;

    /**
     * Constructor taking AMap coordinates. It assigns mContext before calling init because init
     * resolves every string through it.
     */
    public TrackRecordDetailAdapter(Context context, PathRecord pathRecord, List<LatLng> mLatLngList, int heart) {
        mContext = context;
        this.pathRecord = pathRecord;
        this.mLatLngList = mLatLngList;
        this.heart = heart;
        init();
    }

    /**
     * Same setup as the other constructor, but keeps Google Maps coordinates in mLatLngListGoogle.
     * The parameters come in a different order because both lists erase to List, and two
     * constructors with the same erased signature could not both be declared.
     */
    public TrackRecordDetailAdapter(List<com.google.android.gms.maps.model.LatLng> mLatLngList, Context context, PathRecord pathRecord,int heart) {
        mContext = context;
        this.pathRecord = pathRecord;
        mLatLngListGoogle = mLatLngList;
        this.heart = heart;
        init();
    }

    /**
     * Resolves every label and unit once per adapter, so each bind reuses these strings. The pace,
     * speed and distance units come from ResolveData rather than fixed resources.
     */
    private void init() {
        // 心率
        heartLabel = mContext.getString(R.string.avg_hr_unit);
        heartUnit = mContext.getString(R.string.hr_laber);
        // 锻炼时长
        durationLabel = mContext.getString(R.string.Active_Minutes);
        // 步数
        stepLabel = mContext.getString(R.string.Step);
        stepUnit = mContext.getString(R.string.Steps_unit);
        // 平均配速
        paceLabel = mContext.getString(R.string.Average_pace_content);
        paceUnit = ResolveData.getPaceLabel(mContext);
        // 平均速度
        speedLabel = mContext.getString(R.string.Average_speed_content);
        speedUnit = ResolveData.getSpeedLabel(mContext);
        // 距离
        distanceLabel = mContext.getString(R.string.Distance);
        distanceUnit = ResolveData.getDistanceLabel(mContext);
        // 步频
        hzLabel = mContext.getString(R.string.Average_Stride);
        hzUnit = mContext.getString(R.string.Stride_label);
        // 大卡
        calLabel = mContext.getString(R.string.cal_unit);
        calUnit = mContext.getString(R.string.cal_laber);

    }

    /**
     * Inflates the layout matching the view type. The default branch, like OTHER, uses the
     * fallback layout, though getItemViewType only ever returns the four known types.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case WALKING:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_detail_run, parent, false);
                return new ExerciseRecordHistoryViewHolder(view);
            case BIKING:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_detail_bike, parent, false);
                return new ExerciseRecordBikingViewHolder(view);
            case HIKING:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_detail_hiking, parent, false);
                return new ExerciseRecordHikingViewHolder(view);
            case OTHER:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_detail_other, parent, false);
                return new ExerciseRecordOtherViewHolder(view);
            default:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_detail_other, parent, false);
                return new ExerciseRecordOtherViewHolder(view);
        }
    }

    /**
     * Dispatches on the same view type used at creation, so each bind method can cast the holder
     * to the type onCreateViewHolder made for it.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder BaseViewHolder, int position) {
        switch (getItemViewType(position)) {
            case WALKING:
                bindRun(BaseViewHolder, position);
                break;
            case BIKING:
                bindBIKING(BaseViewHolder, position);
                break;
            case HIKING:
                bindHiking(BaseViewHolder, position);
                break;
            case OTHER:
                bindOther(BaseViewHolder, position);
                break;
        }
    }

    /**
     * Maps the record's exercise mode to a view type: mode 0 gives WALKING, 1 gives BIKING and 9
     * gives HIKING. Any other mode, for example 5, stays OTHER. The position is ignored because
     * the adapter has only one item.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = OTHER;
        switch (pathRecord.getExerciseMode()) {

            case 0:
                viewType = WALKING;
                break;
            case 1:
                viewType = BIKING;
                break;
            case 9:
                viewType = HIKING;
                break;

        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        // Always one item: the summary card for pathRecord.
        return 1;
    }

    /**
     * View type ids local to this adapter. They are not exercise modes; getItemViewType translates
     * modes into these values.
     */
    private static final int WALKING = 1;
    private static final int BIKING = 2;
    private static final int HIKING = 3;
    private static final int OTHER = 4;

    /**
     * Wraps the text and greys the first occurrence of label in it. Example: for 5.20 km, newline,
     * Distance with label Distance, start is 8 and end is 16. The label must occur in the text,
     * because a missing one gives a start of -1 for setSpan. If the value part happens to contain
     * the label text, that earlier match is the part coloured.
     */
    private Spannable getSpannable(final String textAllEn, final String label) {
        int start = textAllEn.indexOf(label);
        int end = start + label.length();
        Spannable spannableDuration = new SpannableString(textAllEn);
        setColorSpannable(spannableDuration, start, end, Color.parseColor("#86878C"));
        return spannableDuration;

    }

    /**
     * SPAN_INCLUSIVE_INCLUSIVE makes the color also cover text later inserted at either edge of
     * the span.
     */
    private void setColorSpannable(final Spannable spannable, int start, int end, int color) {
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    /**
     * Holder for the walking layout, the only one with pace, step count and cadence buttons.
     * ButterKnife.bind in the constructor fills these fields through the generated binding class.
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

        public ExerciseRecordHistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }
    }

    /**
     * Holder for the hiking layout: the biking set plus a step-count button.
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

        public ExerciseRecordHikingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holder for the biking layout, with duration, calories, distance, speed and heart buttons.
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

        public ExerciseRecordBikingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Fallback holder with only duration, calories and heart buttons, used for every mode not
     * mapped to its own type.
     */
    public class ExerciseRecordOtherViewHolder extends BaseViewHolder {
        @BindView(R.id.button_exercise_durtuion)
        Button buttonExerciseDurtuion;
        @BindView(R.id.button_exercise_cal)
        Button buttonExerciseCal;
        @BindView(R.id.button_heart)
        Button buttonHeart;

        public ExerciseRecordOtherViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Fills the speed and distance buttons from the record's stored distance and the duration
     * passed in. Every caller runs it as its last step, so its distance text replaces anything set
     * earlier and is the one shown. Speed is distance times 3600 over duration. For example, 5.0
     * with a duration of 1800 gives 10.0, printed as 10, with at most two decimals in the default
     * locale.
     */
    private void initGpsData(int mduration, Button buttonExerciseSpeed, Button buttonExerciseDistance, PathRecord pathRecord) {

        // Float.parseFloat throws NumberFormatException if the stored distance is not a plain
        // decimal number, for example one with a grouping comma.
        float distance = Float.parseFloat(pathRecord.getMDistance());
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        // 平均速度 = 总距离 / 总时间
        String distanceStr = ResolveData.getShowDistance(String.valueOf(distance));
        float dreal = Float.parseFloat(distanceStr);
        // This is float division, so a zero duration gives Infinity, or NaN when the distance is
        // also zero, instead of an exception.
        float aver = dreal * 3600 / mduration;
        String paceAndPackage = new StringBuilder()
                .append(nf.format((double) aver))
                .append(" ")
                .append(speedUnit)
                .append("\n")
                .append(speedLabel).toString();
        String packageAndPackage = new StringBuilder()
                .append(distanceStr)
                .append(" ")
                .append(distanceUnit)
                .append("\n")
                .append(distanceLabel).toString();
        buttonExerciseSpeed.setText(getSpannable(paceAndPackage, speedLabel));
        buttonExerciseDistance.setText(getSpannable(packageAndPackage, distanceLabel));

    }

    /**
     * Fills the fallback layout with calories, duration and heart rate only. Unlike the other bind
     * methods, it appends no calorie or heart unit.
     */
    private void bindOther(BaseViewHolder BaseViewHolder, int position) {

        ExerciseRecordOtherViewHolder holder = (ExerciseRecordOtherViewHolder) BaseViewHolder;
        PathRecord pathRecord = this.pathRecord;
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);
        String caloriesAndPackage = new StringBuilder()
                .append(pathRecord.getCalString())
                .append("\n")
                .append(calLabel).toString();
        // The stored duration must parse as an int; DateUtil.getSportTime turns it into the
        // displayed time text.
        String durationAndPackage = new StringBuilder()
                .append(DateUtil.getSportTime(Integer.parseInt(pathRecord.getMDuration())))
                .append("\n")
                .append(durationLabel).toString();
        String hearRate = new StringBuilder()
                .append(heart)
                .append("\n")
                .append(heartLabel).toString();
        holder.buttonExerciseCal.setText(getSpannable(caloriesAndPackage, calLabel));
        holder.buttonExerciseDurtuion.setText(getSpannable(durationAndPackage, durationLabel));
        holder.buttonHeart.setText(getSpannable(hearRate, heartLabel));
    }

    /**
     * Fills the hiking layout. The distance set here from the raw stored string is replaced by
     * initGpsData at the end, which also supplies the speed.
     */
    private void bindHiking(BaseViewHolder BaseViewHolder, int position) {
        ExerciseRecordHikingViewHolder holder = (ExerciseRecordHikingViewHolder) BaseViewHolder;
        PathRecord pathRecord = this.pathRecord;
        pathRecord.getHeart();
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        String distanceStr = pathRecord.getMDistance();
        String caloriesAndPackage = new StringBuilder()
                .append(pathRecord.getCalString())
                .append(" ")
                .append(calUnit).append("\n")
                .append(calLabel).toString();
        // Parsing the duration here throws NumberFormatException for a non-integer value before
        // any button is touched.
        String durationAndPackage = new StringBuilder()
                .append(DateUtil.getSportTime(Integer.parseInt(pathRecord.getMDuration())))
                .append("\n")
                .append(durationLabel).toString();
        String hearRate = new StringBuilder()
                .append(heart)
                .append(" ")
                .append(heartUnit).append("\n")
                .append(heartLabel).toString();

        String Distance = new StringBuilder()
                .append(distanceStr)
                .append("\n")
                .append(distanceLabel).toString();
        String step = new StringBuilder()
                .append(pathRecord.getMStep())
                .append(" ")
                .append(stepUnit).append("\n")
                .append(stepLabel).toString();
        int mduration = Integer.valueOf(pathRecord.getMDuration());

        holder.buttonExerciseStep.setText(getSpannable(step, stepLabel));
        holder.buttonExerciseCal.setText(getSpannable(caloriesAndPackage, calLabel));
        holder.buttonExerciseDurtuion.setText(getSpannable(durationAndPackage, durationLabel));

        holder.buttonHeart.setText(getSpannable(hearRate, heartLabel));
        holder.buttonExerciseDistance.setText(getSpannable(Distance, distanceLabel));

        initGpsData(mduration, holder.buttonExerciseSpeed, holder.buttonExerciseDistance, pathRecord);

    }

    /**
     * Fills the biking layout. As in bindHiking, its distance text is replaced by initGpsData at
     * the end.
     */
    private void bindBIKING(BaseViewHolder BaseViewHolder, int position) {
        String distanceStr = null;
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        ExerciseRecordBikingViewHolder holder = (ExerciseRecordBikingViewHolder) BaseViewHolder;
        PathRecord pathRecord = this.pathRecord;
        pathRecord.getHeart();
        try {
            // Reads the stored distance with US number rules and prints the parsed Number, so
            // 1,234.5 becomes 1234.5 and 5.00 becomes 5. If parsing fails, distanceStr stays null
            // and the builder below appends the text null.
            distanceStr = NumberFormat.getNumberInstance(Locale.US).parse(pathRecord.getMDistance()).toString();
        } catch (ParseException e) {
            e.printStackTrace();

        }
        String caloriesAndPackage = new StringBuilder()
                .append(pathRecord.getCalString())
                .append(" ")
                .append(calUnit).append("\n")
                .append(calLabel).toString();
        String durationAndPackage = new StringBuilder()
                .append(DateUtil.getSportTime(Integer.parseInt(pathRecord.getMDuration())))
                .append("\n")
                .append(durationLabel).toString();
        String hearRate = new StringBuilder()
                .append(heart)
                .append(" ")
                .append(heartUnit).append("\n")
                .append(heartLabel).toString();

        String Distance = new StringBuilder()
                .append(distanceStr)
                .append("\n")
                .append(distanceLabel).toString();

        int mduration = Integer.valueOf(pathRecord.getMDuration());
        holder.buttonExerciseCal.setText(getSpannable(caloriesAndPackage, calLabel));
        holder.buttonExerciseDurtuion.setText(getSpannable(durationAndPackage, durationLabel));
        holder.buttonHeart.setText(getSpannable(hearRate, heartLabel));
        holder.buttonExerciseDistance.setText(getSpannable(Distance, distanceLabel));

        initGpsData(mduration, holder.buttonExerciseSpeed, holder.buttonExerciseDistance, pathRecord);

    }

    /**
     * Replaces the shown heart rate and asks the RecyclerView to rebind, so the single item
     * redraws with the new value.
     */
    public void setHeart(int heart) {
        this.heart = heart;
        notifyDataSetChanged();
    }

    /**
     * Fills the walking layout, the only one with pace, step count and cadence. The pace text
     * comes from ResolveData.getShowPace applied to the record's stored average speed. The
     * distance and speed buttons are left to initGpsData at the end.
     */
    private void bindRun(BaseViewHolder BaseViewHolder, int position) {
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        ExerciseRecordHistoryViewHolder holder = (ExerciseRecordHistoryViewHolder) BaseViewHolder;
        PathRecord pathRecord = this.pathRecord;

        String caloriesAndPackage = new StringBuilder()
                .append(pathRecord.getCalString())
                .append(" ")
                .append(calUnit).append("\n")
                .append(calLabel).toString();

        String paceAndPackage = new StringBuilder()
                .append(ResolveData.getShowPace(mContext,pathRecord.getMAveragespeed()))
                .append(" ")
                .append(paceUnit).append("\n")
                .append(paceLabel).toString();

        String hearRate = new StringBuilder()
                .append(heart)
                .append(" ")
                .append(heartUnit).append("\n")
                .append(heartLabel).toString();

        int mduration = Integer.valueOf(pathRecord.getMDuration());
        String step = pathRecord.getMStep();
        // 步频 = 步数*60/锻炼时长
        double v = Double.valueOf(step) * 60;
        // Math.rint breaks ties toward the even integer: 3000 steps over 1500 gives 120, and a raw
        // 120.5 would also give 120. A zero duration makes the division Infinity, which the int
        // cast turns into Integer.MAX_VALUE. If steps are also 0 the result is NaN, which casts to
        // 0.
        int stepzp = (int) Math.rint(v / mduration);
        String stepAndpackage = new StringBuilder()
                .append(stepzp)
                .append(" ")
                .append(hzUnit)
                .append("\n")
                .append(hzLabel).toString();

        String durationAndPackage = new StringBuilder()
                .append(DateUtil.getSportTime(mduration))
                .append("\n")
                .append(durationLabel).toString();

        String stepAndPackage = new StringBuilder()
                .append(step)
                .append(" ")
                .append(stepUnit)
                .append("\n")
                .append(stepLabel).toString();

        holder.buttonExerciseStep.setText(getSpannable(stepAndPackage, stepLabel));
        holder.buttonExerciseCal.setText(getSpannable(caloriesAndPackage, calLabel));
        holder.buttonExerciseDurtuion.setText(getSpannable(durationAndPackage, durationLabel));
        holder.buttonHeart.setText(getSpannable(hearRate, heartLabel));
        holder.buttonExerciseSpace.setText(getSpannable(paceAndPackage, paceLabel));
        holder.buttonExerciseStephz.setText(getSpannable(stepAndpackage, hzLabel));


        initGpsData(mduration, holder.buttonExerciseSpeed, holder.buttonExerciseDistance, pathRecord);
    }

    /**
     * Sums the point-to-point distances along the Google coordinate list with
     * Location.distanceBetween, whose first result is in meters, and returns kilometers. A null or
     * empty list returns the record's stored distance as is, with no division by 1000. A single
     * point returns 0.
     */
    private float getDistanceGoogle(List<com.google.android.gms.maps.model.LatLng> mLatLngList,PathRecord pathRecord) {
        float distance = 0;
        if(mLatLngList == null || mLatLngList.size() == 0) {
            return Float.valueOf(pathRecord.getMDistance());
        }
        for (int i = 0; i < mLatLngList.size() - 1; i++) {
            com.google.android.gms.maps.model.LatLng firstLatLng = mLatLngList.get(i);
            com.google.android.gms.maps.model.LatLng secondLatLng = mLatLngList.get(i + 1);
            double slat = firstLatLng.latitude;
            double slon = firstLatLng.longitude;
            double elat = secondLatLng.latitude;
            double elon = secondLatLng.longitude;
            // distanceBetween needs an array of at least one element; only results[0], the
            // distance, is used.
            float[] results = new float[3];
            Location.distanceBetween(slat, slon, elat, elon, results);
            distance += results[0];
        }
        return distance / 1000;
    }


}

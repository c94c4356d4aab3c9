/*
 * Shows exercise records as a two-level list. Parent rows sum up a group of records and expand
 * into one child row per record, and each child is laid out by its exercise mode. mDataSet is a
 * flat list: an expanded parent is followed directly by its children. getItemViewType reads each
 * item's type (0 for a parent, 1 to 4 for the child kinds), and onCreateViewHolder and
 * onBindViewHolder dispatch on that type. Tapping a parent goes through imageClickListener, which
 * inserts or removes the children and reports the position to the scroll listener. Child binds set
 * the text they can at once, then initGpsData loads heart and track data for the record's time
 * span to finish the row.
 */
package com.zallelin.jclifexd.adapter;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.daoManager.GpsDataDaoManager;
import com.zallelin.jclifexd.daoManager.HeartDataDaoManager;
import com.zallelin.jclifexd.minterface.ItemDataClickListener;
import com.zallelin.jclifexd.minterface.OnScrollToListener;
import com.zallelin.jclifexd.model.GpsData;
import com.zallelin.jclifexd.model.HeartData;
import com.zallelin.jclifexd.model.ItemData;
import com.zallelin.jclifexd.model.PathRecord;
import com.zallelin.jclifexd.utils.CoordinateUtil;
import com.zallelin.jclifexd.utils.DateUtil;
import com.zallelin.jclifexd.utils.MapUtil;
import com.zallelin.jclifexd.utils.ResolveData;
import com.zallelin.jclifexd.utils.SchedulersTransformer;
import com.zallelin.jclifexd.utils.ScreenUtils;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class TrackRecordAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context mContext;
    private static final String TAG = "ExerciseRecordHistoryAd";
    /**
     * The labels and units are read once in the constructor. Row text is built as value, space,
     * unit, newline, label, and getSpannable then grays the label part.
     */
    private String heartLabel;
    private String heartUnit;
    private String durationLabel;
    private String stepLabel;
    private String stepUnit;
    private String paceLabel;
    private String paceUnit;
    private String speedLabel;
    private String speedUnit;
    private String distanceLabel;
    private String distanceUnit;
    private String hzLabel;
    private String hzUnit;
    private String calLabel;
    private String calUnit;
    private String durationUnit;
    /**
     * The flat display list, where each index is an adapter position. Every insert or removal must
     * be followed by the matching notify call, as add, addAll, removeAll and delete do.
     */
    private List<ItemData> mDataSet;
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch(viewType){
            case 0:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_parent,parent,false);
                return new ParentViewHolder(view);
            case 1:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_history_exercise,parent,false);
                return new ExerciseRecordHistoryViewHolder(view);
            case 2:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_exercisemode_bike,parent,false);
                return new ExerciseRecordBikingViewHolder(view);
            case 3:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_exercisemode_hiking,parent,false);
                return new ExerciseRecordHikingViewHolder(view);
            case 4:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_exercisemode_other,parent,false);
                return new ExerciseRecordOtherViewHolder(view);
            default:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_parent,parent,false);
                return new ParentViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The holder was created for the same type, so each cast matches. Parent rows also get the
        // shared expand and collapse listener.
        switch (getItemViewType(position)){
            case 0:
                ((ParentViewHolder)holder).bindView(mDataSet.get(position),position,imageClickListener);
                break;
            case 1:
                bindRun(holder,position);
                break;
            case 2:
                bindBIKING(holder,position);
                break;
            case 3:
                bindHiking(holder,position);
                break;
            case 4:
                bindOther(holder,position);
                break;
            default:
                break;
        }
    }
    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    /**
     * Counts itemData itself plus every descendant, collected depth-first by printChild. For
     * example, a parent with two leaf children gives 3.
     */
    private int getChildrenCount(ItemData itemData){
        List<ItemData> items = new ArrayList<>();
        printChild(itemData,items);
        return items.size();
    }
    /**
     * Appends the node, then recurses into each child in order. A null child list ends that
     * branch.
     */
    private void printChild(ItemData itemData,List<ItemData> items){
        items.add(itemData);
        if(itemData.getChildren()!=null){
            for (int i = 0; i <itemData.getChildren().size() ; i++) {
                printChild(itemData.getChildren().get(i),items);
            }
        }
    }

    /**
     * Wraps each record in a new child item one level deeper than its parent. Each gets a fresh
     * random UUID so getCurrentPosition can find it, and it has no children of its own. An empty
     * record list gives an empty result.
     */
    public List<ItemData> getChildrenByPath(List<PathRecord> pathRecords,int parentTreeDepth){
        List<ItemData> itemDataList = new ArrayList<>();
        int treeDepth=parentTreeDepth+1;
        for (PathRecord pathRecord : pathRecords) {
            // The first argument is the child view type chosen by getExerciseMode. The row's data
            // comes from the attached PathRecord.
            ItemData itemData = new ItemData(getExerciseMode(pathRecord),"","",UUID.randomUUID().toString(),treeDepth,null);
            itemData.setPathRecord(pathRecord);
            itemDataList.add(itemData);
        }
        return itemDataList; 
    }

    // Maps the record's exercise mode to the child view type
    private int getExerciseMode(PathRecord pathRecord) {
        // Modes not listed keep the default 4. Mode 0 gives type 1, mode 1 gives 2, mode 9 gives
        // 3, and for example mode 5 stays 4.
        int exerciseMode=4;
        switch (pathRecord.getExerciseMode()){
            case 0:
                exerciseMode = 1;
                break;
            case 1:
                exerciseMode = 2;
                break;
            case 9:
                exerciseMode = 3;
                break;
        }
        return exerciseMode;
    }

    /**
     * Removes itemCount items at the same index, because each removal shifts the rest left. For
     * example, position 3 with count 2 removes what were items 3 and 4. position plus itemCount
     * must not exceed the size.
     */
    protected void removeAll(int position, int itemCount) {
        for (int i = 0; i < itemCount; i++) {
            mDataSet.remove(position);
        }
        notifyItemRangeRemoved(position,itemCount);
    }

    /**
     * Linear search by UUID that ignores case. Returns the first match, or -1 when no item has
     * that UUID.
     */
    protected int getCurrentPosition(String uuid) {
        int position = -1;
        for (int i = 0; i <mDataSet.size() ; i++) {
            if(uuid.equalsIgnoreCase(mDataSet.get(i).getUuid())){
                position = i;
                break;
            }
        }
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The type stored in each item picks the layout and bind method. It must be one of the
        // values onCreateViewHolder handles.
        return mDataSet.get(position).getType();
    }

    /**
     * position may range from 0 to size. The notify call lets the RecyclerView animate just this
     * row.
     */
    public void add(ItemData itemData, int position) {
        mDataSet.add(position,itemData);
        notifyItemInserted(position);
    }

    public void addAll(List<ItemData> itemDataList,int position){
        // The items are inserted as a block starting at position, and the range notify covers them
        // all.
        mDataSet.addAll(position,itemDataList);
        notifyItemRangeInserted(position,itemDataList.size());
    }

    public void delete(int position) {
        // Positions outside the list are ignored.
        if(position < 0 || position >= mDataSet.size()) return;
        // An expanded parent is removed together with its recorded children, which sit right after
        // it. That makes children.size() plus 1 removals at the same index.
        if(mDataSet.get(position).getType() == 0 && mDataSet.get(position).isExpand()){
            int removeCount = mDataSet.get(position).getChildren().size()+1;
            for (int i = 0; i < removeCount; i++) {
                mDataSet.remove(position);
            }
            notifyItemRangeRemoved(position,removeCount);
        }else{
            // Any other item is removed alone. It is then dropped from the children list of the
            // nearest earlier item that holds it, so a later collapse removes one fewer row.
            ItemData removed = mDataSet.remove(position);
            for (int i = position - 1; i >= 0; i--) {
                List<ItemData> siblings = mDataSet.get(i).getChildren();
                if (siblings != null && siblings.remove(removed)) break;
            }
            notifyItemRemoved(position);

        }
    }

    /**
     * Grays the first occurrence of key in text, from its first to its last character, so key must
     * occur in text. For example, in "5.2 km\nDistance" with key "Distance" the span covers
     * indices 7 to 15.
     */
    private Spannable getSpannable(String text,String key){
        int colorEnd = text.indexOf(key);
        int start = key.length()+colorEnd;
        Spannable spannable = new SpannableString(text);
        setColorSpannable(spannable,colorEnd,start,Color.parseColor("#86878C"));
        return spannable;
    }
    private void setColorSpannable(Spannable spannable,int start,int end,int color) {
        // With SPAN_INCLUSIVE_INCLUSIVE, text inserted at either edge of the range also takes the
        // color.
        spannable.setSpan(new ForegroundColorSpan(color),start,end,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }
    /**
     * Completes a child row from data stored apart from the record: heart readings and the GPS
     * track recorded between the record's start and its start plus duration. Both lists are filled
     * inside the Observable and read only in onComplete. onComplete fills the heart, speed and
     * distance buttons, shows the arrow icon on bt_Duration when a track exists, and sets the
     * row's click.
     */
    private void initGpsData(Button bt_heart, Button bt_Speed, Button bt_distance, Button bt_Duration, BaseViewHolder holder, PathRecord pathRecord) {
        List<HeartData> mHeartDataList=new ArrayList<>();
        List<LatLng> mOriginLatLngList=new ArrayList<>();
        // Parsed here for the speed calculation in onComplete. Inside subscribe, the string copy
        // is used for the end time.
        int duration = Integer.valueOf(pathRecord.getMDuration());
        // Tagging the row with its record lets onComplete tell whether the holder was rebound to
        // another record before the query finished.
        holder.itemView.setTag(pathRecord);
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                String startTime = pathRecord.getMDate();
                String duration = pathRecord.getMDuration();
                // The end is the start plus duration times 1000. For example, a duration of 1800
                // adds 1800000 to the parsed start before formatting.
                String endTime = DateUtil.getFormatTimeString(DateUtil.getGpsDateLong(startTime)+ Integer.valueOf(duration)*1000);
                // Only the first GPS row found is used. If no row is found, no points are loaded.
                List<GpsData> pathRecordList = GpsDataDaoManager.getPathRecord(startTime,endTime);
                mHeartDataList.addAll(HeartDataDaoManager.queryGpsData(startTime, endTime));
                if (pathRecordList != null && pathRecordList.size() != 0) {
                        GpsData gpsData = pathRecordList.get(0);
                        String lineString = gpsData.getPathLineString();
                        // A stored path line string is preferred. Otherwise the points come from
                        // parallel comma-separated latitude and longitude strings.
                        if (!TextUtils.isEmpty(lineString)) {
                            ArrayList<AMapLocation> locationList = MapUtil.parseLocations(lineString);
                            List<LatLng> latLngs = MapUtil.parseLatLngList(locationList);
                            mOriginLatLngList.addAll(latLngs);
                        } else {
                            String latitudeString = gpsData.getLatitudeString();
                            String longitudeString = gpsData.getLongitudeString();
                            String[] latitudes = latitudeString.split(",");
                            String[] longitudes = longitudeString.split(",");
                            // Latitude i is paired with longitude i, so both strings must hold the
                            // same number of entries. Each point goes through
                            // transformFromWGSToGCJ before it is stored.
                            for (int i = 0; i < latitudes.length; i++) {
                                LatLng gpsLatLng = new LatLng(Double.valueOf(latitudes[i]), Double.valueOf(longitudes[i]));
                                gpsLatLng = CoordinateUtil.transformFromWGSToGCJ(gpsLatLng);
                                mOriginLatLngList.add(gpsLatLng);
                            }
                        }
                    }
                

                // Only completion is signaled and no item is emitted, so onNext never runs and all
                // results travel through the two lists.
                e.onComplete();
            }
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer integer) {

            }

            @Override
            public void onError(Throwable e) {
                // On failure onComplete does not run, so this row keeps the text set during bind
                // and gets no click handler from here.
                e.printStackTrace();
                Log.i(TAG, "onError: "+e.getMessage());
            }

            @Override
            public void onComplete() {
                // Skips the update when the holder now shows a different record, so a finished
                // query does not overwrite a recycled row.
                if (holder.itemView.getTag() != pathRecord) return;
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            // Passes the first point of the track, or null when no points were
                            // loaded.
                            clickListener.onClick(pathRecord, mOriginLatLngList.size() == 0 ? null : mOriginLatLngList.get(0));
                        }
                    }
                });
                int avgHeart = initAvgHeart(mHeartDataList);
                String heartStr = avgHeart + " " + heartUnit + "\n" + heartLabel;
                bt_heart.setText(getSpannable(heartStr, heartLabel));
                String distanceNoTag = pathRecord.getMDistance();
                // The stored distance is passed through Float and ResolveData.getShowDistance. The
                // shown value is used both for the text and for the speed below.
                distanceNoTag = ResolveData.getShowDistance(String.valueOf(Float.valueOf(distanceNoTag)));
                // Speed is distance times 3600 over duration; for example, 5.0 over 1800 gives 10.
                // The format keeps at most two decimals, so 7.456 shows as 7.46.
                float speedFloat = Float.valueOf(distanceNoTag) * 3600 / duration;
                NumberFormat format = NumberFormat.getNumberInstance();
                format.setMaximumFractionDigits(2);
                String speed = format.format(speedFloat);
                speed = speed+" "+speedUnit+"\n"+speedLabel;
                String distance = distanceNoTag + " " + distanceUnit + "\n" + distanceLabel;
                bt_Speed.setText(getSpannable(speed, speedLabel));
                bt_distance.setText(getSpannable(distance, distanceLabel));
                Drawable drawable = holder.itemView.getContext().getResources().getDrawable(R.drawable.map_right);
                // Bounds must be set first, because setCompoundDrawables draws the drawable within
                // its own bounds.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                bt_Duration.setCompoundDrawables(null, null, mOriginLatLngList.size() == 0 ? null : drawable, null);
            }
        });
    }
    /**
     * Shared by every parent row. Expanding inserts child items right after the parent; collapsing
     * removes them. Both keep the children recorded on the parent in step with what is in
     * mDataSet.
     */
    private ItemDataClickListener imageClickListener = new ItemDataClickListener() {
        @Override
        public void onExpandChildren(ItemData itemData) {
            // The parent is found by UUID, since its index can shift when other parents expand or
            // collapse.
            int position = getCurrentPosition(itemData.getUuid());
            List<PathRecord> pathRecordList = itemData.getPathRecordList();
            List<ItemData> children = getChildrenByPath(pathRecordList,itemData.getTreeDepth());
            if (children == null) return;
            // Children go right after the parent and are recorded on it, so onHideChildren and
            // delete know how many rows to remove.
            addAll(children,position+1);
            itemData.setChildren(children);
            if(onScrollToListener!=null){
                onScrollToListener.scrollTo(position);
            }
        }
        @Override
        public void onHideChildren(ItemData itemData) {
            int position = getCurrentPosition(itemData.getUuid());
            // A parent with no recorded children has nothing in mDataSet to remove.
            if(itemData.getChildren() == null) return;
            // getChildrenCount includes the parent itself, hence the minus one. With three
            // children, three items starting at position+1 are removed.
            removeAll(position+1,getChildrenCount(itemData)-1);
            if(onScrollToListener!=null){
                onScrollToListener.scrollTo(position);
            }
            // Cleared after removal, so the next expand builds fresh child items.
            itemData.setChildren(null);
        }
    };
    /**
     * Averages only non-zero readings. For example, 121, 0 and 130 give 251 over 2 = 125.5, which
     * Math.rint rounds to the even 126. An empty list or all zeros gives 0.
     */
    private int initAvgHeart(List<HeartData> mHeartDataList) {
        int avgHeart = 0;
        int total = 0;
        float heartTotal = 0;
        for (int i = 0; i < mHeartDataList.size(); i++) {
            float heart = mHeartDataList.get(i).getHeart();
            
            if (heart != 0) {
                total++;
            }
            
            heartTotal += heart;
        }
        if (total != 0) {
            avgHeart = (int) Math.rint(heartTotal / total); 
        }
        return avgHeart;
    }
    /**
     * Builds bounds that include every point in the list. A null list builds with no points
     * included.
     */
    private LatLngBounds getBounds(List<LatLng> latLngs) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        if (latLngs == null) {
            return builder.build();
        }
        for (int i = 0; i < latLngs.size(); i++) {
            builder.include(latLngs.get(i));
        }
        return builder.build();
    }

    /**
     * The listener receives taps on child rows. It may be null, and each click handler checks for
     * that.
     */
    public void setMapClickListener(onMapItemClickListener listener) {
        this.clickListener = listener;
    }
    /**
     * Reads every label and unit once, so row text built later does not fetch resources again. The
     * ResolveData units depend on the context given here. The list starts empty until add or
     * addAll is called.
     */
    public TrackRecordAdapter(Context mContext) {
        this.mContext=mContext;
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
        mDataSet=new ArrayList<>();
    }


    public void setOnScrollToListener(OnScrollToListener onScrollToListener) {
        this.onScrollToListener = onScrollToListener;
    }
    private OnScrollToListener onScrollToListener;
    onMapItemClickListener clickListener;


    /**
     * Receives the tapped record. For rows that load a track, it also gets the track's first
     * point; it gets null when no point was loaded or the row is an other-mode row.
     */
    public interface onMapItemClickListener {
        void onClick(PathRecord pathRecord, LatLng latLng);
    }
    /**
     * Finds its views by id directly instead of through a binding class. itemMargin is the indent
     * applied per tree depth.
     */
    public static class ParentViewHolder extends BaseViewHolder{
        public ImageView expand;
        public TextView textMonthDate;
        public TextView textTotalTime;
        public TextView textRunDistance;
        public TextView textBikeDistance;
        TextView tvTotalRun;
        TextView tvTotalBike;
        public ConstraintLayout relativeLayout;
        private int itemMargin;
        public ParentViewHolder(View itemView) {
            super(itemView);
            expand = itemView.findViewById(R.id.expand);
            textMonthDate=itemView.findViewById(R.id.tv_record_parent_time);
            textTotalTime=itemView.findViewById(R.id.tv_month_time);
            textRunDistance=itemView.findViewById(R.id.tv_run_value);
            textBikeDistance=itemView.findViewById(R.id.tv_bike_value);
            tvTotalRun=itemView.findViewById(R.id.tv_total_run);
            tvTotalBike=itemView.findViewById(R.id.tv_total_bike);
            relativeLayout=itemView.findViewById(R.id.container);
            itemMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.item_margin);
        }

        public void bindView(final ItemData itemData, int position, final ItemDataClickListener imageClickListener){
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) expand.getLayoutParams();
            // The indent grows with depth. For example, depth 2 with a margin of 16 px gives 32 px
            // before the expand icon.
            layoutParams.leftMargin=itemMargin*itemData.getTreeDepth();
            expand.setLayoutParams(layoutParams);
            final Context context = itemView.getContext();
            textMonthDate.setText(DateUtil.getShowRecodeDate(context,itemData.getmDate()));
            List<PathRecord> pathRecordList = itemData.getPathRecordList();
            int totalTime=0;
            float totalRunDistance = 0;
            float totalBikeDistance = 0;
            // The DistanceUnit preference only picks between the mile and default title strings.
            // The totals below are not converted here.
            boolean isMile = SharedPreferenceUtils.getBoolean("DistanceUnit", false);
            String mString_TotalRunTitle = isMile ? context.getString(R.string.total_run_title_mile) : context.getString(R.string.total_run_title);
            String mString_TotalBikeTitle = isMile ? context.getString(R.string.total_bike_title_mile) : context.getString(R.string.total_bike_title);
            tvTotalRun.setText(mString_TotalRunTitle);
            tvTotalBike.setText(mString_TotalBikeTitle);
            // Duration is summed over all records. Distance is summed separately for mode 0 and
            // mode 1; other modes add only to the time.
            for (PathRecord pathRecord : pathRecordList) {
                    totalTime+=Integer.valueOf(pathRecord.getMDuration());

                    int exerciseMode = pathRecord.getExerciseMode();
                    float distance = Float.valueOf(pathRecord.getMDistance());
                    if(exerciseMode==0){
                        totalRunDistance= add(totalRunDistance, distance);
                    }else if(exerciseMode==1){
                        totalBikeDistance= add(totalBikeDistance, distance);
                    }

            }
            textTotalTime.setText(DateUtil.getExerciseListTotalTime(totalTime));
            textRunDistance.setText(String.valueOf(totalRunDistance) );
            textBikeDistance.setText(String.valueOf(totalBikeDistance) );

            // Rotation is reset on every bind because holders are reused for parents in different
            // states.
            if (itemData.isExpand()){
                expand.setRotation(180);
                List<ItemData> children = itemData.getChildren();

            }else {
                expand.setRotation(0);

            }

            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                if(imageClickListener!=null){
                    // The listener changes mDataSet before the flag flips. The icon turns from 180
                    // to 0 on collapse and from 0 to 180 on expand.
                    if(itemData.isExpand()){
                        imageClickListener.onHideChildren(itemData);
                        itemData.setExpand(false);
                        rotationExpandIcon(180,0);
                    }else{
                        imageClickListener.onExpandChildren(itemData);
                        itemData.setExpand(true);
                        rotationExpandIcon(0,180);
                        List<ItemData> children = itemData.getChildren();
                    }
                }
                }
            });
        }
        /**
         * Adds the shortest decimal strings of both floats exactly, then rounds the sum once back
         * to float.
         */
        public float add(float value1,float value2){
            BigDecimal b1=new BigDecimal(Float.toString(value1));
            BigDecimal b2=new BigDecimal(Float.toString(value2));

            return b1.add(b2).floatValue();

        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        private void rotationExpandIcon(float from, float to) {
            // ValueAnimator is used only from Honeycomb on. Below that, the icon keeps the
            // rotation set in bindView.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
                // Runs for 150 ms and slows toward the end. Each frame writes the current angle to
                // expand.
                valueAnimator.setDuration(150);
                valueAnimator.setInterpolator(new DecelerateInterpolator());

                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        expand.setRotation((Float) valueAnimator.getAnimatedValue());
                    }
                });

                valueAnimator.start();
            }
        }
    }
    /**
     * Fills the other-mode row straight from the record, with no track or heart query. Its tap
     * passes a null point.
     */
    private void bindOther(BaseViewHolder holder, int position) {
        ExerciseRecordOtherViewHolder viewHolder = (ExerciseRecordOtherViewHolder) holder;
        PathRecord pathRecord =mDataSet.get(position).getPathRecord();
        int exerciseMode = pathRecord.getExerciseMode();
        String avgHeart = pathRecord.getHeart();
        Context context = viewHolder.itemView.getContext();
        NumberFormat instance = NumberFormat.getNumberInstance();
        instance.setMaximumFractionDigits(2);
        instance.setMinimumFractionDigits(2);
        String[] stringsExerciseModes = context.getResources().getStringArray(R.array.mode_name);

        // Modes above 10 share the drawable and name of mode 10. For example, mode 12 uses
        // history_mode_10 and mode_name[10].
        if (exerciseMode > 10) {
            exerciseMode = 10;
        }
        // The drawable is looked up by the name history_mode_ followed by the mode. getIdentifier
        // returns 0 when no drawable has that name.
        int imgRid = context.getResources().getIdentifier("history_mode_" + exerciseMode, "drawable", context.getPackageName());
        viewHolder.imageViewExerciseMode.setImageResource(imgRid);
        ScreenUtils.setTitleTypeface(viewHolder.buttonExerciseMode);
        viewHolder.buttonExerciseMode.setText(stringsExerciseModes[exerciseMode]);
        String date = pathRecord.getMDate();
        // The record date is split on a space. The first part is reformatted by DateUtil, and the
        // second is appended after two spaces.
        String[] dateStr = date.split(" ");
        date = DateUtil.getShowRecodeTime(context, dateStr[0]);
        date = date + "  " + dateStr[1];
        viewHolder.textViewExerciseDate.setText(date);
        // getMDuration must hold an integer string, or parseInt throws.
        String duration = DateUtil.getSportTime(Integer.parseInt(pathRecord.getMDuration()));
        duration = duration + "\n" + durationLabel;
        String cal = pathRecord.getCalString();
        cal = cal + " " + calUnit + "\n" + calLabel;
        String hr = avgHeart + " " + heartUnit + "\n" + heartLabel;
        viewHolder.buttonExerciseCal.setText(getSpannable(cal, calLabel));
        viewHolder.buttonExerciseDurtuion.setText(getSpannable(duration, durationLabel));
        viewHolder.buttonHeart.setText(getSpannable(hr, heartLabel));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(pathRecord, null);
                }
            }
        });
    }

    /**
     * The annotated fields are filled when ButterKnife.bind runs in the constructor. The holder is
     * an inner class, so it belongs to an adapter instance.
     */
    public class ExerciseRecordOtherViewHolder extends BaseViewHolder {
        @BindView(R.id.imageView_exercise_mode)
        ImageView imageViewExerciseMode;
        @BindView(R.id.button_exercise_mode)
        Button buttonExerciseMode;
        @BindView(R.id.textView_exercise_date)
        TextView textViewExerciseDate;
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
     * The distance set here is the raw stored string. initGpsData later replaces it, along with
     * heart and speed, once its query completes, and puts the arrow icon on buttonExerciseMode.
     */
    private void bindHiking(BaseViewHolder holder, int position) {
        ExerciseRecordHikingViewHolder viewHolder = (ExerciseRecordHikingViewHolder) holder;
        PathRecord pathRecord = mDataSet.get(position).getPathRecord();
        int exerciseMode = pathRecord.getExerciseMode();
        String avgHeart = pathRecord.getHeart();
        Context context = viewHolder.itemView.getContext();
        NumberFormat instance = NumberFormat.getNumberInstance();
        instance.setMaximumFractionDigits(2);
        String[] stringsExerciseModes = context.getResources().getStringArray(R.array.mode_name);
        String distance = pathRecord.getMDistance();
        int imgRid = context.getResources().getIdentifier("history_mode_" + exerciseMode, "drawable", context.getPackageName());
        viewHolder.imageViewExerciseMode.setImageResource(imgRid);
        // The mode indexes mode_name directly, with no clamp as in bindOther, so the array must
        // have an entry for it.
        viewHolder.buttonExerciseMode.setText(stringsExerciseModes[exerciseMode]);
        String date = pathRecord.getMDate();
        String[] dateStr = date.split(" ");
        date = DateUtil.getShowRecodeTime(context, dateStr[0]);
        date = date + "  " + dateStr[1];
        viewHolder.textViewExerciseDate.setText(date);
        ScreenUtils.setTitleTypeface(viewHolder.buttonExerciseMode);
        String cal = pathRecord.getCalString();
        cal = cal + " " + calUnit + "\n" + calLabel;
        String duration = DateUtil.getSportTime(Integer.parseInt(pathRecord.getMDuration()));
        duration = duration + "\n" + durationLabel;
        distance = distance + "\n" + distanceLabel;
        // The step count is shown as stored, followed by its unit and label.
        String step = pathRecord.getMStep() + " " + stepUnit + "\n" + stepLabel;
        viewHolder.buttonExerciseStep.setText(getSpannable(step, stepLabel));
        viewHolder.buttonExerciseCal.setText(getSpannable(cal, calLabel));
        viewHolder.buttonExerciseDurtuion.setText(getSpannable(duration, durationLabel));
        viewHolder.buttonExerciseDistance.setText(getSpannable(distance, distanceLabel));
        initGpsData(viewHolder.buttonHeart, viewHolder.buttonExerciseSpeed, viewHolder.buttonExerciseDistance, viewHolder.buttonExerciseMode, holder,pathRecord);
    }

    /**
     * Holder for type 3 rows. It adds the step button to the biking set of views.
     */
    public class ExerciseRecordHikingViewHolder extends BaseViewHolder {
        @BindView(R.id.imageView_exercise_mode)
        ImageView imageViewExerciseMode;
        @BindView(R.id.button_exercise_mode)
        Button buttonExerciseMode;
        @BindView(R.id.textView_exercise_date)
        TextView textViewExerciseDate;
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
    private void bindBIKING(BaseViewHolder holder, int position) {
        NumberFormat instance = NumberFormat.getNumberInstance();
        instance.setMaximumFractionDigits(2);
        ExerciseRecordBikingViewHolder viewHolder = (ExerciseRecordBikingViewHolder) holder;
        PathRecord pathRecord = mDataSet.get(position).getPathRecord();
        String avgHeart = pathRecord.getHeart();
        int exerciseMode = pathRecord.getExerciseMode();
        Context context = viewHolder.itemView.getContext();
        String[] stringsExerciseModes = context.getResources().getStringArray(R.array.mode_name);
        String distance = null;


        try {
            // Parses with US rules, so a dot is the decimal mark: "5.20" becomes 5.2 and "5" stays
            // 5. On a parse failure the trace is printed and distance stays null.
            distance = NumberFormat.getNumberInstance(Locale.US).parse(pathRecord.getMDistance()).toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        int imgRid = context.getResources().getIdentifier("history_mode_" + exerciseMode, "drawable", context.getPackageName());
        viewHolder.imageViewExerciseMode.setImageResource(imgRid);
        viewHolder.buttonExerciseMode.setText(stringsExerciseModes[exerciseMode]);
        String date = pathRecord.getMDate();
        String[] dateStr = date.split(" ");
        date = DateUtil.getShowRecodeTime(context, dateStr[0]);
        date = date + "  " + dateStr[1];
        viewHolder.textViewExerciseDate.setText(date);
        String cal = pathRecord.getCalString();
        cal = cal + " " + calUnit + "\n" + calLabel;
        String duration = DateUtil.getSportTime(Integer.parseInt(pathRecord.getMDuration()));
        duration = duration + "\n" + durationLabel;
        // This text shows only until initGpsData writes its own distance to the same button.
        distance = distance + "\n" + distanceLabel;
        
        ScreenUtils.setTitleTypeface(viewHolder.buttonExerciseMode);
        viewHolder.buttonExerciseCal.setText(getSpannable(cal, calLabel));
        viewHolder.buttonExerciseDurtuion.setText(getSpannable(duration, durationLabel));
        viewHolder.buttonExerciseDistance.setText(getSpannable(distance, distanceLabel));
        // Heart and speed stay as last set on this holder until the query completes.
        initGpsData(viewHolder.buttonHeart, viewHolder.buttonExerciseSpeed, viewHolder.buttonExerciseDistance, viewHolder.buttonExerciseMode, holder, pathRecord);
    }

    /**
     * The run row shows the most fields: pace and step rate are computed here, and heart, speed
     * and distance come from initGpsData.
     */
    private void bindRun(BaseViewHolder holder, int position) {
        NumberFormat instance = NumberFormat.getNumberInstance();
        instance.setMaximumFractionDigits(2);
        ExerciseRecordHistoryViewHolder viewHolder = (ExerciseRecordHistoryViewHolder) holder;
        PathRecord pathRecord = mDataSet.get(position).getPathRecord();
        int exerciseMode = pathRecord.getExerciseMode();
        String avgHeart = pathRecord.getHeart();
        Context context = viewHolder.itemView.getContext();
        String[] stringsExerciseModes = context.getResources().getStringArray(R.array.mode_name);
        int imgRid = context.getResources().getIdentifier("history_mode_" + exerciseMode, "drawable", context.getPackageName());
        ScreenUtils.setTitleTypeface(viewHolder.buttonExerciseMode);
        String date = pathRecord.getMDate();
        String[] split = date.split(" ");
        String cal = pathRecord.getCalString();
        cal = cal + " " + calUnit + "\n" + calLabel;

        // Pace is derived from the stored average speed by ResolveData.getShowPace, and uses the
        // constructor's pace unit.
        String space = ResolveData.getShowPace(mContext, pathRecord.getMAveragespeed());
        space = space + " " + paceUnit + "\n" + paceLabel;
        int mDuration = Integer.valueOf(pathRecord.getMDuration());
        String step = pathRecord.getMStep();
        // Step count times 60 over duration, rounded with Math.rint. For example, 3000 steps with
        // a duration of 1800 gives 100.
        int stephz = (int) Math.rint(Double.valueOf(step) * 60 / mDuration);
        date = DateUtil.getShowRecodeTime(context, split[0]);
        date = date + "  " + split[1];
        String duration = DateUtil.getSportTime(mDuration);
        duration = duration + "\n" + durationLabel;
        String hz = stephz + " " + hzUnit + "\n" + hzLabel;
        step = step + " " + stepUnit + "\n" + stepLabel;
        viewHolder.buttonExerciseStep.setText(getSpannable(step, stepLabel));
        viewHolder.buttonExerciseCal.setText(getSpannable(cal, calLabel));
        viewHolder.buttonExerciseDurtuion.setText(getSpannable(duration, durationLabel));
        viewHolder.imageViewExerciseMode.setImageResource(imgRid);
        viewHolder.buttonExerciseMode.setText(stringsExerciseModes[exerciseMode]);
        viewHolder.textViewExerciseDate.setText(date);
        viewHolder.buttonExerciseSpace.setText(getSpannable(space, paceLabel));
        viewHolder.buttonExerciseStephz.setText(getSpannable(hz, hzLabel));
        // The holder is passed as viewHolder, the same object as holder, so the tag check in
        // onComplete applies to this row.
        initGpsData(viewHolder.buttonHeart, viewHolder.buttonExerciseSpeed, viewHolder.buttonExerciseDistance, viewHolder.buttonExerciseMode, viewHolder,pathRecord);
    }
    /**
     * Sums the straight-line distance between each pair of consecutive points, then divides by
     * 1000. Fewer than two points give 0; segments of 300 and 450 give 0.75.
     */
    private float getDistance(List<LatLng> latLngs) {
        float distance = 0;
        if (latLngs == null || latLngs.size() == 0) {
            return distance;
        }
        for (int i = 0; i < latLngs.size() - 1; i++) {
            LatLng startPoint = latLngs.get(i);
            LatLng endPoint = latLngs.get(i + 1);
            double lineDistance = AMapUtils.calculateLineDistance(startPoint, endPoint);
            distance += lineDistance;
        }
        return distance / 1000;
    }

    /**
     * Holder for type 2 rows. The binding class fills its fields by id.
     */
    public class ExerciseRecordBikingViewHolder  extends BaseViewHolder{
        @BindView(R.id.imageView_exercise_mode)
        ImageView imageViewExerciseMode;
        @BindView(R.id.button_exercise_mode)
        Button buttonExerciseMode;
        @BindView(R.id.textView_exercise_date)
        TextView textViewExerciseDate;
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
     * Holder for type 1 rows, with pace, step and step-rate buttons added to the biking set of
     * views.
     */
    public class ExerciseRecordHistoryViewHolder extends BaseViewHolder {
        @BindView(R.id.imageView_exercise_mode)
        ImageView imageViewExerciseMode;
        @BindView(R.id.button_exercise_mode)
        Button buttonExerciseMode;
        @BindView(R.id.textView_exercise_date)
        TextView textViewExerciseDate;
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
}

/*
 * Shows a recorded track on an AMap map and shares it as a screenshot. onCreate binds the views
 * and forwards the lifecycle to the MapView, and init reads the points from WeakDataHolder. When
 * the map reports it has loaded, a Handler message runs setupRecord, which calls drawPath to place
 * the start marker and animate the camera over the track bounds. Once the camera settles, the
 * points are projected to screen coordinates for SportTrackView to draw. Its onDrawFinished
 * callback then hides that view and adds the distance-coloured polyline, end marker, ground
 * overlay and numbered markers every 1000 metres.
 */
package com.zallelin.jclifexd.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TileOverlay;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.utils.PathSmoothTool;
import com.zallelin.jclifexd.utils.ScreenUtils;
import com.zallelin.jclifexd.utils.Utils;
import com.zallelin.jclifexd.utils.WeakDataHolder;
import com.zallelin.jclifexd.view.SportTrackView;

import java.util.ArrayList;
import java.util.List;

public class TrackHistoryActivity extends BaseActivity implements AMap.OnMapLoadedListener, SportTrackView.DrawListener {
    private static final String TAG = "TrackHistoryActivity";
    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.mapRecordDetail)
    MapView mapRecordDetail;
    @BindView(R.id.SportTrackView)
    SportTrackView SportTrackView;
    private AMap mAMap;
    /**
     * Message code posted from onMapLoaded; handleMessage reacts to no other value.
     */
    private static final int AMAP_LOADED = 2;
    /**
     * Track points from WeakDataHolder; setupRecord draws nothing when this is null or empty.
     */
    private List<LatLng> mOriginLatLngList;
    /**
     * setupRecord points this at the same list as mOriginLatLngList, so both names refer to one
     * list.
     */
    private List<LatLng> pathoptimizeList;
    /**
     * Positions for the numbered markers, filled by shuju and emptied at the start of setupRecord.
     */
    private List<LatLng> LatLngList = new ArrayList<>();
    private TileOverlay mtileOverlay;


    /**
     * Created during construction on the main thread, so this Handler uses the main looper and
     * setupRecord runs there whichever thread sends the message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case AMAP_LOADED:
                    setupRecord();
                    break;
                default:
                    break;
            }
        }
    };

    private Polyline mOriginPolyline;
    private Marker mOriginStartMarker;
    private Marker mOriginEndMarker;

    private void setupRecord() {
        LatLngList.clear();

        // LatLngList is already cleared at this point, so an early return leaves no stale marker
        // positions behind.
        if (mOriginLatLngList == null || mOriginLatLngList.size() == 0) {
            return;
        }


        PathSmoothTool mpathSmoothTool = new PathSmoothTool();
        mpathSmoothTool.setIntensity(4);

        pathoptimizeList = mOriginLatLngList;

        if (pathoptimizeList.size() == 0) {
            return;
        }
        drawPath();
    }

    MarkerOptions markerOption = new MarkerOptions();

    private void drawPath() {
        try {
            //绘制起始点
            mOriginStartMarker = mAMap.addMarker(new MarkerOptions().position(pathoptimizeList.get(0)).icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));

            // The drag callbacks only write log lines.
            mAMap.setOnMarkerDragListener(new AMap.OnMarkerDragListener() {
                @Override
                public void onMarkerDragStart(Marker marker) {
                    Log.e("sdsada", "onMarkerDragStart");
                }

                @Override
                public void onMarkerDrag(Marker marker) {
                    Log.e("sdsada", "onMarkerDrag");
                }

                @Override
                public void onMarkerDragEnd(Marker marker) {
                    Log.e("sdsada", "onMarkerDragEnd");
                }
            });
            // Fits all recorded points with 50 px of padding. Points are projected to screen only
            // in onFinish, because the projection depends on the final camera. onCancel moves the
            // camera to the same bounds at once and then projects the points the same way.
            mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(getBounds(), 50), new AMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    Log.i(TAG, "onFinish: ");
                    // Projection uses the camera as it stands now, so this must run after the
                    // move; each LatLng maps to one Point in the same order.
                    List<Point> points = new ArrayList<>();
                    for (LatLng m : pathoptimizeList) {
                        Point p = mAMap.getProjection().toScreenLocation(m);
                        points.add(p);
                    }
                    SportTrackView.setPathData(points);

                }

                @Override
                public void onCancel() {
                    mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(getBounds(), 50));
                    onFinish();
                }
            });

        } catch (Exception e) {
            // A failure while adding the start marker or starting the animation is printed and
            // leaves the map without the track.
            e.printStackTrace();
        }
    }

    /**
     * Segment colours for addOriginTrace, from the shortest step between neighbouring points
     * (index 0) to the longest (index 3).
     */
    private int[] colorList = new int[]{Color.rgb(0x7d, 0xff, 0x00), Color.rgb(0xe1, 0xe6, 0x18), Color.rgb(0xfb, 0xe0, 0x1c), Color.rgb(0xf5, 0x56, 0x38)};


    /**
     * 添加轨迹的线路图
     *
     * @param points 线路点的集合
     */
    private void addOriginTrace(List<LatLng> points) {
        // 获取轨迹坐标点
        LatLng startPoint = pathoptimizeList.get(0);
        LatLng endPoint = pathoptimizeList.get(pathoptimizeList.size() - 1);
        int startColor = Color.parseColor("#f4c22b");
        int endColor = Color.parseColor("#f55638");


        List<Integer> colorList2 = new ArrayList<>();
        Log.i(TAG, "addOriginTrace: ");
        // Builds one colour per point for the gradient polyline, so colorList2 has exactly
        // points.size() entries; the first point has no predecessor and keeps Color.GREEN.
        for (int i = 0; i < points.size(); i++) {
            int color = Color.GREEN;
            if (i != 0) {
                // 按相邻两点间的距离选择线段颜色
                double distance = AMapUtils.calculateLineDistance(points.get(i - 1), points.get(i));
                Log.i(TAG, "addOriginTrace: " + distance);
                // Distances are in metres: 3.5 m gives colorList[0], 8 m gives colorList[1], 10 m
                // gives colorList[2] and 15 m gives colorList[3].
                if (distance < 4) {
                    color = colorList[0];
                } else if (distance <= 8) {
                    color = colorList[1];
                } else if (distance <= 12) {
                    color = colorList[2];
                } else {
                    color = colorList[3];
                }
            }
            colorList2.add(color);
        }

        //绘制轨迹线段
        mOriginPolyline = mAMap.addPolyline(new PolylineOptions()
                .zIndex(2.0f)
                .aboveMaskLayer(true)
                .width(ScreenUtils.dip2px(TrackHistoryActivity.this, 6.0f))
                .color(Color.GREEN)
                .addAll(points)
                .useGradient(true)
                .colorValues(colorList2));

        //绘制结束点的marker
        mOriginEndMarker = mAMap.addMarker(new MarkerOptions()
                .position(endPoint)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));

        // 在结束点添加背景图层
        LatLng center = mAMap.getCameraPosition().target;
        // Places the marker background image centred on the end point, 2,000,000 m wide and high,
        // at zIndex 1 so it sits below the polyline at zIndex 2.
        mAMap.addGroundOverlay(new GroundOverlayOptions().position(endPoint, 2000000f, 2000000f).image(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_marker_bg))).zIndex(1));

    }

    /**
     * Bounds cover every point of mOriginLatLngList; with a null list the builder is built with no
     * points included.
     */
    private LatLngBounds getBounds() {
        LatLngBounds.Builder b = LatLngBounds.builder();
        if (mOriginLatLngList == null) {
            return b.build();
        }
        for (int i = 0; i < mOriginLatLngList.size(); i++) {
            b.include(mOriginLatLngList.get(i));
        }
        return b.build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_history);
        ButterKnife.bind(this);
        // MapView needs the activity lifecycle forwarded to it: onCreate with the saved state
        // here, and the remaining lifecycle calls below.
        mapRecordDetail.onCreate(savedInstanceState);
        btGoalBack.setText(R.string.Track_history);
        ScreenUtils.setTitleTypeface(btGoalBack);
        init();
    }

    private void init() {
        // The map and its load listener are set up once; the language code of the current locale
        // selects the language of the map labels.
        if (mAMap == null) {
            mAMap = mapRecordDetail.getMap();
            mAMap.setOnMapLoadedListener(this);
            String language = getResources().getConfiguration().locale.getLanguage();
            mAMap.setMapLanguage(language);
        }
        // onMapLoaded only posts a message, so even if it fires during init, setupRecord runs on a
        // later looper turn with this list already assigned.
        mOriginLatLngList = WeakDataHolder.getInstance().getData();
        // Registers this activity so onDrawFinished fires when SportTrackView finishes drawing the
        // projected path.
        SportTrackView.setDrawListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapRecordDetail.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapRecordDetail.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapRecordDetail.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView store its own state in the same bundle it later receives in onCreate.
        mapRecordDetail.onSaveInstanceState(outState);
    }

    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onViewClicked(View view) {
        // Returns without acting when Utils.isFastClick reports a click too soon after the
        // previous one.
        if (Utils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                if (mAMap != null) {
                    // Only the two-argument screenshot callback shares the bitmap; the
                    // one-argument variant does nothing.
                    mAMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                        @Override
                        public void onMapScreenShot(Bitmap bitmap, int i) {
                            ScreenUtils.shareFile(TrackHistoryActivity.this, bitmap);
                        }

                        @Override
                        public void onMapScreenShot(Bitmap bitmap) {

                        }
                    });
                }
                break;
        }
    }

    /**
     * Bound to the same back image as onViewClicked(View) and has no body, so the back action
     * happens in the other method.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
    }


    @Override
    public void onMapLoaded() {
        // Posting instead of calling setupRecord directly defers drawing to the Handler on the
        // main looper.
        Message message = handler.obtainMessage();
        message.what = AMAP_LOADED;
        handler.sendMessage(message);
    }


    /**
     * 根据中心点和半边长画矩形
     *
     * @param latlng               中心点
     * @param edgeLength_latitude  经度方向的偏移量
     * @param edgeLength_longitude 纬度方向的偏移量
     * @return 矩形四个顶点
     */
    private List<LatLng> createRectangle(LatLng latlng, double edgeLength_latitude, double edgeLength_longitude) {
        // Returns four corners around latlng, with latitude moved by edgeLength_longitude and
        // longitude moved by edgeLength_latitude. For example, centre (30, 120) with
        // edgeLength_latitude 0.2 and edgeLength_longitude 0.1 gives (29.9, 119.8), (29.9, 120.2),
        // (30.1, 120.2) and (30.1, 119.8).
        List<LatLng> latlngList = new ArrayList<LatLng>();
        double lat1 = latlng.latitude - edgeLength_longitude;
        double lon1 = latlng.longitude - edgeLength_latitude;
        double lat2 = latlng.latitude - edgeLength_longitude;

        double lon2 = latlng.longitude + edgeLength_latitude;
        double lat3 = latlng.latitude + edgeLength_longitude;
        double lon3 = latlng.longitude + edgeLength_latitude;
        double lat4 = latlng.latitude + edgeLength_longitude;
        double lon4 = latlng.longitude - edgeLength_latitude;
        // 左下角，右下角，右上角，左上角
        latlngList.add(new LatLng(lat1, lon1));
        latlngList.add(new LatLng(lat2, lon2));
        latlngList.add(new LatLng(lat3, lon3));
        latlngList.add(new LatLng(lat4, lon4));
        return latlngList;
    }

    @Override
    public void onDrawFinished() {
        // The visibility check makes this act once: after the view is hidden, later draw callbacks
        // add no second polyline or marker set.
        if (SportTrackView.getVisibility() == View.VISIBLE) {
            SportTrackView.setVisibility(View.GONE);
            // 画线
            addOriginTrace(mOriginLatLngList);
            // 画点
            shuju(mOriginLatLngList);
        }
    }

    /**
     * Running total in metres for shuju; as a field, whatever stays below 1000 after one call
     * carries into the next.
     */
    float distance = 0;

    public void shuju(List<LatLng> Pos) {
        // 每累计1000米添加一个带编号的标记
        if (Pos.size() < 0) {
            return;
        }

        // Adds the step from Pos[i] to Pos[i+1] and skips the last index. At 1000 or more the
        // total resets to 0 and the point reached is stored, so any overshoot is dropped. For
        // steps of 400, 400 and 300 the total hits 1100 on the third step, a marker goes at Pos[3]
        // and counting restarts at 0.
        for (int i = 0; i < Pos.size(); i++) {
            if ((i + 1) != Pos.size()) {
                distance += CoordinateConverter.calculateLineDistance(
                        new DPoint(Pos.get(i).latitude, Pos.get(i).longitude),
                        new DPoint(Pos.get(i + 1).latitude, Pos.get(i + 1).longitude));
                if (distance >= 1000)
                {
                    distance = 0;

                    LatLngList.add(new LatLng(Pos.get(i + 1).latitude, Pos.get(i + 1).longitude));


                }
            }
        }

        if (LatLngList.size() > 0) {
            // Markers are numbered from 1 in stored order; markerOption is shared, so its icon and
            // position are both set before each addMarker.
            for (int i = 0; i < LatLngList.size(); i++) {
                LatLng l = LatLngList.get(i);

                markerOption.icon(BitmapDescriptorFactory.fromBitmap(getMyBitmap("" + (i + 1))));
                markerOption.position(l);

                mAMap.addMarker(markerOption);
            }
        }


    }

    /**
     * 自定义一个图钉，并且写上数字
     *
     * @return
     */
    protected Bitmap getMyBitmap(String pm) {
        //需要用的底图
        Bitmap mBimap = BitmapDescriptorFactory.fromResource(R.drawable.markert).getBitmap();

        //创建画布
        Bitmap newBitmap = mBimap.copy(Bitmap.Config.ARGB_8888, true);
        // The resource bitmap was copied as a mutable ARGB_8888 bitmap first, because a Canvas can
        // only draw into a mutable bitmap.
        Canvas canvas = new Canvas(newBitmap);

        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        // x centres the 25 px white text horizontally: a width of 60 and text 14 px wide give x =
        // 23. y = height/2 is the baseline, so the digits sit just above the middle.
        textPaint.setTextSize(25);
        textPaint.setColor(Color.WHITE);
        //往我们需要的图片上画文字
        canvas.drawText(pm, newBitmap.getWidth() / 2 - textPaint.measureText(pm) / 2, newBitmap.getHeight() / 2, textPaint);
        return newBitmap;
    }

    /**
     * 计算两点连线与正北方向 的夹角
     *
     * @param src src
     * @param dst dst
     * @return double
     */
    protected double calcAngle(LatLng src, LatLng dst) {
        double slat = src.latitude;
        double slon = src.longitude;
        double elat = dst.latitude;
        double elon = dst.longitude;
        // These scaled ints serve only the equality and ordering tests below, so points that match
        // at 1/360000 degree count as equal; adding 0.5 rounds non-negative values to the nearest
        // unit.
        int srcLatitude = (int) (slat * 360000 + 0.5);

        int dstLatitude = (int) (elat * 360000 + 0.5);

        int srcLongitude = (int) (slon * 360000 + 0.5);

        int dstLongitude = (int) (elon * 360000 + 0.5);

        // 角度制的经纬度
        double anglesrclat = slat;
        double anglesrclon = slon;
        double angledstlat = elat;
        double angledstlon = elon;


        // 弧度制的经纬度
        double radiansrclat = Math.toRadians(anglesrclat);

        double radiansrwdlon = Math.toRadians(anglesrclon);
        double radiandstlat = Math.toRadians(angledstlat);
        double radiandstrwdlon = Math.toRadians(angledstlon);

        double dIntAngle = 0.0;

        // Identical points return 0; on one meridian the result is 180 when moving south and 0
        // otherwise.
        if (srcLatitude == dstLatitude && srcLongitude == dstLongitude) {
            dIntAngle = 0;
        } else if (srcLongitude == dstLongitude) {  // 在同一经线上
            if (srcLatitude > dstLatitude) { // 由北向南  夹角为180
                dIntAngle = 180.0;
            } else {
                // 由南向北  夹角为0
                dIntAngle = 0.0;
            }
        } else {
            // angleArc is the central angle from the spherical law of cosines.
            // asin(sin(dLon)·cos(dstLat)/sin(angleArc)) then gives the bearing in degrees, between
            // −90 and 90, before the quadrant adjustment.
            double angleLat = Math.sin(radiandstlat) * Math.sin(radiansrclat);

            double angleCosLat = Math.cos(radiandstlat) * Math.cos(radiansrclat);


            double angleCosLon = Math.cos(radiandstrwdlon - radiansrwdlon);
            double angleArc = Math.acos(angleLat + angleCosLat * angleCosLon);

            double anglesin = Math.sin(radiandstrwdlon - radiansrwdlon) * Math.cos(radiandstlat);
            dIntAngle = Math.asin(anglesin / Math.sin(angleArc));
            dIntAngle = Math.toDegrees(dIntAngle);

            // 第1象限
            if (dstLatitude > srcLatitude && dstLongitude > srcLongitude) {

            }
            // 第四象限
            else if (dstLatitude < srcLatitude && dstLongitude < srcLongitude) {
                // North-east keeps the raw value, south-west and south-east take 180 minus it (raw
                // 30 gives 150), and north-west adds 360 (raw −30 gives 330). Points on one
                // parallel match no branch and keep the raw value.
                dIntAngle = 180.0 - dIntAngle;
            }
            // 第2象限
            else if (dstLatitude < srcLatitude && dstLongitude > srcLongitude) {
                dIntAngle = 180.0 - dIntAngle;
            }
            // 第3象限
            else if (dstLatitude > srcLatitude && dstLongitude < srcLongitude) {
                dIntAngle = 360 + dIntAngle;
            }
        }
        return dIntAngle;
    }
}

/*
 * Shows a recorded track on a Google map. onCreate reads the point list from the "track" intent
 * extra and asks the map fragment for the map asynchronously. When onMapReady delivers the map, it
 * draws a green polyline and posts AMAP_LOADED to the handler. handleMessage then calls
 * setupRecord, which adds start and end markers and a numbered marker each time the accumulated
 * distance passes another 1000 metres, then fits the camera to all points. The point list and the
 * map are shared fields that every drawing step reads.
 */
package com.zallelin.jclifexd.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class TrackHistoryGoogleActivity extends BaseActivity implements OnMapReadyCallback {
    private static final String TAG = "TrackHistoryGoogleActiv";
    private List<LatLng> mOriginLatLngList;                 // 原始轨迹集合
    private Marker mOriginEndMarker;                        // 原始轨迹终点
    private Marker mOriginStartMarker;                      // 原始轨迹起点
    private Polyline mOriginPolyline;                       // 原始轨迹图层
    private Polyline mMutablePolyline;                      // 可展示分段效果轨迹图层
    /**
     * The message `what` value that handleMessage checks; onMapReady sends it only after storing
     * the map.
     */
    private static final int AMAP_LOADED = 2;

    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.iv_share)
    ImageView ivShare;
    /**
     * Null until onMapReady assigns it, and addOriginTrace dereferences it, so drawing must only
     * start from that callback.
     */
    GoogleMap googleMap;

    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, so
     * setupRecord runs on that thread in a later message rather than inside onMapReady.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == AMAP_LOADED) {
                setupRecord();
            }
        }
    };

    private void setupRecord() {
        // With no extra or an empty list nothing is drawn; get(0) below would throw on an empty
        // list.
        if (mOriginLatLngList == null || mOriginLatLngList.size() == 0) {
            return;
        }

        // A one-point track passes the same point as both start and end.
        addOriginTrace(mOriginLatLngList.get(0), mOriginLatLngList.get(mOriginLatLngList.size() - 1), mOriginLatLngList);

    }


    /**
     * Adds a second route line, start and end markers, and the kilometre labels, then moves the
     * camera; the distance loop walks mOriginLatLngList, which setupRecord also passes in as
     * latLngList.
     */
    private void addOriginTrace(LatLng startPoint, LatLng endPoint, List<LatLng> latLngList) {

        googleMap.addPolyline(new PolylineOptions()
                .color(Color.GREEN)
                .addAll(latLngList));

        // 添加起点、终点marker

        googleMap.addMarker(new MarkerOptions()
                .position(startPoint)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.start)));

        googleMap.addMarker(new MarkerOptions()
                .position(endPoint)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.end)));
        // 每累计1000米记录一个点，用于显示编号标记
        List<LatLng> latLngs = new ArrayList<>();
        // Holds metres carried over since the last label, so labels fall near whole kilometres
        // instead of restarting at each point.
        float distance = 0;
        // n points give n-1 consecutive segments; a single point gives no iterations and no
        // labels.
        for (int i = 0; i < mOriginLatLngList.size() - 1; i++) {
            LatLng latLng1 = mOriginLatLngList.get(i);
            LatLng latLng2 = mOriginLatLngList.get(i + 1);
            float[] results = new float[3];
            // results[0] receives the segment length in metres.
            Location.distanceBetween(latLng1.latitude, latLng1.longitude, latLng2.latitude, latLng2.longitude, results);
            distance += results[0];
            Log.i(TAG, "addOriginTrace: " + distance);
            // Example: segments of 600, 500 and 950 m give 1100 at the second point (label, carry
            // 100) and 1050 at the third (label, carry 50). Only 1000 is removed per segment, so
            // one 2500 m segment labels once and carries 1500 to the next point.
            if (distance >= 1000) {
                distance = distance - 1000;
                latLngs.add(latLng2);
            }
        }

        // Labels are numbered from 1, so the n-th kilometre mark shows "n".
        for (int i = 0; i < latLngs.size(); i++) {
            Bitmap originBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.track_history);
            // A bitmap decoded from resources is immutable by default, and Canvas needs a mutable
            // one, so each label draws on a mutable ARGB_8888 copy.
            Bitmap changeBitmap = originBitmap.copy(Bitmap.Config.ARGB_8888, true);
            Bitmap bitmap = drawableToBitmap(changeBitmap, (i + 1) + "");
            googleMap.addMarker(new MarkerOptions()
                    .flat(false)
                    .position(latLngs.get(i))
                    .icon(BitmapDescriptorFactory
                            .fromBitmap(bitmap)));
        }

        try {
            // The two-argument newLatLngBounds throws if the map has no size yet, and getBounds
            // throws for an empty builder; either failure is printed and the camera stays where it
            // was.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(getBounds(), 50));
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Draws text centred on the given bitmap in place and returns that same object, so the bitmap
     * must be mutable.
     */
    public Bitmap drawableToBitmap(Bitmap bitmap, String text) {
        Canvas canvas = new Canvas(bitmap);
        Rect targetRect = new Rect();
        // 创建画笔
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(ScreenUtils.dip2px(this, 10));
        textPaint.setColor(Color.WHITE);
        textPaint.getTextBounds(text, 0, text.length(), targetRect);
        // With Align.CENTER, x is the centre. The baseline sits half the text height below the
        // middle, which centres the glyphs vertically: a 40 px bitmap with 12 px text gets
        // baseline 20 + 6 = 26.
        canvas.drawText(text, bitmap.getWidth() / 2, bitmap.getHeight() / 2 + targetRect.height() / 2, textPaint);
        return bitmap;
    }


    /**
     * 包含所有轨迹点的范围.
     *
     * @return
     */
    private LatLngBounds getBounds() {
        // LatLngBounds.Builder.build throws IllegalStateException when no point was included, so a
        // null list ends in an exception here.
        LatLngBounds.Builder b = LatLngBounds.builder();
        if (mOriginLatLngList == null) {
            return b.build();
        }
        for (int i = 0; i < mOriginLatLngList.size(); i++) {
            b.include(new LatLng(mOriginLatLngList.get(i).latitude,
                    mOriginLatLngList.get(i).longitude));
        }
        return b.build();
    }


    @Override
    protected void onCreate(Bundle savedBundle) {
        super.onCreate(savedBundle);
        // The layout must be set before ButterKnife.bind and findFragmentById can find the views
        // and the map fragment.
        setContentView(R.layout.activity_track_google_history);
        ButterKnife.bind(this);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady is delivered later on the main thread, not during this call.
        mapFragment.getMapAsync(this);
        btGoalBack.setText(getString(R.string.Track_history));
        ScreenUtils.setTitleTypeface(btGoalBack);
        init();
    }

    private void init() {
        // Unchecked cast of the extra. It is null when absent, and setupRecord and onMapReady then
        // draw nothing.
        mOriginLatLngList = (List<LatLng>) getIntent().getSerializableExtra("track");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        this.googleMap = googleMap;

        // The null check substitutes an empty list so addAll always gets an iterable.
        mMutablePolyline = googleMap.addPolyline(new PolylineOptions()
                .color(Color.GREEN)
                .clickable(true)
                .addAll(mOriginLatLngList != null ? mOriginLatLngList : new ArrayList<LatLng>()));

        // Posting through the handler defers setupRecord to a later main-loop pass after this
        // callback returns.
        Message message = handler.obtainMessage();
        message.what = AMAP_LOADED;
        handler.sendMessage(message);

    }
}

/*
 * Takes photos with an on-screen camera, triggered by a button or by a camera command the
 * connected device reports, then previews each one and writes it as a JPEG to the public DCIM
 * folder. Creation sends Enter_Carmera to the device and registers a listener that decodes each
 * capture and passes the bitmap to savePicture. The isFinish flag allows one capture at a time: it
 * is cleared when a capture starts and set only when savePicture reports back on the main thread,
 * whether or not writing succeeded. The camera runs between onStart and onStop, and destruction
 * sends Back_HOME.
 */
package com.zallelin.jclifexd.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.utils.Utils;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraUtils;
import com.otaliastudios.cameraview.CameraView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.Map;

import org.reactivestreams.Subscription;

public class CameraActivity extends BaseActivity {

    private static final String TAG = "CameraActivity";


    @BindView(R.id.camera)
    CameraView camera;
    @BindView(R.id.bt_change)
    ImageView btChange;
    @BindView(R.id.iv_preview)
    ImageView ivPreview;
    private String device_id;
    private Subscription subscription;

    /**
     * True when no capture is in progress; both capture triggers check it, so a new photo is not
     * requested before the previous one has been saved.
     */
    boolean isFinish = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        ButterKnife.bind(this);
        // Switches the device into camera mode; onDestroy sends Back_HOME to leave it.
        sendData(SendCmdState.Enter_Carmera);
        camera.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(byte[] data) {
                super.onPictureTaken(data);

                // Turns the captured bytes into a bitmap, which is shown in the preview and then
                // handed to savePicture.
                CameraUtils.decodeBitmap(data, new CameraUtils.BitmapCallback() {
                    @Override
                    public void onBitmapReady(final Bitmap bitmap) {
                        ivPreview.setImageBitmap(bitmap);
                        savePicture(bitmap);


                    }

                });

            }
        });


    }

    @Override
    public void dataCallback(Map<String, String> dataMap, SendCmdState cmdState) {
        super.dataCallback(dataMap, cmdState);
        switch (cmdState) {
            case Function:
                // Only the presence of this key matters; any value triggers a capture if none is
                // in progress.
                String KFunction = dataMap.get("KFunction_Carmra");
                if (KFunction != null) {
                    if (isFinish) {
                        camera.capturePicture();
                        isFinish = false;
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // On destruction the camera is released and the device is sent back to its home screen.
        camera.destroy();
        disEnableDeviceCamera();
        unsubscribe();
    }

    private void unsubscribe() {

    }

    private void disEnableDeviceCamera() {
        sendData(SendCmdState.Back_HOME);


    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onStart() {
        super.onStart();
        camera.start();
    }

    @Override
    protected void onPause() {
        super.onPause();


    }

    @Override
    protected void onStop() {
        // Paired with camera.start in onStart, so the camera runs only while the activity is
        // visible.
        camera.stop();

        super.onStop();

    }

    /**
     * Smallest power of two that shrinks the image at the given path below the preview view's size.
     */
    private int getZoomScale(String path1) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixels are
        // decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path1, options);
        // For a 4000x3000 image and a 1000x750 preview, s goes 1, 2, 4 and stops at 8. At 4,
        // 4000/4 is still not below 1000, but at 8 both 500 and 375 fall below their sides.
        int s = 1;
        while (options.outWidth / s >= (ivPreview.getWidth())
                || options.outHeight / s >= (ivPreview.getHeight())) {
            s <<= 1;
        }
        return s;
    }


    @OnClick({R.id.bt_cancel, R.id.bt_change, R.id.iv_camera_start})
    public void onViewClicked(View view) {
        if (!Utils.isFastClick()) {

            switch (view.getId()) {
                case R.id.bt_cancel:
                    finish();
                    break;
                case R.id.bt_change:
                    Log.i(TAG, "onViewClicked: change");
                    camera.toggleFacing();
                    break;
                case R.id.iv_camera_start:
                    Log.i(TAG, "onViewClicked: ");
                    // The same guard as the device trigger, so a press during an unfinished
                    // capture is ignored.
                    if (isFinish) {
                        camera.capturePicture();
                        isFinish = false;
                    }

                    break;
            }
        }
    }

    private void savePicture(final Bitmap bitmap) {
        // The file write runs on an IO thread, and the result is delivered on the main thread.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // An empty path is emitted when writing fails, so isFinish is always reset.
                String path = "";
                try {
                    // The file name is the current time in milliseconds, so captures made in
                    // different milliseconds get distinct names.
                    String name = new Date().getTime() + ".jpg";
                    path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + name;
                    FileOutputStream fileOutputStream = new FileOutputStream(path);
                    // JPEG quality is 80. compress returns false when the bitmap could not be
                    // written, which is also reported as an empty path.
                    boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                    fileOutputStream.close();
                    if (!saved) {
                        path = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    path = "";
                }
                emitter.onNext(path);

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String path) {
                        // Reset before the result is checked, so a failed save still lets the next
                        // capture start.
                        isFinish = true;
                        if (path.isEmpty()) {
                            showToast(getString(R.string.photo_save_failed));
                            return;
                        }
                        // Asks the media scanner to index the new file so it shows up in
                        // galleries.
                        MediaScannerConnection.scanFile(CameraActivity.this, new String[]{path}, null, null);
                        Log.i(TAG, "onNext: ");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}

/*
 * Shows a firmware-update prompt and, when the user accepts, downloads the firmware, saves it, and
 * passes it to DfuUtil for a DFU update. onCreate reads the version, download URL and battery
 * level from the intent. The update button checks the battery level and then asks for storage
 * permission; granted() starts the download. The response body is written to ImageUtils.UPDATEPATH
 * on an IO thread, then onComplete on the main thread either uses the file as is or unzips it
 * first, stores the path in shared preferences and calls startDfu. Closing or cancelling posts a
 * "dfu_later" BleData on RxBus and finishes, and an "ActionDeviceChange" event on the same bus
 * also closes the screen.
 */
package com.zallelin.jclifexd.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.jclifexd.NetWork.NetWorkException;
import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.app.MyApplication;
import com.zallelin.jclifexd.ble.BleManager;
import com.zallelin.jclifexd.model.BleData;
import com.zallelin.jclifexd.model.Device1810;
import com.zallelin.jclifexd.model.Device181003;
import com.zallelin.jclifexd.model.Device1810xa;
import com.zallelin.jclifexd.utils.DfuUtil;
import com.zallelin.jclifexd.utils.ImageUtils;
import com.zallelin.jclifexd.utils.PermissionsUtil;
import com.zallelin.jclifexd.utils.RxBus;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;
import com.zallelin.jclifexd.utils.Utils;
import com.zallelin.jclifexd.utils.ZipUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class FileUpdateActivity extends AppCompatActivity implements PermissionsUtil.PermissionListener {

    private static final String TAG = "FileUpdateActivity";

    @BindView(R.id.iv_fileupdate_off)
    ImageView ivFileupdateOff;
    @BindView(R.id.iv_fileupdate_bg)
    ImageView ivFileupdateBg;
    @BindView(R.id.tv_find_new_version)
    TextView tvFindNewVersion;
    @BindView(R.id.tv_update_version)
    TextView tvUpdateVersion;
    @BindView(R.id.bt_update)
    Button btUpdate;
    @BindView(R.id.bt_update_cancel)
    Button btUpdateCancel;
    /**
     * Name of the entry expected inside the extracted archive; it is joined onto the extraction
     * folder to form otaPath.
     */
    private String updateFileName = "firmware.zip";
    /**
     * Full download URL from the intent; its last "/" segment becomes the local file name.
     */
    String updateFilePath ;
    String version;
    /**
     * Battery percentage from the intent; when the extra is missing it is 0, which is below the
     * threshold of 20, so the update button only shows the low-battery toast.
     */
    int battery;
    private ProgressDialog progressDialog;
    private String otaPath;

    /**
     * Intent extra keys that callers use to pass the URL, version and battery level read in
     * onCreate.
     */
    public static final String key_url = "key_url";
    public static final String key_version = "key_version";
    public static final String key_battery = "key_battery";
    protected Toast toast;
    /**
     * Action posted on RxBus when the user closes or postpones the update.
     */
    public static final String action_dfu_later = "dfu_later";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whether_update);
        ButterKnife.bind(this);
        version = getIntent().getStringExtra(key_version);
        updateFilePath = getIntent().getStringExtra(key_url);
        battery = getIntent().getIntExtra(key_battery,0);
        init();
    }

    private void init() {
        if(!TextUtils.isEmpty(version)){
            tvUpdateVersion.setText("V"+version);
        }
        // Listens on the app-wide bus for BleData events on the main thread and keeps the
        // subscription in disposable so onDestroy can release it.
        RxBus.getInstance().toObservable(BleData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BleData>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BleData bleData) {
                        // Only a device change closes the screen; every other action, including
                        // this activity's own "dfu_later", is ignored here.
                        if("ActionDeviceChange".equals(bleData.getAction())){
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    public interface FileUpdateListener{
        void startUpdateFile();
        void laterUpdateFile();
    }



    @OnClick({R.id.iv_fileupdate_off, R.id.bt_update, R.id.bt_update_cancel})
    public void onViewClicked(View view) {
        // Clicks that Utils.isFastClick reports are dropped before any action runs.
        if(Utils.isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.iv_fileupdate_off:
                sendAction();
                finish();
                break;
            case R.id.bt_update:
                // The download runs only at 20% battery or above, for example 19 shows the toast
                // and 20 asks for permission.
                if(battery<20){
                    showToast(getString(R.string.low_battery));
                }else {
                    // The download starts later from granted(), once WRITE_EXTERNAL_STORAGE is
                    // confirmed.
                    PermissionsUtil.requestPermissions(FileUpdateActivity.this, this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
            case R.id.bt_update_cancel:
                sendAction();
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing downloadDisposable stops a download that is still running, so its callbacks
        // don't touch a destroyed activity.
        unSubscribe(disposable);
        unSubscribe(downloadDisposable);
    }

    protected void unSubscribe(Disposable disposable) {
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private Disposable downloadDisposable;

    @Override
    public void granted(String permission) {
        if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            startDownLoad();
        }
    }

    @Override
    public void NeverAskAgain() {
        finish();
    }
    private void startDownLoad(){
        // The local file name is the text after the last slash, so a URL ending in
        // ".../dev_101_pkg.zip" is saved as "dev_101_pkg.zip".
        String[] split = updateFilePath.split("/");
        final String fileName = split[split.length-1];
        showProgressDialog(getString(R.string.Downloading_the_new_firmware));
        NetWorkUtil.getInstance().getZallelinApi().downloadPath(updateFilePath)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        writeToDisk(fileName,responseBody);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        downloadDisposable = d;
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                    }
                    @Override
                    public void onError(Throwable e) {
                        disMissProgressDialog();
                        Log.i(TAG, "onError: "+e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Log.i(TAG, "onComplete: download");
                        disMissProgressDialog();
                        // For these three device types the downloaded file goes to DFU as it is;
                        // for all others it is unzipped first.
                        if(MyApplication.getZallelinDevice() instanceof Device1810
                                ||MyApplication.getZallelinDevice() instanceof Device181003
                                ||MyApplication.getZallelinDevice() instanceof Device1810xa){//不用解zip包
                            startDfu(ImageUtils.UPDATEPATH+fileName,false);
                            SharedPreferenceUtils.setSpString("KEY_RES_FILEPATH_02",ImageUtils.UPDATEPATH+fileName);
                        }else{//解zip包
                            // The file name must contain an underscore; the part between the first
                            // and second underscore names the extraction folder, for example
                            // "dev_101_pkg.zip" extracts to UPDATEPATH + "101/".
                            String[] names = fileName.split("_");
                            String s = ImageUtils.UPDATEPATH + names[1] + File.separator;
                            // The preference holds the extraction folder here, but the downloaded
                            // file itself in the branch above.
                            SharedPreferenceUtils.setSpString("KEY_RES_FILEPATH_02",s);
                            ZipUtils.upZipFile(ImageUtils.UPDATEPATH + fileName, s);
                            otaPath = s+updateFileName;
                            startDfu(otaPath,false);
                        }
                    }
                });




    }

    public void showProgressDialog(String msg) {
        // Skips once the activity is destroyed, because a dialog cannot be shown on a destroyed
        // window.
        if (isDestroyed()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, R.style.appprogressdialog);
        }
        // A dialog that is already showing is left alone, so its message is not replaced.
        if (progressDialog.isShowing()) {
            return;
        }
        progressDialog.setMessage(msg);
        progressDialog.show();

    }


    protected void disMissProgressDialog() {
        if (isDestroyed()) {
            return;
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    private void startDfu(String path,boolean auto){
        // The device is told to enter DFU mode only when a BLE link exists; the DFU process is
        // started either way.
        if(BleManager.getInstance().isConnected()){
            BleManager.getInstance().writeValue(SingleDealData.sendData(SendCmdState.Enter_DfuMode));
        }

        DfuUtil.startDfuAndFinish(this,path,version);
    }

    private void writeToDisk(String fileName, ResponseBody body) throws IOException {
        File file = new File(ImageUtils.UPDATEPATH);
        File ota = new File(ImageUtils.UPDATEPATH+fileName);
        if(!file.exists()){
            file.mkdirs();
        }

        // A file that already exists with the same length as the response is reused and the body
        // is not read; if the length is unknown (-1) it never matches, so the file is downloaded
        // again.
        if(ota.exists()){
            if(ota.length()==body.contentLength()){
                return;
            }
        }

        byte[] bytes = new byte[8192];
        int len = 0;
        FileOutputStream fileOutputStream = new FileOutputStream(ota);
        InputStream istream = body.byteStream();

        try {
            while ((len=istream.read(bytes))!=-1){
                fileOutputStream.write(bytes, 0, len);
            }
            fileOutputStream.flush();
        } finally {
            try {
                fileOutputStream.close();
            } finally {
                istream.close();
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips the default back-key handling, so this
        // screen is left only through close, cancel, a device change or the DFU step.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void disallow(String permission) {

    }



    /**
     * Subscription to the RxBus BleData stream created in init and released in onDestroy.
     */
    Disposable disposable;
    private void sendAction() {
        RxBus rxBus = RxBus.getInstance();
        BleData bleData = new BleData();// 发送消息
        bleData.setAction(action_dfu_later);
        rxBus.post(bleData);
    }

    protected void showToast(String msg) {
        // One Toast is reused, so a new message replaces the text of the one showing instead of
        // stacking another.
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }
}

/*
 * Common base for the app's activities, which extend it and override the empty hooks they need.
 * onCreate subscribes to two RxBus streams, BleData and ActionData, both observed on the main
 * thread and held in one CompositeDisposable that onDestroy disposes. onBleData routes watch
 * frames to the SDK parser, descriptor writes to onConnect, disconnects to onDisconnect and any
 * other action string to onAction, which maps named actions to hooks. The sending helpers check
 * BleManager's connection before encoding a command, then either write it at once or queue it with
 * offerValue for a later writeValue().
 */
package com.zallelin.jclifexd.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.Toast;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.callback.DataListener;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBean;
import com.zallelin.blesdk.model.SendData;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.ble.BleManager;
import com.zallelin.jclifexd.daoManager.PathRecordDaoManager;
import com.zallelin.jclifexd.model.ActionData;
import com.zallelin.jclifexd.model.BleData;
import com.zallelin.jclifexd.model.PathRecord;
import com.zallelin.jclifexd.utils.BleSendSingleton;
import com.zallelin.jclifexd.utils.RxBus;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Base of the app's screens, mirroring BaseFragment: launching screens with extras, toasts and
 * dialogs, and the helpers that encode commands and hand them to BleManager. While it is alive it
 * listens to RxBus: each frame the watch sends goes through SingleDealData.receiveUpdateValue to
 * the dataCallback overloads, and the link and app events call the hooks below, which subclasses
 * override.
 */
public class BaseActivity extends AppCompatActivity implements DataListener {

    /**
     * These action strings arrive either as ActionData or as BleData actions; both paths end in
     * onAction, whose switch compares against these exact values.
     */
    public static final String ACTION_UPDATE_GOAL = "ACTION_UPDATE_GOA";
    /** FileUpdateActivity.action_dfu_later. */
    public static final String ACTION_DFU_LATER = "dfu_later";
    /**
     * OtaActivity posts the success and failure actions as BleData, which reach onAction through
     * onBleData's final branch.
     */
    public static final String ACTION_OTA_START = "ActionOtaStart";
    public static final String ACTION_OTA_SUCCESS = "ActionOtaSuccess";
    public static final String ACTION_OTA_FAILED = "ActionOtaFailed";

    /**
     * Holds both RxBus subscriptions, so one dispose in onDestroy stops every screen callback
     * after the activity is gone.
     */
    private final CompositeDisposable events = new CompositeDisposable();
    /**
     * Created on first use by showProgressDialog; null until then, which disMissProgressDialog
     * allows for.
     */
    private ProgressDialog progressDialog;
    /**
     * One Toast is reused, so a new message replaces the shown text instead of queueing a second
     * toast.
     */
    private Toast toast;
    /**
     * Read by onBackPressed; false by default, so back works normally unless a subclass sets it.
     */
    private boolean hiddenBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every live activity receives each BleData post, so a frame from the watch is parsed by
        // each screen that is currently created.
        events.add(RxBus.getInstance().toObservable(BleData.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BleData>() {
                    @Override
                    public void accept(BleData bleData) {
                        onBleData(bleData);
                    }
                }));
        events.add(RxBus.getInstance().toObservable(ActionData.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ActionData>() {
                    @Override
                    public void accept(ActionData actionData) {
                        onAction(actionData.getAction());
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        events.dispose();
        disMissProgressDialog();
        super.onDestroy();
    }

    /**
     * Only data frames carry a value to parse; other BleData posts are link events or plain action
     * strings.
     */
    private void onBleData(BleData bleData) {
        String action = bleData.getAction();
        if (BleManager.ACTION_DATA_AVAILABLE.equals(action)) {
            // A null or empty value is dropped before the SDK parser sees it.
            if (bleData.getValue() != null && bleData.getValue().length > 0) {
                SingleDealData.receiveUpdateValue(bleData.getValue(), this);
            }
        } else if (BleManager.ACTION_DESCRIPTOR_WRITE.equals(action)) {
            // A written descriptor means notifications on the watch are set up, and this is the
            // point treated as connected.
            onConnect();
        } else if (BleManager.ACTION_GATT_DISCONNECTED.equals(action)) {
            onDisconnect();
        } else {
            // Any other action, such as the OTA results, falls through to the same dispatch as
            // ActionData.
            onAction(action);
        }
    }

    private void onAction(String action) {
        // Switching on a null String throws a NullPointerException in Java, so a missing action is
        // dropped here.
        if (action == null) {
            return;
        }
        switch (action) {
            case ActionData.ChangeDevice:
                changeDevice();
                break;
            case ActionData.SyncGpsDataFinish:
                syncGpsDataFinished();
                break;
            case ActionData.FinishSignIn:
                finishSignIn();
                break;
            case ACTION_UPDATE_GOAL:
                changeGoal();
                break;
            case ACTION_DFU_LATER:
                dfuLater();
                break;
            case ACTION_OTA_START:
                startOta();
                break;
            case ACTION_OTA_SUCCESS:
                otaSuccess();
                break;
            case ACTION_OTA_FAILED:
                otaFailed();
                break;
            // Unknown actions are ignored.
            default:
                break;
        }
    }

    // ---- hooks ----

    @Override
    public void dataCallback(Map<String, String> map, SendCmdState state) {
    }

    /**
     * Both dataCallback overloads are called by SingleDealData.receiveUpdateValue with the parsed
     * result and the command it answers; they are empty here.
     */
    @Override
    public void dataCallback(DeviceBean bean, SendCmdState state) {
    }

    /**
     * The hooks below do nothing by default; a subclass overrides only the events it handles, and
     * the dispatch above calls them on the main thread.
     */
    protected void onConnect() {
    }

    protected void onDisconnect() {
    }

    protected void changeDevice() {
    }

    protected void changeGoal() {
    }

    protected void dfuLater() {
    }

    protected void startOta() {
    }

    protected void enterOta() {
    }

    protected void otaSuccess() {
    }

    protected void otaFailed() {
    }

    protected void syncGpsDataFinished() {
    }

    protected void finishSignIn() {
    }

    // ---- screens, toasts and dialogs ----

    protected void startActivity(Class aty) {
        // The launch helpers wrap the class in an explicit Intent; the overloads add one String or
        // int extra under the given name.
        startActivity(new Intent(this, aty));
    }

    protected void startActivity(Class aty, String name, String content) {
        Intent intent = new Intent(this, aty);
        intent.putExtra(name, content);
        startActivity(intent);
    }

    protected void startActivity(Class aty, String name, int content) {
        Intent intent = new Intent(this, aty);
        intent.putExtra(name, content);
        startActivity(intent);
    }

    protected void showToast(String message) {
        if (toast == null) {
            // The application context lets the reused toast outlive this activity.
            toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    /** Built once and reused; while it shows, a new message is ignored. */
    protected void showProgressDialog(String message) {
        if (progressDialog == null) {
            // Styled with the app's appprogressdialog theme and kept for reuse across calls.
            progressDialog = new ProgressDialog(this, R.style.appprogressdialog);
        }
        if (progressDialog.isShowing()) {
            return;
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    protected void disMissProgressDialog() {
        // Safe to call when no dialog was ever shown, which onDestroy relies on.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void disMissDialog(Dialog dialog) {
        // Accepts null or already hidden dialogs, so callers need not track whether they showed
        // it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** While set, the back key does not leave the screen. */
    protected void setHiddenBack(boolean hiddenBack) {
        this.hiddenBack = hiddenBack;
    }

    @Override
    public void onBackPressed() {
        // With hiddenBack set, the key press is swallowed entirely and no other action is taken.
        if (!hiddenBack) {
            super.onBackPressed();
        }
    }

    protected void showStatusBar() {
        // Clears the full-screen flag so the status bar shows again.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    protected void unSubscribe(Disposable disposable) {
        // Null or already disposed subscriptions are skipped, so onDestroy can call this without
        // knowing whether the subscription was made.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    // ---- the watch ----

    protected boolean isBleEnable() {
        // Delegates to BleManager, the single owner of the Bluetooth link.
        return BleManager.getInstance().isBleEnable();
    }

    protected boolean sendData(SendCmdState sendCmdState) {
        // Commands without a payload pass null, which picks the one-argument encoder.
        return sendData(sendCmdState, null);
    }

    /** Encodes and writes a command; false, with nothing sent, while no watch is connected. */
    protected boolean sendData(SendCmdState sendCmdState, SendData sendData) {
        if (!BleManager.getInstance().isConnected()) {
            return false;
        }
        // A null payload picks the one-argument encoder; otherwise the payload is encoded with the
        // command.
        writeData(sendData == null ? SingleDealData.sendData(sendCmdState)
                : SingleDealData.sendData(sendCmdState, sendData));
        return true;
    }

    protected void writeData(byte[] value) {
        BleManager.getInstance().writeValue(value);
    }

    /** Asks the watch for its sport records after the last one stored. */
    protected void getSportData(int id) {
        // When no path record is stored, null is passed in place of a last date.
        PathRecord lastRecord = PathRecordDaoManager.getLastPathRecord();
        writeData(SingleDealData.GetSportDataWithDate(id, lastRecord == null ? null : lastRecord.getMDate()));
    }

    protected boolean offerData(SendCmdState sendCmdState) {
        return offerData(sendCmdState, null);
    }

    /** As sendData, but the frame joins the queue that offerData() sends. */
    protected boolean offerData(SendCmdState sendCmdState, SendData sendData) {
        if (!BleManager.getInstance().isConnected()) {
            return false;
        }
        // The encoded frame is queued rather than written; nothing goes out until offerData() with
        // no arguments is called.
        offerData(sendData == null ? SingleDealData.sendData(sendCmdState)
                : SingleDealData.sendData(sendCmdState, sendData));
        return true;
    }

    protected void offerData(byte[] buffer) {
        // Adds a raw frame to BleManager's queue without writing it.
        BleManager.getInstance().offerValue(buffer);
    }

    protected void offerData() {
        // Writes what offerData calls have queued.
        BleManager.getInstance().writeValue();
    }

    /** Sets the watch's clock to the phone's. */
    protected void sendTime() {
        // Goes through sendData, so when no watch is connected the time is silently not sent.
        sendData(SendCmdState.SEND_DEVICE_Time, BleSendSingleton.phoneTime());
    }
}

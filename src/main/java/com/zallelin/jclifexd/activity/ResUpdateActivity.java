/*
 * Sends a binary resource file, read from a directory stored in preferences, to a connected BLE
 * device and shows the outcome. initByteValue cuts the file into 4096-byte packages. startUpdate
 * queues each package as frames no longer than maxLength, then an end frame, and writes them out.
 * Device replies arrive through RxBus, and resolveData uses them to move to the next package,
 * resend the current one, or show the final result. After the last package, endUpdateFile sends
 * the file length, MD5 and CRC. Package index, offsets and the completion flag are shared fields,
 * so startUpdate may only run after initByteValue has filled hashMap, sendData and crcCount.
 */
package com.zallelin.jclifexd.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.ble.BleManager;
import com.zallelin.jclifexd.model.BleData;
import com.zallelin.jclifexd.utils.ResolveData;
import com.zallelin.jclifexd.utils.RxBus;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;

public class ResUpdateActivity extends Activity {

    private static final String TAG = "ResUpdateActivity";
    private String address;
    private Disposable subscription;
    private ProgressDialog progressDialog;
    private byte[] binByte;

    /**
     * Both names are appended directly to the path stored under KEY_RES_FILEPATH_02, so that
     * stored path has to end with a separator for the files to be found.
     */
    private String md5FileName = "color565MD5.txt";
    private String binFileName = "color565.bin";


    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.progressbar_file)
    ProgressBar progressbarFile;

    /**
     * Every frame sent and every reply starts with one of these two bytes, and resolveData
     * switches on that first byte.
     */
    static final byte cmdSend = (byte) 0x91;
    static final byte cmdCheck = (byte) 0x90;
    byte[] sendData;
    /**
     * Index of the package being sent and key into hashMap; it is written into frame byte 1 as a
     * byte, so in frames it wraps after 255.
     */
    int packageCount;
    /**
     * Frame counter within the current package, written as frame byte 2 and reset to 0 once the
     * package's final frame is queued.
     */
    int Count;

    /**
     * True once the final frame of the current package is queued; startUpdate then returns at
     * once, so only a device reply can move the transfer on.
     */
    boolean isFinish;
    private HashMap<Integer, byte[]> hashMap;
    /**
     * Bytes of the current package queued so far; reset to 0 when its final frame is built.
     */
    int sendTotal;
    /**
     * Upper limit on a frame's length in bytes; when it is 0, startUpdate sends nothing.
     */
    int maxLength=MainActivity.phoneDataLength ;
    /**
     * CRC16 of the whole current package, recomputed whenever sendData changes and carried in its
     * final frame and end frame.
     */
    int crcCount;
    boolean isSendFinish;
    /**
     * Offset into binByte of the next byte to send, which also makes it the file-wide progress
     * count.
     */
    int sendTotalPackage;
    long startTime;

    List<Integer> list;
    String md5String;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_res_update);
        ButterKnife.bind(this);
        init();
    }

    /**
     * initByteValue must come first because it sets sendData and crcCount for package 0; if the
     * file can't be read, only the failure dialog is shown and nothing is subscribed or sent.
     */
    private void init() {
        initByteValue();
        if (binByte == null) {
            showUpdateStatus(getString(R.string.res_update_failed));
            return;
        }
        if (TextUtils.isEmpty(address))
            Log.i(TAG, "onCreate: address null ");
        // Events are observed on the main thread, the same thread init runs on, and resolveData
        // changes the shared transfer fields from there.
        subscription = RxBus.getInstance().toObservable(BleData.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BleData>() {
                    @Override
                    public void accept(BleData bleData) throws Exception {
                        String action = bleData.getAction();
                        if ("com.zallelin.jclifexd.onDescriptorWrite".equals(action)) {
                            dissMissDialog();
                        } else if ("com.zallelin.jclifexd.ACTION_GATT_DISCONNECTED".equals(action)) {
                            dissMissDialog();
                        } else if ("com.zallelin.jclifexd.ACTION_DATA_AVAILABLE".equals(action)) {
                            resolveData(bleData.getValue());
                        }
                    }
                });
        showProgressView(true);

        startUpdate();
    }

    /**
     * data[0] picks the reply type, data[1] its status and data[2] a detail code, so a reply needs
     * at least three bytes.
     */
    private void resolveData(byte[] data) {

        switch (data[0]) {
            case cmdCheck:
                // A valid reply sends the current package again from its start; one already sent
                // whole is taken back off the file offset first.
                if (data[1] == 1) {//有效命令
                    if (hashMap == null)
                        return;
                    sendData = hashMap.get(packageCount);
                    if (sendData == null)
                        return;
                    crcCount = ResolveData.CalcCRC16(sendData, sendData.length);
                    if (isFinish) {
                        isFinish = false;
                        sendTotalPackage -= sendData.length;
                    }
                    startUpdate();
                    startTime = System.currentTimeMillis();
                    showProgressView(true);
                    if (data[2] == 0) {
                        Log.i(TAG, "resolveData: 不需要升级");

                    } else if (data[2] == 2) {
                        Log.i(TAG, "resolveData: 需要先升级固件文件");
                    }
                } else if (data[1] == 2) {
                    // Final result reply: a data[2] of 0 shows failure and 1 shows success; any
                    // other value opens the dialog with an empty message.
                    Log.i(TAG, "resolveData: " + (System.currentTimeMillis() - startTime));
                    showProgressView(false);
                    String status = "";
                    long time = System.currentTimeMillis() - startTime;
                    if (data[2] == 0) {
                        status = getString(R.string.res_update_failed);
                    } else if (data[2] == 1) {
                        status = getString(R.string.res_update_successFul);
                    }
                    showUpdateStatus(status);
                } else if (data[1] == 3) {
                    Log.i(TAG, "resolveData: crc检测");

                } else if (data[1] == 16) {
                    Log.i(TAG, "resolveData: 超时");
                }
                break;
            case cmdSend:
                // Status 1 acknowledges the current package, so the index moves on; when hashMap
                // has no entry at the new index, endUpdateFile sends the closing command instead
                // of more data.
                if (data[1] == 0x01) {
                    isFinish = false;
                    packageCount++;
                    sendData = hashMap.get(packageCount);
                    updateProgress();
                    if (sendData == null) {
                        endUpdateFile();
                        return;
                    }
                    crcCount = ResolveData.CalcCRC16(sendData, sendData.length);
                    startUpdate();

                } else if (data[1] == 0x0) {
                    // Status 0 asks for the current package again, and its length is taken back
                    // off the offset so sending restarts at its first byte. For example, package 1
                    // fully queued leaves the offset at 8192, which becomes 4096.
                    Log.i(TAG, "resolveData: 重发" + packageCount);
                    isFinish = false;

                    sendData = hashMap.get(packageCount);
                    crcCount = ResolveData.CalcCRC16(sendData, sendData.length);
                    sendTotalPackage -= sendData.length;
                    startUpdate();
                }
                break;
        }

    }

    private void showUpdateStatus(String status) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.res_update)
                .setMessage(status)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .create()
                .show();
    }

    private void showProgressView(boolean show) {
        tvProgress.setVisibility(show ? View.VISIBLE : View.GONE);
        progressbarFile.setVisibility(show ? View.VISIBLE : View.GONE);
        progressbarFile.setIndeterminate(show);
    }

    /**
     * 界面更新进度管理
     */
    private void updateProgress() {
        // For example, 8192 bytes sent of a 20480-byte file gives 0.4, shown as "40%" with a
        // progress value of 40.
        float percent = (float) sendTotalPackage / binByte.length;
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMaximumFractionDigits(0);
        String percentstr = nf.format(percent);

        tvProgress.setText(percentstr);
        progressbarFile.setIndeterminate(false);
        progressbarFile.setProgress((int) (percent * 100));
    }

    /**
     * Each call builds and queues one frame of the current package and calls itself for the next,
     * until the package's final frame; then the end frame is queued and writeValue is called.
     */
    private void startUpdate() {

        if (maxLength==0||isFinish){return;}
        if (sendData == null) {
            endUpdateFile();
            return;
        }
        int infolength=sendData.length;
        // The early return leaves isFinish false at this point, so this starting value is always
        // maxLength - 5.
        int sendAble = isFinish ? maxLength - 7 : maxLength - 5;//数据包包含一部分crc校验
        isFinish = false;
        // The final frame needs two extra bytes for the package CRC. With maxLength 20 and a
        // 4096-byte package, frames carry 15 bytes until sendTotal reaches 4095, and the last
        // frame carries 1 byte in 8.
        if (sendTotal + maxLength - 7 >= infolength) {
            sendAble = infolength - sendTotal;
            sendTotal = 0;
            isFinish = true;
        } else {
            // Holding back one byte keeps data for the final frame. For example, 14 bytes left
            // with maxLength 20 gives 13 here, then a 1-byte final frame.
            sendAble = Math.min(sendAble, infolength - sendTotal - 1);
            sendTotal += sendAble;
        }
        // Caps the payload at the bytes left in the file, so the copy below never reads past
        // binByte.
        if (sendTotalPackage + sendAble >= binByte.length) {
            sendAble = binByte.length - sendTotalPackage;
            isSendFinish = true;
        }
        // Frame layout: command, package index and counter (3 bytes), then payload, then the
        // package CRC (2 bytes, final frame only), then the frame CRC (2 bytes).
        byte[] sendB = new byte[isFinish ? sendAble + 7 : sendAble + 5];
        sendB[0] = cmdSend;
        sendB[1] = (byte) packageCount;
        sendB[2] = (byte) (Count++);
        System.arraycopy(binByte, sendTotalPackage, sendB, 3, sendAble);

        if (isFinish) {
            sendB[sendB.length - 4] = (byte) ((crcCount) & 0xff);
            sendB[sendB.length - 3] = (byte) ((crcCount >> 8) & 0xff);
        }
        // The frame CRC covers every byte before it and is stored low byte first, like every CRC
        // in this class.
        int crc = ResolveData.CalcCRC16(sendB, sendB.length - 2);
        sendB[sendB.length - 2] = (byte) ((crc) & 0xff);
        sendB[sendB.length - 1] = (byte) (crc >> 8 & 0xff);
        sendTotalPackage += sendAble;
        BleManager.getInstance().offerValue(sendB);

        // Only the final frame resets the counter, queues the end frame behind it and calls
        // writeValue; other frames recurse to build the next one.
        if (isFinish) {
            Count = 0;
            BleManager.getInstance().offerValue(getEnd(packageCount, crcCount));
            BleManager.getInstance().writeValue();
        } else {
            startUpdate();
        }

    }

    /**
     * Builds a 7-byte frame with 0xff in the counter slot, the package CRC low byte first, and a
     * CRC over those first five bytes.
     */
    private byte[] getEnd(int packCount, int crcCount) {
        int sendAble = 7;
        byte[] sendB = new byte[sendAble];
        sendB[0] = cmdSend;
        sendB[1] = (byte) packCount;
        sendB[2] = (byte) 0xff;
        sendB[3] = (byte) ((crcCount) & 0xff);
        sendB[4] = (byte) ((crcCount >> 8) & 0xff);
        int crc = ResolveData.CalcCRC16(sendB, sendB.length - 2);
        sendB[sendB.length - 2] = (byte) ((crc) & 0xff);
        sendB[sendB.length - 1] = (byte) (crc >> 8 & 0xff);

        return sendB;
    }


    /**
     * progressDialog is only created by showConnectDialog, so it can still be null here.
     */
    private void dissMissDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Disposing the subscription stops replies from reaching resolveData after the activity is
     * gone, and any open BLE connection is dropped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unsubscribe();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (BleManager.getInstance().isConnected())
            BleManager.getInstance().disconnectDevice();
    }

    private void unsubscribe() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            Log.i(TAG, "unSubscribe: ");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns false without calling the superclass handler; all other keys go to
        // it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监控/拦截/屏蔽返回键

            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    //显示进度条
    private void showConnectDialog() {
        // A new dialog is made on every call, so isShowing is false and show always runs.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.connectting));
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }


    /**
     * Reads the whole file with one read into a buffer the size of the file and decodes it as
     * UTF-8. Any exception returns null, which endUpdateFile treats as failure.
     */
    private String loadFromSDFile(String name) {
        String result = null;
        try {

            File file = new File(name);
            byte[] buffer = new byte[(int) file.length()];

            FileInputStream in = new FileInputStream(file);
            in.read(buffer); //读取文件中的内容到buffer[]中
            in.close();

            result = new String(buffer, "UTF-8");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Copies the file in 1024-byte chunks into a byte stream. It returns null if the path is not a
     * regular file or an IOException occurs, and the finally block closes the stream on every
     * path.
     */
    private byte[] readFile(File file) {
        int len = 0;
        byte[] buff = null;
        if (file.isFile()) {
            FileInputStream fis = null;
            try {
                //实例化一个文件输入流
                fis = new FileInputStream(file);
                buff = new byte[1024];
                //实例化一个ByteArrayOutputStream
                ByteArrayOutputStream bos = new ByteArrayOutputStream();

                //将文件内容写入字节数组输出流
                while ((len = fis.read(buff)) != -1) {
                    bos.write(buff, 0, len);
                }
                // 返回读取的文件所生成的byte数组
                return bos.toByteArray();

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            System.out.println("文件不存在！");
        }
        return null;
    }

    /**
     * Splits the file into 4096-byte packages keyed 0, 1, 2… in hashMap, so a package's index is
     * also its offset divided by 4096.
     */
    private void initByteValue() {
        String respath = SharedPreferenceUtils.getSpString("KEY_RES_FILEPATH_02");
        binByte = readFile(new File(respath + binFileName));
        if (binByte == null)
            return;
        int packCount;
        // Ceiling division. For example, 10000 bytes gives 3 packages of 4096, 4096 and 1808
        // bytes.
        if (binByte.length % 4096 == 0) {
            packCount = binByte.length / 4096;
        } else {
            packCount = binByte.length / 4096 + 1;
        }
        hashMap = new HashMap<>();

        Log.i(TAG, "initByteValue: " + packCount);
        for (int i = 0; i < packCount; i++) {
            int start = i * 4096;
            int len = start + 4096 > binByte.length ? binByte.length - start : 4096;
            byte[] binByte1 = new byte[len];
            System.arraycopy(binByte, start, binByte1, 0, binByte1.length);
            hashMap.put(i, binByte1);
        }
        // packageCount starts at 0, so this selects the first package and its CRC before
        // startUpdate runs.
        sendData = hashMap.get(packageCount);
        crcCount = ResolveData.CalcCRC16(sendData, sendData.length);
        startTime = System.currentTimeMillis();
    }

    /**
     * Builds a 4-byte cmdCheck command with 0x70 and a CRC over those two bytes, and writes it
     * directly with writeValue rather than through the offerValue queue.
     */
    private void deleteFile() {
        byte[] delCmd = new byte[4];
        delCmd[0] = cmdCheck;
        delCmd[1] = 0x70;
        int crc = ResolveData.CalcCRC16(delCmd, 2);
        delCmd[2] = (byte) ((crc) & 0xff);
        delCmd[3] = (byte) (crc >> 8 & 0xff);
        BleManager.getInstance().writeValue(delCmd);
    }

    /**
     * Reads the bin file again from disk, together with the MD5 text beside it; if either is
     * missing, the progress view is hidden and failure is reported.
     */
    private void endUpdateFile() {
        String respath = SharedPreferenceUtils.getSpString("KEY_RES_FILEPATH_02");
        byte[] binByte = readFile(new File(respath + binFileName));
        String MD5String = loadFromSDFile(respath + md5FileName);
        if (MD5String == null || binByte == null) {
            showProgressView(false);
            showUpdateStatus(getString(R.string.res_update_failed));
            return;
        }
        MD5String = MD5String.trim();
        byte[] md5Byte = getMd5Byte(MD5String);
        int fileLen = binByte.length;
        int fileCrc = ResolveData.CalcCRC16(binByte, binByte.length);

        // 命令(2) + 文件长度(4) + MD5(16) + 文件CRC(2) + 命令CRC(2)
        byte[] endCmd = new byte[26];
        endCmd[0] = cmdCheck;
        endCmd[1] = 0x02;
        // File length, low byte first. For example, 10000 (0x2710) becomes 0x10, 0x27, 0, 0.
        endCmd[2] = (byte) (fileLen & 0xff);
        endCmd[3] = (byte) (fileLen >> 8 & 0xff);
        endCmd[4] = (byte) (fileLen >> 16 & 0xff);
        endCmd[5] = (byte) (fileLen >> 24 & 0xff);
        // A 32-character hex digest gives exactly the 16 bytes that fill positions 6 through 21.
        System.arraycopy(md5Byte, 0, endCmd, 6, md5Byte.length);
        endCmd[22] = (byte) (fileCrc & 0xff);
        endCmd[23] = (byte) (fileCrc >> 8 & 0xff);
        // The command CRC covers positions 0 to 23, including the file CRC just stored.
        int crc = ResolveData.CalcCRC16(endCmd, 24);
        endCmd[24] = (byte) (crc & 0xff);
        endCmd[25] = (byte) (crc >> 8 & 0xff);
        BleManager.getInstance().writeValue(endCmd);
    }

    /**
     * Turns each pair of hex characters into one byte, and an odd last character is dropped. For
     * example, "a1ff" gives 0xa1, 0xff.
     */
    private byte[] getMd5Byte(String MD5) {
        byte[] md5 = new byte[MD5.length() / 2];
        for (int i = 0; i < md5.length; i++) {
            md5[i] = getByte(MD5.substring(i * 2, i * 2 + 2));
        }
        return md5;
    }

    /**
     * Parses base 16 and keeps the low 8 bits, so "ff" gives 255, stored as byte -1. An empty
     * string gives 0, and non-hex text throws NumberFormatException.
     */
    private byte getByte(String stri) {
        if (TextUtils.isEmpty(stri))
            return 0;
        byte re;
        int temp;

        temp = Integer.parseInt(stri, 16);
        re = (byte) temp;
        return re;
    }


}

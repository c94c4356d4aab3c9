/*
 * Sends a resource file to a connected Bluetooth LE device in 4096-byte packages, then sends a
 * file check command. initByteValue loads the file from a stored path and slices it into packages.
 * startUpdate splits the current package into frames of at most maxLength bytes and queues them on
 * BleManager, followed by an end frame, then calls writeValue(). Device replies arrive through
 * RxBus in resolveData, which moves to the next package on an acknowledgement, resends the current
 * one on a rejection, and shows a result dialog when the 0x90 result reply comes. After the last
 * package, endUpdateFile sends the file length, MD5 and CRC16.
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

/**
 * 通过蓝牙发送资源文件升级
 */
public class ResUpdateDoubleByteActivity extends Activity {

    private static final String TAG = "ResUpdateDoubleByteActi";



    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.progressbar_file)
    ProgressBar progressbarFile;
    /**
     * 分包数据(每包4096字节)
     */
    private HashMap<Integer, byte[]> hashMap;
    private byte[] binByte;
    /**
     * 已发送数据在文件中的偏移量
     */
    int sendTotalPackage;
    /**
     * Offset inside the current package. It is reset to 0 when the final frame of a package is
     * built.
     */
    int sendTotal;

    //下载升级相关值

    /**
     * 当前包序号
     */
    int packageCount;
    /**
     * 当前包帧序号
     */
    int Count;
    /**
     * 包数据
     */
    byte[] sendData;

    private String address;
    /**
     * 是否发送完毕
     */
    boolean isSendFinish;

    //当前包数据的CRC16
    int crcCount;
    String md5String;
    /**
     * 是否最后一个帧并发数据
     */
    boolean isFinish;
    List<Integer> list;

    /**
     * Both command bytes are compared against byte 0 of incoming replies and written as byte 0 of
     * outgoing frames.
     */
    static final byte cmdSend = (byte) 0x91;
    static final byte cmdCheck = (byte) 0x90;

    private String md5FileName="color565MD5.txt";
    private String binFileName="color565.bin";


    public static final String KEY_RESFILE_PATH = "RESFILE_PATH";

    /**
     * Returning false without calling super skips the default back-key handling, so the back key
     * does not leave this screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //保存屏幕一直处于高亮状态
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_res_update);
        ButterKnife.bind(this);

        init();
    }

    private void init() {

        //加载升级文件数据并分包
        initByteValue();
        if (binByte == null) {
            showUpdateStatus(getString(R.string.res_update_failed));
            return;
        }

        if (TextUtils.isEmpty(address)) {
            Log.i(TAG, "onCreate: address null ");
        }

        showProgressView(true);

        // observeOn(mainThread) runs resolveData and every transfer field change on the main
        // thread, the same thread init runs on.
        subscription = RxBus.getInstance().toObservable(BleData.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BleData>() {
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
        // The subscription is set up before the first package is queued, so the reply handler
        // already exists when frames go out.
        startUpdate();
    }

    /**
     * Dispatch is on byte 0, the command, and byte 1, the status. Byte 2 is read only for some
     * statuses.
     */
    private void resolveData(byte[] data) {
        switch (data[0]) {
            case cmdSend:
                if (data[1] == 1) {
                    //接收应答帧
                    isFinish = false;
                    // On an acknowledgement, the package index advances. A null slice means every
                    // package has been accepted, so the file check command follows instead of more
                    // frames.
                    packageCount++;
                    sendData = hashMap.get(packageCount);
                    updateProgress();
                    if (sendData == null) {
                        endUpdateFile();
                        return;
                    }
                    crcCount = ResolveData.CalcCRC16(sendData, sendData.length);
                    startUpdate();
                } else if (data[1] == 0) {
                    //重发
                    Log.i(TAG, "resolveData: 重发" + packageCount);
                    isFinish = false;
                    sendData = hashMap.get(packageCount);
                    crcCount = ResolveData.CalcCRC16(sendData, sendData.length);
                    // Rewinds the file offset to the start of the package. This assumes all its
                    // frames were built, which also left sendTotal at 0.
                    sendTotalPackage = sendTotalPackage - sendData.length;
                    startUpdate();
                }


                break;
            case cmdCheck:
                if (data[1] == 1) {
                    if (hashMap == null) return;


                    sendData = hashMap.get(packageCount);
                    if (sendData == null) {
                        return;
                    }
                    crcCount = ResolveData.CalcCRC16(sendData, sendData.length);
                    // If the package's final frame had already been queued, the offset is rewound
                    // so the whole package is sent again from its first byte.
                    if (isFinish) {
                        isFinish = false;
                        sendTotalPackage = sendTotalPackage - sendData.length;
                    }
                    startUpdate();
                    startTime = System.currentTimeMillis();
                    showProgressView(true);

                    if (data[2] == 0x00) {
                        Log.i(TAG, "resolveData: 不需要升级");
                    } else if (data[2] == 0x02) {
                        Log.i(TAG, "resolveData: 需要先升级固件文件");

                    }
                } else if (data[1] == 2) {
                    // Status 2 carries the result in byte 2: 0x00 is failure and 0x01 is success.
                    // Any other value shows an empty message.
                    Log.i(TAG, "resolveData: " + (System.currentTimeMillis() - startTime));
                    //升级结果
                    showProgressView(false);
                    String status = "";
                    long time = System.currentTimeMillis() - startTime;
                    if (data[2] == 0x00) {
                        status = getString(R.string.res_update_failed);
                    } else if (data[2] == 0x01) {
                        status = getString(R.string.res_update_successFul);
                    }
                    showUpdateStatus(status);
                } else if (data[1] == 3) {
                    Log.i(TAG, "resolveData: crc检测");
                } else if (data[1] == 0x10) {
                    Log.i(TAG, "resolveData: 超时");
                }
        }
    }

    private void showUpdateStatus(String msg) {

                new AlertDialog.Builder(ResUpdateDoubleByteActivity.this).setTitle(R.string.res_update).setMessage(msg).setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ResUpdateDoubleByteActivity.this.finish();
                    }
                }).create().show();
    }

    long startTime;

    private Disposable subscription;
    private ProgressDialog progressDialog;

    private void showProgressView(boolean isShow) {

        // While shown, the bar is indeterminate until updateProgress gives it a real value.
        tvProgress.setVisibility(isShow ? View.VISIBLE : View.GONE);
        progressbarFile.setVisibility(isShow ? View.VISIBLE : View.GONE);

        progressbarFile.setIndeterminate(isShow);
    }

    private void updateProgress() {
        // For example, 8192 of 10000 bytes sent gives 0.8192. The text then shows "82%" and the
        // bar is set to 81, because the cast truncates.
        float ii = (float) sendTotalPackage / (float) binByte.length;

        NumberFormat percent = NumberFormat.getPercentInstance();
        percent.setMaximumFractionDigits(0);
        tvProgress.setText(percent.format(ii));
        progressbarFile.setIndeterminate(false);
        progressbarFile.setProgress((int) (ii * 100));
    }

    /**
     * 最大长度
     */
    int maxLength = 200;

    /**
     * 开始发送
     */
    private void startUpdate() {

        // A pending final frame blocks further frames until a reply clears isFinish. A maxLength
        // of 0 would leave no room for any data.
        if (maxLength == 0||isFinish) {
            return;
        }

        if (sendData == null) {

            endUpdateFile();
            return;
        }


        //当前包数据长度
        int lastDataLen = sendData.length;


        //帧格式:
        //1字节 业务类型
        //2字节 包序号
        //1字节 帧序号
        //2字节 包数据CRC16(仅最后一帧)
        //2字节 帧CRC16:从业务类型到发送数据的CRC16校验


        int currentSendPackValCount = 0;

        // Header and frame CRC take 6 bytes, and 8 when the package CRC is added. With maxLength
        // 200, a frame carries at most 194 data bytes, or 192 in a final frame.
        if (isFinish) {
            currentSendPackValCount = maxLength - 8;
        } else {
            currentSendPackValCount = maxLength - 6;
        }
        isFinish = false;
        //将单次数据长度判断是否大于总数据长度
        if ((sendTotal + currentSendPackValCount - 2) >= lastDataLen) {

            //计算最后一次数据长度
            currentSendPackValCount = lastDataLen - sendTotal;
            sendTotal = 0;
            isFinish = true;
        } else {
            // This leaves at least one byte for the final frame. For example, with 194 bytes left,
            // this frame takes 193 and the final frame takes 1.
            currentSendPackValCount = Math.min(currentSendPackValCount, lastDataLen - sendTotal - 1);
            sendTotal += currentSendPackValCount;
        }

        //加入总数据长度判断,达到文件长度时当做结束
        if ((sendTotalPackage + currentSendPackValCount) >= binByte.length) {

            currentSendPackValCount = binByte.length - sendTotalPackage;
            isSendFinish = true;
        }


        byte[] value = new byte[isFinish ? currentSendPackValCount + 8 : currentSendPackValCount + 6];

        //设置命令标识
        value[0] = cmdSend;
        //设置包序号 2字节 packageCount
        value[1] = (byte) (packageCount & 0xFF);
        value[2] = (byte) ((packageCount >> 8) & 0xFF);

        // The frame number restarts at 0 after each package's final frame and wraps as a byte.
        value[3] = (byte) (Count++);
        // Data is copied from the whole-file array at the file offset, not from sendData. This is
        // why sendTotalPackage must stay aligned with the package being sent.
        System.arraycopy(binByte, sendTotalPackage, value, 4, currentSendPackValCount);
        if (isFinish) {
            //结尾帧 包数据crc 2字节
            value[value.length - 4] = (byte) (crcCount & 0xFF);
            value[value.length - 3] = (byte) ((crcCount >> 8) & 0xFF);
        }
        //帧 crc
        int crc16 = ResolveData.CalcCRC16(value, value.length - 2);
        value[value.length - 2] = (byte) (crc16 & 0xFF);
        value[value.length - 1] = (byte) ((crc16 >> 8) & 0xFF);

        sendTotalPackage += currentSendPackValCount;

        BleManager.getInstance().offerValue(value);
        // Each non-final frame recurses once, about 22 calls for a full package. writeValue() is
        // called only after the final frame and the end frame are queued.
        if (!isFinish) {
            startUpdate();
        } else {
            Count=0;
            BleManager.getInstance().offerValue(getEnd(packageCount, crcCount));
            BleManager.getInstance().writeValue();
        }

    }

    /**
     * 要发送最后一组数据当作结束
     *
     * @param index 包序号
     * @param count 包数据CRC16
     * @return 结束帧
     */
    private byte[] getEnd(int index, int count) {
        // An 8-byte frame: command, package index, frame number 0xff, package CRC, then frame CRC.
        // Index 2, for example, gives 02 00 in bytes 1 and 2.
        byte[] value = new byte[8];
        //设置命令标识
        value[0] = cmdSend;
        //设置包序号 2字节 packageCount
        value[1] = (byte) (index & 0xFF);
        value[2] = (byte) ((index >> 8) & 0xFF);

        value[3] = (byte) 0xff;
        //包数据crc 2字节
        value[4] = (byte) (count & 0xFF);
        value[5] = (byte) ((count >> 8) & 0xFF);
        //帧 crc
        int crc16 = ResolveData.CalcCRC16(value, value.length - 2);
        value[value.length - 2] = (byte) (crc16 & 0xFF);
        value[value.length - 1] = (byte) ((crc16 >> 8) & 0xFF);

        return value;
    }

    /**
     * Dismisses only a dialog created by showConnectDialog that is still showing.
     */
    private void dissMissDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

    }

    @Override
    protected void onDestroy() {
        // Disposing the RxBus subscription stops replies from reaching this activity. The device
        // is disconnected if it is still connected.
        super.onDestroy();
        unsubscribe();
        //将保存屏幕一直处于高亮状态设置为不处于高亮状态
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (BleManager.getInstance().isConnected()) {
            BleManager.getInstance().disconnectDevice();
        }
    }

    private void unsubscribe() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            Log.i(TAG, "unSubscribe: ");
        }
    }

    private void showConnectDialog() {
        // A new dialog is created on each call, and the field keeps only the latest one for
        // dissMissDialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.connectting));
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    //读取txt文件
    private String loadFromSDFile(String path) {
        // This stays null if the file cannot be opened or read, and endUpdateFile treats null as
        // failure.
        String result = null;

        try {
            File f = new File(path);

            // Reads the whole file with a single read into a buffer sized to the file length, then
            // decodes it as UTF-8.
            int length = (int) f.length();
            byte[] buff = new byte[length];
            FileInputStream fis = new FileInputStream(f);
            fis.read(buff);
            fis.close();
            result = new String(buff, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    private byte[] readFile(File file) {
        // Returns null when the path is not a regular file or reading throws IOException.
        if (file.isFile()) {
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);
                byte[] buffer = new byte[1024];
                int len = -1;
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                while ((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }

                return outputStream.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        System.out.println("文件不存在！");
        return null;
    }

    String resFilePath;

    private void initByteValue() {
        // The stored path is joined directly to the file name, so it must end with a path
        // separator.
        resFilePath=SharedPreferenceUtils.getSpString("KEY_RES_FILEPATH_02");

        binByte = readFile(new File(resFilePath+binFileName));
        if (binByte == null) {
            return;
        }
        int packageNum = 0;
        // The package count rounds up. For example, 10000 bytes gives 2 full packages plus 1808
        // bytes, so 3 packages of 4096, 4096 and 1808.
        if ((binByte.length % 4096) == 0) {
            packageNum = binByte.length / 4096;

        } else {
            packageNum = (binByte.length / 4096) + 1;
        }
        hashMap = new HashMap<>();
        Log.i(TAG, "initByteValue: " + packageNum);
        for (int i = 0; i < packageNum; i++) {
            int currentPackLen = i * 4096;
            // Every slice is 4096 bytes except the last, which takes what remains.
            currentPackLen = (currentPackLen + 4096 > binByte.length) ? binByte.length - currentPackLen : 4096;
            byte[] aa = new byte[currentPackLen];
            System.arraycopy(binByte, (i * 4096), aa, 0, aa.length);
            hashMap.put(i, aa);
        }

        sendData = hashMap.get(packageCount);

        // The CRC of package 0 is sent in its final frame and in its end frame.
        crcCount = ResolveData.CalcCRC16(sendData, sendData.length);

        startTime = System.currentTimeMillis();
    }


    /**
     * 0x90命令
     */
    private void deleteFile() {
        //1字节 业务类型
        //1字节 类型 0x70
        //2字节 校验码
        byte[] value = new byte[4];
        // A 4-byte 0x90 frame with type 0x70. Its CRC covers the first two bytes and is written
        // directly with writeValue(value).
        value[0] = cmdCheck;
        value[1] = 0x70;
        int crc16 = ResolveData.CalcCRC16(value, 2);
        value[2] = (byte) (crc16 & 0xFF);
        value[3] = (byte) ((crc16 >> 8) & 0xFF);
        BleManager.getInstance().writeValue(value);
    }


    /**
     * 发送结束文件command指令0x90
     */
    private void endUpdateFile() {

        // The file is read again from disk, so its length and CRC describe the file as it is now.
        byte[] binBuffer = readFile(new File(resFilePath+binFileName));
        String md5Text = loadFromSDFile(resFilePath+md5FileName);
        if (md5Text == null) {
            showUpdateStatus(getString(R.string.res_update_failed));
            return;
        }
        String md5 = md5Text.trim();
        // The MD5 file is expected to hold 32 hex characters, giving the 16 bytes copied at offset
        // 6.
        byte[] md5Byte = getMd5Byte(md5);


        int fileLen = binBuffer.length;
        int crc = ResolveData.CalcCRC16(binBuffer, binBuffer.length);
        //1字节 业务类型
        //1字节 类型 0x02
        //4字节 文件长度
        //16字节 文件MD5
        //2字节 文件CRC16
        //2字节 校验码

        byte[] sendByte = new byte[26];
        sendByte[0] = cmdCheck;

        sendByte[1] = 2;

        // The file length is little-endian. For example, 10000 = 0x2710 gives 10 27 00 00.
        sendByte[2] = (byte) (fileLen & 0xFF);
        sendByte[3] = (byte) ((fileLen >> 8) & 0xFF);
        sendByte[4] = (byte) ((fileLen >> 16) & 0xFF);
        sendByte[5] = (byte) ((fileLen >> 24) & 0xFF);

        System.arraycopy(md5Byte, 0, sendByte, 6, md5Byte.length);


        // The whole-file CRC16 sits in bytes 22 and 23, right after the MD5.
        sendByte[22] = (byte) (crc & 0xFF);
        sendByte[23] = (byte) ((crc >> 8) & 0xFF);

        // The trailing check covers bytes 0 to 23.
        int check = ResolveData.CalcCRC16(sendByte, 24);
        sendByte[24] = (byte) (check & 0xFF);
        sendByte[25] = (byte) ((check >> 8) & 0xFF);
        BleManager.getInstance().writeValue(sendByte);
    }

    private byte[] getMd5Byte(String md5Str) {
        //十六进制字符串转字节数组
        byte[] bytes = new byte[md5Str.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            String subStr = md5Str.substring(i * 2, i * 2 + 2);
            bytes[i] = getByte(subStr);
        }
        return bytes;
    }

    private byte getByte(String md5Str) {
        if (TextUtils.isEmpty(md5Str)) {
            return 0x00;
        }

        // Integer.parseInt throws NumberFormatException if the pair is not hexadecimal.
        return (byte) Integer.parseInt(md5Str, 16);
    }


}

/*
 * Turns a picture file into a 240×204 RGB565 byte image and streams it to a Bluetooth LE device,
 * then closes with RESULT_OK once the device confirms. A background step decodes and scales the
 * file. initByteValue then cuts the bytes into 4096-byte packages, each with a CRC16, and sends a
 * header that lists those CRCs. Device replies arrive through the RxBus subscription and drive
 * resolveData: a 0x96 0x01 reply starts package 0, 0x97 replies ask for the next package or a
 * resend, and after the last package an end command goes out. The fields carry the transfer
 * position from one reply to the next.
 */
package com.zallelin.jclifexd.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.ble.BleManager;
import com.zallelin.jclifexd.model.BleData;
import com.zallelin.jclifexd.utils.ResolveData;
import com.zallelin.jclifexd.utils.RxBus;
import com.zallelin.jclifexd.utils.SchedulersTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;

public class SendPicActivity extends Activity {
    private static final String TAG = "SendPicActivity";
    @BindView(R.id.iv_send_pic)
    ImageView ivSendPic;
    @BindView(R.id.tv_sendPic_Progress)
    TextView tvSendPicProgress;
    private Disposable subscription;
    /**
     * Largest frame size in bytes, read from MainActivity when the activity is built; startData
     * keeps every frame, header and CRCs included, within it.
     */
    int maxLength = MainActivity.phoneDataLength;
    private byte[] binByte;
    int[] crcList;
    int crcCount;
    private Bitmap bitmap;
    /**
     * Package now being sent, taken from hashMap; it becomes null once packageCount passes the
     * last key, which is what triggers the end command.
     */
    byte[] sendData;
    /**
     * Key of the current package, starting at 0; its low byte is written into every data frame and
     * the end marker.
     */
    int packageCount;
    /**
     * Frame sequence number within a package, written as byte 2 of each data frame and reset to 0
     * after the package's end marker.
     */
    int Count;
    /**
     * Bytes of the current package already framed; reset to 0 when the package's last frame is
     * built.
     */
    int sendTotal;
    /**
     * Set once a package's last frame is queued; startData then does nothing until a 0x97 reply
     * clears it.
     */
    boolean isFinish;
    /**
     * Offset into binByte of the next byte to send; frames copy their payload from here, so a
     * resend has to rewind it by the package length.
     */
    int sendTotalPackage;

    public static final String KEY_PIC_PATH = "KEY_PIC_PATH";
    private String picString;
    /**
     * As signed bytes, -106 and -105 are 0x96 and 0x97, the first bytes of the check frames and
     * the data frames.
     */
    static final byte cmdCheck = -106;
    static final byte cmdSend = -105;
    /**
     * Packages keyed 0 to n-1; it stays null until initByteValue runs, and resolveData ignores
     * 0x97 replies until then.
     */
    private HashMap<Integer, byte[]> hashMap;
    List<Integer> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_send_pic);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        picString = getIntent().getStringExtra(KEY_PIC_PATH);
        // observeOn puts resolveData on the main thread, where it updates the progress TextView;
        // onDestroy disposes this subscription.
        subscription = RxBus.getInstance().toObservable(BleData.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BleData>() {
                    @Override
                    public void accept(BleData bleData) throws Exception {
                        String action = bleData.getAction();
                        if ("com.zallelin.jclifexd.onDescriptorWrite".equals(action)) {

                        } else if ("com.zallelin.jclifexd.ACTION_GATT_DISCONNECTED".equals(action)) {

                        } else if ("com.zallelin.jclifexd.ACTION_DATA_AVAILABLE".equals(action)) {
                            byte[] data = bleData.getValue();
                            resolveData(data);
                        }
                    }
                });
        Glide.with(this).load(R.drawable.send_pic).into(ivSendPic);
        // Bytes are built and the header is sent only after decoding finishes, in the observer's
        // onComplete.
        startSendPicData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Disposing here stops later BLE replies from driving a transfer on a destroyed activity.
        unSubscribe(subscription);
    }

    protected void unSubscribe(Disposable subscription) {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is not passed to the superclass, so pressing it does not close the screen
        // mid-transfer.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void resolveData(byte[] value) {
        // value[0] picks the reply family and value[1] the status; each reply must be long enough
        // for the indexes its branch reads.
        switch (value[0]) {
            case cmdCheck:
                if (value[1] == 0x01) {
                    // The device accepted the header from checkUpdateFile, so package 0, prepared
                    // in initByteValue, starts streaming.
                    startData();
                } else if (value[1] == 0x02) {
                    // The transfer has ended: the counters return to zero, and a third byte of
                    // 0x01 reports success back to the caller.
                    packageCount = 0;
                    sendTotal = 0;
                    Count = 0;
                    sendTotalPackage = 0;
                    if (value[2] == 0x00) {
                    } else if (value[2] == 0x01) {
                        setResult(RESULT_OK);
                        finish();
                    }

                } else if (value[1] == 0x03) {
                    Log.i(TAG, "resolveData: crc检测");

                } else if (value[1] == 0x10) {// 超时
                    Log.i(TAG, "resolveData: 超时");

                }
                break;
            case cmdSend:
                if (hashMap == null) {
                    return;
                }
            // 0x01 acknowledges the current package: move to the next key, refresh the percentage,
            // then stream that package or, past the last key, send the end command.
            if (value[1] == 0x01) {
                isFinish = false;
                packageCount++;
                sendData = hashMap.get(packageCount);
                updateProgress();
                if (sendData == null) {
                    endUpdateFile();
                    break;
                }
                crcCount = ResolveData.CalcCRC16(sendData, sendData.length);
                startData();
            } else if (value[1] == 0x00) {
                // 0x00 asks for the same package again; sendTotalPackage is rewound by its length
                // so the frames copy the same bytes.
                Log.i(TAG, "resolveData: 重发" + packageCount);
                isFinish = false;
                sendData = hashMap.get(packageCount);
                crcCount = ResolveData.CalcCRC16(sendData, sendData.length);
                sendTotalPackage -= sendData.length;
                startData();
            }
            break;
        default:
            break;
    }

}

    private void updateProgress() {
        // Share of binByte framed so far, shown as a whole percentage: after 12 full packages,
        // 49152 / 97920 ≈ 0.502 shows "50%".
        float percent = (float) sendTotalPackage / binByte.length;
        NumberFormat percentInstance = NumberFormat.getPercentInstance();
        percentInstance.setMaximumFractionDigits(0);
        tvSendPicProgress.setText(percentInstance.format(percent));

    }

    private void initByteValue(Bitmap bitmap) {
        // The outer loop runs over the 204 rows and the inner one over the 240 columns, so pixels
        // are stored row by row, two big-endian bytes each.
        int width = bitmap.getHeight();
        int height = bitmap.getWidth();
        // Sized for the 240×204 bitmap made in startSendPicData: 97920 bytes.
        binByte = new byte[240 * 204 * 2];
        int a = 0;
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                int color = bitmap.getPixel(j, i);
                int red = Color.red(color);
                int green = Color.green(color);
                int blue = Color.blue(color);
                short s = dataFromRGB((byte) red, (byte) green, (byte) blue);
                binByte[2 * a] = (byte) ((s >> 8) & 0xff);
                binByte[2 * a + 1] = (byte) (s & 0xff);
                a++;
            }
        }
        // Rounds the package count up: 97920 / 4096 = 23.9, so there are 24 packages.
        int packageSize = 4 * 1024;
        int unmber;
        if (binByte.length % packageSize == 0) {
            unmber = binByte.length / packageSize;
        } else {
            unmber = binByte.length / packageSize + 1;
        }

        crcList = new int[unmber];
        hashMap = new HashMap<>();
        Log.i(TAG, "initByteValue: " + unmber);
        for (int i = 0; i < unmber; i++) {
            int currentSize = packageSize;
            // The last package takes the remainder: for i = 23, 97920 - 94208 = 3712 bytes.
            if (i * packageSize + packageSize >= binByte.length) {
                currentSize = binByte.length - i * packageSize;
            }
            byte[] currentPackage = new byte[currentSize];
            System.arraycopy(binByte, i * packageSize, currentPackage, 0, currentSize);
            int i1 = ResolveData.CalcCRC16(currentPackage, currentSize);
            crcList[i] = i1;
            hashMap.put(i, currentPackage);
        }
        // Package 0 and its CRC are prepared before the header goes out, so the 0x96 0x01 reply
        // can start sending at once.
        sendData = hashMap.get(packageCount);
        crcCount = ResolveData.CalcCRC16(sendData, sendData.length);
        checkUpdateFile();

    }


    private void deleteFile() {
        // Four-byte 0x96 0x70 command with a CRC16 over its first two bytes, appended low byte
        // first.
        byte[] b = new byte[4];
        b[0] = (byte) 0x96;
        b[1] = (byte) 0x70;
        int i = ResolveData.CalcCRC16(b, 2);
        b[2] = (byte) (i & 0xff);
        b[3] = (byte) ((i >> 8) & 0xff);
        BleManager.getInstance().writeValue(b);
    }

    private void checkUpdateFile() {

        int binFileLength = binByte.length;
        int crcLength = crcList.length;
        int crcBinFile = ResolveData.CalcCRC16(binByte, binByte.length);
        // Header layout: 0x96 0x01, file length in 4 bytes, whole-file CRC, one CRC per package,
        // then a CRC over everything before it. Multi-byte values are little-endian. With 24
        // packages it is 58 bytes.
        int length = 10 + 2 * crcLength;
        byte[] b = new byte[length];
        b[0] = (byte) 0x96;
        b[1] = (byte) 0x01;
        b[2] = (byte) (binFileLength & 0xff);
        b[3] = (byte) ((binFileLength >> 8) & 0xff);
        b[4] = (byte) ((binFileLength >> 16) & 0xff);
        b[5] = (byte) ((binFileLength >> 24) & 0xff);
        b[6] = (byte) (crcBinFile & 0xff);
        b[7] = (byte) ((crcBinFile >> 8) & 0xff);

        for (int i = 0; i < crcList.length; i++) {
            b[8 + 2 * i] = (byte) (crcList[i] & 0xff);
            b[8 + 2 * i + 1] = (byte) ((crcList[i] >> 8) & 0xff);
        }
        int crc = ResolveData.CalcCRC16(b, length - 2);
        b[length - 2] = (byte) (crc & 0xff);
        b[length - 1] = (byte) ((crc >> 8) & 0xff);
        BleManager.getInstance().writeValue(b);

    }

    private void endUpdateFile() {
        int fileLength = binByte.length;
        int crcBinFile = ResolveData.CalcCRC16(binByte, binByte.length);
        // End command: 0x96 0x02, file length and file CRC laid out as in the header, then a frame
        // CRC; the device answers with a 0x96 0x02 reply.
        byte[] b = new byte[10];
        b[0] = (byte) 0x96;
        b[1] = (byte) 0x02;
        b[2] = (byte) (fileLength & 0xff);
        b[3] = (byte) ((fileLength >> 8) & 0xff);
        b[4] = (byte) ((fileLength >> 16) & 0xff);
        b[5] = (byte) ((fileLength >> 24) & 0xff);
        b[6] = (byte) (crcBinFile & 0xff);
        b[7] = (byte) ((crcBinFile >> 8) & 0xff);

        int crc = ResolveData.CalcCRC16(b, b.length - 2);
        b[b.length - 2] = (byte) (crc & 0xff);
        b[b.length - 1] = (byte) ((crc >> 8) & 0xff);
        BleManager.getInstance().writeValue(b);
    }


    private void startData() {
        // Nothing is sent before the image exists, with a zero frame size, or while a package's
        // last frame waits for its reply.
        if (binByte.length == 0 || maxLength == 0 || isFinish) {
            return;
        }
        if(sendData==null){
            endUpdateFile();
            return;
        }
        int length = sendData.length;

        int currentLength;

        // Five bytes of each frame go to overhead: command, package, sequence and frame CRC. The
        // last frame also carries the 2-byte package CRC.
        int maxLength = this.maxLength - 5;
        if (isFinish) {
            maxLength = this.maxLength - 7;
        }
        isFinish = false;
        // This takes the final-frame branch when at most maxLength - 2 bytes remain
        // (this.maxLength - 7). For a frame size of 100 and a 4096-byte package, 43 frames of 95
        // bytes reach 4085, and the final frame carries 11 bytes.
        if ((sendTotal + maxLength - 2) >= length) {
            currentLength = length - sendTotal;
            sendTotal = 0;
            isFinish = true;
        } else {
            // The "- 1" always leaves at least one byte for the final frame: with 94 bytes left
            // and a size of 100, this frame takes 93 and the final frame 1.
            currentLength = Math.min(maxLength, length - sendTotal - 1);
            sendTotal += currentLength;
        }
        // Keeps the copy from running past the end of binByte.
        if ((sendTotalPackage + currentLength) >= binByte.length) {
            currentLength = binByte.length - sendTotalPackage;
        }
        byte[] cmd = null;
        if (isFinish) {
            // Final frame: 0x97, package, sequence, payload, package CRC, frame CRC, each CRC
            // little-endian.
            cmd = new byte[currentLength + 7];
            cmd[0] = (byte) 0x97;
            cmd[1] = (byte) (packageCount & 0xff);
            cmd[2] = (byte) (Count++);
            System.arraycopy(binByte, sendTotalPackage, cmd, 3, currentLength);
            cmd[cmd.length - 4] = (byte) (crcCount & 0xff);
            cmd[cmd.length - 3] = (byte) ((crcCount >> 8) & 0xff);
            int crc = ResolveData.CalcCRC16(cmd, cmd.length - 2);
            cmd[cmd.length - 2] = (byte) (crc & 0xff);
            cmd[cmd.length - 1] = (byte) ((crc >> 8) & 0xff);
        } else {
            // Middle frame: 0x97, package, sequence, payload, frame CRC.
            cmd = new byte[currentLength + 5];
            cmd[0] = (byte) 0x97;
            cmd[1] = (byte) (packageCount & 0xff);
            cmd[2] = (byte) (Count++);
            System.arraycopy(binByte, sendTotalPackage, cmd, 3, currentLength);
            int crc = ResolveData.CalcCRC16(cmd, cmd.length - 2);
            cmd[cmd.length - 2] = (byte) (crc & 0xff);
            cmd[cmd.length - 1] = (byte) ((crc >> 8) & 0xff);
        }

        sendTotalPackage += currentLength;
        // Frames are only queued here; writeValue() after the end marker sends the queued package.
        BleManager.getInstance().offerValue(cmd);
        if (isFinish) {
            Count = 0;
            byte[] end = getEnd(packageCount, crcCount);
            BleManager.getInstance().offerValue(end);
            BleManager.getInstance().writeValue();
        } else {
            // Recurses once per frame until the final frame of the package is queued.
            startData();
        }


    }

    private byte[] getEnd(int package_Count, int crcCount) {
        // End marker of a package: 0x97, package, 0xFF in the sequence slot, package CRC, frame
        // CRC.
        byte[] end = new byte[7];
        end[0] = (byte) 0x97;
        end[1] = (byte) (package_Count & 0xff);
        end[2] = (byte) 0xFF;
        end[3] = (byte) (crcCount & 0xff);
        end[4] = (byte) ((crcCount >> 8) & 0xff);
        int crc = ResolveData.CalcCRC16(end, end.length - 2);
        end[end.length - 2] = (byte) (crc & 0xff);
        end[end.length - 1] = (byte) ((crc >> 8) & 0xff);
        return end;
    }

    /**
     * Decodes and scales the file inside the observable, then builds and announces the data in
     * onComplete. A missing file closes the screen without sending anything. A file that cannot be
     * decoded ends in onError, which logs and closes the screen.
     */
    private void startSendPicData() {
        final File picFile = new File(picString);
        if (!picFile.exists()) {
            finish();
            return;
        }
        try {
            Observable.create(new ObservableOnSubscribe<Object>() {
                @Override
                public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                    String picString = picFile.getAbsolutePath();
                    Bitmap picBitmap = BitmapFactory.decodeFile(picString);
                    // The 240×204 size must match the fixed length of binByte in initByteValue.
                    bitmap = Bitmap.createScaledBitmap(picBitmap, 240, 204, true);
                    emitter.onComplete();
                }
            }).compose(SchedulersTransformer.<Object>io2MainObservable())
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Object o) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            finish();
                        }

                        @Override
                        public void onComplete() {
                            initByteValue(bitmap);
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    // packs the colour as RGB565: rrrrrggg gggbbbbb
    private short dataFromRGB(byte r, byte g, byte b) {
        // For pure red (255, 0, 0): r2 = 0xF8, shifted up 8 gives 0xF800, and the green and blue
        // parts are 0, so the result is 0xF800. White gives 0xFFFF.
        short r2 = (short) (r & 0xF8);
        short g2 = (short) ((g & 0xFF) >> 5);
        short r1 = (short) ((r2 + g2) * 256);
        short g1 = (short) ((g << 3) & 0xE0);
        short b1 = (short) ((b & 0xFF) >> 3);
        return (short) (r1 + g1 + b1);
    }


}

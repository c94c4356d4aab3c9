/*
 * Sends an update file to a connected BLE device in checked chunks. The file is loaded from
 * ImageUtils.UPDATEPATH plus binFileName and split into 4096-byte groups, each with its own CRC16,
 * and a check frame announces the whole file. Device replies arrive through RxBus as BleData and
 * go to resolveData. That method starts sending once the check is accepted, moves to the next
 * group on each acknowledgement and re-sends the current group when asked. startData cuts a group
 * into frames of at most maxLength bytes, queues them on BleManager and flushes them with an
 * end-of-group frame. After the last group an end frame with the file's length and CRC is written,
 * and a success reply leads to a dialog that closes the screen.
 */
package com.zallelin.jclifexd.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.ble.BleManager;
import com.zallelin.jclifexd.model.BleData;
import com.zallelin.jclifexd.utils.ImageUtils;
import com.zallelin.jclifexd.utils.ResolveData;
import com.zallelin.jclifexd.utils.RxBus;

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
 * All transfer state lives in the fields below and is only touched on the main thread: onCreate
 * runs there, and RxBus events are observed on AndroidSchedulers.mainThread() before they reach
 * resolveData.
 */
public class GpsUpdateActivity extends Activity {
                private static final String TAG = "GpsUpdateActivity";
                @BindView(R.id.tv_progress)
                TextView tvProgress;
                @BindView(R.id.iv_fileupdate_bg)
                ImageView ivFileupdateBg;
                @BindView(R.id.iv_gps_update_an)
                ImageView ivGpsUpdateAn;
                @BindView(R.id.tv_gps_update_tips1)
                TextView tvGpsUpdateTips1;
                @BindView(R.id.iv_update_circle)
                ImageView ivUpdateCircle;
                /**
                 * Appended to ImageUtils.UPDATEPATH by both initByteValue and checkUpdateFile to
                 * locate the file to send.
                 */
                private String binFileName = "cep_pak.bin";//升级的文件
                /**
                 * Copied once when the activity is constructed, so later changes to
                 * MainActivity.phoneDataLength do not affect this transfer; every data frame
                 * startData builds is at most this many bytes.
                 */
                int maxLength = MainActivity.phoneDataLength;//数据包大小
                private String downloadUrl ="http://downloads.example/files/1755/gps/cep_pak.bin";//下载地址

                /**
                 * Whole file contents; sendTotalPackage is the read offset into it.
                 */
                private byte[] binByte;
                private Disposable subscription;
                /**
                 * Maps group index, starting at 0, to that group's bytes; stays null until
                 * initByteValue succeeds, and cmdSend replies are ignored until then.
                 */
                private HashMap<Integer,byte[]> hashMap;
                /**
                 * CRC16 of the group held in sendData; it goes into that group's last chunk and
                 * into its getEnd frame.
                 */
                int crcCount;
                /**
                 * Set once startData has built the current group's last chunk; further startData
                 * calls return at once until an acknowledge or resend reply clears it.
                 */
                boolean isFinish;
                /**
                 * First byte of device replies and outgoing frames: cmdCheck frames carry the file
                 * check and end handshake, cmdSend frames carry data; the literal 0x92 used
                 * elsewhere equals cmdCheck.
                 */
                static final byte cmdCheck=(byte)0x92;
                static final byte cmdSend=(byte)0x93;
                /**
                 * Index of the group being sent, used as the hashMap key and written as its low
                 * byte into every data and end frame.
                 */
                int packageCount;
                /**
                 * Chunk counter within the current group, written into byte 2 of each data frame
                 * and reset to 0 after the group's last chunk.
                 */
                int Count;
                /**
                 * Offset inside the current group where the next chunk starts; set back to 0 when
                 * the last chunk is built.
                 */
                int sendTotal;
                /**
                 * Offset into binByte of the next byte to send; it drives the progress text and is
                 * rewound on a resend.
                 */
                int sendTotalPackage;
                /**
                 * Set when a chunk reaches the end of binByte.
                 */
                boolean isSendFinish;
                byte[] sendData;
                /**
                 * Set by a cmdCheck reply with status 2 and result 1; checked when a
                 * descriptor-write event arrives.
                 */
                boolean isSuccessful;
                List<Integer> list;
                /**
                 * CRC16 of each group in order, copied into the check frame.
                 */
                int[] crcList;

                /**
                 * Wall-clock milliseconds taken just before the check frame is sent.
                 */
                long startTime ;

                @Override
                protected void onCreate(Bundle savedInstanceState) {
                                super.onCreate(savedInstanceState);
                                setContentView(R.layout.activity_gps_update);
                                // Keeps the display on during the transfer; onDestroy clears the
                                // flag.
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                // Binding must come before init, which starts animations on the
                                // bound views.
                                ButterKnife.bind(this);
                                Log.i(TAG, "onCreate: "+binFileName);
                                init();
                }

                private void init() {

                                // The resource is set first so the drawable can be cast to
                                // AnimationDrawable; ivUpdateCircle gets no resource here, so its
                                // layout drawable must already be an AnimationDrawable for that
                                // cast to succeed.
                                ivGpsUpdateAn.setImageResource(R.drawable.anim_gps_update);
                                ((AnimationDrawable)ivGpsUpdateAn.getDrawable()).start();
                                ((AnimationDrawable)ivUpdateCircle.getDrawable()).start();
                                // The subscription is made before initByteValue sends the check
                                // frame, so the device's reply to it is not missed.
                                subscription=RxBus.getInstance().toObservable(BleData.class)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<BleData>() {
                                                @Override
                                                public void accept(BleData bleData) throws Exception {
                                                                String action=bleData.getAction();
                                                                // A descriptor-write event only acts after a
                                                                // successful check reply has set isSuccessful; it
                                                                // then shows the localized success message.
                                                                if ("com.zallelin.jclifexd.onDescriptorWrite".equals(action)){
                                                                                if (isSuccessful){
                                                                                                String string = getString(R.string.Gps_Update);
                                                                                    showUpdateStatus(string);
                                                                                }
                                                                }else if ("com.zallelin.jclifexd.ACTION_GATT_DISCONNECTED".equals(action)){

                                                                }else if ("com.zallelin.jclifexd.ACTION_DATA_AVAILABLE".equals(action)){
                                                                                // Passes the raw reply bytes on for decoding.
                                                                                resolveData(bleData.getValue());

                                                                }
                                                }
                                        });
                                initByteValue();
                }

                /**
                 * Dispatches a device reply by its first byte and then by the status in value[1];
                 * other first bytes are ignored. Indexes are read without a length check, so a
                 * reply must hold at least 2 bytes, or 3 for cmdCheck status 2.
                 */
                private void resolveData(byte[] value) {
                                switch (value[0]){
                                                case cmdCheck:
                                                                // Status 1 to the check frame means the device
                                                                // accepted it, so sending begins with group 0, which
                                                                // initByteValue already placed in sendData.
                                                                if (value[1]==1){
                                                                                startData();
                                                                }else if (value[1] == 2){
                                                                                if (value[2]==0){//校验失败

                                                                                }else if (value[2]==1){
                                                                                                // Only recorded here; the dialog appears on the next
                                                                                                // descriptor-write event.
                                                                                                isSuccessful=true;
                                                                                }
                                                                }else if (value[1]==3){//crc校验没过
                                                                                // The CRC-failure and timeout statuses are only
                                                                                // logged; no resend or retry is triggered.
                                                                                Log.i(TAG, "resolveData: crc检测");

                                                                }else if (value[1]==0x10){//表示超时
                                                                                Log.i(TAG, "resolveData: 超时");

                                                                }
                                                                break;
                                                case cmdSend:
                                                                // Send replies that arrive before the groups are
                                                                // built are dropped.
                                                                if (hashMap==null)return;
                                                                if (value[1] == 1){
                                                                                isFinish=false;
                                                                                // Moves to the next group; with three groups, the
                                                                                // acknowledgement of group 2 makes packageCount 3,
                                                                                // hashMap returns null, and endUpdateFile closes the
                                                                                // transfer.
                                                                                packageCount++;
                                                                                sendData = hashMap.get(packageCount);
                                                                                // Progress is updated before the next group is sent,
                                                                                // so it counts only bytes of groups already
                                                                                // acknowledged.
                                                                                updateProgress();
                                                                                if (sendData==null){
                                                                                                endUpdateFile();
                                                                                }else{
                                                                                                // The new group's CRC must be ready before
                                                                                                // startData, because its last chunk and end frame
                                                                                                // carry it.
                                                                                                crcCount=ResolveData.CalcCRC16(sendData,sendData.length);
                                                                                                startData();
                                                                                }
                                                                }else if (value[1]==0){//表示重发
                                                                                // Status 0 asks for the current group again.
                                                                                Log.i(TAG, "resolveData: 重发"+packageCount);
                                                                                isFinish = false;
                                                                                sendData = hashMap.get(packageCount);
                                                                                if (sendData==null){
                                                                                                endUpdateFile();
                                                                                }else{
                                                                                                crcCount=ResolveData.CalcCRC16(sendData,sendData.length);
                                                                                                // Rewinds the file offset to the start of the group,
                                                                                                // so startData copies the same bytes again;
                                                                                                // sendTotal is already 0 because the last chunk
                                                                                                // reset it. Example: a 4096-byte group 1 fully sent
                                                                                                // leaves sendTotalPackage at 8192, which returns to
                                                                                                // 4096.
                                                                                                sendTotalPackage=sendTotalPackage-sendData.length;
                                                                                                startData();
                                                                                }
                                                                }
                                                                break;
                                }
                }
                /**
                 * The dialog cannot be cancelled, so only its confirm button, which finishes the
                 * activity, closes it.
                 */
                private void showUpdateStatus(String message) {
                                AlertDialog alertDialog = new AlertDialog.Builder(this)
                                        .setMessage(message)
                                        .setCancelable(false)
                                        .setPositiveButton(getString(R.string.Confirm), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                                finish();
                                                }
                                        })
                                        .create();
                                alertDialog.show();

                }
                /**
                 * Shows the share of binByte sent as a whole percent; for example, 8192 of 10000
                 * bytes gives 0.8192, which the percent format shows as 82%.
                 */
                private void updateProgress() {
                                //0.xx %
                                //产生一个NumberFormat对象
                                float index=(float)sendTotalPackage/binByte.length;
                                NumberFormat instance = NumberFormat.getPercentInstance();
                                //不保留小数
                                instance.setMaximumFractionDigits(0);
                                //最后格式化并输出
                                tvProgress.setText(instance.format(index));
                }
                /**
                 * Builds every chunk of the current group in one pass, calling itself after each
                 * non-final chunk and queuing each with offerValue; after the last chunk it queues
                 * the getEnd frame and calls writeValue. A chunk holds cmdSend, packageCount, the
                 * chunk counter, the payload, the group CRC (last chunk only), then a CRC16 of the
                 * frame, with each CRC low byte first.
                 */
                private void startData() {
                                if (binByte.length==0)return;
                                if (maxLength==0)return;
                                if (isFinish){
                                                return;
                                }
                                if(sendData==null){
                                                endUpdateFile();
                                                return;
                                }
                                int length = sendData.length;
                                int maxLengthMax=0;
                                // Room is maxLength-5 bytes, but only maxLength-7 once the rest of
                                // the group fits in maxLength-5, leaving two bytes for the group
                                // CRC. Example with maxLength 20 and a 40-byte group: two 15-byte
                                // chunks in 20-byte frames, then 10 remaining gives room 13, so
                                // the last chunk carries 10 bytes in a 17-byte frame.
                                if (length-sendTotal<=maxLength-5){
                                                maxLengthMax=maxLength-7;
                                }else{
                                                maxLengthMax=maxLength-5;
                                }
                                isFinish = false;
                // The last chunk takes exactly what remains; sendTotal is reset for the next
                // group.
                if (sendTotal+maxLengthMax>=length){
                    maxLengthMax=length-sendTotal;
                    sendTotal=0;
                    isFinish = true;
                }else{
                    sendTotal+=maxLengthMax;
                }
                                // Never reads past the end of the file.
                                if (sendTotalPackage+maxLengthMax>=binByte.length){
                                                maxLengthMax=binByte.length-sendTotalPackage;
                                                isSendFinish=true;
                                }

                                // The last chunk needs two extra bytes for the group CRC.
                                byte[] array = new byte[isFinish?maxLengthMax+7:maxLengthMax+5];
                array[0]=cmdSend;
                // Only the low byte of the group index and chunk counter fits in the frame.
                array[1]=(byte) packageCount;
                                array[2]=(byte)Count++;
                // The payload is copied from binByte at the file offset rather than from sendData;
                // the two match because groups are consecutive 4096-byte slices and
                // sendTotalPackage advances by each payload.
                System.arraycopy(binByte,sendTotalPackage,array,3,maxLengthMax);
                if (isFinish){
                                                // The group CRC sits just before the frame CRC, low
                                                // byte first.
                                                array[array.length-4]=(byte) (crcCount&0xff);
                                                array[array.length-3]=(byte) ((crcCount>>8)&0xff);
                               }
                                // The frame CRC covers every byte except its own two slots.
                                int crc16 = ResolveData.CalcCRC16(array, array.length - 2);
                                array[array.length-2]= (byte) (crc16&0xff);
                array[array.length-1]=(byte)((crc16>>8)&0xff);
                                sendTotalPackage+=maxLengthMax;
                // Only queued here; nothing goes out until writeValue is called after the last
                // chunk.
                BleManager.getInstance().offerValue(array);
                                if (isFinish){
                                                // The next group's chunks number from 0 again.
                                                Count=0;
                                                BleManager.getInstance().offerValue(getEnd(packageCount,crcCount));
                                                // Sends the queued chunks and end frame; the
                                                // device's acknowledge or resend reply comes back
                                                // through resolveData.
                                                BleManager.getInstance().writeValue();
                                }else{
                                                startData();
                                }
                }

                /**
                 * Builds the 7-byte end-of-group frame: cmdSend, the group index, 0xff where data
                 * frames hold the chunk counter, the group CRC, then a CRC16 over the first five
                 * bytes, each CRC low byte first.
                 */
                private byte[] getEnd(int packageCount,int crcCount){
                                byte[] array = new byte[2+5];
                                array[0]=cmdSend;
                                array[1]= (byte) packageCount;
                                array[2]= (byte) 0xff;
                                array[3]= (byte) (crcCount&0xff);
                                array[4]=(byte)((crcCount>>8)&0xff);
                                int CalcCRC16 = ResolveData.CalcCRC16(array, array.length - 2);
                                array[array.length-2]= (byte) (CalcCRC16&0xff);
                                array[array.length-1]=(byte)((CalcCRC16>>8)&0xff);
                                return array;
                }


                @Override
                protected void onDestroy() {
                                super.onDestroy();
                                // Disposing stops RxBus events from reaching resolveData and the
                                // views after the activity is gone.
                                unsubscribe();
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
                private void unsubscribe() {
                                // Disposing is skipped when there is no subscription or it is
                                // already disposed.
                                if (subscription!=null){
                                                if (!subscription.isDisposed()) {
                                                                subscription.dispose();
                                                                Log.i(TAG, "unSubscribe: ");
                                                }
                                }
                }
                /**
                 * 读取SDCard上的文件用文件的路径作为参数
                 */
                private String loadFromSDFile(String filePath) {
                                // The path is taken relative to the external storage root. The
                                // buffer is sized from file.length() and filled by one read call,
                                // then decoded as UTF-8. Any exception returns null.
                                filePath="/" +filePath;
                                String strDebugInfo;
                                try{
                                                File file = new File(Environment.getExternalStorageDirectory().getPath()+filePath);
                                                byte[] buffer = new byte[(int) file.length()];
                                                FileInputStream fs = new FileInputStream(file);
                                                fs.read(buffer);
                                                fs.close();
                                                strDebugInfo = new String(buffer, "UTF-8");
                                }catch (Exception e){
                                                e.printStackTrace();
                                                strDebugInfo = null;
                                }
                                return strDebugInfo;

                }

                /**
                 * 读取文件的全部内容
                 */
                private byte[] readFile(File updateFile) {
                                // Returns null when the path is not a regular file. Otherwise it
                                // reads in 1024-byte blocks into a growing buffer, so the size
                                // need not be known first. The stream closes through
                                // try-with-resources, and an IOException falls through to null.
                                if (updateFile.isFile()){
                                                try (FileInputStream inputStream = new FileInputStream(updateFile)) {
                                                                byte[] bytes = new byte[1024];
                                                                ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
                                                                int index = -1;
                                                                while ((index=inputStream.read(bytes))!=-1){
                                                                                arrayOutputStream.write(bytes,0,index);
                                                                }
                                                                return arrayOutputStream.toByteArray();

                                                } catch (IOException e) {
                                                                e.printStackTrace();
                                                }
                                }else{

                                                System.out.println("文件不存在！");
                                                return null;

                                }
                                return null;
                }
                /**
                 * Splits the file into 4096-byte groups with ceiling division; for example, 10000
                 * bytes give 10000/4096 = 2 with a remainder, so 3 groups of 4096, 4096 and 1808
                 * bytes.
                 */
                private void initByteValue() {
                                binByte = readFile(new File(ImageUtils.UPDATEPATH+binFileName));
                                if (binByte==null){
                                                // Without the file the activity closes and no frame
                                                // is sent.
                                                finish();
                                                return;
                                }
                                int length=binByte.length;
                                int  nGroupCount;
                                if (length%4096==0){
                                                nGroupCount=length /4096;
                                }else{
                                                nGroupCount=(length /4096)+1;
                                }
                                crcList=new int[nGroupCount];
                                byte[] subArray =null;
                                hashMap = new HashMap<>();
                                Log.i(TAG, "initByteValue: "+nGroupCount);
                                for (int i = 0; i < nGroupCount; i++) {//包序号从0开始
                                                int temp = 4096*i;
                                                int cnt=0;
                                                // Every group is 4096 bytes except possibly the
                                                // last; for an exact multiple such as 8192, the else
                                                // branch still yields 8192-4096 = 4096.
                                                if(temp+4096<length){
                                                                cnt= 4096;
                                                }else{
                                                                cnt =length -temp;
                                                }
                                                subArray = new byte[cnt];
                                                System.arraycopy(binByte, temp, subArray, 0, cnt);
                                                int crc16 = ResolveData.CalcCRC16(subArray, cnt);
                                                crcList[i]=crc16;
                                                // Keys match the values packageCount takes, starting
                                                // at 0.
                                                hashMap.put(i,subArray);
                                }

                                // packageCount is still 0 here, so this prepares the first group
                                // before the device is asked to accept the file.
                                sendData = hashMap.get(packageCount);
                                crcCount=ResolveData.CalcCRC16(sendData,sendData.length);
                                startTime=System.currentTimeMillis();
                                // The check frame goes out last; data starts only when the device
                                // replies with cmdCheck status 1.
                                checkUpdateFile();

                }

                /**
                 * Writes a 4-byte frame of cmdCheck, subcommand 0x70 and a CRC16 of those two
                 * bytes, low byte first, directly with writeValue.
                 */
                private void deleteFile() {
                                int i = 0;
                                byte[] array = new byte[4];
                                array[i++]=(byte)0x92;
                                array[i++]=(byte)0x70;
                                int CalcCRC16 = ResolveData.CalcCRC16(array, array.length - 2);
                                array[i++]= (byte) (CalcCRC16&0xff);
                                array[i++]=(byte)(CalcCRC16>>8&0xff);
                                BleManager.getInstance().writeValue(array);
                }

                /**
                 * Reads the file again and builds the 42-byte check frame: cmdCheck, subcommand
                 * 0x01, the file length in four bytes, the whole-file CRC16, then each group's
                 * CRC16, all low byte first.
                 */
                private void checkUpdateFile(){
                                binByte = readFile(new File(ImageUtils.UPDATEPATH+binFileName));
                                int i = 0;
                                int length=binByte.length;
                                int crc16 = ResolveData.CalcCRC16(binByte, binByte.length);
                                byte[] array = new byte[42];
                                array[i++]=(byte)0x92;
                                array[i++]=(byte)0x01;
                                array[i++]= (byte) (length&0xff);
                                array[i++]=(byte)((length>>8)&0xff);
                                array[i++]=(byte)((length>>16)&0xff);
                                array[i++]=(byte)((length>>24)&0xff);
                                array[i++]=(byte)(crc16&0xff);
                                array[i++]=(byte)((crc16>>8)&0xff);

                                // The 32 bytes between the 8-byte header and the trailing CRC hold
                                // up to 16 group CRCs; slots beyond crcList.length stay zero.
                                for (int j = 0; j < crcList.length; j++) {
                                                array[i++]=(byte) (crcList[j]&0xff);
                                                array[i++]=(byte) (crcList[j]>>8&0xff);
                                }
                                // The trailing CRC covers the first 40 bytes, including any zero
                                // slots.
                                int CalcCRC16 = ResolveData.CalcCRC16(array, array.length - 2);
                                array[array.length-2]= (byte) (CalcCRC16&0xff);
                                array[array.length-1]=(byte)(CalcCRC16>>8&0xff);
                                // Passed straight to writeValue(array) instead of being queued
                                // with offerValue as data chunks are.
                                BleManager.getInstance().writeValue(array);

                }

                /**
                 * Called once hashMap has no group at packageCount; sends cmdCheck subcommand 0x02
                 * with the file length and whole-file CRC, matching the check frame's header
                 * without the group CRCs.
                 */
                private void endUpdateFile(){
                                int i = 0;
                                int length=binByte.length;
                                int crc16 = ResolveData.CalcCRC16(binByte, binByte.length);
                                // Eight header bytes plus two for the frame CRC.
                                byte[] array = new byte[8+2];
                                array[i++]=(byte)0x92;
                                array[i++]=(byte)0x02;
                                array[i++]= (byte) (length&0xff);
                                array[i++]=(byte)((length>>8)&0xff);
                                array[i++]=(byte)((length>>16)&0xff);
                                array[i++]=(byte)((length>>24)&0xff);
                                array[i++]=(byte)(crc16&0xff);
                                array[i++]=(byte)((crc16>>8)&0xff);
                                int CalcCRC16 = ResolveData.CalcCRC16(array, array.length - 2);
                                array[i++]= (byte) (CalcCRC16&0xff);
                                array[i++]=(byte)(CalcCRC16>>8&0xff);
                                BleManager.getInstance().writeValue(array);

                }

                /**
                 * The back key returns false without calling super, so the default back handling
                 * that would close the activity is not triggered during the transfer.
                 */
                @Override
                public boolean onKeyDown(int keyCode, KeyEvent event) {
                                switch (keyCode) {
                                                case KeyEvent.KEYCODE_BACK:
                                                                return false;
                                                default:
                                                                break;
                                }
                                return super.onKeyDown(keyCode, event);
                }
}

/*
 * Lets the user pick a text style for a custom watch face and supply a picture taken with the
 * camera or chosen from the gallery. Tapping a grid cell other than 0 sends that style to the
 * device and previews its text drawable, while cell 0 opens the picture dialog. A permission grant
 * leads to the camera or gallery, then to a crop, and each step returns through onActivityResult.
 * The confirm button hands the saved picture file to SendPicActivity.
 */
package com.zallelin.jclifexd.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.adapter.WatchFaceStyleCustomAdapter;
import com.zallelin.jclifexd.utils.ImageUtils;
import com.zallelin.jclifexd.utils.PermissionsUtil;
import com.zallelin.jclifexd.utils.ScreenUtils;
import com.zallelin.jclifexd.view.HeadCircleView;

import java.io.File;
import java.util.Map;

/**
 * 功能：自定义表盘样式选择界面
 */

public class WatchStyleCustomActivity extends BaseActivity implements WatchFaceStyleCustomAdapter.onItemClickListener{
    private static final String TAG = "WatchStyleCustomActivit";
    /**
     * Request code for SendPicActivity; an OK result under it shows a success message on the
     * confirm button.
     */
    static final int Request_SendPic=2900;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.iv_confirm)
    Button ivConfirm;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.recyclerView_watchStyle)
    RecyclerView recyclerViewWatchStyle;
    @BindView(R.id.iv_icon_usersetting)
    ImageView ivIconUsersetting;
    @BindView(R.id.iv_icon_text)
    ImageView ivIconText;
    @BindView(R.id.tv_userDefined)
    TextView tvUserDefined;
    private WatchFaceStyleCustomAdapter watchFaceStyleAdapter;

    private AlertDialog iconDialog;
    private HeadCircleView circleView;
    /**
     * Destination of both crop calls in onActivityResult, refreshed from
     * ImageUtils.getWatchIconUri() in init and setHeadIcon.
     */
    private Uri iconUri;//裁剪的图标
    /**
     * Set just before the camera opens and read by the 5001 branch of onActivityResult.
     */
    private Uri caremaUri;//拍摄的图标


    /**
     * Values passed to requestCameraAndStoragePermissions to choose which picker opens once the
     * permissions are granted.
     */
    int PositionCamera=0;
    int PositionPicture=1;

    /**
     * Time of the last accepted confirm click; showSendPicDialog uses it to ignore repeats within
     * 3000 ms.
     */
    long clickTime=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_style_custom);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        writeData(SingleDealData.getDeviceInfo());
        iconUri=ImageUtils.getWatchIconUri();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerViewWatchStyle.setLayoutManager(gridLayoutManager);
        watchFaceStyleAdapter = new WatchFaceStyleCustomAdapter("");
        watchFaceStyleAdapter.setOnContactClickListener(this);
        recyclerViewWatchStyle.setAdapter(watchFaceStyleAdapter);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position) {
        // Cell n (n ≥ 1) is sent to the device as n and previews drawable watch_style_text(n-1),
        // e.g. cell 1 shows watch_style_text0.
        if(position!=0){
            writeData(SingleDealData.setWatchFaceCustomStyle(position));

            Resources resources=getResources();
            // getIdentifier finds the drawable by name at runtime and returns 0 when no resource
            // has that name.
            int resId=resources.getIdentifier("watch_style_text"+(position-1),"drawable",getPackageName());
            ivIconText.setImageResource(resId);

        }else {
            showChangeIconDialog();
        }
    }




    private void showChangeIconDialog() {
        // The dialog is built on the first call only and reused afterwards.
        if (iconDialog == null) {
            iconDialog = new AlertDialog.Builder(this, R.style.appalertdialog).setItems(R.array.change_icon,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Item index 1 takes the camera path, and every other item takes the
                            // gallery path.
                            if (which == 1) {
                                requestCameraAndStoragePermissions(PositionCamera);
                            } else {
                                requestCameraAndStoragePermissions(PositionPicture);
                            }
                        }
                    }).setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).create();
        }
        iconDialog.show();
        ScreenUtils.setDialogButtonTextColor(iconDialog);
    }



    private void requestCameraAndStoragePermissions(final int position) {
        // Both storage-write and camera permissions are requested for either path, and only the
        // granted callback starts a picker.
        PermissionsUtil.requestPermissions(this, new PermissionsUtil.PermissionListener() {
            @Override
            public void disallow(String permission) {

            }

            @Override
            public void NeverAskAgain() {


            }

            @Override
            public void granted(String permission) {
                if (position == PositionCamera) {
                    // A fresh file URI is created for the camera to write into and kept in
                    // caremaUri, because the 5001 branch crops that URI rather than reading the
                    // result intent.
                    caremaUri = ImageUtils.createImagePathUri(WatchStyleCustomActivity.this,"watch");
                    ImageUtils.openCameraImage(WatchStyleCustomActivity.this,caremaUri);
                } else if (position == PositionPicture) {
                    ImageUtils.openLocalImage(WatchStyleCustomActivity.this);
                }

            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE","android.permission.CAMERA");
    }


    /**相册回复、拍照回复、裁剪回复*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are dropped, so a cancelled step leaves the current icon
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;

        }
        switch (requestCode) {
            case 5001:
                // The crop is requested at twice the on-screen size of ivIconUsersetting, e.g. a
                // 150×150 px view gives a 300×300 crop, written to iconUri.
                ImageUtils.cropImage(this, ivIconUsersetting.getWidth()*2, ivIconUsersetting.getHeight()*2, caremaUri, iconUri);
                break;
            case 5002:
                // Here the crop source is the URI returned in the result intent rather than
                // caremaUri.
                ImageUtils.cropImage(this, ivIconUsersetting.getWidth()*2, ivIconUsersetting.getHeight()*2, data.getData(), iconUri);
                break;
            case 5003:
                setHeadIcon();
                break;

            case Request_SendPic:
                ScreenUtils.showSetSuccessFul(ivConfirm,getString(R.string.send_pic_success));
                break;
            default:
                break;
        }
    }
    /**
     * 设置头像显示
     */
    private void setHeadIcon() {
        iconUri=ImageUtils.getWatchIconUri();
        // If no bitmap can be read from the crop location, the default user_icon drawable is shown
        // instead.
        Bitmap bitmap = ImageUtils.findHeadBitmap(this,iconUri);
        circleView = new HeadCircleView(bitmap != null ? bitmap : BitmapFactory.decodeResource(getResources(),
                          R.drawable.user_icon));
        ivIconUsersetting.setImageDrawable(circleView);
    }

   private void showSendPicDialog(){

        // Positions below 1 mean no text style has been chosen, so sending stops here with a
        // message.
        if(watchFaceStyleAdapter.getSelectedPosition()<1){
            ScreenUtils.showSetSuccessFul(tvUserDefined,getString(R.string.watch_style_notselected));
            return;

        }

        long currentTime=System.currentTimeMillis();
        // Clicks within 3000 ms of the last accepted one are ignored, and clickTime only updates
        // once the selection check has passed.
        if(currentTime-clickTime<3000){
            return;
        }
        clickTime=currentTime;
       // The picture folder is created if it is absent, but the file named Watch inside it must
       // already exist, otherwise the user is asked to choose a picture first.
       File file = new File(ImageUtils.headPath);
       if (!file.exists()) {
           file.mkdirs();
       }
       File newFile = new File(file,"Watch");
       if(!newFile.exists()){
           ScreenUtils.showSetSuccessFul(ivConfirm,getString(R.string.select_pic_first));
           return;
       }
       Intent intent=new Intent(this,SendPicActivity.class);
       intent.putExtra("KEY_PIC_PATH",newFile.getAbsolutePath());
       // The outcome comes back to onActivityResult under Request_SendPic.
       startActivityForResult(intent,Request_SendPic);

   }

    @OnClick({R.id.iv_back, R.id.iv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_confirm:
               showSendPicDialog();
                break;
        }
    }

    @Override
    public void dataCallback(Map<String, String> datas, SendCmdState state) {
        super.dataCallback(datas, state);
        switch (state) {
            case GET_DEVICE_INFO:
                // A reported style above 64 previews drawable watchfaceStyle-65, e.g. 65 shows
                // watch_style_text0 and 67 shows watch_style_text2; the raw value is still passed
                // to the adapter as its selected position.
                int watchfaceStyle = Integer.valueOf(datas.get("KWatchFaceStyle"));
                watchFaceStyleAdapter.setSelectedPosition(watchfaceStyle);
                if(watchfaceStyle>64){
                    Resources resources=getResources();
                    int resId=resources.getIdentifier("watch_style_text"+(watchfaceStyle-65),"drawable",getPackageName());
                    ivIconText.setImageResource(resId);
                }
                break;
        }
    }
}

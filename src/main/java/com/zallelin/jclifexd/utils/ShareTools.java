/*
 * Wraps ShareSDK platforms to share an image or fetch a user's profile, and acts as its own
 * PlatformActionListener. Every result, whether from a share or a login, is forwarded to an
 * optional ShareListener. Share methods take the image either from ImageUtils.shotFilePath or from
 * ImageUtils.shootPath joined with the file name given to the constructor.
 */
package com.zallelin.jclifexd.utils;

import android.content.Context;
import android.util.Log;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

public class ShareTools implements PlatformActionListener {
    private static final String TAG = "ShareTools";
    private Context context;
    private String tempFilePath;
    private String qq = "QQ";

    /**
     * May stay null; each callback checks it before forwarding.
     */
    private ShareListener listener;

    public interface ShareListener{
        void ShareSuccess(String nicName, String headImage, String nametype, String openID);
        void ShareFailed();
        void shareCancel();
    }

    public void setShareListener(ShareListener listener){
        this.listener = listener;
    }

    public ShareTools(Context context, String path){
        this.context = context;
        this.tempFilePath = path;
    }

    public void FacebookShare(){
        Platform platform = ShareSDK.getPlatform(Facebook.NAME);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        // 2: image share
        shareParams.setShareType(2);
        shareParams.setImagePath(ImageUtils.shotFilePath);
        shareParams.setText("ACME HEARTRATE");

        platform.setPlatformActionListener(this);
        platform.share(shareParams);
    }

    public void facebookLogin(){

    }

    public void twitterLogin(){
    }

    /**
     * The image comes from shootPath plus the constructor's file name, not from shotFilePath.
     */
    public void WechartShare(String type){
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(2);

        shareParams.setText(type);

        shareParams.setTitle("分享");
        shareParams.setImagePath(ImageUtils.shootPath + tempFilePath);
        platform.share(shareParams);

    }

    public void SinaWeiboShare(String type){
        Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setText(type);
        shareParams.setImagePath(ImageUtils.shotFilePath);
        // Unlike the other share methods, this one sets a content type rather than a share type.
        shareParams.setContentType(2);
        platform.setPlatformActionListener(this);

        platform.share(shareParams);
    }

    /**
     * Shares the constructor's file under any platform name. Every platform except QQ also gets
     * fixed text.
     */
    public void Share(String platName){
        Platform platform = ShareSDK.getPlatform(platName);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        if (!platName.equals(QQ.NAME)){
            shareParams.setText("睡眠数据");
        }

        shareParams.setImagePath(ImageUtils.shootPath + tempFilePath);
        shareParams.setShareType(2);
        platform.setPlatformActionListener(this);
        platform.share(shareParams);
    }


    /**
     * Clears the stored account and disables SSO so that authorisation runs again, then
     * showUser(null) fetches the current user's profile into onComplete.
     */
    public void qqLogin(){
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.removeAccount(true);
        qq.setPlatformActionListener(this);
        qq.SSOSetting(false);
        qq.showUser(null);

    }

    public void sinaLogin(){
        Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
        sina.removeAccount(true);
        sina.SSOSetting(false);
        sina.setPlatformActionListener(this);
        sina.showUser(null);
    }

    public void wechatLogin(){
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.removeAccount(true);
        wechat.SSOSetting(false);
        wechat.setPlatformActionListener(this);
        wechat.showUser(null);
    }




    @Override
    public void onCancel(Platform platform, int i) {
        Log.i(TAG, "onCancel: ");
        if(listener!=null){
            listener.shareCancel();

        }

    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        PlatformDb db = platform.getDb();
        String userId = db.getUserId();
        String type = db.getPlatformNname();
        Log.i(TAG, "onComplete: "+db.getUserId());

        String headImage ;
        String name;
        // For QQ the avatar URL is read from the figureurl_qq_2 entry in the result map. Other
        // platforms use the stored user icon.
        if (db.getPlatformNname().equals("QQ")){
            headImage = hashMap.get("figureurl_qq_2").toString();
        }else {
            headImage = db.getUserIcon();
        }
        name = db.getUserName();

        if(listener!=null){
            listener.ShareSuccess(name,headImage,type,userId);
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Log.i(TAG, "onError: "+throwable.getMessage());
        if(listener!=null){
            listener.ShareFailed();
        }


    }
}

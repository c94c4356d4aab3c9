/*
 * Full-screen dialog offering share targets. onStart shows either a Chinese row or two other rows
 * depending on the device language. Each button click goes through onClick to a ShareTools call,
 * the system share flow via ScreenUtils, or an image upload, and the dialog then closes. Views are
 * inflated and bound by the ZallelinDialog constructor, so shareTools and path are only set after
 * binding.
 */
package com.zallelin.jclifexd.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.tencent.qq.QQ;

import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.model.NetResultData;
import com.zallelin.jclifexd.utils.ImageUtils;
import com.zallelin.jclifexd.utils.ScreenUtils;
import com.zallelin.jclifexd.utils.ShareTools;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ShareDialog extends ZallelinDialog {
    private static final String TAG = "ShareDialog";
    @BindView(R.id.ll_share_ch)
    LinearLayout llShareCh;
    @BindView(R.id.ll_share_eh1)
    LinearLayout llShareEh1;
    @BindView(R.id.ll_share_eh2)
    LinearLayout llShareEh2;
    private ShareTools shareTools;
    String path;

    public ShareDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * The sharing branches of onClick use shareTools and path, which only this constructor
     * assigns.
     */
    public ShareDialog(@NonNull Context context, @StyleRes int themeResId,String path) {
        super(context, themeResId);
        shareTools=new ShareTools(context,path);
        this.path=path;
    }

    protected ShareDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void setContentView() {
        // Called from the ZallelinDialog constructor before this class's constructor body runs, so
        // it must not rely on path or shareTools.
        setContentView(R.layout.dialog_share);
        init();
    }

    private void init() {
        // Sizes the window to the full screen width and height; the params are edited during
        // construction, before the dialog is shown.
        initWidth(ScreenUtils.getScreenWidth(getContext()));
        initHeight(ScreenUtils.getScreenHeight(getContext()));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reads the language code of the configuration locale: "zh" shows ll_share_ch and hides
        // both other rows, and any other code, such as "en", does the reverse. Running in onStart
        // reapplies this each time the dialog is shown.
        String language=getContext().getResources().getConfiguration().locale.getLanguage();
        llShareCh.setVisibility(language.equals("zh")?View.VISIBLE:View.GONE);
        llShareEh1.setVisibility(language.equals("zh")?View.GONE:View.VISIBLE);
        llShareEh2.setVisibility(language.equals("zh")?View.GONE:View.VISIBLE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @OnClick({R.id.bt_share_qq, R.id.bt_share_weibo, R.id.bt_share_wechat_ch, R.id.bt_share_more, R.id.bt_share_facebook_cicle, R.id.bt_share_twitter, R.id.bt_share_Instagram, R.id.bt_share_wechat, R.id.bt_share_whatsapp, R.id.bt_share_close})
    public void onClick(View view) {

        // Buttons whose case is empty still reach the dismiss() after the switch, so every click
        // closes the dialog; bt_share_more and bt_share_close call dismiss() before that as well.
        switch (view.getId()) {
            case R.id.bt_share_qq:
                shareTools.Share(QQ.NAME);
                break;
            case R.id.bt_share_weibo:
                break;
            case R.id.bt_share_wechat_ch:
                shareTools.WechartShare("ff");
                break;
            case R.id.bt_share_more:
                ScreenUtils.shareByPhone(getContext(),path);
                dismiss();
                break;
            case R.id.bt_share_facebook_cicle:
                shareTools.Share(Facebook.NAME);
                break;
            case R.id.bt_share_twitter:
                break;
            case R.id.bt_share_Instagram:
                shareLinkedIn();
                break;
            case R.id.bt_share_wechat:
                shareTools.WechartShare("ff");
                break;
            case R.id.bt_share_whatsapp:
                break;
            case R.id.bt_share_close:
                dismiss();
                break;

        }
        dismiss();
    }



    private void shareLinkedIn() {

        // path is appended directly to ImageUtils.shootPath, so it is a name relative to that
        // prefix rather than a full path.
        File file = new File(ImageUtils.shootPath + path);

        Map<String, RequestBody> maps=new HashMap<>();
        // The token part carries the current time in milliseconds as decimal text and appName is a
        // fixed string; both travel as form parts next to the image.
        RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), "" + System.currentTimeMillis());
        RequestBody appName = RequestBody.create(MediaType.parse("multipart/form-data"), "sleep");
        maps.put("token",token);
        maps.put("appName",appName);


        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The file goes under the multipart field name "img" with its own file name; OkHttp reads
        // the file when the request body is written, not at this point.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("img", file.getName(), fileBody);

        NetWorkUtil.getInstance().getZallelinApi().updateImage(filePart,maps)
                .map(new Function<NetResultData<String>, Object>() {
                    @Override
                    public Object apply(NetResultData<String> stringNetResultData) throws Exception {
                        int msgCode=stringNetResultData.getMsgCode();

                        Log.i(TAG, "apply: "+msgCode);
                        if(msgCode==1){
                            String data=stringNetResultData.getData();

                        }

                        return new Object();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        Log.i(TAG, "onNext: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: "+e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    private void startShare() {
           Observable.just("").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
               @Override
               public void onSubscribe(Disposable d) {

               }

               @Override
               public void onNext(String s) {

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

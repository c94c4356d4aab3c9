/*
 * Static helpers for screen metrics, unit conversion, fonts, dialog and snackbar styling, and
 * image sharing. The sharing path runs in a fixed order: a shareFile or shareMapFile overload
 * draws a view group or bitmap into one ARGB_8888 bitmap with a ShareBottomView strip at its foot,
 * saveShotPic writes that bitmap as JPEG under ImageUtils.shootPath through an Observable composed
 * with SchedulersTransformer, and only the onComplete callback opens either the system chooser
 * (shareByPhone) or SharePreviewActivity (toShare). The file name chosen at the start is the only
 * link between the saving step and the sharing step, so both must receive the same string.
 */
package com.zallelin.jclifexd.utils;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.activity.SharePreviewActivity;
import com.zallelin.jclifexd.view.ShareBottomView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

public class ScreenUtils {

    private static final String TAG ="ScreenUtils" ;


    /**
     * Shows a short white snackbar with the string resource text centred in black, with a 16 dp
     * side margin. The margin at density 3.0 is (int)(16 * 3.0 + 0.5) = 48 px.
     */
    public static void showSetSuccessFul(View view){
        Context context = view.getContext();
        Snackbar snackbar = Snackbar.make(view,context.getString(R.string.Successful),Snackbar.LENGTH_SHORT);
        View snackView = snackbar.getView();
        snackView.setBackgroundColor(Color.WHITE);

        // Fresh FrameLayout params keep the snackbar's own width and height but replace its
        // gravity, which centres the bar in its parent.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(snackView.getLayoutParams().width, snackView.getLayoutParams().height);
        layoutParams.gravity=Gravity.CENTER;
        int padding=dip2px(context,16);
        layoutParams.setMargins(padding,0,padding,0);
        snackView.setLayoutParams(layoutParams);
        TextView textView=snackView.findViewById(R.id.snackbar_text);
        textView.setTextAlignment(TextView.TEXT_ALIGNMENT_GRAVITY);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);

        snackbar.show();
    }

    /**
     * Same styling as the one-argument overload, but shows the caller's text instead of the string
     * resource.
     */
    public static void showSetSuccessFul(View view, String text){
        Context context = view.getContext();
        Snackbar snackbar = Snackbar.make(view,text,Snackbar.LENGTH_SHORT);
        View snackView = snackbar.getView();
        snackView.setBackgroundColor(Color.WHITE);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(snackView.getLayoutParams().width, snackView.getLayoutParams().height);
        layoutParams.gravity=Gravity.CENTER;
        int padding=dip2px(context,16);
        layoutParams.setMargins(padding,0,padding,0);
        snackView.setLayoutParams(layoutParams);
        TextView textView=snackView.findViewById(R.id.snackbar_text);
        textView.setTextAlignment(TextView.TEXT_ALIGNMENT_GRAVITY);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
        snackbar.show();
    }

    /**
     * Buttons exist only once the dialog has been shown, so a null check guards each one and a
     * missing button is skipped.
     */
    public static void setDialogButtonTextColor(AlertDialog dialog){
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if(positiveButton!=null){
            positiveButton.setTextColor(Color.BLACK);
        }
        Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if(negativeButton!=null){
            negativeButton.setTextColor(Color.BLACK);
        }
    }

    public static void setButtonTextColor(TimePickerDialog timePickerDialog){
        Button positiveButton = timePickerDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if(positiveButton!=null){
            positiveButton.setTextColor(Color.BLACK);
        }
        Button negativeButton = timePickerDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if(negativeButton!=null){
            negativeButton.setTextColor(Color.BLACK);
        }
    }

    /**
     * Reads the status_bar_height field of the internal dimension class by reflection to get a
     * resource id, then resolves it to pixels. Any failure along the way is printed and the method
     * returns 0.
     */
    public static int getStatusBarHeight(Context context)
    {
        int result = 0;
        try {
            // 获得状态栏高度
            @SuppressLint("PrivateApi")
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            return context.getResources().getDimensionPixelSize(x);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * hasNavigationBar is true when the config_showNavigationBar resource exists and its value is
     * true.
     */
    public static int getNavigationBarHeight(Context context){
        // getIdentifier returns 0 when the resource is absent, and the guard then treats the
        // device as having no navigation bar.
        int showNavigationBarId = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNavigationBar = showNavigationBarId != 0 && context.getResources().getBoolean(showNavigationBarId);
        int resourcesIdentifier;
        if (hasNavigationBar) {
            resourcesIdentifier = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            return context.getResources().getDimensionPixelSize(resourcesIdentifier);
        } else {
            return 0;
        }
    }



    /**
     * Below KitKat nothing is changed. Otherwise the view is shown and tinted, and its layout
     * height is set to the status bar height, which is 0 if the reflection lookup failed.
     */
    public static void setStatusBarColor(ViewGroup statusBarView,@ColorInt int statusColor){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarView.setVisibility(View.VISIBLE);
            statusBarView.setBackgroundColor(statusColor);
            ViewGroup.LayoutParams lp =statusBarView.getLayoutParams();
            lp.height = getStatusBarHeight(statusBarView.getContext());
        }
    }

    /**
     * Uses the default display's metrics, so the width depends on the current orientation.
     */
    public static int getScreenWidth(Context context){
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return  outMetrics.widthPixels;
    }

    public static int getScreenHeight(Context context){
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return  outMetrics.heightPixels;
    }

    /**
     * Writes the bitmap as JPEG at quality 100 to shootPath followed directly by fileName,
     * creating the folder first. shootPath must therefore end with a separator. The method returns
     * the absolute path, or an empty string if any step throws.
     */
    public static String saveShotPic(Bitmap bitmap,String fileName) {
        String absolutePath="";
        try {

            String shootPath = ImageUtils.shootPath;
            File folder=new File(shootPath);
            if(!folder.exists()){
                folder.mkdirs();
            }

            File file=new File(shootPath+fileName);
            if(!file.exists()){
                file.createNewFile();
            }

          // The finally block closes the stream even when compress throws; that exception then
          // reaches the outer catch.
          FileOutputStream fileOutputStream  = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG,100,fileOutputStream);
            } finally {
                fileOutputStream.close();
            }
           absolutePath = file.getAbsolutePath();

        } catch (Exception e) {
        }
        return absolutePath;
    }

    /**
     * Posting defers the scroll until after the pending layout pass, so the child's measured
     * height is known. The ScrollView must already hold a child at index 0.
     */
    public static void scrollDown(final ScrollView scrollView){
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0,scrollView.getChildAt(0).getMeasuredHeight());
            }
        });
    }

    /**
     * Truncates rather than rounds: 14 sp at scaledDensity 2.75 is 38.5, which becomes 38 px.
     */
    public static int sp2px(Context context, float value) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (value * scaledDensity);
    }

    /**
     * Adds 0.5 before truncating to round: 31 px at scaledDensity 2.0 is 15.5 + 0.5, which becomes
     * 16 sp.
     */
    public static int px2sp(Context context, float value) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (value / scaledDensity + 0.5F);
    }

    /**
     * Rounds half up: 16 dp at density 2.75 is 44 + 0.5, which becomes 44 px.
     */
    public static int dip2px(Context context, float value) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (value * density + 0.5F);
    }

    public static int px2dip(Context context, float value) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (value / density + 0.5F);
    }


    /**
     * 获取paint的字体的高度
     *
     * @param paint
     * @return
     */
    public static float getFontHeight(Paint paint) {
        // Ascent is negative and descent positive, so the difference is the full line height:
        // ascent -30 and descent 8 give 38.
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return fontMetrics.descent - fontMetrics.ascent;
    }

    public static void setTitleTypeface(TextView textView){
        Context context = textView.getContext();
        // Each call loads the typeface from assets again; nothing is cached.
        Typeface Roboto_Medium = Typeface.createFromAsset(context.getAssets(), "ROBOTO-MEDIUM.TTF");
        textView.setTypeface(Roboto_Medium);
    }

    public static void setBigTitleTypeface(TextView btn){
        Context context = btn.getContext();
        // Utils.IsRussian decides which of two asset fonts is loaded for the title.
        boolean isRussian = Utils.IsRussian(context);
        Typeface Brandon;
        if (!isRussian) {
            Brandon = Typeface.createFromAsset(context.getAssets(), "Brandon_bld.ttf");
        } else {
            Brandon = Typeface.createFromAsset(context.getAssets(), "SourceHanSansCN-Regular.ttf");
        }
        btn.setTypeface(Brandon);
    }

    public static void setTitleTypeface(Button btn){
        Context context = btn.getContext();
        Typeface Roboto_Medium = Typeface.createFromAsset(context.getAssets(), "ROBOTO-MEDIUM.TTF");
        btn.setTypeface(Roboto_Medium);
    }


    /**
     * Renders the layout with the share strip beneath it, saves the image under a
     * current-millisecond name, and then opens the system chooser.
     */
    public static void shareFile(final Context context, final ViewGroup layout) {
        final ShareBottomView shareBottomView = new ShareBottomView(context);
        final Bitmap bitmap = shareBottomView.getBitmap();
        // The bitmap's height is the strip height plus every direct child's height, for example
        // 120 + 300 + 500 = 920. The strip is then drawn at y = 920 - 120 = 800, right below the
        // children.
        int height = bitmap.getHeight();
        int width = layout.getWidth();
        for (int i = 0; i < layout.getChildCount(); i++) {
            height+=layout.getChildAt(i).getHeight();
        }

        final Bitmap wholeBitmap = Bitmap.createBitmap(width,height , Bitmap.Config.ARGB_8888);
        Canvas canvas1 = new Canvas(wholeBitmap);// 产生一个同样大小的画布
        // The background colour is painted first so that transparent areas of the layout do not
        // come out black in the JPEG.
        canvas1.drawColor(context.getResources().getColor(R.color.main_bg_color));
        layout.draw(canvas1);
        canvas1.drawBitmap(bitmap,0,height-bitmap.getHeight(),null);
        final String path = System.currentTimeMillis() + ".jpg";

        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                ScreenUtils.saveShotPic(wholeBitmap,path);
                // Only onComplete is emitted, so onNext never runs. Because saveShotPic catches
                // its own exceptions, onError is not reached by a failed write either.
                emitter.onComplete();
            }
        })
        .compose(SchedulersTransformer.applySchedulers())
        .subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {

            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError: "+e.getMessage());
            }

            @Override
            public void onComplete() {
                shareFile(context,path);
            }
        });

    }

    /**
     * Same composition as the two-argument overload, but the file is named after date and the
     * result opens SharePreviewActivity with empty pace extras instead of the chooser.
     */
    public static void shareFile(final Context context, final ViewGroup layout, final String date) {
        final ShareBottomView shareBottomView = new ShareBottomView(context);
        final Bitmap bitmap = shareBottomView.getBitmap();
        int height = bitmap.getHeight();
        int width = layout.getWidth();
        for (int i = 0; i < layout.getChildCount(); i++) {
            height+=layout.getChildAt(i).getHeight();
        }

        final Bitmap wholeBitmap = Bitmap.createBitmap(width,height , Bitmap.Config.ARGB_8888);
        Canvas canvas1 = new Canvas(wholeBitmap);// 产生一个同样大小的画布
        canvas1.drawColor(context.getResources().getColor(R.color.main_bg_color));
        layout.draw(canvas1);
        canvas1.drawBitmap(bitmap,0,height-bitmap.getHeight(),null);
        final String path = date + ".jpg";

        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                ScreenUtils.saveShotPic(wholeBitmap,path);
                emitter.onComplete();
            }
        })
                .compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: "+e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        toShare(context,path,date,"","");
                    }
                });

    }

    /**
     * Stacks the given bitmap above the share strip with no background fill. After the share
     * starts, both the strip and the caller's bitmap are recycled, so the caller must not use its
     * bitmap afterwards.
     */
    public static void shareFile(final Context context, Bitmap bitmap) {
        final String path = System.currentTimeMillis() + ".jpg";

        final ShareBottomView shareBottomView = new ShareBottomView(context);
        final Bitmap shareBitmap = shareBottomView.getBitmap();

        // The width comes from the source bitmap alone, so a strip wider than the source is
        // clipped.
        final Bitmap wholeBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight()+shareBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas1 = new Canvas(wholeBitmap);// 产生一个同样大小的画布
        canvas1.drawBitmap(bitmap,0,0,null);               //top
        canvas1.drawBitmap(shareBitmap,0,bitmap.getHeight(),null);


        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                ScreenUtils.saveShotPic(wholeBitmap,path);
                emitter.onComplete();
            }
        })
                .compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: "+e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        shareFile(context,path);
                        shareBitmap.recycle();
                        bitmap.recycle();
                    }
                });

    }

    /**
     * Shows a progress dialog, composes the layout, map and overlay bitmaps with the share strip,
     * saves the image, and then opens SharePreviewActivity with the pace values. The dialog is
     * dismissed in both the error and completion callbacks. On completion the strip, bitmap and
     * mapBitmap are recycled.
     */
    public static void shareMapFile(final Context context, final Bitmap mapBitmap, final Bitmap bitmap, final ViewGroup layout, final String date, final String fastPace, final String lastPace) {
        final ProgressDialog progressDialog=new ProgressDialog(context,R.style.appprogressdialog);
        progressDialog.setMessage(context.getString(R.string.wait));
        progressDialog.show();

        final ShareBottomView shareBottomView = new ShareBottomView(context);
        final Bitmap bitmapShare = shareBottomView.getBitmap();
        int height = bitmapShare.getHeight();

        final int width = layout.getWidth();
        for (int i = 0; i < layout.getChildCount(); i++) {
            height+=layout.getChildAt(i).getHeight();
        }

        final Bitmap wholeBitmap = Bitmap.createBitmap(width,height , Bitmap.Config.ARGB_8888);
        Canvas canvas1 = new Canvas(wholeBitmap);// 产生一个同样大小的画布
        canvas1.drawColor(Color.WHITE);
        layout.draw(canvas1);

        // dip2px of 0 is (int)0.5 = 0, so both the map and the overlay are drawn at the top edge,
        // over the layout, with the overlay drawn last on top of the map.
        int a = dip2px(context, 0);
        canvas1.drawBitmap(mapBitmap,0,a,null);

        canvas1.drawBitmap(bitmap,0,a,null);

        canvas1.drawBitmap(bitmapShare,0,height-bitmapShare.getHeight(),null);

        // String concatenation appends the digit, so a date of "run" gives "run1.jpg".
        final String path = date + 1+".jpg";

        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                ScreenUtils.saveShotPic(wholeBitmap,path);
                emitter.onComplete();
            }
        })
                .compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: "+e.getMessage());
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        toShare(context,path,date,fastPace,lastPace);
                        bitmapShare.recycle();

                        bitmap.recycle();
                        mapBitmap.recycle();
                        progressDialog.dismiss();
                    }
                });

    }


    /**
     * Receives only the file name; shareByPhone rebuilds the full path with ImageUtils.shootPath.
     */
    private static void shareFile(Context context, String fileName) {
        shareByPhone(context,fileName);
    }

    /**
     * path is the bare file name passed to saveShotPic. The extra keys must match the ones
     * SharePreviewActivity reads.
     */
    private static void toShare(Context context,String path,String date,String fastPace,String lastPace) {
        Intent intent = new Intent(context, SharePreviewActivity.class);
        intent.putExtra("sharePicture_Path",path);
        intent.putExtra("share_FastPace",fastPace);
        intent.putExtra("share_lowstPace",lastPace);
        intent.putExtra("DATE",date);
        context.startActivity(intent);
    }

    public static void shareByPhone(Context context , String fileName) {

        Uri imageUri ;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(context.getApplicationContext(),
                    context.getString(R.string.fileprovider), new File(ImageUtils.shootPath + fileName));
        } else {
            imageUri = Uri.fromFile(new File(ImageUtils.shootPath + fileName));
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        intent.setType("image/*");
        context.startActivity(Intent.createChooser(intent, "分享到"));
    }


    /**
     * Enlarges only the first occurrence of time within date: for "08:30 AM" and "AM" the span
     * covers 6 to 8. If time is absent, indexOf gives -1, and setSpan throws
     * IndexOutOfBoundsException.
     */
    public static Spannable getSpannable(String date,String time,int size){
        int startPos = date.indexOf(time);
        int endPos = startPos + time.length();
        SpannableString spannableString = new SpannableString(date);
        setSizeSpannable(spannableString,startPos,endPos,size);
        return spannableString;
    }

    public static void setSizeSpannable(Spannable spannableString, int startPos,int endPos,int size){
        // The second argument true means size is read as dip, not pixels.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size, true);
        spannableString.setSpan(sizeSpan,startPos,endPos, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

}

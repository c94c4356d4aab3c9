/*
 * Builds the top strip of a share image off screen: it inflates a layout holding the share time,
 * the current user's name and a round avatar, sizes it to the screen width, and renders it to a
 * bitmap in getBitmap(). The inflated layout is never attached to this LinearLayout, so the
 * constructor sizes it by hand before anything can draw it.
 */
package com.zallelin.jclifexd.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.daoManager.UserInfoDaoManager;
import com.zallelin.jclifexd.model.UserInfo;
import com.zallelin.jclifexd.utils.DateUtil;
import com.zallelin.jclifexd.utils.ImageUtils;
import com.zallelin.jclifexd.utils.ScreenUtils;

/**
 * 分享gps数据 顶部
 */
public class ShareGpsView extends LinearLayout {
    private static final String TAG = "ShareBottomView";
    Context context;
    String dataTime;
    TextView tvShareTime;
    TextView tvShareUserId;
    private ImageView ivShareUserIcon;
    View constraintLayout;
            String appName;
    public ShareGpsView(Context context,String dataTime) {
        super(context);
        this.appName=context.getString(R.string.app_name);
        this.dataTime=dataTime;
        init(context);
    }



    private void init(Context context) {
        // attachToRoot is false, so the inflated view is not a child here and gets no layout pass
        // except the one in layoutView.
        constraintLayout = LayoutInflater.from(context).inflate(R.layout.layout_share_top, this, false);
        // Assigned before layoutView, which reads this.context for the screen width and the 50 dp
        // height.
        this.context = context;
        layoutView(constraintLayout);
         tvShareTime = constraintLayout.findViewById(R.id.tv_share_time);
         tvShareUserId = constraintLayout.findViewById(R.id.tv_share_userId);
         ivShareUserIcon = constraintLayout.findViewById(R.id.iv_share_userIcon);


        tvShareTime.setText( DateUtil.getShareShowDate(context,dataTime));

        // If no stored user matches the current id, the name and icon keep whatever the layout
        // defines.
        UserInfo userByUid= UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
        if(userByUid!=null){

            String name=userByUid.getName();

            if(!TextUtils.isEmpty(name)){
             tvShareUserId.setText(name) ;
            }
            Bitmap headBitmap = ImageUtils.findHeadBitmap(context, ImageUtils.getIconUri(context, userByUid.getUserId()));
            // Falls back to the bundled share_icon when no avatar bitmap is found for the user id.
            if(headBitmap==null){
                headBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_icon);
            }
            HeadCircleView headDrawable = new HeadCircleView(headBitmap);
            ivShareUserIcon.setImageDrawable(headDrawable);

        }
    }



    private void layoutView(View v) {
        //确定大小
        int width= ScreenUtils.getScreenWidth(context);
        v.layout(0, 0, width, ScreenUtils.dip2px(context,50));
        // Width is forced to the screen width; height may grow up to (1 << 29) - 1, which fits
        // within MeasureSpec's size bits, so the layout takes as much height as its content asks
        // for.
        int w = MeasureSpec.makeMeasureSpec(width,
                MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec((1 << 29) - 1,
                MeasureSpec.AT_MOST);
        v.measure(w, h);
        // This second layout replaces the provisional 50 dp bounds with the measured size, which
        // getBitmap() uses for the bitmap dimensions.
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /**
     * Relies on the measured layout from construction; a zero width or height would make
     * Bitmap.createBitmap throw.
     */
    public Bitmap getBitmap() {
        //创建bitmap
        Bitmap screenshot = Bitmap.createBitmap(constraintLayout.getWidth(), constraintLayout.getHeight(), Bitmap.Config.ARGB_8888);//必须是 ARGB_8888 才能保留alpha
        Canvas canvas = new Canvas(screenshot);
        constraintLayout.draw(canvas);//将view的内容填充进canvas，通过创建bitmap设置最终填充进View  draw方法注意保持测量的屏幕一致，测量与创建canvas保持一致很重要

        return screenshot;
    }


}

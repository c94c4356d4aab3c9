/*
 * Shows one activity record passed in the launching Intent under the key "Createddata". onCreate
 * fills the header image, the join count, the dates, the place and the text, then sets the bottom
 * button's label and colour from the record's availability, its state and whether the current user
 * is its creator. Clicks go through onViewClicked, which walks the same branch order to choose
 * between a toast and the join dialog in JoinActivities. Confirming that dialog sends a join
 * request on an IO thread and handles the reply on the main thread. The animation and the join
 * subscription are kept in fields so that onDestroy can cancel and dispose them.
 */
package com.zallelin.jclifexd.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.model.Activitvtiesmsg;
import com.zallelin.jclifexd.model.Createddata;
import com.zallelin.jclifexd.utils.DateUtil;
import com.zallelin.jclifexd.utils.GlideCircleTransformWithBorder;
import com.zallelin.jclifexd.utils.RxBus;
import com.zallelin.jclifexd.utils.ScreenUtils;
import com.zallelin.jclifexd.utils.StatusBarUtil;
import com.zallelin.jclifexd.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class DetailsActivity extends BaseActivity {
    @BindView(R.id.details_img)
    ImageView details_img;
    @BindView(R.id.canjia_count)
    TextView canjia_count;
    @BindView(R.id.activity_name)
    TextView activity_name;
    @BindView(R.id.details_timevalue)
    TextView details_timevalue;
    @BindView(R.id.details_locationvalue)
    TextView details_locationvalue;
    @BindView(R.id.activity_createdname)
    TextView activity_createdname;
    @BindView(R.id.commoit_bouttom)
    Button commoit_bouttom;
    /**
     * Kept so that onDestroy can cancel it; it stays null when no record arrives in the Intent.
     */
    Animation  detailsAnimation;
    @BindView(R.id.share_RT)
    RelativeLayout share_RT;
    @BindView(R.id.activity_detailsvalue)
    TextView activity_detailsvalue;
    /**
     * The record read from the Intent; it stays null when the Intent carries no "Createddata"
     * extra.
     */
    Createddata createddata;
    /**
     * Holds the subscription of the most recent join request so that onDestroy can dispose it.
     */
    Disposable joinDisposable;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);

        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        // Must follow setContentView, because the bound views are looked up in the content that
        // call has just set; every @BindView field used below depends on it.
        ButterKnife.bind(this);
        // Without the extra nothing is filled in, and the views keep their layout defaults.
        if ( getIntent().getSerializableExtra("Createddata")!=null){
             createddata= (Createddata) getIntent().getSerializableExtra("Createddata");
             // The image gets a round transform with a border of width 2. If loading fails, the
             // rank_top drawable is shown, and DATA caching keeps the source bytes on disk.
             Glide.with(this).load(createddata.getImgUrl()).apply(new RequestOptions().error(getResources().getDrawable(R.drawable.rank_top)).
                     diskCacheStrategy(DiskCacheStrategy.DATA)
                     .transform(new  GlideCircleTransformWithBorder(this, 2, Color.parseColor("#ff1ad8e4")))
                     ).into(details_img);
              detailsAnimation= AnimationUtils.loadAnimation(this,R.anim.translucent_scale_toself);
              // With the anticipate interpolator the animation pulls back a little before it moves
              // forward.
              detailsAnimation.setInterpolator(new AnticipateInterpolator());
              details_img.startAnimation(detailsAnimation);
            // The number and the label are joined with no separator, so a count of 12 is shown as
            // 12 followed directly by the participated text.
            canjia_count.setText(createddata.getJoinNumber()+getResources().getString(R.string.participated));
            activity_name.setText(createddata.getTitle());
            // Type "act" picks the creator label and any other type picks create_team. equals is
            // called on getType(), so a null type would throw.
            String title =createddata.getType().equals("act")?getResources().getString(R.string.creator):getResources().getString(R.string.create_team);
            activity_createdname.setText(title+createddata.getCreaterName());
            // Start and end are each formatted by DateUtil.gettime and joined by a hyphen.
            details_timevalue.setText(DateUtil.gettime(this, createddata.getStart())+"-"+DateUtil.gettime(this, createddata.getEnd()));
            details_locationvalue.setText(createddata.getAddress());
            activity_detailsvalue.setText(createddata.getDetail());
            // Availability 3 takes priority over every other check. The button stays enabled but
            // grey with the ended text, and a click on it only shows a toast.
            if(createddata.getAvailably()==3){
                commoit_bouttom.setEnabled(true);
                commoit_bouttom.setBackgroundColor(Color.parseColor("#C2C2C2"));
                commoit_bouttom.setText(getResources().getString(R.string.activity_ended));
            }else {
                // State 1, or a current user id that after trimming equals the creator uid as
                // text, falls through to the have_joined label. For example, user "42 " and uid 42
                // compare equal after the trim.
                if(!( createddata.getState() ==1||NetWorkUtil.getUserId().trim().equals(createddata.getCreaterUid()+""))){
                    // States 2 and 3 change only the text and keep the background colour from the
                    // layout.
                    if(createddata.getState()==2){
                        //审核中
                        commoit_bouttom.setText(getResources().getString(R.string.activity_review));
                    }else if(createddata.getState()==3){
                        //审核失败
                        commoit_bouttom.setText(getResources().getString(R.string.audit_failed));

                    }else {
                        // Availability is cast to int for the switch; a value outside 1 to 5
                        // leaves the button as the layout set it.
                        switch ((int) createddata.getAvailably()){
                            case 1:
                                commoit_bouttom.setBackgroundColor(Color.parseColor("#1AD8E4"));
                                commoit_bouttom.setText(getResources().getString(R.string.activity_in));
                                break;
                            case 2:
                                commoit_bouttom.setBackgroundColor(Color.parseColor("#C2C2C2"));
                                commoit_bouttom.setText(getResources().getString(R.string.activity_review));
                                break;
                            case 3:
                                commoit_bouttom.setBackgroundColor(Color.parseColor("#1AD8E4"));
                                commoit_bouttom.setText(getResources().getString(R.string.audit_failed));
                                break;
                            case 4:
                                commoit_bouttom.setBackgroundColor(Color.parseColor("#C2C2C2"));
                                commoit_bouttom.setText(getResources().getString(R.string.fully_occupied));
                                break;
                            case 5:
                                commoit_bouttom.setBackgroundColor(Color.parseColor("#C2C2C2"));
                                commoit_bouttom.setText(getResources().getString(R.string.has_expired));
                                break;
                        }
                    }
                }else {
                    //参加过活动
                    commoit_bouttom.setText(getResources().getString(R.string.have_joined));
                }
            }

        }
    }

    /**
     * Handles all four bound views. Utils.isFastClick() can drop the click before any branch runs.
     */
    @OnClick({R.id.iv_back,  R.id.ctivities_share,R.id.commoit_bouttom,R.id.canjia_count})
    public void onViewClicked(View view) {
        if ( Utils.isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ctivities_share:
                ScreenUtils.shareFile(this,share_RT);
                break;
            case R.id.canjia_count:
                // Passes the record under the same "Createddata" key that DetailscountActivity
                // reads in its onCreate.
                Intent  intent =new Intent(this,DetailscountActivity.class);
                intent.putExtra("Createddata",createddata);
                startActivity(intent);
                break;
            case R.id.commoit_bouttom:
                // The order matches the button setup: ended first, then state, then availability.
                // Only state 3, or availability 1 or 3, opens the join dialog, and state 1 or the
                // creator does nothing.
                if(createddata.getAvailably()==3){
                    showToast(getResources().getString(R.string.activity_ended));
                }else {
                    //未结束
                    if(  !( createddata.getState() ==1||NetWorkUtil.getUserId().trim().equals(createddata.getCreaterUid()+"") )){
                        //没参加过活动
                        if(createddata.getState()==2){
                            //审核中
                            showToast(getResources().getString(R.string.activity_review));
                        }else if(createddata.getState()==3){
                            //审核失败
                            JoinActivities(createddata);
                        }else {
                            // Same mapping as in onCreate: availability 1 and 3 open the join
                            // dialog, 2, 4 and 5 show a toast, and any other value does nothing.
                            switch ((int) createddata.getAvailably()){
                                case 1:
                                    //进行中
                                    JoinActivities(createddata);
                                    break;
                                case 2:
                                    showToast( getResources().getString(R.string.activity_review));
                                    break;
                                case 3:
                                    JoinActivities(createddata);
                                    break;
                                case 4:
                                    showToast( getResources().getString(R.string.fully_occupied));
                                    break;
                                case 5:
                                    showToast( getResources().getString(R.string.has_expired));
                                    break;
                            }
                        }

                    }
                }
                break;
        }
    }

    /**
     * Asks for confirmation first. Only the positive button sends the request; cancel, or
     * dismissing the cancelable dialog, sends nothing.
     */
    private void JoinActivities(final Createddata createddata) {
        new  AlertDialog.Builder(this,R.style.appalertdialog).setTitle(getString(R.string.tips)).setMessage(getResources().
                getString(R.string.joinactivityornot)).setCancelable(true).setPositiveButton(getString(R.string.Confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        // The request body holds actId as text and uid exactly as
                        // NetWorkUtil.getUserId() returns it, without the trim used in the
                        // comparison in onCreate.
                        Map<String, Object> map =new HashMap<>();
                        map.put("actId",createddata.getActId()+"");
                        map.put("uid", NetWorkUtil.getUserId());
                        // The call runs on the IO scheduler and the Observer callbacks run on the
                        // main thread, so onNext can change views directly.
                        NetWorkUtil.getInstance().getZallelinApi().huodongjoin(map)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<Activitvtiesmsg>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        // Stored so that onDestroy can dispose it if the screen
                                        // closes before the reply arrives.
                                        joinDisposable = d;
                                    }

                                    @Override
                                    public void onNext(Activitvtiesmsg activitvtiesmsg) {
                                        // "reload" is posted for every reply, whatever its code;
                                        // the 7302 branch posts it a second time before finishing.
                                        RxBus.getInstance().post("reload");
                                        // Reply codes select messages: 7304 shows has_expired,
                                        // 7302 joinsuccess, 7303 fully_occupied, 7305 have_joined
                                        // and 7307 activity_review. Any other code only triggers
                                        // the reload post.
                                        if ( 7304 == activitvtiesmsg.getMsgCode()){
                                            showToast(getResources().getString(R.string.has_expired));
                                        }else if ( 7302 == activitvtiesmsg.getMsgCode()){
                                            showToast(getResources().getString(R.string.joinsuccess));
                                            // Opens ActivityrankingActivity with the record under
                                            // "activitiesActivity", a different key from the one
                                            // used for DetailscountActivity, and then finishes
                                            // this screen.
                                            Intent intent = new Intent(DetailsActivity.this,ActivityrankingActivity.class);
                                            intent.putExtra("activitiesActivity",createddata);
                                            startActivity(intent);
                                            RxBus.getInstance().post("reload");
                                            finish();
                                        }else if ( 7303 == activitvtiesmsg.getMsgCode()){
                                            showToast(getResources().getString(R.string.fully_occupied));
                                            // For 7303, 7305 and 7307 only the button text
                                            // changes. Its colour stays, and so does the click
                                            // behaviour, because onViewClicked decides from the
                                            // unchanged record.
                                            commoit_bouttom.setText(getResources().getString(R.string.fully_occupied));
                                        }else if ( 7305 == activitvtiesmsg.getMsgCode()){
                                            showToast(getResources().getString(R.string.have_joined));
                                            commoit_bouttom.setText(getResources().getString(R.string.have_joined));
                                        }else if ( 7307 == activitvtiesmsg.getMsgCode()){
                                            showToast(getResources().getString(R.string.activity_review));
                                            commoit_bouttom.setText(getResources().getString(R.string.activity_review));
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }
                }).setNegativeButton(getResources().getString(R.string.cancel), null).create().show();

    }

    /**
     * Cancels the header animation and disposes the join subscription, so that onNext cannot start
     * activities or touch views after destruction; both fields are then nulled.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (detailsAnimation!=null){
            detailsAnimation.cancel();
            detailsAnimation=null;
        }
        if (joinDisposable!=null){
            joinDisposable.dispose();
            joinDisposable=null;
        }
    }
}

/*
 * Full-screen dialog that closes only through its content area. setContentView inflates the layout
 * and then calls init, which locks cancelling and sizes the window to the screen. A tap on the
 * linear layout posts a FinishFeedBack ActionData on the RxBus before dismissing.
 */
package com.zallelin.jclifexd.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.model.ActionData;
import com.zallelin.jclifexd.utils.RxBus;
import com.zallelin.jclifexd.utils.ScreenUtils;

public class FeedBackFinishDialog extends ZallelinDialog {
    @BindView(R.id.iv_feedback_finish)
    ImageView ivFeedbackFinish;
    @BindView(R.id.ll_feedback_finish)
    LinearLayout llFeedbackFinish;

    public FeedBackFinishDialog(@NonNull Context context) {
        super(context);
    }

    public FeedBackFinishDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public FeedBackFinishDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.dialog_feedback_finish);
        // Sizing runs after inflation; setCancelable(false) means a back press or an outside tap
        // leaves the dialog open.
        init();
    }

    private void init() {
        setCancelable(false);
        initWidth(ScreenUtils.getScreenWidth(getContext()));
        initHeight(ScreenUtils.getScreenHeight(getContext()));
    }

    @OnClick(R.id.ll_feedback_finish)
    public void onViewClicked() {
        ActionData actionData = new ActionData();
        // The post happens before dismiss, so listeners get the event while the dialog is still
        // showing.
        actionData.setAction("FinishFeedBack");
        RxBus.getInstance().post(actionData);
        dismiss();
    }
}

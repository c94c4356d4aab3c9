/*
 * Collects feedback and sends it to the server with the user id. The topic comes from a
 * FeedBackDialog, the problems from checkboxes in a FeedBackAdapter built from a string array, and
 * the text and contact from two fields. Any reply from the server opens a FeedBackFinishDialog;
 * this screen closes itself only when an ActionData with FinishFeedBack arrives on RxBus, and that
 * subscription is disposed in onDestroy.
 */
package com.zallelin.jclifexd.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.adapter.FeedBackAdapter;
import com.zallelin.jclifexd.model.ActionData;
import com.zallelin.jclifexd.model.NetResultData;
import com.zallelin.jclifexd.utils.RxBus;
import com.zallelin.jclifexd.utils.SchedulersTransformer;
import com.zallelin.jclifexd.view.FeedBackDialog;
import com.zallelin.jclifexd.view.FeedBackFinishDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

/**
 * Feedback to the maker: a topic, the problems that apply, a text and a way to reply. Once it is
 * sent, a notice thanks the user and closes the screen.
 */
public class FeedBackActivity extends BaseActivity {

    /**
     * Empty until a topic is picked, and sent as empty text if none is.
     */
    private String topic = "";
    /**
     * A second ActionData subscription besides BaseActivity's, kept so onDestroy can dispose it.
     */
    private Disposable finished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ((Button) findViewById(R.id.bt_device_title)).setText(R.string.submit);
        // The thank-you notice posts FinishFeedBack when it is closed.
        finished = RxBus.getInstance().toObservable(ActionData.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ActionData>() {
                    @Override
                    public void accept(ActionData actionData) {
                        if (ActionData.FinishFeedBack.equals(actionData.getAction())) {
                            finish();
                        }
                    }
                });
        // Each entry of the problrem_array resource becomes one row; getCheckedInfo later returns
        // the checked rows as text.
        final FeedBackAdapter adapter = new FeedBackAdapter(Arrays.asList(getResources().getStringArray(R.array.problrem_array)));
        RecyclerView problems = findViewById(R.id.RecyclerView_feedback);
        problems.setLayoutManager(new LinearLayoutManager(this));
        problems.setAdapter(adapter);
        final Button topicButton = findViewById(R.id.bt_feedback_topic);
        final EditText content = findViewById(R.id.et_feedback_content);
        final EditText contact = findViewById(R.id.et_feedback_contact);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen topic is kept in the field for submit and also shown on the button.
                new FeedBackDialog(FeedBackActivity.this, new FeedBackDialog.OnTopicListener() {
                    @Override
                    public void onTopic(String chosen) {
                        topic = chosen;
                        topicButton.setText(chosen);
                    }
                }).show();
            }
        });
        findViewById(R.id.bt_feedback_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either a typed text or at least one checked problem is enough; topic and contact
                // are optional.
                if (TextUtils.isEmpty(content.getText()) && TextUtils.isEmpty(adapter.getCheckedInfo())) {
                    showToast(getString(R.string.fill_all_info));
                    return;
                }
                // Every value is sent as a string, including empty ones for an unpicked topic or
                // blank contact.
                Map<String, String> params = new HashMap<>();
                params.put("uid", NetWorkUtil.getUserId());
                params.put("topic", topic);
                params.put("problem", adapter.getCheckedInfo());
                params.put("content", content.getText().toString());
                params.put("contact", contact.getText().toString());
                send(params);
            }
        });
    }

    private void send(Map<String, String> params) {
        showProgressDialog(getString(R.string.wait));
        NetWorkUtil.getInstance().getZallelinApi().feedBack(params)
                .compose(SchedulersTransformer.<NetResultData>io2MainObservable())
                .subscribe(new Observer<NetResultData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    // Any reply opens the thank-you dialog; its content is not inspected.
                    @Override
                    public void onNext(NetResultData result) {
                        disMissProgressDialog();
                        new FeedBackFinishDialog(FeedBackActivity.this).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the form stays filled so the user can submit again.
                        disMissProgressDialog();
                        showToast(getString(R.string.network_bad));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops the FinishFeedBack listener before the base class disposes its own subscriptions.
        unSubscribe(finished);
        super.onDestroy();
    }
}

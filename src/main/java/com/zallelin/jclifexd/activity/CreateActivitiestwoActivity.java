/*
 * Completes event creation: takes the Createdmode from the first step, adds the typed description
 * and place count, and posts all of it to the server's create call. A progress dialog covers the
 * request; on a success code it posts "reload" on RxBus so the events list fetches again, then
 * closes, and otherwise shows the server's message or a network error.
 */
package com.zallelin.jclifexd.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.model.Activitvtiesmsg;
import com.zallelin.jclifexd.model.Createdmode;
import com.zallelin.jclifexd.utils.RxBus;
import com.zallelin.jclifexd.utils.SchedulersTransformer;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The second step of a new event: its description and its number of places, then it is created
 * with what the first step filled in ("createdmode").
 */
public class CreateActivitiestwoActivity extends BaseActivity {

    /** The code of a reply that created the event. */
    private static final int CREATED = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_two);
        // May be null when the screen is opened without the extra; the title then shows empty and
        // submit refuses to send.
        final Createdmode createdmode = (Createdmode) getIntent().getSerializableExtra("createdmode");
        ((Button) findViewById(R.id.bt_device_title)).setText(R.string.create_team);
        ((TextView) findViewById(R.id.tv_create_title)).setText(createdmode == null ? "" : createdmode.getTitle());
        final EditText detail = findViewById(R.id.et_create_detail);
        final EditText number = findViewById(R.id.et_create_number);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.bt_create_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit requires the first step's data plus both fields; anything missing gets
                // the same toast and no request.
                if (createdmode == null || TextUtils.isEmpty(detail.getText()) || TextUtils.isEmpty(number.getText())) {
                    showToast(getString(R.string.fill_all_info));
                    return;
                }
                // The first step's values are sent as they were stored, without checks here.
                Map<String, Object> params = new HashMap<>();
                params.put("uid", NetWorkUtil.getUserId());
                params.put("title", createdmode.getTitle());
                params.put("start", createdmode.getStart());
                params.put("end", createdmode.getEnd());
                params.put("signupTime", createdmode.getSignupTime());
                params.put("address", createdmode.getAddress());
                params.put("sportType", createdmode.getSportType());
                params.put("imgUrl", createdmode.getImgUrl());
                params.put("detail", detail.getText().toString());
                // Sent as the typed text, not parsed to a number.
                params.put("number", number.getText().toString());
                create(params);
            }
        });
    }

    private void create(Map<String, Object> params) {
        // Shown before the request; each outcome of the request dismisses it.
        showProgressDialog(getString(R.string.wait));
        NetWorkUtil.getInstance().getZallelinApi().create(params)
                .compose(SchedulersTransformer.<Activitvtiesmsg>io2MainObservable())
                .subscribe(new Observer<Activitvtiesmsg>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Activitvtiesmsg result) {
                        disMissProgressDialog();
                        // Any other code is a refusal from the server, shown with its own text.
                        if (result.getMsgCode() == CREATED) {
                            showToast(getString(R.string.submit_successfully));
                            // The events list reloads when it receives this string, so the new
                            // event appears there without a manual refresh.
                            RxBus.getInstance().post("reload");
                            finish();
                        } else {
                            // The screen stays open so the user can change the input and resubmit.
                            showToast(result.getMsgInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request leaves the form as it was.
                        disMissProgressDialog();
                        showToast(getString(R.string.network_bad));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}

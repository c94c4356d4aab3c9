/*
 * Shows a wheel of feedback topics in a styled dialog. After onCreate inflates the layout and
 * binds the views, either button dismisses the dialog, and OK first passes the topic under the
 * wheel to the listener.
 */
package com.zallelin.jclifexd.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.adapter.MyWheelAdapter;
import com.zallelin.jclifexd.view.widget.views.WheelView;

import java.util.Arrays;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Picks the topic of a piece of feedback from a wheel; OK hands it to the listener.
 */
public class FeedBackDialog extends android.app.Dialog {

    public interface OnTopicListener {
        void onTopic(String topic);
    }

    @BindView(R.id.bt_dialog_adduser_cancel)
    Button btDialogAdduserCancel;
    @BindView(R.id.bt_dialog_adduser_title)
    Button btDialogAdduserTitle;
    @BindView(R.id.bt_dialog_adduser_ok)
    Button btDialogAdduserOk;
    @BindView(R.id.wheelView_topic)
    WheelView wheelViewTopic;
    @BindArray(R.array.array_topic)
    String[] topicArray;

    private final OnTopicListener listener;

    public FeedBackDialog(@NonNull Context context, OnTopicListener listener) {
        super(context, R.style.zallelinDialog_style);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_feedback);
        // Binding has to follow setContentView, since the annotated views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        // The wheel starts from whatever current item the adapter reports, clamped by
        // setViewAdapter.
        wheelViewTopic.setViewAdapter(new MyWheelAdapter(getContext(), Arrays.asList(topicArray), 0, 20, 14));
    }

    @OnClick({R.id.bt_dialog_adduser_cancel, R.id.bt_dialog_adduser_ok})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.bt_dialog_adduser_ok && listener != null) {
            // The index comes from the wheel, which keeps it within its adapter's items; with a
            // null listener OK only dismisses.
            listener.onTopic(topicArray[wheelViewTopic.getCurrentItem()]);
        }
        dismiss();
    }
}

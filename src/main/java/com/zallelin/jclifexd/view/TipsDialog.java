/*
 * A confirm and cancel dialog built on ZallelinDialog that uses the dialog_tips layout;
 * TipsDialog_ViewBinding assigns that layout's views to the annotated fields. Each button runs its
 * listener if one is set and then dismisses the dialog. The listener setters return this so calls
 * can be chained. The text setters act on the bound views, so the binding must have run before
 * they are called.
 */
package com.zallelin.jclifexd.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.utils.ScreenUtils;

public class TipsDialog extends ZallelinDialog {
    @BindView(R.id.bt_title)
    Button btTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.button_cancel)
    Button buttonCancel;
    @BindView(R.id.button_confim)
    Button buttonConfim;
    TipsConfimListener tipsConfimListener;
    TipsCancelListener cancelListener;
    @BindView(R.id.view_divider)
    View viewDivider;

    public TipsDialog(@NonNull Context context) {
        // This constructor skips init, so no style, width or gravity is applied by it.
        super(context);
    }

    public TipsDialog(@NonNull Context context, int style) {
        super(context, style);
        init(context, style);

    }

    private void init(Context context, int style) {
        initStyle(style);
        // The dialog is given the full screen width and centered.
        initWidth(ScreenUtils.getScreenWidth(context));
        initGravity(Gravity.CENTER);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.dialog_tips);
    }


    @OnClick({R.id.button_cancel, R.id.button_confim})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_cancel:
                // The listener runs before dismiss, so it still sees the dialog open. With no
                // listener set, the button only dismisses.
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
                break;
            case R.id.button_confim:
                if (tipsConfimListener != null) {
                    tipsConfimListener.onConfim();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public TipsDialog setTipsConfimListener(TipsConfimListener tipsConfimListener) {
        this.tipsConfimListener = tipsConfimListener;
        return this;
    }

    public TipsDialog setTipsCancelListener(TipsCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public interface TipsConfimListener {
        void onConfim();
    }

    public interface TipsCancelListener {
        void onCancel();
    }

    public void setTitle(String title) {
        btTitle.setText(title);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setButtonCancelGone() {
        // Hiding this leaves the confirm button as the only action; the divider view is left as it
        // is.
        buttonCancel.setVisibility(View.GONE);
    }

    public void setConfimText(String text) {
        buttonConfim.setText(text);
    }


}

/*
 * Base dialog that inflates its content and binds views during construction: every constructor
 * calls the subclass's setContentView() and then ButterKnife.bind(this). A subclass's fields
 * assigned in its own constructor body are therefore not yet set when setContentView() runs. The
 * init helpers adjust the window, and sendData forwards results to an optional listener.
 */
package com.zallelin.jclifexd.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;

import butterknife.ButterKnife;

import com.zallelin.jclifexd.minterface.DialogDataListener;

public abstract class ZallelinDialog extends Dialog {
    // /接口回调
    protected DialogDataListener dialogDataListener;

    public ZallelinDialog(@NonNull Context context) {
        super(context);
        setContentView();
        ButterKnife.bind(this);
    }

    public ZallelinDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setContentView();
        ButterKnife.bind(this);
    }

    protected ZallelinDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setContentView();
        ButterKnife.bind(this);
    }


    protected void initWidth(int width) {
        // Changes the window's layout params object in place without calling setAttributes;
        // ShareDialog calls it during construction, before the window is shown.
        getWindow().getAttributes().width = width;
    }

    protected void initHeight(int height) {
        getWindow().getAttributes().height = height;
    }

    protected void initGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    protected void initStyle(int style) {
        getWindow().setWindowAnimations(style);
    }


    protected abstract void setContentView();


    // ///***********************自定义回调接口部分-start
    public void setDialogDataListener(DialogDataListener dialogDataListener) {
        this.dialogDataListener = dialogDataListener;
    }

    protected void sendData(String result) {
        // With no listener registered the result is dropped silently; the int overload below
        // behaves the same way.
        if (dialogDataListener != null) {
            dialogDataListener.dataListener(result);
        }
    }

    /**
     * Passes an int result to the registered listener, if any.
     *
     * @param result
     */
    protected void sendData(int result) {
        if (dialogDataListener != null) {
            dialogDataListener.dataListener(result);
        }
    }
    // ///***********************自定义回调接口部分-end


}

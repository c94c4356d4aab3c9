// Stand-in for EasyPopup 1.1 (not served): a PopupWindow built in one chain and shown beside an
// anchor view. Vertical gravity: 0 centre, 1 above, 2 below, 3 along the top, 4 along the bottom;
// horizontal gravity: 0 centre, 1 left of, 2 right of, 3 along the left, 4 along the right.
package com.zyyoona7.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class EasyPopup {

    private final PopupWindow popupWindow = new PopupWindow();
    private Context context;
    private View contentView;
    private boolean dim;
    private float dimValue = 0.7f;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        popupWindow.setContentView(contentView);
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        popupWindow.setFocusable(enable);
        popupWindow.setOutsideTouchable(enable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean dim) {
        this.dim = dim;
        return this;
    }

    public EasyPopup setDimValue(float dimValue) {
        this.dimValue = dimValue;
        return this;
    }

    public EasyPopup apply() {
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setDim(1f);
            }
        });
        return this;
    }

    public <T extends View> T findViewById(int id) {
        return contentView.findViewById(id);
    }

    public int getHeight() {
        return contentView.getMeasuredHeight();
    }

    public int getWidth() {
        return contentView.getMeasuredWidth();
    }

    public void showAtAnchorView(View anchor, int verticalGravity, int horizontalGravity, int x, int y) {
        int width = getWidth();
        int height = getHeight();
        int offsetX;
        switch (horizontalGravity) {
            case 1:
                offsetX = -width;
                break;
            case 2:
                offsetX = anchor.getWidth();
                break;
            case 3:
                offsetX = 0;
                break;
            case 4:
                offsetX = anchor.getWidth() - width;
                break;
            default:
                offsetX = (anchor.getWidth() - width) / 2;
                break;
        }
        int offsetY;
        switch (verticalGravity) {
            case 1:
                offsetY = -anchor.getHeight() - height;
                break;
            case 2:
                offsetY = 0;
                break;
            case 3:
                offsetY = -anchor.getHeight();
                break;
            case 4:
                offsetY = -height;
                break;
            default:
                offsetY = -(anchor.getHeight() + height) / 2;
                break;
        }
        if (dim) {
            setDim(dimValue);
        }
        popupWindow.showAsDropDown(anchor, offsetX + x, offsetY + y);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * Dimming here sets the activity window's alpha to the dim value, resets it to 1 on dismiss,
     * and does nothing when the context is not an Activity. The EasyPopup library instead adds a
     * dim drawable to the overlay of the activity's root view, with the dim value as that
     * drawable's alpha.
     */
    private void setDim(float alpha) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }
}

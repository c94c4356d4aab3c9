/*
 * Centered, screen-wide dialog offering an update: the version string given to the constructor is
 * shown with a V prefix. Each of the three controls reports the user's choice to an optional
 * FileUpdateListener and then dismisses. The update button calls startUpdateFile, while both the
 * cancel button and the close icon call laterUpdateFile.
 */
package com.zallelin.jclifexd.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.utils.ScreenUtils;

public class FileUpdateDialog extends ZallelinDialog {
    public FileUpdateListener fileUpdateListener;
    @BindView(R.id.tv_find_new_version)
    TextView tvFindNewVersion;
    @BindView(R.id.tv_update_version)
    TextView tvUpdateVersion;
    @BindView(R.id.bt_update)
    Button btUpdate;
    @BindView(R.id.bt_update_cancel)
    Button btUpdateCancel;

    /**
     * This constructor skips init, so style, width, gravity and version text stay as the layout
     * and theme give them.
     */
    public FileUpdateDialog(@NonNull Context context) {
        super(context);
    }

    public FileUpdateDialog(@NonNull Context context, int themeResId,String version) {
        super(context, themeResId);
        init(context, themeResId,version);
    }

    private void init(Context context, int themeResId, String version) {
        initStyle(themeResId);
        initWidth(ScreenUtils.getScreenWidth(context));
        initGravity(Gravity.CENTER);
        // A null or empty version leaves the layout's text; "2.1" shows as "V2.1".
        if (!TextUtils.isEmpty(version)){
            tvUpdateVersion.setText("V"+version);
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.dialog_whether_update);
    }

    @OnClick({R.id.bt_update, R.id.bt_update_cancel, R.id.iv_fileupdate_off})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_update:
                // A missing listener is allowed; the dialog still closes.
                if (fileUpdateListener != null) {
                    fileUpdateListener.startUpdateFile();
                }
                dismiss();
                break;
            case R.id.bt_update_cancel:
                if (fileUpdateListener != null) {
                    fileUpdateListener.laterUpdateFile();
                }
                dismiss();
                break;
            // The close icon is treated the same as cancel, deferring the update.
            case R.id.iv_fileupdate_off:
                if (fileUpdateListener != null) {
                    fileUpdateListener.laterUpdateFile();
                }
                dismiss();
                break;
        }
    }
    public void setFileUpdateListener(FileUpdateListener listener){
        this.fileUpdateListener=listener;
    }
    public interface FileUpdateListener{
        void startUpdateFile();
        void laterUpdateFile();
    }
}

// Stand-in for Mob's FakeActivity (not served): a page that runs inside the host activity
// MobUIShell and hands a result back to the page that showed it.
package com.mob.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.HashMap;

public class FakeActivity {

    protected Activity activity;
    private FakeActivity resultReceiver;
    private HashMap<String, Object> result;

    /** Shows this page; when it finishes, its result goes to resultReceiver.onResult. */
    public void showForResult(Context context, Intent intent, FakeActivity resultReceiver) {
        this.resultReceiver = resultReceiver;
        MobUIShell.pending = this;
        Intent shell = new Intent(context, MobUIShell.class);
        if (intent != null) {
            shell.putExtras(intent);
        }
        if (!(context instanceof Activity)) {
            shell.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(shell);
    }

    void attach(Activity activity) {
        this.activity = activity;
    }

    public Activity getContext() {
        return activity;
    }

    public void onCreate() {
    }

    public void onDestroy() {
        if (resultReceiver != null && result != null) {
            resultReceiver.onResult(result);
        }
    }

    public void setContentView(View view) {
        activity.setContentView(view);
    }

    public <T extends View> T findViewById(int id) {
        return activity.findViewById(id);
    }

    public void setResult(HashMap<String, Object> result) {
        this.result = result;
    }

    public void onResult(HashMap<String, Object> data) {
    }

    public void finish() {
        activity.finish();
    }
}

// Stand-in for Mob's MobUIShell (not served): the activity that hosts a FakeActivity page.
package com.mob.tools;

import android.app.Activity;
import android.os.Bundle;

public class MobUIShell extends Activity {

    static FakeActivity pending;
    private FakeActivity page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = pending;
        pending = null;
        if (page == null) {
            finish();
            return;
        }
        page.attach(this);
        page.onCreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (page != null) {
            page.onDestroy();
        }
    }
}

package com.zallelin.jclifexd;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zallelin.jclifexd.activity.LoginActivity;
import com.zallelin.jclifexd.activity.MainActivity;
import com.zallelin.jclifexd.ble.BleManager;
import com.zallelin.jclifexd.daoManager.StepDataDaoManager;
import com.zallelin.jclifexd.utils.DateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The start: runs the app in Robolectric from its launcher, with the backend stand-in and the
 * simulated watch, the way a new user goes (privacy, register and log in, bind the watch, profile,
 * the main screen's tabs and a first sync), then a second time with the stored login. Each screen
 * is printed with its visible texts and drawn to target/screens/.
 * Run it with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private Walk walk;

    @Before
    public void start() throws Exception {
        walk = new Walk(true);
    }

    @After
    public void stop() {
        walk.stop();
    }

    @Test
    public void run() throws Exception {
        walk.watch.addStepDay(new SimpleDateFormat("yyMMdd", Locale.US).format(new Date()), 4321, 42, 300, 18000, 8000);

        Activity launcher = walk.launch();
        LoginActivity login = walk.agree(launcher);
        walk.register(login);
        MainActivity main = walk.profile(walk.bind(walk.logIn(login)));
        for (int tab : new int[]{R.id.RadioButton_homePage, R.id.RadioButton_exercise, R.id.RadioButton_health, R.id.RadioButton_setting}) {
            Walk.click(main, tab);
            walk.show(main);
        }
        Walk.await(() -> StepDataDaoManager.queryData(DateUtil.getDefaultFormatTime(new Date())) != null);
        System.out.println("synced: " + StepDataDaoManager.queryData(DateUtil.getDefaultFormatTime(new Date())).getStep() + " steps today");
        Walk.click(main, R.id.RadioButton_homePage);
        walk.show(main);

        walk.leave(main);
        walk.back(main);
        walk.pressBack(main);
        System.out.println("== second run, with the stored login");
        BleManager.getInstance().disconnectDevice();
        Walk.await(() -> !BleManager.getInstance().isConnected());
        launcher = walk.launch();
        MainActivity again = walk.next(waitForStart(launcher), MainActivity.class);
        Walk.await(BleManager.getInstance()::isConnected);
        walk.show(again);
        System.out.println("reconnected to " + walk.watch.getAddress());
    }

    private static Activity waitForStart(Activity launcher) {
        Walk.await(launcher::isFinishing);
        return launcher;
    }
}

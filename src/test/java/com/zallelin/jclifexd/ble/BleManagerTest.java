/*
 * Drives the app's BLE link singleton against a simulated watch under Robolectric, then checks
 * what the screens and the event bus see. Each test starts from the connection made in connect(),
 * then writes or queues frames built by SingleDealData. It idles the main looper so posted work
 * runs before asserting. BleManager.getInstance() is shared by every test, so connect() runs
 * before each one to bring it back to a connected state.
 */
package com.zallelin.jclifexd.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.widget.TextView;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.PersonalGoal;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.activity.GoalActivity;
import com.zallelin.jclifexd.model.BleData;
import com.zallelin.jclifexd.utils.RxBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import watch.SimulatedWatch;

/** The link to the (simulated) watch, as the app's screens use it. */
@RunWith(RobolectricTestRunner.class)
public class BleManagerTest {

    /**
     * The fake watch connected to in connect(); tests make it drop the link or read back the
     * frames it received.
     */
    private SimulatedWatch watch;

    @Before
    public void connect() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        watch = new SimulatedWatch(app, "C0:FF:EE:00:00:01", "JC 1810");
        BleManager.getInstance().connectDevice(watch.getAddress());
        // Runs the work the connect call posted to the main looper; the isConnected assert below
        // depends on it having run.
        ShadowLooper.idleMainLooper();
        assertTrue(BleManager.getInstance().isConnected());
    }

    @Test
    public void aSettingWrittenToTheWatchIsReadBackIntoTheScreen() {
        PersonalGoal goal = new PersonalGoal();
        goal.setStepGoal(12300);
        // Writes a SET_GOAL frame carrying a 12300 step goal at once, rather than through the
        // queue used in the last test.
        BleManager.getInstance().writeValue(SingleDealData.sendData(SendCmdState.SET_GOAL, goal));
        ShadowLooper.idleMainLooper();

        // The goal screen is built only after the write has settled, and once its own looper work
        // has run it must show 12300, the goal the watch now holds.
        GoalActivity screen = Robolectric.buildActivity(GoalActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("12300", ((TextView) screen.findViewById(R.id.tv_goal_steps)).getText().toString());
    }

    @Test
    public void aLostLinkIsReportedAsSuch() {
        List<String> actions = new ArrayList<>();
        // Collects the action of every BleData event posted on RxBus from here on, so the
        // disconnect event can be looked for after the watch leaves.
        RxBus.getInstance().toObservable(BleData.class).subscribe(data -> actions.add(data.getAction()));
        // The watch drops out; both the link state and the bus event are checked only after the
        // looper runs.
        watch.goAway();
        ShadowLooper.idleMainLooper();
        assertFalse(BleManager.getInstance().isConnected());
        assertTrue(actions.contains(BleManager.ACTION_GATT_DISCONNECTED));
    }

    @Test
    public void queuedFramesAreSentInOrderOneAfterTheOther() {
        byte[] battery = SingleDealData.sendData(SendCmdState.READ_DEVICE_BATTERY);
        byte[] version = SingleDealData.sendData(SendCmdState.READ_VERSION);
        byte[] time = SingleDealData.sendData(SendCmdState.GET_DEVICE_Time);
        // offerValue only queues: the assert below expects nothing to have reached the watch yet.
        BleManager.getInstance().offerValue(battery);
        BleManager.getInstance().offerValue(version);
        BleManager.getInstance().offerValue(time);
        assertTrue(watch.getWritten().isEmpty());

        // writeValue with no argument sends the queue; after idling, all three frames must have
        // arrived in the order offered: battery, version, time.
        BleManager.getInstance().writeValue();
        ShadowLooper.idleMainLooper();
        assertEquals(3, watch.getWritten().size());
        assertArrayEquals(battery, watch.getWritten().get(0));
        assertArrayEquals(version, watch.getWritten().get(1));
        assertArrayEquals(time, watch.getWritten().get(2));
    }
}

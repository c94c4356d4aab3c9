/*
 * Exercises the DAO managers through their static methods against the app's database. The
 * ADDRESS_02 preference names the bound watch, and the step queries are expected to return only
 * that watch's rows, so bindWatch sets it before each test. Records are built by the day and heart
 * helpers with yy.MM.dd dates and yy.MM.dd HH:mm:ss times, inserted as lists, and read back
 * through the managers' query methods. Besides the data tables, the tests cover the queues for
 * failed uploads, the bound-device list and the notification switches.
 */
package com.zallelin.jclifexd.daoManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zallelin.jclifexd.model.BindDeviceInfo;
import com.zallelin.jclifexd.model.HeartData;
import com.zallelin.jclifexd.model.PathRecorderror;
import com.zallelin.jclifexd.model.StepData;
import com.zallelin.jclifexd.model.StepDataerror;
import com.zallelin.jclifexd.model.StepDetailData;
import com.zallelin.jclifexd.model.UploadGpsDataError;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** The app's database, through the managers, as the app (MyApplication) opens it. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    /**
     * Address of the bound watch; OTHER is a second device whose rows must not appear in the bound
     * watch's step queries.
     */
    private static final String WATCH = "C0:FF:EE:00:00:01";
    private static final String OTHER = "C0:FF:EE:00:00:02";

    @Before
    public void bindWatch() {
        // Every test starts with WATCH bound; the first test clears it to show that queries then
        // find nothing.
        SharedPreferenceUtils.setSpString("ADDRESS_02", WATCH);
    }

    /**
     * Builds a daily step record; the step count is kept as text, e.g. "4000".
     */
    private static StepData day(String address, String date, String steps) {
        StepData day = new StepData();
        day.setAddress(address);
        day.setDate(date);
        day.setStep(steps);
        return day;
    }

    /**
     * Builds a heart record for WATCH; modes 0 and 1 split records into two kinds whose newest
     * times are asked for separately below.
     */
    private static HeartData heart(String time, int mode, int value) {
        HeartData heart = new HeartData();
        heart.setAddress(WATCH);
        heart.setTime(time);
        heart.setMode(mode);
        heart.setHeart(value);
        return heart;
    }

    @Test
    public void aDayIsTheBoundWatchsAndASecondSyncReplacesIt() {
        // One batch holds the same day for two watches; the next insert for WATCH on that day must
        // replace its 4000 with 6500, not add a row.
        StepDataDaoManager.insertData(Arrays.asList(day(WATCH, "26.12.16", "4000"), day(OTHER, "26.12.16", "9000")));
        StepDataDaoManager.insertData(Collections.singletonList(day(WATCH, "26.12.16", "6500")));

        assertEquals("6500", StepDataDaoManager.queryData("26.12.16").getStep());
        // Exactly one row comes back: neither OTHER's day nor the replaced 4000 row appears.
        assertEquals(1, StepDataDaoManager.queryAllData().size());
        assertEquals("26.12.16", StepDataDaoManager.getLastDataTime());

        // With no bound address the same day is no longer found.
        SharedPreferenceUtils.setSpString("ADDRESS_02", "");
        assertNull(StepDataDaoManager.queryData("26.12.16"));
    }

    @Test
    public void theNextSyncStartsAfterTheNewestStoredRecordOfEachKind() {
        // Empty table: there is no newest record yet, so null.
        assertNull(HeartDataDaoManager.getLastStaticHeartDataTime());
        HeartDataDaoManager.insertData(Arrays.asList(heart("26.12.16 08:00:00", 0, 61), heart("26.12.16 09:30:00", 1, 75),
                heart("26.12.16 09:31:00", 1, 77), heart("26.12.15 22:00:00", 0, 58)));
        // Same time and mode as an earlier record, so it replaces the 77 reading with 78 rather
        // than adding a fifth row.
        HeartDataDaoManager.insertData(Collections.singletonList(heart("26.12.16 09:31:00", 1, 78)));

        // The newest mode-0 time is 08:00 on 26.12.16, not the 22:00 record of the day before, so
        // records are compared by full date and time, not by time of day.
        assertEquals("26.12.16 08:00:00", HeartDataDaoManager.getLastStaticHeartDataTime());
        assertEquals("26.12.16 09:31:00", HeartDataDaoManager.getLastDymicHeartDataTime());
        // Three of the four records fall on 26.12.16; the replaced one counts once.
        assertEquals(3, HeartDataDaoManager.queryDayData("26.12.16").size());
        // Across both days only the two mode-1 records count as exercise data; the mode-0 ones are
        // left out.
        assertEquals(2, HeartDataDaoManager.queryExerciseData("26.12.15", "26.12.16").size());
        // The newest record overall is the 09:31 one, carrying its replaced value.
        assertEquals(78, HeartDataDaoManager.getLastHeartData().getHeart());

        StepDetailData detail = new StepDetailData();
        detail.setAddress(WATCH);
        detail.setDate("26.12.16 10:00:00");
        detail.setStep("120");
        // Detail rows carry a full time; both the newest insert time and the per-day query reflect
        // this single row.
        StepDetailDataDaoManager.insertData(Collections.singletonList(detail));
        assertEquals("26.12.16 10:00:00", StepDetailDataDaoManager.getLastInsertDataTime());
        assertEquals(1, StepDetailDataDaoManager.queryData("26.12.16").size());
    }

    @Test
    public void failedUploadsWaitInTheirQueuesUntilCleared() {
        StepDataerror step = new StepDataerror();
        step.setAddress(WATCH);
        step.setDate("26.12.16");
        // One entry is queued for each kind of failed upload: steps, path and GPS.
        StepDataDaoManager.inserterrorData(Collections.singletonList(step));
        PathRecorderror path = new PathRecorderror();
        path.setAddress(WATCH);
        path.setMDate("26.12.16 07:00:00");
        PathRecordDaoManager.insertPathError(Collections.singletonList(path));
        UploadGpsDataError gps = new UploadGpsDataError();
        gps.setMac(WATCH);
        gps.setDataTotal("[]");
        StepDetailDataDaoManager.inserGps(gps);

        assertEquals(1, StepDataDaoManager.queryAllErrorData().size());
        assertEquals(1, PathRecordDaoManager.getAllErrorPathRecord().size());

        // Each delete empties its whole queue, not just one entry.
        StepDataDaoManager.deleteErroe();
        PathRecordDaoManager.deleteAllError();
        StepDetailDataDaoManager.deleteALLGps();
        assertTrue(StepDataDaoManager.queryAllErrorData().isEmpty());
        assertTrue(PathRecordDaoManager.getAllErrorPathRecord().isEmpty());
    }

    @Test
    public void boundWatchesAndNotificationSwitchesAreKept() {
        // Only WATCH gets sortID 2; OTHER is added without one, and the list must come back with
        // OTHER first.
        BindDeviceInfo watch = new BindDeviceInfo("JC 1810", WATCH, "1.0.9");
        watch.setSortID(2);
        BindDeviceInfoDaoManager.insertData(watch);
        BindDeviceInfoDaoManager.insertData(new BindDeviceInfo("JC 1790", OTHER, "1.0.1"));
        assertEquals(OTHER, BindDeviceInfoDaoManager.queryAllData().get(0).getMacAddress());
        assertEquals("1.0.9", BindDeviceInfoDaoManager.queryData(WATCH).getDeviceVersion());
        BindDeviceInfoDaoManager.deleteDeviceInfo(WATCH);
        assertNull(BindDeviceInfoDaoManager.queryData(WATCH));

        // Switch 3 must exist and be enabled though this test never inserted it, so the
        // notification table starts filled.
        assertTrue(NotifyDataDaoManager.getNotifyData(3).isEnable());
        com.zallelin.jclifexd.model.NotifyData sms = NotifyDataDaoManager.getNotifyData(1);
        sms.setEnable(false);
        // updateNotifyData writes the changed switch back; reading id 1 again must show it off.
        NotifyDataDaoManager.updateNotifyData(sms);
        assertEquals(false, NotifyDataDaoManager.getNotifyData(1L).getEnable());
    }
}

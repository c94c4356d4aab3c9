/*
 * Opens single screens under Robolectric, each from an intent built the way its caller builds it,
 * against a BackendServer that every test starts with port 0 and stops afterwards. Before each
 * test the server's address goes under NetWorkUtil's property key, and shared preferences get a
 * signed-in uid and a bound watch address that later records and screens reuse. Tests act through
 * clicks or Walk.tap, wait with the local await, which pumps the main looper while network threads
 * answer, and then check the screen, its started intents or result, preferences, or rows stored
 * through the DAO managers. Several tests seed backend data first with Walk's static helpers.
 */
package com.zallelin.jclifexd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mob.tools.MobUIShell;
import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.Walk;
import com.zallelin.jclifexd.daoManager.HeartDataDaoManager;
import com.zallelin.jclifexd.fragment.DeviceNotFindFragment;
import com.zallelin.jclifexd.fragment.ExerciseFragment;
import com.zallelin.jclifexd.fragment.HeartHistoryWeekFragment;
import com.zallelin.jclifexd.fragment.ShareFirstFragment;
import com.zallelin.jclifexd.fragment.SleepWeekFragment;
import com.zallelin.jclifexd.model.BleData;
import com.zallelin.jclifexd.model.Createdmode;
import com.zallelin.jclifexd.model.HeartData;
import com.zallelin.jclifexd.utils.DateUtil;
import com.zallelin.jclifexd.utils.DfuUtil;
import com.zallelin.jclifexd.utils.RxBus;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/** The screens the first commit named but lacked, each opened as its caller opens it. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Created anew by startBackend for every test and stopped by stopBackend.
     */
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // The server is started before its address is read and published, so screens built later
        // in the test reach a running server.
        server = new BackendServer(0);
        server.start();
        System.setProperty(NetWorkUtil.SERVER_PROPERTY, server.address());
        // The signed-in account that most tests act as; the event test switches this uid to 100002
        // and then back to 100001.
        SharedPreferenceUtils.setSpString("uid_02", "100001");
        // The same address is written into the step, run, route and heart records below, so those
        // records belong to the bound watch.
        SharedPreferenceUtils.setSpString("ADDRESS_02", "C0:FF:EE:00:00:01");
    }

    @After
    public void stopBackend() {
        System.clearProperty(NetWorkUtil.SERVER_PROPERTY);
        server.stop();
    }

    /** Lets the main looper and the network threads run until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds with a 20 ms sleep each, about four seconds of waiting plus looper
        // work. Unlike Walk.await, the main looper's clock is not advanced here.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // One more idle after the loop, so callbacks posted by the last network reply run before
        // the final check.
        ShadowLooper.idleMainLooper();
        assertTrue(condition.getAsBoolean());
    }

    /**
     * The class set on the intent overrides any component it carried. setup runs the screen
     * through create, start and resume. Unlike Walk.open, the controller is not kept, so screens
     * are not closed after the test.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void aboutUsShowsTheVersionAndLeadsToHelpAndSupport() {
        AboutUsActivity about = open(AboutUsActivity.class, new Intent());
        // endsWith is used because the label can hold more text before the version number.
        assertTrue(((TextView) about.findViewById(R.id.tv_about_version)).getText().toString().endsWith("1.1.9"));
        about.findViewById(R.id.bt_about_help).performClick();
        // getNextStartedActivity removes the intent it returns, so the second check sees only the
        // start caused by the support button.
        assertEquals(HelpActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        about.findViewById(R.id.bt_about_support).performClick();
        assertEquals(GetSupportActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewEventIsCreatedInItsSecondStepAndListedAmongTheEvents() throws Exception {
        // The first step's result, handed to the second step as the "createdmode" extra.
        Createdmode form = new Createdmode();
        form.setTitle("Sunday 10k");
        form.setStart("2026-12-20 08:00:00");
        form.setEnd("2026-12-20 12:00:00");
        form.setSportType("run");
        CreateActivitiestwoActivity second = open(CreateActivitiestwoActivity.class, new Intent().putExtra("createdmode", form));
        ((EditText) second.findViewById(R.id.et_create_detail)).setText("Around the lake");
        ((EditText) second.findViewById(R.id.et_create_number)).setText("30");
        // Submitting goes to the backend; the screen finishes only after the reply arrives, which
        // is why the test waits on isFinishing.
        second.findViewById(R.id.bt_create_submit).performClick();
        await(second::isFinishing);

        ActivitiesActivity events = open(ActivitiesActivity.class, new Intent());
        RecyclerView list = events.findViewById(R.id.RecyclerView_activities);
        // The wait fails after about four seconds if the list never reaches two rows.
        await(() -> list.getAdapter().getItemCount() == 2);
        events.findViewById(R.id.bt_activities_create).performClick();
        assertEquals(CreateActivitiesoneActivity.class.getName(), shadowOf(events).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bodyFatTipsShowTheirPageUnderTheirTitle() {
        BodyFatTipsActivity tips = open(BodyFatTipsActivity.class,
                new Intent().putExtra("BodyFatUrl", "file:///android_asset/bmi.html").putExtra("KEY_Title", "BMI"));
        assertEquals("BMI", ((Button) tips.findViewById(R.id.bt_device_title)).getText().toString());
        // The shadow records the last URL passed to the WebView, so the check needs no page
        // rendering.
        assertEquals("file:///android_asset/bmi.html", shadowOf((WebView) tips.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void bloodPressureCalibrationKeepsAPlausibleReading() {
        BPCalibrationActivity calibration = open(BPCalibrationActivity.class, new Intent());
        ((EditText) calibration.findViewById(R.id.et_bp_high)).setText("80");
        ((EditText) calibration.findViewById(R.id.et_bp_low)).setText("120");
        calibration.findViewById(R.id.bt_bp_submit).performClick();
        assertFalse(calibration.isFinishing());
        ((EditText) calibration.findViewById(R.id.et_bp_high)).setText("125");
        ((EditText) calibration.findViewById(R.id.et_bp_low)).setText("82");
        // The second pair, 125 over 82, is accepted: the screen finishes and keeps both values as
        // integers.
        calibration.findViewById(R.id.bt_bp_submit).performClick();
        assertTrue(calibration.isFinishing());
        assertEquals(125, SharedPreferenceUtils.getInteger("KEY_BP_HIGH_02", 0));
        assertEquals(82, SharedPreferenceUtils.getInteger("KEY_BP_LOW_02", 0));
    }

    @Test
    public void feedbackIsSentAndThanked() throws Exception {
        FeedBackActivity feedback = open(FeedBackActivity.class, new Intent());
        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("The strap is loose");
        // Walk.tap lays the screen out, checks that the button is visible, waits a second, then
        // clicks.
        Walk.tap(feedback.findViewById(R.id.bt_feedback_submit));
        // The thank-you dialog appears only after the backend answers, so the latest dialog is
        // polled.
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.zallelin.jclifexd.view.FeedBackFinishDialog);
    }

    @Test
    public void anSosContactIsDeletedFromItsEditScreen() throws Exception {
        // blockingFirst waits for the backend's reply, so the contact exists before the profile
        // opens.
        NetWorkUtil.getInstance().getZallelinApi().addContact("100001", "Mum", "0086-13800000000", "Mum").blockingFirst();
        UserInfoActivity profile = open(UserInfoActivity.class, new Intent());
        // The profile lists contacts only for watches with SOS (no JC watch has it); a row's tap does this.
        profile.onItemClick(NetWorkUtil.getInstance().getZallelinApi().getAllContact("100001").blockingFirst().getData().get(0));
        // Built from the intent the profile started, so the edit screen gets the contact's extras.
        AddContactActivity contact = Robolectric.buildActivity(AddContactActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        Walk.tap(contact.findViewById(R.id.bt_delete));
        await(contact::isFinishing);
        assertEquals(0, NetWorkUtil.getInstance().getZallelinApi().getAllContact("100001").blockingFirst().getData().size());
    }

    @Test
    public void theKmHistoryOpensAfterTheKcalHistoryOfTheSameDays() {
        // One day's totals for the bound watch, stored under today's date in the format the
        // history screens query.
        com.zallelin.jclifexd.model.StepData day = new com.zallelin.jclifexd.model.StepData();
        day.setAddress("C0:FF:EE:00:00:01");
        day.setDate(DateUtil.getDefaultFormatTime(new Date()));
        day.setStep("4321");
        day.setCal("172.84");
        day.setDistance("3.00");
        day.setGoal("43");
        com.zallelin.jclifexd.daoManager.StepDataDaoManager.insertData(day);
        open(HistoryActivity.class, new Intent().putExtra(HistoryActivity.KEY_DATA_TYPE, HistoryActivity.DATA_CAL));
        // Opening the distance view after the calorie view must leave the stored calories
        // unchanged, which the next line checks.
        open(HistoryActivity.class, new Intent().putExtra(HistoryActivity.KEY_DATA_TYPE, HistoryActivity.DATA_DISTANCE));
        assertEquals("172.84", com.zallelin.jclifexd.daoManager.StepDataDaoManager.queryData(day.getDate()).getCal());
    }

    @Test
    public void aBirthdayConfirmedUnchangedStaysAsStored() {
        // Stores the profile the birthday step reads its current value from.
        runner();
        UserInfoSettingActivity birthday = open(UserInfoSettingActivity.class,
                new Intent().putExtra(UserInfoSettingActivity.userinfo_mode, UserInfoSettingActivity.mode_birthday));
        // Confirming without changing the picker must write back the stored birthday, not a
        // default.
        Walk.tap(birthday.findViewById(R.id.bt_setuserinfo_next));
        assertEquals("1990-05-01", com.zallelin.jclifexd.daoManager.UserInfoDaoManager.getUserByUid("100001").getBirthday());
    }

    /** The signed-in account's profile. */
    private static void runner() {
        // Keyed by the same uid that startBackend put in preferences, so the screens treat this
        // profile as the signed-in user's.
        com.zallelin.jclifexd.model.UserInfo user = new com.zallelin.jclifexd.model.UserInfo();
        user.setUserId("100001");
        user.setName("Runner");
        user.setBirthday("1990-05-01");
        com.zallelin.jclifexd.daoManager.UserInfoDaoManager.insertUser(user);
    }

    @Test
    public void anotherAccountJoinsAnEventSeesItsOwnRankingAndTheInitiatorGetsTheRequest() throws Exception {
        // Walk.event creates the event on the backend and returns the last one the backend lists
        // for this uid.
        com.zallelin.jclifexd.model.Createddata event = Walk.event("100001", "Sunday 10k");
        // Walk.steps derives the watch address from the uid's sixth character: "100001" gives an
        // address ending in 01, and "100003" one ending in 03.
        Walk.steps("100001", 0, "5000", "35", "6.12");
        Walk.steps("100003", 0, "9000", "35", "6.12");

        // From here on the screens act as account 100002, the one joining the event.
        SharedPreferenceUtils.setSpString("uid_02", "100002");
        DetailsActivity details = open(DetailsActivity.class, new Intent().putExtra("Createddata", event));
        // The join button asks for confirmation first, so the dialog's positive button completes
        // the join.
        Walk.tap(details.findViewById(R.id.commoit_bouttom));
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        await(details::isFinishing);
        // Built from the intent the details screen started when it finished, so the ranking gets
        // the event it was given.
        ActivityrankingActivity ranking = Robolectric.buildActivity(ActivityrankingActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        RecyclerView ranked = ranking.findViewById(R.id.RecyclerView_rank);
        await(() -> ranked.getAdapter().getItemCount() == 1);
        // After joining, the ranking's button carries the withdraw label.
        assertEquals(ranking.getString(R.string.withdrawalactivities), ((Button) ranking.findViewById(R.id.bt_exithuodong)).getText().toString());

        DetailscountActivity joiners = open(DetailscountActivity.class, new Intent().putExtra("Createddata", event));
        RecyclerView people = joiners.findViewById(R.id.count_RecyclerView);
        await(() -> people.getAdapter().getItemCount() == 2);

        // Back to the event's initiator, whose notification list should hold the join request.
        SharedPreferenceUtils.setSpString("uid_02", "100001");
        NotificationlistActivity notices = open(NotificationlistActivity.class, new Intent());
        RecyclerView requests = notices.findViewById(R.id.activity_RecyclerView);
        await(() -> requests.getAdapter().getItemCount() == 1);
    }

    @Test
    public void theEventFormTakesAnUploadedPosterAndAPickedPlace() throws Exception {
        runner();
        CreateActivitiesoneActivity form = open(CreateActivitiesoneActivity.class, new Intent());
        // A three-byte temporary file, passed in as the cropper's output, as the crop screen would
        // return it.
        java.io.File poster = java.io.File.createTempFile("crop", ".jpg");
        java.nio.file.Files.write(poster.toPath(), new byte[]{1, 2, 3});
        form.onActivityResult(com.yalantis.ucrop.UCrop.REQUEST_CROP, Activity.RESULT_OK,
                new Intent().putExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI, android.net.Uri.fromFile(poster)));
        // With the poster in, the next step asks for the title.
        String titleWanted = form.getString(R.string.activity_name);
        // Each round taps again until the toast asks for the title. Because Walk.tap sleeps a
        // second, 200 rounds can take over 200 seconds before the wait fails.
        await(() -> {
            Walk.tap(form.findViewById(R.id.create_nextstep));
            return titleWanted.equals(ShadowToast.getTextOfLatestToast());
        });

        // The starting coordinates go in as strings, the type the picker reads them as.
        GoogleSeachAtivity picker = open(GoogleSeachAtivity.class, new Intent().putExtra("Latitude", "30.0").putExtra("Longitude", "120.0"));
        ((EditText) picker.findViewById(R.id.EditText_seach)).setText("park");
        Walk.tap(picker.findViewById(R.id.ok));
        RecyclerView places = picker.findViewById(R.id.map_list);
        await(() -> places.getAdapter().getItemCount() == 1);
        // Walk.row lays the list out at 480x800 first, so the row's view exists for
        // findViewByPosition.
        Walk.tap(Walk.row(places, 0));
        Walk.tap(picker.findViewById(R.id.create_nextstep));
        assertEquals(6543, shadowOf(picker).getResultCode());
        // The "date" extra carries the place's name and address joined by a comma.
        assertEquals("City Park,1 Park Road", shadowOf(picker).getResultIntent().getStringExtra("date"));
    }

    @Test
    public void aRunRecordedOnThePhoneShowsItsRouteInTheGoogleDetailAndATapOnTheMapReplaysIt() throws Exception {
        // The run and its route share the watch address and the same date text; the detail screen
        // is opened with that date.
        com.zallelin.jclifexd.model.PathRecord run = new com.zallelin.jclifexd.model.PathRecord();
        run.setAddress("C0:FF:EE:00:00:01");
        run.setMDate("26.12.16 07:00:00");
        run.setMDuration("600");
        run.setMDistance("0.4");
        run.setMStep("800");
        run.setCalString("40");
        run.setHeart("120");
        run.setMAveragespeed("2.4");
        run.setExerciseMode(1);
        com.zallelin.jclifexd.daoManager.PathRecordDaoManager.insertPathRecord(run);
        com.zallelin.jclifexd.model.GpsData route = new com.zallelin.jclifexd.model.GpsData();
        route.setAddress("C0:FF:EE:00:00:01");
        route.setDate("26.12.16 07:00:00");
        // Three points separated by semicolons, which is where the count of 3 checked at the end
        // comes from.
        route.setPathLineString("30.0,120.0;30.001,120.002;30.003,120.003");
        com.zallelin.jclifexd.daoManager.GpsDataDaoManager.insertPathRecord(route);
        runner();

        ExerciseHistoryGoogleActivity detail = open(ExerciseHistoryGoogleActivity.class, new Intent().putExtra("DATE", run.getMDate()));
        // Idling lets the map fragment attach and create its view before it is looked up.
        ShadowLooper.idleMainLooper();
        View map = ((com.google.android.gms.maps.SupportMapFragment) detail.getSupportFragmentManager().findFragmentById(R.id.map)).getView();
        // Taps repeat until a start is queued. peek leaves the intent in place, so
        // getNextStartedActivity below still returns it.
        await(() -> {
            Walk.tap(map);
            return shadowOf(detail).peekNextStartedActivity() != null;
        });
        Intent replay = shadowOf(detail).getNextStartedActivity();
        assertEquals(TrackHistoryGoogleActivity.class.getName(), replay.getComponent().getClassName());
        // The intent goes out as a parcel, as it does between activities.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        replay.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent sent = Intent.CREATOR.createFromParcel(parcel);
        // Without this class loader, the LatLng items in the serialized list could not be read
        // back from the parcel.
        sent.setExtrasClassLoader(com.google.android.gms.maps.model.LatLng.class.getClassLoader());
        assertEquals(3, ((List<?>) sent.getSerializableExtra("track")).size());
    }

    @Test
    public void theGpsWorkoutScreenOpensOnItsMap() {
        runner();
        // Mode 0 with a stored profile; the check is that the screen stays open once the looper
        // has run.
        TrackGoogleActivity workout = open(TrackGoogleActivity.class, new Intent().putExtra("key_ExerciseMode", 0));
        ShadowLooper.idleMainLooper();
        assertFalse(workout.isFinishing());
    }

    @Test
    public void untickingSleepAmongTheExerciseModesStoresTheKindsLeft() {
        ExerciseModeActivity modes = open(ExerciseModeActivity.class, new Intent());
        RecyclerView rows = modes.findViewById(R.id.RecyclerView_exercise_mode);
        // Walk.row lays the list out first; this taps the mode button in the second row.
        Walk.tap(Walk.row(rows, 1).findViewById(R.id.bt_clock_modeName));
        // The kinds left are stored when the screen is left through its back icon, so the check
        // comes after this tap.
        Walk.tap(modes.findViewById(R.id.iv_back));
        assertEquals("0,1,3", SharedPreferenceUtils.getSpString("KEY_Exercise_Mode_02"));
    }

    @Test
    public void anUpdateWhoseFileIsMissingIsReportedAsFailed() throws Exception {
        List<String> actions = new ArrayList<>();
        // Subscribed before the screen opens, so every BleData action from the update is recorded.
        RxBus.getInstance().toObservable(BleData.class).subscribe(data -> actions.add(data.getAction()));
        OtaActivity ota = open(OtaActivity.class, new Intent().putExtra(DfuUtil.EXTRA_FILE_PATH, "/nowhere/firmware.zip"));
        // Robolectric records started services without running them, so the test builds and starts
        // the update service by hand.
        Intent update = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(com.zallelin.jclifexd.utils.DfuService.class.getName(), update.getComponent().getClassName());
        // Flags 0 and start id 1, as for a first start.
        Robolectric.buildService(com.zallelin.jclifexd.utils.DfuService.class, update).create().startCommand(0, 1);
        await(ota::isFinishing);
        // Exactly one action is expected, the failure; the stored DFU address is empty afterwards.
        assertEquals(java.util.Arrays.asList(BaseActivity.ACTION_OTA_FAILED), actions);
        assertEquals("", SharedPreferenceUtils.getSpString("KEY_DFU_ADDRESS_02"));
    }

    @Test
    public void registeringHostsTheSignInForm() {
        RegisterActivity register = open(RegisterActivity.class, new Intent());
        // The sign-in form is hosted in the screen's FrameLayout container.
        Fragment form = register.getSupportFragmentManager().findFragmentById(R.id.FrameLayout);
        assertTrue(form instanceof com.zallelin.jclifexd.fragment.SignInFragment);
    }

    @Test
    public void sleepHistoryOpensOnTheDayAndSwitchesToTheWeek() {
        // The date extra sets the day that the history opens on.
        SleepHistoryActivity sleep = open(SleepHistoryActivity.class, new Intent().putExtra(ExerciseFragment.KEY_QUERYDATE, "26.12.16"));
        ((RadioGroup) sleep.findViewById(R.id.rg_sleep_history)).check(R.id.rb_sleep_week);
        ShadowLooper.idleMainLooper();
        boolean weekShown = false;
        // More than one fragment can be added at once, so the week page has to be the visible one.
        for (Fragment fragment : sleep.getSupportFragmentManager().getFragments()) {
            weekShown |= fragment instanceof SleepWeekFragment && fragment.isVisible();
        }
        assertTrue(weekShown);
    }

    @Test
    public void stravaSignInReturnsTheCodeToTheDataScreen() {
        StravaWebActivity strava = open(StravaWebActivity.class, new Intent());
        // A false return means the web view keeps loading this sign-in page itself.
        assertFalse(strava.handle("https://www.strava.com/oauth/mobile/authorize?client_id=0"));
        // A redirect that carries a code parameter is handled: the code is stored and the screen's
        // result is set.
        assertTrue(strava.handle("https://www.zallelin.example/strava?state=&code=abc123&scope=read"));
        assertEquals(StravaWebActivity.RESULT_STRAVA, shadowOf(strava).getResultCode());
        assertEquals("abc123", SharedPreferenceUtils.getSpString("KEY_STRAVA_CODE_02"));
    }

    @Test
    public void theNotFoundNoticeScansAgainFromTheBindScreen() {
        // Granted before the bind screen is built.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.BLUETOOTH_SCAN);
        BindDeviceActivity bind = open(BindDeviceActivity.class, new Intent());
        DeviceNotFindFragment notice = new DeviceNotFindFragment();
        // Added by tag with commitNow, so its view exists before the refresh button is looked up.
        bind.getSupportFragmentManager().beginTransaction().add(notice, "deviceNotFind").commitNow();
        ShadowLooper.idleMainLooper();
        notice.getView().findViewById(R.id.bt_device_refresh).performClick();
        ShadowLooper.idleMainLooper();
        // After the refresh click the notice is no longer attached to the bind screen.
        assertFalse(notice.isAdded());
    }

    @Test
    public void theHeartHistoryWeekAveragesTheWeeksHeartRates() {
        String today = DateUtil.getDefaultFormatTime(new Date());
        // Two readings today, 60 and 80, whose average is (60 + 80) / 2 = 70, the value the first
        // row must show.
        HeartData morning = new HeartData();
        morning.setAddress("C0:FF:EE:00:00:01");
        morning.setTime(today + " 08:00:00");
        morning.setHeart(60);
        morning.setMode(1);
        HeartData evening = new HeartData();
        evening.setAddress("C0:FF:EE:00:00:01");
        evening.setTime(today + " 20:00:00");
        evening.setHeart(80);
        evening.setMode(1);
        HeartDataDaoManager.insertData(java.util.Arrays.asList(morning, evening));
        com.zallelin.jclifexd.model.UserInfo user = new com.zallelin.jclifexd.model.UserInfo();
        // Keyed by the uid NetWorkUtil reports, so the screen finds the user's profile.
        user.setUserId(NetWorkUtil.getUserId());
        user.setBirthday("1990-05-01");
        com.zallelin.jclifexd.daoManager.UserInfoDaoManager.insertUser(user);

        HeartHistoryActivity history = open(HeartHistoryActivity.class, new Intent());
        ((RadioGroup) history.findViewById(R.id.rg_history)).check(R.id.rb_heart_week);
        ShadowLooper.idleMainLooper();
        HeartHistoryWeekFragment week = null;
        for (Fragment fragment : history.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HeartHistoryWeekFragment) {
                week = (HeartHistoryWeekFragment) fragment;
            }
        }
        RecyclerView summary = week.getView().findViewById(R.id.RecyclerView_heart_period);
        // Measuring and laying out the list makes the RecyclerView create the row views read
        // below.
        summary.measure(0, 0);
        summary.layout(0, 0, 900, 300);
        // The first row holds the average, 70; the second row shows 80.
        assertEquals("70", ((TextView) summary.getChildAt(0).findViewById(R.id.tv_data_history_day)).getText().toString());
        assertEquals("80", ((TextView) summary.getChildAt(1).findViewById(R.id.tv_data_history_day)).getText().toString());
    }

    @Test
    public void theFirstSharePageShowsTheExercisesDateAndPaces() {
        SharePreviewActivity host = open(SharePreviewActivity.class, new Intent());
        // No first argument is passed; the date and the two pace texts are shown as given.
        ShareFirstFragment page = ShareFirstFragment.newInstance(null, "2026.12.16 07:00", "Fast 04'50\"", "Slow 06'10\"");
        host.getSupportFragmentManager().beginTransaction().add(page, "share").commitNow();
        assertEquals("2026.12.16 07:00", ((TextView) page.getView().findViewById(R.id.tv_share_date)).getText().toString());
        // The two pace texts are joined by a newline in a single view.
        assertEquals("Fast 04'50\"\nSlow 06'10\"", ((TextView) page.getView().findViewById(R.id.tv_share_info)).getText().toString());
    }

    @Test
    public void theCountryPickerSetsTheDialingCodeOfTheLoginForm() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        // The country button is used here with the phone sign-in chosen.
        Walk.tap(login.findViewById(R.id.RadioButton_sign_phone));
        Walk.tap(login.findViewById(R.id.bt_login_getCountryCode));
        ShadowLooper.idleMainLooper();
        Intent shell = shadowOf(login).getNextStartedActivity();
        // The picker runs in the library's shell activity, built from the intent the login
        // started.
        ActivityController<MobUIShell> picker = Robolectric.buildActivity(MobUIShell.class, shell).setup();
        // The country list is the first child of the shell's content view.
        ListView countries = (ListView) ((android.view.ViewGroup) picker.get().findViewById(android.R.id.content)).getChildAt(0);
        int china = -1;
        for (int i = 0; i < countries.getCount(); i++) {
            // The loop keeps the last row whose text starts with "China"; it stays -1 if no row
            // matches.
            if (String.valueOf(countries.getItemAtPosition(i)).startsWith("China")) {
                china = i;
            }
        }
        countries.performItemClick(null, china, china);
        // The picker is destroyed before the check, as it is once a country is picked; the button
        // must then read +86.
        picker.destroy();
        assertEquals("+86", ((Button) login.findViewById(R.id.bt_login_getCountryCode)).getText().toString());
    }
}

/*
 * Drives the app's start-up and main screens one step at a time in Robolectric through Walk, which
 * holds a local BackendServer and a simulated watch. Most tests seed what earlier steps would
 * leave (loggedIn writes the preference keys and a user row, bound adds a stored, picked and
 * connected watch), queue data on the watch or the server, open one activity and use Walk.await
 * until a sync, toast, dialog or started activity appears. Checks read preferences, the DAO
 * managers, the frames written to the watch and the texts of views, so several tests depend on the
 * watch or server answering before their assertions.
 */
package com.zallelin.jclifexd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.activity.AboutUsActivity;
import com.zallelin.jclifexd.activity.ActivityClockActivity;
import com.zallelin.jclifexd.activity.ActivityHistoryActivity;
import com.zallelin.jclifexd.activity.CountDownActivity;
import com.zallelin.jclifexd.activity.ExerciseModeActivity;
import com.zallelin.jclifexd.activity.SleepHistoryActivity;
import com.zallelin.jclifexd.activity.AutoHeartActivity;
import com.zallelin.jclifexd.activity.BindDeviceActivity;
import com.zallelin.jclifexd.activity.BindDeviceListActivity;
import com.zallelin.jclifexd.activity.DeviceSettingActivity;
import com.zallelin.jclifexd.activity.FeedBackActivity;
import com.zallelin.jclifexd.activity.GoalActivity;
import com.zallelin.jclifexd.activity.ThirdDataActivity;
import com.zallelin.jclifexd.activity.UserInfoActivity;
import com.zallelin.jclifexd.activity.LoginActivity;
import com.zallelin.jclifexd.activity.MainActivity;
import com.zallelin.jclifexd.activity.ProvicyActivity;
import com.zallelin.jclifexd.activity.UserInfoSettingActivity;
import com.zallelin.jclifexd.ble.BleManager;
import com.zallelin.jclifexd.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclifexd.daoManager.StepDataDaoManager;
import com.zallelin.jclifexd.daoManager.UserInfoDaoManager;
import com.zallelin.jclifexd.model.BindDeviceInfo;
import com.zallelin.jclifexd.model.UserInfo;
import com.zallelin.jclifexd.utils.DateUtil;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Each step of the start, from the launcher to the synced main screen, as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Walk walk;

    @Before
    public void start() throws Exception {
        walk = new Walk(false);
    }

    @After
    public void stop() {
        walk.stop();
    }

    /** What the earlier steps leave: agreed terms, a login, a profile with a birthday. */
    private void loggedIn() {
        // The _02 suffix is part of each key as the app stores it; uid 100001 is the one later
        // tests read the user back by and post steps and events for.
        SharedPreferenceUtils.setSpBoolean("KEY_Is_First_02", false);
        SharedPreferenceUtils.setSpBoolean("lOGIN_02", true);
        SharedPreferenceUtils.setSpString("uid_02", "100001");
        UserInfo user = new UserInfo();
        user.setUserId("100001");
        user.setName("Runner");
        // Year-month-day without zero padding; the heart-zone test derives the maximum heart rate
        // from this year of birth.
        user.setBirthday("1990-5-1");
        UserInfoDaoManager.insertUser(user);
    }

    /** What binding leaves: the watch stored, picked and connected. */
    private void bound() {
        loggedIn();
        BindDeviceInfo watch = new BindDeviceInfo();
        watch.setMacAddress(Walk.WATCH);
        watch.setDeviceName("JC 1810");
        // The watch is stored, then its address picked in ADDRESS_02, then connected; the await
        // blocks until BleManager reports the link, so every test using bound starts connected.
        BindDeviceInfoDaoManager.insertData(watch);
        SharedPreferenceUtils.setSpString("ADDRESS_02", Walk.WATCH);
        BleManager.getInstance().connectDevice(Walk.WATCH);
        Walk.await(BleManager.getInstance()::isConnected);
    }

    @Test
    public void aFirstStartShowsThePrivacyTermsFromTheLauncher() throws Exception {
        Activity launcher = walk.launch();
        // LoadingActivity is matched by name; on a fresh start it must start ProvicyActivity for a
        // result.
        assertEquals("com.zallelin.jclifexd.activity.LoadingActivity", launcher.getClass().getName());
        assertEquals(ProvicyActivity.class.getName(),
                shadowOf(launcher).peekNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void agreeingToTheTermsLeadsToTheLoginOnce() throws Exception {
        walk.agree(walk.launch());
        // The default passed is true, so this passes only if agreeing wrote false.
        assertFalse(SharedPreferenceUtils.getBoolean("KEY_Is_First_02", true));
    }

    @Test
    public void aRegisteredAccountLogsInAndGoesOnToBindAWatch() throws Exception {
        LoginActivity login = walk.open(LoginActivity.class, new Intent());
        walk.register(login);
        // The password is stored hashed with SHA1.md5Encoder, the same hash the API receives as
        // userpwd.
        assertEquals(com.zallelin.jclifexd.utils.SHA1.md5Encoder(Walk.PASSWORD), SharedPreferenceUtils.getSpString("PSD_02"));
        walk.logIn(login);
        assertTrue(SharedPreferenceUtils.getBoolean("lOGIN_02", false));
        String uid = SharedPreferenceUtils.getSpString("uid_02");
        // Logs in straight against the server with the email and the hashed password, signed as
        // the app signs, to prove the uid the app stored belongs to that account.
        java.util.Map<String, Object> account = new java.util.HashMap<>();
        account.put("userEmail", Walk.EMAIL);
        account.put("userpwd", com.zallelin.jclifexd.utils.SHA1.md5Encoder(Walk.PASSWORD));
        NetWorkUtil.addSHA1(account);
        assertEquals(uid, NetWorkUtil.getInstance().getZallelinApi().login(account).blockingFirst().getData());
    }

    @Test
    public void aWrongPasswordIsToldAsSuch() {
        LoginActivity login = walk.open(LoginActivity.class, new Intent());
        walk.register(login);
        ((TextView) login.findViewById(R.id.RadioButton_sign_email)).performClick();
        ((android.widget.EditText) login.findViewById(R.id.et_login_phonenumber)).setText(Walk.EMAIL);
        ((android.widget.EditText) login.findViewById(R.id.et_login_password)).setText("not" + Walk.PASSWORD);
        // The account was registered with Walk.PASSWORD, so a login by email with a changed
        // password must end in the account_or_psd_wrong toast.
        Walk.click(login, R.id.bt_login_login);
        Walk.await(() -> login.getString(R.string.account_or_psd_wrong).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPhoneAccountRegisteredWithTheDefaultCodeResetsItsPasswordFromTheLogin() {
        // Typed without its prefix; the server files codes under 0086- plus the number, which is
        // why the awaits read that key.
        String phone = "13800000000";
        LoginActivity login = walk.open(LoginActivity.class, new Intent());
        Walk.click(login, R.id.tv_to_register);
        com.zallelin.jclifexd.activity.RegisterActivity register = walk.next(login, com.zallelin.jclifexd.activity.RegisterActivity.class);
        ((TextView) register.findViewById(R.id.RadioButton_sign_phone)).performClick();
        ((android.widget.EditText) register.findViewById(R.id.et_signin_phonenumber)).setText(phone);
        Walk.click(register, R.id.bt_signin_get_Verification_Code);
        // The code exists only once the request has reached the server, so the form is filled
        // after this wait.
        Walk.await(() -> walk.server.codeFor("0086-" + phone) != null);
        ((android.widget.EditText) register.findViewById(R.id.et_signin_Verification_Code)).setText(walk.server.codeFor("0086-" + phone));
        ((android.widget.EditText) register.findViewById(R.id.et_signin_password)).setText(Walk.PASSWORD);
        Walk.click(register, R.id.bt_signin_signin);
        Walk.await(register::isFinishing);
        // register finishing returns to the login, which walk.back resumes before its
        // forgotten-password link is tapped.
        walk.back(login);

        Walk.click(login, R.id.tv_login_forgetpassword);
        com.zallelin.jclifexd.activity.FindPasswordActivity reset = walk.next(login, com.zallelin.jclifexd.activity.FindPasswordActivity.class);
        ((TextView) reset.findViewById(R.id.RadioButton_sign_phone)).performClick();
        ((android.widget.EditText) reset.findViewById(R.id.et_findpassword_phonenumber)).setText(phone);
        Walk.click(reset, R.id.bt_findpassword_get_Verification_Code);
        Walk.await(() -> walk.server.codeFor("0086-" + phone) != null);
        ((android.widget.EditText) reset.findViewById(R.id.et_findpassword_Verification_Code)).setText(walk.server.codeFor("0086-" + phone));
        ((android.widget.EditText) reset.findViewById(R.id.et_findpassword_password)).setText("new" + Walk.PASSWORD);
        Walk.click(reset, R.id.bt_findpassword_findpassword);
        // The find_pwd_successful toast is the only sign awaited that the reset with the new
        // password was accepted.
        Walk.await(() -> reset.getString(R.string.find_pwd_successful).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theFoundWatchIsBoundConnectedAndLeadsToTheProfile() {
        loggedIn();
        // KEY_From_Login_02 marks the bind screen as reached from the login, the path that
        // continues to the profile.
        Intent fromLogin = new Intent().putExtra("KEY_From_Login_02", true);
        walk.bind(walk.open(BindDeviceActivity.class, fromLogin));
        assertEquals(Walk.WATCH, SharedPreferenceUtils.getSpString("ADDRESS_02"));
        // Binding once must leave exactly one stored watch.
        assertEquals(1, BindDeviceInfoDaoManager.queryAllData().size());
        assertTrue(BleManager.getInstance().isConnected());
    }

    @Test
    public void theProfileIsStoredAndSentToTheWatchBeforeTheMainScreen() {
        bound();
        // The name and birthday in the stored user come from loggedIn; profile fills and confirms
        // the form on top of them.
        walk.profile(walk.open(UserInfoSettingActivity.class, new Intent()));
        UserInfo user = UserInfoDaoManager.getUserByUid("100001");
        assertEquals("Runner", user.getName());
        assertTrue(user.getBirthday().matches("\\d{4}-\\d+-\\d+"));
        // The profile counts as sent when any frame written to the watch has 0x02 as its first
        // byte.
        assertTrue(walk.watch.getWritten().stream().anyMatch(frame -> frame[0] == 0x02));
    }

    @Test
    public void aWeightGivenInPoundsInTheFirstProfileIsStoredInKilograms() {
        bound();
        // The second argument asks Walk for the weight in pounds.
        walk.profile(walk.open(UserInfoSettingActivity.class, new Intent()), true);
        // The entered pounds stay in KEY_En_WEIGHT_02 while the user row holds rounded kilograms:
        // 150 lb times 0.454 is 68.1, stored as 68.
        int pounds = SharedPreferenceUtils.getInteger("KEY_En_WEIGHT_02", 0);
        assertEquals(Math.round(pounds * 0.454f), UserInfoDaoManager.getUserByUid("100001").getWeight());
    }

    @Test
    public void theMainScreenSyncsTheWatchsDaysIntoTheDatabase() {
        bound();
        // Today's step day in the watch's yyMMdd form; after MainActivity syncs, today's row,
        // keyed by DateUtil's default format, must hold the count as the string 4321.
        walk.watch.addStepDay(new SimpleDateFormat("yyMMdd", Locale.US).format(new Date()), 4321, 42, 300, 18000, 8000);
        walk.open(MainActivity.class, new Intent());
        Walk.await(() -> StepDataDaoManager.queryData(DateUtil.getDefaultFormatTime(new Date())) != null);
        assertEquals("4321", StepDataDaoManager.queryData(DateUtil.getDefaultFormatTime(new Date())).getStep());
    }

    @Test
    public void theHomePageShowsTheSameDayAgainWhenTheMainScreenIsLeftAndComesBack() {
        bound();
        walk.watch.addStepDay(new SimpleDateFormat("yyMMdd", Locale.US).format(new Date()), 4321, 42, 300, 18000, 8000);
        MainActivity main = walk.open(MainActivity.class, new Intent());
        android.support.v7.widget.RecyclerView home = main.findViewById(R.id.RecyclerView_home);
        // Index 1 of the home adapter's data turns 3.00 only once this step day has synced, so
        // leaving the screen waits for it.
        Walk.await(() -> "3.00".equals(((com.zallelin.jclifexd.adapter.HomePageAdapter) home.getAdapter()).getDatas()[1]));
        // Leaving and coming back to the same instance must keep both figures.
        walk.leave(main);
        walk.back(main);
        String[] shown = ((com.zallelin.jclifexd.adapter.HomePageAdapter) home.getAdapter()).getDatas();
        assertEquals("180.00", shown[0]);
        assertEquals("3.00", shown[1]);

        // A second MainActivity with the watch disconnected cannot sync, so the same 180.00 and
        // 3.00 must come from what the first sync stored.
        walk.pressBack(main);
        BleManager.getInstance().disconnectDevice();
        MainActivity again = walk.open(MainActivity.class, new Intent());
        shown = ((com.zallelin.jclifexd.adapter.HomePageAdapter) ((android.support.v7.widget.RecyclerView)
                again.findViewById(R.id.RecyclerView_home)).getAdapter()).getDatas();
        assertEquals("180.00", shown[0]);
        assertEquals("3.00", shown[1]);
    }

    @Test
    public void everyTabAndEverySettingsRowIsTappedOnTheMainScreen() {
        bound();
        MainActivity main = walk.open(MainActivity.class, new Intent());
        // Each tab must end checked after its tap, the home tab included after the others.
        for (int tab : new int[]{R.id.RadioButton_exercise, R.id.RadioButton_health, R.id.RadioButton_homePage, R.id.RadioButton_setting}) {
            Walk.tap(main.findViewById(tab));
            assertTrue(((android.widget.RadioButton) main.findViewById(tab)).isChecked());
        }
        // The heart tab opens on the selected day, whose history its link opens.
        Walk.tap(main.findViewById(R.id.RadioButton_health));
        // Only the heart fragment among the attached fragments has its link tapped, and the next
        // started activity must be the heart history.
        for (android.support.v4.app.Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof com.zallelin.jclifexd.fragment.Heart1810Fragment) {
                Walk.tap(tab.getView().findViewById(R.id.tv_health_heart));
            }
        }
        assertEquals(com.zallelin.jclifexd.activity.HeartHistoryActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Walk.tap(main.findViewById(R.id.RadioButton_setting));
        // In no team yet, the team button leads to the events.
        Walk.tap(main.findViewById(R.id.bt_group_rank));
        java.util.List<String> started = new java.util.ArrayList<>();
        // The team button answers after a request, so each pass drains every started intent, with
        // an empty name for an intent without a component, until ActivitiesActivity is among them.
        Walk.await(() -> {
            for (Intent next = shadowOf(main).getNextStartedActivity(); next != null; next = shadowOf(main).getNextStartedActivity()) {
                started.add(next.getComponent() == null ? "" : next.getComponent().getClassName());
            }
            return started.contains(com.zallelin.jclifexd.activity.ActivitiesActivity.class.getName());
        });
        android.support.v7.widget.RecyclerView rows = main.findViewById(R.id.RecyclerView);
        // Settings rows by adapter position with the activity each must start; positions absent
        // here are not tapped. Row 13 also logs out, which the final lOGIN_02 check shows.
        Object[][] opens = {{0, BindDeviceListActivity.class}, {2, UserInfoActivity.class}, {3, GoalActivity.class},
                {4, AutoHeartActivity.class}, {5, DeviceSettingActivity.class}, {6, ThirdDataActivity.class},
                {11, AboutUsActivity.class}, {12, FeedBackActivity.class}, {13, LoginActivity.class}};
        for (Object[] row : opens) {
            Walk.tap(Walk.row(rows, (Integer) row[0]));
            assertEquals(((Class<?>) row[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        assertFalse(SharedPreferenceUtils.getBoolean("lOGIN_02", true));
    }

    @Test
    public void theLowBatteryAlertAndTheHomeAndExerciseEntriesAreTapped() {
        // Set before bound connects the watch, so the low battery is there when the main screen
        // reads it.
        walk.watch.setBattery(15);
        bound();
        MainActivity main = walk.open(MainActivity.class, new Intent());
        // The alert appears only after the battery level reaches the app, so the test waits for a
        // showing dialog rather than any dialog.
        Walk.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog alert = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Walk.tap(alert.findViewById(R.id.bt_lowbattery_ok));
        assertFalse(alert.isShowing());

        // On the home page the sleep area opens the sleep history and tv_health_heart the day's
        // activity history.
        Object[][] opens = {{R.id.ll_sleep, SleepHistoryActivity.class}, {R.id.tv_health_heart, ActivityHistoryActivity.class}};
        for (Object[] entry : opens) {
            Walk.tap(main.findViewById((Integer) entry[0]));
            assertEquals(((Class<?>) entry[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        Walk.tap(main.findViewById(R.id.RadioButton_exercise));
        Walk.tap(main.findViewById(R.id.iv_exercise_record));
        assertEquals(ExerciseModeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        android.support.v7.widget.RecyclerView modes = main.findViewById(R.id.RecyclerView_exercise);
        // Mode row 0 starts the countdown; row 1 passes its position, 1, as key_ExerciseMode.
        Walk.tap(Walk.row(modes, 0));
        assertEquals(CountDownActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Walk.tap(Walk.row(modes, 1));
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("key_ExerciseMode", -1));
    }

    @Test
    public void theGoalsAndTheSedentaryReminderAreConfirmedOnTheWatch() {
        bound();
        GoalActivity goals = walk.open(GoalActivity.class, new Intent());
        // Confirming the goals and then the reminder must each reach the watch: a frame starting
        // 0x25 is awaited after the reminder, and one starting 0x0b must also be present.
        Walk.tap(goals.findViewById(R.id.bt_goal_confim));
        ActivityClockActivity reminder = walk.open(ActivityClockActivity.class, new Intent());
        // Confirms only once the step button shows text, so the confirmation carries the screen's
        // loaded setting.
        Walk.await(() -> ((android.widget.TextView) reminder.findViewById(R.id.button_step)).length() > 0);
        Walk.tap(reminder.findViewById(R.id.bt_activityclock_confim));
        Walk.await(() -> walk.watch.getWritten().stream().anyMatch(frame -> frame[0] == 0x25));
        assertTrue(walk.watch.getWritten().stream().anyMatch(frame -> frame[0] == 0x0b));
    }

    @Test
    public void syncedNightsShowOnTheHomePageAndInTheSleepWeek() {
        // 22:00 to 06:00: two hours deep, six light; last night and the first three nights of this week.
        int[] night = new int[96];
        // 96 slots over eight hours are 5 minutes each; the first 24, set to 1, are 120 minutes,
        // and the other 72 are six hours.
        java.util.Arrays.fill(night, 5);
        java.util.Arrays.fill(night, 0, 24, 1);
        java.time.LocalDate today = java.time.LocalDate.now();
        java.time.LocalDate monday = today.with(java.time.DayOfWeek.MONDAY);
        // The TreeSet drops the repeat when last night is one of the week's first three evenings,
        // so its size, 3 or 4, is the count of week columns expected later.
        java.util.Set<java.time.LocalDate> evenings = new java.util.TreeSet<>(java.util.Arrays.asList(
                today.minusDays(1), monday, monday.plusDays(1), monday.plusDays(2)));
        for (java.time.LocalDate evening : evenings) {
            walk.watch.addSleep(evening.format(java.time.format.DateTimeFormatter.ofPattern("yyMMdd")) + "220000", night);
        }
        // Heart rates of last night before and after midnight.
        walk.watch.addHeartRates(today.minusDays(1).format(java.time.format.DateTimeFormatter.ofPattern("yyMMdd")) + "230000", 60, 60, 60);
        // Three readings of 60 before midnight and three of 64 after give (180 + 192) / 6 = 62,
        // the average the table shows.
        walk.watch.addHeartRates(today.format(java.time.format.DateTimeFormatter.ofPattern("yyMMdd")) + "010000", 64, 64, 64);
        bound();
        MainActivity main = walk.open(MainActivity.class, new Intent());
        TextView lastNight = main.findViewById(R.id.tv_home_sleepTime);
        // 96 slots of 5 minutes are 480 minutes, shown on the home page as 8 h 0 min.
        Walk.await(() -> "8 h 0 min".equals(lastNight.getText().toString()));

        Walk.tap(main.findViewById(R.id.ll_sleep));
        SleepHistoryActivity history = walk.next(main, SleepHistoryActivity.class);
        // Last night's table: each row's title, value and reference; light sleep lies outside its range.
        android.support.v7.widget.RecyclerView table = history.findViewById(R.id.RecyclerView_sleepDetail);
        // 2 h of deep sleep lies inside 1-2.5 h while 6 h of light sleep exceeds 2.5-4.8 h, which
        // is why row 3 alone gets the colour check below.
        String[][] rows = {{"Item", "Value", "Reference"}, {"Total sleep", "8h0min", "5.5-9 h"},
                {"Deep sleep", "2h0min", "1-2.5 h"}, {"Light sleep", "6h0min", "2.5-4.8 h"},
                {"Sleep efficiency", "100%", "75-95%"}, {"Avg heart rate", "62 bpm", "55-80 bpm"}};
        Walk.await(() -> table.getAdapter().getItemCount() == 6);
        for (int i = 0; i < rows.length; i++) {
            android.view.View row = Walk.row(table, i);
            assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.tv_sleepDetial_title)).getText().toString());
            assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.tv_sleepDetial_content)).getText().toString());
            assertEquals(rows[i][2], ((TextView) row.findViewById(R.id.tv_sleepDetial_limit)).getText().toString());
        }
        // Light sleep's value must be drawn in 0xFFFDBB30, unlike the rows inside their range.
        assertEquals(0xFFFDBB30, ((TextView) Walk.row(table, 3).findViewById(R.id.tv_sleepDetial_content)).getCurrentTextColor());
        assertFalse(history.findViewById(R.id.bt_nosleep).isShown());
        // The stages on their levels: deep sleep above light sleep, none below the chart.
        assertEquals(new java.util.TreeSet<>(java.util.Arrays.asList(40f, 60f)), ((lecho.lib.hellocharts.view.LineChartView)
                history.findViewById(R.id.LineChartView_sleep_status)).getLineChartData().getLines().get(0).getValues().stream()
                .map(point -> point.getY()).collect(java.util.stream.Collectors.toCollection(java.util.TreeSet::new)));
        ((android.widget.RadioGroup) history.findViewById(R.id.rg_sleep_history)).check(R.id.rb_sleep_week);
        // Checking the radio button switches the view; idling the main looper runs the pending
        // work before the chart is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Each of those nights, all ending in this week, with its two hours' deep sleep: three when
        // last night is one of the week's first three, else four.
        Walk.await(() -> ((lecho.lib.hellocharts.view.ColumnChartView) history.findViewById(R.id.ColumnChartView_sleep_week_detail))
                .getColumnChartData().getColumns().stream()
                .filter(column -> column.getValues().get(0).getValue() == 2f).count() == evenings.size());
        ((android.widget.RadioGroup) history.findViewById(R.id.rg_sleep_history)).check(R.id.rb_sleep_month);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // On the current month the next button is off, and going one month back turns it on.
        android.view.View next = history.findViewById(R.id.bt_sleep_month_next);
        assertFalse(next.isEnabled());
        Walk.tap(history.findViewById(R.id.bt_sleep_month_pre));
        assertTrue(next.isEnabled());
    }

    @Test
    public void theWatchsWorkoutsAreSyncedListedInKilometresAndAskedForAfterTheLastOne() {
        // Start times are yyMMdd plus HHmmss; the run is 5000 m in 1800 s, which is 10 km/h and
        // 06'00" a km.
        String yesterday = java.time.LocalDate.now().minusDays(1).format(java.time.format.DateTimeFormatter.ofPattern("yyMMdd"));
        // A 30-minute run of 5 km, and a ride.
        walk.watch.addSport(yesterday + "070000", 0, 1800, 4200, 300, 5000);
        // The ride starts the same evening; the following step day lets the home page confirm the
        // sync through its 3.00.
        walk.watch.addSport(yesterday + "180000", 1, 2400, 0, 410, 15000);
        walk.watch.addStepDay(new SimpleDateFormat("yyMMdd", Locale.US).format(new Date()), 4321, 42, 300, 18000, 8000);
        bound();
        MainActivity main = walk.open(MainActivity.class, new Intent());
        // Both workouts must be stored as path records, then the sportTypeData upload must reach
        // the server.
        Walk.await(() -> com.zallelin.jclifexd.daoManager.PathRecordDaoManager.getAllPathRecord().size() == 2);
        Walk.await(() -> walk.server.received("sportTypeData"));
        com.zallelin.jclifexd.adapter.HomePageAdapter today = (com.zallelin.jclifexd.adapter.HomePageAdapter)
                ((android.support.v7.widget.RecyclerView) main.findViewById(R.id.RecyclerView_home)).getAdapter();
        Walk.await(() -> today.getDatas().length > 1 && "3.00".equals(today.getDatas()[1]));
        assertEquals("180.00", today.getDatas()[0]);

        Walk.tap(main.findViewById(R.id.ll_exercise));
        com.zallelin.jclifexd.activity.ExerciseRecordListActivity records = walk.next(main, com.zallelin.jclifexd.activity.ExerciseRecordListActivity.class);
        android.support.v7.widget.RecyclerView list = records.findViewById(R.id.RecyclerView_exercise_Record);
        // Two workouts give three rows here, and the run is read at position 2.
        assertEquals(3, list.getAdapter().getItemCount());
        android.view.View run = Walk.row(list, 2);
        // The distance is 5000 m shown as 5.00 km with its label on a second line; the speed is
        // awaited because it fills in after the row binds.
        Walk.await(() -> ((TextView) run.findViewById(R.id.button_exercise_speed)).getText().toString().startsWith("10 km/h"));
        assertEquals("5.00 km\nDistance", ((TextView) run.findViewById(R.id.button_exercise_distance)).getText().toString());
        // Its pace, six minutes a km.
        assertTrue(((TextView) run.findViewById(R.id.button_exercise_space)).getText().toString().startsWith("06'00\" min/km"));
        // Granted before the tap; the await then waits until the detail screen has been started.
        shadowOf(records.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Walk.tap(run);
        Walk.await(() -> shadowOf(records).peekNextStartedActivity() != null);
        com.zallelin.jclifexd.activity.ExerciseHistoryGoogleActivity detail = walk.next(records, com.zallelin.jclifexd.activity.ExerciseHistoryGoogleActivity.class);
        Walk.await(() -> ((TextView) detail.findViewById(R.id.bt_trackhistory_diatance)).getText().toString().startsWith("5.00"));
        assertEquals("06'00\" min/km", ((TextView) detail.findViewById(R.id.bt_trackhistory_space)).getText().toString());

        // Refreshing the list asks the watch again: one 0x5c frame from the first sync and a
        // second from here, and the last one's byte at index 7 must be 0x18.
        walk.back(records).onRefresh();
        Walk.await(() -> walk.watch.getWritten().stream().filter(frame -> frame[0] == 0x5c).count() == 2);
        byte[] asked = walk.watch.getWritten().stream().filter(frame -> frame[0] == 0x5c).reduce((first, second) -> second).get();
        assertEquals(0x18, asked[7]);
    }

    /** The run of yesterday morning in the watch's records list, from the home page, and its detail page. */
    private com.zallelin.jclifexd.activity.ExerciseHistoryGoogleActivity runDetail(MainActivity main) {
        // The home tab is tapped first, as callers may be on another tab; row 1 of the list is
        // taken as the single run these tests add.
        Walk.tap(main.findViewById(R.id.RadioButton_homePage));
        Walk.tap(main.findViewById(R.id.ll_exercise));
        com.zallelin.jclifexd.activity.ExerciseRecordListActivity records = walk.next(main, com.zallelin.jclifexd.activity.ExerciseRecordListActivity.class);
        shadowOf(records.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Walk.tap(Walk.row(records.findViewById(R.id.RecyclerView_exercise_Record), 1));
        Walk.await(() -> shadowOf(records).peekNextStartedActivity() != null);
        return walk.next(records, com.zallelin.jclifexd.activity.ExerciseHistoryGoogleActivity.class);
    }

    @Test
    public void withMilesChosenInTheWatchSettingsARunsDetailShowsItsPaceAMile() {
        String yesterday = java.time.LocalDate.now().minusDays(1).format(java.time.format.DateTimeFormatter.ofPattern("yyMMdd"));
        walk.watch.addSport(yesterday + "070000", 0, 1800, 4200, 300, 5000);
        bound();
        // Row 5 of the Settings tab opens the watch settings.
        MainActivity main = settings();
        Walk.await(() -> com.zallelin.jclifexd.daoManager.PathRecordDaoManager.getAllPathRecord().size() == 1);
        Walk.tap(Walk.row(main.findViewById(R.id.RecyclerView), 5));
        com.zallelin.jclifexd.activity.DeviceSettingActivity watch = walk.next(main, com.zallelin.jclifexd.activity.DeviceSettingActivity.class);
        // Miles chosen there change the detail's pace: 6 minutes a km times 1.609 is 9.65 minutes,
        // shown as 09'39" a mile.
        Walk.tap(watch.findViewById(R.id.RadioButton_mile));
        walk.pressBack(watch);
        walk.back(main);
        com.zallelin.jclifexd.activity.ExerciseHistoryGoogleActivity detail = runDetail(main);
        // Six minutes a km are 9'39" a mile.
        Walk.await(() -> "09'39\" min/mile".equals(((TextView) detail.findViewById(R.id.bt_trackhistory_space)).getText().toString()));
    }

    @Test
    public void aRunsFastestKilometreCarriesTheFastestMarkAndItsSlowestTheSlowest() {
        String yesterday = java.time.LocalDate.now().minusDays(1).format(java.time.format.DateTimeFormatter.ofPattern("yyMMdd"));
        // A 690 s run of 2000 m whose GPS fixes are stored below before the sync.
        walk.watch.addSport(yesterday + "070000", 0, 690, 2500, 150, 2000);
        // Its track, a point every 30 s: a km northwards in four and a half minutes, then one in six.
        java.util.List<com.zallelin.jclifexd.model.GpsData> track = new java.util.ArrayList<>();
        double north = 51.5;
        // Fixes 0 to 23, 30 s apart from 07:00:00 to 07:11:30, dated as yy.MM.dd HH:mm:ss from the
        // yyMMdd day.
        for (int point = 0; point <= 23; point++) {
            com.zallelin.jclifexd.model.GpsData fix = new com.zallelin.jclifexd.model.GpsData();
            fix.setAddress(Walk.WATCH);
            fix.setDate(String.format(Locale.US, "%s.%s.%s 07:%02d:%02d", yesterday.substring(0, 2), yesterday.substring(2, 4),
                    yesterday.substring(4), point / 2, point % 2 * 30));
            fix.setLatitudeString(String.valueOf(north));
            fix.setLongitudeString("-0.12");
            track.add(fix);
            // 0.00091° of latitude is about 101 m, so the first ten steps cover about a kilometre;
            // 0.00076° is about 84.5 m, roughly 355 s a kilometre.
            north += point < 10 ? 0.00091 : 0.00076;
        }
        com.zallelin.jclifexd.daoManager.GpsDataDaoManager.insertPathRecord(track);
        bound();
        MainActivity main = main();
        Walk.await(() -> com.zallelin.jclifexd.daoManager.PathRecordDaoManager.getAllPathRecord().size() == 1);
        com.zallelin.jclifexd.activity.ExerciseHistoryGoogleActivity detail = runDetail(main);
        android.support.v7.widget.RecyclerView paces = detail.findViewById(R.id.RecyclerView_pace);
        Walk.await(() -> paces.getAdapter() != null && paces.getAdapter().getItemCount() >= 2);
        // The pace rows are awaited, since the detail fills them after loading the track; the
        // fastest split is the first and the slowest the second.
        assertTrue(text(Walk.row(paces, 0), R.id.tv_row_value).endsWith(" +"));
        assertTrue(text(Walk.row(paces, 1), R.id.tv_row_value).endsWith(" -"));
        // The unfinished rest: the 99 s left over its last 85 m, at its pace a km too.
        assertEquals("19'30\"", text(Walk.row(paces, 2), R.id.tv_row_value));
        // The summary's fast figure is read from the whole window, and must begin with the Fast
        // string and a four-minute pace.
        assertTrue(text(detail.getWindow().getDecorView(), R.id.bt_space_fast).startsWith(detail.getString(R.string.Fast) + "04'"));
    }

    @Test
    public void aTeamJoinedFromTheSettingsTabShowsItsFiguresTakesALikeAndListsItsMembers() {
        // The step day makes the server receive totalSportData, which the team figures below rest
        // on.
        walk.watch.addStepDay(new SimpleDateFormat("yyMMdd", Locale.US).format(new Date()), 4321, 42, 300, 18000, 8000);
        bound();
        MainActivity main = walk.open(MainActivity.class, new Intent());
        Walk.await(() -> walk.server.received("totalSportData"));
        shadowOf(main).clearNextStartedActivities(); // the permissions asked at the start
        Walk.tap(main.findViewById(R.id.RadioButton_setting));
        Walk.tap(main.findViewById(R.id.bt_group_rank));
        Walk.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        com.zallelin.jclifexd.activity.ActivitiesActivity events = walk.next(main, com.zallelin.jclifexd.activity.ActivitiesActivity.class);
        // Not yet in a team: the events lead to the contests, whose single banner opens the team
        // list; joining its single team finishes that screen, and the back presses return to the
        // main screen.
        Walk.tap(events.findViewById(R.id.bt_device_title));
        com.zallelin.jclifexd.activity.TeamMembersActivity contests = walk.next(events, com.zallelin.jclifexd.activity.TeamMembersActivity.class);
        android.support.v7.widget.RecyclerView banners = contests.findViewById(R.id.activity_RecyclerView);
        Walk.await(() -> banners.getAdapter().getItemCount() == 1);
        Walk.tap(Walk.row(banners, 0));
        Walk.await(() -> shadowOf(contests).peekNextStartedActivity() != null);
        com.zallelin.jclifexd.activity.TeamPKActivity teams = walk.next(contests, com.zallelin.jclifexd.activity.TeamPKActivity.class);
        android.support.v7.widget.RecyclerView list = teams.findViewById(R.id.teampk_RecyclerView);
        Walk.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        Walk.tap(Walk.row(list, 0).findViewById(R.id.injion));
        Walk.await(teams::isFinishing);
        walk.pressBack(walk.back(contests));
        walk.pressBack(walk.back(events));
        walk.back(main);

        // Now in a team, the same button opens the team results instead.
        Walk.tap(main.findViewById(R.id.bt_group_rank));
        Walk.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        com.zallelin.jclifexd.activity.TeamperformanceActivity results = walk.next(main, com.zallelin.jclifexd.activity.TeamperformanceActivity.class);
        android.support.v7.widget.RecyclerView table = results.findViewById(R.id.teamdataRecyclerView);
        Walk.await(() -> table.getAdapter().getItemCount() == 8);
        android.view.View card = Walk.row(results.findViewById(R.id.rvRc), 0);
        assertEquals("Morning Runners", ((TextView) card.findViewById(R.id.zhandui_name)).getText().toString());
        assertEquals("1", ((TextView) card.findViewById(R.id.Ranking)).getText().toString());
        // The member's day: 4321 steps, 3 km in 42 minutes, past the contest's 3 km.
        String[] figures = {"Morning Runners", "1Times", "00:42:00", "3.00km", "102steps/min", "4321steps", "14\u20190\u201d", "14\u20190\u201d"};
        // 4321 steps in 42 minutes is 102.9, shown as 102 steps/min; 42 minutes over 3 km is 14
        // minutes a km, shown as 14'0" in the last two rows.
        for (int row = 0; row < figures.length; row++) {
            assertEquals(figures[row], ((TextView) Walk.row(table, row).findViewById(R.id.others)).getText().toString());
        }

        // A like raises the card's count to 1 and must also reach the server, checked through
        // pkresult for the user's current actId.
        Walk.tap(card.findViewById(R.id.likebutton));
        assertEquals("1", ((TextView) card.findViewById(R.id.likecount)).getText().toString());
        java.util.Map<String, Object> mine = new java.util.HashMap<>();
        mine.put("uid", "100001");
        mine.put("actId", NetWorkUtil.getInstance().getZallelinApi().getqueryUserState(mine).blockingFirst().getData().getActId());
        Walk.await(() -> NetWorkUtil.getInstance().getZallelinApi().pkresult(mine).blockingFirst().getData().get(0).isLikedStatus() == 1);

        Walk.tap(card.findViewById(R.id.centen_Rt));
        com.zallelin.jclifexd.activity.SquadlistActivity squad = walk.next(results, com.zallelin.jclifexd.activity.SquadlistActivity.class);
        android.support.v7.widget.RecyclerView members = squad.findViewById(R.id.RecyclerView_squad);
        Walk.await(() -> members.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aTeamListThatCannotBeLoadedIsToldAsSuch() {
        loggedIn();
        // The server is stopped before the team list opens, so its request fails and the
        // network_bad toast is expected.
        walk.server.stop();
        com.zallelin.jclifexd.model.Createddata contest = new com.zallelin.jclifexd.model.Createddata();
        contest.setTitle("Team PK");
        com.zallelin.jclifexd.activity.TeamPKActivity teams = walk.open(com.zallelin.jclifexd.activity.TeamPKActivity.class,
                new Intent().putExtra("activitiesActivity", contest));
        Walk.await(() -> teams.getString(R.string.network_bad).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    /** The main screen, with the permissions asked at its start cleared. */
    private MainActivity main() {
        MainActivity main = walk.open(MainActivity.class, new Intent());
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** The main screen's Settings tab. */
    private MainActivity settings() {
        MainActivity main = main();
        Walk.tap(main.findViewById(R.id.RadioButton_setting));
        return main;
    }

    private static String today(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    @Test
    public void theHeartHistorysZonesCountAReadingAMinuteAtTheMaximumOfTheBirthdaysAge() {
        // Six readings of 112 bpm this morning: above 60% of the maximum of someone born in 1990.
        walk.watch.addHeartRates(today("yyMMdd") + "100000", 112, 112, 112, 112, 112, 112);
        // Six readings from 10:00 count a minute each, so the second zone holds 0h6min, all of the
        // day's time, and the first none.
        bound();
        MainActivity main = main();
        // Heart days are keyed as yy.MM.dd; all six readings must be stored before the history
        // opens from home row 2.
        Walk.await(() -> com.zallelin.jclifexd.daoManager.HeartDataDaoManager.queryDayData(today("yy.MM.dd")).size() == 6);
        Walk.tap(Walk.row(main.findViewById(R.id.RecyclerView_home), 2));
        com.zallelin.jclifexd.activity.HeartHistoryActivity history = walk.next(main, com.zallelin.jclifexd.activity.HeartHistoryActivity.class);
        android.support.v7.widget.RecyclerView zones = history.findViewById(R.id.RecyclerView_heartRange);
        assertEquals("0h0min  0%", text(Walk.row(zones, 0), R.id.tv_row_value));
        assertEquals("0h6min  100%", text(Walk.row(zones, 1), R.id.tv_row_value));
    }

    @Test
    public void theDayActivityChartsStepsAtTheirClockHourOnTheDayTheClocksGoBack() {
        // The default zone is replaced and restored in finally, so the other tests keep theirs.
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.Calendar start = java.util.Calendar.getInstance();
        start.add(java.util.Calendar.DAY_OF_MONTH, -60);
        java.util.Calendar end = java.util.Calendar.getInstance();
        // Summer time, an hour ahead, ended at 02:00 this morning.
        java.util.TimeZone.setDefault(new java.util.SimpleTimeZone(0, "ends today", start.get(java.util.Calendar.MONTH),
                start.get(java.util.Calendar.DAY_OF_MONTH), 0, 0, end.get(java.util.Calendar.MONTH), end.get(java.util.Calendar.DAY_OF_MONTH), 0, 2 * 3600000));
        // With day-of-week 0, SimpleTimeZone takes each day of month as exact: an hour of summer
        // time begins at 00:00 sixty days ago and ends at 02:00 today, making today 25 hours long.
        try {
            // Detail from 08:58; by clock hour the 5 must fall in column 8 and 12 + 7 = 19 in
            // column 9, even though today's hours are shifted by the change.
            walk.watch.addStepDetail(today("yyMMdd") + "085800", 5, 0, 12, 7, 0, 0, 0, 0, 0, 0);
            bound();
            MainActivity main = main();
            Walk.await(() -> !com.zallelin.jclifexd.daoManager.StepDetailDataDaoManager.queryData(today("yy.MM.dd")).isEmpty());
            Walk.tap(main.findViewById(R.id.tv_health_heart));
            ActivityHistoryActivity day = walk.next(main, ActivityHistoryActivity.class);
            java.util.List<lecho.lib.hellocharts.model.Column> hours = ((lecho.lib.hellocharts.view.ColumnChartView)
                    day.findViewById(R.id.ColumnChartView_day)).getColumnChartData().getColumns();
            assertEquals(24, hours.size());
            assertEquals(5, hours.get(8).getValues().get(0).getValue(), 0);
            assertEquals(19, hours.get(9).getValues().get(0).getValue(), 0);
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    @Test
    public void theStepAndCalorieHistoriesListTheirDaysAsShownWithTheirUnits() {
        // The same step day makes the home figures 180.00 and 3.00; the first is awaited before
        // the histories open.
        walk.watch.addStepDay(today("yyMMdd"), 4321, 42, 300, 18000, 8000);
        bound();
        MainActivity main = main();
        android.support.v7.widget.RecyclerView home = main.findViewById(R.id.RecyclerView_home);
        Walk.await(() -> "180.00".equals(((com.zallelin.jclifexd.adapter.HomePageAdapter) home.getAdapter()).getDatas()[0]));
        // The progress circle opens the step history and home row 0 the calorie one; each lists
        // today as yyyy.MM.dd with its unit.
        Walk.tap(main.findViewById(R.id.CircleProgress_homepage));
        com.zallelin.jclifexd.activity.HistoryActivity steps = walk.next(main, com.zallelin.jclifexd.activity.HistoryActivity.class);
        android.view.View day = Walk.row(steps.findViewById(R.id.RecyclerView_history), 0);
        assertEquals(today("yyyy.MM.dd"), text(day, R.id.tv_row_title));
        assertEquals("4321 steps", text(day, R.id.tv_row_value));
        walk.pressBack(steps);
        walk.back(main);
        Walk.tap(Walk.row(home, 0));
        com.zallelin.jclifexd.activity.HistoryActivity kcal = walk.next(main, com.zallelin.jclifexd.activity.HistoryActivity.class);
        day = Walk.row(kcal.findViewById(R.id.RecyclerView_history), 0);
        assertEquals(today("yyyy.MM.dd"), text(day, R.id.tv_row_title));
        assertEquals("180.0 kcal", text(day, R.id.tv_row_value));
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theRankingsRowsShowTheFigureThatEachTabSortsBy() {
        // Ann: 9000 steps, 6 km in 50 minutes (8'20" a km); Bob: 7.5 km in 40 minutes (5'20"), and a day before.
        String ann = walk.account("ann@example.com", "Ann");
        String bob = walk.account("bob@example.com", "Bob");
        // Each call gives a uid, how many days back, steps, minutes and kilometres; the second
        // account's 3.00 km are a day earlier.
        Walk.steps(ann, 0, "9000", "50", "6.00");
        Walk.steps(bob, 0, "5000", "40", "7.50");
        Walk.steps(bob, 1, "4000", "30", "3.00");
        bound();
        MainActivity main = settings();
        Walk.tap(main.findViewById(R.id.bt_setting_rank));
        com.zallelin.jclifexd.activity.RankActivity rank = walk.next(main, com.zallelin.jclifexd.activity.RankActivity.class);
        android.support.v7.widget.RecyclerView day = rank.findViewById(R.id.RecyclerView_rank);
        Walk.await(() -> day.getAdapter() != null && day.getAdapter().getItemCount() == 2);
        android.view.View first = Walk.row(day, 0);
        // Distance sorts first: 7.50 km leads 6.00 km, at 40 / 7.5 = 5.33 minutes, shown as
        // 05'20".
        assertEquals("1. Bob", text(first, R.id.tv_row_title));
        assertEquals("7.50 km", text(first, R.id.tv_rank_row_distance));
        assertEquals("05'20\"", text(first, R.id.tv_rank_row_pace));
        assertEquals("40 min", text(first, R.id.tv_rank_row_duration));
        TextView steps = rank.findViewById(R.id.tv_rank_step);
        // The steps tab reorders the rows so the 9000-step day leads, and it becomes the selected
        // tab with a colour unlike the distance tab's.
        Walk.tap(steps);
        assertEquals("9000 steps", text(Walk.row(day, 0), R.id.tv_rank_row_step));
        assertTrue(steps.isSelected());
        assertFalse(((TextView) rank.findViewById(R.id.tv_rank_distance)).getCurrentTextColor() == steps.getCurrentTextColor());

        // This button shows the fragment tagged "1", totals over several days: the leading row's
        // two days add up to 7.50 + 3.00 = 10.50 km.
        Walk.tap(rank.findViewById(R.id.rb_sleep_week));
        android.view.View month = rank.getSupportFragmentManager().findFragmentByTag("1").getView();
        android.support.v7.widget.RecyclerView total = month.findViewById(R.id.RecyclerView_rank);
        Walk.await(() -> total.getAdapter() != null && total.getAdapter().getItemCount() == 2);
        Walk.tap(month.findViewById(R.id.tv_rank_step));
        assertEquals("2 days", text(Walk.row(total, 0), R.id.tv_rank_row_step));
        assertEquals("10.50 km", text(Walk.row(total, 0), R.id.tv_rank_row_distance));
    }

    /** Another user joins the event, as its details' join button asks. */
    private static void join(String uid, com.zallelin.jclifexd.model.Createddata event) {
        // actId is sent as a string, as the join button sends it.
        java.util.Map<String, Object> join = new java.util.HashMap<>();
        join.put("uid", uid);
        join.put("actId", "" + event.getActId());
        NetWorkUtil.getInstance().getZallelinApi().huodongjoin(join).blockingFirst();
    }

    @Test
    public void aTappedEventRowOpensItsContestItsRankingOrItsDetails() {
        String ann = walk.account("ann@example.com", "Ann");
        bound();
        // Walk.event creates an event for the given uid and returns it; the other account joins
        // the user's event and both post a day of steps.
        com.zallelin.jclifexd.model.Createddata mine = Walk.event("100001", "Sunday 10k");
        Walk.event(ann, "Lake walk");
        join(ann, mine);
        Walk.steps(ann, 0, "9000", "50", "6.00");
        Walk.steps("100001", 0, "5000", "40", "7.50");
        MainActivity main = settings();
        Walk.tap(main.findViewById(R.id.bt_setting_activity));
        com.zallelin.jclifexd.activity.ActivitiesActivity events = walk.next(main, com.zallelin.jclifexd.activity.ActivitiesActivity.class);
        android.support.v7.widget.RecyclerView list = events.findViewById(R.id.RecyclerView_activities);
        Walk.await(() -> list.getAdapter().getItemCount() == 3);

        // Row 1 opens the ranking of the joined event, which ranks 7.50 km first by distance, 9000
        // steps first by steps, and offers cancel_activities on its exit button.
        Walk.tap(Walk.row(list, 1));
        com.zallelin.jclifexd.activity.ActivityrankingActivity ranking = walk.next(events, com.zallelin.jclifexd.activity.ActivityrankingActivity.class);
        android.support.v7.widget.RecyclerView rows = ranking.findViewById(R.id.RecyclerView_rank);
        Walk.await(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("7.50 km", text(Walk.row(rows, 0), R.id.tv_rank_row_distance));
        Walk.tap(ranking.findViewById(R.id.tv_rank_step));
        assertEquals("9000 steps", text(Walk.row(rows, 0), R.id.tv_rank_row_step));
        assertEquals(ranking.getString(R.string.cancel_activities), text(ranking.getWindow().getDecorView(), R.id.bt_exithuodong));
        Walk.tap(ranking.findViewById(R.id.iv_back));
        walk.back(events);

        // Row 2 opens DetailsActivity, and the status link inside row 0 opens the team contest.
        Walk.tap(Walk.row(list, 2));
        walk.pressBack(walk.next(events, com.zallelin.jclifexd.activity.DetailsActivity.class));
        walk.back(events);
        Walk.tap(Walk.row(list, 0).findViewById(R.id.title_stustusCom));
        walk.next(events, com.zallelin.jclifexd.activity.TeamPKActivity.class);
    }

    @Test
    public void theInitiatorApprovesOneRequestToJoinAndRefusesAnother() {
        // Both other accounts ask to join the user's event, so the notifications list shows two
        // requests, each with the requester's name and the event title on its first line.
        String ann = walk.account("ann@example.com", "Ann");
        String bob = walk.account("bob@example.com", "Bob");
        bound();
        com.zallelin.jclifexd.model.Createddata mine = Walk.event("100001", "Sunday 10k");
        join(ann, mine);
        join(bob, mine);
        MainActivity main = settings();
        Walk.tap(main.findViewById(R.id.info_notification));
        com.zallelin.jclifexd.activity.NotificationlistActivity notices = walk.next(main, com.zallelin.jclifexd.activity.NotificationlistActivity.class);
        android.support.v7.widget.RecyclerView requests = notices.findViewById(R.id.activity_RecyclerView);
        Walk.await(() -> requests.getAdapter().getItemCount() == 2);
        assertEquals("Ann", text(Walk.row(requests, 0), R.id.tv_row_title));
        assertTrue(text(Walk.row(requests, 0), R.id.tv_row_value).startsWith("Sunday 10k\n"));

        // Approving the first shows have_joined and hides its button; refusing the second shows
        // audit_failed.
        Walk.tap(Walk.row(requests, 0).findViewById(R.id.bt_audit_approve));
        Walk.await(() -> notices.getString(R.string.have_joined).equals(text(Walk.row(requests, 0), R.id.tv_audit_state)));
        assertFalse(Walk.row(requests, 0).findViewById(R.id.bt_audit_approve).isShown());
        Walk.tap(Walk.row(requests, 1).findViewById(R.id.bt_audit_refuse));
        Walk.await(() -> notices.getString(R.string.audit_failed).equals(text(Walk.row(requests, 1), R.id.tv_audit_state)));

        // The entry at index 1 of Walk.events must report state 1 for the approved account and 3
        // for the refused one, and the user's event one member joined.
        assertEquals(1, Walk.events(ann).get(1).getState());
        assertEquals(3, Walk.events(bob).get(1).getState());
        assertEquals(1, Walk.events("100001").get(1).getJoinNumber());
    }

    @Test
    public void theMainScreensFirmwareOfferOpensOneUpdateScreenAndOneUpdate() {
        // Published firmware 1.2.0 makes the main screen offer FileUpdateActivity; confirming it
        // must start OtaActivity and DfuService once each, which the null checks after them prove.
        walk.server.publishFirmware("1.2.0");
        bound();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = walk.open(MainActivity.class, new Intent());
        shadowOf(main).clearNextStartedActivities(); // the permissions asked at the start
        // The offer is started after the version check answers, so the test waits for it once the
        // earlier intents are cleared.
        Walk.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        com.zallelin.jclifexd.activity.FileUpdateActivity offer = walk.next(main, com.zallelin.jclifexd.activity.FileUpdateActivity.class);
        Walk.tap(offer.findViewById(R.id.bt_update));
        Walk.await(offer::isFinishing);
        walk.next(offer, com.zallelin.jclifexd.activity.OtaActivity.class);
        assertEquals(null, shadowOf(main).peekNextStartedActivity());
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        assertEquals(com.zallelin.jclifexd.utils.DfuService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(null, shadowOf(app).getNextStartedService());
    }

    /** A notification of an app on the phone, as the system hands it to the listener. */
    private static android.service.notification.StatusBarNotification notice(String app) {
        // tickerText holds the message; the StatusBarNotification uses the package as both package
        // and op package, id 1 and the current time.
        android.app.Notification notification = new android.app.Notification();
        notification.tickerText = "Ann: hi";
        return new android.service.notification.StatusBarNotification(app, app, 1, null, 0, 0, notification,
                android.os.Process.myUserHandle(), null, System.currentTimeMillis());
    }

    @Test
    public void theFacebookRowOfTheWatchsNotificationsSwitchesWhatAFacebookNotificationChecks() {
        // Writing the listener's component to enabled_notification_listeners marks it as allowed
        // to read notifications.
        bound();
        // The user let the app read notifications.
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                "enabled_notification_listeners", "com.zallelin.jclifexd/com.zallelin.jclifexd.utils.NotificationListener");
        MainActivity main = settings();
        Walk.tap(Walk.row(main.findViewById(R.id.RecyclerView), 5));
        com.zallelin.jclifexd.activity.DeviceSettingActivity watch = walk.next(main, com.zallelin.jclifexd.activity.DeviceSettingActivity.class);
        Walk.tap(watch.findViewById(R.id.bt_to_notify));
        com.zallelin.jclifexd.activity.NotifySettingActivity kinds = walk.next(watch, com.zallelin.jclifexd.activity.NotifySettingActivity.class);
        android.support.v7.widget.RecyclerView rows = kinds.findViewById(R.id.RecyclerView_notify);
        // Toggles only the row whose title matches; the others keep their settings.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if ("Facebook".equals(text(Walk.row(rows, i), R.id.tv_row_title))) {
                Walk.tap(Walk.row(rows, i).findViewById(R.id.switch_row));
            }
        }
        // The listener is created directly and posted one notification from each of two apps;
        // exactly one 0x4d frame may reach the watch, and its second byte must be the device's
        // message type for index 7, the app still switched on.
        com.zallelin.jclifexd.utils.NotificationListener listener = org.robolectric.Robolectric.buildService(
                com.zallelin.jclifexd.utils.NotificationListener.class).create().get();
        listener.onNotificationPosted(notice("com.facebook.katana"));
        listener.onNotificationPosted(notice("com.twitter.android"));
        Walk.await(() -> walk.watch.getWritten().stream().anyMatch(frame -> frame[0] == 0x4d));
        assertEquals(1, walk.watch.getWritten().stream().filter(frame -> frame[0] == 0x4d).count());
        // Twitter's message type on this watch, not Facebook's.
        assertEquals(com.zallelin.jclifexd.app.MyApplication.getZallelinDevice().getNotifierType().getMsgType(7),
                walk.watch.getWritten().stream().filter(frame -> frame[0] == 0x4d).findFirst().get()[1]);
    }

    @Test
    public void theMainScreenOffersANewerAppAndShowsAPushedAuditRequest() throws Exception {
        // The dialog's message must begin with the published version 1.2.0.
        walk.server.publishApp("1.2.0", "https://example.org/app.apk", "Faster sync");
        bound();
        MainActivity main = walk.open(MainActivity.class, new Intent());
        Walk.await(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().anyMatch(offer ->
                offer.findViewById(android.R.id.message) instanceof TextView
                        && ((TextView) offer.findViewById(android.R.id.message)).getText().toString().startsWith("1.2.0")));

        // The push service delivers its message to the receiver the manifest names.
        Intent push = new Intent(com.zallelin.jclifexd.utils.PushReceiver.ACTION_MESSAGE_RECEIVED)
                .addCategory(main.getPackageName()).setPackage(main.getPackageName())
                .putExtra(com.zallelin.jclifexd.utils.PushReceiver.EXTRA_TITLE, "Sunday 10k")
                .putExtra(com.zallelin.jclifexd.utils.PushReceiver.EXTRA_MESSAGE, "Runner asks to join")
                .putExtra(com.zallelin.jclifexd.utils.PushReceiver.EXTRA_EXTRA, "{\"type\":\"audit\"}");
        // The receiver is found as the system would find it, by the manifest's filter for this
        // action and category, then created by reflection and handed the intent.
        String receiver = main.getPackageManager().queryBroadcastReceivers(push, 0).get(0).activityInfo.name;
        ((android.content.BroadcastReceiver) Class.forName(receiver).getDeclaredConstructor().newInstance()).onReceive(main, push);
        android.app.NotificationManager notices = (android.app.NotificationManager) main.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // It must post one notification, whose content intent opens NotificationlistActivity.
        Walk.await(() -> shadowOf(notices).getAllNotifications().size() == 1);
        android.app.Notification notice = shadowOf(notices).getAllNotifications().get(0);
        assertEquals(com.zallelin.jclifexd.activity.NotificationlistActivity.class.getName(),
                shadowOf(notice.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aStoredLoginGoesFromTheLauncherToTheMainScreenAndReconnects() throws Exception {
        // The watch is disconnected first, so reconnecting proves that the stored login and
        // address bring the link back: the launcher finishes by itself and MainActivity follows.
        bound();
        BleManager.getInstance().disconnectDevice();
        Walk.await(() -> !BleManager.getInstance().isConnected());
        Activity launcher = walk.launch();
        Walk.await(launcher::isFinishing);
        walk.next(launcher, MainActivity.class);
        Walk.await(BleManager.getInstance()::isConnected);
    }
}

package com.zallelin.jclifexd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.activity.BindDeviceActivity;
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
        SharedPreferenceUtils.setSpBoolean("KEY_Is_First_02", false);
        SharedPreferenceUtils.setSpBoolean("lOGIN_02", true);
        SharedPreferenceUtils.setSpString("uid_02", "100001");
        UserInfo user = new UserInfo();
        user.setUserId("100001");
        user.setName("Runner");
        user.setBirthday("1990-5-1");
        UserInfoDaoManager.insertUser(user);
    }

    /** What binding leaves: the watch stored, picked and connected. */
    private void bound() {
        loggedIn();
        BindDeviceInfo watch = new BindDeviceInfo();
        watch.setMacAddress(Walk.WATCH);
        watch.setDeviceName("JC 1810");
        BindDeviceInfoDaoManager.insertData(watch);
        SharedPreferenceUtils.setSpString("ADDRESS_02", Walk.WATCH);
        BleManager.getInstance().connectDevice(Walk.WATCH);
        Walk.await(BleManager.getInstance()::isConnected);
    }

    @Test
    public void aFirstStartShowsThePrivacyTermsFromTheLauncher() throws Exception {
        Activity launcher = walk.launch();
        assertEquals("com.zallelin.jclifexd.activity.LoadingActivity", launcher.getClass().getName());
        assertEquals(ProvicyActivity.class.getName(),
                shadowOf(launcher).peekNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void agreeingToTheTermsLeadsToTheLoginOnce() throws Exception {
        walk.agree(walk.launch());
        assertFalse(SharedPreferenceUtils.getBoolean("KEY_Is_First_02", true));
    }

    @Test
    public void aRegisteredAccountLogsInAndGoesOnToBindAWatch() throws Exception {
        LoginActivity login = walk.open(LoginActivity.class, new Intent());
        walk.register(login);
        walk.logIn(login);
        assertTrue(SharedPreferenceUtils.getBoolean("lOGIN_02", false));
        String uid = SharedPreferenceUtils.getSpString("uid_02");
        java.util.Map<String, Object> account = new java.util.HashMap<>();
        account.put("userEmail", Walk.EMAIL);
        account.put("userpwd", com.zallelin.jclifexd.utils.SHA1.md5Encoder(Walk.PASSWORD));
        NetWorkUtil.addSHA1(account);
        assertEquals(uid, NetWorkUtil.getInstance().getZallelinApi().login(account).blockingFirst().getData());
    }

    @Test
    public void theFoundWatchIsBoundConnectedAndLeadsToTheProfile() {
        loggedIn();
        Intent fromLogin = new Intent().putExtra("KEY_From_Login_02", true);
        walk.bind(walk.open(BindDeviceActivity.class, fromLogin));
        assertEquals(Walk.WATCH, SharedPreferenceUtils.getSpString("ADDRESS_02"));
        assertEquals(1, BindDeviceInfoDaoManager.queryAllData().size());
        assertTrue(BleManager.getInstance().isConnected());
    }

    @Test
    public void theProfileIsStoredAndSentToTheWatchBeforeTheMainScreen() {
        bound();
        walk.profile(walk.open(UserInfoSettingActivity.class, new Intent()));
        UserInfo user = UserInfoDaoManager.getUserByUid("100001");
        assertEquals("Runner", user.getName());
        assertTrue(user.getBirthday().matches("\\d{4}-\\d+-\\d+"));
        assertTrue(walk.watch.getWritten().stream().anyMatch(frame -> frame[0] == 0x02));
    }

    @Test
    public void theMainScreenSyncsTheWatchsDaysIntoTheDatabase() {
        bound();
        walk.watch.addStepDay(new SimpleDateFormat("yyMMdd", Locale.US).format(new Date()), 4321, 42, 300, 18000, 8000);
        walk.open(MainActivity.class, new Intent());
        Walk.await(() -> StepDataDaoManager.queryData(DateUtil.getDefaultFormatTime(new Date())) != null);
        assertEquals("4321", StepDataDaoManager.queryData(DateUtil.getDefaultFormatTime(new Date())).getStep());
    }

    @Test
    public void aStoredLoginGoesFromTheLauncherToTheMainScreenAndReconnects() throws Exception {
        bound();
        BleManager.getInstance().disconnectDevice();
        Walk.await(() -> !BleManager.getInstance().isConnected());
        Activity launcher = walk.launch();
        Walk.await(launcher::isFinishing);
        walk.next(launcher, MainActivity.class);
        Walk.await(BleManager.getInstance()::isConnected);
    }
}

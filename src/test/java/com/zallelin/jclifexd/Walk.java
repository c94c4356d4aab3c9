package com.zallelin.jclifexd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.activity.BindDeviceActivity;
import com.zallelin.jclifexd.activity.LoginActivity;
import com.zallelin.jclifexd.activity.MainActivity;
import com.zallelin.jclifexd.activity.ProvicyActivity;
import com.zallelin.jclifexd.activity.RegisterActivity;
import com.zallelin.jclifexd.activity.UserInfoSettingActivity;
import com.zallelin.jclifexd.ble.BleManager;
import com.zallelin.jclifexd.fragment.DeviceFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.BackendServer;
import watch.SimulatedWatch;

/**
 * The steps a new user takes through the app, from its launcher to the main screen, with the
 * backend stand-in and the simulated watch. Each step acts on the screen the way a user does and
 * returns the screen that the app opens next. The start (AppStart) chains them; StartTest checks
 * each one.
 */
public class Walk {

    public static final String EMAIL = "runner@example.com";
    public static final String PASSWORD = "walk1234";
    public static final String WATCH = "C0:FF:EE:00:00:01";

    public final BackendServer server;
    public final SimulatedWatch watch;
    private final boolean print;
    private int shots;
    private final List<ActivityController<? extends Activity>> opened = new java.util.ArrayList<>();
    /** The screens in the background: paused and stopped. */
    private final java.util.Set<Activity> behind = new java.util.HashSet<>();

    public Walk(boolean print) throws IOException {
        this.print = print;
        server = new BackendServer(0);
        server.start();
        System.setProperty(NetWorkUtil.SERVER_PROPERTY, server.address());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf((LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        watch = new SimulatedWatch(app, WATCH, "JC 1810");
    }

    /**
     * Closes every screen the walk opened, so none of them listens to the next test's watch. A crash
     * on closing a screen fails the test, unless the app had already finished that screen.
     */
    public void stop() {
        try {
            for (ActivityController<? extends Activity> screen : opened) {
                try {
                    if (!screen.get().isDestroyed()) {
                        close(screen);
                    }
                } catch (RuntimeException e) {
                    if (!screen.get().isFinishing()) {
                        throw e;
                    }
                }
            }
        } finally {
            BleManager.getInstance().disconnectDevice();
            System.clearProperty(NetWorkUtil.SERVER_PROPERTY);
            server.stop();
        }
    }

    private void close(ActivityController<? extends Activity> screen) {
        if (!behind.remove(screen.get())) {
            screen.pause().stop();
        }
        screen.destroy();
    }

    /** Closes the screens that the app finished, as the system does once another one shows. */
    private void closeFinished() {
        for (ActivityController<? extends Activity> screen : opened) {
            if (screen.get().isFinishing() && !screen.get().isDestroyed()) {
                close(screen);
            }
        }
    }

    private ActivityController<? extends Activity> controller(Activity screen) {
        return opened.stream().filter(opening -> opening.get() == screen).findFirst().get();
    }

    /** Home pressed: the screen is paused, stopped and its state saved. */
    public void leave(Activity screen) {
        controller(screen).pause();
        stopBehind(screen);
    }

    private void stopBehind(Activity screen) {
        behind.add(screen);
        controller(screen).stop();
        if (!screen.isFinishing()) {
            controller(screen).saveInstanceState(new android.os.Bundle());
        }
    }

    /** The back key: the screen finishes, and the system closes it. */
    public void pressBack(Activity screen) {
        screen.onBackPressed();
        ShadowLooper.idleMainLooper();
        closeFinished();
    }

    /** The screen comes to the front again (the one over it finished, or the user came back to it). */
    public <T extends Activity> T back(T screen) {
        if (behind.remove(screen)) {
            controller(screen).restart().resume();
        }
        closeFinished();
        return show(screen);
    }

    /** Opens a screen as the system does. */
    public <T extends Activity> T open(Class<T> screen, Intent intent) {
        if (intent.getComponent() == null) {
            intent.setClass(RuntimeEnvironment.getApplication(), screen);
        }
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Lets the main looper, its clock and the network threads run until the condition holds. */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Shows the screen: its name and visible texts, and a PNG of it in target/screens/. */
    public <T extends Activity> T show(T screen) {
        ShadowLooper.idleMainLooper();
        if (!print) {
            return screen;
        }
        View root = screen.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + screen.getClass().getSimpleName() + ":" + texts);
        layOut(root);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // Layout animations start at the first draw: the screen is drawn as it shows once they end.
        root.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        settle(root);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, String.format("%02d-%s.png", ++shots, screen.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return screen;
    }

    private static void settle(View view) {
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                settle(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void collect(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText().toString().replace('\n', ' ')).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Opens the screen that the last one started, as the system does: the one it leaves goes to the
     * background, and the screens that the app finished close.
     */
    public <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        boolean shown = !behind.contains(from);
        if (shown) {
            controller(from).pause();
        }
        T screen = open(expected, intent);
        if (shown) {
            stopBehind(from);
        }
        closeFinished();
        return show(screen);
    }

    /** The system's launcher: the activity of the manifest's MAIN/LAUNCHER filter. */
    public Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        return show(open(launcher, main.setClassName(app, launcher.getName())));
    }

    /** Agrees to the privacy terms; the launcher then opens the login. */
    public LoginActivity agree(Activity launcher) {
        Intent shown = shadowOf(launcher).peekNextStartedActivityForResult().intent;
        ProvicyActivity privacy = next(launcher, ProvicyActivity.class);
        privacy.findViewById(R.id.bt_agree).performClick();
        assertTrue(privacy.isFinishing());
        shadowOf(launcher).receiveResult(shown, shadowOf(privacy).getResultCode(), null);
        return next(launcher, LoginActivity.class);
    }

    /** Registers with the e-mail's code from the login's link; back on the login form. */
    public void register(LoginActivity login) {
        login.findViewById(R.id.tv_to_register).performClick();
        RegisterActivity register = next(login, RegisterActivity.class);
        ((TextView) register.findViewById(R.id.RadioButton_sign_email)).performClick();
        ((EditText) register.findViewById(R.id.et_signin_phonenumber)).setText(EMAIL);
        click(register, R.id.bt_signin_get_Verification_Code);
        await(() -> server.codeFor(EMAIL) != null);
        ((EditText) register.findViewById(R.id.et_signin_Verification_Code)).setText(server.codeFor(EMAIL));
        ((EditText) register.findViewById(R.id.et_signin_password)).setText(PASSWORD);
        click(register, R.id.bt_signin_signin);
        await(register::isFinishing);
        back(login);
    }

    /** Logs in with the registered account; a first login goes on to binding the watch. */
    public BindDeviceActivity logIn(LoginActivity login) {
        ((TextView) login.findViewById(R.id.RadioButton_sign_email)).performClick();
        ((EditText) login.findViewById(R.id.et_login_phonenumber)).setText(EMAIL);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(PASSWORD);
        click(login, R.id.bt_login_login);
        await(login::isFinishing);
        return next(login, BindDeviceActivity.class);
    }

    /** The scan finds the watch; picking it binds and connects it, and the profile comes next. */
    public UserInfoSettingActivity bind(BindDeviceActivity bind) {
        watch.advertise();
        ShadowLooper.idleMainLooper();
        DeviceFragment list = (DeviceFragment) bind.getSupportFragmentManager().findFragmentByTag("device");
        ListView devices = list.getView().findViewById(R.id.listView_device);
        devices.performItemClick(null, 0, 0);
        await(bind::isFinishing);
        return next(bind, UserInfoSettingActivity.class);
    }

    /** Fills in the profile step by step; its last step opens the main screen. */
    public MainActivity profile(UserInfoSettingActivity profile) {
        return profile(profile, false);
    }

    /** The same, choosing feet and pounds, or centimetres and kilograms, where the units are asked. */
    public MainActivity profile(UserInfoSettingActivity profile, boolean imperial) {
        for (int step = 0; step < 10 && !profile.isFinishing(); step++) {
            ((EditText) profile.findViewById(R.id.et_setuserinfo_name)).setText("Runner");
            click(profile, R.id.bt_setuserinfo_next);
            android.app.Dialog units = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (units instanceof android.support.v7.app.AlertDialog && units.isShowing()) {
                ((android.support.v7.app.AlertDialog) units).getButton(imperial ? android.content.DialogInterface.BUTTON_NEGATIVE
                        : android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            }
        }
        assertTrue(profile.isFinishing());
        return next(profile, MainActivity.class);
    }

    /**
     * A tap where a user can tap: the screen laid out at 480x800, the view scrolled into it where it
     * lies in a scrolling parent, and some of it shown on the screen; a second after the last tap.
     */
    public static void tap(View view) {
        for (int pass = 0; pass < 2; pass++) {
            layOut(view);
            view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        }
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(view + " is not on the screen", view.isShown() && view.getGlobalVisibleRect(shown)
                && shown.width() > 0 && shown.height() > 0 && shown.bottom <= 800);
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Lays out the screen that holds the view at 480x800, as show draws it. */
    public static void layOut(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /** A list's row as the screen at 480x800 lays it out. */
    public static View row(android.support.v7.widget.RecyclerView list, int position) {
        layOut(list);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Another user's account on the backend, registered with its e-mailed code and named; its uid. */
    public String account(String email, String nickname) {
        com.zallelin.jclifexd.NetWork.api.ZallelinApi api = NetWorkUtil.getInstance().getZallelinApi();
        java.util.Map<String, Object> form = new java.util.HashMap<>();
        form.put("userEmail", email);
        NetWorkUtil.addSHA1(form);
        api.getEmailCode(form).blockingFirst();
        form.remove("sign");
        form.put("userpwd", com.zallelin.jclifexd.utils.SHA1.md5Encoder(PASSWORD));
        form.put("smsCode", server.codeFor(email));
        NetWorkUtil.addSHA1(form);
        api.register(form).blockingFirst();
        String uid = api.login(form).blockingFirst().getData();
        java.util.Map<String, String> profile = new java.util.HashMap<>();
        profile.put("uid", uid);
        profile.put("nickname", nickname);
        api.saveUserInfo(profile).blockingFirst();
        return uid;
    }

    /** A day of steps, active minutes and km that a user's watch uploaded, so many days ago. */
    public static void steps(String uid, int daysAgo, String steps, String minutes, String km) {
        com.zallelin.jclifexd.model.UploadData upload = new com.zallelin.jclifexd.model.UploadData();
        upload.setUid(uid);
        upload.setMac("C0:FF:EE:00:00:0" + uid.charAt(5));
        upload.setDataType("totalSportData");
        com.zallelin.jclifexd.model.UploadData.DataTotalBean day = new com.zallelin.jclifexd.model.UploadData.DataTotalBean();
        day.setTime(new java.text.SimpleDateFormat("yyyy.MM.dd", java.util.Locale.US).format(new java.util.Date(System.currentTimeMillis() - daysAgo * 86400000L)));
        day.setDataDetail(java.util.Arrays.asList(steps, minutes, km, "310.5", "10000", "20"));
        upload.setDataTotal(java.util.Collections.singletonList(day));
        NetWorkUtil.getInstance().getZallelinApi().uploadData(upload).blockingFirst();
    }

    /** An event of the user's from now until tomorrow, as its form sends it and the events list it. */
    public static com.zallelin.jclifexd.model.Createddata event(String uid, String title) {
        java.text.SimpleDateFormat time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US);
        java.util.Map<String, Object> form = new java.util.HashMap<>();
        form.put("uid", uid);
        form.put("title", title);
        form.put("sportType", "run");
        form.put("start", time.format(new java.util.Date()));
        form.put("end", time.format(new java.util.Date(System.currentTimeMillis() + 86400000L)));
        form.put("number", "10");
        NetWorkUtil.getInstance().getZallelinApi().create(form).blockingFirst();
        java.util.List<com.zallelin.jclifexd.model.Createddata> all = events(uid);
        return all.get(all.size() - 1);
    }

    /** The events as the backend lists them to the user. */
    public static java.util.List<com.zallelin.jclifexd.model.Createddata> events(String uid) {
        java.util.Map<String, Object> mine = new java.util.HashMap<>();
        mine.put("uid", uid);
        return NetWorkUtil.getInstance().getZallelinApi().queryAll(mine).blockingFirst().getData();
    }

    /** A tap, a second after the last one, past the screens' double-tap guards (on the wall clock). */
    public static void click(Activity screen, int id) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }
}

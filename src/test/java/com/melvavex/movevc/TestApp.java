package com.melvavex.movevc;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.google.gson.JsonObject;
import com.lifesense.ble.LsBleManager;
import com.melvavex.movevc.model.entity.User;
import com.melvavex.movevc.mvp.presenter.LoginPresenter;
import com.melvavex.movevc.server.StubServer;
import com.melvavex.movevc.wxapi.WXEntryActivity;
import com.melvavex.utils.JsonUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.today.step.lib.TodayStepService;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the server stand-in, a logged-in user, and the phone's devices. */
public final class TestApp {

    private static StubServer server;

    private TestApp() {
    }

    /** One server stand-in per sandbox, since the app reads movevc.server once. */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = new StubServer().start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(StubServer.PROPERTY, server.url());
        }
        return server;
    }

    /** Logs the phone's user in on the server and stores the session as the login screen does. */
    public static User login(String phone) {
        String token = server().login(phone);
        JsonObject json = server().user(phone);
        json.addProperty("X_Auth_Token", token);
        User user = JsonUtils.fromJson(json.toString(), User.class);
        new LoginPresenter(null).saveUserInfo(user);
        return user;
    }

    /** Bluetooth LE on, a step-counter sensor, and the step service bound in-process. */
    public static void devices() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter.getDefaultAdapter().enable();
        SensorManager sensors = (SensorManager) app.getSystemService(Application.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, TodayStepService.class),
                new ComponentName(app, TodayStepService.class), Robolectric.setupService(TodayStepService.class).onBind(null));
        LsBleManager.getInstance().reset();
    }

    /** Lets time pass on the main looper while the server answers on its own threads. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the activity's last permission request as the system does when the user allows it; returns what was asked. */
    public static String[] allow(Activity activity) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[asked.requestedPermissions.length]);
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode,
                Activity.RESULT_OK, answer);
        idle(300);
        return asked.requestedPermissions;
    }

    /**
     * Arms ButterKnife's click debounce, as after any earlier tap: it re-arms itself with a message
     * on the main looper, which Robolectric drops when a test ends, so a later test's @OnClick taps
     * would do nothing. Call it before a test's first tap.
     */
    public static void clicksArmed() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Before each test: clicks armed; a new event bus, so that screens other tests left open don't
     * answer this test's events; FileProvider forgets the folders of the test that used it first,
     * since each test has folders of its own.
     */
    public static void fresh() {
        clicksArmed();
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** WeChat, a host program, is on the phone. */
    public static void installWeChat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** The share that the app last handed to WeChat. */
    public static SendMessageToWX.Req sharedToWeChat() {
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (!"com.tencent.mm".equals(sent.getComponent().getPackageName())) {
            throw new AssertionError("not sent to WeChat: " + sent);
        }
        return new SendMessageToWX.Req(sent.getExtras());
    }

    /** WeChat answers the share as sent, as it does, through the app's WXEntryActivity. */
    public static void weChatAnswers(SendMessageToWX.Req req) {
        Application app = RuntimeEnvironment.getApplication();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.transaction = req.transaction;
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = app.getPackageName();
        answer.content = "weixin://sendresp";
        answer.bundle = new Bundle();
        resp.toBundle(answer.bundle);
        answer.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.send(app, answer);
        next(WXEntryActivity.class);
    }

    /** Starts the activity that the app last asked to start, as the system would. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getName() + ", got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}

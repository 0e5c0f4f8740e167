/*
 * Robolectric tests that drive MainActivity's buttons and the JqGame API end to end, against a
 * local FusionServer on the port taken from fusion_server_url and channel classes that record
 * their calls in public lists. setUp clears singletons and statics first, because they survive
 * between tests, then starts the server and the activity. Network answers arrive on Retrofit's io
 * thread and are posted to the main looper, so paths that reach the server use waitFor, which
 * idles the looper until a condition holds; purely local paths need only idle.
 */
package com.belvenor.jqgamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belvenor.jqgamesdk.bean.cp.LoginInfo;
import com.belvenor.jqgamesdk.bean.cp.PaymentInfo;
import com.belvenor.jqgamesdk.bean.cp.RoleInfo;
import com.belvenor.jqgamesdk.common.JqGame;
import com.belvenor.jqgamesdk.common.JqGameHandler;
import com.belvenor.jqgamesdk.fusion.FusionSdk;
import com.belvenor.jqgamesdk.result.IResult;
import com.belvenor.jqgamesdk.utils.AppContextHelper;
import com.belvenor.jqgamesdk.utils.Utils;
import com.tianwangamexiaomi.Payment;
import com.tianwangamexiaomi.Platform;
import com.tianwangamexiaomi.Sdk;
import com.tianwangamexiaomi.User;
import com.tianwangamexiaomi.entity.GameRoleInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import fusionserver.FusionServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Toast text shown by MainActivity's float-ball listener; both the switch and the logout
     * buttons end up there.
     */
    private static final String FLOAT_BALL_TOAST = "悬浮窗退出";

    private FusionServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Singletons and statics outlive a test in Robolectric's class loader: start each test anew.
        for (Class<?> type : new Class<?>[]{FusionSdk.class, Sdk.class, User.class, Payment.class, Platform.class}) {
            setStatic(type, "sInstance", null);
        }
        // Resetting the click time keeps the first login in a test from being dropped as a repeat
        // tap.
        setStatic(JqGame.class, "sLastClickTime", 0L);
        JqGameHandler.sICallbackLoginInfo = null;
        JqGameHandler.sICallbackPay = null;
        // The server binds the port from the same URL that Retrofit uses, so requests reach it.
        server = new FusionServer(URI.create(string("fusion_server_url")).getPort());
        // setup runs create, start and resume, which also initializes the channel and starts a
        // first login.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Flushes main-looper work queued during startup, such as the init toast.
        idle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startOpensScreenAndInitsChannelThenLogin() {
        // Empty text views show that no login has completed, because no channel account has been
        // chosen yet.
        assertEquals("", text("login_info_tv"));
        assertEquals("", text("current_token_tv"));
        assertEquals("", text("app_info"));
        List<String> calls = Sdk.getInstance().calls;
        assertEquals("onCreate", calls.get(0));
        assertTrue(calls.contains("init demo_product_code demo_product_key"));
        // Exactly one login, the one from startup.
        assertEquals(1, User.getInstance().loginCount);
        assertEquals(string("init_success"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void initButtonShowsInitResultOrChannelFailure() throws Exception {
        ShadowToast.reset();
        click("Init");
        assertEquals(string("init_success"), ShadowToast.getTextOfLatestToast());
        // Two inits: one at startup and one from the button.
        assertEquals(2, Collections.frequency(Sdk.getInstance().calls, "init demo_product_code demo_product_key"));

        // Blanking productKey by reflection makes the next init fail with the channel's own
        // message.
        Field productKey = FusionSdk.class.getDeclaredField("productKey");
        productKey.setAccessible(true);
        productKey.set(FusionSdk.getInstance(), "");
        click("Init");
        assertEquals("product code or key is empty", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginButtonShowsServerAccount() {
        User.getInstance().chooseAccount("u1", "channelToken");
        click("Login");
        // The token text appears only after the server answer has been posted to the main looper.
        waitFor(() -> text("current_token_tv").startsWith("CurrentToken:"));
        String token = text("current_token_tv").substring("CurrentToken:".length());
        // The server issues its own token, so the channel token must not be passed through.
        assertFalse(token.isEmpty() || token.equals("channelToken"));
        assertEquals("LoginInfo:" + new LoginInfo("u1", token), text("login_info_tv"));
    }

    @Test
    public void loginFailsWithoutAccountOrWhenServerRefuses() throws Exception {
        List<String> fails = new ArrayList<>();
        JqGame.login(activity, recorder(fails));
        idle();
        // With no account chosen the channel login fails straight away, so idle is enough here.
        assertEquals(List.of("fail " + string("login_fail")), fails);
        assertEquals(2, User.getInstance().loginCount);
        // A second tap within JqGame.TIME_INTERVAL is ignored.
        JqGame.login(activity, recorder(fails));
        idle();
        assertEquals(2, User.getInstance().loginCount);

        // An empty token reaches the server, which answers 30002.
        User.getInstance().chooseAccount("u1", "");
        // Each click-time reset lets the next login pass the repeat-tap guard.
        setStatic(JqGame.class, "sLastClickTime", 0L);
        ShadowToast.reset();
        click("Login");
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(string("login_fail"), ShadowToast.getTextOfLatestToast());
        assertEquals("", text("login_info_tv"));

        // A code with no case of its own, such as a server error, fails the login too.
        server.stop();
        // Binds the same loopback port the client uses, so the next request reaches this handler.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), URI.create(string("fusion_server_url")).getPort()), 0);
        failing.createContext("/", exchange -> {
            // Answers every path with a head only and no body.
            byte[] json = "{\"head\":{\"responseCode\":\"99999\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, json.length);
            exchange.getResponseBody().write(json);
            exchange.close();
        });
        failing.start();
        try {
            User.getInstance().chooseAccount("u1", "channelToken");
            setStatic(JqGame.class, "sLastClickTime", 0L);
            JqGame.login(activity, recorder(fails));
            // Polls because this answer comes over the network.
            waitFor(() -> fails.size() == 2);
            assertEquals("fail " + string("login_fail"), fails.get(1));
        } finally {
            failing.stop(0);
        }
    }

    @Test
    public void payButtonAddsOrderPaysThroughChannelAndTellsGame() {
        User.getInstance().chooseAccount("u1", "channelToken");
        click("Login");
        waitFor(() -> !text("login_info_tv").isEmpty());
        click("Pay");
        // orderInfo is set only when the channel payment is called, which happens after the server
        // has accepted the order.
        waitFor(() -> Payment.getInstance().orderInfo != null);

        Map<String, String> order = server.orders.get(0);
        assertEquals("u1", order.get("uid"));
        assertEquals("0.1", order.get("orderAmount"));
        assertEquals("remark", order.get("remark"));
        // The channel order id is the app id and the game's bill number joined by an underscore.
        assertEquals(string("jq_app_id") + "_" + order.get("cpBillNo"), Payment.getInstance().orderInfo.getCpOrderID());
        // The button's amount is 0.1, whose whole part is 0, so the count is 10 times 0.
        assertEquals(10 * 0, Payment.getInstance().orderInfo.getCount());
        assertEquals("001", Payment.getInstance().gameRoleInfo.getGameRoleID());
        assertEquals("5", Payment.getInstance().gameRoleInfo.getGameUserLevel());
        // The stand-in channel answers unpaid, and payFail shows its message.
        assertEquals("unpaid", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidOrderCountsWholePriceAndStripsDigitsFromGoodsName() {
        // Makes the channel report success, so the game's callback receives the order id.
        Payment.getInstance().setPaidForTest(true);
        List<String> results = new ArrayList<>();
        PaymentInfo info = new PaymentInfo();
        info.setOrderAmount("6.80");
        info.setSubject("60钻石");
        info.setCpBillNo("bill1");
        JqGame.pay(activity, info, recorder(results));
        waitFor(() -> !results.isEmpty());

        assertEquals(List.of("success " + string("jq_app_id") + "_bill1"), results);
        // 6.80 has the whole part 6, so the count is 60 and the fraction is dropped.
        assertEquals(10 * 6, Payment.getInstance().orderInfo.getCount());
        // Digits are removed from the subject: "60钻石" becomes "钻石".
        assertEquals("钻石", Payment.getInstance().orderInfo.getGoodsName());
    }

    @Test
    public void payFailsWhenServerRefusesOrIsDown() {
        // Without a bill number the server refuses the order, and the game is told.
        List<String> results = new ArrayList<>();
        PaymentInfo info = new PaymentInfo();
        info.setOrderAmount("6.80");
        JqGame.pay(activity, info, recorder(results));
        waitFor(() -> !results.isEmpty());
        // The game receives the pay_fail string, not the server's code.
        assertEquals(List.of("fail " + string("pay_fail")), results);

        // With the server stopped the request fails on the network, and the button path shows
        // pay_fail without ever calling the channel.
        server.stop();
        click("Pay");
        waitFor(() -> string("pay_fail").equals(ShadowToast.getTextOfLatestToast()));
        // A null orderInfo shows that the channel payment never ran.
        assertNull(Payment.getInstance().orderInfo);
    }

    @Test
    public void commitRoleButtonSendsRegularReportAndKeepsCreationTime() {
        // Role reporting has no network step, so the idle inside click is enough.
        click("Commit role");
        List<GameRoleInfo> reports = User.getInstance().reports;
        assertEquals(1, reports.size());
        assertTrue(User.getInstance().createReports.isEmpty());
        // The first creation time is stored under the role id in roleTimeData and sent unchanged
        // with the report.
        String stored = activity.getSharedPreferences("roleTimeData", 0).getString("001", "");
        assertFalse(stored.isEmpty());
        assertEquals(stored, reports.get(0).getRoleCreateTime());
    }

    @Test
    public void lowLevelsSendOneCreateReport() {
        JqGame.commitRoleInfo(role("1"));
        JqGame.commitRoleInfo(role("2"));
        // Levels 1 and 2 both count as low, yet only the first sends a create report; both still
        // send a regular report.
        assertEquals(1, User.getInstance().createReports.size());
        assertEquals("1", User.getInstance().createReports.get(0).getGameUserLevel());
        assertEquals(2, User.getInstance().reports.size());
        // An empty level keeps the last one and is reported as level 0.
        JqGame.commitRoleInfo(role(""));
        assertEquals(3, User.getInstance().reports.size());
        assertEquals("0", User.getInstance().reports.get(2).getGameUserLevel());
    }

    @Test
    public void switchAccountButtonTellsFloatBallListener() {
        click("Switch account");
        assertEquals(FLOAT_BALL_TOAST, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutButtonTellsListenerOnceAsNormSays() {
        // The norm bool resource is true, which selects the one-shot path for the logout listener.
        assertTrue(Utils.getBool(Utils.getIdentifier("norm", "bool")));
        ShadowToast.reset();
        click("Logout");
        assertEquals(FLOAT_BALL_TOAST, ShadowToast.getTextOfLatestToast());
        // The one-shot flag is still set: the next channel logout is not told.
        User.getInstance().logout(activity);
        // Still one toast: the second channel logout did not reach the listener.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void backPressExitsThroughChannelAndFinishesActivities() {
        // Back press goes to the channel exit, which finishes the activities and kills the
        // process, as ShadowProcess records.
        activity.onBackPressed();
        assertTrue(Sdk.getInstance().calls.contains("exit"));
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void floatBallSwitchCachesAccountForNextLogin() {
        // The float ball hands a new account to the channel, which keeps it for the next login.
        User.getInstance().switchAccountFromFloatBall("u2", "t2");
        assertEquals(FLOAT_BALL_TOAST, ShadowToast.getTextOfLatestToast());
        click("Login");
        waitFor(() -> !text("login_info_tv").isEmpty());
        assertTrue(text("login_info_tv").contains("uid='u2'"));
        // The count stays at the startup login, so the click used the cached account without
        // another channel login.
        assertEquals(1, User.getInstance().loginCount);
    }

    @Test
    public void lifecycleReachesChannel() {
        Intent request = new Intent("request");
        // Starts a request and answers it, so onActivityResult reaches the channel.
        activity.startActivityForResult(request, 1);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent());
        // Walks the remaining lifecycle steps; each one must be forwarded to the channel SDK.
        controller.newIntent(new Intent()).pause().stop().restart().destroy();
        List<String> calls = Sdk.getInstance().calls;
        for (String call : new String[]{"onStart", "onResume", "onActivityResult", "onNewIntent", "onPause", "onStop", "onRestart", "onDestroy"}) {
            assertTrue(call, calls.contains(call));
        }
    }

    @Test
    public void deniedPermission88IsRecordedAndChannelInitRuns() {
        // Request code 88 with a denied result is stored as false under key "88", and then init
        // runs again.
        activity.onRequestPermissionsResult(88, new String[]{"android.permission.READ_PHONE_STATE"},
                new int[]{PackageManager.PERMISSION_DENIED});
        Context context = AppContextHelper.getContext();
        // The default is true, so reading false proves that the value was written.
        assertFalse(context.getSharedPreferences(context.getPackageName(), 0).getBoolean("88", true));
        assertEquals(2, Collections.frequency(Sdk.getInstance().calls, "init demo_product_code demo_product_key"));
    }

    /**
     * Builds a role with fixed ids and the given level; roleId 002 differs from the button's 001,
     * so its stored creation time is kept separately.
     */
    private static RoleInfo role(String level) {
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setUid("u1");
        roleInfo.setGameServerId("1");
        roleInfo.setRoleLev(level);
        roleInfo.setRoleName("Hello");
        roleInfo.setRoleId("002");
        return roleInfo;
    }

    /**
     * Records each outcome as "success data" or "fail msg", so tests can compare whole lists.
     */
    private static <T> IResult<T> recorder(List<String> results) {
        return new IResult<T>() {
            @Override
            public void onSuccess(T data) {
                results.add("success " + data);
            }

            @Override
            public void onFail(String msg) {
                results.add("fail " + msg);
            }
        };
    }

    private void click(String label) {
        // The buttons are direct children of the layout set as the content view, and click matches
        // them by text.
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof Button && label.contentEquals(((Button) child).getText())) {
                child.performClick();
                // Runs the work that the click posted to the main looper before returning.
                idle();
                return;
            }
        }
        fail("no button " + label);
    }

    private String text(String id) {
        // Resolves the view id by name at run time through the app's resources.
        return ((TextView) activity.findViewById(Utils.getIdentifier(id, "id"))).getText().toString();
    }

    private static String string(String name) {
        return Utils.getString(Utils.getIdentifier(name, "string"));
    }

    private static void idle() {
        // Runs every task due on the main looper, including results that Retrofit posted there.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs what the main looper got until the answer from the fusion server arrived.
     */
    private static void waitFor(BooleanSupplier done) {
        // Waits up to ten seconds, polling every 20 ms while the network work runs on Rx's io
        // thread.
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        // getDeclaredField finds private fields of that exact class only; the null receiver below
        // means the field is static.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}

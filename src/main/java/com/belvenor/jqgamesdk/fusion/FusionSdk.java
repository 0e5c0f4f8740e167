/*
 * Bridges the game-facing API to a channel SDK through one singleton that works on the main
 * thread. onCreate reads channel settings from app resources. init registers the channel notifiers
 * and then starts channel init, and a successful init starts login. A channel login, or a token
 * kept from an account switch, is exchanged with the backend by submitLoginInfo, which ends in
 * loginSuccess or loginFail and the JqGameHandler login callback. pay registers an order with the
 * backend first and only then opens the channel payment with the returned order id, while role
 * level and creation time from commitRoleInfo sit in fields that sbccPay reuses.
 */
package com.belvenor.jqgamesdk.fusion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.belvenor.jqgamesdk.app.JqApplication;
import com.belvenor.jqgamesdk.bean.cp.LoginInfo;
import com.belvenor.jqgamesdk.bean.cp.PaymentInfo;
import com.belvenor.jqgamesdk.bean.cp.RoleInfo;
import com.belvenor.jqgamesdk.bean.result.ResultContent;
import com.belvenor.jqgamesdk.common.JqGame;
import com.belvenor.jqgamesdk.common.JqGameHandler;
import com.belvenor.jqgamesdk.config2.AppConfig;
import com.belvenor.jqgamesdk.fusion.body.ResultAddOrderBody;
import com.belvenor.jqgamesdk.fusion.body.ResultFusionLoginBody;
import com.belvenor.jqgamesdk.utils.ParamsUtils;
import com.belvenor.jqgamesdk.utils.RetrofitUtils;
import com.belvenor.jqgamesdk.utils.SharedPrefUtils;
import com.belvenor.jqgamesdk.utils.ToastUtils;
import com.belvenor.jqgamesdk.utils.Utils;
import com.tianwangamexiaomi.Payment;
import com.tianwangamexiaomi.Platform;
import com.tianwangamexiaomi.Sdk;
import com.tianwangamexiaomi.User;
import com.tianwangamexiaomi.entity.GameRoleInfo;
import com.tianwangamexiaomi.entity.OrderInfo;
import com.tianwangamexiaomi.entity.UserInfo;
import com.tianwangamexiaomi.notifier.ExitNotifier;
import com.tianwangamexiaomi.notifier.InitNotifier;
import com.tianwangamexiaomi.notifier.LoginNotifier;
import com.tianwangamexiaomi.notifier.LogoutNotifier;
import com.tianwangamexiaomi.notifier.PayNotifier;
import com.tianwangamexiaomi.notifier.SwitchAccountNotifier;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;

/**
 * description：融合SDK
 */

public class FusionSdk {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile FusionSdk sInstance;
    
    private final String TAG = "f===";
    /**
     * Bound to the main looper, so the channel init and the login runnable posted through it run
     * on the UI thread whatever thread the caller is on.
     */
    private Handler mHandler;
    
    private RoleInfo mRoleInfo;
    private String mUid;
    private String mToken;
    private String mUserName;

    /**
     * Request code matched in onRequestPermissionsResult; as a string it is also the
     * shared-preferences key under which a denial is recorded.
     */
    private final int PERMISSION_CODE = 88;
    /**
     * Product code and key stay empty until onCreate fills them from resources; init and
     * onRequestPermissionsResult pass them to the channel init, so onCreate must run first.
     */
    private String productCode = "";
    private String productKey = "";
    /**
     * True when the quick_orientation resource is "0"; it is handed to the channel as its
     * landscape flag.
     */
    private boolean orientation = false;
    /**
     * Multiplier from money units to item count in sbccPay; onCreate replaces the default 10.
     */
    private int pay_proportion = 10;

    private FusionSdk() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static FusionSdk getInstance() {
        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops two threads that both saw null from each creating an instance.
        if (sInstance == null) {
            synchronized (FusionSdk.class) {
                if (sInstance == null) {
                    sInstance = new FusionSdk();
                }
            }
        }
        return sInstance;
    }

    /**
     * 读取渠道配置并调用渠道SDK的onCreate
     */
    public void onCreate(Activity activity) {
        Log.d(TAG, "onCreate: ");

        productCode = Utils.getString(Utils.getIdentifier("quick_product_code", "string"));
        productKey = Utils.getString(Utils.getIdentifier("quick_product_key", "string"));
        orientation = "0".equals(Utils.getString(Utils.getIdentifier("quick_orientation", "string")));
        // Integer.valueOf throws NumberFormatException unless the resource is a plain integer;
        // with "10", a 6-unit order gets a count of 60.
        pay_proportion = Integer.valueOf(Utils.getString(Utils.getIdentifier("quick_pay_proportion", "string")));
        Platform.getInstance().setIsLandScape(orientation);
        Sdk.getInstance().onCreate(activity);

        // Holds the negation of the "norm" bool resource; logout copies it into mIsLogout to
        // decide whether the channel's logout notice reaches the game.
        mNorm = !Utils.getBool(Utils.getIdentifier("norm", "bool"));
    }

    /**
     * activity生命周期：onStart
     * @param activity
     */
    public void onStart(Activity activity) {
        Log.d(TAG, "onStart: ");
        Sdk.getInstance().onStart(activity);
    }

    /**
     * activity生命周期：onResume
     * @param activity
     */
    public void onResume(Activity activity) {
        Log.d(TAG, "onResume: ");
        // Exceptions from the channel's resume and pause are logged and swallowed, while the other
        // lifecycle forwards let them reach the caller.
        try {
            Sdk.getInstance().onResume(activity);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "onResume: Exception");
        }
    }

    /**
     * activity生命周期：onPause
     * @param activity
     */
    public void onPause(Activity activity) {
        Log.d(TAG, "onPause: ");
        try {
            Sdk.getInstance().onPause(activity);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "onPause: ");
        }
    }

    /**
     * activity生命周期：onStop
     * @param activity
     */
    public void onStop(Activity activity) {
        Log.d(TAG, "onStop: ");
        Sdk.getInstance().onStop(activity);
    }

    /**
     * activity生命周期：onRestart
     * @param activity
     */
    public void onRestart(Activity activity) {
        Log.d(TAG, "onRestart: ");
        Sdk.getInstance().onRestart(activity);
    }

    /**
     * activity生命周期：onDestroy
     *
     * @param activity
     */
    public void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy: ");
        Sdk.getInstance().onDestroy(activity);
    }

    /**
     * activity生命周期：onActivityResult
     *
     * @param activity
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        // Only the intent is forwarded; the activity argument is not used.
        Sdk.getInstance().onNewIntent(intent);
    }

    /**
     * 初始化
     * @param activity
     */
    public void init(final Activity activity) {
        Log.d(TAG, "init: ");
        // The notifiers are registered before init is posted, so the init result, which starts
        // login on success, always finds its handler.
        initQuickNotifiers(activity);

        // Posting moves the channel init to the main thread, after the current message even when
        // init is already called there.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Sdk.getInstance().init(activity, productCode, productKey);//初始化信息
            }
        });
    }

    private void initQuickNotifiers(final Activity activity) {
        //初始化结果回调
        Platform.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "init onSuccess: ");
                // Success marks the SDK initialized, tells the init listener and goes straight
                // into login with the stored activity, so the game does not have to call login
                // itself.
                JqGameHandler.sIsInitSuccess = true;
                if (JqGame.sIResultInit != null) JqGame.sIResultInit.onSuccess(Utils.getString(Utils.getIdentifier("init_success", "string")));
                login(JqGameHandler.sActivity);
            }

            @Override
            public void onFailed(String code, String message) {
                Log.d(TAG, "init onFailed: " + message);
                if (JqGame.sIResultInit != null) JqGame.sIResultInit.onFail(message);
                // A failed init is also reported as a failed login, which clears any account
                // state.
                loginFail(message);
            }
        });

        //登录结果回调
        Platform.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.d(TAG, "login onSuccess: ");
                // Only the channel UID and token are used here; the session is not confirmed until
                // the backend answers in submitLoginInfo.
                submitLoginInfo(userInfo.getUID(), userInfo.getToken());
            }

            @Override
            public void onFailed(String msg, String trace) {
                Log.d(TAG, "login onFailed: message=" + msg + ",trace=" + trace);
                String message = Utils.getString(Utils.getIdentifier("login_fail", "string"));
                loginFail(message);
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "login onCancel: ");
                String message = Utils.getString(Utils.getIdentifier("login_fail", "string"));
                loginFail(message);
            }
        });

        //注销回调
        Platform.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "Logout onSuccess: mIsLogout=" + mIsLogout);

                // Account state is cleared on every logout, before deciding whether to notify the
                // game.
                cleanAccountInfo();

                // mIsLogout acts as a one-shot gate. When false, this logout is passed to the
                // game, the float-ball listener first and otherwise the switch listener, and the
                // flag becomes true. When true, the notice is swallowed and the flag is reset.
                if (!mIsLogout) {
                    mIsLogout = true;
                    if (JqGame.sSwitchAccountForFloatBallListener != null) {
                        JqGame.sSwitchAccountForFloatBallListener.onSwitchAccount();
                    } else if (JqGame.sSwitchAccountListener != null) {
                        JqGame.sSwitchAccountListener.onLogout();
                    }
                } else {
                    mIsLogout = false;
                }
            }

            @Override
            public void onFailed(String msg, String trace) {
                Log.d(TAG, "Logout onFailed: ");
            }
        });

        //切换账号回调
        Platform.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.d(TAG, "SwitchAccount onSuccess: UserInfo=" + userInfo);

                cleanAccountInfo();

                // Unlike a logout, a switch always notifies the game, and the float-ball listener
                // takes precedence.
                if (JqGame.sSwitchAccountForFloatBallListener != null) {
                    JqGame.sSwitchAccountForFloatBallListener.onSwitchAccount();
                } else if (JqGame.sSwitchAccountListener != null) {
                    JqGame.sSwitchAccountListener.onLogout();
                }
                // The new account's UID and token are kept and mIsSwitchLogin is cleared, so the
                // game's next login call sends them to the backend instead of opening the channel
                // login UI. removeCallbacks cancels the queued outer login runnable only while it
                // is still waiting in the queue.
                if (null != userInfo) {
                    mIsSwitchLogin = false;
                    mHandler.removeCallbacks(login);
                    mUid = userInfo.getUID();
                    mToken = userInfo.getToken();
                }
            }

            @Override
            public void onFailed(String msg, String trace) {
                Log.d(TAG, "SwitchAccount onFailed:");
                String message = Utils.getString(Utils.getIdentifier("login_fail", "string"));
                loginFail(message);
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "SwitchAccount onCancel:");
            }
        });

        //支付结果回调
        Platform.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onFailed(String cporderId, String msg, String trace) {
                // The channel's message is shown as it comes; a cancel below uses the generic
                // pay_fail text instead.
                payFail(msg);
            }

            @Override
            public void onSuccess(String sdkorderId, String cporderId, String cpExtraInfo) {
                // The game's success callback receives the CP order id, which is the backend order
                // id that sbccPay set.
                paySuccess(cporderId);
            }

            @Override
            public void onCancel(String cporderId) {
                payFail(Utils.getString(Utils.getIdentifier("pay_fail", "string")));
            }
        });

        //退出回调
        Platform.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "Exit onSuccess: ");
                // The game's exit listener runs before all activities are finished and the process
                // is killed; nothing in the app runs after killProcess.
                if (JqGame.sOnExitListener != null) JqGame.sOnExitListener.onExit();

                ((JqApplication) JqGameHandler.sActivity.getApplication()).finishAllActivity();
                android.os.Process.killProcess(android.os.Process.myPid());
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                Log.d(TAG, "Exit onFailed: ");
            }
        });
    }

    /**
     * Set true by each loginSuccess and cleared once commitRoleInfo sends its create-role report,
     * which limits that report to one per login.
     */
    private boolean mIsCreateRole = true;
    private boolean mNorm;
    /**
     * Written by logout, switchAccountForFloatBall and loginSuccess, and read by the logout
     * notifier to gate its callback.
     */
    private boolean mIsLogout = false;

    /**
     * 登录：在主线程调起渠道登录；切换账号后直接提交已取得的账号信息
     *
     * @param activity
     */
    public void login(Activity activity) {
        Log.d(TAG, "login: ");

        // mIsSwitchLogin is true except between a successful account switch and the next login
        // call. When true, the channel login is queued for the main thread, and the runnable posts
        // once more.
        if (mIsSwitchLogin) {
            try {
                mHandler.postDelayed(login, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The flag is reset first, so without a switch token the recursive call takes the
            // branch above and opens the channel login. With a token, for example after a switch
            // left mToken set, the call goes straight to submitLoginInfo(mUid, mToken).
            mIsSwitchLogin = true;
            if (null == mToken) {
                login(activity);
            } else {
                submitLoginInfo(mUid, mToken);
            }
        }
    }

    /**
     * Last non-empty level given to commitRoleInfo, which parses it as an integer, so it must hold
     * digits; sbccPay also uses it as its fallback level.
     */
    private String mRoleLevel = "1";
    /**
     * Role creation time shared by commitRoleInfo and sbccPay; empty means it is not known yet.
     */
    private String mRoleCreateTime = "";

    /**
     * 提交角色信息
     *
     * @param roleInfo
     */
    public void commitRoleInfo(RoleInfo roleInfo) {
        Log.d(TAG, "commitRoleInfo: " + roleInfo.toString());

        // Kept so that sbccPay can work out a creation time if a payment comes before one is
        // known.
        mRoleInfo = roleInfo;
        if (!TextUtils.isEmpty(roleInfo.getRoleLev())) {
            mRoleLevel = roleInfo.getRoleLev();
        }

        // An empty level keeps the last one given (1 at first). A level below 3 is reported once
        // per login with the create flag true (mIsCreateRole is cleared below). Example: levels 1
        // then 2 give one create report.
        if (Integer.parseInt(mRoleLevel) < 3 && mIsCreateRole) {
            // A creation time supplied with the role wins; otherwise a stored time for this role
            // is used or created, so the value is never empty after this step.
            if (!TextUtils.isEmpty(roleInfo.getRoleCreateTime())) {
                mRoleCreateTime = roleInfo.getRoleCreateTime();
            } else {
                mRoleCreateTime = getCreateRoleTime(roleInfo);
            }

            GameRoleInfo gameRoleInfo = new GameRoleInfo();
            gameRoleInfo.setServerID(roleInfo.getGameServerId());
            // Server name falls back to the server id and role id to the account uid; the level
            // sent is the raw one, "0" when empty, not the remembered mRoleLevel.
            gameRoleInfo.setServerName(TextUtils.isEmpty(roleInfo.getGameServerName()) ? roleInfo.getGameServerId() : roleInfo.getGameServerName());
            gameRoleInfo.setGameRoleName(roleInfo.getRoleName());
            gameRoleInfo.setGameRoleID(TextUtils.isEmpty(roleInfo.getRoleId()) ? roleInfo.getUid() : roleInfo.getRoleId());
            gameRoleInfo.setGameBalance("0");
            gameRoleInfo.setVipLevel("0");
            gameRoleInfo.setGameUserLevel(TextUtils.isEmpty(roleInfo.getRoleLev()) ? "0" : roleInfo.getRoleLev());
            gameRoleInfo.setPartyName("pn");
            gameRoleInfo.setRoleCreateTime("".equals(mRoleCreateTime) ? System.currentTimeMillis() / 1000 + "" : mRoleCreateTime);
            gameRoleInfo.setPartyId("1");
            gameRoleInfo.setGameRoleGender("1");
            gameRoleInfo.setGameRolePower("1");
            gameRoleInfo.setPartyRoleId("1");
            gameRoleInfo.setPartyRoleName(roleInfo.getRoleName());
            gameRoleInfo.setProfessionId("1");
            gameRoleInfo.setProfession("1");
            gameRoleInfo.setFriendlist("无");

            // The true flag marks this report as role creation; the same call still sends the
            // ordinary report below, so a new role produces two reports.
            User.getInstance().setGameRoleInfo(JqGameHandler.sActivity, gameRoleInfo, true);
            mIsCreateRole = false;
        }

        // Outside the create branch, the time is filled only while it is still empty; once set, it
        // is kept across later calls and roles.
        if (TextUtils.isEmpty(mRoleCreateTime)) {
            if (!TextUtils.isEmpty(roleInfo.getRoleCreateTime())) {
                mRoleCreateTime = roleInfo.getRoleCreateTime();
            } else {
                mRoleCreateTime = getCreateRoleTime(roleInfo);
            }
        }

        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(roleInfo.getGameServerId());
        gameRoleInfo.setServerName(TextUtils.isEmpty(roleInfo.getGameServerName()) ? roleInfo.getGameServerId() : roleInfo.getGameServerName());
        gameRoleInfo.setGameRoleName(roleInfo.getRoleName());
        gameRoleInfo.setGameRoleID(TextUtils.isEmpty(roleInfo.getRoleId()) ? roleInfo.getUid() : roleInfo.getRoleId());
        gameRoleInfo.setGameBalance("0");
        gameRoleInfo.setVipLevel("0");
        gameRoleInfo.setGameUserLevel(TextUtils.isEmpty(roleInfo.getRoleLev()) ? "0" : roleInfo.getRoleLev());
        gameRoleInfo.setPartyName("pn");
        gameRoleInfo.setRoleCreateTime("".equals(mRoleCreateTime) ? System.currentTimeMillis() / 1000 + "" : mRoleCreateTime);
        gameRoleInfo.setPartyId("1");
        gameRoleInfo.setGameRoleGender("1");
        gameRoleInfo.setGameRolePower("1");
        gameRoleInfo.setPartyRoleId("1");
        gameRoleInfo.setPartyRoleName(roleInfo.getRoleName());
        gameRoleInfo.setProfessionId("1");
        gameRoleInfo.setProfession("1");
        gameRoleInfo.setFriendlist("无");

        // Ordinary role-data report with the create flag false, sent on every call.
        User.getInstance().setGameRoleInfo(JqGameHandler.sActivity, gameRoleInfo, false);
    }

    /**
     * 登出：主动登出
     */
    public void logout() {
        Log.d(TAG, "logout: ");
        // With mNorm true, the channel's logout notice for this call is swallowed; with mNorm
        // false, it is passed to the game's listener.
        mIsLogout = mNorm;
        User.getInstance().logout(JqGameHandler.sActivity);
    }

    /**
     * 切换账号：悬浮窗
     */
    public void switchAccountForFloatBall() {
        Log.d(TAG, "switchAccountForFloatBall: ");
        // Makes the logout notifier always tell the game, so the float ball can lead into a new
        // login.
        mIsLogout = false;
        User.getInstance().logout(JqGameHandler.sActivity);
    }

    /**
     * Posts the channel login to the main handler; login queues this outer runnable, and the
     * switch-account notifier removes it.
     */
    private Runnable login = new Runnable() {
        @Override
        public void run() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    User.getInstance().login(JqGameHandler.sActivity);
                }
            });
        }
    };

    private void submitLoginInfo(String uid, final String token) {
        // Exchanges the channel UID and token for the backend account; the game hears of a
        // successful login only through this exchange.
        RetrofitUtils.getInstance().fusionLogin(ParamsUtils.getInstance().generateFusionLoginParams(uid, token), new Observer<ResultContent<ResultFusionLoginBody>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultContent<ResultFusionLoginBody> resultFusionLoginBodyResultContent) {
                String responseCode = resultFusionLoginBodyResultContent.getHead().getResponseCode();

                // Only "00000" counts as success; the listed error codes and any other code all
                // show and report the same login_fail text.
                switch (responseCode) {
                    case "00000":
                        ResultFusionLoginBody body = resultFusionLoginBodyResultContent.getBody();
                        // The token passed on is the one the backend returns, not the channel
                        // token.
                        loginSuccess(body.getUid(), body.getUserName(), body.getToken());
                        break;
                    case "30047":
                        String userAccountLock = Utils.getString(Utils.getIdentifier("login_fail", "string"));
                        loginFail(userAccountLock);
                        ToastUtils.showShort(userAccountLock);
                        break;
                    case "30010":
                        String timeStampError = Utils.getString(Utils.getIdentifier("login_fail", "string"));
                        loginFail(timeStampError);
                        ToastUtils.showShort(timeStampError);
                        break;
                    case "30002":
                    default:
                        String userAccountNotExist = Utils.getString(Utils.getIdentifier("login_fail", "string"));
                        loginFail(userAccountNotExist);
                        ToastUtils.showShort(userAccountNotExist);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network or parsing error reports failure without the toast that error codes
                // get.
                String submitUserInfoError = Utils.getString(Utils.getIdentifier("login_fail", "string"));
                loginFail(submitUserInfoError);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The default true makes the first login open the channel UI.
     */
    private boolean mIsSwitchLogin = true;

    /**
     * 登录成功
     *
     * @param userName
     * @param token
     */
    private void loginSuccess(String uid, String userName, String token) {
        Log.d(TAG, "loginSuccess: ");
        mIsLogout = false;
        // A new login turns the once-per-login create-role report back on and resets the logout
        // gate, so the next logout notice reaches the game.
        mIsCreateRole = true;
        AppConfig.sCurrentToken = token;
        LoginInfo loginInfo = new LoginInfo(uid, token);
        if (JqGameHandler.sICallbackLoginInfo != null) {
            // The account name is stored only when a login callback is registered; the token is
            // stored either way.
            AppConfig.sCurrentAccount = userName;
            JqGameHandler.sICallbackLoginInfo.onSuccess(loginInfo);
        }
    }

    /**
     * 登录失败
     */
    private void loginFail(String message) {
        Log.d(TAG, "loginFail: ");
        // Clears both global and local account state, including any switch token, so a later login
        // opens the channel UI.
        AppConfig.sCurrentUid = "";
        AppConfig.sCurrentToken = "";
        AppConfig.sCurrentAccount = "";
        mUid = null;
        mToken = null;
        mUserName = null;
        if (JqGameHandler.sICallbackLoginInfo != null) JqGameHandler.sICallbackLoginInfo.onFail(message);
    }

    /**
     * 提交订单信息
     *
     * @param paymentInfo
     */
    public void pay(final PaymentInfo paymentInfo) {
        // The backend order is created first; the channel payment opens only with the order id it
        // returns, and any other response or an error ends in payFail.
        RetrofitUtils.getInstance().addOrder(ParamsUtils.getInstance().generateAddOrderParams(paymentInfo), new Observer<ResultContent<ResultAddOrderBody>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultContent<ResultAddOrderBody> resultAddOrderBodyResultContent) {
                String responseCode = resultAddOrderBodyResultContent.getHead().getResponseCode();

                switch (responseCode) {
                    case "00000":
                        ResultAddOrderBody body = resultAddOrderBodyResultContent.getBody();
                        String orderId = body.getOrderId();
                        sbccPay(paymentInfo, orderId);
                        break;
                    default:
                        payFail(Utils.getString(Utils.getIdentifier("pay_fail", "string")));
                        break;
                }

            }

            @Override
            public void onError(Throwable e) {
                String submitOrderInfoError = Utils.getString(Utils.getIdentifier("pay_fail", "string"));
                payFail(submitOrderInfoError);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 支付
     *
     * @param paymentInfo
     * @param orderId
     */
    private void sbccPay(PaymentInfo paymentInfo, String orderId) {
        Log.d(TAG, "sbccPay: " + paymentInfo.toString());

        // Truncated to whole units: "6.99" gives 6, and with the default ratio the count becomes
        // 10 * 6 = 60.
        final int intPrice = convertMoneyToInt(paymentInfo.getOrderAmount());

        //角色创建时间未知时，补全或以当前时间代替
        String timeStamp = "";
        // With no creation time known and no role ever reported, a 10-digit zero-padded seconds
        // stamp is used for this payment only. With a stored role, the time is looked up or
        // created and kept in mRoleCreateTime.
        if (TextUtils.isEmpty(mRoleCreateTime)) {
            if (mRoleInfo == null) {
                timeStamp = String.format("%010d", System.currentTimeMillis() / 1000);
            } else {
                if (!TextUtils.isEmpty(mRoleInfo.getRoleCreateTime())) {
                    mRoleCreateTime = mRoleInfo.getRoleCreateTime();
                } else {
                    mRoleCreateTime = getCreateRoleTime(mRoleInfo);
                }
            }
        }

        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(paymentInfo.getServerId());
        gameRoleInfo.setServerName(paymentInfo.getServerName());
        gameRoleInfo.setGameRoleName(paymentInfo.getRoleName());
        gameRoleInfo.setGameRoleID(TextUtils.isEmpty(paymentInfo.getRoleId()) ? paymentInfo.getUid() : paymentInfo.getRoleId());
        // Level falls back to the last one committed; vip level is fixed at 1 here, while role
        // reports send 0, and party name defaults to "pn".
        gameRoleInfo.setGameUserLevel(TextUtils.isEmpty(paymentInfo.getRoleLevel()) ? mRoleLevel : paymentInfo.getRoleLevel());
        gameRoleInfo.setVipLevel("1");
        gameRoleInfo.setGameBalance("0");
        gameRoleInfo.setPartyName(TextUtils.isEmpty(paymentInfo.getPartyName()) ? "pn" : paymentInfo.getPartyName());
        gameRoleInfo.setRoleCreateTime(TextUtils.isEmpty(mRoleCreateTime) ? timeStamp : mRoleCreateTime);
        gameRoleInfo.setPartyId("1");
        gameRoleInfo.setGameRoleGender("1");
        gameRoleInfo.setGameRolePower("1");
        gameRoleInfo.setPartyRoleId("1");
        gameRoleInfo.setPartyRoleName(paymentInfo.getRoleName());
        gameRoleInfo.setProfessionId("1");
        gameRoleInfo.setProfession("1");
        gameRoleInfo.setFriendlist("无");

        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(orderId);
        // Digits are stripped from the subject for the goods name, so "60 gems" becomes " gems";
        // an all-digit or empty subject gets the default title.
        orderInfo.setGoodsName(delNumberInString(paymentInfo.getSubject()));
        orderInfo.setCount(pay_proportion * intPrice);
        orderInfo.setAmount(intPrice);
        // Price keeps the exact decimal amount while Amount holds the truncated integer; goods id
        // falls back to the amount string when no product id is given.
        orderInfo.setPrice(Double.parseDouble(paymentInfo.getOrderAmount()));
        orderInfo.setGoodsID(TextUtils.isEmpty(paymentInfo.getProductId()) ? paymentInfo.getOrderAmount() : paymentInfo.getProductId());
        orderInfo.setExtrasParams(paymentInfo.getExtraInfo());
        orderInfo.setGoodsDesc(paymentInfo.getSubject());
        Log.d(TAG, "sbccPay: ");
        Payment.getInstance().pay(JqGameHandler.sActivity, orderInfo, gameRoleInfo);
    }

    private int convertMoneyToInt(String orderAmount) {
        BigDecimal bigDecimalPrice = new BigDecimal(orderAmount);
        // Multiplying by one leaves the value unchanged; intValue then drops the fraction toward
        // zero, and a malformed amount makes the BigDecimal constructor throw
        // NumberFormatException.
        BigDecimal multiplyPrice = bigDecimalPrice.multiply(BigDecimal.ONE);
        return multiplyPrice.intValue();
    }

    /**
     * 支付失败
     *
     * @param message
     */
    private void payFail(String message) {
        Log.d(TAG, "payFail: ");
        // Every payment failure is both shown as a toast and sent to the game's pay callback.
        ToastUtils.showShort(message);
        if (JqGameHandler.sICallbackPay != null) JqGameHandler.sICallbackPay.onFail(message);
    }

    /**
     * 支付成功
     *
     * @param message
     */
    private void paySuccess(String message) {
        Log.d(TAG, "paySuccess: ");
        if (JqGameHandler.sICallbackPay != null) JqGameHandler.sICallbackPay.onSuccess(message);
    }

    /**
    * 去除字符串中的数字
    */
    private String delNumberInString(String str){
        StringBuilder sb = new StringBuilder();
        String title = "钻石";
        if (str != null && !TextUtils.isEmpty(str)) {
            for (int i = 0; i < str.length(); i++) {
                // Only ASCII digits are removed; all other characters, spaces and full-width
                // digits included, are kept in order.
                if (!('0' <= str.charAt(i) && str.charAt(i) <= '9'))
                    sb.append(str.charAt(i));
            }
        }

        if (TextUtils.isEmpty(sb.toString())) {
            sb.append(title);
        }

        return sb.toString();
    }

    private void cleanAccountInfo() {
        // Clears the login flag and the global account fields but leaves mUid and mToken, so a
        // switch-account token survives this cleanup.
        Log.d(TAG, "cleanAccountInfo: ");
        JqGameHandler.sIsLoginSuccess = false;
        AppConfig.sCurrentToken = "";
        AppConfig.sCurrentAccount = "";
        AppConfig.sCurrentUid = "";
    }

    private void saveCreateRoleTime(RoleInfo roleInfo, String roleTime) {
        // commit writes synchronously, so the time is saved before getCreateRoleTime returns it.
        SharedPreferences.Editor roledata = JqGameHandler.sActivity.getSharedPreferences("roleTimeData", Context.MODE_PRIVATE).edit();
        // Keyed by role id, or by uid when the role id is empty, in the "roleTimeData" preferences
        // file.
        String roleId = TextUtils.isEmpty(roleInfo.getRoleId()) ? roleInfo.getUid() : roleInfo.getRoleId();
        roledata.putString(roleId, roleTime);
        roledata.commit();
    }

    private String getCreateRoleTime(RoleInfo roleInfo) {
        SharedPreferences roledata = JqGameHandler.sActivity.getSharedPreferences("roleTimeData", Context.MODE_PRIVATE);
        String roleId = TextUtils.isEmpty(roleInfo.getRoleId()) ? roleInfo.getUid() : roleInfo.getRoleId();
        // The first lookup for a role stores the current time in seconds, so the same role keeps
        // the same creation time in later sessions.
        String createTime = roledata.getString(roleId, "");
        if (TextUtils.isEmpty(createTime)) {
            createTime = System.currentTimeMillis() / 1000 + "";
            saveCreateRoleTime(roleInfo, createTime);
        }
        return createTime;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes are ignored here.
        if (requestCode == PERMISSION_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // A denial is recorded as false under the key "88"; an interrupted request, with
                // empty results, records nothing. The channel init runs whether or not the
                // permission was granted.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    SharedPrefUtils.getInstance().putBoolean(String.valueOf(PERMISSION_CODE), false);
                }
            }
            Sdk.getInstance().init(JqGameHandler.sActivity, productCode, productKey);
        }
    }

}

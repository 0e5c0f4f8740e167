/*
 * Demo game screen that drives the JqGame SDK. onCreate inflates the layout by resource name,
 * hands the activity to JqGame, looks up three text views, starts SDK init and registers a logout
 * listener and a float-ball switch listener. Each lifecycle and system callback calls the
 * superclass and then forwards to the matching JqGame method. Methods taking a View start init,
 * login, pay, role submission, account switch and logout. The login uid lives in one static field
 * shared by the inline login callback, LoginCallback (through setUid), pay and commitRoleInfo.
 */
package com.belvenor.jqgamesdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belvenor.jqgamesdk.bean.cp.LoginInfo;
import com.belvenor.jqgamesdk.bean.cp.PaymentInfo;
import com.belvenor.jqgamesdk.bean.cp.RoleInfo;
import com.belvenor.jqgamesdk.common.JqGame;
import com.belvenor.jqgamesdk.result.IResult;
import com.belvenor.jqgamesdk.result.OnExitListener;
import com.belvenor.jqgamesdk.result.SwitchAccountForFloatBallListener;
import com.belvenor.jqgamesdk.result.SwitchAccountListener;
import com.belvenor.jqgamesdk.utils.Utils;

public class MainActivity extends FragmentActivity {

    public static final String TAG = "FusionMainActivity";
    /**
     * These three views stay null until onCreate looks them up, so the callbacks that fill them
     * need onCreate to have run.
     */
    private TextView mLoginInfoTv;
    private TextView mCurrentTokenTv;
    private TextView mAppInfoTv;

    //登录UID
    private static String sUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        // The layout and view ids are found by name strings through Utils.getIdentifier, so
        // renaming a resource means changing these strings too.
        setContentView(Utils.getIdentifier("activity_main", "layout"));

        // JqGame gets the activity here, before init and before the listener setup below.
        JqGame.onCreate(this);


        mLoginInfoTv = findViewById(Utils.getIdentifier("login_info_tv", "id"));
        mCurrentTokenTv = findViewById(Utils.getIdentifier("current_token_tv", "id"));
        mAppInfoTv = findViewById(Utils.getIdentifier("app_info", "id"));

        // init shows whatever text the SDK returns as a toast, for success and failure alike.
        init();


        // Only shows a toast, so sUid and the text views keep their old login data after an SDK
        // logout.
        JqGame.setSwitchAccountListener(new SwitchAccountListener() {
            @Override
            public void onLogout() {
                //切换账号的处理
                Toast.makeText(MainActivity.this, "退出登录", Toast.LENGTH_SHORT).show();
            }
        });

        // A separate listener for a switch started from the float ball; it also only shows a
        // toast.
        JqGame.setSwitchAccountForFloatBallListener(new SwitchAccountForFloatBallListener() {
            @Override
            public void onSwitchAccount() {
                //悬浮窗点击切换账号的处理
                Toast.makeText(MainActivity.this, "悬浮窗退出", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onStart() {
        // Each lifecycle override follows the same order: superclass first, then a debug log, then
        // the same call on JqGame with this activity.
        super.onStart();
        Log.d(TAG, "onStart: ");
        JqGame.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        JqGame.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
        JqGame.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop: ");
        JqGame.onStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d(TAG, "onRestart: ");
        JqGame.onRestart(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        JqGame.onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: ");
        // The request code, result code and intent go to JqGame unchanged.
        JqGame.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent: ");
        JqGame.onNewIntent(this, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded without the activity and without a log line, unlike the
        // lifecycle methods.
        JqGame.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        JqGame.onConfigurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        JqGame.onWindowFocusChanged(hasFocus);
    }

    /**
     * Can run more than once: from onCreate and again each time showSplash is called.
     */
    private void init() {
        Log.d(TAG, "init: ");
        JqGame.init(this, new IResult<String>() {
            @Override
            public void onSuccess(String data) {
                Toast.makeText(MainActivity.this, data, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showSplash(View view) {
        // Only re-runs SDK init.
        init();
    }

    public void login(View view) {
        // On success it fills both text views and stores the uid for later pay and role calls. On
        // failure nothing changes, so earlier login data stays visible.
        JqGame.login(this, new IResult<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo data) {
                mLoginInfoTv.setText("LoginInfo:" + data.toString());
                mCurrentTokenTv.setText("CurrentToken:" + data.getToken());

                //获取UID
                sUid = data.getUid();
                //获取Token
                String token = data.getToken();

            }

            @Override
            public void onFail(String msg) {

            }
        });

    }

    public void pay(View view) {
        Log.d(TAG, "pay: ");

        // Every field is a fixed demo value except the bill number and the uid.
        PaymentInfo info = new PaymentInfo();
        info.setOrderAmount("0.1");
        info.setSubject("元宝");
        info.setRoleName("Hello");
        // The bill number is the current time in milliseconds as a decimal string, for example
        // 1234567890123 becomes "1234567890123".
        info.setCpBillNo(System.currentTimeMillis() + "");
        // This is null if no login has succeeded yet.
        info.setUid(sUid);
        info.setServerId("1");//区服id
        info.setExtraInfo("JqGameSdk");
        info.setRemark("remark");
        info.setRoleLevel("5");//角色等级
        info.setRoleId("001");//角色id
        info.setPartyName("帮派");//帮派名称
        info.setServerName("区服名");//区服名
        // A success is only logged, and a failure is ignored.
        JqGame.pay(this, info, new IResult<String>() {
            @Override
            public void onSuccess(String data) {
                //支付成功
                Log.i("PaySuccessCall", "receive" + data);
            }

            @Override
            public void onFail(String msg) {
                //支付失败
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so a back press does not finish the activity here;
        // the exit listener passed in does nothing.
        JqGame.exit(this, new OnExitListener() {
            @Override
            public void onExit() {
            }
        });
    }

    public void commitRoleInfo(View view) {
        // Role values match those sent with pay: server "1", level "5", name "Hello", id "001".
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setUid(sUid);//登录获取到的UID
        roleInfo.setGameServerId("1");//区服id
        roleInfo.setRoleLev("5");//角色等级
        roleInfo.setRoleName("Hello");//角色名称
        roleInfo.setRoleId("001");//角色id
        JqGame.commitRoleInfo(roleInfo);
    }

    public void switchAccount(View view) {
        JqGame.switchAccount();
    }

    /**
     * Local state such as sUid and the text views is not cleared here.
     */
    public void logout(View view) {
        JqGame.logout();
    }

    public void showMsg(String msg) {
        // Uses a long toast, unlike the short toasts elsewhere in this class.
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    // Accessors for the callback classes of this package
    TextView getLoginInfoTv() {
        return mLoginInfoTv;
    }

    TextView getCurrentTokenTv() {
        return mCurrentTokenTv;
    }

    TextView getAppInfoTv() {
        return mAppInfoTv;
    }

    /**
     * Package-level writer used by LoginCallback; it sets the same static field the inline login
     * callback writes.
     */
    static void setUid(String uid) {
        sUid = uid;
    }


}

/*
 * Handles a real-name authentication result. It writes a fixed error-level log line naming success
 * or failure, then passes the SDK's message text to MessageUtil.show.
 */
package com.belvenor.jqgamesdk;

import android.util.Log;

import com.belvenor.jqgamesdk.result.IResult;
import com.belvenor.jqgamesdk.utils.MessageUtil;

/**
 * 实名认证回调
 */
class RealNameCallback implements IResult<String> {
    RealNameCallback(MainActivity activity) {
    }

    @Override
    public void onSuccess(String message) {
        Log.e("$Test", "realNameAuthentication onSuccess: ");
        MessageUtil.show(message);
    }

    @Override
    public void onFail(String msg) {
        Log.e("$Test", "realNameAuthentication onFail: ");
        MessageUtil.show(msg);
    }
}

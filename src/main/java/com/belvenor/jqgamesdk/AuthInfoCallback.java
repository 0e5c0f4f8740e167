/*
 * Reports the result of a real-name status query. On success it shows a short toast picked by the
 * player's real-name flag, then logs the whole AuthInfo as JSON. On failure it shows a fixed toast
 * and drops the message.
 */
package com.belvenor.jqgamesdk;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belvenor.jqgamesdk.bean.cp.AuthInfo;
import com.belvenor.jqgamesdk.result.IResult;

class AuthInfoCallback implements IResult<AuthInfo> {
    final MainActivity activity;

    AuthInfoCallback(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取实名信息成功
     *
     * @param data 实名信息
     */
    @Override
    public void onSuccess(AuthInfo data) {
        // The data is dereferenced without a check, so a null result would throw here before any
        // toast appears.
        if (data.isPlayerRealNameStatus()) {
            Toast.makeText(activity, "已实名", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "未实名", Toast.LENGTH_SHORT).show();
        }
        Log.e("$Test", "onSuccess: " + new Gson().toJson(data));
    }

    /**
     * 获取实名信息失败
     *
     * @param msg 失败信息
     */
    @Override
    public void onFail(String msg) {
        Toast.makeText(activity, "获取实名信息失败", Toast.LENGTH_SHORT).show();
    }
}

/*
 * On login success, shows the login info and token in the activity's two text views. It then
 * stores the uid through MainActivity.setUid, where pay and commitRoleInfo read it. Failure is
 * ignored.
 */
package com.belvenor.jqgamesdk;

import com.belvenor.jqgamesdk.bean.cp.LoginInfo;
import com.belvenor.jqgamesdk.result.IResult;

class LoginCallback implements IResult<LoginInfo> {
    final MainActivity activity;

    LoginCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginInfo data) {
        activity.getLoginInfoTv().setText("LoginInfo:" + data.toString());
        activity.getCurrentTokenTv().setText("CurrentToken:" + data.getToken());
        MainActivity.setUid(data.getUid());
    }

    @Override
    public void onFail(String msg) {
    }
}

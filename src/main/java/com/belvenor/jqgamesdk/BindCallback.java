/*
 * Writes the outcome of a bind request into the activity's app-info text view, with the success
 * data or the failure message after a fixed label.
 */
package com.belvenor.jqgamesdk;

import com.belvenor.jqgamesdk.result.IResult;

class BindCallback implements IResult<String> {
    private final MainActivity activity;

    BindCallback(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * 绑定成功后， sdk调用该回调
     *
     * @param data 绑定成功
     */
    @Override
    public void onSuccess(String data) {
        // The view comes from onCreate's lookup, so this needs onCreate to have run first.
        activity.getAppInfoTv().setText( "绑定成功：" + data);
    }

    /**
     * 绑定失败后， sdk调用该回调
     *
     * @param msg 失败信息
     */
    @Override
    public void onFail(String msg) {
        activity.getAppInfoTv().setText( "绑定失败：" + msg);

    }
}

/*
 * Init result callback that keeps no reference to the activity; both handlers are empty, so the
 * result is dropped.
 */
package com.belvenor.jqgamesdk;

import com.belvenor.jqgamesdk.result.IResult;

/**
 * 初始化回调
 */
class InitCallback implements IResult<String> {
    InitCallback(MainActivity activity) {
    }

    @Override
    public void onSuccess(String data) {
        /**
         * 初始化SDK成功
         */
    }

    @Override
    public void onFail(String msg) {
        /**
         * 初始化SDK失败
         */
    }
}

/*
 * Logs both a payment success and a payment failure through Logger under the same tag with a "CP "
 * prefix, so only the text tells the two outcomes apart.
 */
package com.belvenor.jqgamesdk;

import com.belvenor.jqgamesdk.result.IResult;
import com.belvenor.jqgamesdk.utils.Logger;

class PayCallback implements IResult<String> {
    PayCallback(MainActivity activity) {
    }

    /**
     * 支付成功后， sdk调用该回调
     *
     * @param data 支付成功返回信息
     */
    @Override
    public void onSuccess(String data) {
        Logger.log("$payResult", "CP " + data);
    }

    /**
     * 支付失败后， sdk调用该回调
     *
     * @param msg 失败信息
     */
    @Override
    public void onFail(String msg) {
        Logger.log("$payResult", "CP " + msg);
    }
}

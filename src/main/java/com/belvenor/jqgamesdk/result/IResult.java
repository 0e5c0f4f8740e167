/*
 * Callback with one success path that carries data and one failure path that carries a message.
 */
package com.belvenor.jqgamesdk.result;

/**
 * 结果回调
 */
public interface IResult<T> {
    void onSuccess(T data);

    void onFail(String msg);
}

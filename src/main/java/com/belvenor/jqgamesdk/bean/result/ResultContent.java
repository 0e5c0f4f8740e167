/*
 * Generic wrapper that Gson fills from a fusion server answer: the head carries the response code
 * as a string, and the body carries a payload specific to the endpoint, such as
 * ResultFusionLoginBody.
 */
package com.belvenor.jqgamesdk.bean.result;

/**
 * 融合服务器的应答：head带应答码，body带数据
 */
public class ResultContent<T> {
    private Head head;
    private T body;

    public Head getHead() {
        return head;
    }

    public T getBody() {
        return body;
    }

    public static class Head {
        /**
         * A code the login flow does not handle, such as 99999 in the test, fails the login.
         */
        private String responseCode;

        public String getResponseCode() {
            return responseCode;
        }
    }
}

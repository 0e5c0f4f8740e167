/*
 * Lazily builds one Retrofit client for the fusion server, with the base URL taken from the
 * fusion_server_url string resource, and exposes two form-encoded POST calls. Each call subscribes
 * on the io scheduler and delivers results to the caller's Observer on a scheduler that posts to
 * the main looper, so callbacks can touch views directly.
 */
package com.belvenor.jqgamesdk.utils;

import android.os.Handler;
import android.os.Looper;

import com.belvenor.jqgamesdk.bean.result.ResultContent;
import com.belvenor.jqgamesdk.fusion.body.ResultAddOrderBody;
import com.belvenor.jqgamesdk.fusion.body.ResultFusionLoginBody;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 融合服务器的请求：在io线程发送，在主线程回调
 */
public class RetrofitUtils {
    private static volatile RetrofitUtils sInstance;

    private final FusionApi mFusionApi;
    private final Scheduler mMainScheduler;

    interface FusionApi {
        @FormUrlEncoded
        @POST("fusion/login")
        Observable<ResultContent<ResultFusionLoginBody>> fusionLogin(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("fusion/addOrder")
        Observable<ResultContent<ResultAddOrderBody>> addOrder(@FieldMap Map<String, String> params);
    }

    private RetrofitUtils() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Utils.getString(Utils.getIdentifier("fusion_server_url", "string")))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        mFusionApi = retrofit.create(FusionApi.class);
        // Uses Handler.post as an Executor, so results run on the main thread; the test delivers
        // them by idling the main looper.
        mMainScheduler = Schedulers.from(new Handler(Looper.getMainLooper())::post);
    }

    public static RetrofitUtils getInstance() {
        if (sInstance == null) {
            synchronized (RetrofitUtils.class) {
                if (sInstance == null) {
                    sInstance = new RetrofitUtils();
                }
            }
        }
        return sInstance;
    }

    public void fusionLogin(Map<String, String> params, Observer<ResultContent<ResultFusionLoginBody>> observer) {
        // Nothing is sent until subscribe; network errors reach the observer's onError on the main
        // thread.
        mFusionApi.fusionLogin(params).subscribeOn(Schedulers.io()).observeOn(mMainScheduler).subscribe(observer);
    }

    public void addOrder(Map<String, String> params, Observer<ResultContent<ResultAddOrderBody>> observer) {
        mFusionApi.addOrder(params).subscribeOn(Schedulers.io()).observeOn(mMainScheduler).subscribe(observer);
    }
}

/*
 * Builds one shared Retrofit Api over OkHttp with RxJava call adapters, and turns server envelopes
 * into Observables. The base address passes through url(), so setting the app.server system
 * property redirects every request without code changes, and getApi notices a changed target and
 * rebuilds. flatResponse and msgResponse go in a flatMap after a call: they pass status 1 results
 * on and turn everything else into ApiException errors.
 */
package com.prirefen.jingxiaoshang.Network;

import android.content.Context;

import com.prirefen.jingxiaoshang.Constant;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import rx.Observable;

/**
 * 网络请求：Retrofit 接口和返回的处理
 */
public class Net {
    /**
     * 系统属性：设了它，代码里写的每个服务器地址都改指向它（如本机的替身服务器 http://127.0.0.1:8080/）
     */
    public static final String SERVER = "app.server";

    /**
     * The cached instance and the base it was built for. Both are read and written only inside the
     * synchronized getApi.
     */
    private static Api api;
    private static String apiBase;

    /**
     * 把地址的主机换成 app.server 所指的服务器；没设时原样返回
     */
    public static String url(String url) {
        // The property is read on every call, so a value set later takes effect at the next
        // getApi. Only scheme, host and port come from the target, and the path and query of url
        // are kept. HttpUrl.get throws IllegalArgumentException if either string is not an http or
        // https URL.
        String server = System.getProperty(SERVER);
        if (server == null || server.isEmpty()) {
            return url;
        }
        HttpUrl to = HttpUrl.get(server);
        return HttpUrl.get(url).newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }

    public static synchronized Api getApi(Context context) {
        String base = url(Constant.DEFAULT_URL);
        // The Api is rebuilt on first use and whenever the redirected base differs from the one it
        // was built with.
        if (api == null || !base.equals(apiBase)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
            // Scalars is registered first, so String and primitive return types receive the raw
            // body; every other type falls through to Gson.
            api = new Retrofit.Builder()
                    .baseUrl(base)
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(Api.class);
            apiBase = base;
        }
        return api;
    }

    /**
     * 门店和设备接口（/api/stores、/api/modelmachine），与主接口同一服务器
     */
    public static Api getTestApi(Context context) {
        return getApi(context);
    }

    public static <T> Observable<T> flatResponse(ApiResult<T> result) {
        if (result != null && result.getStatus() == 1) {
            return Observable.just(result.getData());
        }
        // A null body becomes status 0 with ApiException's default message.
        return Observable.error(result == null ? new ApiException(0, null) : new ApiException(result.getStatus(), result.getMsg()));
    }

    public static <T> Observable<MsgResult<T>> msgResponse(MsgResult<T> result) {
        if (result != null && result.getStatus() == 1) {
            return Observable.just(result);
        }
        // Applies the same rule as flatResponse, but passes on the whole envelope so callers can
        // read token and the pending order.
        return Observable.error(result == null ? new ApiException(0, null) : new ApiException(result.getStatus(), result.getMsg()));
    }
}

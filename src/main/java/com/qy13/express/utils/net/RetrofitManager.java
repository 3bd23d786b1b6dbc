/*
 * Builds one shared Retrofit on the first create call and returns service proxies from it.
 */
package com.qy13.express.utils.net;

import com.qy13.express.MyApp;
import com.qy13.express.utils.constants.IPConstants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 管理：Gson、RxJava2、持久化 cookie（登录会话）。
 * 服务地址取系统属性 express.baseUrl，没有时为 IPConstants.REQUEST_BASE_URL
 */
public class RetrofitManager {
    private static Retrofit retrofit;

    /**
     * synchronized keeps two first callers from building two clients; the base URL property is
     * read only while retrofit is null, so a new URL takes effect only after that field is reset
     * to null.
     */
    public static synchronized <T> T create(Class<T> service) {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .cookieJar(new PersistentCookieJar(MyApp.getAppContext()))
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("express.baseUrl", IPConstants.REQUEST_BASE_URL))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        // Each call returns a new proxy, and all of them share the one client and its cookie jar.
        return retrofit.create(service);
    }
}

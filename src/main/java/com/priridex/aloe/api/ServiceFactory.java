/*
 * Builds the Retrofit stack behind ApiService. Each instance wires an OkHttp client with an
 * offline-cache interceptor, a header-rewriting interceptor and a logging interceptor, plus a Gson
 * converter with custom adapters and an RxJava 2 call adapter, then creates the ApiService proxy.
 * Outside code can reach it only through the static getters, which build an instance the first
 * time a key is requested and return that same apiService afterwards. The static disk cache is
 * created by whichever instance is built first, and every later client reuses it.
 */
package com.priridex.aloe.api;

import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.priridex.aloe.bean.typeAdapter.DoubleTypeAdapter;
import com.priridex.aloe.bean.typeAdapter.LongTypeAdapter;
import com.priridex.aloe.bean.typeAdapter.StringTypeAdapter;
import com.priridex.common.baseapp.BaseApplication;
import com.priridex.common.utils.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds one Retrofit client and ApiService per key in a static map and reuses them; all clients
 * share one OkHttp disk cache.
 */
public class ServiceFactory {

    private static SparseArray<ServiceFactory> instances = new SparseArray<>();

    private static Cache sharedCache;

    public Retrofit retrofit;
    public ApiService apiService;

    /**
     * Used by getService; the default timeout is 8000 ms, so both connect and read time out after
     * 8 seconds.
     */
    private ServiceFactory(int envMode) {
        this(envMode, 8000);
    }

    /**
     * offlineCacheInterceptor is declared below, but field initializers run before this
     * constructor body, so it is already set when the client builder uses it.
     */
    private ServiceFactory(int envMode, int timeout) {

        // log拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {

            }
        });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // cache
        File httpCacheDir = new File(BaseApplication.getAppContext().getCacheDir(), "cache");
        // 100 * 1024 * 1024 = 104,857,600 bytes, which is 100 MiB; the int product fits and is
        // widened to long.
        long cacheSize = 100 * 1024 * 1024;
        // Only the first construction creates the cache, so its directory and size are fixed by
        // that call and every later client shares it.
        if (sharedCache == null) {
            sharedCache = new Cache(httpCacheDir, cacheSize);
        }

        //action设置
        Interceptor actionInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The action header is app-internal: a non-empty value becomes an analytics event
                // name.
                String action = chain.request().header("action");

                //给UMeng友盟做统计
                if (!TextUtils.isEmpty(action)){
                    MobclickAgent.onEvent(BaseApplication.getAppContext(), action);
                }

                // Removing action here keeps it off the wire, and because application interceptors
                // run in the order they were added, the logging interceptor already sees the
                // rewritten request.
                return chain.proceed(chain.request().newBuilder()
                        .header("Content-Type", "application/json;Charset=UTF-8")
                        .header("Accept-Language", "zh-CN")
                        .removeHeader("action")
                        .build());
            }
        };

        // okHttpClient
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .addInterceptor(offlineCacheInterceptor)
                .addNetworkInterceptor(offlineCacheInterceptor)
                .addInterceptor(actionInterceptor)
                .addInterceptor(loggingInterceptor)
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                })
                .cache(sharedCache)
                .build();

        // serializeNulls makes null request fields appear as JSON null instead of being omitted
        // from the body.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .registerTypeAdapter(Double.class, new DoubleTypeAdapter())
                .registerTypeAdapter(String.class, new StringTypeAdapter())
                .registerTypeAdapter(Long.class, new LongTypeAdapter())
                .serializeNulls()
                .create();

        // Retrofit throws IllegalArgumentException here if getBaseUrl returns an unparseable URL,
        // as it does for any envMode other than 272.
        retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(ApiConfig.getBaseUrl(envMode))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();

        apiService = retrofit.create(ApiService.class);
    }

    // 无网络时强制使用缓存
    private final Interceptor offlineCacheInterceptor = new Interceptor() {
        // Registered as both an application and a network interceptor; the network pass runs only
        // when OkHttp actually goes to the server, not when it serves a cache hit.
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            if (!NetworkUtils.isNetworkConnected(BaseApplication.getAppContext())) {
                // FORCE_CACHE makes OkHttp answer only from the cache; when nothing is cached, it
                // returns a synthetic 504 instead of touching the network.
                request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
            }

            Response response = chain.proceed(request);

            if (NetworkUtils.isNetworkConnected(BaseApplication.getAppContext())) {
                String cacheControl = request.cacheControl().toString();
                return response.newBuilder().header("Cache-Control", cacheControl).removeHeader("Pragma").build();
            } else {
                // max-stale=172800 seconds allows cached entries up to 48 hours past expiry while
                // offline.
                return response.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=172800")
                        .removeHeader("Pragma")
                        .build();
            }
        }
    };

    public static ApiService getService(int envMode) {
        ServiceFactory serviceFactory = instances.get(envMode);

        if(serviceFactory == null){
            serviceFactory = new ServiceFactory(envMode);
            instances.put(envMode, serviceFactory);
        }

        return serviceFactory.apiService;
    }

    public static ApiService getServiceWithTimeout(int envMode, int timeout) {
        // The key is envMode + timeout, so 272 with 15000 gives 15272. Any later call whose sum
        // matches, including a plain getService with that number, gets the instance built first,
        // whatever its timeout.
        ServiceFactory serviceFactory = instances.get(envMode+timeout);

        if(serviceFactory == null){
            serviceFactory = new ServiceFactory(envMode, timeout);
            instances.put(envMode+timeout, serviceFactory);
        }

        return serviceFactory.apiService;
    }

    /**
     * The user-centre and payment endpoints live on the same base URL, so this is getService.
     */
    public static ApiService getUserService(int envMode) {
        return getService(envMode);
    }
}

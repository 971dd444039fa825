package com.evnero.geomfrog;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evnero.geomfrog.viewmodel.request.DownloadManager;
import com.evnero.geomfrog.viewmodel.request.GlobalViewModel;
import com.evnero.geomfrog.viewmodel.request.SubscriptionLoadMoreViewModel;
import com.evnero.geomfrog.viewmodel.request.UploadManager;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import rxhttp.RxHttpPlugins;
import timber.log.Timber;

/**
 * The Application. Its statics are read both as fields (MyApp.instance) and through getters
 * (MyApp.getGlobalViewModelInstance()), hence Java.
 * <p>
 * The system property {@value #SERVER} (e.g. http://127.0.0.1:8080), when set, sends every
 * request of the app to that server in place of the hosts the code names: it is built into the
 * one OkHttpClient that RxHttp, the websocket, COS and the downloads share.
 */
public class MyApp extends Application {

    public static final String SERVER = "geomfrog.server";

    public static MyApp instance;
    public static GlobalViewModel globalViewModelInstance;
    public static UploadManager uploadManager;
    public static DownloadManager downloadManager;
    public static SubscriptionLoadMoreViewModel subscriptionLoadViewModel;

    public static MyApp getInstance() {
        return instance;
    }

    public static GlobalViewModel getGlobalViewModelInstance() {
        return globalViewModelInstance;
    }

    public static UploadManager getUploadManager() {
        return uploadManager;
    }

    public static DownloadManager getDownloadManager() {
        return downloadManager;
    }

    public static SubscriptionLoadMoreViewModel getSubscriptionLoadViewModel() {
        return subscriptionLoadViewModel;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Timber.plant(new Timber.DebugTree());
        ARouter.init(this);
        MMKV.initialize(this);
        RxHttpPlugins.init(httpClient(System.getProperty(SERVER)));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));

        globalViewModelInstance = new GlobalViewModel();
        uploadManager = new UploadManager();
        downloadManager = new DownloadManager();
        subscriptionLoadViewModel = new SubscriptionLoadMoreViewModel();
    }

    /**
     * Loads the share and WeChat sign-in SDK, which may start only once the user has agreed to the
     * terms (LoginActivity calls it then). Its stand-in (UMShareAPI) needs no set-up.
     */
    public void loadUMeng() {
    }

    /**
     * Starts the SDKs that wait for a login: the share SDK; push registration is MainActivity's
     * (XGPushManager.registerPush).
     */
    public void initOtherSdk() {
        loadUMeng();
    }

    /** the app's HTTP client; with a server given, each request goes there, path and query kept */
    static OkHttpClient httpClient(String server) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (server != null && !server.isEmpty()) {
            HttpUrl target = HttpUrl.get(server);
            builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .url(chain.request().url().newBuilder()
                            .scheme(target.scheme()).host(target.host()).port(target.port()).build())
                    .build()));
        }
        return builder.build();
    }
}

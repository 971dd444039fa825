// Stand-in for RxHttp 2.x's rxhttp.RxHttpPlugins (library not served here): holds the one
// OkHttpClient that every request of the stand-ins (RxHttp, OkGo, websocket, COS) goes through.
package rxhttp;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class RxHttpPlugins {

    private static volatile OkHttpClient okHttpClient;

    private RxHttpPlugins() {
    }

    /** Sets the client for all later requests; call it once, from Application.onCreate. */
    public static void init(OkHttpClient client) {
        okHttpClient = client;
    }

    /** The client given to {@link #init}, or a plain default one when init was never called. */
    public static OkHttpClient getOkHttpClient() {
        OkHttpClient client = okHttpClient;
        if (client == null) {
            synchronized (RxHttpPlugins.class) {
                if (okHttpClient == null) {
                    okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS)
                            .writeTimeout(10, TimeUnit.SECONDS)
                            .build();
                }
                client = okHttpClient;
            }
        }
        return client;
    }
}

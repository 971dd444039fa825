// Stand-in for the class rxhttp-compiler generates for RxHttp 2.x (rxhttp.wrapper.param.RxHttp):
// form POSTs and GETs through RxHttpPlugins' OkHttpClient, bodies parsed with Gson, results as
// RxJava3 Observables that run the request on the io scheduler.
package rxhttp.wrapper.param;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.callback.UriFactory;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.parse.Parser;

public class RxHttp {

    private static final Gson GSON = new Gson();

    private final String method;
    private final String url;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Headers.Builder headers = new Headers.Builder();

    private RxHttp(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public static RxHttp postForm(String url) {
        return new RxHttp("POST", url);
    }

    public static RxHttp get(String url) {
        return new RxHttp("GET", url);
    }

    /** Form fields (POST) or query parameters (GET); each value is sent as its string form. */
    public RxHttp addAll(Map<String, ?> map) {
        params.putAll(map);
        return this;
    }

    public RxHttp addAllHeader(Map<String, String> map) {
        for (Map.Entry<String, String> e : map.entrySet()) {
            headers.set(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        return this;
    }

    public <T> Observable<T> asParser(Parser<T> parser) {
        return Observable.<T>create(emitter -> {
            Call call = newCall();
            emitter.setCancellable(call::cancel);
            try (Response response = call.execute()) {
                emitter.onNext(parser.onParse(response));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    public Observable<String> asString() {
        return asParser(response -> bodyString(response));
    }

    /** Downloads to the file at destPath (parent folders made as needed), then emits destPath. */
    public Observable<String> asDownload(String destPath, Scheduler scheduler, Consumer<Progress> progress) {
        return download(response -> {
            File file = new File(destPath);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) parent.mkdirs();
            return new Target<>(destPath, new FileOutputStream(file));
        }, scheduler, progress);
    }

    /** Downloads to the Uri that factory gives for the response, then emits that Uri. */
    public Observable<Uri> asDownload(UriFactory factory, Scheduler scheduler, Consumer<Progress> progress) {
        return download(response -> {
            Uri uri = factory.insert(response);
            OutputStream out = factory.getContext().getContentResolver().openOutputStream(uri);
            if (out == null) throw new IOException("Cannot open " + uri);
            return new Target<>(uri, out);
        }, scheduler, progress);
    }

    private <D> Observable<D> download(TargetOpener<D> opener, Scheduler scheduler, Consumer<Progress> progress) {
        return Observable.<D>create(emitter -> {
            Call call = newCall();
            emitter.setCancellable(call::cancel);
            D result = download(call, opener, (done, total) -> {
                if (progress != null) {
                    Progress p = new Progress(done, total);
                    scheduler.scheduleDirect(() -> {
                        try {
                            progress.accept(p);
                        } catch (Throwable ignored) {
                            // a failing progress callback does not stop the download
                        }
                    });
                }
            });
            emitter.onNext(result);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(scheduler);
    }

    // ---- shared with rxhttp.RxHttp (rx2) and the other stand-ins; not part of RxHttp's API ----

    /** Where a download goes: the value emitted at the end and the stream written. */
    public static final class Target<D> {
        final D result;
        final OutputStream out;

        public Target(D result, OutputStream out) {
            this.result = result;
            this.out = out;
        }
    }

    public interface TargetOpener<D> {
        Target<D> open(Response response) throws IOException;
    }

    public interface ProgressSink {
        /** total is -1 when the server gives no length. */
        void onProgress(long done, long total);
    }

    /**
     * Runs call, writes the body to the target opener gives, reports progress each time the
     * percentage changes (and at the end) and returns the target's result.
     */
    public static <D> D download(Call call, TargetOpener<D> opener, ProgressSink sink) throws IOException {
        try (Response response = call.execute()) {
            ResponseBody body = checkSuccess(response);
            long total = body.contentLength();
            Target<D> target = opener.open(response);
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = body.byteStream(); OutputStream out = target.out) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : -1;
                    if (percent != lastPercent && percent != 100) {
                        lastPercent = percent;
                        sink.onProgress(done, total);
                    }
                }
            }
            sink.onProgress(done, total > 0 ? total : done);
            return target.result;
        }
    }

    /** The body of a 2xx response; any other status is an IOException. */
    public static ResponseBody checkSuccess(Response response) throws IOException {
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            throw new IOException("HTTP " + response.code() + " " + response.message()
                    + " for " + response.request().url());
        }
        return body;
    }

    public static String bodyString(Response response) throws IOException {
        return checkSuccess(response).string();
    }

    /** Parses a 2xx body as JSON into type; an empty body is a parse error. */
    public static <T> T parseBody(Response response, Type type) throws IOException {
        T value = GSON.fromJson(bodyString(response), type);
        if (value == null) throw new JsonParseException("Empty response body for " + type);
        return value;
    }

    public Request buildRequest() {
        Request.Builder builder = new Request.Builder().headers(headers.build());
        if ("GET".equals(method)) {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                urlBuilder.addQueryParameter(e.getKey(), text(e.getValue()));
            }
            builder.url(urlBuilder.build()).get();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                form.add(e.getKey(), text(e.getValue()));
            }
            builder.url(url).post(form.build());
        }
        return builder.build();
    }

    public Call newCall() {
        return RxHttpPlugins.getOkHttpClient().newCall(buildRequest());
    }

    /** Form and query values go as their string form; null goes as an empty value. */
    static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}

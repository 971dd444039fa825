// Stand-in for RxHttp's older rxhttp.RxHttp entry (GET downloads returning RxJava2 Observables),
// sharing the request code of rxhttp.wrapper.param.RxHttp and its OkHttpClient.
package rxhttp;

import android.net.Uri;

import java.io.IOException;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import rxhttp.wrapper.callback.UriFactory;
import rxhttp.wrapper.entity.Progress;

public class RxHttp {

    private final rxhttp.wrapper.param.RxHttp request;

    private RxHttp(rxhttp.wrapper.param.RxHttp request) {
        this.request = request;
    }

    public static RxHttp get(String url) {
        return new RxHttp(rxhttp.wrapper.param.RxHttp.get(url));
    }

    /** Downloads to the Uri that factory gives on the io scheduler, then emits that Uri. */
    public Observable<Uri> asDownload(UriFactory factory) {
        return download(factory, null, null).subscribeOn(Schedulers.io());
    }

    /** As above, with progress and the result delivered on scheduler. */
    public Observable<Uri> asDownload(UriFactory factory, Scheduler scheduler, Consumer<Progress> progress) {
        return download(factory, scheduler, progress).subscribeOn(Schedulers.io()).observeOn(scheduler);
    }

    private Observable<Uri> download(UriFactory factory, Scheduler scheduler, Consumer<Progress> progress) {
        return Observable.create(emitter -> {
            Call call = request.newCall();
            emitter.setCancellable(call::cancel);
            Uri uri = rxhttp.wrapper.param.RxHttp.download(call, response -> {
                Uri target = factory.insert(response);
                OutputStream out = factory.getContext().getContentResolver().openOutputStream(target);
                if (out == null) throw new IOException("Cannot open " + target);
                return new rxhttp.wrapper.param.RxHttp.Target<>(target, out);
            }, (done, total) -> {
                if (progress == null || scheduler == null) return;
                Progress p = new Progress(done, total);
                scheduler.scheduleDirect(() -> {
                    try {
                        progress.accept(p);
                    } catch (Exception ignored) {
                        // a failing progress callback does not stop the download
                    }
                });
            });
            emitter.onNext(uri);
            emitter.onComplete();
        });
    }
}

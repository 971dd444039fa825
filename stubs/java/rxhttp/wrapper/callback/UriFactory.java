// Stand-in for RxHttp 2.x's rxhttp.wrapper.callback.UriFactory: gives the content Uri that a
// download is written to.
package rxhttp.wrapper.callback;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;

import okhttp3.Response;

public abstract class UriFactory {

    private final Context context;

    public UriFactory(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** Called once the response has arrived; the body is written to the Uri returned. */
    public abstract Uri insert(Response response) throws IOException;
}

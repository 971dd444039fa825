// Stand-in for the COS XML SDK's com.tencent.cos.xml.CosXmlSimpleService: object PUT and GET as
// plain HTTP through RxHttpPlugins' OkHttpClient to https://<bucket>.cos.<region>.myqcloud.com/<key>,
// with progress. Requests are not signed (the stand-in server checks no signature).
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.object.GetObjectRequest;
import com.tencent.cos.xml.model.object.GetObjectResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectResult;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;
import rxhttp.RxHttpPlugins;

public class CosXmlSimpleService {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "cos-transfer");
        t.setDaemon(true);
        return t;
    });
    private static final Pattern OBJECT = Pattern.compile("<Object>(.*?)</Object>", Pattern.DOTALL);

    protected final Context context;
    protected final CosXmlServiceConfig config;
    protected final QCloudCredentialProvider credentialProvider;

    public CosXmlSimpleService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.context = context;
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    /** Stops the HTTP call of request, if it runs. */
    public void cancel(CosXmlRequest request) {
        if (request != null) request.cancel();
    }

    // ---- used by the transfer classes of this stand-in ----

    public static void runAsync(Runnable task) {
        EXECUTOR.execute(task);
    }

    public HttpUrl objectUrl(String bucket, String key) {
        return new HttpUrl.Builder()
                .scheme(config.isHttps() ? "https" : "http")
                .host(bucket + ".cos." + config.getRegion() + ".myqcloud.com")
                .addPathSegments(key.startsWith("/") ? key.substring(1) : key)
                .build();
    }

    private Request.Builder newRequest(CosXmlRequest request) {
        Request.Builder builder = new Request.Builder().url(objectUrl(request.getBucket(), request.getCosPath()));
        for (Map.Entry<String, String> e : config.getHeaders().entrySet()) builder.header(e.getKey(), e.getValue());
        return builder;
    }

    private Response execute(CosXmlRequest request, Request httpRequest) throws CosXmlClientException, CosXmlServiceException {
        Call call = RxHttpPlugins.getOkHttpClient().newCall(httpRequest);
        request.attach(call);
        Response response;
        try {
            response = call.execute();
        } catch (IOException e) {
            // The SDK's CosXmlClientException carries a numeric error code, including one for a
            // user cancel; here only the message text "canceled" marks it.
            throw new CosXmlClientException(request.isCanceled() ? "canceled" : e.getMessage(), e);
        }
        if (!response.isSuccessful()) {
            String body = "";
            try {
                ResponseBody b = response.body();
                if (b != null) body = b.string();
            } catch (IOException ignored) {
                // the status alone describes the error then
            } finally {
                response.close();
            }
            throw new CosXmlServiceException(response.code(), tag(body, "Code"),
                    "HTTP " + response.code() + " for " + httpRequest.url() + (body.isEmpty() ? "" : ": " + body));
        }
        return response;
    }

    /** PUT of the file; the XML body of the answer gives the Pic-Operations outputs, if any. */
    public PutObjectResult putObject(PutObjectRequest request, CosXmlProgressListener progress)
            throws CosXmlClientException, CosXmlServiceException {
        // The SDK's putObject and getObject take only the request and read its progress listener
        // from it; here the listener is a second argument.
        File file = new File(request.getSrcPath());
        if (!file.isFile()) throw new CosXmlClientException("No such file: " + file, null);
        String type = URLConnection.guessContentTypeFromName(file.getName());
        MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long total = file.length();
                long done = 0;
                try (Source source = Okio.source(file)) {
                    long n;
                    while ((n = source.read(sink.getBuffer(), 8192)) != -1) {
                        sink.emit();
                        done += n;
                        if (progress != null) progress.onProgress(done, total);
                    }
                }
            }
        };
        Request httpRequest = newRequest(request).put(body).build();
        try (Response response = execute(request, httpRequest)) {
            PutObjectResult result = new PutObjectResult();
            result.httpCode = response.code();
            result.accessUrl = httpRequest.url().toString();
            ResponseBody b = response.body();
            String xml = b != null ? b.string() : "";
            int start = xml.indexOf("<ProcessResults>");
            if (start >= 0) {
                result.picUploadResult = new PutObjectResult.PicUploadResult();
                result.picUploadResult.processResults = new ArrayList<>();
                Matcher m = OBJECT.matcher(xml.substring(start, Math.max(start, xml.indexOf("</ProcessResults>"))));
                while (m.find()) {
                    // Only Key and Location are read; the SDK's PicObject also carries the
                    // output's format, size and dimensions, and its PicUploadResult the original
                    // image's info.
                    PutObjectResult.PicObject o = new PutObjectResult.PicObject();
                    o.key = tag(m.group(1), "Key");
                    o.location = tag(m.group(1), "Location");
                    result.picUploadResult.processResults.add(o);
                }
            }
            return result;
        } catch (IOException e) {
            throw new CosXmlClientException(e.getMessage(), e);
        }
    }

    /** GET into request's download file (folders made as needed). */
    public GetObjectResult getObject(GetObjectRequest request, CosXmlProgressListener progress)
            throws CosXmlClientException, CosXmlServiceException {
        Request.Builder builder = newRequest(request).get();
        if (request.getTrafficLimit() > 0) builder.header("x-cos-traffic-limit", String.valueOf(request.getTrafficLimit()));
        Request httpRequest = builder.build();
        File file = request.getDownloadFile();
        try (Response response = execute(request, httpRequest)) {
            ResponseBody body = response.body();
            if (body == null) throw new IOException("No body for " + httpRequest.url());
            long total = body.contentLength();
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) dir.mkdirs();
            long done = 0;
            try (InputStream in = body.byteStream();
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    if (progress != null) progress.onProgress(done, total > 0 ? total : done);
                }
            }
            GetObjectResult result = new GetObjectResult();
            result.httpCode = response.code();
            result.accessUrl = httpRequest.url().toString();
            return result;
        } catch (IOException e) {
            throw new CosXmlClientException(request.isCanceled() ? "canceled" : e.getMessage(), e);
        }
    }

    private static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1).trim() : "";
    }
}

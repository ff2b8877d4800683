/*
 * Sends one GET on a shared pool of daemon threads: enqueue hands run to the pool, and run opens
 * the connection. By status, run then reports a server error, streams the body into target with
 * progress, or parses it with Gson. Every callback and progress step goes through post, which
 * checks canceled on the main thread just before it runs. cancel sets that flag and disconnects
 * the live connection, so a blocked read ends and its report is dropped.
 */
package rm;

import android.os.Handler;
import android.os.Looper;

import com.bralerix.request.RequestManager;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One GET request: run off the main thread by enqueue, its answer (parsed with Gson into type, or
 * written to target) delivered to the callback on the main thread, unless cancelled first.
 */
public final class RequestCall<T> {
    /**
     * A cached pool starts a thread for each concurrent request and reuses idle ones. The threads
     * are daemons, so they don't hold the process open.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "request");
        thread.setDaemon(true);
        return thread;
    });
    private static final Gson GSON = new Gson();

    /**
     * Bound to the main looper, so all callbacks run on the UI thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String url;
    private final Type type;
    private final File target;
    private final RequestManager.Progress progress;
    /**
     * volatile because cancel writes it on the caller's thread while the worker and the main
     * thread read it.
     */
    private volatile boolean canceled;
    private volatile HttpURLConnection connection;

    /**
     * A null target means parse the body as JSON into type. A non-null target means write the body
     * to that file, and type is not read.
     */
    public RequestCall(String url, Type type, File target, RequestManager.Progress progress) {
        this.url = url;
        this.type = type;
        this.target = target;
        this.progress = progress;
    }

    public void enqueue(RequestManager.RequestCallback callback) {
        EXECUTOR.execute(() -> run(callback));
    }

    /**
     * A cancel before run has stored a connection only sets the flag: the request still goes out,
     * but none of its deliveries run.
     */
    public void cancel() {
        canceled = true;
        HttpURLConnection running = connection;
        if (running != null) running.disconnect();
    }

    public boolean isCanceled() {
        return canceled;
    }

    private void run(RequestManager.RequestCallback callback) {
        RequestInfo info = new RequestInfo(url);
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            connection = conn;
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            // getResponseCode sends the request and waits for the status line.
            info.code = conn.getResponseCode();
            // For 4xx and 5xx the error body is the message. If the server sent no error stream,
            // the status text is used.
            if (info.code >= 400) {
                InputStream error = conn.getErrorStream();
                String message = error == null ? conn.getResponseMessage() : read(error);
                post(() -> callback.onServerError(info, message));
                return;
            }
            if (target != null) {
                download(conn);
                info.result = target;
            } else {
                // Gson gives null for an empty body, which onSuccess then gets as the result.
                info.result = GSON.fromJson(read(conn.getInputStream()), type);
            }
            post(() -> callback.onSuccess(info, info.result));
        } catch (JsonParseException e) {
            post(() -> callback.onError(RequestManager.Error.PARSE, String.valueOf(e.getMessage())));
        } catch (IOException e) {
            // Deletes the partly written file so no cut-off download is left at target.
            if (target != null) target.delete();
            post(() -> callback.onNetworkFailure(e));
        } finally {
            // A bad URL fails before connection is set, so this can be null.
            HttpURLConnection conn = connection;
            if (conn != null) conn.disconnect();
        }
    }

    private void download(HttpURLConnection conn) throws IOException {
        // -1 when the server sends no length; percent then stays 0 for the whole download.
        long length = conn.getContentLengthLong();
        File parent = target.getParentFile();
        if (parent != null) parent.mkdirs();
        try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            int last = -1;
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                // The multiply is done in long, so large files don't overflow. For example, 8192
                // of 20000 bytes gives 819200 / 20000 = 40.
                int percent = length > 0 ? (int) (done * 100 / length) : 0;
                // Posts only when the whole percent changes, so at most 101 posts. The first chunk
                // always posts because last starts at -1.
                if (progress != null && percent != last) {
                    last = percent;
                    post(() -> progress.onProgress(percent));
                }
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) != -1; ) out.write(buffer, 0, n);
            // Always decodes as UTF-8, whatever charset the response declares.
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    private void post(Runnable delivery) {
        main.post(() -> {
            if (!canceled) delivery.run();
        });
    }
}

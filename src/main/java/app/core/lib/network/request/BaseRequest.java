/*
 * Builds, sends and caches one POST to the app's server. execute and postRequest both go through
 * send, which snapshots the callback, URL, JSON body and data type and posts onStart to the main
 * thread. On a shared pool it then may replay a saved successful answer through onCache, makes the
 * HTTP call and parses the envelope. It then posts onResponse followed by onSuccess or onFailure,
 * or onError when the call throws an IOException. Successful raw answers are kept under path plus
 * body in a process-wide map and, once a context is set, in shared preferences.
 */
package app.core.lib.network.request;

import app.core.lib.network.callback.DataCallback;
import app.net.HostUrl;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalbera.lib.bean.EntityResponseBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One call to the app's server: POSTs its parameters as JSON to HostUrl's base URL plus its path,
 * on a background thread, and hands the answer ({code, msg, data}, data read as T) to the callback
 * on the main thread. Subclasses name the path and add parameters.
 */
public abstract class BaseRequest<T> {

    /**
     * Preferences file holding saved answers under the same keys as CACHE.
     */
    private static final String CACHE_PREFS = "net_cache";
    /**
     * Milliseconds: 10 s to connect, 20 s to read; a timeout surfaces as an IOException and so as
     * onError.
     */
    private static final int CONNECT_TIMEOUT = 10_000;
    private static final int READ_TIMEOUT = 20_000;

    /**
     * Shared by every request: threads are created on demand and reused when idle.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "net-request");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Last successful answer of each request (path and parameters), for onCache.
     */
    private static final Map<String, String> CACHE = new ConcurrentHashMap<>();

    /**
     * Appended to HostUrl.getBaseUrl(), e.g. "params" or "cache".
     */
    private final String path;
    /**
     * Insertion order is kept, so the same parameters put in the same order give the same JSON
     * body and therefore the same cache key.
     */
    protected final Map<String, Object> params = new LinkedHashMap<>();
    private Context context;
    private DataCallback<T> callback;

    protected BaseRequest(String path) {
        this.path = path;
    }

    /**
     * With a context, answers are also kept in its preferences, so onCache works after a restart.
     */
    public BaseRequest<T> setContext(Context context) {
        // Prefers the application context, so a request still running in the background does not
        // hold an activity; uses the given context when it has none.
        this.context = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return this;
    }

    public BaseRequest<T> setCallback(DataCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    protected void put(String key, Object value) {
        // A null value drops the key, so it is left out of the body rather than sent as null.
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
    }

    /**
     * Hands on the last saved answer (onCache) if there is one, then asks the server.
     */
    public void execute() {
        send(true);
    }

    /**
     * Asks the server, without the saved answer.
     */
    public void postRequest() {
        send(false);
    }

    private void send(final boolean withCache) {
        // Captured up front together with the body, so a later setCallback or put does not change
        // a send already started.
        final DataCallback<T> callback = this.callback;
        final String url = HostUrl.getBaseUrl() + path;
        final String body = JSON.toJSONString(params);
        // e.g. path "cache" with no parameters gives the key "cache?{}".
        final String cacheKey = path + "?" + body;
        final Type dataType = getDataType();
        // Posted before the work is queued; main-looper posts run in order, so onStart comes
        // before any other callback of this send.
        postToMain(() -> {
            if (callback != null) {
                callback.onStart();
            }
        });
        EXECUTOR.execute(() -> {
            if (withCache && callback != null) {
                String cached = readCache(cacheKey);
                if (cached != null) {
                    EntityResponseBean<T> response = parse(cached, dataType);
                    // Only a saved answer that still parses as a success is replayed.
                    if (response.isSuccess()) {
                        postToMain(() -> callback.onCache(response));
                    }
                }
            }
            final EntityResponseBean<T> response;
            final String answer;
            try {
                answer = post(url, body);
                response = parse(answer, dataType);
            } catch (IOException e) {
                EntityResponseBean<T> error = new EntityResponseBean<>();
                // Falls back to the exception's class name when it carries no message.
                error.msg = e.getMessage() == null ? e.getClass().getSimpleName() : e.getMessage();
                postToMain(() -> {
                    if (callback != null) {
                        callback.onError(error);
                    }
                });
                return;
            }
            // Stored before the callbacks are posted; a failed answer never replaces the last good
            // one.
            if (response.isSuccess()) {
                writeCache(cacheKey, answer);
            }
            postToMain(() -> {
                if (callback == null) {
                    return;
                }
                // Every parsed answer reaches onResponse, including unreadable ones that parse
                // turned into failures.
                callback.onResponse(response);
                if (response.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailure(response);
                }
            });
        });
    }

    private static String post(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setRequestProperty("Accept", "application/json");
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // Sends a Content-Length header and streams the body without buffering it again.
            connection.setFixedLengthStreamingMode(bytes.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
            int status = connection.getResponseCode();
            // Any non-2xx status becomes an IOException, e.g. 404 gives msg "HTTP 404" through
            // onError.
            if (status < 200 || status >= 300) {
                throw new IOException("HTTP " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                int n;
                while ((n = in.read(chunk)) != -1) {
                    buffer.write(chunk, 0, n);
                }
                return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            // In finally, so the connection is released even when writing or reading throws.
            connection.disconnect();
        }
    }

    /**
     * An answer that is no JSON envelope comes back as a failure whose msg says so.
     */
    private EntityResponseBean<T> parse(String text, Type dataType) {
        EntityResponseBean<T> response = new EntityResponseBean<>();
        try {
            JSONObject json = JSON.parseObject(text);
            if (json == null || !json.containsKey("code")) {
                response.msg = "bad answer";
                return response;
            }
            response.code = json.getIntValue("code");
            response.msg = json.getString("msg");
            // A missing or null data field leaves response.data unset.
            if (json.get("data") != null) {
                response.data = json.getObject("data", dataType);
            }
        } catch (RuntimeException e) {
            // Text that is not JSON at all, such as an HTML error page, lands here with code -1.
            response.code = -1;
            response.msg = "bad answer: " + e.getMessage();
        }
        return response;
    }

    /**
     * T as the subclass declares it, e.g. ArrayDataBean<GameInfoAndTagBean>.
     */
    private Type getDataType() {
        Class<?> cls = getClass();
        // Walks up to the class that directly extends BaseRequest, so a subclass of a subclass
        // still finds T; CacheManager, for example, yields Object.
        while (cls != null && cls.getSuperclass() != BaseRequest.class) {
            cls = cls.getSuperclass();
        }
        if (cls != null && cls.getGenericSuperclass() instanceof ParameterizedType) {
            return ((ParameterizedType) cls.getGenericSuperclass()).getActualTypeArguments()[0];
        }
        // A raw subclass declares no type argument, so data is read as plain Object.
        return Object.class;
    }

    private String readCache(String key) {
        String cached = CACHE.get(key);
        // Memory is checked first; preferences are only read when a context was set, which lets an
        // answer saved before a restart be replayed.
        if (cached == null && context != null) {
            cached = prefs().getString(key, null);
        }
        return cached;
    }

    private void writeCache(String key, String answer) {
        CACHE.put(key, answer);
        if (context != null) {
            prefs().edit().putString(key, answer).apply();
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(CACHE_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Each post gets its own Handler, but all share the main looper, so they run in the order they
     * were posted.
     */
    private static void postToMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

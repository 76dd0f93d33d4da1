package com.callavio.kannadastatus.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.utils.UserStatus;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instances of the backend named by R.string.server_url. All of them share one
 * HTTP cache, so what the live ones fetch can be read back through the cached ones while offline.
 */
public class RetrofitManager {

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, or 10 MiB, shared by every instance.
     */
    private static final long CACHE_SIZE = 10 * 1024 * 1024;
    /** Answers are handed to the main thread, as Retrofit does by itself on a device. */
    public static final Executor MAIN_THREAD = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // post() always queues the answer, even when the caller is already on the main thread.
            handler.post(command);
        }
    };
    private static OkHttpClient client;

    private final Context context;

    public RetrofitManager(Context context) {
        // The application context is kept because the cached interceptor holds it for as long as
        // the client lives.
        this.context = context.getApplicationContext();
    }

    public Retrofit getRetrofit() {
        return build("api/", false);
    }

    /** Answers from the cache, however old, while there is no network. */
    public Retrofit getCachedRetrofit() {
        return build("api/", true);
    }

    public Retrofit getVideoRetrofit() {
        return build("video/", false);
    }

    public Retrofit getFactRetrofit() {
        return build("fact/", false);
    }

    public Retrofit getCachedFactRetrofit() {
        return build("fact/", true);
    }

    private Retrofit build(String path, boolean cached) {
        OkHttpClient http = getClient(context);
        if (cached) {
            // newBuilder() shares the base client's cache and connection pool, so cached and live
            // calls read and write the same entries.
            http = http.newBuilder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    // While online, the request goes out as usual, and its answer refreshes the
                    // shared cache.
                    if (!UserStatus.isNetworkConnected(context)) {
                        // With nothing cached, OkHttp answers 504 rather than reaching the
                        // network.
                        request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
                    }
                    return chain.proceed(request);
                }
            }).build();
        }
        // server_url must end with '/' so that "api/" becomes a path segment. Retrofit also
        // rejects a base address without a trailing '/'.
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.server_url) + path)
                .client(http)
                .callbackExecutor(MAIN_THREAD)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    // One client per cache directory: two Cache objects must not share a directory.
    private static synchronized OkHttpClient getClient(Context context) {
        File dir = new File(context.getCacheDir(), "http");
        // The client is rebuilt only when the cache directory changes, so one Cache object owns
        // each directory.
        if (client == null || !client.cache().directory().equals(dir)) {
            client = new OkHttpClient.Builder().cache(new Cache(dir, CACHE_SIZE)).build();
        }
        return client;
    }
}

/*
 * Lazily builds one Retrofit for the server_url backend, with Gson converting bodies and callbacks
 * run on the RetrofitManager.MAIN_THREAD executor. Every call after the first returns that same
 * instance.
 */
package com.callavio.kannadastatus.vidup;

import com.callavio.kannadastatus.MyApplication;
import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.api.RetrofitManager;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit of the upload server, which is the backend named by R.string.server_url.
 */
public class RetrofitApiClientNew {

    private static Retrofit retrofit;

    /**
     * synchronized makes two threads calling at the same moment build the client once, not twice.
     */
    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(MyApplication.getInstance().getString(R.string.server_url))
                    .callbackExecutor(RetrofitManager.MAIN_THREAD)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}

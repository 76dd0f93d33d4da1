/*
 * Initializes Firebase and Mobile Ads when the process starts and keeps a static reference to
 * itself. It creates one HttpProxyCacheServer per application object on first request and hands it
 * out through getProxy.
 */
package com.callavio.kannadastatus;

import android.app.Application;
import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.FirebaseApp;

public class MyApplication  extends Application {

    /**
     * Set in onCreate; getInstance returns null before that runs.
     */
    private static MyApplication instance;
    public static MyApplication getInstance() {
        return instance;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FirebaseApp.initializeApp(this);
        // The completion listener is empty, so the initialization result is not used.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


    }

    private HttpProxyCacheServer proxy;

    /**
     * Casts the application context, so it only works while MyApplication is the app's Application
     * class. The first call builds the proxy and stores it on the app, and later calls return that
     * same instance.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        MyApplication app = (MyApplication) context.getApplicationContext();
        HttpProxyCacheServer proxy = app.proxy;

        if (proxy == null) {
            proxy = app.newProxy();
            app.proxy = proxy;
        }

        return proxy;
    }

    private HttpProxyCacheServer newProxy() {
        // Built with the library's default settings for this application context.
        return new HttpProxyCacheServer(this);
    }

}

/*
 * Groups static helpers used across the app: matching links against blocked site names, a centred
 * toast, network, service and keyboard checks, an HTTP POST that returns the whole response body,
 * URL host and domain parsing, and a duration formatter. Shared public constants hold the API
 * addresses and the download folder. The helpers do not depend on one another, except that
 * getBaseDomain builds on getHost.
 */
package com.callavio.kannadastatus.downloader.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.IBinder;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public final class Utils {
    /**
     * Rebuilt on every call to GetRistricteds rather than cached, so it always holds just the two
     * entries added there.
     */
    static ArrayList<String> Ristricteds;
    public static String APIURL = "http://api-host.example";
    public static String TikTokUrl = "http://content-host.example/projects/tiktok/api/getContent/";
    /** The folder MyDownloadTask saves into and the downloads gallery lists. */
    public static File RootDirectory = new File(Environment.getExternalStorageDirectory() + "/KannadaDPStatus/");

    private static ArrayList<String> GetRistricteds() {
        Ristricteds = new ArrayList<>();
        Ristricteds.add("youtube");
        Ristricteds.add("youtu.be");
        return Ristricteds;
    }

    public static boolean IsContainsRistriced(String text) {
        ArrayList<String> list = GetRistricteds();
        boolean status = false;

        for (int i = 0; i < list.size(); i++) {
            if (text.contains(list.get(i))) {
                status = true;
            }
        }
        return status;
    }


    public static void disableSSLCertificateChecking() {
        TrustManager[] trustAllCerts = new TrustManager[]{
                new X509TrustManager() {
                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return null;
                    }

                    @Override
                    @SuppressLint("TrustAllX509TrustManager")
                    public void checkServerTrusted(X509Certificate[] arg0, String arg1) {
                    }

                    @Override
                    @SuppressLint("TrustAllX509TrustManager")
                    public void checkClientTrusted(X509Certificate[] arg0, String arg1) {
                    }
                }
        };
        try {
            SSLContext sc = SSLContext.getInstance("TLS");

            sc.init(null, trustAllCerts, new SecureRandom());

            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());

            HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                @Override
                @SuppressLint("BadHostnameVerifier")
                public boolean verify(String hostname, SSLSession session) {
                    return true;
                }
            });
        } catch (KeyManagementException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Short toast, shown centred on screen with no offset instead of at the default position.
     */
    public static void setToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Unlike the other helpers this is an instance method, so a caller needs a Utils object; it
     * returns true only when an active network exists and reports itself connected.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Besides null and "", the text "null" and "0" in any letter case also count as empty, so
     * isNullOrEmpty("0") and isNullOrEmpty("NULL") both return true.
     */
    public static boolean isNullOrEmpty(String str) {
        if (str == null)
            return true;
        if (str.length() == 0)
            return true;
        if (str.equalsIgnoreCase("null"))
            return true;
        if (str.equalsIgnoreCase("0"))
            return true;

        return false;
    }

    /**
     * Matches fully qualified class names against each running service the system reports; it
     * returns false if the ActivityManager is null.
     */
    public static boolean isServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void hideSoftKeyboard(Activity activity, IBinder binder) {
        InputMethodManager inputManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when either the input manager or the window token is null.
        if (inputManager != null && binder != null)
            inputManager.hideSoftInputFromWindow(binder, 0);
    }

    /**
     * Returns the entire response body as a single string, or null when the body is empty. A
     * failed read throws IOException to the caller, and the finally block disconnects the
     * connection in every case.
     */
    public static String getResponseFromHttpUrl(URL url) throws IOException {
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setRequestMethod("POST");
        urlConnection.addRequestProperty("Accept", "application/json");
        urlConnection.addRequestProperty("Content-Type", "application/json");
        urlConnection.addRequestProperty("Authorization", "Bearer <spotify api key>");
        try {
            InputStream in = urlConnection.getInputStream();
            Scanner scanner = new Scanner(in);
            // "\\A" makes the scanner read the whole stream as one token
            scanner.useDelimiter("\\A");
            boolean hasInput = scanner.hasNext();
            if (hasInput) {
                return scanner.next();
            } else {
                return null;
            }
        } finally {
            urlConnection.disconnect();
        }
    }

    public static String getHost(String url) {
        if (url == null || url.length() == 0)
            return "";

        int doubleslash = url.indexOf("//");
        if (doubleslash == -1)
            doubleslash = 0;
        else
            doubleslash += 2;

        int end = url.indexOf('/', doubleslash);
        end = end >= 0 ? end : url.length();

        // The search for ':' starts after "//", so the colon after the scheme is never taken for a
        // port.
        int port = url.indexOf(':', doubleslash);
        end = (port > 0 && port < end) ? port : end;

        return url.substring(doubleslash, end);
    }

    /**
     * Keeps the last two dot-separated labels. For "a.b.example.com", nextIndex starts at 1 and
     * lastIndex is 11; the loop moves startIndex to 2, then to 4, and stops at 11, giving
     * "example.com". A host with one dot or none is returned unchanged.
     */
    public static String getBaseDomain(String url) {
        String host = getHost(url);
        int startIndex = 0;
        int nextIndex = host.indexOf('.');
        int lastIndex = host.lastIndexOf('.');
        while (nextIndex < lastIndex) {
            startIndex = nextIndex + 1;
            nextIndex = host.indexOf('.', startIndex);
        }
        if (startIndex > 0) {
            return host.substring(startIndex);
        } else {
            return host;
        }
    }

    /**
     * For 3,725,000 ms: hours 1, mins 60, minutes 62−60=2, secondtemp 62×60=3720, second
     * 3725−3720=5, giving "1h 2m 5s". For 125,000 ms, hours is 0, so the result is "2m 5s". Under
     * one minute only whole seconds are shown.
     */
    public static String getHrsMinsSecs(final long milliseconds) {
        final long hours = TimeUnit.MILLISECONDS.toHours(milliseconds);
        final long mins = TimeUnit.HOURS.toMinutes(hours);
        final long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds) - mins;
        final long secondtemp = TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds));
        final long second = TimeUnit.MILLISECONDS.toSeconds(milliseconds) - secondtemp;
        if (hours > 0)
            return hours + "h " + minutes + "m " + second + "s";
        else if (TimeUnit.MILLISECONDS.toMinutes(milliseconds) > 0)
            return TimeUnit.MILLISECONDS.toMinutes(milliseconds) + "m " + second + "s";
        else return TimeUnit.MILLISECONDS.toSeconds(milliseconds) + "s";
    }
}

/*
 * Stores the app's small settings and one-time flags in private SharedPreferences files, mostly
 * one file per setting, and also checks for a network. Each getter returns a fixed default until
 * its setter has run. Every setter writes with commit, which blocks until the value is saved, so a
 * getter called right afterwards sees the new value. Five tutorial flags share the "First" file
 * under different keys, while the mute-tutorial flag has its own "FirstMute" file. The static
 * prefs field is overwritten at the start of every method, so no state passes from one method to
 * another.
 */
package com.callavio.kannadastatus.downloader.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

public class UserStatus {

    /**
     * Holds whichever preferences file the most recent call opened; every method reassigns it
     * before reading or writing, so its earlier value never matters.
     */
    static SharedPreferences prefs;

    /**
     * Writes key "skip" in file "user"; commit is synchronous, so the value is saved before this
     * returns.
     */
    public static void setUserStatus(boolean status, Context context) {
        prefs = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("skip", status);
        editor.commit();
    }

    public static boolean getUserStatus(Context context) {
        prefs = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        // Stays false until setUserStatus has stored a value.
        return prefs.getBoolean("skip", false);
    }

    public static void setRateStatus(boolean status, Context context) {
        prefs = context.getSharedPreferences("rate", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("done", status);
        editor.commit();
    }

    public static boolean getRateStatus(Context context) {
        prefs = context.getSharedPreferences("rate", Context.MODE_PRIVATE);
        // Stays false until setRateStatus(true, …) has run.
        return prefs.getBoolean("done", false);
    }

    public static void setLine(int status, Context context) {
        prefs = context.getSharedPreferences("lines", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("line", status);
        editor.commit();
    }

    public static int getLine(Context context) {
        prefs = context.getSharedPreferences("lines", Context.MODE_PRIVATE);
        // Defaults to 1 rather than 0 when nothing is stored; getLineStatus and getLineVideo use
        // the same default, each in its own file and key.
        return prefs.getInt("line", 1);
    }

    public static void setLineStatus(int status, Context context) {
        prefs = context.getSharedPreferences("statuslines", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("statusline", status);
        editor.commit();
    }

    public static int getLineStatus(Context context) {
        prefs = context.getSharedPreferences("statuslines", Context.MODE_PRIVATE);
        return prefs.getInt("statusline", 1);
    }

    public static int getLang(Context context) {
        prefs = context.getSharedPreferences("language", Context.MODE_PRIVATE);
        // Defaults to 3 when no language has been saved with setLang.
        return prefs.getInt("lang", 3);
    }

    public static void setLang(int status, Context context) {
        prefs = context.getSharedPreferences("language", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("lang", status);
        editor.commit();
    }

    public static void setLineVideo(int status, Context context) {
        prefs = context.getSharedPreferences("videolines", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("videoline", status);
        editor.commit();
    }

    public static int getLineVideo(Context context) {
        prefs = context.getSharedPreferences("videolines", Context.MODE_PRIVATE);
        return prefs.getInt("videoline", 1);
    }

    public static void setMute(boolean status, Context context) {
        prefs = context.getSharedPreferences("notimute", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("mute", status);
        editor.commit();
    }

    public static boolean getMute(Context context) {
        prefs = context.getSharedPreferences("notimute", Context.MODE_PRIVATE);
        // Stays false until setMute has stored a value.
        return prefs.getBoolean("mute", false);
    }

    public static void setFCMID(String status, Context context) {
        prefs = context.getSharedPreferences("FCM", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("fcmid", status);
        editor.commit();
    }

    public static String getFCMID(Context context) {
        prefs = context.getSharedPreferences("FCM", Context.MODE_PRIVATE);
        // Returns "" until setFCMID has stored a value.
        return prefs.getString("fcmid", "");
    }

    /**
     * Takes no value and always writes 0, so getFirst returns 1 before the first call and 0 on
     * every call after it.
     */
    public static void setFirst(Context context) {
        prefs = context.getSharedPreferences("First", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("first", 0);
        editor.commit();
    }

    public static int getFirst(Context context) {
        prefs = context.getSharedPreferences("First", Context.MODE_PRIVATE);
        return prefs.getInt("first", 1);
    }

    /**
     * Unlike setFirst, this and the other tutorial setters store 1 and their getters default to 0,
     * so 1 means the flag has been set.
     */
    public static void setFirstMainTuto(Context context) {
        prefs = context.getSharedPreferences("First", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("firstmain", 1);
        editor.commit();
    }

    public static int getFirstMainTuto(Context context) {
        prefs = context.getSharedPreferences("First", Context.MODE_PRIVATE);
        return prefs.getInt("firstmain", 0);
    }

    public static void setFirstMute(Context context) {
        // Lives in file "FirstMute" instead of "First", so it is kept apart from the other
        // tutorial flags.
        prefs = context.getSharedPreferences("FirstMute", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("firstmainmute", 1);
        editor.commit();
    }

    public static int getFirstMute(Context context) {
        prefs = context.getSharedPreferences("FirstMute", Context.MODE_PRIVATE);
        return prefs.getInt("firstmainmute", 0);
    }

    public static void setFirstCatTuto(Context context) {
        prefs = context.getSharedPreferences("First", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("firstcat", 1);
        editor.commit();
    }

    public static int getFirstCatTuto(Context context) {
        prefs = context.getSharedPreferences("First", Context.MODE_PRIVATE);
        return prefs.getInt("firstcat", 0);
    }

    public static void setFirstVFTuto(Context context) {
        prefs = context.getSharedPreferences("First", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("firstvf", 1);
        editor.commit();
    }

    public static int getFirstVFTuto(Context context) {
        prefs = context.getSharedPreferences("First", Context.MODE_PRIVATE);
        return prefs.getInt("firstvf", 0);
    }

    public static void setFirstVFITuto(Context context) {
        prefs = context.getSharedPreferences("First", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("firstvfi", 1);
        editor.commit();
    }

    public static int getFirstVFITuto(Context context) {
        prefs = context.getSharedPreferences("First", Context.MODE_PRIVATE);
        return prefs.getInt("firstvfi", 0);
    }

    public static void setDay(int status, Context context) {
        prefs = context.getSharedPreferences("date", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("day", status);
        editor.commit();
    }

    public static int getDay(Context context) {
        prefs = context.getSharedPreferences("date", Context.MODE_PRIVATE);
        // Stays 0 until setDay has stored a value.
        return prefs.getInt("day", 0);
    }


    public static void setMainImage(String status, Context context) {
        prefs = context.getSharedPreferences("splash", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("image", status);
        editor.commit();
    }

    public static String getMainImage(Context context) {
        prefs = context.getSharedPreferences("splash", Context.MODE_PRIVATE);
        // Falls back to a fixed remote image address until setMainImage stores another.
        return prefs.getString("image", "http://splash-host.example/wish.png");
    }


    public static boolean isNetworkConnected(Context context) {
        final ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns true whenever the system reports any active network; the connection state of
        // that network is not read here.
        return connMgr.getActiveNetworkInfo() != null;
    }

}

/*
 * Stores small app settings and one-time flags in SharedPreferences and reads them back. It also
 * offers two device checks, one for storage permission and one for the network. Each getter or
 * setter opens its own named store through the given Context and puts it in the shared static sp.
 * A getter then reads one key with a fixed default, and a setter writes that key and commits
 * synchronously. A getter and setter only see each other's values when they use the same store
 * name and key, and several flags share the "First" store under different keys.
 * isStoragePermissionGranted also replaces the static PERMISSIONS array on newer SDK levels.
 */
package com.callavio.kannadastatus.utils;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.callavio.kannadastatus.pojo.AppConfigNew;
import com.callavio.kannadastatus.pojo.HtmlConfig;

public class UserStatus {

    /**
     * Every method assigns this before reading it. It therefore only holds whichever store the
     * latest call opened, and no method depends on the value an earlier call left behind.
     */
    static SharedPreferences sp;
    /**
     * Holds the external storage read/write pair until isStoragePermissionGranted runs on an SDK
     * level above S_V2. Read it after that call to get the pair that matches the device.
     */
    public static String[] PERMISSIONS = {

            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Stores 0 under "first". Until this runs, getFirst falls back to 1, so a caller can tell the
     * untouched state (1) from the set state (0). No method here writes 1 back.
     */
    public static void setFirst(Context context){

        sp = context.getSharedPreferences("First",context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("first",0);
        // commit writes to disk before returning and reports success as a boolean. That result is
        // ignored here and in every setter in this class.
        edit.commit();
    }

    public static int getFirst(Context context){

        sp = context.getSharedPreferences("First",context.MODE_PRIVATE);
        return sp.getInt("first",1);
    }

    /**
     * When setMainImage has never run, this returns a fixed built-in default string instead of
     * null.
     */
    public static String getMainImage(Context context){
        sp = context.getSharedPreferences("splash",context.MODE_PRIVATE);
        return sp.getString("image","http://splash.example/images/wish.png");
    }



    public static void setMainImage(String image, Context context){

        sp = context.getSharedPreferences("splash",context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("image",image);
        edit.commit();
    }

    /**
     * Falls back to 3 when nothing is stored. setLang stores any int it is given, with no range
     * check.
     */
    public static int getLang(Context context){
        sp = context.getSharedPreferences("language",context.MODE_PRIVATE);
        return sp.getInt("lang",3);
    }

    public static void setLang(int type,Context context){

        sp = context.getSharedPreferences("language",context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("lang",type);
        edit.commit();
    }

    /**
     * getLine, getLineStatus and getLineVideo each default to 2, but they live in separate stores
     * ("lines", "statuslines", "videolines"). Setting one leaves the other two unchanged.
     */
    public static int getLine(Context context){
        sp = context.getSharedPreferences("lines",context.MODE_PRIVATE);
        return sp.getInt("line",2);
    }

    public static void setLine(int type,Context context){

        sp = context.getSharedPreferences("lines",context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("line",type);
        edit.commit();
    }

    public static int getLineStatus(Context context){
        sp = context.getSharedPreferences("statuslines",context.MODE_PRIVATE);
        return sp.getInt("statusline",2);
    }

    public static void setLineStatus(int type,Context context){

        sp = context.getSharedPreferences("statuslines",context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("statusline",type);
        edit.commit();
    }

    public static int getLineVideo(Context context){
        sp = context.getSharedPreferences("videolines",context.MODE_PRIVATE);
        return sp.getInt("videoline",2);
    }

    public static void setLineVideo(int type,Context context){

        sp = context.getSharedPreferences("videolines",context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("videoline",type);
        edit.commit();
    }

    public static String getKey(Context context){
        sp = context.getSharedPreferences("key",context.MODE_PRIVATE);
        return sp.getString("apikey","YOUR_API_KEY");
    }

    /**
     * Defaults to false. This is a different store from the "FirstMute" flag below, so the two
     * never affect each other.
     */
    public static boolean getMute(Context context){
        sp = context.getSharedPreferences("notimute",context.MODE_PRIVATE);
        return sp.getBoolean("mute",false);
    }

    public static void setMute(boolean status, Context context){
        sp = context.getSharedPreferences("notimute",context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("mute",status);
        edit.commit();
    }

    public static boolean getRateStatus(Context context){
        sp = context.getSharedPreferences("rate",context.MODE_PRIVATE);
        return sp.getBoolean("done",false);
    }

    public static void setRateStatus(boolean status, Context context){
        sp = context.getSharedPreferences("rate",context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("done",status);
        edit.commit();
    }

    public static void setFCMID(String id, Context context){

        sp = context.getSharedPreferences("FCM",context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("fcmid",id);
        edit.commit();
    }

    /**
     * Returns an empty string, not null, when no id has been saved. getUid behaves the same way
     * for the "firebaseuid" store.
     */
    public static String getFCMID(Context context){
        sp = context.getSharedPreferences("FCM",context.MODE_PRIVATE);
        return sp.getString("fcmid","");
    }

    public static void setUid(String id, Context context){

        sp = context.getSharedPreferences("firebaseuid",context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("uid",id);
        edit.commit();
    }

    public static String getUid(Context context){
        sp = context.getSharedPreferences("firebaseuid",context.MODE_PRIVATE);
        return sp.getString("uid","");
    }

    public static boolean getServerStatus(Context context){
        sp = context.getSharedPreferences("server",context.MODE_PRIVATE);
        return sp.getBoolean("allup",false);
    }

    public static void setServerStatus(boolean status, Context context){
        sp = context.getSharedPreferences("server",context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("allup",status);
        edit.commit();
    }

    /**
     * Uses the key "allup" like getServerStatus, but in the "fact" store, so the two flags are
     * independent. This one defaults to true, while the server flag defaults to false.
     */
    public static boolean getFactTutoStatus(Context context){
        sp = context.getSharedPreferences("fact",context.MODE_PRIVATE);
        return sp.getBoolean("allup",true);
    }

    public static void setFactTutoStatus(boolean status, Context context){
        sp = context.getSharedPreferences("fact",context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("allup",status);
        edit.commit();
    }

    /**
     * Rebuilds the config one field at a time, and any key missing from the store takes its own
     * default. For example, a fresh install yields update 1 plus the built-in strings. The values
     * map to the AppConfigNew constructor by position only, so swapping two String arguments would
     * still compile but mix up the fields.
     */
    public static AppConfigNew getConfig(Context context){
        sp = context.getSharedPreferences("config",context.MODE_PRIVATE);
        return new AppConfigNew(
                sp.getInt("update",1),
                sp.getString("image","http://status.example/kannada/web/newweb.jpg"),
                sp.getString("poststring","ನಿಮ್ಮ ಸಂದೇಶವನ್ನು ಬರೆಯಿರಿ"),
                sp.getString("sharestring","Kannada Status"),
                sp.getString("updatestring","New Update Available"),
                sp.getString("adimage","http://media.example/newapi/catdynamic/gateway-mumbai-india_131985-485.jpg"),
                sp.getString("adurl","http://status.example/kannada/web/welcome.png"),
                sp.getString("messagestring","Kannada Status:")
        );
    }

    /**
     * Puts all eight fields into one editor and commits once, so they are saved together. Passing
     * a null String to putString removes that key, and the next getConfig then returns the default
     * for it.
     */
    public static void setConfig(AppConfigNew c, Context context){
        sp = context.getSharedPreferences("config",context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("update",c.getUpdate());
        edit.putString("image",c.getImage());
        edit.putString("poststring",c.getPoststring());
        edit.putString("sharestring",c.getSharestring());
        edit.putString("updatestring",c.getUpdatestring());
        edit.putString("messagestring",c.getMessagestring());
        edit.putString("adimage",c.getAdimage());
        edit.putString("adurl",c.getAdurl());
        // Log.e throws on a null message, so the message string goes through String.valueOf
        // before it is logged.
        Log.e("Message",String.valueOf(c.getMessagestring()));
        edit.commit();
    }

    /**
     * Every field defaults to an empty string. A store that was never written and one cleared by
     * reSetWebLink therefore read back the same.
     */
    public static HtmlConfig getWebLink(Context context){
        sp = context.getSharedPreferences("web",context.MODE_PRIVATE);
        return new HtmlConfig(
               sp.getString("title",""),
               sp.getString("description",""),
               sp.getString("image",""),
               sp.getString("link","")
        );
    }

    public static void setWebLink(HtmlConfig htmlConfig, Context context){
        sp = context.getSharedPreferences("web",context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("title",htmlConfig.getTitle());
        edit.putString("description",htmlConfig.getDescription());
        edit.putString("image",htmlConfig.getImage());
        edit.putString("link",htmlConfig.getLink());
        edit.commit();
    }

    /**
     * Writes empty strings rather than removing the keys. Afterwards getWebLink returns the same
     * four values as for a link that was never saved.
     */
    public static void reSetWebLink(Context context){
        sp = context.getSharedPreferences("web",context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("title","");
        edit.putString("description","");
        edit.putString("image","");
        edit.putString("link","");
        edit.commit();
    }

    /**
     * Reads the key "firstcustom" from the "dash" store. getCustomTuto reads the same key from the
     * "First" store, so the two flags are separate values.
     */
    public static int getDashTuto(Context context){

        sp = context.getSharedPreferences("dash",Context.MODE_PRIVATE);

        return  sp.getInt("firstcustom",0);

    }

    /**
     * Only ever writes 1. Once set, getDashTuto keeps returning 1, because no method here writes 0
     * back.
     */
    public static void setDashuto(Context context){

        sp = context.getSharedPreferences("dash",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("firstcustom",1);
        editor.commit();

    }

    public static int getCustomTuto(Context context){

        sp = context.getSharedPreferences("First",Context.MODE_PRIVATE);

        return  sp.getInt("firstcustom",0);

    }

    public static void setCustomTuto(Context context){

        sp = context.getSharedPreferences("First",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("firstcustom",1);
        editor.commit();

    }

    /**
     * Each tutorial flag in the "First" store reads 0 until its setter stores 1 under its own key.
     * The keys are firstmain, firstcat, firstvfi, firstvf and firstcustom.
     */
    public static int getFirstMainTuto(Context context){

        sp = context.getSharedPreferences("First",Context.MODE_PRIVATE);

        return  sp.getInt("firstmain",0);

    }

    public static void setFirstMainTuto(Context context){

        sp = context.getSharedPreferences("First",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("firstmain",1);
        editor.commit();

    }

    public static int getFirstCatTuto(Context context){

        sp = context.getSharedPreferences("First",Context.MODE_PRIVATE);

        return  sp.getInt("firstcat",0);

    }

    public static void setFirstCatTuto(Context context){

        sp = context.getSharedPreferences("First",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("firstcat",1);
        editor.commit();

    }

    public static int getFirstVFITuto(Context context){

        sp = context.getSharedPreferences("First",Context.MODE_PRIVATE);

        return  sp.getInt("firstvfi",0);

    }

    public static void setFirstVFITuto(Context context){

        sp = context.getSharedPreferences("First",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("firstvfi",1);
        editor.commit();

    }

    public static int getFirstVFTuto(Context context){

        sp = context.getSharedPreferences("First",Context.MODE_PRIVATE);

        return  sp.getInt("firstvf",0);

    }

    public static void setFirstVFTuto(Context context){

        sp = context.getSharedPreferences("First",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("firstvf",1);
        editor.commit();

    }

    /**
     * Kept in its own "FirstMute" store. Its default is 0, and setFirstMute only ever writes 1.
     */
    public static int getFirstMute(Context context){

        sp = context.getSharedPreferences("FirstMute",Context.MODE_PRIVATE);

        return  sp.getInt("firstmainmute",0);

    }

    public static void setFirstMute(Context context){

        sp = context.getSharedPreferences("FirstMute",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("firstmainmute",1);
        editor.commit();

    }

    /**
     * Defaults to 0. setDay stores the int exactly as given.
     */
    public static int getDay(Context context){
        sp = context.getSharedPreferences("date",context.MODE_PRIVATE);
        return sp.getInt("day",0);
    }

    public static void setDay(int day, Context context){
        sp = context.getSharedPreferences("date",context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("day",day);
        edit.commit();
    }

    /**
     * Defaults to false until setUserStatus writes the "skip" flag.
     */
    public static boolean getUserStatus(Context context){
        sp = context.getSharedPreferences("user",context.MODE_PRIVATE);
        return sp.getBoolean("skip",false);
    }

    public static void setUserStatus(boolean status, Context context){
        sp = context.getSharedPreferences("user",context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("skip",status);
        edit.commit();
    }

    /**
     * Has a side effect: on SDK levels above S_V2 it replaces PERMISSIONS with the media permissions,
     * so callers that request PERMISSIONS get the set that matches the device.
     */
    public static boolean isStoragePermissionGranted(Context context) {

        // Read once here, so the replacement of PERMISSIONS and the later check both branch on the
        // same value.
        int SDK_INT = Build.VERSION.SDK_INT;

        // "> S_V2" keeps API 32 on the external storage permissions, since the media ones start
        // at API 33.
        if (SDK_INT > Build.VERSION_CODES.S_V2) {

            PERMISSIONS = new String[] {

                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
            };
        }

        // Runtime permissions start at M (API 23). Below that level the method returns true
        // without checking anything.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (SDK_INT > Build.VERSION_CODES.S_V2) {

                // Both media permissions must be granted, and either one alone gives false.
                return (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED)
                        &&
                        (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED);

            } else {

                // On API 23 to 32 only WRITE_EXTERNAL_STORAGE is checked, and
                // READ_EXTERNAL_STORAGE is not consulted.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    return true;
                } else {
                    return false;
                }
            }

        }
        else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

    public static boolean isNetworkConnected(Context context) {

        // A null Context gives false before any system service is requested.
        if (context == null) return false;

        ConnectivityManager cm = null;
        try {
            cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only tests whether the system reports an active network. Whether that network actually
        // reaches the internet is not checked.
        return cm.getActiveNetworkInfo() != null;
    }

}

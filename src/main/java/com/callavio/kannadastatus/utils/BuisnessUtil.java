/*
 * Static helpers that keep a firm's profile in the private SharedPreferences file "firm". Email,
 * mobile, web address, image, name and address are stored as strings, and template and logo
 * gravity as ints. Each call opens the preferences from the Context it is given, so the helpers
 * hold no state between calls and any Context of the same app reads the same values. Each setter
 * writes with commit, so a getter called right after it returns the new value.
 */
package com.callavio.kannadastatus.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class BuisnessUtil {

    static SharedPreferences sp;


    public static String getFirmEmail(Context mContext) {
        String firmEmail = "";
        // An email that was never stored and one stored as an empty string both come back as "".
        SharedPreferences sp = mContext.getSharedPreferences("firm", Context.MODE_PRIVATE);
        firmEmail = sp.getString("email", "");
        return firmEmail;
    }

    public static void setFirmEmail(Context mContext, String firmEmail) {

        SharedPreferences sp = mContext.getSharedPreferences("firm", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("email", firmEmail);
        // commit blocks until the value is written, so this should be called with care on the main
        // thread; its success flag is not returned to the caller.
        editor.commit();
    }

    public static String getFirmMobile(Context mContext) {
        String firmMobile = "";
        SharedPreferences sp = mContext.getSharedPreferences("firm", Context.MODE_PRIVATE);
        firmMobile = sp.getString("mobile", "");
        return firmMobile;
    }

    public static void setFirmMobile(Context mContext, String firmMobile) {

        SharedPreferences sp = mContext.getSharedPreferences("firm", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("mobile", firmMobile);
        editor.commit();
    }


    public static String getFirmWeb(Context mContext) {
        String firmWeb = "";
        SharedPreferences sp = mContext.getSharedPreferences("firm", Context.MODE_PRIVATE);
        // The web address is kept under the key "url", so code reading the file directly must use
        // that key, not "web".
        firmWeb = sp.getString("url", "");
        return firmWeb;
    }

    public static void setFirmWeb(Context mContext, String firmWeb) {

        SharedPreferences sp = mContext.getSharedPreferences("firm", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("url", firmWeb);
        editor.commit();
    }

    public static String getFirmImage(Context mContext) {
        String firmMobile = "";
        SharedPreferences sp = mContext.getSharedPreferences("firm", Context.MODE_PRIVATE);
        // The image is kept as a string under "firmimage"; the stored text is returned exactly as
        // setFirmImage wrote it, or "" if it was never set.
        firmMobile = sp.getString("firmimage", "");
        return firmMobile;
    }

    public static void setFirmImage(Context mContext, String firmImage) {

        SharedPreferences sp = mContext.getSharedPreferences("firm", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Any string is accepted, including null, which SharedPreferences treats as removing the
        // key, so getFirmImage then returns "".
        editor.putString("firmimage", firmImage);
        editor.commit();
    }

    public static String getFirmName(Context mContext) {
        String firmName = "";
        SharedPreferences sp = mContext.getSharedPreferences("firm", Context.MODE_PRIVATE);
        firmName = sp.getString("firmname", "");
        return firmName;
    }

    public static void setFirmName(Context mContext, String firmName) {

        SharedPreferences sp = mContext.getSharedPreferences("firm", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("firmname", firmName);
        editor.commit();
    }

    public static String getFirmAddress(Context mContext) {
        String firmAddress = "";
        SharedPreferences sp = mContext.getSharedPreferences("firm", Context.MODE_PRIVATE);
        firmAddress = sp.getString("address", "");
        return firmAddress;
    }

    public static void setFirmAddress(Context mContext, String firmAddress) {

        SharedPreferences sp = mContext.getSharedPreferences("firm", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("address", firmAddress);
        editor.commit();
    }

    public static void setTemplate(Context mContext, int template) {
        SharedPreferences sp = mContext.getSharedPreferences("firm", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The key is "Template" with a capital T; keys are case-sensitive, so another spelling
        // would not find this value.
        editor.putInt("Template", template);
        editor.commit();
    }

    public static int getTemplate(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences("firm", Context.MODE_PRIVATE);
        // Returns 1 until a template has been stored, so callers always get a value even on first
        // run.
        return sp.getInt("Template", 1);
    }


    public static void setLogoGravity(Context mContext, int gravity) {
        SharedPreferences sp = mContext.getSharedPreferences("firm", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The gravity int is stored as given, with no check on its range.
        editor.putInt("gravity", gravity);
        editor.commit();
    }

    public static int getLogoGravity(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences("firm", Context.MODE_PRIVATE);
        // Like the template, gravity reads as 1 when nothing has been stored yet.
        return sp.getInt("gravity", 1);
    }

}

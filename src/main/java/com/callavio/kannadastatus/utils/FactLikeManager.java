/*
 * Stores like flags for items in three private SharedPreferences files: "factlike", "factlikeold"
 * and "videolike". In each file, a boolean keyed by the item id's decimal string holds the flag,
 * and the key "like_ids" holds a comma-separated list of ids that were set to liked. The getters
 * read these values back, defaulting to false or an empty string, and the setters write both and
 * commit synchronously. Every call re-opens its file into the shared static sp field.
 */
package com.callavio.kannadastatus.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class FactLikeManager {
    static SharedPreferences sp;


    public static boolean getLike(Context s, int id) {
        sp = s.getSharedPreferences("factlike", s.MODE_PRIVATE);
        return sp.getBoolean(id + "", false);
    }

    public static boolean getLikeOld(Context s, int id){
        sp = s.getSharedPreferences("factlikeold", s.MODE_PRIVATE);
        return sp.getBoolean(id + "", false);
    }
    public static boolean getVideoLike(Context s, int id) {
        sp = s.getSharedPreferences("videolike", s.MODE_PRIVATE);
        return sp.getBoolean(id + "", false);
    }
    public static String getLikeId(Context s) {
        sp = s.getSharedPreferences("factlike", s.MODE_PRIVATE);
       return sp.getString("like_ids","");
    }
    public static String getVideoLikeId(Context s) {
        sp = s.getSharedPreferences("videolike", s.MODE_PRIVATE);
       return sp.getString("like_ids","");
    }

    public static void setLikeOld(int id, boolean like,Context s) {
        sp = s.getSharedPreferences("factlikeold", s.MODE_PRIVATE);
        String like_ids=sp.getString("like_ids","");
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(id + "", like);
        if (like){
            if (like_ids.equals("")||like_ids.isEmpty()) {
                edit.putString("like_ids", id+"");
            } else {
                edit.putString("like_ids", like_ids + "," + id);
            }
            edit.putBoolean(id + "", like);
        }
        edit.commit();
    }
    public static void setVideoLike(int id, boolean like,Context s) {
        sp = s.getSharedPreferences("videolike", s.MODE_PRIVATE);
        String like_ids=sp.getString("like_ids","");
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(id + "", like);
        if (like){
            if (like_ids.equals("")||like_ids.isEmpty()) {
                edit.putString("like_ids", id+"");
            } else {
                edit.putString("like_ids", like_ids + "," + id);
            }
            edit.putBoolean(id + "", like);
        }
        edit.commit();
    }
    /**
     * With like_ids "3,7", setLike(9, true, ctx) stores true under "9" and makes the list "3,7,9".
     * setLike(7, false, ctx) stores false under "7" but leaves the list unchanged, and a repeated
     * true appends the id again without a check.
     */
    public static void setLike(int id, boolean like,Context s) {
        sp = s.getSharedPreferences("factlike", s.MODE_PRIVATE);
        String like_ids=sp.getString("like_ids","");
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(id + "", like);
        if (like){
            if (like_ids.equals("")||like_ids.isEmpty()) {
                edit.putString("like_ids", id+"");
            } else {
                edit.putString("like_ids", like_ids + "," + id);
            }
            edit.putBoolean(id + "", like);
        }
        edit.commit();
    }
}

package com.callavio.kannadastatus.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Likes are kept per id as boolean keys in two private preference files, "like" for the feeds and
 * details and "likeold" for the offline lists.
 */
public class NewLikeManager {
    /**
     * Holds only whichever file was opened last.
     */
    static SharedPreferences sp;


    public static boolean getLike(Context s, int id) {
        sp = s.getSharedPreferences("like", s.MODE_PRIVATE);
        // The key is the id as a decimal string; an unknown id reads as not liked.
        return sp.getBoolean(id + "", false);
    }

    public static boolean getLikeOld(Context s, int id){
        sp = s.getSharedPreferences("likeold", s.MODE_PRIVATE);
        return sp.getBoolean(id + "", false);
    }

    public static void setLikeOld(int id, boolean like,Context s) {
        sp = s.getSharedPreferences("likeold", s.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(id + "", like);
        // commit blocks until the write is done.
        edit.commit();
    }

    public static void setLike(int id, boolean like,Context s) {
        sp = s.getSharedPreferences("like", s.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(id + "", like);
        edit.commit();
    }
}

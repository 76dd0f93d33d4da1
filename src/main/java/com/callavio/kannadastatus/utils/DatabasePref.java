/*
 * Keeps one boolean, "first", in the private "database" preferences file. It reads as true until
 * setUserStatus writes otherwise. Both methods store the opened preferences in the static field sp
 * and skip all work for a null Context.
 */
package com.callavio.kannadastatus.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class DatabasePref {

    static SharedPreferences sp;

    public static boolean getFirstStatus(Context mContext) {
        // With a null Context the result stays false, the opposite of the stored default of true.
        boolean first =false;
        if(mContext != null) {
            sp = mContext.getSharedPreferences("database", Context.MODE_PRIVATE);
            first = sp.getBoolean("first", true);
        }
        return first;
    }

    public static void setUserStatus(boolean status,Context mContext) {
        if(mContext != null) {
            sp = mContext.getSharedPreferences("database", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("first", status);
            editor.commit();
        }
    }

}

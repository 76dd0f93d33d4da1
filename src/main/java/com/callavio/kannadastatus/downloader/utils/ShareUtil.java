/*
 * Builds ACTION_SEND intents that either share a local file through a FileProvider content URI or
 * share the app link as plain text. Both file-sharing paths attach the same caption, built from
 * the UserStatus share string and the app URL. Both grant read access on the URI so the receiving
 * app can open the file. share offers a system chooser, while shareWhatsapp targets one package
 * directly, and both turn a missing handler into an error toast.
 */
package com.callavio.kannadastatus.downloader.utils;

import es.dmoral.toasty.Toasty;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.utils.UserStatus;

import java.io.File;

public class ShareUtil {

    public static final String WHATSAPP_ID = "com.whatsapp";

    public static final String DOWNLOAD_ID = "com.android.download";

    public static final String SHARE_ID = "com.android.all";

    public static void share(Context context, File file) {
        // The authority must match a provider declared for the app, and the file must lie under
        // that provider's configured paths, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, "com.callavio.kannadastatus", file);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);


        // For example, a share string "Get it" yields two blank lines, "Get it :- ", a line break,
        // then the appUrl resource.
        String shareString = "\n\n" + UserStatus.getConfig(context).getSharestring() + " :- \n"+context.getResources().getString(R.string.appUrl);
        Log.e("ShareString", shareString);
        intent.putExtra(Intent.EXTRA_TEXT, shareString);

        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("video/*" );
        //To share with read URI permission
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // The chooser title is the app name with a leading space.
            context.startActivity(Intent.createChooser(intent, " " + context.getResources().getString(R.string.app_name)));
        } catch (ActivityNotFoundException ex) {
            Toasty.error(context.getApplicationContext(), context.getResources().getString(R.string.app_not_installed), Toast.LENGTH_SHORT, true).show();
        }

    }

    public static void shareApp(Context context) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);


        intent.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.sharestring)+"\n"+context.getResources().getString(R.string.appUrl));
        intent.setType("text/plain");
        // Started without a chooser or a catch, unlike the file-sharing methods.
        context.startActivity(intent);

    }
    public static void shareWhatsapp(Context context, File file) {
        Uri uri = null;
        try {
            uri = FileProvider.getUriForFile(context, "com.callavio.kannadastatus", file);
        }catch (Exception e){e.printStackTrace();}


        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // Pinning the package means startActivity throws ActivityNotFoundException when WhatsApp
        // is absent, which the catch below turns into a toast.
        intent.setPackage("com.whatsapp");

        String shareString = "\n\n" + UserStatus.getConfig(context).getSharestring() + " :- \n"+context.getResources().getString(R.string.appUrl);

        intent.putExtra(Intent.EXTRA_TEXT, shareString);

        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("video/*");
        //To share with read URI permission
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toasty.error(context.getApplicationContext(), context.getResources().getString(R.string.whatsapp_not_installed), Toast.LENGTH_SHORT, true).show();
        }

    }

}

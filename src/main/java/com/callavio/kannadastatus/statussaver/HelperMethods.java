/*
 * Copies a media file into a KannadaStatus folder under the shared Pictures directory, asks the
 * media scanner to index it, and can also find the most recently modified file in a directory. The
 * Context used for the scan lives in a static field that only the constructor sets. An instance
 * must therefore be created before transfer is called, and ImageViewer does this in onCreate.
 */
package com.callavio.kannadastatus.statussaver;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class HelperMethods {
    private static Context classContext;

    public HelperMethods(final Context context) {
        classContext = context;
    }

    /**
     * Creates any missing parent folders and an empty destination file first, then copies every
     * byte with FileChannel.transferFrom starting at position 0. An existing destination is
     * overwritten, because FileOutputStream truncates it.
     */
    public static void copyFile(final File source, final File destination) throws IOException {
        FileChannel src = null;
        FileChannel dest = null;
        Log.e("Copy", "error");
        if (!destination.getParentFile().exists()) {
            destination.getParentFile().mkdirs();
        }

        if (!destination.exists()) {
            destination.createNewFile();
        }

        // errors while copying are only printed, not passed on
        try {
            src = new FileInputStream(source).getChannel();
            dest = new FileOutputStream(destination).getChannel();
            dest.transferFrom(src, 0, src.size());

        } catch (final Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                if (src != null) {
                    src.close();
                }

                if (dest != null) {
                    dest.close();
                }
            } catch (final Throwable ee) {
                ee.printStackTrace();
            }
        }
    }

    /**
     * Returns null when the path is not a readable directory or holds no entries. Otherwise it
     * keeps the entry with the largest lastModified: for times 100, 300 and 200 it returns the
     * second, and on a tie the earlier entry in listFiles order wins because the comparison is
     * strict.
     */
    public static File getLatestFilefromDir(final String dirPath) {
        final File dir = new File(dirPath);
        final File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            return null;
        }

        File lastModifiedFile = files[0];
        for (int i = 1; i < files.length; i++) {
            if (lastModifiedFile.lastModified() < files[i].lastModified()) {
                lastModifiedFile = files[i];
            }
        }
        return lastModifiedFile;
    }

   //saving on mobile
    public static void transfer(final File mediaFile) {
        try {
            final String FOLDER_PATH_PICTURES = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/KannadaStatus/";

            copyFile(mediaFile, new File(FOLDER_PATH_PICTURES + mediaFile.getName()));
            MediaScannerConnection.scanFile(classContext, new String[]{FOLDER_PATH_PICTURES + mediaFile.getName()}, null, null);

        } catch (final Exception e) {
            e.printStackTrace();
            Log.e("Status Saver", " " + e.getMessage());
        }
    }
}

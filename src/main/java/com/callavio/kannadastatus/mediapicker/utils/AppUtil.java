package com.callavio.kannadastatus.mediapicker.utils;

import java.net.URLConnection;

/**
 * Media Picker.
 */

public class AppUtil {

    /**
     * "Video" or "Image" from the file name's MIME type, "" for anything else.
     */
    public static String getFileType(String path) {
        // Guessed from the extension only; null for unknown or missing ones, e.g. "a.mp4" gives
        // "video/mp4".
        String mimeType = URLConnection.guessContentTypeFromName(path);
        if (mimeType != null && mimeType.startsWith("video")) {
            return "Video";
        } else if (mimeType != null && mimeType.startsWith("image")) {
            return "Image";
        }
        // Never null, so callers can compare the result with equals.
        return "";
    }
}

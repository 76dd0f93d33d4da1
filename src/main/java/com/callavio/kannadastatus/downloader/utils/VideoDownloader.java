/*
 * An interface of three methods: two that return a String, and a void one that takes no arguments.
 */
package com.callavio.kannadastatus.downloader.utils;

public interface VideoDownloader {
    String getVideoId(String videoID);

    String createDirectory();

    void DownloadVideo();
}

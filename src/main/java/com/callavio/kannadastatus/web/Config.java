package com.callavio.kannadastatus.web;

/**
 * Settings read by WebToAppWebClient. An empty OPEN_ALL_OUTSIDE_EXCEPT keeps every page inside
 * the WebView except those matching OPEN_OUTSIDE_WEBVIEW; an empty NO_CONNECTION_PAGE shows the
 * fragment's error screen instead of a local page.
 */
public class Config {
    public static final String[] OPEN_ALL_OUTSIDE_EXCEPT = new String[]{};
    /**
     * Pages matching these open outside the WebView even though OPEN_ALL_OUTSIDE_EXCEPT is empty.
     */
    public static final String[] OPEN_OUTSIDE_WEBVIEW = new String[]{"market://", "play.google.com"};
    public static final String NO_CONNECTION_PAGE = "";
}

/*
 * Declares an empty final class with no fields or methods.
 */
package com.callavio.kannadastatus.web.webview;

public final class WebViewPlaceholderA {
}

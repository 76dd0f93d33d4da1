/*
 * An empty final class that declares no fields or methods.
 */
package com.callavio.kannadastatus.downloader.utils;

public final class UtilsHolder {}

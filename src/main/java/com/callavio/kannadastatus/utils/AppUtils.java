package com.callavio.kannadastatus.utils;

/**
 * An empty final holder with no members.
 */
public final class AppUtils {

}

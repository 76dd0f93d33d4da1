package com.callavio.kannadastatus.utils;

/**
 * Lets an adapter ask its fragment to load the failed page again.
 */
public interface PaginationAdapterCallback {

    /**
     * The implementer requests the page that last failed again.
     */
    void retryPageLoad();
}

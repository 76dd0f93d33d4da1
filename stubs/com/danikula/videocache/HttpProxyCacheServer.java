// Stand-in for AndroidVideoCache's com.danikula.videocache.HttpProxyCacheServer. The library streams media through
// a local caching proxy; the stand-in runs no proxy and caches nothing, so every URL is played or downloaded from
// its source as given.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    /** The URL to fetch the media from: here always the original one. */
    public String getProxyUrl(String url) {
        return url;
    }
}

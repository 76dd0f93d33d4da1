// Stand-in for Glide's com.bumptech.glide.load.engine.DiskCacheStrategy. The stand-in keeps no disk cache, so
// the strategy is accepted and has no effect.
package com.bumptech.glide.load.engine;

public abstract class DiskCacheStrategy {

    public static final DiskCacheStrategy AUTOMATIC = new DiskCacheStrategy() {
    };
}

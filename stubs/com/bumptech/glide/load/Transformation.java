// Stand-in for Glide's com.bumptech.glide.load.Transformation: turns a loaded resource into another at the
// requested size.
package com.bumptech.glide.load;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

public interface Transformation<T> extends Key {

    Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight);
}

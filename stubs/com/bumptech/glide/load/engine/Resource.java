// Stand-in for Glide's com.bumptech.glide.load.engine.Resource: holds a loaded resource (a Bitmap) as it
// passes through the transformations.
package com.bumptech.glide.load.engine;

public interface Resource<Z> {

    Z get();
}

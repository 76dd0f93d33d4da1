// Stand-in for Glide's com.bumptech.glide.load.MultiTransformation: applies several transformations one
// after the other.
package com.bumptech.glide.load;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;
import java.util.Arrays;

public class MultiTransformation<T> implements Transformation<T> {

    private final Transformation<T>[] transformations;

    @SafeVarargs
    public MultiTransformation(Transformation<T>... transformations) {
        // An empty array is accepted here, and transform then returns its input unchanged; Glide's
        // constructor throws IllegalArgumentException when given no transformations.
        this.transformations = transformations;
    }

    @Override
    public Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight) {
        Resource<T> current = resource;
        for (Transformation<T> transformation : transformations) {
            current = transformation.transform(context, current, outWidth, outHeight);
        }
        return current;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        for (Transformation<T> transformation : transformations) {
            transformation.updateDiskCacheKey(messageDigest);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MultiTransformation && Arrays.equals(transformations, ((MultiTransformation<?>) o).transformations);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(transformations);
    }
}

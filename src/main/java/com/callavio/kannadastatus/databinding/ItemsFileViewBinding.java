/*
 * Gives typed access to four named views of the items_file_view layout, each a final field: two
 * ImageViews, a RelativeLayout and a TextView. The static inflate and bind methods pass the
 * items_file_view id to ViewDataBinding and cast the result to this type. Overloads that lack a
 * component argument supply DataBindingUtil.getDefaultComponent() before forwarding.
 */
package com.callavio.kannadastatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.callavio.kannadastatus.R;

public abstract class ItemsFileViewBinding extends ViewDataBinding {
    public final ImageView ivImage;
    public final ImageView ivPlay;
    public final RelativeLayout rlMain;
    public final TextView tvFileName;

    /**
     * imageView and playView share a type, so only argument position decides which becomes ivImage
     * and which becomes ivPlay.
     */
    protected ItemsFileViewBinding(Object bindingComponent, View view, int localFieldCount, ImageView imageView, ImageView playView, RelativeLayout relativeLayout, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.ivImage = imageView;
        this.ivPlay = playView;
        this.rlMain = relativeLayout;
        this.tvFileName = textView;
    }

    /**
     * Inflates with a null parent and no attachment, leaving the caller to add the returned root
     * view to a parent.
     */
    public static ItemsFileViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemsFileViewBinding inflate(LayoutInflater layoutInflater, Object component) {
        return (ItemsFileViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.items_file_view, null, false, component);
    }

    public static ItemsFileViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemsFileViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        return (ItemsFileViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.items_file_view, viewGroup, attachToParent, component);
    }

    /**
     * Works only on a view whose layout is items_file_view, since the result is cast to this type.
     */
    public static ItemsFileViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemsFileViewBinding bind(View view, Object component) {
        return (ItemsFileViewBinding) ViewDataBinding.bind(component, view, R.layout.items_file_view);
    }
}

/*
 * Data-binding class for items_whatsapp_view that exposes five child views as final fields, set
 * once by the constructor. The class is abstract, so callers get an instance from inflate. inflate
 * passes the layout id to ViewDataBinding.inflateInternal and casts the result.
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

/**
 * Binding for R.layout.items_whatsapp_view with the preview container, play icon, preview image,
 * main row container and download label.
 */
public abstract class ItemsWhatsappViewBinding extends ViewDataBinding {
    public final RelativeLayout RLM;
    public final ImageView ivPlay;
    public final ImageView pcw;
    public final RelativeLayout rlMain;
    public final TextView tvDownload;

    /**
     * Arguments fill the fields in order: previewLayout to RLM, playView to ivPlay, imageView to
     * pcw, relativeLayout to rlMain, textView to tvDownload. RLM and rlMain share a type, as do
     * ivPlay and pcw. A swap between either pair would compile but bind the wrong view.
     */
    protected ItemsWhatsappViewBinding(Object bindingComponent, View view, int localFieldCount, RelativeLayout previewLayout, ImageView playView, ImageView imageView, RelativeLayout relativeLayout, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.RLM = previewLayout;
        this.ivPlay = playView;
        this.pcw = imageView;
        this.rlMain = relativeLayout;
        this.tvDownload = textView;
    }

    public static ItemsWhatsappViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Uses DataBindingUtil's default component, so callers need not supply one.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemsWhatsappViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        // When attachToParent is true, the root view is added to viewGroup as it is inflated.
        return (ItemsWhatsappViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.items_whatsapp_view, viewGroup, attachToParent, component);
    }
}

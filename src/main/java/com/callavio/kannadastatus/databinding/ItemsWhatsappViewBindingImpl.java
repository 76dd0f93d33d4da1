/*
 * Binds the views of a layout that has a CardView root and five ids registered in sViewsWithIds.
 * ViewDataBinding.mapBindings finds them once and places them in a six-slot array. The private
 * constructor casts slots 1 to 5 to RelativeLayout, ImageView and TextView types, hands them to
 * the ItemsWhatsappViewBinding constructor and keeps the root CardView in mboundView0. No
 * variables or observed fields are bound, so invalidateAll sets mDirtyFlags to 1 and requests a
 * rebind, and executeBindings just clears it.
 */
package com.callavio.kannadastatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.callavio.kannadastatus.R;

public class ItemsWhatsappViewBindingImpl extends ItemsWhatsappViewBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final CardView mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_main, 1);
        sViewsWithIds.put(R.id.RLM, 2);
        sViewsWithIds.put(R.id.pcw, 3);
        sViewsWithIds.put(R.id.iv_play, 4);
        sViewsWithIds.put(R.id.tv_download, 5);
    }

    public ItemsWhatsappViewBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ItemsWhatsappViewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are passed in the order 2, 4, 3, 1, 5 rather than slot order: RLM and rl_main are
        // cast to RelativeLayout, pcw and iv_play to ImageView, and tv_download to TextView.
        super(bindingComponent, view, 0, (RelativeLayout) bindings[2], (ImageView) bindings[4], (ImageView) bindings[3], (RelativeLayout) bindings[1], (TextView) bindings[5]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}

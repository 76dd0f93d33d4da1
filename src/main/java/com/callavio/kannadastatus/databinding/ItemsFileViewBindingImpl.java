/*
 * Concrete binding for items_file_view that resolves its views once and tracks pending rebinds
 * with a flag. mapBindings fills a five-slot array: slot 0 is the root CardView and slots 1 to 4
 * follow sViewsWithIds. The private constructor casts the slots, hands four of them to the base
 * class and keeps the root in mboundView0. With no layout variables, executeBindings only resets
 * the flag.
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

public class ItemsFileViewBindingImpl extends ItemsFileViewBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final CardView mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_main, 1);
        sViewsWithIds.put(R.id.iv_image, 2);
        sViewsWithIds.put(R.id.iv_play, 3);
        sViewsWithIds.put(R.id.tv_fileName, 4);
    }

    public ItemsFileViewBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The 5 is the slot count: the root plus the four ids registered in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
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

    private ItemsFileViewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // ivImage comes from slot 2, ivPlay from slot 3, rlMain from slot 1 and tvFileName from
        // slot 4. A mismatch between these indexes and sViewsWithIds would fail the casts or swap
        // the two ImageViews.
        super(bindingComponent, view, 0, (ImageView) bindings[2], (ImageView) bindings[3], (RelativeLayout) bindings[1], (TextView) bindings[4]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}

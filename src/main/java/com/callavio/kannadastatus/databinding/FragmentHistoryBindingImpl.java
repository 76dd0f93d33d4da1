/*
 * Concrete binding for fragment_history that locates its views once and tracks a dirty flag for
 * rebinding. The public constructor lets ViewDataBinding.mapBindings walk the layout and fill a
 * four-slot array. Slot 0 holds the root RelativeLayout and slots 1 to 3 hold the ids listed in
 * sViewsWithIds. The private constructor then casts each slot to its type. The layout declares no
 * variables or observed fields, so executeBindings only clears mDirtyFlags.
 */
package com.callavio.kannadastatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.callavio.kannadastatus.R;

public class FragmentHistoryBindingImpl extends FragmentHistoryBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array: tv_NoResult goes to 1, swiperefresh to
     * 2 and rv_fileList to 3.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a rebind is pending; every read and write locks on this object so a rebind
     * request and its execution cannot interleave.
     */
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_NoResult, 1);
        sViewsWithIds.put(R.id.swiperefresh, 2);
        sViewsWithIds.put(R.id.rv_fileList, 3);
    }

    public FragmentHistoryBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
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

    private FragmentHistoryBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are passed in constructor order, not slot order: slot 3 becomes rvFileList, slot 2
        // swiperefresh and slot 1 tvNoResult.
        super(bindingComponent, view, 0, (RecyclerView) bindings[3], (SwipeRefreshLayout) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag the layout left on the root, so that setRootTag can then tag the root
        // with this binding.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}

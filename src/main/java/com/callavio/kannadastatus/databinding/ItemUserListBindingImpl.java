/*
 * Concrete binding for item_user_list that finds its views once at construction and keeps a dirty
 * flag for rebinding. mapBindings fills a four-slot array in which the root view sits at slot 0
 * and the ids in sViewsWithIds take slots 1 to 3. The private constructor casts those slots and
 * passes them up. Because the layout binds no variables, a rebind does nothing but reset
 * mDirtyFlags to 0.
 */
package com.callavio.kannadastatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.ui.CircleImageView;

public class ItemUserListBindingImpl extends ItemUserListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, is set to 1 by invalidateAll and back to 0 by executeBindings;
     * hasPendingBindings reports whether it is nonzero.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.story_icon, 1);
        sViewsWithIds.put(R.id.real_name, 2);
        sViewsWithIds.put(R.id.user_name, 3);
    }

    public ItemUserListBindingImpl(DataBindingComponent bindingComponent, View view) {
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

    private ItemUserListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The root in slot 0 doubles as RLStoryLayout, so no separate root field is kept; slot 2
        // becomes realName, slot 1 storyIcon and slot 3 userName.
        super(bindingComponent, view, 0, (RelativeLayout) bindings[0], (TextView) bindings[2], (CircleImageView) bindings[1], (TextView) bindings[3]);
        this.mDirtyFlags = -1;
        this.RLStoryLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}

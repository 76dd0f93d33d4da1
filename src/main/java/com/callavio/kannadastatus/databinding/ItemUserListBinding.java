/*
 * Gives typed access to four named views of the item_user_list layout as final fields: two
 * TextViews, a CircleImageView and a RelativeLayout. Instances come from the static inflate and
 * bind methods, which pass the item_user_list id to ViewDataBinding and cast what it returns to
 * this type. Each overload without a component argument supplies
 * DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload that takes one.
 */
package com.callavio.kannadastatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.ui.CircleImageView;

public abstract class ItemUserListBinding extends ViewDataBinding {
    public final RelativeLayout RLStoryLayout;
    public final TextView realName;
    public final CircleImageView storyIcon;
    public final TextView userName;

    /**
     * Stores the given views without checking them; realNameView and userNameView have the same
     * type, so only their position in the call keeps them apart.
     */
    protected ItemUserListBinding(Object bindingComponent, View view, int localFieldCount, RelativeLayout relativeLayout, TextView realNameView, CircleImageView circleImageView, TextView userNameView) {
        super(bindingComponent, view, localFieldCount);
        this.RLStoryLayout = relativeLayout;
        this.realName = realNameView;
        this.storyIcon = circleImageView;
        this.userName = userNameView;
    }

    public static ItemUserListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemUserListBinding inflate(LayoutInflater layoutInflater, Object component) {
        return (ItemUserListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_user_list, null, false, component);
    }

    /**
     * With attachToParent true the new root is added to viewGroup; with false, viewGroup only
     * supplies layout params and the caller must attach the returned root.
     */
    public static ItemUserListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemUserListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        return (ItemUserListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_user_list, viewGroup, attachToParent, component);
    }

    public static ItemUserListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemUserListBinding bind(View view, Object component) {
        return (ItemUserListBinding) ViewDataBinding.bind(component, view, R.layout.item_user_list);
    }
}

/*
 * Gives typed access to the three named views of the fragment_history layout: a RecyclerView, a
 * SwipeRefreshLayout and a TextView, each held as a final field. Callers get an instance from one
 * of the static inflate or bind methods. Each of these hands the layout id to ViewDataBinding and
 * casts the result back to this type. Overloads without a component argument fill it in with
 * DataBindingUtil.getDefaultComponent() and defer to the deprecated overload that takes one.
 */
package com.callavio.kannadastatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.callavio.kannadastatus.R;

public abstract class FragmentHistoryBinding extends ViewDataBinding {
    public final RecyclerView rvFileList;
    public final SwipeRefreshLayout swiperefresh;
    public final TextView tvNoResult;

    /**
     * Only stores the view references it is handed, so a subclass must already have found those
     * views in the inflated layout before calling.
     */
    protected FragmentHistoryBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.rvFileList = recyclerView;
        this.swiperefresh = swipeRefreshLayout;
        this.tvNoResult = textView;
    }

    /**
     * Inflates with no parent and without attaching, so no layout params from a parent are applied
     * to the root.
     */
    public static FragmentHistoryBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHistoryBinding inflate(LayoutInflater layoutInflater, Object component) {
        return (FragmentHistoryBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_history, null, false, component);
    }

    public static FragmentHistoryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHistoryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        return (FragmentHistoryBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_history, viewGroup, attachToParent, component);
    }

    /**
     * Binds to a view already inflated from fragment_history; the view must come from that layout
     * for the cast to hold.
     */
    public static FragmentHistoryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHistoryBinding bind(View view, Object component) {
        return (FragmentHistoryBinding) ViewDataBinding.bind(component, view, R.layout.fragment_history);
    }
}

/*
 * Shows the categories stored in the local database as a three-column staggered grid inside a
 * bottom sheet, and reports the tapped category's id, name and image to a callback before closing.
 * setupDialog drives everything in a fixed order: it inflates the layout, calls initFireBase to
 * bind views and load the list, picks a callback, then attaches the touch listener. initFireBase
 * reads contentView and the listener needs rv, so this order cannot be swapped.
 */
package com.callavio.kannadastatus.Fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.callavio.kannadastatus.DataBaseHelper;
import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.adapter.AllCatAdapter;
import com.callavio.kannadastatus.models.Category;
import com.callavio.kannadastatus.utils.CategoryCallback;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetCat extends BottomSheetDialogFragment {
    private static final String TAG = "Category";
    View contentView;
    RecyclerView rv;
    TextView txtError;
    ProgressBar progressBar;
    AllCatAdapter adapter;
    Button btnRetry;
    LinearLayout errorLayout;
    DataBaseHelper dataBaseHelper;
    GridLayoutManager gridLayoutManager;
    /**
     * Replaced with the database result in initFireBase; the click handler indexes this same list,
     * so its positions line up with the adapter's rows.
     */
    List<Category> catItemsList = new ArrayList<>();
    CategoryCallback callback;
    String catimage, catname;
    int cat;

    /**
     * The callback is held only in a field, so a sheet recreated by the system through the
     * no-argument constructor takes its host activity as the callback.
     */
    public BottomSheetCat() {
    }

    public BottomSheetCat(CategoryCallback callback) {
        this.callback = callback;
    }

    /**
     * contentView must already be inflated, which setupDialog does before calling this; the list
     * is loaded synchronously on the calling thread.
     */
    public void initFireBase() {
        dataBaseHelper = new DataBaseHelper(getActivity());
        rv = (RecyclerView) contentView.findViewById(R.id.trend_recycler);
        progressBar = (ProgressBar) contentView.findViewById(R.id.main_progress);
        errorLayout = (LinearLayout) contentView.findViewById(R.id.error_layout);
        btnRetry = (Button) contentView.findViewById(R.id.error_btn_retry);
        txtError = (TextView) contentView.findViewById(R.id.error_txt_cause);
        adapter = new AllCatAdapter(getContext());
        dataBaseHelper = new DataBaseHelper(getActivity());
        // Three columns scrolling vertically; LinearLayoutManager.VERTICAL has the same value as
        // the staggered manager's own VERTICAL constant.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(3, LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(mLayoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adapter);
        catItemsList = dataBaseHelper.getMainGridItems();
        adapter.addAll(catItemsList);

    }

    @Override
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        contentView = View.inflate(getContext(), R.layout.fragment_modal_bottomsheet_cat, null);
        dialog.setContentView(contentView);
        getArguments();
        initFireBase();
        // A callback passed to the constructor takes precedence over the host activity; callback
        // must be non-null before any cell is tapped.
        if (callback == null && getActivity() instanceof CategoryCallback) {
            callback = (CategoryCallback) getActivity();
        }
        rv.addOnItemTouchListener(new AllCatAdapter.RecyclerTouchListener(getContext(), rv, new AllCatAdapter.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The touch listener's position indexes catItemsList directly, so tapping the
                // fifth cell gives position 4 and reports the id, name and image of
                // catItemsList.get(4).
                callback.getCategory(catItemsList.get(position).getId(), catItemsList.get(position).getName(), catItemsList.get(position).getImage());
                dismiss();
            }

            // Long presses are received but do nothing.
            @Override
            public void onLongClick(View view, int position) {
            }
        }));

    }
}

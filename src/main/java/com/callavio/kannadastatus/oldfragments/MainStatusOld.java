/*
 * Lists StatusRead rows from the local DataBaseHelper database in a RecyclerView, one page at a
 * time, as a single-column list or a two-column grid chosen by UserStatus.getLine. onCreateView
 * reads cat and all, looks up the page count, and then hands off to setSingleline or
 * setDoubleline. Each of these starts again at page 1, installs an adapter and a paging scroll
 * listener, and calls loadData. loadData reads the current page, splices in native-ad placeholders
 * and appends the result, with currentPage and total shared across all of these paths.
 */
package com.callavio.kannadastatus.oldfragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callavio.kannadastatus.DataBaseHelper;
import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.api.MovieServiceOld;
import com.callavio.kannadastatus.api.RetrofitManager;
import com.callavio.kannadastatus.oldadapters.OldAdapter;
import com.callavio.kannadastatus.oldadapters.OldGridAdapter;
import com.callavio.kannadastatus.pojo.StatusRead;
import com.callavio.kannadastatus.utils.PaginationScrollOfflineListener;
import com.callavio.kannadastatus.utils.UserStatus;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MainStatusOld extends Fragment  {

    private static final String TAG = "Image Fragment";
    int cat;
    int all;
    DataBaseHelper dataBaseHelper;
    private LinearLayout mSignInButtonGoogle;
    private RetrofitManager retrofitManager;  private MovieServiceOld movieService,cachedmovieservice;
    /**
     * Codes compared with adaptergrid.getItemViewType when sizing grid cells; NATIVEAD also tags
     * the inserted ad rows.
     */
    public final int ITEM = 0;public final int LOADING = 1;public final int ITEMIMAGE = 2;public final int ITEMVIDEO = 3;public final int NATIVEAD = 4;
    private int PAGE_START = 1;
    /**
     * currentPage is the next 1-based page to read, and total, filled in onCreateView, is the
     * highest page the scroll listeners will request.
     */
    public int currentPage = PAGE_START,total=1;  ProgressBar progressBar; LinearLayout errorLayout; Button btnRetry;  TextView txtError; RecyclerView rv;  OldAdapter adapter;
    /**
     * Being static, lines is shared by all instances and holds whichever value the last
     * onCreateView stored.
     */
    LinearLayoutManager linearLayoutManager;  OldGridAdapter adaptergrid; public static int lines=1;   GridLayoutManager gridLayoutManager; private RelativeLayout mainview;
    View homeView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        homeView = inflater.inflate(R.layout.fragment_home_image, container, false);

        Bundle args = getArguments();

        // Needs an arguments Bundle; missing keys default to 0, which routes to the cat==0,
        // non-all queries.
        cat = args.getInt("cat", 0);
        all = args.getInt("all", 0);

       dataBaseHelper = new DataBaseHelper(getContext());

        //movieService is used to get un cached results and cachedmovieservice is used to get cached results

        movieService = new RetrofitManager(getContext()).getRetrofit().create(MovieServiceOld.class);
        cachedmovieservice = new RetrofitManager(getContext()).getCachedRetrofit().create(MovieServiceOld.class);


        mainview= homeView.findViewById(R.id.mainview);

        rv = (RecyclerView) homeView.findViewById(R.id.main_recycler);
        progressBar = (ProgressBar) homeView.findViewById(R.id.main_progress);
        errorLayout = (LinearLayout) homeView.findViewById(R.id.error_layout);
        btnRetry = (Button) homeView.findViewById(R.id.error_btn_retry);
        txtError = (TextView) homeView.findViewById(R.id.error_txt_cause);



        // The count is read once, before the layout setup below, because that setup loads page 1
        // and its listeners test currentPage against total. With a category, cat is passed as the
        // second argument, and the first is 6 or 4 depending on all.
        if(cat==0) {
            if (all==1) {

                total = dataBaseHelper.getTotalPages(3,1);
                Log.e(TAG, "Total Data: "+total);
            } else {

                total = dataBaseHelper.getTotalPages(1,1);
                Log.e(TAG, "Total Data: "+total);
            }
        }else {
            if (all==1) {

                total = dataBaseHelper.getTotalPages(6,cat);
                Log.e(TAG, "Total Data: "+total);
            } else {

                total = dataBaseHelper.getTotalPages(4,cat);
                Log.e(TAG, "Total Data: "+total);
            }
        }

        // Only settings 1 and 2 attach an adapter; any other value leaves rv empty.
        if(UserStatus.getLine(getContext())==1){ lines=1;setSingleline(true);}
        else if(UserStatus.getLine(getContext())==2){ lines=2;setDoubleline(true);}




        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadData(MainStatusOld.this);
            }
        });

        return homeView;
    }

    /**
     * Runs loadData for the given fragment on behalf of the retry button and the scroll listeners.
     */
    static void reloadData(MainStatusOld obj) {
        obj.loadData();
    }

    /**
     * Resets paging, attaches an OldAdapter with a vertical LinearLayoutManager, and loads page 1;
     * the boolean argument is unused.
     */
    public void setSingleline(boolean i) {
        PAGE_START=1;
        currentPage = PAGE_START;
       adapter = new OldAdapter(getContext(),true,movieService ) ;
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adapter);

        rv.addOnScrollListener(new PaginationScrollOfflineListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Each callback bumps currentPage, even past total, and only pages up to total are
                // loaded; with total 2, the third and later callbacks fetch nothing.
                currentPage += 1;
                if (currentPage <= total) reloadData(MainStatusOld.this);
            }
        });

        loadData();
    }

    /**
     * Grid counterpart of setSingleline, with two columns and an OldGridAdapter that also takes
     * lines.
     */
    public void setDoubleline(boolean i) {
        PAGE_START=1;
        currentPage = PAGE_START;
         adaptergrid = new OldGridAdapter(getContext(), true, movieService, lines);
         gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Ordinary, image and video cells take one column; loading and native-ad rows span
                // both.
                switch (adaptergrid.getItemViewType(position)) {
                    case ITEM:
                        return 1;
                    case LOADING:
                        return 2;
                    case ITEMIMAGE:
                        return 1;
                    case ITEMVIDEO:
                        return 1;
                    case NATIVEAD:
                        return 2;
                    default:
                        return -1;
                }
            }
        });
        rv.setLayoutManager(gridLayoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adaptergrid);
        rv.addOnScrollListener(new PaginationScrollOfflineListener(gridLayoutManager) {
            @Override
            protected void loadMoreItems() {
                currentPage += 1;
                if(currentPage <= total) reloadData(MainStatusOld.this);
            }
        });
        loadData();
    }

    /**
     * Reads currentPage from the database and appends it to the adapter attached to rv. On
     * SQLException the trace is printed and result stays empty, so nothing changes on screen.
     */
    private void loadData() {
        Log.e(TAG, "loadFirstCachedPage: " + currentPage);
        hideErrorView();
        List<StatusRead> result = new ArrayList<>();

        // Without a category, the type argument is 3 for all==1 and otherwise 1; with a category,
        // cat is passed ahead of that same type.
        if (cat == 0) {
            if (all == 1) {
                try {
                    result = dataBaseHelper.getStatusList(3, currentPage);
                } catch (SQLException throwables) {
                    throwables.printStackTrace();
                }
            } else {
                try {
                    result = dataBaseHelper.getStatusList(1, currentPage);
                } catch (SQLException throwables) {
                    throwables.printStackTrace();
                }
            }
        } else {
            if (all == 1) {
                try {
                    result = dataBaseHelper.getStatusList(cat, 3, currentPage);
                } catch (SQLException throwables) {
                    throwables.printStackTrace();
                }
            } else {
                try {
                    result = dataBaseHelper.getStatusList(cat, 1, currentPage);
                } catch (SQLException throwables) {
                    throwables.printStackTrace();
                }
            }
        }
        Log.e(TAG, "loadFirstCachedPage: " + currentPage + " Size:" + result.size());

        if (result.size() != 0) {

            // rv.getAdapter() decides which mode gets the page, since after a mode switch both
            // adapters can be non-null.
            if (adapter != null && rv.getAdapter() == adapter) {
                // Ad positions are counted within this page only.
                result = fetchResultsSingleLineOffline(result);

            }else if (adaptergrid != null && rv.getAdapter() == adaptergrid){
                result = fetchResultsDoubleLineOffline(result);
            }

            progressBar.setVisibility(View.GONE);

            if (adapter != null && rv.getAdapter() == adapter) {
                adapter.addAll(result);

            }else if (adaptergrid != null && rv.getAdapter() == adaptergrid){
                adaptergrid.addAll(result);
            }

        }


    }

    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null;
    }


    // Inserts a native ad slot with a growing gap between ads
    private List<StatusRead> fetchResultsDoubleLineOffline(List<StatusRead> results ) {

        // The step starts at 14 and widens by 1 and 2 alternately after each ad, placing ads at
        // 14, 29, 46, 64 with 14, 14, 16, 17 rows before them. size() is re-read as ads are added,
        // and <= means a 14-row page ends with an ad.
        int i, adkey = 0, offset = 0;
        for (i = 0; i <= results.size(); i += offset + 14) {
            if (i != 0) {
                results.add(i, new StatusRead(NATIVEAD));
                if (adkey != 0) {
                    offset = offset + 2;
                    adkey = 0;
                } else {
                    offset = offset + 1;
                    adkey = 1;
                }
            }

        }
        return results;
    }

    private List<StatusRead> fetchResultsSingleLineOffline(List<StatusRead> results ) {
        int i;

        // An ad is placed at every index divisible by 9 from 9 upward. A 20-row page becomes 22
        // rows with ads at 9 and 18; a 9-row page gets one trailing ad.
        for (i = 0; i <= results.size(); i += 9) {
            if (i != 0) {
                results.add(i, new StatusRead(NATIVEAD));
            }
        }

        return results;
    }


    /**
     * Shows the error text and hides the spinner only when the error layout is GONE.
     */
    private void displayErrorView() {
        if (errorLayout.getVisibility() == View.GONE) {
            errorLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);


            Throwable t = new Throwable();


            txtError.setText(fetchErrorMessage(t));
        }
    }

    /**
     * Returns one fixed message whatever throwable is passed.
     */
    private String fetchErrorMessage(Throwable throwable) {

        String errorMsg = "Sorry! Couldn\\'t fetch Posts. \\n Might be internet is not available. or \\n Server Not Responding!! Please try after some time.";

        return errorMsg;
    }

    /**
     * Undoes the error state only if the error layout is visible, so the spinner shows again while
     * loadData runs.
     */
    private void hideErrorView() {
        if (errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void showErrorView(Throwable throwable) {
        if (errorLayout.getVisibility() == View.GONE) {
            errorLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            txtError.setText(fetchErrorMessage(throwable));
        }
    }

    /**
     * Loads the current page again without advancing it; its rows are appended after those already
     * shown.
     */
    public void retryPageLoad() {
        loadData();

    }

}

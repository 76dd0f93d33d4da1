/*
 * Shows a paged list of statuses read from the local database, either as a one-column list or a
 * two-column grid, chosen from the user's saved line setting when the view is created.
 * onCreateView reads the category and mode arguments, builds the Retrofit services and views, then
 * calls setSingleline or setDoubleline. Each of these resets the page counter, attaches its
 * adapter and a scroll listener, and loads the first page. Each later page comes from the scroll
 * listener raising currentPage and calling loadData. loadData queries the database, mixes in
 * native ad rows and appends the rows to whichever adapter is attached to the list.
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

public class Trending extends Fragment {
    /**
     * View type codes compared against adaptergrid.getItemViewType in the grid span lookup;
     * NATIVEAD matches the type given to the ad rows built with StatusRead(4).
     */
    public final int ITEM = 0;
    public final int LOADING = 1;
    public final int ITEMIMAGE = 2;
    public final int ITEMVIDEO = 3;
    public final int NATIVEAD = 4;
    private static final String TAG = "Image Fragment";
    private RelativeLayout mainview;
    private LinearLayout mSignInButtonGoogle;
    DataBaseHelper dataBaseHelper;
    RecyclerView rv;
    ProgressBar progressBar;
    LinearLayout errorLayout;
    Button btnRetry;
    TextView txtError;
    OldAdapter adapter;
    OldGridAdapter adaptergrid;
    /**
     * Static, so the chosen column count is shared by every instance of this fragment; it is
     * passed on to OldGridAdapter.
     */
    public static int lines = 1;
    private MovieServiceOld movieService;
    private MovieServiceOld cachedmovieservice;
    private RetrofitManager retrofitManager;

    /**
     * Read from the arguments: cat 0 means no category filter, and all picks which of two query
     * modes loadData uses.
     */
    int cat, all;
    /*Offline data start*/
    private int PAGE_START = 1;
    /**
     * Page number passed to the database query; it goes up by one before each load triggered by
     * scrolling and is reset to 1 when a layout is set up.
     */
    public int currentPage = 1;
    LinearLayoutManager linearLayoutManager;
    GridLayoutManager gridLayoutManager;
    int total = 1;
    View homeView;

    public Trending() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        homeView = inflater.inflate(R.layout.fragment_home_image, container, false);
        Bundle bundle = getArguments();
        // Missing keys default to cat 0 and all 1, which is the query with no category filter over
        // all categories.
        cat = bundle.getInt("cat", 0);
        all = bundle.getInt("all", 1);

        // get dbhelper
        dataBaseHelper = new DataBaseHelper(getContext());

        // Two services come from separate RetrofitManager instances, one from getRetrofit and one
        // from getCachedRetrofit; movieService is the one handed to the adapters.
        movieService = new RetrofitManager(getContext()).getRetrofit().create(MovieServiceOld.class);
        cachedmovieservice = new RetrofitManager(getContext()).getCachedRetrofit().create(MovieServiceOld.class);

        mainview = (RelativeLayout) homeView.findViewById(R.id.mainview);
        rv = (RecyclerView) homeView.findViewById(R.id.main_recycler);
        progressBar = (ProgressBar) homeView.findViewById(R.id.main_progress);
        errorLayout = (LinearLayout) homeView.findViewById(R.id.error_layout);
        btnRetry = (Button) homeView.findViewById(R.id.error_btn_retry);
        txtError = (TextView) homeView.findViewById(R.id.error_txt_cause);


        // Only the values 1 and 2 set up a layout; any other value leaves the list with no
        // adapter, so a later retry queries but adds nothing.
        if (UserStatus.getLine(getContext()) == 1) {
            lines = 1;
            setSingleline(true);
        } else if (UserStatus.getLine(getContext()) == 2) {
            lines = 2;
            setDoubleline(true);
        }

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the page currentPage already points at, without changing it.
                loadData();
            }
        });
        return homeView;
    }

    // It is used to initialize trending page when page (Fragment) is loaded for first time.
    public void setSingleline(boolean parent) {
        // Must run before loadData so the first query asks for page 1.
        PAGE_START = 1;
        currentPage = 1;
        adapter = new OldAdapter(getContext(), true, movieService);
        linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

        rv.setLayoutManager(linearLayoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adapter);
        // Each time the listener asks for more, the page counter moves on before the query, so
        // page n+1 rows are appended after page n.
        rv.addOnScrollListener(new PaginationScrollOfflineListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                currentPage += 1;
                loadData();
            }

        });
        loadData();
    }

    public void setDoubleline(boolean parent) {
        PAGE_START = 1;
        currentPage = 1;
        adaptergrid = new OldGridAdapter(getContext(), true, movieService, lines);
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // Full-width rows (ads and the loading row) take both columns, while ordinary, image and
        // video items take one, so two of them sit side by side.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (adaptergrid.getItemViewType(position)) {
                    case ITEM:
                        return 1;
                    case NATIVEAD:
                        return 2;
                    case ITEMIMAGE:
                        return 1;
                    case ITEMVIDEO:
                        return 1;
                    case LOADING:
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
                loadData();
            }

        });
        loadData();
    }

    /*Offline Handle methods*/
    private void loadData() {

        Log.e(TAG, "loadFirstCachedPage: " + currentPage);
        // Starts empty so that a failed query leaves a list of size zero and nothing is added.
        List<StatusRead> resultOffline = new ArrayList<>();
        hideErrorView();
        if (cat == 0) {// if cat is 0 then category not select. so user are on trending page
            if (all == 1)
                try {
                    resultOffline = dataBaseHelper.getStatusListRandom(3, currentPage);
                } catch (SQLException throwables) {
                    throwables.printStackTrace();
                }
                //all=1 Status fetech from all categorys
            else try {
                resultOffline = dataBaseHelper.getStatusListRandom(2, currentPage);
                //all=0 Status fetech from userfav
            } catch (SQLException throwables) {
                throwables.printStackTrace();
            }
        } else {
            // With a category set, the three-argument form adds the category filter to the same
            // mode number and page.
            if (all == 1)
                try {
                    resultOffline = dataBaseHelper.getStatusListRandom(cat, 3, currentPage);
                } catch (SQLException throwables) {
                    throwables.printStackTrace();
                }
                //all=1 Status fetech from all categorys
            else try {
                resultOffline = dataBaseHelper.getStatusListRandom(cat, 2, currentPage);
                //all=0 Status fetech from userfav
            } catch (SQLException throwables) {
                throwables.printStackTrace();
            }
        }
        Log.e(TAG, "loadFirstCachedPage: " + currentPage + " Size:" + resultOffline.size() + "");

        // An empty page, from the end of the data or a caught SQLException, returns here without
        // hiding the progress bar or adding rows, and currentPage stays advanced.
        if (resultOffline.size() != 0) {
            // Ads are mixed into the rows before they are added to the adapter. The adapter
            // on the list decides which spacing rule is used.
            if (adapter != null && rv.getAdapter() == adapter)
                resultOffline = fetchResultsSingleLineOffline(resultOffline);
            else if (adaptergrid != null && rv.getAdapter() == adaptergrid)
                resultOffline = fetchResultsDoubleLineOffline(resultOffline);
            progressBar.setVisibility(View.GONE);
            // The same adapter check as above decides where rows go, so the ad spacing always
            // matches the layout that receives them.
            if (adapter != null && rv.getAdapter() == adapter)
                adapter.addAll(resultOffline);
            else if (adaptergrid != null && rv.getAdapter() == adaptergrid)
                adaptergrid.addAll(resultOffline);

        }
    }

    public void retryPageLoad() {
        loadData();
    }

    private void hideErrorView() {
        // Swaps back to the progress bar only when the error layout is showing; otherwise
        // visibility is left as it is.
        if (errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @return the error message shown in the error layout
     */
    private String fetchErrorMessage(Throwable throwable) {
        // The throwable is not read; every error shows this same fixed text.
        return "Sorry! Couldn\\'t fetch Posts. \\n Might be internet is not available. or \\n Server Not Responding!! Please try after some time.";
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Counts any active network as connected, without checking that it can reach the internet.
        return cm.getActiveNetworkInfo() != null;
    }

    private void showErrorView(Throwable throwable) {

        // Does nothing if the error layout is already visible, so the first error's display stays.
        if (errorLayout.getVisibility() == View.GONE) {
            errorLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            txtError.setText(fetchErrorMessage(throwable));
        }
    }

    /**
     * Same as showErrorView but needs no caller-supplied error, since the message does not depend
     * on it.
     */
    private void displayErrorView() {
        if (errorLayout.getVisibility() == View.GONE) {
            errorLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            Throwable throwable = new Throwable();
            txtError.setText(fetchErrorMessage(throwable));
        }
    }

    /*Offline Handle*/
    // Inserts a native ad item at a growing interval for the grid layout.
    private List<StatusRead> fetchResultsDoubleLineOffline(List<StatusRead> results) {
        int setread = 0;
        int offset = 0;
        // The bound is re-read after each insert, so it sees the grown list. Traced: i=14 inserts
        // an ad and sets offset 1, next i=29 inserts and sets offset 3, then i=46 and i=64, so the
        // gaps widen alternately by one and two. A page of 20 rows gets one ad at index 14 and
        // becomes 21 rows.
        for (int i = 0; i <= results.size(); i = i + offset + 14) {

            if (i != 0) {
                StatusRead viewtype = new StatusRead(4);
                results.add(i, viewtype);
                if (setread != 0) {
                    offset += 2;
                    setread = 0;
                } else {
                    offset++;
                    setread = 1;
                }
            }
        }
        return results;
    }

    private List<StatusRead> fetchResultsSingleLineOffline(List<StatusRead> results) {
        // Inserts an ad at indexes 9, 18, 27 and so on, leaving eight statuses between ads;
        // because i may equal the size, a page of exactly 9 rows gets an ad at the end. A page of
        // 20 rows gets ads at 9 and 18 and ends with 22 rows.
        for (int i = 0; i <= results.size(); i = i + 9) {
            if (i != 0) {
                StatusRead viewtype = new StatusRead(4);
                results.add(i, viewtype);
            }
        }
        // The list passed in is changed in place and the same list is returned.
        return results;
    }
}

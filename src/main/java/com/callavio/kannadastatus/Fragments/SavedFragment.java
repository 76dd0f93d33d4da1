/*
 * Lists the statuses saved in the local database in a vertical RecyclerView. onCreateView finds
 * the views, then setSingleline builds an AllAdapterStatusTextNew with a linear layout manager and
 * fills it from DataBaseHelper.getSaved. The retry button repeats that load. The Retrofit service
 * is only passed to the adapter; this code makes no request with it.
 */
package com.callavio.kannadastatus.Fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callavio.kannadastatus.DataBaseHelper;
import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.adapter.AllAdapterStatusTextNew;
import com.callavio.kannadastatus.api.MovieServiceOld;
import com.callavio.kannadastatus.api.RetrofitManager;
import com.callavio.kannadastatus.models.StatusReadNew;

import java.util.ArrayList;
import java.util.List;

public class SavedFragment extends Fragment {

    Button btnRetry;
    TextView txtError;
    private LinearLayout mSignInButtonGoogle;
    LinearLayout errorLayout, nodatalayout;

    private static final String TAG = "Home";
    LinearLayoutManager linearLayoutManager;
    private RelativeLayout mainview;
    public static int lines = 1;
    public final int ITEM = 0;
    public final int LOADING = 1;
    public final int ITEMIMAGE = 2;
    public final int ITEMVIDEO = 3;
    public final int NATIVEAD = 4;
    ProgressBar progressBar;
    RecyclerView rv;
    AllAdapterStatusTextNew adapter;
    private boolean isLoading;
    private boolean isLastPage = false;
    private int TOTAL_PAGES = 10000;
    public int currentPage = 1;
    private int PAGE_START = 1;
    MovieServiceOld movieService;
    int cat;
    DataBaseHelper dataBaseHelper;


    View homeView;

    /**
     * Acts only while the error layout is showing, swapping it for the progress bar. Otherwise
     * both views keep their state.
     */
    private void hideErrorView() {
        if (errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Must run after onCreateView has found rv, progressBar, errorLayout and nodatalayout, because
     * it ends in loadFirstPage, which uses all of them. Each call sets a new adapter, so rows
     * shown earlier are dropped.
     */
    public void setSingleline() {
        adapter = new AllAdapterStatusTextNew(getContext(), true, movieService, 3);

        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        rv.setLayoutManager(linearLayoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adapter);

        loadFirstPage();

    }

    /**
     * Reads every saved row synchronously on the calling thread. An empty result shows the no-data
     * layout, and the progress bar is hidden in both cases before the rows are added.
     */
    private void loadFirstPage() {
        hideErrorView();
        dataBaseHelper = new DataBaseHelper(getContext());
        // The empty list is only a placeholder; the next line replaces it with getSaved's result.
        List<StatusReadNew> allStatusList = new ArrayList<>();
        allStatusList = dataBaseHelper.getSaved();

        if (allStatusList.size() == 0) {
            nodatalayout.setVisibility(View.VISIBLE);
        }
        progressBar.setVisibility(View.GONE);
        adapter.addAll(allStatusList);

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        homeView = inflater.inflate(R.layout.fragment_home_saved, container, false);

        movieService = new RetrofitManager(getContext()).getRetrofit().create(MovieServiceOld.class);

        mainview = homeView.findViewById(R.id.mainview);
        nodatalayout = homeView.findViewById(R.id.nodata_layout);
        rv = homeView.findViewById(R.id.main_recycler);
        progressBar = homeView.findViewById(R.id.main_progress);
        errorLayout = homeView.findViewById(R.id.error_layout);
        btnRetry = homeView.findViewById(R.id.error_btn_retry);

        txtError = homeView.findViewById(R.id.error_txt_cause);

        setSingleline();

        // Retry reloads from the database into the current adapter instead of building a new one.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadFirstPage();
            }
        });

        return homeView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
    }
}

/*
 * Shows one user's status posts as a vertical list that loads page by page, with the user id taken
 * from the fragment arguments. onCreateView builds two request services, one from the live
 * Retrofit and one from the cached Retrofit, wires the RecyclerView to the adapter and a
 * PaginationScrollListener, then loads page 1. Each load uses the live service when UserStatus
 * reports a network connection and the cached one otherwise, asking for currentPage and uid. The
 * fields currentPage, isLoading, isLastPage and TOTAL_PAGES are shared between the scroll
 * listener, which reads them, and the request callbacks, which update them. A failed first page
 * shows a full-screen error layout with a retry button, while a failed later page shows a retry
 * row inside the list.
 */
package com.callavio.kannadastatus.Fragments;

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
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.adapter.AllAdapterStatusTextNew;
import com.callavio.kannadastatus.api.MovieServiceOld;
import com.callavio.kannadastatus.api.RetrofitManager;
import com.callavio.kannadastatus.models.AllMainStatus;
import com.callavio.kannadastatus.models.StatusReadNew;
import com.callavio.kannadastatus.utils.PaginationScrollListener;
import com.callavio.kannadastatus.utils.UserStatus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserAllStatus extends Fragment {
    private static final String TAG = "Home";

    View homeView;

    private RelativeLayout mainview;
    RecyclerView rv;
    ProgressBar progressBar;

   AllAdapterStatusTextNew adapter;

    LinearLayoutManager linearLayoutManager;

    Button btnRetry;
    TextView txtError;
    LinearLayout errorLayout,nodatalayout;

    /**
     * currentPage is reset to this value each time the view is created, so paging always starts
     * from page 1.
     */
    private final int PAGE_START = 1;
    /**
     * Set by loadMoreItems just before a next-page request and cleared only when that request
     * answers; the scroll listener reads it through isLoading().
     */
    private boolean isLoading = false;
    /**
     * Set when a response shows currentPage past TOTAL_PAGES, or when the first page has no body
     * or no posts; only the retry button clears it.
     */
    private boolean isLastPage = false;
    /**
     * Holds 1000 until the first response overwrites it with the server's total_pages; the
     * listener reads it through getTotalPageCount().
     */
    private int TOTAL_PAGES = 1000;
    public int currentPage =1;

    private RetrofitManager retrofitManager;
    /**
     * movieService sends live requests; cachedmovieservice comes from the cached Retrofit and is
     * used when there is no network connection.
     */
    private MovieServiceOld movieService,cachedmovieservice;


    private LinearLayout mSignInButtonGoogle;
    String uid="";
    boolean follow=true;
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
    return super.getDefaultViewModelCreationExtras();
  }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The returned bundle is not kept; the arguments are read again in onCreateView.
        getArguments();
    }
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        homeView = inflater.inflate(R.layout.fragment_home_user, container, false);

        Bundle bundle = this.getArguments();
        // The fragment must be created with an arguments bundle, since getString is called on it
        // directly; a missing "uid" key gives an empty string.
        uid = bundle.getString("uid","");
        // Bundle.getBoolean returns false when the "follow" key is absent.
        follow =bundle.getBoolean("follow");


         currentPage = PAGE_START;
        movieService = new RetrofitManager(getContext()).getRetrofit().create(MovieServiceOld.class);

        cachedmovieservice = new RetrofitManager(getContext()).getCachedRetrofit().create(MovieServiceOld.class);

         mainview=homeView.findViewById(R.id.mainview);
         rv = homeView.findViewById(R.id.main_recycler);
         progressBar = homeView.findViewById(R.id.main_progress);
         errorLayout = homeView.findViewById(R.id.error_layout);
         btnRetry = homeView.findViewById(R.id.error_btn_retry);
         txtError = homeView.findViewById(R.id.error_txt_cause);
         nodatalayout = homeView.findViewById(R.id.nodata_layout);

         adapter = new AllAdapterStatusTextNew(getContext(),true,movieService,2);



        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);

        rv.setItemAnimator(new DefaultItemAnimator());

        rv.setAdapter(adapter);

        // loadMoreItems raises currentPage before calling loadNextPage, because the request
        // helpers read currentPage; for example, after page 1 has loaded, the request goes out for
        // page 2.
        rv.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage += 1;

                loadNextPage();
            }

            @Override
            public int getTotalPageCount() {
                return TOTAL_PAGES;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });



        // Called only after the adapter and layout manager are attached, so the callback has a
        // list to add rows to.
        loadFirstPage();

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentPage is left as it is, so the retry asks again for the page that
                // currentPage holds.
                isLastPage = false;
                loadFirstPage();
            }
        });

        return homeView;
    }




    /**
     * Loads the page in currentPage and decides which view to show: the full-screen error, the
     * no-data layout, or the list with a loading footer.
     */
    private void loadFirstPage() {
        Log.e(TAG,"loadFirstPage: "+currentPage);

        hideErrorView();
        if (UserStatus.isNetworkConnected(getContext())) {
            callTopRatedMoviesApi().enqueue(new Callback<AllMainStatus>() {
                @Override
                public void onResponse(Call<AllMainStatus> call, Response<AllMainStatus> response) {
                    // Got data. Send it to adapter
                    hideErrorView();

                    // fetchTotalPosts gives three cases: -1 when the body is missing, 0 when the
                    // user has no posts, and otherwise the count, which means rows are added.
                    if(fetchTotalPosts(response)==-1)
                    {
                        displayErrorView();
                        isLastPage = true;
                    }
                        else if (fetchTotalPosts(response) == 0) {
                            nodatalayout.setVisibility(View.VISIBLE);
                            isLastPage = true;
                        } else {
                            List<StatusReadNew> results = fetchResults(response);
                            progressBar.setVisibility(View.GONE);

                            adapter.addAll(results);

                            TOTAL_PAGES = fetchTotalPages(response);

                            // With total_pages 3, page 1 gives 1<=3 and adds the footer; page 3
                            // still adds it because 3<=3; only the response to the page 4 request
                            // finds 4>3 and sets isLastPage.
                            if (currentPage <= TOTAL_PAGES) adapter.addLoadingFooter();
                            else isLastPage = true;

                        }
                }

                @Override
                public void onFailure(Call<AllMainStatus> call, Throwable t) {
                    t.printStackTrace();
                    // Shows the error layout only if it is currently gone; the retry button then
                    // reloads the first page.
                    showErrorView(t);
                }
            });
        } else {
            // Unlike the live branch, a body with zero posts has no separate case here; it goes on
            // to add whatever results the body holds.
            callTopRatedMoviesApiCached().enqueue(new Callback<AllMainStatus>() {
                @Override
                public void onResponse(Call<AllMainStatus> call, Response<AllMainStatus> response) {
                    // Got data. Send it to adapter
                    hideErrorView();

                    if(fetchTotalPosts(response)==-1)
                    {
                        displayErrorView();
                        isLastPage = true;
                    }
                    else {
                        List<StatusReadNew> results = fetchResults(response);
                        progressBar.setVisibility(View.GONE);

                        adapter.addAll(results);

                        TOTAL_PAGES = fetchTotalPages(response);

                        if (currentPage <= TOTAL_PAGES) adapter.addLoadingFooter();
                        else isLastPage = true;
                    }
                }

                @Override
                public void onFailure(Call<AllMainStatus> call, Throwable t) {
                    t.printStackTrace();
                    showErrorView(t);
                }
            });
        }


    }

    private void loadNextPage() {
        Log.e(TAG,"loadNextPage: "+currentPage);
        if (UserStatus.isNetworkConnected(getContext())) {
            callTopRatedMoviesApi().enqueue(new Callback<AllMainStatus>() {
                @Override
                public void onResponse(Call<AllMainStatus> call, Response<AllMainStatus> response) {
                    // A missing body goes through onFailure, so it gets the same retry row and
                    // page step-back as a network failure.
                    if (response.body() == null) {
                        onFailure(call, new Throwable());
                        return;
                    }
                    // The footer from the previous load is removed before the new rows are added,
                    // and it is added back only if more pages remain.
                    adapter.removeLoadingFooter();
                    isLoading = false;

                    List<StatusReadNew> results = fetchResults(response);
                    adapter.addAll(results);

                    TOTAL_PAGES = fetchTotalPages(response);
                    if (currentPage <= TOTAL_PAGES) adapter.addLoadingFooter();
                    else isLastPage = true;
                }

                @Override
                public void onFailure(Call<AllMainStatus> call, Throwable t) {
                    t.printStackTrace();
                    // A failed next page shows a retry row in the list instead of the full-screen
                    // error, so rows already loaded stay visible. currentPage is stepped back and
                    // isLoading cleared, so the next scroll asks for the same page again.
                    adapter.showRetry(true, fetchErrorMessage(t));
                    currentPage = currentPage - 1;
                    isLoading = false;
                }
            });
        } else {
            // Same steps as the live branch, but against the cached service.
            callTopRatedMoviesApiCached().enqueue(new Callback<AllMainStatus>() {
                @Override
                public void onResponse(Call<AllMainStatus> call, Response<AllMainStatus> response) {
                    if (response.body() == null) {
                        onFailure(call, new Throwable());
                        return;
                    }
                    adapter.removeLoadingFooter();
                    isLoading = false;

                    List<StatusReadNew> results = fetchResults(response);
                    adapter.addAll(results);

                    TOTAL_PAGES = fetchTotalPages(response);
                    if (currentPage <= TOTAL_PAGES) adapter.addLoadingFooter();
                    else isLastPage = true;
                }

                @Override
                public void onFailure(Call<AllMainStatus> call, Throwable t) {
                    t.printStackTrace();
                    adapter.showRetry(true, fetchErrorMessage(t));
                    currentPage = currentPage - 1;
                    isLoading = false;
                }
            });
        }

    }

    /**
     * Reloads currentPage as it stands. A failed next page has already stepped currentPage back
     * to the last page loaded, so this would ask for that page again, not the failed one.
     */
    public void retryPageLoad() {
        loadNextPage();
    }

    /**
     * Only acts when the error layout is visible, swapping it for the progress bar; loadFirstPage
     * calls it before the request and again when the response arrives.
     */
    private void hideErrorView() {
        if (errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The GONE check means a second failure while the error is already showing leaves the view and
     * text unchanged.
     */
    private void showErrorView(Throwable throwable) {

        if (errorLayout.getVisibility() == View.GONE) {
            errorLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            txtError.setText(fetchErrorMessage(throwable));
        }
    }

    /**
     * Used when a first-page response has no body and so carries no throwable; the message text is
     * the same as for a failure.
     */
    private void displayErrorView() {

        if (errorLayout.getVisibility() == View.GONE) {
            errorLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            txtError.setText(fetchErrorMessage(new Throwable()));
        }
    }

    /**
     * @return the error message shown to the user; the same text for every error
     */
    private String fetchErrorMessage(Throwable throwable) {
        return "Sorry! Couldn\\'t fetch Posts. \\n Might be internet is not available. or \\n Server Not Responding!! Please try after some time.";
    }

    // Helpers -------------------------------------------------------------------------------------

    private Call<AllMainStatus> callTopRatedMoviesApi() {

        // Builds the call from currentPage when the call is made, so callers must set currentPage
        // before asking for it.
        return movieService.getUserStaus( currentPage,uid);
    }
    private Call<AllMainStatus> callTopRatedMoviesApiCached() {

        // Same request through the cached Retrofit, used by both loaders when UserStatus reports
        // no network connection.
        return cachedmovieservice.getUserStaus( currentPage,uid);

    }

private List<StatusReadNew> fetchResults(Response<AllMainStatus> response) {
        // Expects a non-null body: loadNextPage checks for null first, and loadFirstPage only gets
        // here after fetchTotalPosts has ruled out -1.
        AllMainStatus topRatedMovies = response.body();
        return topRatedMovies.getResults();
    }

    private int fetchTotalPages(Response<AllMainStatus> response) {
        // Same non-null body rule as fetchResults; the value goes into TOTAL_PAGES and decides
        // whether the footer is added.
        AllMainStatus topRatedMovies = response.body();
        return topRatedMovies.getTotal_pages();
    }


    // -1 when the response carries no body
    private int fetchTotalPosts(Response<AllMainStatus> response) {

        AllMainStatus mainPop = response.body();
        // Checking the body here lets loadFirstPage find a missing body without a separate null
        // check.
        if(mainPop==null)
            {
                return -1;
            }

        return mainPop.getTotal_posts();
    }

}

/*
 * Shows a vertically paged list of facts in a RecyclerView that snaps one item at a time, loading
 * pages from a Retrofit service and fetching more as the user scrolls. onCreateView builds the
 * views and two services, then loadFirstPage uses the first service when UserStatus reports a
 * network and the second otherwise; a successful first response rebuilds the adapter and
 * pagination listener through initSingleline before the items are added. Scrolling reaches
 * loadNextPage through that listener, and the listener shares currentPage, isLoading, isLastPage
 * and TOTAL_PAGES with the request callbacks. Failures show either a full error panel with a retry
 * button or a retry row in the adapter. A swipe tutorial dialog may appear when the fragment
 * becomes visible after a live first load.
 */
package com.callavio.kannadastatus.fact;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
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
import androidx.recyclerview.widget.PagerSnapHelper;

import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.api.MovieServiceFact;
import com.callavio.kannadastatus.api.RetrofitManager;
import com.callavio.kannadastatus.utils.PaginationScrollListener;
import com.callavio.kannadastatus.utils.UserStatus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class FactFragment extends Fragment {
    private static final String TAG = "Home";
    RecyclerView rv;
    FactAdpter adapter;
    /**
     * Counts plays of the swipe hint in showTuto; it is only ever incremented.
     */
    int animcount = 0;
    LinearLayoutManager linearLayoutManager;
    ProgressBar progressBar;
    LinearLayout errorLayout;
    TextView txtError;
    Button btnRetry;
    View homeView;
    private int PAGE_START = 1;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Upper page bound used for the footer decision; it stays 10000 only until a response replaces
     * it with the server's total_pages.
     */
    private int TOTAL_PAGES = 10000;
    /**
     * Page number the next request asks for, read by both call builders at the moment the Call is
     * created.
     */
    public int currentPage = 1;
    private MovieServiceFact movieService;
    private MovieServiceFact cachedmovieservice;
    private RetrofitManager retrofitManager;
    private RelativeLayout mainview;
    /**
     * 0 requests all facts through getFacts; any other value is passed to getCatFacts as the
     * category.
     */
    int cat = 0;
    /**
     * Set only by a successful live first page and cleared once setUserVisibleHint has checked for
     * the tutorial, so that check runs once per such load.
     */
    boolean loaded = false;

    public FactFragment() {
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        homeView = inflater.inflate(R.layout.fragment_fact_old, container, false);
        getArguments();
        // Two services from separate RetrofitManager instances: the first serves requests when a
        // network is reported, the second, from getCachedFactRetrofit, when none is.
        movieService = new RetrofitManager(getContext()).getFactRetrofit().create(MovieServiceFact.class);
        cachedmovieservice = new RetrofitManager(getContext()).getCachedFactRetrofit().create(MovieServiceFact.class);
        mainview = (RelativeLayout) homeView.findViewById(R.id.mainview);
        rv = (RecyclerView) homeView.findViewById(R.id.main_recycler);
        progressBar = (ProgressBar) homeView.findViewById(R.id.main_progress);
        errorLayout = (LinearLayout) homeView.findViewById(R.id.error_layout);
        btnRetry = (Button) homeView.findViewById(R.id.error_btn_retry);
        txtError = (TextView) homeView.findViewById(R.id.error_txt_cause);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry restarts from page 1 rather than the failed page, because a successful
                // first load rebuilds the whole list anyway.
                currentPage = 1;
                loadFirstPage();
            }
        });
        // The first request starts as soon as the view exists; rv gets no layout manager or
        // adapter until its response arrives and initSingleline runs.
        loadFirstPage();
        return homeView;
    }

    /**
     * Resets paging state and gives rv a fresh adapter, layout manager and snap behaviour,
     * discarding any items already shown.
     */
    public void initSingleline() {
        PAGE_START = 1;
        isLoading = false;
        isLastPage = false;
        TOTAL_PAGES = 10000;
        currentPage = 1;
        adapter = new FactAdpter(getContext(), true, movieService, 0);
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());
        // Clearing scroll listeners keeps an earlier PaginationScrollListener from also triggering
        // loads, and the fling listener must be null before attaching because PagerSnapHelper
        // refuses to attach to a RecyclerView that already has one.
        rv.clearOnScrollListeners();
        rv.setOnFlingListener(null);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rv);
        rv.setAdapter(adapter);

        // loadMoreItems sets isLoading before advancing currentPage, so the listener sees a load
        // in progress until loadNextPage's callback clears it.
        rv.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage = currentPage + 1;
                loadNextPage();

            }

            @Override
            public int getTotalPageCount() {
                return TOTAL_PAGES;
            }

            @Override
            public boolean isLastPage() {
                return FactFragment.this.isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
    }

    /**
     * Same setup as initSingleline without clearing listeners first, followed by loadFirstPage,
     * whose successful response replaces this adapter and listener again through initSingleline.
     */
    public void setSingleline() {
        PAGE_START = 1;
        isLoading = false;
        isLastPage = false;
        TOTAL_PAGES = 10000;
        currentPage = 1;
        adapter = new FactAdpter(getContext(), true, movieService, 0);
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rv);
        rv.setAdapter(adapter);
        rv.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage = currentPage + 1;
                loadNextPage();

            }

            @Override
            public int getTotalPageCount() {
                return TOTAL_PAGES;
            }

            @Override
            public boolean isLastPage() {
                return FactFragment.this.isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
        loadFirstPage();
    }


    private void loadFirstPage() {
        Log.e("Home", "loadFirstPage: " + currentPage);
        // Runs first so that a retry swaps the error panel back to the progress bar before the
        // request goes out.
        hideErrorView();
        if (UserStatus.isNetworkConnected(getContext())) {
            callTopRatedMoviesApi().enqueue(new Callback<AllFacts>() {
                @Override
                public void onResponse(Call<AllFacts> call, Response<AllFacts> response) {
                    // Got data. Send it to adapter
                    hideErrorView();
                    // fetchTotalPosts gives -1 when Retrofit returns no body, as it does for an
                    // unsuccessful HTTP status, so that case shows the error panel and stops
                    // paging.
                    int totalPosts = fetchTotalPosts(response);


                    if (totalPosts == -1) {
                        displayErrorView();
                        isLastPage = true;
                    } else {
                        loaded = true;
                        // initSingleline resets currentPage to 1 and replaces the adapter, so the
                        // footer check below compares page 1 with the server's total.
                        initSingleline();
                        List<FactsPojo> results = new ArrayList<>();
                        results = fetchResultsSingleLine(response);
                        progressBar.setVisibility(View.GONE);
                        adapter.addAll(results);
                        TOTAL_PAGES = fetchTotalPages(response);
                        // Example: total_pages 3 gives 1 <= 3, so a loading footer is added and
                        // scrolling can fetch page 2; total_pages 0 gives 1 > 0 and marks the last
                        // page.
                        if (currentPage <= TOTAL_PAGES) adapter.addLoadingFooter();
                        else isLastPage = true;
                    }
                }

                @Override
                public void onFailure(Call<AllFacts> call, Throwable t) {
                    t.printStackTrace();
                    showErrorView(t);
                }
            });
        } else {
            // Offline branch with the same handling through the second service, except that loaded
            // stays false, so no tutorial follows.
            callTopRatedMoviesApiCached().enqueue(new Callback<AllFacts>() {
                @Override
                public void onResponse(Call<AllFacts> call, Response<AllFacts> response) {
                    // Got data. Send it to adapter
                    hideErrorView();
                    int totalPosts = fetchTotalPosts(response);


                    if (totalPosts == -1) {
                        displayErrorView();
                        isLastPage = true;
                    } else {
                        initSingleline();
                        List<FactsPojo> results = new ArrayList<>();
                        results = fetchResultsSingleLine(response);
                        progressBar.setVisibility(View.GONE);
                        adapter.addAll(results);
                        TOTAL_PAGES = fetchTotalPages(response);
                        if (currentPage <= TOTAL_PAGES) adapter.addLoadingFooter();
                        else isLastPage = true;
                    }
                }

                @Override
                public void onFailure(Call<AllFacts> call, Throwable t) {
                    t.printStackTrace();
                    showErrorView(t);
                }
            });
        }
    }

    /**
     * Requests currentPage, which loadMoreItems has already advanced by one. On failure
     * currentPage is rolled back and isLoading cleared, so the next scroll requests the same page
     * again.
     */
    private void loadNextPage() {
        Log.e("Home", "loadNextPage: " + currentPage);
        if (UserStatus.isNetworkConnected(getContext())) {
            callTopRatedMoviesApi().enqueue(new Callback<AllFacts>() {
                @Override
                public void onResponse(Call<AllFacts> call, Response<AllFacts> response) {
                    // The footer added after the previous page is taken off before the new items
                    // are appended, and isLoading is cleared so the listener may trigger again.
                    adapter.removeLoadingFooter();
                    isLoading = false;

                    int totalPosts = fetchTotalPosts(response);
                    if (totalPosts == -1) {
                        displayErrorView();
                        isLastPage = true;
                    } else {
                        List<FactsPojo> results = new ArrayList<>();
                        results = fetchResultsSingleLine(response);
                        adapter.addAll(results);
                        TOTAL_PAGES = fetchTotalPages(response);

                        // Example: total_pages 3 with currentPage 3 gives 3 <= 3, so a footer is
                        // still added; the next scroll asks for page 4, and only that response
                        // sets isLastPage.
                        if (currentPage <= TOTAL_PAGES) adapter.addLoadingFooter();
                        else isLastPage = true;
                    }
                }

                @Override
                public void onFailure(Call<AllFacts> call, Throwable t) {
                    t.printStackTrace();
                    // Later pages report failure through the adapter's retry row with the fixed
                    // message, leaving the error panel untouched.
                    adapter.showRetry(true, fetchErrorMessage(t));
                    currentPage = currentPage - 1;
                    isLoading = false;
                }
            });
        } else {
            callTopRatedMoviesApiCached().enqueue(new Callback<AllFacts>() {
                @Override
                public void onResponse(Call<AllFacts> call, Response<AllFacts> response) {
                    adapter.removeLoadingFooter();
                    isLoading = false;

                    int totalPosts = fetchTotalPosts(response);
                    if (totalPosts == -1) {
                        displayErrorView();
                        isLastPage = true;
                    } else {
                        List<FactsPojo> results = new ArrayList<>();
                        results = fetchResultsSingleLine(response);
                        adapter.addAll(results);
                        TOTAL_PAGES = fetchTotalPages(response);

                        if (currentPage <= TOTAL_PAGES) adapter.addLoadingFooter();
                        else isLastPage = true;
                    }
                }

                @Override
                public void onFailure(Call<AllFacts> call, Throwable t) {
                    t.printStackTrace();
                    adapter.showRetry(true, fetchErrorMessage(t));
                    currentPage = currentPage - 1;
                    isLoading = false;
                }
            });
        }
    }

    private Call<AllFacts> callTopRatedMoviesApi() {
        // The Call captures currentPage when it is built, so currentPage must already hold the
        // wanted page before this runs.
        if (cat == 0) return movieService.getFacts(currentPage);
        else return movieService.getCatFacts(currentPage, cat);
    }

    private Call<AllFacts> callTopRatedMoviesApiCached() {
        if (cat == 0) return cachedmovieservice.getFacts(currentPage);
        else return cachedmovieservice.getCatFacts(currentPage, cat);
    }


    /**
     * Reloads currentPage without incrementing it. A failed next page has already rolled
     * currentPage back to the last page loaded, so this would ask for that page again.
     */
    public void retryPageLoad() {
        loadNextPage();
    }

    private void showErrorView(Throwable throwable) {
        // The GONE check keeps a repeated failure from restarting the shake and rewriting the text
        // while the panel is already up.
        if (errorLayout.getVisibility() == View.GONE) {
            errorLayout.setVisibility(View.VISIBLE);
            AnimateError();
            progressBar.setVisibility(View.GONE);
            txtError.setText(fetchErrorMessage(throwable));
        }
    }


    private void displayErrorView() {
        if (errorLayout.getVisibility() == View.GONE) {
            errorLayout.setVisibility(View.VISIBLE);
            AnimateError();
            progressBar.setVisibility(View.GONE);

            // A fresh Throwable is passed only because fetchErrorMessage takes one; the message
            // does not depend on it.
            Throwable t = new Throwable();
            txtError.setText(fetchErrorMessage(t));
        }
    }

    public void AnimateError() {
        // The shake is loaded with the error panel's context and attached to the error image
        // inside that panel.
        Animation animation = AnimationUtils.loadAnimation(errorLayout.getContext(), R.anim.shake);
        ImageView imageView = (ImageView) homeView.findViewById(R.id.errImage);
        imageView.setAnimation(animation);
    }


    private String fetchErrorMessage(Throwable throwable) {
        // Returns the same text whatever throwable is passed.
        String errorMsg = "Sorry! Couldn\\'t fetch Posts. \\n Might be internet is not available. or \\n Server Not Responding!! Please try after some time.";
        return errorMsg;
    }

    /**
     * -1 marks a missing body; otherwise the server's total_posts is returned unchanged.
     */
    private int fetchTotalPosts(Response<AllFacts> response) {
        AllFacts res = response.body();
        int total_posts = -1;
        if (res != null) {
            total_posts = res.getTotal_posts();
        }
        return total_posts;
    }

    private int fetchTotalPages(Response<AllFacts> response) {
        // Reads the body without a null check; every caller reaches it only after fetchTotalPosts
        // returned something other than -1, which means the body was present.
        return response.body().getTotal_pages();
    }

    /**
     * Inserts a FactsPojo built with 5 at index 9, 18, 27 and so on into the returned list itself.
     * With 20 results, index 9 gets one (size 21), index 18 gets one (size 22), then 27 > 22 ends
     * the loop; with exactly 9 results one is appended at the end, since 9 <= 9.
     */
    private List<FactsPojo> fetchResultsSingleLine(Response<AllFacts> response) {
        List<FactsPojo> results = response.body().getResults();
        int i = 0;
        while (i <= results.size()) {
            if (i != 0) results.add(i, new FactsPojo(5));
            i = i + 9;
        }
        return results;
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Counts any active network as connected; getActiveNetworkInfo returns null when there is
        // none.
        return cm.getActiveNetworkInfo() != null;
    }

    private void hideErrorView() {
        // The progress bar is made visible only when the error panel was showing, so a normal
        // first load leaves it as the layout set it.
        if (errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (loaded) {
                if (UserStatus.getFactTutoStatus(getContext())) showTuto();
                loaded = false;
            }
        }
    }

    public void showTuto() {

        // Touching anywhere on the dialog closes it.
        final Dialog dialog = new Dialog(getContext()) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                dismiss();
                return true;
            }
        };
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.swipetute);
        final ImageView swipe = (ImageView) dialog.findViewById(R.id.swipethumb);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Replay the swipe hint until it has run three times, then close the tutorial
                if (animcount < 2) {
                    animcount++;
                    Animation animation1 = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
                    animation1.setAnimationListener(this);
                    swipe.startAnimation(animation1);
                } else dialog.dismiss();
            }

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // On a first showing animcount goes from 0 to 1 here; the first end raises it to 2 and
        // replays the hint, and the second end finds 2, which is not below 2, and closes the
        // dialog.
        animcount++;
        swipe.startAnimation(animation);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The window fills the screen and uses the overlay colour as its background in place of
        // the default dim behind it.
        window.setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.black_overlay)));
        dialog.setCancelable(true);
        dialog.show();
        // The tutorial is marked as seen as soon as the dialog is shown, so closing it early does
        // not bring it back.
        UserStatus.setFactTutoStatus(false, getContext());
    }
}

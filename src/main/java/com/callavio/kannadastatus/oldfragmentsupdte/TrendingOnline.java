/*
 * Shows a paged feed of status posts in a RecyclerView, as a single-column list or a two-column
 * grid chosen from UserStatus.getLine. onCreateView reads the arguments, builds a live and a
 * cached Retrofit service, then calls setSingleline or setDoubleline, which install an adapter,
 * layout manager and scroll listener and fetch page one through loadFirstPage. Scrolling advances
 * currentPage and calls loadNextPage; both loaders use the live service when a network is reported
 * and the cached one otherwise. Each response is checked through fetchTotalPosts, gets ad
 * placeholders inserted, is appended to the adapter, and its total_pages decides whether a loading
 * footer and more pages follow. The paging fields are shared by the scroll listeners and the
 * response callbacks.
 */
package com.callavio.kannadastatus.oldfragmentsupdte;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.api.MovieServiceOld;
import com.callavio.kannadastatus.api.RetrofitManager;
import com.callavio.kannadastatus.models.AllMainStatus;
import com.callavio.kannadastatus.models.StatusReadNew;
import com.callavio.kannadastatus.oldadapterupdate.OldAdapterGridUpdated;
import com.callavio.kannadastatus.oldadapterupdate.OldAdapterUpdated;
import com.callavio.kannadastatus.utils.PaginationScrollListener;
import com.callavio.kannadastatus.utils.UserStatus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrendingOnline extends Fragment {
    private static final String TAG = "Home";
    /**
     * View-type codes compared with adaptergrid.getItemViewType in the span lookups; NATIVEAD
     * equals the 4 given to StatusReadNew for ad placeholders.
     */
    public final int ITEM = 0, LOADING = 1, ITEMIMAGE = 2, ITEMVIDEO = 3,NATIVEAD = 4;
    OldAdapterUpdated adapter;
    OldAdapterGridUpdated adaptergrid;
    LinearLayoutManager linearLayoutManager;
    GridLayoutManager gridLayoutManager;
    View homeView;

    RecyclerView rv;
    ProgressBar progressBar;
    LinearLayout errorLayout;
    Button btnRetry;
    TextView txtError;
    /**
     * Filled from the fragment arguments in onCreateView, each defaulting to 0; cat chooses which
     * endpoint the loaders call.
     */
    int premium, type, cat;
    private RelativeLayout mainview;
    private LinearLayout mSignInButtonGoogle;
    private MovieServiceOld movieService;
    /**
     * Built from getCachedRetrofit and used only when UserStatus.isNetworkConnected reports no
     * network.
     */
    private MovieServiceOld cachedmovieservice;
    private RetrofitManager retrofitManager;

    /**
     * Paging state shared by the scroll listeners and the callbacks. TOTAL_PAGES starts at 10000,
     * so the first response sets the real limit; currentPage is the page most recently requested.
     */
    private int PAGE_START = 1;
    /**
     * Set in loadMoreItems and cleared in the loadNextPage callbacks; the scroll listener reads it
     * through its isLoading override.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int TOTAL_PAGES = 10000;
    public int currentPage = 1;
    /**
     * This instance's layout choice. All callbacks branch on it to pick the adapter.
     */
    public int lines = 1;
    boolean followfeed=false;

    /**
     * Attaches the shake animation to the error image in homeView; called only when the error
     * layout has just been made visible.
     */
    public void AnimateError() {
        Animation shake = AnimationUtils.loadAnimation(errorLayout.getContext(), R.anim.shake);
        ImageView image = (ImageView) homeView.findViewById(R.id.errImage);
        image.setAnimation(shake);

    }

    /**
     * Resets paging and installs the two-column grid as setDoubleline does, but makes no request;
     * loadFirstPage calls it only from an online response when adaptergrid is still null.
     */
    public void initDoubleline() {
        PAGE_START = 1;
        isLoading = false;
        isLastPage = false;
        TOTAL_PAGES = 10000;
        currentPage = 1;
        adaptergrid = new OldAdapterGridUpdated(getContext(), true, movieService, lines);
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // Ads and the loading footer take both columns, so each gets a full-width row; posts take
        // one column, two per row. Any other view type returns -1.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            public int getSpanSize(int position) {
                int viewType = adaptergrid.getItemViewType(position);
                switch (viewType) {
                    case NATIVEAD:
                        return 2;
                    case ITEM:
                    case ITEMIMAGE:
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
        // loadMoreItems advances currentPage before calling loadNextPage, because loadNextPage
        // requests whatever currentPage holds.
        rv.addOnScrollListener(new PaginationScrollListener(gridLayoutManager) {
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

    }

    /**
     * Same as setSingleline without the first fetch; loadFirstPage uses it from an online response
     * when adapter is null. The adapter gets 0 as its last argument, not lines.
     */
    public void initSingleline() {
        PAGE_START = 1;
        isLoading = false;
        isLastPage = false;
        TOTAL_PAGES = 10000;
        currentPage = 1;
        adapter = new OldAdapterUpdated(getContext(), true, movieService, 0);
        linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adapter);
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

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        homeView = inflater.inflate(R.layout.fragment_home_image, container, false);
        // Arguments are required: with no bundle getArguments returns null and the getBoolean call
        // throws. Missing keys fall back to false or 0.
        Bundle bundle = this.getArguments();
        followfeed = bundle.getBoolean("followfeed", false);
        Log.e("Follow Feed", "" + followfeed);
        cat = bundle.getInt("cat", 0);
        premium = bundle.getInt("premium", 0);
        type = bundle.getInt("type", 0);
        // Two services on separate clients, both created before setSingleline or setDoubleline,
        // which hand movieService to the adapter and then fetch page one.
        movieService = new RetrofitManager(getContext()).getRetrofit().create(MovieServiceOld.class);
        cachedmovieservice = new RetrofitManager(getContext()).getCachedRetrofit().create(MovieServiceOld.class);

        mainview = (RelativeLayout) homeView.findViewById(R.id.mainview);
        rv = (RecyclerView) homeView.findViewById(R.id.main_recycler);
        progressBar = (ProgressBar) homeView.findViewById(R.id.main_progress);
        errorLayout = (LinearLayout) homeView.findViewById(R.id.error_layout);
        btnRetry = (Button) homeView.findViewById(R.id.error_btn_retry);
        txtError = (TextView) homeView.findViewById(R.id.error_txt_cause);

        // For a getLine value other than 1 or 2, no adapter or layout manager is set and nothing
        // is requested; lines keeps its default of 1 until the retry button triggers
        // loadFirstPage.
        if (UserStatus.getLine(getContext()) == 1) {
            lines = 1;
            setSingleline();
        } else if (UserStatus.getLine(getContext()) == 2) {
            lines = 2;
            setDoubleline();
        }

        // Retry restarts from loadFirstPage at the current currentPage; hideErrorView inside it
        // swaps the error layout back to the progress bar.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                loadFirstPage();


            }
        });

        return homeView;
    }

    /**
     * Resets paging to page one, builds a new grid adapter with the current lines, attaches it
     * with a two-column GridLayoutManager and a scroll listener, then fetches page one. lines must
     * already be 2, because every callback routes results by lines.
     */
    public void setDoubleline() {
        PAGE_START = 1;
        isLoading = false;
        isLastPage = false;
        TOTAL_PAGES = 10000;
        currentPage = 1;
        adaptergrid = new OldAdapterGridUpdated(getContext(), true, movieService, lines);
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            public int getSpanSize(int position) {
                int viewType = adaptergrid.getItemViewType(position);
                switch (viewType) {
                    case NATIVEAD:
                        return 2;
                    case ITEM:
                    case ITEMIMAGE:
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

        rv.addOnScrollListener(new PaginationScrollListener(gridLayoutManager) {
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
        // Runs last, so the callbacks find adaptergrid already set and append to it instead of
        // creating one.
        loadFirstPage();
    }

    /**
     * Single-column form of setDoubleline: a vertical LinearLayoutManager and OldAdapterUpdated,
     * then page one. lines must already be 1.
     */
    public void setSingleline() {
        PAGE_START = 1;
        isLoading = false;
        isLastPage = false;
        TOTAL_PAGES = 10000;
        currentPage = 1;
        adapter = new OldAdapterUpdated(getContext(), true, movieService, 0);
        linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adapter);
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
        loadFirstPage();
    }

    /**
     * Fetches currentPage into an adapter expected to be empty. Both branches hide the progress
     * bar, append results and add a loading footer while more pages remain.
     */
    private void loadFirstPage() {
        Log.e(TAG, "loadFirstPage: " + currentPage);
        // To ensure list is visible when retry button in error view is clicked
        hideErrorView();
        if (UserStatus.isNetworkConnected(getContext())) {
            callTopRatedMoviesApi().enqueue(new Callback<AllMainStatus>() {
                @Override
                public void onResponse(Call<AllMainStatus> call, Response<AllMainStatus> response) {
                    hideErrorView();
                    // A null body yields -1; the error view replaces the list and isLastPage stops
                    // paging until retry.
                    if (fetchTotalPosts(response) == -1) {
                        displayErrorView();
                        isLastPage = true;
                    } else {
                        isLastPage = false;
                        // Creates the adapter only if setSingleline or setDoubleline has not
                        // already; normally one exists and results go to it.
                        if (lines == 1 && adapter == null) {
                            initSingleline();
                        } else if (lines == 2 && adaptergrid == null) {
                            initDoubleline();
                        }


                        List<StatusReadNew> results = new ArrayList<>();
                        if (lines == 1) {
                            results = fetchResultsSingleLine(response);
                        } else if (lines == 2) {
                            results = fetchResultsDoubleLine(response);
                        }


                        progressBar.setVisibility(View.GONE);
                        if (lines == 1) {
                            adapter.addAll(results);
                        } else if (lines == 2) {
                            adaptergrid.addAll(results);
                        }

                        // total_pages from the body replaces the 10000 default. With currentPage 1
                        // and total_pages 3 the footer is added; isLastPage is set only once
                        // currentPage passes total_pages.
                        TOTAL_PAGES = fetchTotalPages(response);
                        if (currentPage <= TOTAL_PAGES) {
                            if (lines == 1) {
                                adapter.addLoadingFooter();
                            } else if (lines == 2) {
                                adaptergrid.addLoadingFooter();
                            }

                        } else {
                            isLastPage = true;
                        }
                    }
                }

                @Override
                public void onFailure(Call<AllMainStatus> call, Throwable t) {
                    // A transport or parse failure shows the full-screen error and retry button;
                    // isLastPage is left as it was.
                    t.printStackTrace();
                    showErrorView(t);

                }
            });
        } else {
            // Mirrors the online branch but never creates a missing adapter, so it depends on
            // setSingleline or setDoubleline having run first.
            callTopRatedMoviesApiCached().enqueue(new Callback<AllMainStatus>() {
                @Override
                public void onResponse(Call<AllMainStatus> call, Response<AllMainStatus> response) {
                    hideErrorView();
                    if (fetchTotalPosts(response) == -1) {
                        displayErrorView();
                        isLastPage = true;
                    } else {
                        isLastPage = false;

                        List<StatusReadNew> results = new ArrayList<>();
                        if (lines == 1) {
                            results = fetchResultsSingleLine(response);
                        } else if (lines == 2) {
                            results = fetchResultsDoubleLine(response);
                        }

                        progressBar.setVisibility(View.GONE);
                        if (lines == 1) {
                            adapter.addAll(results);
                        } else if (lines == 2) {
                            adaptergrid.addAll(results);
                        }

                        TOTAL_PAGES = fetchTotalPages(response);
                        if (currentPage <= TOTAL_PAGES) {
                            if (lines == 1) {
                                adapter.addLoadingFooter();
                            } else if (lines == 2) {
                                adaptergrid.addLoadingFooter();
                            }

                        } else {
                            isLastPage = true;
                        }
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

    /**
     * Builds a request for currentPage on the live service: cat 0 uses the trending endpoint, any
     * other cat the category endpoint with cat passed through. A new Call is built each time, as a
     * Retrofit Call can be enqueued only once.
     */
    private Call<AllMainStatus> callTopRatedMoviesApi() {
        if (cat == 0) {
            return movieService.getOldTrending(currentPage, "garja");
        } else {
            return movieService.getCatTrendingStatus(currentPage, 2, cat, "garja");
        }
    }

    /**
     * Same choice as callTopRatedMoviesApi, through the cached client used when offline.
     */
    private Call<AllMainStatus> callTopRatedMoviesApiCached() {
        if (cat == 0) {
            return cachedmovieservice.getOldTrending(currentPage, "garja");
        } else {
            return cachedmovieservice.getCatTrendingStatus(currentPage, 2, cat, "garja");
        }
    }

    /**
     * Requests currentPage, which the scroll listener has already advanced. On failure it is
     * stepped back, so the next scroll repeats the same page.
     */
    private void loadNextPage() {
        Log.e(TAG, "loadNextPage: " + currentPage);
        if (UserStatus.isNetworkConnected(getContext())) {
            callTopRatedMoviesApi().enqueue(new Callback<AllMainStatus>() {
                @Override
                public void onResponse(Call<AllMainStatus> call, Response<AllMainStatus> response) {
                    // The footer is removed before appending so new posts land above it, and is
                    // added back after them while pages remain.
                    if (lines == 1) {
                        adapter.removeLoadingFooter();
                    } else if (lines == 2) {
                        adaptergrid.removeLoadingFooter();
                    }
                    // Cleared before the body check, so it is false on every response path.
                    isLoading = false;
                    if (fetchTotalPosts(response) == -1) {
                        displayErrorView();
                        isLastPage = true;
                    } else {
                        List<StatusReadNew> results = new ArrayList<>();
                        if (lines == 1) {
                            results = fetchResultsSingleLine(response);
                        } else if (lines == 2) {
                            results = fetchResultsDoubleLine(response);
                        }

                        if (lines == 1) {
                            adapter.addAll(results);
                        } else if (lines == 2) {
                            adaptergrid.addAll(results);
                        }

                        TOTAL_PAGES = fetchTotalPages(response);
                        // With total_pages 3: after page 3 loads, 3 <= 3 adds the footer again;
                        // the next scroll requests page 4, and its response finds 4 > 3 and sets
                        // isLastPage.
                        if (currentPage <= TOTAL_PAGES) {
                            if (lines == 1) {
                                adapter.addLoadingFooter();
                            } else if (lines == 2) {
                                adaptergrid.addLoadingFooter();
                            }

                        } else {
                            isLastPage = true;
                        }
                    }
                }

                @Override
                public void onFailure(Call<AllMainStatus> call, Throwable t) {
                    t.printStackTrace();
                    // currentPage is stepped back and isLoading cleared, so the next scroll
                    // requests the same page again.
                    if (lines == 1) {
                        adapter.showRetry(true, fetchErrorMessage(t));
                    } else if (lines == 2) {
                        adaptergrid.showRetry(true, fetchErrorMessage(t));
                    }
                    currentPage = currentPage - 1;
                    isLoading = false;
                }
            });
        } else {
            // Offline paging uses the cached service with the same footer handling and page
            // rollback as the online branch.
            callTopRatedMoviesApiCached().enqueue(new Callback<AllMainStatus>() {
                @Override
                public void onResponse(Call<AllMainStatus> call, Response<AllMainStatus> response) {
                    if (lines == 1) {
                        adapter.removeLoadingFooter();
                    } else if (lines == 2) {
                        adaptergrid.removeLoadingFooter();
                    }
                    isLoading = false;
                    if (fetchTotalPosts(response) == -1) {
                        displayErrorView();
                        isLastPage = true;
                    } else {
                        List<StatusReadNew> results = new ArrayList<>();
                        if (lines == 1) {
                            results = fetchResultsSingleLine(response);
                        } else if (lines == 2) {
                            results = fetchResultsDoubleLine(response);
                        }

                        if (lines == 1) {
                            adapter.addAll(results);
                        } else if (lines == 2) {
                            adaptergrid.addAll(results);
                        }

                        TOTAL_PAGES = fetchTotalPages(response);
                        if (currentPage <= TOTAL_PAGES) {
                            if (lines == 1) {
                                adapter.addLoadingFooter();
                            } else if (lines == 2) {
                                adaptergrid.addLoadingFooter();
                            }

                        } else {
                            isLastPage = true;
                        }
                    }
                }

                @Override
                public void onFailure(Call<AllMainStatus> call, Throwable t) {
                    t.printStackTrace();
                    if (lines == 1) {
                        adapter.showRetry(true, fetchErrorMessage(t));
                    } else if (lines == 2) {
                        adaptergrid.showRetry(true, fetchErrorMessage(t));
                    }
                    currentPage = currentPage - 1;
                    isLoading = false;
                }
            });
        }


    }

    /**
     * Inserts ad placeholders into the list returned by getResults and returns that same list. The
     * body is non-null here, since callers run it only after fetchTotalPosts has ruled out a null
     * body.
     */
    private List<StatusReadNew> fetchResultsDoubleLine(Response<AllMainStatus> response) {
        AllMainStatus topRatedMovies = response.body();
        List<StatusReadNew> results = topRatedMovies.getResults();
        // Insert native ad placeholders (view type 4), alternating the gap between them
        int adtype = 0;
        int position = 0;
        // The bound re-reads the size, so inserted ads count toward it. With 40 posts: ads go in
        // at 14 and 29 (size 42), then the next index, 46, exceeds 42 and the loop ends. The first
        // 14 posts fill seven grid rows before the first ad.
        for (int i = 0; i <= results.size(); i = i + position + 14) {
            if (i != 0) {
                results.add(i, new StatusReadNew(4));

                // adtype flips on each insert while position grows by 1, then 2, in turn, so
                // successive insert indexes are 14, 29, 46, 64, 84.
                if (adtype == 0) {
                    adtype = 1;
                    position += 1;
                } else {
                    adtype = 0;
                    position += 2;
                }


            }
        }
        return results;
    }

    private List<StatusReadNew> fetchResultsSingleLine(Response<AllMainStatus> response) {
        AllMainStatus topRatedMovies = response.body();
        List<StatusReadNew> results = topRatedMovies.getResults();
        // Insert a native ad placeholder (view type 4) every 9 positions
        for (int i = 0; i <= results.size(); i += 9) {
            if (i != 0) {
                results.add(i, new StatusReadNew(4));
            }


        }
        return results;
    }

    /**
     * Reads total_pages without a null check; it is only called after fetchTotalPosts has ruled
     * out a null body.
     */
    private int fetchTotalPages(Response<AllMainStatus> response) {
        AllMainStatus topRatedMovies = response.body();
        return topRatedMovies.getTotal_pages();
    }

    /**
     * Serves as the validity check for every response: -1 marks a missing body, which Retrofit
     * gives for non-2xx responses. A body whose total_posts is itself -1 is handled the same way.
     */
    private int fetchTotalPosts(Response<AllMainStatus> response) {
        AllMainStatus topRatedMovies = response.body();
        if (topRatedMovies == null) {
            return -1;
        }
        return topRatedMovies.getTotal_posts();
    }

    /**
     * Acts only while the error layout is hidden, so repeated failures neither restart the shake
     * nor rewrite the text. It hides the progress bar that hideErrorView may have shown.
     */
    private void showErrorView(Throwable throwable) {
        if (errorLayout.getVisibility() == View.GONE) {
            errorLayout.setVisibility(View.VISIBLE);
            AnimateError();
            progressBar.setVisibility(View.GONE);
            txtError.setText(fetchErrorMessage(throwable));
        }
    }

    /**
     * Returns the same fixed message whatever throwable is given.
     */
    private String fetchErrorMessage(Throwable throwable) {
        String errorMsg;
        errorMsg = "Sorry! Couldn\\'t fetch Posts. \\n Might be internet is not available. or \\n Server Not Responding!! Please try after some time.";
        return errorMsg;
    }

    /**
     * Same as showErrorView for responses without a body; a new Throwable is built only because
     * fetchErrorMessage takes one, and it is ignored there.
     */
    private void displayErrorView() {
        if (errorLayout.getVisibility() == View.GONE) {
            errorLayout.setVisibility(View.VISIBLE);
            AnimateError();
            progressBar.setVisibility(View.GONE);
            Throwable throwable = new Throwable();
            txtError.setText(fetchErrorMessage(throwable));
        }
    }

    /**
     * Swaps back to the progress bar only when the error layout is showing; otherwise the progress
     * bar keeps its current visibility.
     */
    private void hideErrorView() {
        if (errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private boolean isNetworkConnected() {


        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(getContext().CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        return activeNetwork != null;
    }

    /**
     * Reloads currentPage without advancing it. A failed next page has already stepped
     * currentPage back to the last page loaded, so this would ask for that page again.
     */
    public void retryPageLoad() {
        loadNextPage();
    }
}

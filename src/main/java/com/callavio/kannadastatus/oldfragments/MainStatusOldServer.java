/*
 * Shows a paged feed of status posts from a Retrofit service in one of three layouts: a vertical
 * list, a two-column grid or a three-column grid, chosen by the static lines value. After the view
 * exists, a caller runs setSingleline, setDoubleline or setThreeline. Each one resets the paging
 * state, installs a new adapter and scroll listener, and loads page one. When online, a cached
 * first page and a network first page are requested together, and two flags decide which one stays
 * on screen. Later pages arrive through loadNextPage from the scroll listener; each page is padded
 * with ad entries and followed by a loading footer while more pages remain. Every callback picks
 * its adapter by lines, so lines must match the layout that was set last.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.api.MovieServiceOld;
import com.callavio.kannadastatus.api.RetrofitManager;
import com.callavio.kannadastatus.models.AllMainStatusOld;
import com.callavio.kannadastatus.oldadapters.OldAdapter;
import com.callavio.kannadastatus.oldadapters.OldGridAdapter;
import com.callavio.kannadastatus.pojo.StatusRead;
import com.callavio.kannadastatus.utils.PaginationScrollListener;
import com.callavio.kannadastatus.utils.UserStatus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Paging state (currentPage, TOTAL_PAGES, isLoading, isLastPage) is shared between the scroll
 * listeners, which read it, and the Retrofit callbacks, which update it after each response.
 */
public class MainStatusOldServer extends Fragment  {

    private RelativeLayout mainview;
    private static final String TAG = "Image Fragment";
    private MovieServiceOld movieService;
    /**
     * Built from getCachedRetrofit. It serves every request while offline, and while online it
     * serves the early first page that the network page later replaces.
     */
    private MovieServiceOld cachedmovieservice;
    /**
     * Static, so its value is shared by every instance of this fragment. 1 selects the list
     * adapter, 2 the two-column grid and 3 the three-column grid, and each callback reads it again
     * when it runs.
     */
    public static int lines = 1;
    /**
     * View-type constants. This class uses only NATIVEAD, which it passes to StatusRead to create
     * the ad entries inserted into each page.
     */
    public final int ITEM = 0;
    public final int LOADING = 1;
    public final int ITEMIMAGE = 2;
    public final int ITEMVIDEO = 3;
    public final int NATIVEAD = 4;
    RecyclerView rv;
    ProgressBar progressBar;
    Button btnRetry;
    TextView txtError;

    OldAdapter adapter;
    OldGridAdapter adaptergrid;
    OldGridAdapter adaptergridthree;
    LinearLayoutManager linearLayoutManager;
    GridLayoutManager gridLayoutManager;

    private int PAGE_START = 1;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Set when a network first page has been shown, so that a cached response arriving later is
     * ignored.
     */
    private boolean networkFirstPageShown = false;
    /**
     * Set when a cached first page has been shown, so that the network response knows to swap in
     * an empty adapter before adding its items.
     */
    private boolean cachedFirstPageShown = false;

    /**
     * Stays at 1000 until the first response replaces it with the server's page count; the scroll
     * listener reads it through getTotalPageCount.
     */
    private int TOTAL_PAGES = 1000;
    /**
     * Raised before each next-page request is built, and lowered again when that request fails.
     */
    public int currentPage = 1;
    LinearLayout errorLayout;

    private RetrofitManager retrofitManager;
    private LinearLayout mSignInButtonGoogle;
    /**
     * 0 asks for the main feed; any other value is passed as the category argument to
     * getCatStatus.
     */
    int cat;
    View homeView;

    @Override public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        homeView = inflater.inflate(R.layout.fragment_home_image, container, false);
        Bundle bundle = this.getArguments();
        // Defaults to 0 when the arguments have no "cat" entry, which selects the main feed.
        cat = bundle.getInt("cat", 0);
        // Two services are built, one from the plain Retrofit instance and one from the cached
        // one. The load methods choose between them by connectivity and by which first page is
        // wanted.
        movieService = new RetrofitManager(getContext())
                .getRetrofit()
                .create(MovieServiceOld.class);
        cachedmovieservice = new RetrofitManager(getContext())
                .getCachedRetrofit()
                .create(MovieServiceOld.class);
        mainview = (RelativeLayout) homeView.findViewById(R.id.mainview);
        rv = (RecyclerView) homeView.findViewById(R.id.main_recycler);
        progressBar = (ProgressBar) homeView.findViewById(R.id.main_progress);
        errorLayout = (LinearLayout) homeView.findViewById(R.id.error_layout);
        btnRetry = (Button) homeView.findViewById(R.id.error_btn_retry);
        txtError = (TextView) homeView.findViewById(R.id.error_txt_cause);

        // Retry clears isLastPage and requests page one again. currentPage and the current adapter
        // are left as they are.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLastPage = false;
                loadFirstPage();
            }
        });
        return homeView;
    }

    /**
     * Calls loadNextPage for whatever page currentPage holds now, without changing it first.
     */
    public void retryPageLoad() {
        loadNextPage();
    }

    /**
     * Switches to a two-column grid. It resets the paging counters, creates a new grid adapter and
     * listener, then starts the first-page load.
     */
    public void setDoubleline(boolean isConnected) {
        PAGE_START = 1;
        isLoading = false;
        isLastPage = false;

        TOTAL_PAGES = 1000;
        currentPage = 1;
        adaptergrid = new OldGridAdapter(getContext(), true, movieService, lines);
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // Types 1 and 4 (the values of LOADING and NATIVEAD here) span both columns, so footers
        // and ads take a full row. Types 0, 2 and 3 take one cell, and any other type gets -1.
        gridLayoutManager.setSpanSizeLookup((new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                int i2 = MainStatusOldServer.this.adaptergrid.getItemViewType(i);
                if (i2 != 0) {
                    if (!(i2 == 1 || i2 == 4)) {
                        if (i2 == 2 || i2 == 3) {
                            return 1;
                        }

                        return -1;
                    }
                    return 2;
                }
                return 1;
            }
        }));
        rv.setLayoutManager(gridLayoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adaptergrid);
        // The listener compares its layout manager's position with the paging flags and calls
        // loadMoreItems when the end nears and no load is running.
        rv.addOnScrollListener(new PaginationScrollListener(gridLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading is set before the request goes out so the listener does not fire again
                // until a callback clears it.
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
        // When online, the cached page is requested first and the network page second. The
        // network page replaces the cached one when it arrives.
        if (isConnected) {
            loadFirstCachedPage();
            loadFirstPage();
        } else {
            loadFirstPage();
        }
    }

    /**
     * Switches to a single-column vertical list that uses OldAdapter. The reset and load order are
     * the same as for the grids.
     */
    public void setSingleline(boolean isConnected) {
        PAGE_START = 1;
        isLoading = false;
        isLastPage = false;

        TOTAL_PAGES = 1000;
        currentPage = 1;
        adapter = new OldAdapter(getContext(), true, movieService);
        linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adapter);
        rv.addOnScrollListener(new com.callavio.kannadastatus.utils.PaginationScrollListener(linearLayoutManager) {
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

        // Same cached-then-network order as the two-column layout, so the cached page can appear
        // first and be replaced.
        if (isConnected) {
            loadFirstCachedPage();
            loadFirstPage();
        } else {
            loadFirstPage();
        }

    }

    /**
     * Three-column grid, set up like the two-column one except for the column count and the
     * full-row span of 3.
     */
    public void setThreeline(boolean isConnected) {
        PAGE_START = 1;
        isLoading = false;
        isLastPage = false;

        TOTAL_PAGES = 1000;
        currentPage = 1;
        adaptergridthree = new OldGridAdapter(getContext(), true, movieService, lines);
        gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup((new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Example: a footer (type 1) or an ad (type 4) returns 3 and fills the row, while
                // a type 2 item returns 1 and takes one of the three cells.
                int i2 = MainStatusOldServer.this.adaptergridthree.getItemViewType(i);
                if (i2 != 0) {
                    if (!(i2 == 1 || i2 == 4)) {
                        if (i2 == 2 || i2 == 3) {
                            return 1;
                        }

                        return -1;
                    }
                    return 3;
                }
                return 1;
            }
        }));
        rv.setLayoutManager(gridLayoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adaptergridthree);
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
        // Same order as the other layouts: the cached page is requested first, then the network
        // page.
        if (isConnected) {
            loadFirstCachedPage();
            loadFirstPage();
        } else {
            loadFirstPage();
        }

    }

    /**
     * Builds the request for whatever currentPage holds when it is called, so callers must change
     * currentPage before calling it. The key comes from UserStatus on every call.
     */
    private Call<AllMainStatusOld> callTopRatedMoviesApi() {
        if (cat == 0) {
            return movieService.getMainStatus(
                    currentPage,
                    UserStatus.getKey(getContext())
            );
        } else {
            return movieService.getCatStatus(
                    currentPage,
                    1,
                    cat,
                    UserStatus.getKey(getContext())
            );
        }

    }
    /**
     * Same request shape as callTopRatedMoviesApi, but built on the cached Retrofit service.
     */
    private Call<AllMainStatusOld> callTopRatedMoviesApiCached() {
        if (cat == 0) {
            return cachedmovieservice.getMainStatus(
                    currentPage,
                    UserStatus.getKey(getContext())
            );
        } else {
            return cachedmovieservice.getCatStatus(
                    currentPage,
                    1,
                    cat,
                    UserStatus.getKey(getContext())
            );
        }

    }

    /**
     * Returns the same fixed text whatever the throwable is.
     */
    private String fetchErrorMessage(Throwable throwable) {
        return "Sorry! Couldn\\'t fetch Posts. \\n Might be internet is not available. or \\n Server Not Responding!! Please try after some time.";
    }

    // Helpers -------------------------------------------------------------------------------------

    private void resetFirstPageAdapter() {
        // Replaces the adapter for the current lines value with an empty one, which drops the
        // items already shown from the cached response. If lines is not 1, 2 or 3, nothing is
        // replaced.
        if (lines == 1) {
            adapter = new OldAdapter(getContext(), true, movieService);
            rv.setAdapter(adapter);
        } else if (lines == 2) {
            adaptergrid = new OldGridAdapter(getContext(), true, movieService, lines);
            rv.setAdapter(adaptergrid);
        } else if (lines == 3) {
            adaptergridthree = new OldGridAdapter(getContext(), true, movieService, lines);
            rv.setAdapter(adaptergridthree);
        }
    }


    /**
     * Only checks whether an active network is reported, not whether the server can be reached.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null;
    }

    private void showErrorView(Throwable throwable) {

        // Acts only while the error view is hidden, so a second error does not overwrite the text
        // already on screen.
        if (errorLayout.getVisibility() == View.GONE) {
            errorLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            txtError.setText(fetchErrorMessage(throwable));
        }
    }

    private void displayErrorView() {
        if (errorLayout.getVisibility() == View.GONE) {
            errorLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            // Passes a fresh Throwable only to fill the parameter; the message does not depend on
            // it.
            txtError.setText(fetchErrorMessage(new Throwable()));
        }
    }

    private void hideErrorView() {
        // Shows the progress bar again only when it is hiding the error view. If no error was
        // showing, the progress bar keeps its current state.
        if (errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns -1 when the response has no body. Every caller treats -1 as a failed page: it shows
     * the error view and sets isLastPage to stop paging.
     */
    private int fetchTotalPosts(Response<AllMainStatusOld> response) {
        AllMainStatusOld result = response.body();
        if (result == null) {
            return -1;
        } else {
            return result.getTotal_posts();
        }

    }

    /**
     * The returned count replaces TOTAL_PAGES and decides whether a loading footer follows the
     * page.
     */
    private int fetchTotalPages(Response<AllMainStatusOld> response) {
        AllMainStatusOld result = response.body();

        return result.getTotal_pages();
    }

    private List<StatusRead> fetchResults(Response<AllMainStatusOld> response) {
        AllMainStatusOld results = response.body();
        List<StatusRead> results1 = results.getResults();
        return results1;
    }

    /**
     * Used for the two-column grid. Ad entries are added into the list that getResults returned,
     * at positions that grow further apart.
     */
    private List<StatusRead> fetchResultsDoubleLine(Response<AllMainStatusOld> response) {
        AllMainStatusOld topRatedMovies = response.body();

        List<StatusRead> results = topRatedMovies.getResults();
        boolean ss = false;
        int count = 0;

        // Inserts an ad item at growing intervals
        for (int i = 0; i <= results.size(); i += 14 + count) {
            if (i != 0) {
                results.add(i, new StatusRead(NATIVEAD));
                if (ss) {
                    count = count + 2;
                    ss = false;
                } else {
                    count = count + 1;
                    ss = true;
                }

            }
        }

        return results;
    }

    /**
     * Used for the three-column grid. Works like the two-column version but starts at 21, so ads
     * land at 21, 43, 67 and 92 while those indices stay within the growing size.
     */
    private List<StatusRead> fetchResultsThreeLine(Response<AllMainStatusOld> response) {
        AllMainStatusOld topRatedMovies = response.body();

        List<StatusRead> results = topRatedMovies.getResults();
        boolean ss = false;
        int count = 0;

        for (int i = 0; i <= results.size(); i += 21 + count) {
            if (i != 0) {
                results.add(i, new StatusRead(NATIVEAD));
                if (ss) {
                    count = count + 2;
                    ss = false;
                } else {
                    count = count + 1;
                    ss = true;
                }

            }
        }

        return results;
    }

    /**
     * Used for the list layout. With 20 items, ads go in at indices 9 and 18, leaving 9 posts
     * before the first ad and 8 between later ones; an empty list gets no ad because index 0 is
     * skipped.
     */
    private List<StatusRead> fetchResultsSingleLine(Response<AllMainStatusOld> response) {
        AllMainStatusOld topRatedMovies = response.body();

        List<StatusRead> results = topRatedMovies.getResults();
        // The comparison uses <=, so when the size equals the index the ad is appended at the end.
        // For example, 9 items get an ad at index 9.
        for (int i = 0; i <= results.size(); i += 9) {
            if (i != 0) {
                results.add(i, new StatusRead(NATIVEAD));
            }
        }

        return results;
    }

    /**
     * Loads page one from the network when online, or from the cached service when offline. Only
     * the online path takes part in the race with loadFirstCachedPage.
     */
    private void loadFirstPage() {
        hideErrorView();

        if (isNetworkConnected()) {
            callTopRatedMoviesApi().enqueue(new Callback<AllMainStatusOld>() {
                @Override
                public void onResponse(Call<AllMainStatusOld> call,
                                       Response<AllMainStatusOld> response) {
                    Log.e(TAG, "loadFirstPage Image: " + currentPage);
                    hideErrorView();

                    // An empty body shows the error view and marks the last page, so the scroll
                    // listener asks for no further pages.
                    if (fetchTotalPosts(response) == -1) {
                        displayErrorView();
                        isLastPage = true;

                    } else {
                        // Set before the cached flag is checked, so a cached response that arrives
                        // later returns at once and does not add its items.
                        networkFirstPageShown = true;
                        // The cached page got here first: its adapter is replaced with an empty
                        // one so the network items are not added after the cached copies.
                        if (cachedFirstPageShown) {
                            cachedFirstPageShown = false;
                            resetFirstPageAdapter();
                        }
                        List<StatusRead> results = new ArrayList<>();
                        if (lines == 1) {
                            results = fetchResultsSingleLine(response);
                        } else if (lines == 2) {
                            results = fetchResultsDoubleLine(response);
                        } else {
                            results = fetchResultsThreeLine(response);
                        }
                        progressBar.setVisibility(View.GONE);
                        if (lines == 1) {
                            adapter.addAll(results);
                        } else if (lines == 2) {
                            adaptergrid.addAll(results);
                        } else if (lines == 3) {
                            adaptergridthree.addAll(results);
                        }
                        // The server's count replaces the starting value of 1000.
                        TOTAL_PAGES = fetchTotalPages(response);

                        // A footer follows the page while currentPage is at most TOTAL_PAGES. Once
                        // currentPage passes TOTAL_PAGES, isLastPage is set and the listener stops
                        // loading.
                        if (currentPage <= TOTAL_PAGES) {
                            if (lines == 1) {
                                adapter.addLoadingFooter();
                            } else if (lines == 2) {
                                adaptergrid.addLoadingFooter();
                            } else if (lines == 3) {
                                adaptergridthree.addLoadingFooter();
                            }
                        } else {
                            isLastPage = true;
                        }
                    }
                }

                @Override
                public void onFailure(Call<AllMainStatusOld> call, Throwable t) {
                    t.printStackTrace();
                    showErrorView(t);
                }
            });
        } else {
            // Offline path. It uses the cached service and leaves both first-page flags unchanged.
            callTopRatedMoviesApiCached().enqueue(new Callback<AllMainStatusOld>() {
                @Override
                public void onResponse(Call<AllMainStatusOld> call,
                                       Response<AllMainStatusOld> response) {
                    hideErrorView();

                    if (fetchTotalPosts(response) == -1) {
                        displayErrorView();
                        isLastPage = true;
                    } else {
                        List<StatusRead> results = new ArrayList<>();
                        if (lines == 1) {
                            results = fetchResultsSingleLine(response);
                        } else if (lines == 2) {
                            results = fetchResultsDoubleLine(response);
                        } else {
                            results = fetchResultsThreeLine(response);
                        }
                        progressBar.setVisibility(View.GONE);
                        if (lines == 1) {
                            adapter.addAll(results);
                        } else if (lines == 2) {
                            adaptergrid.addAll(results);
                        } else if (lines == 3) {
                            adaptergridthree.addAll(results);
                        }
                        TOTAL_PAGES = fetchTotalPages(response);

                        if (currentPage <= TOTAL_PAGES) {
                            if (lines == 1) {
                                adapter.addLoadingFooter();
                            } else if (lines == 2) {
                                adaptergrid.addLoadingFooter();
                            } else if (lines == 3) {
                                adaptergridthree.addLoadingFooter();
                            }
                        } else {
                            isLastPage = true;
                        }
                    }
                }

                @Override
                public void onFailure(Call<AllMainStatusOld> call, Throwable t) {
                    t.printStackTrace();
                    showErrorView(t);
                }
            });
        }

    }

    /**
     * Requests the cached first page while loadFirstPage requests the network copy. The two flags
     * decide which one stays on screen.
     */
    private void loadFirstCachedPage() {
        Log.e(TAG, "loadFirstCachedPage: " + currentPage);
        // Both flags are cleared so that state left from an earlier layout switch cannot affect
        // this race.
        networkFirstPageShown = false;
        cachedFirstPageShown = false;
        hideErrorView();

            callTopRatedMoviesApiCached().enqueue(new Callback<AllMainStatusOld>() {
                @Override
                public void onResponse(Call<AllMainStatusOld> call,
                                       Response<AllMainStatusOld> response) {
                    // The network page is already shown, so this cached copy is dropped.
                    if (networkFirstPageShown) {
                        return;
                    }
                    // Set before the body is checked, so even an empty cached response makes the
                    // network callback reset the adapter.
                    cachedFirstPageShown = true;
                    hideErrorView();

                    if (fetchTotalPosts(response) == -1) {
                        displayErrorView();
                        isLastPage = true;
                    } else {
                        List<StatusRead> results = new ArrayList<>();
                        if (lines == 1) {
                            results = fetchResultsSingleLine(response);
                        } else if (lines == 2) {
                            results = fetchResultsDoubleLine(response);
                        } else {
                            results = fetchResultsThreeLine(response);
                        }
                        progressBar.setVisibility(View.GONE);
                        if (lines == 1) {
                            adapter.addAll(results);
                        } else if (lines == 2) {
                            adaptergrid.addAll(results);
                        } else if (lines == 3) {
                            adaptergridthree.addAll(results);
                        }
                        TOTAL_PAGES = fetchTotalPages(response);

                        if (currentPage <= TOTAL_PAGES) {
                            if (lines == 1) {
                                adapter.addLoadingFooter();
                            } else if (lines == 2) {
                                adaptergrid.addLoadingFooter();
                            } else if (lines == 3) {
                                adaptergridthree.addLoadingFooter();
                            }
                        } else {
                            isLastPage = true;
                        }
                    }
                }

                @Override
                public void onFailure(Call<AllMainStatusOld> call, Throwable t) {
                    t.printStackTrace();
                    showErrorView(t);
                }
            });

    }

    /**
     * Fetches the page that loadMoreItems just moved currentPage to, appends it to the current
     * adapter, and clears isLoading so scrolling can ask again.
     */
    private void loadNextPage() {

        if (isNetworkConnected()) {
            callTopRatedMoviesApi().enqueue(new Callback<AllMainStatusOld>() {
                @Override
                public void onResponse(Call<AllMainStatusOld> call,
                                       Response<AllMainStatusOld> response) {
                    // The footer is removed before new items are added so the page follows the
                    // last real item. A new footer is added after the page if more pages remain.
                    if (lines == 1) {
                        adapter.removeLoadingFooter();
                    } else if (lines == 2) {
                        adaptergrid.removeLoadingFooter();
                    } else if (lines == 3) {
                        adaptergridthree.removeLoadingFooter();
                    }
                    // Cleared before the body is checked, so an empty response also lets the
                    // listener fire again, unless isLastPage is then set.
                    isLoading = false;
                    if (fetchTotalPosts(response) == -1) {
                        displayErrorView();
                        isLastPage = true;
                    } else {
                        List<StatusRead> results = new ArrayList<>();
                        if (lines == 1) {
                            results = fetchResultsSingleLine(response);
                        } else if (lines == 2) {
                            results = fetchResultsDoubleLine(response);
                        } else {
                            results = fetchResultsThreeLine(response);
                        }
                        if (lines == 1) {
                            adapter.addAll(results);
                        } else if (lines == 2) {
                            adaptergrid.addAll(results);
                        } else if (lines == 3) {
                            adaptergridthree.addAll(results);
                        }
                        // Each page refreshes the total, so a count that changes on the server can
                        // end or extend paging.
                        TOTAL_PAGES = fetchTotalPages(response);


                        if (currentPage <= TOTAL_PAGES) {
                            if (lines == 1) {
                                adapter.addLoadingFooter();
                            } else if (lines == 2) {
                                adaptergrid.addLoadingFooter();
                            } else if (lines == 3) {
                                adaptergridthree.addLoadingFooter();
                            }
                        } else {
                            isLastPage = true;
                        }
                    }

                }

                // On failure currentPage is stepped back and isLoading cleared, so the next scroll
                // asks for the same page again.
                @Override
                public void onFailure(Call<AllMainStatusOld> call, Throwable t) {
                    t.printStackTrace();
                    if (lines == 1) {
                        adapter.showRetry(true, fetchErrorMessage(t));
                    } else if (lines == 2) {
                        adaptergrid.showRetry(true, fetchErrorMessage(t));
                    } else if (lines == 3) {
                        adaptergridthree.showRetry(true, fetchErrorMessage(t));
                    }
                    currentPage = currentPage - 1;
                    isLoading = false;
                }
            });
        } else {
            // Offline path. The cached service is used for later pages too, and the same append
            // and footer steps follow.
            callTopRatedMoviesApiCached().enqueue(new Callback<AllMainStatusOld>() {
                @Override
                public void onResponse(Call<AllMainStatusOld> call,
                                       Response<AllMainStatusOld> response) {
                    Log.e(TAG, "CCCCCCCCCCCCCCC: " + currentPage);
                    if (lines == 1) {
                        adapter.removeLoadingFooter();
                    } else if (lines == 2) {
                        adaptergrid.removeLoadingFooter();
                    } else if (lines == 3) {
                        adaptergridthree.removeLoadingFooter();
                    }
                    isLoading = false;

                    if (fetchTotalPosts(response) == -1) {
                        displayErrorView();
                        isLastPage = true;
                    } else {
                        List<StatusRead> results = new ArrayList<>();
                        if (lines == 1) {
                            results = fetchResultsSingleLine(response);
                        } else if (lines == 2) {
                            results = fetchResultsDoubleLine(response);
                        } else {
                            results = fetchResultsThreeLine(response);
                        }
                        if (lines == 1) {
                            adapter.addAll(results);
                        } else if (lines == 2) {
                            adaptergrid.addAll(results);
                        } else if (lines == 3) {
                            adaptergridthree.addAll(results);
                        }
                        TOTAL_PAGES = fetchTotalPages(response);


                        if (currentPage <= TOTAL_PAGES) {
                            if (lines == 1) {
                                adapter.addLoadingFooter();
                            } else if (lines == 2) {
                                adaptergrid.addLoadingFooter();
                            } else if (lines == 3) {
                                adaptergridthree.addLoadingFooter();
                            }
                        } else {
                            isLastPage = true;
                        }
                    }

                }

                @Override
                public void onFailure(Call<AllMainStatusOld> call, Throwable t) {
                    t.printStackTrace();
                    // The adapter shows its retry row with the fixed message. Below, currentPage
                    // is stepped back and isLoading cleared, just as in the online branch.
                    if (lines == 1) {
                        adapter.showRetry(true, fetchErrorMessage(t));
                    } else if (lines == 2) {
                        adaptergrid.showRetry(true, fetchErrorMessage(t));
                    } else if (lines == 3) {
                        adaptergridthree.showRetry(true, fetchErrorMessage(t));
                    }
                    currentPage = currentPage - 1;
                    isLoading = false;
                }
            });
        }

    }


}

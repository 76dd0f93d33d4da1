/*
 * Shows a paged feed of StatusRead items in a RecyclerView, as a one-column list or a two- or
 * three-column grid depending on the line count from UserStatus. onCreateView reads the cat and
 * all arguments and builds two MovieServiceOld instances, one from getRetrofit and one from
 * getCachedRetrofit. It then calls one of the setXline methods, which installs a fresh adapter,
 * layout manager and pagination scroll listener and starts the first-page load. Each page response
 * passes through a fetchResults method that inserts native-ad placeholders, is appended to the
 * adapter matching lines, and is followed by a loading footer while more pages remain.
 * currentPage, TOTAL_PAGES, isLoading, isLastPage and firstPageShown are shared by all callbacks
 * and the scroll listener, and every branch picks its adapter by the static lines value.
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

public class MainImageOldServer extends Fragment {

    /**
     * View-type codes compared against getItemViewType in the grid span lookups; NATIVEAD is also
     * the type given to the ad placeholder StatusRead objects inserted into each page, so these
     * values must agree with the ones the adapters report.
     */
    public final int ITEM = 0;
    public final int LOADING = 1;
    public final int ITEMIMAGE = 2;
    public final int ITEMVIDEO = 3;
    public final int NATIVEAD = 4;

    private static final String TAG = "Image Fragment";
    /**
     * PAGE_START and TOTAL_PAGES are reset to 1 and 10 by each setXline call; TOTAL_PAGES is then
     * overwritten with total_pages from every response that has a body.
     */
    private int PAGE_START = 1;
    /**
     * isLoading and isLastPage are read by the scroll listener through its isLoading() and
     * isLastPage() overrides; isLoading is set when the listener asks for more and cleared in both
     * loadNextPage callbacks.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Cleared at the start of each loadFirstPage and set once a first-page response with a body
     * has been shown; the cached first-page callback returns early while it is true.
     */
    private boolean firstPageShown = false;
    private int TOTAL_PAGES = 10;
    /**
     * Page number sent with every request, including the first-page calls, so it must be 1 when a
     * first page is loaded; each setXline sets it, but loadFirstPage itself does not reset it.
     */
    public int currentPage = PAGE_START;

    /**
     * movieService comes from getRetrofit and cachedmovieservice from getCachedRetrofit; the
     * adapters are always handed movieService.
     */
    private MovieServiceOld movieService,cachedmovieservice;
    private RetrofitManager retrofitManager;
    /**
     * Only the adapter matching lines is used, and each one may be replaced by a new instance when
     * a first page arrives, so a reference kept from earlier can point at an adapter no longer
     * attached to rv.
     */
    OldAdapter adapter;
    OldGridAdapter adaptergrid,adaptergridthree;
    RecyclerView rv;
    LinearLayoutManager linearLayoutManager;
    GridLayoutManager gridLayoutManager;
    View homeView;
    ProgressBar progressBar;
    LinearLayout errorLayout;
    private RelativeLayout mainview;
    Button btnRetry;
    TextView txtError;
    /**
     * Read from the fragment arguments with a default of 0; together they pick one of four service
     * calls.
     */
    int cat,all;
    /**
     * Static, so one value is shared by every instance of this fragment; onCreateView sets it from
     * UserStatus.getLine, and all loading callbacks branch on it.
     */
    public static int lines =1;
    private LinearLayout mSignInButtonGoogle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);


        this.getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        homeView = inflater.inflate(R.layout.fragment_home_image, container, false);
        // getArguments must be non-null here; a fragment created without arguments fails on the
        // getInt calls.
        Bundle b=this.getArguments();
        cat=b.getInt("cat",0);
        all=b.getInt("all",0);

        // Two RetrofitManager instances are built, one per Retrofit; the cached service serves
        // requests when there is no active network and the extra first-page request made on reset.
        movieService = new RetrofitManager(getContext()).getRetrofit().create(MovieServiceOld.class);
        cachedmovieservice = new RetrofitManager(getContext()).getCachedRetrofit().create(MovieServiceOld.class);
        mainview =  homeView.findViewById (R.id.mainview);
        rv = (RecyclerView) homeView.findViewById(R.id.main_recycler);
        progressBar = (ProgressBar) homeView.findViewById(R.id.main_progress);
        errorLayout = (LinearLayout) homeView.findViewById(R.id.error_layout);
        btnRetry = (Button) homeView.findViewById(R.id.error_btn_retry);
        txtError = (TextView) homeView.findViewById(R.id.error_txt_cause);

        // lines is assigned before each setXline call because the layout methods and the response
        // callbacks read it to choose an adapter. A value other than 1, 2 or 3 leaves the
        // RecyclerView with no layout manager or adapter and starts no load.
        if (UserStatus.getLine(getContext()) == 1) {
            lines = 1;
            setSingleline(true);
        } else if(UserStatus.getLine(getContext()) == 2){
            lines = 2;
            setDoubleline(true);
        } else if(UserStatus.getLine(getContext()) == 3){
            lines = 3;
            setThreeline(true);
        }

        // Retry reloads only the first page, reusing the current layout, adapter choice and
        // currentPage as they stand.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFirstPage();
            }
        });

        return homeView;
    }


    /**
     * Two-column grid: resets the paging state, builds adaptergrid, sizes cells through the span
     * lookup, attaches a scroll listener and starts loading.
     */
    public void setDoubleline(boolean reset){
        PAGE_START = 1;
        isLoading = false;
        isLastPage = false;
        TOTAL_PAGES = 10;
        currentPage = 1;
        adaptergrid = new OldGridAdapter(getContext(),true,movieService,lines);
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // Items take one of the two columns, while LOADING and NATIVEAD rows take both, so an ad
        // fills its own row. Example: with an ad at position 14, positions 0 to 13 fill seven full
        // rows and the ad spans row eight.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (adaptergrid.getItemViewType(position)) {
                    case ITEM:
                        return 1;
                    case ITEMVIDEO:
                        return 1;
                    case ITEMIMAGE:
                        return 1;
                    case LOADING:
                        return 2;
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
        // loadMoreItems sets isLoading before advancing currentPage and calling loadNextPage, so
        // isLoading() reports true while that request is in flight. The other overrides return the
        // live fields, so values changed by the callbacks are what the listener sees.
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

        // With reset, the cached copy is requested first and the network copy second. On each
        // response, loadFirstPage builds a new adapter, so its results replace whatever the cached
        // call already added. A cached response that arrives later is ignored.
        if (reset) {
            loadFirstCachedPage();
            loadFirstPage();
        }
        else loadFirstPage();
    }


    /**
     * One-column vertical list with OldAdapter; unlike the grid layouts it needs no span lookup.
     * Paging state and the load order on reset match setDoubleline.
     */
    public void setSingleline(boolean reset){
        PAGE_START = 1;
        isLoading = false;
        isLastPage = false;
        TOTAL_PAGES = 10;
        currentPage = 1;
        adapter = new OldAdapter(getContext(),true,movieService);
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adapter);
        // Same paging hooks as in setDoubleline, bound to linearLayoutManager.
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

        if (reset) {
            loadFirstCachedPage();
            loadFirstPage();
        }
        else loadFirstPage();
    }

    /**
     * Three-column grid that uses the separate adaptergridthree field; it passes lines to
     * OldGridAdapter, and onCreateView sets lines to 3 before calling here.
     */
    public void setThreeline(boolean reset){
        PAGE_START = 1;
        isLoading = false;
        isLastPage = false;
        TOTAL_PAGES = 10;
        currentPage = 1;
        adaptergridthree = new OldGridAdapter(getContext(),true,movieService,lines);
        gridLayoutManager = new GridLayoutManager(getContext(), 3);
        // LOADING and NATIVEAD rows span all three columns. Example: an ad at position 21 comes
        // after seven full rows of three items.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (adaptergridthree.getItemViewType(position)) {
                    case ITEM:
                        return 1;
                    case ITEMVIDEO:
                        return 1;
                    case ITEMIMAGE:
                        return 1;
                    case LOADING:
                        return 3;
                    case NATIVEAD:
                        return 3;
                    default:
                        return -1;
                }
            }
        });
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

        // Same cached-then-network order as in setDoubleline when reset is true.
        if (reset) {
            loadFirstCachedPage();
            loadFirstPage();
        }
        else loadFirstPage();
    }

    /**
     * Chooses the request from cat and all. With cat 0 no category id is sent. all equal to 1
     * picks the getOldAll variants, and any other value picks getMainImages or getCatStatus, the
     * latter with a fixed second argument of 2. Each call sends currentPage and the key from
     * UserStatus.
     */
    private Call<AllMainStatusOld> callTopRatedMoviesApi() {
        if(cat==0) {
            if(all == 1){
                return movieService.getOldAll(currentPage, UserStatus.getKey(getContext()));}
            else  return movieService.getMainImages(currentPage, UserStatus.getKey(getContext()));
        }
        else {
            if(all == 1) {
                return movieService.getOldAllCat(currentPage, cat, UserStatus.getKey(getContext()));
            }
            else {
                return movieService.getCatStatus(currentPage, 2, cat, UserStatus.getKey(getContext()));
            }
        }
    }

    /**
     * Mirrors callTopRatedMoviesApi on cachedmovieservice; the two must stay in step so the cached
     * and network paths ask for the same data.
     */
    private Call<AllMainStatusOld> callTopRatedMoviesApiCached() {
        if(cat==0) {
            if(all == 1){
                return cachedmovieservice.getOldAll(currentPage, UserStatus.getKey(getContext()));}
            else  return cachedmovieservice.getMainImages(currentPage, UserStatus.getKey(getContext()));
        }
        else {
            if(all == 1) {
                return cachedmovieservice.getOldAllCat(currentPage, cat, UserStatus.getKey(getContext()));
            }
            else {
                return cachedmovieservice.getCatStatus(currentPage, 2, cat, UserStatus.getKey(getContext()));
            }
        }
    }


    /**
     * Early first page from the cached service. It adds to the adapter the setXline call just
     * installed rather than building a new one, and it never sets firstPageShown, so a later
     * network response still replaces what it added.
     */
    private void loadFirstCachedPage() {

        Log.e(TAG, "loadFirstCachedPage: "+ currentPage );
        hideErrorView ();
        callTopRatedMoviesApiCached().enqueue(new Callback<AllMainStatusOld>() {
            @Override
            public void onResponse(Call<AllMainStatusOld> call, Response<AllMainStatusOld> response) {

                // firstPageShown was cleared by the loadFirstPage call made right after this
                // request, so here it is true only if the network page has already been shown.
                if (firstPageShown) return;
                hideErrorView ();
                // A null body makes fetchTotalPosts return -1; the error view is shown and
                // isLastPage() then reports true to the scroll listener.
                if(fetchTotalPosts(response)==-1){
                    displayErrorView();
                    isLastPage = true;
                }else {
                    List<StatusRead> results = new ArrayList<>();
                    if (lines == 1)
                        results = fetchResultsSingleLine(response);
                    else if (lines == 2)
                        results = fetchResultsDoubleLine(response);
                    else
                        results = fetchResultsThreeLine(response);
                    progressBar.setVisibility(View.GONE);
                    if (lines == 1)
                        adapter.addAll(results);
                    else if (lines == 2)
                        adaptergrid.addAll(results);
                    else if (lines == 3)
                        adaptergridthree.addAll(results);

                    // Example: currentPage 1 with total_pages 3 adds a footer, while total_pages 0
                    // marks the last page. When currentPage equals TOTAL_PAGES a footer is still
                    // added and isLastPage stays false.
                    TOTAL_PAGES = fetchTotalPages(response);
                    // if the current page is not the last page add a progressbar to the bottom
                    if (currentPage <= TOTAL_PAGES) {
                        if (lines == 1)
                            adapter.addLoadingFooter();
                        else if (lines == 2)
                            adaptergrid.addLoadingFooter();
                        else if (lines == 3)
                            adaptergridthree.addLoadingFooter();
                    }
                    else isLastPage = true;
                }
            }

            @Override
            public void onFailure(Call<AllMainStatusOld> call, Throwable t) {
                // A failure shows the error view with the fixed message and leaves isLastPage
                // unchanged.
                t.printStackTrace();
                showErrorView(t);
            }
        });
    }
    
    /**
     * Loads currentPage and, on a response with a body, builds a new adapter for the current lines
     * value and sets it on rv before adding results, so items an earlier cached response added are
     * dropped. With no active network the same handling runs on the cached service.
     */
    private void loadFirstPage() {

        // Cleared before the request so a cached response from loadFirstCachedPage is still
        // accepted until this request's body has been shown.
        firstPageShown = false;
        hideErrorView ();
        // Connectivity is checked once, when the method runs, to decide which service handles the
        // request.
        if(isNetworkConnected()) {
            callTopRatedMoviesApi().enqueue(new Callback<AllMainStatusOld>() {
                @Override
                public void onResponse(Call<AllMainStatusOld> call, Response<AllMainStatusOld> response) {
                    Log.e(TAG, "loadFirstPage Image: " + currentPage);

                    hideErrorView ();
                    if(fetchTotalPosts(response)==-1){
                        displayErrorView();
                        isLastPage = true;
                    }else {
                        firstPageShown = true;
                        // Cleared because an earlier null-body response may have set it, which
                        // would otherwise block further pages.
                        isLastPage = false;
                        List<StatusRead> results = new ArrayList<>();
                        // The adapter is recreated rather than cleared, with the same arguments
                        // setXline used, so rv starts from an empty item list for this page.
                        if (lines == 1) {
                            results = fetchResultsSingleLine(response);
                            adapter = new OldAdapter(getContext(), true, movieService);
                            rv.setAdapter(adapter);
                        } else if (lines == 2) {
                            results = fetchResultsDoubleLine(response);
                            adaptergrid = new OldGridAdapter(getContext(), true, movieService, lines);
                            rv.setAdapter(adaptergrid);
                        } else {
                            results = fetchResultsThreeLine(response);
                            adaptergridthree = new OldGridAdapter(getContext(), true, movieService, lines);
                            rv.setAdapter(adaptergridthree);
                        }
                        // Hides the progress bar that hideErrorView may have made visible.
                        progressBar.setVisibility(View.GONE);
                        if (lines == 1)
                            adapter.addAll(results);
                        else if (lines == 2)
                            adaptergrid.addAll(results);
                        else if (lines == 3)
                            adaptergridthree.addAll(results);

                        TOTAL_PAGES = fetchTotalPages(response);
                        // if the current page is not the last page add a progressbar to the bottom
                        if (currentPage <= TOTAL_PAGES) {
                            if (lines == 1)
                                adapter.addLoadingFooter();
                            else if (lines == 2)
                                adaptergrid.addLoadingFooter();
                            else if (lines == 3)
                                adaptergridthree.addLoadingFooter();
                        } else
                            isLastPage = true;
                    }
                }

                @Override
                public void onFailure(Call<AllMainStatusOld> call, Throwable t) {
                    t.printStackTrace();
                    showErrorView(t);
                }
            });
        }else {
            // Offline path: the same handling as the network branch but on the cached service, and
            // a failure here also shows the error view.
            callTopRatedMoviesApiCached().enqueue(new Callback<AllMainStatusOld>() {
                @Override
                public void onResponse(Call<AllMainStatusOld> call, Response<AllMainStatusOld> response) {

                    hideErrorView ();
                    if(fetchTotalPosts(response)==-1){
                        displayErrorView();
                        isLastPage = true;
                    }else {
                        firstPageShown = true;
                        isLastPage = false;
                        List<StatusRead> results = new ArrayList<>();
                        if (lines == 1) {
                            results = fetchResultsSingleLine(response);
                            adapter = new OldAdapter(getContext(), true, movieService);
                            rv.setAdapter(adapter);
                        } else if (lines == 2) {
                            results = fetchResultsDoubleLine(response);
                            adaptergrid = new OldGridAdapter(getContext(), true, movieService, lines);
                            rv.setAdapter(adaptergrid);
                        } else {
                            results = fetchResultsThreeLine(response);
                            adaptergridthree = new OldGridAdapter(getContext(), true, movieService, lines);
                            rv.setAdapter(adaptergridthree);
                        }
                        progressBar.setVisibility(View.GONE);
                        if (lines == 1)
                            adapter.addAll(results);
                        else if (lines == 2)
                            adaptergrid.addAll(results);
                        else if (lines == 3)
                            adaptergridthree.addAll(results);

                        TOTAL_PAGES = fetchTotalPages(response);
                        // if the current page is not the last page add a progressbar to the bottom
                        if (currentPage <= TOTAL_PAGES) {
                            if (lines == 1)
                                adapter.addLoadingFooter();
                            else if (lines == 2)
                                adaptergrid.addLoadingFooter();
                            else if (lines == 3)
                                adaptergridthree.addLoadingFooter();
                        } else
                            isLastPage = true;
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
     * Returns the body's results with no ad placeholders; the body must already be known to be
     * non-null.
     */
    private List<StatusRead> fetchResults(Response<AllMainStatusOld> response) {
        return response.body().getResults();
    }

    // Inserts a native ad placeholder after every 9 positions
    private List<StatusRead> fetchResultsSingleLine(Response<AllMainStatusOld> response) {

        List<StatusRead> results = response.body().getResults();
        // Placeholders are inserted into the list getResults returns, at indexes 9, 18, 27 and so
        // on while the index is within the growing list. Example: 20 results get ads at 9 and 18,
        // giving 22 entries; exactly 9 results get one ad appended at the end; an empty list gets
        // none.
        for(int i=0;i<=results.size();i+=9){
            // Index 0 is skipped so no page starts with an ad; continue still runs the loop step,
            // so the first insertion lands at 9.
            if(i==0) continue;
            results.add(i, new StatusRead(NATIVEAD));
        }
        return results;
    }

    // Inserts native ad placeholders with a gap that grows after each insertion
    private List<StatusRead> fetchResultsDoubleLine(Response<AllMainStatusOld> response) {

        // Ads land at 14, 29, 46, 64 and so on. The step is 14 plus increasevalue, which grows by
        // 1 and 2 in turn (0, 1, 3, 4, 6), so the gaps are 14, 15, 17, 18, 20. Because 14 is even,
        // the first ad starts a fresh row of the two-column grid.
        List<StatusRead> results = response.body().getResults();
        boolean added = false;
        int increasevalue = 0;
        // The bound uses the list's current size, which grows with each insertion, and i <= size
        // lets an ad land at the very end as in the single-line case.
        for(int i=0;i<=results.size();i=i+14+increasevalue){
            if(i==0) continue;
            results.add(i, new StatusRead(NATIVEAD));
            if(added) {
                increasevalue+=2;
                added=false;
            }
            else {
                increasevalue+=1;
                added=true;
            }
        }
        return results;
    }

    private List<StatusRead> fetchResultsThreeLine(Response<AllMainStatusOld> response) {

        // Same alternating growth with a base step of 21: ads at 21, 43, 67, 92, with gaps 21, 22,
        // 24, 25. Example: 50 results get ads at 21 and 43, giving 52 entries, and 67 is then past
        // the end.
        List<StatusRead> results = response.body().getResults();
        boolean added = false;
        int increasevalue = 0;
        for(int i=0;i<=results.size();i=i+21+increasevalue){
            if(i==0) continue;
            results.add(i, new StatusRead(NATIVEAD));
            if(added) {
                increasevalue+=2;
                added=false;
            }
            else {
                increasevalue+=1;
                added=true;
            }
        }
        return results;
    }

    /**
     * Requests currentPage, which loadMoreItems has already advanced, and appends the decorated
     * results to the current adapter without rebuilding it. Like loadFirstPage, it picks the
     * network or cached service by connectivity at call time.
     */
    private void loadNextPage() {

        if(isNetworkConnected()) {
            callTopRatedMoviesApi().enqueue(new Callback<AllMainStatusOld>() {
                @Override
                public void onResponse(Call<AllMainStatusOld> call, Response<AllMainStatusOld> response) {

                    // The footer is removed before new items are added so the new items follow the
                    // earlier ones and a re-added footer sits last.
                    if (lines == 1)
                        adapter.removeLoadingFooter();
                    else if (lines == 2)
                        adaptergrid.removeLoadingFooter();
                    else if (lines == 3)
                        adaptergridthree.removeLoadingFooter();


                    // isLoading is cleared on every response, including one with a null body,
                    // which sets isLastPage instead.
                    isLoading = false;

                    // A null body shows the error view even though earlier pages remain in the
                    // adapter.
                    if(fetchTotalPosts(response)==-1){
                        displayErrorView();
                        isLastPage = true;
                    }else {
                        List<StatusRead> results = new ArrayList<>();
                        if (lines == 1)
                            results = fetchResultsSingleLine(response);
                        else if (lines == 2)
                            results = fetchResultsDoubleLine(response);
                        else
                            results = fetchResultsThreeLine(response);
                        if (lines == 1)
                            adapter.addAll(results);
                        else if (lines == 2)
                            adaptergrid.addAll(results);
                        else if (lines == 3)
                            adaptergridthree.addAll(results);

                        // Same footer rule as on the first page. Example: with total_pages 3, the
                        // response for page 3 still adds a footer, and only a response for a page
                        // above 3 sets isLastPage.
                        TOTAL_PAGES = fetchTotalPages(response);
                        // if the current page is not the last page add a progressbar to the bottom
                        if (currentPage <= TOTAL_PAGES) {
                            if (lines == 1)
                                adapter.addLoadingFooter();
                            else if (lines == 2)
                                adaptergrid.addLoadingFooter();
                            else if (lines == 3)
                                adaptergridthree.addLoadingFooter();
                        } else
                            isLastPage = true;
                    }
                }

                // A failed next page shows the retry row in the adapter instead of the full-screen
                // error. currentPage is stepped back and isLoading cleared, so the next scroll asks
                // for the same page.
                @Override
                public void onFailure(Call<AllMainStatusOld> call, Throwable t) {
                    t.printStackTrace();
                    if (lines == 1)
                        adapter.showRetry(true, fetchErrorMessage(t));
                    else if (lines == 2)
                        adaptergrid.showRetry(true, fetchErrorMessage(t));
                    else if (lines == 3)
                        adaptergridthree.showRetry(true, fetchErrorMessage(t));
                    currentPage = currentPage - 1;
                    isLoading = false;
                }
            });
        }else {
            // Offline next page: identical handling on cachedmovieservice, including the footer
            // swap and the retry row on failure.
            callTopRatedMoviesApiCached().enqueue(new Callback<AllMainStatusOld>() {
                @Override
                public void onResponse(Call<AllMainStatusOld> call, Response<AllMainStatusOld> response) {
                    Log.e(TAG, "CCCCCCCCCCCCCCC: "+ currentPage );
                    if (lines == 1)
                        adapter.removeLoadingFooter();
                    else if (lines == 2)
                        adaptergrid.removeLoadingFooter();
                    else if (lines == 3)
                        adaptergridthree.removeLoadingFooter();


                    isLoading = false;
                    if(fetchTotalPosts(response)==-1){
                        displayErrorView();
                        isLastPage = true;
                    }else {
                        List<StatusRead> results = new ArrayList<>();
                        if (lines == 1)
                            results = fetchResultsSingleLine(response);
                        else if (lines == 2)
                            results = fetchResultsDoubleLine(response);
                        else
                            results = fetchResultsThreeLine(response);
                        if (lines == 1)
                            adapter.addAll(results);
                        else if (lines == 2)
                            adaptergrid.addAll(results);
                        else if (lines == 3)
                            adaptergridthree.addAll(results);

                        TOTAL_PAGES = fetchTotalPages(response);
                        // if the current page is not the last page add a progressbar to the bottom
                        if (currentPage <= TOTAL_PAGES) {
                            if (lines == 1)
                                adapter.addLoadingFooter();
                            else if (lines == 2)
                                adaptergrid.addLoadingFooter();
                            else if (lines == 3)
                                adaptergridthree.addLoadingFooter();
                        } else
                            isLastPage = true;
                    }
                }

                @Override
                public void onFailure(Call<AllMainStatusOld> call, Throwable t) {
                    t.printStackTrace();
                    if (lines == 1)
                        adapter.showRetry(true, fetchErrorMessage(t));
                    else if (lines == 2)
                        adaptergrid.showRetry(true, fetchErrorMessage(t));
                    else if (lines == 3)
                        adaptergridthree.showRetry(true, fetchErrorMessage(t));
                    // As in the network branch, currentPage goes back to the last page that was
                    // added.
                    currentPage = currentPage - 1;
                    isLoading = false;
                }
            });
        }
    }

    /**
     * Reloads currentPage. A failed next page has already stepped currentPage back to the last
     * page loaded, so this would ask for that page again, not the one that failed.
     */
    public void retryPageLoad() {
        loadNextPage();
    }


    /**
     * Reads total_pages; the callers call it only after fetchTotalPosts has ruled out a null body.
     */
    private int fetchTotalPages(Response<AllMainStatusOld> response) {
        return response.body().getTotal_pages();
    }

    /**
     * Returns -1 for a null body and total_posts otherwise; callers only compare the result with
     * -1.
     */
    private int fetchTotalPosts(Response<AllMainStatusOld> response) {
        AllMainStatusOld res=response.body();
        if(res==null)
            return -1;
        else
           return res.getTotal_posts();
    }

    /**
     * Acts only while the error layout is hidden, so the text is set once per showing, and it also
     * hides the progress bar; the throwable does not change the text.
     */
    private void showErrorView(Throwable throwable) {

        if (errorLayout.getVisibility() == View.GONE) {
            errorLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            txtError.setText(fetchErrorMessage(throwable));
        }
    }

    /**
     * Variant of showErrorView for a null body, where there is no throwable; the text shown is the
     * same.
     */
    private void displayErrorView() {

        if (errorLayout.getVisibility() == View.GONE) {
            errorLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            txtError.setText(fetchErrorMessage(new Throwable()));
        }
    }

    /**
     * Showing the progress bar is tied to hiding the error: if the error layout was already
     * hidden, neither view changes.
     */
    private void hideErrorView( ) {
        if (errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    // Returns the same generic message whatever the error
    private String fetchErrorMessage(Throwable throwable) {
        String errorMsg = "Sorry! Couldn\\'t fetch Posts. \\n Might be internet is not available. or \\n Server Not Responding!! Please try after some time.";

        return errorMsg;
    }

    /**
     * Checks only that an active network exists, since getActiveNetworkInfo returns null when
     * there is none; getContext must be non-null, so this runs only while the fragment is
     * attached.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null;
    }
}

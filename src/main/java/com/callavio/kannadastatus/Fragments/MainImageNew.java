/*
 * Shows a paged feed of status posts in a RecyclerView, either as a one-column list or a
 * two-column grid, chosen from the saved line setting. The paging state (currentPage, isLoading,
 * isLastPage, TOTAL_PAGES) is shared between the pagination scroll listener and the Retrofit
 * callbacks. The listener advances the page and calls loadNextPage. The callbacks clear the
 * loading flag, append results with native ad placeholders inserted, and add or stop the loading
 * footer. Each request goes through the live service when UserStatus reports a network and through
 * the cached service otherwise, with the endpoint chosen by the follow-feed flag and the category
 * argument. A failed first load or a response without a body shows a full-screen error layout
 * whose retry button reloads, while a failed later page shows a retry row inside the adapter.
 */
package com.callavio.kannadastatus.Fragments;

import android.content.Context;
import android.net.ConnectivityManager;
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.adapter.AllAdapterStatusDPGrid;
import com.callavio.kannadastatus.adapter.AllAdapterStatusTextNew;
import com.callavio.kannadastatus.api.MovieServiceOld;
import com.callavio.kannadastatus.api.RetrofitManager;
import com.callavio.kannadastatus.models.AllMainStatus;
import com.callavio.kannadastatus.models.StatusReadNew;
import com.callavio.kannadastatus.utils.PaginationScrollListener;
import com.callavio.kannadastatus.utils.UserStatus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainImageNew extends Fragment {

    RecyclerView rv;
    ProgressBar progressBar;
    LinearLayout errorLayout;
    Button btnRetry;
    TextView txtError;
    AllAdapterStatusTextNew adapter;
    AllAdapterStatusDPGrid adaptergrid;
    LinearLayoutManager linearLayoutManager;
    GridLayoutManager gridLayoutManager;
    /**
     * Category id read from the arguments: 0 selects the main image endpoint, and any other value
     * selects the category endpoint with this id.
     */
    int cat;
    private LinearLayout mSignInButtonGoogle;
    private RetrofitManager retrofitManager;
    private MovieServiceOld movieService;
    /**
     * Built from getCachedRetrofit and used for main and category pages when no network is
     * reported.
     */
    private MovieServiceOld cachedmovieservice;
    View homeView;
    /**
     * This instance's line mode: a tab that the line menu replaced keeps its own while its answer
     * is still on the way.
     */
    public int lines = 1;
    private RelativeLayout mainview;

    private static final String TAG = "Home";
    /**
     * View-type codes that the grid's span lookup switches on; the adapters' getItemViewType
     * values must match them, and NATIVEAD is also the type given to the ad placeholders inserted
     * into each page.
     */
    public final int ITEM = 0;
    public final int LOADING = 1;
    public final int ITEMIMAGE = 2;
    public final int ITEMVIDEO = 3;
    public final int NATIVEAD = 4;
    private int PAGE_START = 1;
    // Pagination
    private boolean isLoading = false;
    /**
     * Set when a response has no body or reports currentPage beyond the total page count; besides
     * the four layout setups, only the retry button clears it.
     */
    private boolean isLastPage = false;
    /**
     * Placeholder upper bound until the first response overwrites it with the server's total_pages
     * value.
     */
    private int TOTAL_PAGES = 10000;
    public int currentPage = 1;
    /**
     * Read from the arguments; when true, every request goes to the following-feed endpoint and
     * cat is ignored.
     */
    boolean followfeed=false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        homeView = inflater.inflate(R.layout.fragment_home_image, container, false);
        Bundle bundle = this.getArguments();
        // The arguments bundle is required: without one, getBoolean is called on null and view
        // creation fails.
        followfeed=bundle.getBoolean("followfeed",false);
        Log.e("Follow Feed",""+followfeed);
        cat=bundle.getInt("cat",0);
        // Two services from separate RetrofitManager instances: getRetrofit for live calls and
        // getCachedRetrofit for the offline path.
        movieService = new RetrofitManager(getContext()).getRetrofit().create(MovieServiceOld.class);
        cachedmovieservice = new RetrofitManager(getContext()).getCachedRetrofit().create(MovieServiceOld.class);


        mainview = homeView.findViewById(R.id.mainview);
        rv = homeView.findViewById(R.id.main_recycler);
        progressBar = homeView.findViewById(R.id.main_progress);
        errorLayout = homeView.findViewById(R.id.error_layout);
        btnRetry = homeView.findViewById(R.id.error_btn_retry);
        txtError = homeView.findViewById(R.id.error_txt_cause);

        // The saved line setting picks the layout. Any value other than 1 or 2 leaves the list
        // with no layout manager and sends no request, while lines keeps its default of 1.
        if(UserStatus.getLine(getContext())==1){
            lines=1;
            setSingleline();
        }   else if(UserStatus.getLine(getContext())==2){
            lines=2;
            setDoubleline();
        }


        // Clears isLastPage so paging can resume, but leaves currentPage as it is, so the reload
        // requests whatever page the field last held.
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
     * Requests the page currentPage holds without advancing it, unlike the scroll listener, which
     * increments first.
     */
    public void retryPageLoad() {
        loadNextPage();
    }


    /**
     * Resets paging to page 1, installs a new vertical list adapter, hooks up pagination and sends
     * the first request. The adapter must exist before loadFirstPage runs, because its callbacks
     * write into it.
     */
    public void setSingleline(){
        PAGE_START = 1;
        isLoading = false;
        isLastPage = false;
        TOTAL_PAGES = 10000;
        currentPage = 1;
        adapter = new AllAdapterStatusTextNew(getContext(), true, movieService, 0);
        linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adapter);

        // isLoading is set before loadNextPage and reported back to PaginationScrollListener, so
        // it stays true until a callback clears it; currentPage is advanced first because the
        // request is built from it.
        rv.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {


            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage = currentPage+1;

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

        // load first page
        loadFirstPage();
    }

    /**
     * Same reset as setSingleline, but with a two-column grid adapter that also receives lines;
     * then page 1 is loaded.
     */
    public void setDoubleline(){
        PAGE_START = 1;
        isLoading = false;
        isLastPage = false;
        TOTAL_PAGES = 10000;
        currentPage = 1;
        adaptergrid = new AllAdapterStatusDPGrid(getContext(), true, movieService, lines);
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // Image, video and plain items take one of the two columns, while the loading footer and
        // native ad rows span both. Any other type returns -1.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (adaptergrid.getItemViewType(position)) {
                    case /*ITEMVIDEO*/ 3:
                    case /*ITEMIMAGE*/ 2:
                        return 1;
                    case /*LOADING*/ 1:
                        return 2;
                    case /*ITEM*/ 0:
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

        rv.addOnScrollListener(new PaginationScrollListener(gridLayoutManager) {

            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage = currentPage+1;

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

        // load first page
        loadFirstPage();
    }

    /**
     * Builds the list adapter and pagination like setSingleline but sends no request.
     * loadFirstPage calls it when lines is 1 and adapter was never built, for example when lines
     * was set to 1 on an instance that only ran setDoubleline.
     */
    public void initSingleline() {
        PAGE_START = 1;
        isLoading = false;
        isLastPage = false;
        TOTAL_PAGES = 10000;
        currentPage = 1;
        adapter = new AllAdapterStatusTextNew(getContext(), true, movieService, 0);
        linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adapter);

        rv.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {


            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage = currentPage+1;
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
     * Grid counterpart of initSingleline with no request sent. loadFirstPage calls it when lines
     * is 2 and adaptergrid is still null.
     */
    public void initDoubleline() {
        PAGE_START = 1;
        isLoading = false;
        isLastPage = false;
        TOTAL_PAGES = 10000;
        currentPage = 1;
        adaptergrid = new AllAdapterStatusDPGrid(getContext(), true, movieService, lines);
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (adaptergrid.getItemViewType(position)) {
                    case /*ITEMVIDEO*/ 3:
                    case /*ITEMIMAGE*/ 2:
                        return 1;
                    case /*LOADING*/ 1:
                        return 2;
                    case /*ITEM*/ 0:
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

        rv.addOnScrollListener(new PaginationScrollListener(gridLayoutManager) {

            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage = currentPage+1;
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
     * Loads the page in currentPage into the current mode's adapter. hideErrorView first brings
     * the progress bar back if the error layout was showing.
     */
    private void loadFirstPage() {

        Log.e(TAG, "loadFirstPage: " + currentPage);
        hideErrorView();


        // With a network the live service is used; otherwise the same request goes through the
        // cached service.
        if (UserStatus.isNetworkConnected(getContext())) {

            callTopRatedMoviesApi().enqueue(new Callback<AllMainStatus>() {

                @Override
                public void onResponse(Call<AllMainStatus> call, Response<AllMainStatus> response) {
                    // Got data. Send it to adapter
                    hideErrorView();

                    int postCount = fetchTotalPosts(response);
                    // A null body yields -1 from fetchTotalPosts. The error layout is shown and
                    // paging stops, so fetchTotalPages is never reached with a null body.
                    if (postCount == -1) {
                        displayErrorView();
                        isLastPage = true;
                    } else {
                        // Builds the adapter for the current mode if it is missing, because addAll
                        // below dereferences it.
                        if (lines == 1&&adapter==null) {
                            initSingleline();
                        } else if (lines == 2&&adaptergrid==null){
                            initDoubleline();
                        }
                        List<StatusReadNew> results = new ArrayList<StatusReadNew>();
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


                        // Example: with total_pages 3, a response for page 3 still adds a footer,
                        // since 3 <= 3. isLastPage is set only when a response arrives for page 4.
                        TOTAL_PAGES = fetchTotalPages(response);
                        if (currentPage <= TOTAL_PAGES) {
                            if (lines == 1) {
                                adapter.addLoadingFooter();
                            } else if (lines == 2) {
                                adaptergrid.addLoadingFooter();
                            }
                        }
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
        else {

            // Unlike the connected branch, this one builds no missing adapter, so the adapter
            // matching lines must already exist.
            callTopRatedMoviesApiCached().enqueue(new Callback<AllMainStatus>() {

                @Override
                public void onResponse(Call<AllMainStatus> call, Response<AllMainStatus> response) {
                    // Got data. Send it to adapter
                    hideErrorView();

                    int postCount = fetchTotalPosts(response);
                    if (postCount == -1) {
                        displayErrorView();
                        isLastPage = true;
                    } else {
                        List<StatusReadNew> results = new ArrayList<StatusReadNew>();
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
                        }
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


    /**
     * Runs after the scroll listener has advanced currentPage. It removes the footer left by the
     * previous load, appends the new page, and re-adds the footer only while pages remain.
     */
    private void loadNextPage() {

        Log.e(TAG, "loadNextPage: " + currentPage);
        // to fetch cache data
        if (UserStatus.isNetworkConnected(getContext())) {

            callTopRatedMoviesApi().enqueue(new Callback<AllMainStatus>() {
                @Override
                public void onResponse(Call<AllMainStatus> call, Response<AllMainStatus> response) {
                    if (lines == 1) {
                        adapter.removeLoadingFooter();
                    } else if (lines == 2) {
                        adaptergrid.removeLoadingFooter();
                    }
                    // Cleared before the body check, so a response without a body also releases
                    // the listener; isLastPage then stops further loads.
                    isLoading = false;

                    int postCount = fetchTotalPosts(response);
                    if (postCount == -1) {
                        displayErrorView();
                        isLastPage = true;
                    } else {
                        List<StatusReadNew> results = new ArrayList<StatusReadNew>();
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


                        // Each page refreshes TOTAL_PAGES, so a changed server total takes effect
                        // on the next comparison.
                        TOTAL_PAGES = fetchTotalPages(response);
                        if (currentPage <= TOTAL_PAGES) {
                            if (lines == 1) {
                                adapter.addLoadingFooter();
                            } else if (lines == 2) {
                                adaptergrid.addLoadingFooter();
                            }
                        }
                        else isLastPage = true;
                    }
                }

                @Override
                public void onFailure(Call<AllMainStatus> call, Throwable t) {
                    t.printStackTrace();
                    // Handle error
                    if (lines == 1) {
                        // Failure steps currentPage back and clears isLoading below, so the next
                        // scroll re-requests that same page.
                        adapter.showRetry(true, fetchErrorMessage(t));
                    } else if (lines == 2) {
                        adaptergrid.showRetry(true, fetchErrorMessage(t));
                    }
                    currentPage = currentPage - 1;
                    isLoading = false;
                }
            });
        } else {
            callTopRatedMoviesApiCached().enqueue(new Callback<AllMainStatus>() {
                @Override
                public void onResponse(Call<AllMainStatus> call, Response<AllMainStatus> response) {
                    // Same sequence as the connected branch: footer off, isLoading cleared, then
                    // results and footer, or the error layout when there is no body.
                    if (lines == 1) {
                        adapter.removeLoadingFooter();
                    } else if (lines == 2) {
                        adaptergrid.removeLoadingFooter();
                    }
                    isLoading = false;

                    int postCount = fetchTotalPosts(response);
                    if (postCount == -1) {
                        displayErrorView();
                        isLastPage = true;
                    } else {
                        List<StatusReadNew> results = new ArrayList<StatusReadNew>();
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
                        }
                        else isLastPage = true;
                    }
                }

                @Override
                public void onFailure(Call<AllMainStatus> call, Throwable t) {
                    t.printStackTrace();
                    // Handle error
                    if (lines == 1) {
                        // Offline failures take the same retry row and page rollback as connected
                        // ones.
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
     * Attaches the shake animation from R.anim.shake to the error image. The error views call it
     * each time the error layout goes from hidden to visible.
     */
    public void AnimateError() {
        Animation shake = AnimationUtils.loadAnimation(errorLayout.getContext(), R.anim.shake);
        ImageView image = homeView.findViewById(R.id.errImage);
        image.setAnimation(shake);
    }
    /**
     * Chooses the endpoint by feed kind: the follow feed with user id and key, main images when
     * cat is 0, and otherwise the category call with a fixed 2 and cat. Every call requests
     * currentPage, so the page must be set before the call is built.
     */
    private Call<AllMainStatus> callTopRatedMoviesApi() {
        if(followfeed){
            Log.e("UID", UserStatus.getUid(getContext()));
            return movieService.getUserFollowingStaus(currentPage,UserStatus.getUid(getContext()),
                    UserStatus.getKey(getContext()));
        }
        else {
            if (cat == 0)
                return movieService.getMainImagesUser(currentPage, UserStatus.getKey(getContext()));
            else
                return movieService.getCatStatusUser(currentPage, 2, cat,
                        UserStatus.getKey(getContext()));
        }
    }

    /**
     * Follow-feed requests use movieService here as well, so only main and category pages go
     * through the cached service.
     */
    private Call<AllMainStatus> callTopRatedMoviesApiCached() {
        if(followfeed){
            return movieService.getUserFollowingStaus(currentPage,UserStatus.getUid(getContext()),
                    UserStatus.getKey(getContext()));
        }
        else {
            if (cat == 0)
                return cachedmovieservice.getMainImagesUser(currentPage,UserStatus.getKey(getContext()));
            else
                return cachedmovieservice.getCatStatusUser(currentPage, 2, cat,
                        UserStatus.getKey(getContext()));
        }
    }

    /**
     * Returns the same fixed message whatever throwable is passed; the argument is never read.
     */
    private String fetchErrorMessage(Throwable throwable) {
        String errorMsg = "Sorry! Couldn\\'t fetch Posts. \\n Might be internet is not available. or \\n Server Not Responding!! Please try after some time.";

        return errorMsg;
    }

    // Inserts a native ad placeholder at growing intervals for the grid layout
    private List<StatusReadNew> fetchResultsDoubleLine(Response<AllMainStatus> response) {
        AllMainStatus topRatedMovies = response.body();
        // The placeholders are inserted into the list that getResults returns, and that same list
        // is returned.
        List<StatusReadNew> topRatedMoviesList = topRatedMovies.getResults();
        boolean successpassed = false;
        int b = 0;
        int extra = 0;
        // Index 0 is skipped, then ads go at 14, 29, 46, 64, 84 and so on: each step adds 14 plus
        // b and extra, which grow in turn (extra by 1, then b by 2). The bound is checked against
        // the growing list, and an index equal to the size appends the ad, so a 14-item page ends
        // with one.
        for (int i = 0; i <= topRatedMoviesList.size(); i = i + 14+b+extra) {

            if (i == 0)
                continue;

            topRatedMoviesList.add(i,new StatusReadNew(NATIVEAD));
            if(successpassed){
                b=b+2;
                successpassed = false;
            }
            else {
                extra=extra+1;
                successpassed= true;
            }
        }
        return topRatedMoviesList;
    }

    private List<StatusReadNew> fetchResultsSingleLine(Response<AllMainStatus> response) {
        AllMainStatus topRatedMovies = response.body();
        List<StatusReadNew> topRatedMoviesList = topRatedMovies.getResults();
        // Ads go at indexes 9, 18, 27 and so on. The first run keeps nine results and each later
        // run eight, because every inserted ad takes one of the nine slots. An empty page gets
        // none, since the step after 0 is 9, already past size 0.
        for (int i = 0; i <= topRatedMoviesList.size(); i = i + 9) {

            if (i == 0)
                continue;

            topRatedMoviesList.add(i,new StatusReadNew(NATIVEAD));
        }
        return topRatedMoviesList;
    }


    /**
     * Assumes a non-null body; callers reach it only after fetchTotalPosts has ruled null out.
     */
    private int fetchTotalPages(Response<AllMainStatus> response) {
        AllMainStatus topRatedMovies = response.body();
        return topRatedMovies.getTotal_pages();
    }

    /**
     * -1 marks a null body, as Retrofit gives for an unsuccessful response, and every caller
     * treats it as an error before reading any other field.
     */
    private int fetchTotalPosts(Response<AllMainStatus> response) {
        AllMainStatus topRatedMovies = response.body();
        if(topRatedMovies==null)
            return -1;
        else
            return topRatedMovies.getTotal_posts();
    }

    /**
     * Acts only while the error layout is hidden, so repeated calls neither re-run the shake nor
     * rewrite the text. A new Throwable is passed only to fill fetchErrorMessage's parameter,
     * because a body-less response has none.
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
     * Shown when a first-page request fails outright. The visibility guard keeps an already
     * visible error from being animated again.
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
     * Brings the progress bar back only when the error layout was visible; otherwise nothing
     * changes, so a later response still controls the bar.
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


}

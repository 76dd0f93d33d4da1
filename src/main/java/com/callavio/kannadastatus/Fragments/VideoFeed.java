/*
 * Shows a paged feed of video status posts, either for one user (the uid argument) or for a
 * language and optional category (the cat argument), in a one-column list or a two-column grid
 * chosen by UserStatus.getLine. onCreateView reads the arguments, builds a live and a cached
 * Retrofit service, then calls setSingleline or setDoubleline. Each of those resets the paging
 * state, attaches an adapter and a PaginationScrollListener, and requests the first page. A page
 * comes from the live service when the network is connected and from the cached one otherwise, and
 * native ad entries are spliced in before the results reach the adapter. The scroll listener
 * advances currentPage and calls loadNextPage, guarded by the shared isLoading and isLastPage
 * flags.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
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

/**
 * Holds fields for both display modes, but only the adapter and layout manager for the mode picked
 * in onCreateView are created; the other pair stays null.
 */
public class VideoFeed extends Fragment {
    private static final String TAG = "Home";
    private RelativeLayout mainview;
    AllAdapterStatusTextNew adapter;
    AllAdapterStatusDPGrid adaptergrid;

    GridLayoutManager gridLayoutManager;
    LinearLayoutManager linearLayoutManager;

    private RetrofitManager retrofitManager;
    RecyclerView rv;
    ProgressBar progressBar;
    LinearLayout errorLayout;
    Button btnRetry;
    TextView txtError;
    /**
     * View type codes compared against adaptergrid.getItemViewType in the grid span lookup; ITEM +
     * 4 equals NATIVEAD, the type given to inserted ad entries.
     */
    public final int ITEM = 0, LOADING = 1, ITEMIMAGE = 2, ITEMVIDEO = 3, NATIVEAD = 4;
    private int PAGE_START = 1;
    /**
     * Set by the scroll listener just before a next-page request and cleared when that request
     * answers or fails, so the listener's isLoading check sees a request in flight.
     */
    private boolean isLoading = false;
    /**
     * Becomes true when a response has no body, or when a response arrives for a page beyond the
     * reported total; the scroll listener reads it through isLastPage().
     */
    private boolean isLastPage = false;
    /**
     * Starts at 10000 and is overwritten with the server's total_pages on each response that has a
     * body.
     */
    private int TOTAL_PAGES = 10000;
    /**
     * Page number sent with every request; it is incremented before a next-page call and
     * decremented if that call fails.
     */
    public int currentPage = 1;
    /**
     * Built from getRetrofit() for live requests; cachedmovieservice comes from
     * getCachedRetrofit() and is used whenever UserStatus reports no network.
     */
    private MovieServiceOld movieService;
    private MovieServiceOld cachedmovieservice;

    /**
     * Category id from the arguments, where 0 means the unfiltered language feed; uid, when
     * non-empty, overrides both cat and language.
     */
    int cat = 0;
    String uid = "";

    View homeView;
    private LinearLayout mSignInButtonGoogle;

    /**
     * Builds the live request for currentPage: a user's videos when uid is set (no language sent),
     * otherwise the language feed, narrowed to category cat when cat is non-zero.
     */
    private Call<AllMainStatus> callTopRatedMoviesApi() {

        if(!uid.equals("")){
            return movieService.getUserVideo (
                    currentPage,
                    uid
            );
        }else {

            if(cat==0)
                return movieService.getVideo (
                        currentPage,
                        UserStatus.getLang(getContext())
                );
            else
                return movieService.getCatVideo (
                        currentPage,
                        cat,
                        UserStatus.getLang(getContext())
                );
        }

    }



    /**
     * Same three-way choice as callTopRatedMoviesApi, but on the cached service, so offline loads
     * can be served from the cache.
     */
    private Call<AllMainStatus> callTopRatedMoviesApiCached() {
        if(!uid.equals("")){
            return cachedmovieservice.getUserVideo (
                    currentPage,
                    uid
            );
        }else {
            if (cat == 0)
                return cachedmovieservice.getVideo(
                        currentPage,
                        UserStatus.getLang(getContext())
                );
            else
                return cachedmovieservice.getCatVideo(
                        currentPage,
                        cat,
                        UserStatus.getLang(getContext())
                );
        }


    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        homeView = inflater.inflate(R.layout.fragment_video, container, false);
        Bundle args = getArguments();
        // The defaults of 0 and "" select the unfiltered language feed.
        cat = args.getInt("cat", 0);
        uid = args.getString("uid", "");
        // Both services must exist before setSingleline or setDoubleline runs below, because those
        // pass movieService to the adapter and fire the first request.
        movieService = new RetrofitManager(getContext()).getRetrofit().create(MovieServiceOld.class);
        cachedmovieservice = new RetrofitManager(getContext()).getCachedRetrofit().create(MovieServiceOld.class);
        mainview = homeView.findViewById(R.id.mainview);

        AdView adView = homeView.findViewById(R.id.adView);
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "G");
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Makes the banner visible only once an ad has actually loaded.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });

        rv = homeView.findViewById(R.id.main_recycler);
        progressBar = homeView.findViewById(R.id.main_progress);
        errorLayout = homeView.findViewById(R.id.error_layout);
        btnRetry = homeView.findViewById(R.id.error_btn_retry);
        txtError = homeView.findViewById(R.id.error_txt_cause);

        // A value other than 1 or 2 leaves both adapters null and starts no load.
        if (UserStatus.getLine(getContext()) == 1) {
            lines = 1;
            setSingleline();
        } else if (UserStatus.getLine(getContext()) == 2) {
            lines = 2;
            setDoubleline();
        }

        // Retry reruns loadFirstPage with whatever currentPage holds; the adapter is not
        // recreated, so the new results are appended to those already shown.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadFirstPage();
            }
        });

        return homeView;
    }


    /**
     * Requests the page in currentPage and fills the empty adapter; on success it appends the
     * results and, while more pages remain, adds a loading footer for the scroll listener to
     * replace.
     */
    private void loadFirstPage() {
        hideErrorView();
        Log.e("Video Page :", "" + currentPage);
        if (UserStatus.isNetworkConnected(getContext())) {
            callTopRatedMoviesApi().enqueue(new Callback<AllMainStatus>() {
                @Override
                public void onResponse(Call<AllMainStatus> call, Response<AllMainStatus> response) {
                    hideErrorView();
                    // Got data. Send it to adapter
                    int total = fetchTotalPosts(response);
                    // A -1 total means the response had no body, so the error view is shown and
                    // paging stops.
                    if (total == -1) {
                        displayErrorView();
                        isLastPage = true;
                    } else {
                        isLastPage = false;
                        List<StatusReadNew> results = new ArrayList<>();
                        // lines is read when the response arrives, not when the request was made,
                        // so this branch follows the current static value.
                        if (lines == 1)
                            results = fetchResultsSingleLine(response);
                        else if (lines == 2) {
                            results = fetchResultsDoubleLine(response);
                        }
                        progressBar.setVisibility(View.GONE);
                        if (lines == 1)
                            adapter.addAll(results);
                        else if (lines == 2) {
                            adaptergrid.addAll(results);
                        }

                        // Safe to read the body here, since the -1 check above ruled out a null
                        // body.
                        TOTAL_PAGES = fetchTotalPages(response);

                        // Example: with total_pages 3, pages 1 to 3 each end with a footer; the
                        // request for page 4 then finds 4 > 3 and sets isLastPage instead.
                        if (currentPage <= TOTAL_PAGES) {
                            if (lines == 1)
                                adapter.addLoadingFooter();
                            else if (lines == 2)
                                adaptergrid.addLoadingFooter();
                        } else isLastPage = true;
                    }

                }

                @Override
                public void onFailure(Call<AllMainStatus> call, Throwable t) {
                    t.printStackTrace();
                    showErrorView(t);

                }
            });
        } else {
            // Offline path: the same handling as above, applied to a request on the cached
            // service.
            callTopRatedMoviesApiCached().enqueue(new Callback<AllMainStatus>() {
                @Override
                public void onResponse(Call<AllMainStatus> call, Response<AllMainStatus> response) {
                    hideErrorView();
                    // Got data. Send it to adapter
                    int total = fetchTotalPosts(response);
                    if (total == -1) {
                        displayErrorView();
                        isLastPage = true;
                    } else {
                        isLastPage = false;
                        List<StatusReadNew> results = new ArrayList<>();
                        if (lines == 1)
                            results = fetchResultsSingleLine(response);
                        else if (lines == 2) {
                            results = fetchResultsDoubleLine(response);
                        }
                        progressBar.setVisibility(View.GONE);
                        if (lines == 1)
                            adapter.addAll(results);
                        else if (lines == 2) {
                            adaptergrid.addAll(results);
                        }

                        TOTAL_PAGES = fetchTotalPages(response);

                        if (currentPage <= TOTAL_PAGES) {
                            if (lines == 1)
                                adapter.addLoadingFooter();
                            else if (lines == 2)
                                adaptergrid.addLoadingFooter();
                        } else isLastPage = true;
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
        Log.e("Video Page :", "" + currentPage);
        if (UserStatus.isNetworkConnected(getContext())) {
            callTopRatedMoviesApi().enqueue(new Callback<AllMainStatus>() {
                @Override
                public void onResponse(Call<AllMainStatus> call, Response<AllMainStatus> response) {
                    // The footer added by the previous response is removed first, so new posts are
                    // appended after the last real item rather than after the footer.
                    if (lines == 1)
                        adapter.removeLoadingFooter();
                    else if (lines == 2) {
                        adaptergrid.removeLoadingFooter();
                    }
                    // Clearing isLoading lets the scroll listener request the next page again. On
                    // failure it is cleared too, and currentPage stepped back, so the next scroll
                    // asks for the failed page again.
                    isLoading = false;

                    int total = fetchTotalPosts(response);
                    // Unlike loadFirstPage, a missing body here leaves the already loaded posts
                    // and shows the full-screen error layout on top of the flow.
                    if (total == -1) {
                        displayErrorView();
                        isLastPage = true;
                    } else {
                        List<StatusReadNew> results = new ArrayList<>();
                        if (lines == 1)
                            results = fetchResultsSingleLine(response);
                        else if (lines == 2) {
                            results = fetchResultsDoubleLine(response);
                        }
                        if (lines == 1)
                            adapter.addAll(results);
                        else if (lines == 2) {
                            adaptergrid.addAll(results);
                        }

                        TOTAL_PAGES = fetchTotalPages(response);

                        if (currentPage <= TOTAL_PAGES) {
                            if (lines == 1)
                                adapter.addLoadingFooter();
                            else if (lines == 2)
                                adaptergrid.addLoadingFooter();
                        } else isLastPage = true;
                    }
                }

                @Override
                public void onFailure(Call<AllMainStatus> call, Throwable t) {
                    t.printStackTrace();
                    if (lines == 1)
                        adapter.showRetry(true, fetchErrorMessage(t));
                    else if (lines == 2) {
                        adaptergrid.showRetry(true, fetchErrorMessage(t));
                    }
                    // Undoes the increment made in loadMoreItems, so the next scroll retries the
                    // page that failed.
                    currentPage = currentPage - 1;
                    isLoading = false;
                }
            });
        } else {
            callTopRatedMoviesApiCached().enqueue(new Callback<AllMainStatus>() {
                @Override
                public void onResponse(Call<AllMainStatus> call, Response<AllMainStatus> response) {
                    if (lines == 1)
                        adapter.removeLoadingFooter();
                    else if (lines == 2) {
                        adaptergrid.removeLoadingFooter();
                    }
                    isLoading = false;

                    int total = fetchTotalPosts(response);
                    if (total == -1) {
                        displayErrorView();
                        isLastPage = true;
                    } else {
                        List<StatusReadNew> results = new ArrayList<>();
                        if (lines == 1)
                            results = fetchResultsSingleLine(response);
                        else if (lines == 2) {
                            results = fetchResultsDoubleLine(response);
                        }
                        if (lines == 1)
                            adapter.addAll(results);
                        else if (lines == 2) {
                            adaptergrid.addAll(results);
                        }

                        TOTAL_PAGES = fetchTotalPages(response);

                        if (currentPage <= TOTAL_PAGES) {
                            if (lines == 1)
                                adapter.addLoadingFooter();
                            else if (lines == 2)
                                adaptergrid.addLoadingFooter();
                        } else isLastPage = true;
                    }
                }

                @Override
                public void onFailure(Call<AllMainStatus> call, Throwable t) {
                    t.printStackTrace();
                    if (lines == 1)
                        adapter.showRetry(true, fetchErrorMessage(t));
                    else if (lines == 2) {
                        adaptergrid.showRetry(true, fetchErrorMessage(t));
                    }
                    currentPage = currentPage - 1;
                    isLoading = false;
                }
            });

        }
    }



    public void retryPageLoad() {
    }



    /**
     * Splices a native ad entry into the returned list in place. Example with 20 posts: i=9
     * inserts at 9 (size 21), i=18 inserts at 18 (size 22), and i=27 exceeds the size, so the loop
     * stops. The size check sees each insertion, and a list of exactly 9 posts gets an ad at its
     * end.
     */
    private List<StatusReadNew> fetchResultsSingleLine(Response<AllMainStatus> response) {

        List<StatusReadNew> results = response.body().getResults();


        // Insert a native ad item after every 8 posts
        for (int i = 0; i <= results.size(); i = i + 9) {
            if (i != 0) results.add(i, new StatusReadNew(ITEM + 4));
        }

        return results;
    }


    /**
     * The gap between ads widens as j grows by 1, 2, 1, 2 and so on. Trace: i=14 inserts and sets
     * j=1; i=14+1+14=29 inserts and sets j=3; i=46 inserts and sets j=4; the next is i=64. This
     * gives 14, 14, 16 and then 17 posts between ads.
     */
    private List<StatusReadNew> fetchResultsDoubleLine(Response<AllMainStatus> response) {

        List<StatusReadNew> results = response.body().getResults();

        // The extra gap alternates between growing by one and by two
        boolean growByTwo = false;
        for (int i = 0, j = 0; i <= results.size(); i = i + j + 14) {


            // The i == 0 pass inserts nothing and leaves j at 0, so the first ad lands at index
            // 14.
            if (i != 0) {
                results.add(i, new StatusReadNew(ITEM + 4));
                if (growByTwo) {
                    j = j + 2;
                    growByTwo = false;
                } else {
                    j++;
                    growByTwo = true;
                }
            }
        }

        return results;
    }

    /**
     * Callers must have checked the body is non-null, through fetchTotalPosts, before calling
     * this.
     */
    private int fetchTotalPages(Response<AllMainStatus> response) {

        return response.body().getTotal_pages();
    }

    /**
     * Returns -1 for a null body, such as an error status or a cache miss, which callers treat as
     * a failed load; otherwise it returns the server's post count.
     */
    private int fetchTotalPosts(Response<AllMainStatus> response) {
        AllMainStatus res = response.body();
        if (res == null) return -1;
        return res.getTotal_posts();

    }


    /**
     * Used when a response arrives without a body; it passes a blank Throwable because the message
     * does not depend on it.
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
     * The GONE check makes repeated failures leave the existing error view as it is.
     */
    private void showErrorView(Throwable throwable) {
        if (errorLayout.getVisibility() == View.GONE) {
            errorLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            txtError.setText(fetchErrorMessage(throwable));
        }
    }

    /**
     * Shows the progress bar only when switching back from the error layout, so a first call with
     * no error visible leaves the progress bar untouched.
     */
    private void hideErrorView() {
        if (errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Returns the same fixed text for every throwable.
     */
    private String fetchErrorMessage(Throwable throwable) {
        String errorMsg = "Sorry! Couldn\\'t fetch Posts. \\n Might be internet is not available. or \\n Server Not Responding!! Please try after some time.";
        return errorMsg;
    }





    /*

    ***************************************************
    ***************************************************
    ****************** GRID PAGINATION*****************
    ***************************************************
    ***************************************************
     */

    public void setDoubleline() {

        // Resets the paging state so the new adapter starts again from page 1 with no load in
        // flight.
        PAGE_START = 1;

        isLoading = false;

        isLastPage = false;

        TOTAL_PAGES = 10000;
        // indicates the current page which Pagination is fetching.
        currentPage = PAGE_START;
        // The grid adapter receives movieService and the current lines value.
        adaptergrid = new AllAdapterStatusDPGrid(getContext(), true, movieService, lines);
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // Sets the column width per item: posts take one of the two columns, while ads and the
        // loading footer span the whole row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (adaptergrid.getItemViewType(position)) {
                    case ITEM:
                        return 1;

                    case ITEMIMAGE:
                        return 1;

                    case ITEMVIDEO:
                        return 1;

                    // NATIVEAD falls through to LOADING and so also spans 2 columns.
                    case NATIVEAD:

                    case LOADING:
                        //Span for Footer , be a full row that means span is 2
                        return 2;
                    default:
                        return -1;
                }
            }
        });
        rv.setLayoutManager(gridLayoutManager);
        rv.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());


        rv.setAdapter(adaptergrid);

        // The listener reads paging state through the overrides below; loadMoreItems sets
        // isLoading before advancing the page, and loadNextPage's callbacks clear it.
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

        // Must follow rv.setAdapter, because the response callbacks write into adaptergrid.
        loadFirstPage();

    }

    /*

    ***************************************************
    ***************************************************
    ****************** List PAGINATION*****************
    ***************************************************
    ***************************************************
     */


    public void setSingleline() {
        // Same reset as in setDoubleline, done for the list mode.
        PAGE_START = 1;

        isLoading = false;

        isLastPage = false;

        TOTAL_PAGES = 10000;
        // indicates the current page which Pagination is fetching.
        currentPage = PAGE_START;
        // The list adapter gets a fixed 0 where the grid adapter gets lines.
        adapter = new AllAdapterStatusTextNew(getContext(), true, movieService, 0);
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        rv.setLayoutManager(linearLayoutManager);
        rv.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());


        rv.setAdapter(adapter);

        rv.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage += 1;
                Log.e("I", " am cause " + currentPage);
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

        // Called after the adapter is attached, since the callbacks add to adapter.
        loadFirstPage();

    }


    /**
     * Static, so it is shared by every VideoFeed instance; the load callbacks read it to pick
     * which adapter receives results.
     */
    public static int lines = 1;
}

/*
 * Pages through status posts from a Retrofit service and shows them in a RecyclerView, either as a
 * vertical list or as a two-column grid, with native-ad placeholder rows spliced into each page.
 * onCreateView reads cat, premium and type from the arguments and builds a live service and a
 * cached service. It then calls setSingleline or setDoubleline, which installs the adapter and a
 * scroll listener and calls loadFirstPage. Each further page comes from the listener advancing
 * currentPage and calling loadNextPage. That method picks the live or cached service by
 * connectivity and the endpoint overload through callTopRatedMoviesApi. The callbacks and the
 * listener share currentPage, isLoading, isLastPage, TOTAL_PAGES and lines, and every adapter
 * setup method resets them together.
 */
package com.callavio.kannadastatus.oldfragmentsupdte;

import android.content.Context;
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

import androidx.annotation.NonNull;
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

/**
 * Must be created with an arguments bundle, since onCreateView reads it without a null check. The
 * public no-argument constructor is the one the fragment framework uses to recreate it.
 */
public class OldImageOwn extends Fragment {

    private static final String TAG = "Home";

    /**
     * View-type codes matched against the grid adapter's getItemViewType in the span lookup.
     * NATIVEAD is also the type given to the ad placeholders that the fetchResults methods insert.
     */
    public final int ITEM = 0;
    public final int LOADING = 1;
    public final int ITEMIMAGE = 2;
    public final int ITEMVIDEO = 3;
    public final int NATIVEAD = 4;
    OldAdapterUpdated adapter;
    LinearLayoutManager linearLayoutManager;
    OldAdapterGridUpdated adaptergrid;
    GridLayoutManager gridLayoutManager;
    /**
     * Filters read from the fragment arguments in onCreateView, each defaulting to 0.
     * callTopRatedMoviesApi picks an endpoint overload from them.
     */
    int cat, premium, type;
    View homeView;
    RecyclerView rv;
    ProgressBar progressBar;
    LinearLayout errorLayout;
    Button btnRetry;
    TextView txtError;
    private RetrofitManager retrofitManager;
    private MovieServiceOld cachedmovieservice;
    private MovieServiceOld movieService;
    private int PAGE_START = 1;
    /**
     * isLoading and isLastPage are what the scroll listener reads to decide whether to ask for
     * another page. TOTAL_PAGES starts at 10000 and is overwritten by getTotal_pages() on each
     * usable response.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int TOTAL_PAGES = 10000;
    /**
     * Page number sent with each request. It starts at 1, is raised by the scroll listener before
     * loadNextPage runs, and is lowered again when that load fails.
     */
    public int currentPage = 1;
    /**
     * This instance's layout (1 = list, 2 = grid). It is read inside async callbacks to decide
     * which adapter gets the results.
     */
    public int lines = 1;
    private LinearLayout mSignInButtonGoogle;
    private RelativeLayout mainview;
    /**
     * Read from the arguments and logged in onCreateView.
     */
    boolean followfeed = false;

    public OldImageOwn() {
    }

    /**
     * Chooses the service overload for the current filters and page. Premium 3 leaves premium out
     * of the request, cat 0 leaves the category out and type 0 leaves the type out; any other
     * premium value is sent as is. For example, type 2, premium 1, cat 5 calls
     * getOwnStatusNew(currentPage, 1, 2, 5), while type 2, premium 3, cat 0 calls
     * getOwnStatusNewType(currentPage, 2). The returned Call is not yet executed.
     */
    private Call<AllMainStatus> callTopRatedMoviesApi() {
        if (type == 0) {
            if (premium == 3) {
                if (cat == 0) {
                    return movieService.getOwnStatusNew(currentPage);
                } else return movieService.getOwnStatusNewCat(currentPage, cat);
            } else if (premium == 0) {
                if (cat == 0) {
                    return movieService.getOwnStatusNew(currentPage, premium);
                } else return movieService.getOwnStatusNewCat(currentPage, premium, cat);
            } else {
                if (cat == 0) {
                    return movieService.getOwnStatusNew(currentPage, premium);
                } else return movieService.getOwnStatusNewCat(currentPage, premium, cat);
            }
        } else {
            if (premium == 3) {
                if (cat == 0) {
                    return movieService.getOwnStatusNewType(currentPage, type);
                } else return movieService.getOwnStatusNewTypeCat(currentPage, type, cat);
            } else if (premium == 0) {
                if (cat == 0) {
                    return movieService.getOwnStatusNew(currentPage, premium, type);
                } else return movieService.getOwnStatusNew(currentPage, premium, type, cat);
            } else {
                if (cat == 0) {
                    return movieService.getOwnStatusNew(currentPage, premium, type);
                } else return movieService.getOwnStatusNew(currentPage, premium, type, cat);
            }
        }
    }

    /**
     * Same branch table as callTopRatedMoviesApi, but built on the service from the cached
     * Retrofit instance. The load methods use it when UserStatus reports no network.
     */
    private Call<AllMainStatus> callTopRatedMoviesApiCached() {
        if (type == 0) {
            if (premium == 3) {
                if (cat == 0) {
                    return cachedmovieservice.getOwnStatusNew(currentPage);
                } else return cachedmovieservice.getOwnStatusNewCat(currentPage, cat);
            } else if (premium == 0) {
                if (cat == 0) {
                    return cachedmovieservice.getOwnStatusNew(currentPage, premium);
                } else return cachedmovieservice.getOwnStatusNewCat(currentPage, premium, cat);
            } else {
                if (cat == 0) {
                    return cachedmovieservice.getOwnStatusNew(currentPage, premium);
                } else return cachedmovieservice.getOwnStatusNewCat(currentPage, premium, cat);
            }
        } else {
            if (premium == 3) {
                if (cat == 0) {
                    return cachedmovieservice.getOwnStatusNewType(currentPage, type);
                } else return cachedmovieservice.getOwnStatusNewTypeCat(currentPage, type, cat);
            } else if (premium == 0) {
                if (cat == 0) {
                    return cachedmovieservice.getOwnStatusNew(currentPage, premium, type);
                } else return cachedmovieservice.getOwnStatusNew(currentPage, premium, type, cat);
            } else {
                if (cat == 0) {
                    return cachedmovieservice.getOwnStatusNew(currentPage, premium, type);
                } else return cachedmovieservice.getOwnStatusNew(currentPage, premium, type, cat);
            }
        }
    }

    /**
     * Attaches the shake animation to the error image each time the error layout is made visible.
     */
    public void AnimateError()
    {
        Animation shake = AnimationUtils.loadAnimation(errorLayout.getContext(), R.anim.shake);
        ImageView imageView = (ImageView)homeView.findViewById(R.id.errImage);
        imageView.setAnimation(shake);
    }

    /**
     * Acts only while the error layout is gone, so repeated errors don't restart the animation or
     * rewrite the text. The Throwable built here only fills fetchErrorMessage's parameter, and the
     * message does not depend on it.
     */
    private void displayErrorView() {
        if (errorLayout.getVisibility() == View.GONE) {
            errorLayout.setVisibility(View.VISIBLE);
            AnimateError();
            progressBar.setVisibility(View.GONE);
            Throwable t = new Throwable();
            txtError.setText(fetchErrorMessage(t));
        }
    }

    /**
     * Returns the same fixed message for any throwable; the argument is never read.
     */
    private String fetchErrorMessage(Throwable throwable) {
        String errorMsg = "Sorry! Couldn\\'t fetch Posts. \\n Might be internet is not available. or \\n Server Not Responding!! Please try after some time.";
        return errorMsg;
    }

    /**
     * Inserts NATIVEAD placeholders into the page's results list in place and returns that same
     * list, with the gap widening as it goes. The step is 14 plus j, and j grows by 1 and by 2 in
     * turn after each insert. Traced, ads land at 14, 29 (14+1+14), 46 (29+3+14), 64 (46+4+14), 84
     * and so on. The bound is re-read each pass, so the grown size counts. An index equal to the
     * size appends at the end, so a 14-item page becomes 15 items ending in an ad; an empty page
     * gets none.
     */
    @NonNull
    private List<StatusReadNew> fetchResultsDoubleLine(@NonNull Response<AllMainStatus> response) {
        // Every caller checks fetchTotalPosts for -1 first, so body() is non-null here.
        AllMainStatus allMainStatus = response.body();

        List<StatusReadNew> results = allMainStatus.getResults();
        int j = 0;
        int c = 0;
        for (int i = 0; i <= results.size(); i = i + j + 14) {
            if (i != 0) {
                results.add(i, new StatusReadNew(NATIVEAD));
                if (c != 0) {
                    j++;
                    j++;
                    c = 0;
                } else {
                    j++;
                    c = 1;
                }
            }
        }
        return results;
    }

    /**
     * Same in-place insertion for the list layout, with a fixed step of 9. Each insert shifts the
     * later items, so ads sit at 9, 18, 27 and so on: nine posts before the first ad, then eight
     * between each. For 20 posts there is an ad at 9 (size 21) and an ad at 18 (size 22), then 27
     * > 22 ends the loop. A page of exactly 9 posts gets one trailing ad.
     */
    @NonNull
    private List<StatusReadNew> fetchResultsSingleLine(@NonNull Response<AllMainStatus> response) {
        AllMainStatus allMainStatus = response.body();

        List<StatusReadNew> results = allMainStatus.getResults();

        for (int i = 0; i <= results.size(); i = i + 9) {
            if (i != 0) {
                results.add(i, new StatusReadNew(NATIVEAD));
            }
        }
        return results;
    }

    /**
     * Relies on a non-null body, which callers establish through fetchTotalPosts before calling
     * it.
     */
    private int fetchTotalPages(@NonNull Response<AllMainStatus> response) {
        AllMainStatus allMainStatus = response.body();
        return allMainStatus.getTotal_pages();
    }

    /**
     * Returns -1 as the error signal when the response has no body, which Retrofit gives for
     * unsuccessful HTTP status codes. Every caller treats -1 as a failed load: it shows the error
     * view and sets isLastPage.
     */
    private int fetchTotalPosts(@NonNull Response<AllMainStatus> response) {
        AllMainStatus allMainStatus = response.body();
        int totalSize;
        if (allMainStatus == null) {
            totalSize = -1;
        } else {
            totalSize = allMainStatus.getTotal_posts();
        }
        return totalSize;
    }

    /**
     * Acts only while the error layout is showing: it hides the layout and brings the progress bar
     * back, so a retry shows the spinner while its request runs.
     */
    private void hideErrorView() {
        if (errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Counts any active network as connected; it does not check whether that network has internet
     * access. getContext() must be non-null, so the fragment must be attached.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null;
    }

    /**
     * Requests the page at currentPage and replaces the spinner with its results. With a network
     * it uses the live service, otherwise the cached one. The two callbacks differ only in that
     * the live one builds the adapter if none exists yet. The retry button also calls this method,
     * so it reloads whatever page currentPage holds rather than page 1.
     */
    private void loadFirstPage() {
        Log.e(TAG, "loadFirstPage: " + currentPage);

        hideErrorView();
        if (UserStatus.isNetworkConnected(getContext())) {
            Call<AllMainStatus> call = callTopRatedMoviesApi();
            call.enqueue(new Callback<AllMainStatus>() {
                @Override
                public void onResponse(@NonNull Call<AllMainStatus> call, @NonNull Response<AllMainStatus> response) {
                    // Clears an error left by an earlier attempt before the new result is checked.
                    hideErrorView();
                    if (fetchTotalPosts(response) == -1) {
                        displayErrorView();
                        isLastPage = true;
                    } else {

                        if (lines == 1) {
                            // The adapter normally exists already from setSingleline or
                            // setDoubleline. If it doesn't, initSingleline or initDoubleline
                            // builds it, which also resets currentPage to 1 and the other paging
                            // fields.
                            if (adapter == null)
                                initSingleline();
                        } else if (lines == 2) {
                            if (adaptergrid == null)
                                initDoubleline();
                        }

                        // The layout decides the ad spacing: every 9 in the list, the widening
                        // 14-plus pattern in the grid. If lines is neither 1 nor 2, result stays
                        // empty and no adapter is filled.
                        List result = new ArrayList();
                        if (lines == 1) {
                            result = fetchResultsSingleLine(response);
                        } else if (lines == 2) {
                            result = fetchResultsDoubleLine(response);
                        }
                        // The spinner is hidden here only for the first page; later pages show
                        // progress through the adapter's loading footer.
                        progressBar.setVisibility(View.GONE);
                        if (lines == 1) {
                            adapter.addAll(result);
                        } else if (lines == 2) {
                            adaptergrid.addAll(result);
                        }


                        TOTAL_PAGES = fetchTotalPages(response);

                        // While currentPage is at most the server's total, a loading footer is
                        // appended so the scroll listener can ask for more. With 3 total pages,
                        // pages 1 to 3 each add a footer, and only the response for page 4 sets
                        // isLastPage.
                        if (currentPage <= TOTAL_PAGES) {
                            isLastPage = false;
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
                public void onFailure(@NonNull Call<AllMainStatus> call, @NonNull Throwable t) {
                    // A failed first-page request shows the full-screen error view with its retry
                    // button, not a retry row in the list.
                    t.printStackTrace();

                    showErrorView(t);
                }
            });
        } else {
            // Offline path with the same handling through the cached service. It does not build a
            // missing adapter, so it relies on setSingleline or setDoubleline having run.
            Call<AllMainStatus> call = callTopRatedMoviesApiCached();
            call.enqueue(new Callback<AllMainStatus>() {
                @Override
                public void onResponse(@NonNull Call<AllMainStatus> call, @NonNull Response<AllMainStatus> response) {
                    hideErrorView();
                    if (fetchTotalPosts(response) == -1) {
                        displayErrorView();
                        isLastPage = true;
                    } else {
                        List result = new ArrayList();
                        if (lines == 1) {
                            result = fetchResultsSingleLine(response);
                        } else if (lines == 2) {
                            result = fetchResultsDoubleLine(response);
                        }
                        progressBar.setVisibility(View.GONE);
                        if (lines == 1) {
                            adapter.addAll(result);
                        } else if (lines == 2) {
                            adaptergrid.addAll(result);
                        }


                        TOTAL_PAGES = fetchTotalPages(response);

                        if (currentPage <= TOTAL_PAGES) {
                            isLastPage = false;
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
                public void onFailure(@NonNull Call<AllMainStatus> call, @NonNull Throwable t) {
                    t.printStackTrace();

                    showErrorView(t);
                }
            });
        }
    }

    /**
     * Loads currentPage from the cached service only, whatever the connectivity. Unlike
     * loadFirstPage, it never sets isLastPage back to false when more pages remain.
     */
    private void loadFirstPageCached() {
        Log.e(TAG, "loadFirstPage: " + currentPage);

        hideErrorView();
        Call<AllMainStatus> call = callTopRatedMoviesApiCached();
        call.enqueue(new Callback<AllMainStatus>() {
            @Override
            public void onResponse(@NonNull Call<AllMainStatus> call, @NonNull Response<AllMainStatus> response) {
                hideErrorView();
                if (fetchTotalPosts(response) == -1) {
                    displayErrorView();
                    isLastPage = true;
                } else {
                    List result = new ArrayList();
                    if (lines == 1) {
                        result = fetchResultsSingleLine(response);
                    } else if (lines == 2) {
                        result = fetchResultsDoubleLine(response);
                    }
                    progressBar.setVisibility(View.GONE);
                    if (lines == 1) {
                        adapter.addAll(result);
                    } else if (lines == 2) {
                        adaptergrid.addAll(result);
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
            public void onFailure(@NonNull Call<AllMainStatus> call, @NonNull Throwable t) {
                t.printStackTrace();

                showErrorView(t);
            }
        });
    }

    /**
     * Fetches the page the scroll listener has just advanced currentPage to and appends it. The
     * listener set isLoading before calling, and every callback here clears it again. This keeps
     * the listener from asking for a second page while one is still in flight.
     */
    private void loadNextPage() {
        Log.e(TAG, "loadNextPage: " + currentPage);
        if (UserStatus.isNetworkConnected(getContext())) {
            Call<AllMainStatus> call = callTopRatedMoviesApi();
            call.enqueue(new Callback<AllMainStatus>() {
                @Override
                public void onResponse(@NonNull Call<AllMainStatus> call, @NonNull Response<AllMainStatus> response) {

                    // The footer from the previous load is dropped first, so the new items follow
                    // the last post rather than the spinner. isLoading is cleared whether or not
                    // the body turns out to be usable.
                    if (lines == 1) {
                        adapter.removeLoadingFooter();
                    } else if (lines == 2) {
                        adaptergrid.removeLoadingFooter();
                    }
                    isLoading = false;
                    // A response with no body ends paging: isLastPage stops the listener and the
                    // full-screen error view is shown.
                    if (fetchTotalPosts(response) == -1) {
                        displayErrorView();
                        isLastPage = true;
                    } else {

                        List result = new ArrayList();
                        if (lines == 1) {
                            result = fetchResultsSingleLine(response);
                        } else if (lines == 2) {
                            result = fetchResultsDoubleLine(response);
                        }

                        if (lines == 1) {
                            adapter.addAll(result);
                        } else if (lines == 2) {
                            adaptergrid.addAll(result);
                        }

                        TOTAL_PAGES = fetchTotalPages(response);

                        // Same footer rule as the first page: the footer returns while currentPage
                        // is at most TOTAL_PAGES.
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
                public void onFailure(@NonNull Call<AllMainStatus> call, @NonNull Throwable t) {
                    t.printStackTrace();
                    // On failure the footer turns into a retry row. currentPage, already
                    // advanced, is stepped back and isLoading cleared, so the next scroll asks
                    // for the same page again.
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
            // Offline path with the same steps against the cached service.
            Call<AllMainStatus> call = callTopRatedMoviesApiCached();
            call.enqueue(new Callback<AllMainStatus>() {
                @Override
                public void onResponse(@NonNull Call<AllMainStatus> call, @NonNull Response<AllMainStatus> response) {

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

                        List result = new ArrayList();
                        if (lines == 1) {
                            result = fetchResultsSingleLine(response);
                        } else if (lines == 2) {
                            result = fetchResultsDoubleLine(response);
                        }

                        if (lines == 1) {
                            adapter.addAll(result);
                        } else if (lines == 2) {
                            adaptergrid.addAll(result);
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
                public void onFailure(@NonNull Call<AllMainStatus> call, @NonNull Throwable t) {
                    // Same retry handling as the live failure above: a retry row, currentPage
                    // stepped back and isLoading cleared.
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
     * Installs a fresh two-column grid adapter and resets all paging state to page 1, but starts
     * no load. loadFirstPage calls it when it finds no grid adapter, then fills it with the
     * response it already holds.
     */
    public void initDoubleline() {
        adaptergrid = new OldAdapterGridUpdated(getContext(), true, movieService, lines);
        PAGE_START = 1;
        isLoading = false;
        isLastPage = false;
        TOTAL_PAGES = 10000;
        currentPage = 1;
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // Ads and the loading footer span both columns, while posts of the item, image and video
        // types take one column each.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                switch (adaptergrid.getItemViewType((position))) {
                    case ITEM:
                        return 1;
                    case LOADING:
                        return 2;
                    case NATIVEAD:
                        return 2;
                    case ITEMIMAGE:
                        return 1;
                    case ITEMVIDEO:
                        return 1;
                    default:
                        return -1;
                }
            }
        });
        rv.setLayoutManager(gridLayoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adaptergrid);
        // PaginationScrollListener calls loadMoreItems to fetch more. It marks a load in flight
        // and advances currentPage before loadNextPage, which is why a failed load steps
        // currentPage back. The getters below hand the listener the fragment's live paging fields.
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
                return OldImageOwn.this.isLastPage;
            }

            @Override
            public boolean isLoading() {
                return OldImageOwn.this.isLoading;
            }
        });
    }

    /**
     * List counterpart of initDoubleline: it installs a vertical LinearLayoutManager and a fresh
     * OldAdapterUpdated, resets paging to page 1 and starts no load.
     */
    public void initSingleline() {
        adapter = new OldAdapterUpdated(getContext(), true, movieService, 0);
        PAGE_START = 1;
        isLoading = false;
        isLastPage = false;
        TOTAL_PAGES = 10000;
        currentPage = 1;
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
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
                return OldImageOwn.this.isLastPage;
            }

            @Override
            public boolean isLoading() {
                return OldImageOwn.this.isLoading;
            }
        });
    }

    /**
     * Like displayErrorView, but it passes the real failure to fetchErrorMessage. It acts only
     * while the error layout is gone, so back-to-back failures keep the first animation and text.
     */
    private void showErrorView(Throwable throwable) {
        if (errorLayout.getVisibility() == View.GONE) {
            errorLayout.setVisibility(View.VISIBLE);
            AnimateError();
            progressBar.setVisibility(View.GONE);
            String errorMsg = fetchErrorMessage(throwable);
            txtError.setText(errorMsg);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        homeView = inflater.inflate(R.layout.fragment_home_image, container, false);
        // The arguments bundle is used without a null check. Missing keys default to false or 0;
        // with all three filters at 0, callTopRatedMoviesApi requests getOwnStatusNew(currentPage,
        // 0).
        Bundle args = getArguments();
        followfeed = args.getBoolean("followfeed", false);
        Log.e("Follow Feed", "" + followfeed);
        cat = args.getInt("cat", 0);
        premium = args.getInt("premium", 0);
        type = args.getInt("type", 0);

        // Two services from separate RetrofitManager instances: the plain Retrofit for live
        // requests and getCachedRetrofit for the offline paths. Both must exist before
        // setSingleline or setDoubleline, because the adapters receive movieService and
        // loadFirstPage runs at once.
        movieService = new RetrofitManager(getContext()).getRetrofit().create(MovieServiceOld.class);
        cachedmovieservice = new RetrofitManager(getContext()).getCachedRetrofit().create(MovieServiceOld.class);
        mainview = homeView.findViewById(R.id.mainview);
        rv = homeView.findViewById(R.id.main_recycler);
        progressBar = homeView.findViewById(R.id.main_progress);
        errorLayout = homeView.findViewById(R.id.error_layout);
        btnRetry = homeView.findViewById(R.id.error_btn_retry);
        txtError = homeView.findViewById(R.id.error_txt_cause);

        // The saved layout preference picks list or grid, and each setter builds its adapter and
        // loads page 1. Any other value leaves no adapter and no load until loadFirstPage runs;
        // its online path then builds the list adapter because lines stays 1.
        if (UserStatus.getLine(getContext()) == 1) {
            lines = 1;
            setSingleline();
        } else if (UserStatus.getLine(getContext()) == 2) {
            lines = 2;
            setDoubleline();
        }

        // Retrying from the full-screen error reloads the page at currentPage, so a next-page
        // error retries that page rather than going back to page 1.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFirstPage();
            }
        });
        return homeView;
    }

    /**
     * Repeats the page load at currentPage. A failed next page has already stepped currentPage
     * back to the last page loaded, so this would ask for that page again.
     */
    public void retryPageLoad() {
        loadNextPage();
    }

    /**
     * Same setup as initDoubleline, followed by loadFirstPage; onCreateView calls it when the
     * saved layout is the grid. currentPage is reset to 1 first, so this load always starts from
     * the first page.
     */
    public void setDoubleline() {

        adaptergrid = new OldAdapterGridUpdated(getContext(), true, movieService, lines);
        PAGE_START = 1;
        isLoading = false;
        isLastPage = false;
        TOTAL_PAGES = 10000;
        currentPage = 1;
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                switch (adaptergrid.getItemViewType((position))) {
                    case ITEM:
                        return 1;
                    case LOADING:
                        return 2;
                    case NATIVEAD:
                        return 2;
                    case ITEMIMAGE:
                        return 1;
                    case ITEMVIDEO:
                        return 1;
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
                return OldImageOwn.this.isLastPage;
            }

            @Override
            public boolean isLoading() {
                return OldImageOwn.this.isLoading;
            }
        });
        loadFirstPage();
    }

    /**
     * List version of setDoubleline: it installs the linear layout and list adapter, resets paging
     * to page 1 and starts loadFirstPage. It passes 0 as the adapter's last argument, where the
     * grid passes lines.
     */
    public void setSingleline() {
        adapter = new OldAdapterUpdated(getContext(), true, movieService, 0);
        PAGE_START = 1;
        isLoading = false;
        isLastPage = false;
        TOTAL_PAGES = 10000;
        currentPage = 1;
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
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
                return OldImageOwn.this.isLastPage;
            }

            @Override
            public boolean isLoading() {
                return OldImageOwn.this.isLoading;
            }
        });

        // Loading starts only after the adapter and listener are in place, because the callbacks
        // write straight into the adapter.
        loadFirstPage();

    }
}

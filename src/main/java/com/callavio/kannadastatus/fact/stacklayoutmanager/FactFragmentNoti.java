/*
 * Shows a vertical, page-snapping feed of facts that opens with one fact passed in as JSON through
 * the fragment arguments and then pages in more facts from a Retrofit service. onCreateView parses
 * that argument, builds both services and binds the views. initSingleline then sets up the adapter
 * and scroll listener, and loadFirstPage fetches page 1; later pages come from the scroll listener
 * through loadNextPage. currentPage, isLoading, isLastPage and TOTAL_PAGES are shared between the
 * listener and the response callbacks and decide whether another page is requested. Each request
 * goes to the live service when UserStatus reports a network and to the cached service otherwise.
 */
package com.callavio.kannadastatus.fact.stacklayoutmanager;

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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.api.MovieServiceFact;
import com.callavio.kannadastatus.api.RetrofitManager;
import com.callavio.kannadastatus.fact.AllFacts;
import com.callavio.kannadastatus.fact.FactAdpter;
import com.callavio.kannadastatus.fact.FactsPojo;
import com.callavio.kannadastatus.utils.PaginationScrollListener;
import com.callavio.kannadastatus.utils.UserStatus;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class FactFragmentNoti extends Fragment {
    private static final String TAG = "Home";
    private RelativeLayout mainview;
    private MovieServiceFact movieService;
    /**
     * Used in place of movieService whenever UserStatus reports no connection; both services are
     * created in onCreateView before any request is built.
     */
    private MovieServiceFact cachedmovieservice;
    private RetrofitManager retrofitManager;
    View homeView;

    RecyclerView rv;
    ProgressBar progressBar;
    LinearLayout errorLayout;
    Button btnRetry;
    TextView txtError;

    FactAdpter adapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Counts plays of the swipe hint animation in showTuto; it is never reset, so the count
     * carries over between calls.
     */
    int animcount = 0;

    private int PAGE_START = 1;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Large starting value so the scroll listener can page before any response arrives; each
     * successful response replaces it with its total_pages.
     */
    private int TOTAL_PAGES = 10000;
    /**
     * Page number sent with every request. The scroll listener raises it before loadNextPage, and
     * a failed next page lowers it again.
     */
    public int currentPage = PAGE_START;

    FactsPojo factsPojo;
    /**
     * When this is 0, requests go to getNotiFacts with the passed fact's id; any other value sends
     * them to getCatFacts with this value instead.
     */
    int cat = 0;

    public FactFragmentNoti() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        homeView = inflater.inflate(R.layout.fragment_fact_old, container, false);
        // The arguments must carry a "factjson" string, because getString is called on them
        // directly and factsPojo's id is read for every request.
        Bundle bundle = getArguments();
        String mText = bundle.getString("factjson");
        factsPojo = new Gson().fromJson(mText, FactsPojo.class);

        movieService = new RetrofitManager(getContext()).getFactRetrofit().create(MovieServiceFact.class);
        cachedmovieservice = new RetrofitManager(getContext()).getCachedFactRetrofit().create(MovieServiceFact.class);
        mainview = (RelativeLayout) homeView.findViewById(R.id.mainview);
        rv = (RecyclerView) homeView.findViewById(R.id.main_recycler);
        progressBar = (ProgressBar) homeView.findViewById(R.id.main_progress);
        errorLayout = (LinearLayout) homeView.findViewById(R.id.error_layout);
        btnRetry = (Button) homeView.findViewById(R.id.error_btn_retry);
        txtError = (TextView) homeView.findViewById(R.id.error_txt_cause);

        // Retry clears isLastPage and reloads using currentPage as it stands; currentPage is not
        // set back to PAGE_START here.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isLastPage = false;
                loadFirstPage();
            }
        });

        // initSingleline must run before loadFirstPage because the callbacks write into the
        // adapter it creates. It also seeds the list with the passed fact, so fetched results
        // appear after that fact.
        initSingleline();
        loadFirstPage();
        return homeView;
    }

    /**
     * Requests currentPage as it stands without advancing it, unlike the scroll listener, which
     * raises currentPage first.
     */
    public void retryPageLoad() {
        loadNextPage();
    }

    private boolean isNetworkConnected() {
        return ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
    }

    private void loadFirstPage() {

        Log.e(TAG, "loadFirstPage: " + currentPage);

        hideErrorView();
        if (UserStatus.isNetworkConnected(getContext())) {
            // When the response has a body, this hides the progress bar, appends the results, then
            // either adds a loading footer or marks the last page. A null body (fetchTotalPosts
            // gives -1) shows the full error view and stops paging.
            callTopRatedMoviesApi(factsPojo.getId()).enqueue(new Callback<AllFacts>() {
                @Override
                public void onResponse(Call<AllFacts> call, Response<AllFacts> response) {
                    hideErrorView();
                    if (fetchTotalPosts(response) == -1) {
                        displayErrorView();
                        isLastPage = true;
                    } else {

                        // Only this networked branch sets loaded, so a first page from the cached
                        // service never triggers the swipe hint.
                        loaded = true;
                        List<FactsPojo> results = new ArrayList<>();
                        results = fetchResultsSingleLine(response);

                        progressBar.setVisibility(View.GONE);
                        adapter.addAll(results);

                        TOTAL_PAGES = fetchTotalPages(response);

                        // Example: with total_pages 1 and currentPage 1, 1 <= 1 adds a footer, so
                        // the listener still asks for page 2. That response finds 2 > 1 and sets
                        // isLastPage.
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
            // The offline branch mirrors the networked one against the cached service, except that
            // it leaves loaded unset.
            callTopRatedMoviesApiCached(factsPojo.getId()).enqueue(new Callback<AllFacts>() {
                @Override
                public void onResponse(Call<AllFacts> call, Response<AllFacts> response) {
                    hideErrorView();
                    if (fetchTotalPosts(response) == -1) {
                        displayErrorView();
                        isLastPage = true;
                    } else {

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

    private void loadNextPage() {

        Log.e(TAG, "loadNextPage: " + currentPage);

        if (UserStatus.isNetworkConnected(getContext())) {
            callTopRatedMoviesApi(factsPojo.getId()).enqueue(new Callback<AllFacts>() {
                @Override
                public void onResponse(Call<AllFacts> call, Response<AllFacts> response) {
                    adapter.removeLoadingFooter();
                    // isLoading is cleared here on a response. On failure it is cleared too and
                    // currentPage stepped back, so the next scroll asks for the failed page again.
                    isLoading = false;

                    // A null body here shows the full-screen error layout rather than a footer
                    // retry, and sets isLastPage so scrolling stops requesting pages.
                    if (fetchTotalPosts(response) == -1) {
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
                    // A failure keeps the loaded items and shows a retry state in the adapter's
                    // footer instead of the full-screen error layout.
                    adapter.showRetry(true, fetchErrorMessage(t));
                    currentPage = currentPage - 1;
                    isLoading = false;
                }
            });
        } else {
            callTopRatedMoviesApiCached(factsPojo.getId()).enqueue(new Callback<AllFacts>() {
                @Override
                public void onResponse(Call<AllFacts> call, Response<AllFacts> response) {
                    adapter.removeLoadingFooter();
                    isLoading = false;

                    if (fetchTotalPosts(response) == -1) {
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

    /**
     * Takes the list straight from the body, which must be non-null; callers check fetchTotalPosts
     * first. It inserts FactsPojo(5) markers into that same list and returns it.
     */
    private List<FactsPojo> fetchResultsSingleLine(Response<AllFacts> response) {
        AllFacts topRatedMovies = null;
        @SuppressWarnings(value = "unchecked")
        List<FactsPojo> topRatedMoviesList = new ArrayList<>();
        topRatedMovies = response.body();

        topRatedMoviesList = topRatedMovies.getResults();


        // Insert a FactsPojo of type 5 at every ninth index
        for (int i = 0; i <= topRatedMoviesList.size(); i = i + 9) {
            // The bound rereads size, which grows with each insert. A list of 20 gets markers at 9
            // and 18: nine facts, a marker, eight facts, a marker, then three facts. A list of
            // exactly 9 gets one marker appended at the end, and an empty list gets none.
            if (i != 0)
                topRatedMoviesList.add(i, new FactsPojo(5));

        }

        return topRatedMoviesList;

    }

    private int fetchTotalPages(Response<AllFacts> response) {
        // Called only after fetchTotalPosts has ruled out a null body.
        return response.body().getTotal_pages();
    }


    /**
     * Returns -1 to stand for a missing body, and every caller treats -1 as an error.
     */
    private int fetchTotalPosts(Response<AllFacts> response) {
        AllFacts topRatedMovies = null;
        topRatedMovies = response.body();
        if (topRatedMovies == null)
            return -1;
        else
            return topRatedMovies.getTotal_posts();

    }

    /**
     * The throwable is not read, so every error shows the same text.
     */
    private String fetchErrorMessage(Throwable throwable) {
        String errorMsg =
                "Sorry! Couldn\\'t fetch Posts. \\n Might be internet is not available. or \\n Server Not Responding!! Please try after some time.";

        return errorMsg;
    }

    /**
     * Attaches the shake animation to the error image each time the error layout is made visible.
     */
    public void AnimateError() {
        Animation animation = AnimationUtils.loadAnimation(errorLayout.getContext(), R.anim.shake);
        ImageView errimg = (ImageView) homeView.findViewById(R.id.errImage);
        errimg.setAnimation(animation);
    }

    /**
     * Acts only while the error layout is hidden, so repeated failures don't restart the shake or
     * reset the text; it also hides the progress bar.
     */
    private void showErrorView(Throwable throwable) {

        if (errorLayout.getVisibility() == View.GONE) {
            errorLayout.setVisibility(View.VISIBLE);
            AnimateError();
            progressBar.setVisibility(View.GONE);

            txtError.setText(fetchErrorMessage(throwable));
        }
    }


    private void hideErrorView() {
        // Hiding the error layout brings the progress bar back, so a reload shows loading until a
        // response or error hides it again.
        if (errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as showErrorView but for responses without a body, where no throwable exists; a new
     * Throwable is passed only to satisfy fetchErrorMessage's parameter.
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
     * Set when a first page arrives over the network and cleared once the hint has shown, so the
     * hint appears at most once per such load.
     */
    boolean loaded = false;

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible && loaded) {
            showTuto();
            loaded = false;
        }
    }

    /**
     * Builds, but does not send, the live request for currentPage. Because currentPage is read at
     * this moment, the listener must raise it before loadNextPage.
     */
    private Call<AllFacts> callTopRatedMoviesApi(int id) {

        if (cat == 0) {
            return movieService.getNotiFacts(currentPage, id);
        } else {
            return movieService.getCatFacts(currentPage, cat);

        }

    }

    private Call<AllFacts> callTopRatedMoviesApiCached(int id) {

        if (cat == 0) {
            return cachedmovieservice.getNotiFacts(currentPage, id);
        } else {
            return cachedmovieservice.getCatFacts(currentPage, cat);

        }

    }


    /**
     * Rebuilds the adapter, layout manager and pagination state from scratch, then loads page 1
     * without re-adding the passed fact.
     */
    public void setSingleline() {
        PAGE_START = 1;
        isLoading = false;
        isLastPage = false;
        TOTAL_PAGES = 10000;
        currentPage = PAGE_START;
        adapter = new FactAdpter(getContext(), true, movieService, 0);
        linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());

        // PagerSnapHelper settles scrolling on one item at a time, so the vertical list reads like
        // a stack of pages.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rv);


        rv.setAdapter(adapter);


        // The listener reads isLoading, isLastPage and TOTAL_PAGES through these overrides.
        // Setting isLoading before loadNextPage stops it asking again until a callback clears the
        // flag.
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
     * Same setup as setSingleline, but it adds the passed fact as the first item instead of
     * loading; onCreateView loads page 1 right after this.
     */
    public void initSingleline() {
        PAGE_START = 1;
        isLoading = false;
        isLastPage = false;
        TOTAL_PAGES = 10000;
        currentPage = PAGE_START;
        adapter = new FactAdpter(getContext(), true, movieService, 0);
        linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());

        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rv);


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

        adapter.add(factsPojo);
    }

    /**
     * Shows a full-screen dialog with a sliding thumb as a swipe hint; a touch anywhere closes it.
     */
    public void showTuto() {

        final Dialog dialog = new Dialog(getContext()) {

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                this.dismiss();
                return true;
            }
        };
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);


        dialog.setContentView(R.layout.swipetute);


        final ImageView swipe = (ImageView) dialog.findViewById(R.id.swipethumb);

        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {
            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }

            // With animcount starting at 0, the call below makes it 1. The first end raises it to
            // 2 and replays; the second end finds 2 and dismisses, so the hint plays twice. Later
            // calls start above 2 and close after one play.
            @Override
            public void onAnimationEnd(Animation anim) {
                if (animcount < 2) {
                    animcount++;
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
                    // Reusing this listener sends each replay's end back through the same count
                    // check.
                    animation.setAnimationListener(this);
                    swipe.startAnimation(animation);
                } else dialog.dismiss();
            }
        });
        animcount++;
        swipe.startAnimation(animation);


        Window window = dialog.getWindow();
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The default dim is cleared so the black_overlay colour set next is the only backdrop.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.black_overlay)));


        dialog.setCancelable(true);
        dialog.show();


    }
}

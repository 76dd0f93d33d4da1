/*
 * Shows a paged stream of fact items in a swipeable card stack and fetches them one page at a time
 * through Retrofit. onCreateView builds two MovieServiceFact clients, one from getFactRetrofit and
 * one from getCachedFactRetrofit, then starts loadFirstPage. The network state at the moment of
 * each request decides which client is used. A good first page calls initSingleline to build a new
 * adapter, layout manager and scroll listener, and that listener later drives loadNextPage.
 * currentPage, isLoading, isLastPage and TOTAL_PAGES are the paging state: the response callbacks
 * write it and the scroll listener reads it.
 */
package com.callavio.kannadastatus.fact;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.api.MovieServiceFact;
import com.callavio.kannadastatus.api.RetrofitManager;
import com.callavio.kannadastatus.utils.UserStatus;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackListener;
import com.yuyakaido.android.cardstackview.CardStackView;
import com.yuyakaido.android.cardstackview.Direction;
import com.yuyakaido.android.cardstackview.Duration;
import com.yuyakaido.android.cardstackview.RewindAnimationSetting;
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FactFragmentNew extends Fragment implements CardStackListener {
    View homeView;
    CardStackLayoutManager linearLayoutManager;

    ProgressBar progressBar;
    LinearLayout errorLayout;
    Button btnRetry;
    TextView txtError;
    CardStackView rv;
    FactAdpter adapter;

    private int PAGE_START = 1;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Until a response overwrites this with total_pages, the scroll listener sees this default of
     * 10000.
     */
    private int TOTAL_PAGES = 10000;
    /**
     * The page number sent with every request. It is raised before a next-page request and lowered
     * again if that request fails.
     */
    public  int currentPage = 1;
    private MovieServiceFact movieService,cachedmovieservice;
    private static final String TAG = "Home";
    private RetrofitManager retrofitManager;

    private RelativeLayout mainview;

    /**
     * When cat is 0 the plain getFacts endpoint is called; any other value is passed along to
     * getCatFacts.
     */
    int cat=0;
    public FactFragmentNew(){

    }

    /**
     * Attaches the shake animation from R.anim.shake to the errImage view inside the error layout.
     * Both error-view methods call it, but only when they switch that layout from GONE to VISIBLE.
     */
    public void AnimateError(){
        Animation myanimation = AnimationUtils.loadAnimation(errorLayout.getContext(), R.anim.shake);
        ImageView imageview = homeView.findViewById(R.id.errImage);
        imageview.setAnimation(myanimation);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedInstanceState = getArguments();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        homeView = inflater.inflate(R.layout.fragment_fact, container, false);

        savedInstanceState = getArguments();

        movieService = new RetrofitManager(getContext()).getFactRetrofit().create(MovieServiceFact.class);
        cachedmovieservice = new RetrofitManager(getContext()).getCachedFactRetrofit().create(MovieServiceFact.class);


        mainview = homeView.findViewById(R.id.mainview);

        rv =  homeView.findViewById(R.id.main_recycler);
        progressBar = homeView.findViewById(R.id.main_progress);
        errorLayout = homeView.findViewById(R.id.error_layout);
        btnRetry = homeView.findViewById(R.id.error_btn_retry);
        txtError = homeView.findViewById(R.id.error_txt_cause);


        // Retry sets currentPage back to 1, so the first-page request asks for page 1 whatever
        // page had been reached.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPage = 1;
                loadFirstPage();
            }
        });
        loadFirstPage();
        return homeView;
    }

    /**
     * Resets the paging fields and replaces the adapter, the card-stack layout manager and the
     * pagination listener. loadFirstPage calls it on each successful first-page response, so every
     * reload starts with an empty adapter.
     */
    public void initSingleline(){
        PAGE_START = 1;
        isLoading = false;
        isLastPage = false;
        TOTAL_PAGES = 10000;
        currentPage = 1;


        adapter = new FactAdpter(getContext(),true,movieService,0);

        // Cards leave toward the top when swiped and come back from the bottom when rewound. Both
        // moves use the Normal duration.
        SwipeAnimationSetting swipeConfig=new SwipeAnimationSetting.Builder()
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(Duration.Normal.duration)
                .setDirection(Direction.Top)
                .build();
        RewindAnimationSetting rewindConfig=new RewindAnimationSetting.Builder()
                .setDirection(Direction.Bottom)
                .setDuration(Duration.Normal.duration)
                .setInterpolator(new DecelerateInterpolator())
                .build();


        // The fragment passes itself as the CardStackListener, so the card callbacks further down
        // receive this manager's events.
        linearLayoutManager = new CardStackLayoutManager(getContext(),this);
        linearLayoutManager.setSwipeAnimationSetting(swipeConfig);
        linearLayoutManager.setRewindAnimationSetting(rewindConfig);
        linearLayoutManager.setScaleInterval(0.9f);


        rv.setLayoutManager(linearLayoutManager);
        rv.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        rv.setAdapter(adapter);


        // The overrides hand the fragment's live paging fields to PaginationScrollListenerFact.
        // The listener's only action is loadMoreItems.
        rv.addOnScrollListener(new PaginationScrollListenerFact(linearLayoutManager) {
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

            @Override
            protected void loadMoreItems() {
                // isLoading stays true until loadNextPage's callback clears it, on either success
                // or failure.
                isLoading = true;
                currentPage += 1;

                loadNextPage();
            }
        });
    }



    /**
     * A second setup path. It uses a default CardStackLayoutManager with no swipe or rewind
     * settings and adds a PagerSnapHelper. It then calls loadFirstPage, and a successful response
     * there runs initSingleline, which replaces the adapter and layout manager set here.
     */
    public void setSingleline(){

        PAGE_START = 1;
        isLoading = false;
        isLastPage = false;
        TOTAL_PAGES = 10000;
        currentPage = 1;


        adapter = new FactAdpter(getContext(),true,movieService,0);


        linearLayoutManager = new CardStackLayoutManager(getContext(),this);


        rv.setLayoutManager(linearLayoutManager);
        rv.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(rv);
        rv.setAdapter(adapter);


        rv.addOnScrollListener(new PaginationScrollListenerFact(linearLayoutManager) {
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

            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage += 1;

                loadNextPage();
            }
        });

        loadFirstPage();
    }

    /**
     * Requests page currentPage after hiding any error view. It uses the live client when
     * UserStatus reports a connection and the cached client when it does not. The two branches
     * handle their responses in the same way.
     */
    private void loadFirstPage() {
        Log.e("Home", "loadFirstPage: "+currentPage );
        hideErrorView();
        if (UserStatus.isNetworkConnected(getContext())) {
            callTopRatedMoviesApi().enqueue(new Callback<AllFacts>() {
                @Override
                public void onResponse(Call<AllFacts> call, Response<AllFacts> response) {
                    hideErrorView();
                    // -1 from fetchTotalPosts means the response had no body. The error view is
                    // shown and paging stops.
                    if(fetchTotalPosts(response) == -1){
                        displayErrorView();
                        isLastPage = true;
                    }
                    else {
                        // This must run before addAll: initSingleline creates a new adapter, and
                        // the results have to go into that adapter rather than the old one.
                        initSingleline();

                        List<FactsPojo> results = new ArrayList<>();
                        results = fetchResultsSingleLine(response);
                        progressBar.setVisibility(View.GONE);
                        adapter.addAll(results);

                        TOTAL_PAGES = fetchTotalPages(response);
                        // For example, when currentPage is 1 and total_pages is 3, a loading
                        // footer is added so the list can page further. isLastPage is set only
                        // once currentPage is greater than the total.
                        if (currentPage <= TOTAL_PAGES) adapter.addLoadingFooter();
                        else isLastPage = true;
                    }
                }

                @Override
                public void onFailure(Call<AllFacts> call, Throwable t) {
                    // A failed first page shows the full error view and never calls
                    // initSingleline, so the list keeps whatever adapter it had.
                    t.printStackTrace();
                    showErrorView(t);

                }
            });

        }
        else {
            callTopRatedMoviesApiCached().enqueue(new Callback<AllFacts>() {
                @Override
                public void onResponse(Call<AllFacts> call, Response<AllFacts> response) {
                    hideErrorView();
                    if (fetchTotalPosts(response) == -1) {
                        displayErrorView();
                        isLastPage = true;
                    }
                    else {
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
     * Builds the request for page currentPage on the live client. The call is not started here;
     * loadFirstPage and loadNextPage enqueue it.
     */
    private Call<AllFacts> callTopRatedMoviesApi() {
        if (cat == 0) {
            return movieService.getFacts(
                    currentPage

            );
        }else{
            return movieService.getCatFacts(
                    currentPage,
                    cat

            );
        }


    }

    /**
     * Same choice between getFacts and getCatFacts as callTopRatedMoviesApi, but built on the
     * client from getCachedFactRetrofit.
     */
    private Call<AllFacts> callTopRatedMoviesApiCached() {
        if (cat == 0) {
            return cachedmovieservice.getFacts(
                    currentPage

            );
        }else{
            return cachedmovieservice.getCatFacts(
                    currentPage,
                    cat

            );
        }


    }


    /**
     * The throwable is not read. Every failure gets this same fixed message.
     */
    private String fetchErrorMessage(Throwable throwable) {
        String errorMsg = "Sorry! Couldn\\'t fetch Posts. \\n Might be internet is not available. or \\n Server Not Responding!! Please try after some time.";


        return errorMsg;
    }

    /**
     * Used when a response arrives without a body, so it creates a new Throwable only to get the
     * message. The check on GONE means that repeated calls do not restart the animation or
     * overwrite the text.
     */
    private void displayErrorView() {
        if (errorLayout.getVisibility() == View.GONE) {
            errorLayout.setVisibility(View.VISIBLE);
            AnimateError();
            progressBar.setVisibility(View.GONE);

            Throwable t = new Throwable();
            String errorMessage = fetchErrorMessage(t);
            txtError.setText(errorMessage);
        }
    }

    /**
     * Used by onFailure of the first-page request. The guard and effects match displayErrorView,
     * except that the caller's throwable is passed in.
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
     * The progress bar is made visible again only if the error layout was visible. If no error was
     * showing, the progress bar's state is left alone.
     */
    private void hideErrorView() {
        if (errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callers check fetchTotalPosts for -1 first, so the body here is non-null. The list returned
     * by getResults has the extra items inserted into it and is returned as it is.
     */
    private List<FactsPojo> fetchResultsSingleLine(Response<AllFacts> response) {
        AllFacts topRatedMovies = response.body();
        List<FactsPojo> results = topRatedMovies.getResults();

        // every ninth slot gets an extra item of type 3
        for(int i=0;i<=results.size();i+=9){
            // Skipping index 0 keeps a type-3 item from coming first. For 20 results, items go in
            // at 9 and then 18, and the size grows from 20 to 22. The next index, 27, is past the
            // size, so the loop stops. Because i runs up to and including the size, 9 results get
            // one type-3 item added at the end.
            if(i!=0){
                results.add(i,new FactsPojo(3));
            }
        }
        return results;
    }

    private int fetchTotalPages(Response<AllFacts> response) {

        AllFacts topRatedMovies = response.body();
        return topRatedMovies.getTotal_pages();
    }

    /**
     * Doubles as the null-body check. -1 is returned only for a missing body; otherwise the
     * server's total_posts value is returned as it is.
     */
    private int fetchTotalPosts(Response<AllFacts> response) {

        AllFacts topRatedMovies = response.body();
        if(topRatedMovies == null){
            return -1;
        }
        return topRatedMovies.getTotal_posts();
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null;
    }


    /**
     * None of the CardStackListener callbacks act. Card movement does not change the paging state,
     * which the scroll listener alone drives.
     */
    @Override
    public void onCardDragging(Direction direction, float ratio) {

    }

    @Override
    public void onCardSwiped(Direction direction) {

    }

    @Override
    public void onCardRewound() {

    }

    @Override
    public void onCardCanceled() {

    }

    @Override
    public void onCardAppeared(View view, int position) {

    }

    @Override
    public void onCardDisappeared(View view, int position) {

    }

    /**
     * Appends page currentPage, which loadMoreItems has already raised. It uses the live or cached
     * client by network state, like loadFirstPage.
     */
    private void loadNextPage() {
        Log.e(TAG, "loadNextPage: "+currentPage );

if (UserStatus.isNetworkConnected(getContext())){
        callTopRatedMoviesApi().enqueue(new Callback<AllFacts>() {
            @Override
            public void onResponse(Call<AllFacts> call, Response<AllFacts> response) {
                // The footer added after the previous page is removed before the new items are
                // appended, so it does not stay in the middle of the list.
                adapter.removeLoadingFooter();
                isLoading = false;
                if(fetchTotalPosts(response) == -1){
                    // A body-less later page shows the full error view and sets isLastPage. This
                    // stops further paging even though the earlier items stay in the list.
                    displayErrorView();
                    isLastPage = true;
                }
                else {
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
                // Shows retry in the list instead of the full error view. currentPage is stepped
                // back and isLoading cleared, so the next scroll re-requests the same page.
                adapter.showRetry(true, fetchErrorMessage(t));
                currentPage = currentPage - 1;
                isLoading = false;
            }
        });
}
else {
    callTopRatedMoviesApiCached().enqueue(new Callback<AllFacts>() {
        @Override
        public void onResponse(Call<AllFacts> call, Response<AllFacts> response) {
            adapter.removeLoadingFooter();
            isLoading = false;
            if(fetchTotalPosts(response) == -1){
                displayErrorView();
                isLastPage = true;
            }
            else {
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
            // This is the same rollback as the online branch: the failed page number is undone and
            // isLoading is cleared.
            adapter.showRetry(true, fetchErrorMessage(t));
            currentPage = currentPage - 1;
            isLoading = false;
        }
    });
}

    }

    /**
     * Calls loadNextPage with currentPage as it stands. Unlike loadMoreItems, it neither raises
     * currentPage nor sets isLoading.
     */
    public void retryPageLoad() {
        loadNextPage();
    }
}

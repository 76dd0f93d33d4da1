/*
 * Shows a paged list of users for one uid: those the user follows when the intent's "what" is 1,
 * otherwise the user's followers. onCreate reads uid and what from the intent, wires the
 * RecyclerView to a PaginationScrollListener, then calls loadHomeData for page 1. Further pages
 * come from loadNextPage, which the listener triggers after bumping currentPage. Every request
 * goes to the live Retrofit service when UserStatus reports a network, and to the cached service
 * otherwise. The listener and the callbacks share the isLoading, isLastPage and currentPage flags,
 * and each online page adds a loading footer that the next page's response removes.
 */
package com.callavio.kannadastatus;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.leo.simplearcloader.SimpleArcLoader;
import com.callavio.kannadastatus.adapter.AllUserAdapter;
import com.callavio.kannadastatus.api.MovieServiceOld;
import com.callavio.kannadastatus.api.RetrofitManager;
import com.callavio.kannadastatus.models.AllUsers;
import com.callavio.kannadastatus.models.UserDetail;
import com.callavio.kannadastatus.utils.PaginationScrollListener;
import com.callavio.kannadastatus.utils.UserStatus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowActivity extends AppCompatActivity {

    RecyclerView rv;
    LinearLayoutManager gridLayoutManager;
    TextView txtError, textView;
    LinearLayout errorLayout, main, nodatalayout, back;
    Button btnRetry;
    AllUserAdapter adapter;
    View catView, homeView;
    SQLiteDatabase db;
    DataBaseHelper dataBaseHelper;
    String uid;
    SimpleArcLoader progressBar;
    /**
     * Replaced by the items of each first-page response; later pages go straight to the adapter
     * instead.
     */
    List<UserDetail> catItemsList = new ArrayList<>();
    /**
     * Used for every request made while UserStatus reports no network; its calls carry the same
     * page, what, uid and key as the live ones.
     */
    private MovieServiceOld cachedmovieservice;
    private MovieServiceOld movieService;
    private RetrofitManager retrofitManager;
    /**
     * currentPage starts here, so the first request asks for page 1.
     */
    private int PAGE_START = 1;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Reported to the scroll listener as the total page count; paging really ends through
     * isLastPage, set on a null body or an empty page.
     */
    private int TOTAL_PAGES = 10000;
    public int currentPage = PAGE_START;
    Intent intent;
    /**
     * 1 selects the following list and heading, and any other value selects followers; the value
     * is also sent to the server as a query parameter.
     */
    int what = 0;
    private static final String TAG = "Category";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);

        rv = findViewById(R.id.trend_recycler);
        // Two separate RetrofitManager instances supply the live and the cached Retrofit clients.
        movieService = new RetrofitManager(this).getRetrofit().create(MovieServiceOld.class);
        cachedmovieservice = new RetrofitManager(this).getCachedRetrofit().create(MovieServiceOld.class);
        dataBaseHelper = new DataBaseHelper(FollowActivity.this);
        intent = getIntent();
        uid = intent.getStringExtra("uid");
        // Defaults to 0 (followers) when the extra is absent; uid is null in that case.
        what = intent.getIntExtra("what", 0);
        back = findViewById(R.id.back_button_in);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        textView = findViewById(R.id.followtext);

        if (what == 1) {
            textView.setText(getResources().getString(R.string.following));
        } else {
            textView.setText(getResources().getString(R.string.follower));
        }

        Log.e("UserParameter", uid + what);
        adapter = new AllUserAdapter(this, movieService);
        progressBar = findViewById(R.id.main_progress);
        errorLayout = findViewById(R.id.error_layout);
        nodatalayout = findViewById(R.id.nodata_layout);
        main = findViewById(R.id.mainView);
        btnRetry = findViewById(R.id.error_btn_retry);
        txtError = findViewById(R.id.error_txt_cause);

        gridLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(gridLayoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adapter);

        // loadMoreItems sets isLoading and advances currentPage before checking isLastPage, so
        // after the last page isLoading stays true and no request is sent.
        rv.addOnScrollListener(new PaginationScrollListener(gridLayoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage += 1;
                if (!isLastPage) {
                    loadNextPage();
                }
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
        rv.addOnItemTouchListener(new AllUserAdapter.RecyclerTouchListener(FollowActivity.this, rv, new AllUserAdapter.ClickListener() {
            @Override
            public void onClick(View view, int position) {

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        // Only the first page is fetched here; the rest wait for scrolling.
        loadHomeData();

    }

    /**
     * currentPage is read when the call is built, so it is the page number loadMoreItems has just
     * advanced to.
     */
    private Call<AllUsers> callTopRatedMoviesApi() {
        return movieService.getUsers(
                currentPage,
                what,
                uid,
                UserStatus.getKey(this)
        );
    }

    private Call<AllUsers> callTopRatedMoviesApiCached() {
        return cachedmovieservice.getUsers(
                currentPage,
                what,
                uid,
                UserStatus.getKey(this)
        );
    }

    /**
     * Returns -1 when the response has no body, which Retrofit gives for a non-2xx response;
     * otherwise it returns the number of users on this page only, not a total over all pages.
     */
    private int fetchTotalPosts(Response<AllUsers> response) {
        AllUsers allUser = response.body();
        if (allUser == null) {
            return -1;
        } else {
            return allUser.getCategory().size();
        }
    }

    /**
     * Expects a non-null body; callers reach it only after fetchTotalPosts returned something
     * other than -1.
     */
    private List<UserDetail> fetchCategory(Response<AllUsers> response) {
        AllUsers homeItems = response.body();
        return homeItems.getCategory();
    }

    /**
     * Loads page 1 and decides whether the footer and the local following table need updating.
     */
    private void loadHomeData() {
        Log.e("AllUsers", "loadFirstPage: ");
        hideErrorView();
        if (UserStatus.isNetworkConnected(FollowActivity.this)) {
            callTopRatedMoviesApi().enqueue(new Callback<AllUsers>() {
                @Override
                public void onResponse(Call<AllUsers> call, Response<AllUsers> response) {
                    Log.e("Responce", response.toString());
                    hideErrorView();

                    int totalPosts = fetchTotalPosts(response);
                    if (totalPosts == -1) {
                        // something went wrong
                        displayErrorView();
                        // Stops the scroll listener from asking for more pages after a failed
                        // first page.
                        isLastPage = true;
                    } else {
                        // something went right.
                        main.setVisibility(View.VISIBLE);
                        Log.e("Responce", response.toString());
                        catItemsList = fetchCategory(response);
                        // For the following list only, the local table is synced when its count
                        // differs from this page's size: with 3 stored and a page of 5, follow is
                        // called for all 5 uids.
                        if (what == 1 && totalPosts > 0) {
                            if (dataBaseHelper.followingCount() != totalPosts) {
                                for (UserDetail user : catItemsList) {
                                    dataBaseHelper.follow(user.getUid());
                                }

                            }
                        }
                        addCat(catItemsList);
                        // currentPage is 1 here and TOTAL_PAGES is 10000, so the first online load
                        // always adds the footer.
                        if (currentPage <= TOTAL_PAGES) {
                            adapter.addLoadingFooter();
                        } else {
                            isLastPage = true;
                        }
                    }
                }

                @Override
                public void onFailure(Call<AllUsers> call, Throwable t) {
                    t.printStackTrace();
                    showErrorView(t);
                }
            });


        }else{
            // The offline first load adds the items but adds no footer, leaves isLastPage
            // unchanged and skips the database sync.
            callTopRatedMoviesApiCached().enqueue(new Callback<AllUsers>() {
                @Override
                public void onResponse(Call<AllUsers> call, Response<AllUsers> response) {
                    hideErrorView();

                    int totalPosts = fetchTotalPosts(response);
                    if (totalPosts == -1) {
                        // something went wrong
                        displayErrorView();
                    } else {
                        // something went right.
                        catItemsList = fetchCategory(response);
                        addCat(catItemsList);
                    }
                }

                @Override
                public void onFailure(Call<AllUsers> call, Throwable t) {
                    t.printStackTrace();
                    showErrorView(t);
                }
            });
        }
    }

    /**
     * Fetches the page loadMoreItems already set in currentPage and appends it to the adapter.
     */
    private void loadNextPage() {
        Log.e(TAG, "loadNextPage: " + currentPage);
        if (UserStatus.isNetworkConnected(FollowActivity.this)) {
            callTopRatedMoviesApi().enqueue(new Callback<AllUsers>() {
                @Override
                public void onResponse(Call<AllUsers> call, Response<AllUsers> response) {
                    // The footer is removed and isLoading cleared only while paging is still open.
                    if (!isLastPage) {
                        adapter.removeLoadingFooter();
                        isLoading = false;
                    }
                    int totalPosts = fetchTotalPosts(response);
                    if (totalPosts == -1) {
                        // something went wrong
                        displayErrorView();
                        isLastPage = true;
                    } else {
                        // something went right.
                        List<UserDetail> results = new ArrayList<>();
                        results = fetchCategory(response);
                        adapter.addAll(results);
                        // The footer that the next page removes; an empty page is past the last.
                        if (results.isEmpty()) {
                            isLastPage = true;
                        } else {
                            adapter.addLoadingFooter();
                        }
                    }
                }

                @Override
                public void onFailure(Call<AllUsers> call, Throwable t) {
                    t.printStackTrace();
                    adapter.showRetry(true, fetchErrorMessage(t));
                    // Steps currentPage back so the next scroll asks for the same page again, and
                    // clears isLoading so the listener can fire.
                    currentPage = currentPage - 1;
                    isLoading = false;
                }
            });
        } else {
            // Offline pages remove the footer and clear isLoading without conditions, but add no
            // new footer; only a null body ends paging here, so an empty page does not.
            callTopRatedMoviesApiCached().enqueue(new Callback<AllUsers>() {
                @Override
                public void onResponse(Call<AllUsers> call, Response<AllUsers> response) {
                    adapter.removeLoadingFooter();
                    isLoading = false;
                    int totalPosts = fetchTotalPosts(response);
                    if (totalPosts == -1) {
                        // something went wrong
                        displayErrorView();
                        isLastPage = true;
                    } else {
                        // something went right.
                        List<UserDetail> results = new ArrayList<>();
                        results = fetchCategory(response);
                        adapter.addAll(results);

                    }
                }

                @Override
                public void onFailure(Call<AllUsers> call, Throwable t) {
                    t.printStackTrace();
                    t.printStackTrace();
                    adapter.showRetry(true, fetchErrorMessage(t));
                    currentPage = currentPage - 1;
                    isLoading = false;
                }
            });

        }
    }

    /**
     * Sets the adapter again before appending; items are added after what the adapter already
     * holds, not put in its place.
     */
    public void addCat(List<UserDetail> homeItemsList) {
        rv.setAdapter(adapter);
        adapter.addAll(homeItemsList);

    }

    private void displayErrorView() {

    }

    private void showErrorView(Throwable throwable) {


    }

    public void hideErrorView() {

    }

    /**
     * Gives the same text whatever the throwable is; the retry row shows it.
     */
    private String fetchErrorMessage(Throwable throwable) {
        return "Sorry! Couldn\\'t fetch Posts. \\n Might be internet is not available. or \\n Server Not Responding!! Please try after some time.";
    }

    // Helpers -------------------------------------------------------------------------------------

    private boolean isNetworkConnected() {
        // Reports a connection whenever the system has an active network entry, without checking
        // whether that network is connected yet.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    public void retryPageLoad() {
    }

}

/*
 * Shows a full-screen, vertically snapping feed of video posts. It plays only the post that is in
 * view with ExoPlayer, fetching each clip through a local caching proxy. Pages of posts come from
 * a Retrofit service: the live one when a network is present, a cached one otherwise. Each new
 * page is appended to the adapter behind a loading footer. A scroll listener ties everything
 * together by releasing the old player, building one for the newly settled row, and requesting the
 * next page when the end of the list is reached. The shared fields currentPage, isLoading,
 * isLastPage and TOTAL_PAGES are read and written by both the scroll listener and the page
 * callbacks. A double tap on a video toggles its like, which is stored in the local database and
 * in NewLikeManager.
 */
package com.callavio.kannadastatus.Fragments;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.danikula.videocache.HttpProxyCacheServer;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import com.leo.simplearcloader.SimpleArcLoader;
import com.callavio.kannadastatus.DataBaseHelper;
import com.callavio.kannadastatus.MyApplication;
import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.RelateToFragment_OnBack.RootFragment;
import com.callavio.kannadastatus.adapter.VideoAdapter;
import com.callavio.kannadastatus.api.MovieServiceOld;
import com.callavio.kannadastatus.api.RetrofitManager;
import com.callavio.kannadastatus.models.AllMainStatus;
import com.callavio.kannadastatus.models.StatusReadNew;
import com.callavio.kannadastatus.utils.NewLikeManager;
import com.callavio.kannadastatus.utils.PaginationNewScrollListener;
import com.callavio.kannadastatus.utils.UserStatus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the listener of every player it builds, but only onPlayerStateChanged does
 * any work; the other callbacks are empty or defer to the interface defaults.
 */
public class VideoFragment extends RootFragment implements Player.EventListener {

    View view;
    /**
     * The single live player. Set_Player replaces it on each page change, and the lifecycle
     * methods and setUserVisibleHint pause or resume whatever it currently points to.
     */
    SimpleExoPlayer privious_player;
    /**
     * Rewrites each remote video URL so ExoPlayer reads the clip through the app-wide caching
     * proxy obtained from MyApplication.
     */
    HttpProxyCacheServer proxy;
    VideoAdapter adapter;
    RecyclerView videoListRecycle;
    LinearLayoutManager linearLayoutManager;
    SimpleArcLoader simple_arc_loader_lang_player;
    Intent intent;
    Context context;
    /**
     * Holds the last value passed to setUserVisibleHint; onResume restarts playback only while
     * this is true.
     */
    boolean is_visible_to_user;

    /**
     * Holds only the most recently fetched page, which is replaced on every response. The adapter,
     * not this list, accumulates the full feed.
     */
    List<StatusReadNew> results = new ArrayList<>();
    DataBaseHelper dataBaseHelper;
    SimpleArcLoader progressBar;
    LinearLayout errorLayout;
    Button btnRetry;
    TextView txtError;
    private MovieServiceOld movieService;
    /**
     * Same service interface as movieService but built on the cached Retrofit instance; both page
     * loaders switch to it when no network is detected.
     */
    private MovieServiceOld cachedmovieservice;
    private int PAGE_START = 1;

    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Starts at 10 but is overwritten with the server's page count after every successful
     * response, and scroll listeners report it through getTotalPageCount.
     */
    private int TOTAL_PAGES = 10;
    /**
     * Number of the page requested next. Scroll handlers increment it before loadNextPage, and a
     * failed load rolls it back so a retry asks for the same page again.
     */
    public int currentPage = 1;
    /**
     * Adapter position whose player is running. It starts at -1 so the first settled position
     * always differs from it and starts a player.
     */
    public int currentVideoPage = -1;
   /**
    * Video decoded from the "video" argument. When present, it is shown first, and every page
    * request passes its id to getVideoExcept so the server's pages are fetched with that id.
    */
   StatusReadNew statusReadNew= null;
    public static int lines = 1;
    /**
     * Toggles the like for srn based on the state held in NewLikeManager. For example, a liked
     * post with 5 likes drops to 4, shows the white heart, has its saved row cleared and its flag
     * set to false; an unliked post goes the other way. It then plays a chained pop on the overlay
     * icon in four stages: grow and fade in over 180 ms, shrink to 0.8 over 220 ms, settle to 0.84
     * over 100 ms, and after a 180 ms pause scale to nothing while fading over 150 ms.
     */
    private void animateIcon(final ImageView likeIcon, StatusReadNew srn,TextView likeCount,ImageView likeImage) {

        if(NewLikeManager.getLike(context,srn.getId())){
            srn.setLikecount(srn.getLikecount()-1);
            likeCount.setText(srn.getLikecount()+" "+context.getResources().getString(R.string.likestring));
            // Passes the new count for this id to the adapter, so the list data agrees with the
            // label set just above.
            adapter.updateCount(srn.getId(),1,srn.getLikecount());
            likeImage.setImageResource(R.drawable.heartwhite);
            // Uses the same 3 that addSaved receives below, so unliking removes the row that
            // liking added.
            if (dataBaseHelper.clearSaved(srn.getId(), 3)) {
                Log.e("Delete","Success");
            }
            NewLikeManager.setLike(srn.getId(),false,context);
        }else{
            srn.setLikecount(srn.getLikecount()+1);
            likeCount.setText(srn.getLikecount()+" "+context.getResources().getString(R.string.likestring));
            adapter.updateCount(srn.getId(),1,srn.getLikecount());
            likeImage.setImageResource(R.drawable.heart);
            if (dataBaseHelper.addSaved(srn,3)) {
                Log.e("Saved","Success");
            }
            NewLikeManager.setLike(srn.getId(),true,context);

        }
        // The icon is made visible here, but it is never hidden again; the final stage's
        // fill-after keeps it at zero scale and alpha, which is what makes it disappear.
        likeIcon.setVisibility(View.VISIBLE);
        ScaleAnimation scaleAnimation =
                new ScaleAnimation(0f, 0.95f, 0f, 0.95f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);

        AlphaAnimation alphaAnimation =
                new AlphaAnimation(0.5f, 1.0f);

        // Passing false lets each child keep its own interpolator while sharing the 180 ms
        // duration. Fill-after holds the icon at 0.95 scale, so the shrink stage begins from the
        // size this stage ends at.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(180);
        animationSet.setFillAfter(true);

        likeIcon.startAnimation(animationSet);


        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            // Each stage is started from the previous stage's end callback, so the four stages run
            // strictly one after another on the same view.
            @Override
            public void onAnimationEnd(Animation animation) {


                // 1️⃣ Shrink
                Animation shrink = new ScaleAnimation(
                        0.95f, 0.8f, 0.95f, 0.8f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                shrink.setDuration(220);

                likeIcon.startAnimation(shrink);

                shrink.setAnimationListener(new Animation.AnimationListener() {
                    @Override public void onAnimationStart(Animation animation) {}
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // 2️⃣ Slight bounce back
                        Animation settle = new ScaleAnimation(
                                0.8f, 0.84f, 0.8f, 0.84f,
                                Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f);
                        settle.setDuration(100);
                        // Holds the 0.84 scale after the settle stage ends, so the fade-out does
                        // not jump back to full size before it starts.
                        settle.setFillAfter(true);

                        likeIcon.startAnimation(settle);

                        settle.setAnimationListener(new Animation.AnimationListener() {
                            @Override public void onAnimationStart(Animation animation) {}

                            @Override
                            public void onAnimationEnd(Animation animation) {

                                // 3️⃣ Fade + shrink out
                                ScaleAnimation scaleOut = new ScaleAnimation(
                                        0.84f, 0f, 0.84f, 0f,
                                        Animation.RELATIVE_TO_SELF, 0.5f,
                                        Animation.RELATIVE_TO_SELF, 0.5f);

                                AlphaAnimation alphaOut = new AlphaAnimation(1f, 0f);

                                // Passing true makes the scale and the fade share one
                                // interpolator, so the icon shrinks and fades in step.
                                AnimationSet out = new AnimationSet(true);
                                out.addAnimation(scaleOut);
                                out.addAnimation(alphaOut);
                                out.setDuration(150);
                                out.setFillAfter(true);
                                out.setStartOffset(180); // small pause

                                likeIcon.startAnimation(out);
                            }

                            @Override public void onAnimationRepeat(Animation animation) {}
                        });
                    }

                    @Override public void onAnimationRepeat(Animation animation) {}
                });

            }

            @Override public void onAnimationRepeat(Animation animation) {}
        });

    }


    /**
     * Chooses the endpoint for currentPage. With a seed video it calls getVideoExcept with the
     * seed's id; without one it fetches the plain page.
     */
    private Call<AllMainStatus> callTopRatedMoviesApi() {
        if(statusReadNew != null){
            return movieService.getVideoExcept(currentPage,1,statusReadNew.getId());
        }else{
            return movieService.getVideo(currentPage,1);
        }


    }
    /**
     * Mirror of callTopRatedMoviesApi built on the cached service, used by both loaders when no
     * network is detected.
     */
    private Call<AllMainStatus> callTopRatedMoviesApiCached() {
        if(statusReadNew != null){
            return cachedmovieservice.getVideoExcept(currentPage,1,statusReadNew.getId());
        }else{
            return cachedmovieservice.getVideo(currentPage,1);
        }


    }
    /**
     * The caller must already have set isLoading and advanced currentPage. On a response the
     * footer is removed and isLoading cleared. Then either the error view is shown and paging
     * stops, or the page is appended. For example, with currentPage 3 and 5 total pages a new
     * footer is added; with currentPage 6 of 5, isLastPage is set.
     */
    private void loadNextPage() {
        com.google.android.exoplayer2.util.Log.d("Call", "loadNextPage: " + currentPage);

        if(isNetworkConnected()){
            callTopRatedMoviesApi().enqueue(new Callback<AllMainStatus>() {
                @Override
                public void onResponse(Call<AllMainStatus> call, Response<AllMainStatus> response) {
                    adapter.removeLoadingFooter();
                    isLoading = false;

                    // A null body makes fetchTotalPosts return -1; that is treated as an error and
                    // ends paging, since fetchVideo and fetchTotalPages cannot read a null body.
                    if (fetchTotalPosts(response) == -1) {
                        displayErrorView();
                        isLastPage = true;
                    } else {
                        results = fetchVideo(response);
                        adapter.addAll(results);

                        TOTAL_PAGES = fetchTotalPages(response);
                        if (currentPage <= TOTAL_PAGES) adapter.addLoadingFooter();
                        else isLastPage = true;
                    }
                }

                @Override
                public void onFailure(Call<AllMainStatus> call, Throwable t) {
                    t.printStackTrace();
                    // Unlike the first-page load, a failure here shows a retry row inside the list
                    // rather than the full-screen error layout.
                    adapter.showRetry(true, fetchErrorMessage(t));
                    currentPage = currentPage - 1;
                    isLoading = false;
                }
            });
        } else {
            // Offline branch with the same handling as above, reading from the cached service.
            callTopRatedMoviesApiCached().enqueue(new Callback<AllMainStatus>() {
                @Override
                public void onResponse(Call<AllMainStatus> call, Response<AllMainStatus> response) {
                    adapter.removeLoadingFooter();
                    isLoading = false;

                    if (fetchTotalPosts(response) == -1) {
                        displayErrorView();
                        isLastPage = true;
                    } else {
                        results = fetchVideo(response);
                        adapter.addAll(results);

                        TOTAL_PAGES = fetchTotalPages(response);
                        if (currentPage <= TOTAL_PAGES) adapter.addLoadingFooter();
                        else isLastPage = true;
                    }
                }

                @Override
                public void onFailure(Call<AllMainStatus> call, Throwable t) {
                    t.printStackTrace();
                    adapter.showRetry(true, fetchErrorMessage(t));
                    currentPage = currentPage - 1;
                    isLoading = false;
                }
            });
        }

    }

    /**
     * Returns true when the host activity's back stack has any entry; onResume uses this to keep
     * the video paused while another fragment is stacked on top.
     */
    public boolean is_fragment_exits(){
        if(getActivity().getSupportFragmentManager().getBackStackEntryCount() != 0){
            return true;
        }else{
            return false;
        }
    }
    /**
     * The order of steps matters here. The view must be inflated first, because every lookup uses
     * it. The error and progress views must be found before init or firstRecycle, because both
     * call hideErrorView. The adapter must exist before either of them attaches it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view= inflater.inflate(R.layout.fragment_all, container, false);
        // getArguments must not be null here. When the key is absent, Gson returns null for null
        // input, so statusReadNew stays null and the plain init path is taken.
        String videoJson= getArguments().getString("video");
        statusReadNew = new Gson().fromJson(videoJson,StatusReadNew.class);

        dataBaseHelper= new DataBaseHelper(getActivity());
        context = getContext();
        proxy = MyApplication.getProxy(context);
        movieService = new RetrofitManager(getContext()).getRetrofit().create(MovieServiceOld.class);
        cachedmovieservice = new RetrofitManager(getContext()).getCachedRetrofit().create(MovieServiceOld.class);
        progressBar = view.findViewById(R.id.main_progress);
        errorLayout = view.findViewById(R.id.error_layout);
        btnRetry = view.findViewById(R.id.error_btn_retry);
        txtError = view.findViewById(R.id.error_txt_cause);
        adapter = new VideoAdapter(getContext(), true);

        // With a seed video, the seed becomes adapter position 0 and later pages are appended
        // after it; otherwise the list starts empty.
        if(statusReadNew !=null){
            firstRecycle(statusReadNew);
        }else{
            init();
        }

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry clears isLastPage so paging can resume, but it leaves currentPage as it
                // is, so the same page number is requested again.
                isLastPage = false;
                loadFirstPage();
            }
        });


        // Runs on both paths. On the seed path, the first server page is appended after the seed
        // item.
        loadFirstPage();
        return view;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }
    /**
     * Does nothing unless the row at position i is laid out. Each call builds a fresh player and
     * stores it in privious_player, so the caller must release the old one first, as both scroll
     * handlers do. A post with no video gets an empty URI instead of a proxied one.
     */
    public void Set_Player(final int i) {

        View child = linearLayoutManager.findViewByPosition(i);
        if(child!=null){
            // Position i indexes the adapter's postResults list directly, so it must point at a
            // post and not at the loading footer.
            final StatusReadNew item = adapter.postResults.get(i);
            DefaultTrackSelector trackSelector = new DefaultTrackSelector();
            final SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(context, trackSelector);

            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "TikTok"));
            String videoURL = "";
            if (item.getVideo() != null) {
                videoURL = proxy.getProxyUrl(item.getVideo());
            } else {
                videoURL = "";
            }
            MediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(videoURL));
            player.prepare(videoSource);
            // Repeat-all mode loops the single clip for as long as the row stays in view.
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
            player.addListener(this);
            PlayerView playerView = child.findViewById(R.id.video_view);
            playerView.setPlayer(player);
            // Pointing the shared spinner field at this row lets onPlayerStateChanged show or hide
            // the spinner of the row that is now playing.
            simple_arc_loader_lang_player =  child.findViewById(R.id.simple_arc_loader_lang_player);

            player.setPlayWhenReady(true);
            privious_player = player;
            final ImageView likeicon = child.findViewById(R.id.likeicon);
            final ImageView like = child.findViewById(R.id.like);
            final TextView like_count = child.findViewById(R.id.like_count);
            final RelativeLayout frame = child.findViewById(R.id.content);

            playerView.setOnTouchListener(new View.OnTouchListener() {
                private GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public void onLongPress(MotionEvent e) {
                        super.onLongPress(e);
                    }

                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        super.onSingleTapUp(e);
                        if (!player.isPlaying()) {
                            privious_player.setPlayWhenReady(true);

                        }else{

                            privious_player.setPlayWhenReady(false);

                        }
                        return true;
                    }

                    // A double tap resumes a paused clip and toggles the like for this row's post.
                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        if (!player.isPlaying()) {
                            privious_player.setPlayWhenReady(true);
                        }
                        animateIcon(likeicon,item,like_count,like);

                        return super.onDoubleTap(e);
                    }

                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                        super.onFling(e1, e2, velocityX, velocityY);
                        float diff = e1.getX() - e2.getX();
                        Math.abs(diff);

                        return true;
                    }

                });

                // Every touch is forwarded to the gesture detector and reported as handled, so
                // PlayerView's own touch handling never receives it.
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    gestureDetector.onTouchEvent(event);
                    return true;
                }
            });
        }


    }
    /**
     * Detaches this fragment as listener before releasing, so the released player sends no further
     * state callbacks to the spinner logic.
     */
    public void Release_Privious_Player() {
        if (privious_player!=null){
            privious_player.removeListener(this);
            privious_player.release();
        }
    }
    /**
     * Builds the plain feed. PagerSnapHelper settles each fling on exactly one full-height item,
     * which is what lets the first visible position stand for the playing page. loadMoreItems is
     * left empty; loading is driven from scrolled instead.
     */
    public void init() {
        hideErrorView();
        videoListRecycle = view.findViewById(R.id.videoList);
        dataBaseHelper=new DataBaseHelper(getActivity());
        linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        videoListRecycle.setLayoutManager(linearLayoutManager);
        videoListRecycle.setItemAnimator(new DefaultItemAnimator());
        videoListRecycle.setHasFixedSize(false);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(videoListRecycle);
        videoListRecycle.setAdapter(adapter);
        videoListRecycle.addOnScrollListener(new PaginationNewScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {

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

            // When the first visible item is the last adapter index, the loading footer is on
            // screen, so the next page is requested.
            @Override
            protected void scrolled(int firstVisibleItemPosition) {
                // last item (loading footer) reached: fetch the next page
                if(firstVisibleItemPosition == adapter.getItemCount()-1){
                    isLoading = true;
                    currentPage = currentPage + 1;
                    loadNextPage();

                }else{
                    // Reacts only when the settled position changes; re-reporting the same
                    // position does not restart the player.
                    if(firstVisibleItemPosition != currentVideoPage){
                        com.google.android.exoplayer2.util.Log.d("Pages", "Current page:" + currentVideoPage + " Scrolled Page:" + firstVisibleItemPosition + " "+ adapter.getItemCount());
                        currentVideoPage = firstVisibleItemPosition;
                        Release_Privious_Player();
                        Set_Player(currentVideoPage);
                    }
                }


            }
        });
    }
    /**
     * Same list setup as init, but the seed video is added as position 0 before the first page
     * arrives, and paging is triggered one item earlier.
     */
    public void firstRecycle(StatusReadNew srn) {
        hideErrorView();
        videoListRecycle = view.findViewById(R.id.videoList);
        linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        videoListRecycle.setLayoutManager(linearLayoutManager);
        videoListRecycle.setItemAnimator(new DefaultItemAnimator());
        videoListRecycle.setHasFixedSize(false);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(videoListRecycle);
        videoListRecycle.setAdapter(adapter);
        adapter.add(srn);
        videoListRecycle.addOnScrollListener(new PaginationNewScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {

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

            // The trigger is count minus 2, the last real post before the footer, and it fires
            // only when no load is running and more pages exist. For example, with the seed, 10
            // posts and the footer, there are 12 items, so settling on position 10 plays that post
            // and requests page currentPage+1. Because this branch skips the else, it starts the
            // player itself.
            @Override
            protected void scrolled(int firstVisibleItemPosition) {
                // item before the footer reached: play it and fetch the next page
                if(firstVisibleItemPosition == adapter.getItemCount()-2 && !isLoading && !isLastPage){
                    currentVideoPage = firstVisibleItemPosition;
                    Release_Privious_Player();
                    Set_Player(currentVideoPage);
                    isLoading = true;
                    currentPage = currentPage + 1;
                    loadNextPage();

                }else {
                    if (firstVisibleItemPosition != currentVideoPage) {
                        com.google.android.exoplayer2.util.Log.d("Pages", "Current page:" + currentVideoPage + " Scrolled Page:" + firstVisibleItemPosition + " " + adapter.getItemCount());
                        currentVideoPage = firstVisibleItemPosition;
                        Release_Privious_Player();
                        Set_Player(currentVideoPage);
                    }
                }


            }
        });
    }
    /**
     * Appends just the latest page held in results, because results is replaced on every fetch.
     */
    public void allRecycle(){
        adapter.addAll(results);
    }

    /**
     * Requests currentPage, which is 1 on first use. Connectivity is checked through UserStatus
     * here, while loadNextPage uses the local isNetworkConnected. On success it reveals the list,
     * hides the progress spinner, stores the page count, and adds a footer if more pages remain.
     * On failure it shows the full-screen error layout. This method does not change isLoading.
     */
    private void loadFirstPage() {
        hideErrorView();
        if(UserStatus.isNetworkConnected(getContext())){
            callTopRatedMoviesApi().enqueue(new Callback<AllMainStatus>() {
                @Override
                public void onResponse(Call<AllMainStatus> call, Response<AllMainStatus> response) {
                    hideErrorView();

                    if (fetchTotalPosts(response) == -1) {
                        displayErrorView();
                        isLastPage = true;
                    } else {
                        results = fetchVideo(response);
                        allRecycle();
                        videoListRecycle.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        TOTAL_PAGES = fetchTotalPages(response);
                        if (currentPage <= TOTAL_PAGES) adapter.addLoadingFooter();
                        else isLastPage = true;
                    }
                }

                @Override
                public void onFailure(Call<AllMainStatus> call, Throwable t) {
                    t.printStackTrace();
                    showErrorView(t);
                }
            });
        }else{
            // Offline branch with the same handling, served from the cached service.
            callTopRatedMoviesApiCached().enqueue(new Callback<AllMainStatus>() {
                @Override
                public void onResponse(Call<AllMainStatus> call, Response<AllMainStatus> response) {
                    hideErrorView();
                    if (fetchTotalPosts(response) == -1) {
                        displayErrorView();
                        isLastPage = true;
                    } else {
                        results = fetchVideo(response);
                        allRecycle();
                        videoListRecycle.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        TOTAL_PAGES = fetchTotalPages(response);
                        if (currentPage <= TOTAL_PAGES) adapter.addLoadingFooter();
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

    @Override
    public void onStop() {
        super.onStop();
        if(privious_player!=null){
            privious_player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(privious_player!=null){
            privious_player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(privious_player!=null && is_visible_to_user && !is_fragment_exits()){
            privious_player.setPlayWhenReady(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (privious_player != null) {
            privious_player.release();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        is_visible_to_user=isVisibleToUser;
        if (privious_player!=null && isVisibleToUser){
            privious_player.setPlayWhenReady(true);
        }else if(privious_player!=null && !isVisibleToUser){
            privious_player.setPlayWhenReady(false);
        }
    }
    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }
    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }
    @Override
    public void onLoadingChanged(boolean isLoading) {

    }
    /**
     * Shows the current row's spinner while buffering and hides it once ready; the idle and ended
     * states leave it unchanged.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playbackState == Player.STATE_BUFFERING) {
            simple_arc_loader_lang_player.setVisibility(View.VISIBLE);
        } else if (playbackState == Player.STATE_READY) {
            simple_arc_loader_lang_player.setVisibility(View.GONE);
        }
    }
    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }
    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.EventListener.super.onIsPlayingChanged(isPlaying);
    }
    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }
    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }
    @Override
    public void onPlayerError(ExoPlaybackException error) {



    }
    @Override
    public void onPositionDiscontinuity(int reason) {

    }
    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }
    @Override
    public void onSeekProcessed() {

    }
    /**
     * Acts only when the error layout is hidden, so repeated failures neither restart the shake
     * nor rewrite the text.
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
     * Used for responses with no body. The bare Throwable exists only to satisfy
     * fetchErrorMessage's parameter.
     */
    private void displayErrorView() {

        if (errorLayout.getVisibility() == View.GONE) {
            errorLayout.setVisibility(View.VISIBLE);
            AnimateError();
            progressBar.setVisibility(View.GONE);
            Throwable throwable=new Throwable();
            txtError.setText(fetchErrorMessage(throwable));
        }
    }
    /**
     * Returns the same fixed text whatever throwable is passed in.
     */
    private String fetchErrorMessage(Throwable throwable) {

        String errorMsg = "Sorry! Couldn\\'t fetch Posts. \\n Might be internet is not available. or \\n Server Not Responding!! Please try after some time.";

        return errorMsg;
    }

    /**
     * Reports true whenever an active network entry exists; it does not check whether that network
     * can actually reach the server.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null;
    }
    /**
     * Counterpart of the error views. It swaps the error layout back to the progress spinner, but
     * only when the error layout is showing.
     */
    private void hideErrorView() {
        if (errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Assumes a non-null body. Every caller first calls fetchTotalPosts, which returns -1 for a
     * null body and routes that case to the error view.
     */
    private List<StatusReadNew> fetchVideo(Response<AllMainStatus> response) {
        AllMainStatus topRatedMovies = response.body();
        return topRatedMovies.getResults();
    }

    private int fetchTotalPosts(Response<AllMainStatus> response) {
        AllMainStatus topRatedMovies = response.body();
        if(topRatedMovies!=null){
            return topRatedMovies.getTotal_posts();
        }else{
            return -1;
        }
    }

    /**
     * Like fetchVideo, this is reached only after fetchTotalPosts has confirmed a body exists.
     */
    private int fetchTotalPages(Response<AllMainStatus> response) {
        AllMainStatus topRatedMovies = response.body();
        return topRatedMovies.getTotal_pages();
    }
    /**
     * Attaches the shake animation to the error image. The error layout has just been made
     * visible, so the image is drawn and the shake plays.
     */
    public void AnimateError() {
        Animation shake = AnimationUtils.loadAnimation(errorLayout.getContext(), R.anim.shake);
        ImageView video = (ImageView) view.findViewById(R.id.errImage);
        video.setAnimation(shake);
    }

}

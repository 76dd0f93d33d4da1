/*
 * Backs a paginated RecyclerView grid of status posts that mixes text cards, image cards, video
 * thumbnails, native ad rows and a loading or retry footer. Rows live in postResults. The add,
 * addAll and addLoadingFooter methods append rows and notify the view, while remove, clear and
 * removeLoadingFooter take rows out. getItemViewType maps each row's type number and content to a
 * view type, and both onCreateViewHolder and onBindViewHolder switch on that type. Binding looks
 * up the category name in the local database, opens detail or video screens with the row
 * serialized to JSON by Gson, and reads a retry flag and message that showRetry and showEnd set
 * before refreshing the last row.
 */
package com.callavio.kannadastatus.oldadapterupdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.gson.Gson;
import com.leo.simplearcloader.SimpleArcLoader;
import com.callavio.kannadastatus.utils.AppUtils;
import com.callavio.kannadastatus.DashBoard;
import com.callavio.kannadastatus.DataBaseHelper;
import com.callavio.kannadastatus.DetailImageNew;
import com.callavio.kannadastatus.DetailTextNew;
import com.callavio.kannadastatus.MyApplication;
import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.VideoActivity;
import com.callavio.kannadastatus.api.MovieServiceOld;
import com.callavio.kannadastatus.api.RetrofitManager;
import com.callavio.kannadastatus.models.StatusReadNew;
import com.callavio.kannadastatus.ui.GlideImageLoader;
import com.callavio.kannadastatus.utils.FontUtil;
import com.callavio.kannadastatus.utils.PaginationAdapterCallback;
import com.callavio.kannadastatus.utils.UserStatus;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.danikula.videocache.HttpProxyCacheServer;

public class OldAdapterGridUpdated extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String WHATSAPP_ID = "com.whatsapp";
    private static final String SHARE_ID = "com.android.all";
    private static final String DOWNLOAD_ID = "com.android.download";
    private static final String FACEBOOK_ID = "com.facebook.katana";
    private static final String INSTAGRAM_ID = "com.instagram.android";
    private static final String TWITTER_ID = "com.twitter.android";
    private static final String SNAPSHAT_ID = "in.mohalla.sharechat";
    private static final String MESSENGER_ID = "com.facebook.orca";
    private static final String HIKE_ID = "com.bsb.hike";
    /**
     * Shared by every adapter instance and filled by the load callback in loadInterAd. It is null
     * before the first load finishes, after a failed load or failed show, and between a dismissal
     * and the next successful load.
     */
    static InterstitialAd interstitial;
    /**
     * View type codes. The row type numbers 1 to 4 reach these only through getItemViewType, and
     * LOADING is a view type rather than a row type.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private static final int ITEMIMAGE = 2;
    private static final int ITEMVIDEO = 3;
    public final int NATIVEAD = 4;
    boolean all;
    int lines;
    private PaginationAdapterCallback mCallback;
    /**
     * Holds fifteen color resources. onBindViewHolder picks an index with nextInt(15), so the
     * array length and that bound have to change together.
     */
    private Integer[] mThumbIds = {
            R.color.fbutton_color_turquoise, R.color.fbutton_color_pomegranate,
            R.color.fbutton_color_green_sea, R.color.fbutton_color_alizarin,
            R.color.fbutton_color_emerald, R.color.fbutton_color_pumpkin,
            R.color.fbutton_color_nephritis, R.color.fbutton_color_carrot,
            R.color.fbutton_color_peter_river, R.color.fbutton_color_sun_flower,
            R.color.fbutton_color_belize_hole, R.color.fbutton_color_orange,
            R.color.fbutton_color_amethyst, R.color.fbutton_color_wisteria,
            R.color.fbutton_color_wet_asphalt,};
    /**
     * Holds eleven tiled background drawables, indexed by nextInt(11) in onBindViewHolder. As with
     * the colors, the length and the bound must match.
     */
    private Integer[] pattrens = {
            R.drawable.balloons, R.drawable.box,
            R.drawable.brush, R.drawable.brush2,
            R.drawable.cross, R.drawable.dust,
            R.drawable.heartfilter, R.drawable.joke,
            R.drawable.masti, R.drawable.phool,
            R.drawable.pyaar};
    /**
     * Set to true by addLoadingFooter and back to false by clear and removeLoadingFooter. It
     * records whether a footer row has been appended.
     */
    private boolean isLoadingAdded = false;
    /**
     * Passed to AppUtils.bindLoadingFooter whenever the footer binds, so it decides whether the
     * footer shows its retry state or its progress state.
     */
    private boolean retryPageLoad = false;
    /**
     * Keeps the last non-null message given to showRetry or showEnd. Calls that pass null leave
     * the earlier message in place.
     */
    private String errorMsg;
    private Context context;
    private RetrofitManager retrofitManager;
    /**
     * Mutations made through this class's methods notify the RecyclerView, apart from setMovies,
     * which swaps the list without any notification.
     */
    private List<StatusReadNew> postResults;
    private MovieServiceOld movieService;
    private MovieServiceOld cachedmovieservice;
    /**
     * Every bind queries it for the row's category name, image and share URL, including ad rows
     * and footer rows.
     */
    DataBaseHelper dataBaseHelper;
    private static final String BASE_URL_IMG = "https://image.tmdb.org/t/p/w150";
    HttpProxyCacheServer proxy;


    /**
     * The context must be stored before loadInterAd runs, because that method reads it for the ad
     * unit string and for the load call. The ad request therefore starts as soon as the adapter is
     * built.
     */
    public OldAdapterGridUpdated(final Context context, final boolean all, final MovieServiceOld movieService, final int lines) {
        this.context = context;
        this.all = all;
        this.lines = lines;
        this.postResults = new ArrayList<>();
        this.movieService = movieService;
        dataBaseHelper = new DataBaseHelper(context);
        loadInterAd();
        proxy = MyApplication.getProxy(context);
    }


    /**
     * Only builds the Retrofit call; updateCount is the method that enqueues it.
     */
    private Call<String> callUpdateCount(final int id, final int type, final int unlock) {
        return movieService.updateCount(id, type, unlock);
    }

    /**
     * Each call builds a new AdLoader and sends a fresh request, so every bind of an ad row asks
     * for a new ad. The card and the ad view are made visible only inside onNativeAdLoaded. When
     * the load fails, the listener does nothing and the card keeps the visibility it was inflated
     * or recycled with.
     */
    private void populateNativeAdView(final NativeAdView adView, final CardView adCard) {
        AdLoader.Builder aLoader = new AdLoader.Builder(context, context.getResources().getString(R.string.native_ad));
        AdLoader adLoader = aLoader.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(@NonNull final NativeAd nativeAd) {
                adCard.setVisibility(View.VISIBLE);
                adView.setVisibility(View.VISIBLE);
                // Set other ad assets.
                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                NativeAd.Image icon = nativeAd.getIcon();
                // Optional assets are hidden with INVISIBLE rather than GONE. They still take up
                // their space, so the card layout keeps the same shape whichever assets an ad
                // supplies.
                if (icon == null) {
                    adView.getIconView().setVisibility(View.INVISIBLE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }
                if (nativeAd.getPrice() == null) {
                    adView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
                }
                if (nativeAd.getStore() == null) {
                    adView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
                }

                if (nativeAd.getStarRating() == null) {
                    adView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) adView.getStarRatingView())
                            .setRating(nativeAd.getStarRating().floatValue());
                    adView.getStarRatingView().setVisibility(View.VISIBLE);
                }

                if (nativeAd.getAdvertiser() == null) {
                    adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }
                // Assign native ad object to the native view.
                adView.setNativeAd(nativeAd);
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(final LoadAdError loadAdError) {
            }

            @Override
            public void onAdClicked() {
            }
        }).build();

        // The request runs asynchronously, so the views are filled on a later callback and not
        // before this method returns.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Fires the count update and ignores both the response and any failure. When there is no
     * network the update is dropped, not queued for later.
     */
    private void updateCount(final int id, final int type, final int unlock) {
        Log.e("Update", "loadFirstPage: ");
        if (UserStatus.isNetworkConnected(context)) {
            callUpdateCount(id, type, unlock).enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull final Call<String> call, @NonNull final Response<String> response) {
                }

                @Override
                public void onFailure(@NonNull final Call<String> call, @NonNull final Throwable t) {

                }
            });
        }
    }


    /**
     * Notifies the index of the new last element. For example, adding to a list of 3 rows inserts
     * at index 3 and notifies position 3.
     */
    public void add(final StatusReadNew srn) {
        postResults.add(srn);
        notifyItemInserted(postResults.size() - 1);
    }

    /**
     * Each item gets its own insertion notice through add, not a single range notice.
     */
    public void addAll(final List<StatusReadNew> array_node) {
        for (final StatusReadNew srn : array_node) {
            add(srn);
        }
    }


    /**
     * The footer is a default-constructed StatusReadNew. It becomes a loading row only when its
     * default field values fall through getItemViewType to LOADING.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new StatusReadNew());
    }

    /**
     * Repeatedly removes whatever row sits at index 0 through remove, which finds it with indexOf
     * and then sends notifyItemRemoved(0), until the count reaches zero.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    /**
     * The cast requires the adapter's context to be an Activity. When no ad has loaded yet, the
     * call does nothing.
     */
    public void displayInterstitial() {
        if (interstitial != null) {
            interstitial.show((Activity) context);
        }
    }

    public StatusReadNew getItem(final int position) {
        return postResults.get(position);
    }

    @Override
    public int getItemCount() {
        return postResults == null ? 0 : postResults.size();
    }

    /**
     * The checks run in order. Type 1 with a status gives ITEM, type 2 with a status gives
     * ITEMIMAGE, type 3 with a video gives ITEMVIDEO, and type 4 gives NATIVEAD whatever its
     * content. Everything else gives LOADING, so a type 3 row with a null video is drawn as a
     * footer.
     */
    @Override
    public int getItemViewType(final int position) {
        if (postResults.get(position).getType() == 1 && postResults.get(position).getStatus() != null)
            return ITEM;
        else if (postResults.get(position).getType() == 2 && postResults.get(position).getStatus() != null)
            return ITEMIMAGE;
        else if (postResults.get(position).getType() == 3 && postResults.get(position).getVideo() != null)
            return ITEMVIDEO;
        else if (postResults.get(position).getType() == 4)
            return NATIVEAD;
        else if (postResults.get(position).getStatus() != null && postResults.get(position).getStatus().isEmpty()) {
            // Both remaining paths return LOADING, whether or not the status is empty.
            return LOADING;
        }
        return LOADING;
    }

    /**
     * Returns the live list, so changes made through it bypass the insert and remove
     * notifications.
     */
    public List<StatusReadNew> getMovies() {
        return postResults;
    }


    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    /**
     * Runs asynchronously, and the static field keeps its old value until a callback replaces it.
     * A successful load installs a content callback that reloads after each dismissal. A failed
     * show or a failed load clears the field and starts no new load, so no further ad appears
     * until loadInterAd is called again, for example by a new adapter.
     */
    public void loadInterAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        InterstitialAd.load(
                context,
                context.getResources().getString(R.string.inter_ad),
                adRequest,
                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdLoaded(@NonNull final InterstitialAd interstitialAd) {
                        interstitial = interstitialAd;
                        Log.i("ADS", "onAdLoaded");
                        interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                // Called when a click is recorded for an ad.
                                Log.d("ADS", "Ad was clicked.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                Log.d("ADS", "Ad dismissed fullscreen content.");
                                // The field is cleared before the reload so that
                                // displayInterstitial cannot show the used ad again while the next
                                // one is still loading.
                                interstitial = null;
                                loadInterAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull final AdError adError) {
                                // Called when ad fails to show.
                                Log.e("ADS", "Ad failed to show fullscreen content.");
                                interstitial = null;
                            }

                            @Override
                            public void onAdImpression() {
                                // Called when an impression is recorded for an ad.
                                Log.d("ADS", "Ad recorded an impression.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                Log.d("ADS", "Ad showed fullscreen content.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull final LoadAdError loadAdError) {
                        Log.d("ADS", loadAdError.toString());
                        interstitial = null;
                    }
                });

    }

    /**
     * The color and pattern are picked again on every bind, so a text card can change its look
     * when it scrolls away and is rebound. The category lookups run before the switch. A
     * SQLException from any of them skips the whole switch, which leaves the holder showing
     * whatever it held before.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final StatusReadNew result = postResults.get(position);
        Random r = new Random();
        // nextInt(15) returns a value from 0 to 14, and nextInt(11) returns a value from 0 to 10.
        // These match the valid indices of mThumbIds and pattrens.
        int i1 = r.nextInt(15 - 0) + 0;
        int p1 = r.nextInt(11 - 0) + 0;

        String name = "";
        String img = "";
        String shareUrl = "";
        try {
            name = dataBaseHelper.getCatName(result.getCat());
            img = dataBaseHelper.getCatImage(result.getCat());
            shareUrl = dataBaseHelper.getCatShareUrl(result.getCat());
            switch (getItemViewType(position)) {
                case ITEM:
                    final TextFeed textFeed = (TextFeed) holder;
                    // The pattern bitmap is decoded on every bind. It is tiled on both axes so
                    // that a small drawable fills the whole layout.
                    BitmapDrawable background = new BitmapDrawable(BitmapFactory.decodeResource(context.getResources(), pattrens[p1]));
                    background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    textFeed.patterns.setBackgroundDrawable(background);
                    textFeed.colors.setBackgroundColor(ContextCompat.getColor(context, mThumbIds[i1]));
                    textFeed.status.setTypeface(FontUtil.getDefaultFont(context));
                    textFeed.status.setText(result.getStatus());
                    textFeed.catname.setText(name);
                    // Once laid out, cut long statuses down to five lines.
                    textFeed.status.post(new Runnable() {
                        @Override
                        public void run() {
                            if (textFeed.status.getLineCount() > 5) {
                                textFeed.status.setLines(5);
                                textFeed.status.setEllipsize(TextUtils.TruncateAt.END);
                            }
                        }
                    });
                    // The listener reads the row at the position captured when the card was bound,
                    // so it relies on that index still holding the same row when tapped.
                    // setType(1) changes the list's own object before it is serialized into the
                    // myjson extra.
                    textFeed.status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            Intent goToNext = new Intent(context, DetailTextNew.class);
                            Gson gson = new Gson();
                            StatusReadNew srn = postResults.get(position);
                            srn.setType(1);
                            final String myJson = gson.toJson(srn);
                            goToNext.putExtra("from", 10);
                            goToNext.putExtra("myjson", myJson);
                            DashBoard.adshow = true;
                            context.startActivity(goToNext);
                        }
                    });
                    // Does the same work as the status listener, so a tap on the text or anywhere
                    // on the card opens the same detail screen.
                    textFeed.mainClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            Intent goToNext = new Intent(context, DetailTextNew.class);
                            Gson gson = new Gson();
                            StatusReadNew srn = postResults.get(position);
                            srn.setType(1);
                            final String myJson = gson.toJson(srn);
                            goToNext.putExtra("from", 10);
                            goToNext.putExtra("myjson", myJson);
                            DashBoard.adshow = true;
                            context.startActivity(goToNext);
                        }
                    });

                    break;
                case ITEMIMAGE:
                    final ImageFeed imageFeed = (ImageFeed) holder;
                    imageFeed.catname.setText(name);
                    // Resetting to the placeholder first stops a recycled holder from showing the
                    // previous row's image while the new one loads.
                    imageFeed.mainImage.setImageDrawable(context.getResources().getDrawable(R.drawable.placeholder));
                    imageFeed.mainImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            Intent goToNext = new Intent(context, DetailImageNew.class);
                            Gson gson = new Gson();
                            StatusReadNew srn = postResults.get(position);
                            srn.setType(2);
                            final String myJson = gson.toJson(srn);
                            goToNext.putExtra("from", 10);
                            goToNext.putExtra("myjson", myJson);
                            DashBoard.adshow = true;

                            context.startActivity(goToNext);
                        }
                    });
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.placeholder)
                            .error(R.drawable.placeholder)
                            .priority(Priority.HIGH);
                    // For image rows the status field holds the image address that is passed to
                    // the loader, which also drives the circular progress view.
                    GlideImageLoader glideImageLoader = new GlideImageLoader(imageFeed.mainImage, imageFeed.mProgress);
                    glideImageLoader.loadSimpleProgress(
                            result.getStatus(), options);

                    break;
                case ITEMVIDEO:
                    final VideoFeed videoFeed = (VideoFeed) holder;
                    videoFeed.catname.setText(name);
                    // The label is built from the share count added to the like count.
                    videoFeed.downloads.setText((result.getSharecount() + result.getLikecount()) + " Downloads");
                    videoFeed.mainImage.setImageDrawable(context.getResources().getDrawable(R.drawable.placeholder));
                    // Unlike the text and image cards, the video listeners serialize the row
                    // object captured at bind time instead of reading the list by position. Both
                    // the thumbnail and the play button open the same screen.
                    videoFeed.mainImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            Gson gson = new Gson();
                            Intent intent = new Intent(context, VideoActivity.class);
                            intent.putExtra("video", gson.toJson(result));
                            context.startActivity(intent);
                            DashBoard.adshow = true;

                        }
                    });
                    RequestOptions options1 = new RequestOptions()
                            .placeholder(R.drawable.placeholder)
                            .error(R.drawable.placeholder)
                            .priority(Priority.HIGH);
                    GlideImageLoader glideImageLoader1 = new GlideImageLoader(videoFeed.mainImage, videoFeed.mProgress);
                    // The thumbnail comes from the vimage field, while the video itself travels in
                    // the JSON extra.
                    glideImageLoader1.loadSimpleProgress(
                            result.getVimage(), options1);
                    videoFeed.play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            Gson gson = new Gson();
                            Intent intent = new Intent(context, VideoActivity.class);
                            intent.putExtra("video", gson.toJson(result));
                            context.startActivity(intent);
                            DashBoard.adshow = true;
                        }
                    });

                    break;
                // Nothing else runs for ad rows once the ad load starts; the break keeps them out
                // of the LOADING case, whose cast only fits the footer's holder.
                case NATIVEAD:
                    final AdHolder adHolder = (AdHolder) holder;
                    populateNativeAdView(adHolder.getAdView(), adHolder.adcard);
                    break;
                // The footer shows the retry flag and error message as they stand at bind time.
                // That is why showRetry and showEnd refresh the last row.
                case LOADING:
                    LoadingVH loadingVH = (LoadingVH) holder;
                    AppUtils.bindLoadingFooter(loadingVH.mErrorLayout, loadingVH.mProgressBar, loadingVH.mErrorTxt, retryPageLoad, errorMsg);
                    break;
            }
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }

    }

    /**
     * Each view type inflates its own layout and holder class, and that class must match the cast
     * used for the same type in onBindViewHolder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v;
        switch (viewType) {

            case ITEM:
                v = inflater.inflate(R.layout.item_grid_status_up, parent, false);
                viewHolder = new TextFeed(v);
                break;

            case ITEMIMAGE:
                // The grid layout is inflated for every value of lines.
                v = inflater.inflate(R.layout.item_grid_dp_up, parent, false);
                viewHolder = new ImageFeed(v);
                break;

            case ITEMVIDEO:
                v = inflater.inflate(R.layout.item_grid_video, parent, false);
                viewHolder = new VideoFeed(v);
                break;

            case NATIVEAD:
                View vad = inflater.inflate(R.layout.ad_unified, parent, false);
                viewHolder = new AdHolder(vad);
                break;

            case LOADING:
                View view = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(view);
                break;
        }

        return viewHolder;
    }

    /**
     * Removes the first row that indexOf matches. When the row is not in the list, nothing changes
     * and nothing is notified.
     */
    public void remove(final StatusReadNew r) {
        int position = postResults.indexOf(r);
        if (position > -1) {
            postResults.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Removes the last row, whatever it holds, as long as it is not null. The list must not be
     * empty, since getItem(-1) throws.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = postResults.size() - 1;
        StatusReadNew result = getItem(position);

        if (result != null) {
            postResults.remove(position);
            notifyItemRemoved(position);
        }
    }


    /**
     * Sends a removal notice and then a full data change notice, which rebinds every row. That
     * rebind also refreshes the positions captured by the click listeners.
     */
    public void removeVideo(int pos) {
        postResults.remove(pos);
        notifyItemRemoved(pos);
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference without notifying the RecyclerView, so the caller has to notify
     * it.
     */
    public void setMovies(final List<StatusReadNew> movieResults) {
        this.postResults = movieResults;
    }

    /**
     * notifyItemChanged only schedules a rebind for a later layout pass, so the message set after
     * the call still reaches the footer.
     */
    public void showEnd(final boolean show, final String errorMsg) {
        retryPageLoad = show;
        notifyItemChanged(postResults.size() - 1);

        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    /**
     * Also called from the footer's click handler with false and null. That clears the retry state
     * and keeps the stored message.
     */
    public void showRetry(final boolean show, final String errorMsg) {
        retryPageLoad = show;
        notifyItemChanged(postResults.size() - 1);

        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    /**
     * Registers each asset view with the NativeAdView so populateNativeAdView can fill them. The
     * layout must supply TextViews for the headline, body, price, store and advertiser, a Button
     * for the action, an ImageView for the icon and a RatingBar for the stars, or the casts there
     * fail.
     */
    public class AdHolder extends RecyclerView.ViewHolder {
        private NativeAdView adView;
        private CardView adcard;

        AdHolder(View view) {
            super(view);
            // Register the asset views so the native ad can fill them.
            adView = view.findViewById(R.id.ad_view);
            adcard = view.findViewById(R.id.adcard);
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        }


        public NativeAdView getAdView() {
            return adView;
        }
    }

    /**
     * Footer holder. The retry button and the whole error layout share one click handler.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageButton mRetryBtn;
        private TextView mErrorTxt;
        private LinearLayout mErrorLayout;
        private SimpleArcLoader mProgressBar;

        public LoadingVH(View itemView) {
            super(itemView);

            mProgressBar = itemView.findViewById(R.id.loadmore_progress);
            mRetryBtn = itemView.findViewById(R.id.loadmore_retry);
            mErrorTxt = itemView.findViewById(R.id.loadmore_errortxt);
            mErrorLayout = itemView.findViewById(R.id.loadmore_errorlayout);

            mRetryBtn.setOnClickListener(this);
            mErrorLayout.setOnClickListener(this);
        }

        /**
         * Both ids lead to the same steps: clear the retry state and refresh the footer, then call
         * retryPageLoad.
         */
        @Override
        public void onClick(final View v) {
            switch (v.getId()) {
                case R.id.loadmore_retry:
                case R.id.loadmore_errorlayout:
                    showRetry(false, null);
                    retryPageLoad();
                    break;
            }
        }

        void retryPageLoad() {
        }
    }

    /**
     * The pattern layout takes the tiled drawable and the frame takes the solid color. mainClick
     * is the card that opens the detail screen.
     */
    protected class TextFeed extends RecyclerView.ViewHolder {
        private TextView catname;
        private TextView status;
        private LinearLayout patterns;
        private FrameLayout colors;
        private CardView mainClick;


        public TextFeed(View view) {
            super(view);
            catname = view.findViewById(R.id.cat_name);
            status = view.findViewById(R.id.full_text);
            patterns = view.findViewById(R.id.pattern);
            colors = view.findViewById(R.id.colors);
            mainClick = view.findViewById(R.id.mainClick);
        }
    }

    /**
     * The progress bar is passed to GlideImageLoader together with the image view while the image
     * loads.
     */
    protected class ImageFeed extends RecyclerView.ViewHolder {
        private TextView catname;
        private ImageView mainImage;
        private CircularProgressBar mProgress;


        public ImageFeed(View view) {
            super(view);
            catname = view.findViewById(R.id.cat_name);
            mainImage = view.findViewById(R.id.image);
            mProgress = view.findViewById(R.id.movie_progress);
        }
    }

    /**
     * Shows a thumbnail, a play button and a downloads label. Both the thumbnail and the play
     * button open the video screen.
     */
    protected class VideoFeed extends RecyclerView.ViewHolder {
        private TextView catname;
        private TextView downloads;
        private ImageView mainImage;
        private ImageView play;
        private CircularProgressBar mProgress;

        public VideoFeed(View view) {
            super(view);
            catname = view.findViewById(R.id.cat_name);
            downloads = view.findViewById(R.id.downloads);
            mainImage = view.findViewById(R.id.image);
            play = view.findViewById(R.id.play);
            mProgress = view.findViewById(R.id.movie_progress);

        }
    }


}

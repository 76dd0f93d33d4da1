/*
 * Feeds a RecyclerView grid of status posts: text cards, image cards, video cards, native ad cards
 * and a loading footer. Items sit in one list, and getItemViewType picks each row's view type from
 * the item's type code and whether its status or video is set. Binding looks up the category name
 * in DataBaseHelper and loads thumbnails with GlideImageLoader. Taps serialize the item to JSON
 * with Gson, start a detail or video activity and set DashBoard.adshow. An interstitial is loaded
 * when the adapter is built and kept in a static field that all instances share, and pagination
 * code adds or removes a footer item at the end of the list.
 */
package com.callavio.kannadastatus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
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

/**
 * Row kinds share one holder base type, so onBindViewHolder casts each holder according to
 * getItemViewType for the same position, and the two switches must stay in step.
 */
public class AllAdapterStatusDPGrid extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //////////////////      URLS      //////////////////
    private static final int ITEM = 0;
    /**
     * View type codes; LOADING is 1 and the text row is 0, so they do not follow the item type
     * codes 1 to 3 used in getItemViewType.
     */
    private static final int ITEMIMAGE = 2;
    private static final int ITEMVIDEO = 3;
    private static final int LOADING = 1;
    /**
     * Serves as both a view type and an item type code: an item whose getType() is 4 is shown as a
     * native ad row, whatever its other fields hold.
     */
    public final int NATIVEAD = 4;

    private static final String BASE_URL_IMG = "https://image.tmdb.org/t/p/w150";


    //////////////////      CONTEXT AND ADAPTER      //////////////////
    private Context context;
    private RetrofitManager retrofitManager;
    private MovieServiceOld movieService;

    //////////////////      LIST TO ADD      //////////////////
    private List<StatusReadNew> postResults;

    /**
     * Set when addLoadingFooter appends the placeholder, and cleared by clear and
     * removeLoadingFooter.
     */
    private boolean isLoadingAdded = false;
    /**
     * Handed to AppUtils.bindLoadingFooter whenever the footer row binds, so it decides whether
     * the footer shows its error layout or its progress state.
     */
    private boolean retryPageLoad = false;

    /**
     * Keeps the last non-null message; showRetry and showEnd leave it unchanged when given null.
     */
    private String errorMsg;

    private PaginationAdapterCallback mCallback;

    /**
     * Static, so every adapter instance shares one interstitial. It stays null until a load
     * succeeds and goes back to null after dismissal, a failure to show or a failed load.
     */
    static InterstitialAd interstitial;

    boolean all;
    /**
     * Only the value 2 inflates the grid layouts for video and image rows in onCreateViewHolder;
     * text rows use the grid layout for any value.
     */
    int lines;
    /**
     * Obtained from MyApplication when the adapter is built.
     */
    HttpProxyCacheServer proxy;
    private MovieServiceOld cachedmovieservice;

    //////////////////      CONSTRUCTOR      //////////////////
    public AllAdapterStatusDPGrid(Context context, boolean all, MovieServiceOld service, final int lines) {
        this.context = context;
        this.all = all;
        this.lines = lines;
        postResults = new ArrayList<>();
        this.movieService = service;
        dataBaseHelper = new DataBaseHelper(context);
        loadInterAd();
        proxy = MyApplication.getProxy(context);
    }

    /**
     * Queried on every bind through getCatName, which can throw SQLException.
     */
    DataBaseHelper dataBaseHelper;

    public StatusReadNew getItem(int position) {
        return postResults.get(position);
    }

    /*
   Helpers
   _________________________________________________________________________________________________
    */
    public void add(StatusReadNew srn) {
        postResults.add(srn);
        // The new item's index is size minus one after adding, so a list of 3 items reports an
        // insert at index 3.
        notifyItemInserted(postResults.size() - 1);
    }

    /**
     * Adds items one at a time, so each one sends its own insert notification rather than one
     * range notification.
     */
    public void addAll(List<StatusReadNew> AA) {
        for (StatusReadNew statusReadNew : AA) {
            add(statusReadNew);
        }
    }


    public void addLoadingFooter() {
        isLoadingAdded = true;
        // The placeholder has no status or video, so unless its type code is 4, getItemViewType
        // maps it to LOADING.
        add(new StatusReadNew());
    }

    /**
     * Removes by index and sends a removal notification, then a full data-set change that rebinds
     * every visible row.
     */
    public void removeVideo(int A) {
        postResults.remove(A);
        notifyItemRemoved(A);
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public void remove(StatusReadNew r) {
        // indexOf uses StatusReadNew's equals, so only the first matching item is removed; an item
        // that is not in the list changes nothing.
        int position = postResults.indexOf(r);
        if (position > -1) {
            postResults.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        isLoadingAdded = false;
        // Removes from the front until the list is empty, sending one removal notification for
        // each item.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public List<StatusReadNew> getMovies() {
        // Returns the adapter's own list rather than a copy, so edits made through it send no
        // change notifications.
        return postResults;
    }

    public void setMovies(List<StatusReadNew> moveResults) {
        // Swaps the list reference without sending any notification. A null list makes
        // getItemCount report zero.
        this.postResults = moveResults;
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order: type 2 with a status is text, type 1 with a status is an image,
        // type 3 with a video is a video, and type 4 is an ad. Anything else, such as type 1 with
        // a null status or the footer placeholder, becomes LOADING.
        if (postResults.get(position).getType() == 2 && postResults.get(position).getStatus() != null) {
            return ITEM;
        } else if (postResults.get(position).getType() == 1 && postResults.get(position).getStatus() != null) {
            return ITEMIMAGE;
        } else if (postResults.get(position).getType() == 3 && postResults.get(position).getVideo() != null) {
            return ITEMVIDEO;
        } else if (postResults.get(position).getType() == NATIVEAD) {
            return NATIVEAD;
        } else if (postResults.get(position).getStatus() != null && postResults.get(position).getStatus().isEmpty()) {
            return LOADING;
        } else {
            return LOADING;
        }
    }

    /**
     * Fifteen colors, indexed by random.nextInt(15) in onBindViewHolder; that call returns 0 to
     * 14, which matches the array's indexes.
     */
    private Integer[] mThumbIds = {
            R.color.fbutton_color_turquoise,
            R.color.fbutton_color_pomegranate,
            R.color.fbutton_color_green_sea,
            R.color.fbutton_color_alizarin,
            R.color.fbutton_color_emerald,
            R.color.fbutton_color_pumpkin,
            R.color.fbutton_color_nephritis,
            R.color.fbutton_color_carrot,
            R.color.fbutton_color_peter_river,
            R.color.fbutton_color_sun_flower,
            R.color.fbutton_color_belize_hole,
            R.color.fbutton_color_orange,
            R.color.fbutton_color_amethyst,
            R.color.fbutton_color_wisteria,
            R.color.fbutton_color_wet_asphalt};
    /**
     * Eleven tile patterns, indexed by random.nextInt(11) in onBindViewHolder, which returns 0 to
     * 10.
     */
    private Integer[] pattrens = {
            R.drawable.balloons,
            R.drawable.box,
            R.drawable.brush,
            R.drawable.brush2,
            R.drawable.cross,
            R.drawable.dust,
            R.drawable.heartfilter,
            R.drawable.joke,
            R.drawable.masti,
            R.drawable.phool,
            R.drawable.pyaar};

    private static final String DOWNLOAD_ID = "com.android.download";
    private static final String FACEBOOK_ID = "com.facebook.katana";
    private static final String HIKE_ID = "com.bsb.hike";
    private static final String INSTAGRAM_ID = "com.instagram.android";
    private static final String MESSENGER_ID = "com.facebook.orca";
    private static final String SHARE_ID = "com.android.all";
    private static final String SNAPSHAT_ID = "in.mohalla.sharechat";
    private static final String TWITTER_ID = "com.twitter.android";
    private static final String WHATSAPP_ID = "com.whatsapp";

    /**
     * Loads one interstitial asynchronously. On success it stores the ad in the static field and
     * attaches a callback that reloads after dismissal, and any failure leaves the field null.
     */
    public void loadInterAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(/* context= */ context,
                context.getResources().getString(R.string.inter_ad),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The interstitial reference stays null until
                        // an ad is loaded.
                        interstitial = interstitialAd;

                        Log.i("ADS", "onAdLoaded");

                        // The callback has to be attached before show is called so that dismissal
                        // and show failures reach it.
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
                                // A shown interstitial cannot be shown a second time, so the
                                // reference is dropped and a fresh ad is requested for the next
                                // displayInterstitial call.
                                interstitial = null;
                                loadInterAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.
                                Log.e("ADS", "Ad failed to show fullscreen content.");
                                // The ad is cleared here but no new load starts, so later
                                // displayInterstitial calls do nothing until loadInterAd runs
                                // again.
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
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.d("ADS", loadAdError.toString());
                        // A failed load leaves nothing to show, and no retry is scheduled.
                        interstitial = null;
                    }
                });
    }

    public void displayInterstitial() {
        // Does nothing while no ad is loaded. The cast throws ClassCastException if the adapter
        // was built with a context that is not an Activity.
        if (interstitial != null) {
            interstitial.show((Activity) context);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null if viewType matches none of the cases.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v;

        switch (viewType) {

            case NATIVEAD:
                // The ad layout must contain every id that AdHolder looks up, because its
                // constructor calls methods on the results.
                View myView = inflater.inflate(R.layout.ad_unified, parent, false);
                viewHolder = new AdHolder(myView);
                break;

            case ITEMVIDEO:
                // Only a two-column grid inflates the video layout here.
                if (lines == 2) {
                    v = inflater.inflate(R.layout.item_grid_video, parent, false);
                } else {
                    v = null;
                }
                viewHolder = new VideoFeed(v);
                break;

            case ITEMIMAGE:
                // As with video rows, only lines equal to 2 inflates the image layout.
                if (lines == 2) {
                    v = inflater.inflate(R.layout.item_grid_dp, parent, false);
                } else {
                    v = null;
                }
                viewHolder = new ImageFeed(v);
                break;

            case ITEM:

                // Text rows always use the grid status layout, whatever the lines value.
                v = inflater.inflate(R.layout.item_grid_status, parent, false);
                viewHolder = new TextFeed(v);

                break;
            case LOADING:
                // The footer layout provides the progress loader, the retry button and the error
                // text that LoadingVH binds.
                v = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(v);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The item is captured as final so the video click listeners serialize this exact object,
        // even if the list changes later.
        final StatusReadNew result = postResults.get(position);

        Random random = new Random();
        // A new color and pattern are drawn on every bind, so a text card can change its look each
        // time it is rebound while scrolling.
        int varcol = random.nextInt(15) + 0;
        int varimg = random.nextInt(11) + 0;


        try {
            // Every row type, ads and footers included, does this lookup first. A SQLException
            // jumps to the catch and skips all binding for the row, so a recycled view keeps its
            // previous content.
            String name = dataBaseHelper.getCatName(result.getCat());
            dataBaseHelper.getCatImage(result.getCat());
            dataBaseHelper.getCatShareUrl(result.getCat());

            switch (getItemViewType(position)) {

                case NATIVEAD:
                    final AdHolder adlaoder = (AdHolder) holder;
                    // Each bind of an ad row starts a new native ad request for that holder.
                    populateNativeAdView(adlaoder.getAdView(), adlaoder.adcard);
                    break;


                case ITEMVIDEO:
                    final VideoFeed sshader = (VideoFeed) holder;
                    sshader.catname.setText(name);
                    // When both counts are numeric, Java adds them before joining the string, so 3
                    // and 4 give "7 Downloads".
                    sshader.downloads.setText(result.getSharecount() + result.getLikecount() + " Downloads");
                    // Resetting to the placeholder keeps a recycled view from showing the previous
                    // item's thumbnail while the new one loads.
                    sshader.mainImage.setImageDrawable(context.getResources().getDrawable(R.drawable.placeholder));


                    // The thumbnail and the play button both start VideoActivity with the item as
                    // JSON under the "video" extra.
                    sshader.mainImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Gson converter = new Gson();
                            Intent intent = new Intent(context, VideoActivity.class);
                            intent.putExtra("video", converter.toJson(result));
                            context.startActivity(intent);
                            DashBoard.adshow = true;
                        }
                    });

                    // The same drawable is shown while loading and on error, and HIGH priority
                    // puts these thumbnails ahead of lower-priority Glide requests.
                    RequestOptions options2 = new RequestOptions()
                            .placeholder(R.drawable.placeholder)
                            .error(R.drawable.placeholder)
                            .priority(Priority.HIGH);

                    // The progress bar is passed along with the image view so GlideImageLoader can
                    // show loading state; the URL comes from getVimage.
                    new GlideImageLoader(sshader.mainImage,
                            sshader.mProgress).loadSimpleProgress(result.getVimage(), options2);

                    sshader.play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Gson converter = new Gson();
                            Intent intent = new Intent(context, VideoActivity.class);
                            intent.putExtra("video", converter.toJson(result));
                            context.startActivity(intent);
                            DashBoard.adshow = true;
                        }
                    });


                    break;
                case ITEMIMAGE:
                    final ImageFeed sshager = (ImageFeed) holder;
                    sshager.catname.setText(name);
                    sshager.downloads.setText(result.getSharecount() + result.getLikecount() + " Downloads");
                    sshager.mainImage.setImageDrawable(context.getResources().getDrawable(R.drawable.placeholder));
                    sshager.mainImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, DetailImageNew.class);
                            Gson converter = new Gson();
                            // Reads the list at tap time using the position captured during
                            // binding, so it sends whatever item is at that index when the tap
                            // happens.
                            String psk = converter.toJson(postResults.get(position));
                            intent.putExtra("from", 10);
                            intent.putExtra("myjson", psk);
                            DashBoard.adshow = true;
                            context.startActivity(intent);
                        }
                    });
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.placeholder)
                            .error(R.drawable.placeholder)
                            .priority(Priority.HIGH);

                    // Image rows keep their picture URL in the status field, which is why
                    // getItemViewType requires a non-null status for type 1.
                    new GlideImageLoader(sshager.mainImage,
                            sshager.mProgress).loadSimpleProgress(result.getStatus(), options);

                    break;


                case ITEM:

                    final TextFeed tshager = (TextFeed) holder;
                    // The pattern bitmap is decoded from resources on every bind and then tiled in
                    // both directions across the pattern layout.
                    Bitmap varImages = BitmapFactory.decodeResource(context.getResources(), pattrens[varimg]);
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(varImages);
                    bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    tshager.patterns.setBackgroundDrawable(bitmapDrawable);
                    // ContextCompat.getColor turns the color resource id into a color value,
                    // because setBackgroundColor expects a color, not a resource id.
                    tshager.colors.setBackgroundColor(ContextCompat.getColor(context, mThumbIds[varcol]));
                    tshager.status.setText(result.getStatus());
                    tshager.catname.setText(name);

                    tshager.downloads.setText(result.getSharecount() + result.getLikecount() + " Downloads");

                    // Limit long statuses to five lines once the text has been laid out
                    tshager.status.post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs after layout, because getLineCount returns 0 before the
                            // TextView has a layout. A status of 8 lines is cut to 5 and ends with
                            // an ellipsis.
                            if (tshager.status.getLineCount() > 5) {
                                tshager.status.setLines(5);
                                tshager.status.setEllipsize(TextUtils.TruncateAt.END);
                            }
                        }
                    });

                    // The status text and the whole card start the same DetailTextNew screen, so a
                    // tap on either opens the text detail.
                    tshager.status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, DetailTextNew.class);
                            Gson converter = new Gson();
                            String psk = converter.toJson(postResults.get(position));
                            intent.putExtra("from", 10);
                            intent.putExtra("myjson", psk);
                            DashBoard.adshow = true;
                            context.startActivity(intent);
                        }
                    });

                    tshager.mainClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, DetailTextNew.class);
                            Gson converter = new Gson();
                            String psk = converter.toJson(postResults.get(position));
                            intent.putExtra("from", 10);
                            intent.putExtra("myjson", psk);
                            DashBoard.adshow = true;
                            context.startActivity(intent);
                        }
                    });


                    break;
                case LOADING:
                    LoadingVH loadingVH = (LoadingVH) holder;
                    // The footer's look comes from the retryPageLoad flag and the last stored
                    // error message.
                    AppUtils.bindLoadingFooter(loadingVH.mErrorLayout, loadingVH.mProgressBar, loadingVH.mErrorTxt, retryPageLoad, errorMsg);
                    break;
            }
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }

    /**
     * Builds an unsent Retrofit call; updateCount is the code that queues it.
     */
    private Call<String> callUpdateCount(int i, int share, int reaction) {
        return movieService.updateCount(i, share, reaction);
    }

    /**
     * Registers each asset view with the NativeAdView when the holder is created, so
     * populateNativeAdView can fetch them back through the getters.
     */
    public class AdHolder extends RecyclerView.ViewHolder {
        private NativeAdView adView;

        public NativeAdView getAdView() {
            return adView;
        }

        private CardView adcard;


        AdHolder(View itemView) {
            super(itemView);

            // The card is kept so it can be made visible once an ad arrives.
            adView = (NativeAdView) itemView.findViewById(R.id.ad_view);
            adcard = (CardView) itemView.findViewById(R.id.adcard);
            // The MediaView will display a video asset if one is present in the ad, and the
            // first image asset otherwise.
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

            // Set other ad assets.
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        }
    }

    /**
     * Builds a new AdLoader and requests one native ad. On success it shows the card, fills the
     * headline, body and call-to-action, and hides optional assets that are null. If the load
     * fails, the card's visibility is left as it was.
     */
    private void populateNativeAdView(final NativeAdView adView1, final CardView adcard) {

        // A native ad loader is used to load native ads.
        AdLoader adLoader = new AdLoader.Builder(context, context.getResources().getString(R.string.native_ad))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Both views are made visible only after an ad arrives.
                        adcard.setVisibility(View.VISIBLE);
                        adView1.setVisibility(View.VISIBLE);
                        ((TextView) adView1.getHeadlineView()).setText(nativeAd.getHeadline());
                        ((TextView) adView1.getBodyView()).setText(nativeAd.getBody());
                        ((Button) adView1.getCallToActionView()).setText(nativeAd.getCallToAction());

                        // Some assets are guaranteed to be in every NativeAd object.

                        // Some assets aren't guaranteed, however, and should be checked
                        // for null before displaying them.
                        NativeAd.Image ib = nativeAd.getIcon();
                        if (ib == null) {
                            // INVISIBLE rather than GONE keeps the icon's space, so the layout
                            // does not shift between ads with and without an icon.
                            adView1.getIconView().setVisibility(View.INVISIBLE);
                        } else {
                            ((ImageView) adView1.getIconView()).setImageDrawable(ib.getDrawable());
                            adView1.getIconView().setVisibility(View.VISIBLE);
                        }


                        // Price, store, rating and advertiser are optional like the icon, and each
                        // is hidden the same way when null.
                        if (nativeAd.getPrice() == null) {
                            adView1.getPriceView().setVisibility(View.INVISIBLE);
                        } else {
                            adView1.getPriceView().setVisibility(View.VISIBLE);
                            ((TextView) adView1.getPriceView()).setText(nativeAd.getPrice());
                        }

                        if (nativeAd.getStore() == null) {
                            adView1.getStoreView().setVisibility(View.INVISIBLE);
                        } else {
                            adView1.getStoreView().setVisibility(View.VISIBLE);
                            ((TextView) adView1.getStoreView()).setText(nativeAd.getStore());
                        }

                        if (nativeAd.getStarRating() == null) {
                            adView1.getStarRatingView().setVisibility(View.INVISIBLE);
                        } else {
                            ((RatingBar) adView1.getStarRatingView())
                                    .setRating(nativeAd.getStarRating().floatValue());
                            adView1.getStarRatingView().setVisibility(View.VISIBLE);
                        }

                        if (nativeAd.getAdvertiser() == null) {
                            adView1.getAdvertiserView().setVisibility(View.INVISIBLE);
                        } else {
                            ((TextView) adView1.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                            adView1.getAdvertiserView().setVisibility(View.VISIBLE);
                        }


                        // Assign native ad object to the native view.
                        adView1.setNativeAd(nativeAd);
                    }
                })
                .withAdListener(new AdListener() {
                    // Clicks and load failures get no extra handling, so a failed ad leaves the
                    // card in whatever state the layout or an earlier bind gave it.
                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                    }
                })
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }


    @Override
    public int getItemCount() {
        // Guards against a null list, which setMovies can install.
        return postResults == null ? 0 : postResults.size();
    }

    /**
     * Sends only when UserStatus reports a connection. The request is queued asynchronously and
     * both its response and any failure are ignored.
     */
    private void updateCount(int count, final int share, final int reaction) {
        Log.e("Update", "loadFirstPage: ");
        if (UserStatus.isNetworkConnected(context)) {

            callUpdateCount(count, share, reaction)
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {

                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                        }
                    });
        }

    }

    /**
     * Holds the text-card views: the status text, its category and count labels, the tiled pattern
     * layout, the color frame and the clickable card.
     */
    protected class TextFeed extends RecyclerView.ViewHolder {
        private TextView catname;
        private TextView downloads;
        private TextView status;
        private LinearLayout patterns;
        private FrameLayout colors;
        private CardView mainClick;


        public TextFeed(View itemView) {
            super(itemView);

            catname = (TextView) itemView.findViewById(R.id.cat_name);
            downloads = (TextView) itemView.findViewById(R.id.downloads);
            status = (TextView) itemView.findViewById(R.id.full_text);
            patterns = (LinearLayout) itemView.findViewById(R.id.pattern);
            colors = (FrameLayout) itemView.findViewById(R.id.colors);

            mainClick = (CardView) itemView.findViewById(R.id.mainClick);

        }
    }

    /**
     * Image cards pair the ImageView with a circular progress bar that GlideImageLoader updates
     * while the picture loads.
     */
    protected class ImageFeed extends RecyclerView.ViewHolder {
        private TextView catname;
        private TextView downloads;
        private ImageView mainImage;
        private CircularProgressBar mProgress;

        public ImageFeed(View itemView) {
            super(itemView);

            catname = (TextView) itemView.findViewById(R.id.cat_name);
            downloads = (TextView) itemView.findViewById(R.id.downloads);
            mainImage = (ImageView) itemView.findViewById(R.id.image);
            mProgress = (CircularProgressBar) itemView.findViewById(R.id.movie_progress);

        }

    }

    /**
     * Same views as ImageFeed plus a play icon, which starts the same activity as tapping the
     * thumbnail.
     */
    protected class VideoFeed extends RecyclerView.ViewHolder {
        private TextView catname;
        private TextView downloads;
        private ImageView mainImage;
        private ImageView play;
        private CircularProgressBar mProgress;

        public VideoFeed(View itemView) {
            super(itemView);

            catname = (TextView) itemView.findViewById(R.id.cat_name);
            downloads = (TextView) itemView.findViewById(R.id.downloads);
            mainImage = (ImageView) itemView.findViewById(R.id.image);
            play = (ImageView) itemView.findViewById(R.id.play);
            mProgress = (CircularProgressBar) itemView.findViewById(R.id.movie_progress);

        }
    }

    /**
     * Rebinds the last position on the assumption that the footer is the last item. The rebind
     * runs on a later layout pass, so a message stored after the notification still reaches it.
     */
    public void showRetry(boolean show, @Nullable String errorMsg) {
        retryPageLoad = show;
        notifyItemChanged(postResults.size() - 1);

        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    /**
     * Sets the same flag and message as showRetry, so the footer binds the same way.
     */
    public void showEnd(boolean show, @Nullable String errorMsg) {
        retryPageLoad = show;
        notifyItemChanged(postResults.size() - 1);

        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    /**
     * Expects a non-empty list: with zero items the position is -1 and getItem throws
     * IndexOutOfBoundsException. It removes the last item, whatever that item is, whenever it is
     * non-null.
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
     * The retry button and the error layout share one click handler.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageButton mRetryBtn;
        private TextView mErrorTxt;
        private LinearLayout mErrorLayout;
        private SimpleArcLoader mProgressBar;

        public LoadingVH(View itemView) {
            super(itemView);
            this.mProgressBar = (SimpleArcLoader) itemView.findViewById(R.id.loadmore_progress);
            this.mRetryBtn = (ImageButton) itemView.findViewById(R.id.loadmore_retry);
            this.mErrorTxt = (TextView) itemView.findViewById(R.id.loadmore_errortxt);
            this.mErrorLayout = (LinearLayout) itemView.findViewById(R.id.loadmore_errorlayout);

            // Registering the same listener on both views lets the switch in onClick treat them as
            // a single action.
            this.mRetryBtn.setOnClickListener(this);
            this.mErrorLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            switch (id) {
                case R.id.loadmore_errorlayout:
                case R.id.loadmore_retry:
                    // Clearing the flag first makes the footer rebind in its loading state.
                    showRetry(false, null);

                    retryPageLoad();

                    break;
            }
        }

        void retryPageLoad() {

        }

    }

}

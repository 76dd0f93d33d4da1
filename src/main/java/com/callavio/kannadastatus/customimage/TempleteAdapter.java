/*
 * Feeds a RecyclerView with template rows held in one list of TempletePojo, where each item's type
 * picks its row layout: image tiles, native ad cards or a loading footer. The owner fills the list
 * through add, addAll or setMovies and manages a paging footer with addLoadingFooter,
 * removeLoadingFooter, showRetry and showEnd. Tapping an image opens DetailImageNew with the item
 * serialized to JSON. A single static interstitial ad is loaded on construction and reloaded after
 * each dismissal. Report dialogs send a count update through the Retrofit service, and one of them
 * also removes the reported row.
 */
package com.callavio.kannadastatus.customimage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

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
import com.callavio.kannadastatus.DashBoard;
import com.callavio.kannadastatus.DataBaseHelper;
import com.callavio.kannadastatus.DetailImageNew;
import com.callavio.kannadastatus.MyApplication;
import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.api.MovieServiceOld;
import com.callavio.kannadastatus.api.RetrofitManager;
import com.callavio.kannadastatus.utils.PaginationAdapterCallback;
import com.callavio.kannadastatus.utils.UserStatus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.danikula.videocache.HttpProxyCacheServer;

/**
 * Adapter whose row kinds all come from getItemViewType, so adding a kind means updating that
 * method, onCreateViewHolder and onBindViewHolder together.
 */
public class TempleteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes: ITEMIMAGE and NATIVEAD equal the item type values 2 and 4 that
     * getItemViewType tests for, and any other item type is reported as LOADING.
     */
    public final int ITEM = 0;
    public final int LOADING = 1;
    public final int ITEMIMAGE = 2;
    public final int NATIVEAD = 4;
    private static final String BASE_URL_IMG = "https://image.tmdb.org/t/p/w150";
    HttpProxyCacheServer proxy;
    DataBaseHelper dataBaseHelper;

    private Integer[] mThumbIds = {R.color.fbutton_color_turquoise, R.color.fbutton_color_pomegranate,
            R.color.fbutton_color_green_sea, R.color.fbutton_color_alizarin, R.color.fbutton_color_emerald,
            R.color.fbutton_color_pumpkin, R.color.fbutton_color_nephritis, R.color.fbutton_color_carrot,
            R.color.fbutton_color_peter_river, R.color.fbutton_color_sun_flower, R.color.fbutton_color_belize_hole,
            R.color.fbutton_color_orange, R.color.fbutton_color_amethyst, R.color.fbutton_color_wisteria,
            R.color.fbutton_color_wet_asphalt};

    private Integer[] pattrens = {R.drawable.heartfilter, R.drawable.masti, R.drawable.phool, R.drawable.pyaar};

    private Context context;
    /**
     * Backing list for every row, the loading footer included, so list indices and adapter
     * positions are the same.
     */
    private List<TempletePojo> postResults;
    /**
     * Set by addLoadingFooter and cleared by removeLoadingFooter and clear.
     */
    private boolean isLoadingAdded = false;
    private boolean retryPageLoad = false;
    private PaginationAdapterCallback mCallback;
    /**
     * Holds the last non-null message given to showRetry or showEnd; a null argument keeps the
     * previous one.
     */
    private String errorMsg;
    int lines;

    boolean all;
    private MovieServiceOld cachedmovieservice;
    private RetrofitManager retrofitManager;
    private MovieServiceOld movieService;
    /**
     * Static, so one interstitial is shared by every adapter instance, and each new adapter starts
     * a load that replaces it when it completes.
     */
    static InterstitialAd interstitial;

    /**
     * Starts the interstitial load right away, so the context passed in must already be usable for
     * ad requests.
     */
    public TempleteAdapter(Context context, boolean all, MovieServiceOld movieService, int lines) {
        this.context = context;
        this.all = all;
        this.lines = lines;
        postResults = new ArrayList<>();
        this.movieService = movieService;
        dataBaseHelper = new DataBaseHelper(context);

        loadInterAd();

        proxy = MyApplication.getProxy(context);
    }

    /**
     * Builds the Retrofit call without sending it; updateCount enqueues it.
     */
    private Call<String> callUpdateCount(int id, int type, int mode) {
        return movieService.updateCount(id, type, mode);
    }

    /**
     * Requests a fresh native ad on every call, so each bind of an ad row starts a new load, and
     * the card is made visible only after an ad arrives.
     */
    private void populateNativeAdView(NativeAdView nativeAd1, CardView adcard) {

        new AdLoader.Builder(context, context.getResources().getString(R.string.native_ad))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Show the ad.
                        adcard.setVisibility(View.VISIBLE);
                        nativeAd1.setVisibility(View.VISIBLE);

                        ((TextView) nativeAd1.getHeadlineView()).setText(nativeAd.getHeadline());
                        ((TextView) nativeAd1.getBodyView()).setText(nativeAd.getBody());
                        ((Button) nativeAd1.getCallToActionView()).setText(nativeAd.getCallToAction());

                        // Icon, price, store, rating and advertiser are optional assets; a missing
                        // one is made INVISIBLE rather than GONE, so the row keeps its layout
                        // space.
                        NativeAd.Image icon = nativeAd.getIcon();

                        if (icon == null) {
                            nativeAd1.getIconView().setVisibility(View.INVISIBLE);
                        } else {
                            ((ImageView) nativeAd1.getIconView()).setImageDrawable(
                                    icon.getDrawable());
                            nativeAd1.getIconView().setVisibility(View.VISIBLE);
                        }

                        if (nativeAd.getPrice() == null) {
                            nativeAd1.getPriceView().setVisibility(View.INVISIBLE);
                        } else {
                            nativeAd1.getPriceView().setVisibility(View.VISIBLE);
                            ((TextView) nativeAd1.getPriceView()).setText(nativeAd.getPrice());
                        }

                        if (nativeAd.getStore() == null) {
                            nativeAd1.getStoreView().setVisibility(View.INVISIBLE);
                        } else {
                            nativeAd1.getStoreView().setVisibility(View.VISIBLE);
                            ((TextView) nativeAd1.getStoreView()).setText(nativeAd.getStore());
                        }

                        if (nativeAd.getStarRating() == null) {
                            nativeAd1.getStarRatingView().setVisibility(View.INVISIBLE);
                        } else {
                            ((RatingBar) nativeAd1.getStarRatingView())
                                    .setRating(nativeAd.getStarRating().floatValue());
                            nativeAd1.getStarRatingView().setVisibility(View.VISIBLE);
                        }

                        if (nativeAd.getAdvertiser() == null) {
                            nativeAd1.getAdvertiserView().setVisibility(View.INVISIBLE);
                        } else {
                            ((TextView) nativeAd1.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                            nativeAd1.getAdvertiserView().setVisibility(View.VISIBLE);
                        }

                        // Called once every asset view is filled, so the view is tied to an ad
                        // whose content is already in place.
                        nativeAd1.setNativeAd(nativeAd);
                    }

                }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }

            @Override
            public void onAdClicked() {
            }

        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Holds an inflated native ad layout. The asset views registered here are the ones
     * populateNativeAdView casts to TextView, Button, ImageView and RatingBar, so their ids and
     * widget types must match.
     */
    public class AdHolder extends RecyclerView.ViewHolder {
        private CardView adcard;
        private NativeAdView adView;

        AdHolder(View view) {

            super(view);

            adView = (NativeAdView) view.findViewById(R.id.ad_view);
            adcard = (CardView) view.findViewById(R.id.adcard);

            // The media view must be registered so the ad's main image or video has a place to
            // render.
            MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
            adView.setMediaView(mediaView);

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
     * Holds the views of an image row; binding hides the downloads label and colors the name.
     */
    protected class ImageFeed extends RecyclerView.ViewHolder {

        private CircularProgressBar mProgress;
        private TextView catname, downloads;
        private ImageView mainImage;

        public ImageFeed(View itemView) {
            super(itemView);

            catname = (TextView) itemView.findViewById(R.id.cat_name);
            downloads = (TextView) itemView.findViewById(R.id.downloads);
            mainImage = (ImageView) itemView.findViewById(R.id.image);
            mProgress = (CircularProgressBar) itemView.findViewById(R.id.movie_progress);
        }

    }

    /**
     * Holds the views of a video row, which are the same as an image row plus a play overlay.
     */
    protected class VideoFeed extends RecyclerView.ViewHolder {

        private CircularProgressBar mProgress;
        private TextView catname, downloads;
        private ImageView mainImage, play;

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
     * Holds the views of a text status row with its pattern and color backgrounds. It is created
     * for the ITEM view type.
     */
    protected class TextFeed extends RecyclerView.ViewHolder {

        private TextView catname, downloads, status;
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
     * Footer holder; its progress bar, error text and retry button sit in the item_progress
     * layout.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ProgressBar mProgressBar;
        private ImageButton mRetryBtn;
        private TextView mErrorTxt;
        private LinearLayout mErrorLayout;

        public LoadingVH(View itemView) {
            super(itemView);

            mProgressBar = (ProgressBar) itemView.findViewById(R.id.loadmore_progress);
            mRetryBtn = (ImageButton) itemView.findViewById(R.id.loadmore_retry);
            mErrorTxt = (TextView) itemView.findViewById(R.id.loadmore_errortxt);
            mErrorLayout = (LinearLayout) itemView.findViewById(R.id.loadmore_errorlayout);

            mRetryBtn.setOnClickListener(this);
            mErrorLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // A tap on either the retry button or the error area first clears the retry state and
            // refreshes the footer row, and only then asks for the page again.
            if (id == R.id.loadmore_errorlayout || id == R.id.loadmore_retry) {

                showRetry(false, null);
                retryPageLoad();

            }
        }

        void retryPageLoad() {
        }
    }

    public List<TempletePojo> getMovies() {
        return postResults;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView, so the caller must trigger a
     * refresh.
     */
    public void setMovies(List<TempletePojo> postResults) {
        this.postResults = postResults;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {

            case ITEM:
                View itemView = inflater.inflate(R.layout.item_grid_status_old, parent, false);
                viewHolder = new TextFeed(itemView);
                break;

            case ITEMIMAGE:
                View view = null;
                if (lines == 2) {
                    view = inflater.inflate(R.layout.item_grid_dp_old, parent, false);
                }
                viewHolder = new ImageFeed(view);
                break;

            case NATIVEAD:
                View viewlayout = inflater.inflate(R.layout.ad_unified, parent, false);
                viewHolder = new AdHolder(viewlayout);
                break;
            case LOADING:
                View viewLoading = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(viewLoading);
                break;
        }

        return viewHolder;
    }


    /**
     * Sends the count update only while a network connection is reported. It is fire-and-forget:
     * the callback does nothing with the response or a failure.
     */
    private void updateCount(int id, int type, final int mode) {
        Log.e("Update", "loadFirstPage: ");

        if (UserStatus.isNetworkConnected(context)) {
            Call<String> call = callUpdateCount(id, type, mode);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                }


            });
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The item is read before the switch, so a position outside the list throws here, outside
        // the try.
        TempletePojo result = postResults.get(position);

        try {
            // Only image and ad rows are filled in; other rows keep their inflated layout as it
            // is.
            switch (getItemViewType(position)) {

                case ITEMIMAGE:
                    ImageFeed imageFeed = (ImageFeed) holder;

                    imageFeed.catname.setText(result.getName());

                    imageFeed.downloads.setVisibility(View.GONE);
                    // The name color cycles every ten positions, so position 23 gives 23 % 10 = 3
                    // and takes the fourth color, the same as position 3.
                    switch (position % 10) {

                        case 0:
                            imageFeed.catname.setTextColor(Color.parseColor("#0097A7"));
                            break;

                        case 1:
                            imageFeed.catname.setTextColor(Color.parseColor("#F44336"));
                            break;

                        case 2:
                            imageFeed.catname.setTextColor(Color.parseColor("#009688"));
                            break;

                        case 3:
                            imageFeed.catname.setTextColor(Color.parseColor("#FF9800"));
                            break;

                        case 4:
                            imageFeed.catname.setTextColor(Color.parseColor("#3F51B5"));
                            break;

                        case 5:
                            imageFeed.catname.setTextColor(Color.parseColor("#607D8B"));
                            break;

                        case 6:
                            imageFeed.catname.setTextColor(Color.parseColor("#795548"));
                            break;

                        case 7:
                            imageFeed.catname.setTextColor(Color.parseColor("#673AB7"));
                            break;

                        case 8:
                            imageFeed.catname.setTextColor(Color.parseColor("#E91E63"));
                            break;

                        case 9:
                            imageFeed.catname.setTextColor(Color.parseColor("#4CAF50"));
                            break;
                    }

                    // The placeholder is set first and then replaced by the item's own drawable at
                    // the end of this case.
                    imageFeed.mainImage.setImageDrawable(context.getResources().getDrawable(R.drawable.placeholder));


                    imageFeed.mainImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            // The whole item is passed as a Gson JSON string under "myjson",
                            // together with the "from" extra set to 10.
                            Intent intent = new Intent(context, DetailImageNew.class);
                            Gson gson = new Gson();
                            String myJson = gson.toJson(postResults.get(position));
                            intent.putExtra("from", 10);
                            intent.putExtra("myjson", myJson);
                            // The static flag is set before the detail screen starts.
                            DashBoard.adshow = true;
                            context.startActivity(intent);

                        }
                    });
                    // The item's id is used directly as a drawable resource id.
                    imageFeed.mainImage.setImageResource(result.getId());
                    break;

                case NATIVEAD:
                    TempleteAdapter.AdHolder adHolder = (TempleteAdapter.AdHolder) holder;
                    populateNativeAdView(adHolder.getAdView(), adHolder.adcard);
                    break;

            }
        } catch (Exception e) {
            // Any failure while binding, such as a bad cast or resource id, is only printed, and
            // the row keeps whatever it showed before.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return postResults == null ? 0 : postResults.size();
    }

    public void addAll(List<TempletePojo> moveResults) {
        for (TempletePojo result : moveResults) {
            add(result);
        }
    }

    /**
     * Appends at the end and notifies only that new last position, so existing rows are not
     * rebound.
     */
    public void add(TempletePojo r) {
        postResults.add(r);
        Handler handler = new Handler();
        notifyItemInserted(postResults.size() - 1);

    }

    /**
     * Finds the item with equals; an item not in the list is ignored.
     */
    public void remove(TempletePojo r) {
        int position = postResults.indexOf(r);
        if (position > -1) {
            postResults.remove(position);
            notifyItemRemoved(position);

        }
    }

    /**
     * Removes by index with no bounds check. notifyDataSetChanged then rebinds every row, so the
     * positions captured by click listeners match the shifted list.
     */
    public void removeVideo(int pos) {
        postResults.remove(pos);
        notifyItemRemoved(pos);
        notifyDataSetChanged();
    }

    /**
     * Removes the head item one by one, sending a removal notice for each, until the list is
     * empty.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    /**
     * The footer is a blank TempletePojo added as an ordinary item, and its type decides which
     * view type it gets.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new TempletePojo());
    }

    /**
     * Assumes the footer is the last item. The list must not be empty, or getItem(-1) throws.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = postResults.size() - 1;
        TempletePojo result = getItem(position);

        if (result != null) {
            postResults.remove(position);
            notifyItemRemoved(position);
        }
    }

    public TempletePojo getItem(int position) {
        return postResults.get(position);
    }

    /**
     * Displays pagination retry footer view along with appropriate errorMsg
     *
     * @param show     whether the retry footer is shown
     * @param errorMsg to display if page load fails
     */
    public void showRetry(boolean show, String errorMsg) {
        // Refreshes only the last row, where the footer sits while paging.
        retryPageLoad = show;
        notifyItemChanged(postResults.size() - 1);

        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    /**
     * Does the same as showRetry: sets the same flag, refreshes the last row and stores the
     * message.
     */
    public void showEnd(boolean show, String errorMsg) {
        retryPageLoad = show;
        notifyItemChanged(postResults.size() - 1);

        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    @Override
    public int getItemViewType(int position) {

        if (postResults.get(position).getType() == 2) {
            return ITEMIMAGE;
        }

        if (postResults.get(position).getType() == 4) {
            return NATIVEAD;
        }
        else
            return LOADING;
    }

    /**
     * Does nothing until an ad has loaded. The context must be an Activity, or the cast throws.
     */
    public void displayInterstitial() {
        if (interstitial != null) {
            interstitial.show((Activity) context);
        }
    }

    /**
     * Stores the loaded ad in the static field and attaches callbacks that clear it after use.
     */
    public void loadInterAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, context.getResources().getString(R.string.inter_ad), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The interstitial reference will be null until
                // an ad is loaded.
                interstitial = interstitialAd;
                Log.i("ADS", "onAdLoaded");

                interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.d("ADS", "Ad dismissed fullscreen content.");
                        // Clearing the field before reloading stops a shown ad from being shown
                        // again while the next one loads.
                        interstitial = null;
                        loadInterAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.e("ADS", "Ad failed to show fullscreen content.");
                        // After a failure to show, the field is cleared and no new load starts
                        // until loadInterAd runs again.
                        interstitial = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Log.d("ADS", "Ad showed fullscreen content.");
                    }

                    @Override
                    public void onAdImpression() {
                        // Called when an impression is recorded for an ad.
                        Log.d("ADS", "Ad recorded an impression.");
                    }

                    @Override
                    public void onAdClicked() {
                        // Called when ad is clicked.
                        Log.d("ADS", "Ad was clicked.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                Log.d("ADS", loadAdError.toString());
                // A failed load leaves no ad, so displayInterstitial does nothing.
                interstitial = null;
            }
        });
    }


    /**
     * Shows a confirm dialog, and only the OK button sends the report for the key.
     */
    public void updateReport(final int key) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.report_dialog);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        LinearLayout cancelbtn = (LinearLayout) dialog.findViewById(R.id.cancel);
        LinearLayout okbtn = (LinearLayout) dialog.findViewById(R.id.signup_button);
        cancelbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        okbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                // Sends the report as updateCount(key, 2, 1); this is skipped without a network
                // connection, but the toast is still shown.
                updateCount(key, 2, 1);
                Toast.makeText(context, "Report is submitted !! We will review and remove post if found violating our policy !!", Toast.LENGTH_LONG).show();
            }
        });
        dialog.show();
    }

    /**
     * Works like updateReport, but OK also removes the row at pos.
     */
    public void updateReportNew(final int key, final int pos) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.report_dialog);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        LinearLayout cancelbtn = (LinearLayout) dialog.findViewById(R.id.cancel);
        LinearLayout okbtn = (LinearLayout) dialog.findViewById(R.id.signup_button);
        cancelbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        okbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                updateCount(key, 2, 1);
                // Removes the row at once, whether or not the network call is sent or succeeds.
                removeVideo(pos);
                Toast.makeText(context, "Report is submitted !! We will review and remove post if found violating our policy !!", Toast.LENGTH_LONG).show();
            }
        });
        dialog.show();
    }
}

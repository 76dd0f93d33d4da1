/*
 * Shows a paged feed of StatusRead rows in a RecyclerView as text cards, image cards, native ad
 * slots and a loading/retry footer. getItemViewType turns each row's type and status into a view
 * type, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills it
 * using category data from DataBaseHelper. Tapping a text or image card serializes the row with
 * Gson and opens a detail screen. Callers grow the list with add or addAll and bracket page loads
 * with addLoadingFooter and removeLoadingFooter, and showRetry and showEnd refresh that footer,
 * which must be the last row. An interstitial ad is kept in a static field, loaded in the
 * constructor and reloaded after each dismissal, and the report dialogs send a count update
 * through movieService.
 */
package com.callavio.kannadastatus.oldadapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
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
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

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
import com.callavio.kannadastatus.utils.AppUtils;
import com.callavio.kannadastatus.DashBoard;
import com.callavio.kannadastatus.DataBaseHelper;
import com.callavio.kannadastatus.DetailImageNew;
import com.callavio.kannadastatus.DetailTextNew;
import com.callavio.kannadastatus.MyApplication;
import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.api.MovieServiceOld;
import com.callavio.kannadastatus.api.RetrofitManager;
import com.callavio.kannadastatus.pojo.StatusRead;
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

public class OldGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes produced by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; NATIVEAD is 4 so it matches a row whose type is 4.
     */
    public final int ITEM = 0;
    public final int LOADING = 1;
    public final int ITEMIMAGE = 2;
    public final int NATIVEAD = 4;

    private static final String BASE_URL_IMG = "https://image.tmdb.org/t/p/w150";
    /**
     * Backing list for every position lookup. getMovies hands out this same list, so changes made
     * through it skip the notify calls and the caller must notify the adapter itself.
     */
    private List<StatusRead> postResults;
    DataBaseHelper dataBaseHelper;
    private MovieServiceOld movieService;

    private Context context;
    /**
     * Set true by addLoadingFooter and false by removeLoadingFooter and clear, to track whether a
     * footer row has been appended.
     */
    private boolean isLoadingAdded = false;
    /**
     * Passed to AppUtils.bindLoadingFooter whenever the footer binds; showRetry and showEnd set it
     * and then rebind the last row.
     */
    private boolean retryPageLoad = false;

    /**
     * Keeps the last non-null message given to showRetry or showEnd; a null message leaves the
     * earlier one in place.
     */
    private String errorMsg;

    /**
     * Tiled background images for text cards; onBindViewHolder picks an index from 0 to 2 at
     * random.
     */
    private Integer[] pattrens = {R.drawable.heartfilter, R.drawable.masti, R.drawable.phool, R.drawable.pyaar
    };
    /**
     * Fifteen background colors for text cards; onBindViewHolder draws an index from 0 to 14, so
     * any of the fifteen can be chosen.
     */
    private Integer[] mThumbIds = {
            R.color.fbutton_color_turquoise, R.color.fbutton_color_pomegranate,
            R.color.fbutton_color_green_sea, R.color.fbutton_color_alizarin,
            R.color.fbutton_color_emerald, R.color.fbutton_color_pumpkin,

            R.color.fbutton_color_nephritis, R.color.fbutton_color_carrot,
            R.color.fbutton_color_peter_river, R.color.fbutton_color_sun_flower,
            R.color.fbutton_color_belize_hole, R.color.fbutton_color_orange,

            R.color.fbutton_color_amethyst, R.color.fbutton_color_wisteria,
            R.color.fbutton_color_wet_asphalt
    };

    /**
     * Fetched from MyApplication in the constructor.
     */
    HttpProxyCacheServer proxy;
    private MovieServiceOld cachedmovieservice;
    /**
     * Static, so every adapter instance shares one interstitial; loadInterAd overwrites it and the
     * ad callbacks set it back to null.
     */
    static InterstitialAd interstitial;
    boolean all;
    private RetrofitManager retrofitManager;
    private PaginationAdapterCallback mCallback;
    /**
     * Line count given at construction; onCreateViewHolder checks it when choosing the image
     * layout.
     */
    int lines;

    /**
     * Starts an interstitial load at once, so each new adapter issues another ad request. The
     * context is kept for inflating, database access and starting activities, and
     * displayInterstitial casts it to Activity, so it should be an Activity.
     */
    public OldGridAdapter(Context context, boolean all, MovieServiceOld movieService,int lines) {
        this.context = context;
        this.all = all;
        this.lines=lines;
        postResults = new ArrayList<>();
        this.movieService = movieService;
        dataBaseHelper = new DataBaseHelper(context);
        loadInterAd();
        proxy = MyApplication.getProxy(context);
    }



    public List<StatusRead> getMovies() {
        return postResults;
    }

    /**
     * Replaces the list reference without any notify call. getItemCount treats a null list as
     * empty, but add, getItemViewType and the bind path would throw on null.
     */
    public void setMovies(List<StatusRead> movies) {
        this.postResults = movies;
    }

    /**
     * Rows of type 1 or 2 need a non-null status to render as text or image; type 4 is an ad
     * whatever its status; anything else becomes the footer. For example, a type 1 row with a null
     * status falls through and is drawn as a LOADING spinner.
     */
    @Override
    public int getItemViewType(int position) {
        if (postResults.get(position).getType() == 1 && postResults.get(position).getStatus() != null)
            return ITEM;
        else if (postResults.get(position).getType() == 2 && postResults.get(position).getStatus() != null)
            return ITEMIMAGE;
        else if (postResults.get(position).getType() == 4) {
            return NATIVEAD;
        } else
            return (postResults.get(position).getStatus() == null) ? LOADING : LOADING;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each of the four codes getItemViewType can return has a case below, so this null is only
        // returned for a code it never produces.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View viewItem;
        switch (viewType) {
            case NATIVEAD:
                viewItem = inflater.inflate(R.layout.ad_unified, parent, false);
                viewHolder = new AdHolder(viewItem);
                break;
            case ITEM:
                viewItem = inflater.inflate(R.layout.item_grid_status_old, parent, false);
                viewHolder = new TextFeed(viewItem);
                break;
            case ITEMIMAGE:
                // Only lines == 2 has an image layout here. Other line counts reuse the same
                // layout.
                if(lines==2){
                    viewItem = inflater.inflate(R.layout.item_grid_dp_old, parent, false);
                }else {
                    viewItem = inflater.inflate(R.layout.item_grid_dp_old, parent, false);
                }
                viewHolder = new ImageFeed(viewItem);
                break;
            case LOADING:
                viewItem = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(viewItem);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final StatusRead result = postResults.get(position);

        // A fresh Random each bind means a text card can get a different pattern and color every
        // time it is rebound while scrolling. nextInt(3) gives 0 to 2 and nextInt(15) gives 0 to
        // 14.
        Random rand = new Random();
        int pattrenpos = rand.nextInt((2 - 0) + 1) + 0;
        int colorpos = rand.nextInt((14 - 0) + 1) + 0;
        try {
            // The category lookups run for every row, ad and footer rows included. If one throws
            // SQLException, the switch below is skipped and the holder keeps whatever it showed
            // before.
            final String catName = dataBaseHelper.getCatName(result.getCat());
            final String catImage = dataBaseHelper.getCatImage(result.getCat());
            String shareurl = dataBaseHelper.getCatShareUrl(result.getCat());

            // The type is worked out again from the row, which matches the holder created for this
            // position as long as the row has not changed since.
            switch (getItemViewType(position)) {
                case NATIVEAD:
                    final AdHolder nativeholder = (AdHolder) holder;
                    NativeAdView adView = nativeholder.getAdView();
                    CardView adCard=nativeholder.adcard;

                    // A new native ad request starts each time this row binds, so scrolling an ad
                    // row out of view and back loads another ad into it.
                    populateNativeAdView(adView, adCard);
                    break;

                case ITEM:
                    final TextFeed textFeed = (TextFeed) holder;

                    // The pattern bitmap is decoded from resources on every bind rather than
                    // cached.
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(BitmapFactory.decodeResource(context.getResources(), pattrens[pattrenpos]));
                    //Specify Tile mode for you drawable
                    bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    //Now set it here
                    textFeed.getPatterns(textFeed).setBackgroundDrawable(bitmapDrawable);

                    // mThumbIds holds color resource ids, so ContextCompat resolves each to an
                    // actual color value before it is applied.
                    textFeed.getColors(textFeed).setBackgroundColor(ContextCompat.getColor(context, mThumbIds[colorpos]));

                    // The downloads counter is always hidden on text cards.
                    textFeed.getDownloads(textFeed).setVisibility(View.GONE);
                    textFeed.getStatus5(textFeed).setText(result.getStatus());
                    textFeed.getCatName(textFeed).setText(catName);



                    // The category label color cycles through ten fixed colors by adapter
                    // position, not by category. For position 23, 23 % 10 is 3 and the label turns
                    // #FF9800. Inserting or removing rows above shifts which color a card gets.
                    switch (position % 10) {
                        case 0:
                            textFeed.getCatName(textFeed).setTextColor(Color.parseColor("#0097A7"));
                            break;
                        case 1:
                            textFeed.getCatName(textFeed).setTextColor(Color.parseColor("#F44336"));
                            break;
                        case 2:
                            textFeed.getCatName(textFeed).setTextColor(Color.parseColor("#009688"));
                            break;
                        case 3:
                            textFeed.getCatName(textFeed).setTextColor(Color.parseColor("#FF9800"));
                            break;
                        case 4:
                            textFeed.getCatName(textFeed).setTextColor(Color.parseColor("#3F51B5"));
                            break;
                        case 5:
                            textFeed.getCatName(textFeed).setTextColor(Color.parseColor("#607D8B"));
                            break;
                        case 6:
                            textFeed.getCatName(textFeed).setTextColor(Color.parseColor("#795548"));
                            break;
                        case 7:
                            textFeed.getCatName(textFeed).setTextColor(Color.parseColor("#673AB7"));
                            break;
                        case 8:
                            textFeed.getCatName(textFeed).setTextColor(Color.parseColor("#E91E63"));
                            break;
                        case 9:
                            textFeed.getCatName(textFeed).setTextColor(Color.parseColor("#4CAF50"));
                            break;
                    }

                    // Deferred with post so it runs after the TextView has been laid out; before
                    // layout getLineCount returns 0 and the check would never trigger. Text longer
                    // than five lines is clamped to five with an ellipsis at the end.
                    textFeed.getStatus5(textFeed).post(new Runnable() {
                        @Override
                        public void run() {
                            // Past the maximum number of lines we want to display.
                            if (textFeed.getStatus5(textFeed).getLineCount() > 5) {
                                textFeed.getStatus5(textFeed).setLines(5);
                                textFeed.getStatus5(textFeed).setEllipsize(TextUtils.TruncateAt.END);

                            }
                        }
                    });
                    // Reads postResults at the position captured when this row was bound. The row
                    // goes as JSON under "myjson" with "from" set to 10, and DashBoard.adshow is
                    // set before the detail screen starts.
                    textFeed.getStatus5(textFeed).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent textDetail = new Intent(context, DetailTextNew.class);
                            Gson gson = new Gson();
                            String myLittleJson = gson.toJson(postResults.get(position));
                            textDetail.putExtra("from", 10);
                            textDetail.putExtra("myjson", myLittleJson);
                            DashBoard.adshow=true;
                            context.startActivity(textDetail);
                        }
                    });
                    // The whole card opens the same text detail screen with the same extras as
                    // tapping the text itself.
                    textFeed.getMainClick(textFeed).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent textDetail = new Intent(context, DetailTextNew.class);
                            Gson gson = new Gson();
                            String myLittleJson = gson.toJson(postResults.get(position));
                            textDetail.putExtra("from", 10);
                            textDetail.putExtra("myjson", myLittleJson);
                            DashBoard.adshow=true;
                            context.startActivity(textDetail);
                        }
                    });
                    break;

                case ITEMIMAGE:
                    final ImageFeed imageFeed = (ImageFeed) holder;
                    // Image cards get the same hidden downloads counter and the same ten-color
                    // label cycle by position as text cards.
                    imageFeed.getCatName(imageFeed).setText(catName);
                    imageFeed.getDownloads(imageFeed).setVisibility(View.GONE);
                    switch (position % 10) {
                        case 0:
                            imageFeed.getCatName(imageFeed).setTextColor(Color.parseColor("#0097A7"));
                            break;
                        case 1:
                            imageFeed.getCatName(imageFeed).setTextColor(Color.parseColor("#F44336"));
                            break;
                        case 2:
                            imageFeed.getCatName(imageFeed).setTextColor(Color.parseColor("#009688"));
                            break;
                        case 3:
                            imageFeed.getCatName(imageFeed).setTextColor(Color.parseColor("#FF9800"));
                            break;
                        case 4:
                            imageFeed.getCatName(imageFeed).setTextColor(Color.parseColor("#3F51B5"));
                            break;
                        case 5:
                            imageFeed.getCatName(imageFeed).setTextColor(Color.parseColor("#607D8B"));

                            break;
                        case 6:
                            imageFeed.getCatName(imageFeed).setTextColor(Color.parseColor("#795548"));

                            break;
                        case 7:
                            imageFeed.getCatName(imageFeed).setTextColor(Color.parseColor("#673AB7"));

                            break;
                        case 8:
                            imageFeed.getCatName(imageFeed).setTextColor(Color.parseColor("#E91E63"));

                            break;
                        case 9:
                            imageFeed.getCatName(imageFeed).setTextColor(Color.parseColor("#4CAF50"));

                            break;
                    }
                    // The placeholder goes in first so that a recycled holder does not keep
                    // showing the previous row's image while the new one loads.
                    imageFeed.getMainImage(imageFeed).setImageDrawable(context.getResources().getDrawable(R.drawable.placeholder));
                    // Opens the image detail screen with the row as JSON under "myjson" and "from"
                    // set to 10, using the position captured at bind time.
                    imageFeed.getMainImage(imageFeed).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent imgDetail = new Intent(context, DetailImageNew.class);
                            Gson gson = new Gson();
                            String myLittleJson = gson.toJson(postResults.get(position));
                            imgDetail.putExtra("from", 10);
                            imgDetail.putExtra("myjson", myLittleJson);
                            DashBoard.adshow=true;
                            context.startActivity(imgDetail);
                        }
                    });
                    RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder).priority(Priority.HIGH);
                    // The row's status text is passed to GlideImageLoader as the image source,
                    // with the progress view shown while it loads and the placeholder used on
                    // error.
                    new GlideImageLoader(imageFeed.getMainImage(imageFeed), imageFeed.getProgress(imageFeed)).loadSimpleProgress(result.getStatus(), requestOptions);
                    break;

                case LOADING:
                    LoadingVH loadingVH = (LoadingVH) holder;
                    // The footer shows a spinner or the retry layout according to retryPageLoad
                    // and errorMsg as they stand when this rebind runs.
                    AppUtils.bindLoadingFooter(loadingVH.mErrorLayout, loadingVH.mProgressBar, loadingVH.mErrorTxt, retryPageLoad, errorMsg);
                    break;
            }
        } catch (SQLException e) {
            // A failed category lookup only prints the stack trace, and the row stays unbound for
            // this pass.
            e.printStackTrace();
        }
    }

    /**
     * Requests one native ad for the unit id in the native_ad string resource and fills the
     * holder's registered asset views when it arrives. The card and ad view become visible only on
     * success; failures are ignored, so an empty slot keeps the visibility its layout gives it.
     */
    private void populateNativeAdView(@NonNull NativeAdView adView, final CardView adCard) {
        AdLoader.Builder builder = new AdLoader.Builder(context, context.getResources().getString(R.string.native_ad))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {

                adCard.setVisibility(View.VISIBLE);
                adView.setVisibility(View.VISIBLE);
                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

                // Optional assets that are missing are set INVISIBLE rather than GONE, so they
                // keep their space and the card layout does not shift between ads.
                if (nativeAd.getIcon() == null) {
                    adView.getIconView().setVisibility(View.INVISIBLE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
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

                // Binding the ad to the view comes after every asset view is filled, so the
                // registered views already hold the ad's content.
                adView.setNativeAd(nativeAd);

            }
        });

        // Load failures and clicks are ignored here.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            }

            @Override
            public void onAdClicked() {
            }
        }).build();
        // Each call builds a fresh AdLoader and sends a new request.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so isEmpty and clear also work after setMovies(null).
        return postResults == null ? 0 : postResults.size();
    }

    /**
     * Appends one row and announces it at the new last index. RecyclerView requires adapter
     * changes like this one to be made on the main thread.
     */
    public void add(StatusRead r) {
        postResults.add(r);
        new Handler();
        notifyItemInserted(postResults.size() - 1);
    }

    /**
     * Adds rows one by one, so a page of 20 rows triggers 20 separate insert notifications.
     */
    public void addAll(List<StatusRead> moveResults) {
        for (StatusRead result : moveResults) {
            add(result);
        }
    }

    /**
     * Finds the first element equal to r as decided by equals; if r is absent nothing changes, and
     * with duplicates only the first is removed.
     */
    public void remove(StatusRead r) {
        int position = postResults.indexOf(r);
        if (position > -1) {
            postResults.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Empties the list from the front, announcing each removal at position 0. For three rows that
     * means three removals, each at position 0.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    /**
     * The footer is a blank StatusRead. It binds as the LOADING row as long as its type is not 4
     * and, for type 1 or 2, its status is null.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new StatusRead());
    }

    /**
     * Removes whatever row is last, on the assumption that it is the footer added by
     * addLoadingFooter. On an empty list, getItem(-1) throws an IndexOutOfBoundsException. The
     * null check only skips null elements.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;
        int position = postResults.size() - 1;
        StatusRead result = getItem(position);
        if (result != null) {
            postResults.remove(position);
            notifyItemRemoved(position);
        }
    }

    public StatusRead getItem(int position) {
        return postResults.get(position);
    }

    /**
     * notifyItemChanged only schedules a rebind of the last row, so errorMsg, stored after it, is
     * still in place when the footer binds.
     */
    public void showRetry(boolean show, String errorMsg) {
        retryPageLoad = show;
        notifyItemChanged(postResults.size() - 1);
        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    /**
     * Same effect as showRetry: sets the flag, rebinds the last row and keeps a non-null message.
     */
    public void showEnd(boolean show, String errorMsg) {
        retryPageLoad = show;
        notifyItemChanged(postResults.size() - 1);
        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    /**
     * Wraps movieService.updateCount in a Retrofit Call without running it; updateCount enqueues
     * it.
     */
    private Call<String> callUpdateCount(int pos, int position, int muid) {
        return movieService.updateCount(pos, position, muid);
    }

    /**
     * Removes the row at pos, which must be in range, and then rebinds everything. That full
     * rebind also refreshes the positions captured by click listeners in the rows that shifted up.
     */
    public void removeVideo(int pos) {

        postResults.remove(pos);
        notifyItemRemoved(pos);
        notifyDataSetChanged();
    }

    /**
     * Holder for a text card. Each getter takes a holder and returns that holder's field, and
     * onBindViewHolder always passes the holder itself.
     */
    protected class TextFeed extends RecyclerView.ViewHolder {
        private TextView status;
        private TextView catname;
        private LinearLayout patterns;
        private TextView downloads;
        private FrameLayout colors;
        private CardView mainClick;

        public TextFeed(View view) {
            super(view);
            catname = (TextView) view.findViewById(R.id.cat_name);
            downloads = (TextView) view.findViewById(R.id.downloads);
            status = (TextView) view.findViewById(R.id.full_text);
            patterns = (LinearLayout) view.findViewById(R.id.pattern);
            colors = (FrameLayout) view.findViewById(R.id.colors);
            mainClick = (CardView) view.findViewById(R.id.mainClick);
        }


        private TextView getCatName(TextFeed textFeed) {
            return textFeed.catname;
        }

        private TextView getStatus5(TextFeed textFeed) {
            return textFeed.status;
        }

        private LinearLayout getPatterns(TextFeed textFeed) {
            return textFeed.patterns;
        }

        private TextView getDownloads(TextFeed textFeed) {
            return textFeed.downloads;
        }

        private FrameLayout getColors(TextFeed textFeed) {
            return textFeed.colors;
        }

        private CardView getMainClick(TextFeed textFeed) {
            return textFeed.mainClick;
        }
    }

    /**
     * Holder for an image card: the image, its loading progress ring, the category label and a
     * downloads label.
     */
    protected class ImageFeed extends RecyclerView.ViewHolder {
        private ImageView mainImage;
        private CircularProgressBar mProgress;
        private TextView catname;
        private TextView downloads;

        public ImageFeed(View view) {
            super(view);
            catname = (TextView) view.findViewById(R.id.cat_name);
            downloads = (TextView) view.findViewById(R.id.downloads);
            mainImage = (ImageView) view.findViewById(R.id.image);
            mProgress = (CircularProgressBar) view.findViewById(R.id.movie_progress);
        }


        private TextView getCatName(ImageFeed imageFeed) {
            return imageFeed.catname;
        }

        private ImageView getMainImage(ImageFeed imageFeed) {
            return imageFeed.mainImage;
        }

        private CircularProgressBar getProgress(ImageFeed imageFeed) {
            return imageFeed.mProgress;
        }

        private TextView getDownloads(ImageFeed imageFeed) {
            return imageFeed.downloads;
        }
    }

    protected class VideoFeed extends RecyclerView.ViewHolder {
        private ImageView mainImage;
        private ImageView play;
        private CircularProgressBar mProgress;
        private TextView catname;
        private TextView downloads;

        public VideoFeed(View view) {
            super(view);
            catname = (TextView) view.findViewById(R.id.cat_name);
            downloads = (TextView) view.findViewById(R.id.downloads);
            mainImage = (ImageView) view.findViewById(R.id.image);
            play = (ImageView) view.findViewById(R.id.play);
            mProgress = (CircularProgressBar) view.findViewById(R.id.movie_progress);
        }
    }

    /**
     * Registers each asset view with the NativeAdView once, when the holder is created, so
     * populateNativeAdView only has to fill them on each bind.
     */
    public class AdHolder extends RecyclerView.ViewHolder {

        private NativeAdView adView;
        private CardView adcard;

        AdHolder(View itemView) {
            super(itemView);
            adView = (NativeAdView) itemView.findViewById(R.id.ad_view);
            // Wrapping card whose visibility populateNativeAdView switches on once an ad loads.
            adcard = (CardView) itemView.findViewById(R.id.adcard);
            // The MediaView will display a video asset if one is present in the ad, and the
            // first image asset otherwise.
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

            // Register the view used for each individual asset.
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
     * Footer holder. The retry button and the error layout share one click handler.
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

        /**
         * Clicking either retry target clears the retry state with showRetry(false, null), which
         * rebinds the footer and keeps the last error message, and then calls retryPageLoad.
         */
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.loadmore_errorlayout || id == R.id.loadmore_retry) {
                showRetry(false, null);
                retryPageLoad();
            }
        }

        void retryPageLoad() {
        }
    }

    /**
     * True when the list is null or has no rows.
     */
    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * Loads an interstitial asynchronously for the unit id in the inter_ad string resource and
     * stores it in the shared static field. After a dismissal the field is cleared and the next ad
     * is requested at once. A failed show or a failed load only clears the field, so no new ad
     * arrives until loadInterAd runs again.
     */
    public void loadInterAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(context, context.getResources().getString(R.string.inter_ad), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                // The full-screen callbacks are attached as soon as the ad arrives, before any
                // show, so dismissal and failure are caught from the first display.
                interstitial = ad;
                Log.i("ADS", "onAdLoaded");
                interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        Log.d("ADS", "Ad was clicked.");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        Log.d("ADS", "Ad dismissed fullscreen content.");
                        interstitial = null;
                        loadInterAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // Called when fullscreen content failed to show.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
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
                        // Called when fullscreen content is shown.
                        Log.d("ADS", "Ad showed fullscreen content.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.d("ADS", loadAdError.toString());
                // With the field null, displayInterstitial does nothing until a later load
                // succeeds.
                interstitial = null;
            }
        });

    }

    /**
     * Shows the shared interstitial if one is loaded; the cast needs the adapter's context to be
     * an Activity, or it throws a ClassCastException.
     */
    public void displayInterstitial() {
        // If Ads are loaded, show Interstitial else show nothing.
        if (interstitial != null) {
            interstitial.show((Activity) context);
        }
    }

    /**
     * Opens the report dialog for the row identified by key. Confirming dismisses it, calls
     * updateCount(key, 2, 1), which leads to movieService.updateCount(key, 2, 1), and shows the
     * toast whether or not a network is present.
     */
    public void updateReport(final int key) {

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.report_dialog);

        final TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        final LinearLayout cancel = (LinearLayout) dialog.findViewById(R.id.cancel);
        final LinearLayout signup_button = (LinearLayout) dialog.findViewById(R.id.signup_button);

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        signup_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                updateCount(key, 2, 1);
                Toast.makeText(context, "Report is submitted !! We will review and remove post if found violating our policy !!", Toast.LENGTH_LONG).show();
            }
        });

        dialog.show();
    }

    /**
     * Same as updateReport, but confirming also removes the row at position from the list at once,
     * without waiting for any server reply.
     */
    public void updateReportNew(final int key, final int position) {

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.report_dialog);

        final TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        final LinearLayout cancel = (LinearLayout) dialog.findViewById(R.id.cancel);
        final LinearLayout signup_button = (LinearLayout) dialog.findViewById(R.id.signup_button);

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        signup_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                updateCount(key, 2, 1);
                removeVideo(position);
                Toast.makeText(context, "Report is submitted !! We will review and remove post if found violating our policy !!", Toast.LENGTH_LONG).show();
            }
        });

        dialog.show();
    }

    /**
     * Enqueues the update only when UserStatus reports a network connection; otherwise the update
     * is dropped silently. Both the response and any failure are ignored.
     */
    private void updateCount(int pos, int position, int muid) {
        Log.e("Update", "loadFirstPage: ");
        boolean internet = UserStatus.isNetworkConnected(context);
        if (internet) {
            callUpdateCount(pos, position, muid).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                }
            });
        }
    }

}

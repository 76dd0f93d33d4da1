/*
 * Feeds a RecyclerView with status posts held in one list, choosing for each a text card, an image
 * card, a video thumbnail card or a pagination footer from the item's status and type. Text cards
 * get a tiled pattern and a background colour picked from the position. Image and video cards load
 * their picture through GlideImageLoader, and every card shows the category name looked up in
 * DataBaseHelper. The helpers add, remove and clear keep the list and the RecyclerView
 * notifications in step, and the footer is an extra item at the end whose retry state and message
 * live in adapter fields. Construction also starts loading an interstitial ad into a field shared
 * by every instance.
 */
package com.callavio.kannadastatus.adapter;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.leo.simplearcloader.SimpleArcLoader;
import com.callavio.kannadastatus.utils.AppUtils;
import com.callavio.kannadastatus.DataBaseHelper;
import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.models.StatusReadNew;
import com.callavio.kannadastatus.ui.GlideImageLoader;
import com.callavio.kannadastatus.utils.PaginationAdapterCallback;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import com.bumptech.glide.request.RequestOptions;

/**
 * <p>
 * RecyclerView Adapter class to handle displaying list of items, along with showing
 * pagination. The pagination loading view at the bottom will be shown as an list item with
 * indeterminate progress bar.
 * </p>
 */
public class HomeFestivalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; ITEM is a plain text status.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private static final int ITEMIMAGE = 2;
    private static final int ITEMVIDEO = 3;
    private static final String BASE_URL_IMG = "https://image.tmdb.org/t/p/w150";
    boolean all;
    /**
     * Used on each bind to turn an item's category id into the name shown on the card.
     */
    DataBaseHelper dataBaseHelper;
    /**
     * Backing list; a RecyclerView position equals its index here, and the loading footer, when
     * present, is the last element.
     */
    private List<StatusReadNew> postResults;
    private Context context;
    /**
     * Static, so one loaded ad is shared by all adapter instances; each constructor call starts a
     * new load whose result replaces it, and it is null whenever no ad is ready.
     */
    static InterstitialAd interstitial;
    /**
     * Background colour resources for text cards, indexed by position % 10, so only the first ten
     * entries are ever picked.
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
     * Tiled pattern drawables for text cards, indexed by the same position % 10 as the colours, so
     * entries 0 to 9 are used and a card's pattern and colour always come as a pair.
     */
    private Integer[] pattrens = {
            R.drawable.balloons
            ,R.drawable.box
            ,R.drawable.brush
            ,R.drawable.brush2,
            R.drawable.cross,
            R.drawable.dust,
            R.drawable.heartfilter,
            R.drawable.joke,
            R.drawable.masti,
            R.drawable.phool,
            R.drawable.pyaar
    };

    /**
     * Set by addLoadingFooter and cleared by removeLoadingFooter and clear; tracks whether the
     * last list item is the footer.
     */
    private boolean isLoadingAdded = false;
    /**
     * When true, the footer binds in its error state instead of its progress state; changed by
     * showRetry, showEnd and a tap on the footer.
     */
    private boolean retryPageLoad = false;

    private PaginationAdapterCallback mCallback;

    /**
     * Last non-null message handed to showRetry or showEnd, kept until another non-null one
     * arrives.
     */
    private String errorMsg;

    /**
     * The context is kept for resource and colour lookups and for displayInterstitial, which casts
     * it to Activity.
     */
    public HomeFestivalAdapter(Context context, boolean all) {
        this.context = context;
        this.all = all;
        dataBaseHelper = new DataBaseHelper(context);
        postResults = new ArrayList<>();
        // Starts the asynchronous ad load right away, so an ad may be ready before
        // displayInterstitial is first called.
        loadInterAd();
    }

    /**
     * Returns the live backing list, so changes made through it bypass the adapter's notify calls.
     */
    public List<StatusReadNew> getMovies() {
        return postResults;
    }

    public void setMovies(List<StatusReadNew> postResults) {
        // Swaps in the caller's list by reference; getItemCount, binding and the helpers then read
        // and change that list directly.
        this.postResults = postResults;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null for a view type outside the four cases; getItemViewType only returns those
        // four.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case ITEM:
                View viewText = inflater.inflate(R.layout.post_content_text_home, parent, false);
                viewHolder = new TextFeed(viewText);
                break;
            case ITEMIMAGE:
                View viewImage = inflater.inflate(R.layout.home_view, parent, false);
                viewHolder = new MovieVH(viewImage);
                break;

            case ITEMVIDEO:
                View viewVideo = inflater.inflate(R.layout.home_view_video, parent, false);
                viewHolder = new VideoView(viewVideo);
                break;
            case LOADING:
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(v2);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The footer item goes through this lookup too, since the category is read before the view
        // type is checked.
        StatusReadNew result = postResults.get(position); // Movie


        String catName = null;
        // A SQLException is only printed, leaving catName null, so the card shows an empty name
        // instead of failing the bind.
        try {
            catName = dataBaseHelper.getCatName(result.getCat());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        switch (getItemViewType(position)) {
            case ITEM:
                TextFeed textFeed = (TextFeed) holder;

                // Picks one of ten pattern and colour pairs so neighbouring cards differ; for
                // example, position 13 gives pos 3, which is R.drawable.brush2 with
                // R.color.fbutton_color_alizarin, and position 23 repeats that pair.
                int pos = position % 10; // extract last digit

                // The bitmap is decoded anew on each bind, and REPEAT tiling on both axes fills
                // the whole layout with the pattern.
                @SuppressWarnings("deprecation") BitmapDrawable drawable = new BitmapDrawable(BitmapFactory.decodeResource(context.getResources(), pattrens[pos]));
                drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                textFeed.getPatterns().setBackgroundDrawable(drawable);

                textFeed.getColors().setBackgroundColor(ContextCompat.getColor(context, mThumbIds[pos]));
                textFeed.getStatus().setText(result.getStatus());
                textFeed.getName().setText(catName);

                // Posted so the check runs after the TextView has laid out the new text, when
                // getLineCount reflects it; text longer than five lines is then capped at five.
                textFeed.getStatus().post(new Runnable() {
                    @Override
                    public void run() {
                        if (textFeed.getStatus().getLineCount()>5){
                            textFeed.getStatus().setLines(5);
                        }
                    }
                });

                break;
            case ITEMIMAGE:

                MovieVH movieVH = (MovieVH) holder;
                movieVH.getTitle().setText(catName);

                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .priority(Priority.HIGH);

                // For image posts the status string itself is passed as the image address, with
                // the placeholder shown while loading and on error.
                new GlideImageLoader( movieVH.getPoster(),  movieVH.getProgress()).loadSimpleProgress(result.getStatus(),options);

                break;
            case ITEMVIDEO:

                VideoView videoVH = (VideoView) holder;
                videoVH.getTitle().setText(catName);

                RequestOptions optionsVideo = new RequestOptions()
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .priority(Priority.HIGH);

                // Video posts load their thumbnail from getVimage and not from the status text.
                new GlideImageLoader( videoVH.getPoster(),  videoVH.getProgress()).loadSimpleProgress(result.getVimage(),optionsVideo);

                break;
            case LOADING:
                LoadingVH loadingVH = (LoadingVH) holder;
                // Shows either the progress loader or the error layout with errorMsg, depending on
                // retryPageLoad.
                AppUtils.bindLoadingFooter(loadingVH.mErrorLayout, loadingVH.mProgressBar, loadingVH.mErrorTxt, retryPageLoad, errorMsg);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Guards against a null list passed in through setMovies.
        return postResults == null ? 0 : postResults.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An item whose status is null is the loading footer; otherwise type 2 maps to ITEMIMAGE,
        // type 3 to ITEMVIDEO and any other type to ITEM. For example, a non-null status with type
        // 3 gives ITEMVIDEO, and a null status gives LOADING whatever the type.
        return (postResults.get(position).getStatus() != null || postResults.get(position).getStatus() != null) ?  postResults.get(position).getType()==2?ITEMIMAGE:postResults.get(position).getType()==3?ITEMVIDEO:ITEM:LOADING;
    }

    /*
        Helpers
    _________________________________________________________________________________________________
     */

    public void add(StatusReadNew srn) {
        // Appends and notifies only the new last position, so existing rows are not rebound.
        postResults.add(srn);
        notifyItemInserted(postResults.size() - 1);
    }

    public void addAll(List<StatusReadNew> moveResults) {
        // Adds one item at a time, producing one insert notification per item.
        for (StatusReadNew result : moveResults) {
            add(result);
        }
    }

    public void remove(StatusReadNew srn) {
        // indexOf finds the first element equal to srn; when none matches, nothing changes and no
        // notification is sent.
        int position = postResults.indexOf(srn);
        if (position > -1) {
            postResults.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // Removing from index 0 until the list is empty sends one removal notification per item,
        // the footer included.
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public void addLoadingFooter() {
        isLoadingAdded = true;
        // The footer is an empty StatusReadNew appended like any other item; getItemViewType
        // renders it as LOADING as long as its status is null.
        add(new StatusReadNew());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // Removes whatever item sits last and takes it to be the footer; on an empty list get(-1)
        // throws IndexOutOfBoundsException.
        int position = postResults.size() - 1;
        StatusReadNew result = getItem(position);

        if (result != null) {
            postResults.remove(position);
            notifyItemRemoved(position);
        }
    }

    public StatusReadNew getItem(int position) {
        return postResults.get(position);
    }

    /**
     * Displays pagination retry footer view along with appropriate errorMsg
     *
     * @param show     whether the retry footer should be shown
     * @param errorMsg to display if page load fails
     */
    public void showRetry(boolean show, @Nullable String errorMsg) {
        retryPageLoad = show;
        // The footer is the last item, so only that row is rebound to switch between its progress
        // and error views.
        notifyItemChanged(postResults.size() - 1);

        // A null errorMsg keeps the previous message.
        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    public void showEnd(boolean show, @Nullable String errorMsg) {
        // Same steps as showRetry: sets the footer's state, rebinds the last row and keeps the
        // previous message when errorMsg is null.
        retryPageLoad = show;
        notifyItemChanged(postResults.size() - 1);

        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    /**
     * Holder for text posts: the status text, the category name, the pattern layer and the colour
     * layer behind it.
     */
    protected class TextFeed extends RecyclerView.ViewHolder {
        private TextView status;
        private TextView name;
        private LinearLayout patterns;
        private FrameLayout colors;
        private LinearLayout mainClick;

        public TextFeed(View view) {
            super(view);
            status = (TextView) view.findViewById(R.id.full_text);
            name = (TextView) view.findViewById(R.id.name);
            patterns = (LinearLayout) view.findViewById(R.id.pattern);
            colors = (FrameLayout) view.findViewById(R.id.colors);
            mainClick = (LinearLayout) view.findViewById(R.id.bodyWrapper);
        }

        public TextView getStatus() {
            return status;
        }

        public TextView getName() {
            return name;
        }

        public LinearLayout getPatterns() {
            return patterns;
        }

        public FrameLayout getColors() {
            return colors;
        }
    }

    /**
     * Holder that looks up the user, image, progress, action icon and report button views by id.
     */
    protected class ImageFeed extends RecyclerView.ViewHolder {
        private TextView userName;
        private TextView userStatus;
        private ImageView profileView;
        private ImageView mainImage;
        private ProgressBar mProgress;
        private ImageView animationView;
        private ImageView shareAnimView;
        private ImageView favAnimView;
        private ImageView report;
        private TextView postTime;
        private TextView postSeen;
        private TextView postType;

        public ImageFeed(View view) {
            super(view);

            userName = (TextView) view.findViewById(R.id.user_name);
            userStatus = (TextView) view.findViewById(R.id.user_status);
            profileView = (ImageView) view.findViewById(R.id.user_image);
            mainImage = (ImageView) view.findViewById(R.id.image);
            mProgress = (ProgressBar) view.findViewById(R.id.progressBar);
            animationView = (ImageView) view.findViewById(R.id.likeView);
            shareAnimView = (ImageView) view.findViewById(R.id.shareView);
            favAnimView = (ImageView) view.findViewById(R.id.favView);
            report = (ImageView) view.findViewById(R.id.card_option_button);
        }
    }

    /*
    Interstitial
     */

    public void loadInterAd() {

        // Each load uses a fresh default AdRequest and the ad unit id from the inter_ad string
        // resource.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(context, context.getResources().getString(R.string.inter_ad),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        // Stores the ad in the shared static field and attaches the callbacks that
                        // clear it once it has been used.
                        interstitial = ad;
                        Log.i("ADS", "onAdLoaded");
                        interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                Log.d("ADS", "Ad was clicked.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Ad dismissed fullscreen content.
                                Log.d("ADS", "Ad dismissed fullscreen content.");
                                // A shown ad cannot be shown again, so the field is cleared and a
                                // new load starts at once for the next display.
                                interstitial = null;
                                loadInterAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                Log.e("ADS", "Ad failed to show fullscreen content.");
                                // Clears the field without reloading, so no ad is available until
                                // a new adapter is built or another load is started.
                                interstitial = null;
                            }

                            @Override
                            public void onAdImpression() {
                                Log.d("ADS", "Ad recorded an impression.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("ADS", "Ad showed fullscreen content.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d("ADS", loadAdError.toString());
                        // Leaves no ad ready, so displayInterstitial does nothing until a later
                        // load succeeds.
                        interstitial = null;
                    }
                });
    }

    /**
     * Shows the ad only when one has loaded; the adapter's context must be an Activity because of
     * the cast.
     */
    public void displayInterstitial() {
        if (interstitial != null) {
            interstitial.show((Activity) context);
        }
    }

    /**
     * Holder for image posts: the category title, the image view and a circular progress bar shown
     * while Glide loads.
     */
    protected class MovieVH extends RecyclerView.ViewHolder {

        private TextView mMovieTitle;
        private ImageView mPosterImg;
        private CircularProgressBar mProgress;

        public MovieVH(View itemView) {
            super(itemView);

            mMovieTitle =  (TextView) itemView.findViewById(R.id.name);
            mPosterImg =  (ImageView) itemView.findViewById(R.id.image);
            mProgress =  (CircularProgressBar) itemView.findViewById(R.id.movie_progress);
        }

        public TextView getTitle() {
            return mMovieTitle;
        }

        public ImageView getPoster() {
            return mPosterImg;
        }

        public CircularProgressBar getProgress() {
            return mProgress;
        }
    }

    /**
     * Same views and ids as MovieVH, inflated from the video layout to show a video thumbnail.
     */
    protected class VideoView extends RecyclerView.ViewHolder {

        private TextView mMovieTitle;
        private ImageView mPosterImg;
        private CircularProgressBar mProgress;

        public VideoView(View itemView) {
            super(itemView);

            mMovieTitle =  (TextView) itemView.findViewById(R.id.name);
            mPosterImg =  (ImageView) itemView.findViewById(R.id.image);
            mProgress =  (CircularProgressBar) itemView.findViewById(R.id.movie_progress);
        }

        public TextView getTitle() {
            return mMovieTitle;
        }

        public ImageView getPoster() {
            return mPosterImg;
        }

        public CircularProgressBar getProgress() {
            return mProgress;
        }
    }

    /**
     * Footer holder in which the retry button and the error layout both act as retry triggers.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageButton mRetryBtn;
        private TextView mErrorTxt;
        private LinearLayout mErrorLayout;
        private SimpleArcLoader mProgressBar;

        public LoadingVH(View itemView) {
            super(itemView);

            mProgressBar =  (SimpleArcLoader) itemView.findViewById(R.id.loadmore_progress);
            mRetryBtn =  (ImageButton) itemView.findViewById(R.id.loadmore_retry);
            mErrorTxt =  (TextView) itemView.findViewById(R.id.loadmore_errortxt);
            mErrorLayout =  (LinearLayout) itemView.findViewById(R.id.loadmore_errorlayout);

            mRetryBtn.setOnClickListener(this);
            mErrorLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Both ids fall through to the same branch: the footer is switched back to its
            // progress state, then retryPageLoad is called.
            switch (view.getId()) {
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
     * Turns raw touches on a RecyclerView into item taps and long presses, each reported with the
     * child view and its adapter position.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private ClickListener clickListener;
        private GestureDetector gestureDetector;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {

            this.clickListener = clickListener;
            // onSingleTapUp returns true so that gestureDetector.onTouchEvent reports a completed
            // tap, which onInterceptTouchEvent uses to fire onClick.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Looks up the child under the press point; presses on empty space between
                    // items are ignored.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // Every event is fed to the detector, but onClick fires only for the event that
            // completes a tap over a child.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Returning false never intercepts, so the RecyclerView and its children keep handling
            // scrolls and their own clicks.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }

    /**
     * Callback that receives the touched item view and its adapter position from
     * RecyclerTouchListener.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

}

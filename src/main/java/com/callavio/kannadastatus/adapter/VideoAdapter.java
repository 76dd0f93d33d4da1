/*
 * Feeds a RecyclerView with StatusReadNew posts, showing each as a full-height video card or, for
 * an entry with no video, as a loading footer row. Binding looks up the category name and image in
 * DataBaseHelper and wires the card's controls. Like updates a local flag and a saved-items table
 * and sends the new count to the server through MovieServiceOld. Share opens a bottom sheet, and
 * report opens a dialog that posts a report and drops the card. Paging code brackets page loads
 * with addLoadingFooter/removeLoadingFooter and showRetry. An interstitial ad is held in a static
 * field: it is loaded in the constructor and loaded again after each dismissal.
 */
package com.callavio.kannadastatus.adapter;

import es.dmoral.toasty.Toasty;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.snackbar.Snackbar;
import com.leo.simplearcloader.SimpleArcLoader;
import com.callavio.kannadastatus.utils.AppUtils;
import com.callavio.kannadastatus.CatPostNew;
import com.callavio.kannadastatus.DataBaseHelper;
import com.callavio.kannadastatus.Fragments.FragmentShareBottomSheet;
import com.callavio.kannadastatus.MyApplication;
import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.UserProfile;
import com.callavio.kannadastatus.VideoActivity;
import com.callavio.kannadastatus.api.MovieServiceOld;
import com.callavio.kannadastatus.api.RetrofitManager;
import com.callavio.kannadastatus.models.StatusReadNew;
import com.callavio.kannadastatus.ui.CircleImageView;
import com.callavio.kannadastatus.ui.GlideImageLoader;
import com.callavio.kannadastatus.utils.NewLikeManager;
import com.callavio.kannadastatus.utils.UserStatus;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;

import com.danikula.videocache.HttpProxyCacheServer;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder; the two switches must stay in step.
     */
    private static final int LOADING = 1;
    private static final int ITEMIMAGE = 2;
    List<MovieVH> movieVHList = new ArrayList<>();
    /**
     * Public playback instance. releasePlayer frees it and clears the reference, and pausePlayer
     * requires it to be non-null.
     */
    public SimpleExoPlayer player;
    Timeline.Window window;
    /**
     * Overwritten on every bind, so it holds the most recently bound post rather than the card
     * currently visible.
     */
    public static StatusReadNew statusread;
    /**
     * Reason code picked in the report dialog. It lives on the adapter so the radio listener and
     * the send button both see the same value, and reportNew resets it to 1 each time it opens.
     */
    int report_type = 1;
    int other = 0;
    HttpProxyCacheServer proxy;
    private MovieServiceOld movieService;
    private boolean isLoadingAdded = false;
    /**
     * Passed with errorMsg to AppUtils.bindLoadingFooter when the footer row is bound; set by
     * showRetry and showEnd.
     */
    private boolean retryPageLoad = false;
    private Context context;
    /**
     * Backing list that getItemCount, getItemViewType and onBindViewHolder all index directly, so
     * every structural change here has to be paired with a notify call.
     */
    public List<StatusReadNew> postResults;

    DataBaseHelper dataBaseHelper;
    String proxyUrl;
    private String errorMsg;
    /**
     * Static, so it is shared by all adapter instances. It is null until a load succeeds, and
     * again after the ad is dismissed, fails to show or fails to load.
     */
    static InterstitialAd interstitial;
    boolean all;
    /**
     * Stops playback by clearing play-when-ready, which keeps the player and its buffered state
     * for later resumption, unlike releasePlayer.
     */
    private void pausePlayer() {
        player.setPlayWhenReady(false);
    player.getPlaybackState();}

    /**
     * The null check makes repeated calls harmless, since the first call clears the reference.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();

            player = null;
        }
    }

    /**
     * Only builds the Retrofit call; updateCount enqueues it. Callers pass type 1 for the like
     * count and type 0 for the share count.
     */
    private Call<String> callUpdateCount(int id, int type, int count) {
        return movieService.updateVideoCount(id, type, count);
    }

    /**
     * Builds the report call that updateCountReport enqueues; the count argument receives the
     * report status.
     */
    private Call<ResponseBody> callUpdateReport(int id, int type, int count, String feedback) {
        return movieService.updateReport(id, type, count, feedback);
    }

    /**
     * Maps an adapter position to the MovieVH last bound there. Each video bind overwrites the
     * entry for its position.
     */
    HashMap<Integer, MovieVH> holderlist;

    /**
     * Sets up the database helper, the cache proxy and the Retrofit service before requesting an
     * ad. The context is later cast to Activity and VideoActivity, so it must be one.
     */
    public VideoAdapter(Context context, boolean all) {
        this.context = context;
        this.all = all;
        postResults = new ArrayList<>();
        dataBaseHelper = new DataBaseHelper(context);
        proxy= MyApplication.getProxy(context);
        holderlist=new HashMap<>();
        movieService = new RetrofitManager(context).getRetrofit().create(MovieServiceOld.class);
        loadInterAd();
    }

    public List<StatusReadNew> getMovies() {
        return postResults;
    }

    /**
     * Swaps the list reference without notifying, so the caller must refresh the RecyclerView
     * afterwards.
     */
    public void setMovies(List<StatusReadNew> movies) {
        this.postResults = movies;
    }



    /**
     * Requires a valid index into postResults. The removal notification is followed by a full
     * data-set refresh.
     */
    public void removeVideo(int position) {
        postResults.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {

            case ITEMIMAGE:
                View v2 = inflater.inflate(R.layout.video_card, parent, false);
                v2.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));

                viewHolder = new MovieVH(v2);
                break;
            case LOADING:
                View v3 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(v3);
                break;
        }
        return viewHolder;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final StatusReadNew result = postResults.get(position);
        // Marks the holder non-recyclable, so RecyclerView will not reuse it for another position
        // while this flag is false.
        holder.setIsRecyclable(false);
        statusread = result;
        Log.e("CCCCCCCCC", "  " + position);
        String catName = null;
        String profileUrl = null;
        // Category name and image serve as the default header. If the query throws, both stay
        // null.
        try {
            catName = dataBaseHelper.getCatName(result.getCat());
            profileUrl = dataBaseHelper.getCatImage(result.getCat());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        switch (getItemViewType(position)) {
            case LOADING:
                LoadingVH loadingVH = (LoadingVH) holder;
                AppUtils.bindLoadingFooter(loadingVH.mErrorLayout, loadingVH.mProgressBar, loadingVH.mErrorTxt, retryPageLoad, errorMsg);
                break;
            case ITEMIMAGE:
                final MovieVH movieVH = (MovieVH) holder;
                final int catid = result.getCat();
                // A post with a non-empty uid comes from a user, so the poster's image replaces
                // the category image and the header combines name, category and status. For
                // example, name "N", category "C" and status "S" becomes "N #C\nS", displayed as
                // "#N #C\nS".
                if (result.getUid() != null && !result.getUid().isEmpty() && !result.getUid().equals("")) {

                    profileUrl = result.getImage();
                    catName = result.getName() + " #" + catName + "\n" + result.getUstatus();

                }
                movieVH.userName.setText("#" + catName);
                movieVH.like_count.setText(result.getLikecount() + " " + context.getResources().getString(R.string.likestring));
                movieVH.share_count.setText(result.getSharecount() + " " + context.getResources().getString(R.string.sharestring));
                try {
                    dataBaseHelper.getCatShareUrl(catid);
                    // The filled heart is set only when NewLikeManager reports the post as liked;
                    // otherwise the layout's default icon stays.
                    if (NewLikeManager.getLike(context, result.getId()))
                        movieVH.like.setImageResource(R.drawable.favorite_final);
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.placeholder)
                            .error(R.drawable.placeholder)
                            .priority(Priority.HIGH);
                    // Loads the main image, with the card's circular progress bar handed to the
                    // loader, using a placeholder for both loading and error.
                    new GlideImageLoader(movieVH.mainImage, movieVH.progressBar).loadSimple(result.getImage(), options);
                    options = new RequestOptions()
                            .placeholder(R.drawable.placeholder)
                            .skipMemoryCache(false);

                    options = RequestOptions
                            .centerCropTransform()
                            .error(R.drawable.placeholder)
                            .priority(Priority.HIGH);
                    // Loads the header avatar centre-cropped, falling back to the placeholder on
                    // error.
                    new GlideImageLoader(movieVH.profileView).loadSimple(profileUrl, options);
                } catch (SQLException e) {
                    e.printStackTrace();
                }

                // The back button finishes the hosting VideoActivity, then releases the player.
                movieVH.topview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((VideoActivity) context).finish();
                        releasePlayer();

                    }
                });

                movieVH.like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                // Toggles the like. The count changes locally first, then goes to the server as
                // type 1, and the saved row under key 3 is removed or added to match. For example,
                // 10 likes becomes 11 on like and 10 again on unlike. Offline, updateCount sends
                // nothing, so only local state changes.
                if (NewLikeManager.getLike(context, result.getId())) {
                    int like_count_actual = result.getLikecount() - 1;
                    result.setLikecount(like_count_actual);
                    movieVH.like_count.setText(like_count_actual + " " + context.getResources().getString(R.string.likestring));
                    updateCount(result.getId(), 1, like_count_actual);
                    if(dataBaseHelper.clearSaved(result.getId(),3))
                    Log.e("Delete","Success");
                    movieVH.like.setImageResource(R.drawable.favnewwhite);
                    NewLikeManager.setLike(result.getId(), false, context);
                } else {
                    int like_count_actual = result.getLikecount() + 1;
                    result.setLikecount(like_count_actual);
                    movieVH.like_count.setText(like_count_actual + " " + context.getResources().getString(R.string.likestring));
                    updateCount(result.getId(), 1, like_count_actual);
                    if(dataBaseHelper.addSaved(result,3))
                    Log.e("Saved","Success");
                    movieVH.like.setImageResource(R.drawable.favorite_final);
                    NewLikeManager.setLike(result.getId(), true, context);
                }

                    }
                });
                movieVH.report.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the report dialog for this post, passing the position captured at
                        // bind time for the later removal.
                        reportNew(result.getId(), false, position);


                    }
                });

                movieVH.share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The share count is raised and sent as type 0 before the sheet opens, so
                        // the sheet receives the already-incremented count.
                        int like_count_actual = result.getSharecount() + 1;
                        result.setSharecount(like_count_actual);
                        movieVH.share_count.setText(like_count_actual + " " + context.getResources().getString(R.string.sharestring));
                        updateCount(result.getId(), 0, like_count_actual);
                        shareImage(result.getVideo(), result.getId(), result.getCat(), result.getTime(), result.getSharecount());


                    }
                });
                // Copied into a final local so the click listener can capture it, since catName is
                // reassigned above.
                final String finalCatname = catName;
                movieVH.profileView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // A non-null, non-empty uid opens the poster's UserProfile. A null or
                        // empty uid opens the category feed in CatPostNew with the header text as
                        // its name.
                        if (result.getUid() != null) {
                            if (result.getUid().equals("") || result.getUid() == null) {
                                Intent intent = new Intent(context, CatPostNew.class);
                                intent.putExtra("cat", result.getCat());
                                intent.putExtra("index", 1);
                                intent.putExtra("cat_name", finalCatname);
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, UserProfile.class);
                                intent.putExtra("uid", result.getUid());

                                intent.putExtra("from", 1);
                                intent.putExtra("cat", result.getCat());
                                context.startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(context, CatPostNew.class);
                            intent.putExtra("cat", result.getCat());
                            intent.putExtra("index", 1);
                            intent.putExtra("cat_name", finalCatname);
                            context.startActivity(intent);
                        }
                    }
                });
                // Records this holder under its position for later lookup.
                holderlist.put(position, movieVH);
                break;

        }
    }

    /**
     * Holds the video card's views. Each time a holder is created it checks connectivity and shows
     * a "no internet" snackbar if offline.
     */
    protected class MovieVH extends RecyclerView.ViewHolder {
        TextView userName, userStatus;
        ImageView report, topview, play, like, share, pause;
        CircularProgressBar progressBar;
        SimpleArcLoader simple_arc_loader_lang_player, arcProgressBar;
        TextView share_count, like_count;
        ImageView animationView, shareAnimView, whatsAnimView;
        CircleImageView profileView;
        ImageView mainImage;
        RelativeLayout relative_layout_progress_fragement_video;
        TextView text_view_progress_fragement_video;
        ProgressBar progress_bar_fragement_video;
        RelativeLayout mainclick,coordinatorLayout;
        public MovieVH(View view) {
            super(view);
            relative_layout_progress_fragement_video = view.findViewById(R.id.relative_layout_progress_fragement_video);
            text_view_progress_fragement_video =  view.findViewById(R.id.text_view_progress_fragement_video);
            progress_bar_fragement_video = view.findViewById(R.id.progress_bar_fragement_video);
            mainclick = view.findViewById(R.id.content_sign_up);

            topview = view.findViewById(R.id.back_button);

            report = view.findViewById(R.id.report_button);
            userName = view.findViewById(R.id.user_name);
            profileView = view.findViewById(R.id.user_image);
            like = view.findViewById(R.id.like);
            share = view.findViewById(R.id.share);
            like_count = view.findViewById(R.id.like_count);
            share_count = view.findViewById(R.id.share_count);
            progressBar = view.findViewById(R.id.progressBar);
            mainImage = view.findViewById(R.id.mainImage);
            arcProgressBar = view.findViewById(R.id.progress_bar);
            simple_arc_loader_lang_player = view.findViewById(R.id.simple_arc_loader_lang_player);
            play = view.findViewById(R.id.play);
            coordinatorLayout = view.findViewById(R.id.content);
            Snackbar snackbar = Snackbar
                    .make(coordinatorLayout, context.getResources().getString(R.string.nointernet), Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(Color.YELLOW);
            TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
            // Recolours the snackbar text by finding its internal text view by id, because
            // Snackbar has no direct text-colour setter.
            textView.setTextColor(context.getResources().getColor(R.color.colorAccent));
            if (!UserStatus.isNetworkConnected(context))
                snackbar.show();
        }


    }

    /**
     * Builds a bottom-aligned report dialog. Sending posts the chosen reason and feedback, removes
     * the card at the given position, dismisses the dialog and shows a success toast; cancel only
     * dismisses.
     */
    private void reportNew(final int key, boolean delete, final int position) {
        final Dialog rateDialog = new Dialog(context, R.style.Theme_Dialog);
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateDialog.setCancelable(true);
        rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = rateDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        ((Activity)context).getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        wlp.gravity = Gravity.BOTTOM;
        // Clearing FLAG_DIM_BEHIND keeps the video behind the dialog undimmed.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        // Outside taps do not close the dialog; the back key is handled by the key listener below.
        rateDialog.setCancelable(false);
        rateDialog.setContentView(R.layout.dialog_report);
        Button send_report = (Button) rateDialog.findViewById(R.id.buttun_send_report);
        Button button_cancel = rateDialog.findViewById(R.id.button_cancel);
        RadioGroup report_group = (RadioGroup) rateDialog.findViewById(R.id.radioGroup);
        report_type = 1;
        // Maps radio button ids rb1 to rb5 onto reason codes 1 to 5. Any other id leaves the
        // previous value, which starts at 1.
        report_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (report_group.getCheckedRadioButtonId()) {
                    case R.id.rb1:
                        report_type = 1;
                        break;
                    case R.id.rb2:
                        report_type = 2;
                        break;
                    case R.id.rb3:
                        report_type = 3;
                        break;
                    case R.id.rb4:
                        report_type = 4;
                        break;
                    case R.id.rb5:
                        report_type = 5;
                        break;
                    default:
                        break;
                }
            }
        });


        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateDialog.dismiss();
            }
        });
        final EditText edit_text_feed_back = (EditText) rateDialog.findViewById(R.id.edit_text_feed_back);

        send_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status 1 is sent together with the feedback text typed in the dialog.
                updateCountReport(key, report_type, 1, edit_text_feed_back.getText().toString());
                removeVideo(position);
                rateDialog.dismiss();
                Toasty.success(context, context.getString(R.string.reportsuccess), Toast.LENGTH_SHORT, true).show();
            }
        });


        // Returns true for every key, so the dialog consumes all key events. Back dismisses it,
        // and other keys are swallowed.
        rateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    rateDialog.dismiss();
                }
                return true;
            }
        });
        rateDialog.show();
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty, so the RecyclerView shows nothing instead of failing.
        return postResults == null ? 0 : postResults.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An entry with no video is treated as the loading footer. addLoadingFooter relies on this
        // by appending a blank StatusReadNew, but any real post lacking a video also renders as a
        // footer.
        StatusReadNew results = postResults.get(position);

        if (results.getVideo() == null && results.getVideo() == null) {
            return LOADING;
        } else {

            return ITEMIMAGE;
        }
    }

    /**
     * Appends and notifies the insertion at the new last index, for example index 4 after the list
     * grows to five.
     */
    public void add(StatusReadNew r) {
        postResults.add(r);
        notifyItemInserted(postResults.size() - 1);
    }

    /**
     * Adds one by one, so each item gets its own insertion notification.
     */
    public void addAll(List<StatusReadNew> moveResults) {
        for (StatusReadNew result : moveResults) {
            add(result);
        }
    }

    /**
     * Finds the entry by indexOf, so equality decides which copy goes. An absent entry is a no-op.
     */
    public void remove(StatusReadNew r) {
        int position = postResults.indexOf(r);
        if (position > -1) {
            postResults.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Appends a blank entry whose null video makes getItemViewType return LOADING, so it binds as
     * the progress footer.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new StatusReadNew());
    }

    /**
     * Removes the last entry without checking that it is the footer, so call it only while the
     * footer is at the end. On an empty list the index is -1.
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

    public StatusReadNew getItem(int position) {
        return postResults.get(position);
    }

    /**
     * Removes entries from the front one at a time, each with its own removal notification, until
     * the count reaches zero.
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
     * Updates the retry flag and rebinds the last row, which is the footer when one is shown. A
     * null message keeps the previous errorMsg.
     */
    public void showRetry(boolean show, String errorMsg) {
        retryPageLoad = show;
        notifyItemChanged(postResults.size() - 1);

        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    /**
     * Same effect as showRetry: it sets the same flag, rebinds the last row and keeps the old
     * message when null is passed.
     */
    public void showEnd(boolean show, String errorMsg) {
        retryPageLoad = show;
        notifyItemChanged(postResults.size() - 1);

        if (errorMsg != null) this.errorMsg = errorMsg;
    }


    /**
     * Holds the footer row. Tapping either the retry button or the error area triggers the same
     * retry path.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private SimpleArcLoader mProgressBar;
        private ImageButton mRetryBtn;
        private TextView mErrorTxt;
        private LinearLayout mErrorLayout;

        public LoadingVH(View itemView) {
            super(itemView);

            mProgressBar = (SimpleArcLoader) itemView.findViewById(R.id.loadmore_progress);
            mRetryBtn = (ImageButton) itemView.findViewById(R.id.loadmore_retry);
            mErrorTxt = (TextView) itemView.findViewById(R.id.loadmore_errortxt);
            mErrorLayout = (LinearLayout) itemView.findViewById(R.id.loadmore_errorlayout);

            mRetryBtn.setOnClickListener(this);
            mErrorLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Both ids fall through to the same branch: hide the error state on the footer, then
            // call the retry hook.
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
     * Opens the share bottom sheet on the VideoActivity's fragment manager. The sheet receives the
     * video path, post id, category, time and share count under the keys "share", "id", "cat",
     * "time" and "sharecount".
     */
    public void shareImage(String promopath, int id, int catid, long time, int count) {
        FragmentShareBottomSheet sheet = new FragmentShareBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putString("share", promopath);
        bundle.putInt("id", id);
        bundle.putInt("cat", catid);
        bundle.putLong("time", time);
        bundle.putInt("sharecount", count);
        sheet.setArguments(bundle);
        sheet.show(((VideoActivity) context).getSupportFragmentManager(), "BottomSheet Fragment");
    }

    /**
     * Sends the count only while the network is connected, and ignores both success and failure,
     * so nothing is retried or reverted.
     */
    public void updateCount(int id, int type, int count) {
        Log.e("Update", "loadFirstPage: ");
        if (UserStatus.isNetworkConnected(context)) {

            callUpdateCount(id, type, count).enqueue(new Callback<String>() {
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
     * Sends the report only while connected. The reply body is read as a string and logged, with
     * "error" substituted when the body is null or reading it throws.
     */
    private void updateCountReport(int id, int type, int status, String feedback) {
        Log.e("Update", "loadFirstPage: ");
        if (UserStatus.isNetworkConnected(context)) {

            callUpdateReport(id, type, status, feedback).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    String data = "";
                    try {
                        ResponseBody body = response.body();
                        data = body != null ? body.string() : "error";
                    } catch (IOException e) {
                        e.printStackTrace();
                        data = "error";
                    }
                    Log.e("MaiData", data);
                    if (data.equals("error")) {
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }


            });
        }
    }

    /**
     * Requests an interstitial using the ad unit id from resources. On success it stores the ad
     * and attaches callbacks: dismissal clears it and starts the next load, while a failure to
     * show clears it without reloading. A failed load also leaves it null.
     */
    public void loadInterAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context,context.getResources().getString(R.string.inter_ad), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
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
                                // Set the ad reference to null so you don't show the ad a second time.
                                Log.d("ADS", "Ad dismissed fullscreen content.");
                                interstitial = null;
                                loadInterAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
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
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d("ADS", loadAdError.toString());
                        interstitial = null;
                    }
                });
    }

    /**
     * Shows the ad only once one has loaded; otherwise it does nothing. The context must be an
     * Activity.
     */
    public void displayInterstitial() {
        if (interstitial != null)
            interstitial.show((Activity) context);
    }
}

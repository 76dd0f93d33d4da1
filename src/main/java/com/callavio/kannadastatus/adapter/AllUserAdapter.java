/*
 * Drives a paginated RecyclerView of users in which each row shows a name, a status line, a
 * profile image, a follow toggle and a report button, with an optional loading or retry footer as
 * the last row. Real rows and the footer share one list of UserDetail, and getItemViewType treats
 * a row with a null name as the footer. Follow changes are written to the local DataBaseHelper
 * first and then sent to the server through MovieServiceOld with Retrofit; a server response to an
 * unfollow removes that user's row. Reporting opens a dialog at the bottom of the screen, posts
 * the report and removes the row at once. The public footer methods let a paging caller add the
 * footer, append a page, remove the footer, or switch it into retry mode.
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
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.leo.simplearcloader.SimpleArcLoader;
import com.callavio.kannadastatus.utils.AppUtils;
import com.callavio.kannadastatus.DashBoard;
import com.callavio.kannadastatus.DataBaseHelper;
import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.UserProfile;
import com.callavio.kannadastatus.api.MovieServiceOld;
import com.callavio.kannadastatus.models.UserDetail;
import com.callavio.kannadastatus.ui.GlideImageLoader;
import com.callavio.kannadastatus.utils.PaginationAdapterCallback;
import com.callavio.kannadastatus.utils.UserStatus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    int which = 2;
    /**
     * Backing list for both user rows and the footer placeholder; setMovies can swap in a caller's
     * list by reference.
     */
    private List<UserDetail> postResults;
    private Context context;
    private boolean isLoadingAdded = false;
    /**
     * Read by the footer binding to decide between the spinner and the error layout; showRetry and
     * showEnd set it.
     */
    private boolean retryPageLoad = false;
    private String errorMsg;
    /**
     * Report category chosen in the open dialog, 1 to 5; it is a field so the anonymous listeners
     * in reportNew can both write and read it, and reportNew resets it to 1 each time.
     */
    int report_type = 1;
    boolean all;
    DataBaseHelper dataBaseHelper;
    private PaginationAdapterCallback mCallback;
    private MovieServiceOld movieService;
    private MovieServiceOld cachedmovieservice;

    public AllUserAdapter(Context context, MovieServiceOld movieService) {
        this.context = context;
        this.all = all;
        postResults = new ArrayList<>();
        this.movieService = movieService;
        dataBaseHelper = new DataBaseHelper(context);

    }

    /**
     * These wrappers only build Retrofit calls and do not start them; the caller decides whether
     * to enqueue, so no request is made unless enqueue is called.
     */
    private Call<String> callFollow(String uid1, String uid2, int status) {
        return movieService.updateFollow(uid1, uid2, status);
    }
    private Call<String> callUpdateCount(int type, int push, int id) {
        return movieService.updateCount(type, push, id);
    }
    private Call<ResponseBody> callUpdateReportUser(String id, int push, int type, String message) {
        return movieService.userReport(id, push, type, message);
    }

    private Call<ResponseBody> callUpdateReport(int type, int push, int id, String message) {
        return movieService.updateReport(type, push, id, message);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than 0 or LOADING; getItemViewType only returns those
        // two values.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            // Literal 0 is the same value as ITEM, so user rows inflate the follow layout.
            case 0:
                View v0 = inflater.inflate(R.layout.feed_follow_top, parent, false);
                viewHolder = new TextFeed(v0);
                break;
            case LOADING:
                View v1 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(v1);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The item is fetched before the type check because the follow, profile and report
        // listeners below capture it for later clicks.
        final UserDetail result = postResults.get(position);
        // Any exception while binding is caught and printed, so a failed bind leaves the recycled
        // holder showing whatever it displayed before rather than crashing the list.
        try {
            if (getItemViewType(position) == ITEM) {
                final TextFeed textFeed = (TextFeed) holder;
                final Drawable drawable1 = textFeed.report.getDrawable();
                DrawableCompat.setTint(drawable1, ContextCompat.getColor(context, R.color.timestamp));
                // Holders are recycled, so the icon is reset before the database lookup picks the
                // real state; ic_unfollow marks a user already followed.
                textFeed.follow.setImageResource(R.drawable.ic_follow);
                if (dataBaseHelper.following(result.getUid()))
                    textFeed.follow.setImageResource(R.drawable.ic_unfollow);
                else
                    textFeed.follow.setImageResource(R.drawable.ic_follow);

                textFeed.follow.setOnClickListener(new View.OnClickListener() {
                             @Override
                             public void onClick(View view) {
                                 // An empty stored uid means no signed-in user, and in that case
                                 // the click does nothing.
                                 if (!UserStatus.getUid(context).equals("")) {
                                     // The icon and the local database flip at once, before and
                                     // regardless of the network call, so the UI does not wait for
                                     // the server. Status 1 is sent for an unfollow and 0 for a
                                     // follow, and updateFollow removes the row only for status 1.
                                     if (dataBaseHelper.following(result.getUid())) {
                                         textFeed.follow.setImageResource(R.drawable.ic_follow);
                                         dataBaseHelper.unfollow(result.getUid());
                                         updateFollow(result.getUid(), UserStatus.getUid(context), 1, position);
                                     } else {
                                         textFeed.follow.setImageResource(R.drawable.ic_unfollow);
                                         dataBaseHelper.follow(result.getUid());
                                         updateFollow(result.getUid(), UserStatus.getUid(context), 0, position);
                                     }
                                 }
                             }
                         }
                );
                textFeed.userName.setOnClickListener(new View.OnClickListener() {
                                                                       @Override
                                                                       public void onClick(View view) {
                                                                           Intent intent=new Intent(context,UserProfile.class);
                                                                           intent.putExtra("uid",result.getUid());
                                                                           // Sets the static DashBoard.adshow flag before
                                                                           // opening the profile screen for this uid.
                                                                           DashBoard.adshow =true;
                                                                           context.startActivity(intent);
                                                                       }
                                                                   }
                );
                textFeed.report.setOnClickListener(new View.OnClickListener() {
                             @Override
                             public void onClick(View view) {
                                 reportNew(result.getUid(), position);
                             }
                         }
                );

                final String userNmae = result.getName();
                final String profileUrl = result.getImage();
                // Concatenating with an empty string turns a null status into the text "null"
                // instead of throwing.
                textFeed.userStatus.setText("" + result.getUstatus());
                textFeed.userName.setText(userNmae);
                RequestOptions override = new RequestOptions().placeholder(R.drawable.placeholder);
                // Only this second options object reaches the loader: center crop, the placeholder
                // on error, and high priority.
                RequestOptions listener = RequestOptions.centerCropTransform().error(R.drawable.placeholder).priority(com.bumptech.glide.Priority.HIGH);
                GlideImageLoader imageLoader = new GlideImageLoader(textFeed.profileView);
                imageLoader.loadSimple(profileUrl,listener);
            } else {
                LoadingVH loadingVH = (LoadingVH) holder;
                AppUtils.bindLoadingFooter(loadingVH.mErrorLayout, loadingVH.mProgressBar, loadingVH.mErrorTxt, retryPageLoad, errorMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A row counts as the footer when its name is null; addLoadingFooter appends a freshly
        // constructed UserDetail for this purpose.
        return (postResults.get(position).getName() != null) ? ITEM : LOADING;
    }

    /**
     * Replaces the list by reference without notifying the RecyclerView, so later add or remove
     * calls also change the caller's list, and the view refreshes only when the caller notifies
     * it.
     */
    public void setMovies(List<UserDetail> moveResults) {
        this.postResults = moveResults;
    }

    public UserDetail getItem(int position) {
        return postResults.get(position);
    }

    @Override
    public int getItemCount() {
        // Guards against a null list passed through setMovies, reporting zero rows.
        return postResults == null ? 0 : postResults.size();
    }

    /**
     * Removes the first row one at a time so each removal sends its own notifyItemRemoved; the
     * loop ends once getItemCount reaches zero.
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
     * Appends at the end and notifies only that new index, so rows already bound keep their state.
     */
    public void add(UserDetail r) {
        postResults.add(r);
        notifyItemInserted(postResults.size() - 1);
    }

    /**
     * Sends one insert notification per element; for a page of 20 users that is 20 separate
     * notifyItemInserted calls.
     */
    public void addAll(List<UserDetail> moveResults) {
        for (UserDetail result : moveResults) {
            add(result);
        }
    }

    /**
     * Finds the row with indexOf, which uses UserDetail.equals, so only the first matching row is
     * removed; an object not in the list gives -1 and nothing happens.
     */
    public void remove(UserDetail r) {
        int position = postResults.indexOf(r);
        if (position > -1) {
            postResults.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * The footer is a real list entry, so getItemCount includes it and the paging caller must
     * remove it before appending the next page.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new UserDetail());
    }

    /**
     * Assumes the footer is the last row. With an empty list the position is -1 and getItem throws
     * IndexOutOfBoundsException.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;
        int position = postResults.size() - 1;
        UserDetail result = getItem(position);
        if (result != null) {
            postResults.remove(position);
            notifyItemRemoved(position);
        }
    }


    /**
     * Rebinds only the last row, the footer, so bindLoadingFooter reads the new flag. A null
     * errorMsg keeps the previous message.
     */
    public void showRetry(boolean show, String errorMsg) {

        retryPageLoad = show;
        notifyItemChanged(postResults.size() - 1);

        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    /**
     * Has the same effect as showRetry: it sets the same flag, rebinds the same last row and uses
     * the same message rule.
     */
    public void showEnd(boolean show, String errorMsg) {

        retryPageLoad = show;
        notifyItemChanged(postResults.size() - 1);

        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    /**
     * Callback used by RecyclerTouchListener; the position it receives comes from
     * getChildAdapterPosition and can be RecyclerView.NO_POSITION while a row is being removed.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /**
     * Holds the views of one user row; the ids must exist in feed_follow_top or the fields are
     * null and the bind fails into the catch.
     */
    protected class TextFeed extends RecyclerView.ViewHolder {
        private ImageView follow;
        private TextView userName;
        private ImageView profileView;
        private ImageView report;
        private TextView userStatus;


        public TextFeed(View itemView) {
            super(itemView);
            userName = (TextView) itemView.findViewById(R.id.user_name);
            userStatus = (TextView) itemView.findViewById(R.id.user_status);
            follow = (ImageView) itemView.findViewById(R.id.follow_btn);
            profileView = (ImageView) itemView.findViewById(R.id.user_image);
            report = (ImageView) itemView.findViewById(R.id.card_option_button);
        }
    }

    /**
     * Footer holder; both the retry button and the whole error layout act as retry targets.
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

        void retryPageLoad() {

        }

        @Override
        public void onClick(View view) {
            // Either retry target clears retry mode through showRetry, which rebinds the footer
            // back to its spinner, and then calls retryPageLoad.
            switch (view.getId()) {
                case R.id.loadmore_retry:
                case R.id.loadmore_errorlayout:

                    showRetry(false, null);
                    retryPageLoad();
                    break;
            }
        }
    }

    /**
     * Turns raw touches into item clicks and long clicks without consuming them, so the rows' own
     * listeners still work.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes gestureDetector.onTouchEvent report true on the up
                    // event of a tap, and that result triggers onClick in onInterceptTouchEvent.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Long presses are reported from the detector's own callback, because
                    // onInterceptTouchEvent only reacts to taps.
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
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Always false, so the RecyclerView never takes over the gesture and scrolling and
            // child clicks proceed normally.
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
     * Builds the report dialog each time it is called; uid is the reported user and position is
     * the row to drop after sending.
     */
    private void reportNew(String  uid, int position) {
        final Dialog rateDialog = new Dialog(context, R.style.Theme_Dialog);
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateDialog.setCancelable(true);
        rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = rateDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // The cast requires the adapter's context to be an Activity; any other Context throws
        // ClassCastException here. The call resizes the host activity's window, not the dialog.
        Activity activity = (Activity) context;
        activity.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        wlp.gravity = Gravity.BOTTOM;
        // Clears dim-behind so the screen under the bottom-anchored dialog keeps its brightness.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        // This later call overrides the earlier setCancelable(true), so outside taps do not
        // dismiss the dialog; only Cancel, Send or the back key close it.
        rateDialog.setCancelable(false);
        rateDialog.setContentView(R.layout.dialog_report);
        Button send_btn = (Button) rateDialog.findViewById(R.id.buttun_send_report);
        Button cancel = (Button) rateDialog.findViewById(R.id.button_cancel);
        RadioGroup report_group = (RadioGroup) rateDialog.findViewById(R.id.radioGroup);
        report_type = 1;
        report_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the group's checked id, which equals checkedId here. Ids outside rb1 to
                // rb5 leave report_type unchanged.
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
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateDialog.dismiss();
            }
        });

        final EditText edit_text_feed_back = (EditText) rateDialog.findViewById(R.id.edit_text_feed_back);
        send_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The chosen type and the constant 1 go through updateCountReport to userReport as
                // its second and third arguments, with the typed text as the message. The row is
                // removed and the success toast shown without waiting for the server reply.
                updateCountReport(uid, report_type, 1, edit_text_feed_back.getText().toString());
                removeVideo(position);
                rateDialog.dismiss();
                Toasty.success(context, context.getString(R.string.reportsuccess), Toast.LENGTH_SHORT, true).show();
            }
        });
        rateDialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                // Back dismisses the dialog; returning true for every key also consumes all other
                // keys while it is open.
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    rateDialog.dismiss();

                }
                return true;
            }
        });
        rateDialog.show();

    }

    private void updateCountReport(String keyId, int count, int push, String report) {
        Log.e("Update", "loadFirstPage: ");
        // With no network the report is dropped and no request is made, yet the caller has already
        // removed the row.
        if (UserStatus.isNetworkConnected(context))
            callUpdateReportUser(keyId, count, push, report).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    String response1 = "";
                    try {
                        ResponseBody body = response.body();
                        // A missing body or an IOException while reading it both become "error",
                        // so the log always receives a string.
                        response1 = body != null ? body.string() : "error";
                    } catch (IOException e) {
                        e.printStackTrace();
                        response1 = "error";
                    }
                    Log.e("MaiData", response1);
                    if (response1.equals("error")) {
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });


    }

    /**
     * Removes by index, so an out-of-range position throws IndexOutOfBoundsException. The extra
     * notifyDataSetChanged rebinds every visible row, refreshing the positions captured by click
     * listeners after the shift.
     */
    public void removeVideo(int position) {
        postResults.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();

    }

    /**
     * Does the same as removeVideo and is the removal path used after an unfollow.
     */
    public void removeItem(int position) {
        postResults.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();

    }
    private void updateFollow(String uid1, String uid2, int status, int position) {
        Log.e("Update", "Follow  Following");

        // The row is captured now, while the position still matches, so it can be found again by
        // equality once the response arrives.
        final UserDetail item = status == 1 ? postResults.get(position) : null;
        if (UserStatus.isNetworkConnected(context))
            callFollow(uid1, uid2, status).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    Log.e("Result", "Follow  Following" + response.body());
                    // Removal happens only after a server response, and looks up the row's
                    // current position, which may have shifted since.
                    if (status == 1) {
                        int index = postResults.indexOf(item);
                        if (index > -1) {
                            removeItem(index);
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // On failure the local database still holds the changed follow state and the
                    // row stays in the list.
                    Log.e("Error", "Follow  Following" + t.getMessage());

                }
            });
    }


}

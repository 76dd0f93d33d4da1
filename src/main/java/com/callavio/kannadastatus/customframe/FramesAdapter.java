/*
 * Shows frame templates in a RecyclerView, where the item at position 0 is a live, editable
 * template whose layout comes from the first value in order. Every later item is a thumbnail, made
 * by inflating its template offscreen, filling it with the stored firm details and the content
 * image, and drawing it to a bitmap. Firm name, logo, phone, email, address and website are read
 * from BuisnessUtil on every bind. The content image is either a local file exposed through
 * FileProvider (frompath 1) or the image string loaded with Glide. The last bound live template is
 * kept in the static currentview, so getCurrentview and setVisibilityOfLogo work only after
 * position 0 has been bound.
 */
package com.callavio.kannadastatus.customframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.ui.GlideImageLoader;
import com.callavio.kannadastatus.utils.BuisnessUtil;
import com.callavio.kannadastatus.utils.ImageUtil;

import java.io.File;
import java.util.ArrayList;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.transition.Transition;

/**
 * View types are template ids for position 0 and TEMP for every other position, so one adapter
 * mixes a full template holder with thumbnail holders.
 */
public class FramesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of thumbnail items; 99 lies outside the template ids 1 to 13, so it never collides
     * with a real template.
     */
    private final static int TEMP = 99;
    /**
     * Template ids as stored in order; onCreateViewHolder and the thumbnail branch of
     * onBindViewHolder map each one to its template layout.
     */
    private final static int TEMP1 = 1;
    private final static int TEMP2 = 2;
    private final static int TEMP3 = 3;
    private final static int TEMP4 = 4;
    private final static int TEMP5 = 5;
    private final static int TEMP6 = 6;
    private final static int TEMP7 = 7;
    private final static int TEMP8 = 8;
    private final static int TEMP9 = 9;
    private final static int TEMP10 = 10;
    private final static int TEMP11 = 11;
    private final static int TEMP12 = 12;
    private final static int TEMP13 = 13;

    /**
     * Set in onCreateViewHolder and reused in onBindViewHolder to inflate offscreen templates,
     * which relies on RecyclerView creating a holder before it binds one.
     */
    LayoutInflater inflater;
    /**
     * One template id per item; the adapter's item count and each item's layout both come from
     * this list.
     */
    ArrayList<Integer> order;
    String path, image;
    /**
     * When 1, the content image is the local file at path shown through imageUri; any other value
     * loads image through Glide.
     */
    int frompath;
    Context context;
    /**
     * Stays null unless the constructor saw frompath 1 and a non-empty path, in which case
     * setImageURI is later handed null.
     */
    Uri imageUri;
    /**
     * Static, so it is shared by every adapter instance and holds whichever position-0 holder was
     * bound last.
     */
    static TempView currentview;

    public FramesAdapter(Context context, ArrayList<Integer> order, String image, int frompath, String path) {
        this.order = new ArrayList<>();
        this.context = context;
        this.order = order;
        this.image = image;
        this.frompath = frompath;
        this.path = path;
        // FileProvider.getUriForFile requires the authority to match a provider declared in the
        // manifest and throws IllegalArgumentException if the file lies outside its configured
        // paths.
        if (frompath == 1 && path != null && !path.equals("")) {
            imageUri = FileProvider.getUriForFile(context,
                    "com.callavio.kannadastatus", new File(path));
        }

    }

    public void refresh() {
    }

    @Override
    public int getItemViewType(int position) {
        // For example, order [5, 2, 7] gives view types 5, 99, 99.
        if (position == 0) {
            return order.get(position);
        } else {
            return TEMP;
        }
    }

    /**
     * Unlike getItemViewType, this returns the raw template id at any position, which the
     * thumbnail branch uses to pick the layout to render.
     */
    public int getMyItemViewType(int position) {
        return order.get(position);
    }

    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than 1 to 13 or 99.
        RecyclerView.ViewHolder holder = null;
        inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TEMP1:
                View v = inflater.inflate(R.layout.template_one, parent, false);
                holder = new TempView(v);
                break;
            case TEMP2:
                v = inflater.inflate(R.layout.template_two, parent, false);
                holder = new TempView(v);
                break;
            case TEMP3:
                v = inflater.inflate(R.layout.template_three, parent, false);
                holder = new TempView(v);
                break;
            case TEMP4:
                v = inflater.inflate(R.layout.template_four, parent, false);
                holder = new TempView(v);
                break;
            case TEMP5:
                v = inflater.inflate(R.layout.template_five, parent, false);
                holder = new TempView(v);
                break;
            case TEMP6:
                v = inflater.inflate(R.layout.template_six, parent, false);
                holder = new TempView(v);
                break;
            case TEMP7:
                v = inflater.inflate(R.layout.template_seven, parent, false);
                holder = new TempView(v);
                break;
            case TEMP8:
                v = inflater.inflate(R.layout.template_eight, parent, false);
                holder = new TempView(v);
                break;
            case TEMP9:
                v = inflater.inflate(R.layout.template_nine, parent, false);
                holder = new TempView(v);
                break;
            case TEMP10:
                v = inflater.inflate(R.layout.template_ten, parent, false);
                holder = new TempView(v);
                break;
            case TEMP11:
                v = inflater.inflate(R.layout.template_eleven, parent, false);
                holder = new TempView(v);
                break;
            case TEMP12:
                v = inflater.inflate(R.layout.template_twelwe, parent, false);
                holder = new TempView(v);
                break;
            case TEMP13:
                v = inflater.inflate(R.layout.template_thirteen, parent, false);
                holder = new TempView(v);
                break;
            // The parent is kept in the thumbnail holder alongside the item_temp view.
            case TEMP:
                v = inflater.inflate(R.layout.item_temp, parent, false);
                holder = new TempViewNew(v, parent);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(
            final RecyclerView.ViewHolder viewHolder, int position) {
        // Position 0 always gets a TempView, because getItemViewType returns a template id there.
        if (position == 0) {
            final TempView tempView = (TempView) viewHolder;
            // The promo strip stays hidden while editing; getCurrentview and setVisibilityOfLogo
            // turn it back on.
            tempView.apppromo.setVisibility(View.GONE);
            // Each firm field is read fresh on every bind, and an empty string hides the matching
            // view instead of showing blank text.
            if (!BuisnessUtil.getFirmImage(context).equals("")) {
                tempView.imgLogo.setImageURI(Uri.parse(BuisnessUtil.getFirmImage(context)));
            } else {
                tempView.imgLogo.setVisibility(View.GONE);
            }
            if (!BuisnessUtil.getFirmName(context).equals("")) {
                tempView.txtName.setText(BuisnessUtil.getFirmName(context));
            } else {
                tempView.txtName.setVisibility(View.GONE);
            }
            if (!BuisnessUtil.getFirmMobile(context).equals("")) {
                tempView.txtMobile.setText(BuisnessUtil.getFirmMobile(context));
            } else {
                // Template 3 uses INVISIBLE for the phone text and icon so their space stays
                // reserved in that layout; other templates collapse them with GONE.
                if (getMyItemViewType(position) == 3) {
                    tempView.txtMobile.setVisibility(View.INVISIBLE);
                } else {
                    tempView.txtMobile.setVisibility(View.GONE);
                }
                if (getMyItemViewType(position) == 3) {
                    tempView.imgMobile.setVisibility(View.INVISIBLE);
                } else {
                    tempView.imgMobile.setVisibility(View.GONE);
                }
            }
            if (!BuisnessUtil.getFirmEmail(context).equals("")) {
                tempView.txtEmail.setText(BuisnessUtil.getFirmEmail(context));
            } else {
                if (getMyItemViewType(position) == 3) {
                    tempView.txtEmail.setVisibility(View.INVISIBLE);
                } else {
                    tempView.txtEmail.setVisibility(View.GONE);
                }
                // The email icon is hidden with GONE in every template whenever the email is
                // empty.
                tempView.imgEmail.setVisibility(View.GONE);
            }
            if (!BuisnessUtil.getFirmAddress(context).equals("")) {
                tempView.txtAddress.setText(BuisnessUtil.getFirmAddress(context));
            } else {
                // Template 2 keeps the address row's space with INVISIBLE; other templates
                // collapse it.
                if (getMyItemViewType(position) == 2) {
                    tempView.txtAddress.setVisibility(View.INVISIBLE);
                } else {
                    tempView.txtAddress.setVisibility(View.GONE);
                }
                if (getMyItemViewType(position) == 2) {
                    tempView.imgaddress.setVisibility(View.INVISIBLE);
                } else {
                    tempView.imgaddress.setVisibility(View.GONE);
                }
            }
            // Only the website row is set back to VISIBLE when its value is present; the other
            // rows rely on their layout defaults.
            if (!BuisnessUtil.getFirmWeb(context).equals("")) {
                tempView.websiteview.setVisibility(View.VISIBLE);
                tempView.txtWebsite.setText(BuisnessUtil.getFirmWeb(context));
            } else {
                tempView.websiteview.setVisibility(View.GONE);
            }

            // 10dp converted to pixels for the logo margins; on a screen with density 3.0 this
            // gives 30.
            final int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());

            // Each alignment button rebuilds the logo's params at its current width and height,
            // applies the gravity and 10dp margins, and stores the choice (1 left, 2 center, 3
            // right) through setLogoGravity. Width and height are 0 if the logo has not been laid
            // out yet.
            tempView.vLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(tempView.imgLogo.getWidth(), tempView.imgLogo.getHeight());
                    layoutParams.gravity = Gravity.LEFT;
                    layoutParams.setMargins(px, px, px, px);
                    tempView.imgLogo.setLayoutParams(layoutParams);
                    BuisnessUtil.setLogoGravity(context, 1);
                }
            });
            tempView.vCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(tempView.imgLogo.getWidth(), tempView.imgLogo.getHeight());
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                    layoutParams.setMargins(px, px, px, px);
                    tempView.imgLogo.setLayoutParams(layoutParams);
                    BuisnessUtil.setLogoGravity(context, 2);
                }
            });

            tempView.vRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(tempView.imgLogo.getWidth(), tempView.imgLogo.getHeight());
                    layoutParams.gravity = Gravity.RIGHT;
                    layoutParams.setMargins(px, px, px, px);
                    tempView.imgLogo.setLayoutParams(layoutParams);
                    BuisnessUtil.setLogoGravity(context, 3);
                }
            });

            // A failing URI load is only logged, leaving the content image empty.
            if (frompath == 1) {
                try {
                    tempView.imgContentSample.setImageURI(imageUri);
                } catch (Exception e) {
                    Log.e("onActivityResult()", e.toString());
                }

            } else {
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .priority(Priority.HIGH);
                GlideImageLoader loader = new GlideImageLoader(tempView.imgContentSample);
                loader.loadSimple(image, requestOptions);
            }

            // Recorded so that getCurrentview, setVisibilityOfLogo and hideLogo act on this live
            // template.
            currentview = tempView;

        } else {

            final TempViewNew tempViewNew = (TempViewNew) viewHolder;
            View view = null;
            int myItemViewType = getMyItemViewType(position);
            // Inflated with a null root, so the template's root layout params from XML are not
            // applied. The id here must be 1 to 13; any other value leaves view null before the
            // lookups below.
            switch (myItemViewType) {
                case TEMP1:
                    view = inflater.inflate(R.layout.template_one, null);
                    break;
                case TEMP2:
                    view = inflater.inflate(R.layout.template_two, null);
                    break;
                case TEMP3:
                    view = inflater.inflate(R.layout.template_three, null);
                    break;
                case TEMP4:
                    view = inflater.inflate(R.layout.template_four, null);
                    break;
                case TEMP5:
                    view = inflater.inflate(R.layout.template_five, null);
                    break;
                case TEMP6:
                    view = inflater.inflate(R.layout.template_six, null);
                    break;
                case TEMP7:
                    view = inflater.inflate(R.layout.template_seven, null);
                    break;
                case TEMP8:
                    view = inflater.inflate(R.layout.template_eight, null);
                    break;
                case TEMP9:
                    view = inflater.inflate(R.layout.template_nine, null);
                    break;
                case TEMP10:
                    view = inflater.inflate(R.layout.template_ten, null);
                    break;
                case TEMP11:
                    view = inflater.inflate(R.layout.template_eleven, null);
                    break;
                case TEMP12:
                    view = inflater.inflate(R.layout.template_twelwe, null);
                    break;
                case TEMP13:
                    view = inflater.inflate(R.layout.template_thirteen, null);
                    break;
            }

            final AppCompatImageView imgContentSample, imgLogo, imgWebsite, imgaddress, imgMobile, imgEmail;

            imgContentSample = view.findViewById(R.id.imgContentSample);
            imgLogo = view.findViewById(R.id.imgLogo);
            final TextView txtWebsite = view.findViewById(R.id.txtWebsite);
            imgWebsite = view.findViewById(R.id.imgWebsite);
            imgaddress = view.findViewById(R.id.imgaddress);
            imgMobile = view.findViewById(R.id.imgMobile);
            imgEmail = view.findViewById(R.id.imgEmail);

            final TextView txtName = view.findViewById(R.id.txtName);
            final TextView txtMobile = view.findViewById(R.id.txtMobile);
            final TextView txtEmail = view.findViewById(R.id.txtEmail);
            final TextView txtAddress = view.findViewById(R.id.txtAddress);

            final RelativeLayout websiteview = view.findViewById(R.id.websiteview);
            final RelativeLayout apppromo = view.findViewById(R.id.apppromo);

            apppromo.setVisibility(View.GONE);

            // Unlike position 0, empty fields leave the template's own default content in place
            // rather than hiding views; only the website row is toggled.
            if (!BuisnessUtil.getFirmImage(context).equals("")) {
                imgLogo.setImageURI(Uri.parse(BuisnessUtil.getFirmImage(context)));
            }

            if (!BuisnessUtil.getFirmName(context).equals("")) {
                txtName.setText(BuisnessUtil.getFirmName(context));
            }

            if (!BuisnessUtil.getFirmMobile(context).equals("")) {
                txtMobile.setText(BuisnessUtil.getFirmMobile(context));
            }

            if (!BuisnessUtil.getFirmEmail(context).equals("")) {
                txtEmail.setText(BuisnessUtil.getFirmEmail(context));
            }

            if (!BuisnessUtil.getFirmAddress(context).equals("")) {
                txtAddress.setText(BuisnessUtil.getFirmAddress(context));
            }

            if (!BuisnessUtil.getFirmWeb(context).equals("")) {
                websiteview.setVisibility(View.VISIBLE);
                txtWebsite.setText(BuisnessUtil.getFirmWeb(context));
            } else {
                websiteview.setVisibility(View.GONE);
            }

            // Lay the detached template out offscreen and show it as a preview bitmap.
            final View itemView = view;
            // Marks the newest offscreen view for this holder. If the holder is rebound before a
            // deferred snapshot finishes, pending points to the newer view, and the pending checks
            // below drop the outdated bitmap.
            tempViewNew.pending = itemView;
            // Posting defers rendering until after this bind returns, so the content-image loading
            // at the end of this method has already started when the runnable runs.
            new Handler(Looper.getMainLooper()).post(
                    new Runnable() {
                        @Override
                        public void run() {

                            if (frompath == 1) {
                                try {
                                    imgContentSample.setImageURI(imageUri);
                                    // Measuring with UNSPECIFIED lets the template take its
                                    // natural XML size. Layout then gives it bounds so
                                    // getBitmapFromView has a non-zero area to draw.
                                    itemView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                                    itemView.layout(0, 0, itemView.getMeasuredWidth(), itemView.getMeasuredHeight());

                                    Log.e("WidthMMM", itemView.getMeasuredWidth() + " " + itemView.getMeasuredHeight());
                                    Log.e("Width", itemView.getWidth() + " " + itemView.getHeight());

                                    Bitmap finalbitmap = ImageUtil.getBitmapFromView(itemView);
                                    // Skipped when the holder has since been bound to another
                                    // template, so a late snapshot never overwrites a newer one.
                                    if (tempViewNew.pending == itemView)
                                        tempViewNew.imgContentSample.setImageBitmap(finalbitmap);
                                } catch (Exception e) {
                                    Log.e("onActivityResult()", e.toString());
                                }

                            } else {
                                RequestOptions requestOptions = new RequestOptions()
                                        .circleCrop()
                                        .priority(Priority.HIGH);
                                // Default options ask Glide for automatic disk caching on requests
                                // from this context.
                                RequestOptions options = new RequestOptions();
                                options.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC);
                                // The image is loaded as a Bitmap into a SimpleTarget, so the
                                // template is measured, laid out and drawn only once the content
                                // bitmap is set, and the thumbnail includes it.
                                Glide.with(context)
                                        .setDefaultRequestOptions(options)
                                        .asBitmap()
                                        .load(image)
                                        .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                imgContentSample.setImageBitmap(resource);
                                                itemView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                                                itemView.layout(0, 0, itemView.getMeasuredWidth(), itemView.getMeasuredHeight());

                                                Log.e("WidthMMM", itemView.getMeasuredWidth() + " " + itemView.getMeasuredHeight());
                                                Log.e("Width", itemView.getWidth() + " " + itemView.getHeight());

                                                Bitmap finalbitmap = ImageUtil.getBitmapFromView(itemView);

                                                // Same staleness check as the file branch, needed
                                                // because a Glide load can finish after the holder
                                                // was rebound.
                                                if (tempViewNew.pending == itemView)
                                                    tempViewNew.imgContentSample.setImageBitmap(finalbitmap);

                                            }
                                        });
                            }
                        }
                    });

            // Runs before the posted runnable and starts filling the offscreen template's content
            // image at once. In the file case, the runnable sets the same URI again right before
            // drawing.
            if (frompath == 1) {
                try {
                    imgContentSample.setImageURI(imageUri);
                } catch (Exception e) {
                    Log.e("onActivityResult()", e.toString());
                }

            } else {
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .priority(Priority.HIGH);
                GlideImageLoader loader = new GlideImageLoader(imgContentSample);
                loader.loadSimple(image, requestOptions);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Equals the number of template ids, including the live one at position 0.
        return order.size();
    }

    /**
     * Holder for the live template; views are looked up once here and then reused by
     * onBindViewHolder.
     */
    public class TempView extends RecyclerView.ViewHolder {

        private AppCompatImageView imgContentSample, imgLogo, imgWebsite, imgaddress, imgMobile, imgEmail;
        private TextView txtWebsite;
        private TextView txtName;
        private TextView txtMobile;
        private TextView txtEmail;
        private TextView txtAddress;
        private RelativeLayout websiteview, apppromo;
        private CardView cardView;
        private int _xDelta;
        private int _yDelta;
        /**
         * Alignment buttons whose click listeners, set in onBindViewHolder, move and persist the
         * logo position.
         */
        private View vLeft, vCenter, vRight;

        public TempView(View itemView) {
            super(itemView);

            this.imgContentSample = itemView.findViewById(R.id.imgContentSample);
            this.imgLogo = itemView.findViewById(R.id.imgLogo);
            this.txtWebsite = itemView.findViewById(R.id.txtWebsite);
            this.imgWebsite = itemView.findViewById(R.id.imgWebsite);
            this.imgaddress = itemView.findViewById(R.id.imgaddress);
            this.imgMobile = itemView.findViewById(R.id.imgMobile);
            this.imgEmail = itemView.findViewById(R.id.imgEmail);

            this.txtName = itemView.findViewById(R.id.txtName);
            this.txtMobile = itemView.findViewById(R.id.txtMobile);
            this.txtEmail = itemView.findViewById(R.id.txtEmail);
            this.txtAddress = itemView.findViewById(R.id.txtAddress);

            this.websiteview = itemView.findViewById(R.id.websiteview);
            this.vLeft = itemView.findViewById(R.id.vLeft);
            this.vCenter = itemView.findViewById(R.id.vCenter);
            this.vRight = itemView.findViewById(R.id.vRight);

            this.apppromo = itemView.findViewById(R.id.apppromo);
            this.cardView = itemView.findViewById(R.id.cardView);
        }
    }

    /**
     * ArrayList.remove throws IndexOutOfBoundsException for a bad position. Removing position 0
     * makes the next id the live template, so the full refresh rebuilds view types.
     */
    public void remove(int position) {
        order.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * notifyDataSetChanged follows notifyItemInserted because view types depend on position. If an
     * item is inserted at 0, the former first item needs a preview holder.
     */
    public void add(int position, int item) {
        order.add(position, item);
        notifyItemInserted(position);
        notifyDataSetChanged();
    }

    /**
     * Needs a prior position-0 bind, because currentview has no null check here. Shows the promo
     * strip, then returns the live template's card.
     */
    public CardView getCurrentview() {
        currentview.apppromo.setVisibility(View.VISIBLE);
        return currentview.cardView;
    }

    /**
     * Same precondition as getCurrentview: currentview must already be set.
     */
    public void setVisibilityOfLogo() {
        currentview.apppromo.setVisibility(View.VISIBLE);
    }

    /**
     * Guarded, so it can be called before any position-0 bind without effect.
     */
    public void hideLogo() {
        if (currentview != null)
            currentview.apppromo.setVisibility(View.GONE);
    }

    /**
     * Thumbnail holder whose imgContentSample, inside item_temp, receives the snapshot bitmap
     * drawn from an offscreen template.
     */
    protected class TempViewNew extends RecyclerView.ViewHolder {

        private AppCompatImageView imgContentSample;
        private CardView selecttemp;
        ViewGroup viewGroup;
        /**
         * Latest offscreen template started for this holder; compared by identity when a deferred
         * snapshot completes.
         */
        View pending;

        public TempViewNew(View view, ViewGroup viewGroup) {
            super(view);
            imgContentSample = (AppCompatImageView) view.findViewById(R.id.imgContentSample);
            this.selecttemp = view.findViewById(R.id.selecttemp);
            this.viewGroup = viewGroup;
        }
    }

    /**
     * Callbacks fed by RecyclerTouchListener with the touched child and its adapter position.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /**
     * Turns raw touches on RecyclerView children into tap and long-press callbacks, passing each
     * child's position as returned by getChildAdapterPosition.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        /**
         * The long-press handler resolves the child itself, because GestureDetector reports it
         * apart from onInterceptTouchEvent.
         */
        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

                // Returning true makes gestureDetector.onTouchEvent return true for the up event
                // of a single tap, which is what fires onClick in onInterceptTouchEvent.
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) when the
                        // child's position is not currently known, so listeners can receive -1.
                        clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Short-circuit order means the detector only sees events that land on a child and
            // only when a listener is set.
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Returning false never claims the gesture, so children and scrolling still receive
            // every touch.
            return false;
        }

        /**
         * Left empty because onInterceptTouchEvent never returns true, so RecyclerView does not
         * route events here.
         */
        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }
}

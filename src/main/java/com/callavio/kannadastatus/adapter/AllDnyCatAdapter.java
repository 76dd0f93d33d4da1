/*
 * Binds a list of DynCat cards that only grows to item_cat rows with each card's name and image,
 * the same row layout the category tiles use. New cards are appended through add or addAll. Each
 * card signals one insertion at the end of the list. The touch listener and click interface are
 * chained through AllCatAdapter's to HomeFestivalAdapter's. This way, one ClickListener
 * implementation fits all three lists.
 */
package com.callavio.kannadastatus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.models.DynCat;
import com.callavio.kannadastatus.ui.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's shortcut cards: the name and image of each card. The column layout is set by the caller.
 */
public class AllDnyCatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created empty by the constructor; nothing here removes or replaces entries.
     */
    private List<DynCat> postResults;
    private Context context;

    public AllDnyCatAdapter(Context context) {
        this.context = context;
        postResults = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cat, parent, false);
        return new CatVH(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DynCat result = postResults.get(position);
        // Only CatVH is ever created in onCreateViewHolder, so the cast cannot fail here.
        CatVH catVH = (CatVH) holder;
        catVH.name.setText(result.getName());
        // The image loads through a fresh GlideImageLoader on each bind into the row's reused
        // ImageView.
        new GlideImageLoader(catVH.image).loadSimple(result.getImage(), null);
    }

    @Override
    public int getItemCount() {
        return postResults == null ? 0 : postResults.size();
    }

    public void add(DynCat item) {
        postResults.add(item);
        // The position notified is the index just filled, such as 0 for the first card.
        notifyItemInserted(postResults.size() - 1);
    }

    public void addAll(List<DynCat> items) {
        // A null list throws as soon as the loop starts. Otherwise, each card is added and
        // notified one at a time.
        for (DynCat result : items) {
            add(result);
        }
    }

    protected class CatVH extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView image;

        public CatVH(View itemView) {
            super(itemView);
            // item_cat must contain catname and catimage, since both adapters read the same ids.
            name = (TextView) itemView.findViewById(R.id.catname);
            image = (ImageView) itemView.findViewById(R.id.catimage);
        }
    }

    /** The same touch handling as the category tiles' and the festival list's. */
    public static class RecyclerTouchListener extends AllCatAdapter.RecyclerTouchListener {

        /**
         * Hands all arguments on unchanged to AllCatAdapter's listener.
         */
        public RecyclerTouchListener(Context context, RecyclerView recyclerView, ClickListener clickListener) {
            super(context, recyclerView, clickListener);
        }
    }

    /**
     * Declares nothing new, so any AllCatAdapter or HomeFestivalAdapter listener type works where
     * this one is asked for.
     */
    public interface ClickListener extends AllCatAdapter.ClickListener {
    }
}

/*
 * Shows one magazine's pages in a vertical list. onCreate first sets up the list with the inner
 * adapter over the shared pages list, then asks the fact service for the magazine asynchronously.
 * The Retrofit callback hides the progress bar in both outcomes, appends the results to pages and
 * notifies the adapter. The adapter builds a full-width ImageView for each page and loads its
 * image on bind.
 */
package com.callavio.kannadastatus.fact;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.api.MovieServiceFact;
import com.callavio.kannadastatus.api.RetrofitManager;
import com.callavio.kannadastatus.ui.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads one magazine ("magid", titled "title"): its pages, fetched from the fact backend, one
 * image under the other.
 */
public class Magzine extends AppCompatActivity {
    RecyclerView rv;
    ProgressBar progressBar;
    /**
     * Filled by the network callback and read by PageAdapter; it starts empty, so the list shows
     * nothing until the response arrives.
     */
    List<MagPojo> pages = new ArrayList<>();
    PageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magzine);
        setTitle(getIntent().getStringExtra("title"));
        rv = findViewById(R.id.mag_recycler);
        progressBar = findViewById(R.id.main_progress);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PageAdapter();
        rv.setAdapter(adapter);

        MovieServiceFact movieService = new RetrofitManager(this).getFactRetrofit().create(MovieServiceFact.class);
        // A missing "magid" extra requests magazine 0.
        movieService.getMag(getIntent().getIntExtra("magid", 0)).enqueue(new Callback<AllMag>() {
            @Override
            public void onResponse(Call<AllMag> call, Response<AllMag> response) {
                progressBar.setVisibility(View.GONE);
                // A response without a body, such as one with an error status, leaves the list
                // empty with no message; only a network failure reaches onFailure and its toast.
                if (response.body() != null) {
                    pages.addAll(response.body().getResults());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<AllMag> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(Magzine.this, R.string.error_msg_unknown, Toast.LENGTH_SHORT).show();
            }
        });
    }

    class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView page = new ImageView(parent.getContext());
            // Full width with wrap_content height, together with adjustViewBounds, lets each page
            // take the height that its image's aspect ratio gives at that width.
            page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            page.setAdjustViewBounds(true);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass stands as the
            // holder.
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The holder's itemView is always the ImageView built in onCreateViewHolder, so the
            // cast holds.
            new GlideImageLoader((ImageView) holder.itemView).loadSimple(pages.get(position).getImage(), null);
        }

        @Override
        public int getItemCount() {
            return pages.size();
        }
    }
}

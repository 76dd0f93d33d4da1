/*
 * Lists the image statuses in a three-column grid. onCreateView only builds the views. onResume
 * reloads the files through WhatsappSaver.getStatusFiles and sets a fresh adapter over them,
 * showing the no-result text when the list is empty. The inner adapter reads the fragment's files
 * field, loads each thumbnail with Glide and marks files whose name already exists in the saved
 * folder. A tap starts ImageViewer with the file's absolute path and its grid position.
 */
package com.callavio.kannadastatus.statussaver;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.callavio.kannadastatus.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The image statuses in a grid; a tap opens ImageViewer, which saves and shares. Images already
 * saved to the gallery carry a check mark.
 */
public class WAImageFragment extends Fragment {
    RecyclerView rv;
    TextView tvNoResult;
    /**
     * This field is replaced, not refilled, on each resume. The adapter reads it at bind time, so
     * it has to be assigned before the new adapter is attached.
     */
    ArrayList<File> files = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wa_status, container, false);
        rv = view.findViewById(R.id.wa_recycler);
        tvNoResult = view.findViewById(R.id.tv_NoResult);
        // Three columns of image thumbnails; the video tab uses two.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        return view;
    }

    /**
     * Reloads on every resume, so new statuses and the marks of images saved in ImageViewer show.
     */
    @Override
    public void onResume() {
        super.onResume();
        files = WhatsappSaver.getStatusFiles("Image");
        tvNoResult.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        // A new adapter on each resume rebinds every cell, so the check marks are recomputed
        // against the saved folder.
        rv.setAdapter(new StatusAdapter());
    }

    class StatusAdapter extends RecyclerView.Adapter<ImageViewHolder> {
        /** The folder HelperMethods.transfer saves into. */
        final String savedFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/KannadaStatus/";

        @NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.items_wa_image, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ImageViewHolder holder, final int position) {
            final File file = files.get(position);
            Glide.with(getContext()).load(file).into(holder.imageView);
            // The check compares by file name only, so any file of the same name in the saved
            // folder counts as saved.
            holder.imageViewCheck.setVisibility(new File(savedFolder + file.getName()).exists() ? View.VISIBLE : View.GONE);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), ImageViewer.class);
                    // The "pos" extra carries the file path, while "position" carries the grid
                    // index.
                    intent.putExtra("pos", file.getAbsolutePath());
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return files.size();
        }
    }
}

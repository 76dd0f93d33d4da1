/*
 * Lists the video statuses in a two-column grid. onCreateView builds the views and constructs a
 * HelperMethods with the fragment's context. onResume reloads the status videos and installs a
 * fresh adapter. Each card loads a thumbnail with Glide. Tapping the card opens the file in
 * another app through a FileProvider content URI, and the Download label copies it with
 * HelperMethods.transfer.
 */
package com.callavio.kannadastatus.statussaver;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.databinding.ItemsWhatsappViewBinding;

import java.io.File;
import java.util.ArrayList;

/**
 * The video statuses in a grid; a tap plays one in the phone's player, Download copies it to the
 * gallery.
 */
public class WAVideoFragment extends Fragment {
    RecyclerView rv;
    TextView tvNoResult;
    /**
     * Reassigned on each resume; the adapter reads it at bind time, so a new adapter must follow
     * each reassignment.
     */
    ArrayList<File> files = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wa_status, container, false);
        // HelperMethods.transfer scans the copy with the context given here.
        new HelperMethods(getContext());
        rv = view.findViewById(R.id.wa_recycler);
        tvNoResult = view.findViewById(R.id.tv_NoResult);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        files = WhatsappSaver.getStatusFiles("Video");
        tvNoResult.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        // A new adapter on each resume rebinds every card, picking up statuses added or removed
        // while the screen was away.
        rv.setAdapter(new StatusAdapter());
    }

    class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(ItemsWhatsappViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final File file = files.get(position);
            Glide.with(getContext()).load(file).into(holder.binding.pcw);
            holder.binding.RLM.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The authority must match the app's declared FileProvider, and the file must
                    // lie under a path that provider exposes, or getUriForFile throws
                    // IllegalArgumentException.
                    intent.setDataAndType(FileProvider.getUriForFile(getContext(), "com.callavio.kannadastatus", file), "video/*");
                    // Without this flag the receiving player would have no permission to read the
                    // content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getContext(), R.string.error_msg_unknown, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            holder.binding.tvDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HelperMethods.transfer(file);
                    Toast.makeText(getContext(), R.string.video_saved, Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public int getItemCount() {
            return files.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ItemsWhatsappViewBinding binding;

            ViewHolder(ItemsWhatsappViewBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}

/*
 * Binds a list of files to cards built from the ItemsFileViewBinding layout. Each card gets the
 * file's name and a Glide thumbnail, and a tap is handed back through the FileListClickInterface
 * given to the constructor.
 */
package com.callavio.kannadastatus.downloader.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.callavio.kannadastatus.databinding.ItemsFileViewBinding;
import com.callavio.kannadastatus.mediapicker.utils.AppUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * The downloaded files as cards: a thumbnail, the file name and a play mark on videos. A tap
 * hands the position and file to the FileListClickInterface.
 */
public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.ViewHolder> {
    private Context context;
    private ArrayList<File> fileArrayList;
    private FileListClickInterface fileListClickInterface;

    public FileListAdapter(Context context, ArrayList<File> files, FileListClickInterface fileListClickInterface) {
        this.context = context;
        // The caller's list is kept, not copied, so changes made to it show only after this
        // adapter is notified.
        this.fileArrayList = files;
        this.fileListClickInterface = fileListClickInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(ItemsFileViewBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        final File fileItem = fileArrayList.get(i);
        viewHolder.binding.tvFileName.setText(fileItem.getName());
        // The play mark depends only on the file name's extension through AppUtil.getFileType, so
        // a name with no known video type gets no mark.
        viewHolder.binding.ivPlay.setVisibility(AppUtil.getFileType(fileItem.getPath()).equals("Video") ? View.VISIBLE : View.GONE);
        // Glide is given the File itself and is tied to the adapter's context rather than to the
        // card's view.
        Glide.with(context).load(fileItem).into(viewHolder.binding.ivImage);
        viewHolder.binding.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bound position and the file are passed together, so a receiver can rely on
                // the file even if the list has changed since binding.
                fileListClickInterface.getPosition(i, fileItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        return fileArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemsFileViewBinding binding;

        public ViewHolder(ItemsFileViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

/*
 * Lists the files in Utils.RootDirectory, newest first, and opens FullViewActivity at the tapped
 * file. onAttach and onResume cache the host as the app's own FragmentActivity, onCreateView
 * inflates the binding and wires swipe-to-refresh, and getAllFiles rebuilds the list and adapter.
 * The listing runs on every resume and on every pull-to-refresh, so files saved elsewhere show up
 * when the user returns.
 */
package com.callavio.kannadastatus.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.callavio.kannadastatus.FragmentActivity;
import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.databinding.FragmentHistoryBinding;
import com.callavio.kannadastatus.downloader.FullViewActivity;
import com.callavio.kannadastatus.downloader.utils.Utils;
import com.callavio.kannadastatus.downloader.adapters.FileListAdapter;
import com.callavio.kannadastatus.downloader.adapters.FileListClickInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class DownloadedFragment extends Fragment implements FileListClickInterface {

    private FragmentHistoryBinding binding;
    /**
     * The app's own FragmentActivity type rather than the androidx one, so the host must be that
     * class or the casts in onAttach and onResume fail.
     */
    private FragmentActivity activity;
    private ArrayList<File> fileArrayList;
    private FileListAdapter fileListAdapter;

    /**
     * The argument is stored under the key "m".
     */
    public static DownloadedFragment newInstance(String param1) {
        DownloadedFragment fragment = new DownloadedFragment();
        Bundle args = new Bundle();
        args.putString("m", param1);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("m");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_history, container, false);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed before getAllFiles because the new adapter is built with this reference.
        activity = (FragmentActivity) getActivity();
        getAllFiles();
    }

    /**
     * Each call starts a fresh list and a fresh adapter. File.listFiles returns null when the
     * directory is missing or unreadable; in that case no new adapter is set and the one already
     * bound stays on screen.
     */
    private void getAllFiles() {
        fileArrayList = new ArrayList<>();

        File[] allFiles = Utils.RootDirectory.listFiles();
        if (allFiles != null && allFiles.length >= 1) {
            // Sorting is skipped for an empty listing; LASTMODIFIED_REVERSE supplies the ordering.
            Arrays.sort(allFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        }

        if (allFiles != null) {
            fileArrayList.addAll(Arrays.asList(allFiles));
            fileListAdapter = new FileListAdapter(activity, fileArrayList, this);
            binding.rvFileList.setAdapter(fileListAdapter);
        }

    }

    private void initViews() {

        // The reload runs synchronously inside the listener, so the spinner is cleared only after
        // the new adapter is set.
        binding.swiperefresh.setOnRefreshListener(() -> {
            getAllFiles();
            binding.swiperefresh.setRefreshing(false);
        });

    }

    @Override
    public void getPosition(int position, File fileName) {

        Intent intent = new Intent(activity, FullViewActivity.class);
        intent.putExtra("ImageDataFile", fileArrayList);
        intent.putExtra("Position", position);
        activity.startActivity(intent);

    }


}

package com.callavio.kannadastatus.downloader;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.downloader.utils.MyDownloadTask;
import com.callavio.kannadastatus.downloader.utils.Utils;
import com.callavio.kannadastatus.utils.UserStatus;

import java.io.File;

/**
 * The video downloader: the link pasted here (or shared to the app, the "url" argument) is saved
 * by MyDownloadTask into Utils.RootDirectory, where the downloads gallery finds it. YouTube links
 * are refused.
 */
public class VideoFragmentNew extends Fragment implements MyDownloadTask.DownloadListener {
    EditText etLink;
    Button btnDownload;
    ProgressBar pbDownload;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_new, container, false);
        etLink = view.findViewById(R.id.et_link);
        btnDownload = view.findViewById(R.id.btn_download);
        pbDownload = view.findViewById(R.id.pb_download);
        // Expects an arguments bundle; a missing "url" entry leaves the box empty.
        etLink.setText(getArguments().getString("url"));

        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideSoftKeyboard(getActivity(), etLink.getWindowToken());
                // Trimmed so spaces around a pasted link do not fail the check below.
                String url = etLink.getText().toString().trim();
                if (!URLUtil.isNetworkUrl(url)) {
                    Utils.setToast(getContext(), getString(R.string.paste_link));
                } else if (Utils.IsContainsRistriced(url)) {
                    Utils.setToast(getContext(), getString(R.string.youtube_not_supported));
                } else if (!UserStatus.isNetworkConnected(getContext())) {
                    Utils.setToast(getContext(), getString(R.string.nointernet));
                } else {
                    // A path without an extension gets one from the MIME type, e.g. ".../clip" is
                    // saved as "clip.mp4". The position 0 is not used by this fragment.
                    new MyDownloadTask(getContext(), url, URLUtil.guessFileName(url, null, "video/mp4"), 0, VideoFragmentNew.this).execute();
                }
            }
        });
        return view;
    }

    @Override
    public void onDownloadComplete(boolean res, int position) {
        // A failed download never reaches status(false): the button comes back for another try.
        if (!res) status(false);
        Utils.setToast(getContext(), getString(res ? R.string.video_saved : R.string.download_failed));
    }

    /**
     * Called on the download thread as well, so the progress bar is shown and hidden through post.
     */
    @Override
    public void status(final boolean status) {
        pbDownload.post(new Runnable() {
            @Override
            public void run() {
                // Reset so a new download does not start with the last bar.
                pbDownload.setProgress(0);
                pbDownload.setVisibility(status ? View.VISIBLE : View.GONE);
                // The button stays disabled while the bar shows, so this screen runs one download
                // at a time.
                btnDownload.setEnabled(!status);
            }
        });
    }

    @Override
    public void downloadProgress(int progress) {
        pbDownload.setProgress(progress);
    }

    /**
     * The saved file is found through the gallery, so nothing is done with it here.
     */
    @Override
    public void downlodedFile(File file) {
    }
}

/*
 * Downloads a file into a folder under the shared Pictures directory, then hands the saved file to
 * a share intent or confirms the save. A caller builds the object with its progress views (and, in
 * the longer constructor, a dialog and a layout), then calls executeDownloadTask. That starts the
 * inner AsyncTask unless the downloading flag is already set. The task's background step either
 * reuses an existing file with the requested name or streams the URL into a temporary file,
 * registers the result with the media scanner and stores its location in the outer path field. Its
 * main-thread steps switch the progress views through setDownloading and setProgressValue, and
 * onPostExecute picks a share target from the share key and from the path or local field.
 */
package com.callavio.kannadastatus.utils;

import es.dmoral.toasty.Toasty;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.callavio.kannadastatus.MyApplication;
import com.callavio.kannadastatus.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * One instance carries the state its task reads and writes: the downloading flag, the path result
 * and the views. A second task started on the same instance after the first finishes therefore
 * sees the path the first one stored.
 */
public class DownloadFiles {
    /**
     * Used for string resources, the media scanner, broadcasts, FileProvider lookups and starting
     * share activities.
     */
    Context context;
    /**
     * File to share: the constructor sets it, doInBackground overwrites it with the saved file's
     * location on success, and onPostExecute checks it before local.
     */
    String path;
    /**
     * Fallback file location that onPostExecute uses only when path is null; nothing in this class
     * assigns it after construction.
     */
    String local;
    /**
     * Optional; the shorter constructor leaves it null, so every use checks for null first.
     */
    Dialog dialog;
    /**
     * Shown while idle and hidden while a download runs, opposite to the progress frame; may be
     * null.
     */
    LinearLayout downloadlayout;
    int id;

    /**
     * The progress frame, bar and label are used without null checks by setDownloading and
     * setProgressValue, so both constructors need non-null views here.
     */
    FrameLayout relative_layout_progress_fragement_video;
    private ProgressBar progress_bar_fragement_video;
    private TextView text_view_progress_fragement_video;
    /**
     * Guard read by executeDownloadTask; it becomes true in onPreExecute and false in
     * onPostExecute, both through setDownloading.
     */
    private Boolean downloading = false;
    /**
     * MIME type given to every share intent through getType.
     */
    private String type;
    /**
     * Appended on its own line after the configured share string in every intent's text extra.
     */
    String catshare;

    /**
     * Keys compared against the share argument in onPostExecute; the first seven also equal the
     * package names the matching share methods pass to setPackage.
     */
    private static final String WHATSAPP_ID = "com.whatsapp";
    private static final String FACEBOOK_ID = "com.facebook.katana";
    private static final String MESSENGER_ID = "com.facebook.orca";
    private static final String INSTAGRAM_ID = "com.instagram.android";
    private static final String TWITTER_ID = "com.twitter.android";
    private static final String HIKE_ID = "com.bsb.hike";
    private static final String SNAPSHAT_ID = "in.mohalla.sharechat";
    /**
     * SHARE_ID and DOWNLOAD_ID are never passed to setPackage: SHARE_ID leads to a chooser and
     * DOWNLOAD_ID only confirms the save.
     */
    private static final String SHARE_ID = "com.android.all";
    private static final String DOWNLOAD_ID = "com.android.download";

    /**
     * Shorter form: dialog and downloadlayout stay null, so setDownloading and the share paths
     * skip them.
     */
    public DownloadFiles(Context context, int id, String path, String local, String type, FrameLayout relative_layout_progress_fragement_video, TextView text_view_progress_fragement_video, ProgressBar progress_bar_fragement_video, String catshare) {
        this.context = context;
        this.id = id;
        this.path = path;
        this.local = local;
        this.type = type;
        this.relative_layout_progress_fragement_video = relative_layout_progress_fragement_video;
        this.text_view_progress_fragement_video = text_view_progress_fragement_video;
        this.progress_bar_fragement_video = progress_bar_fragement_video;
        this.catshare = catshare;

    }


    /**
     * Arguments are packed into an Object array whose order doInBackground relies on: URL, file
     * name, category, the Integer 0 and the share key. AsyncTask runs onPreExecute on the calling
     * thread before executeOnExecutor returns, and that sets downloading, so an immediate second
     * call is ignored. THREAD_POOL_EXECUTOR lets this task run beside other AsyncTasks instead of
     * queueing behind them.
     */
    public void executeDownloadTask(String pathfile, String nameFile, String category, String shareapp) {
        if (!downloading)
            new DownloadFileFromURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    pathfile,
                    nameFile, category, 0, shareapp);

    }

    /**
     * Shows the progress frame and hides the download layout when status is true, and the reverse
     * when false, then records status. It touches views, so it must run on the main thread, as
     * onPreExecute, onProgressUpdate and onPostExecute do.
     */
    public void setDownloading(Boolean status) {
        if (status) {
            relative_layout_progress_fragement_video.setVisibility(View.VISIBLE);
            if (dialog != null)
                dialog.setCanceledOnTouchOutside(false);
            if (downloadlayout != null)
                downloadlayout.setVisibility(View.GONE);

        } else {
            relative_layout_progress_fragement_video.setVisibility(View.GONE);
            if (dialog != null)
                dialog.setCanceledOnTouchOutside(false);
            if (downloadlayout != null)
                downloadlayout.setVisibility(View.VISIBLE);
        }
        downloading = status;
    }

    /**
     * Example: progress 42 moves the bar to 42 and sets the label to the downloading string
     * followed by " 42 %".
     */
    public void setProgressValue(int progress) {
        progress_bar_fragement_video.setProgress(progress);
        // update percentage value
        text_view_progress_fragement_video.setText(context.getResources().getString(R.string.downloading) + " " + progress + " %");
    }

    /**
     * Progress is published as a String so onProgressUpdate can compare it with the last value
     * shown. The result type goes unused, because doInBackground returns null and the outcome
     * travels through the outer path field instead.
     */
    class DownloadFileFromURL extends AsyncTask<Object, String, String> {
        private int position;
        /**
         * Last percentage string shown; an equal update is skipped, so the views refresh only when
         * the integer percentage changes.
         */
        private String old = "-100";
        /**
         * Cleared by onCancelled and checked inside the copy loop.
         */
        private boolean runing = true;
        /**
         * Assigned on the background thread from the fifth argument and read later in
         * onPostExecute to choose the target.
         */
        private String share_app;

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // AsyncTask calls onCancelled in place of onPostExecute when the task is cancelled.
            runing = false;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            setDownloading(true);
        }

        /**
         * True only when the path exists and is a directory; a regular file at that path counts as
         * missing, which sends the code into the folder-creation branch.
         */
        public boolean dir_exists(String dir_path) {
            boolean ret = false;
            File dir = new File(dir_path);
            if (dir.exists() && dir.isDirectory()) ret = true;

            return ret;
        }

        @Override
        protected String doInBackground(Object... f_url) {
            int count;
            try {

                // The casts follow the order packed by executeDownloadTask. A malformed URL or a
                // wrong argument type throws here into the catch below, leaving path unchanged.
                URL url = new URL((String) f_url[0]);
                String nameFile = (String) f_url[1];
                String category = (String) f_url[2];
                position = (Integer) f_url[3];
                share_app = (String) f_url[4];
                Log.e("v", (String) f_url[0]);

                // The trailing slash lets the name be appended directly; for example, nameFile
                // "a.jpg" gives the Pictures directory plus "/KannadaStatus/a.jpg".
                String base = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).toString() + "/KannadaStatus/";
                // The file name is the cache key: if a file with that name already exists in the
                // folder it is reused without a network call. Downloads are written to a
                // temporary file and only renamed to this name once complete.
                String typepath = base + nameFile;

                File file = new File(typepath);
                if (file.exists()) {

                    // Even a reused file is rescanned so it appears in media apps; no MIME type is
                    // given, and the empty callback means nothing waits for the scan to end.
                    MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{typepath}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(String path, Uri uri) {

                                }
                            });

                    // A second request to the media scanner, sent as a broadcast carrying a file
                    // URI for the same path.
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    File f = new File(typepath);
                    Uri contentUri = Uri.fromFile(f);
                    mediaScanIntent.setData(contentUri);
                    context.sendBroadcast(mediaScanIntent);
                    // Storing the full location in the outer path is the success signal
                    // onPostExecute looks for.
                    path = typepath;
                    Log.e("path", path);
                } else {

                    URLConnection conection = url.openConnection();

                    // Requesting an uncompressed body keeps getContentLength in the same unit as
                    // the bytes read below, so the percentage matches the copy.
                    conection.setRequestProperty("Accept-Encoding", "identity");

                    conection.connect();

                    int lenghtOfFile = conection.getContentLength();
                    Log.e("lenghtOfFile", lenghtOfFile + "");
                    InputStream input = new BufferedInputStream(url.openStream(), 8192);

                    File v = null;

                    // Folder creation failures are only logged; if the folder is still missing,
                    // the FileOutputStream below throws and the catch takes over.
                    if (!dir_exists(base)) {


                        v = new File(base);
                        if (v.mkdirs()) Log.e("dir", "is created 1");
                        else Log.e("dir", "not created 1");
                        if (v.mkdir()) Log.e("dir", "is created 2");
                        else Log.e("dir", "not created 2");
                    } else {

                        Log.e("dir", "is exist");
                    }

                    file = new File(typepath);

                    // Rechecks the final name; when it already exists the copy is skipped and the
                    // existing file is scanned and used.
                    if (!file.exists()) {
                        Log.e("dir", "file is exist");
                        File part = new File(typepath + ".part");
                        OutputStream output = new FileOutputStream(part);

                        // Copies in 1 KB chunks and publishes progress after every read.
                        byte data[] = new byte[1024];

                        long total = 0;

                        while ((count = input.read(data)) != -1) {

                            // total is a long, so total * 100 does not overflow for large files;
                            // for example, 512000 of 2048000 bytes gives 25.
                            total += count;
                            // publishing the progress....
                            // After this onProgressUpdate will be called
                            publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                            // writing data to file
                            output.write(data, 0, count);

                            if (!runing)
                                Log.e("v", "not rurning");
                        }

// flushing output
                        output.flush();

// closing streams
                        output.close();
                        // The streams are closed only on the normal path; an exception during the
                        // copy leaves them open and leaves a partial temporary file, which is
                        // never reused under the final name.
                        input.close();
                        // renameTo reports failure only by returning false, so it is turned into
                        // an IOException; this keeps path from being set to a final name that does
                        // not exist.
                        if (!part.renameTo(file))
                            throw new IOException("rename failed");
                    }
                    MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{typepath}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(String path, Uri uri) {

                                }
                            });

                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    File f = new File(typepath);
                    Uri contentUri = Uri.fromFile(f);
                    mediaScanIntent.setData(contentUri);
                    context.sendBroadcast(mediaScanIntent);
                    path = typepath;
                    Log.e("path", path);

                }

            } catch (Exception e) {
                // Any failure is only logged. path keeps its earlier value, and onPostExecute uses
                // that value to choose between the saved file, local and the failure toast.
                Log.e("ex", e.getMessage());
            }

            // Always null; the result is taken from the outer path field rather than from this
            // return value.
            return null;
        }

        /**
         * Runs on the main thread. setDownloading(true) is repeated so the progress frame stays
         * visible, and a value that fails to parse is dropped by the empty catch.
         */
        @Override
        protected void onProgressUpdate(String... progress) {
            try {
                if (!progress[0].equals(old)) {
                    old = progress[0];
                    Log.e("download", progress[0] + "%");

                    setDownloading(true);
                    setProgressValue(Integer.parseInt(progress[0]));
                }

            } catch (Exception e) {

            }
        }

        /**
         * Order of preference: the outer path (set by a successful download or passed to the
         * constructor), then local, and only when both are null the failure toast. A share key
         * that matches no case shares nothing, but the progress views are still restored first.
         */
        @Override
        protected void onPostExecute(String file_url) {
            // hide the progress view once the task has finished
            setDownloading(false);
            if (DownloadFiles.this.path != null) {
                Log.e("In Path", "HH");
                switch (share_app) {
                    case WHATSAPP_ID:
                        shareWhatsapp(DownloadFiles.this.path);
                        break;
                    case FACEBOOK_ID:
                        shareFacebook(DownloadFiles.this.path);
                        break;
                    case MESSENGER_ID:
                        shareMessenger(DownloadFiles.this.path);
                        break;
                    case INSTAGRAM_ID:
                        shareInstagram(DownloadFiles.this.path);
                        break;
                    case TWITTER_ID:
                        shareTwitter(DownloadFiles.this.path);
                        break;
                    case HIKE_ID:
                        shareHike(DownloadFiles.this.path);
                        break;
                    case SNAPSHAT_ID:
                        shareSnapshat(DownloadFiles.this.path);
                        break;
                    case SHARE_ID:
                        share(DownloadFiles.this.path);
                        break;
                    case DOWNLOAD_ID:
                        // DOWNLOAD_ID needs no file argument; download only confirms the save and
                        // closes the dialog.
                        download();
                        break;
                }
            } else {
                if (DownloadFiles.this.local != null) {
                    Log.e("In Local", "HH");
                    switch (share_app) {
                        case WHATSAPP_ID:
                            shareWhatsapp(DownloadFiles.this.local);
                            break;
                        case FACEBOOK_ID:
                            shareFacebook(DownloadFiles.this.local);
                            break;
                        case MESSENGER_ID:
                            shareMessenger(DownloadFiles.this.local);
                            break;
                        case INSTAGRAM_ID:
                            shareInstagram(DownloadFiles.this.local);
                            break;
                        case TWITTER_ID:
                            shareTwitter(DownloadFiles.this.local);
                            break;
                        case HIKE_ID:
                            shareHike(DownloadFiles.this.local);
                            break;
                        case SNAPSHAT_ID:
                            shareSnapshat(DownloadFiles.this.local);
                            break;
                        case SHARE_ID:
                            share(DownloadFiles.this.local);
                            break;
                        case DOWNLOAD_ID:
                            download();
                            break;
                    }
                } else {
                    try {
                        // The toast is built with the application instance and any error it throws
                        // is swallowed, so this branch ends quietly.
                        Toasty.error(MyApplication.getInstance(), context.getResources().getString(R.string.download_failed), Toast.LENGTH_SHORT, true).show();
                    } catch (Exception e) {

                    }
                }
            }

        }

        /**
         * Shows a success toast through the application context and dismisses the dialog when one
         * was supplied.
         */
        private void download() {
            Toasty.success(context.getApplicationContext(), context.getResources().getString(R.string.images_downloaded), Toast.LENGTH_SHORT, true).show();

            if (dialog != null)
                dialog.dismiss();
        }


        /**
         * Unlike the other single-target share methods, this one also catches any other exception,
         * such as a getUriForFile failure, and shows a generic error toast instead.
         */
        public void shareWhatsapp(String s) {
            try {
                // The authority string must equal a FileProvider authority declared in the
                // manifest, and the file must lie under one of that provider's configured paths;
                // otherwise getUriForFile throws IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(DownloadFiles.this.context,
                        "com.callavio.kannadastatus",
                        new File(s));
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.setPackage("com.whatsapp");
                // The text is the configured share string and catshare joined by a newline; for
                // example, "S" and "C" become "S\nC".
                intent.putExtra("android.intent.extra.TEXT",
                        UserStatus.getConfig(DownloadFiles.this.context)
                                .getSharestring() + "\n" + catshare);
                intent.putExtra("android.intent.extra.STREAM", uri);
                // The receiving app matches the intent against this MIME type, which comes from
                // the constructor through getType.
                intent.setType(DownloadFiles.getType(DownloadFiles.this));
                // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // ActivityNotFoundException means no activity in the target package accepts this
                // SEND intent, so the user sees a not-installed toast instead.
                try {
                    DownloadFiles.this.context.startActivity(intent);

                } catch (ActivityNotFoundException e) {

                    Toasty.error(DownloadFiles
                            .this.context.getApplicationContext(), DownloadFiles.this.context.getResources()
                            .getString(R.string.whatsapp_not_installed), Toast.LENGTH_SHORT, true).show();
                }
                // The dialog is closed whether the activity started or the not-installed toast was
                // shown.
                if (dialog != null)
                    dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                Toasty.error(DownloadFiles
                        .this.context.getApplicationContext(), DownloadFiles.this.context.getResources()
                        .getString(R.string.error_msg_unknown), Toast.LENGTH_SHORT, true).show();
            }
        }

        /**
         * Sets no package and wraps the intent in a chooser titled with the app name, so any app
         * that accepts the MIME type can receive the file.
         */
        public void share(String s) {

            Uri uri = FileProvider.getUriForFile(DownloadFiles.this.context,
                    "com.callavio.kannadastatus",
                    new File(s));
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");

            // Built once and logged, then used as the text extra, in the same format as the
            // targeted share methods.
            String sharestring = UserStatus.getConfig(DownloadFiles.this.context)
                    .getSharestring() + "\n" + catshare;
            Log.e("ShareString", sharestring);
            intent.putExtra("android.intent.extra.TEXT",
                    sharestring);
            intent.putExtra("android.intent.extra.STREAM", uri);
            intent.setType(DownloadFiles.getType(DownloadFiles.this));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            try {
                DownloadFiles.this.context.startActivity(Intent.createChooser(intent, " " + DownloadFiles.this.context.getResources()
                        .getString(R.string.app_name)));

            } catch (ActivityNotFoundException e) {

                Toasty.error(DownloadFiles
                        .this.context.getApplicationContext(), DownloadFiles.this.context.getResources()
                        .getString(R.string.app_not_installed), Toast.LENGTH_SHORT, true).show();
            }
            // Closes the dialog after the chooser starts or the error toast shows.
            if (dialog != null)
                dialog.dismiss();
        }

        /**
         * Builds the same intent as shareWhatsapp, aimed at the INSTAGRAM_ID package; unlike share
         * and shareWhatsapp, it leaves the dialog open.
         */
        public void shareInstagram(String s) {

            Uri uri = FileProvider.getUriForFile(DownloadFiles.this.context,
                    "com.callavio.kannadastatus",
                    new File(s));
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.setPackage("com.instagram.android");
            intent.putExtra("android.intent.extra.TEXT",
                    UserStatus.getConfig(DownloadFiles.this.context)
                            .getSharestring() + "\n" + catshare);
            intent.putExtra("android.intent.extra.STREAM", uri);
            intent.setType(DownloadFiles.getType(DownloadFiles.this));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                DownloadFiles.this.context.startActivity(intent);

            } catch (ActivityNotFoundException e) {

                Toasty.error(DownloadFiles
                        .this.context.getApplicationContext(), DownloadFiles.this.context.getResources()
                        .getString(R.string.instagram_not_installed), Toast.LENGTH_SHORT, true).show();
            }

        }

        /**
         * Targets the HIKE_ID package and reports a missing app with its own toast; the dialog is
         * not dismissed here.
         */
        public void shareHike(String s) {

            Uri uri = FileProvider.getUriForFile(DownloadFiles.this.context,
                    "com.callavio.kannadastatus",
                    new File(s));
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.setPackage("com.bsb.hike");
            intent.putExtra("android.intent.extra.TEXT",
                    UserStatus.getConfig(DownloadFiles.this.context)
                            .getSharestring() + "\n" + catshare);
            intent.putExtra("android.intent.extra.STREAM", uri);
            intent.setType(DownloadFiles.getType(DownloadFiles.this));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                DownloadFiles.this.context.startActivity(intent);

            } catch (ActivityNotFoundException e) {

                Toasty.error(DownloadFiles
                        .this.context.getApplicationContext(), DownloadFiles.this.context.getResources()
                        .getString(R.string.hike_not_installed), Toast.LENGTH_SHORT, true).show();
            }


        }

        /**
         * Targets the TWITTER_ID package; a missing app produces the matching not-installed toast,
         * and the dialog stays as it is.
         */
        public void shareTwitter(String s) {

            Uri uri = FileProvider.getUriForFile(DownloadFiles.this.context,
                    "com.callavio.kannadastatus",
                    new File(s));
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.setPackage("com.twitter.android");
            intent.putExtra("android.intent.extra.TEXT",
                    UserStatus.getConfig(DownloadFiles.this.context)
                            .getSharestring() + "\n" + catshare);
            intent.putExtra("android.intent.extra.STREAM", uri);
            intent.setType(DownloadFiles.getType(DownloadFiles.this));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                DownloadFiles.this.context.startActivity(intent);

            } catch (ActivityNotFoundException e) {

                Toasty.error(DownloadFiles
                        .this.context.getApplicationContext(), DownloadFiles.this.context.getResources()
                        .getString(R.string.twitter_not_installed), Toast.LENGTH_SHORT, true).show();
            }

        }

        /**
         * Targets the FACEBOOK_ID package with the file URI, the share text and read permission;
         * the dialog is not dismissed.
         */
        public void shareFacebook(String s) {

            Uri uri = FileProvider.getUriForFile(DownloadFiles.this.context,
                    "com.callavio.kannadastatus",
                    new File(s));
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.setPackage("com.facebook.katana");
            intent.putExtra("android.intent.extra.TEXT",
                    UserStatus.getConfig(DownloadFiles.this.context)
                            .getSharestring() + "\n" + catshare);
            intent.putExtra("android.intent.extra.STREAM", uri);
            intent.setType(DownloadFiles.getType(DownloadFiles.this));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                DownloadFiles.this.context.startActivity(intent);

            } catch (ActivityNotFoundException e) {

                Toasty.error(DownloadFiles
                        .this.context.getApplicationContext(), DownloadFiles.this.context.getResources()
                        .getString(R.string.facebook_not_installed), Toast.LENGTH_SHORT, true).show();
            }

        }

        /**
         * Targets the MESSENGER_ID package, in the same form as the other single-target methods;
         * the dialog stays open.
         */
        public void shareMessenger(String s) {

            Uri uri = FileProvider.getUriForFile(DownloadFiles.this.context,
                    "com.callavio.kannadastatus",
                    new File(s));
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.setPackage("com.facebook.orca");
            intent.putExtra("android.intent.extra.TEXT",
                    UserStatus.getConfig(DownloadFiles.this.context)
                            .getSharestring() + "\n" + catshare);
            intent.putExtra("android.intent.extra.STREAM", uri);
            intent.setType(DownloadFiles.getType(DownloadFiles.this));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                DownloadFiles.this.context.startActivity(intent);

            } catch (ActivityNotFoundException e) {

                Toasty.error(DownloadFiles
                        .this.context.getApplicationContext(), DownloadFiles.this.context.getResources()
                        .getString(R.string.messenger_not_installed), Toast.LENGTH_SHORT, true).show();
            }

        }

        /**
         * Targets the SNAPSHAT_ID package; if no matching activity is found, the toast uses the
         * snapchat_not_installed string.
         */
        public void shareSnapshat(String s) {

            Uri uri = FileProvider.getUriForFile(DownloadFiles.this.context,
                    "com.callavio.kannadastatus",
                    new File(s));
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.setPackage("in.mohalla.sharechat");
            intent.putExtra("android.intent.extra.TEXT",
                    UserStatus.getConfig(DownloadFiles.this.context)
                            .getSharestring() + "\n" + catshare);
            intent.putExtra("android.intent.extra.STREAM", uri);
            intent.setType(DownloadFiles.getType(DownloadFiles.this));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                DownloadFiles.this.context.startActivity(intent);

            } catch (ActivityNotFoundException e) {

                Toasty.error(DownloadFiles
                        .this.context.getApplicationContext(), DownloadFiles.this.context.getResources()
                        .getString(R.string.snapchat_not_installed), Toast.LENGTH_SHORT, true).show();
            }

        }

    }

    /**
     * Static accessor the inner task's share methods use to read the MIME type for setType.
     */
    static String getType(DownloadFiles o) {
        return o.type;
    }


    /**
     * Full form: also takes the dialog that share and download dismiss, and the layout that
     * setDownloading hides while the progress frame is visible.
     */
    public DownloadFiles(Context context, int id, String path, String local, String type, FrameLayout relative_layout_progress_fragement_video, TextView text_view_progress_fragement_video, ProgressBar progress_bar_fragement_video, String catshare, Dialog dialog, LinearLayout downloadlayout) {
        this.context = context;
        this.id = id;
        this.path = path;
        this.local = local;
        this.type = type;
        this.relative_layout_progress_fragement_video = relative_layout_progress_fragement_video;
        this.text_view_progress_fragement_video = text_view_progress_fragement_video;
        this.progress_bar_fragement_video = progress_bar_fragement_video;
        this.catshare = catshare;
        this.dialog = dialog;
        this.downloadlayout = downloadlayout;
    }

}

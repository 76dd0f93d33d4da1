/*
 * Receives FCM data messages and reads the "mt" field to pick one handler per message kind. Each
 * handler builds a payload object, serializes it with Gson into the extras of an Intent for the
 * target screen, and hands it to NewMessageNotification. Text statuses are posted at once. The
 * other kinds first load a picture with Glide on the main looper and post only when the bitmap
 * arrives. The catname and intent instance fields are written by each handler and read in later
 * callbacks. Refreshed FCM tokens are stored through UserStatus.setFCMID.
 */
package com.callavio.kannadastatus.notification;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.callavio.kannadastatus.DataBaseHelper;
import com.callavio.kannadastatus.DetailImageNew;
import com.callavio.kannadastatus.DetailTextNew;
import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.SplashActivity;
import com.callavio.kannadastatus.VideoActivity;
import com.callavio.kannadastatus.fact.FactActivity;
import com.callavio.kannadastatus.fact.FactsPojo;
import com.callavio.kannadastatus.models.StatusReadNew;
import com.callavio.kannadastatus.utils.UserStatus;

import java.sql.SQLException;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * zpráva o službě, která přijímá všechny FCM zpráv.
 */

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    static int count = 0, countb = 0;
    /**
     * Every handler except sendNotificationYouTube writes this field. Callbacks read it when the
     * bitmap arrives, so it holds whatever the most recent handler stored.
     */
    String catname = null;
    private static final int MY_SOCKET_TIMEOUT_MS = 100000;
    DataBaseHelper dataBaseHelper;
    SharedPreferences sharedPreferences;
    Intent intent;

    /**
     * Returns the first run of characters after one of the URL markers, or "error" if none
     * matches.
     */
    public static String extractYTId(String ytUrl) {
        String vId = "error";

        Pattern pattern = Pattern.compile("(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*");
        Matcher matcher = pattern.matcher(ytUrl);
        if (matcher.find()) {
            vId = matcher.group();
        }

        return vId;
    }

    /**
     * Zpracování zpráv FCM je přijímán.
     *
     * @param srn přijaté IDStatus Status
     * @param msg titulek oznámení
     */
    private void sendNotificationStatus(final StatusReadNew srn, final String msg) {

        // Creating the instance stores the NotificationManager in NewMessageNotification's static
        // field, which its notify path depends on.
        NewMessageNotification n = new NewMessageNotification(getApplicationContext());

        // The value read here is not used later in this method.
        sharedPreferences = getSharedPreferences("silent", MODE_PRIVATE);
        int SILENT_FOLLOW_VALUE = sharedPreferences.getInt("fSub", 1);
        try {
            dataBaseHelper = new DataBaseHelper(getApplicationContext());
            // If the lookup throws SQLException, catname keeps the value left by an earlier
            // message, or null.
            catname = dataBaseHelper.getCatName(srn.getCat());
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        intent = new Intent(getApplicationContext(), DetailTextNew.class);
        Gson gson = new Gson();
        String myJson = gson.toJson(srn);
        // DetailTextNew receives the status as JSON under "myjson". The "from" value of 1 goes
        // along with it.
        intent.putExtra("myjson", myJson);
        intent.putExtra("from", 1);
        // For example, a status "Hello" becomes "Hello ..Read More" as the notification text.
        String notifytext = srn.getStatus() + " ..Read More";
        // The Random id only serves as the PendingIntent request code. notifyNoBitmap always posts
        // the text summary under id 1.
        n.notifyNoBitmap(getApplicationContext(), msg, notifytext, intent, new Random().nextInt(), catname);
    }

    /**
     * Zpracování zpráv FCM je přijímán.
     *
     * @param srn přijaté IDSTatus Status
     * @param msg text oznámení
     */
    private void sendNotificationVideo(final StatusReadNew srn, final String msg) {

        final NewMessageNotification n = new NewMessageNotification(getApplicationContext());

        sharedPreferences = getSharedPreferences("silent", MODE_PRIVATE);
        int SILENT_FOLLOW_VALUE = sharedPreferences.getInt("fSub", 1);

        intent = new Intent(getApplicationContext(), VideoActivity.class);
        Gson gson = new Gson();
        String myJson = gson.toJson(srn);
        // VideoActivity reads the serialized status under the key "video", not "myjson".
        intent.putExtra("video", myJson);
        intent.putExtra("from", 1);
        try {
            dataBaseHelper = new DataBaseHelper(getApplicationContext());
            catname = dataBaseHelper.getCatName(srn.getCat());
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        final Intent videoIntent = intent;
        // FCM calls onMessageReceived off the main thread. Posting to the main looper makes Glide
        // start the load on the main thread.
        final Handler h = new Handler(Looper.getMainLooper());

        h.post(new Runnable() {
            @Override
            public void run() {

                RequestOptions options = new RequestOptions().centerCrop().priority(Priority.HIGH);
                RequestOptions options1 = new RequestOptions();
                options1.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                // Loads the thumbnail taken from the payload's "vimage" field. If the load fails,
                // onResourceReady never runs and no notification appears.
                Glide.with(getApplicationContext()).setDefaultRequestOptions(options1).asBitmap().load(srn.getVimage()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        // The intent is captured before this Runnable was posted, so a later
                        // message that reassigns the field does not change where this
                        // notification opens.
                        n.notifyBitmap(getApplicationContext(), "New Image Status Added", msg, videoIntent, new Random().nextInt(), bitmap, catname);

                    }
                });

            }
        });
    }

    private void sendNotificationImage(final StatusReadNew srn, final String msg) {

        final NewMessageNotification n = new NewMessageNotification(getApplicationContext());

        sharedPreferences = getSharedPreferences("silent", MODE_PRIVATE);
        int SILENT_FOLLOW_VALUE = sharedPreferences.getInt("fSub", 1);

        // This is a local final copy, so the callback always opens DetailImageNew with this
        // message's JSON, whatever the intent field holds later.
        final Intent intent = new Intent(getApplicationContext(), DetailImageNew.class);
        Gson gson = new Gson();
        String myJson = gson.toJson(srn);
        intent.putExtra("myjson", myJson);
        intent.putExtra("from", 1);
        try {
            dataBaseHelper = new DataBaseHelper(getApplicationContext());
            catname = dataBaseHelper.getCatName(srn.getCat());
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        final Handler h = new Handler(Looper.getMainLooper());

        h.post(new Runnable() {
            @Override
            public void run() {

                RequestOptions options = new RequestOptions().centerCrop().priority(Priority.HIGH);
                RequestOptions options1 = new RequestOptions();
                options1.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                // The status string itself is used as the image source to load.
                Glide.with(getApplicationContext()).setDefaultRequestOptions(options1).asBitmap().load(srn.getStatus()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        n.notifyBitmap(getApplicationContext(), "New Image Status Added", msg, intent, new Random().nextInt(), bitmap, catname);

                    }
                });

            }
        });

    }

    /**
     * Posts a picture notification that opens SplashActivity with "index" set to 1. The topic
     * serves both as the notification text and as the name shown in the custom layout.
     */
    private void sendNotificationNotiPlain(final String name, final String topic, final String url, final String image) {
        final NewMessageNotification n = new NewMessageNotification(getApplicationContext());

        sharedPreferences = getSharedPreferences("silent", MODE_PRIVATE);
        int SILENT_FOLLOW_VALUE = sharedPreferences.getInt("fSub", 1);

        final Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
        intent.putExtra("index", 1);
        final Handler h = new Handler(Looper.getMainLooper());

        h.post(new Runnable() {
            @Override
            public void run() {

                RequestOptions options = new RequestOptions().centerCrop().priority(Priority.HIGH);
                RequestOptions options1 = new RequestOptions();
                options1.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                Glide.with(getApplicationContext()).setDefaultRequestOptions(options1).asBitmap().load(image).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        n.notifyBitmap(getApplicationContext(), topic, name, intent, new Random().nextInt(), bitmap, topic);

                    }
                });

            }
        });
    }

    /**
     * Tapping this notification fires an ACTION_VIEW intent on the url from the payload, so
     * whichever app handles that URI opens it.
     */
    private void sendNotificationNotiApp(final String name, final String topic, final String url, final String image) {
        final NewMessageNotification n = new NewMessageNotification(getApplicationContext());

        sharedPreferences = getSharedPreferences("silent", MODE_PRIVATE);
        int SILENT_FOLLOW_VALUE = sharedPreferences.getInt("fSub", 1);

        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        final Handler h = new Handler(Looper.getMainLooper());

        h.post(new Runnable() {
            @Override
            public void run() {

                RequestOptions options = new RequestOptions().centerCrop().priority(Priority.HIGH);
                RequestOptions options1 = new RequestOptions();
                options1.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                Glide.with(getApplicationContext()).setDefaultRequestOptions(options1).asBitmap().load(image).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        n.notifyBitmap(getApplicationContext(), topic, name, intent, new Random().nextInt(), bitmap, topic);

                    }
                });

            }
        });
    }

    private void sendNotificationImageFact(final FactsPojo srn, final String msg) {

        final NewMessageNotification n = new NewMessageNotification(getApplicationContext());
        sharedPreferences = getSharedPreferences("silent", MODE_PRIVATE);
        int SILENT_FOLLOW_VALUE = sharedPreferences.getInt("fSub", 1);

        // FactActivity gets the fact as JSON under "myjson".
        final Intent intent = new Intent(getApplicationContext(), FactActivity.class);
        Gson gson = new Gson();
        String myJson = gson.toJson(srn);
        intent.putExtra("myjson", myJson);
        intent.putExtra("from", 1);
        // Fact notifications take their category label from the string resource rather than from
        // the database.
        catname = getApplicationContext().getString(R.string.fact);
        final Handler h = new Handler(Looper.getMainLooper());

        h.post(new Runnable() {
            @Override
            public void run() {

                RequestOptions options = new RequestOptions().centerCrop().priority(Priority.HIGH);
                RequestOptions options1 = new RequestOptions();
                options1.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                // Loads the picture named by the fact's image field. If the load fails, nothing is
                // posted.
                Glide.with(getApplicationContext()).setDefaultRequestOptions(options1).asBitmap().load(srn.getImage()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {

                        n.notifyBitmap(getApplicationContext(), "New Artical Added", msg, intent, new Random().nextInt(), bitmap, catname);

                    }
                });


            }
        });

    }

    /**
     * Reads the video link from the fact's image field, builds a YouTube thumbnail URL from the
     * extracted id, and posts a "New Video" notification that opens FactActivity.
     */
    private void sendNotificationYouTube(FactsPojo msg, final String title) {
        NewMessageNotification n = new NewMessageNotification(getApplicationContext());
        // If no id is found, extractYTId returns "error", and that word becomes the thumbnail path
        // segment.
        String yid = extractYTId(msg.image);
        final String finalYid = yid;
        sharedPreferences = getSharedPreferences("silent", MODE_PRIVATE);
        int SILENT_FOLLOW_VALUE = sharedPreferences.getInt("fSub", 1);
        final Intent intent = new Intent(getApplicationContext(), FactActivity.class);
        Gson gson = new Gson();
        String myJson = gson.toJson(msg);
        intent.putExtra("myjson", myJson);
        intent.putExtra("from", 1);
        final Handler h = new Handler(Looper.getMainLooper());

        h.post(new Runnable() {
            @Override
            public void run() {

                RequestOptions options = new RequestOptions().centerCrop().priority(Priority.HIGH);
                RequestOptions options1 = new RequestOptions();
                options1.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                Glide.with(getApplicationContext()).setDefaultRequestOptions(options1).asBitmap().load("https://img.youtube.com/vi/" + finalYid + "/0.jpg").into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        n.notifyBitmap(getApplicationContext(), title, "New Video", intent, new Random().nextInt(), bitmap, catname);

                    }
                });

            }
        });

    }


    /**
     *
     * FCM je registrován.
     *
     * @param token ID FCM nového tokenu.
     */
    private void sendRegistrationToServer(String token) {
        UserStatus.setFCMID(token, getApplicationContext());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());


        //getting data
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

        // Every key a branch reads is required. A missing key makes get() return null, so
        // toString() throws NullPointerException, and a non-numeric value makes parseInt or
        // parseLong throw NumberFormatException. Either way nothing is shown for that message.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            // Any "mt" value other than 22, 55, 4, 3 or 11 falls through, and the message is
            // ignored.
            int type = Integer.parseInt(remoteMessage.getData().get("mt").toString());
         if (type == 22) {
                String msg = remoteMessage.getData().get("sm").toString();
                int StatusId = Integer.parseInt(remoteMessage.getData().get("id").toString());
                int Cat = Integer.parseInt(remoteMessage.getData().get("cat").toString());
                int ctype = Integer.parseInt(remoteMessage.getData().get("type").toString());
                long Time = Long.parseLong(remoteMessage.getData().get("time").toString());
                Log.e("Message", remoteMessage.getData().toString());
                String Msg = remoteMessage.getData().get("status").toString();
                StatusReadNew StatusNew = new StatusReadNew(Msg, StatusId, Cat, ctype, Time);
                // Within this branch, "type" 2 goes to the image handler and 1 to the text
                // handler. Any other value posts nothing.
                if (ctype == 2)
                    sendNotificationImage(StatusNew, msg);

                else if (ctype == 1) {
                    sendNotificationStatus(StatusNew, msg);
                }
            } else if (type == 55) {
                String msg = remoteMessage.getData().get("sm").toString();
                int id = Integer.parseInt(remoteMessage.getData().get("id").toString());
                int cat = Integer.parseInt(remoteMessage.getData().get("cat").toString());
                int ctype1 = Integer.parseInt(remoteMessage.getData().get("type").toString());
                int sharecount = Integer.parseInt(remoteMessage.getData().get("sharecount").toString());
                int likecount = Integer.parseInt(remoteMessage.getData().get("likecount").toString());
                long Time = Long.parseLong(remoteMessage.getData().get("time").toString());
                String uid = remoteMessage.getData().get("uid").toString();
                String name = remoteMessage.getData().get("name").toString();
                String userimage = remoteMessage.getData().get("image").toString();
                String ustatus = remoteMessage.getData().get("ustatus").toString();
                Log.e("Message", remoteMessage.getData().toString());
                String videourl = remoteMessage.getData().get("video").toString();
                String image = remoteMessage.getData().get("vimage").toString();
                // The video status is built with an empty status string. Its thumbnail comes from
                // "vimage" and the video link from "video".
                StatusReadNew v = new StatusReadNew(id, cat, ctype1, "", sharecount, likecount, Time, uid, name, ustatus, userimage, image, videourl);
                sendNotificationVideo(v, msg);
            } else if (type == 4) {
                String name = remoteMessage.getData().get("name").toString();
                String publisher = remoteMessage.getData().get("topic").toString();
                String link = remoteMessage.getData().get("url").toString();
                String image = remoteMessage.getData().get("image").toString();
                // Branches 4 and 3 read the same four keys. They differ only in the handler: 4
                // opens the app's splash screen, 3 opens the url.
                sendNotificationNotiPlain(name, publisher, link, image);
            } else if (type == 3) {
                String name = remoteMessage.getData().get("name").toString();
                String publisher = remoteMessage.getData().get("topic").toString();
                String link = remoteMessage.getData().get("url").toString();
                String image = remoteMessage.getData().get("image").toString();
                sendNotificationNotiApp(name, publisher, link, image);
            } else if (type == 11) {
                int sid = Integer.parseInt(remoteMessage.getData().get("fact_id").toString());
                String title = remoteMessage.getData().get("title").toString();
                String video = remoteMessage.getData().get("info").toString();
                String ref = remoteMessage.getData().get("ref").toString();
                String url = remoteMessage.getData().get("url").toString();
                int type1 = Integer.parseInt(remoteMessage.getData().get("type").toString());
                long time = Long.parseLong(remoteMessage.getData().get("time").toString());
                String image = remoteMessage.getData().get("image").toString();
                Log.e("Message", remoteMessage.getData().toString());
                // The second constructor argument is always 1. The payload's "info" value fills
                // the slot named video, and "image" fills the image slot.
                FactsPojo factsPojo = new FactsPojo(sid, 1, type1, title, video, image, url, ref, time);
                // A fact "type" of 1 or 4 gives a picture notification, and 2 gives a YouTube
                // thumbnail notification, whose "image" value must be a YouTube link. Other values
                // post nothing.
                if (type1 == 1 || type1 == 4)
                    sendNotificationImageFact(factsPojo, title);
                if (type1 == 2)
                    sendNotificationYouTube(factsPojo, title);

            }
        }

    }


    /**
     *
     * Volá se při obnovení FCM tokenu.
     *
     * @param token ID FCM nového tokenu.
     */
    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token");
        sendRegistrationToServer(token);
    }
}

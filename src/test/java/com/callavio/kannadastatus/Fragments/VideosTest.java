/*
 * Covers VideoActivity and its VideoFragment reel against TestServer, reading the fragment's
 * package-visible fields (adapter, player, current page, layout manager) directly. Each test opens
 * the reel, either from a home-feed row or with a video fetched from getvideo, then swipes,
 * double-taps, pages to the end, or uses the card and share-sheet actions. server() rereads a
 * video from the backend by scanning getvideo pages, and frames() idles the main looper 100 ms so
 * that posted layout and callbacks run.
 */
package com.callavio.kannadastatus.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.callavio.kannadastatus.CatPostNew;
import com.callavio.kannadastatus.DashBoard;
import com.callavio.kannadastatus.FramesTest;
import com.callavio.kannadastatus.ProfileTest;
import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.TestServer;
import com.callavio.kannadastatus.UserProfile;
import com.callavio.kannadastatus.VideoActivity;
import com.callavio.kannadastatus.models.AllMainStatus;
import com.callavio.kannadastatus.models.StatusReadNew;
import com.callavio.kannadastatus.utils.NewLikeManager;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.List;

/** The video reel (VideoActivity, VideoFragment, VideoAdapter) and its share sheet. */
@RunWith(RobolectricTestRunner.class)
public class VideosTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // The clips play through MediaPlayer, which here takes any source for a 5 s clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 10));
    }

    @Test
    public void videoRowPlaysSwipesLikesAndShares() throws Exception {
        DashBoard dash = Robolectric.buildActivity(DashBoard.class).setup().get();
        // In the home feed, the first row of view type 3 carries the play button that starts
        // VideoActivity.
        FramesTest.homeRow(dash, 3).findViewById(R.id.play).performClick();
        Intent open = shadowOf(dash).getNextStartedActivity();
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, open).setup().get();
        VideoFragment reel = reel(activity);
        // The reel is ready once it holds more than two items and the previous-player field is
        // playing the first clip.
        TestServer.waitFor(() -> reel.adapter.getItemCount() > 2 && reel.privious_player != null && reel.privious_player.isPlaying());
        // The video passed in the intent as JSON comes first in the reel, matched by id.
        assertEquals(new Gson().fromJson(open.getStringExtra("video"), StatusReadNew.class).getId(), reel.adapter.getItem(0).getId());

        reel.videoListRecycle.scrollToPosition(1);
        // Scrolling to position 1 moves the fragment's page index to 1 and starts that card's
        // player.
        TestServer.waitFor(() -> reel.currentVideoPage == 1 && reel.privious_player.isPlaying());
        StatusReadNew video = reel.adapter.getItem(1);
        View card = reel.linearLayoutManager.findViewByPosition(1);
        int likes = video.getLikecount();
        View player = card.findViewById(R.id.video_view);
        long t = SystemClock.uptimeMillis();
        // Two taps 150 ms apart, each a DOWN then an UP 50 ms later at the same point, form a
        // double tap on the player.
        for (long at : new long[]{t, t + 150}) {
            player.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 10, 10, 0));
            player.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        }
        // The like shows at once on the card as the old count plus one, before the backend is
        // checked.
        assertEquals((likes + 1) + " Likes", ((TextView) card.findViewById(R.id.like_count)).getText().toString());
        assertTrue(NewLikeManager.getLike(activity, video.getId()));
        TestServer.waitFor(() -> server(video.getId()).getLikecount() == likes + 1);
        // The double tap likes the video without stopping playback.
        assertTrue(reel.privious_player.isPlaying());

        int shares = server(video.getId()).getSharecount();
        sheet(activity, card).findViewById(R.id.share).performClick();
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent sent = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", sent.getType());
        // Compares the byte length of the shared file with the clip fetched from the server, so
        // the whole clip was copied for sharing.
        try (InputStream in = activity.getContentResolver().openInputStream(sent.getParcelableExtra(Intent.EXTRA_STREAM));
             InputStream clip = new URL(video.getVideo()).openStream()) {
            assertEquals(clip.readAllBytes().length, in.readAllBytes().length);
        }
        // The share counter only has to grow, as the earlier test may already have shared this
        // video.
        TestServer.waitFor(() -> server(video.getId()).getSharecount() > shares);
    }

    @Test
    public void reelPagesToTheEndAndStopsThere() throws Exception {
        for (int i = 1; i <= 10; i++) {
            // Each post gets a distinct time value i.
            ProfileTest.api("postvideo", "cat=1&posttype=3&uid=user-asha&video=/media/clip.mp4&vimage=/media/teal.png&time=" + i);
        }
        AllMainStatus first = new Gson().fromJson(ProfileTest.api("getvideo", "page=1&lang=1"), AllMainStatus.class);
        VideoFragment reel = reel(open(first.getResults().get(0)));
        // 12 = 1 opened video + 10 from page 1 + 1 footer.
        assertEquals(12, reel.adapter.getItemCount()); // the opened video, a page and the footer
        // The footer is the item with a null video; the loop runs until the last item is a real
        // video, meaning the end was reached.
        while (reel.adapter.getItem(reel.adapter.getItemCount() - 1).getVideo() == null) {
            int before = reel.adapter.getItemCount();
            // Position before - 2 is the last real video, just ahead of the footer; the loop then
            // waits until the item count changes.
            reel.videoListRecycle.scrollToPosition(before - 2);
            frames();
            reel.videoListRecycle.scrollBy(0, 1); // a swipe ends in more than one scroll step
            TestServer.waitFor(() -> reel.adapter.getItemCount() != before);
        }
        List<StatusReadNew> shown = reel.adapter.postResults;
        assertEquals(first.getTotal_posts(), shown.size());
        // Equal counts of ids and distinct ids show that the opened video was not added again when
        // its page arrived.
        assertEquals(shown.size(), shown.stream().map(StatusReadNew::getId).distinct().count());
        // Past the last page, coming back to the end loads nothing more.
        reel.videoListRecycle.scrollToPosition(0);
        frames();
        reel.videoListRecycle.scrollToPosition(shown.size() - 2);
        frames();
        // The half-second sleep and a further idle give any stray page request a chance to land
        // before the count is checked.
        Thread.sleep(500); // time for an answer, had a request gone out
        frames();
        assertEquals(first.getTotal_posts(), reel.adapter.getItemCount());
    }

    @Test
    public void cardAndSheetActions() throws Exception {
        // The first video of page 1 is opened directly, not through the feed.
        StatusReadNew video = new Gson().fromJson(ProfileTest.api("getvideo", "page=1&lang=1"), AllMainStatus.class).getResults().get(0);
        VideoActivity activity = open(video);
        View card = reel(activity).linearLayoutManager.findViewByPosition(0);
        card.findViewById(R.id.user_image).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserProfile.class.getName(), profile.getComponent().getClassName());
        assertEquals(video.getUid(), profile.getStringExtra("uid"));

        card.findViewById(R.id.report_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttun_send_report).performClick();
        assertEquals("Reported successfully", ShadowToast.getTextOfLatestToast());
        // The reported video leaves the adapter at once, before the server's "DONE" reply is
        // logged.
        assertTrue(reel(activity).adapter.postResults.stream().noneMatch(s -> s.getId() == video.getId()));
        TestServer.waitFor(() -> ShadowLog.getLogsForTag("MaiData").stream().anyMatch(l -> l.msg.equals("DONE")));

        // The sheet: download saves the clip, WhatsApp gets it, and offline nothing starts.
        sheet(activity, card).findViewById(R.id.download).performClick();
        TestServer.waitFor(() -> "Image saved to gallery".equals(ShadowToast.getTextOfLatestToast()));
        // The download is written under Pictures/KannadaStatus, named after the clip file.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "KannadaStatus/clip").length() > 0);
        sheet(activity, card).findViewById(R.id.whatsapp).performClick();
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent whatsapp = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertNotNull(whatsapp.getParcelableExtra(Intent.EXTRA_STREAM));
        // With no active network, sharing shows a toast and starts no activity.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        sheet(activity, card).findViewById(R.id.share).performClick();
        assertEquals("Internet Connection not Available!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A video with no poster (a category's own) leads to the category's video tab.
        video.setUid("");
        VideoActivity other = Robolectric.buildActivity(VideoActivity.class, new Intent().putExtra("video", new Gson().toJson(video))).setup().get();
        frames();
        reel(other).linearLayoutManager.findViewByPosition(0).findViewById(R.id.user_image).performClick();
        Intent category = shadowOf(other).getNextStartedActivity();
        assertEquals(CatPostNew.class.getName(), category.getComponent().getClassName());
        assertEquals(video.getCat(), category.getIntExtra("cat", 0));
        // Index 1 selects the category's video tab.
        assertEquals(1, category.getIntExtra("index", 0));
    }

    /** VideoActivity as the feed rows open it. */
    static VideoActivity open(StatusReadNew video) throws Exception {
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, new Intent().putExtra("video", new Gson().toJson(video))).setup().get();
        // Waiting for the first card's view lets callers click its buttons directly.
        TestServer.waitFor(() -> reel(activity).adapter.getItemCount() > 2 && reel(activity).linearLayoutManager.findViewByPosition(0) != null);
        return activity;
    }

    static VideoFragment reel(VideoActivity activity) {
        // The reel is the fragment placed in videocontainer.
        return (VideoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.videocontainer);
    }

    /** Taps the card's share button and gives the sheet it opens. */
    static View sheet(VideoActivity activity, View card) {
        card.findViewById(R.id.share).performClick();
        // Idling runs the commit of the bottom sheet, which is then found by its tag.
        frames();
        return ((FragmentShareBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("BottomSheet Fragment")).getBottomView();
    }

    /** The video as the backend now has it. */
    static StatusReadNew server(int id) {
        // Pages are read from 1 upward until the id is found. An empty page means the video is
        // gone, and an AssertionError is the only other way out of the loop.
        for (int page = 1; ; page++) {
            List<StatusReadNew> all = new Gson().fromJson(ProfileTest.api("getvideo", "page=" + page + "&lang=1"), AllMainStatus.class).getResults();
            for (StatusReadNew s : all) if (s.getId() == id) return s;
            if (all.isEmpty()) throw new AssertionError("no video " + id);
        }
    }

    static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}

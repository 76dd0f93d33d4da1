/*
 * Hosts one of two fragments in a single placeholder: the video downloader or the gallery of
 * downloaded items. A share intent (ACTION_SEND) passes its shared text as the downloader's url
 * and marks the launch, so that leaving the screen opens DashBoard. Other launches pick the
 * fragment from the "which" extra.
 */
package com.callavio.kannadastatus;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.callavio.kannadastatus.Fragments.DownloadedFragment;
import com.callavio.kannadastatus.downloader.VideoFragmentNew;

public class FragmentActivity extends AppCompatActivity {
    VideoFragmentNew videoFragment;
    Intent intent;
    int which;
    /**
     * Stays empty unless the activity was started by a share, so the downloader gets "" by
     * default.
     */
    String url = "";
    /**
     * True only for a launch from a share intent; onBackPressed reads it.
     */
    boolean main = false;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        intent = getIntent();
        // Matches Intent.ACTION_SEND by its string value; url is null if the share carried no
        // EXTRA_TEXT.
        if ("android.intent.action.SEND".equals(intent.getAction())) {
            url = intent.getStringExtra(android.content.Intent.EXTRA_TEXT);
            which = 0;
            main = true;
        } else {
            // Missing extra gives 0, the downloader.
            which = intent.getIntExtra("which", 0);
        }

        // 0 shows the downloader with the url argument, and any other value shows
        // DownloadedFragment.
        if (which == 0) {
            videoFragment = new VideoFragmentNew();
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            videoFragment.setArguments(bundle);
            loadFragment(videoFragment);
            // The action bar exists here because the toolbar was set as the support action bar
            // above.
            getSupportActionBar().setTitle(getResources().getString(R.string.downloadertitle));
        } else {
            loadFragment(new DownloadedFragment());
            getSupportActionBar().setTitle(getResources().getString(R.string.gallarytitle));
        }
    }

    /**
     * Replaces whatever sits in the placeholder; commit schedules the transaction instead of
     * running it at once.
     */
    private void loadFragment(Fragment fragment) {
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        fragmentManager.replace(R.id.your_placeholder, fragment);
        fragmentManager.commit();
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, a downloader opened from a share starts DashBoard, so
        // leaving it lands on the app's main screen.
        if (which == 0 && main == true) {
            startActivity(new Intent(FragmentActivity.this, DashBoard.class));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up button is handled as back, so it follows the same DashBoard rule.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}

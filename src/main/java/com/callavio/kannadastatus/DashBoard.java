/*
 * Hosts a bottom navigation bar over two containers. One is a category container holding a single
 * AllCategoryNew. The other is a tab container whose fragment is replaced on each switch to home
 * or me. The create item opens a dialog sheet instead of switching tabs, and a RootFragment in the
 * tab container gets the first chance at a back press. An interstitial ad is loaded on create and
 * shown on resume when the static adshow flag is set, and then reloaded.
 */
package com.callavio.kannadastatus;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.callavio.kannadastatus.Fragments.AllCategoryNew;
import com.callavio.kannadastatus.Fragments.FragmentPost;
import com.callavio.kannadastatus.Fragments.OwnFragmentOnline;
import com.callavio.kannadastatus.Fragments.UserFragment;
import com.callavio.kannadastatus.RelateToFragment_OnBack.RootFragment;
import com.callavio.kannadastatus.utils.UserStatus;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The hub: home, categories, create (the FragmentPost sheet) and me. The "fragment" extra picks
 * the tab (1 home, 2 categories, 4 me; PostText and PostVideo send 4 after a post and 1 after a
 * failure). Screens set adshow before they return here, and onResume then shows an interstitial.
 */
public class DashBoard extends AppCompatActivity {

    /**
     * Static, so another screen can set it before returning here. onResume clears it whether or
     * not an ad was ready.
     */
    public static boolean adshow = false;
    public static int intercount = 0;
    InterstitialAd interstitial;
    BottomNavigationView navigation;
    View tabContainer, categoryContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        navigation = findViewById(R.id.navigation);
        tabContainer = findViewById(R.id.dash_container);
        categoryContainer = findViewById(R.id.category_container);
        // The categories tab is made at once, even while hidden: it keeps the server's categories
        // in the catitem table that the feeds, details, shares and the post screens read.
        if (savedInstanceState == null) {
            // The guard stops a recreated activity, whose fragments are restored, from adding a
            // second category fragment on top.
            getSupportFragmentManager().beginTransaction().add(R.id.category_container, new AllCategoryNew()).commit();
        }
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                return showTab(item.getItemId());
            }
        });
        int tab = getIntent().getIntExtra("fragment", 1);
        // Maps the extra to a menu item: 2 goes to categories, 4 to me, and anything else (the
        // default 1 included) to home. Selecting the item goes through the listener above, so
        // showTab builds the first tab fragment.
        navigation.setSelectedItemId(tab == 2 ? R.id.nav_category : tab == 4 ? R.id.nav_me : R.id.nav_home);
        loadInterAd();
    }

    /**
     * Returns false for the create item, so the bar keeps its current selection. The sheet gets
     * the configured post string as its message, with color and pattern both set to 1.
     */
    boolean showTab(int id) {
        if (id == R.id.nav_post) {
            FragmentPost post = new FragmentPost();
            Bundle args = new Bundle();
            args.putString("message", UserStatus.getConfig(this).getPoststring());
            args.putInt("color", 1);
            args.putInt("pattern", 1);
            post.setArguments(args);
            post.show(getSupportFragmentManager(), "post");
            return false;
        }
        // The two containers are toggled in opposite directions, so only one is visible at a time.
        // The category fragment is hidden but never replaced.
        categoryContainer.setVisibility(id == R.id.nav_category ? View.VISIBLE : View.GONE);
        tabContainer.setVisibility(id == R.id.nav_category ? View.GONE : View.VISIBLE);
        if (id != R.id.nav_category) {
            // A new fragment is made on each switch to home or me, so neither keeps its state
            // across switches.
            Fragment fragment = id == R.id.nav_me ? new UserFragment() : new OwnFragmentOnline();
            getSupportFragmentManager().beginTransaction().replace(R.id.dash_container, fragment).commit();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.dash_container);
        // Back goes to the tab fragment only while the tab container is shown and holds a
        // RootFragment. A true return consumes the press; otherwise the activity's default back
        // handling runs.
        if (tabContainer.getVisibility() == View.VISIBLE && current instanceof RootFragment && ((RootFragment) current).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Sets the interstitial field asynchronously: it is filled on load and cleared on failure, so
     * onResume sees null until a load finishes.
     */
    public void loadInterAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.inter_ad), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                interstitial = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.d("ADS", loadAdError.toString());
                interstitial = null;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adshow) {
            // A shown ad is used once; the next one is loaded for the next return.
            if (interstitial != null) {
                interstitial.show(this);
                interstitial = null;
                loadInterAd();
            }
            adshow = false;
        }
    }
}

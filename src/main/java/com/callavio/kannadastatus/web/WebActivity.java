/*
 * Hosts a WebFragment in web_placeholder and passes on the intent's "link" extra. It sets
 * "activity" true, so the fragment registers its own Back handling.
 */
package com.callavio.kannadastatus.web;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.callavio.kannadastatus.R;

/**
 * The in-app browser: shows the "link" extra in a WebFragment.
 */
public class WebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and replacing it would reload the page.
        if (savedInstanceState == null) {
            WebFragment webFragment = new WebFragment();
            Bundle args = new Bundle();
            args.putString("link", getIntent().getStringExtra("link"));
            args.putBoolean("activity", true);
            webFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.web_placeholder, webFragment).commit();
        }
    }
}

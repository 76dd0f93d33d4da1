/*
 * Builds four tab pages for one category and hands them to a ViewPager whose tab bar mirrors it.
 * Each page's fragment gets the category id as a "cat" argument. The title comes from the intent
 * or, failing that, from the local category table. The pager is linked to the tabs before the
 * starting page is chosen.
 */
package com.callavio.kannadastatus;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.callavio.kannadastatus.Fragments.MainImageNew;
import com.callavio.kannadastatus.Fragments.VideoFeed;
import com.callavio.kannadastatus.oldfragmentsupdte.OldImageOwn;

import java.sql.SQLException;

/**
 * One category's posts in tabs: 0 user images, 1 videos, 2 text statuses, 3 DP images. The
 * "index" extra picks the tab it opens on (0 when absent); "cat_name" is the title, looked up
 * when not given.
 */
public class CatPostNew extends AppCompatActivity {

    int cat;
    String catname;
    ViewPager mViewPager;
    TabLayout tabLayout;

    /**
     * Gives a fragment its arguments. "cat" is always set, but "type" only when type is non-zero,
     * so the two OldImageOwn pages get 1 and 2 and the first two pages get no type key. It reads
     * the cat field, so it must run after onCreate has set it.
     */
    private Fragment feed(Fragment fragment, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("cat", cat);
        if (type != 0) {
            bundle.putInt("type", type);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat_post_new);
        Intent intent = getIntent();
        cat = intent.getIntExtra("cat", 0);
        catname = intent.getStringExtra("cat_name");
        // If the category is not stored or the lookup throws, catname stays null and the title is
        // set from null.
        if (catname == null) {
            try {
                catname = new DataBaseHelper(this).getCatName(cat);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        setTitle(catname);

        // The fragments and titles arrays are matched by position, so they must keep the same
        // order and length. getItem hands back these prebuilt instances rather than making new
        // ones.
        final Fragment[] fragments = {feed(new MainImageNew(), 0), feed(new VideoFeed(), 0),
                feed(new OldImageOwn(), 1), feed(new OldImageOwn(), 2)};
        final String[] titles = {getString(R.string.populer), getString(R.string.videos),
                getString(R.string.homesecond), getString(R.string.dp)};
        mViewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabs);
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        tabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(intent.getIntExtra("index", 0));
    }
}

/*
 * Builds a swipeable tab strip whose pages are partly fixed content fragments and partly web-page
 * tabs that the server lists. onCreateView makes a live and a cached Retrofit service. initView
 * then links the TabLayout to the ViewPager, tints the line-mode icon, loads a banner ad and calls
 * loadFirstCall. That call uses the live service when a network is present and the cached one
 * otherwise. Either response stores the server's HtmlConfig list and runs addTabs, which builds a
 * fresh adapter from it. Picking an item in the line-mode popup saves the choice through
 * UserStatus and rebuilds the tabs the same way.
 */
package com.callavio.kannadastatus.Fragments;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.RelateToFragment_OnBack.RootFragment;
import com.callavio.kannadastatus.api.MovieServiceOld;
import com.callavio.kannadastatus.api.RetrofitManager;
import com.callavio.kannadastatus.fact.FactFragment;
import com.callavio.kannadastatus.models.AllStatusNew;
import com.callavio.kannadastatus.models.AllStatusRecent;
import com.callavio.kannadastatus.oldfragmentsupdte.OldImageOwn;
import com.callavio.kannadastatus.oldfragmentsupdte.TrendingOnline;
import com.callavio.kannadastatus.pojo.HtmlConfig;
import com.callavio.kannadastatus.utils.UserStatus;
import com.callavio.kannadastatus.web.WebFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OwnFragmentOnline extends RootFragment implements PopupMenu.OnMenuItemClickListener {

    ViewPagerAdapter adapter;
    TabLayout tabLayout;

    View mainView;

    TrendingOnline trending;

    MainImageNew allImage, followfragment;
    VideoFeed allVideo;
    OldImageOwn oldImageOwn, oldImageOwnStatus, oldImageOwnpre;
    ViewPagerAdapterWithWWebView adapterWithWWebView;

    /**
     * movieService builds calls on the plain Retrofit instance, and cachedmovieservice on
     * RetrofitManager's cached one. loadFirstCall uses the cached one only when UserStatus reports
     * no network connection.
     */
    private MovieServiceOld movieService, cachedmovieservice;

    private ViewPager mViewPager;
    /**
     * Web tabs described by the server. It starts empty, so addTabs can run with only the fixed
     * tabs, and each first-call response with a body replaces it wholesale.
     */
    List<HtmlConfig> htmlConfigList = new ArrayList<>();
    ImageView spinner;

    /**
     * Sets the page order: popular images, DP images, facts, one WebFragment per htmlConfigList
     * entry, status images, the following feed when a uid is stored, and trending last. Each call
     * starts from a new adapter and new fragment instances.
     */
    private void addTabs() {
        // This runs from network callbacks and menu clicks, which can arrive after the fragment is
        // detached, when getContext() is null. Every later step needs a Context for string
        // resources and UserStatus.
        if (getContext() == null)
            return;
        adapter = null;
        adapter = new ViewPagerAdapter(childFragMang);
        allImage = new MainImageNew();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("cat", 0);
        allImage.setArguments(bundle1);
        adapter.addFrag(allImage, getContext().getResources().getString(R.string.populer));

        oldImageOwn = new OldImageOwn();
        Bundle b = new Bundle();
        b.putInt("type", 2);
        b.putInt("premium", 0);
        oldImageOwn.setArguments(b);
        adapter.addFrag(oldImageOwn, getContext().getResources().getString(R.string.dp));

        adapter.addFrag(new FactFragment(), getContext().getResources().getString(R.string.dnyan));


        // i1 is the index of the last placed tab, and the three fixed tabs fill 0 to 2. Each web
        // tab goes at ++i1, so two config entries land at 3 and 4, which is the list's end each
        // time.
        int i1 = 2;
        //WebView
        if (htmlConfigList.size() > 0) {
            for (int i = 0; i < htmlConfigList.size(); i++) {
                Log.e("Title", htmlConfigList.get(i).getLink());
                Bundle args = new Bundle();
                WebFragment w = new WebFragment();
                args.putString("link", htmlConfigList.get(i).getLink());
                args.putBoolean("activity", false);
                w.setArguments(args);
                adapter.addFrag(w, htmlConfigList.get(i).getTitle(), ++i1);
                adapter.notifyDataSetChanged();
            }
        }

        oldImageOwnStatus = new OldImageOwn();
        Bundle b2 = new Bundle();
        b2.putInt("type", 1);
        oldImageOwnStatus.setArguments(b2);
        adapter.addFrag(oldImageOwnStatus, getContext().getResources().getString(R.string.home));

        if (!UserStatus.getUid(getContext()).equals("")) {

            // With n web tabs, i1 is 2+n and the status tab sits at 3+n, so index i1 + 2 = 4+n is
            // the end of the list. With no web tabs, that index is 4.
            followfragment = new MainImageNew();
            Bundle bundle = new Bundle();
            bundle.putInt("cat", 0);
            bundle.putBoolean("followfeed", true);
            followfragment.setArguments(bundle);
            // placed right after the status tab
            adapter.addFrag(followfragment, getContext().getResources().getString(R.string.following), i1 + 2);
            adapter.notifyDataSetChanged();
        }

        trending = new TrendingOnline();
        Bundle bundle = new Bundle();
        bundle.putInt("cat", 0);
        trending.setArguments(bundle);
        adapter.addFrag(trending, getContext().getResources().getString(R.string.famous));

        // The pager gets the adapter only after every tab is in place. setCurrentItem(1) opens the
        // DP tab rather than the first one, and an offscreen limit of 4 keeps up to four pages on
        // each side of the current page alive.
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(1);
        mViewPager.setOffscreenPageLimit(4);


    }

    /**
     * Child manager of this fragment, set in onCreateView. The pager's pages are hosted by it, so
     * they live nested inside this fragment.
     */
    FragmentManager childFragMang;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_own, container, false);
        childFragMang = getChildFragmentManager();
        // Both services must exist before initView, because initView ends in loadFirstCall, which
        // uses one of them.
        movieService = new RetrofitManager(getContext()).getRetrofit().create(MovieServiceOld.class);
        cachedmovieservice = new RetrofitManager(getContext()).getCachedRetrofit().create(MovieServiceOld.class);

        initView();
        return mainView;
    }

    public void initView() {
        mViewPager = mainView.findViewById(R.id.viewpager);
        tabLayout = mainView.findViewById(R.id.tabs);
        // Linked while the pager still has no adapter. The tab titles appear once addTabs sets one
        // and getPageTitle can be read.
        tabLayout.setupWithViewPager(mViewPager);
        spinner = (ImageView) mainView.findViewById(R.id.spinner);
        // The stored line setting picks the icon: 1 shows the single drawable and 2 the two
        // drawable, both tinted purple. Any other value keeps the layout's image untinted.
        if (UserStatus.getLine(getContext()) == 1) {
            spinner.setImageResource(R.drawable.single);
            spinner.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.holo_purple), PorterDuff.Mode.MULTIPLY);
        } else if (UserStatus.getLine(getContext()) == 2) {
            spinner.setImageResource(R.drawable.two);
            spinner.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.holo_purple), PorterDuff.Mode.MULTIPLY);
        }
        spinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopup(view);
            }
        });

        final AdView adView = mainView.findViewById(R.id.adView);
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "G");
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);

        // onAdLoaded is the only place in this code that makes the banner visible.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                adView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }

        });

        loadFirstCall();

    }

    /**
     * Each success callback runs addTabs even when the body is null, so the fixed tabs still
     * appear. A failed call only prints the stack trace and builds no tabs.
     */
    public void loadFirstCall() {
        if (UserStatus.isNetworkConnected(getContext())) {
            loadFirstData().enqueue(new Callback<AllStatusNew>() {
                @Override
                public void onFailure(Call<AllStatusNew> call, Throwable t) {
                    t.printStackTrace();
                }

                @Override
                public void onResponse(Call<AllStatusNew> call, Response<AllStatusNew> response) {
                    AllStatusNew dayStatusList = response.body();
                    // The tab list is replaced by whatever the server sends; an empty list (or no
                    // body) yields only the fixed tabs.
                    if (dayStatusList != null)
                        htmlConfigList = dayStatusList.getHtmlConfigList();
                    if (htmlConfigList.size() > 0) {
                        Log.e("FIRST CALL HtmlConfig", "Size: " + htmlConfigList.size());
                    }

                    addTabs();
                }
            });
        } else {
            // Offline, the same request goes through the cached Retrofit instance. Its response is
            // handled exactly as in the online branch.
            loadFirstCachedData().enqueue(new Callback<AllStatusNew>() {
                @Override
                public void onFailure(Call<AllStatusNew> call, Throwable t) {
                    t.printStackTrace();
                }

                @Override
                public void onResponse(Call<AllStatusNew> call, Response<AllStatusNew> response) {
                    AllStatusNew dayStatusList = response.body();
                    if (dayStatusList != null)
                        htmlConfigList = dayStatusList.getHtmlConfigList();
                    if (htmlConfigList.size() > 0) {
                        Log.e("FIRST CALL HtmlConfig", "Size: " + htmlConfigList.size());
                    }

                    addTabs();
                }
            });
        }
    }

    /**
     * Both first-call helpers send the key stored in UserStatus. They differ only in which
     * Retrofit instance builds the call.
     */
    private Call<AllStatusNew> loadFirstData() {
        return movieService.firstCallNew(UserStatus.getKey(getContext()));
    }

    private Call<AllStatusNew> loadFirstCachedData() {
        return cachedmovieservice.firstCallNew(UserStatus.getKey(getContext()));
    }

    private Call<AllStatusRecent> loadRecentData(int a, int b) {
        return movieService.recentCall(a, b, UserStatus.getKey(getContext()));
    }

    @Override
    public boolean onBackPressed() {
        Log.e("Yureka", "dfdfsdfsdfsf");
        return false;
    }


    /**
     * Saves the chosen line mode, swaps the icon and rebuilds every tab with a new adapter. It
     * returns true for any item, marking the click as handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.single) {
            spinner.setImageResource(R.drawable.single);
            UserStatus.setLine(1, getContext());
            addTabs();
        } else if (item.getItemId() == R.id.two) {
            spinner.setImageResource(R.drawable.two);
            UserStatus.setLine(2, getContext());
            addTabs();
        }
        return true;
    }


    /**
     * MenuPopupHelper is a restricted AppCompat class, hence the lint suppression. It is used so
     * that setForceShowIcon draws the item icons. mutate() gives each icon its own drawable state,
     * so the purple tint does not reach other users of the same resource.
     */
    @SuppressLint("RestrictedApi")
    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(getContext(), v);
        popup.setOnMenuItemClickListener(this);
        popup.inflate(R.menu.line_menu);
        popup.getMenu().getItem(0).getIcon().mutate().setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), android.R.color.holo_purple), PorterDuff.Mode.SRC_ATOP));
        popup.getMenu().getItem(1).getIcon().mutate().setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), android.R.color.holo_purple), PorterDuff.Mode.SRC_ATOP));
        final MenuPopupHelper helper = new MenuPopupHelper(getContext(), (MenuBuilder) popup.getMenu(), spinner);
        helper.setForceShowIcon(true);
        helper.show();
    }

    /**
     * Pages and titles sit in two parallel lists indexed by position. getItem hands the pager the
     * exact instances that addTabs created and configured.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);

        }

        /**
         * Inserts the fragment at i but appends the title, so the two lists line up only when i
         * equals the current size. Every call in addTabs meets that condition.
         */
        public void addFrag(Fragment fragment, String title, int i) {
            mFragmentList.add(i, fragment);
            mFragmentTitleList.add(title);

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    public class ViewPagerAdapterWithWWebView extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapterWithWWebView(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);

        }

        public void addFrag(Fragment fragment, String title, int i) {
            mFragmentList.add(i, fragment);
            mFragmentTitleList.add(title);

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}

/*
 * Keeps a local SQLite copy of status posts in step with a remote service and shows them in a
 * tabbed pager. On the first run loadFirstCall fetches one batch, and updateAllDataFirst stores it
 * and builds the tabs. Later runs build the tabs at once, then loadRecentCall and
 * updateAllDataRecent fetch newer pages until the local max id reaches the server's. Both paths
 * end in loadOldCall and updateAllDataOld, which keep walking back to older rows while the stored
 * min id is above 100. Network callbacks and AsyncTask post-execute steps run on the main thread
 * and share the minid, maxid, mainmax and htmlConfigList fields.
 */
package com.callavio.kannadastatus.Fragments;

import android.annotation.SuppressLint;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.AsyncTask;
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

import com.google.android.material.tabs.TabLayout;
import com.callavio.kannadastatus.DataBaseHelper;
import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.RelateToFragment_OnBack.RootFragment;
import com.callavio.kannadastatus.api.MovieServiceOld;
import com.callavio.kannadastatus.api.RetrofitManager;
import com.callavio.kannadastatus.models.AllStatus;
import com.callavio.kannadastatus.models.AllStatusRecent;
import com.callavio.kannadastatus.oldfragments.MainImageOld;
import com.callavio.kannadastatus.oldfragments.MainStatusOld;
import com.callavio.kannadastatus.oldfragments.Trending;
import com.callavio.kannadastatus.oldfragmentsupdte.OldImageOwn;
import com.callavio.kannadastatus.pojo.HtmlConfig;
import com.callavio.kannadastatus.pojo.StatusRead;
import com.callavio.kannadastatus.statussaver.WAImageFragment;
import com.callavio.kannadastatus.statussaver.WAVideoFragment;
import com.callavio.kannadastatus.utils.DatabasePref;
import com.callavio.kannadastatus.utils.UserStatus;
import com.callavio.kannadastatus.web.WebFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Root tab host; it also handles the popup that picks the one- or two-column line setting.
 */
public class OwnFragment extends RootFragment implements PopupMenu.OnMenuItemClickListener {

    /**
     * Rebuilt from scratch by every addTabs call, so a refresh replaces every page rather than
     * patching the old adapter.
     */
    ViewPagerAdapter adapter;
    ViewPagerAdapterWithWWebView adapterWithWWebView;
    private ViewPager mViewPager;
    TabLayout tabLayout;
    MainImageOld allImageOld;
    MainImageNew allImage;
    MainImageNew followfragment;

    Trending trending;
    MainStatusOld allStatusOld;
    VideoFeed allVideo;
    private MovieServiceOld movieService;
    private MovieServiceOld cachedmovieservice;
    ImageView spinner;
    View mainView;
    FragmentManager childFragMang;

    OldImageOwn oldImageOwn;
    OldImageOwn oldImageOwnStatus;


    DataBaseHelper dataBaseHelper;
    /**
     * Server-side max id from the latest recent response; updateAllDataRecent compares the local
     * max against it to decide whether to fetch another page.
     */
    int mainmax;
    /**
     * Smallest id stored locally; older pages are requested while it stays above 100.
     */
    int minid;
    /**
     * Largest id stored locally; it stays 0 if getMaxId throws before any assignment.
     */
    int maxid;

    boolean adfollow = false;

    boolean first=true;

    /**
     * Web tab definitions; only loadRecentCall with first == 1 fills this, so until then addTabs
     * builds no web tabs.
     */
    List<HtmlConfig> htmlConfigList = new ArrayList<>();

    /**
     * Wires the pager to the tabs, shows the line-setting icon and starts either the first-run
     * load or the incremental sync.
     */
    public void initView() {
        mViewPager = mainView.findViewById(R.id.viewpager);

        tabLayout = mainView.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);
        spinner = mainView.findViewById(R.id.spinner);
        // Only line values 1 and 2 swap the icon; any other value leaves the layout's default
        // image.
        if (UserStatus.getLine(getContext()) == 1) {
            spinner.setImageResource(R.drawable.single);
            spinner.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.holo_purple), android.graphics.PorterDuff.Mode.MULTIPLY);
        } else if (UserStatus.getLine(getContext()) == 2) {
            spinner.setImageResource(R.drawable.two);
            spinner.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.holo_purple), android.graphics.PorterDuff.Mode.MULTIPLY);
        }

        spinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showPopup(v);
            }
        });

        // First run: tabs are built only after the first batch is stored. Otherwise the tabs are
        // built now from existing rows and refreshed later.
        if (DatabasePref.getFirstStatus(getContext())) {


            loadFirstCall();

        } else {

            addTabs();
            try {
                // If reading the max id fails, maxid keeps its previous value and the recent
                // request starts from there.
                maxid = dataBaseHelper.getMaxId();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Passing 1 asks for the first page of this session, so the response's HTML config is
            // taken into htmlConfigList.
            loadRecentCall(maxid, 1);
        }


    }


   /**
    * Does nothing without a network connection; there is no retry, so the first-run flag stays set
    * and the next initView tries again.
    */
   public void loadFirstCall(){

       if (UserStatus.isNetworkConnected(getContext())) {
           loadFirstData().enqueue(new Callback<AllStatus>() {
               @Override
               public void onResponse(Call<AllStatus> call, Response<AllStatus> response) {
                   AllStatus allStatus = response.body();
                   // A null body, such as from a non-2xx response, ends the chain here: nothing is
                   // stored and no older pages are fetched.
                   if (allStatus == null) {
                       return;
                   }

                   List<StatusRead> results = allStatus.getResults();
                   // This config list is only logged; the web tabs come from htmlConfigList, which
                   // this path does not assign.
                   List<HtmlConfig> configList = allStatus.getHtmlConfigList();

                   if(configList.size()>0){

                       Log.e("FIRST CALL HtmlConfig","Size: "+configList.size());


                   }


                   Log.e("MAIN FIRST CALL", "Size: " + results.size());
                   updateAllDataFirst(results);
               }

               @Override
               public void onFailure(Call<AllStatus> call, Throwable t) {
                   t.printStackTrace();
               }
           });
       }

    }
    /**
     * Asks for rows older than minid; updateAllDataOld then re-reads the min id and calls this
     * again, so paging continues until the min id is at most 100 or a request fails.
     */
    public void loadOldCall(int minid){

        Log.e("Calling Old Call", "MinID: " + minid);
        if (UserStatus.isNetworkConnected(getContext())) {
            loadOldData(minid).enqueue(new Callback<AllStatus>() {
                @Override
                public void onResponse(Call<AllStatus> call, Response<AllStatus> response) {
                    AllStatus allStatus = response.body();
                    if (allStatus == null) {
                        return;
                    }

                    List<StatusRead> results = allStatus.getResults();
                    Log.e("MAIN OLD CALL", "Size: " + results.size());
                    updateAllDataOld(results);
                }

                @Override
                public void onFailure(Call<AllStatus> call, Throwable t) {
                    t.printStackTrace();
                    Log.e("Old Call Error",": "+ t.getMessage());
                }
            });
        }
    }
    /**
     * Incremental sync step: id is the local max id and first is 1 only for the session's opening
     * call.
     */
    public void loadRecentCall(int id,int first){

        if (UserStatus.isNetworkConnected(getContext())) {
            loadRecentData(id,first).enqueue(new Callback<AllStatusRecent>() {
                @Override
                public void onResponse(Call<AllStatusRecent> call, Response<AllStatusRecent> response) {
                    AllStatusRecent allStatus = response.body();
                    if (allStatus == null) {
                        return;
                    }
                    // Recorded before any check so that updateAllDataRecent can compare the new
                    // local max against it after inserting.
                    mainmax = allStatus.getMaxid();
                    if(first==1){

                        htmlConfigList =    allStatus.getHtmlConfigList();

                        if(htmlConfigList.size()>0){

                            Log.e("FIRST CALL HtmlConfig","Size: "+htmlConfigList.size());


                        }

                    }

                    // Example: local max 500 and server max 520 means the results are stored;
                    // local max 520 and server max 520 means nothing newer is waiting.
                    if (mainmax > id) {
                        List<StatusRead> results = allStatus.getResults();
                        Log.e("MAIN RECENT CALL", "Size: " + results.size());
                        try {
                            updateAllDataRecent(results);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    } else {

                        // Tabs were already built in initView without web tabs, so they are
                        // rebuilt only if this session's config has added some.
                        if(htmlConfigList.size()>0){

                            refreshTabs(OwnFragment.this);
                        }


                        Log.e("MAIN RECENT CALL", "Updated");

                        try {
                            minid = dataBaseHelper.getMinId();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        // Only after the newest rows are in place does the sync turn to older
                        // history.
                        if (minid > 100) {
                            loadOldCall(minid);
                        }

                    }


                }

                @Override
                public void onFailure(Call<AllStatusRecent> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        }
    }

    /**
     * Each request carries the key that UserStatus stores for this context.
     */
    private Call<AllStatus> loadFirstData() {
        return movieService.firstCall(UserStatus.getKey(getContext()));
    }

    private Call<AllStatus> loadOldData(int minid) {
        return movieService.oldCall(minid, UserStatus.getKey(getContext()));
    }

    /**
     * status is the first flag from loadRecentCall, passed through to the service unchanged.
     */
    private Call<AllStatusRecent> loadRecentData(int maxid,int status) {
        return movieService.recentCall(maxid,status, UserStatus.getKey(getContext()));
    }


    @Override
    public boolean onBackPressed() {
        Log.e("Yureka", "dfdfsdfsdfsf");
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_own, container, false);
        childFragMang = getChildFragmentManager();
        // Two Retrofit service instances are built; every request in this fragment goes through
        // movieService.
        movieService = new RetrofitManager(getContext()).getRetrofit().create(MovieServiceOld.class);


        cachedmovieservice = new RetrofitManager(getContext()).getCachedRetrofit().create(MovieServiceOld.class);
        // The helper is created before initView because initView may read the max id at once.
        dataBaseHelper = new DataBaseHelper(getContext());
        initView();

        return mainView;
    }

    /**
     * Builds the page list in a fixed order and installs a fresh adapter. It is skipped when the
     * fragment has no context, since resources and user settings are read from it.
     */
    private void addTabs() {
        if (getContext() != null) {
            adapter = null;
            adapter = new ViewPagerAdapter(childFragMang);
            oldImageOwn = new OldImageOwn();
            Bundle args5 = new Bundle();
            args5.putInt("premium", 0);
            args5.putInt("type", 2);
            oldImageOwn.setArguments(args5);
            adapter.addFrag(oldImageOwn, getContext().getResources().getString(R.string.dp));
            int count=0;

            // Example with two configs: dp at 0, web tabs at 1 and 2, home at 3, following at 4,
            // then popular, famous and the two WhatsApp pages.
            if (htmlConfigList.size() > 0) {
                // web tabs go right after the first tab, in config order
                for (int i = 0; i < htmlConfigList.size(); i++) {
                    Log.e("Title", htmlConfigList.get(i).getLink());
                    Bundle bundleweb = new Bundle();
                    Fragment webFragment = new WebFragment();
                    bundleweb.putString("link", htmlConfigList.get(i).getLink());
                    bundleweb.putBoolean("activity", false);
                    webFragment.setArguments(bundleweb);
                    // At each step the list size equals i+1, so every web tab lands right after
                    // the ones added before it.
                    adapter.addFrag(webFragment, htmlConfigList.get(i).getTitle(),i+1);
                    adapter.notifyDataSetChanged();


                }
                count = htmlConfigList.size();

            }
            oldImageOwnStatus = new OldImageOwn();
            Bundle args8 = new Bundle();
            args8.putInt("type", 1);
            oldImageOwnStatus.setArguments(args8);
            adapter.addFrag(oldImageOwnStatus, getContext().getResources().getString(R.string.home));

            // The following tab is added only for a user with a non-empty uid, at index count + 2,
            // which is right after home.
            if (!UserStatus.getUid(getContext()).equals("")) {
                followfragment = new MainImageNew();
                Bundle args7 = new Bundle();
                args7.putInt("cat", 0);

                args7.putBoolean("followfeed", true);
                followfragment.setArguments(args7);
                adapter.addFrag(followfragment, getContext().getResources().getString(R.string.following), count + 2);
                adapter.notifyDataSetChanged();


            }
            allImage = new MainImageNew();
            Bundle args2 = new Bundle();
            args2.putInt("cat", 0);
            allImage.setArguments(args2);
            adapter.addFrag(allImage, getContext().getResources().getString(R.string.populer));
            trending = new Trending();
            Bundle args3 = new Bundle();
            args3.putInt("cat", 0);
            trending.setArguments(args3);
            adapter.addFrag(trending, getContext().getResources().getString(R.string.famous));
            WAImageFragment waImageFragment = new WAImageFragment();
            adapter.addFrag(waImageFragment, "Whatsapp Images");

            WAVideoFragment waVideoFragment = new WAVideoFragment();
            adapter.addFrag(waVideoFragment, "Whastapp Videos");


            // Setting the adapter resets the pager, and the current item is forced back to the
            // first tab.
            mViewPager.setAdapter(adapter);
            mViewPager.setCurrentItem(0);
            // Keeps up to five pages on each side of the current one alive, so nearby pages are
            // not rebuilt on every swipe.
            mViewPager.setOffscreenPageLimit(5);
        }
    }

    /**
     * Static entry point so that the network and AsyncTask callbacks can rebuild the tabs of a
     * given instance.
     */
    static void refreshTabs(OwnFragment ownFragment) {
        ownFragment.addTabs();

    }

    /**
     * Pager adapter backed by two parallel lists, with the fragments fixed when they are added.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);

        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return mFragmentTitleList.get(position);
        }


        /**
         * Inserts the fragment at the given index, shifting later fragments to the right; the
         * title is appended to the title list.
         */
        public void addFrag(Fragment fragment, String title, int position) {
            mFragmentList.add(position, fragment);
            mFragmentTitleList.add(title);
        }
    }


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
     * MenuPopupHelper is a restricted AppCompat class; it is used here only to force icons to show
     * in a popup menu.
     */
    @SuppressLint("RestrictedApi")
    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(getContext(), v);
        popup.setOnMenuItemClickListener(this);
        popup.inflate(R.menu.line_menu);
        // mutate gives this menu item its own drawable state, so the purple tint does not spread
        // to other users of the same icon. The code expects the menu to have at least two items.
        popup.getMenu().getItem(0).getIcon().mutate().setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), android.R.color.holo_purple), PorterDuff.Mode.SRC_ATOP));
        popup.getMenu().getItem(1).getIcon().mutate().setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), android.R.color.holo_purple), PorterDuff.Mode.SRC_ATOP));
        // Anchored on the spinner rather than the clicked view, though in practice both are the
        // spinner.
        MenuPopupHelper menuPopupHelper = new MenuPopupHelper(getContext(), (MenuBuilder) popup.getMenu(), spinner);
        menuPopupHelper.setForceShowIcon(true);
        menuPopupHelper.show();
    }

    /**
     * Stores the first batch in a background transaction, then on the main thread clears the
     * user-status flag, builds the tabs and starts older-page loading.
     */
    public void updateAllDataFirst(List<StatusRead> statusReadList) {
        final SQLiteDatabase db = dataBaseHelper.getWritableDatabase();
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // Eight positional columns: id, text, category, type, time, and three trailing
                    // columns that always start at 0.
                    String SQL_INSERT_CATEGORY = "INSERT INTO status VALUES (?,?,?,?,?,?,?,?);";
                    SQLiteStatement statement = db.compileStatement(SQL_INSERT_CATEGORY);
                    // One transaction per batch makes it a single commit. An exception part-way
                    // skips setTransactionSuccessful, so endTransaction rolls back the whole
                    // batch.
                    db.beginTransactionNonExclusive();


                    for (int i = 0; i < statusReadList.size(); i++) {
                        statement.clearBindings();
                        statement.bindLong(1, statusReadList.get(i).getId());
                        statement.bindString(2, statusReadList.get(i).getStatus());
                        statement.bindLong(3, statusReadList.get(i).getCat());
                        statement.bindLong(4, statusReadList.get(i).getType());
                        statement.bindLong(5, statusReadList.get(i).getTime());
                        statement.bindLong(6, 0);
                        statement.bindLong(7, 0);
                        statement.bindLong(8, 0);
                        statement.execute();
                    }
                    db.setTransactionSuccessful();
                    Log.e("Mainat", SQL_INSERT_CATEGORY);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    Log.e("Exception", exception.getMessage());

                } finally {
                    db.endTransaction();
                    db.close();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (db.isOpen()) {
                    db.close();
                }
                // Setting this flag to false lets the next initView take the incremental path
                // instead of reloading the first batch.
                DatabasePref.setUserStatus(false, getContext());
                refreshTabs(OwnFragment.this);


                try {
                    minid = dataBaseHelper.getMinId();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("First Data Exception", e.getMessage());
                }
                Log.e("First Data Added", "Done" + minid);


                // Example: a stored min id of 350 triggers an older-page request, while 90 stops
                // the chain.
                if (minid > 100) {
                    loadOldCall(minid);
                }


            }
        }.execute();


    }

    /**
     * Stores a page of older rows and recurses through loadOldCall until the min id drops to 100
     * or below.
     */
    public void updateAllDataOld(List<StatusRead> statusReadList) {
        final SQLiteDatabase db = dataBaseHelper.getWritableDatabase();
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    String SQL_INSERT_CATEGORY = "INSERT INTO status VALUES (?,?,?,?,?,?,?,?);";
                    SQLiteStatement statement = db.compileStatement(SQL_INSERT_CATEGORY);
                    db.beginTransactionNonExclusive();


                    for (int i = 0; i < statusReadList.size(); i++) {
                        statement.clearBindings();
                        statement.bindLong(1, statusReadList.get(i).getId());
                        statement.bindString(2, statusReadList.get(i).getStatus());
                        statement.bindLong(3, statusReadList.get(i).getCat());
                        statement.bindLong(4, statusReadList.get(i).getType());
                        statement.bindLong(5, statusReadList.get(i).getTime());
                        statement.bindLong(6, 0);
                        statement.bindLong(7, 0);
                        statement.bindLong(8, 0);
                        statement.execute();
                    }
                    db.setTransactionSuccessful();
                } catch (Exception exception) {
                    exception.printStackTrace();

                } finally {
                    db.endTransaction();
                    db.close();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                db.close();

                try {
                    minid = dataBaseHelper.getMinId();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // If the page added nothing older, the min id is unchanged and the same request is
                // sent again.
                if (minid > 100) {
                    Log.e("Loading old status", ":" + minid);

                    loadOldCall(minid);
                }


            }
        }.execute();

    }

    /**
     * Stores a page of newer rows, then either asks for the next page or, when caught up, rebuilds
     * the tabs and starts older-page loading.
     */
    public void updateAllDataRecent(List<StatusRead> statusReadList) {
        final SQLiteDatabase db = dataBaseHelper.getWritableDatabase();
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    String SQL_INSERT_CATEGORY = "INSERT INTO status VALUES (?,?,?,?,?,?,?,?);";
                    SQLiteStatement statement = db.compileStatement(SQL_INSERT_CATEGORY);
                    db.beginTransactionNonExclusive();
                    // Same column binding as the other inserts, so rows have one layout whichever
                    // path fetched them.
                    for (int i = 0; i < statusReadList.size(); i++) {
                        statement.clearBindings();
                        statement.bindLong(1, statusReadList.get(i).getId());
                        statement.bindString(2, statusReadList.get(i).getStatus());
                        statement.bindLong(3, statusReadList.get(i).getCat());
                        statement.bindLong(4, statusReadList.get(i).getType());
                        statement.bindLong(5, statusReadList.get(i).getTime());
                        statement.bindLong(6, 0);
                        statement.bindLong(7, 0);
                        statement.bindLong(8, 0);
                        statement.execute();
                    }
                    db.setTransactionSuccessful();
                } catch (Exception exception) {
                    exception.printStackTrace();

                } finally {
                    db.endTransaction();
                    db.close();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                db.close();

                try {
                    maxid = dataBaseHelper.getMaxId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("Recent Data Added", "Done" + maxid);


                // keep fetching newer pages until the local max id reaches the server's
                if (mainmax > maxid) {
                    // Later pages pass 0, so htmlConfigList keeps the config from the session's
                    // opening call.
                    loadRecentCall(maxid,0);
                } else {

                    refreshTabs(OwnFragment.this);

                    try {
                        minid = dataBaseHelper.getMinId();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (minid > 100) {
                        loadOldCall(minid);
                    }

                }


            }
        }.execute();

    }

    /**
     * Second adapter with the same list behaviour as ViewPagerAdapter; its position overload
     * likewise inserts the fragment and appends the title.
     */
    public class ViewPagerAdapterWithWWebView extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapterWithWWebView(FragmentManager manager) {
            super(manager);
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return mFragmentTitleList.get(position);
        }


        public void addFrag(Fragment fragment, String title, int position) {
            mFragmentList.add(position, fragment);
            mFragmentTitleList.add(title);
        }
    }

}

/*
 * Builds the home category screen: a grid of categories, a server-driven card of dynamic
 * shortcuts, shortcut cards to other screens and a banner ad. On creation the grid is first filled
 * from the local catitem table. The category endpoint is then called through the plain Retrofit
 * service when online, or through the cached one when offline. A successful response replaces the
 * grid list and, when online, the dynamic card's contents. addCat then rewrites the catitem table
 * on a background thread before rebinding the grid. Item taps read catItemsList and dynCats by
 * position, so those fields must stay in step with what each adapter shows.
 */
package com.callavio.kannadastatus.Fragments;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.leo.simplearcloader.SimpleArcLoader;
import com.callavio.kannadastatus.CatPostNew;
import com.callavio.kannadastatus.DashBoard;
import com.callavio.kannadastatus.DataBaseHelper;
import com.callavio.kannadastatus.FragmentActivity;
import com.callavio.kannadastatus.R;
import com.callavio.kannadastatus.adapter.AllCatAdapter;
import com.callavio.kannadastatus.adapter.AllDnyCatAdapter;
import com.callavio.kannadastatus.api.MovieServiceOld;
import com.callavio.kannadastatus.api.RetrofitManager;
import com.callavio.kannadastatus.customframe.PersonalInfo;
import com.callavio.kannadastatus.models.AllCat;
import com.callavio.kannadastatus.models.Category;
import com.callavio.kannadastatus.models.DynCat;
import com.callavio.kannadastatus.statussaver.WhatsappSaver;
import com.callavio.kannadastatus.utils.UserStatus;
import com.callavio.kannadastatus.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllCategoryNew extends Fragment {

    /**
     * Reassigned by every load, so the grid always shows the most recently created instance.
     */
    AllCatAdapter adapter;
    AllDnyCatAdapter dnyCatAdapter;
    View catView,homeView;
    DataBaseHelper dataBaseHelper;
    SQLiteDatabase db;
    RecyclerView rv,rvdny;

    SimpleArcLoader progressBar;
    LinearLayout errorLayout,main;
    Button btnRetry;
    TextView txtError;

    private static final String TAG = "Category";

    private RetrofitManager retrofitManager;
    private MovieServiceOld movieService;
    private MovieServiceOld cachedmovieservice;

    GridLayoutManager gridLayoutManager;
    /**
     * Backing list for grid taps. It is reassigned to the database list at start and to the server
     * list on each successful response.
     */
    List<Category> catItemsList=new ArrayList<>();
    /**
     * Server-provided shortcut entries; each entry's getWhere value decides how a tap opens it.
     */
    List<DynCat> dynCats=new ArrayList<>();
    CardView whatsapp,gallary,frame_card,dnycard,downloader;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        catView=inflater.inflate(R.layout.fragment_allcategory,container,false);

        final AdView adView = catView.findViewById(R.id.adView);
        Bundle extras = new Bundle();

        extras.putString("max_ad_content_rating", "G");
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        // The banner is made visible only once an ad has loaded, so a failed load leaves it as the
        // layout set it.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });


        rv = (RecyclerView) catView.findViewById(R.id.trend_recycler);
        rvdny = (RecyclerView) catView.findViewById(R.id.dynamic_recycler);

        dnycard=catView.findViewById(R.id.dynamic_card);

        frame_card=catView.findViewById(R.id.frame_card);

        dataBaseHelper=new DataBaseHelper(getActivity());

        adapter=new AllCatAdapter(getContext());

        dnyCatAdapter=new AllDnyCatAdapter(getContext());

        // Two services for the same API: one from the plain Retrofit instance, and one from the
        // cached instance that is used when offline.
        movieService=new RetrofitManager(getContext()).getRetrofit().create(MovieServiceOld.class);

        cachedmovieservice=new RetrofitManager(getContext()).getCachedRetrofit().create(MovieServiceOld.class);

        progressBar = catView.findViewById(R.id.main_progress);

        errorLayout =  catView.findViewById(R.id.error_layout);
        main =  catView.findViewById(R.id.mainView);
        btnRetry =  catView.findViewById(R.id.error_btn_retry);
        txtError =  catView.findViewById(R.id.error_txt_cause);

        whatsapp=catView.findViewById(R.id.whatsapp);
        downloader=catView.findViewById(R.id.nowatermark);
        gallary=catView.findViewById(R.id.gallary);

        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), WhatsappSaver.class));
            }
        });
        downloader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(), FragmentActivity.class);
                // The int extra "which" tells FragmentActivity which of its screens to open: 0
                // here, 1 for the gallery card.
                intent.putExtra("which",0);
                startActivity(intent );
            }
        });
        gallary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(), FragmentActivity.class);
                intent.putExtra("which",1);
                startActivity(intent );
            }
        });

        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), WhatsappSaver.class));
            }
        });

        // Category grid: three vertical columns whose items may differ in height.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL);

        new GridLayoutManager(getContext(), 3);

        rv.setLayoutManager(mLayoutManager);

        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adapter);

        // Shows the stored grid at once, then asks the server; a successful response later
        // replaces it.
        loadFirstCachedPage();
        loadHomeData();

        frame_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), PersonalInfo.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
            }
        });
        // Position indexes catItemsList, which must be the list the current adapter was filled
        // with. DashBoard.adshow is raised before every launch from this screen.
        rv.addOnItemTouchListener(new AllCatAdapter.RecyclerTouchListener(getContext(), rv, new AllCatAdapter.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent=new Intent(getActivity(), CatPostNew.class);
                intent.putExtra("cat",catItemsList.get(position).getId());

                DashBoard.adshow=true;
                getActivity().startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        rvdny.addOnItemTouchListener(new AllDnyCatAdapter.RecyclerTouchListener(getContext(), rv, new AllDnyCatAdapter.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The entry's where value picks the action. "in" opens the link in WebActivity,
                // "out" hands it to any app through ACTION_VIEW, and any value containing "intent"
                // names a package to launch. Example: where "intent=a.b.c" loses its "intent="
                // prefix and launches package a.b.c. Any other value does nothing.
                if(dynCats.get(position).getWhere().equals("in")){
                    Intent intent=new Intent(view.getContext(), WebActivity.class);
                    intent.putExtra("link",dynCats.get(position).getLink());
                    DashBoard.adshow=true;
                    getActivity().startActivity(intent);

                }else if(dynCats.get(position).getWhere().equals("out")){
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(dynCats.get(position).getLink()));
                    DashBoard.adshow=true;
                    getActivity().startActivity(intent);

                }else if(dynCats.get(position).getWhere().contains("intent")){
                    DashBoard.adshow=true;
                    startNewActivity(getContext(),dynCats.get(position).getWhere().replace("intent=",""));
                }

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        return catView;
    }
    /**
     * Opens the package's launcher activity when the device has one; otherwise it opens the store
     * listing through a market URI. NEW_TASK is added because the given context need not be an
     * activity.
     */
    public void startNewActivity(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            // Fall back to the store page of the package.
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + packageName));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void hideErrorView() {
    }
    /**
     * Assumes a non-null body; callers reach this only after fetchTotalPosts has ruled out a null
     * body.
     */
    private List<Category> fetchCategory(Response<AllCat> response) {
        AllCat responses=response.body();
        List<Category> allcat=responses.getCategory();

        return allcat;
    }
    /**
     * Reads the dynamic shortcut list from the same response body, under the same non-null body
     * precondition.
     */
    private List<DynCat> fetchDnyCategory(Response<AllCat> response) {
        AllCat responses=response.body();
        List<DynCat> allcat=responses.getDnyCategory();

        return allcat;
    }

    /**
     * Returns one fixed message whatever throwable is passed in.
     */
    private String fetchErrorMessage(Throwable throwable) {

        String errorMsg = "Sorry! Couldn\\'t fetch Posts. \\n Might be internet is not available. or \\n Server Not Responding!! Please try after some time.";
        return errorMsg;
    }


    /**
     * Reads the stored grid rows and binds them to a newly created adapter, replacing the one set
     * in onCreateView.
     */
    private void loadFirstCachedPage() {
        hideErrorView();

        catItemsList=dataBaseHelper.getMainGridItems();
        adapter = new AllCatAdapter(getContext());
        rv.setAdapter(adapter);
        adapter.addAll(catItemsList);

    }



    /**
     * Same steps as loadFirstCachedPage: stored rows go into a new adapter that replaces the
     * current one.
     */
    private void loadFromDatabasePage() {
        hideErrorView();

        catItemsList=dataBaseHelper.getMainGridItems();
        adapter = new AllCatAdapter(getContext());
        rv.setAdapter(adapter);
        adapter.addAll(catItemsList);

    }
    public void retryPageLoad() {

    }

    private void showErrorView(Throwable throwable) {

    }
    /**
     * Request through the plain Retrofit instance, used when the device reports a network
     * connection.
     */
    private Call<AllCat> callTopRatedMoviesApi() {
        return movieService.getAllCat();
    }
    /**
     * Same request through the cached Retrofit instance, used when offline.
     */
    private Call<AllCat> callTopRatedMoviesApiCached() {
        return cachedmovieservice.getAllCat();
    }


    /**
     * Gives -1 when the response has no body, which Retrofit yields for unsuccessful HTTP codes;
     * otherwise it gives the size of the category list. The -1 is the error signal that callers
     * test.
     */
    private int fetchTotalPosts(Response<AllCat> response) {


        AllCat responses=response.body();

        if(responses == null){
          return  -1;
        }else {
            List<Category> allcat=responses.getCategory();
            return allcat.size();
        }

    }

    private void loadHomeData() {
        hideErrorView();
        // UserStatus decides which service answers: the live one when connected, the cached one
        // otherwise.
        if (UserStatus.isNetworkConnected(getContext())) {

            callTopRatedMoviesApi().enqueue(new Callback<AllCat>() {
                @Override
                public void onResponse(Call<AllCat> call, Response<AllCat> response) {
                    hideErrorView();

                    int totalPosts = fetchTotalPosts(response);
                    // -1 means no body came back; an empty category list still counts as success.
                    if (totalPosts == -1) {
                        displayErrorView();
                    } else {

                        // Only the online branch shows the main layout and refreshes the dynamic
                        // card.
                        main.setVisibility(View.VISIBLE);
                        dynCats = fetchDnyCategory(response);

                        // The card is hidden for an empty list, so setUpDynamicCat never sees a
                        // size of zero.
                        if(dynCats.size()>0){
                            dnycard.setVisibility(View.VISIBLE);
                            setUpDynamicCat();
                        }else{

                            dnycard.setVisibility(View.GONE);
                        }
                        // catItemsList is reassigned before addCat, so grid taps index the same
                        // list that the new adapter receives.
                        catItemsList = fetchCategory(response);

                        addCat(catItemsList);



                    }
                }


                @Override
                public void onFailure(Call<AllCat> call, Throwable error) {


                    // Transport failures, where no response arrived at all, end here rather than
                    // in onResponse.
                    error.printStackTrace();
                    showErrorView(error);

                }
            });

        } else {



            // The offline branch updates only the grid; the dynamic card and the main layout keep
            // their current state.
            callTopRatedMoviesApiCached().enqueue(new Callback<AllCat>() {
                @Override
                public void onResponse(Call<AllCat> call, Response<AllCat> response) {
                    hideErrorView();

                    int totalPosts = fetchTotalPosts(response);
                    if (totalPosts == -1) {
                        displayErrorView();
                    } else {



                        catItemsList = fetchCategory(response);

                        addCat(catItemsList);



                    }
                }


                @Override
                public void onFailure(Call<AllCat> call, Throwable error) {


                    error.printStackTrace();
                    showErrorView(error);

                }

            });
        }
    }
    private void displayErrorView() {
    }
    /**
     * Replaces the catitem table with catItems, then rebinds the grid. The delete runs on the
     * calling thread before the task starts, so the table is empty while the background loop
     * refills it. The try covers only opening, clearing and scheduling. An exception inside
     * doInBackground is raised on the worker thread and is not caught here.
     */
    public void addCat(final List<Category> catItems){

        try {

            db=dataBaseHelper.getWritableDatabase();
            db.delete("catitem", null,null);

            new AsyncTask<Void, Void, Void>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected Void doInBackground(Void... voids) {

                    Category catItem;
                    String selectquery=null;

                    for(int i=0;i<catItems.size();i++){
                        catItem = catItems.get(i);


                        // The table was just cleared, so a row is found here only when the same id
                        // appeared earlier in catItems. In that case the row is overwritten
                        // instead of duplicated.
                        selectquery = "select *  from catitem where cat= ?";
                        String[] catArgs = new String[]{String.valueOf(catItem.getId())};


                        // db is a shared field, and it is reopened if something closed it between
                        // iterations.
                        if(!db.isOpen()){

                            db=dataBaseHelper.getWritableDatabase();
                        }
                        Cursor cursor = db.rawQuery(selectquery, catArgs);

                        if (cursor.moveToFirst()) {

                            ContentValues values=new ContentValues();
                            values.put("name",catItem.getName() );
                            values.put("cat",catItem.getId() );
                            values.put("sort",catItem.getSort() );
                            values.put("image",catItem.getImage() );
                            values.put("shareurl",catItem.getShareurl() );


                            db.update("catitem", values,"cat = ?",catArgs);
                        }else{
                            ContentValues values=new ContentValues();
                            values.put("name",catItem.getName() );
                            values.put("cat",catItem.getId() );
                            values.put("image",catItem.getImage() );
                            values.put("sort",catItem.getSort() );
                            values.put("shareurl",catItem.getShareurl() );

                            db.insert("catitem", null, values);

                        }

                        // Each cursor is closed inside the loop, so only one is open at a time.
                        cursor.close();
                    }



                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);

                    // onPostExecute runs on the main thread after every row is written, so the
                    // adapter swap follows the database rewrite.
                    adapter = new AllCatAdapter(getContext());
                    rv.setAdapter(adapter);
                    adapter.addAll(catItems);

                }
            }.execute();
        }catch (Exception e){
            e.printStackTrace();
        }


    }
    /**
     * Chooses a layout manager from the number of dynamic entries, then binds the entries to a
     * fresh adapter. Multiples of 5 use two columns in which positions 0, 5, 10 and so on take one
     * column and the rest span both; for example, 10 entries give positions 0 and 5 half width.
     * Other multiples of 3 use three columns, and other even sizes use two.
     */
    public void setUpDynamicCat(){

        dnyCatAdapter = new AllDnyCatAdapter(getContext());

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false);

        // Order matters: 15 is treated as a multiple of 5 before 3 is tried, and 6 as a multiple
        // of 3 before 2 is tried.
        if(dynCats.size()%5==0){
            gridLayoutManager = new GridLayoutManager(getContext(), 2);
            gridLayoutManager .setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override public int getSpanSize(int position) {



                    if(position%5==0){
                        return 1;
                    }else{
                        return 2;
                    }



                }
            });
        }else if(dynCats.size()%3==0){
            gridLayoutManager = new GridLayoutManager(getContext(), 3);
        }else if(dynCats.size()%2==0){
            gridLayoutManager = new GridLayoutManager(getContext(), 2);
        }else{

            linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false);
        }
        // Only a single entry gets the list layout. For example, 7 entries reach the final else
        // above but still use the default two-column grid created at the top.
        if(dynCats.size()==1){
            rvdny.setLayoutManager(linearLayoutManager);
        }else{
            rvdny.setLayoutManager(gridLayoutManager);
        }


        rvdny.setItemAnimator(new DefaultItemAnimator());
        rvdny.setAdapter(dnyCatAdapter);
        dnyCatAdapter.addAll(dynCats);



    }
}

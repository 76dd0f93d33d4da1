/*
 * On create, the splash starts three independent things: a config fetch, two reminders, and either
 * the intro slides or a delayed jump to DashBoard. The fetch is not awaited, so DashBoard can open
 * before the answer arrives. What the fetch stores, such as the splash image, takes effect from
 * the next start. openDashBoard is reached either from the delayed runnable or from the intro
 * button's last click. Its isFinishing check stops a second launch once the splash has finished.
 */
package com.callavio.kannadastatus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.callavio.kannadastatus.adapter.IntroAdapter;
import com.callavio.kannadastatus.api.MovieServiceOld;
import com.callavio.kannadastatus.api.RetrofitManager;
import com.callavio.kannadastatus.models.AllStatusAppConfig;
import com.callavio.kannadastatus.notification.AlarmReceiver;
import com.callavio.kannadastatus.notification.AlarmReceiverNight;
import com.callavio.kannadastatus.notification.NotificationScheduler;
import com.callavio.kannadastatus.ui.GlideImageLoader;
import com.callavio.kannadastatus.utils.UserStatus;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher: shows the splash image, fetches the app config, shows the onboarding slides on the
 * first run only, arms the morning and night reminders, and then opens DashBoard ("index" from a
 * notification picks its tab).
 */
public class SplashActivity extends AppCompatActivity {

    ViewPager introPager;
    Button introButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ImageView splashImage = findViewById(R.id.splashimage);
        // The image comes from an earlier run's fetchConfig; welcome is shown if that load fails.
        new GlideImageLoader(splashImage).loadSimpleSplash(UserStatus.getMainImage(this),
                new RequestOptions().error(R.drawable.welcome).priority(Priority.HIGH));

        fetchConfig();
        // Both reminders are set on every launch, whether or not the intro is shown.
        NotificationScheduler.setReminder(this, AlarmReceiver.class, 7, 0);
        NotificationScheduler.setReminder(this, AlarmReceiverNight.class, 20, 0);

        // The intro shows while getFirst returns 1; finishing the last slide calls setFirst before
        // DashBoard opens.
        if (UserStatus.getFirst(this) == 1) {
            showIntro();
        } else {
            // The delay is posted to the main looper, so openDashBoard runs on the UI thread 1500
            // ms later.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    openDashBoard();
                }
            }, 1500);
        }
    }

    /** Stores the server's app config (post and share texts, images) and whether it is up. */
    void fetchConfig() {
        MovieServiceOld movieService = new RetrofitManager(this).getRetrofit().create(MovieServiceOld.class);
        movieService.getAppConfig(UserStatus.getKey(this)).enqueue(new Callback<AllStatusAppConfig>() {
            @Override
            public void onResponse(Call<AllStatusAppConfig> call, Response<AllStatusAppConfig> response) {
                // A null body, as from an error status or an empty answer, leaves every stored
                // value as it was.
                AllStatusAppConfig config = response.body();
                if (config == null) {
                    return;
                }
                // The server counts as up only when allup is exactly "1"; any other value, null
                // included, stores false.
                UserStatus.setServerStatus("1".equals(config.getAllup()), SplashActivity.this);
                // Only the first config entry is used; an empty list keeps the previously stored
                // config and image.
                if (!config.getAppConfigs().isEmpty()) {
                    UserStatus.setConfig(config.getAppConfigs().get(0), SplashActivity.this);
                    // The config's image is the splash image of the next start.
                    UserStatus.setMainImage(config.getAppConfigs().get(0).getImage(), SplashActivity.this);
                }
            }

            @Override
            public void onFailure(Call<AllStatusAppConfig> call, Throwable t) {
            }
        });
    }

    void showIntro() {
        introPager = findViewById(R.id.intropager);
        introButton = findViewById(R.id.introbutton);
        // Six slides, numbered 1 to 6, are handed to IntroAdapter.
        final IntroAdapter adapter = new IntroAdapter(this, Arrays.asList(1, 2, 3, 4, 5, 6));
        introPager.setAdapter(adapter);
        introPager.setVisibility(View.VISIBLE);
        introButton.setVisibility(View.VISIBLE);
        introButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, on slide index 4 next is 5, which is below the count of 6, so the
                // pager advances; on index 5 next is 6, so the intro ends.
                int next = introPager.getCurrentItem() + 1;
                if (next < adapter.getCount()) {
                    introPager.setCurrentItem(next);
                } else {
                    UserStatus.setFirst(SplashActivity.this);
                    openDashBoard();
                }
            }
        });
    }

    void openDashBoard() {
        // Skips the launch when the splash is already finishing, such as after the intro button or
        // after the user has left during the delay.
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(this, DashBoard.class);
        // The "index" extra from the launching intent, such as a notification, is forwarded as
        // "fragment"; 1 is used when it is absent.
        intent.putExtra("fragment", getIntent().getIntExtra("index", 1));
        startActivity(intent);
        // The splash is finished so that Back from DashBoard does not return to it.
        finish();
    }
}

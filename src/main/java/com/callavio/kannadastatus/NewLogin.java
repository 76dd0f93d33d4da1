/*
 * Runs a two-step sign-up. First comes an anonymous Firebase sign-in on the button press. Then a
 * server call registers the profile fields kept in the "newuser" preferences under the new uid.
 * The uid is stored through UserStatus and in those preferences before the server call. On any
 * server reply the screen opens ProfileUpdate with "first" set to 1 and closes itself; on a
 * network failure it stays open so login can be pressed again.
 */
package com.callavio.kannadastatus;

import es.dmoral.toasty.Toasty;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.callavio.kannadastatus.api.MovieServiceOld;
import com.callavio.kannadastatus.api.RetrofitManager;
import com.callavio.kannadastatus.ui.CustomProgressDialog;
import com.callavio.kannadastatus.utils.UserStatus;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Signs the user in, keeps the uid in UserStatus and in the "newuser" preferences, registers the
 * user with the server and then opens ProfileUpdate to fill in the profile.
 */
public class NewLogin extends AppCompatActivity {

    private FirebaseAuth mAuth;
    MovieServiceOld movieService;
    CustomProgressDialog customDialog;
    SharedPreferences sp;
    Button login;

    /**
     * Passes its seven arguments straight to the Retrofit service in the same order, so callers
     * must keep that order.
     */
    private Call<ResponseBody> userAddPlain(String name, String uid, String mobile, String status, String imagechange, String userimage, String fcmid) {
        return movieService.userAddPlain(name, uid, mobile, status, imagechange, userimage, fcmid);
    }

    /**
     * Registers the stored profile under the new uid; the photo is sent as stored, so imagechange
     * is "0".
     */
    public void addUser(String uid) {
        // The network check comes before the dialog is made. Without a connection only a toast is
        // shown and customDialog is never created.
        if (UserStatus.isNetworkConnected(this)) {
            customDialog = new CustomProgressDialog(this, getResources().getString(R.string.uploading));
            customDialog.show();
            // Each profile field falls back to an empty string when the preferences lack it. The
            // FCM id is read from UserStatus at call time.
            userAddPlain(sp.getString("name", ""), uid, sp.getString("mobile", ""), sp.getString("status", ""),
                    "0", sp.getString("photo", ""), UserStatus.getFCMID(this)).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    String string;
                    try {
                        ResponseBody body = response.body();
                        // A missing body and a failed read both become "error", which is only
                        // logged; the reply text does not change what happens next.
                        string = body != null ? body.string() : "error";
                    } catch (IOException e) {
                        e.printStackTrace();
                        string = "error";
                    }
                    Log.e("Bingo..", "response :" + string);
                    if (customDialog.isShowing()) {
                        customDialog.dismiss();
                    }
                    // ProfileUpdate opens whatever the server answered, as long as the call itself
                    // completed.
                    Intent intent = new Intent(NewLogin.this, ProfileUpdate.class);
                    intent.putExtra("first", 1);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Only the dialog goes away; the activity stays open, so pressing login starts
                    // the whole sign-in again.
                    Toasty.error(getApplicationContext(), getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
                    if (customDialog.isShowing()) {
                        customDialog.dismiss();
                    }
                }
            });
        } else {
            Toasty.error(getApplicationContext(), getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login);
        movieService = new RetrofitManager(this).getRetrofit().create(MovieServiceOld.class);
        mAuth = FirebaseAuth.getInstance();
        sp = getSharedPreferences("newuser", Context.MODE_PRIVATE);
        login = findViewById(R.id.login_button);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAuth.signInAnonymously().addOnCompleteListener(NewLogin.this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        // The uid goes to UserStatus and is committed synchronously to the
                        // preferences before addUser runs, so it stays stored even if registration
                        // then fails.
                        if (task.isSuccessful()) {
                            FirebaseUser user = task.getResult().getUser();
                            UserStatus.setUid(user.getUid(), NewLogin.this);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("uid", user.getUid());
                            editor.commit();
                            addUser(user.getUid());
                        } else {
                            Toasty.error(getApplicationContext(), getString(R.string.error_msg_unknown), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }
}

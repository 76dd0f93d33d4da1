package com.callavio.kannadastatus;

import es.dmoral.toasty.Toasty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.callavio.kannadastatus.utils.UserStatus;

/**
 * The language sent with the feed calls (1 Kannada, 2 English, 3 all), muting notifications and
 * signing out. Each choice is stored as soon as it is made.
 */
public class SettingActivity extends AppCompatActivity {

    RadioGroup language;
    CheckBox mute;
    Button signOut;
    private FirebaseAuth mAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        mAuth = FirebaseAuth.getInstance();
        language = findViewById(R.id.language);
        mute = findViewById(R.id.mute);
        signOut = findViewById(R.id.signout);

        int lang = UserStatus.getLang(this);
        language.check(lang == 1 ? R.id.lang_kannada : lang == 2 ? R.id.lang_english : R.id.lang_all);
        language.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                UserStatus.setLang(checkedId == R.id.lang_kannada ? 1 : checkedId == R.id.lang_english ? 2 : 3, SettingActivity.this);
            }
        });

        mute.setChecked(UserStatus.getMute(this));
        mute.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserStatus.setMute(isChecked, SettingActivity.this);
            }
        });

        // Signing out is offered only while someone is signed in.
        if (mAuth.getCurrentUser() == null) {
            signOut.setVisibility(View.GONE);
        }
        signOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAuth.signOut();
                UserStatus.setUid("", SettingActivity.this);
                Toasty.success(getApplicationContext(), getString(R.string.signedout), Toast.LENGTH_SHORT).show();
                // Every open screen was built for the signed-in user, so the task starts again on
                // the "Me" tab.
                Intent intent = new Intent(SettingActivity.this, DashBoard.class);
                intent.putExtra("fragment", 4);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
    }
}

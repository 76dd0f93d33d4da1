/*
 * Shows the stored language and mute settings in the screen's controls and writes each change back
 * through UserStatus as it happens. Each control is set from storage before its listener is
 * attached, so filling in the stored value does not trigger a write back.
 */
package com.callavio.kannadastatus;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.callavio.kannadastatus.utils.UserStatus;

/**
 * The language sent with the feed calls (1 Kannada, 2 English, 3 all) and muting notifications.
 * Each choice is stored as soon as it is made.
 */
public class SettingActivity extends AppCompatActivity {

    RadioGroup language;
    CheckBox mute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        language = findViewById(R.id.language);
        mute = findViewById(R.id.mute);

        int lang = UserStatus.getLang(this);
        // Any stored value other than 1 or 2 checks the "all" button, so both 0 and 3 show as
        // lang_all.
        language.check(lang == 1 ? R.id.lang_kannada : lang == 2 ? R.id.lang_english : R.id.lang_all);
        language.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the two named buttons is stored as 3, so the "all"
                // button and any unknown id both map to 3.
                UserStatus.setLang(checkedId == R.id.lang_kannada ? 1 : checkedId == R.id.lang_english ? 2 : 3, SettingActivity.this);
            }
        });

        mute.setChecked(UserStatus.getMute(this));
        mute.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The new state is stored on every toggle; there is no save step to wait for.
                UserStatus.setMute(isChecked, SettingActivity.this);
            }
        });
    }
}

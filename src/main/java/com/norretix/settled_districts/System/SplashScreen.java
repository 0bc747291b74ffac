/*
 * Shows a progress bar filling over four seconds, then picks the next screen from the
 * system_variables preferences and finishes itself. With no stored username it opens FirstScreen.
 * With a username and a Profileset other than "0" it opens MainActivity. Otherwise it opens
 * SettingActivity, including when Profileset is missing and defaults to "0".
 */
package com.norretix.settled_districts.System;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.lists.FirstScreen;
import com.norretix.settled_districts.lists.MainActivity;
import com.norretix.settled_districts.lists.SettingActivity;

public class SplashScreen extends Activity {

    ProgressBar progressBar;
    SharedPreferences prefs;

    private void startProgressAnimation() {
        // Given a single target value, the animator moves progress from its current value up to
        // 100.
        ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", 100);
        animation.setDuration(4000);
        animation.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash);

        progressBar = (ProgressBar) findViewById(R.id.splashProgress);
        startProgressAnimation();

        // The delay equals the animation duration, so the bar is full when navigation happens; the
        // Handler posts to the main thread, where it was created.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                Intent intent;
                prefs = getSharedPreferences("system_variables", MODE_PRIVATE);
                // The preferences are read inside the delayed task, so values saved during the
                // four seconds are seen.
                String restored = prefs.getString("username", null);
                String Profileset = prefs.getString("Profileset", "0");
                if (restored == null)    //no user name stored in shared preferences: start at the first screen
                {
                    intent = new Intent(SplashScreen.this, FirstScreen.class);
                    startActivity(intent);
                    SplashScreen.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                }

                else if (!Profileset.equals("0"))
                {
                    Intent main = new Intent(SplashScreen.this, MainActivity.class);
                    SplashScreen.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    startActivity(main);
                }

                else
                {
                    intent = new Intent(SplashScreen.this, SettingActivity.class);
                    startActivity(intent);
                    SplashScreen.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                }
                // Finishing removes the splash from the back stack, so Back from the next screen
                // does not return here.
                finish();
            }
        }, 4000);
    }
}

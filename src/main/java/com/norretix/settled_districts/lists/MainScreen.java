/*
 * Shows the main menu and wires each of its three buttons through one shared helper, so each
 * button starts its own screen with the same fade animation.
 */
package com.norretix.settled_districts.lists;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.System.ValidationScreen;
import com.norretix.settled_districts.dashboard.Dashboard;

/**
 * The main menu: the assigned schools (Roster_List), the dashboard and the form validation screen.
 */
public class MainScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_screen);
        open((Button) findViewById(R.id.rosterButton), Roster_List.class);
        open((Button) findViewById(R.id.dashboardButton), Dashboard.class);
        open((Button) findViewById(R.id.validationButton), ValidationScreen.class);
    }

    /**
     * screen is final because the anonymous listener captures it; each call makes a separate
     * listener that keeps its own target class.
     */
    private void open(Button button, final Class<?> screen) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainScreen.this, screen));
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                // Dashboard's Back starts this menu again.
                if (screen == Dashboard.class) {
                    finish();
                }
            }
        });
    }
}

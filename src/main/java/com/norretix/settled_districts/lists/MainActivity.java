package com.norretix.settled_districts.lists;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norretix.settled_districts.R;

/**
 * The login screen that SplashScreen, AppController and the GPS receiver send the user back to:
 * shows the stored user name and signs in to the main menu.
 */
public class MainActivity extends Activity {
    TextView usernameText;
    Button loginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        usernameText = (TextView) findViewById(R.id.usernameText);
        loginButton = (Button) findViewById(R.id.loginButton);
        usernameText.setText(getSharedPreferences("system_variables", MODE_PRIVATE).getString("username", ""));
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MainScreen.class));
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
            }
        });
    }
}

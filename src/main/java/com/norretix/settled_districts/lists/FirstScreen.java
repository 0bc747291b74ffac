/*
 * Asks for the user name on the first start and turns away a blank entry with a toast. Otherwise
 * it saves the trimmed name and replaces itself with the profile settings screen.
 */
package com.norretix.settled_districts.lists;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.norretix.settled_districts.R;

/**
 * First start: takes the monitor's user name and stores it as "username" in "system_variables",
 * the value SplashScreen and the forms read, then goes on to the profile settings.
 */
public class FirstScreen extends Activity {
    EditText usernameEdit;
    Button continueButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_screen);
        usernameEdit = (EditText) findViewById(R.id.usernameEdit);
        continueButton = (Button) findViewById(R.id.continueButton);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes an entry of only spaces count as empty, and the stored name
                // carries no leading or trailing blanks.
                String username = usernameEdit.getText().toString().trim();
                if (username.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please enter your user name", Toast.LENGTH_SHORT).show();
                    return;
                }
                SharedPreferences.Editor editor = getSharedPreferences("system_variables", MODE_PRIVATE).edit();
                editor.putString("username", username);
                // apply writes to disk in the background but updates the in-memory preferences at
                // once, so SettingActivity, which reads "username" from the same file in its
                // onCreate, already sees the new name.
                editor.apply();
                startActivity(new Intent(FirstScreen.this, SettingActivity.class));
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                // Finishing here keeps Back on the settings screen from returning to this entry
                // screen.
                finish();
            }
        });
    }
}

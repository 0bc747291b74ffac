package com.norretix.settled_districts.lists;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norretix.settled_districts.R;

/**
 * Profile settings: the server address that replaces the scheme://host:port part of every server
 * URL the app calls. Saving marks the profile as set ("Profileset"), which sends later starts
 * straight to the login screen.
 */
public class SettingActivity extends Activity {
    EditText serverEdit;
    TextView usernameText;
    Button saveButton;

    /**
     * Returns url with its scheme://host:port part replaced by the stored server address; with no
     * address stored, url as the code names it.
     */
    public static String serverUrl(Context context, String url) {
        String server = context.getSharedPreferences("system_variables", Context.MODE_PRIVATE).getString("server", "");
        if (server.isEmpty()) {
            return url;
        }
        int pathStart = url.indexOf('/', url.indexOf("://") + 3);
        return server.replaceAll("/+$", "") + (pathStart < 0 ? "" : url.substring(pathStart));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        final SharedPreferences prefs = getSharedPreferences("system_variables", MODE_PRIVATE);
        usernameText = (TextView) findViewById(R.id.usernameText);
        serverEdit = (EditText) findViewById(R.id.serverEdit);
        saveButton = (Button) findViewById(R.id.saveButton);
        usernameText.setText(prefs.getString("username", ""));
        serverEdit.setText(prefs.getString("server", ""));
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("server", serverEdit.getText().toString().trim());
                editor.putString("Profileset", "1");
                editor.apply();
                startActivity(new Intent(SettingActivity.this, MainActivity.class));
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
            }
        });
    }
}

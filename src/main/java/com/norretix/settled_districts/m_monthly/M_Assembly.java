package com.norretix.settled_districts.m_monthly;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.form.map.ActivityResolver;
import app.form.map.MainDrawerActivity;

import com.norretix.settled_districts.R;

/**
 * Route step "Assembly" of the monthly visit. The routes name it only as a step, so it shows its
 * title and moves Back/Next through ActivityResolver like its neighbours.
 */
public class M_Assembly extends MainDrawerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = getLayoutInflater().inflate(R.layout.m_assembly, null, false);
        drawerLayout.addView(contentView, 0);
        setTitle("Assembly");

        findViewById(R.id.btn_left).setOnClickListener(v ->
                open(new ActivityResolver().resolveScreen(getClass().getName())));
        findViewById(R.id.btn_right).setOnClickListener(v ->
                open(new ActivityResolver().resolveForm(getClass().getName())));
    }

    private void open(Class target) {
        startActivity(new Intent(this, target));
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        finish();
    }
}

/*
 * Hosts three fragments as swipeable tabs: assigned counts, uploaded counts and the uploaded list.
 * The tabs sit under a TabLayout, and Back returns the user to MainScreen.
 */
package com.norretix.settled_districts.dashboard;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norretix.settled_districts.R;
import com.norretix.settled_districts.lists.MainScreen;

public class Dashboard extends AppCompatActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Tab positions and titles follow the order of the addFragment calls: Assigned is 0, Uploaded
     * is 1 and Up. List is 2.
     */
    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        tabPagerAdapter.addFragment(new AssignedSchoolsFragment(), "Assigned");
        tabPagerAdapter.addFragment(new UploadedSchoolsCountFragment(), "Uploaded");
        tabPagerAdapter.addFragment(new UploadedSchoolsListFragment(), "Up. List");
        viewPager.setAdapter(tabPagerAdapter);

    }


    @Override
    public void onBackPressed() {
        // Opens MainScreen with a fade and finishes this activity, so it is not left beneath in
        // the back stack.
        Intent myIntent = new Intent(Dashboard.this, MainScreen.class);
        startActivity(myIntent);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard);

        getSupportActionBar().hide();

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        setupViewPager(viewPager);
        // Runs after the pager has its adapter, so the tabs are built from the adapter's page
        // titles.
        tabLayout.setupWithViewPager(viewPager);
    }
}

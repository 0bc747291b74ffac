/*
 * Base activity that builds the toolbar and navigation drawer and records each opened screen as
 * visited. Flags live in the "Navigation_Values" preferences under the key of a class's simple
 * name followed by the "emiscode" preference. saveFlag writes those keys and isSaved reads them.
 * When AppController.sessionCounter is 1, onCreate adds a drawer entry for each ScreenRoute whose
 * key is saved. Choosing a drawer item maps its title to a FormRegistry class and replaces this
 * activity with it.
 */
package app.form.map;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.norretix.settled_districts.R;
import com.norretix.settled_districts.System.AppController;

import java.util.List;

public class MainDrawerActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Both are assigned in onCreate and are null before it runs.
     */
    protected DrawerLayout drawerLayout;
    protected NavigationView navigationView;

    /**
     * Strips the package, so "app.form.map.M_Wall" with emis "123" stores true under "M_Wall123";
     * apply writes to disk in the background.
     */
    public void saveFlag(String activityName, boolean flag, String emis){
        String name = activityName.substring(activityName.lastIndexOf('.') + 1);

        SharedPreferences appValues = getSharedPreferences("Navigation_Values", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = appValues.edit();
        editor.putBoolean(name + emis, flag);
        editor.apply();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The menu title with all whitespace removed must equal a FormRegistry constant name, for
        // example "Head Signature" becomes "HeadSignature", as ValidationScreen looks its labels up.
        FormRegistry route = FormRegistry.valueOf(item.getTitle().toString().replaceAll("\\s+",""));
        Class c = route.target;
        Log.e("class_name", c.getSimpleName());
        // launchActivity also finishes this activity, so it leaves the back stack.
        launchActivity(new Intent(MainDrawerActivity.this, c));
        return true;
    }

    /**
     * Reads a key built as name plus emis: the text after the last dot, or the whole string when
     * there is none, as in "M_Wall123".
     */
    boolean isSaved(String activityName){
        SharedPreferences pref = getSharedPreferences("Navigation_Values", Context.MODE_PRIVATE);

        String clear = activityName.lastIndexOf('.') + 1 + "";

        int xt = Integer.parseInt(clear);

        return pref.getBoolean(activityName.toString().substring(xt),false);
    }

    /**
     * The transition must be set right after startActivity to apply to this switch; finish then
     * removes the current screen.
     */
    protected void launchActivity(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.push_up_in,R.anim.push_up_out);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls, which would otherwise return null.
        setContentView(R.layout.activity_navigation);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(toggle);
        // syncState after attaching the toggle makes the toolbar icon match the drawer's current
        // open or closed state.
        toggle.syncState();

        Animation shake = AnimationUtils.loadAnimation(MainDrawerActivity.this, R.anim.shake);

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        ActivityManager manager = (ActivityManager)getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) returns at most the front task, and get(0) reads its top activity's
        // component string.
        List<ActivityManager.RunningTaskInfo> taskInfo = manager.getRunningTasks(1);

        boolean inErrorForm = taskInfo.get(0).topActivity
                .toString()
                .contains("MBY_SchoolInformationRegular")
                || taskInfo.get(0).topActivity
                .toString()
                .contains("M_School_Status")
                || taskInfo.get(0).topActivity
                .toString()
                .contains("M_ASDEO_Information");
        Log.e("flagggg", inErrorForm + "");

        SharedPreferences settings= getSharedPreferences("STOREDVALUES", Context.MODE_PRIVATE);
        String emis = PreferenceManager.getDefaultSharedPreferences(this).getString("emiscode", "");

        // getClass() gives the runtime class, so an extending activity records its own simple
        // name, and does so before the menu loop reads the flags.
        saveFlag(getClass().getSimpleName(),true, emis);

        if(AppController. sessionCounter == 1) {
            for (ScreenRoute route : ScreenRoute.values()) {
                // route.toString() plus emis matches the key saveFlag writes for an activity whose
                // simple name equals the route name.
                if(isSaved(route.toString() + "" + emis)){
                    // Every ScreenRoute name found as saved must also exist in
                    // FormRouteExtra, or valueOf throws IllegalArgumentException.
                    FormRouteExtra mPartition = FormRouteExtra.valueOf(route.toString());
                    navigationView.getMenu().add(mPartition.target);
                }
            }
        }
    }
}

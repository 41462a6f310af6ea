/*
 * Builds the app's four-tab main screen and, on first launch only, fills the local SQLite database
 * from bundled raw SQL files. onCreate registers a receiver for the "action.exit" broadcast, then
 * initTabs inflates one indicator per tab and attaches the matching fragment class. The import
 * reads the city file and then each id in rawResIds line by line, running a statement whenever a
 * line ends with a semicolon. The receiver registered in onCreate is unregistered in onDestroy.
 */
package com.cytetor.solremex;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.cytetor.solremex.fragment.CommunicationFragment;
import com.cytetor.solremex.fragment.FarmCallback;
import com.cytetor.solremex.fragment.Marker;
import com.cytetor.solremex.fragment.MainFragment;
import com.cytetor.solremex.fragment.MyselfFragment;
import com.cytetor.solremex.fragment.OrderFragment;
import com.cytetor.solremex.fragment.PlanCallback;
import com.cytetor.solremex.utils.SqliteHelper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MainActivity extends BaseActivity implements Marker, PlanCallback, FarmCallback {
    FragmentTabHost tabHost;

    /**
     * Parallel arrays: index i of tabClasses, tabIcons, tabIconsSelected and tabTitles all
     * describe the same tab, so each of the other arrays must be at least as long as this one.
     */
    private Class[] tabClasses = new Class[]{
            MainFragment.class,
            OrderFragment.class,
            CommunicationFragment.class,
            MyselfFragment.class};

    private LayoutInflater inflater;

    int[] tabIcons = new int[]{
            R.mipmap.firstpage, R.mipmap.order, R.mipmap.communication, R.drawable.me
    };

    int[] tabIconsSelected = new int[]{
            R.mipmap.firstpage1, R.mipmap.order1, R.mipmap.communication1, R.mipmap.me1
    };

    private String[] tabTitles = new String[]{"首页", "计划", "交流", "我"};

    /**
     * Starts at 0, matching createTabView, which draws only tab 0 in the selected state.
     */
    int currentTab = 0;

    private View createTabView(int position) {
        View tabIndicator = null;
        // Tab 0 is the tab shown at start, so only its indicator gets the selected icon and the
        // tabSelected colour; every other tab gets the plain icon and the tab colour.
        if (position == 0) {
            tabIndicator = inflater.inflate(R.layout.tab_item_view, null);
            ImageView imageView = (ImageView) tabIndicator.findViewById(R.id.imageview);
            imageView.setImageResource(tabIconsSelected[position]);

            TextView tv = (TextView) tabIndicator.findViewById(R.id.textview);
            tv.setText(tabTitles[position]);
            tv.setTextColor(getResources().getColor(R.color.tabSelected));
        } else {
            tabIndicator = inflater.inflate(R.layout.tab_item_view, null);
            ImageView imageView = (ImageView) tabIndicator.findViewById(R.id.imageview);
            imageView.setImageResource(tabIcons[position]);

            TextView tv = (TextView) tabIndicator.findViewById(R.id.textview);
            tv.setText(tabTitles[position]);
            tv.setTextColor(getResources().getColor(R.color.tab));
        }
        return tabIndicator;
    }

    private void initTabs() {
        setContentView(R.layout.activity_main);

        inflater = LayoutInflater.from(this);
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // setup must run before any addTab call; R.id.realtabcontent is the container that holds
        // the fragment of the current tab.
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        tabHost.getTabWidget().setDividerDrawable(null);
        tabHost.setBottom(1);

        int count = tabClasses.length;
        for (int i = 0; i < count; i++) {
            View tabView = createTabView(i);
            // The title doubles as the tab's tag, so the titles must be distinct.
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTitles[i]).setIndicator(tabView);
            tabHost.addTab(tabSpec, tabClasses[i], null);
            // A host that leaves the indicator outside the TabWidget: move it into the bar, where
            // addView(View) makes a tap select the tab.
            if (tabView.getParent() != tabHost.getTabWidget()) {
                ((ViewGroup) tabView.getParent()).removeView(tabView);
                tabView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                tabHost.getTabWidget().addView(tabView);
            }
            // getChildAt(i) relies on the i-th indicator being the i-th child of the widget, which
            // holds because the tabs are added in order and any moved view is appended at the end.
            tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.WHITE);
        }

        tabHost.setOnTabChangedListener(new TabChangeListener(this));
    }

    /**
     * Created with the activity. It is registered in onCreate and unregistered in onDestroy, and
     * these two calls must stay paired.
     */
    private FinishReceiver exitReceiver = new FinishReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter filter = new IntentFilter();
        filter.addAction("action.exit");
        registerReceiver(exitReceiver, filter);

        initTabs();

        final SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.sharedPref), Context.MODE_PRIVATE);
        // A missing key reads as true, so a fresh install takes the import branch exactly once.
        // The flags are committed synchronously before the import starts.
        boolean firstUsed = sharedPreferences.getBoolean(getString(R.string.first_used),true);
        if(firstUsed){
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(getString(R.string.first_used), false);
            editor.putBoolean("zzjhDownState", false);
            editor.commit();

            dbHelper = new SqliteHelper(this);
            // city first, then the crop data files, each read the same way.
            for (int k = -1; k < rawResIds.length; k++) {
                InputStream inputStream = getResources().openRawResource(k < 0 ? R.raw.city : rawResIds[k]);
                String sql = "";
                // Create a BufferedReader that reads from the InputStream, closed with it at the end:
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        sql += line;
                        if (line.trim().endsWith(";")) {//通过分号分割每一个条sql
                            // Every ";" in the gathered text is stripped before execution. For
                            // example, the line "insert into t values(1);" runs as "insert into t
                            // values(1)".
                            dbHelper.execSql(sql.replace(";", ""));
                            sql = "";
                        }
                    }
                } catch (Exception ee) {
                    Log.e("sql", ee.toString());
                }
            }
            // Runs after all the files have been read, and "if not exists" keeps it harmless if a
            // file already created the table.
            dbHelper.execSql("create table if not exists nsl_level10_record(" +
                        "zwjh_id int(11) DEFAULT NULL," +
                        "jhgk_id int(11) DEFAULT NULL," +
                        "confirm_time datetime DEFAULT NULL" + ");");
            // dbHelper is assigned only inside the first-run branch, so it is closed here and
            // nowhere else.
            dbHelper.close();
        }


    }

    /**
     * A field initialiser, so the array is filled at construction, before onCreate reads it, even
     * though it is declared below.
     */
    private int[] rawResIds = new int[]{
            R.raw.common_tech_29, R.raw.global_tech_29, R.raw.illness_29, R.raw.illness_prevent_29,
            R.raw.period_29, R.raw.phase_29,R.raw.zwjh_29,R.raw.zzjh_29_51

    };
    private SqliteHelper dbHelper;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(exitReceiver);
    }
}

/*
 * Shows the earn-sites screen: a toolbar, a points label and a tab strip kept in sync with a
 * ViewPager backed by EarnSitesPager. The label reads point totals from SharedPData, using "0"
 * when a key is missing or empty, and is refreshed each time a page is selected. Tab selection
 * moves the pager and pager swipes move the tab indicator, through two listeners attached in
 * onCreate.
 */
package com.lorvara.net.earn;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvara.net.R;
import com.lorvara.net.Utils.SharedPData;

public class EarnSitesActivity extends AppCompatActivity {

    private TabLayout tabLayoutEarnSites;
    private ViewPager viewPager;
    /**
     * Public and static, so other classes can reach this label without a reference to the
     * activity; it holds the view from the most recent onCreate.
     */
    public static TextView points;
    private String mPoints = "";
    private String subPoints = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_sites);
        ButterKnife.bind(this);
        points = findViewById(R.id.points);
        Toolbar toolbar = findViewById(R.id.toolbar_default);
        setSupportActionBar(toolbar);
        try {
            getSupportActionBar().setTitle(getResources().getString(R.string.earn_sites));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPoints = SharedPData.getString(EarnSitesActivity.this, "POINTS");
        if(mPoints == null || mPoints.isEmpty()){
            mPoints = "0";
        }
        subPoints = SharedPData.getString(EarnSitesActivity.this, "SUBS_POINTS");
        if(subPoints == null || subPoints.isEmpty()){
            subPoints = "0";
        }
        // Before any page is selected, the label shows the SUBS_POINTS total, not POINTS.
        points.setText(subPoints);
        tabLayoutEarnSites = findViewById(R.id.tab_layout);
        // Only one tab is added, so getTabCount later gives 1 and the pager holds a single page.
        tabLayoutEarnSites.addTab(tabLayoutEarnSites.newTab().setText(getResources().getString(R.string.earn_subscribe)));
        tabLayoutEarnSites.setSelectedTabIndicatorHeight(7);
        tabLayoutEarnSites.setTabGravity(TabLayout.GRAVITY_FILL);

        viewPager = findViewById(R.id.pager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Both values are re-read on each selection so totals saved while the screen is
                // open show up. Position 0 shows the POINTS value and any other position shows
                // SUBS_POINTS, e.g. page 1 with a stored "40" shows 40.
                mPoints = SharedPData.getString(EarnSitesActivity.this, "POINTS");
                if(mPoints == null || mPoints.isEmpty()){
                    mPoints = "0";
                }
                points.setText(mPoints);
                subPoints = SharedPData.getString(EarnSitesActivity.this, "SUBS_POINTS");
                if(subPoints == null || subPoints.isEmpty()){
                    subPoints = "0";
                }
                if(position == 0)
                    points.setText(mPoints);
                else
                    points.setText(subPoints);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The page count comes from the tabs, keeping pages and tabs one-to-one.
        EarnSitesPager adapter = new EarnSitesPager
                (getSupportFragmentManager(), tabLayoutEarnSites.getTabCount());
        viewPager.setAdapter(adapter);
        // Feeds pager scrolls and selections to the tab strip so its indicator follows swipes.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayoutEarnSites));
        tabLayoutEarnSites.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

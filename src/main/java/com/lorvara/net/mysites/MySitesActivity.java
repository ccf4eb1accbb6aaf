/*
 * Shows a points balance above a tab strip and a ViewPager of subscription pages. onCreate reads
 * two counts from SharedPData under POINTS and SUBS_POINTS, shows a missing or blank value as 0,
 * then builds one tab and a MySitesPager sized from the tab count. The pager and the tabs are
 * linked both ways: a TabLayoutOnPageChangeListener moves the tab indicator on a swipe, and the
 * tab listener moves the pager on a tap. Each page selection rereads both counts, so the label
 * picks up values stored after the screen opened.
 */
package com.lorvara.net.mysites;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvara.net.R;
import com.lorvara.net.Utils.SharedPData;

public class MySitesActivity extends AppCompatActivity {

    /**
     * ButterKnife.bind in onCreate fills this field; it is null before that call, so nothing may
     * touch it earlier.
     */
    @BindView(R.id.points)
    TextView points;
    private TabLayout tabLayoutMySites;
    private ViewPager viewPager;

    /**
     * These are cached copies of the two stored counts, and both are read again on every page
     * selection.
     */
    private String mPoints= "";
    private String subPoints= "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sites);
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar_default);
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, and the catch keeps a missing action bar from
        // stopping the rest of the screen setup.
        try{
            getSupportActionBar().setTitle(getResources().getString(R.string.my_sites));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }catch (Exception e){
            e.printStackTrace();
        }
        
        // A missing or empty stored value is shown as "0", and onPageSelected repeats the same
        // defaulting.
        mPoints = SharedPData.getString(MySitesActivity.this, "POINTS");
        if (mPoints == null || mPoints.isEmpty()) {
            mPoints = "0";
        }
        subPoints = SharedPData.getString(MySitesActivity.this, "SUBS_POINTS");

        if (subPoints == null || subPoints.isEmpty()) {
            subPoints = "0";
        }

        // The first label shows the SUBS_POINTS count, while selecting page 0 later switches it to
        // POINTS.
        points.setText(subPoints);
        
        tabLayoutMySites = findViewById(R.id.tab_layout);
        tabLayoutMySites.addTab(tabLayoutMySites.newTab().setText(getResources().getString(R.string.mysites_subscribe)));
        tabLayoutMySites.setSelectedTabIndicatorHeight(7);
        tabLayoutMySites.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = findViewById(R.id.pager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPoints = SharedPData.getString(MySitesActivity.this, "POINTS");
                if (mPoints == null || mPoints.isEmpty()) {
                    mPoints = "0";
                }
                points.setText(mPoints);
                subPoints = SharedPData.getString(MySitesActivity.this, "SUBS_POINTS");

                if (subPoints == null || subPoints.isEmpty()) {
                    subPoints = "0";
                }
                // Page 0 shows POINTS and any other page shows SUBS_POINTS, so the setText above
                // is overwritten either way.
                if(position==0){
                    points.setText(mPoints);
                }else{
                    points.setText(subPoints);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Passing the tab count keeps the number of pages equal to the number of tabs, which is
        // one here.
        MySitesPager adapter = new MySitesPager(getSupportFragmentManager(), tabLayoutMySites.getTabCount());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayoutMySites));
        tabLayoutMySites.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

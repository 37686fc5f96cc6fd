/*
 * Builds one Ads record per entry of Utils' parallel arrays, works out how many six-tile pages
 * they fill, and gives the ViewPager an adapter that creates a ScreenSlideFragment for each page
 * index. The list and page count are static, so they outlive this activity and are rebuilt on
 * every onCreate.
 */
package com.evlazo.viewed_my_fbook_profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;

/**
 * More apps: Utils' apps in pages of six tiles, one ScreenSlideFragment a page.
 */
public class StartActivity extends FragmentActivity {

    static ViewPager viewPager;
    static int noOfPages;
    static ArrayList<Ads> adsArrayList;

    static class Ads {
        String name;
        int image;
        String url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // Utils' three arrays run in step: title, drawable path and package of each app.
        adsArrayList = new ArrayList<>();
        // The loop is bounded by appURLS, so appNames and appImages must be at least as long.
        for (int i = 0; i < Utils.appURLS.length; i++) {
            Ads ads = new Ads();
            ads.name = Utils.appNames[i];
            // getImage reports its result through the static Utils.imageResource, which the next
            // line reads, so these two lines must stay together and in this order.
            Utils.getImage(this, Utils.appImages[i]);
            ads.image = Utils.imageResource;
            ads.url = Utils.appURLS[i];
            adsArrayList.add(ads);
        }
        // Ceiling division: 13 apps give (13+5)/6 = 3 pages, 12 give 2, and 0 give none.
        noOfPages = (adsArrayList.size() + 5) / 6;

        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return ScreenSlideFragment.create(position, StartActivity.this);
            }

            @Override
            public int getCount() {
                return noOfPages;
            }
        });
    }
}

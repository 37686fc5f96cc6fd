/*
 * Shows one page of a ViewPager as a three-column grid of up to six ads taken from
 * StartActivity.adsArrayList. Page n shows the ads from index n*6 onward. The page number comes
 * from the arguments Bundle set in create. Previous and Next buttons move StartActivity.viewPager
 * and are shown only where a neighbouring page exists, based on StartActivity.noOfPages. Tapping
 * an ad opens its Play Store page using the same page offset.
 */
package com.evlazo.viewed_my_fbook_profile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class ScreenSlideFragment extends Fragment
{
    public static final String ARG_PAGE = "page";
    Activity activity;


    private int mPageNumber;


    /**
     * The page number goes into the arguments Bundle, which the framework restores on recreation.
     * The activity is set directly on the field.
     */
    public static ScreenSlideFragment create (int pageNumber, Activity activity)
    {
        ScreenSlideFragment fragment = new ScreenSlideFragment();
        fragment.activity = activity;

        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here rather than in create, so it is taken from the arguments on every creation of
        // the fragment.
        mPageNumber = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.w("ScreenSlideFragment", "New View Created");

        // Inflate the layout containing ad grid and Next and Previous Button.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.screen_slide_raw, container, false);

        // Show Previous Button if other than first page
        if(mPageNumber > 0)
        {
            rootView.findViewById(R.id.previous).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.previous).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StartActivity.viewPager.setCurrentItem(mPageNumber - 1, true);
                }
            });
        }

        // Show Next Button if other than last page
        if(mPageNumber < StartActivity.noOfPages -1)
        {
            rootView.findViewById(R.id.next).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StartActivity.viewPager.setCurrentItem(mPageNumber+1, true);
                }
            });
        }

        RecyclerView rvAds = (RecyclerView)rootView.findViewById(R.id.rvAds);

        RVAdapter rvAdapter = new RVAdapter();

        // Vertical scrolling is disabled, so the grid shows at most two rows of three ads within
        // the page.
        GridLayoutManager gridLayoutManager =  new GridLayoutManager(getActivity(), 3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        rvAds.setLayoutManager(gridLayoutManager);
        rvAds.setAdapter(rvAdapter);

        return rootView;
    }

    public int getPageNumber()
    {
        return mPageNumber;
    }

    class RVAdapter extends RecyclerView.Adapter<ListOfAds> {

        @Override
        public ListOfAds onCreateViewHolder(ViewGroup parent, int viewType) {

            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_categories, null);
            return new ListOfAds(layoutView);
        }

        @Override
        public void onBindViewHolder(ListOfAds holder, int position) {

            // Sets the shared offset that ListOfAds.onClick adds to the adapter position. Every
            // bind in this fragment writes the same value, mPageNumber*6.
            startingIndex = mPageNumber *6;


            // Example: on page 2, position 4 reads ad 12 + 4 = 16.
            StartActivity.Ads tempAds = StartActivity.adsArrayList.get(startingIndex + position);

            holder.appName.setText(tempAds.name);

            // The lock icon is shown until Glide finishes loading the image.
            Glide.with(getActivity()).load(tempAds.image)
                    .placeholder(R.drawable.lock_icon)
                    .into(holder.appImage);



        }

        @Override
        public int getItemCount() {
            // At most six: the ads from this page's start, e.g. 20 ads on page 3 gives 2.
            return Math.min(6, StartActivity.adsArrayList.size() - mPageNumber*6);
        }
    }

    /**
     * Written in onBindViewHolder and read in ListOfAds.onClick, so it holds this page's offset
     * once any item has been bound.
     */
    int startingIndex=0;


    public class ListOfAds extends RecyclerView.ViewHolder implements View.OnClickListener {

        public RelativeLayout adContainer;
        public TextView appName;
        public ImageView appImage;

        public ListOfAds(View itemView) {
            super(itemView);

            adContainer = (RelativeLayout)itemView.findViewById(R.id.adContainer);
            // Each cell is half the pager's height, so two rows fill the page. This reads the
            // pager height when the holder is created.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StartActivity.viewPager.getHeight()/2);
            adContainer.setLayoutParams(lp);
            appName = (TextView)itemView.findViewById(R.id.appName);
            appImage = (ImageView)itemView.findViewById(R.id.appImage);

            adContainer.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            // The ad is found by adapter position plus startingIndex, the same index used when
            // binding. Its url field is used as the Play Store app id.
            i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + StartActivity.adsArrayList.get(getAdapterPosition()+startingIndex).url));
            startActivity(i);
        }
    }
}

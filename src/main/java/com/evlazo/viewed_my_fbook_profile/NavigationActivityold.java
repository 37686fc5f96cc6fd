/*
 * Shows the signed-in user's friends as profile viewers. On the first creation in a process the
 * friends are fetched through SimpleFacebook behind a progress dialog. addViewers then fills both
 * TAGS.mViewers and TAGS.mViewersNew, and TabsActivity1 reads both lists. The list adapter wraps
 * the TAGS.mViewers object itself, so rows appear once notifyDataSetChanged is called. The static
 * SHOWUSERS counter outlives the activity, so a raised count stays in force when the screen is
 * recreated.
 */
package com.evlazo.viewed_my_fbook_profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnFriendsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Who viewed my profile. The viewers are the signed-in user's friends, fetched once per process
 * into TAGS.mViewers; ItemAdapter shows or locks each row by its rank.
 */
public class NavigationActivityold extends Activity {

    /** How many viewers the list shows; "Show more" raises it by 10. */
    public static int SHOWUSERS = 10;

    ListView mListView;
    ItemAdapter mItemAdapter;
    Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);

        mListView = (ListView) findViewById(R.id.list_viewers);
        // The adapter keeps a reference to the shared list, not a copy of it, so later additions
        // made by onComplete reach this list.
        mItemAdapter = new ItemAdapter(this, TAGS.mViewers);
        mListView.setAdapter(mItemAdapter);

        findViewById(R.id.show_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no upper bound on the count, so each tap raises it by 10 for the rest
                // of the process.
                SHOWUSERS += 10;
                mItemAdapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.admirers_stalkers).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(NavigationActivityold.this, TabsActivity1.class));
            }
        });
        findViewById(R.id.more_apps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(NavigationActivityold.this, StartActivity.class));
            }
        });

        // The fetch runs only while the list is empty, so a later onCreate reuses the viewers
        // already loaded. mDialog is assigned only on this path, which is the only one that
        // registers the listener that dismisses it.
        if (TAGS.mViewers.isEmpty()) {
            mDialog = Utils.SetProgressBar(this);
            mDialog.show();
            SimpleFacebook.getInstance(this).getFriends(onFriendsListener);
        }
    }

    OnFriendsListener onFriendsListener = new OnFriendsListener() {

        @Override
        public void onComplete(List<Profile> friends) {
            mDialog.dismiss();
            addViewers(TAGS.mViewers, friends);
            // Each call takes its own order from Utils.getlist, so the two lists may rank the same
            // friends differently.
            addViewers(TAGS.mViewersNew, friends);
            mItemAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFail(String reason) {
            mDialog.dismiss();
            Utils.SetDiolog(NavigationActivityold.this, reason);
        }
    };

    /**
     * Adds the friends in a shuffled order: the k-th gets rank k, count n - k, and only the first
     * is shown for free.
     */
    static void addViewers(ArrayList<Viewers> viewers, List<Profile> friends) {
        // Example with three friends: k=0 gets count "3" and is shown, k=1 gets "2", k=2 gets "1".
        // With no friends, n is 0 and the loop adds nothing.
        int n = friends.size();
        List<Integer> order = Utils.getlist(0, n - 1);
        for (int k = 0; k < n; k++) {
            Profile friend = friends.get(order.get(k));
            String image = "http://graph.facebook.com/" + friend.getId() + "/picture?type=large";
            // The picture URL is built from the friend's id alone, and no request is made here.
            viewers.add(new Viewers(friend.getName(), image, k, k == 0, String.valueOf(n - k)));
        }
    }
}

/*
 * Two adapters over the viewer lists share one ListView. A tab tap swaps which adapter is
 * attached, and "Show more" raises the static counter of whichever adapter is attached at that
 * moment.
 */
package com.evlazo.viewed_my_fbook_profile;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

/**
 * Admirers and stalkers: two tabs over one list, each with its own adapter and shown count.
 */
public class TabsActivity1 extends Activity {

    /** How many admirers and stalkers are shown; "Show more" raises the shown tab's by 10. */
    public static int SHOWADMIRE = 10;
    /**
     * Like SHOWADMIRE, this counter is static and never reset, so its value carries over to later
     * instances for the rest of the process.
     */
    public static int SHOWSTALKERS = 10;

    ListView mListView;
    ItemAdapterAdmire mItemAdapterAdmire;
    ItemAdapterStalkers mItemAdapterStalkers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);

        mListView = (ListView) findViewById(R.id.list_tabs);
        // Admirers come from TAGS.mViewersNew and stalkers from TAGS.mViewers.
        // NavigationActivityold fills the two lists with separately drawn orders.
        mItemAdapterAdmire = new ItemAdapterAdmire(this, TAGS.mViewersNew);
        mItemAdapterStalkers = new ItemAdapterStalkers(this, TAGS.mViewers);
        // The admirers tab is the one shown when the screen opens.
        mListView.setAdapter(mItemAdapterAdmire);

        findViewById(R.id.tab_admirers).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListView.setAdapter(mItemAdapterAdmire);
            }
        });
        findViewById(R.id.tab_stalkers).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListView.setAdapter(mItemAdapterStalkers);
            }
        });
        findViewById(R.id.show_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The test compares references, so the counter of the tab currently on screen is
                // the one raised.
                if (mListView.getAdapter() == mItemAdapterAdmire) {
                    SHOWADMIRE += 10;
                    mItemAdapterAdmire.notifyDataSetChanged();
                } else {
                    SHOWSTALKERS += 10;
                    mItemAdapterStalkers.notifyDataSetChanged();
                }
            }
        });
    }
}

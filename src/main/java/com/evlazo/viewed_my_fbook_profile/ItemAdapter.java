/*
 * Feeds a list view with rows built from a list of Viewers, limits the row count to the static
 * NavigationActivityold.SHOWUSERS, and decides for each row whether to show the viewer's image and
 * name or a locked prompt. The constructor that takes NavigationActivityold builds the
 * SharePreference, stores the list and creates the inflater, and getView needs all three. getView
 * reuses scrolled-off rows through a MyViewHolder kept in each view's tag. Whether a row is
 * unlocked depends on SHOWUSERS, the row's view id and the purchase, rate-us, share and 24-hour
 * flags, all read again from SharePreference on every bind. A final isPuchaseItem200 check runs
 * after the main branches and can overwrite what they chose.
 */
package com.evlazo.viewed_my_fbook_profile;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * As a BaseAdapter, it is asked by the list for getCount rows and gets one getView call per
 * visible position, with off-screen rows passed back as convertView for reuse.
 */
public class ItemAdapter extends BaseAdapter {

    /**
     * Rows in display order. The constructor replaces this with the caller's list reference, so
     * the adapter reads that same list and sees changes the caller makes to it afterwards.
     */
    ArrayList<Viewers> myList = new ArrayList<Viewers>();
    /**
     * Created in the NavigationActivityold constructor and used by getView to inflate every new
     * row.
     */
    LayoutInflater inflater;
    /**
     * Serves as the Glide context for every image load in getView.
     */
    NavigationActivityold activity;
    Context context;
    int i;
    String name = "";
    String fragmentName;
    ImageView imgIcon;

    /**
     * Queried on every getView call and never cached, so a flag changed in SharePreference shows
     * up the next time a row is bound.
     */
    SharePreference mSharePreference;

    public ItemAdapter(NavigationActivityBackup activity, ArrayList<Viewers> myList) {
    }

    /**
     * Creates mSharePreference and inflater, which getView dereferences on every call. A null
     * myList throws at once on the size print below.
     */
    public ItemAdapter(NavigationActivityold activity, ArrayList<Viewers> myList) {
        mSharePreference = new SharePreference(activity);
        this.myList = myList;
        this.activity = activity;
        System.out.println("size ad " + this.myList.size());
        inflater = LayoutInflater.from(this.activity);
    }

    /**
     * Returns the smaller of SHOWUSERS and the list size, so positions at or past SHOWUSERS are
     * never bound. For example, SHOWUSERS 20 with 35 viewers gives 20 rows, and with 12 viewers it
     * gives 12. SHOWUSERS is read on each call, so changing it and refreshing the list changes the
     * row count.
     */
    @Override
    public int getCount() {


        int count;
        if (NavigationActivityold.SHOWUSERS <= myList.size())
            count = NavigationActivityold.SHOWUSERS;
        else
            count = myList.size();
        return count;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list. getCount keeps the
     * positions the list view asks for within the list's size.
     */
    @Override
    public Viewers getItem(int position) {
        return myList.get(position);
    }

    /**
     * Uses the position as the id, so an id names the same viewer only while the list order stays
     * the same.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Binds one row in four steps: get a holder for a fresh or reused view, choose the image and
     * name through the SHOWUSERS tier branches, apply the isPuchaseItem200 override, then set the
     * number text from getTime. Each tier branch that matches writes both the image and the name.
     * This matters because a reused view still holds the previous row's values. When SHOWUSERS is
     * not 10, 20 or 30 and above, no tier branch runs and only the last two steps touch the row.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyViewHolder mViewHolder;

        // A null convertView means no reused row is available. The layout is then inflated, its
        // child views are looked up once and stored in a new holder in the view's tag, so reused
        // rows skip the findViewById calls.
        if (convertView == null) {
            mViewHolder = new MyViewHolder();
            convertView = inflater.inflate(R.layout.list_item, null);

            mViewHolder.mTextViewTimes = (TextView) convertView
                    .findViewById(R.id.user_times);
            mViewHolder.mTextViewItemNumber = (TextView) convertView
                    .findViewById(R.id.txtnumber);


            mViewHolder.mTextViewItemName = (TextView) convertView
                    .findViewById(R.id.user_txtname);
            mViewHolder.mImageView = (ImageView) convertView
                    .findViewById(R.id.imageview_player);
            convertView.setTag(mViewHolder);
        } else {
            // Every row this adapter inflates gets a MyViewHolder tag before it is returned, so
            // the cast holds for any convertView it produced.
            mViewHolder = (MyViewHolder) convertView.getTag();
        }

        // The 10 tier ignores the view id. Unlocking depends on isTime24, the 10-item purchase and
        // the row's own isShowuser. Examples: isTime24 false shows every row. isTime24 true with
        // isPuchaseItem10 shows every row. isTime24 true without the purchase shows only rows
        // whose isShowuser is true, and locks the rest.
        if (NavigationActivityold.SHOWUSERS == 10) {
            if (mSharePreference.isTime24()) {
                if (mSharePreference.isPuchaseItem10()) {
                    // Glide's into replaces any request still running for this ImageView, so a
                    // reused row never receives the previous row's image after this one is bound.
                    Glide.with(activity)
                            .load(myList.get(position).getImage())
                            .placeholder(R.drawable.lock_icon)
                            .into(mViewHolder.mImageView);
                    mViewHolder.mTextViewItemName
                            .setText(myList.get(position).getName());
                } else {
                    if (myList.get(position).isShowuser()) {
                        Glide.with(activity)
                                .load(myList.get(position).getImage())
                                .placeholder(R.drawable.lock_icon)
                                .into(mViewHolder.mImageView);
                        mViewHolder.mTextViewItemName
                                .setText(myList.get(position).getName());
                    } else {
                        mViewHolder.mTextViewItemName
                                .setText("Buy to unlock");
                        // Locked row: the fixed string is loaded in place of the viewer's image
                        // with lock_icon as the placeholder, and the name is replaced by the
                        // unlock prompt, so neither image nor name of the viewer is shown.
                        Glide
                                .with(activity)
                                .load("https://")
                                .placeholder(R.drawable.lock_icon)
                                .into(mViewHolder.mImageView);
                    }
                }
            } else {
                Glide.with(activity)
                        .load(myList.get(position).getImage())
                        .placeholder(R.drawable.lock_icon)
                        .into(mViewHolder.mImageView);
                mViewHolder.mTextViewItemName
                        .setText(myList.get(position).getName());
            }
        } else if (NavigationActivityold.SHOWUSERS == 20) {
            // The 20 tier chooses by the row's view id. Ids up to 9, negatives included, follow
            // the same 24-hour and isShowuser rules as the 10 tier. Ids 10 to 14 depend on the
            // rating flag, 15 to 19 on the share flag, and 20 and up are shown in full.
            if (myList.get(position).getViewid() <= 9) {
                if (mSharePreference.isTime24()) {
                    if (mSharePreference.isPuchaseItem10()) {
                        Glide.with(activity)
                                .load(myList.get(position).getImage())
                                .placeholder(R.drawable.lock_icon)
                                .into(mViewHolder.mImageView);
                        mViewHolder.mTextViewItemName
                                .setText(myList.get(position).getName());
                    } else {
                        if (myList.get(position).isShowuser()) {
                            Glide.with(activity)
                                    .load(myList.get(position).getImage())
                                    .placeholder(R.drawable.lock_icon)
                                    .into(mViewHolder.mImageView);
                            mViewHolder.mTextViewItemName
                                    .setText(myList.get(position).getName());
                        } else {
                            mViewHolder.mTextViewItemName
                                    .setText("Buy to unlock");
                            Glide
                                    .with(activity)
                                    .load("https://")
                                    .placeholder(R.drawable.lock_icon)
                                    .into(mViewHolder.mImageView);
                        }
                    }
                } else {
                    Glide.with(activity)
                            .load(myList.get(position).getImage())
                            .placeholder(R.drawable.lock_icon)
                            .into(mViewHolder.mImageView);
                    mViewHolder.mTextViewItemName
                            .setText(myList.get(position).getName());
                }
            } else if (myList.get(position).getViewid() >= 10 && myList.get(position).getViewid() < 15) {
                // Ids 10 to 14: isRateus false without isPuchaseItem shows the Rate 5 star prompt.
                // isRateus false with the purchase shows the viewer. isRateus true shows the
                // locked Buy to unlock row.
                if (!mSharePreference.isRateus()) {
                    if (!mSharePreference.isPuchaseItem()) {
                        mViewHolder.mTextViewItemName
                                .setText("Rate 5 star");
                        Glide.with(activity)
                                .load("https://")
                                .placeholder(R.drawable.lock_icon)
                                .into(mViewHolder.mImageView);
                    } else {
                        Glide.with(activity)
                                .load(myList.get(position).getImage())
                                .placeholder(R.drawable.lock_icon)
                                .into(mViewHolder.mImageView);
                        mViewHolder.mTextViewItemName
                                .setText(myList.get(position).getName());
                    }
                } else {
                    mViewHolder.mTextViewItemName
                            .setText("Buy to unlock");
                    Glide.with(activity)
                            .load("https://")
                            .placeholder(R.drawable.lock_icon)
                            .into(mViewHolder.mImageView);
                }
            }
            else if (myList.get(position).getViewid() >= 15 && myList.get(position).getViewid() < 20) {
                // Ids 15 to 19: with isShareFacebook false, isPuchaseItem chooses between the
                // Share Application prompt and the real viewer. With isShareFacebook true, the
                // viewer's image loads but the name text reads Buy to unlock.
                if (!mSharePreference.isShareFacebook()) {
                    if (!mSharePreference.isPuchaseItem()) {
                        mViewHolder.mTextViewItemName
                                .setText("Share Application");
                        Glide.with(activity)
                                .load("https://")
                                .placeholder(R.drawable.lock_icon)
                                .into(mViewHolder.mImageView);
                    } else {
                        Glide.with(activity)
                                .load(myList.get(position).getImage())
                                .placeholder(R.drawable.lock_icon)
                                .into(mViewHolder.mImageView);
                        mViewHolder.mTextViewItemName
                                .setText(myList.get(position).getName());
                    }
                } else {
                            Glide.with(activity)
                                    .load(myList.get(position).getImage())
                                    .placeholder(R.drawable.lock_icon)
                                    .into(mViewHolder.mImageView);
                    mViewHolder.mTextViewItemName
                                    .setText("Buy to unlock");
                }
            }
             else {


                // Ids of 20 and above take no flag check in this tier, so their image and name
                // always show.
                Glide.with(activity)
                        .load(myList.get(position).getImage())
                        .placeholder(R.drawable.lock_icon)
                        .into(mViewHolder.mImageView);
                mViewHolder.mTextViewItemName
                        .setText(myList.get(position).getName());
            }
        } else if (NavigationActivityold.SHOWUSERS >= 30) {


            // The 30-and-above tier handles ids up to 19 exactly as the 20 tier does. It then
            // splits higher ids into bands, each unlocked by its own purchase flag: 20 to 24, 25
            // to 49, 50 to 99, and 100 and above.
            if (myList.get(position).getViewid() <= 9) {
                if (mSharePreference.isTime24()) {
                    if (mSharePreference.isPuchaseItem10()) {
                        Glide.with(activity)
                                .load(myList.get(position).getImage())
                                .placeholder(R.drawable.lock_icon)
                                .into(mViewHolder.mImageView);
                        mViewHolder.mTextViewItemName
                                .setText(myList.get(position).getName());
                    } else {
                        if (myList.get(position).isShowuser()) {
                            Glide.with(activity)
                                    .load(myList.get(position).getImage())
                                    .placeholder(R.drawable.lock_icon)
                                    .into(mViewHolder.mImageView);
                            mViewHolder.mTextViewItemName
                                    .setText(myList.get(position).getName());
                        } else {
                            mViewHolder.mTextViewItemName
                                    .setText("Buy to unlock");
                            Glide
                                    .with(activity)
                                    .load("https://")
                                    .placeholder(R.drawable.lock_icon)
                                    .into(mViewHolder.mImageView);
                        }
                    }
                } else {
                    Glide.with(activity)
                            .load(myList.get(position).getImage())
                            .placeholder(R.drawable.lock_icon)
                            .into(mViewHolder.mImageView);
                    mViewHolder.mTextViewItemName
                            .setText(myList.get(position).getName());
                }
            } else if (myList.get(position).getViewid() >= 10 && myList.get(position).getViewid() < 15) {
                if (!mSharePreference.isRateus()) {
                    if (!mSharePreference.isPuchaseItem()) {
                        mViewHolder.mTextViewItemName
                                .setText("Rate 5 star");
                        Glide.with(activity)
                                .load("https://")
                                .placeholder(R.drawable.lock_icon)
                                .into(mViewHolder.mImageView);
                    } else {
                        Glide.with(activity)
                                .load(myList.get(position).getImage())
                                .placeholder(R.drawable.lock_icon)
                                .into(mViewHolder.mImageView);
                        mViewHolder.mTextViewItemName
                                .setText(myList.get(position).getName());
                    }
                } else {
                    mViewHolder.mTextViewItemName
                            .setText("Buy to unlock");
                    Glide.with(activity)
                            .load("https://")
                            .placeholder(R.drawable.lock_icon)
                            .into(mViewHolder.mImageView);
                }
            }
            else if (myList.get(position).getViewid() >= 15 && myList.get(position).getViewid() < 20) {
                if (!mSharePreference.isShareFacebook()) {
                    if (!mSharePreference.isPuchaseItem()) {
                        mViewHolder.mTextViewItemName
                                .setText("Share Application");
                        Glide.with(activity)
                                .load("https://")
                                .placeholder(R.drawable.lock_icon)
                                .into(mViewHolder.mImageView);
                    } else {
                        Glide.with(activity)
                                .load(myList.get(position).getImage())
                                .placeholder(R.drawable.lock_icon)
                                .into(mViewHolder.mImageView);
                        mViewHolder.mTextViewItemName
                                .setText(myList.get(position).getName());
                    }
                } else {
                    Glide.with(activity)
                            .load(myList.get(position).getImage())
                            .placeholder(R.drawable.lock_icon)
                            .into(mViewHolder.mImageView);
                    mViewHolder.mTextViewItemName
                            .setText("Buy to unlock");
                }
            }



             else if (myList.get(position).getViewid() >= 20 && myList.get(position).getViewid() < 25) {
                    // Ids 20 to 24 depend only on isPuchaseItem. Without it the row is locked, and
                    // with it the viewer shows.
                    if (!mSharePreference.isPuchaseItem()) {
                        mViewHolder.mTextViewItemName
                                .setText("Buy to unlock");
                        Glide.with(activity)
                                .load("https://")
                                .placeholder(R.drawable.lock_icon)
                                .into(mViewHolder.mImageView);
                    } else {
                        Glide.with(activity)
                                .load(myList.get(position).getImage())
                                .placeholder(R.drawable.lock_icon)
                                .into(mViewHolder.mImageView);
                        mViewHolder.mTextViewItemName
                                .setText(myList.get(position).getName());
                    }
                }




                else if (myList.get(position).getViewid() >= 25) {
                // Ids of 25 and above go to three bands by upper bound: up to 49 checks
                // isPuchaseItem50, 50 to 99 checks isPuchaseItem100, and the remaining ids, 100
                // and above, check isPuchaseItem200. The Log.e calls only write the band to the
                // error log.
                Log.e(">25",">25");
                if(myList.get(position).getViewid() <= 49) {
                    Log.e("49","49");
                    // Example: id 30 with isPuchaseItem50 false takes the locked branch here. The
                    // isPuchaseItem200 block further down can still overwrite it.
                    if (mSharePreference.isPuchaseItem50()) {
                        Glide.with(activity)
                                .load(myList.get(position).getImage())
                                .placeholder(R.drawable.lock_icon)
                                .into(mViewHolder.mImageView);
                        mViewHolder.mTextViewItemName
                                .setText(myList.get(position).getName());
                    } else {
                        mViewHolder.mTextViewItemName
                                .setText("Buy to unlock");
                        Glide.with(activity)
                                .load("https://")
                                .placeholder(R.drawable.lock_icon)
                                .into(mViewHolder.mImageView);
                    }
                } else if (myList.get(position).getViewid() >= 50 && myList.get(position).getViewid() < 100) {
                    Log.e("50 to 100","50 to 100");
                    // Ids 50 to 99 unlock only with isPuchaseItem100. Holding isPuchaseItem50
                    // alone leaves them locked.
                    if (mSharePreference.isPuchaseItem100()) {
                        Glide.with(activity)
                                .load(myList.get(position).getImage())
                                .placeholder(R.drawable.lock_icon)
                                .into(mViewHolder.mImageView);
                        mViewHolder.mTextViewItemName
                                .setText(myList.get(position).getName());
                    }
                    else {
                            mViewHolder.mTextViewItemName
                                    .setText("Buy to unlock");
                            Glide.with(activity)
                                    .load("https://")
                                    .placeholder(R.drawable.lock_icon)
                                    .into(mViewHolder.mImageView);
                        }
                    }
                else {
                    // Ids of 100 and above: with isPuchaseItem200 the id fails both the 10 to 14
                    // and the 15 to 19 tests below, so the last else runs and the viewer shows.
                    // Without that purchase the row gets the locked Buy to unlock branch.
                    if (mSharePreference.isPuchaseItem200()) {
                        Log.e("100 to 200","10 to 200");
                if (myList.get(position).getViewid() >= 10 && myList.get(position).getViewid() < 15) {
                                if (!mSharePreference.isRateus()) {
                                        mViewHolder.mTextViewItemName.setText("Rate 5 star");
                                        Glide.with(activity)
                                                .load("https://")
                                                .placeholder(R.drawable.lock_icon)
                                                .into(mViewHolder.mImageView);
                                    mViewHolder.mTextViewTimes.setText("");
                                } else {
                                        Glide.with(activity)
                                                .load(myList.get(position).getImage())
                                                .placeholder(R.drawable.lock_icon)
                                                .into(mViewHolder.mImageView);
                                        mViewHolder.mTextViewItemName.setText(myList.get(position).getName());
                                    }
                                } else if (myList.get(position).getViewid() >= 15 && myList.get(position).getViewid() < 20) {
                                    if (!mSharePreference.isShareFacebook()) {
                                        mViewHolder.mTextViewItemName.setText("Share Application");
                                        Glide.with(activity)
                                                .load("https://")
                                                .placeholder(R.drawable.lock_icon)
                                                .into(mViewHolder.mImageView);
                                        mViewHolder.mTextViewTimes.setText("");
                                    } else {
                                        Glide.with(activity)
                                                .load(myList.get(position).getImage())
                                                .placeholder(R.drawable.lock_icon)
                                                .into(mViewHolder.mImageView);
                                        mViewHolder.mTextViewItemName.setText(myList.get(position).getName());
                                    }
                            }
                                    else {
                                        Glide.with(activity)
                                                .load(myList.get(position).getImage())
                                                .placeholder(R.drawable.lock_icon)
                                                .into(mViewHolder.mImageView);
                                        mViewHolder.mTextViewItemName
                                                .setText(myList.get(position).getName());
                                    }
                                }
                        else {
                                    Log.e("else to 200","else to 200");
                                    mViewHolder.mTextViewItemName
                                            .setText("Buy to unlock");
                                    Glide.with(activity)
                                            .load("https://")
                                            .placeholder(R.drawable.lock_icon)
                                            .into(mViewHolder.mImageView);
                                }
                }
            }

        }

        // Runs after the tier branches for every SHOWUSERS value and overwrites their image and
        // name whenever isPuchaseItem200 is set. With that purchase, every row shows in full
        // except ids 10 to 14 before rating and 15 to 19 before sharing. Example: SHOWUSERS 30, id
        // 30, isPuchaseItem50 false. The tier branch locks the row, then this block loads the
        // viewer's image and name. Reordering this block ahead of the tiers would let them undo
        // it.
        if (mSharePreference.isPuchaseItem200()) {
            if (myList.get(position).getViewid() >= 10 && myList.get(position).getViewid() < 15) {
                if (!mSharePreference.isRateus()) {
                    mViewHolder.mTextViewItemName.setText("Rate 5 star");
                    Glide.with(activity)
                            .load("https://")
                            .placeholder(R.drawable.lock_icon)
                            .into(mViewHolder.mImageView);
                    // The times text is cleared only on these prompt rows. Rows that take any
                    // other path leave whatever text that view already held.
                    mViewHolder.mTextViewTimes.setText("");
                } else {
                    Glide.with(activity)
                            .load(myList.get(position).getImage())
                            .placeholder(R.drawable.lock_icon)
                            .into(mViewHolder.mImageView);
                    mViewHolder.mTextViewItemName.setText(myList.get(position).getName());
                }
            } else if (myList.get(position).getViewid() >= 15 && myList.get(position).getViewid() < 20) {
                // Ids 15 to 19 stay a Share Application prompt until isShareFacebook is true, even
                // with the 200 purchase.
                if (!mSharePreference.isShareFacebook()) {
                    mViewHolder.mTextViewItemName.setText("Share Application");
                    Glide.with(activity)
                            .load("https://")
                            .placeholder(R.drawable.lock_icon)
                            .into(mViewHolder.mImageView);
                    mViewHolder.mTextViewTimes.setText("");
                } else {
                    Glide.with(activity)
                            .load(myList.get(position).getImage())
                            .placeholder(R.drawable.lock_icon)
                            .into(mViewHolder.mImageView);
                    mViewHolder.mTextViewItemName.setText(myList.get(position).getName());
                }
            }
           else {
                // Any id outside 10 to 19, including negatives and ids of 100 and above, shows in
                // full once isPuchaseItem200 is set.
                Glide.with(activity)
                        .load(myList.get(position).getImage())
                        .placeholder(R.drawable.lock_icon)
                        .into(mViewHolder.mImageView);
                mViewHolder.mTextViewItemName
                        .setText(myList.get(position).getName());
            }
        }


        // Set after all branches for every row, locked or not, so the number text always shows the
        // viewer's time. It is never hidden by the lock state.
        mViewHolder.mTextViewItemNumber.setText(myList.get(position).getTime());

        return convertView;
    }

    /**
     * Holds the row's child views so a reused row skips findViewById. One instance is stored in
     * the tag of each row that getView inflates, and it lives as long as that row view.
     */
    private class MyViewHolder {
        TextView mTextViewItemNumber;
        TextView mTextViewItemName;

        LinearLayout mLinearLayout;
        ImageView mImageView;
        TextView mTextViewTimes;
    }

}

/*
 * Supplies viewer rows to an Android list view, shows at most TabsActivity1.SHOWSTALKERS of them,
 * and decides for each row whether to show the viewer's real name and image or a lock label with
 * the lock placeholder. The constructor keeps the caller's list and builds a SharePreference from
 * the activity. getView then asks that object for its unlock flags every time a row is bound. What
 * a row shows depends on SHOWSTALKERS, on the range the row's viewid falls in, and on those flags.
 * A last pass keyed on isStalkers200 runs after the tier logic and overwrites whatever it sets.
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
 * BaseAdapter whose row count and row contents both follow the static TabsActivity1.SHOWSTALKERS,
 * so a new value only shows after the hosting list asks the adapter again.
 */
public class ItemAdapterStalkers extends BaseAdapter{

    int i;
    String fragmentName;



    Context context;
	/**
	 * Replaced in the constructor by the caller's list itself, not a copy, so later changes the
	 * caller makes to that list reach this adapter too.
	 */
	ArrayList<Viewers> myList = new ArrayList<Viewers>();
    String name = "";
	TabsActivity1 activity;
    LayoutInflater inflater;
    ImageView imgIcon;
    /**
     * Source of all the unlock flags (isTime24, isStalkers10/25/50/100/200, isRateus,
     * isShareFacebook) that getView checks on every bind.
     */
    SharePreference mSharePreference;

	/**
	 * The activity serves as the SharePreference context, the inflater source and the Glide
	 * request owner, so all three are tied to that activity's lifetime.
	 */
	public ItemAdapterStalkers(TabsActivity1 activity, ArrayList<Viewers> appInfo) {
        mSharePreference = new SharePreference(activity);
		this.myList = appInfo;
		this.activity = activity;
        System.out.println("size ad "+myList.size());
		inflater = LayoutInflater.from(this.activity);
	}

	@Override
	public int getCount() {
        int Count;
        if(TabsActivity1.SHOWSTALKERS <= myList.size()){
            Count = TabsActivity1.SHOWSTALKERS ;
        }else{
            Count = myList.size();
        }


        return Count;

	}

	@Override
	public Viewers getItem(int position) {
		return myList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyViewHolder mViewHolder;
		// Only a freshly inflated row pays for the findViewById lookups; the holder stored as the
		// tag carries them over to later reuses.
		if (convertView == null) {
			mViewHolder = new MyViewHolder();
			convertView = inflater.inflate(R.layout.list_item, null);
            mViewHolder.mTextViewTimes = (TextView) convertView.findViewById(R.id.user_times);
            mViewHolder.mTextViewItemNumber = (TextView) convertView.findViewById(R.id.txtnumber);
			mViewHolder.mTextViewItemName = (TextView) convertView.findViewById(R.id.user_txtname);
            mViewHolder.mImageView = (ImageView) convertView.findViewById(R.id.imageview_player);

			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (MyViewHolder) convertView.getTag();
		}
		// Whether an entry is revealed depends on how many stalkers are shown and which unlocks were earned
		if(TabsActivity1.SHOWSTALKERS == 10){
			if(mSharePreference.isTime24()){

				if(mSharePreference.isStalkers10()){
					Glide.with(activity).load(myList.get(position).getImage()).placeholder(R.drawable.lock_icon).into(mViewHolder.mImageView);
					mViewHolder.mTextViewItemName.setText(myList.get(position).getName());
				}else{
					mViewHolder.mTextViewItemName.setText("Buy to unlock");
					Glide.with(activity).load("https://").placeholder(R.drawable.lock_icon).into(mViewHolder.mImageView);
				}

			}
			else{
				Glide.with(activity).load(myList.get(position).getImage()).placeholder(R.drawable.lock_icon).into(mViewHolder.mImageView);
				mViewHolder.mTextViewItemName.setText(myList.get(position).getName());
			}
		}
		else if(TabsActivity1.SHOWSTALKERS == 20){
			if(myList.get(position).getViewid() <= 9){
				if(mSharePreference.isTime24()){
					if(mSharePreference.isStalkers10()){
						Glide.with(activity).load(myList.get(position).getImage()).placeholder(R.drawable.lock_icon).into(mViewHolder.mImageView);
						mViewHolder.mTextViewItemName.setText(myList.get(position).getName());
					}else{
						mViewHolder.mTextViewItemName.setText("Buy to unlock");
						Glide.with(activity).load("https://").placeholder(R.drawable.lock_icon).into(mViewHolder.mImageView);
					}
				}
				else{
					Glide.with(activity).load(myList.get(position).getImage()).placeholder(R.drawable.lock_icon).into(mViewHolder.mImageView);
					mViewHolder.mTextViewItemName.setText(myList.get(position).getName());
				}
			}
			else if(myList.get(position).getViewid() >= 10 && myList.get(position).getViewid() < 15){
				// Example for viewid 12: if isRateus is false and isStalkers25 is false, the row
				// reads "Rate 5 star"; if isStalkers25 is true, the real name and image show; if
				// isRateus is true, the row reads "Buy to unlock".
				if(mSharePreference.isRateus()){
					mViewHolder.mTextViewItemName.setText("Buy to unlock");
					Glide.with(activity).load("https://").placeholder(R.drawable.lock_icon).into(mViewHolder.mImageView);
				}else{
					if(!mSharePreference.isStalkers25()){
						mViewHolder.mTextViewItemName.setText("Rate 5 star");
						Glide.with(activity).load("https://").placeholder(R.drawable.lock_icon).into(mViewHolder.mImageView);
					}else{
						Glide.with(activity).load(myList.get(position).getImage()).placeholder(R.drawable.lock_icon).into(mViewHolder.mImageView);
						mViewHolder.mTextViewItemName.setText(myList.get(position).getName());
					}
				}
			}
			else if(myList.get(position).getViewid() >= 15 && myList.get(position).getViewid() < 20){
				// When isShareFacebook is set, this branch loads the real image but puts "Buy to
				// unlock" as the name. When it is not set, the row reads "Share Application"
				// unless isStalkers25 reveals it.
				if(mSharePreference.isShareFacebook()){
					Glide.with(activity).load(myList.get(position).getImage()).placeholder(R.drawable.lock_icon).into(mViewHolder.mImageView);
					mViewHolder.mTextViewItemName.setText("Buy to unlock");
				}else{
					if(!mSharePreference.isStalkers25()){
						mViewHolder.mTextViewItemName.setText("Share Application");
						Glide.with(activity).load("https://").placeholder(R.drawable.lock_icon).into(mViewHolder.mImageView);
					}
					else{
						Glide.with(activity).load(myList.get(position).getImage()).placeholder(R.drawable.lock_icon).into(mViewHolder.mImageView);
						mViewHolder.mTextViewItemName.setText(myList.get(position).getName());
					}
				}
			}
			else{
				Glide.with(activity).load(myList.get(position).getImage()).placeholder(R.drawable.lock_icon).into(mViewHolder.mImageView);
				mViewHolder.mTextViewItemName.setText(myList.get(position).getName());
			}
		}
		else if(TabsActivity1.SHOWSTALKERS >= 30){
			if(myList.get(position).getViewid() <= 9){
				if(mSharePreference.isTime24()){
					if(mSharePreference.isStalkers10()){
						Glide.with(activity).load(myList.get(position).getImage()).placeholder(R.drawable.lock_icon).into(mViewHolder.mImageView);
						mViewHolder.mTextViewItemName.setText(myList.get(position).getName());
					}else{
						mViewHolder.mTextViewItemName.setText("Buy to unlock");
						Glide.with(activity).load("https://").placeholder(R.drawable.lock_icon).into(mViewHolder.mImageView);
					}
				}
				else{
					Glide.with(activity).load(myList.get(position).getImage()).placeholder(R.drawable.lock_icon).into(mViewHolder.mImageView);
					mViewHolder.mTextViewItemName.setText(myList.get(position).getName());
				}
			}
			else if(myList.get(position).getViewid() >= 10 && myList.get(position).getViewid() < 15){
				if(mSharePreference.isRateus()){
					mViewHolder.mTextViewItemName.setText("Buy to unlock");
					Glide.with(activity).load("https://").placeholder(R.drawable.lock_icon).into(mViewHolder.mImageView);
				}else{
					if(!mSharePreference.isStalkers25()){
						mViewHolder.mTextViewItemName.setText("Rate 5 star");
						Glide.with(activity).load("https://").placeholder(R.drawable.lock_icon).into(mViewHolder.mImageView);
					}else{
						Glide.with(activity).load(myList.get(position).getImage()).placeholder(R.drawable.lock_icon).into(mViewHolder.mImageView);
						mViewHolder.mTextViewItemName.setText(myList.get(position).getName());
					}
				}
			}
			else if(myList.get(position).getViewid() >= 15 && myList.get(position).getViewid() < 20){
				if(mSharePreference.isShareFacebook()){
					Glide.with(activity).load(myList.get(position).getImage()).placeholder(R.drawable.lock_icon).into(mViewHolder.mImageView);
					mViewHolder.mTextViewItemName.setText("Buy to unlock");
				}else{
					if(!mSharePreference.isStalkers25()){
						mViewHolder.mTextViewItemName.setText("Share Application");
						Glide.with(activity).load("https://").placeholder(R.drawable.lock_icon).into(mViewHolder.mImageView);
					}
					else{
						Glide.with(activity).load(myList.get(position).getImage()).placeholder(R.drawable.lock_icon).into(mViewHolder.mImageView);
						mViewHolder.mTextViewItemName.setText(myList.get(position).getName());
					}
				}

			}
			else if(myList.get(position).getViewid() >= 20 && myList.get(position).getViewid() < 25){
				// Only isStalkers25 matters for viewid 20–24; the rate and share flags play no
				// part in this range.
				if(!mSharePreference.isStalkers25()){
					mViewHolder.mTextViewItemName.setText("Buy to unlock");
					Glide.with(activity).load("https://").placeholder(R.drawable.lock_icon).into(mViewHolder.mImageView);
				}else{
					Glide.with(activity).load(myList.get(position).getImage()).placeholder(R.drawable.lock_icon).into(mViewHolder.mImageView);
					mViewHolder.mTextViewItemName.setText(myList.get(position).getName());
				}

			}
			else if(myList.get(position).getViewid() >=25){
				Log.e(">25",">25");
				if(myList.get(position).getViewid() <= 49){
					Log.e("49","49");
					if(mSharePreference.isStalkers50()){
						Glide.with(activity).load(myList.get(position).getImage()).placeholder(R.drawable.lock_icon).into(mViewHolder.mImageView);
						mViewHolder.mTextViewItemName.setText(myList.get(position).getName());
					}else{
						mViewHolder.mTextViewItemName.setText("Buy to unlock");
						Glide.with(activity).load("https://").placeholder(R.drawable.lock_icon).into(mViewHolder.mImageView);
					}
				}
				else if((myList.get(position).getViewid() >= 50) && (myList.get(position).getViewid() < 100)){
					Log.e("50 to 100","50 to 100");
					if(mSharePreference.isStalkers100()){
						Glide.with(activity).load(myList.get(position).getImage()).placeholder(R.drawable.lock_icon).into(mViewHolder.mImageView);
						mViewHolder.mTextViewItemName.setText(myList.get(position).getName());
					}else{
						mViewHolder.mTextViewItemName.setText("Buy to unlock");
						Glide.with(activity).load("https://").placeholder(R.drawable.lock_icon).into(mViewHolder.mImageView);
					}
				}
				else if(mSharePreference.isStalkers200()){
					Log.e("100 to 200","10 to 200");
					if(myList.get(position).getViewid() >= 10 && myList.get(position).getViewid() < 15){
						if(!mSharePreference.isRateus()){
							mViewHolder.mTextViewItemName.setText("Rate 5 star");
							Glide.with(activity).load("https://").placeholder(R.drawable.lock_icon).into(mViewHolder.mImageView);
							mViewHolder.mTextViewTimes.setText("");
						}else{
							Glide.with(activity).load(myList.get(position).getImage()).placeholder(R.drawable.lock_icon).into(mViewHolder.mImageView);
							mViewHolder.mTextViewItemName.setText(myList.get(position).getName());
						}

					}
					else if(myList.get(position).getViewid() >= 15 && myList.get(position).getViewid() < 20){
						if(!mSharePreference.isShareFacebook()){
							mViewHolder.mTextViewItemName.setText("Share Application");
							Glide.with(activity).load("https://").placeholder(R.drawable.lock_icon).into(mViewHolder.mImageView);
							mViewHolder.mTextViewTimes.setText("");
						}else{
							Glide.with(activity).load(myList.get(position).getImage()).placeholder(R.drawable.lock_icon).into(mViewHolder.mImageView);
							mViewHolder.mTextViewItemName.setText(myList.get(position).getName());
						}

					}
					else{
						Glide.with(activity).load(myList.get(position).getImage()).placeholder(R.drawable.lock_icon).into(mViewHolder.mImageView);
						mViewHolder.mTextViewItemName.setText(myList.get(position).getName());
					}
				}
				else{
					Log.e("else to 200","else to 200");
					mViewHolder.mTextViewItemName.setText("Buy to unlock");
					Glide.with(activity).load("https://").placeholder(R.drawable.lock_icon).into(mViewHolder.mImageView);
				}
			}
		}


		// Runs after the tier chain whatever SHOWSTALKERS is. When isStalkers200 is set, its
		// result replaces the name and image chosen above: 10–14 depends on isRateus, 15–19 on
		// isShareFacebook, and every other viewid is revealed. Example: viewid 40 with
		// isStalkers50 false first gets "Buy to unlock", then the real name here.
		if(mSharePreference.isStalkers200()){
			Log.e("100 to 200","10 to 200");
			if(myList.get(position).getViewid() >= 10 && myList.get(position).getViewid() < 15){
				if(!mSharePreference.isRateus()){
					mViewHolder.mTextViewItemName.setText("Rate 5 star");
					Glide.with(activity).load("https://").placeholder(R.drawable.lock_icon).into(mViewHolder.mImageView);
					// Clears the times text only in these locked cases; other branches leave
					// mTextViewTimes as it already was.
					mViewHolder.mTextViewTimes.setText("");
				}else{
					Glide.with(activity).load(myList.get(position).getImage()).placeholder(R.drawable.lock_icon).into(mViewHolder.mImageView);
					mViewHolder.mTextViewItemName.setText(myList.get(position).getName());
				}

			}
			else if(myList.get(position).getViewid() >= 15 && myList.get(position).getViewid() < 20){
				if(!mSharePreference.isShareFacebook()){
					mViewHolder.mTextViewItemName.setText("Share Application");
					Glide.with(activity).load("https://").placeholder(R.drawable.lock_icon).into(mViewHolder.mImageView);
					mViewHolder.mTextViewTimes.setText("");
				}else{
					Glide.with(activity).load(myList.get(position).getImage()).placeholder(R.drawable.lock_icon).into(mViewHolder.mImageView);
					mViewHolder.mTextViewItemName.setText(myList.get(position).getName());
				}

			}
			else{
				Glide.with(activity).load(myList.get(position).getImage()).placeholder(R.drawable.lock_icon).into(mViewHolder.mImageView);
				mViewHolder.mTextViewItemName.setText(myList.get(position).getName());
			}
		}




        // Always written whatever the lock state, so the viewer's time shows even on locked rows.
        mViewHolder.mTextViewItemNumber.setText(myList.get(position).getTime());

		return convertView;
	}

	/**
	 * Holds the looked-up child views of one row so that reused rows skip findViewById. It is
	 * stored on the row through setTag and read back through getTag.
	 */
	private class MyViewHolder {
		ImageView mImageView;
		TextView mTextViewItemName;
        TextView mTextViewTimes;
        TextView mTextViewItemNumber;
		LinearLayout mLinearLayout;
	}
}

/*
 * Binds a list of Viewers to a list widget, showing at most TabsActivity1.SHOWADMIRE rows. For
 * each row, getView reuses a cached holder. It then uses the SHOWADMIRE tier, the row's
 * getViewid() range and flags from SharePreference to choose between loading the viewer's image
 * and name with Glide and showing the lock icon with a prompt text. A trailing isAdmire200 check
 * then rebinds the row over whatever the tier chain set, and the time text is set last on every
 * path. The adapter reads the caller's list directly and queries SharePreference on each bind.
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

public class ItemAdapterAdmire extends BaseAdapter {
	LayoutInflater inflater;
	TabsActivity1 activity;
	Context context;
	ImageView imgIcon;
	/**
	 * The constructor replaces this empty list with the caller's own list reference, and getCount,
	 * getItem and getView all index into it.
	 */
	ArrayList<Viewers> myList = new ArrayList<Viewers>();

	String name = "";
	int i;
	String fragmentName;
	/**
	 * Supplies the unlock flags (isTime24, isAdmire10/25/50/100/200, isRateus, isShareFacebook),
	 * which getView checks on every call.
	 */
	SharePreference mSharePreference;

	public ItemAdapterAdmire(TabsActivity1 activity, ArrayList<Viewers> list) {
		// Built before anything else reads it; getView relies on it being non-null.
		mSharePreference=new SharePreference(activity);
		myList = list;
		this.activity = activity;

		// Because size() is called here, a null list fails at construction rather than at first
		// draw.
		System.out.println("size ad " + myList.size());
		// LayoutInflater is used to "inflate" the row layout
		inflater = LayoutInflater.from(this.activity);

	}

	// getCount is used to determine how many items our list is going to
	// contain, capped at SHOWADMIRE
	@Override
	public int getCount() {

		// Example: SHOWADMIRE 20 with 35 viewers gives 20, with 12 viewers gives 12, and an empty
		// list gives 0. The cap keeps every position the widget asks for inside myList.
		return TabsActivity1.SHOWADMIRE <= myList.size() ? TabsActivity1.SHOWADMIRE
				: myList.size();

	}

	@Override
	public Viewers getItem(int position) {
		// No bounds check is made, since positions come from the widget and stay below getCount,
		// which never exceeds myList.size().
		return myList.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The id is the position itself, so it names a slot rather than a particular viewer.
		return position;
	}

	/**
	 * Caches the row's child views so a recycled row skips the findViewById lookups.
	 */
	private class MyViewHolder {

		TextView mTextViewItemNumber;
		TextView mTextViewItemName;
		TextView mTextViewTimes;
		ImageView mImageView;
		LinearLayout mLinearLayout;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final MyViewHolder mViewHolder;

		// A null convertView means no recycled row is available, so a fresh list_item layout is
		// inflated and its holder built; otherwise the holder stored in the tag is reused.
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

			// Storing the holder as the tag is what lets the else branch recover it; without it
			// getTag would return null.
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (MyViewHolder) convertView.getTag();
		}
		 // Tier 10: with isTime24 set, isAdmire10 alone decides between the real row and the
		 // locked prompt, and without isTime24 every row is shown. SHOWADMIRE values other than
		 // 10, 20 or at least 30 skip this chain entirely.
		 if (TabsActivity1.SHOWADMIRE == 10) {
			if(mSharePreference.isTime24()){
				if (mSharePreference.isAdmire10()) {
					Glide.with(activity)
							.load(myList.get(position).getImage())
							.placeholder(R.drawable.lock_icon)
							.into(mViewHolder.mImageView);
					mViewHolder.mTextViewItemName.setText(myList
							.get(position).getName());
				}else{
					mViewHolder.mTextViewItemName.setText("Buy to unlock");
					// The lock icon is the placeholder and the load target is only a scheme with
					// no image behind it, so the lock stands in for the viewer photo.
					Glide.with(activity).load("https://")
							.placeholder(R.drawable.lock_icon)
							.into(mViewHolder.mImageView);
				}	
			}else{
				Glide.with(activity)
				.load(myList.get(position).getImage())
				.placeholder(R.drawable.lock_icon)
				.into(mViewHolder.mImageView);
		mViewHolder.mTextViewItemName.setText(myList
				.get(position).getName());
			}
			
		} else if (TabsActivity1.SHOWADMIRE == 20) {
			// Tier 20, viewid 9 or below: the same rule as tier 10.
			if ((myList.get(position).getViewid()) <= 9) {
				if(mSharePreference.isTime24()){
					if (mSharePreference.isAdmire10()) {
						Glide.with(activity)
								.load(myList.get(position).getImage())
								.placeholder(R.drawable.lock_icon)
								.into(mViewHolder.mImageView);
						mViewHolder.mTextViewItemName.setText(myList
								.get(position).getName());
					}else{
						mViewHolder.mTextViewItemName.setText("Buy to unlock");

						Glide.with(activity).load("https://")
								.placeholder(R.drawable.lock_icon)
								.into(mViewHolder.mImageView);
					}	
				}else{
					Glide.with(activity)
					.load(myList.get(position).getImage())
					.placeholder(R.drawable.lock_icon)
					.into(mViewHolder.mImageView);
			mViewHolder.mTextViewItemName.setText(myList
					.get(position).getName());
				}
				
				

			}

			else if (((myList.get(position).getViewid()) >= 10 && (myList
					.get(position).getViewid()) < 15))

			{
				// viewid 10–14 is shown only when isRateus is false and isAdmire25 is true. With
				// both false the row prompts a rating, and with isRateus true it reads Buy to
				// unlock. Example: viewid 12 with isRateus false and isAdmire25 false gives Rate 5
				// star.
				if(!mSharePreference.isRateus()){
					if (!mSharePreference.isAdmire25()) {
						mViewHolder.mTextViewItemName.setText("Rate 5 star");
						Glide.with(activity).load("https://")
								.placeholder(R.drawable.lock_icon)
								.into(mViewHolder.mImageView);
					}else{
						Glide.with(activity)
								.load(myList.get(position).getImage())
								.placeholder(R.drawable.lock_icon)
								.into(mViewHolder.mImageView);
						mViewHolder.mTextViewItemName.setText(myList
								.get(position).getName());}
				}else{
					mViewHolder.mTextViewItemName.setText("Buy to unlock");
					Glide.with(activity).load("https://")
							.placeholder(R.drawable.lock_icon)
							.into(mViewHolder.mImageView);
				}	
			}

			else if (((myList.get(position).getViewid()) >= 15 && (myList
					.get(position).getViewid()) < 20)) {

				// viewid 15–19 mirrors the rating case using isShareFacebook. With both flags
				// false it prompts sharing, and isAdmire25 alone shows the row. With
				// isShareFacebook true it loads the photo while the name text reads Buy to unlock.
				if (!mSharePreference.isShareFacebook()) {
					if (!mSharePreference.isAdmire25()) {
						mViewHolder.mTextViewItemName.setText("Share Application");
						Glide.with(activity).load("https://")
								.placeholder(R.drawable.lock_icon)
								.into(mViewHolder.mImageView);
					}else{
						Glide.with(activity)
								.load(myList.get(position).getImage())
								.placeholder(R.drawable.lock_icon)
								.into(mViewHolder.mImageView);
						mViewHolder.mTextViewItemName.setText(myList
								.get(position).getName());}
				

				}else{
					Glide.with(activity)
					.load(myList.get(position).getImage())
					.placeholder(R.drawable.lock_icon)
					.into(mViewHolder.mImageView);
					mViewHolder.mTextViewItemName.setText("Buy to unlock");
			
				}	
			}

			else {

				// In tier 20, viewid 20 and above are shown with their real image and name.
				Glide.with(activity).load(myList.get(position).getImage())
						.placeholder(R.drawable.lock_icon)
						.into(mViewHolder.mImageView);
				mViewHolder.mTextViewItemName.setText(myList
						.get(position).getName());

			}

		} else if (TabsActivity1.SHOWADMIRE >= 30) {
			// Tier 30 and above repeats the tier 20 rules for viewid below 20, then adds paid
			// bands for higher ids.
			if ((myList.get(position).getViewid()) <= 9) {
				if(mSharePreference.isTime24()){
					if (mSharePreference.isAdmire10()) {
						Glide.with(activity)
								.load(myList.get(position).getImage())
								.placeholder(R.drawable.lock_icon)
								.into(mViewHolder.mImageView);
						mViewHolder.mTextViewItemName.setText(myList
								.get(position).getName());
					}else{
						mViewHolder.mTextViewItemName.setText("Buy to unlock");

						Glide.with(activity).load("https://")
								.placeholder(R.drawable.lock_icon)
								.into(mViewHolder.mImageView);
					}	
				}else{
					Glide.with(activity)
					.load(myList.get(position).getImage())
					.placeholder(R.drawable.lock_icon)
					.into(mViewHolder.mImageView);
			mViewHolder.mTextViewItemName.setText(myList
					.get(position).getName());
				}
				
				

			}

			else if (((myList.get(position).getViewid()) >= 10 && (myList
					.get(position).getViewid()) < 15))

			{
				if(!mSharePreference.isRateus()){
					if (!mSharePreference.isAdmire25()) {
						mViewHolder.mTextViewItemName.setText("Rate 5 star");
						Glide.with(activity).load("https://")
								.placeholder(R.drawable.lock_icon)
								.into(mViewHolder.mImageView);
					}else{
						Glide.with(activity)
								.load(myList.get(position).getImage())
								.placeholder(R.drawable.lock_icon)
								.into(mViewHolder.mImageView);
						mViewHolder.mTextViewItemName.setText(myList
								.get(position).getName());}
				}else{
					mViewHolder.mTextViewItemName.setText("Buy to unlock");
					Glide.with(activity).load("https://")
							.placeholder(R.drawable.lock_icon)
							.into(mViewHolder.mImageView);
				}	
			}

			else if (((myList.get(position).getViewid()) >= 15 && (myList
					.get(position).getViewid()) < 20)) {

				if (!mSharePreference.isShareFacebook()) {
					if (!mSharePreference.isAdmire25()) {
						mViewHolder.mTextViewItemName.setText("Share Application");
						Glide.with(activity).load("https://")
								.placeholder(R.drawable.lock_icon)
								.into(mViewHolder.mImageView);
					}else{
						Glide.with(activity)
								.load(myList.get(position).getImage())
								.placeholder(R.drawable.lock_icon)
								.into(mViewHolder.mImageView);
						mViewHolder.mTextViewItemName.setText(myList
								.get(position).getName());}
				

				}else{
					Glide.with(activity)
					.load(myList.get(position).getImage())
					.placeholder(R.drawable.lock_icon)
					.into(mViewHolder.mImageView);
					mViewHolder.mTextViewItemName.setText("Buy to unlock");
			
				}	
			}

			else if (((myList.get(position).getViewid()) >= 20 && (myList
					.get(position).getViewid()) < 25)) {

				// viewid 20–24 unlock with isAdmire25 alone.
				if (!mSharePreference.isAdmire25()) {
					mViewHolder.mTextViewItemName.setText("Buy to unlock");
					Glide.with(activity).load("https://")
							.placeholder(R.drawable.lock_icon)
							.into(mViewHolder.mImageView);
				}else{
					Glide.with(activity)
							.load(myList.get(position).getImage())
							.placeholder(R.drawable.lock_icon)
							.into(mViewHolder.mImageView);
					mViewHolder.mTextViewItemName.setText(myList
							.get(position).getName());}
		

			}


			else if (((myList.get(position).getViewid()) >= 25  )) {
				Log.e(">25",">25");
				// From 25 up the bands are 25–49 on isAdmire50, 50–99 on isAdmire100, and 100 and
				// above on isAdmire200, and each locked band reads Buy to unlock. Example: viewid
				// 60 with isAdmire100 false shows the lock.
				if ((myList.get(position).getViewid()) <= 49  )
				{
					Log.e("49","49");
					if (mSharePreference.isAdmire50() )
					{
						Glide.with(activity)
						.load(myList.get(position).getImage())
						.placeholder(R.drawable.lock_icon)
						.into(mViewHolder.mImageView);
						mViewHolder.mTextViewItemName.setText(myList
								.get(position).getName());
					}else{
						mViewHolder.mTextViewItemName.setText("Buy to unlock");
						Glide.with(activity).load("https://")
								.placeholder(R.drawable.lock_icon)
								.into(mViewHolder.mImageView);
					}
				
				}else if ((myList.get(position).getViewid()) >= 50   &&  (myList.get(position).getViewid()) <100 )
				{
					Log.e("50 to 100","50 to 100");
					if (mSharePreference.isAdmire100() )
					{
						Glide.with(activity)
						.load(myList.get(position).getImage())
						.placeholder(R.drawable.lock_icon)
						.into(mViewHolder.mImageView);
						mViewHolder.mTextViewItemName.setText(myList
							.get(position).getName());
					}else{
						mViewHolder.mTextViewItemName.setText("Buy to unlock");
						Glide.with(activity).load("https://")
								.placeholder(R.drawable.lock_icon)
								.into(mViewHolder.mImageView);
					}
				
				}
				
				else if (mSharePreference.isAdmire200() == true)
				{
					Log.e("100 to 200","10 to 200");
					if (((myList.get(position).getViewid()) >= 10 && (myList
							.get(position).getViewid()) < 15))

					{
						if(!mSharePreference.isRateus()){
							mViewHolder.mTextViewItemName.setText("Rate 5 star");
							Glide.with(activity).load("https://")
									.placeholder(R.drawable.lock_icon)
									.into(mViewHolder.mImageView);
							mViewHolder.mTextViewTimes.setText("");
							
						}else{
							Glide.with(activity)
									.load(myList.get(position).getImage())
									.placeholder(R.drawable.lock_icon)
									.into(mViewHolder.mImageView);
							mViewHolder.mTextViewItemName.setText(myList
									.get(position).getName());}
					}

					else if (((myList.get(position).getViewid()) >= 15 && (myList
							.get(position).getViewid()) < 20)) {

						if (!mSharePreference.isShareFacebook()) {
							
								mViewHolder.mTextViewItemName.setText("Share Application");
								Glide.with(activity).load("https://")
										.placeholder(R.drawable.lock_icon)
										.into(mViewHolder.mImageView);
								mViewHolder.mTextViewTimes.setText("");
							

						}else{
							Glide.with(activity)
							.load(myList.get(position).getImage())
							.placeholder(R.drawable.lock_icon)
							.into(mViewHolder.mImageView);
									mViewHolder.mTextViewItemName.setText(myList
									.get(position).getName());}
					}
					
					else{
						// viewid 100 and above with isAdmire200 true land here and show the real
						// row.
						Glide.with(activity)
								.load(myList.get(position).getImage())
								.placeholder(R.drawable.lock_icon)
								.into(mViewHolder.mImageView);
						mViewHolder.mTextViewItemName.setText(myList
								.get(position).getName());}			
				}
				else{
					// Reached for viewid 100 and above when isAdmire200 is false.
					Log.e("else to 200","else to 200");
					mViewHolder.mTextViewItemName.setText("Buy to unlock");
					Glide.with(activity).load("https://")
							.placeholder(R.drawable.lock_icon)
							.into(mViewHolder.mImageView);
				}
				
	

			}

							
		}
		 
		 // the Admire200 purchase shows every row, apart from the rate/share gated ones
		 if (mSharePreference.isAdmire200() == true)
			{
				// Runs after the tier chain whatever SHOWADMIRE is, so when isAdmire200 is set its
				// result overwrites the chain's. Here isRateus true shows a 10–14 row instead of
				// Buy to unlock, and isShareFacebook true sets the real name for 15–19. Example:
				// tier 10, viewid 12, isRateus false gives Rate 5 star even when isAdmire10
				// unlocked the row above.
				Log.e("100 to 200","10 to 200");
				if (((myList.get(position).getViewid()) >= 10 && (myList
						.get(position).getViewid()) < 15))

				{
					if(!mSharePreference.isRateus()){
						mViewHolder.mTextViewItemName.setText("Rate 5 star");
						Glide.with(activity).load("https://")
								.placeholder(R.drawable.lock_icon)
								.into(mViewHolder.mImageView);
						// Clears the times view so the prompt row shows nothing there.
						mViewHolder.mTextViewTimes.setText("");
						
					}else{
						Glide.with(activity)
								.load(myList.get(position).getImage())
								.placeholder(R.drawable.lock_icon)
								.into(mViewHolder.mImageView);
						mViewHolder.mTextViewItemName.setText(myList
								.get(position).getName());}
				}

				else if (((myList.get(position).getViewid()) >= 15 && (myList
						.get(position).getViewid()) < 20)) {

					if (!mSharePreference.isShareFacebook()) {
						
							mViewHolder.mTextViewItemName.setText("Share Application");
							Glide.with(activity).load("https://")
									.placeholder(R.drawable.lock_icon)
									.into(mViewHolder.mImageView);
							mViewHolder.mTextViewTimes.setText("");
						

					}else{
						Glide.with(activity)
						.load(myList.get(position).getImage())
						.placeholder(R.drawable.lock_icon)
						.into(mViewHolder.mImageView);
								mViewHolder.mTextViewItemName.setText(myList
								.get(position).getName());}
				}
				
				else{
					Glide.with(activity)
							.load(myList.get(position).getImage())
							.placeholder(R.drawable.lock_icon)
							.into(mViewHolder.mImageView);
					mViewHolder.mTextViewItemName.setText(myList
							.get(position).getName());}			
			}
		
		
		// Set on every path after the lock logic, so a recycled row always gets this position's
		// time text even when its name and image are locked.
		mViewHolder.mTextViewItemNumber
				.setText(myList.get(position).getTime());
		return convertView;
	}

}

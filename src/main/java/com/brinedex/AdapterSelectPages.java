/*
 * Lists pages as either category separator rows or page rows with a picture, name and checkbox,
 * and lets the user add pages to or remove them from the app-wide chosen-pages list. setData
 * copies the pages in, and setContext and setFrag must be set before rows are shown or tapped.
 * getView binds each row and starts an image load through the app's ImageLoader. Picture and
 * checkbox taps share one listener that changes the chosen list under its lock, caps its size,
 * retitles the action bar, marks the list dirty and notifies an optional
 * OnChosenPagesChangedListener.
 */
package com.brinedex;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brinedex.frag.FragSelectPages;
import com.brinedex.model.FBPage;
import com.brinedex.model.ServerPostList;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class AdapterSelectPages extends BaseAdapter {

	/**
	 * A page whose mCategory equals this value is drawn as a category header row of view type 0;
	 * every other page is type 1.
	 */
	private final String SEPARATOR = "__seperator_category";
	private final String NOT_A_SEPARATOR = "__not_a_seperator";
	private final String NOT_A_NAME = "__not_a_name";
	private final String NOT_AN_ID = "__not_an_id";
	
	private BrineDexApp mApp = (BrineDexApp) BrineDexApp.getAppContext();

	private LayoutInflater mInflater = null;
	private List<FBPage> mListPages = null;
	/**
	 * When 0, page names are shown with a rank number in front; setData sets it.
	 */
	private int mWhichList = -1;
	/**
	 * The app's chosen-pages list, read in getView to set each checkbox; the click listener
	 * changes the same list fetched again from the app.
	 */
	private List<FBPage> mChosenPages = null;
	private String[] mCategoryNames = null;
	/**
	 * Rank of position 0 when mWhichList is 0: with startRank 11, the row at position 2 reads "13.
	 * name".
	 */
	private int mStartRank = 0;
	
	private Fragment mFrag = null;
	private ImageLoader mImageLoader = null;
	private DisplayImageOptions mOptions = null;
	private Context mContext = null;
	
	private OnChosenPagesChangedListener mCallback = null;
	/**
	 * Height that page rows are sized from; it comes from the app, or from the list's own height
	 * in getView while it is not positive.
	 */
	private double mParentHeight = -1;
	
    public interface OnChosenPagesChangedListener {
        public void onChosenPagesChangedListener();
    }
    
	public AdapterSelectPages() {
		BrineDexApp app = (BrineDexApp) BrineDexApp.getAppContext();
		mChosenPages = app.getChosenPages();
		mOptions = app.getDispImageOptions();
		mImageLoader = app.getImageLoader();
		mParentHeight = app.getLayoutHeight();
		mCategoryNames = app.getResources().
				getStringArray(R.array.string_server_categories);
	}

    public void setOnChosenPagesChangedListener(OnChosenPagesChangedListener cb) {
        mCallback = cb;
    }
    
    public void setContext(Context context) {
    	mContext = context;
    }
	
	// note: each call of setData() construct a list, no help to performance
	public void setData(List<FBPage> listGP, int whichList, int startRank) {
		if (listGP == null) {
			Log.e("AdapterSelectPages.setData", "null page list");
			return;
		}
		if (listGP.size() == 0) {
			Log.w("AdapterSelectPages.setData", "page list has no elements");
			return;
		}
		mListPages = new ArrayList<FBPage>();
		mWhichList = whichList;
		
		String[] categories = mApp.getResources().
				getStringArray(R.array.string_server_categories);
		
		FBPage ClonedSepaGP = new FBPage(NOT_A_NAME, NOT_AN_ID, NOT_A_SEPARATOR, -1);
		for (int i = 0; i < listGP.size(); i++) {
			FBPage gp = listGP.get(i);
			
			mListPages.add(gp);
		}
		
		mStartRank = startRank;
	}

	public void setFrag(Fragment frag) {
		mFrag = frag;
	}
	
	@Override
	public int getCount() {
		return (mListPages != null) ? mListPages.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
    public int getViewTypeCount() {
        // baseview, separator
        return 2;
    }
	
	@Override
    public int getItemViewType(int position) {
        // Assumes setData has supplied a list; the list calls this only for positions below
        // getCount.
        return (mListPages.get(position).mCategory.equals(SEPARATOR)) ? 0 : 1;
    }   
	
	/**
	 * Stored in each page row's tag and in its picture and checkbox tags, so a tap can find the
	 * page the row currently shows.
	 */
	public class ViewHolder {
		public FBPage fbPage;
		public ImageView pagePic;
		public ProgressBar progressBar;
		public TextView pageName;
		public CheckBox checkBox;
	}
	
	private final View.OnClickListener mPicClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			BrineDexApp app = (BrineDexApp) BrineDexApp.getAppContext();
			ViewHolder holder = (ViewHolder) v.getTag();
			FBPage gp = holder.fbPage;
			List<FBPage> lcp = app.getChosenPages();
			
			// Selection is refused while a post refresh is still running; a tapped CheckBox is
			// put back.
			if (mApp.mRefreshPostTask != null) {
				if (mApp.mRefreshPostTask.getStatus() != AsyncTask.Status.FINISHED) {
					Toast.makeText(mApp, R.string.wait_fetching_pictures, Toast.LENGTH_SHORT).show();
					if (v instanceof CheckBox)
						holder.checkBox.setChecked(!holder.checkBox.isChecked());
					return;
				}
			}
			
			CheckBox chkbx = holder.checkBox;
			boolean checked = chkbx.isChecked();
			// A CheckBox has already toggled itself before onClick runs, so only a tap on the
			// picture needs to flip it here.
			if (!(v instanceof CheckBox)) {
				chkbx.setChecked(!checked);
				checked = !checked;
			}
				
			if (lcp == null) {
				Log.d("onCheckedChanged", "null chosenPages");
				
				return;
			} else {
				// The limit applies only to adding. With a maximum of 5 and 5 already chosen, a
				// sixth check is undone and a warning is shown, while unchecking is always
				// allowed.
				if (checked && lcp.size() >= mApp.getCommon().mMaxChosenPages) {
					Log.d("onCheckedChanged", "chosen pages reaches max " + 
							mApp.getCommon().mMaxChosenPages);
					
					chkbx.setChecked(false);
					String warningStr = mApp.getString(R.string.warning_max_choice_1) +
							" " + mApp.getCommon().mMaxChosenPages + " " + 
							mApp.getString(R.string.warning_max_choice_2);
					Toast.makeText(mApp, warningStr, Toast.LENGTH_SHORT).show();
					
					return;
				} else {
					boolean changed = false;
					
					// The shared list stays locked through the membership check, the change and
					// the title update, so code holding the same lock cannot change it in between.
					synchronized (lcp) {
						boolean in = lcp.contains(gp); 
						
						if (!checked && in) {
							lcp.remove(gp);
							changed = true;
							Log.w("onCheckedChanged", "remove " + gp.mName + " " + gp.mId + 
									", " + lcp.size() + " chosen pages");
						} else if (checked && !in) {
							lcp.add(gp);
							changed = true;
							Log.w("onCheckedChanged", "add " + gp.mName + " " + gp.mId + 
									", " + lcp.size() + " chosen pages");
						} else {
							Log.e("onCheckedChanged", "unexpected status: checked==" + 
									checked + ", contained==" + in);
						}
						
				        if (lcp.size() > 0) {
				        	// The title becomes, for example, "name (3 picked)"; the cast requires
				        	// setFrag to have been given a FragSelectPages.
				        	mFrag.getActivity().getActionBar().setTitle(
				        			((FragSelectPages)mFrag).getFragName() + 
				        			" (" + lcp.size() + " " + 
				        			mFrag.getActivity().getString(R.string.picked) + ")");
				        } else {
				        	mFrag.getActivity().getActionBar().setTitle(
				        			((FragSelectPages)mFrag).getFragName());
				        }
					}
					
					if (changed) {
						// The dirty flag and the callback fire only when an add or remove really
						// happened.
						app.setChosenPagesDirty(true);
						
						if (mCallback != null) {
							mCallback.onChosenPagesChangedListener();
						}
						
						// update this adapter
						if (mListPages == app.getChosenPages()) {
							notifyDataSetChanged();
						}
					}

					return;
				}
			}
		}
	};
	
	
	/**
	 * Make a view to hold each row.
	 * 
	 * @see android.widget.ListAdapter#getView(int, android.view.View,
	 *      android.view.ViewGroup)
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final FBPage fbPage = mListPages.get(position);
		
		View view = convertView;
		
		Log.w("getView", "==================== pos " + position + "/" + mListPages.size() + 
				", " + fbPage.mName + " " + fbPage.mId);
		
		// The inflater is made lazily from mContext, so setContext must come before the first
		// getView.
		if (mInflater == null) {
			mInflater = LayoutInflater.from(mContext);
		}

		if (fbPage.mCategory.equals(SEPARATOR)) {
			// A recycled separator view is reused as is, because getItemViewType keeps separator
			// views and page views apart.
			if (view == null) {
				// get view from inflating a layout of your choice
				view = mInflater.inflate(R.layout.item_category_seperator, parent, false);
			}
			
			final TextView tv = (TextView) view.findViewById(R.id.tvItemPageCategory);
			tv.setText(fbPage.mName);
			
		} else {
			ViewHolder holder = null;
			if (view == null) {
				view = mInflater.inflate(R.layout.item_fb_page, parent, false);
				holder = new ViewHolder();
				assert view != null;
				holder.fbPage = fbPage;
				holder.pagePic = (ImageView) view.findViewById(R.id.ivItemFbPagePic);
				holder.progressBar = (ProgressBar) view.findViewById(R.id.pbItemFbPage);
				holder.pageName = (TextView) view.findViewById(R.id.tvItemFbPageName);
				holder.checkBox = (CheckBox) view.findViewById(R.id.cbItemFbPage);
				holder.pagePic.setTag(holder);
				holder.pagePic.setOnClickListener(mPicClickListener);
				holder.checkBox.setTag(holder);
				holder.checkBox.setOnClickListener(mPicClickListener);
				view.setTag(holder);
			} else {
				// On reuse the holder and both tags are pointed at the newly bound page; otherwise
				// a tap would change the page this view showed earlier.
				holder = (ViewHolder) view.getTag();
				holder.fbPage = fbPage;
				holder.checkBox.setTag(holder);
				holder.pagePic.setTag(holder);
			}
			
			// Once a positive height is known it is kept. Each page row then gets a quarter of it,
			// so 1200 px gives 300 px rows and about four rows fill the list.
			if (mParentHeight <= 0) {
				mParentHeight = parent.getHeight();
			}
			if (mParentHeight > 0) {
				ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
				layoutParams.height = (int) (mParentHeight / 4.0);
				Log.d("getView", "height=" + layoutParams.height);
				view.setLayoutParams(layoutParams);
			}
			
			// Recycled rows keep their old checked state, so it is reset from the chosen list on
			// every bind.
			if (mChosenPages.contains(fbPage)) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}
			
			if (mWhichList == 0) {
				holder.pageName.setText((mStartRank + position) + ". " + fbPage.mName);
			} else {
				holder.pageName.setText(fbPage.mName);
			}

			String picUrl = null;
			// Category-level rows show the all-pages prefix and postfix around the category name,
			// indexed by mCategory. A non-numeric or out-of-range value yields an empty name.
			// Their checkbox is hidden and no picture is loaded.
			if (holder.fbPage.mLevel == FBPage.LEVEL_SERVER_CATEGORY) {
				String categoryStr = null;
				try {
					categoryStr = mCategoryNames[Integer.parseInt(fbPage.mCategory)];
				} catch (Exception e) {
					e.printStackTrace();
					Log.w("AdapterSelectPages.setData", "can't parseInt for " + fbPage.mCategory);
					categoryStr = "";
				}
				holder.pageName.setText(mApp.getString(R.string.all_pages_prefix) + " " + 
						categoryStr + " " + mApp.getString(R.string.all_pages_postfix));
				holder.checkBox.setVisibility(View.INVISIBLE);
			} else if (holder.fbPage.mLevel >= FBPage.LEVEL_SERVER_POST_LIST) {
				holder.checkBox.setVisibility(View.INVISIBLE);
				picUrl = "https://static.example/cover/list_cover_default.jpg";
				List<ServerPostList> listServerPostLists = mApp.getServerPostLists();
				for (ServerPostList pl : listServerPostLists) {
					if (pl.getId().equals(holder.fbPage.mId)) {
						picUrl = pl.getCoverUrl();
						Log.d("getView", "server post list cover url: " + picUrl);
						break;
					}
				}
			} else {
				// Ordinary page rows can be chosen and show the page's profile picture built from
				// its id.
				holder.checkBox.setVisibility(View.VISIBLE);
				picUrl = Util.constructPageProfilePicUrl(fbPage.mId);
			}
			if (holder.fbPage.mLevel != FBPage.LEVEL_SERVER_CATEGORY) {
				final ViewHolder finalHolder = holder;
				mImageLoader.displayImage(picUrl, holder.pagePic, mOptions, new SimpleImageLoadingListener() {
					// Belongs to this listener alone, so it records only the URIs completed
					// through this one load request.
					final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						finalHolder.progressBar.setProgress(0);
						finalHolder.progressBar.setVisibility(View.VISIBLE);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						finalHolder.progressBar.setVisibility(View.GONE);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						finalHolder.progressBar.setVisibility(View.GONE);
						if (loadedImage != null) {
							ImageView imageView = (ImageView) view;
							boolean firstDisplay = !displayedImages.contains(imageUri);
							// The first completion of a URI fades the image in over 500 ms; later
							// completions set the bitmap directly.
							if (firstDisplay) {
								FadeInBitmapDisplayer.animate(imageView, 500);
							} else {
								imageView.setImageBitmap(loadedImage);
							}
							displayedImages.add(imageUri);
						}
					}
				}, new ImageLoadingProgressListener() {
					@Override
					public void onProgressUpdate(String imageUri, View view, int current, int total) {
						// Progress as a percentage of current over total, so 30 of 120 gives 25.
						finalHolder.progressBar.setProgress(Math.round(100.0f * current / total));
					}
				});
			} else {
				// Clears any picture a recycled view may still show from an earlier page.
				holder.pagePic.setImageBitmap(null);
			}
		}
		
		return view;
	}

}

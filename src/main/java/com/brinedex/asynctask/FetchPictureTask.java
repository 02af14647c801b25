package com.brinedex.asynctask;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.brinedex.BrineDexApp;
import com.brinedex.Util;
import com.brinedex.model.Post;
import com.nostra13.universalimageloader.cache.disc.DiscCacheAware;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Loads the picture of each post into the image loader's caches and stores a blurred copy of it
 * under Util.genBlurredImageFileName, keyed "file://" + that name in the disc cache, where FragPost
 * looks for it. A picture that can't be loaded is skipped.
 */
public class FetchPictureTask extends AsyncTask<Void, Void, Integer> {
	/**
	 * Also names the worker thread, so its log lines and thread name match.
	 */
	private final String TAG = "FetchPictureTask";

	private List<Post> mPosts = null;

	public FetchPictureTask(List<Post> posts) {
		mPosts = posts;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		Thread.currentThread().setName(TAG);
		BrineDexApp mApp = (BrineDexApp) BrineDexApp.getAppContext();
		ImageLoader il = mApp.getImageLoader();
		int done = 0;
		// mPosts must not be null; an empty list logs "0/0" and returns 0.
		for (Post post : mPosts) {
			// same address rule as FragPost
			String addr = null;
			if (post.getFbObjectId() != null && !post.getFbObjectId().equals(""))
				addr = Util.constructPicUrl(post.getFbObjectId());
			else if (post.getPicUrl() != null)
				addr = post.getPicUrl();
			if (addr == null)
				continue;
			try {
				Bitmap bmp = il.loadImageSync(addr, mApp.getDispImageOptions());
				if (bmp == null) {
					Log.w(TAG, "can't load " + addr);
					continue;
				}
				// a blur: shrink to an eighth, then scale back up with filtering
				Bitmap small = Bitmap.createScaledBitmap(bmp, Math.max(1, bmp.getWidth() / 8),
						Math.max(1, bmp.getHeight() / 8), true);
				// Math.max above keeps each side at least 1 px, since a size of 0 throws; a
				// 1000x600 picture passes through 125x75 and back.
				Bitmap blurred = Bitmap.createScaledBitmap(small, bmp.getWidth(), bmp.getHeight(), true);
				File file = new File(Util.genBlurredImageFileName(addr));
				String key = "file://" + file.getPath();
				DiscCacheAware dc = il.getDiscCache();
				// The same JPEG goes to the named file and to the file the disc cache maps the key
				// to.
				for (File f : new File[] { file, dc.get(key) }) {
					FileOutputStream out = new FileOutputStream(f);
					blurred.compress(Bitmap.CompressFormat.JPEG, 80, out);
					out.close();
				}
				// Registers the file just written under the key.
				dc.put(key, dc.get(key));
				done++;
			} catch (Exception e) {
				// Only this post is skipped; Errors such as OutOfMemoryError are not caught.
				Log.w(TAG, "picture of post " + post.getFbId() + " failed: " + e);
			}
		}
		Log.d(TAG, done + "/" + mPosts.size() + " pictures fetched");
		return done;
	}
}

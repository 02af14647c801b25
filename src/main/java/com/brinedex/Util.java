/*
 * Utility helpers shared across the app: human-readable elapsed-time and clock strings, YouTube id
 * extraction, network and device queries, Facebook picture and post URLs, local file naming, a
 * device-derived pseudo id, analytics exception reporting and intent launching. Most helpers are
 * stateless statics, and several take the application context from BrineDexApp.getAppContext()
 * rather than from a parameter. checkNetworkStatus returns one of the three NETWORK_ constants.
 * Background tasks compare that result with NETWORK_CONNECTED and pass any negative value on as
 * their own error result.
 */
package com.brinedex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.facebook.Session;
import com.brinedex.R;
import com.brinedex.model.Post;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.StandardExceptionParser;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {
	public static final int NETWORK_CONNECTED 		= 0;
	public static final int NETWORK_NOT_CONNECTED 	= -1;
	public static final int NETWORK_NO_DEFAULT_NETWORK = -2;
	
	/**
	 * Picks a bucket from the difference in seconds; a timestamp in the future gives a negative
	 * diff and so reads as "now". For example, diff=125 gives 125/60=2 minutes by integer
	 * division. diff=5000 gives 1.39 hours, which is below 1.5, so "one hour ago". diff=6000 gives
	 * 1.67 hours, which is raised to 2 and printed as 2.
	 */
	public static String easyTimeConversion(Context ctxt, long timestamp_sec, long current_sec) {
		long diff = current_sec - timestamp_sec;
		String easyTime;

		if ( diff < 21) {
			easyTime = ctxt.getString(R.string.easy_time_now);
		} else if (21 <= diff && diff < 51) {
			easyTime = ctxt.getString(R.string.easy_time_just_now);
		} else if (51 <= diff && diff < 91) {
			easyTime = ctxt.getString(R.string.easy_time_one_min_ago);
		} else if (91 <= diff && diff < 1501) {
			long n_min = diff / 60;

			easyTime = ctxt.getString(R.string.easy_time_n_mins_ago_prefix) + " " + 
					   n_min+ " " + 
					   ctxt.getString(R.string.easy_time_n_mins_ago_suffix);
		} else if (1501 <= diff && diff < 2701) {
			easyTime = ctxt.getString(R.string.easy_time_half_hour_ago);
		} else if (2701 <= diff && diff < 86401) {

			// Floating-point division, so the 1.5-hour cut-off can be tested before truncating to
			// an int for display.
			double n_hr = (double) diff / (60*60);

			if ( n_hr < 1.5) {
				easyTime = ctxt.getString(R.string.easy_time_one_hour_ago);
			} else {
				if ( n_hr < 2.0) 
					n_hr = 2.0;

				easyTime = ctxt.getString(R.string.easy_time_n_hours_ago_prefix) + " " +
						   (int)n_hr + " " + ctxt.getString(R.string.easy_time_n_hours_ago_suffix);
			}
		} else { // more than 24 hours

			// Midnight at the start of yesterday, in the device's default time zone; any timestamp
			// after it counts as "yesterday" even though diff already exceeds a day.
			Calendar c = Calendar.getInstance();
			c.set( c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
			c.add(Calendar.DAY_OF_MONTH, -1);
			long yesterday_midnight_unix_sec = c.getTimeInMillis() / 1000;

			if ( timestamp_sec > yesterday_midnight_unix_sec)  {
				easyTime = ctxt.getString(R.string.easy_time_yesterday);
			} else {
				// Older timestamps reuse the calendar and are shown as a year/month/day string.
				c.setTimeInMillis( timestamp_sec * 1000 );
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
				easyTime = sdf.format( c.getTime() );
			}
		}

		return easyTime;
	}

	public static String getDateToday(Calendar c) {
		SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM dd");

		String todaysDate = sdf.format(c.getTime());
		
		return todaysDate;
	}

	/**
	 * 24-hour clock, zero padded, so 9:05 in the morning gives "09:05".
	 */
	public static String getTimeNow(Calendar c) {
		String time = String.format("%02d:%02d", 
				c.get(Calendar.HOUR_OF_DAY),
				c.get(Calendar.MINUTE));
		
		return time;
	}
	
	public static String getShortDateTimeNow() {
		Calendar c = Calendar.getInstance();

		// Calendar.MONTH is zero-based, hence the +1. Month and day are unpadded, while hours and
		// minutes are zero padded.
		String time = String.format("%d/%d %02d:%02d", 
				c.get(Calendar.MONTH) + 1,
				c.get(Calendar.DAY_OF_MONTH),
				c.get(Calendar.HOUR_OF_DAY),
				c.get(Calendar.MINUTE));

		return time;
	}

	public static String findYouTubeId(String url) {
		String pattern = "(?:http|https|)(?::\\/\\/|)(?:www.|)(?:youtu\\.be\\/|youtube\\.com(?:\\/embed\\/|\\/v\\/|\\/watch\\?v=|\\/ytscreeningroom\\?v=|\\/feeds\\/api\\/videos\\/|\\/user\\S*[^\\w\\-\\s]|\\S*[^\\w\\-\\s]))([\\w\\-]{11})[a-z0-9;:@#?&%=+\\/\\$_.-]*";
		Pattern compiledPattern = Pattern.compile(pattern);

		Matcher matcher = compiledPattern.matcher(url);        

		String youtube_id = null;

		if(matcher.find()){
		    youtube_id = matcher.group(1);
		}

		return youtube_id;
	}
	
	public static int checkNetworkStatus() {
		
		ConnectivityManager cm = (ConnectivityManager) ((BrineDexApp) BrineDexApp.getAppContext()).getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when there is no default network, which is reported
		// separately from a network that exists but is not connected.
		if( info == null ) {
			return NETWORK_NO_DEFAULT_NETWORK;
		} else if( info.isConnected() ) {
			return NETWORK_CONNECTED;
		} else {
			return NETWORK_NOT_CONNECTED;
		}
	}
	
	public static String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model 		= Build.MODEL;
		
		// Avoids repeating the maker when the model string already begins with it. The test is
		// case-sensitive, so a differently cased prefix still gets the maker prepended.
		if( model.startsWith(manufacturer) ) {
			return capitalize( model );
		} else {
			return capitalize( manufacturer ) + " " + model;
		}
	}
 
	/**
	 * Uppercases only the first character and leaves the rest untouched; null or empty input gives
	 * "".
	 */
	private static String capitalize(String s) {
		if (s == null || s.length() == 0) {
			return "";
		}
			
		char first = s.charAt(0);
		
		if (Character.isUpperCase(first)) {
			return s;
		} else {
			return Character.toUpperCase(first) + s.substring(1);
		}
	}
		
	// Get the dimension of a display
	public static DisplayMetrics getDisplayDimension(Activity act) {
		// Create a DisplayMetrics object filled with the width and height of the screen
		DisplayMetrics dispMetrics = new DisplayMetrics(); 
		// getMetrics fills the passed object in place rather than returning a new one.
		act.getWindowManager().getDefaultDisplay().getMetrics(dispMetrics);
		// The printed size is the display size reported by the window manager.
		Log.d( "readPhotoAndResizeToScreenSize", "display: " + dispMetrics.widthPixels + "x" + dispMetrics.heightPixels);
		
		return dispMetrics;
	}

	public static void SendGACaughtException(Exception e, boolean fatal) {
		Context c = BrineDexApp.getAppContext();
		StandardExceptionParser sep = new StandardExceptionParser(c, null);
		// The description combines the current thread's name with the exception. Tasks call
		// setName first, so their reports carry the task name.
		String desc = sep.getDescription(Thread.currentThread().getName(), e);
		EasyTracker.getInstance(c).send(MapBuilder.createException(desc, fatal).build());	
	}
	
	public static void runAsyncTask( AsyncTask t) {
		// Run on the thread pool executor where available so tasks run concurrently
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Object[]) null);
		} else {
			// The (Object[]) cast passes a null varargs array itself, not an array holding one
			// null element.
			t.execute( (Object[]) null);
		}
	}
	
	public static String constructPicUrl(String object_id) {
		String url;

		Session s = Session.getActiveSession();
		
		// Only an opened session contributes its access token; otherwise the bare picture URL is
		// returned.
		if ( s != null && s.isOpened() ) {
			String accessToken = s.getAccessToken();

			url = "https://graph.facebook.com/" + object_id + "/picture?access_token=" + accessToken + "&type=normal";
		} else {
			url = "https://graph.facebook.com/" + object_id + "/picture";
		}

		return url;
	}
	
	public static String constructPageProfilePicUrl(String id) {
		return "http://graph.facebook.com/" + id + "/picture?type=large";
	}
	
	public static void appendLog(String from, Exception e) {

		// Logging happens only in debuggable builds. Every I/O failure is printed and swallowed,
		// so callers never see an exception.
		if ( BrineDexApp.isDebuggable() ) {
			File logFile = new File("/storage/sdcard0/locker.log");
			if (!logFile.exists()) {
				try {
					logFile.createNewFile();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}

			if ( e == null ) {

				try {
					// Append mode, so entries accumulate across calls. Each call opens and closes
					// its own writer.
					BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true)); 
					buf.append( getShortDateTimeNow() + " " + from );
					buf.newLine();
					buf.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			} else { // print stack trace
				// The stack trace is captured as a string and written after the message; its
				// embedded newlines make the entry span several lines.
				StringWriter writer = new StringWriter();
				PrintWriter printWriter = new PrintWriter(writer);
				e.printStackTrace(printWriter);
				String s = writer.toString();

				try {
					BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true)); 
					buf.append( getShortDateTimeNow() + " " + from + " " + e.getMessage() + " " + s );
					buf.newLine();
					buf.close();
				} catch (IOException ioE) {
					ioE.printStackTrace();
				}
			}
		} 
	}

	// Images are written to the app's files directory
	public static String genBlurredImageFileName(String url) {
		BrineDexApp mApp	= (BrineDexApp) BrineDexApp.getAppContext();
		
		String absFilePath;
		
		try {
			if ( url.contains("graph.facebook.com") ) {
				// the object id is the path segment after the host
				String [] tokens = url.split("/");

				absFilePath = tokens[3] + ".jpg";
			} else {
				absFilePath = url.substring( url.indexOf("//") + 2 );
			}

			absFilePath = mApp.getFilesDir().toString() + "/" + absFilePath.replaceAll("/", "_");  
		} catch (Exception e) {
			e.printStackTrace();
			absFilePath = mApp.getFilesDir().toString() + "/" + "tmp.jpg";
		}

		Log.d( "genBlurredImageFileName", absFilePath );

		return absFilePath;
	}
	
	public static String getUniquePsuedoID() {
		// ID built from the device information; devices with the same
		// information and serial will collide.
		String m_szDevIDShort = "35" +
				(Build.BOARD.length() % 10)+ (Build.BRAND.length() % 10) +
				(Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) +
				(Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) +
				(Build.PRODUCT.length() % 10);
		
		String serial;
		try {
			// SERIAL is read through reflection, so a platform without the field lands in the
			// catch, which hashes a fixed string instead. Both paths return a UUID built from the
			// two hash codes.
			serial = android.os.Build.class.getField("SERIAL").get(null).toString();
			return new UUID(m_szDevIDShort.hashCode(), 
					serial.hashCode()).toString();
		} catch (Exception e) {
			serial = "serial";
			return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
		}
	}
	
	public static void launchFBApp(Context c, Post post) {
		String uri;
	
		Log.d("goExternalLink", "");
		
		try {
			// check if Facebook app is installed
			c.getPackageManager().getPackageInfo("com.facebook.katana", 0);

			uri="fb://post/" + post.getFbId();

			Log.d("goExternalLink", "go external link " + uri.toString()); 
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(uri));
			c.startActivity(intent);
		} catch (Exception e) {

			String [] tokens = post.getFbId().split("_");
			if ( tokens.length == 2) {
				uri = "https://www.facebook.com/" + tokens[0] + "/posts/" + tokens[1];

				Log.d("goExternalLink", "go external link " + uri.toString()); 
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(uri));
				c.startActivity(intent);
			} else {
				Log.e("goExternalLink", "don't know how to parse id " + post.getFbId());
			}
		}
	}

	public static void launchBrowser(Context c, Post post) {
		try {
			Intent intent = new Intent(
					Intent.ACTION_VIEW, Uri.parse(post
							.getLink()));
			c.startActivity(intent);
		} catch (Exception e) { // activity not found
			// A missing handler activity or an unparsable link shows a toast, and the exception is
			// reported to analytics as non-fatal.
			Toast.makeText(
					c,
					"Can not launch the link",
					Toast.LENGTH_SHORT).show();
			SendGACaughtException(e, false);
		}
	}
}

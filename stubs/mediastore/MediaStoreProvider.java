/*
 * Stand-in for Android's media provider (authority "media"), the host's part that Robolectric doesn't
 * have. It holds just what MediaStore.Images.Media.insertImage asks of it: insert adds a row with the
 * values given, openFile opens that row's file under the app's files dir, update and delete change and
 * remove the row. Rows are kept in memory.
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

public class MediaStoreProvider extends ContentProvider {
	private final Map<Long, ContentValues> mRows = new HashMap<Long, ContentValues>();
	private long mLastId = 0;

	@Override
	public boolean onCreate() {
		return true;
	}

	/** The file that holds the row's content. */
	private File getFile(Uri uri) {
		return new File(new File(getContext().getFilesDir(), "media"), String.valueOf(ContentUris.parseId(uri)));
	}

	@Override
	public synchronized Uri insert(Uri uri, ContentValues values) {
		mRows.put(++mLastId, new ContentValues(values));
		return ContentUris.withAppendedId(uri, mLastId);
	}

	@Override
	public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		if (!mRows.containsKey(ContentUris.parseId(uri)))
			throw new FileNotFoundException(uri.toString());
		File file = getFile(uri);
		file.getParentFile().mkdirs();
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
	}

	@Override
	public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		ContentValues row = mRows.get(ContentUris.parseId(uri));
		if (row == null)
			return 0;
		row.putAll(values);
		return 1;
	}

	@Override
	public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
		if (mRows.remove(ContentUris.parseId(uri)) == null)
			return 0;
		getFile(uri).delete();
		return 1;
	}

	/**
	 * Always null here; Android's media provider answers queries with a cursor over its rows.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}

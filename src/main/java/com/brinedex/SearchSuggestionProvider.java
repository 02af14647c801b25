/*
 * Serves search suggestions as a read-only content provider. A query whose first selection
 * argument has at least two characters is lowercased with the device locale and matched as a
 * substring against page names, first in the app's suggested pages and then in its liked pages.
 * Each match becomes one cursor row with a running id, the page name, a category label, and the
 * page serialized with Gson as the intent extra data. Insert, update, delete and getType do
 * nothing and return null or zero.
 */
package com.brinedex;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.util.Log;

import com.brinedex.model.FBPage;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchSuggestionProvider extends ContentProvider {
    private final String TAG = SearchSuggestionProvider.class.getSimpleName();
    public static final String AUTHORITY = "com.brinedex.SearchSuggestionProvider";

    @Override
    public boolean onCreate() {
        return false;
    }

    private static final int SUGGESTIONS = 1;
    /**
     * Only the standard suggestion query path under AUTHORITY maps to SUGGESTIONS; any other URI
     * yields NO_MATCH, and query then returns a null cursor.
     */
    private static final UriMatcher mUriMatcher = buildUriMatcher();

    private static UriMatcher buildUriMatcher() {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_QUERY,
                SUGGESTIONS);
        return matcher;
    }

    public static final Uri SUGGESTION_URI = Uri
            .parse("content://" + AUTHORITY + "/suggestions");

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = null;

        // selectionArgs must be non-null with at least one element, because index 0 is read here
        // before any check.
        Log.d(TAG, selectionArgs[0].length() + ", "+selectionArgs[0]);
        // A query of zero or one character returns a null cursor, so suggestions appear only from
        // the second typed character on.
        if (selectionArgs[0].length() < 2)
            return cursor;

        BrineDexApp app = (BrineDexApp) BrineDexApp.getAppContext();
        Locale currentLocale = app.getResources().getConfiguration().locale;
        String c = selectionArgs[0].toLowerCase(currentLocale);
        String[] server_categories = app.getResources().getStringArray(R.array.string_server_categories);

        switch (mUriMatcher.match(uri)) {
            case SUGGESTIONS:
                String[] columns = new String[]{
                        BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1,
                        SearchManager.SUGGEST_COLUMN_TEXT_2,
                        SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA};
                cursor = new MatrixCursor(columns);
                List<FBPage> listFoundPages = new ArrayList<FBPage>();
                List<FBPage> listSuggestedPages = app.getSuggestedPages();
                for (FBPage page : listSuggestedPages) {
                    // Suggested pages are scanned before liked pages, and this contains check
                    // relies on FBPage equality to keep a page found in both lists only once, at
                    // its suggested position.
                    if (!listFoundPages.contains(page)
                            && page.mName.toLowerCase(currentLocale).contains(c)) {
                        listFoundPages.add(page);
                    }
                }
                List<FBPage> listLikedPages = app.getLikedPages();
                for (FBPage page : listLikedPages) {
                    if (!listFoundPages.contains(page)
                            && page.mName.toLowerCase(currentLocale).contains(c)) {
                        listFoundPages.add(page);
                    }
                }

                String server_category;
                int id = 0;
                for (FBPage page : listFoundPages) {
                    // For suggested pages, mCategory is read as an index into
                    // string_server_categories, so "3" gives the fourth entry. A non-numeric value
                    // such as "Music", or an out-of-range index, throws here, and the raw text is
                    // used instead.
                    if (page.mLevel == FBPage.LEVEL_SUGGESTED_PAGE) {
                        try {
                            server_category = server_categories[Integer.parseInt(page.mCategory)];
                        } catch (Exception e) {
                            Log.w("query", "can't parseInt for " + page.mCategory + ", replace it by " + page.mCategory);
                            server_category = page.mCategory;
                        }
                    }
                    else {
                        server_category = page.mCategory;
                    }
                    // Row ids count up from 0 in match order, so the first match gets "0" and the
                    // second "1".
                    cursor.addRow(new Object[]{Integer.toString(id++),
                            page.mName,
                            server_category,
                            new Gson().toJson(page)});
                }
                break;
            default:
                break;
        }
        return cursor;
    }

    /**
     * Always returns an empty list, and query does not call it.
     */
    private List<FBPage> getSuggestions(String[] constraint) throws IOException {
        List<FBPage> listAddr = new ArrayList<FBPage>();
        return listAddr;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }

    /**
     * Plain holder pairing a type with a query string; because it is a non-static inner class, it
     * can only be created through a provider instance.
     */
    public class SuggestionIntentData {
        public String type;
        public String query;

        public SuggestionIntentData(final String t, final String q) {
            type = t;
            query = q;
        }
    }
}

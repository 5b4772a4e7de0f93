package stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the phone's media store (authority "media"), which the start example and the tests
 * register with Robolectric.setupContentProvider. It keeps the rows inserted into it (title,
 * artist, mime type), numbering them from 1 as _id, and answers query and getType.
 */
public class MediaStoreProvider extends ContentProvider {
	private final List<ContentValues> mRows = new ArrayList<ContentValues>();

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		ContentValues row = new ContentValues(values);
		row.put(MediaStore.Audio.Media._ID, mRows.size() + 1);
		mRows.add(row);
		return ContentUris.withAppendedId(uri, mRows.size());
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(projection);
		for (ContentValues row : mRows) {
			Object[] values = new Object[projection.length];
			for (int i = 0; i < projection.length; i++) {
				values[i] = row.get(projection[i]);
			}
			cursor.addRow(values);
		}
		return cursor;
	}

	// The mime type of the row that the uri's id names.
	@Override
	public String getType(Uri uri) {
		int index = (int) ContentUris.parseId(uri) - 1;
		return index >= 0 && index < mRows.size() ? mRows.get(index).getAsString(MediaStore.Audio.Media.MIME_TYPE) : null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
}

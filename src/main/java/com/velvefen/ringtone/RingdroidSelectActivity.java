/*
 * The query in onCreate asks for _ID besides the two shown columns because SimpleCursorAdapter
 * needs an _id column and reports it as each row's item id. onListItemClick turns that id back
 * into a content URI, stores it as the default ringtone and shows a toast.
 */
package com.velvefen.ringtone;

import android.app.ListActivity;
import android.content.ContentUris;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

/**
 * Chooses a tone: lists the phone's audio, title and artist, and makes the tapped one the default
 * ringtone.
 */
public class RingdroidSelectActivity extends ListActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.media_select);
	    
	    // With no selection and no sort order, every audio row is listed in the order the provider
	    // returns them.
	    Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
	    		new String[] { MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST },
	    		null, null, null);
	    // Flags 0 registers no content observer, so rows added after onCreate appear only once the
	    // activity is created again.
	    setListAdapter(new SimpleCursorAdapter(this, R.layout.media_select_row, cursor,
	    		new String[] { MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST },
	    		new int[] { R.id.row_title, R.id.row_artist }, 0));
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		// The adapter's item id is the row's _ID.
		Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
		// For example, tapping the row whose _ID is 2 stores EXTERNAL_CONTENT_URI with /2
		// appended.
		RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, uri);
		Toast.makeText(this, R.string.default_ringtone_success_message, Toast.LENGTH_SHORT).show();
	}
}

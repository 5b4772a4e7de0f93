/*
 * Registers MediaStoreProvider as the media store before each test, fills it through the content
 * resolver, and checks what RingdroidSelectActivity lists and what a tap stores as the default
 * ringtone. addTone returns the URI that the provider gives the new row; it ends in the row's _id,
 * counted from 1. The first test compares that URI with the stored default.
 */
package com.velvefen.ringtone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class RingdroidSelectActivityTest {
	@Before
	public void registerMediaStore() {
		// Robolectric resets the environment between tests and this registers a new provider each
		// time, so rows from one test are gone in the next; the empty-list test relies on that.
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
	}

	private static Uri addTone(String title, String artist) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Audio.Media.TITLE, title);
		values.put(MediaStore.Audio.Media.ARTIST, artist);
		values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mpeg");
		return RuntimeEnvironment.getApplication().getContentResolver()
				.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
	}

	@Test
	public void listsTheTonesAndMakesTheTappedOneTheDefaultRingtone() {
		addTone("Bell", "Anna");
		// Chime is the second row inserted, so its _id and the end of its URI are 2.
		Uri chime = addTone("Chime", "Ben");
		RingdroidSelectActivity activity = Robolectric.setupActivity(RingdroidSelectActivity.class);
		ListView list = activity.getListView();

		assertEquals(2, list.getAdapter().getCount());
		// Position 1 is Chime because the provider returns rows in the order they were inserted.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Chime", ((TextView) row.findViewById(R.id.row_title)).getText().toString());
		assertEquals("Ben", ((TextView) row.findViewById(R.id.row_artist)).getText().toString());

		// The click passes position 1's item id, the _ID 2, to onListItemClick, which rebuilds the
		// same URI that addTone returned for Chime.
		shadowOf(list).performItemClick(1);
		assertEquals(chime, RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
		assertEquals(activity.getString(R.string.default_ringtone_success_message), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void opensWithAnEmptyListWhenThereAreNoTones() {
		RingdroidSelectActivity activity = Robolectric.setupActivity(RingdroidSelectActivity.class);

		assertEquals(0, activity.getListView().getAdapter().getCount());
	}
}

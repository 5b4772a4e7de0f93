/*
 * Exercises the key-value store behind DataHelper's shared instance, which open fetches before
 * each test and close releases after it. getByKey always returns a Pair, as the missing-key checks
 * show. Its first is the value, or null for an absent key, and its second is a timestamp in
 * seconds that insert sets.
 */
package com.velvefen.ringtone.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataHelperTest {
	private DataHelper mHelper;

	@Before
	public void open() {
		mHelper = DataHelper.getDataHelperInstance(RuntimeEnvironment.getApplication());
	}

	@After
	public void close() {
		DataHelper.releaseDataHelperInstance();
	}

	@Test
	public void insertThenGetGivesValueAndTimestamp() {
		// Taken in whole seconds, so a timestamp written within the same second still counts as >=
		// before.
		long before = System.currentTimeMillis() / 1000;
		// insert returns -1 on failure; the third test shows a duplicate key gives -1.
		assertNotEquals(-1, mHelper.insert("ring", "bell.mp3"));

		Pair<String, Integer> pair = mHelper.getByKey("ring");
		assertEquals("bell.mp3", pair.first);
		assertTrue(pair.second >= before);
		assertNull(mHelper.getByKey("missing").first);
	}

	@Test
	public void updateChangesAnExistingKeyAndInsertsANewOne() {
		mHelper.insert("ring", "bell.mp3");

		// update changes an existing key and also adds one that is absent, such as alarm here.
		mHelper.update("ring", "chime.mp3");
		mHelper.update("alarm", "siren.mp3");
		assertEquals("chime.mp3", mHelper.getByKey("ring").first);
		assertEquals("siren.mp3", mHelper.getByKey("alarm").first);
	}

	@Test
	public void aFailedInsertLeavesLaterInsertsWorking() {
		mHelper.insert("ring", "bell.mp3");

		// A second insert of an existing key fails and keeps the first value, and later inserts
		// still succeed.
		assertEquals(-1, mHelper.insert("ring", "other.mp3"));
		assertNotEquals(-1, mHelper.insert("alarm", "siren.mp3"));
		assertEquals("siren.mp3", mHelper.getByKey("alarm").first);
		assertEquals("bell.mp3", mHelper.getByKey("ring").first);
	}

	@Test
	public void deletesRemoveWhatTheySay() {
		mHelper.insert("cat_1", "a");
		mHelper.insert("cat_12", "b");
		mHelper.insert("ring", "c");
		mHelper.insert("alarm", "d");

		assertTrue(mHelper.deleteKey("ring"));
		// Once the key is gone, deleteKey returns false.
		assertFalse(mHelper.deleteKey("ring"));
		assertNull(mHelper.getByKey("ring").first);

		// The pattern matches inside keys: at_1 removes both cat_1 and cat_12, while alarm stays.
		assertTrue(mHelper.deleteKeyLike("at_1"));
		assertNull(mHelper.getByKey("cat_1").first);
		assertNull(mHelper.getByKey("cat_12").first);
		assertNotNull(mHelper.getByKey("alarm").first);

		mHelper.deleteAll();
		assertNull(mHelper.getByKey("alarm").first);
	}
}

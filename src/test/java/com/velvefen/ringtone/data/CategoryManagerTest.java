/*
 * Checks CategoryManager's static list of 14 categories in four cases: the defaults when no file
 * is saved, replacing and saving the list from the server's Categories_Update.txt, keeping the
 * list when the update is short, and reading a saved file whose last line has no line end. The
 * saved copy is MGRingtone/Category.dat under external storage. startUpdateCategories is called on
 * the test thread, and the checks after server.stop() expect its work to be done by the time it
 * returns.
 */
package com.velvefen.ringtone.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.os.Environment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.RingtoneServer;

@RunWith(RobolectricTestRunner.class)
public class CategoryManagerTest {
	@Test
	public void initWithoutFileGivesTheDefaults() {
		// Calling init twice checks that a second call still leaves exactly 14 categories.
		CategoryManager.init();
		CategoryManager.init();

		assertEquals(14, CategoryManager.getCategories().size());
		assertEquals("", CategoryManager.getCategoryByID(3).getName());
		assertEquals("Cat_ 3", CategoryManager.getCategoryByID(3).getPath());
	}

	@Test
	public void updateTakesTheServersListSavesItAndInitReadsItBack() throws Exception {
		RingtoneServer server = new RingtoneServer(RingtoneServer.FILES, 0);
		server.useAsProxy();
		try {
			CategoryManager.startUpdateCategories();
		} finally {
			server.stop();
		}

		Category jazz = CategoryManager.getCategoryByID(3);
		assertEquals(14, CategoryManager.getCategories().size());
		assertEquals("Jazz", jazz.getName());
		assertEquals("Cat_3", jazz.getPath());
		assertEquals(1, jazz.getUpdateIndex());
		File saved = new File(Environment.getExternalStorageDirectory(), "MGRingtone/Category.dat");
		// The saved file has to match the downloaded text byte for byte.
		assertArrayEquals(Files.readAllBytes(RingtoneServer.FILES.resolve("Ringtone/Categories_Update.txt")),
				Files.readAllBytes(saved.toPath()));

		// init reads the saved file again and builds new Category objects, which is why the same
		// ID now gives a different instance with the same name.
		CategoryManager.init();
		assertNotSame(jazz, CategoryManager.getCategoryByID(3));
		assertEquals("Jazz", CategoryManager.getCategoryByID(3).getName());
	}

	@Test
	public void updateOfFewerThanFourteenLinesKeepsTheList() throws Exception {
		CategoryManager.init();
		Category first = CategoryManager.getCategoryByID(0);
		Path root = Files.createTempDirectory("short");
		Files.createDirectories(root.resolve("Ringtone"));
		// Two CRLF-ended lines in the same shape as the server's file, against the 14 the manager
		// needs.
		Files.write(root.resolve("Ringtone/Categories_Update.txt"), "0|Pop|Cat_0|1\r\n1|Rock|Cat_1|1\r\n".getBytes());
		RingtoneServer server = new RingtoneServer(root, 0);
		server.useAsProxy();
		try {
			CategoryManager.startUpdateCategories();
		} finally {
			server.stop();
		}

		assertEquals(14, CategoryManager.getCategories().size());
		// The same instance shows that the short update left the list untouched instead of
		// rebuilding it.
		assertSame(first, CategoryManager.getCategoryByID(0));
	}

	@Test
	public void initReadsAFileWhoseLastLineHasNoLineEnd() throws Exception {
		File saved = new File(Environment.getExternalStorageDirectory(), "MGRingtone/Category.dat");
		saved.getParentFile().mkdirs();
		String content = new String(Files.readAllBytes(RingtoneServer.FILES.resolve("Ringtone/Categories_Update.txt")));
		// trim drops the final line end, so the last line ends at end of file; the check on ID 13
		// expects that line to be read all the same.
		Files.write(saved.toPath(), content.trim().getBytes());

		CategoryManager.init();

		assertEquals(14, CategoryManager.getCategories().size());
		assertEquals(2, CategoryManager.getCategoryByID(13).getUpdateIndex());
	}
}

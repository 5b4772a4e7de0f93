/*
 * Opens RingListActivity for a category with RingtoneServer as the HTTP proxy and drains the main
 * looper until the list or toasts show what came back from the server. mServer starts before each
 * test and stops after it, so each test gets a fresh port. The third test points http.proxyPort at
 * its own server, which sends the same list without a Content-Length. open passes the category as
 * the CategoryIndex extra and sets the activity up fully; waitFor repeats the polling every test
 * needs.
 */
package com.velvefen.ringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.RingtoneServer;

@RunWith(RobolectricTestRunner.class)
public class RingListActivityTest {
	private RingtoneServer mServer;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port; useAsProxy then sets the proxy properties that
		// the app's requests use.
		mServer = new RingtoneServer(RingtoneServer.FILES, 0);
		mServer.useAsProxy();
	}

	@After
	public void stopServer() {
		mServer.stop();
	}

	private static RingListActivity open(int categoryIndex) {
		return Robolectric.buildActivity(RingListActivity.class,
				new Intent().putExtra("CategoryIndex", categoryIndex)).setup().get();
	}

	// Runs the main looper until the download's messages have made the condition true.
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// At most 200 rounds of 25 ms, about 5 s; the last assert makes a condition that never
		// held fail the test.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheCategorysRingtonesFromTheServer() throws Exception {
		// Category 2's list is served from Ringtone/Ringtones_2.xml, the file the third test also
		// reads.
		ListView list = (ListView) open(2).findViewById(R.id.ringListView);
		// The "loading" footer counts as one more row.
		waitFor(() -> list.getAdapter().getCount() == 3);

		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Minuet", text(row, R.id.row_ringtone_title));
		assertEquals("41230", text(row, R.id.row_ringtone_size));
		assertEquals("21", text(row, R.id.row_ringtone_length));
		assertTrue(ShadowToast.showedToast("下载完成"));
	}

	@Test
	public void aCategoryWithoutListToastsTheFailure() throws Exception {
		// RingtoneServer answers 404 for a path that has no file, which is the failure this test
		// expects.
		ListView list = (ListView) open(9).findViewById(R.id.ringListView);

		waitFor(() -> ShadowToast.showedToast("http://ringtones.example/Ringtone/Ringtones_9.xml"));
		// A count of 1 means that only the footer row is left.
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void aListSentWithoutItsSizeIsReportedFailedOnly() throws Exception {
		byte[] body = Files.readAllBytes(RingtoneServer.FILES.resolve("Ringtone/Ringtones_2.xml"));
		// Passing 0 as the response length to sendResponseHeaders makes the server send the body
		// chunked, with no Content-Length, so the client cannot learn the size in advance.
		HttpServer chunked = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		chunked.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		chunked.start();
		System.setProperty("http.proxyPort", String.valueOf(chunked.getAddress().getPort()));
		try {
			ListView list = (ListView) open(2).findViewById(R.id.ringListView);
			waitFor(() -> ShadowToast.showedToast("无法获知文件大小"));
			// The extra wait and drain give a later success toast time to appear, so the
			// assertFalse below cannot pass just because it looked too early.
			Thread.sleep(500);
			shadowOf(Looper.getMainLooper()).idle();

			assertFalse(ShadowToast.showedToast("下载完成"));
			assertEquals(1, list.getAdapter().getCount());
		} finally {
			// Stopped in finally so this server's port closes even when an assertion fails;
			// mServer is stopped by stopServer.
			chunked.stop(0);
		}
	}
}

/*
 * Runs the app under Robolectric from its launcher entries and prints each screen's view tree,
 * ending with the category list after its download. The order matters: RingtoneServer becomes the
 * JVM's HTTP proxy and MediaStoreProvider is registered and filled before any activity starts, so
 * every screen's requests and queries reach them. Each launcher activity is shown, the main looper
 * is moved 2 s on, and any screen it then started is shown too. The home screen's second category
 * button is then tapped, and the main looper is polled until a ringtone row exists. show sets up
 * and prints one activity; print walks a view tree depth first.
 */
package com.velvefen.ringtone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.MediaStoreProvider;
import stubs.RingtoneServer;

/**
 * Starts the app as a phone's launcher does, with the ringtone server and media store stand-ins,
 * and prints what each screen shows. Not part of the test run: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	@Test
	public void start() throws Exception {
		RingtoneServer server = new RingtoneServer(RingtoneServer.FILES, 0);
		// Port 0 lets the system pick a free port, and useAsProxy publishes that port, so the list
		// screen's later HTTP requests land on this server.
		server.useAsProxy();
		// After this, the inserts below and the tone chooser's query go to MediaStoreProvider,
		// which numbers the two rows _id 1 and 2.
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		for (String[] tone : new String[][] { { "Bell", "Anna" }, { "Chime", "Ben" } }) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Audio.Media.TITLE, tone[0]);
			values.put(MediaStore.Audio.Media.ARTIST, tone[1]);
			values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mpeg");
			RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
		}

		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity home = null;
		for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
			Activity activity = show(Class.forName(info.activityInfo.name), new Intent());
			// Only MainActivity is kept, because the tap further down needs the home screen.
			if (activity instanceof MainActivity) {
				home = activity;
			}
			// Let the splash's 2 s pass, and follow what the screen opens.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			// getNextStartedActivity removes the intent it returns, so each screen that was
			// started is shown only once.
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				System.out.println("It finished itself: " + activity.isFinishing() + "; it opened:");
				// The screen is built from the recorded intent itself, so it gets the same extras
				// the app sent.
				show(Class.forName(next.getComponent().getClassName()), next);
			}
		}

		System.out.println("Tapping btn_cat_2 on the home screen opens:");
		home.findViewById(R.id.btn_cat_2).performClick();
		// Passing the recorded intent keeps its CategoryIndex extra, which is 2 for btn_cat_2
		// according to MainActivityTest.
		Activity ringList = show(RingListActivity.class, shadowOf(home).getNextStartedActivity());
		// Polls at most 100 times at 50 ms, about 5 s, and stops early once a row title view
		// exists; the sleep gives other threads time, and idle runs what they posted to the main
		// looper.
		for (int i = 0; i < 100 && ringList.findViewById(R.id.row_ringtone_title) == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("Once the download is done:");
		print(ringList.findViewById(android.R.id.content), "  ");
		System.out.println("Last toast: " + ShadowToast.getTextOfLatestToast());
		server.stop();
	}

	/**
	 * setup() takes the activity through create, start, resume and visible, so the printed tree is
	 * the screen as shown.
	 */
	private static Activity show(Class<?> activityClass, Intent intent) {
		Activity activity = Robolectric.buildActivity(activityClass.asSubclass(Activity.class), intent).setup().get();
		System.out.println("== " + activityClass.getSimpleName() + " \"" + activity.getTitle() + "\"");
		print(activity.findViewById(android.R.id.content), "  ");
		return activity;
	}

	private static void print(View view, String indent) {
		// Views without an id have View.NO_ID, which is -1, and the > 0 test keeps
		// getResourceEntryName from being asked about them; a TextView row_title showing Bell
		// prints as indent, then TextView row_title: "Bell".
		String id = view.getId() > 0 ? " " + view.getResources().getResourceEntryName(view.getId()) : "";
		String text = view instanceof TextView ? ": \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text);
		// Each child is printed two spaces deeper than its parent.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}

/*
 * Checks the splash screen's timing by moving the main looper's clock forward. At 1.9 s nothing
 * has been started and the activity is not finishing; at 2 s it has started
 * RingdroidSelectActivity and is finishing.
 */
package com.velvefen.ringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SloganActivityTest {
	@Test
	public void opensToneChooserAndFinishesAfterTwoSeconds() {
		SloganActivity activity = Robolectric.setupActivity(SloganActivity.class);

		// 1900 ms is just short of two seconds, so a task delayed by 2 s must not have run yet.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());

		// The extra 100 ms brings the total to exactly 2000 ms, and a task due at that moment
		// runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(RingdroidSelectActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}

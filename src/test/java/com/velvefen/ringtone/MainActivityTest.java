/*
 * Sets up MainActivity under Robolectric and checks that 14 categories are loaded. It then checks
 * that each button btn_cat_1 to btn_cat_14 starts RingListActivity with CategoryIndex equal to its
 * number, and that btnStartMaker starts RingdroidSelectActivity.
 */
package com.velvefen.ringtone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velvefen.ringtone.data.CategoryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void loadsCategoriesAndEachButtonOpensItsScreen() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals(14, CategoryManager.getCategories().size());

		for (int n = 1; n <= 14; n++) {
			// The id is looked up by name so that one loop covers all 14 buttons; getIdentifier
			// gives 0 for a name that has no id.
			int id = activity.getResources().getIdentifier("btn_cat_" + n, "id", activity.getPackageName());
			activity.findViewById(id).performClick();
			// Taking the intent removes it from the queue, so each round checks only the intent
			// its own click produced.
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(RingListActivity.class.getName(), started.getComponent().getClassName());
			assertEquals(n, started.getIntExtra("CategoryIndex", -1));
		}

		activity.findViewById(R.id.btnStartMaker).performClick();
		assertEquals(RingdroidSelectActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}

/*
 * Robolectric tests of the main screen and of the current-calculation table. They start
 * MainActivity on a simulated main thread and check the licence dialog, the tab contents, the
 * share chooser and the quit prompt. They also press the licence buttons. Licence acceptance is
 * kept in preferences, so each test relies on starting with fresh application state. The
 * latest-dialog record is global and is reset inside a test wherever a second start has to be
 * checked.
 */
package com.belsabex.shilpshastr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import com.belsabex.shilpshastr.db.DBCurrent;
import com.belsabex.shilpshastr.design.Designing;
import com.belsabex.shilpshastr.mat.MaterialQuantityCalculation;
import com.belsabex.shilpshastr.theory.Theory;
import com.belsabex.shilpshastr.tools.Tools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startShowsLicenceBalanceTabsAndShares() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		// The licence dialog must be the last one shown during setup; any later dialog would take
		// its place here.
		AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(eula.isShowing());
		assertEquals(main.getString(R.string.eula_string),
				shadowOf(eula).getMessage().toString());
		// On a fresh install the balance text must read 200.0.
		assertEquals("200.0", ((TextView) main.findViewById(R.id.tv_mat1)).getText().toString());

		ShadowTabHost tabs = shadowOf(main.getTabHost());
		String[] tags = { "Materials", "Tools", "design", "Theory", "Bank" };
		Class<?>[] screens = { MaterialQuantityCalculation.class, Tools.class, Designing.class,
				Theory.class, Bank.class };
		// Each tag must map to the activity at the same index in screens, so the two arrays must
		// stay in step.
		for (int i = 0; i < tags.length; i++) {
			Intent content = shadowOf(tabs.getSpecByTag(tags[i])).getContentAsIntent();
			assertEquals(screens[i].getName(), content.getComponent().getClassName());
		}

		main.findViewById(R.id.button1).performClick();
		// The share button must start a chooser that wraps a plain-text intent carrying the store
		// listing address.
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		assertEquals("https://play.google.com/store/apps/details?id=com.belsabex.shilpshastr",
				share.getStringExtra(Intent.EXTRA_TEXT));

		// The quit item only asks for confirmation, and this test presses neither of its buttons.
		shadowOf(main).clickMenuItem(R.id.action_quit);
		assertEquals("Are you sure you want to exit?",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void currentCalculationKeepsLengthAndAreaApart() {
		DBCurrent current = new DBCurrent(RuntimeEnvironment.getApplication()).open();
		long id = current.insertCurrent(2, 3, 4, 5);
		// The update replaces all four values of the row. Columns 1 and 2 must then hold 6 and 7,
		// not the old 2 and 3, and the two must not be swapped.
		current.updateContact(id, 6, 7, 8, 9);
		Cursor c = current.getOne(id);
		// The cursor is read without being moved, so getOne must return it already positioned on
		// the row.
		assertEquals(6.0, c.getDouble(1), 0);
		assertEquals(7.0, c.getDouble(2), 0);
		c.close();
		current.close();
	}

	@Test
	public void acceptedLicenceIsNotShownAgain() {
		MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs any work the click posted before the activity state is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(first.isFinishing());
		// Clearing the dialog record makes the null check below prove that the second start showed
		// no dialog.
		ShadowAlertDialog.reset();
		// The second activity shares the application's preferences, so the acceptance stored by
		// the first one applies.
		Robolectric.buildActivity(MainActivity.class).setup();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void declinedLicenceFinishesTheActivity() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Decline calls finish(), which shows up as isFinishing() while the activity is still
		// alive.
		assertTrue(main.isFinishing());
	}
}

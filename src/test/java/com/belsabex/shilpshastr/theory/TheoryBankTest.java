/*
 * Exercises the theory screens and the coin bank under Robolectric. Coins live in row 1 of the
 * DBManager table and are read back through the balance helper, so spending or earning is checked
 * by comparing that number before and after a dialog or button click. Blocking ads is a purchase
 * whose effect later screens pick up from the database when they are created, seen as the ad1
 * container losing its banner child. The last test runs the main looper one task at a time and
 * moves Robolectric's clock to check that FreeCoins pays for how long an ad stayed on screen.
 */
package com.belsabex.shilpshastr.theory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.util.TypedValue;

import java.time.Duration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.belsabex.shilpshastr.Bank;
import com.belsabex.shilpshastr.MainActivity;
import com.belsabex.shilpshastr.R;
import com.belsabex.shilpshastr.bank.FreeCoins;
import com.belsabex.shilpshastr.db.DBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TheoryBankTest {

	/**
	 * Opens its own connection, reads column 1 of row 1, then closes cursor and database, so it
	 * can be called between UI steps without leaving handles open.
	 */
	private static double balance(Context context) {
		DBManager db = new DBManager(context).open();
		Cursor c = db.getContact(1);
		double balance = c.getDouble(1);
		c.close();
		db.close();
		return balance;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void everyLayoutInflates() {
		Context context = RuntimeEnvironment.getApplication();
		int[] layouts = { R.layout.theory, R.layout.building_parts_terminology,
				R.layout.building_glossary, R.layout.bank, R.layout.free_coins };
		for (int layout : layouts) {
			assertTrue(LayoutInflater.from(context).inflate(layout, null) != null);
		}
	}

	@Test
	public void theoryMenuOpensTerminologyAndGlossaryWithBanners() {
		Theory theory = Robolectric.buildActivity(Theory.class).setup().get();
		// Without the ad block the screen puts exactly one banner view into ad1.
		assertEquals(1, ((LinearLayout) theory.findViewById(R.id.ad1)).getChildCount());
		// Drains posted layout work so the button has its final size and position before they are
		// measured.
		idle();
		View terms = theory.findViewById(R.id.button1);
		int[] at = new int[2];
		terms.getLocationInWindow(at);
		assertTrue(terms.getHeight() > 0);
		// The button's bottom edge must fall inside the window, so the menu still fits on screen
		// beside the banner.
		assertTrue(at[1] + terms.getHeight() <= theory.getWindow().getDecorView().getHeight());

		terms.performClick();
		assertEquals(BuldingParts.class.getName(),
				shadowOf(theory).getNextStartedActivity().getComponent().getClassName());
		theory.findViewById(R.id.button2).performClick();
		assertEquals(BuildingGloss.class.getName(),
				shadowOf(theory).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pickedTermShowsItsDefinitionAndSeekBarSizesText() {
		Activity parts = Robolectric.buildActivity(BuldingParts.class).setup().get();
		TextView def = parts.findViewById(R.id.textView1);
		// The first definition arrives through the spinner's initial selection callback, which the
		// looper delivers.
		idle();
		assertTrue(def.getText().toString().startsWith("A projecting slab outside the building"));
		((Spinner) parts.findViewById(R.id.sp_1)).setSelection(6); // Sunshade (or Chajja)
		idle();
		assertTrue(def.getText().toString().startsWith("Overhang (sloping or horizontal) above the windows"));
		// 12 + 12 * 100 * 0.01 = 24 sp
		((SeekBar) parts.findViewById(R.id.seekBar1)).setProgress(100);
		// getTextSize reports pixels, so the expected sp size is converted with the same display
		// metrics.
		assertEquals(sp(parts, 24), def.getTextSize(), 0.01);

		Activity gloss = Robolectric.buildActivity(BuildingGloss.class).setup().get();
		TextView glossDef = gloss.findViewById(R.id.textView1);
		((Spinner) gloss.findViewById(R.id.SP_gloss)).setSelection(110); // Parapet
		idle();
		// Only the first 45 characters are compared, so the rest of the entry can change freely.
		assertEquals("Low wall along the edge of a roof or balcony,",
				glossDef.getText().toString().substring(0, 45));
		// 12 + 12 * 25 * 0.01 = 15 sp
		((SeekBar) gloss.findViewById(R.id.seekBar1)).setProgress(25);
		assertEquals(sp(gloss, 15), glossDef.getTextSize(), 0.01);
	}

	/**
	 * Converts sp to pixels with the context's display metrics, the unit TextView.getTextSize
	 * returns.
	 */
	private static float sp(Context context, float value) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
				context.getResources().getDisplayMetrics());
	}

	@Test
	public void bankWithTooFewCoinsOffersFreeCoinsAndLinks() {
		Bank bank = Robolectric.buildActivity(Bank.class).setup().get();
		// With no row written the bank reads 200 coins, below the 50000 price of the ad block.
		assertEquals(200.0, balance(bank), 0);

		bank.findViewById(R.id.button1).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("You don't have enough coins \n you need 50000 coins to unlock ",
				shadowOf(dialog).getMessage().toString());
		// The shortfall dialog's positive button leads to FreeCoins instead of buying.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(FreeCoins.class.getName(),
				shadowOf(bank).getNextStartedActivity().getComponent().getClassName());

		bank.findViewById(R.id.button2).performClick();
		assertEquals(FreeCoins.class.getName(),
				shadowOf(bank).getNextStartedActivity().getComponent().getClassName());
		// button3 opens the store page through an ACTION_VIEW intent with an https Play Store
		// address.
		bank.findViewById(R.id.button3).performClick();
		Intent store = shadowOf(bank).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getData().toString().startsWith("https://play.google.com/store/apps/details?id="));
	}

	@Test
	public void bankBlocksAdsFor50000Coins() {
		Context context = RuntimeEnvironment.getApplication();
		// Inserting before the bank is built makes 60000 the balance it reads; after paying 50000,
		// 10000 remain.
		new DBManager(context).open().insertContact(60000, "NO");
		Bank bank = Robolectric.buildActivity(Bank.class).setup().get();

		bank.findViewById(R.id.button1).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("It will cost you 50000 coins", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(MainActivity.class.getName(),
				shadowOf(bank).getNextStartedActivity().getComponent().getClassName());
		// Buying finishes the bank and returns to MainActivity.
		assertTrue(bank.isFinishing());
		assertEquals(10000.0, balance(context), 0);

		// The block is stored, so a new Bank hides its buy button and text, and both Bank and
		// Theory build with an empty ad1.
		Bank again = Robolectric.buildActivity(Bank.class).setup().get();
		assertEquals(View.GONE, again.findViewById(R.id.button1).getVisibility());
		assertEquals(View.GONE, again.findViewById(R.id.textView2).getVisibility());
		assertEquals(0, ((LinearLayout) again.findViewById(R.id.ad1)).getChildCount());
		Theory theory = Robolectric.buildActivity(Theory.class).setup().get();
		assertEquals(0, ((LinearLayout) theory.findViewById(R.id.ad1)).getChildCount());
	}

	@Test
	public void freeCoinsPaysFiveForAnOpenedAd() {
		FreeCoins free = Robolectric.buildActivity(FreeCoins.class).setup().get();
		assertEquals(free.getString(R.string.free_coins_ins),
				((TextView) free.findViewById(R.id.textView1)).getText().toString());

		// Here a click counts as an opened ad: 200 + 5 = 205, also reported in a toast.
		free.findViewById(R.id.button1).performClick();
		idle();
		assertEquals("Current Balance : 205.0", ShadowToast.getTextOfLatestToast());
		assertEquals(205.0, balance(free), 0);

		free.findViewById(R.id.button2).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(free).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Instrumenting the bank package makes SystemClock calls in FreeCoins read the shadow clock,
	 * so advanceBy below controls the time it measures.
	 */
	@Test
	@Config(instrumentedPackages = "com.belsabex.shilpshastr.bank") // its clock is Robolectric's
	public void freeCoinsPaysForTheTimeAnAdCoversTheScreenWithoutMobileData() {
		ActivityController<FreeCoins> controller = Robolectric.buildActivity(FreeCoins.class).setup();
		FreeCoins free = controller.get();
		// Only Wi-Fi is connected and mobile info is removed, the case in which time on screen is
		// paid.
		ShadowConnectivityManager network = shadowOf(
				(ConnectivityManager) free.getSystemService(Context.CONNECTIVITY_SERVICE));
		network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// Lets ten minutes of delayed main-looper work run before the click.
		looper.idleFor(Duration.ofMinutes(10));
		free.findViewById(R.id.button1).performClick();
		// Stops as soon as 205 is reached, so the 9 s span below starts after the ad has opened;
		// the cap of 20 tasks keeps a missing reward from looping forever.
		for (int task = 0; task < 20 && balance(free) < 205; task++) {
			looper.runOneTask(); // loaded, so shown; then opened: 5 coins
		}
		assertEquals(205.0, balance(free), 0);
		// The ad covers the screen for 9 s: one coin per 3 s when it closes.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(9));
		// Pausing the activity ends the ad's time on screen; 9 / 3 = 3 coins on top of 205.
		controller.pause();
		looper.idle(); // closed
		assertEquals(208.0, balance(free), 0);
	}
}

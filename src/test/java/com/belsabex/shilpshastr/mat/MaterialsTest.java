/*
 * Drives the material-quantity screens through Robolectric: each test builds a real activity,
 * types into its fields or moves its spinners, and reads back the text the screen computes, so the
 * expected strings pin both the arithmetic and its four-decimal formatting. Purchases and tool
 * results travel through the app's SQLite tables: DBManager for coins, UnlockDataSource for unlock
 * flags and CivilDataSource for the last area and volume. A test that writes a row and then builds
 * or resumes an activity therefore checks what that activity reads from the database. Dialog
 * buttons and spinner selections post work to the main looper, which the helpers drain before any
 * assertion.
 */
package com.belsabex.shilpshastr.mat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.belsabex.shilpshastr.Bank;
import com.belsabex.shilpshastr.MainActivity;
import com.belsabex.shilpshastr.R;
import com.belsabex.shilpshastr.areacalculator.AreaCalculator;
import com.belsabex.shilpshastr.db.CivilDataSource;
import com.belsabex.shilpshastr.db.DBManager;
import com.belsabex.shilpshastr.db.UnlockDataSource;
import com.belsabex.shilpshastr.tools.Tools;
import com.belsabex.shilpshastr.volumecalculator.VolumeClaculator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MaterialsTest {

	/**
	 * Sets the text directly, so the screen's text watchers recompute at once and the caller can
	 * assert straight after, with no looper idle.
	 */
	private static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Spinner selection callbacks are delivered through the main looper, so the looper is drained
	 * before the caller reads any result.
	 */
	private static void choose(Activity a, int id, int position) {
		((Spinner) a.findViewById(id)).setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * which is a DialogInterface.BUTTON_* constant; draining the looper afterwards lets the
	 * activity start or database write behind that button finish before the next assertion.
	 */
	private static void clickDialog(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Inflating each layout without a parent catches broken resources apart from the activities
	 * that use them.
	 */
	@Test
	public void everyLayoutInflates() {
		int[] layouts = { R.layout.material_quantity_calculation,
				R.layout.concrete_work_quantity_calculation, R.layout.brick_work_quantity_calculation,
				R.layout.plastering_quantity_calculation, R.layout.cement_mortar_quantity_calculation };
		for (int layout : layouts) {
			assertNotNull(LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layout, null));
		}
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so each click is checked against only
	 * its own start; the two arrays pair button i with screen i.
	 */
	@Test
	public void menuOpensEachCalculator() {
		Activity menu = Robolectric.buildActivity(MaterialQuantityCalculation.class).setup().get();
		int[] buttons = { R.id.bt1, R.id.bt2, R.id.bt3, R.id.bt4, R.id.bt5, R.id.bt6, R.id.bt7 };
		Class<?>[] screens = { ConcreteWorkQuantityCalculation.class, BrickWork.class,
				Plastering.class, CementMortar.class, Reinforcement.class, BrickPav.class,
				PaintWorkQuantityCalculation.class };
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(),
					shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}

	/**
	 * Arch masonry costs 3000 coins; the starting balance is below that, so button1 is unclickable
	 * and button2 shows the shortfall dialog whose positive button opens Bank.
	 */
	@Test
	public void archMasonryIsBoughtWithCoins() {
		Activity poor = Robolectric.buildActivity(MaterialQuantityCalculation.class).setup().get();
		assertFalse(poor.findViewById(R.id.button1).isClickable());
		poor.findViewById(R.id.button2).performClick();
		assertEquals("You don't have enough coins \n you need 3000 coins to unlock ",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Bank.class.getName(),
				shadowOf(poor).getNextStartedActivity().getComponent().getClassName());

		// Row 1 column 1 holds the coin balance; raising it to 10000 before building a new screen
		// makes that screen offer the purchase instead.
		DBManager coins = new DBManager(poor).open();
		coins.updateContact(1, 10000, "NO");
		Activity rich = Robolectric.buildActivity(MaterialQuantityCalculation.class).setup().get();
		rich.findViewById(R.id.button2).performClick();
		assertEquals("It will cost you 3000 coins",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals(MainActivity.class.getName(),
				shadowOf(rich).getNextStartedActivity().getComponent().getClassName());
		// 10000 minus the 3000 price leaves 7000.
		Cursor row = coins.open().getContact(1);
		assertEquals(7000, row.getDouble(1), 0);

		// The purchase is kept in the database, so a fresh screen hides the buy button and lets
		// button1 open ArchMasonry.
		Activity bought = Robolectric.buildActivity(MaterialQuantityCalculation.class).setup().get();
		assertEquals(View.GONE, bought.findViewById(R.id.button2).getVisibility());
		assertTrue(bought.findViewById(R.id.button1).isClickable());
		bought.findViewById(R.id.button1).performClick();
		assertEquals(ArchMasonry.class.getName(),
				shadowOf(bought).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void concreteFromTypedRatioOrGrade() {
		Activity a = Robolectric.buildActivity(ConcreteWorkQuantityCalculation.class).setup().get();
		type(a, R.id.et_sand, "2");
		type(a, R.id.et_agg, "3");
		type(a, R.id.et_vol, "2"); // 1:2:3, 2 cu.m wet: dry 3 cu.m over 6 parts
		// Cement is 3 / 6 = 0.5 cu.m; sand and aggregate are 2 and 3 times that.
		assertEquals("0.5000", text(a, R.id.editText1));
		assertEquals("1.0000", text(a, R.id.editText2));
		assertEquals("1.5000", text(a, R.id.EditText01));
		// 0.5 / 0.035 = 14.2857 bags, times 50 kg gives 714.2857.
		assertEquals("714.2857", text(a, R.id.EditText02)); // 50 kg a 0.035 cu.m bag
		choose(a, R.id.spinner3, 0); // cu.m to cu.ft
		// The unit spinner converts the shown cement volume: 0.5 x 35.315 = 17.6575.
		assertEquals(17.6575, Double.parseDouble(text(a, R.id.editText1)), 1e-9);
		choose(a, R.id.Spinner02, 8); // kg to tonne
		// 714.2857 kg / 1000 = 0.7142857 tonne.
		assertEquals(0.7142857, Double.parseDouble(text(a, R.id.EditText02)), 1e-9);

		choose(a, R.id.spinner1, 0); // 2 cu.ft = 0.056633692 cu.m
		choose(a, R.id.spinner2, 2); // M20 = 1:1.5:3, sum 5.5
		// Picking a grade overwrites the sand and aggregate fields with its ratio, and the volume
		// field is rewritten in cu.m.
		assertEquals("1.5", text(a, R.id.et_sand));
		assertEquals("3", text(a, R.id.et_agg));
		assertEquals("0.056633692", text(a, R.id.et_vol));
		// Dry volume 0.056633692 x 1.5 = 0.0849505, over 5.5 parts gives 0.0154 cement, then 1.5
		// and 3 times that; 0.0154455 / 0.035 x 50 = 22.0651 kg.
		assertEquals("0.0154", text(a, R.id.editText1));
		assertEquals("0.0232", text(a, R.id.editText2));
		assertEquals("0.0463", text(a, R.id.EditText01));
		assertEquals("22.0651", text(a, R.id.EditText02));

		type(a, R.id.et_agg, "5"); // 1:1.5:5 after a grade, sum 7.5
		// A ratio typed after a grade must win: the field keeps 5 and cement becomes 0.0849505 /
		// 7.5 = 0.0113, even after the looper runs.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("5", text(a, R.id.et_agg));
		assertEquals("0.0113", text(a, R.id.editText1));
	}

	@Test
	public void brickWorkFromRatioAndVolume() {
		Activity a = Robolectric.buildActivity(BrickWork.class).setup().get();
		type(a, R.id.et_brick_sand, "6");
		type(a, R.id.et_brick_volen, "10"); // mortar 3.5 cu.m split 1:6, 500 bricks a cu.m
		// 10 x 500 = 5000 bricks; mortar parts 1 + 6 = 7, so cement 3.5 / 7 = 0.5, sand 3.0, and
		// 0.5 / 0.035 x 50 = 714.2857 kg.
		assertEquals("5000", text(a, R.id.editText1));
		assertEquals("0.5000", text(a, R.id.EditText01));
		assertEquals("3.0000", text(a, R.id.EditText02));
		assertEquals("714.2857", text(a, R.id.EditText03));
	}

	@Test
	public void plasteringFromAreaThicknessAndRatio() {
		Activity a = Robolectric.buildActivity(Plastering.class).setup().get();
		type(a, R.id.et_plastring_et1, "100");
		choose(a, R.id.spinner3, 0); // thickness in cm
		type(a, R.id.et_plastring_et2, "1.2"); // 100 sq.m x 12 mm: 1.2 x 1.2 x 1.3 = 1.872 cu.m
		// 0.3744 is 1.872 / 5 and sand is four times it, so with no ratio typed the split is 1:4;
		// 0.3744 / 0.035 x 50 = 534.8571 kg.
		assertEquals("0.3744", text(a, R.id.editText1));
		assertEquals("1.4976", text(a, R.id.EditText01));
		assertEquals("534.8571", text(a, R.id.EditText02));
	}

	@Test
	public void cementMortarFromRatioAndVolume() {
		Activity a = Robolectric.buildActivity(CementMortar.class).setup().get();
		type(a, R.id.et_mortar2, "4");
		type(a, R.id.et_mortar3, "2"); // dry 2.6 cu.m split 1:4
		// Cement 1 plus sand 4 is five parts: 2.6 / 5 = 0.52, sand 2.08, and 0.52 / 0.035 x 50 =
		// 742.8571 kg.
		assertEquals("0.5200", text(a, R.id.editText1));
		assertEquals("2.0800", text(a, R.id.EditText01));
		assertEquals("742.8571", text(a, R.id.EditText02));
	}

	/**
	 * First pass: with no tool unlocked, button1 on each screen only offers Tools through a
	 * dialog. Second pass: once the unlock row is written, the same button starts the calculator,
	 * and when the screen returns to the foreground it reads CivilDataSource row 1 into its input
	 * and recomputes.
	 */
	@Test
	public void toolButtonsNeedTheBoughtToolAndItsResultShowsOnReturn() {
		Class<?>[] screens = { ConcreteWorkQuantityCalculation.class, BrickWork.class,
				CementMortar.class, Plastering.class };
		Class<?>[] tools = { VolumeClaculator.class, VolumeClaculator.class, VolumeClaculator.class,
				AreaCalculator.class };
		int[] fields = { R.id.et_vol, R.id.et_brick_volen, R.id.et_mortar3, R.id.et_plastring_et1 };
		// Brick work shows 3 x 500 = 1500 bricks, cement mortar 3 x 1.3 / 5 = 0.78, and plastering
		// with 10 sq.m a tenth of the 0.3744 from 100 sq.m at 12 mm.
		String[] result = { "1.5000", "1500", "0.7800", "0.0374" }; // BrickWork: bricks
		for (int i = 0; i < screens.length; i++) {
			Activity a = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
			a.findViewById(R.id.button1).performClick();
			AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(shadowOf(ask).getMessage().toString().startsWith("You need to unlock"));
			clickDialog(DialogInterface.BUTTON_POSITIVE);
			assertEquals(Tools.class.getName(),
					shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
		UnlockDataSource unlock = new UnlockDataSource(RuntimeEnvironment.getApplication());
		unlock.open();
		// With these flags in row 1, button1 on all four screens opens its calculator in the loop
		// below.
		unlock.update(1, "NO", "YES", "YES", "NO", "NO", "NO", "NO", "NO", "NO", "NO", "NO");
		CivilDataSource current = new CivilDataSource(RuntimeEnvironment.getApplication());
		for (int i = 0; i < screens.length; i++) {
			ActivityController<? extends Activity> c =
					Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup();
			Activity a = c.get();
			a.findViewById(R.id.button1).performClick();
			assertEquals(tools[i].getName(),
					shadowOf(a).getNextStartedActivity().getComponent().getClassName());
			// Writing row 1 while the screen is stopped stands for a calculator saving its result;
			// restart and resume then make the screen read it.
			c.pause().stop();
			current.open();
			current.update(1, 1, 10, 3); // what the calculator stores: area 10, volume 3
			c.restart().start().resume();
			shadowOf(Looper.getMainLooper()).idle();
			// The three volume screens show the stored volume and Plastering the stored area, both
			// printed as Java doubles.
			assertEquals(i < 3 ? "3.0" : "10.0", text(a, fields[i]));
			assertEquals(result[i], text(a, R.id.editText1));
		}
	}
}

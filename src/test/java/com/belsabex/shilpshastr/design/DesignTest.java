/*
 * Robolectric tests of the design menu and its calculators. The helpers type into fields and pick
 * spinner rows, idling the main looper so selection callbacks run. confirm() checks the latest
 * dialog and accepts it. Coin balances and unlock flags live in the app databases, reached through
 * DBManager and UnlockDataSource. Tests therefore write those first and then build a fresh
 * activity to see the new state. Each calculator test feeds in inputs and compares the formatted
 * outputs with the hand-worked values noted beside them.
 */
package com.belsabex.shilpshastr.design;

import static org.junit.Assert.assertEquals;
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

import java.util.Locale;

import com.belsabex.shilpshastr.Bank;
import com.belsabex.shilpshastr.MainActivity;
import com.belsabex.shilpshastr.R;
import com.belsabex.shilpshastr.areacalculator.AreaCalculator;
import com.belsabex.shilpshastr.db.DBManager;
import com.belsabex.shilpshastr.db.UnlockDataSource;
import com.belsabex.shilpshastr.tools.Tools;
import com.belsabex.shilpshastr.volumecalculator.VolumeClaculator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DesignTest {

	/**
	 * OPEN holds each calculator's open button, LOCK holds its lock button at the same index, and
	 * SCREENS lists what each open button starts, in the same order.
	 */
	private static final int[] OPEN = { R.id.button1, R.id.button3, R.id.button5, R.id.button7,
			R.id.button9, R.id.button11 };
	private static final int[] LOCK = { R.id.button2, R.id.button4, R.id.button6, R.id.button8,
			R.id.button10, R.id.button12 };
	private static final Class<?>[] SCREENS = { DeadLoadCalculator.class, LiveLoadCalculator.class,
			NeutralAxis.class, MomentOfResistance.class, Stress.class, AreaOfTensileSteel.class };

	/**
	 * No looper idle follows, so typing alone must trigger recalculation on these screens.
	 */
	private static void set(Activity a, int id, String value) {
		((TextView) a.findViewById(id)).setText(value);
	}

	private static void choose(Activity a, int id, int position) {
		((Spinner) a.findViewById(id)).setSelection(position);
		// Spinner selection callbacks are posted, so the looper must be idled before results are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Checks the latest dialog's message and presses its positive button. */
	private static void confirm(String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		// Idling after the click runs whatever the dialog handler starts or finishes.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Sets the first three flags of unlock row 1, as buying in the Tools tab does. */
	private static void unlock(Activity a, String item1, String item2, String item3) {
		UnlockDataSource data = new UnlockDataSource(a);
		data.open();
		// The other eight flags are written as NO, which undoes any earlier unlock of them within
		// the same test.
		data.update(1, item1, item2, item3, "NO", "NO", "NO", "NO", "NO", "NO", "NO", "NO");
		data.close();
	}

	@Test
	public void everyLayoutInflates() {
		LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
		int[] layouts = { R.layout.design, R.layout.dead_load_calculator, R.layout.live_load_calculator,
				R.layout.neutral_axis, R.layout.moment_of_resistance, R.layout.stress,
				R.layout.area_0f_tensile_steel, R.layout.wind_pressure, R.layout.nominal_shear_stress };
		for (int layout : layouts) {
			// Inflating each layout with a null parent checks that it builds without error.
			assertTrue(inflater.inflate(layout, null) != null);
		}
	}

	@Test
	public void menuWithTooFewCoinsOffersBankAndOpensFreeCalculators() {
		Designing menu = Robolectric.buildActivity(Designing.class).setup().get();
		// button2 is the first lock button; with the fresh balance the menu refuses and sends the
		// user to the bank instead.
		menu.findViewById(R.id.button2).performClick();
		confirm("You don't have enough coins \n you need 5000 coins to unlock ");
		assertEquals(Bank.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

		// The wind and nominal shear screens open without any unlock.
		menu.findViewById(R.id.bt_wind).performClick();
		assertEquals(WindPressure.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		menu.findViewById(R.id.bt_nominal).performClick();
		assertEquals(NominalShearStress.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void buyingEachCalculatorUnlocksOnlyItAndCosts5000Coins() {
		Designing first = Robolectric.buildActivity(Designing.class).setup().get();
		// A balance of 31000 covers six purchases at 5000 each, leaving the 1000 checked at the
		// end.
		new DBManager(first).open().updateContact(1, 31000, "NO");
		// Each pass buys one more calculator. The pass with bought equal to LOCK.length finds all
		// of them open, tries every open button, then breaks out.
		for (int bought = 0; bought <= LOCK.length; bought++) {
			// A new menu is built each pass, because the unlock state is read when the screen is
			// built.
			Designing menu = Robolectric.buildActivity(Designing.class).setup().get();
			for (int i = 0; i < OPEN.length; i++) {
				// After a given number of purchases, exactly that many leading calculators are
				// open. For example, with bought at 2, indices 0 and 1 are clickable with hidden
				// lock buttons, and 2 to 5 are still locked.
				assertEquals(i < bought, menu.findViewById(OPEN[i]).isClickable());
				assertEquals(i < bought ? View.GONE : View.VISIBLE,
						menu.findViewById(LOCK[i]).getVisibility());
			}
			if (bought == LOCK.length) {
				for (int i = 0; i < OPEN.length; i++) {
					menu.findViewById(OPEN[i]).performClick();
					assertEquals(SCREENS[i].getName(),
							shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
				}
				break;
			}
			menu.findViewById(LOCK[bought]).performClick();
			// After the confirmation the menu starts MainActivity and finishes itself.
			confirm("It will cost you 5000 coins");
			assertEquals(MainActivity.class.getName(),
					shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
			assertTrue(menu.isFinishing());
		}
		Cursor balance = new DBManager(first).open().getContact(1);
		// 31000 - 6 * 5000 = 1000.
		assertEquals(1000, balance.getDouble(1), 0);
		balance.close();
	}

	@Test
	public void deadLoadFromMaterialVolumeAndUnit() {
		DeadLoadCalculator a = Robolectric.buildActivity(DeadLoadCalculator.class).setup().get();
		choose(a, R.id.spinner1, 2); // Steel, 78.5 kN/cu.m
		choose(a, R.id.spinner2, 5); // litres
		set(a, R.id.editText1, "2000"); // 2 cu.m
		// The result shows kN with two decimals, and kg and N with one.
		assertEquals("157.00", text(a, R.id.editText2)); // 78.5 * 2 kN
		choose(a, R.id.spinner3, 0);
		assertEquals("15700.0", text(a, R.id.editText2)); // kg, 1 kN taken as 100 kg
		choose(a, R.id.spinner3, 2);
		assertEquals("157000.0", text(a, R.id.editText2)); // N

		a.findViewById(R.id.button1).performClick();
		// Without the volume calculator unlocked, the helper button shows this prompt, and
		// confirming it leads to Tools.
		confirm("You need to unlock volume calculator to use this feature");
		assertEquals(Tools.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		// Only the third flag is YES, and a new instance is built because the flag is read at
		// creation.
		unlock(a, "NO", "NO", "YES");
		DeadLoadCalculator bought = Robolectric.buildActivity(DeadLoadCalculator.class).setup().get();
		bought.findViewById(R.id.button1).performClick();
		assertEquals(VolumeClaculator.class.getName(),
				shadowOf(bought).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void liveLoadFromOccupancyAreaAndHeight() {
		LiveLoadCalculator a = Robolectric.buildActivity(LiveLoadCalculator.class).setup().get();
		// The height input stays hidden until an occupancy that uses it is chosen.
		assertEquals(View.GONE, a.findViewById(R.id.height).getVisibility());
		choose(a, R.id.spinner1, 6); // class rooms, 3 kN/sq.m
		choose(a, R.id.spinner2, 2); // sq.ft
		set(a, R.id.editText1, "24");
		assertEquals("6.69", text(a, R.id.editText3)); // 3 * 2.2296730 kN
		choose(a, R.id.spinner1, 17); // store rooms in libraries, 6 kN/sq.m
		assertEquals("13.38", text(a, R.id.editText3)); // area kept, shown in sq.m
		// Picking this occupancy moves the area unit spinner to position 4 and keeps the converted
		// area, so the result is 6 * 2.23 = 13.38.
		assertEquals(4, ((Spinner) a.findViewById(R.id.spinner2)).getSelectedItemPosition());
		// This occupancy brings up the height input.
		assertEquals(View.VISIBLE, a.findViewById(R.id.height).getVisibility());
		set(a, R.id.editText1, "24"); // sq.m
		set(a, R.id.editText2, "3.0"); // m: no step above 3.23 m
		assertEquals("144.00", text(a, R.id.editText3)); // 6 * 24 kN
		set(a, R.id.editText2, "4.5"); // m: two steps above 3.23 m add 2 * 2 kN/sq.m
		assertEquals("240.00", text(a, R.id.editText3)); // (6 + 4) * 24 kN
		choose(a, R.id.spinner4, 0);
		// 240 kN at 100 kg per kN gives 24000.0.
		assertEquals("24000.0", text(a, R.id.editText3)); // kg
		choose(a, R.id.spinner2, 2); // 24 sq.ft = 2.2296730 sq.m
		assertEquals("22.3", text(a, R.id.editText3)); // (6 + 4) * 2.23 kN

		a.findViewById(R.id.button1).performClick();
		confirm("You need to unlock area calculator to use this feature");
		assertEquals(Tools.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		// The same lock pattern as the dead-load helper, here tied to the second unlock flag.
		unlock(a, "NO", "YES", "NO");
		LiveLoadCalculator bought = Robolectric.buildActivity(LiveLoadCalculator.class).setup().get();
		bought.findViewById(R.id.button1).performClick();
		assertEquals(AreaCalculator.class.getName(),
				shadowOf(bought).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void loadUnitsConvertWhereTheDecimalMarkIsAComma() {
		Locale locale = Locale.getDefault();
		// The German locale writes decimals with a comma, so the screens must still parse and
		// convert their own formatted results.
		Locale.setDefault(Locale.GERMANY);
		try {
			DeadLoadCalculator dead = Robolectric.buildActivity(DeadLoadCalculator.class).setup().get();
			choose(dead, R.id.spinner1, 2); // Steel, 78.5 kN/cu.m
			set(dead, R.id.editText1, "2"); // cu.m
			choose(dead, R.id.spinner3, 0);
			// 78.5 * 2 * 100 = 15700 kg.
			assertEquals("15700.0", text(dead, R.id.editText2)); // kg
			LiveLoadCalculator live = Robolectric.buildActivity(LiveLoadCalculator.class).setup().get();
			choose(live, R.id.spinner1, 6); // class rooms, 3 kN/sq.m
			set(live, R.id.editText1, "24"); // sq.m
			choose(live, R.id.spinner4, 0);
			// 3 * 24 * 100 = 7200 kg.
			assertEquals("7200.0", text(live, R.id.editText3)); // kg
		} finally {
			// Restoring the locale in finally keeps later tests unaffected, even when an assertion
			// fails.
			Locale.setDefault(locale);
		}
	}

	@Test
	public void neutralAxisOfSinglyReinforcedBeam() {
		NeutralAxis a = Robolectric.buildActivity(NeutralAxis.class).setup().get();
		choose(a, R.id.spinner1, 1); // M20, 7 N/sq.mm
		choose(a, R.id.spinner2, 1); // Fe 415, 230 N/sq.mm
		set(a, R.id.editText1, "200");
		set(a, R.id.editText2, "400");
		// k = 93 / 323, j = 1 - k / 3, m = 280 / 21
		assertEquals("115.17 mm", text(a, R.id.editText3)); // k d
		// With k about 0.2879 and j about 0.9040, k d = 0.2879 * 400 = 115.17. The moment is 7 *
		// 0.2879 * 0.9040 * 400 * 400 * 200 / 2, and the last value is 50 * 0.0829 / (0.7121 *
		// 13.33) = 0.44.
		assertEquals("29152699.63 Nmm", text(a, R.id.editText4)); // 7 k j d d b / 2
		assertEquals("0.44", text(a, R.id.editText5)); // 50 k k / ((1 - k) m)
	}

	@Test
	public void momentOfResistanceOfUnderAndOverReinforcedBeams() {
		MomentOfResistance a = Robolectric.buildActivity(MomentOfResistance.class).setup().get();
		choose(a, R.id.spinner1, 1); // M20
		choose(a, R.id.spinner2, 1); // Fe 415
		set(a, R.id.editText1, "230");
		set(a, R.id.editText2, "400");
		set(a, R.id.editText3, "3");
		set(a, R.id.editText4, "12");
		// critical x = 93.33 d / (93.33 + 230); actual x from 230 x x / 2 = m Ast (d - x)
		assertEquals("115.46 mm", text(a, R.id.editText5));
		// Three 12 mm bars give Ast of about 339.29 sq.mm, and the critical depth is 93.33 * 400 /
		// 323.33 = 115.46.
		assertEquals("107.30 mm", text(a, R.id.editText6));
		assertEquals("28423632.80 Nmm", text(a, R.id.editText7)); // 230 Ast (d - x / 3)
		// The actual depth of 107.30 is below the critical 115.46, so the steel formula sets the
		// moment.
		assertEquals("Beam is under reinforced", text(a, R.id.textView13));
		set(a, R.id.editText4, "16");
		// Three 16 mm bars raise Ast to about 603.19 sq.mm. x of 135.90 now exceeds 115.46, so the
		// concrete formula is used and the label flips.
		assertEquals("135.90 mm", text(a, R.id.editText6));
		assertEquals("38804668.58 Nmm", text(a, R.id.editText7)); // 7 b x (d - x / 3) / 2
		assertEquals("Beam is over reinforced", text(a, R.id.textView13));
	}

	@Test
	public void stressesInSteelAndConcrete() {
		Stress a = Robolectric.buildActivity(Stress.class).setup().get();
		choose(a, R.id.spinner1, 1); // M20, m = 13.33
		set(a, R.id.editText8, "50000000");
		set(a, R.id.editText1, "300");
		set(a, R.id.editText2, "500");
		set(a, R.id.editText3, "4");
		set(a, R.id.editText4, "16");
		// Four 16 mm bars give Ast of about 804.25 sq.mm, and x solves 300 x x / 2 = 13.33 *
		// 804.25 * (500 - x).
		assertEquals("156.67 mm", text(a, R.id.editText5));
		// 50000000 / ((500 - 52.22) * 804.25) = 138.84.
		assertEquals("138.84 N/Sq.mm", text(a, R.id.editText6)); // M / ((d - x / 3) Ast)
		assertEquals("4.75 N/Sq.mm", text(a, R.id.editText7)); // fs / m * x / (d - x)
	}

	@Test
	public void areaOfTensileSteelForSimplySupportedBeam() {
		AreaOfTensileSteel a = Robolectric.buildActivity(AreaOfTensileSteel.class).setup().get();
		choose(a, R.id.spinner1, 1); // M20
		choose(a, R.id.spinner2, 1); // Fe 415
		set(a, R.id.editText1, "300");
		set(a, R.id.editText2, "5");
		set(a, R.id.editText3, "20");
		// M = 20 * 5 * 5 / 8 kN m; d = sqrt(M / (R b)); Ast = M / (230 j d)
		assertEquals("478.21 mm", text(a, R.id.editText5));
		// M is 62.5 kN m, that is 62.5e6 Nmm, and with j about 0.904, Ast = 62.5e6 / (230 * 0.904
		// * 478.21), about 628.57.
		assertEquals("628.57 Sq.mm", text(a, R.id.editText6));
	}

	@Test
	public void windSpeedAndPressure() {
		WindPressure a = Robolectric.buildActivity(WindPressure.class).setup().get();
		set(a, R.id.et_input1, "39");
		set(a, R.id.et_input2, "1");
		set(a, R.id.et_input3, "1");
		set(a, R.id.et_input4, "1");
		// 39 * 1 * 1 * 1 = 39.0, shown with one decimal.
		assertEquals("39.0 m/s", text(a, R.id.et_r1));
		assertEquals("912.6 N/sq.m", text(a, R.id.et_r2)); // 0.6 * 39 * 39
	}

	@Test
	public void nominalShearStress() {
		NominalShearStress a = Robolectric.buildActivity(NominalShearStress.class).setup().get();
		set(a, R.id.editText1, "150000");
		set(a, R.id.editText2, "300");
		set(a, R.id.editText3, "500");
		// 150000 / (300 * 500) = 1.0.
		assertEquals("1.0 N/sq.mm", text(a, R.id.et_r1)); // V / (b d)
	}
}

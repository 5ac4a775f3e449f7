/*
 * Robolectric tests of four material screens, and of kg-to-tonne conversion across six screens.
 * open() builds an activity and idles the main looper so posted start-up calculations finish
 * before anything is read. choose() does the same after a spinner change. Each test sets inputs,
 * then compares result fields with hand-worked numbers. Some are checked as exact formatted
 * strings, others parsed to doubles and compared within a tolerance.
 */
package com.belsabex.shilpshastr.mat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import java.util.Locale;

import com.belsabex.shilpshastr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MaterialsMoreTest {

	private static <T extends Activity> T open(Class<T> screen) {
		T activity = Robolectric.buildActivity(screen).setup().get();
		// Posted start-up work, such as the first result, must run before the test reads any
		// field.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static String text(Activity a, int id) {
		return ((EditText) a.findViewById(id)).getText().toString();
	}

	private static void choose(Activity a, int spinnerId, int position) {
		((Spinner) a.findViewById(spinnerId)).setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void everyLayoutInflates() {
		LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
		int[] layouts = { R.layout.reinforcement_quantity_calculation,
				R.layout.brick_paving_quantity_calculation, R.layout.paint_coverage,
				R.layout.arch_masonry_calculation };
		for (int layout : layouts) {
			assertNotNull(inflater.inflate(layout, null));
		}
	}

	@Test
	public void reinforcementGivesSteelForStructureAndVolume() {
		Reinforcement r = open(Reinforcement.class);
		// A fresh screen shows the default result of 1 cu.m of slab at 80 kg before any input.
		assertEquals(80.0, Double.parseDouble(text(r, R.id.editText2)), 1e-9); // 1 cu.m slab

		((EditText) r.findViewById(R.id.editText1)).setText("2");
		choose(r, R.id.spinner1, 1); // beam: 110 kg per cu.m
		// 2 cu.m * 110 = 220, shown with four decimals.
		assertEquals("220.0000", text(r, R.id.editText2));

		choose(r, R.id.spinner3, 8); // tonne
		// 220 kg / 1000 = 0.22 tonne, compared as a number rather than as text.
		assertEquals(0.22, Double.parseDouble(text(r, R.id.editText2)), 1e-9);
	}

	@Test
	public void weightResultsConvertWhereTheDecimalMarkIsAComma() {
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try { // each screen's defaults: 1 cu.m or 1 sq.m; kg to tonne
			Class<?>[] screens = { ConcreteWorkQuantityCalculation.class, BrickWork.class,
					Plastering.class, CementMortar.class, Reinforcement.class, BrickPav.class };
			// spinners[i] and fields[i] are the unit spinner and result field of screens[i], so
			// the arrays must stay index-aligned.
			int[] spinners = { R.id.Spinner02, R.id.Spinner03, R.id.Spinner02, R.id.Spinner02,
					R.id.spinner3, R.id.Spinner03 };
			int[] fields = { R.id.EditText02, R.id.EditText03, R.id.EditText02, R.id.EditText02,
					R.id.editText2, R.id.EditText03 };
			// Expected values follow screen order and are compared within 1e-12, so any extra
			// rounding on the way to tonnes fails the test.
			double[] tonnes = { 0.7142857, 0.1, 0.0053486, 0.3714286, 0.08, 0.0103 };
			for (int i = 0; i < screens.length; i++) {
				// asSubclass checks at run time that each listed screen is an Activity.
				Activity a = open(screens[i].asSubclass(Activity.class));
				choose(a, spinners[i], 8);
				assertEquals(tonnes[i], Double.parseDouble(text(a, fields[i])), 1e-12);
			}
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void reinforcementResultCantBeClearedBeforeAUnitChange() {
		Reinforcement r = open(Reinforcement.class);
		View result = r.findViewById(R.id.editText2);
		long now = SystemClock.uptimeMillis(); // a tap at the end of the result, then deletes
		// Touching near the right edge puts the cursor at the end of the text, so the deletes
		// remove the result from the end.
		result.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
				result.getWidth() - 2, result.getHeight() / 2, 0));
		result.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP,
				result.getWidth() - 2, result.getHeight() / 2, 0));
		// Twelve deletes empty a result of up to twelve characters.
		for (int i = 0; i < 12; i++) {
			r.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
			r.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
		}
		choose(r, R.id.spinner3, 8); // tonne
		// The tonne value still comes out as 80 / 1000 = 0.08, so the unit change must not depend
		// on what the result field now holds.
		assertEquals(0.08, Double.parseDouble(text(r, R.id.editText2)), 1e-9);
	}

	@Test
	public void brickPavingGivesBricksCementAndSand() {
		BrickPav p = open(BrickPav.class);
		((EditText) p.findViewById(R.id.editText1)).setText("10"); // sq.m, type A, 1:4
		// 380 bricks for 10 sq.m is 38 per sq.m at the default depth.
		assertEquals("380", text(p, R.id.editText2));
		assertEquals("0.0721", text(p, R.id.EditText02)); // 103 kg = 2.06 bags * 0.035 cu.m
		assertEquals("0.2800", text(p, R.id.EditText01));
		assertEquals("103.0000", text(p, R.id.EditText03));

		choose(p, R.id.spinner_p1, 1); // 4.5 inch deep
		choose(p, R.id.spinner_p2, 1); // 1:6
		// 570 bricks is 57 per sq.m at the deeper setting.
		assertEquals("570", text(p, R.id.editText2));
		assertEquals("0.0777", text(p, R.id.EditText02)); // 111 kg = 2.22 bags
		assertEquals("0.4650", text(p, R.id.EditText01));
		assertEquals("111.0000", text(p, R.id.EditText03));
	}

	@Test
	public void paintGivesLitresOrKgForTypeAreaAndCoats() {
		PaintWorkQuantityCalculation p = open(PaintWorkQuantityCalculation.class);
		((EditText) p.findViewById(R.id.et_plastring_et1)).setText("28"); // sq.m, synthetic enamel
		// 2 litres for 28 sq.m means one coat covers 14 sq.m per litre.
		assertEquals("2.000000 Litre", text(p, R.id.EditText02));

		p.findViewById(R.id.radio1).performClick(); // two coats: 8.5 sq.m per litre
		// 28 / 8.5 = 3.294118.
		assertEquals("3.294118 Litre", text(p, R.id.EditText02));

		choose(p, R.id.spinner1, 8); // neeru: one coat only, 0.5 sq.m per kg
		assertEquals(View.GONE, p.findViewById(R.id.hide).getVisibility());
		// 28 / 0.5 = 56 kg, and the coat choice is hidden.
		assertEquals("56.000000 Kg", text(p, R.id.EditText02));
	}

	@Test
	public void paintKeepsItsResultOnReturnAndShowsTheCoatsItCounts() {
		ActivityController<PaintWorkQuantityCalculation> screen =
				Robolectric.buildActivity(PaintWorkQuantityCalculation.class).setup();
		PaintWorkQuantityCalculation p = screen.get();
		choose(p, R.id.spinner1, 5); // cement base paint, one coat
		choose(p, R.id.spinner2, 6); // sq.yard
		((EditText) p.findViewById(R.id.et_plastring_et1)).setText("60");
		// 60 sq.yard is about 50.1676 sq.m, and 11.148365 kg means about 4.5 sq.m per kg for one
		// coat.
		assertEquals("11.148365 Kg", text(p, R.id.EditText02));

		// The result must survive pause and resume, with the area restored in sq.m and the spinner
		// moved to match.
		screen.pause().resume(); // the stored area comes back in sq.m
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, ((Spinner) p.findViewById(R.id.spinner2)).getSelectedItemPosition());
		assertEquals("11.148365 Kg", text(p, R.id.EditText02));

		p.findViewById(R.id.radio1).performClick();
		// Two coats of this paint give 2.25 times the one-coat amount.
		assertEquals("25.083821 Kg", text(p, R.id.EditText02));
		choose(p, R.id.spinner1, 8); // neeru: no coat choice
		choose(p, R.id.spinner1, 5);
		// Switching to another paint and back resets the choice to one coat, which brings back the
		// one-coat result.
		assertTrue(((RadioButton) p.findViewById(R.id.radio0)).isChecked());
		assertEquals("11.148365 Kg", text(p, R.id.EditText02));
	}

	@Test
	public void archMasonryGivesVolumeFromSpanAngleOrRise() {
		ArchMasonry a = open(ArchMasonry.class);
		// Opens on a segmental arch of span 1 m, 60 degrees, 1 m thick and wide: pi/2 cu.m.
		assertEquals(Math.PI / 2, Double.parseDouble(text(a, R.id.editText3)), 1e-9);

		((EditText) a.findViewById(R.id.editText4)).setText("3");
		((EditText) a.findViewById(R.id.editText1)).setText("4");
		((EditText) a.findViewById(R.id.EditText02)).setText("0.4");
		// r = 4, mean radius 4.2, arc 2 pi 4.2 / 6; times 0.4 * 1 * 3 units = 1.68 pi
		assertEquals(5.27788, Double.parseDouble(text(a, R.id.editText3)), 1e-5);

		choose(a, R.id.spinner1, 1); // span and rise; fields reset to 1
		// With span 4 and rise 1, r = (2 * 2 + 1 * 1) / (2 * 1) = 2.5; the rise input shows and
		// the angle input hides.
		assertEquals(View.VISIBLE, a.findViewById(R.id.input5).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.input2).getVisibility());
		((EditText) a.findViewById(R.id.editText1)).setText("4");
		((EditText) a.findViewById(R.id.EditText02)).setText("0.4");
		// r = 2.5, mean radius 2.7, arc (8 sqrt 5 - 4) / 3 * 2.7 / 2.5 = 4.99988; times 0.4
		assertEquals(1.99995, Double.parseDouble(text(a, R.id.editText3)), 1e-5);

		choose(a, R.id.spinner2, 0); // cu.ft
		// 35.315 cu.ft per cu.m, with a looser 1e-3 tolerance because the factor is rounded.
		assertEquals(1.99995 * 35.315, Double.parseDouble(text(a, R.id.editText3)), 1e-3);

		choose(a, R.id.spinner1, 4); // semi-elliptical: span and rise
		assertEquals(View.VISIBLE, a.findViewById(R.id.input5).getVisibility());
		((EditText) a.findViewById(R.id.editText1)).setText("4");
		((EditText) a.findViewById(R.id.EditText02)).setText("0.4");
		((EditText) a.findViewById(R.id.EditText04)).setText("2"); // half the span: semicircle
		// A rise of half the span turns the ellipse into a circle, so the volume is a mean
		// semicircle of radius 2.2 times a thickness of 0.4.
		assertEquals(Math.PI * 2.2 * 0.4, Double.parseDouble(text(a, R.id.editText3)), 1e-9);
		((EditText) a.findViewById(R.id.EditText04)).setText("1"); // axes 2.2, 1.2: arc 5.45684
		// 5.45684 * 0.4 = 2.18274.
		assertEquals(2.18274, Double.parseDouble(text(a, R.id.editText3)), 1e-5);
	}
}

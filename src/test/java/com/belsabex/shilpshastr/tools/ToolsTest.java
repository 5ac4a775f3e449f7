/*
 * Covers the Tools menu and each tool screen under Robolectric. Sensors are faked through the
 * shadow SensorManager: a sensor must be added before an activity is built so the menu or screen
 * finds it, and events are then pushed to whatever listeners that activity registered. Calculators
 * are driven by typing and spinner picks, their shown results are parsed back into numbers, and
 * the area and volume calculators are also checked against row 1 of CivilDataSource, which the
 * material screens read. Unlocking a tool spends coins stored through DBManager, and menus built
 * later read the unlock.
 */
package com.belsabex.shilpshastr.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.belsabex.shilpshastr.Bank;
import com.belsabex.shilpshastr.MainActivity;
import com.belsabex.shilpshastr.R;
import com.belsabex.shilpshastr.areacalculator.Area;
import com.belsabex.shilpshastr.areacalculator.AreaCalculator;
import com.belsabex.shilpshastr.bubble.Level;
import com.belsabex.shilpshastr.compass.Compass;
import com.belsabex.shilpshastr.db.CivilDataSource;
import com.belsabex.shilpshastr.db.DBManager;
import com.belsabex.shilpshastr.theory.DurabilityToEnvironment;
import com.belsabex.shilpshastr.un.UnitConverter;
import com.belsabex.shilpshastr.volumecalculator.VolumeClaculator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private ShadowSensorManager sensors() {
		return shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
	}

	/**
	 * Registers a fake sensor of that type so a lookup by type finds it; it must run before the
	 * activity under test is created.
	 */
	private Sensor addSensor(int type) {
		Sensor sensor = ShadowSensor.newInstance(type);
		sensors().addSensor(sensor);
		return sensor;
	}

	/**
	 * Delivers one event with these values to every listener registered on the shadow sensor
	 * manager.
	 */
	private void feed(Sensor sensor, float... values) {
		sensors().sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Selection callbacks come through the main looper, so it is drained before results are read.
	 */
	private static void select(Activity a, int spinner, int position) {
		((Spinner) a.findViewById(spinner)).setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void type(Activity a, int id, String value) {
		((EditText) a.findViewById(id)).setText(value);
	}

	/**
	 * Clicks the button and returns the class of the activity that click started.
	 */
	private static Class<?> opened(Activity a, int button) {
		a.findViewById(button).performClick();
		return classOf(shadowOf(a).getNextStartedActivity());
	}

	/**
	 * Turning the component name into a Class lets tests compare classes; an unknown name becomes
	 * an AssertionError, keeping test methods free of checked exceptions.
	 */
	private static Class<?> classOf(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void everyToolLayoutInflates() {
		int[] layouts = { R.layout.tools, R.layout.unitconverter, R.layout.area_calculator,
				R.layout.volume_calculator, R.layout.paint_mixer, R.layout.compass,
				R.layout.activity_note_editor, R.layout.bubble_level };
		for (int layout : layouts) {
			assertNotNull(LayoutInflater.from(context).inflate(layout, null));
		}
	}

	/**
	 * button7 and button8 open without any purchase while button1, 3 and 5 are locked. With no
	 * orientation or accelerometer sensor the compass and level tiles are unclickable with
	 * inactive icons; after both sensors are added a new menu enables them.
	 */
	@Test
	public void menuOpensToolsAndGreysOutTilesWithoutSensors() {
		Tools bare = Robolectric.buildActivity(Tools.class).setup().get();
		assertEquals(PaintMixer.class, opened(bare, R.id.button7));
		assertEquals(NotePad.class, opened(bare, R.id.button8));
		for (int locked : new int[] { R.id.button1, R.id.button3, R.id.button5 }) {
			assertFalse(bare.findViewById(locked).isClickable());
		}
		View compass = bare.findViewById(R.id.button9);
		View level = bare.findViewById(R.id.button10);
		assertFalse(compass.isClickable());
		assertFalse(level.isClickable());
		assertEquals(R.drawable.icon_compass_inactive,
				shadowOf(compass.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.icon_bubblelevel_inactive,
				shadowOf(level.getBackground()).getCreatedFromResId());

		addSensor(Sensor.TYPE_ORIENTATION);
		addSensor(Sensor.TYPE_ACCELEROMETER);
		Tools sensed = Robolectric.buildActivity(Tools.class).setup().get();
		assertTrue(sensed.findViewById(R.id.button9).isClickable());
		assertEquals(Compass.class, opened(sensed, R.id.button9));
		assertEquals(Level.class, opened(sensed, R.id.button10));
	}

	@Test
	public void buyingUnlocksAToolAndAShortBalanceOffersTheBank() {
		// 4500 coins covers the 4000 offer behind button2 but not the 5000 one behind button4.
		new DBManager(context).open().insertContact(4500, "NO");
		Tools tools = Robolectric.buildActivity(Tools.class).setup().get();

		tools.findViewById(R.id.button4).performClick();
		AlertDialog shortDialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("You don't have enough coins \n you need 5000 coins to unlock ",
				shadowOf(shortDialog).getMessage().toString());
		shortDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Bank.class, classOf(shadowOf(tools).getNextStartedActivity()));

		tools.findViewById(R.id.button2).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("It will cost you 4000 coins", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MainActivity.class, classOf(shadowOf(tools).getNextStartedActivity()));
		assertTrue(tools.isFinishing());
		// 4500 - 4000 = 500 left in row 1.
		Cursor c = new DBManager(context).open().getContact(1);
		assertEquals(500.0, c.getDouble(1), 0);

		// A fresh menu hides the bought offer, keeps the unaffordable one visible, leaves button3
		// locked and lets button1 open UnitConverter, so button2's purchase unlocks button1.
		Tools again = Robolectric.buildActivity(Tools.class).setup().get();
		assertEquals(View.GONE, again.findViewById(R.id.button2).getVisibility());
		assertEquals(View.VISIBLE, again.findViewById(R.id.button4).getVisibility());
		assertFalse(again.findViewById(R.id.button3).isClickable());
		assertTrue(again.findViewById(R.id.button1).isClickable());
		assertEquals(UnitConverter.class, opened(again, R.id.button1));
	}

	@Test
	public void unitConverterConvertsLengthAndTemperature() {
		UnitConverter a = Robolectric.buildActivity(UnitConverter.class).setup().get();
		select(a, R.id.sp2, 4); // ft
		select(a, R.id.sp3, 5); // in
		type(a, R.id.et_un1, "5");
		assertEquals("60.00", text(a, R.id.et_result)); // 5 x 12

		// Only spinners change here; the 5 typed earlier is converted again without retyping.
		select(a, R.id.sp1, 3); // Temprature
		select(a, R.id.sp3, 2); // Celsius to Fahrenheit
		assertEquals("41.00", text(a, R.id.et_result)); // 5 x 1.8 + 32
	}

	@Test
	public void unitConverterFactorsAreTrue() {
		UnitConverter a = Robolectric.buildActivity(UnitConverter.class).setup().get();
		type(a, R.id.et_un1, "1");
		// quantity, from, to, 1 from-unit in to-units: cm-dm, mile-ft, mile-furlong, acre-sq.mile,
		// sq.in-hectares, sq.m-sq.mile, sq.mm-ares, cu.yd-ml, cu.ft-cu.m
		double[][] cases = { { 0, 0, 2, 0.1 }, { 0, 8, 4, 5280 }, { 0, 8, 3, 8 }, { 1, 0, 12, 1 / 640.0 },
				{ 1, 9, 2, 6.4516e-8 }, { 1, 11, 12, 3.861e-7 }, { 1, 13, 1, 1e-8 }, { 2, 3, 6, 764554.86 },
				{ 2, 0, 2, 0.0283168 } };
		// Each case sets quantity first, then the from and to positions, and converts one unit.
		for (double[] c : cases) {
			select(a, R.id.sp1, (int) c[0]);
			select(a, R.id.sp2, (int) c[1]);
			select(a, R.id.sp3, (int) c[2]);
			// The tolerance scales with the expected value, so 3.861e-7 and 764554.86 are both
			// held to 0.2%.
			assertEquals(c[3], number(a, R.id.et_result), c[3] * 2e-3);
		}
	}

	@Test
	public void triangleFromTwoSidesAndAngleAndVerySevereGrade() {
		// Both calls give a right angle with sides 3 and 4, in different argument positions, and
		// expect 3 x 4 / 2 = 6.
		assertEquals(6, Area.AreaOfTriangle(0, 0, Math.PI / 2, 3, 4, 0), 1e-9);
		assertEquals(6, Area.AreaOfTriangle(Math.PI / 2, 0, 0, 0, 3, 4), 1e-9);
		assertEquals(35, DurabilityToEnvironment.GRADE[3]);
	}

	private static double number(Activity a, int id) {
		return Double.parseDouble(text(a, id));
	}

	/**
	 * Reads one column of row 1 of CivilDataSource; column 2 holds the stored area and column 3
	 * the volume.
	 */
	private double stored(int column) {
		CivilDataSource current = new CivilDataSource(context);
		current.open();
		Cursor c = current.getrow(1);
		double value = c.getDouble(column);
		current.close();
		return value;
	}

	@Test
	public void areaCalculatorGivesAreaInChosenUnitAndStoresIt() {
		AreaCalculator a = Robolectric.buildActivity(AreaCalculator.class).setup().get();
		// The default shape shows 1.0 before anything is typed.
		assertEquals("1.0", text(a, R.id.editText3)); // 1 m x 1 m rectangle
		type(a, R.id.editText1, "2");
		type(a, R.id.editText2, "3");
		select(a, R.id.spinner4, 1); // height in ft
		type(a, R.id.editText4, "2");
		// 3 ft = 0.9144 m, so 2 x 0.9144 x 2 = 3.6576 sq.m, both shown and stored.
		double sqm = 2 * (3 * 0.3048) * 2;
		assertEquals(sqm, number(a, R.id.editText3), 1e-9);
		assertEquals(sqm, stored(2), 1e-9);
		select(a, R.id.spinner2, 2); // sq.ft
		// Only the display changes to sq.ft: 3.6576 x 10.763910417.
		assertEquals(sqm * 10.763910417, number(a, R.id.editText3), 1e-9);

		select(a, R.id.spinner1, 5); // circle
		assertEquals(R.drawable.circle,
				shadowOf(((ImageView) a.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId());
		assertEquals(a.getString(R.string.enter_radius), text(a, R.id.textView3));
		// A circle needs only a radius, so the second input row is hidden and the label asks for
		// the radius.
		assertEquals(View.GONE, a.findViewById(R.id.input2).getVisibility());
		type(a, R.id.editText1, "50");
		select(a, R.id.spinner3, 0); // radius in cm
		// 50 cm = 0.5 m, pi x 0.5 x 0.5 = 0.7854; the stored area follows the new shape.
		assertEquals(Math.PI * 0.25, number(a, R.id.editText3), 1e-9);
		assertEquals(Math.PI * 0.25, stored(2), 1e-9);
	}

	@Test
	public void volumeCalculatorGivesVolumeInChosenUnitAndStoresIt() {
		VolumeClaculator a = Robolectric.buildActivity(VolumeClaculator.class).setup().get();
		assertEquals("1.0", text(a, R.id.editText5)); // 1 m cube of a cuboid
		type(a, R.id.editText1, "2");
		type(a, R.id.editText2, "3");
		type(a, R.id.editText3, "50");
		select(a, R.id.spinner4, 0); // height in cm
		type(a, R.id.editText4, "2");
		assertEquals(6.0, number(a, R.id.editText5), 1e-9); // 2 x 3 x 0.5 x 2 cu.m
		// The stored volume stays in cu.m whatever unit is shown.
		assertEquals(6.0, stored(3), 1e-9);
		select(a, R.id.spinner5, 0); // cu.ft
		assertEquals(6 * 35.315, number(a, R.id.editText5), 1e-9);
		// After switching to cu.ft and back, and then through litres to cu.ft again, the value
		// must land near the first results; the tolerances are looser for these round trips.
		select(a, R.id.spinner5, 2); // back to cu.m
		assertEquals(6.0, number(a, R.id.editText5), 1e-3);
		select(a, R.id.spinner5, 5); // l
		select(a, R.id.spinner5, 0); // cu.ft
		assertEquals(6 * 35.315, number(a, R.id.editText5), 1e-2);

		select(a, R.id.spinner1, 4); // sphere
		assertEquals(R.drawable.sphere,
				shadowOf(((ImageView) a.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId());
		// A sphere needs only a radius, so the other input row is hidden; 4 / 3 x pi x 27 =
		// 113.0973 for radius 3.
		assertEquals(View.GONE, a.findViewById(R.id.linearLayout3).getVisibility());
		type(a, R.id.editText1, "3");
		assertEquals(4 * Math.PI * 27 / 3, number(a, R.id.editText5), 1e-9);
		assertEquals(4 * Math.PI * 27 / 3, stored(3), 1e-9);
	}

	@Test
	public void paintMixerSplitsVolumeOfThePickedColour() {
		PaintMixer a = Robolectric.buildActivity(PaintMixer.class).setup().get();
		type(a, R.id.editText1, "29");
		a.findViewById(R.id.setcolor).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		// The picker's content holds one ViewGroup reached by index: child 1 is the Red label, 2,
		// 4 and 6 the red, green and blue bars, and 7 confirms.
		ViewGroup bars = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
		bars.getChildAt(7).performClick(); // the picker starts at black: all of it is K
		// All 29 litres go to K in EditText03 and none to C in EditText02.
		assertEquals("0.000000 liter", text(a, R.id.EditText02));
		assertEquals("29.000000 liter", text(a, R.id.EditText03));

		a.findViewById(R.id.setcolor).performClick();
		picker = ShadowDialog.getLatestDialog();
		bars = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Red", ((TextView) bars.getChildAt(1)).getText().toString());
		((SeekBar) bars.getChildAt(2)).setProgress(51);
		((SeekBar) bars.getChildAt(4)).setProgress(102);
		((SeekBar) bars.getChildAt(6)).setProgress(204);
		bars.getChildAt(7).performClick();

		// K = 1 - 204/255 = 0.2 and C = (1 - 51/255 - 0.2) / 0.8 = 0.75, M likewise 0.5, Y 0; each
		// part is 29 / 1.45 = 20 litres, giving C 15, M 10, Y 0, K 4.
		assertEquals(Color.rgb(51, 102, 204),
				((ColorDrawable) a.findViewById(R.id.view1).getBackground()).getColor());
		assertEquals("R: 51 G: 102 B: 204", text(a, R.id.textView2));
		assertEquals("Hex:  #3366CC", text(a, R.id.textView3));
		// CMYK 0.75, 0.5, 0, 0.2 (sum 1.45) share 29 litres
		assertEquals("15.000000 liter", text(a, R.id.EditText02));
		assertEquals("10.000000 liter", text(a, R.id.editText3));
		assertEquals("0.000000 liter", text(a, R.id.EditText01));
		assertEquals("4.000000 liter", text(a, R.id.EditText03));

		// Confirming the picker again with only a dot as the volume must not throw, and the
		// figures for 29 litres remain.
		type(a, R.id.editText1, ".");
		a.findViewById(R.id.setcolor).performClick();
		picker = ShadowDialog.getLatestDialog();
		((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(7).performClick();
		assertEquals("15.000000 liter", text(a, R.id.EditText02)); // a lone dot converts nothing
	}

	@Test
	public void notepadKeepsItsTextWhenOpenedAgain() {
		ActivityController<NotePad> first = Robolectric.buildActivity(NotePad.class).setup();
		type(first.get(), R.id.noteText, "Slab S2: 150 mm, M20");
		// Destroying the first screen before building a second checks that the note outlives the
		// activity instance.
		first.pause().stop().destroy();
		NotePad again = Robolectric.buildActivity(NotePad.class).setup().get();
		assertEquals("Slab S2: 150 mm, M20", text(again, R.id.noteText));
	}

	@Test
	public void compassShowsHeadingAndTurnsTheImage() {
		Sensor orientation = addSensor(Sensor.TYPE_ORIENTATION);
		Compass a = Robolectric.buildActivity(Compass.class).setup().get();
		feed(orientation, 87.4f, 0f, 0f);
		// 87.4 shows as 87.0, so the heading is rounded to a whole degree before display.
		assertEquals("Heading: 87.0 degrees", text(a, R.id.tvHeading));

		Animation turn = a.findViewById(R.id.imageViewCompass).getAnimation();
		// The animation is sized for a 100 x 100 view and sampled 1000 ms after its start, taken
		// as its end state; the east-edge midpoint (100, 50) is then mapped through its matrix.
		turn.initialize(100, 100, 100, 100);
		turn.setStartTime(0);
		Transformation t = new Transformation();
		turn.getTransformation(1000, t);
		float[] east = { 100, 50 };
		t.getMatrix().mapPoints(east); // turned by -87 degrees about the centre
		assertEquals(50 + 50 * Math.cos(Math.toRadians(-87)), east[0], 1e-3);
		assertEquals(50 + 50 * Math.sin(Math.toRadians(-87)), east[1], 1e-3);
	}

	@Test
	public void levelShowsAnglesAndWhetherLevel() {
		Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
		Level a = Robolectric.buildActivity(Level.class).setup().get();
		// Gravity mostly along z reads LANDING, along +x LEFT, along -x RIGHT and along y TOP;
		// small cross components stay Level, while 3.0, 1.5 or 0.8 across gives Not level.
		float[][] readings = { { 0f, 0.1f, 9.81f }, { 0f, 0f, -9.81f }, { -0.6f, 3.0f, 9.3f },
				{ 9.8f, 0.1f, 0f }, { -9.8f, 0.1f, 0f }, { 9.8f, 1.5f, 0f }, { 0.1f, 9.8f, 0.3f },
				{ 0.8f, 9.8f, 0f } };
		String[] shown = { "LANDING Level", "LANDING Level", "LANDING Not level", "LEFT Level",
				"RIGHT Level", "LEFT Not level", "TOP Level", "TOP Not level" };
		for (int i = 0; i < readings.length; i++) {
			feed(accelerometer, readings[i]);
			// The first word of textView1, the orientation, is joined with the verdict in
			// textView2.
			assertEquals(shown[i], text(a, R.id.textView1).split(" ")[0] + " " + text(a, R.id.textView2));
		}
		// For the last reading the roll is atan(0.8 / 9.8) = 4.7° and the pitch its complement,
		// 85.3°.
		assertEquals("TOP  Pitch: 85.3°  Roll: 4.7°  Balance: 4.7°", text(a, R.id.textView1));
	}
}

/*
 * Edits a single note kept as one string in a private preferences file. onCreate fills the text
 * field from that string, or leaves it empty if none is saved. onPause writes the whole text back,
 * so leaving the screen by any route keeps the edits.
 */
package com.belsabex.shilpshastr.tools;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;

import com.belsabex.shilpshastr.R;

/**
 * One multi-line note, kept in the app's SharedPreferences: loaded in onCreate, saved in onPause.
 */
public class NotePad extends Activity {
	private static final String PREFS = "notepad";
	private static final String NOTE = "note";
	EditText note;
	SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_note_editor);
		note = (EditText) findViewById(R.id.noteText);
		prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
		note.setText(prefs.getString(NOTE, ""));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// commit() writes synchronously and the full text replaces the previous value, so the note
		// is stored before onPause returns.
		prefs.edit().putString(NOTE, note.getText().toString()).commit();
	}
}

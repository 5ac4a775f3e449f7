/*
 * Shows the licence dialog until it has been accepted once. show() first reads an accepted flag
 * from a private preferences file and returns early when the flag is set. Otherwise it builds a
 * dialog whose Accept button writes the flag and whose Decline button finishes the owning
 * activity. The activity given to the constructor supplies both the preferences and the dialog's
 * window.
 */
package com.belsabex.shilpshastr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * The licence dialog. Once accepted, kept in the app's SharedPreferences, it is not shown again;
 * Decline finishes the activity.
 */
public class AppEULA {
	private static final String PREFS = "eula";
	private static final String ACCEPTED = "eula_accepted";
	private final Activity mActivity;

	public AppEULA(Activity context) {
		mActivity = context;
	}

	public void show() {
		final SharedPreferences prefs = mActivity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
		// The default of false means that a fresh install, or one with cleared data, shows the
		// dialog.
		if (prefs.getBoolean(ACCEPTED, false)) {
			return;
		}
		// setCancelable(false) stops Back or a touch outside from closing the dialog, so the user
		// must choose Accept or Decline.
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
				.setTitle(R.string.app_name)
				.setMessage(R.string.eula_string)
				.setCancelable(false)
				.setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// commit() writes synchronously, so the flag is stored before the dialog
						// closes and a restart right after will not show the dialog again.
						prefs.edit().putBoolean(ACCEPTED, true).commit();
						dialog.dismiss();
					}
				})
				.setNegativeButton("Decline", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only the activity is finished and the flag stays false, so the dialog
						// appears again on the next start.
						mActivity.finish();
					}
				});
		builder.create().show();
	}
}

/*
 * Gives insert, read, update and delete access to the current table of civil.db, with rows
 * addressed by their numeric Id placed directly into the WHERE clause. open must run before any
 * other call, since database stays null until then and each method dereferences it. close releases
 * the helper's connection, and open is needed again before further use.
 */
package com.belsabex.shilpshastr.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CivilDataSource {

	SQLiteOpenHelper dbHelper;
	SQLiteDatabase database;

	private static final String LOGTAG = "EXPLORECA";

	public CivilDataSource(Context context) {
		dbHelper = new CivilDBOpenHelper(context);
	}

	public void open() {
		// On the first call this creates or upgrades civil.db through CivilDBOpenHelper.
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	public long insert(double DbLength, double DbArea, double DbVolume) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(CivilDBOpenHelper.COLUMN_LENGTH, DbLength);
		initialValues.put(CivilDBOpenHelper.COLUMN_AREA, DbArea);
		initialValues.put(CivilDBOpenHelper.COLUMN_VOLUME, DbVolume);
		// Returns the new row's Id, or -1 when SQLiteDatabase.insert fails.
		return database
				.insert(CivilDBOpenHelper.TABLE_CURRENT, null, initialValues);
	}

	/**
	 * True only when at least one row was removed; an Id with no row, such as 0, gives false.
	 */
	public boolean deleterow(long rowIndex) {
		return database.delete(CivilDBOpenHelper.TABLE_CURRENT,
				CivilDBOpenHelper.COLUMN_ID + "=" + rowIndex, null) > 0;
	}

	public Cursor getAll() {
		return database.query(CivilDBOpenHelper.TABLE_CURRENT, new String[] {
				CivilDBOpenHelper.COLUMN_ID, CivilDBOpenHelper.COLUMN_LENGTH,
				CivilDBOpenHelper.COLUMN_AREA, CivilDBOpenHelper.COLUMN_VOLUME }, null, null,
				null, null, null);
	}

	/**
	 * Returns a cursor already moved to its first row so callers can read columns directly. With
	 * no matching row the cursor is empty and a read throws, so check getCount first.
	 */
	public Cursor getrow(long rowIndex) throws SQLException {
		Cursor mCursor = database.query(true,
				CivilDBOpenHelper.TABLE_CURRENT,
				new String[] { CivilDBOpenHelper.COLUMN_ID,
						CivilDBOpenHelper.COLUMN_LENGTH,
						CivilDBOpenHelper.COLUMN_AREA, CivilDBOpenHelper.COLUMN_VOLUME },
				CivilDBOpenHelper.COLUMN_ID + "=" + rowIndex, null, null,
				null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	public boolean update(long rowIndex, double DbLength,double DbArea,
			double Dbvolume) {
		ContentValues args = new ContentValues();
		args.put(CivilDBOpenHelper.COLUMN_LENGTH, DbLength);
		args.put(CivilDBOpenHelper.COLUMN_AREA, DbArea);
		args.put(CivilDBOpenHelper.COLUMN_VOLUME, Dbvolume);
		// True when a row with this Id existed and had all three values replaced.
		return database.update(CivilDBOpenHelper.TABLE_CURRENT, args,
				CivilDBOpenHelper.COLUMN_ID + "=" + rowIndex, null) > 0;
	}
}

/*
 * Manages its own SQLite file, CS.db, separate from civil.db, holding one table, CSCurrent, of
 * numeric length, area, volume and weight rows keyed by an auto-increment Id. A private nested
 * SQLiteOpenHelper builds the table on first open; on upgrade it drops and rebuilds the table,
 * losing all rows. Callers construct the object and call open, which returns the same object for
 * chaining. They then use the insert, query, update or delete methods and finally call close.
 * Before open, the db field is null.
 */
package com.belsabex.shilpshastr.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBCurrent {

	public static final String COLUMN_ID = "Id";
	public static final String COLUMN_LENGTH = "Length";
	public static final String COLUMN_Volume = "Volume";
	public static final String COLUMN_Area = "Area";
	public static final String COLUMN_Weight = "Weight";

	private static final String DATABASE_NAME = "CS.db";
	public static final String TABLE_CSCurrent = "CSCurrent";

	/**
	 * Raising this makes the next open run onUpgrade, which drops CSCurrent and its data.
	 */
	private static final int DATABASE_VERSION = 1;

	static final String TAG = "current";
	final Context context;
	DatabaseHelper DBHelper;
	SQLiteDatabase db;

	/**
	 * The column order Id, Length, Area, Volume, Weight matches the projection of getAll and
	 * getOne, so cursor indexes 0 to 4 follow it.
	 */
	private static final String TABLE_CREATE = "CREATE TABLE " + TABLE_CSCurrent
			+ " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ COLUMN_LENGTH + " NUMERIC, " + COLUMN_Area + " NUMERIC, "
			+ COLUMN_Volume + " NUMERIC, " + COLUMN_Weight + " NUMERIC"
			+ " );";

	public DBCurrent(Context ctx) {
		context = ctx;
		DBHelper = new DatabaseHelper(context);
	}

	/**
	 * Static, so it holds no link to a DBCurrent instance and reads only the outer static name,
	 * version and CREATE statement.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// A failed CREATE is printed and rethrown, so opening the database fails.
			try {
				db.execSQL(TABLE_CREATE);
			} catch (SQLException e) {
				e.printStackTrace();
				throw e;
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// IF EXISTS lets the drop succeed even when the table is missing.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_CSCurrent);
			onCreate(db);
		}
	}

	// ---opens the database---
	public DBCurrent open() throws SQLException {
		// Creates or upgrades CS.db on the first call.
		db = DBHelper.getWritableDatabase();
		return this;
	}

	// ---closes the database---
	public void close() {
		DBHelper.close();
	}

	// ---insert Current Calculation Detail---
	public long insertCurrent(double dbLength, double dbArea, double dbVolume, double dbWeight) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(COLUMN_LENGTH, dbLength);
		initialValues.put(COLUMN_Area, dbArea);
		initialValues.put(COLUMN_Volume, dbVolume);
		initialValues.put(COLUMN_Weight, dbWeight);
		// Returns the new Id, or -1 when the insert fails.
		return db.insert(TABLE_CSCurrent, null, initialValues);
	}

	// ---deletes a particular row---
	public boolean deleteContact(long rowId) {
		// Removes the CSCurrent row with this Id; true only if a row was deleted.
		return db.delete(TABLE_CSCurrent, COLUMN_ID + "=" + rowId, null) > 0;
	}

	// ---retrieves all the rows---
	public Cursor getAll() {
		return db.query(TABLE_CSCurrent, new String[] { COLUMN_ID, COLUMN_LENGTH,
				COLUMN_Area, COLUMN_Volume, COLUMN_Weight }, null, null, null, null,
				null);
	}

	public Cursor getOne(long rowId) throws SQLException {
		Cursor mCursor = db.query(true, TABLE_CSCurrent, new String[] { COLUMN_ID,
				COLUMN_LENGTH, COLUMN_Area, COLUMN_Volume, COLUMN_Weight }, COLUMN_ID
				+ "=" + rowId, null, null, null, null, null);
		// The cursor comes back on its first row; when no row has this Id it is empty and reading
		// a column throws.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	// ---updates a row---
	public boolean updateContact(long rowId, double dbLength, double dbArea, double dbVolume, double dbWeight) {
		ContentValues args = new ContentValues();
		args.put(COLUMN_LENGTH, dbLength);
		args.put(COLUMN_Area, dbArea);
		args.put(COLUMN_Volume, dbVolume);
		args.put(COLUMN_Weight, dbWeight);
		// Replaces all four values of the row; false when no row has this Id.
		return db.update(TABLE_CSCurrent, args, COLUMN_ID + "=" + rowId, null) > 0;
	}
}

/*
 * Reads and writes rows of an "unlock" table of nine item columns plus allunlock and adblock,
 * using a CivilDBOpenHelper opened in writable mode. open() must run before any row method, since
 * they all use the database field it sets, and close() closes the helper. Rows are found by a
 * where clause built from the Id value. The column order in the queries fixes the cursor indexes
 * readers rely on: Id at 0, item1 to item9 at 1 to 9, allunlock at 10 and adblock at 11.
 */
package com.belsabex.shilpshastr.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class UnlockDataSource {
	
	private static final String LOGTAG = "EXPLORECA";

	SQLiteOpenHelper dbHelper;
	SQLiteDatabase database;

	public UnlockDataSource(Context context) {
		dbHelper = new CivilDBOpenHelper(context);
	}

	public void open() {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}
	
	public long insert(String item1,String item2,String item3 ,String item4 ,
			String item5 ,String item6 ,String item7 ,String item8,String item9 ,
			String allUnlock, String adBlock) 
			{
		ContentValues initialValues = new ContentValues();
		initialValues.put("item1", item1);
		initialValues.put("item2", item2);
		initialValues.put("item3", item3);
		initialValues.put("item4", item4);
		initialValues.put("item5", item5);
		initialValues.put("item6", item6);
		initialValues.put("item7", item7);
		initialValues.put("item8", item8);
		initialValues.put("item9", item9);
		initialValues.put("allunlock", allUnlock);
		initialValues.put("adblock", adBlock);
		
		// Returns the new row id, or -1 if the insert fails.
		return database.insert("unlock", null, initialValues);
	}

	/**
	 * True only when at least one row with that Id was removed.
	 */
	public boolean deleterow(long rowId) {
		return database.delete("unlock", "Id=" + rowId, null) > 0;
	}

	public Cursor getAll() {
		return database.query(
				"unlock", 
				new String[] {"Id",
				"item1",
				"item2",
				"item3",
				"item4",
				"item5",
				"item6",
				"item7",
				"item8",
				"item9",
				"allunlock",
				"adblock"}, 
				null, 
				null, 
				null, 
				null,
				null);
	}

	public Cursor getrow(long rowId) throws SQLException {
		Cursor mCursor = database.query(
								true, 
										"unlock", 
										new String[] {"Id",
										"item1",
										"item2",
										"item3",
										"item4",
										"item5",
										"item6",
										"item7",
										"item8",
										"item9",
										"allunlock",
										"adblock"},
										"Id=" + rowId,
										null, 
										null, 
										null,
										null, 
										null);
		// Moves to the matching row so callers can read at once; when no row has that Id the
		// cursor is empty and moveToFirst() returns false.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

public boolean update(long rowId,
						String item1,
						String item2,
						String item3,
						String item4,
						String item5,
						String item6,
						String item7,
						String item8,
						String item9, 
						String allUnlock, 
						String adBlock) 
						{
		ContentValues args = new ContentValues();
		
		args.put("item1", item1);
		args.put("item2", item2);
		args.put("item3", item3);
		args.put("item4", item4);
		args.put("item5", item5);
		args.put("item6", item6);
		args.put("item7", item7);
		args.put("item8", item8);
		args.put("item9", item9);
		args.put("allunlock", allUnlock);
		args.put("adblock", adBlock);

		// All eleven columns are overwritten, so callers must pass the current values of any they
		// do not mean to change.
		return database.update(
							"unlock",
							args,
							"Id=" + rowId, 
							null) 
							> 0;
	}
}

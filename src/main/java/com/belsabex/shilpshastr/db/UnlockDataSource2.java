/*
 * Reads and writes an "unlock2" table of nine item columns and an allunlock column, using a
 * CivilDBOpenHelper. open() must be called before any row method, since they all use the database
 * field it sets. With no adblock column, the cursor indexes are Id at 0, item1 to item9 at 1 to 9
 * and allunlock at 10.
 */
package com.belsabex.shilpshastr.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class UnlockDataSource2 {
	
	@SuppressWarnings("unused")
	private static final String LOGTAG = "EXPLORECA";

	SQLiteOpenHelper dbHelper;
	SQLiteDatabase database;

	public UnlockDataSource2(Context context) {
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
			String item10) 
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
		// The tenth argument is stored in the allunlock column; no column is named item10.
		initialValues.put("allunlock", item10);
		
		// Returns the new row id, or -1 on failure.
		return database.insert("unlock2", null, initialValues);
	}

	public boolean deleterow(long rowId) {
		// For rowId 1 the clause is "Id=1"; true only if a row was removed.
		return database.delete("unlock2", "Id=" + rowId, null) > 0;
	}

	public Cursor getAll() {
		return database.query(
				"unlock2", 
				new String[] {
				"Id",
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
			}, 
				null, 
				null, 
				null, 
				null,
				null);
	}

	public Cursor getrow(long rowId) throws SQLException {
		Cursor mCursor = database.query(
				true, 
				"unlock2", new String[] {"Id",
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
						},
						"Id=" + rowId,
						null, 
						null, 
						null,
						null, 
						null);
		// An empty cursor here means no row has that Id.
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
							String allUnlock) 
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

		// All ten columns are overwritten; true only if the Id matched a row.
		return database.update(
							"unlock2",
							args,
							"Id=" + rowId, 
							null) 
							> 0;
	}
}

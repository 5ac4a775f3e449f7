/*
 * Defines the SQLite file civil.db at version 3 with three tables: current holds numeric length,
 * area and volume rows, unlock holds eleven text flags, and unlock2 holds ten. onCreate builds all
 * three the first time the file is opened. onUpgrade drops all three and rebuilds them, so any
 * version raise wipes stored measurements and unlock flags alike.
 */
package com.belsabex.shilpshastr.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CivilDBOpenHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "civil.db";
	public static final String TABLE_CURRENT = "current";
	public static final String COLUMN_ID = "Id";
	public static final String COLUMN_LENGTH = "length";
	public static final String COLUMN_AREA = "area";
	public static final String COLUMN_VOLUME = "volume";
	/**
	 * Raising this value makes the next getWritableDatabase call run onUpgrade, which deletes the
	 * data in every table.
	 */
	private static final int DATABASE_VERSION = 3;

	/**
	 * AUTOINCREMENT gives the first inserted row Id 1 and never reuses an Id after deletion.
	 */
	private static final String TABLE_CREATE = "CREATE TABLE " + TABLE_CURRENT
			+ " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ COLUMN_LENGTH + " NUMERIC, " + COLUMN_AREA + " NUMERIC, "
			+ COLUMN_VOLUME + " NUMERIC )";
	
	
	public static final String TABLE_UNLOCK= "unlock";
	public static final String COLUMN_UNLOCK_ID = "Id";
	public static final String COLUMN_ITEM1 = "item1";
	public static final String COLUMN_ITEM2 = "item2";
	public static final String COLUMN_ITEM3 = "item3";
	public static final String COLUMN_ITEM4 = "item4";
	public static final String COLUMN_ITEM5 = "item5";
	public static final String COLUMN_ITEM6 = "item6";
	public static final String COLUMN_ITEM7 = "item7";
	public static final String COLUMN_ITEM8 = "item8";
	public static final String COLUMN_ITEM9 = "item9";
	public static final String COLUMN_ALL_UNLOCK = "allunlock";
	public static final String COLUMN_AD_BLOCK = "adblock";
	
	
	
	/**
	 * Columns are created in the order Id, item1 to item9, allunlock, adblock, which fixes their
	 * positions in a cursor that selects every column.
	 */
	private static final String TABLE_UNLOCK_CREATE = "CREATE TABLE "
			+ TABLE_UNLOCK + " (" + COLUMN_UNLOCK_ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + COLUMN_ITEM1 + " TEXT, "
			+ COLUMN_ITEM2 + " TEXT, " + COLUMN_ITEM3
			+ " TEXT, " + COLUMN_ITEM4 + " TEXT, " + COLUMN_ITEM5 + " TEXT, "
			+ COLUMN_ITEM6 + " TEXT, " + COLUMN_ITEM7 + " TEXT, "
			+ COLUMN_ITEM8 + " TEXT, " + COLUMN_ITEM9 + " TEXT, "
			+ COLUMN_ALL_UNLOCK + " TEXT, " + COLUMN_AD_BLOCK + " TEXT " + ")";
	
	public static final String TABLE_UNLOCK2= "unlock2";
	
	
	/**
	 * Holds the same name as COLUMN_ALL_UNLOCK, so the tenth flag of unlock2 lives in a column
	 * called allunlock.
	 */
	public static final String COLUMN_ITEM10 = "allunlock";
	
	private static final String TABLE_UNLOCK2_CREATE = "CREATE TABLE "
			+ TABLE_UNLOCK2 + " (" + COLUMN_UNLOCK_ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + COLUMN_ITEM1 + " TEXT, "
			+ COLUMN_ITEM2 + " TEXT, " + COLUMN_ITEM3
			+ " TEXT, " + COLUMN_ITEM4 + " TEXT, " + COLUMN_ITEM5 + " TEXT, "
			+ COLUMN_ITEM6 + " TEXT, " + COLUMN_ITEM7 + " TEXT, "
			+ COLUMN_ITEM8 + " TEXT, " + COLUMN_ITEM9 + " TEXT, "
			+ COLUMN_ITEM10 + " TEXT )";

	/**
	 * No database is opened here; the file is created or upgraded on the first getWritableDatabase
	 * call.
	 */
	public CivilDBOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(TABLE_CREATE);
		db.execSQL(TABLE_UNLOCK_CREATE);
		db.execSQL(TABLE_UNLOCK2_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// IF EXISTS keeps the upgrade from failing when an older file lacks one of the tables.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CURRENT);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_UNLOCK);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_UNLOCK2);
		onCreate(db);
	}

}

/*
 * Keeps rows of a balance and an unlock flag in one SQLite table, through a nested
 * SQLiteOpenHelper that creates the table on first open and rebuilds it on a version change.
 * Callers must call open() first, because every read and write goes through the db field it sets.
 * Row methods build their where clause by appending the row id to the Id column, and report
 * success as an affected count above zero.
 */
package com.belsabex.shilpshastr.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBManager {

static final String TAG="data"; 

final Context context;

/**
 * Created in the constructor, while db stays null until open() runs, so any row method called
 * before open() throws NullPointerException.
 */
DatabaseHelper DBHelper;
SQLiteDatabase db;

public DBManager(Context ctx) 
{
	this.context = ctx;
	DBHelper = new DatabaseHelper(context);
}

	private static class DatabaseHelper extends SQLiteOpenHelper 
	{
		DatabaseHelper(Context context)
		{
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) 
		{	
			try 
			{
				
				// On failure the error is only printed, the table stays missing, and later queries
				// on it fail.
				db.execSQL(TABLE_CREATE);
			} catch (SQLException e) 
			
			{
				e.printStackTrace();
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
		{
			
			
			// Stored rows are lost on an upgrade, since the table is dropped before onCreate
			// builds it again.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_CSManager);
			onCreate(db);
		}
	}    
    
//---opens the database---
public DBManager open() throws SQLException 
{
	db = DBHelper.getWritableDatabase();
	return this;
}

//---closes the database---    
public void close() 
{
	// Closing the helper also closes the database that open() obtained from it.
	DBHelper.close();
}

//---insert a contact into the database---
public long insertContact(double currentBalance, String unlockAll) 
{
	ContentValues initialValues = new ContentValues();
	initialValues.put(COLUMN_BALANCE, currentBalance);
	initialValues.put(COLUMN_UNLOCKED, unlockAll);
	// Returns the new row id, or -1 when SQLite rejects the row, for example a null unlockAll
	// against the not null column.
	return db.insert(TABLE_CSManager, null, initialValues);
}

//---deletes a particular contact---
public boolean deleteContact(long rowId) 
{
	// For rowId 7 the clause is "Id=7"; false when no row matched.
	return db.delete(TABLE_CSManager, COLUMN_ID + 
			"=" + rowId, null) > 0;
}

//---retrieves all the contacts---
public Cursor getAllContacts() 
{
	return db.query(TABLE_CSManager, 
			new String[] {COLUMN_ID,
					COLUMN_BALANCE,
					COLUMN_UNLOCKED}, 
					null, 
					null, 
					null, 
					null, 
					null);
}

//---retrieves a particular contact---
public Cursor getContact(long rowId) throws SQLException 
{
	Cursor mCursor =
			db.query(true, TABLE_CSManager, new String[] {
					COLUMN_ID,
					COLUMN_BALANCE,
					COLUMN_UNLOCKED}, 
					COLUMN_ID + "=" + rowId, 
					null,
			        null, 
			        null, 
			        null, 
			        null);
	// With no match the cursor is empty and moveToFirst() returns false, so callers must check
	// before reading columns.
	if (mCursor != null)
	{
		mCursor.moveToFirst();
	}
	return mCursor;
}

//---updates a contact---
public boolean updateContact(long rowId, double currentBalance,String unlockAll) 
{
	ContentValues args = new ContentValues();
	args.put(COLUMN_BALANCE, currentBalance);
	args.put(COLUMN_UNLOCKED, unlockAll);
	
	return db.update(TABLE_CSManager, args, 
			COLUMN_ID + "=" + rowId, null) > 0;
}




public static final String TABLE_CSManager = "CSManager";
public static final String COLUMN_ID = "Id";
public static final String COLUMN_BALANCE = "currentBalance";
public static final String COLUMN_UNLOCKED="unlockAll";


private static final String DATABASE_NAME = "CS.db";
private static final int DATABASE_VERSION = 1; 

/**
 * Column names are written out here and must stay equal to the constants above, which the other
 * methods use.
 */
private static final String TABLE_CREATE =
                "CREATE TABLE CSManager (" +
                "Id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "currentBalance NUMERIC, "+
                "unlockAll text not null " +
                ");";




}

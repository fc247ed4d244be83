/*
 * Wraps one SQLite table of saved entries. Rows are picked by the pair of _id and Content3, and
 * Content1 holds the creation time in Unix seconds. Callers must call openToRead or openToWrite
 * first, because every other method uses the database handle those set, and must call close when
 * done. Lookups return cursors already moved to their first row, and deletes and updates match on
 * both key columns.
 */
package covi.pack.main;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteAdapter {
	public static final String MYDATABASE_NAME = "DGF_INFO_DATA";
	public static final String MYDATABASE_TABLE = "MY_TABLE";
	public static final int MYDATABASE_VERSION = 1;
	/**
	 * _id is declared with no type and no PRIMARY KEY, so the table allows duplicate ids. Only its
	 * pairing with Content3 selects single rows.
	 */
	public static final String KEY_ID = "_id";
	public static final String KEY_CONTENT1 = "Content1";
	public static final String KEY_CONTENT2 = "Content2";
	public static final String KEY_CONTENT3 = "Content3";
	public static final String KEY_CONTENT4 = "Content4";

	private SQLiteHelper sqLiteHelper;
	private SQLiteDatabase sqLiteDatabase;

	private Context context;

	public SQLiteAdapter(Context c) {
		context = c;
	}

	/**
	 * Each open builds a new helper. If the database file does not exist yet, opening it creates
	 * the table through onCreate.
	 */
	public SQLiteAdapter openToRead() throws SQLException {
		sqLiteHelper = new SQLiteHelper(context, MYDATABASE_NAME, null,
				MYDATABASE_VERSION);
		sqLiteDatabase = sqLiteHelper.getReadableDatabase();
		return this;
	}

	public SQLiteAdapter openToWrite() throws SQLException {
		sqLiteHelper = new SQLiteHelper(context, MYDATABASE_NAME, null,
				MYDATABASE_VERSION);
		sqLiteDatabase = sqLiteHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		sqLiteHelper.close();
		sqLiteDatabase.close();
	}

	// Content1 is not written; the table fills it with the current timestamp
	public long insert(String id, String date, String content2,
			String content3, String content4) {
		// Content2 to Content4 are NOT NULL, so a null argument makes SQLiteDatabase.insert fail
		// and return -1 instead of a row id.
		ContentValues contentValues = new ContentValues();
		contentValues.put(KEY_ID, id);
		contentValues.put(KEY_CONTENT2, content2);
		contentValues.put(KEY_CONTENT3, content3);
		contentValues.put(KEY_CONTENT4, content4);
		return sqLiteDatabase.insert(MYDATABASE_TABLE, null, contentValues);
	}

	public int deleteAll() {

		return sqLiteDatabase.delete(MYDATABASE_TABLE, null, null);
	}

	/**
	 * Removes only rows that match both the id and the housebill, and returns how many were
	 * deleted, 0 when none match.
	 */
	public int deleteIndex(String index, String houbill) {
		String delete = "_id=? and Content3=? ";
		String[] arrayWhere = { index, houbill };

		return sqLiteDatabase.delete(MYDATABASE_TABLE, delete, arrayWhere);

	}

	/**
	 * Renames the _id of the matching rows to newID. The count of updated rows is discarded.
	 */
	public void update_byID(String index, String houbill, String newID) {
		String delete = "_id=? and Content3=? ";
		String[] arrayWhere = { index, houbill };
		ContentValues contentValues = new ContentValues();
		contentValues.put(KEY_ID, newID);
		sqLiteDatabase.update(MYDATABASE_TABLE, contentValues, delete,
				arrayWhere);
	}

	public Cursor queueAll() {
		String[] columns = new String[] { KEY_ID, KEY_CONTENT1, KEY_CONTENT2,
				KEY_CONTENT3, KEY_CONTENT4 };

		// Content1 holds seconds since the epoch, so DESC lists the newest inserts first.
		Cursor cursor = sqLiteDatabase.query(MYDATABASE_TABLE, columns, null,
				null, null, null, KEY_CONTENT1 + " DESC");

		return cursor;
	}

	public Cursor queue_one_raw(String name, String housebill_num) {
		String[] columns = new String[] { KEY_ID, KEY_CONTENT1, KEY_CONTENT2,
				KEY_CONTENT3, KEY_CONTENT4 };
		String WHERE = KEY_ID + "=?" + " AND " + KEY_CONTENT3 + "=?";
		// String.valueOf turns a null argument into the text "null", which is then matched
		// literally.
		String[] whereArgs = { String.valueOf(name),
				String.valueOf(housebill_num) };
		Cursor mCursor = sqLiteDatabase.query(MYDATABASE_TABLE, columns,
				WHERE, whereArgs, null, null, null);

		if (mCursor != null) {
			// On an empty result moveToFirst returns false and the cursor stays before the first
			// row, so callers must check getCount before reading columns.
			mCursor.moveToFirst();
		}

		return mCursor;
	}

	public Cursor queue_housebill(String housebill_num) {
		String[] columns = new String[] { KEY_ID, KEY_CONTENT1, KEY_CONTENT2,
				KEY_CONTENT3, KEY_CONTENT4 };
		String WHERE = KEY_CONTENT3 + "=?";
		String[] whereArgs = { String.valueOf(housebill_num) };
		Cursor mCursor = sqLiteDatabase.query(MYDATABASE_TABLE, columns,
				WHERE, whereArgs, null, null, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}

		return mCursor;
	}

	public Cursor queueLike(String index) {
		Cursor mCursor = sqLiteDatabase.rawQuery("select * from "
				+ MYDATABASE_TABLE + " where " + KEY_ID + " like ?",
				new String[] { "%" + index + "%" });

		if (mCursor != null) {
			mCursor.moveToFirst();
		}

		return mCursor;
	}

	/**
	 * When Content1 is omitted, strftime('%s','now') fills it with the insertion time as whole
	 * seconds since the Unix epoch.
	 */
	private static final String SCRIPT_CREATE_DATABASE = "create table "
			+ MYDATABASE_TABLE + " (" + KEY_ID + "," + KEY_CONTENT1
			+ " INTEGER NOT NULL DEFAULT (strftime('%s','now'))," + KEY_CONTENT2
			+ " text not null, " + KEY_CONTENT3 + " text not null, "
			+ KEY_CONTENT4 + " text not null" + ");";

	public class SQLiteHelper extends SQLiteOpenHelper {

		public SQLiteHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(SCRIPT_CREATE_DATABASE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Runs only if MYDATABASE_VERSION is raised above the stored version, and it leaves
			// the schema unchanged.
			Listviewpage.cursor.requery();
		}

	}
}

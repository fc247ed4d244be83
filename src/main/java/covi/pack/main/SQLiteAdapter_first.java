/*
 * Detects a first launch by opening a database that holds a single one-column table named First.
 * Opening it when the file does not exist runs onCreate, which sets the static first_time flag, so
 * callers read the flag after openToRead. Nothing here resets the flag, so it stays true for the
 * rest of the process.
 */
package covi.pack.main;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteAdapter_first {
	final String MYDATABASE_NAME = "DGF_DATA";
	final int MYDATABASE_VERSION = 1;
	public static final String KEY_ID = "_id";

	private SQLiteDatabase sqLiteDatabase;
	private SQLiteHelper sqLiteHelper;
	private Context context;
	static boolean first_time = false;

	public SQLiteAdapter_first(Context c) {

		context = c;
	}

	public SQLiteAdapter_first openToRead() throws SQLException {
		sqLiteHelper = new SQLiteHelper(context, MYDATABASE_NAME, null,
				MYDATABASE_VERSION);
		sqLiteDatabase = sqLiteHelper.getReadableDatabase();
		return this;
	}

	/**
	 * Closing the helper also closes the database it opened.
	 */
	public void close() {
		sqLiteHelper.close();
	}

	public class SQLiteHelper extends SQLiteOpenHelper {

		public SQLiteHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// The database is only created on the app's first run
			first_time = true;
			db.execSQL(SCRIPT_CREATE_DATABASE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}

	}

	private static final String SCRIPT_CREATE_DATABASE = "create table First ("
			+ KEY_ID + ");";
}

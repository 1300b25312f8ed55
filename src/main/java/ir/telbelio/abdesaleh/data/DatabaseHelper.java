package ir.telbelio.abdesaleh.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the prebuilt database in the app's databases folder, copying it from assets on first run;
 * the open database is shared through the static myDataBase.
 */
public class DatabaseHelper {

	private static String DB_PATH;
	private static String DB_NAME = "abdesaleh.db";
	public static SQLiteDatabase myDataBase;
	private final Context myContext;

	/**
	 * Constructor Takes and keeps a reference of the passed context in order to
	 * access to the application assets and resources.
	 * 
	 * @param context
	 */
	public DatabaseHelper(Context context) {
		// Recomputed on each construction; every instance yields the same path for this package.
		DB_PATH = Environment.getDataDirectory() + "/data/"
				+ context.getPackageName() + "/databases/";
		this.myContext = context;
		try {
			// Failures are swallowed, leaving myDataBase null if nothing could be opened.
			checkAndCopyDatabase();
		} catch (Exception e) {
		}
	}

	/**
	 * Tries to open the database file.
	 * 
	 * @return true if no database is open afterwards, false otherwise
	 */
	private boolean isDatabaseMissing() {
		try {
			String myPath = DB_PATH + DB_NAME;
			myDataBase = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.NO_LOCALIZED_COLLATORS);

		} catch (SQLiteException e) {
		}

		// myDataBase is static, so an earlier successful open also counts as present.
		return myDataBase == null;
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transfering bytestream.
	 **/
	private void copyDatabaseFromAssets() throws IOException {
		// The database file is stored under the assets font folder.
		InputStream myInput = myContext.getAssets().open("font/" + DB_NAME);
		String outFileName = DB_PATH + DB_NAME;
		OutputStream myOutput = new FileOutputStream(outFileName);
		byte[] buffer = new byte[1024];
		int length;
		// Copies in 1 KB chunks until read returns end of stream.
		while ((length = myInput.read(buffer)) > 0)
			myOutput.write(buffer, 0, length);
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	/**
	 * Check if database is already installed. If not, copy it's from assets
	 * folder to the just created empty database in the system folder.
	 * */
	public void checkAndCopyDatabase() {
		boolean isMissing = isDatabaseMissing();
		if (isMissing) {
			try {
				File myPathFile = new File(DB_PATH);
				if (!myPathFile.exists())
					myPathFile.mkdir();
				copyDatabaseFromAssets();
				isMissing = isDatabaseMissing();

			} catch (IOException e) {
				// Error rather than Exception so callers catching Exception still see it.
				throw new Error("ErrorCopyingDataBase");
			}
		}
	}

	public Cursor getChildNodes(int parentId) {
		Cursor cursor = null;
		try {
			// Returns all columns of the children of parentId; null if the query fails.
			String query = "SELECT * FROM TreeNodeItem WHERE ParentId='"
					+ parentId + "'";
			cursor = DatabaseHelper.myDataBase.rawQuery(query, null);
		} catch (SQLiteException ex) {
		}
		return cursor;
	}

	public Cursor getNodeById(int id) {
		Cursor cursor = null;
		try {
			// Returns the single node row for id; null if the query fails.
			String query = "SELECT * FROM TreeNodeItem WHERE _id='"
					+ String.valueOf(id) + "'";
			cursor = DatabaseHelper.myDataBase.rawQuery(query, null);
		} catch (SQLiteException ex) {
		}
		return cursor;
	}
}

/*
 * Checks that the first DatabaseHelper copies the bundled database into the app's databases
 * directory and that later helpers open that copy. Both are shown by a write through the shared
 * static handle being read back through a new helper. forgetCopy runs before and after each test,
 * so each test starts with no file and no open handle.
 */
package ir.telbelio.abdesaleh.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

	/**
	 * The path where the test expects the helper to place its copy.
	 */
	final File copy = new File(Environment.getDataDirectory(),
			"data/ir.telbelio.abdesaleh/databases/abdesaleh.db");

	/** As on a new install: no copy, nothing open; the next helper copies the asset afresh. */
	@Before
	@After
	public void forgetCopy() {
		// The shared handle is closed before it is cleared and the file is deleted, so no open
		// connection is left behind.
		if (DatabaseHelper.myDataBase != null)
			DatabaseHelper.myDataBase.close();
		DatabaseHelper.myDataBase = null;
		copy.delete();
		// Removing the directory succeeds only once it is empty, which is why the file goes first.
		copy.getParentFile().delete();
	}

	@Test
	public void firstHelperCopiesTheAssetAndLaterOnesOpenThatCopy() {
		Context context = RuntimeEnvironment.getApplication();
		assertFalse(copy.exists());
		DatabaseHelper first = new DatabaseHelper(context);
		assertTrue(copy.exists());
		// The root node, id 1, has three children, matching the dashboard's three rows before
		// About.
		assertEquals(3, first.getChildNodes(1).getCount());

		DatabaseHelper.myDataBase.execSQL("UPDATE TreeNodeItem SET Title = ? WHERE _id = ?",
				new Object[] { "Changed", 2 });
		// A new helper sees the change only if it opens the same copy rather than copying the
		// asset again.
		Cursor node = new DatabaseHelper(context).getNodeById(2);
		node.moveToFirst();
		// Column 1 of the node row is expected to hold the title.
		assertEquals("Changed", node.getString(1));
	}
}

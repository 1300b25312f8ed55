/*
 * Handles taps on the dashboard list. A node row opens ShowFehrestActivity if the node has
 * children, otherwise ShowTextActivity, and the final row opens the about text.
 */
package ir.telbelio.abdesaleh;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

final class DashboardItemClickListener implements AdapterView.OnItemClickListener {
	final DashboardActivity activity;

	DashboardItemClickListener(DashboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
		// the last row is the "about" entry appended by the adapter
		if (pos < activity.dashboardList.getCount() - 1) {
			activity.cursor.moveToPosition(pos);
			// Column 0 holds the node id as text; it is both the child query key and the "id"
			// extra.
			int fehrestId = Integer.parseInt(activity.cursor.getString(0));
			Cursor tempCursor = activity.dbHelper.getChildNodes(fehrestId);
			if (tempCursor.getCount() > 0)
				activity.startActivity((new Intent(activity.getApplicationContext(),
						ShowFehrestActivity.class)).putExtra("id", fehrestId));
			else
				activity.startActivity((new Intent(activity.getApplicationContext(),
						ShowTextActivity.class)).putExtra("id", fehrestId));
			// The temporary cursor only served the child count and is closed after either activity
			// is started.
			tempCursor.close();
		} else {
			// Id -1 makes ShowTextActivity read the raw about resource, and the title extra
			// supplies the heading a node row would give.
			activity.startActivity((new Intent(activity.getApplicationContext(),
					ShowTextActivity.class)).putExtra("id", -1).putExtra("title",
					activity.getString(R.string.about)));
		}
	}
}

/*
 * Opens the tapped node of a ShowFehrestActivity list, moving that activity's shared cursor to the
 * row and reading the id from column 0. A node with children opens another ShowFehrestActivity one
 * level deeper, and a leaf opens ShowTextActivity. There is no extra row here, so every position
 * maps to a cursor row.
 */
package ir.telbelio.abdesaleh;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

final class FehrestItemClickListener implements AdapterView.OnItemClickListener {
	final ShowFehrestActivity activity;

	FehrestItemClickListener(ShowFehrestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
		activity.cursor.moveToPosition(pos);
		int fehrestId = Integer.parseInt(activity.cursor.getString(0));
		Cursor tempCursor = activity.dbHelper.getChildNodes(fehrestId);
		if (tempCursor.getCount() > 0)
			activity.startActivity((new Intent(activity.getApplicationContext(),
					ShowFehrestActivity.class)).putExtra("id", fehrestId));
		else
			activity.startActivity((new Intent(activity.getApplicationContext(),
					ShowTextActivity.class)).putExtra("id", fehrestId));
		tempCursor.close();
	}
}

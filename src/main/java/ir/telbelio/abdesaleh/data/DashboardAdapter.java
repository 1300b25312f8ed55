/*
 * Turns the root-node cursor into dashboard rows in a bold font, plus one fixed last row for the
 * about entry. getView moves the shared cursor, and DashboardItemClickListener relies on each row
 * but the last matching the cursor row at the same position.
 */
package ir.telbelio.abdesaleh.data;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import ir.telbelio.abdesaleh.R;

public class DashboardAdapter extends BaseAdapter {

	Context context;
	Cursor cursor;
	Typeface typeface;
	String fontName = "BZarBd.ttf";

	public DashboardAdapter(Context context, Cursor cursor) {
		this.context = context;
		this.cursor = cursor;
		this.typeface = Typeface.createFromAsset(context.getAssets(), "font/" + fontName);
	}

	// one extra row for the "about" entry
	@Override
	public int getCount() {
		// With 5 child nodes the list has 6 rows, and row 5 is about.
		return cursor.getCount() + 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;

		if (view == null)
			view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.item_dashboard, null);

		// A new holder is made on every call, so it only spares the title lookup within this bind.
		DashboardViewHolder holder = new DashboardViewHolder(this, view);

		holder.titleView.setTypeface(typeface);

		if (position == this.getCount() - 1)
			holder.titleView.setText(context.getString(R.string.about));
		else {
			cursor.moveToPosition(position);
			// Column 1 is the node title, trimmed.
			holder.titleView.setText(cursor.getString(1).trim());
		}
		return view;
	}
}

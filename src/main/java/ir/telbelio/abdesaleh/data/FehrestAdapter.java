/*
 * Turns a cursor of child nodes into one text row per node in the BNazanin font, with no extra
 * rows. getView moves the cursor shared with ShowFehrestActivity, so any later reader must
 * reposition it, as FehrestItemClickListener does.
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

public class FehrestAdapter extends BaseAdapter {

	Context context;
	Cursor cursor;
	Typeface typeface;
	String emptyText = "";
	String fontName;

	public FehrestAdapter(Context context, Cursor cursor) {
		this.context = context;
		this.cursor = cursor;
		fontName = "BNazanin.ttf";
		this.typeface = Typeface.createFromAsset(context.getAssets(), "font/" + fontName);
	}

	@Override
	public int getCount() {
		// Every cursor row is a list row; an empty cursor gives an empty list.
		return cursor.getCount();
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
					.inflate(R.layout.item_list, null);

		cursor.moveToPosition(position);

		// Rebuilt on every call, the holder saves no lookups between binds.
		FehrestViewHolder holder = new FehrestViewHolder(this, view);

		holder.titleView.setTypeface(typeface);
		// Column 1 is the node title, trimmed.
		holder.titleView.setText(cursor.getString(1).trim());

		return view;
	}
}

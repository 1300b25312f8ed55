/*
 * Holds the TextView of one text row, found by the item_text id, which ShowTextAdapter styles and
 * fills for each line.
 */
package ir.telbelio.abdesaleh.data;

import android.view.View;
import android.widget.TextView;

import ir.telbelio.abdesaleh.R;

public class ShowTextViewHolder {

	TextView textView;
	final ShowTextAdapter adapter;

	public ShowTextViewHolder(ShowTextAdapter adapter, View view) {
		this.adapter = adapter;
		textView = view.findViewById(R.id.item_text);
	}
}

/*
 * Turns text lines into list rows, styling each by markers found in it. It highlights matches of
 * searchText in yellow and sizes text from the "font_size" preference. refresh rebinds the visible
 * rows, which is how a new size from the seek bar takes effect. Empty lines are hidden rather than
 * shown blank.
 */
package ir.telbelio.abdesaleh.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import ir.telbelio.abdesaleh.R;

import java.util.ArrayList;

public class ShowTextAdapter extends BaseAdapter {

	Context context;
	String[] lines;
	Typeface typeface, boldTypeface;
	/**
	 * Both fields are overwritten on every bind and hold only the latest row's state.
	 */
	ShowTextViewHolder holder;
	SpannableString spannable;
	SharedPreferences prefs;
	/**
	 * With the empty default the search loop never runs and nothing is highlighted.
	 */
	String searchText = "";
	int searchIndex = 0;

	public void refresh() {
		this.notifyDataSetChanged();
	}

	public ShowTextAdapter(Context context, String[] lines) {
		this.context = context;
		this.lines = lines;
		this.typeface = Typeface.createFromAsset(context.getAssets(), "font/BNazanin.ttf");
		this.boldTypeface = Typeface.createFromAsset(context.getAssets(),
				"font/BZarBd.ttf");
	}

	/**
	 * The default size is the minimum plus a third of the range, matching the seek bar's start in
	 * ShowTextActivity. The stored string is parsed as a float.
	 */
	public void bindText(String text, ShowTextViewHolder holder, int position,
			View view) {
		float defaultSize = context.getResources().getDimension(R.dimen.font_size_min)
				+ (context.getResources().getDimension(R.dimen.font_size_max)
				- context.getResources().getDimension(R.dimen.font_size_min)) / 3.0f;
		spannable = new SpannableString(text);
		MovementMethod movementMethod = holder.textView.getMovementMethod();
		// Set once per view so that clickable spans in the text react to taps.
		if (!(movementMethod instanceof LinkMovementMethod))
			holder.textView.setMovementMethod(LinkMovementMethod.getInstance());
		ArrayList<Integer> indexes = new ArrayList<Integer>();
		// Collects every start index of searchText, overlaps included. Each search resumes one
		// character after the last hit, so "aa" in "aaa" gives 0 and 1.
		for (int i = -1; i < text.length() && searchText.length() > 0;) {
			i = text.indexOf(searchText, i + 1);
			if (i == -1)
				break;
			indexes.add(i);
		}

		// Each hit gets its own background span, as long as searchText.
		for (int i = 0; i < indexes.size(); i++)
			if (indexes.get(i) >= 0)
				spannable.setSpan(new BackgroundColorSpan(Color.YELLOW),
						indexes.get(i),
						indexes.get(i) + searchText.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// "bc" and "cc" markers select centered heading styles; the text after the marker is shown
		if (text.indexOf("bc") > -1) {
			// "bc" may sit anywhere in the line and is tested before "cc". The line shows only
			// what follows the marker, so "xbcTitle" shows "Title", centred, light yellow and 1.5
			// times larger. The subsequence keeps any highlight spans after the marker.
			holder.textView.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			holder.textView.setTextSize(Float.parseFloat(prefs.getString(
					"font_size", String.valueOf(defaultSize))));
			holder.textView.setTextColor(Color.parseColor("#FFFFFFAA"));
			spannable.setSpan(new RelativeSizeSpan(1.5f), 1, text.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.textView.setText(spannable.subSequence(text.indexOf("bc")
					+ 2, spannable.length()));
		} else if (text.indexOf("cc") > -1) {
			// A "cc" line is centred in black at the stored size, again starting after the marker.
			holder.textView.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			holder.textView.setTextSize(Float.parseFloat(prefs.getString(
					"font_size", String.valueOf(defaultSize))));
			holder.textView.setTextColor(Color.BLACK);
			holder.textView.setText(spannable.subSequence(text.indexOf("cc")
					+ 2, spannable.length()));
		} else {
			// Lines without a marker keep all their text, right-aligned.
			holder.textView.setGravity(Gravity.RIGHT);
			holder.textView.setTextSize(Float.parseFloat(prefs.getString(
					"font_size", String.valueOf(defaultSize))));
			holder.textView.setTextColor(Color.BLACK);
			holder.textView.setText(spannable);
		}
	}

	@Override
	public int getCount() {
		return lines.length;
	}

	@Override
	public Object getItem(int position) {
		return lines[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;

		if (view == null)
			view = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.item_show_text, null);

		holder = new ShowTextViewHolder(this, view);

		// Fetched before bindText runs, because bindText reads font_size through this field.
		prefs = PreferenceManager.getDefaultSharedPreferences(context);

		holder.textView.setTypeface(typeface);

		String line = (String) getItem(position);
		// A blank line from the split collapses to GONE and takes no space.
		if (line.length() > 0) {
			holder.textView.setVisibility(View.VISIBLE);
			bindText(line, holder, position, view);
		} else
			holder.textView.setVisibility(View.GONE);

		return view;
	}
}

/*
 * Displays a node's text, or the raw about text, as one list row per line, with a seek bar for
 * font size. onCreate picks the source from the "id" extra, splits it into lines for
 * ShowTextAdapter, and takes the title from the "title" extra or the node row.
 * TextSeekBarTouchListener stores "font_size" through prefs and prefsEditor, then calls
 * adapter.refresh. The adapter rereads that preference on every bind, so both sides must agree on
 * its key and string format.
 */
package ir.telbelio.abdesaleh;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import ir.telbelio.abdesaleh.data.DatabaseHelper;
import ir.telbelio.abdesaleh.data.ShowTextAdapter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class ShowTextActivity extends Activity {

	DatabaseHelper dbHelper;
	Cursor cursor;
	ListView textList;
	ShowTextAdapter adapter;
	String[] lines;
	int textId;
	int resourceId;
	int startIndex;
	boolean about = false;
	boolean justInit = false;
	String searchText = "";
	ArrayList<String> resourceLines;
	TextView titleView;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	/**
	 * Compares the title's character count directly with the view's pixel width and switches to
	 * marquee truncation when the count is larger.
	 */
	public void ellipsizeTitle() {
		int titleWidth = titleView.getWidth();
		if (titleView.getText().toString().length() > titleWidth)
			titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
	}

	/**
	 * Replaces resourceLines with the lines of a raw resource. On an error the exception is
	 * printed: resourceLines keeps the lines read so far, or its earlier value if opening failed.
	 */
	public void loadRawResource(int id) {
		try {
			InputStream inputStream = getResources().openRawResource(id);
			BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
			resourceLines = new ArrayList<String>();
			String line;
			while ((line = in.readLine()) != null)
				resourceLines.add(line);
			inputStream.close();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.show_text);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		Typeface farsiFontBold = Typeface.createFromAsset(getAssets(), "font/BZarBd.ttf");

		// Id -1 means there is no node, so the text comes from the about resource.
		textId = getIntent().getIntExtra("id", -1);
		startIndex = getIntent().getIntExtra("startIndex", -1);

		titleView = findViewById(R.id.page_title_show_text);
		titleView.setTypeface(farsiFontBold);

		textList = findViewById(R.id.list_show_text);

		if (textId > -1) {
			dbHelper = new DatabaseHelper(this.getBaseContext());
			cursor = dbHelper.getNodeById(textId);
			cursor.moveToFirst();

			// Column 2 is the body text; splitting on an optional CR before each LF turns "a\r\nb"
			// into two rows.
			lines = cursor.getString(2).split("\\r?\\n");
		} else {
			resourceId = getIntent().getIntExtra("resource", -1);
			loadRawResource(R.raw.about);

			// Copied into an array because ShowTextAdapter takes a String[].
			lines = new String[resourceLines.size()];
			for (int i = 0; i < resourceLines.size(); i++)
				lines[i] = resourceLines.get(i);
		}

		// A title extra, as sent for the about row, overrides column 1 of the node row, which has
		// to be read before the cursor is closed below.
		if (null == getIntent().getStringExtra("title"))
			titleView.setText(cursor.getString(1));
		else
			titleView.setText(getIntent().getStringExtra("title"));
		// The node cursor is only needed for the text and the title.
		if (cursor != null)
			cursor.close();

		ellipsizeTitle();

		adapter = new ShowTextAdapter(ShowTextActivity.this, lines);
		textList.setAdapter(adapter);

		SeekBar seekBar = findViewById(R.id.change_size_seekbar);
		// The range is the gap between the two dimensions, so progress 0 stands for font_size_min.
		seekBar.setMax((int)(getResources().getDimension(R.dimen.font_size_max)-getResources().getDimension(R.dimen.font_size_min)));
		// The stored size is a string. Without one, the default is the minimum plus a third of the
		// range: with 14 and 32 the default is 20 and progress starts at 6. ShowTextAdapter
		// computes the same default.
		seekBar.setProgress(Integer.parseInt(prefs.getString("font_size", String.valueOf((int)(getResources().getDimension(R.dimen.font_size_min)+(getResources().getDimension(R.dimen.font_size_max)-getResources().getDimension(R.dimen.font_size_min))/3.0f)))) - (int)getResources().getDimension(R.dimen.font_size_min));
		seekBar.setOnTouchListener(new TextSeekBarTouchListener(ShowTextActivity.this));
	}
}

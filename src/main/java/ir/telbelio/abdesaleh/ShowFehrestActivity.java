/*
 * Lists the children of one node, named by the "id" extra, in the show_text layout under a bold
 * title. The cursor stays open for the activity's lifetime because FehrestAdapter and
 * FehrestItemClickListener both move it by position, and onDestroy closes it. Each tap starts a
 * new activity, so deeper levels stack on the back stack.
 */
package ir.telbelio.abdesaleh;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import ir.telbelio.abdesaleh.data.DatabaseHelper;
import ir.telbelio.abdesaleh.data.FehrestAdapter;

public class ShowFehrestActivity extends Activity {

	FehrestAdapter adapter;
	DatabaseHelper dbHelper;
	int fehrestId;
	String title;
	Cursor cursor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.show_text);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		Typeface farsiFontBold = Typeface.createFromAsset(getAssets(), "font/BZarBd.ttf");

		/** Setting the data in the ListView */
		fehrestId = getIntent().getIntExtra("id", 1);
		dbHelper = new DatabaseHelper(this.getBaseContext());
		cursor = dbHelper.getChildNodes(fehrestId);
		cursor.moveToFirst();

		// The root takes its title from a string resource; any other node uses column 1 of its own
		// row, trimmed, through a cursor closed right after.
		if (fehrestId == 1)
			title = getString(R.string.fehrest);
		else {
			Cursor tempCursor = dbHelper.getNodeById(fehrestId);
			tempCursor.moveToFirst();
			title = tempCursor.getString(1).trim();
			tempCursor.close();
		}

		TextView tv_title = findViewById(R.id.page_title_show_text);
		tv_title.setTypeface(farsiFontBold);
		tv_title.setText(title);

		ListView fehrestList = findViewById(R.id.list_show_text);
		// Transparent, letting the layout background show through the list.
		fehrestList.setBackgroundColor(Color.TRANSPARENT);
		adapter = new FehrestAdapter(ShowFehrestActivity.this, cursor);
		fehrestList.setAdapter(adapter);

		LinearLayout ll = findViewById(R.id.bottom_layout_show_text);
		// The layout's bottom bar is hidden; this screen uses only the title and the list.
		ll.setVisibility(View.INVISIBLE);

		fehrestList.setOnItemClickListener(new FehrestItemClickListener(ShowFehrestActivity.this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		cursor.close();
	}
}

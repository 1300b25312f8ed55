/*
 * Holds a list row's title TextView, found by the fehrest_list_text id, for FehrestAdapter to
 * fill.
 */
package ir.telbelio.abdesaleh.data;

import android.view.View;
import android.widget.TextView;

import ir.telbelio.abdesaleh.R;

public class FehrestViewHolder {

    TextView titleView;
    final FehrestAdapter adapter;

    public FehrestViewHolder(FehrestAdapter adapter, View view) {
        this.adapter = adapter;
        titleView = view.findViewById(R.id.fehrest_list_text);
    }
}

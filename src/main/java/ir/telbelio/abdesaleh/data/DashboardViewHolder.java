/*
 * Holds a dashboard row's title TextView, found by the item_dashboard_img id, for DashboardAdapter
 * to set its font and text.
 */
package ir.telbelio.abdesaleh.data;

import android.view.View;
import android.widget.TextView;

import ir.telbelio.abdesaleh.R;

public class DashboardViewHolder {

    TextView titleView;
    final DashboardAdapter adapter;

    public DashboardViewHolder(DashboardAdapter adapter, View view) {
        this.adapter = adapter;
        titleView = view.findViewById(R.id.item_dashboard_img);
    }
}

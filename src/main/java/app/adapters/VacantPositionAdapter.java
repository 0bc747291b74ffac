/*
 * Shows vacant positions in row_vacantposition rows, with one text view for the designation and
 * one for the number of vacant seats; RowAdapter does the inflating and recycling.
 */
package app.adapters;

import android.content.Context;
import android.view.View;

import app.model.VacantPosition;

import com.norretix.settled_districts.R;

import java.util.ArrayList;

//list adapter for vacant position rows
public class VacantPositionAdapter extends RowAdapter<VacantPosition> {

    public VacantPositionAdapter(Context context, ArrayList<VacantPosition> results) {
        super(context, results, R.layout.row_vacantposition);
    }

    @Override
    protected void bind(View row, VacantPosition item) {
        text(row, R.id.vacant_designation, item.getDesignation());
        text(row, R.id.vacant_seats, item.getVacantSeats());
    }
}

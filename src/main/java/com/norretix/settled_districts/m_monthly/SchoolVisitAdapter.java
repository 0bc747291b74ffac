/*
 * Lists SchoolVisit records in row_schoolvisit rows, each showing who made the visit and when.
 */
package com.norretix.settled_districts.m_monthly;

import android.content.Context;
import android.view.View;

import app.adapters.RowAdapter;
import app.model.SchoolVisit;

import com.norretix.settled_districts.R;

import java.util.ArrayList;

//list adapter for school visit rows
public class SchoolVisitAdapter extends RowAdapter<SchoolVisit> {

    public SchoolVisitAdapter(Context context, ArrayList<SchoolVisit> results) {
        super(context, results, R.layout.row_schoolvisit);
    }

    @Override
    protected void bind(View row, SchoolVisit item) {
        // Both values go in as the getters return them, so any date formatting rests with
        // SchoolVisit.
        text(row, R.id.visit_by, item.getVisitedBy());
        text(row, R.id.visit_on, item.getVisitDate());
    }
}

/*
 * Lists TeacherAppointedBy records in row_teacherappointedby rows, one row per record with its
 * appointed-by value and its male and female teacher counts.
 */
package com.norretix.settled_districts.m_monthly;

import android.content.Context;
import android.view.View;

import app.adapters.RowAdapter;
import app.model.TeacherAppointedBy;

import com.norretix.settled_districts.R;

import java.util.ArrayList;

//list adapter for teacher appointed by rows
public class TeacherAppointedByAdapter extends RowAdapter<TeacherAppointedBy> {

    public TeacherAppointedByAdapter(Context context, ArrayList<TeacherAppointedBy> results) {
        super(context, results, R.layout.row_teacherappointedby);
    }

    @Override
    protected void bind(View row, TeacherAppointedBy item) {
        // Each record fills exactly the three views appointed_by, appointed_male and
        // appointed_female.
        text(row, R.id.appointed_by, item.getAppointedBy());
        text(row, R.id.appointed_male, item.getMaleTeachers());
        text(row, R.id.appointed_female, item.getFemaleTeachers());
    }
}

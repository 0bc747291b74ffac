/*
 * Lists ProxyTeacher records, giving RowAdapter the row_proxyteacher layout and filling each row
 * in bind.
 */
package com.norretix.settled_districts.m_monthly;

import android.content.Context;
import android.view.View;

import app.adapters.RowAdapter;
import app.model.ProxyTeacher;

import com.norretix.settled_districts.R;

import java.util.ArrayList;

//list adapter for proxy teacher rows
public class ProxyTeacherAdapter extends RowAdapter<ProxyTeacher> {

    public ProxyTeacherAdapter(Context context, ArrayList<ProxyTeacher> results) {
        super(context, results, R.layout.row_proxyteacher);
    }

    @Override
    protected void bind(View row, ProxyTeacher item) {
        // Six getters feed six views by id; a view added to the row layout keeps what the layout
        // gives it until bind sets it too.
        text(row, R.id.proxy_name, item.getTeacherName());
        text(row, R.id.proxy_cnic, item.getCnic());
        text(row, R.id.proxy_designation, item.getDesignation());
        text(row, R.id.proxy_qualification, item.getQualification());
        text(row, R.id.proxy_gender, item.getGender());
        text(row, R.id.proxy_paidby, item.getPaidBy());
    }
}

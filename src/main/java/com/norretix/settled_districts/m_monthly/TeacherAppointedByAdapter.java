package com.norretix.settled_districts.m_monthly;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norretix.settled_districts.R;

import app.model.TeacherAppointedBy;

import java.util.ArrayList;

//list adapter for teacher appointed by rows
public class TeacherAppointedByAdapter extends BaseAdapter {

    private ArrayList<TeacherAppointedBy> items;

    private LayoutInflater inflater;

    public TeacherAppointedByAdapter(Context context, ArrayList<TeacherAppointedBy> results) {
        items = results;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    //get view of a row
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_teacherappointedby, null);
        }
        TeacherAppointedBy item = items.get(position);
        ((TextView) convertView.findViewById(R.id.appointed_by)).setText(item.getAppointedBy());
        ((TextView) convertView.findViewById(R.id.appointed_male)).setText(item.getMaleTeachers());
        ((TextView) convertView.findViewById(R.id.appointed_female)).setText(item.getFemaleTeachers());
        return convertView;
    }
}

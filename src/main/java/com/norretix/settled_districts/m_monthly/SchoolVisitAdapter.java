package com.norretix.settled_districts.m_monthly;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norretix.settled_districts.R;

import app.model.SchoolVisit;

import java.util.ArrayList;

//list adapter for school visit rows
public class SchoolVisitAdapter extends BaseAdapter {

    private ArrayList<SchoolVisit> items;

    private LayoutInflater inflater;

    public SchoolVisitAdapter(Context context, ArrayList<SchoolVisit> results) {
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
            convertView = inflater.inflate(R.layout.row_schoolvisit, null);
        }
        SchoolVisit item = items.get(position);
        ((TextView) convertView.findViewById(R.id.visit_by)).setText(item.getVisitedBy());
        ((TextView) convertView.findViewById(R.id.visit_on)).setText(item.getVisitDate());
        return convertView;
    }
}

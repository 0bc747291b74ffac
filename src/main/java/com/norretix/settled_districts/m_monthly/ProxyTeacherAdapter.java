package com.norretix.settled_districts.m_monthly;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norretix.settled_districts.R;

import app.model.ProxyTeacher;

import java.util.ArrayList;

//list adapter for proxy teacher rows
public class ProxyTeacherAdapter extends BaseAdapter {

    private ArrayList<ProxyTeacher> items;

    private LayoutInflater inflater;

    public ProxyTeacherAdapter(Context context, ArrayList<ProxyTeacher> results) {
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
            convertView = inflater.inflate(R.layout.row_proxyteacher, null);
        }
        ProxyTeacher item = items.get(position);
        ((TextView) convertView.findViewById(R.id.proxy_name)).setText(item.getTeacherName());
        ((TextView) convertView.findViewById(R.id.proxy_cnic)).setText(item.getCnic());
        ((TextView) convertView.findViewById(R.id.proxy_designation)).setText(item.getDesignation());
        ((TextView) convertView.findViewById(R.id.proxy_qualification)).setText(item.getQualification());
        ((TextView) convertView.findViewById(R.id.proxy_gender)).setText(item.getGender());
        ((TextView) convertView.findViewById(R.id.proxy_paidby)).setText(item.getPaidBy());
        return convertView;
    }
}

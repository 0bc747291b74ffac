package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norretix.settled_districts.R;

import app.model.VacantPosition;

import java.util.ArrayList;

//list adapter for vacant position rows
public class VacantPositionAdapter extends BaseAdapter {

    private ArrayList<VacantPosition> items;

    private LayoutInflater inflater;

    public VacantPositionAdapter(Context context, ArrayList<VacantPosition> results) {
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
            convertView = inflater.inflate(R.layout.row_vacantposition, null);
        }
        VacantPosition item = items.get(position);
        ((TextView) convertView.findViewById(R.id.vacant_designation)).setText(item.getDesignation());
        ((TextView) convertView.findViewById(R.id.vacant_seats)).setText(item.getVacantSeats());
        return convertView;
    }
}

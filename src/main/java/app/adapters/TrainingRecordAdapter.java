package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norretix.settled_districts.R;

import app.model.TrainingRecord;

import java.util.ArrayList;

//list adapter for training record rows
public class TrainingRecordAdapter extends BaseAdapter {

    private ArrayList<TrainingRecord> items;

    private LayoutInflater inflater;

    public TrainingRecordAdapter(Context context, ArrayList<TrainingRecord> results) {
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
            convertView = inflater.inflate(R.layout.row_trainingrecord, null);
        }
        TrainingRecord item = items.get(position);
        ((TextView) convertView.findViewById(R.id.training_name)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.training_title)).setText(item.getTrainingTitle());
        ((TextView) convertView.findViewById(R.id.training_conductedby)).setText(item.getConductedBy());
        ((TextView) convertView.findViewById(R.id.training_duration)).setText(item.getDuration());
        ((TextView) convertView.findViewById(R.id.training_start)).setText(item.getStartDate());
        ((TextView) convertView.findViewById(R.id.training_end)).setText(item.getEndDate());
        return convertView;
    }
}

/*
 * Shows training records in row_trainingrecord rows. bind copies the name, training title,
 * conducting body, duration and start and end dates into six text views, while RowAdapter inflates
 * and recycles the rows.
 */
package app.adapters;

import android.content.Context;
import android.view.View;

import app.model.TrainingRecord;

import com.norretix.settled_districts.R;

import java.util.ArrayList;

//list adapter for training record rows
public class TrainingRecordAdapter extends RowAdapter<TrainingRecord> {

    public TrainingRecordAdapter(Context context, ArrayList<TrainingRecord> results) {
        super(context, results, R.layout.row_trainingrecord);
    }

    @Override
    protected void bind(View row, TrainingRecord item) {
        text(row, R.id.training_name, item.getName());
        text(row, R.id.training_title, item.getTrainingTitle());
        text(row, R.id.training_conductedby, item.getConductedBy());
        text(row, R.id.training_duration, item.getDuration());
        text(row, R.id.training_start, item.getStartDate());
        text(row, R.id.training_end, item.getEndDate());
    }
}

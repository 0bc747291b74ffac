package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norretix.settled_districts.R;

import app.model.ClassEnrollment;

import java.util.ArrayList;

//list adapter for class enrollment rows
public class EnrollmentAdapter2 extends BaseAdapter {

    private ArrayList<ClassEnrollment> enrollments;

    private LayoutInflater inflater;

    //constructor with parameters
    //classenrollment arraylist
    //context of android
    public EnrollmentAdapter2(Context context, ArrayList<ClassEnrollment> results) {
        enrollments = results;
        inflater = LayoutInflater.from(context);
    }

    /**
     * "Saved" rows get their own view type, so a recycled row view only comes back for a row with
     * the same kind of status. The green background for "Saved" rows is never cleared, and this
     * keeps it from showing on other rows.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Must stay below getViewTypeCount(), because the list uses the type as an index into its
        // recycling pool.
        return enrollments.get(position).getStatus().equals("Saved") ? 1 : 0;
    }

    @Override
    public int getCount() {
        return enrollments.size();
    }

    @Override
    public Object getItem(int position) {
        return enrollments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    //get view of a row
    public View getView(final int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        final EnrollmentViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.enrollmentadapter, null);
            holder = new EnrollmentViewHolder();
            holder.classNumberView = (TextView) convertView
                    .findViewById(R.id.class_number);
            holder.statusView = (TextView) convertView
                    .findViewById(R.id.student_status);
            holder.rowLayout = (LinearLayout) convertView
                    .findViewById(R.id.main);

            // The holder is stored on the view so a recycled row skips the findViewById lookups.
            convertView.setTag(holder);
        } else {
            // get holder back...much faster than inflate
            holder = (EnrollmentViewHolder) convertView.getTag();
        }
        holder.classNumberView
                .setText(enrollments.get(position).getClassName());
        holder.statusView
                .setText(enrollments.get(position).getStatus());
        Log.e("Tag for Status Color", enrollments.get(position).getStatus());
        // getStatus() must not be null here. Any status other than "Saved" leaves the background
        // as inflated.
        if(enrollments.get(position).getStatus().equals("Saved"))
        {
            holder.rowLayout.setBackgroundColor(Color.parseColor("#7EB674"));
        }
        return convertView;
    }
    //class for views of enrollments
    static class EnrollmentViewHolder {
        TextView classNumberView;
        TextView statusView;
        LinearLayout rowLayout;

    }
}

/*
 * Feeds a list view with one row per EleventwelveRecord, showing its subject, eleven and twelve
 * values in three text views. The adapter holds the caller's list by reference, so it reads
 * whatever that list contains when the list view asks for rows. getView inflates the row layout
 * only for a new view, caches its text views in a holder stored as the view's tag, and reads that
 * holder back when a view is recycled.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norretix.settled_districts.R;

import app.database.DatabaseHelper;
import app.model.EleventwelveRecord;

import java.util.ArrayList;

public class EleventwelveAdapter extends BaseAdapter {

    private ArrayList<EleventwelveRecord> elevenTwelves;

    private LayoutInflater inflater;

    public EleventwelveAdapter(Context context, ArrayList<EleventwelveRecord> results) {
        elevenTwelves = results;
        inflater = LayoutInflater.from(context);
        final DatabaseHelper dh = new DatabaseHelper(context);
    }


    @Override
    public int getCount() {
        return elevenTwelves.size();
    }

    @Override
    public Object getItem(int position) {
        return elevenTwelves.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's position, not a value taken from the record.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        final EleventwelveViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.customlist_enrollment_eleventwelve, null);
            holder = new EleventwelveViewHolder();
            holder.subjectView = (TextView) convertView
                    .findViewById(R.id.enrollment_subject);
            holder.elevenView = (TextView) convertView
                    .findViewById(R.id.enrollment_eleven);
            holder.twelveView = (TextView) convertView
                    .findViewById(R.id.enrollment_twelve);

            convertView.setTag(holder);
        } else {
            // get holder back...much faster than inflate
            holder = (EleventwelveViewHolder) convertView.getTag();
        }
        // All three texts are set on every call, so a recycled row never keeps the previous
        // record's text, and one view type is enough.
        holder.subjectView
                .setText(elevenTwelves.get(position).getSubject());
        holder.elevenView
                .setText(elevenTwelves.get(position).getEleven());
        holder.twelveView
                .setText(elevenTwelves.get(position).getTwelve());
        return convertView;
    }
    /**
     * Holds the three text views found once at inflation, so later binds skip findViewById.
     */
    static class EleventwelveViewHolder {
        TextView subjectView;
        TextView elevenView;
        TextView twelveView;

    }

}

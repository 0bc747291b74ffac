package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norretix.settled_districts.R;

import app.model.SanctionedPost;

import java.util.ArrayList;

//list adapter for sanctioned post rows
public class SanctionedPostAdapter extends BaseAdapter {

    private ArrayList<SanctionedPost> items;

    private LayoutInflater inflater;

    public SanctionedPostAdapter(Context context, ArrayList<SanctionedPost> results) {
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
            convertView = inflater.inflate(R.layout.row_sanctionedpost, null);
        }
        SanctionedPost item = items.get(position);
        ((TextView) convertView.findViewById(R.id.post_title)).setText(item.getDesignation());
        ((TextView) convertView.findViewById(R.id.post_bps)).setText(item.getBps());
        ((TextView) convertView.findViewById(R.id.post_sanctioned)).setText(item.getNoOfSanctionedPosts());
        ((TextView) convertView.findViewById(R.id.post_filled)).setText(item.getFilledSeats());
        return convertView;
    }
}

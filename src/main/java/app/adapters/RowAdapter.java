/*
 * Shows each element of a list in one row layout. getView inflates that layout only when the list
 * view offers no recycled row, then calls the subclass's bind, which fills the row's text views
 * through text. Item ids are the positions themselves.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

//list adapter showing each item of a list in one row layout; subclasses fill the row's texts
public abstract class RowAdapter<T> extends BaseAdapter {

    /**
     * Holds the same list object the caller passed in, so count and items read whatever that list
     * holds at the time.
     */
    private ArrayList<T> items;

    private LayoutInflater inflater;

    private int rowLayout;

    protected RowAdapter(Context context, ArrayList<T> results, int rowLayout) {
        items = results;
        inflater = LayoutInflater.from(context);
        this.rowLayout = rowLayout;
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
            // Recycled rows skip this and keep their old texts until bind overwrites them, so bind
            // must set every text the row shows.
            convertView = inflater.inflate(rowLayout, null);
        }
        bind(convertView, items.get(position));
        return convertView;
    }

    protected abstract void bind(View row, T item);

    /**
     * The id must name a TextView inside the row; a missing id makes findViewById return null and
     * setText fail.
     */
    protected static void text(View row, int id, String value) {
        ((TextView) row.findViewById(id)).setText(value);
    }
}

/*
 * Shows GrantRecord rows in a list, each with type, year, amount and status, and paints rows whose
 * status is "Saved" green. getViewTypeCount and getItemViewType split rows into two kinds, so the
 * recycler only hands a green row view back to another "Saved" row. getView inflates the layout
 * once per new view, caches its widgets in a GrantViewHolder set as the tag, then binds the texts
 * and the color for the given position.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.m_monthly.GrantRecord;

import java.util.ArrayList;

public class GrantListAdapter2 extends BaseAdapter {

    private ArrayList<GrantRecord> grants;

    private LayoutInflater inflater;

    public GrantListAdapter2(Context context, ArrayList<GrantRecord> results) {
        grants = results;
        inflater = LayoutInflater.from(context);
    }

    /**
     * One view type for "Saved" rows and one for the rest, so a recycled view only returns to a row
     * of its own kind. The green background is never cleared, and this keeps it from spreading to
     * other rows.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Calling equals on the literal means a null status gives type 0 instead of throwing. For
        // example, "Saved" gives 1, while null or "Pending" gives 0.
        return "Saved".equals(grants.get(position).getStatus()) ? 1 : 0;
    }

    @Override
    public int getCount() {
        return grants.size();
    }

    @Override
    public Object getItem(int position) {
        return grants.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        final GrantViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grantlistadapter, null);
            holder = new GrantViewHolder();
            holder.typeView = (TextView) convertView
                    .findViewById(R.id.grant_type);
            holder.yearView = (TextView) convertView
                    .findViewById(R.id.grant_year);
            holder.amountView = (TextView) convertView
                    .findViewById(R.id.grant_amount);
            holder.statusView = (TextView) convertView
                    .findViewById(R.id.grant_status);
            holder.rowLayout = (LinearLayout) convertView
                    .findViewById(R.id.main);

            convertView.setTag(holder);
        } else {
            // get holder back...much faster than inflate
            holder = (GrantViewHolder) convertView.getTag();
        }
        // Each text is overwritten on every bind, so a reused view shows only the current grant's
        // values.
        holder.amountView
                .setText(grants.get(position).getAmount());
        holder.yearView
                .setText(grants.get(position).getYear());
        holder.typeView
                .setText(grants.get(position).getType());
        holder.statusView
                .setText(grants.get(position).getStatus());
        // The null check mirrors getItemViewType: a null status is bound as text but never
        // colored, and it keeps equals from being called on null.
        boolean hasStatus = grants.get(position).getStatus() != null;
        if(hasStatus && (grants.get(position).getStatus().equals("Saved")))
        {
            holder.rowLayout.setBackgroundColor(Color.parseColor("#7EB674"));
        }

        return convertView;
    }
    /**
     * Caches the row's widgets so rebinding a recycled view skips the lookups; rowLayout is the
     * view whose background is painted.
     */
    static class GrantViewHolder {
        TextView typeView;
        TextView yearView;
        TextView amountView;
        TextView statusView;
        LinearLayout rowLayout;

    }

}

/*
 * Shows sanctioned posts in row_sanctionedpost rows. bind writes each post's designation, BPS,
 * sanctioned count and filled seats into the row's own text views, and RowAdapter does the
 * inflating and recycling.
 */
package app.adapters;

import android.content.Context;
import android.view.View;

import app.model.SanctionedPost;

import com.norretix.settled_districts.R;

import java.util.ArrayList;

//list adapter for sanctioned post rows
public class SanctionedPostAdapter extends RowAdapter<SanctionedPost> {

    public SanctionedPostAdapter(Context context, ArrayList<SanctionedPost> results) {
        super(context, results, R.layout.row_sanctionedpost);
    }

    @Override
    protected void bind(View row, SanctionedPost item) {
        text(row, R.id.post_title, item.getDesignation());
        text(row, R.id.post_bps, item.getBps());
        text(row, R.id.post_sanctioned, item.getNoOfSanctionedPosts());
        text(row, R.id.post_filled, item.getFilledSeats());
    }
}

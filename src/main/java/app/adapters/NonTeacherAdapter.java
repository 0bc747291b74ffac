/*
 * Lists SchoolRecord rows with edit and delete actions and colors each row by its remarks value.
 * getView binds five record fields to text views, resets the background, then applies the color
 * for "Absent", "Present", "Transfer Out" or "Resigned". The edit button packs the record's fields
 * into extras and opens M_NonTeacherAddNew_ with NonTeacher_Type "NonTeacher_update". The delete
 * button asks for confirmation, deletes through DatabaseHelper by the getSchoolLevel value, and
 * restarts M_NonTeacherAddNewList. The context field is written in getView and read later by the
 * click handlers, so a row must be bound before its buttons act.
 */
package app.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.database.DatabaseHelper;
import app.model.SchoolRecord;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.hr.M_NonTeacherAddNewList;
import com.norretix.settled_districts.hr.M_NonTeacherAddNew_;

import java.util.ArrayList;

public class NonTeacherAdapter extends BaseAdapter {

    private ArrayList<SchoolRecord> nonTeachers;
    /**
     * Created once per adapter in the constructor and used by the delete confirmation handler.
     */
    DatabaseHelper database;
    private LayoutInflater inflater;
    /**
     * Set from the parent on every getView call rather than in the constructor. The click
     * listeners read it only when tapped, so they use the context of the latest bind.
     */
    private Context context;

    /**
     * Keeps the caller's list by reference and opens a DatabaseHelper for deletes. The context
     * passed here is not stored; getView supplies it instead.
     */
    public NonTeacherAdapter(Context context, ArrayList<SchoolRecord> results) {
        nonTeachers = results;
        inflater = LayoutInflater.from(context);
        database=new DatabaseHelper(context);
    }


    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return nonTeachers.size();
    }

    @Override
    public Object getItem(int position) {
        return nonTeachers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        context = parent.getContext();
        final NonTeacherViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.customlist_nonteacher, null);
            holder = new NonTeacherViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.teacher_name);
            holder.cnicView = (TextView) convertView.findViewById(R.id.teacher_cnic);
            holder.phoneView = (TextView) convertView.findViewById(R.id.teacher_phone);
            holder.designationView = (TextView) convertView.findViewById(R.id.designation);
            holder.statusView = (TextView) convertView.findViewById(R.id.status);
            holder.rowLayout = (LinearLayout) convertView.findViewById(R.id.main);
            holder.editButton = (ImageView) convertView.findViewById(R.id.edit);
            holder.deleteButton=(ImageView)convertView.findViewById(R.id.delete);


            convertView.setTag(holder);

        } else {
            // get holder back...much faster than inflate
            holder = (NonTeacherViewHolder) convertView.getTag();
        }

        // Views show what the code binds, not what their ids suggest: nameView gets getSchoolName,
        // cnicView getHeadPhone, phoneView getHeadEmail, designationView getCluster and statusView
        // getRemarks.
        holder.nameView.setText(nonTeachers.get(position).getSchoolName());
        holder.cnicView.setText(nonTeachers.get(position).getHeadPhone());
        holder.phoneView.setText(nonTeachers.get(position).getHeadEmail());
        holder.designationView.setText(nonTeachers.get(position).getCluster());
        holder.statusView.setText(nonTeachers.get(position).getRemarks());


        // getRemarks() must not be null. The four values are distinct, so at most one color
        // applies, and any other remark leaves the background transparent.
        holder.rowLayout.setBackgroundColor(Color.TRANSPARENT);
        // For example, remarks "Transfer Out" fails the first two checks and is painted yellow by
        // the third. The reset above is what keeps a recycled view from carrying the last row's
        // color.
        if (nonTeachers.get(position).getRemarks().equals("Absent")) {
            holder.rowLayout.setBackgroundColor(Color.parseColor("#DB674D"));
        }
        if (nonTeachers.get(position).getRemarks().equals("Present")) {
            holder.rowLayout.setBackgroundColor(Color.parseColor("#7EB674"));
        }
        if (nonTeachers.get(position).getRemarks().equals("Transfer Out")) {
            holder.rowLayout.setBackgroundColor(Color.parseColor("#FBE87C"));
        }
        if (nonTeachers.get(position).getRemarks().equals("Resigned")) {
            holder.rowLayout.setBackgroundColor(Color.parseColor("#4FC3F7"));
        }
        // A new listener is attached on every bind and replaces the one left from whatever row
        // this view showed before, so position always refers to the row now shown.
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra keys are the same ones NonTeacherWebServiceAdapter fills from
                // NonTeacherWebRecord; here each key carries the SchoolRecord getter mapped to it.
                // "ID" is getSchoolLevel, the same value the delete action passes to
                // deleteNonTeacher.
                Intent tIntent = new Intent(context, M_NonTeacherAddNew_.class);
                tIntent.putExtra("NonTeacher_Type","NonTeacher_update");
                tIntent.putExtra("ID", nonTeachers.get(position).getSchoolLevel());
                tIntent.putExtra("tname", nonTeachers.get(position).getSchoolName());
                tIntent.putExtra("tfather", nonTeachers.get(position).getDistrict());
                tIntent.putExtra("tgender", nonTeachers.get(position).getBlock());
                tIntent.putExtra("tmarital", nonTeachers.get(position).getVillage());
                tIntent.putExtra("tbps", nonTeachers.get(position).getAddress());
                tIntent.putExtra("tacc", nonTeachers.get(position).getHeadEmail());
                tIntent.putExtra("tno", nonTeachers.get(position).getPrincipal());
                tIntent.putExtra("tcnic", nonTeachers.get(position).getHeadPhone());
                tIntent.putExtra("tdob", nonTeachers.get(position).getWard());
                tIntent.putExtra("t_academic", nonTeachers.get(position).getPhone());
                tIntent.putExtra("t_subject", nonTeachers.get(position).getEmail());
                tIntent.putExtra("tdateoffirst", nonTeachers.get(position).getRegion());
                tIntent.putExtra("t_district", nonTeachers.get(position).getDivision());
                tIntent.putExtra("t_professional", nonTeachers.get(position).getTaluka());
                tIntent.putExtra("tdesigfirst", nonTeachers.get(position).getZone());
                tIntent.putExtra("tdesig", nonTeachers.get(position).getCluster());
                tIntent.putExtra("t_uc", nonTeachers.get(position).getTeacherCount());
                tIntent.putExtra("tanydisab", nonTeachers.get(position).getStudentCount());
                tIntent.putExtra("ttypedisab", nonTeachers.get(position).getReportDate());
                tIntent.putExtra("tatt", nonTeachers.get(position).getRemarks());
                tIntent.putExtra("tattTrasnferIn", nonTeachers.get(position).getStatus());
                tIntent.putExtra("tattdetailss", nonTeachers.get(position).getNotes());
                tIntent.putExtra("tdatesince", nonTeachers.get(position).getYear());
                tIntent.putExtra("ttransfer", nonTeachers.get(position).getTerm());
                tIntent.putExtra("torderdetails", nonTeachers.get(position).getApprovalDate());
                tIntent.putExtra("t_mask",  nonTeachers.get(position).getGrade());
                tIntent.putExtra("t_disabilityquota", nonTeachers.get(position).getMedium());
                context.startActivity(tIntent);
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id and names are read when Delete is tapped, not when it is confirmed. The
                // dialog therefore acts on the row as it stood at that tap.
                final int id= nonTeachers.get(position).getSchoolLevel();
                final String tname= nonTeachers.get(position).getSchoolName();
                final String teacherContact= nonTeachers.get(position).getHeadPhone();
                final String schoolName= nonTeachers.get(position).getPrincipal();
                final String districtName= nonTeachers.get(position).getCluster();

                AlertDialog.Builder build = new AlertDialog.Builder(    context);
                build.setMessage("Are you sure to delete?");
                // Back presses and outside taps do not dismiss the dialog; only Delete or Cancel
                // closes it.
                build.setCancelable(false);

                build.setPositiveButton("Delete",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The cast requires the list's context to be an Activity. After
                                // the row is deleted, the current screen is finished and
                                // M_NonTeacherAddNewList is started again, so the list is shown
                                // afresh in a new activity.
                                database.deleteNonTeacher(id);
                                ((Activity)context).finish();
                                context.startActivity(new Intent(context,
                                        M_NonTeacherAddNewList.class));
                            }
                        });

                build.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel only closes the dialog and leaves the record untouched.
                                dialog.dismiss();

                            }
                        });
                // build dialog
                AlertDialog dialog = build.create();

                // show it
                dialog.show();
            }
        });


        return convertView;
    }

    /**
     * Caches the row's widgets so rebinding a recycled view skips findViewById. The two ImageViews
     * are the edit and delete buttons, whose listeners are reattached on each bind.
     */
    static class NonTeacherViewHolder {
        TextView nameView;
        TextView cnicView;
        TextView phoneView;
        TextView designationView;
        TextView statusView;
        ImageView editButton;
        ImageView deleteButton;
        LinearLayout rowLayout;
    }

}

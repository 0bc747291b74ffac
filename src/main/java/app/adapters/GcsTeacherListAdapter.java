/*
 * Shows a list of TeacherInfo rows, each displaying name, CNIC, teacher number, designation and
 * attendance, with the row background tinted by the attendance value. getView either inflates a
 * row or reuses a recycled one through a holder stored in the view's tag, then binds the teacher
 * at that position and sets up two buttons. Edit sends the teacher's fields as Intent extras to
 * M_TeacherAddNewUpdate_GCS. Delete asks for confirmation, removes the record through
 * DatabaseHelper, finishes the hosting Activity and opens M_NewTeachersList_GCS. The context field
 * is overwritten from the parent view on each getView call, and both button handlers read it later
 * to start activities and build the dialog.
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
import app.model.TeacherInfo;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.gcsschools.M_NewTeachersList_GCS;
import com.norretix.settled_districts.gcsschools.M_TeacherAddNewUpdate_GCS;

import java.util.ArrayList;

/**
 * Adapter that shows the GCS teachers in a list.
 *
 */
public class GcsTeacherListAdapter extends BaseAdapter {

    /**
     * Backing list, kept as the reference passed in; getCount, getItem and getView all index into
     * it, so a position is only valid while it is below the list's size.
     */
    private ArrayList<TeacherInfo> teachers;
    private LayoutInflater inflater;
    /**
     * The constructor does not set this. getView fills it from the parent view, so it stays null
     * until the first row is built. The click handlers read whatever value the latest getView
     * stored.
     */
    private Context context;
    /**
     * Built once per adapter from the constructor's context; only the delete confirmation uses it.
     */
    DatabaseHelper database;

    public GcsTeacherListAdapter(Context context, ArrayList<TeacherInfo> teachers) {
        this.teachers = teachers;
        inflater = LayoutInflater.from(context);
        database = new DatabaseHelper(context);
    }

    @Override
    public int getCount() {
        return teachers.size();
    }

    @Override
    public Object getItem(int i) {
        return teachers.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the row position, not the teacher's database id: row 3 reports 3 whatever
        // getId returns.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {

        return 1;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Kept on the field so the anonymous listeners below, which run only when a button is
        // tapped, can reach a context able to start activities and show dialogs.
        context = viewGroup.getContext(); // return Activity context

        final GcsTeacherViewHolder holder;
        // general View Holder code

        if (view == null) {
            // A null view means nothing was recycled, so the layout is inflated with no parent and
            // each child view is looked up once into a new holder. On reuse the holder comes back
            // from the tag and findViewById is skipped.
            view = inflater.inflate(R.layout.customlist_teacher, null);
            holder = new GcsTeacherViewHolder();

            holder.nameView = (TextView) view.findViewById(R.id.teacher_name);
            holder.cnicView = (TextView) view.findViewById(R.id.teacher_cnic);
            holder.phoneView = (TextView) view.findViewById(R.id.teacher_phone);
            holder.designationView = (TextView) view.findViewById(R.id.designation);
            holder.statusView = (TextView) view.findViewById(R.id.status);
            holder.mainLayout = (LinearLayout) view.findViewById(R.id.main);
            holder.editButton = (ImageView) view.findViewById(R.id.edit);
            holder.deleteButton = (ImageView) view.findViewById(R.id.delete);

            // The tag ties the holder to this row view so the else branch can recover it when the
            // list hands the view back.
            view.setTag(holder);
        } else {
            holder = (GcsTeacherViewHolder) view.getTag();
        }

        // Every field is set again on each call because a recycled row may still show another
        // teacher's text.
        holder.nameView.setText(teachers.get(position).getName());
        holder.cnicView.setText(teachers.get(position).getCnic());
        // The phone column is filled from getTeacherNo; getPhoneNo is only read by the click
        // handlers.
        holder.phoneView.setText(teachers.get(position).getTeacherNo());
        holder.designationView.setText(teachers.get(position).getDesignation());
        holder.statusView.setText(teachers.get(position).getAttendance());

        // Only these four exact, case-sensitive values set a background; any other leaves the
        // row transparent. getAttendance must not return null.
        holder.mainLayout.setBackgroundColor(Color.TRANSPARENT);
        // These are separate ifs rather than else-if, but the four strings differ, so at most one
        // matches. For example "Present" fails the first test and passes the second.
        if (teachers.get(position).getAttendance().equals("Absent")) {

            holder.mainLayout.setBackgroundColor(Color.parseColor("#DB674D"));
        }
        if (teachers.get(position).getAttendance().equals("Present")) {

            holder.mainLayout.setBackgroundColor(Color.parseColor("#7EB674"));
        }

        if (teachers.get(position).getAttendance().equals("Transfer Out")) {

            holder.mainLayout.setBackgroundColor(Color.parseColor("#FBE87C"));
        }
        if (teachers.get(position).getAttendance().equals("Resigned")) {

            holder.mainLayout.setBackgroundColor(Color.parseColor("#4FC3F7"));
        }

        //edit button on click listener
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The target activity reads these values by key, so renaming a key means the edit
                // screen no longer finds that value.
                Intent go_to_edit = new Intent(context, M_TeacherAddNewUpdate_GCS.class);
                // position is the final parameter captured when this listener was attached.
                // getView attaches a fresh listener every time a row is bound, so a recycled row
                // always edits the teacher it currently shows.
                go_to_edit.putExtra("ID", teachers.get(position).getId());
                go_to_edit.putExtra("tname", teachers.get(position).getName());
                go_to_edit.putExtra("tfather", teachers.get(position).getFatherName());
                go_to_edit.putExtra("tgender", teachers.get(position).getGender());
                go_to_edit.putExtra("tmarital", teachers.get(position).getMaritalStatus());
                go_to_edit.putExtra("tbps", teachers.get(position).getBps());
                go_to_edit.putExtra("tcnic", teachers.get(position).getCnic());
                // tno carries getPhoneNo, while tacc carries getTeacherNo.
                go_to_edit.putExtra("tno", teachers.get(position).getPhoneNo());
                go_to_edit.putExtra("tacc", teachers.get(position).getTeacherNo());
                go_to_edit.putExtra("tdob", teachers.get(position).getDateOfBirth());
                go_to_edit.putExtra("t_academic", teachers.get(position).getAcademicQualification());
                go_to_edit.putExtra("t_subject", teachers.get(position).getSubject());
                go_to_edit.putExtra("tdateoffirst", teachers.get(position).getDateOfFirstAppointment());
                go_to_edit.putExtra("tdistrict", teachers.get(position).getDistrict());
                go_to_edit.putExtra("t_professional", teachers.get(position).getProfessionalQualification());
                go_to_edit.putExtra("tdesigfirst", teachers.get(position).getFirstDesignation());
                go_to_edit.putExtra("tdesig", teachers.get(position).getDesignation());
                go_to_edit.putExtra("tuc", teachers.get(position).getUnionCouncil());
                go_to_edit.putExtra("tanydisab", teachers.get(position).getDisability());
                go_to_edit.putExtra("ttypedisab", teachers.get(position).getDisabilityType());
                go_to_edit.putExtra("tatt", teachers.get(position).getAttendance());
                go_to_edit.putExtra("tattTrasnferIn",teachers.get(position).getTransferIn());
                go_to_edit.putExtra("tattdetailss", teachers.get(position).getAttendanceDetails());
                go_to_edit.putExtra("tdatesince", teachers.get(position).getDateSince());
                go_to_edit.putExtra("ttransfer", teachers.get(position).getTransferSchool());
                go_to_edit.putExtra("torderdetail", teachers.get(position).getOrderDetail());
                go_to_edit.putExtra("teacher_mask", teachers.get(position).getTeacherMask());
                // context is the field as last set by getView, not a value captured with this row.
                context.startActivity(go_to_edit);

            }//on Click Listener
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The id is read when the delete icon is tapped, before the dialog opens, and is
                // final so the positive-button handler can use it once the user confirms.
                final int teacherId = teachers.get(position).getId();
                String teacherName = teachers.get(position).getName();
                String teacherCnic = teachers.get(position).getCnic();
                String teacherPhone = teachers.get(position).getPhoneNo();
                String teacherDesignation = teachers.get(position).getDesignation();

                // Alert dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Are you sure to delete?");
                // With cancelling disabled, the back key or a tap outside does not close the
                // dialog; only the two buttons do.
                builder.setCancelable(false);
                builder.setPositiveButton(
                        "Delete",
                        new DialogInterface.OnClickListener() {
                            // After the delete, the cast requires context to be an Activity or it
                            // throws ClassCastException. The current screen is finished and a new
                            // list activity is started. The teachers list in this adapter is not
                            // changed here.
                            public void onClick(DialogInterface dialog, int id) {

                                // Delete teacher...
                                database.deleteTeacher(teacherId);
                                ((Activity) context).finish(); // Finish the current activity
                                // Go Back to main list...
                                context.startActivity(new Intent(context, M_NewTeachersList_GCS.class));
                            }
                        });

                builder.setNegativeButton(
                        "Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Closes the dialog without touching the database.
                                dialog.dismiss();
                            }
                        });

                AlertDialog alert = builder.create();
                alert.show();
            }
        });

        return view;
    }

    /**
     * Holder for the list item views
     */
    static class GcsTeacherViewHolder {

        /**
         * References filled once per inflated row and reused on every later bind of that view.
         */
        TextView nameView, cnicView, phoneView, designationView, statusView;
        ImageView editButton, deleteButton;
        LinearLayout mainLayout;
    }
}//Class

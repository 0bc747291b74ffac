/*
 * Shows a list of TeacherInfo rows with name, CNIC, teacher number, designation and attendance,
 * tinting each row by its attendance value. getView inflates a row or reuses a recycled one
 * through a holder stored in the view's tag, then binds the teacher at that position. Edit sends
 * the teacher's fields, including email, foreign-qualification and disability-quota values, to
 * M_TeacherAddNew with teacher_type "new_teacher_update". Delete confirms, removes the record
 * through DatabaseHelper, finishes the hosting Activity and opens M_TeacherAddNewList. The context
 * field is overwritten from the parent view on each getView call, and both button handlers read it
 * later.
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
import com.norretix.settled_districts.hr.M_TeacherAddNew;
import com.norretix.settled_districts.hr.M_TeacherAddNewList;

import java.util.ArrayList;

/**
 * Adapter that shows the teachers in a list.
 *
 */
public class TeacherListAdapter extends BaseAdapter {

    /**
     * Backing list, kept as the reference passed in; every position passed to getItem or getView
     * must be below its size.
     */
    private ArrayList<TeacherInfo> teachers;
    private LayoutInflater inflater;
    /**
     * Left null by the constructor and assigned on every getView. The dialogs and Intents built in
     * the click handlers use its latest value.
     */
    private Context context;
    /**
     * One helper per adapter, built from the constructor's context and used only when a delete is
     * confirmed.
     */
    DatabaseHelper database;

    public TeacherListAdapter(Context context, ArrayList<TeacherInfo> teachers) {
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
        // Returns the position itself, so the id says nothing about the teacher's stored id; row 0
        // reports 0.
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
        // Stored on the field so listeners created below can still use it when they fire later.
        context = viewGroup.getContext(); // return Activity context

        final TeacherViewHolder holder;
        // general View Holder code

        if (view == null) {
            // Inflation and the findViewById lookups happen only when the list has no recycled
            // view to offer. The holder then caches the lookups so later binds read fields
            // directly.
            view = inflater.inflate(R.layout.customlist_teacher, null);
            holder = new TeacherViewHolder();

            holder.nameView = (TextView) view.findViewById(R.id.teacher_name);
            holder.cnicView = (TextView) view.findViewById(R.id.teacher_cnic);
            holder.phoneView = (TextView) view.findViewById(R.id.teacher_phone);
            holder.designationView = (TextView) view.findViewById(R.id.designation);
            holder.statusView = (TextView) view.findViewById(R.id.status);
            holder.mainLayout = (LinearLayout) view.findViewById(R.id.main);
            holder.editButton = (ImageView) view.findViewById(R.id.edit);
            holder.deleteButton = (ImageView) view.findViewById(R.id.delete);

            // Attaching the holder as the tag is what lets the else branch recover it from a
            // recycled view.
            view.setTag(holder);
        } else {
            holder = (TeacherViewHolder) view.getTag();
        }

        // All five texts are written on every call so a reused row cannot keep a previous
        // teacher's values.
        holder.nameView.setText(teachers.get(position).getName());
        holder.cnicView.setText(teachers.get(position).getCnic());
        // The phone column shows getTeacherNo; getPhoneNo appears only in the edit extras.
        holder.phoneView.setText(teachers.get(position).getTeacherNo());
        holder.designationView.setText(teachers.get(position).getDesignation());
        holder.statusView.setText(teachers.get(position).getAttendance());

        // Only these four exact, case-sensitive status values set a background; any other value
        // leaves the row transparent. getAttendance must not return null, or equals
        // throws.
        holder.mainLayout.setBackgroundColor(Color.TRANSPARENT);
        // Independent ifs; the four strings are distinct, so no more than one matches. "Resigned",
        // for example, fails the first three tests and sets only the last color.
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

                // Extras are looked up by key in M_TeacherAddNew, so these key strings must match
                // what that activity reads.
                Intent go_to_edit = new Intent(context, M_TeacherAddNew.class);
                // position is the final parameter captured when this listener was attached, and
                // each bind attaches a new listener, so the tapped row's current teacher is used.
                go_to_edit.putExtra("ID_Teacher", teachers.get(position).getId());
                go_to_edit.putExtra("t_name", teachers.get(position).getName());
                // WebServiceTeacherAdapter opens the same activity with teacher_type
                // "web_service", so this constant is the value that tells the two callers apart.
                go_to_edit.putExtra("teacher_type", "new_teacher_update");

                go_to_edit.putExtra("t_fathername", teachers.get(position).getFatherName());
                go_to_edit.putExtra("t_genderoriginal", teachers.get(position).getGender());
                go_to_edit.putExtra("t_maritalstatus", teachers.get(position).getMaritalStatus());
                go_to_edit.putExtra("t_bps", teachers.get(position).getBps());
                go_to_edit.putExtra("t_cnic", teachers.get(position).getCnic());
                // t_no carries getTeacherNo and t_phoneNo carries getPhoneNo, so both numbers
                // reach the edit screen.
                go_to_edit.putExtra("t_no", teachers.get(position).getTeacherNo());
                go_to_edit.putExtra("t_phoneNo", teachers.get(position).getPhoneNo());
                go_to_edit.putExtra("t_dateofbirth", teachers.get(position).getDateOfBirth());
                go_to_edit.putExtra("t_academic", teachers.get(position).getAcademicQualification());
                go_to_edit.putExtra("t_subject", teachers.get(position).getSubject());
                go_to_edit.putExtra("t_dateof_first", teachers.get(position).getDateOfFirstAppointment());
                go_to_edit.putExtra("t_district", teachers.get(position).getDistrict());
                go_to_edit.putExtra("t_professional", teachers.get(position).getProfessionalQualification());
                go_to_edit.putExtra("t_desig_first", teachers.get(position).getFirstDesignation());
                go_to_edit.putExtra("t_desig", teachers.get(position).getDesignation());
                go_to_edit.putExtra("t_uc", teachers.get(position).getUnionCouncil());
                go_to_edit.putExtra("t_disability", teachers.get(position).getDisability());
                go_to_edit.putExtra("t_disabilitytype", teachers.get(position).getDisabilityType());
                go_to_edit.putExtra("t_att", teachers.get(position).getAttendance());
                // Both tattTrasnferIn and t_trasnfer carry getTransferIn, while getTransferSchool goes
                // under tattTrasnfer.
                go_to_edit.putExtra("tattTrasnferIn",teachers.get(position).getTransferIn());
                go_to_edit.putExtra("t_att_details", teachers.get(position).getAttendanceDetails());
                go_to_edit.putExtra("t_date_since", teachers.get(position).getDateSince());
                go_to_edit.putExtra("tattTrasnfer", teachers.get(position).getTransferSchool());
                go_to_edit.putExtra("t_orderdetail", teachers.get(position).getOrderDetail());
                go_to_edit.putExtra("teacher_mask", teachers.get(position).getTeacherMask());
                // These five extras, from email to disability quota, are sent here but not by
                // GcsTeacherListAdapter.
                go_to_edit.putExtra("t_email", teachers.get(position).getEmail());
                go_to_edit.putExtra("t_trasnfer",teachers.get(position).getTransferIn());
                go_to_edit.putExtra("t_foreignqualification",teachers.get(position).getForeignQualification());
                go_to_edit.putExtra("t_foreigncountry",teachers.get(position).getForeignCountry());
                go_to_edit.putExtra("t_foreignlevel",teachers.get(position).getForeignLevel());
                go_to_edit.putExtra("t_disabilityquota",teachers.get(position).getDisabilityQuota());
                // Uses the context field as last set by getView.
                context.startActivity(go_to_edit);

            }//on Click Listener
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Read at tap time and kept final so the Delete handler can still use it after the
                // dialog returns.
                final int teacherId = teachers.get(position).getId();
                String teacherName = teachers.get(position).getName();
                String teacherCnic = teachers.get(position).getCnic();
                String teacherPhone = teachers.get(position).getPhoneNo();
                String teacherDesignation = teachers.get(position).getDesignation();

                // Alert dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Are you sure to delete?");
                // Disabling cancel means only Delete or Cancel can close the dialog.
                builder.setCancelable(false);
                builder.setPositiveButton(
                        "Delete",
                        new DialogInterface.OnClickListener() {
                            // The cast requires the list's context to be an Activity, or it throws
                            // ClassCastException. finish runs before the list activity is started
                            // again, and the rows reload there rather than from this adapter,
                            // whose list is left unchanged.
                            public void onClick(DialogInterface dialog, int id) {

                                // Delete teacher...
                                database.deleteTeacher(teacherId);
                                ((Activity) context).finish(); // Finish the current activity
                                // Go Back to main list...
                                context.startActivity(new Intent(context, M_TeacherAddNewList.class));
                            }
                        });

                builder.setNegativeButton(
                        "Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Only closes the dialog; the record stays.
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
    static class TeacherViewHolder {

        /**
         * Filled once per inflated row, then reused on each later bind of the same view.
         */
        TextView nameView, cnicView, phoneView, designationView, statusView;
        ImageView editButton, deleteButton;
        LinearLayout mainLayout;
    }
}//Class

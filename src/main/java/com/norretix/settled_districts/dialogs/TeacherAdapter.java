/*
 * Binds a list of TeacherInfo records to rows of the dialogadapterteacher layout, filling in name,
 * CNIC, phone, designation and the two attendance fields. Each row's edit icon copies every field
 * of its record into an Intent tagged "new_teacher_update" and starts M_TeacherAddNew. The delete
 * icon asks for confirmation, then deletes the record through DatabaseHelper.deleteTeacher by its
 * id, finishes the hosting activity and starts M_TeacherAddNewList. Both actions use the context
 * that getView takes from the list's parent view, which is set before any row exists to be
 * clicked.
 */
package com.norretix.settled_districts.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.database.DatabaseHelper;
import app.model.TeacherInfo;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.hr.M_TeacherAddNew;
import com.norretix.settled_districts.hr.M_TeacherAddNewList;

import java.util.ArrayList;

/**
 * List adapter showing teachers in the dialog, with edit and delete actions per row.
 */

public class TeacherAdapter extends BaseAdapter{

    private LayoutInflater inflater;
      /**
       * Not set by the constructor. getView overwrites it from the parent view on every call, and
       * the click handlers read it only when tapped.
       */
      private Context context;
    /**
     * One helper per adapter, created in the constructor and shared by every row's delete action.
     */
    DatabaseHelper database;
    /**
     * Held by reference, not copied, so the caller's later changes show up in the next getCount
     * and getView. The adapter itself never adds or removes entries.
     */
    private ArrayList<TeacherInfo> teachers;
    /**
     * The context argument only builds the inflater and the database helper; it is not stored in
     * the context field.
     */
    public TeacherAdapter(Context context, ArrayList<TeacherInfo> teachers) {
        this.teachers = teachers;
        inflater = LayoutInflater.from(context);
        database = new DatabaseHelper(context);

    }
    @Override
    public int getCount() {
        // Follows the list's current size; an empty list gives an empty view with no rows.
        return teachers.size();
    }

    @Override
    public Object getItem(int position) {
        return teachers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the row position, not the teacher's database id. The id used by edit and delete
        // comes from getId() instead.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        ViewHolder holder;
        // Refreshed on each bind, so the listeners below start activities and dialogs from the
        // context of the view that hosts the list.
        context=parent.getContext();

        // A null convertView means there is no row to recycle. Inflate one and store its child
        // views in a ViewHolder tag, so later binds of a reused row skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dialogadapterteacher, null);
            holder = new ViewHolder();

            holder.teacherName = (TextView) convertView.findViewById(R.id.teacher_name);
            holder.cnic = (TextView) convertView.findViewById(R.id.teacher_cnic);
            holder.phone = (TextView) convertView.findViewById(R.id.teacher_phone);
            holder.designation = (TextView) convertView.findViewById(R.id.designation);
            holder.status = (TextView) convertView.findViewById(R.id.status);
            holder.statusDetails = (TextView) convertView.findViewById(R.id.statusdetails);
            holder.editButton = (ImageView) convertView.findViewById(R.id.edit);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.delete);
            convertView.setTag(holder);
        } else {
            // A recycled row still carries the holder set when it was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }


        // Every field is rewritten on each bind, because a recycled row would otherwise still show
        // the previous teacher's values.
        holder.teacherName.setText(teachers.get(position).getName());
        holder.cnic.setText(teachers.get(position).getCnic());
        holder.phone.setText(teachers.get(position).getPhoneNo());
        holder.designation.setText(teachers.get(position).getDesignation());
        holder.status.setText(teachers.get(position).getAttendance());
        holder.statusDetails.setText(teachers.get(position).getAttendanceDetails());

        // The listeners are replaced on every bind, so a recycled row's buttons act on the
        // position it now shows, not the one it was first created for.
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toInd=new Intent(context,M_TeacherAddNew.class);

                // The keys M_TeacherAddNew reads for a stored new teacher, as TeacherListAdapter
                // sends them.
                toInd.putExtra("teacher_type", "new_teacher_update");
                // Carries the record's getId(), not the list position.
                toInd.putExtra("ID_Teacher", teachers.get(position).getId());
                toInd.putExtra("t_name", teachers.get(position).getName());
                toInd.putExtra("t_fathername", teachers.get(position).getFatherName());
                toInd.putExtra("t_genderoriginal", teachers.get(position).getGender());
                toInd.putExtra("t_maritalstatus", teachers.get(position).getMaritalStatus());
                toInd.putExtra("t_bps", teachers.get(position).getBps());
                toInd.putExtra("t_cnic", teachers.get(position).getCnic());
                toInd.putExtra("t_no", teachers.get(position).getTeacherNo());
                toInd.putExtra("t_phoneNo", teachers.get(position).getPhoneNo());
                toInd.putExtra("t_dateofbirth", teachers.get(position).getDateOfBirth());
                toInd.putExtra("t_academic", teachers.get(position).getAcademicQualification());
                toInd.putExtra("t_subject", teachers.get(position).getSubject());
                toInd.putExtra("t_dateof_first", teachers.get(position).getDateOfFirstAppointment());
                toInd.putExtra("t_district", teachers.get(position).getDistrict());
                toInd.putExtra("t_professional",teachers.get(position).getProfessionalQualification());
                toInd.putExtra("t_desig_first", teachers.get(position).getFirstDesignation());
                toInd.putExtra("t_desig", teachers.get(position).getDesignation());
                toInd.putExtra("t_uc", teachers.get(position).getUnionCouncil());
                toInd.putExtra("t_disability", teachers.get(position).getDisability());
                toInd.putExtra("t_disabilitytype", teachers.get(position).getDisabilityType());
                toInd.putExtra("t_att", teachers.get(position).getAttendance());
                // This key and t_trasnfer further down both carry the same getTransferIn() value.
                toInd.putExtra("tattTrasnferIn", teachers.get(position).getTransferIn());
                toInd.putExtra("t_att_details", teachers.get(position).getAttendanceDetails());
                toInd.putExtra("t_date_since", teachers.get(position).getDateSince());
                toInd.putExtra("tattTrasnfer", teachers.get(position).getTransferSchool());
                toInd.putExtra("t_orderdetail", teachers.get(position).getOrderDetail());
                toInd.putExtra("teacher_mask", teachers.get(position).getTeacherMask());
                toInd.putExtra("t_email", teachers.get(position).getEmail());
                toInd.putExtra("t_trasnfer", teachers.get(position).getTransferIn());
                toInd.putExtra("t_foreignqualification", teachers.get(position).getForeignQualification());
                toInd.putExtra("t_foreigncountry", teachers.get(position).getForeignCountry());
                toInd.putExtra("t_foreignlevel", teachers.get(position).getForeignLevel());
                toInd.putExtra("t_disabilityquota", teachers.get(position).getDisabilityQuota());


                // Unlike delete, this leaves the current activity running beneath the edit screen.
                context.startActivity(toInd);


            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Read at tap time from the position bound to this row. It is final because the
                // dialog listener below captures it.
                final int teacherId =teachers.get(position).getId();
                String tname =teachers.get(position).getName();
                String tcnic =teachers.get(position).getCnic();
                String tno =teachers.get(position).getTeacherNo();
                String tdesig =teachers.get(position).getDesignation();

                AlertDialog.Builder adb = new AlertDialog.Builder(context);
                adb.setMessage("Are you sure to delete?");
                // Back press and outside taps do not dismiss the dialog, so it closes only through
                // Delete or Cancel.
                adb.setCancelable(false);
                adb.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // This adapter's list is left unchanged; the next two steps replace the
                        // screen instead of updating rows in place.
                        database.deleteTeacher(teacherId);
                        // Reopen the list screen so it shows the updated data
                        ((Activity) context).finish();
                        // The cast above needs the list's context to be an Activity. finish() only
                        // requests closing, so the same context can still start the list screen
                        // afterwards.
                        context.startActivity(new Intent(context, M_TeacherAddNewList.class));


                    }
                });
                adb.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Closes the dialog without touching the database or the list.
                        dialog.dismiss();
                    }
                });
                AlertDialog ad = adb.create();
                ad.show();


            }
        });

        // The same view, new or recycled, is returned with fresh text and listeners.
        return convertView;
    }

    /**
     * Caches one row's child views; one instance is stored as the tag of each inflated row.
     */
    static class ViewHolder {
        TextView teacherName;
        TextView cnic;
        TextView phone;
        TextView designation;
        TextView status;
        TextView statusDetails;
        ImageView editButton;
        ImageView deleteButton;
    }
}

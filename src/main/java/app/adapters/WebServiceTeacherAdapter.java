/*
 * Shows TeacherPresence rows received from a web service, with name, CNIC, teacher number,
 * designation and attendance, tinted by attendance value. getView inflates a row or reuses one
 * through a holder in the view's tag, binds the teacher at that position and attaches an edit
 * handler. That handler sends the record's fields to M_TeacherAddNew with teacher_type
 * "web_service". The view-type methods split rows into 500 types by position, so a row is only
 * given a recycled view from a row of the same type. There is no delete action and no database
 * access.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.TeacherPresence;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.hr.M_TeacherAddNew;

import java.util.ArrayList;

/**
 * Adapter that shows the teachers received from the web service.
 */

public class WebServiceTeacherAdapter extends BaseAdapter {

    /**
     * Backing list, kept as the reference passed in; positions index straight into it.
     */
    private ArrayList<TeacherPresence> teachers;
    private LayoutInflater inflater;
    /**
     * Null until the first getView, which assigns it from the parent. The edit handler reads its
     * latest value.
     */
    private Context context;

    public WebServiceTeacherAdapter(Context context, ArrayList<TeacherPresence> teachers) {
        this.teachers = teachers;
        inflater = LayoutInflater.from(context);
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
        // The id is just the position, not the record's getId.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps each position to a type from 0 to 499. For example, 503 % 500 gives 3, so row 503
        // can only receive a view recycled from row 3, 1003 and so on. With fewer than 500 rows,
        // every row has its own type.
        return position % getViewTypeCount();
    }

    @Override
    public int getViewTypeCount() {

        // The modulo above calls this method, so any change here also changes how positions map to
        // types.
        return (500);
    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Kept on the field so the edit listener, which runs later, can start an activity.
        context = viewGroup.getContext(); // return Activity context

        final WebServiceViewHolder holder;
        // general View Holder code

        if (view == null) {
            // Uses the teacherwebserviceadapter layout. Lookups are done only for a new row and
            // cached in the holder.
            view = inflater.inflate(R.layout.teacherwebserviceadapter, null);
            holder = new WebServiceViewHolder();

            holder.nameView = (TextView) view.findViewById(R.id.teacher_name);
            holder.cnicView = (TextView) view.findViewById(R.id.teacher_cnic);
            holder.phoneView = (TextView) view.findViewById(R.id.teacher_phone);
            holder.genderView = (TextView) view.findViewById(R.id.gender);
            holder.statusView = (TextView) view.findViewById(R.id.status);
            holder.editButton = (ImageView) view.findViewById(R.id.edit);
            holder.mainLayout = (LinearLayout) view.findViewById(R.id.main);

            // The tag carries the holder so the else branch can recover it from a recycled view.
            view.setTag(holder);
        } else {
            holder = (WebServiceViewHolder) view.getTag();
        }

        holder.nameView.setText(teachers.get(position).getName());
        holder.cnicView.setText(teachers.get(position).getCnic());
        holder.phoneView.setText(teachers.get(position).getTeacherNo());
        // The view named genderView shows getDesignation; getGender is sent only as an edit extra.
        holder.genderView.setText(teachers.get(position).getDesignation());
        holder.statusView.setText(teachers.get(position).getAttendance());

        // Only these four exact, case-sensitive values set a background; any other leaves the
        // row transparent. getAttendance must not return null.
        holder.mainLayout.setBackgroundColor(Color.TRANSPARENT);
        // Independent ifs; since the four strings differ, at most one color is applied. "Absent",
        // for example, sets only the first.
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

                // M_TeacherAddNew reads these extras by key, so each key string must match what
                // that activity expects.
                Intent go_to_edit = new Intent(context, M_TeacherAddNew.class);
                // TeacherListAdapter opens the same activity with "new_teacher_update", so this
                // value is what separates the two callers.
                go_to_edit.putExtra("teacher_type", "web_service");
                // position is the final parameter captured by this listener, which is reattached
                // on every bind, so a recycled row edits its current record.
                go_to_edit.putExtra("ID_Teacher", teachers.get(position).getId());
                go_to_edit.putExtra("t_name", teachers.get(position).getName());
                go_to_edit.putExtra("t_fathername", teachers.get(position).getFatherName());
                go_to_edit.putExtra("t_maritalstatus", teachers.get(position).getMaritalStatus());
                go_to_edit.putExtra("t_bps", teachers.get(position).getBps());
                go_to_edit.putExtra("t_phoneNo", teachers.get(position).getPhoneNo());
                go_to_edit.putExtra("t_email", teachers.get(position).getEmail());
                go_to_edit.putExtra("t_cnic", teachers.get(position).getCnic());
                go_to_edit.putExtra("t_dateofbirth", teachers.get(position).getDateOfBirth());
                go_to_edit.putExtra("t_district", teachers.get(position).getDistrict());
                go_to_edit.putExtra("t_uc", teachers.get(position).getUnionCouncil());
                go_to_edit.putExtra("t_academic", teachers.get(position).getAcademicQualification());
                go_to_edit.putExtra("t_subject", teachers.get(position).getSubject());
                go_to_edit.putExtra("t_professional", teachers.get(position).getProfessionalQualification());
                go_to_edit.putExtra("t_dateof_first", teachers.get(position).getDateOfFirstAppointment());
                go_to_edit.putExtra("t_desig_first", teachers.get(position).getFirstDesignation());
                go_to_edit.putExtra("t_desig", teachers.get(position).getDesignation());
                go_to_edit.putExtra("t_disability", teachers.get(position).getDisability());
                go_to_edit.putExtra("t_disabilitytype", teachers.get(position).getDisabilityType());
                go_to_edit.putExtra("t_no", teachers.get(position).getTeacherNo());
                go_to_edit.putExtra("t_genderoriginal", teachers.get(position).getGender());
                go_to_edit.putExtra("t_att", teachers.get(position).getAttendance());
                go_to_edit.putExtra("t_att_details", teachers.get(position).getAttendanceDetails());
                go_to_edit.putExtra("t_date_since", teachers.get(position).getDateSince());
                go_to_edit.putExtra("teacher_mask", teachers.get(position).getTeacherMask());
                go_to_edit.putExtra("t_foreignqualification", teachers.get(position).getForeignQualification());
                go_to_edit.putExtra("t_foreigncountry", teachers.get(position).getForeignCountry());
                go_to_edit.putExtra("t_foreignlevel", teachers.get(position).getForeignLevel());
                go_to_edit.putExtra("t_disabilityquota", teachers.get(position).getDisabilityQuota());
                // Only getTransferSchool is sent; there is no transfer-in extra here.
                go_to_edit.putExtra("tattTrasnfer", teachers.get(position).getTransferSchool());
                // Uses the context field as last set by getView.
                context.startActivity(go_to_edit);

            }//on Click Listener
        });

        return view;
    }

    /**
     * Holder for the list item views
     */
    static class WebServiceViewHolder {

        /**
         * References looked up once per inflated row.
         */
        TextView nameView, cnicView, phoneView, genderView, statusView;
        ImageView editButton;
        LinearLayout mainLayout;
    }
}//Class

/*
 * Lists NonTeacherWebRecord rows, colors each by its attendance value and offers an edit button
 * that opens M_NonTeacherAddNew_ with the record's fields as extras. getItemViewType maps each
 * attendance value to one of five view types, so recycled rows keep matching colors. getView binds
 * five fields, sets the color and attaches the edit listener. Unlike NonTeacherAdapter, it has no
 * delete action and sends NonTeacher_Type "NonTeacher_webService". The context field is set in
 * getView and read by the edit listener at tap time.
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

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.hr.M_NonTeacherAddNew_;

import app.database.DatabaseHelper;
import app.model.NonTeacherWebRecord;

import java.util.ArrayList;
import java.util.Arrays;

public class NonTeacherWebServiceAdapter extends BaseAdapter {

    private ArrayList<NonTeacherWebRecord> nonTeachers;

    private LayoutInflater inflater;
    /**
     * Filled from parent.getContext() on each bind; the edit listener reads it when tapped rather
     * than when created.
     */
    private Context context;

    public NonTeacherWebServiceAdapter(Context context, ArrayList<NonTeacherWebRecord> results) {
        nonTeachers = results;
        inflater = LayoutInflater.from(context);
        final DatabaseHelper dh = new DatabaseHelper(context);
    }


    /**
     * One view type per attendance color, so a recycled view only returns to a row with the same
     * color. The attendance background is never reset, and this keeps one row's color off another.
     */
    @Override
    public int getViewTypeCount() {
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // indexOf gives -1 for any value not in the list, so types run from 0 to 4, which fits the
        // count of 5. For example, "Absent" gives 1 and "Resigned" gives 4, while "Leave" or null
        // give 0.
        return Arrays.asList("Absent", "Present", "Transfer Out", "Resigned")
                .indexOf(nonTeachers.get(position).getAttendance()) + 1;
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
        final NonTeacherWebViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.nonteacherwebserviceadapter, null);
            holder = new NonTeacherWebViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.teacher_name);
            holder.cnicView = (TextView) convertView.findViewById(R.id.teacher_cnic);
            holder.phoneView = (TextView) convertView.findViewById(R.id.teacher_phone);
            holder.genderView = (TextView) convertView.findViewById(R.id.gender);
            holder.statusView = (TextView) convertView.findViewById(R.id.status);
            holder.editButton = (ImageView) convertView.findViewById(R.id.edit);
            holder.rowLayout = (LinearLayout) convertView.findViewById(R.id.main);

            convertView.setTag(holder);

        } else {
            // get holder back...much faster than inflate
            holder = (NonTeacherWebViewHolder) convertView.getTag();
        }

        holder.nameView.setText(nonTeachers.get(position).getName());
        holder.cnicView.setText(nonTeachers.get(position).getCnic());
        // phoneView shows getAccountNo and genderView shows getDesignation. The view names follow
        // the layout ids, not the data bound to them.
        holder.phoneView.setText(nonTeachers.get(position).getAccountNo());
        holder.genderView.setText(nonTeachers.get(position).getDesignation());
        holder.statusView.setText(nonTeachers.get(position).getAttendance());


        // getAttendance must be non-null here, since equals is called on it. Rows of type 0 match
        // no check and only reuse type 0 views, so they keep the layout's own background.
        if (nonTeachers.get(position).getAttendance().equals("Absent")) {
            holder.rowLayout.setBackgroundColor(Color.parseColor("#DB674D"));
        }
        if (nonTeachers.get(position).getAttendance().equals("Present")) {
            holder.rowLayout.setBackgroundColor(Color.parseColor("#7EB674"));
        }
        if (nonTeachers.get(position).getAttendance().equals("Transfer Out")) {
            holder.rowLayout.setBackgroundColor(Color.parseColor("#FBE87C"));
        }
        if (nonTeachers.get(position).getAttendance().equals("Resigned")) {
            holder.rowLayout.setBackgroundColor(Color.parseColor("#4FC3F7"));
        }
        // Reattached on every bind, so a recycled view's button always edits the row now shown at
        // this position.
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent tIntent = new Intent(context, M_NonTeacherAddNew_.class);
                // The same extra keys as NonTeacherAdapter's edit action, here filled from the
                // matching NonTeacherWebRecord getters; the NonTeacher_Type value differs.
                tIntent.putExtra("NonTeacher_Type","NonTeacher_webService");
                // "ID" comes from getId here, where the other adapter sends getSchoolLevel.
                tIntent.putExtra("ID", nonTeachers.get(position).getId());
                tIntent.putExtra("tname", nonTeachers.get(position).getName());
                tIntent.putExtra("tfather", nonTeachers.get(position).getFatherName());
                tIntent.putExtra("tgender", nonTeachers.get(position).getGender());
                tIntent.putExtra("tmarital", nonTeachers.get(position).getMaritalStatus());
                tIntent.putExtra("tbps", nonTeachers.get(position).getBps());
                tIntent.putExtra("tacc", nonTeachers.get(position).getAccountNo());
                tIntent.putExtra("tno", nonTeachers.get(position).getContactNo());
                tIntent.putExtra("tcnic", nonTeachers.get(position).getCnic());
                tIntent.putExtra("tdob", nonTeachers.get(position).getDateOfBirth());
                tIntent.putExtra("t_academic", nonTeachers.get(position).getAcademicQualification());
                tIntent.putExtra("t_subject", nonTeachers.get(position).getSubject());
                tIntent.putExtra("tdateoffirst", nonTeachers.get(position).getDateOfFirstAppointment());
                tIntent.putExtra("t_district", nonTeachers.get(position).getDistrict());
                tIntent.putExtra("t_professional", nonTeachers.get(position).getProfessionalQualification());
                tIntent.putExtra("tdesigfirst", nonTeachers.get(position).getFirstDesignation());
                tIntent.putExtra("tdesig", nonTeachers.get(position).getDesignation());
                tIntent.putExtra("t_uc", nonTeachers.get(position).getUnionCouncil());
                tIntent.putExtra("tanydisab", nonTeachers.get(position).getAnyDisability());
                tIntent.putExtra("ttypedisab", nonTeachers.get(position).getDisabilityType());
                tIntent.putExtra("tatt", nonTeachers.get(position).getAttendance());
                tIntent.putExtra("tattTrasnferIn", nonTeachers.get(position).getAttendanceTransferIn());
                tIntent.putExtra("tattdetailss", nonTeachers.get(position).getAttendanceDetails());
                tIntent.putExtra("tdatesince", nonTeachers.get(position).getDateSince());
                tIntent.putExtra("ttransfer", nonTeachers.get(position).getTransfer());
                tIntent.putExtra("torderdetails", nonTeachers.get(position).getOrderDetails());
                tIntent.putExtra("t_mask",  nonTeachers.get(position).getMask());
                tIntent.putExtra("t_disabilityquota", nonTeachers.get(position).getDisabilityQuota());
                context.startActivity(tIntent);
            }
        });




        return convertView;
    }

    /**
     * Caches the widgets found at inflation; editButton's listener is replaced on every bind.
     */
    static class NonTeacherWebViewHolder {
        TextView nameView;
        TextView cnicView;
        TextView phoneView;
        TextView genderView;
        TextView statusView;
        ImageView editButton;
        LinearLayout rowLayout;
    }

}

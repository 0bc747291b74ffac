/*
 * Form screen for adding a vacant non-teaching post: the user picks a designation and types a seat
 * count. On add, the entry goes to the shared M_VacantNonTeachersList instance, that list screen
 * is started and this one finishes. A blank field or a seat count that fails seatsOutOfRange shows
 * a toast and keeps the form open.
 */
package com.norretix.settled_districts.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.m_monthly.M_VacantNonTeachersList;

public class VacantNonTeachersDialogClass extends Activity {
    Button addButton;
    public EditText seatsInput;
    public Spinner designationSpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vacant_nonteachers_dialog);

        designationSpinner = findViewById(R.id.visit_designation);
        seatsInput = findViewById(R.id.seats);
        addButton = findViewById(R.id.add);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String designation = designationSpinner.getSelectedItem().toString();
                String seats = seatsInput.getText().toString();

                // Blank fields are checked first, so an empty seat box gets the fill-all message
                // rather than the range one.
                if (!designation.equals("") && !seats.equals("")) {
                    if (!seatsOutOfRange()) {
                        // BPS is passed as an empty string; only the designation and seats come
                        // from this form.
                        M_VacantNonTeachersList.getInstance().addVacantPost(designation, "", seats);
                        startActivity(new Intent(VacantNonTeachersDialogClass.this, M_VacantNonTeachersList.class));
                        finish();
                    } else {
                        Toast.makeText(VacantNonTeachersDialogClass.this, "Please Enter Proper BPS and No of Seats", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(VacantNonTeachersDialogClass.this, "Please fill all information", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Rejects seat counts above 100, so 100 passes and 101 fails. Text that is not a
     * whole number, or is too large for an int, also fails.
     */
    private boolean seatsOutOfRange() {
        int seats;
        try {
            // Example: "7" parses to 7 and passes, while "abc" or "3.5" throw
            // NumberFormatException and count as out of range.
            seats = Integer.valueOf(seatsInput.getText().toString());
        } catch (NumberFormatException e) {
            return true;
        }

        return (seats > 100);

    }
}

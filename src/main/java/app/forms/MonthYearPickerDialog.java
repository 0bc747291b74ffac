/*
 * Builds a dialog with a month wheel and a year wheel side by side, both preset from the clock. On
 * OK it reads both wheels at that moment, formats them and passes the text to setDate. setDate
 * hands the text to a static setter on whichever of the eight grant forms hosts the fragment.
 * Cancel only closes the dialog.
 */
package app.forms;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.norretix.settled_districts.m_monthly.M_NewGrant1;
import com.norretix.settled_districts.m_monthly.M_NewGrant2;
import com.norretix.settled_districts.m_monthly.M_NewGrant3;
import com.norretix.settled_districts.m_monthly.M_NewGrant4;
import com.norretix.settled_districts.m_monthly.M_NewGrant5;
import com.norretix.settled_districts.m_monthly.M_NewGrant6;
import com.norretix.settled_districts.m_monthly.M_NewGrant7;
import com.norretix.settled_districts.m_monthly.M_NewGrant8;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a month and a year for a grant's progress date and writes it, as MM/yyyy, into the date
 * field of the grant form that shows the dialog. Starts at the current month.
 */
public class MonthYearPickerDialog extends DialogFragment {

    /**
     * Lowest year the year wheel offers; the top is the year read when the dialog is built, so no
     * future year can be chosen.
     */
    private static final int FIRST_YEAR = 2000;

    public MonthYearPickerDialog() {
        super();
    }

    /**
     * Reads the clock once so both wheels start from the same moment; the wheels are locals
     * captured by the OK listener.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();

        final NumberPicker monthPicker = new NumberPicker(getActivity());
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        // Calendar.MONTH counts from 0, so adding 1 fits the wheel's 1 to 12 range: a March date
        // gives 2 + 1 = 3.
        monthPicker.setValue(calendar.get(Calendar.MONTH) + 1);

        final NumberPicker yearPicker = new NumberPicker(getActivity());
        yearPicker.setMinValue(FIRST_YEAR);
        yearPicker.setMaxValue(calendar.get(Calendar.YEAR));
        yearPicker.setValue(calendar.get(Calendar.YEAR));

        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(monthPicker);
        layout.addView(yearPicker);

        return new AlertDialog.Builder(getActivity())
                .setTitle("Month / Year")
                .setView(layout)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Locale.US keeps the digits ASCII; month 3 and year 2021 become
                        // "03/2021", with only the month zero-padded.
                        setDate(String.format(Locale.US, "%02d/%d", monthPicker.getValue(), yearPicker.getValue()));
                    }
                })
                .setNegativeButton("Cancel", null)
                .create();
    }

    /**
     * Chooses the receiver by the host activity's class, and the first matching instanceof wins.
     * Forms 1 to 4 take setDateText and forms 5 to 8 take setGrantDate. A host that is none of the
     * eight drops the date without error.
     */
    private void setDate(String date) {
        Activity form = getActivity();
        if (form instanceof M_NewGrant1) {
            M_NewGrant1.setDateText(date);
        } else if (form instanceof M_NewGrant2) {
            M_NewGrant2.setDateText(date);
        } else if (form instanceof M_NewGrant3) {
            M_NewGrant3.setDateText(date);
        } else if (form instanceof M_NewGrant4) {
            M_NewGrant4.setDateText(date);
        } else if (form instanceof M_NewGrant5) {
            M_NewGrant5.setGrantDate(date);
        } else if (form instanceof M_NewGrant6) {
            M_NewGrant6.setGrantDate(date);
        } else if (form instanceof M_NewGrant7) {
            M_NewGrant7.setGrantDate(date);
        } else if (form instanceof M_NewGrant8) {
            M_NewGrant8.setGrantDate(date);
        }
    }
}

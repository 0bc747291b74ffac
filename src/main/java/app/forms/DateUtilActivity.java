/*
 * Supplies the current year, month, date and time from the device clock, plus two checks on
 * day/month/year date strings. getCurrentDate and isDateOnOrAfter use the same dd/MM/yyyy pattern,
 * so a date from one can be fed to the other. Each call builds its own Calendar or formatter.
 */
package app.forms;

import android.app.Activity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtilActivity extends Activity {

	public DateUtilActivity() {
		super();
	}
	


	public int getCurrentYear() {

		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		return year;

	}
	public int getCurrentMonth() {

		Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);
		return month+1; // January Month is 0; February=1, etc

	}

	
	public String getCurrentDate() {
		String date = "";
		DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		Date dateObj = new Date();
		date = dateFormat.format(dateObj);
		return date;
	}

    public String getCurrentTime() {
        String time = "";
        Calendar calendar = Calendar.getInstance();
        // HH is a 24-hour clock, so 3 pm reads 15:00:00.
        DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        time = dateFormat.format(calendar.getTime());
        return time;
    }
	
	

	
	/**
	 * Returns false when either date cannot be parsed or the first date falls strictly before the
	 * second; equal dates give true. Both strings are parsed as dd/MM/yyyy.
	 */
	public boolean isDateOnOrAfter (String from_date_str, String to_date_str) {
		boolean isValid = true;
		
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		Date from_date = null;
		Date to_date = null;
		try {
			from_date = (Date)sdf.parse(from_date_str);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		try {
			to_date = (Date)sdf.parse(to_date_str);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// A parse failure leaves its date null, so bad input gives false rather than an exception.
		// For example, "01/03/2020" against "02/03/2020" gives false, and the two swapped give
		// true.
		if (from_date == null || to_date == null || from_date.before(to_date)) {
			isValid = false;
		}
		
		return isValid;
	}


    // Compares the numbers after the last '/' (the year) of both dates
    public boolean isWithinTenYears (String from_date_str, String to_date_str) {
        boolean isValid = true;
        if (to_date_str.contains("/")&&from_date_str.contains("/")) {
            int lastIndexOfSlash13=from_date_str.lastIndexOf("/");
            int lastIndexOfSlash27=to_date_str.lastIndexOf("/");
            // parseInt throws NumberFormatException if the text after the last slash is not an
            // integer. Example: "05/06/2010" to "04/01/2019" gives a gap of 9, so true; a year of
            // 2020 gives 10, so false.
            int month13start=Integer.parseInt(from_date_str.substring(lastIndexOfSlash13 + 1, from_date_str.length()));

            int month27end=Integer.parseInt(to_date_str.substring(lastIndexOfSlash27+1, to_date_str.length()));
            int diff=month27end-month13start;
            if (diff>=10){
                isValid = false;
            }
        }

        return isValid;
    }
}

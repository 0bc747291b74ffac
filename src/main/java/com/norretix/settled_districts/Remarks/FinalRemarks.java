package com.norretix.settled_districts.Remarks;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.forms.CameraUtils;
import app.forms.NumberRounder;
import app.database.DatabaseHelper;
import app.core.lib.device.DeviceSettingsChecker;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.System.GpsLocationTracker;
import com.norretix.settled_districts.gcsschools.FormSavingGcs;
import com.norretix.settled_districts.gcsschools.MonitorSignatureGCS;
import com.norretix.settled_districts.m_monthly.MonitorSignature;
import com.norretix.settled_districts.saving_uploading.FormSaving;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Screen for final remarks, a site photo and a GPS reading. An emis code longer than 5 characters
 * selects the GCS flow; any other code selects the regular flow. Each flow has its own preferences
 * file and its own next screens.
 */
public class FinalRemarks extends Activity {

    EditText remarksField;

    Button rightButton, leftButton;
    ImageView photoView;

    GpsLocationTracker locationTracker;
    /**
     * Static, and also written to the instance state, so the path of the photo being taken
     * survives the activity being recreated while the camera app is in front.
     */
    private static String imagePath;

    //global variables
    String savedRemarks, username, illegalKeyValue;

    SimpleDateFormat dateFormat;
    /**
     * Stay the string "null" when no school row matches; they are passed as-is to the distance
     * calculation.
     */
    String emisCode, schoolLatitude = "null", schoolLongitude = "null";
    private double latitude;
    double longitude,accuracy;

    TextView latitudeText, longitudeText, accuracyText, accuracyStatusText, distanceText;
    private GpsLocationTracker distanceCalculator;
    /**
     * Starts at 0.0, so before the first location update every "> 0.3" check fails and the form
     * moves on without the coordinate dialog.
     */
    private double schoolDistance = 0.0;
    private String coordStatus;
    RadioGroup proformaGroup;
    private String proformaFilled;

    /**
     * Updates the TextView elements in the activity to display the latest
     * data: latitude, longitude, accuracy, accuracy level and distance from the school.
     * This method rounds off numerical values, shows a notice when the school
     * coordinates are missing, and sets colors for accuracy status.
     *
     * @param lat The raw latitude value of the current location.
     * @param lon The raw longitude value of the current location.
     * @param acc The raw accuracy value of the location.
     * @param schoolDistance The raw distance from the target school.
     */
    private void updateLocationDisplay(double lat, double lon, double acc, double schoolDistance) {
        //rounding off lat and long and setting till 4 decimal places....
        double latitude = new NumberRounder().round(lat, 4);
        // These locals shadow the fields of the same names; rounding here affects only the
        // display, and the fields keep the raw values.
        double longitude = new NumberRounder().round(lon, 4);
        double accuracy = new NumberRounder().round(acc, 4);

        latitudeText.setText(String.valueOf(latitude));
        longitudeText.setText(String.valueOf(longitude));

        //for showing unrounded values of accuracy
        accuracyText.setText(String.valueOf(acc));

        //setting distance text and accuracy
        distanceText.setText(schoolDistance > 8000 ? "School Coordinates missing in Server Config" : String.valueOf(schoolDistance));


        // Buckets use the rounded accuracy: 0 is zero, above 500 is low, between 100 and 500 is
        // moderate, and 100 or less (other than zero) is high.
        if (accuracy == 0) {
            accuracyStatusText.setText("Zero Accuracy");
            accuracyStatusText.setTextColor(Color.RED);
        } else if (accuracy > 500) {
            accuracyStatusText.setText("Lower Accuracy");
            accuracyStatusText.setTextColor(Color.RED);
        } else if (accuracy <= 500 && accuracy > 100) {
            accuracyStatusText.setText("Moderate Accuracy");
            accuracyStatusText.setTextColor(Color.YELLOW);
        } else {
            accuracyStatusText.setText("High Accuracy");
            accuracyStatusText.setTextColor(Color.BLUE);
        }

    }

    /**
     * Loads and displays the saved photo from the file system into the image view
     * after the camera captures an image. A missing photo is only logged.
     */
    private void showSavedPhoto() {
        try {
            // Only a NullPointerException is caught, for example when no photo path has been set
            // yet; other failures are not handled here.
            Bitmap bitmap = CameraUtils.decodeScaledBitmap(6, imagePath);
            photoView.setImageBitmap(bitmap);
        } catch (NullPointerException e1) {
            e1.printStackTrace();
        }
    }

    String case1status;
    String photoPath, todayDate, rosterFormId;

    private void showCoordinateDialog() {
        // Shown when schoolDistance is above 0.3. The dialog cannot be cancelled, so one of the
        // two answers must be chosen, and both go on to form saving.
        new AlertDialog.Builder(this)
                .setTitle("GPS Coordinates")
                .setMessage("The difference between you and school location is more than 300 meters. Do you want to update the school coordinates:")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        coordStatus = "school_coord_wrong";
                        goToFormSaving();
                    }
                })
                .setNegativeButton("No, I am not in the school vicinty", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        coordStatus = "school_coord_right";
                        goToFormSaving();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setCancelable(false)
                .show();
    }

    private void showPermissionDialog() {
        new AlertDialog.Builder(this).setTitle("Permissions required!")
                .setMessage("Camera needs few permissions to work properly. Grant them in settings.")
                .setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CameraUtils.openAppSettings(FinalRemarks.this);
                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    /**
     * The file name carries emisCode, todayDate and "generalpic", and onResume finds the photo by
     * exactly those three parts, so both places must change together. A null username or
     * rosterFormId appears in the name as the text "null".
     */
    protected void launchCamera() {
        /**
         * The action is performed by the camera application
         * and the photo is saved in the specified image path
         */
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String filename = emisCode+"_"+username+"_"+todayDate+"_"+rosterFormId+"_generalpic";

        File file = CameraUtils.createImageFile(filename);

        // If no output file can be created, imagePath keeps whatever value it held before.
        if (file != null) {
            imagePath = file.getAbsolutePath();
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, CameraUtils.getOutputMediaFileUri(getApplicationContext(), file));
        // Request code 100 is the one onActivityResult treats as an image capture.
        startActivityForResult(intent, 100);
    }

    /**
     * Type 1 opens the camera once every permission is granted; other types only request the
     * permissions. A plain denial does nothing, and a permanent denial offers the settings screen.
     */
    protected void requestCameraPermissions(final int type) {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            if (type == 1) {
                                launchCamera();
                            }
                        } else if (report.isAnyPermissionPermanentlyDenied()) {
                            showPermissionDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues straight to the system prompt without showing a custom
                        // rationale.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    void goToGcsMonitorSignature() {
        startActivity(new Intent(this, MonitorSignatureGCS.class));
        this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        finish();
    }

    void goToMonitorSignature() {
        startActivity(new Intent(this, MonitorSignature.class));
        this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        finish();
    }

    void goToFormSaving(){
        Intent intent;
        // Assumes emisCode is non-null; the length rule picks the GCS saving screen for codes
        // longer than 5 characters.
        if(emisCode.length() > 5){
            intent = new Intent(this, FormSavingGcs.class);
        }else{
            intent = new Intent(this, FormSaving.class);
        }
        startActivity(intent);
        this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        finish();
    }

    void proceedToGcsForm(){
        // The GCS path checks only the distance; it applies none of the remarks rules in
        // validateRemarks.
        if(schoolDistance > 0.3) {
            showCoordinateDialog();
        }else {
            startActivity(new Intent(this, FormSavingGcs.class));
            this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            finish();
        }
    }

    void validateRemarks() {
        //retrieve values from sharedpreferences
        SharedPreferences sharedPreferences = getSharedPreferences("STOREDVALUES", Activity.MODE_PRIVATE);
        case1status = sharedPreferences.getString("case1", "");
        sharedPreferences.getString("case2", "");
        sharedPreferences.getString("case4", "");
        sharedPreferences.getString("casestatus", "");

        illegalKeyValue = sharedPreferences.getString("illegalkey","");

        //check the device settings for airplane mode and automatic time
        new DeviceSettingsChecker().checkDeviceSettings(getApplicationContext());

        int airplane = new DeviceSettingsChecker().getAirplaneMode(getContentResolver());
        int auto_time = new DeviceSettingsChecker().getAutoTimeSetting(getContentResolver());
        if (auto_time == 0) {
            Toast.makeText(FinalRemarks.this, "Please turn automatic time and date options", Toast.LENGTH_SHORT).show();
        } else {
            if (airplane == 1) {
                Toast.makeText(FinalRemarks.this, "Please turn off airplane mode", Toast.LENGTH_SHORT).show();
            } else {

                //check if case one is found
                if (case1status.equals("case1found")) {//if case 1 is found
                    //check if remarks field is empty
                    if (remarksField.getText().toString().equals("")) {
                        Toast.makeText(FinalRemarks.this, "Remarks cant be blank!", Toast.LENGTH_SHORT).show();
                    } else if (remarksField.getText().toString().length() >= 20) {
                        //if all conditions are met
                        if(schoolDistance>0.3){
                            showCoordinateDialog();
                        }
                        else {
                            //create an explicit intent to start the next activity
                            Intent intent = new Intent(this, FormSaving.class);
                            //move on to the next activity
                            startActivity(intent);
                            this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                            finish();
                        }
                    }
                    else{
                        Toast.makeText(FinalRemarks.this, "Remarks for closed must min of 20 characters", Toast.LENGTH_SHORT).show();
                    }

                } else {//false
                    //check for key1 or key2 status
                    if (illegalKeyValue.equals("Partially") || illegalKeyValue.equals("Wholly")) {
                        //check if remarks field is empty
                        if (remarksField.getText().toString().equals("")) {
                            Toast.makeText(FinalRemarks.this, "Remarks for cant be blank!", Toast.LENGTH_SHORT).show();
                        } else if (remarksField.getText().toString().length() >= 20) {
                            //if all fields have been filled
                            //create an explicit intent to start the next activity
                            Intent intent = new Intent(this, FormSaving.class);
                            //move on to the next activity
                            startActivity(intent);
                            this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                            finish();
                        }else{
                            Toast.makeText(FinalRemarks.this, "Remarks for B.ownership must minimum of 20 characters", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        //create an explicit intent to start the next activity
                        Intent intent = new Intent(this, FormSaving.class);
                        //move on to the next activity
                        startActivity(intent);
                        this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                        finish();
                    }
                }


            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // if the result is capturing Image
        if (requestCode == 100) {
            // The gallery is refreshed first, so the new file is indexed before it is shown.
            if (resultCode == RESULT_OK) {
                //saving the image in the gallery
                CameraUtils.refreshGallery(getApplicationContext(), imagePath);
                //show the image on the image view
                showSavedPhoto();
            } else if (resultCode == RESULT_CANCELED) {
                // user cancelled image capture
                Toast.makeText(getApplicationContext(), "User cancelled image capture", Toast.LENGTH_SHORT).show();
            } else {
                // failed to capture image
                Toast.makeText(getApplicationContext(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (resultCode == RESULT_CANCELED) {
                // user cancelled video recording
                Toast.makeText(getApplicationContext(), "User cancelled video recording", Toast.LENGTH_SHORT).show();
            } else {
                // failed to record video
                Toast.makeText(getApplicationContext(), "Sorry! Failed to record video", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finalremarks);


        remarksField = findViewById(R.id.remarks);


        rightButton = findViewById(R.id.btn_right);
        leftButton = findViewById(R.id.btn_left);

        photoView = findViewById(R.id.image2);

        latitudeText = findViewById(R.id.lat_value);
        longitudeText = findViewById(R.id.long_value);

        accuracyStatusText = findViewById(R.id.waiting);
        accuracyText = findViewById(R.id.accuracy_value);
        distanceText = findViewById(R.id.textViewSchoolDistance);
        proformaGroup = findViewById(R.id.rgProformaFilled);

        remarksField.getText().toString();

        //check status of camera
        ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        //receive values from intent
        Bundle intent = getIntent().getExtras();
        // Requires the launching intent to carry extras with "username" and "emis"; emisCode is
        // later used without a null check.
        username = intent.getString("username");
        emisCode = intent.getString("emis");

        //creating object of location
        locationTracker = new GpsLocationTracker(getApplicationContext());
        //provide distance calculation method if needed
        distanceCalculator = new GpsLocationTracker(getApplicationContext());

        DatabaseHelper entry = new DatabaseHelper(this);
        SQLiteDatabase db = entry.getReadableDatabase();

        //scan for school location from the database of the school
        String school = "SELECT * FROM t_schoolinformation WHERE emis= ?";
        Cursor cursor = db.rawQuery(school, new String[]{emisCode});
        // If several rows share an emis, the last one read wins; with no rows both coordinates
        // stay "null".
        if (cursor != null && cursor.getCount() > 0) {
            /*move the cursor to first row if the cursor is not empty*/
            if (cursor.moveToFirst()) {
                do {
                    //we select the columns that we want to display on the screen.
                    schoolLatitude = cursor.getString(cursor.getColumnIndex("latitude"));
                    schoolLongitude = cursor.getString(cursor.getColumnIndex("longitude"));


                } while (cursor.moveToNext());//move the cursor to next position
            }
        }
        //close the cursor to release the resources
        cursor.close();
        //close the database to avoid leak
        db.close();

        //starting location tracker
        locationTracker.setLocationListener(new GpsLocationTracker.LocationCallback() {
            @Override
            public void onLocationUpdate(double latVal, double longVal,
                          double accuracyVal, double altitudeValue) {
                Log.d("Latitude ", latVal + " Longitude " + longVal + " Accuracy " + accuracyVal);

                latitude = latVal;
                longitude = longVal;
                accuracy = accuracyVal;
                // Recomputed on every location update and rounded to 4 decimals, so the 0.3 checks
                // compare the rounded value.
                schoolDistance = distanceCalculator.distanceKm(schoolLatitude, schoolLongitude, latVal, longVal);
                schoolDistance = new NumberRounder().round(schoolDistance, 4);
                updateLocationDisplay(latVal, longVal, accuracyVal, schoolDistance);

            }
        });

        //establish the date format to be used
        dateFormat = new SimpleDateFormat("ddMMyyyy");
        //get today's date
        todayDate = dateFormat.format(new Date());

        SQLiteDatabase db2 = entry.getReadableDatabase();
        //get the roster form id of the school
        String getRosterId = "SELECT * FROM t_roster WHERE emis= ?";
        Cursor cursor2 = db2.rawQuery(getRosterId, new String[]{emisCode});

        // The last matching roster row wins; with none, rosterFormId stays null.
        if (cursor2.moveToFirst()) {
            do {
                //we select the columns that we want to display on the screen.
                rosterFormId = cursor2.getString(cursor2.getColumnIndex("RosterformId"));
            } while (cursor2.moveToNext());//move the cursor to next position
        }
        //close the cursor to release the resources
        cursor2.close();
        //close the database to avoid leak
        db2.close();

        //config a button to listen users events


        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CameraUtils.hasCameraPermissions(getApplicationContext())) {
                    launchCamera();
                } else {
                    requestCameraPermissions(1);
                }
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons route by the same length rule as goToFormSaving and onPause.
                if(emisCode.length() > 5){
                    proceedToGcsForm();
                }else{
                    validateRemarks();
                }
            }
        });

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(emisCode.length() > 5){
                    goToGcsMonitorSignature();
                }else{
                    goToMonitorSignature();
                }
            }
        });

        proformaGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if(i == R.id.rbProformaFilledYes){
                    proformaFilled = "Yes";
                }else if(i == R.id.rbProformaFilledNo){
                    proformaFilled = "No";
                }
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        SharedPreferences sharedPreferences;
        SharedPreferences.Editor editor;
        Log.e("onpause", "onpause called");
        // Remarks, distance, raw location, proforma_filled and the answer to the coordinate dialog
        // are written to the preferences file of the current flow, whose answers are uploaded.
        if(emisCode.length() > 5){
            sharedPreferences = getSharedPreferences("gcs_variables",MODE_PRIVATE);
            editor = sharedPreferences.edit();
            editor.putString("finalremarksgcs", remarksField.getText().toString());
            editor.putString("school_distance", String.valueOf(schoolDistance));
            editor.putString("lat", String.valueOf(latitude));
            editor.putString("long", String.valueOf(longitude));
            editor.putString("acc", String.valueOf(accuracy));
            editor.putString("proforma_filled", proformaFilled);
        }else{
            sharedPreferences = getSharedPreferences("STOREDVALUES", MODE_PRIVATE);
            editor = sharedPreferences.edit();
            editor.putString("finalremarks", remarksField.getText().toString());
            editor.putString("school_distance", String.valueOf(schoolDistance));
            editor.putString("lat", String.valueOf(latitude));
            editor.putString("long", String.valueOf(longitude));
            editor.putString("acc", String.valueOf(accuracy));
            // proformaFilled stays null until one of the radio buttons is checked.
            editor.putString("proforma_filled", proformaFilled);
        }
        editor.putString("coord_status", coordStatus);
        editor.apply();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        locationTracker.stopLocationUpdates();
        distanceCalculator.stopLocationUpdates();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("Onrestart called", "onrestart called");

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imagePath = savedInstanceState.getString("image_path");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("onResume", "onresume called");
        SharedPreferences sharedPreferences;
        if(emisCode.length() > 5){
            sharedPreferences = getSharedPreferences("gcs_variables",
                    MODE_PRIVATE);
            // The default is a single space, so a fresh screen shows one character: the empty
            // check does not trigger, and the minimum-length message appears instead.
            savedRemarks = sharedPreferences.getString("finalremarksgcs"," ");
        }else{
            sharedPreferences = getSharedPreferences("STOREDVALUES",
                    MODE_PRIVATE);
            savedRemarks = sharedPreferences.getString("finalremarks", " ");
        }

        // Runs on every resume and replaces the field with the text saved in onPause, so edits
        // survive leaving the screen.
        remarksField.setText(savedRemarks);

        String isProformaFilled = sharedPreferences.getString("proforma_filled", "");
        if(isProformaFilled.equalsIgnoreCase("yes")){
            proformaGroup.check(R.id.rbProformaFilledYes);
        }else if(isProformaFilled.equalsIgnoreCase("no")){
            proformaGroup.check(R.id.rbProformaFilledNo);
        }

        String path = Environment.getExternalStorageDirectory().getAbsolutePath()+"/IMU/pics";
        File directory = new File(path);
        // listFiles gives null when the directory cannot be read. Among matching files, the last
        // one listed wins. The emisCode must be the leading part of the file name, so another
        // code that merely contains it does not match.
        File[] files = directory.listFiles();
        if(files != null){
            for (File f:files) {
                if(f.getName().startsWith(emisCode + "_") && f.getName().contains("generalpic") &&
                        f.getName().contains(todayDate)){
                    photoPath = f.getAbsolutePath();
                }
            }
        }
        try {
            // decodeFile can give null; only a non-null bitmap replaces the image in the view.
            photo = BitmapFactory.decodeFile(photoPath);
        }catch(Exception e){
            e.printStackTrace();
        }

        if(photo != null){
            photoView.setImageBitmap(photo);
        }
        photoView.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Paired with onRestoreInstanceState so the capture path is known after recreation.
        outState.putString("image_path", imagePath);
    }

    Bitmap photo;

    @Override
    protected void onStart() {
        super.onStart();
    }
}

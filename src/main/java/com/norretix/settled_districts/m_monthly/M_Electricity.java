/*
 * Records which of six electricity sources a school has and which of them work, plus one photo,
 * for the school identified by the stored EMIS code. Tapping the image checks camera and storage
 * permissions through Dexter, then launches the camera with a file whose name joins the EMIS code,
 * username, day stamp, roster form id and "Electricity"; onActivityResult then shows the captured
 * photo. onPause saves the twelve checkboxes as an ElectricityRecord through DatabaseHelper, and
 * onResume reloads both that record and the current day's matching photo. The forward button
 * checks the available/working pairs and may ask for confirmation; back asks before returning to
 * the roster list.
 */
package com.norretix.settled_districts.m_monthly;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import app.forms.CameraUtils;
import app.database.DatabaseHelper;
import app.model.ElectricityRecord;
import app.form.map.ActivityResolver;
import app.form.map.MainDrawerActivity;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.lists.Roster_List;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class M_Electricity extends MainDrawerActivity {

    CheckBox wapdaAvailable, solarAvailable, hydroAvailable, generatorAvailable, illegalAvailable, neighbourAvailable;
    CheckBox wapdaWorking, solarWorking, hydroWorking, generatorWorking, illegalWorking, neighbourWorking;
    Button leftButton, rightButton;
    /**
     * Static, so the path of the photo being captured is shared by every instance of this class;
     * onActivityResult reads it back after the camera returns.
     */
    private static String imagePath;
    ImageView electricityImage;

    DatabaseHelper dbHelper;
    String username, emisCode;
    /**
     * Path of the photo found on disk by onResume, kept apart from imagePath, which tracks the
     * capture in progress.
     */
    private String imageFilePath;
    private Bitmap photoBitmap;
    /**
     * Set in onCreate to the RosterformId of the last matching t_roster row; it stays null when no
     * row matches, and Java string joining then puts "null" into new photo file names.
     */
    String rosterFormId;
    /**
     * Day stamp in ddMMyyyy form; both the file name built in capturePhoto and the file search in
     * onResume depend on it, which ties the shown photo to the current day.
     */
    String dateStamp;
    SimpleDateFormat dateFormat;


    /**
     * type selects what to do once every permission is granted; only 1, which starts the camera,
     * is handled, so any other value just completes the permission check.
     */
    private void requestPermissions(final int type) {
        Log.e("image", "request permission type received: " + type);
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            if (type == 1) {
                                Log.e("image", "request permission type 1");
                                capturePhoto();
                            }
                        } else if (report.isAnyPermissionPermanentlyDenied()) {
                            // A permanently denied permission can no longer be prompted for, so
                            // the user is pointed to app settings; an ordinary denial does nothing
                            // here.
                            showPermissionDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
                                                                   PermissionToken token) {
                        // Goes straight on to the system permission prompt without showing any
                        // rationale first.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * The file is created before launch so the camera writes the full-size photo to its URI
     * through EXTRA_OUTPUT; request code 100 is what onActivityResult matches.
     */
    private void capturePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File file = CameraUtils.createImageFile(emisCode + "_" + username
                + "_" + dateStamp + "_" + rosterFormId + "_" + "Electricity");
        // When no file is created, imagePath keeps whatever value it had before.
        if (file != null) {
            M_Electricity.imagePath = file.getAbsolutePath();
        }

        Uri fileUri = CameraUtils.getOutputMediaFileUri(getApplicationContext(), file);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

        startActivityForResult(intent, 100);
    }

    /**
     * Only code 1 decodes imagePath into the image view; a NullPointerException thrown while
     * decoding or setting is printed and the view is left as it was.
     */
    private void loadImage(int reqcode) {
        Bitmap bitmap = null;
        try {
            switch (reqcode) {
                case 1:
                    bitmap = CameraUtils.decodeScaledBitmap(6, imagePath);
                    electricityImage.setImageBitmap(bitmap);
                    break;
                default:
                    break;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * The checks run in order: a source marked working but not available blocks with a toast; no
     * source available, or some available but none working, asks for confirmation; any other state
     * proceeds at once.
     */
    private void validateAndProceed() {
        if (((!wapdaAvailable.isChecked() && wapdaWorking.isChecked())
        || (!solarAvailable.isChecked() && solarWorking.isChecked())
        || (!hydroAvailable.isChecked() && hydroWorking.isChecked())
        || (!generatorAvailable.isChecked() && generatorWorking.isChecked())
        || (!illegalAvailable.isChecked() && illegalWorking.isChecked())
        || (!neighbourAvailable.isChecked() && neighbourWorking.isChecked()))) {
            // For example, solar working checked with solar available unchecked stops here,
            // whatever the other sources show.
            Toast.makeText(this, "Electricity availability of the source should also be checked when the working is checked", Toast.LENGTH_SHORT).show();
        } else {
            // Reached only when every checked working box has its available box checked, so with
            // nothing available nothing can be working either.
            if ((!wapdaAvailable.isChecked() && !solarAvailable.isChecked() && !hydroAvailable.isChecked()
            && !generatorAvailable.isChecked() && !illegalAvailable.isChecked() && !neighbourAvailable.isChecked())) {
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                // Only the positive button moves on; the negative one just closes
                                // the dialog and leaves the form as it is.
                                goToNextScreen();
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                //No button clicked
                                break;
                        }
                    }
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("No Electricity Source in the School?").setPositiveButton("Yes, Proceed", dialogClickListener)
                        .setNegativeButton("Dont Proceed", dialogClickListener).show();
            } else if (((wapdaAvailable.isChecked() || solarAvailable.isChecked() || hydroAvailable.isChecked()
            || generatorAvailable.isChecked() || illegalAvailable.isChecked() || neighbourAvailable.isChecked())
            && (!wapdaWorking.isChecked() && !solarWorking.isChecked() && !hydroWorking.isChecked()
            && !generatorWorking.isChecked() && !illegalWorking.isChecked() && !neighbourWorking.isChecked()))) {
                // Reached when at least one source is available but none is working, such as
                // wapdaAvailable checked alone; the buttons behave as in the dialog above.
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                goToNextScreen();
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                //No button clicked
                                break;
                        }
                    }
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("No Working Electricity Source in the School?").setPositiveButton("Yes, Proceed", dialogClickListener)
                        .setNegativeButton("Dont Proceed", dialogClickListener).show();
            } else {
                // For example, hydro available and working with nothing else checked lands here
                // without any dialog.
                goToNextScreen();
            }
        }
    }

    /**
     * Resolves the next form with the short key "M_Electricity" and finishes this activity, which
     * runs onPause and so the database save.
     */
    private void goToNextScreen() {
        Intent m_electricity = new Intent(
                getApplicationContext(),
                new ActivityResolver()
                        .resolveForm("M_Electricity"));
        startActivity(m_electricity);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        finish();
    }

    /**
     * Shown only after a permanent denial; the positive button opens the app's settings through
     * CameraUtils, and cancel just closes the dialog.
     */
    private void showPermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Permissions required!")
                .setMessage("Camera needs few permissions to work properly. Grant them in settings.")
                .setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CameraUtils.openAppSettings(M_Electricity.this);
                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    /**
     * Request code 100 is the camera launched by capturePhoto. On success the gallery is refreshed
     * for imagePath and the image reloaded; a cancel or failure only shows a toast and keeps the
     * previous picture. Other request codes are reported by result code alone.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // if the result is capturing Image (request code of the camera intent)
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                // successfully captured the image
                CameraUtils.refreshGallery(getApplicationContext(), imagePath);

                // Passes 1, the only code loadImage decodes.
                loadImage(1);

            } else if (resultCode == RESULT_CANCELED) {
                // user cancelled Image capture
                Toast.makeText(getApplicationContext(),
                        "User cancelled image capture", Toast.LENGTH_SHORT)
                        .show();

            } else {
                // failed to capture image
                Toast.makeText(getApplicationContext(),
                        "Sorry! Failed to capture image", Toast.LENGTH_SHORT)
                        .show();
            }
        } else if (resultCode == RESULT_CANCELED) {
            // user cancelled recording
            Toast.makeText(getApplicationContext(),
                    "User cancelled video recording", Toast.LENGTH_SHORT)
                    .show();

        } else {
            // failed to record video
            Toast.makeText(getApplicationContext(),
                    "Sorry! Failed to record video", Toast.LENGTH_SHORT)
                    .show();
        }

    }

    /**
     * Replaces the default back action with a confirmation that cannot be dismissed by tapping
     * outside it or pressing back.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure to go to roster screen?");
        builder.setCancelable(false);
        builder.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent roster = new Intent(
                                getApplicationContext(),
                                Roster_List.class);
                        // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing
                        // Roster_List in the task, this one included, rather than stacking the
                        // roster on top of this form.
                        roster.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        roster.putExtra("EXIT", true);
                        startActivity(roster);
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    }
                });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View contentView = inflater
                .inflate(R.layout.m_electricity, null, false);

        drawerLayout.addView(contentView, 0);

        // This helper is kept for the saves in onPause and the loads in onResume; the roster query
        // below opens and closes a separate one.
        dbHelper = new DatabaseHelper(M_Electricity.this);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(M_Electricity.this);
        emisCode = prefs.getString("emiscode", "");

        SQLiteDatabase database_roster = new DatabaseHelper(M_Electricity.this).getReadableDatabase();
        String SELECT_SQL_STATEMENT_ROSTER = "SELECT * FROM t_roster WHERE emis= ?";
        Cursor cursor = database_roster.rawQuery(SELECT_SQL_STATEMENT_ROSTER, new String[]{emisCode});
        // Every matching row overwrites rosterFormId, so the last row in the cursor's order wins.
        if (cursor.moveToFirst()) {
            do {

                rosterFormId = cursor.getString(cursor.getColumnIndex("RosterformId"));
            } while (cursor.moveToNext());
        }

        cursor.close();
        database_roster.close();

        // Built with the default locale; the pattern yields eight digits, with the day first, then
        // the month, then the four-digit year.
        dateFormat = new SimpleDateFormat("ddMMyyyy");
        dateStamp = dateFormat.format(new Date());

        SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss", Locale.getDefault());
        String timeStamp = timeFormat.format(new Date());

        SharedPreferences sp1 = getSharedPreferences("system_variables",
                Context.MODE_PRIVATE);
        username = sp1.getString("username", "");

        wapdaAvailable = (CheckBox) findViewById(R.id.checkBoxWapdaAvailable);
        solarAvailable = (CheckBox) findViewById(R.id.checkBoxSolarAvailable);
        hydroAvailable = (CheckBox) findViewById(R.id.checkBoxHydroAvailable);
        generatorAvailable = (CheckBox) findViewById(R.id.checkBoxGeneratorAvailable);
        illegalAvailable = (CheckBox) findViewById(R.id.checkBoxIllegalAvailable);
        neighbourAvailable = (CheckBox) findViewById(R.id.checkBoxNeighbourEAvailable);

        wapdaWorking = (CheckBox) findViewById(R.id.checkBoxWapdaWorking);
        solarWorking = (CheckBox) findViewById(R.id.checkBoxSolarWorking);
        hydroWorking = (CheckBox) findViewById(R.id.checkBoxHydroWorking);
        generatorWorking = (CheckBox) findViewById(R.id.checkBoxGeneratorWorking);
        illegalWorking = (CheckBox) findViewById(R.id.checkBoxIllegalWorking);
        neighbourWorking = (CheckBox) findViewById(R.id.checkBoxNeighbourEWorking);

        electricityImage = (ImageView) findViewById(R.id.img_electricity);
        // Launches the camera at once when CameraUtils reports the permissions are held; otherwise
        // requestPermissions(1) asks for them and captures only once all are granted.
        electricityImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // capture picture
                if (CameraUtils.hasCameraPermissions(M_Electricity.this)) {
                    Log.e("image_1", "image view intent scope");
                    capturePhoto();
                } else {
                    Log.e("image_1", "else statement");
                    requestPermissions(1);
                }
            }
        });

        leftButton = (Button) findViewById(R.id.btn_left);
        rightButton = (Button) findViewById(R.id.btn_right);

        // btn_right validates before moving forward, while btn_left below goes back without any
        // validation.
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndProceed();
            }
        });

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inside the anonymous listener getClass() is the listener's own class, so
                // getEnclosingClass() gives M_Electricity, and getName() passes its fully
                // qualified name as the resolveScreen key.
                Intent general_form = new Intent(getApplicationContext(), new ActivityResolver().resolveScreen(getClass().getEnclosingClass().getName()));
                startActivity(general_form);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
            }
        });

    }

    /**
     * Each checkbox maps to "Yes" when checked and "" when not. All twelve go into a new
     * ElectricityRecord saved under the EMIS code on every pause, whether or not validation
     * passed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        SharedPreferences sp = getSharedPreferences("STOREDVALUES", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        String wapdaStatus = "";
        String wapdaWorkingStatus = "";
        String solarStatus = "";
        String solarWorkingStatus = "";
        String hydroStatus = "";
        String hydroWorkingStatus = "";
        String generatorStatus = "";
        String generatorWorkingStatus = "";
        String illegalStatus = "";
        String illegalWorkingStatus = "";
        String neighborStatus = "";
        String neighborWorkingStatus= "";

        if(wapdaAvailable.isChecked()) wapdaStatus = "Yes";
        if(wapdaWorking.isChecked()) wapdaWorkingStatus = "Yes";
        if(solarAvailable.isChecked()) solarStatus = "Yes";
        if(solarWorking.isChecked()) solarWorkingStatus = "Yes";
        if(hydroAvailable.isChecked()) hydroStatus = "Yes";
        if(hydroWorking.isChecked()) hydroWorkingStatus = "Yes";
        if(generatorAvailable.isChecked()) generatorStatus = "Yes";
        if(generatorWorking.isChecked()) generatorWorkingStatus = "Yes";
        if(illegalAvailable.isChecked()) illegalStatus = "Yes";
        if(illegalWorking.isChecked()) illegalWorkingStatus = "Yes";
        if(neighbourAvailable.isChecked()) neighborStatus = "Yes";
        if(neighbourWorking.isChecked()) neighborWorkingStatus = "Yes";

        ElectricityRecord record = new ElectricityRecord();
        record.setEmisCode(emisCode);

        record.setWapdaAvailable(wapdaStatus);
        record.setWapdaWorking(wapdaWorkingStatus);
        record.setSolarAvailable(solarStatus);
        record.setSolarWorking(solarWorkingStatus);
        record.setHydroAvailable(hydroStatus);
        record.setHydroWorking(hydroWorkingStatus);
        record.setGeneratorAvailable(generatorStatus);
        record.setGeneratorWorking(generatorWorkingStatus);
        record.setIllegalAvailable(illegalStatus);
        record.setIllegalWorking(illegalWorkingStatus);
        record.setNeighbourAvailable(neighborStatus);
        record.setNeighbourWorking(neighborWorkingStatus);
        dbHelper.saveRecord(record);

        editor.apply();
    }

    /**
     * Scans the IMU/pics folder on external storage for a name that starts with the EMIS code plus
     * "_" and contains both "Electricity" and "_" + dateStamp + "_". That is the shape
     * capturePhoto gives its names, so only a photo from the current day is picked up.
     */
    @Override
    protected void onResume() {

        super.onResume();

        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/IMU/pics";
        File directory = new File(path);
        File[] files = directory.listFiles();

        if (files != null) {
            // listFiles gives no guaranteed order, so when several files match, whichever comes
            // last in the listing is shown.
            for (File f : files) {
                if (f.getName().startsWith(emisCode + "_") && f.getName().contains("Electricity") && f.getName().contains("_" + dateStamp + "_")) {
                    imageFilePath = f.getAbsolutePath();
                }
            }
        }

        // Decoding exceptions are printed; when no bitmap results, the image view keeps what it
        // already showed.
        try {
            photoBitmap = BitmapFactory.decodeFile(imageFilePath);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (photoBitmap != null) {
            electricityImage.setImageBitmap(photoBitmap);
        }

        electricityImage.setVisibility(View.VISIBLE);

        SharedPreferences prefs = getSharedPreferences("STOREDVALUES", MODE_PRIVATE);

        // A null record, as when nothing has been saved for this code, leaves every box as it is.
        ElectricityRecord record = dbHelper.getElectricityRecord(emisCode);

        // Boxes are only ever set here, never cleared, so a stored "" leaves a box in whatever
        // state it already has.
        if(record != null) {
            if(record.getWapdaAvailable().contains("Yes"))
                wapdaAvailable.setChecked(true);
            if(record.getWapdaWorking().contains("Yes"))
                wapdaWorking.setChecked(true);
            if(record.getSolarAvailable().contains("Yes"))
                solarAvailable.setChecked(true);
            if(record.getSolarWorking().contains("Yes"))
                solarWorking.setChecked(true);
            if(record.getHydroAvailable().contains("Yes"))
                hydroAvailable.setChecked(true);
            if(record.getHydroWorking().contains("Yes"))
                hydroWorking.setChecked(true);
            if(record.getGeneratorAvailable().contains("Yes"))
                generatorAvailable.setChecked(true);
            if(record.getGeneratorWorking().contains("Yes"))
                generatorWorking.setChecked(true);
            if(record.getIllegalAvailable().contains("Yes"))
                illegalAvailable.setChecked(true);
            if(record.getIllegalWorking().contains("Yes"))
                illegalWorking.setChecked(true);
            if(record.getNeighbourAvailable().contains("Yes"))
                neighbourAvailable.setChecked(true);
            if(record.getNeighbourWorking().contains("Yes"))
                neighbourWorking.setChecked(true);
        }
    }
}

/*
 * Runs a monthly toilet survey form for a school, identified by the EMIS code kept in preferences,
 * with three groups: teachers, students and common. Each group holds nine counts: constructed,
 * usable, unusable, and six causes of unusability. onCreate builds the form and wires the photo
 * view and the two buttons. onPause writes every field's raw text to the database through
 * DatabaseHelper, and onResume reloads that record and today's toilet photo, so entries survive
 * trips to the camera app. Saving only validates and moves to the next screen; the database write
 * happens in onPause.
 */
package com.norretix.settled_districts.m_monthly;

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
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import app.database.DatabaseHelper;
import app.form.map.ActivityResolver;
import app.form.map.MainDrawerActivity;
import app.forms.CameraUtils;
import app.model.TeacherFacilityRecord;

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

public class M_Toilet extends MainDrawerActivity {
    // request code of the camera capture intent
    private static final int REQUEST_TAKE_PHOTO = 100;
    // request type for taking a toilet picture
    private static final int IMAGE_TYPE = 1;
    /**
     * Holds the path of the file the camera was told to write to. It is set in launchCamera and
     * read by onActivityResult and loadImage. Because it is static, it belongs to the class, not
     * the instance, so it keeps its value as long as the process lives.
     */
    private static String capturedFilePath;
    /**
     * Teacher group: this field and the next two hold the constructed, usable and unusable counts,
     * and the six after them hold cause counts for unusable toilets.
     */
    EditText editConstructedTeachers;
    EditText editUsableTeachers;
    EditText editUnusableTeachers;
    EditText editTeachersWater;
    EditText editTeachersWall;
    EditText editTeachersDoor;
    EditText editTeachersCommode;
    EditText editTeachersSewerage;
    EditText editTeachersOther;
    /**
     * Student group, laid out like the teacher group: constructed, usable, unusable, then six
     * cause counts.
     */
    EditText editConstructedStudents;
    EditText editUsableStudents;
    EditText editUnusableStudents;
    EditText editStudentsWater;
    EditText editStudentsWall;
    EditText editStudentsDoor;
    EditText editStudentsCommode;
    EditText editStudentsSewerage;
    EditText editStudentsOther;
    /**
     * Common group, laid out the same way: constructed, usable, unusable, then six cause counts.
     */
    EditText editConstructedCommon;
    EditText editUsableCommon;
    EditText editUnusableCommon;
    EditText editCommonWater;
    EditText editCommonWall;
    EditText editCommonDoor;
    EditText editCommonCommode;
    EditText editCommonSewerage;
    EditText editCommonOther;
    /**
     * Shows the toilet photo and also acts as the button that starts a capture.
     */
    ImageView toiletImage;
    Button prevButton;
    Button saveButton;
    /**
     * Used by onPause to store the form and by onResume to reload it. onCreate opens a second
     * helper only for its roster lookup.
     */
    DatabaseHelper dbHelper;
    /**
     * emisCode comes from default preferences, userName from the "system_variables" preferences,
     * currentDate is today in ddMMyyyy form, and rosterFormId comes from t_roster. All four go
     * into the photo file name.
     */
    String emisCode, userName, currentDate, rosterFormId;
    SimpleDateFormat dateFormat;
    /**
     * Path of the last matching photo found by onResume. It is kept between resumes when no file
     * matches.
     */
    private String imagePath;
    /**
     * Full-size bitmap decoded in onResume. It is only shown when decoding returned non-null.
     */
    private Bitmap photo;

    /**
     * Used only after a successful capture. It shows the image just written to capturedFilePath at
     * reduced size instead of decoding the full file. Any other n is ignored.
     */
    private void loadImage(int n) {

        if (n == IMAGE_TYPE) {
            try {
                // decodeScaledBitmap's first argument is passed as given.
                Bitmap img = CameraUtils.decodeScaledBitmap(6, capturedFilePath);
                toiletImage.setImageBitmap(img);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks for camera and external-storage write access in one request through Dexter. The camera
     * opens only when both are granted and n is IMAGE_TYPE.
     */
    private void requestCameraPermission(final int n) {
        Log.e("image", "request permission type received: " + String.valueOf(n));
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // A partial grant where nothing is permanently denied does nothing here.
                        // The user has to tap the image again to be asked again.
                        if (report.areAllPermissionsGranted()) {

                            if (n == IMAGE_TYPE) {
                                Log.e("image", "request permission type 1");
                                launchCamera();
                            }
                        }
                        // Permanent denial can't be undone from an in-app prompt, so the user is
                        // sent toward the app settings screen instead.
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            showPermissionDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Lets the system permission prompt appear without first showing a custom
                        // explanation.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Creates the target file, records its path, then starts the camera app aimed at that file.
     * For example, with emisCode 123, userName u1 and rosterFormId 7, the base name is
     * 123_u1_<ddMMyyyy>_7_Toilet.
     */
    private void launchCamera() {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // start the image capture Intent
        File file = CameraUtils.createImageFile(emisCode+"_"+userName+"_"+currentDate+"_"+rosterFormId+"_Toilet");
        // The path is only replaced when a file was created. Otherwise capturedFilePath keeps its
        // previous value.
        if (file != null) {
            capturedFilePath = file.getAbsolutePath();
        }

        // EXTRA_OUTPUT makes the camera write the full image to this URI. For that reason,
        // onActivityResult reads the picture from capturedFilePath and ignores the returned
        // Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, CameraUtils.getOutputMediaFileUri(getApplicationContext(), file));
        // REQUEST_TAKE_PHOTO is the code onActivityResult checks to route the result to the photo
        // branch.
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    /**
     * ActivityResolver maps the simple name "M_Toilet" to the form that follows this one. The form
     * values are stored by onPause as this screen leaves, not here.
     */
    private void openNextScreen() {
        startActivity(new Intent(getApplicationContext(), new ActivityResolver().resolveForm("M_Toilet")));
        this.overridePendingTransition(R.anim.fadein,
                R.anim.fadeout);
        // Finishing removes this screen from the back stack, so pressing back on the next form
        // does not return here.
        finish();
    }

    /**
     * Shown when a permission was permanently denied. "GOTO SETTINGS" hands off to CameraUtils to
     * open this app's settings, and "CANCEL" only closes the dialog.
     */
    private void showPermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Permissions required!")
                .setMessage("Camera needs few permissions to work properly. Grant them in settings.")
                .setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CameraUtils.openAppSettings(M_Toilet.this);
                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }

    /**
     * Reads all 27 fields and runs two consistency rules per group before allowing the move to the
     * next form. A blank field counts as 0. Text that isn't a plain integer makes Integer.parseInt
     * throw a NumberFormatException, which this method does not catch. Nothing is written to the
     * database here.
     */
    private void validateAndSave() {
        int constructedTeachers = 0, usableTeachers = 0, unusableTeachers = 0,
                teachersWater = 0, teachersWall = 0, teachersDoor = 0,
                teachersCommode = 0, teachersSewerage = 0, teachersOther = 0,
                constructedStudents = 0, usableStudents = 0, unusableStudents = 0,
                studentsWater = 0, studentsWall = 0, studentsDoor = 0,
                studentsCommode = 0, studentsSewerage = 0, studentsOther = 0,
                constructedCommon = 0, usableCommon = 0, unusableCommon = 0,
                commonWater = 0, commonWall = 0, commonDoor = 0,
                commonCommode = 0, commonSewerage = 0, commonOther = 0;
        String constructedTeachersText = editConstructedTeachers.getText().toString();
        String usableTeachersText = editUsableTeachers.getText().toString();
        String unusableTeachersText = editUnusableTeachers.getText().toString();
        String teachersWaterText = editTeachersWater.getText().toString();
        String teachersWallText = editTeachersWall.getText().toString();
        String teachersDoorText = editTeachersDoor.getText().toString();
        String teachersCommodeText = editTeachersCommode.getText().toString();
        String teachersSewerageText = editTeachersSewerage.getText().toString();
        String teachersOtherText = editTeachersOther.getText().toString();
        String constructedStudentsText = editConstructedStudents.getText().toString();
        String usableStudentsText = editUsableStudents.getText().toString();
        String unusableStudentsText = editUnusableStudents.getText().toString();
        String studentsWaterText = editStudentsWater.getText().toString();
        String studentsWallText = editStudentsWall.getText().toString();
        String studentsDoorText = editStudentsDoor.getText().toString();
        String studentsCommodeText = editStudentsCommode.getText().toString();
        String studentsSewerageText = editStudentsSewerage.getText().toString();
        String studentsOtherText = editStudentsOther.getText().toString();
        String constructedCommonText = editConstructedCommon.getText().toString();
        String usableCommonText = editUsableCommon.getText().toString();
        String unusableCommonText = editUnusableCommon.getText().toString();
        String commonWaterText = editCommonWater.getText().toString();
        String commonWallText = editCommonWall.getText().toString();
        String commonDoorText = editCommonDoor.getText().toString();
        String commonCommodeText = editCommonCommode.getText().toString();
        String commonSewerageText = editCommonSewerage.getText().toString();
        String commonOtherText = editCommonOther.getText().toString();
        // Each parse is guarded by a length check so that empty fields keep their default of 0 and
        // don't reach Integer.parseInt.
        if (constructedTeachersText.length() > 0) {
            constructedTeachers = Integer.parseInt(constructedTeachersText);
        }
        if (usableTeachersText.length() > 0) {
            usableTeachers = Integer.parseInt(usableTeachersText);
        }
        if (unusableTeachersText.length() > 0) {
            unusableTeachers = Integer.parseInt(unusableTeachersText);
        }
        if (teachersWaterText.length() > 0) {
            teachersWater = Integer.parseInt(teachersWaterText);
        }
        if (teachersWallText.length() > 0) {
            teachersWall = Integer.parseInt(teachersWallText);
        }
        if (teachersDoorText.length() > 0) {
            teachersDoor = Integer.parseInt(teachersDoorText);
        }
        if (teachersCommodeText.length() > 0) {
            teachersCommode = Integer.parseInt(teachersCommodeText);
        }
        if (teachersSewerageText.length() > 0) {
            teachersSewerage = Integer.parseInt(teachersSewerageText);
        }
        if (teachersOtherText.length() > 0) {
            teachersOther = Integer.parseInt(teachersOtherText);
        }
        if (constructedStudentsText.length() > 0) {
            constructedStudents = Integer.parseInt(constructedStudentsText);
        }
        if (usableStudentsText.length() > 0) {
            usableStudents = Integer.parseInt(usableStudentsText);
        }
        if (unusableStudentsText.length() > 0) {
            unusableStudents = Integer.parseInt(unusableStudentsText);
        }
        if (studentsWaterText.length() > 0) {
            studentsWater = Integer.parseInt(studentsWaterText);
        }
        if (studentsWallText.length() > 0) {
            studentsWall = Integer.parseInt(studentsWallText);
        }
        if (studentsDoorText.length() > 0) {
            studentsDoor = Integer.parseInt(studentsDoorText);
        }
        if (studentsCommodeText.length() > 0) {
            studentsCommode = Integer.parseInt(studentsCommodeText);
        }
        if (studentsSewerageText.length() > 0) {
            studentsSewerage = Integer.parseInt(studentsSewerageText);
        }
        if (studentsOtherText.length() > 0) {
            studentsOther = Integer.parseInt(studentsOtherText);
        }
        if (constructedCommonText.length() > 0) {
            constructedCommon = Integer.parseInt(constructedCommonText);
        }
        if (usableCommonText.length() > 0) {
            usableCommon = Integer.parseInt(usableCommonText);
        }
        if (unusableCommonText.length() > 0) {
            unusableCommon = Integer.parseInt(unusableCommonText);
        }
        if (commonWaterText.length() > 0) {
            commonWater = Integer.parseInt(commonWaterText);
        }
        if (commonWallText.length() > 0) {
            commonWall = Integer.parseInt(commonWallText);
        }
        if (commonDoorText.length() > 0) {
            commonDoor = Integer.parseInt(commonDoorText);
        }
        if (commonCommodeText.length() > 0) {
            commonCommode = Integer.parseInt(commonCommodeText);
        }
        if (commonSewerageText.length() > 0) {
            commonSewerage = Integer.parseInt(commonSewerageText);
        }
        if (commonOtherText.length() > 0) {
            commonOther = Integer.parseInt(commonOtherText);
        }

        //grand total
        int gt = constructedTeachers + usableTeachers + unusableTeachers + teachersWater + teachersWall + teachersDoor
                + teachersCommode + teachersSewerage + teachersOther + constructedStudents + usableStudents + unusableStudents
                + studentsWater + studentsWall + studentsDoor + studentsCommode + studentsSewerage + studentsOther
                + constructedCommon + usableCommon + unusableCommon + commonWater + commonWall + commonDoor
                + commonCommode + commonSewerage + commonOther;
        // Sum of the six teacher cause counts. It is compared with the teacher unusable count in
        // the second rule.
        int total_facility_teachers = teachersWater + teachersWall + teachersDoor + teachersCommode + teachersSewerage + teachersOther;

        //usable + unusable must be equal to constructed
        int total_teachers = usableTeachers + unusableTeachers;
        // Students get the same usable-plus-unusable total as teachers, compared against
        // constructedStudents.
        int total_students = usableStudents + unusableStudents;
        int total_common = usableCommon + unusableCommon;

        // Sum of the six student cause counts. It is checked against unusableStudents.
        int total_facility_students = studentsWater + studentsWall + studentsDoor + studentsCommode + studentsSewerage + studentsOther;

        // Sum of the six common cause counts. It is checked against unusableCommon.
        int total_facility_common = commonWater + commonWall + commonDoor + commonCommode + commonSewerage + commonOther;

        String msg = "";
        // First rule: in every group, usable plus unusable must equal constructed. For example,
        // constructed 5, usable 3 and unusable 2 passes, but usable 3 and unusable 1 fails. This
        // rule is checked first, so when both rules fail only this message appears.
        if (total_teachers == constructedTeachers && total_students == constructedStudents && total_common == constructedCommon) {
            // Second rule: in every group, the cause counts must add up to at least the unusable
            // count, because one toilet may have several causes. For example, unusable 2 with door
            // 1 and wall 1 passes, unusable 1 with door 1 and wall 1 also passes, but unusable 2
            // with only door 1 fails.
            if (total_facility_teachers >= unusableTeachers && total_facility_students >= unusableStudents && total_facility_common >= unusableCommon) {
                // An all-zero form is valid under both rules, so the user must confirm that the
                // school really has no toilets before moving on.
                if (gt == 0) {
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // -1 is DialogInterface.BUTTON_POSITIVE, the "Yes, Proceed" button.
                            // "Dont Proceed" sends -2, which only closes the dialog and leaves the
                            // form open.
                            if (which == -1) {
                                openNextScreen();
                            }
                        }
                    };
                    new AlertDialog.Builder(M_Toilet.this).setMessage("No Toilets in the School?").setPositiveButton("Yes, Proceed", dialogClickListener)
                            .setNegativeButton("Dont Proceed", dialogClickListener).show();
                } else {
                    // Any non-empty form that passes both rules goes straight to the next screen
                    // without a dialog.
                    openNextScreen();
                }
            } else {
                // Shown when any group's cause counts add up to less than its unusable count.
                msg = "Toilets Unusable can not be less than unusable: door + wall + commode + water";
                Toast.makeText(M_Toilet.this, msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Shown when usable plus unusable differs from constructed in at least one group.
            msg = "In Toilets Constructed should be equal to usable + unusable";
            Toast.makeText(M_Toilet.this, msg, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Receives the camera result. Only REQUEST_TAKE_PHOTO leads to an image being shown. onResume
     * runs after this callback and may replace the view with the full-size file it finds.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        if (requestCode == REQUEST_TAKE_PHOTO) {

            if (resultCode == Activity.RESULT_OK) {
                // The gallery is refreshed with the new file before the scaled preview is put into
                // the view.
                CameraUtils.refreshGallery(getApplicationContext(), capturedFilePath);
                loadImage(IMAGE_TYPE);
            }
            else if (resultCode == Activity.RESULT_CANCELED) {

                Toast.makeText(getApplicationContext(), "User cancelled image capture", Toast.LENGTH_SHORT).show();

            } else {

                Toast.makeText(getApplicationContext(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();

            }
        }
        else{

            // Results for any other request code only produce a toast: RESULT_CANCELED gets the
            // cancel message, and every other result code gets the failure message.
            if (resultCode == RESULT_CANCELED) {

                Toast.makeText(getApplicationContext(), "User cancelled video recording", Toast.LENGTH_SHORT).show();

            } else {

                // failed to capture video

                Toast.makeText(getApplicationContext(), "Sorry! Failed to record video", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Replaces the default back behaviour with a confirmation dialog. Only "Yes" leaves the form,
     * and it leads to the roster list, not the previous form.
     */
    @Override
    public void onBackPressed() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure to go to roster screen?");
        // Non-cancelable, so tapping outside or pressing back again does not close the dialog.
        // Only one of the two buttons can.
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Intent setIntent = new Intent(getApplicationContext(), Roster_List.class);
                // FLAG_ACTIVITY_CLEAR_TOP makes an existing Roster_List in this task come to the
                // front and finishes the activities above it, this form included. The fields are
                // still stored by onPause on the way out.
                setIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                setIntent.putExtra("EXIT", true);
                startActivity(setIntent);
                M_Toilet.this.overridePendingTransition(R.anim.fadein,
                        R.anim.fadeout);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Builds the form inside the drawer frame, loads the identifiers used for photo names and
     * database lookups, then binds the views and their click handlers. Field values and the photo
     * are filled in later by onResume, which always follows onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View myView = inflater.inflate(R.layout.m_toilet, null, false);
        // drawerLayout belongs to MainDrawerActivity. The form is inserted at index 0, below
        // anything that frame already holds.
        drawerLayout.addView(myView, 0);
        dbHelper = new DatabaseHelper(M_Toilet.this);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(M_Toilet.this);
        // An empty default means a missing EMIS code still runs the roster query and all later
        // lookups with "".
        emisCode = sharedPreferences.getString("emiscode", "");
        SQLiteDatabase db;
        Cursor c;
        DatabaseHelper helper = new DatabaseHelper(this);
        db = helper.getReadableDatabase();
        // When several roster rows share this EMIS code, the loop leaves rosterFormId holding the
        // last row's value. When no row matches, it stays null, and string concatenation in
        // launchCamera then writes "null" into the file name.
        c = db.rawQuery("SELECT * FROM t_roster WHERE emis= ?", new String[]{emisCode});
        if (c.moveToFirst()) {
            do {
                rosterFormId = c.getString(c.getColumnIndex("RosterformId"));
            } while (c.moveToNext());
        }
        // The cursor and database are closed at once, since this query is only needed once during
        // setup. Later database work goes through dbHelper.
        c.close();
        db.close();

        // currentDate becomes part of the photo name and of the match in onResume, so a photo from
        // an earlier day is not picked up.
        dateFormat = new SimpleDateFormat("ddMMyyyy");
        Date behaviorDate = new Date();
        currentDate = dateFormat.format(behaviorDate);
        SimpleDateFormat sdf = new SimpleDateFormat("HHmmss", Locale.getDefault());
        String time = sdf.format(new Date());
        // The user name comes from a separate "system_variables" preference file, not from the
        // default preferences the EMIS code is read from.
        userName = getSharedPreferences("system_variables", MODE_PRIVATE).getString("username", "");


        // Each group's ids follow the same pattern: Constructed, Usable and Unusable, then
        // Unusable plus Wall, Water, Commode, Door, Sewerage and Other.
        editConstructedTeachers = (EditText) findViewById(R.id.editTextTotalConstructedTeachers);
        editUsableTeachers = (EditText) findViewById(R.id.editTextTotalUsableTeachers);
        editUnusableTeachers = (EditText) findViewById(R.id.editTextTotalUnusableTeachers);
        editTeachersWall = (EditText) findViewById(R.id.editTextTotalUnusableTeachersWall);
        editTeachersWater = (EditText) findViewById(R.id.editTextTotalUnusableTeachersWater);
        editTeachersCommode = (EditText) findViewById(R.id.editTextTotalUnusableTeachersCommode);
        editTeachersDoor = (EditText) findViewById(R.id.editTextTotalUnusableTeachersDoor);
        editTeachersSewerage = (EditText) findViewById(R.id.editTextTotalUnusableTeachersSewerage);
        editTeachersOther = (EditText) findViewById(R.id.editTextTotalUnusableTeachersOther);
        editConstructedStudents = (EditText) findViewById(R.id.editTextTotalConstructedStudents);
        editUsableStudents = (EditText) findViewById(R.id.editTextTotalUsableStudents);
        editUnusableStudents = (EditText) findViewById(R.id.editTextTotalUnusableStudents);
        editStudentsWall = (EditText) findViewById(R.id.editTextTotalUnusableStudentsWall);
        editStudentsWater = (EditText) findViewById(R.id.editTextTotalUnusableStudentsWater);
        editStudentsCommode = (EditText) findViewById(R.id.editTextTotalUnusableStudentsCommode);
        editStudentsDoor = (EditText) findViewById(R.id.editTextTotalUnusableStudentsDoor);
        editStudentsSewerage = (EditText) findViewById(R.id.editTextTotalUnusableStudentsSewerage);
        editStudentsOther = (EditText) findViewById(R.id.editTextTotalUnusableStudentsOther);
        editConstructedCommon = (EditText) findViewById(R.id.editTextTotalConstructedCommon);
        editUsableCommon = (EditText) findViewById(R.id.editTextTotalUsableCommon);
        editUnusableCommon = (EditText) findViewById(R.id.editTextTotalUnusableCommon);
        editCommonWall = (EditText) findViewById(R.id.editTextTotalUnusableCommonWall);
        editCommonWater = (EditText) findViewById(R.id.editTextTotalUnusableCommonWater);
        editCommonCommode = (EditText) findViewById(R.id.editTextTotalUnusableCommonCommode);
        editCommonDoor = (EditText) findViewById(R.id.editTextTotalUnusableCommonDoor);
        editCommonSewerage = (EditText) findViewById(R.id.editTextTotalUnusableCommonSewerage);
        editCommonOther = (EditText) findViewById(R.id.editTextTotalUnusableCommonOther);
        toiletImage = (ImageView) findViewById(R.id.img_toilet);

        // When both permissions are already held, the camera opens directly. Otherwise the Dexter
        // request runs first and opens the camera only after a full grant.
        toiletImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CameraUtils.hasCameraPermissions(M_Toilet.this)) {
                    Log.e("image_1", "image view intent scope");
                    launchCamera();
                } else {
                    Log.e("image_1", "else statement");
                    requestCameraPermission(IMAGE_TYPE);
                }
            }
        });

        prevButton = (Button) findViewById(R.id.btn_left);
        // btn_left goes back to the previous form, and btn_right runs validation and moves
        // forward.
        saveButton = (Button) findViewById(R.id.btn_right);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                validateAndSave();

            }
        });

        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Inside this anonymous listener, getClass() is the anonymous class, so
                // getEnclosingClass() yields M_Toilet. resolveScreen therefore receives the full
                // name "com.norretix.settled_districts.m_monthly.M_Toilet", while openNextScreen
                // passes only the simple name.
                Intent intent = new Intent(getApplicationContext(), new ActivityResolver().resolveScreen(getClass().
                        getEnclosingClass().getName()));
                startActivity(intent);
                M_Toilet.this.overridePendingTransition(R.anim.fadein,
                        R.anim.fadeout);
                // Finishing drops this form from the back stack after the previous screen starts.
                finish();
            }
        });
    }

    /**
     * Runs on every pause, including when the camera app or another screen opens. It writes the
     * current text of all 27 fields, unvalidated and with blanks included, as one record keyed by
     * the EMIS code.
     */
    @Override
    protected void onPause() {
        super.onPause();
        SharedPreferences prefs = getSharedPreferences("STOREDVALUES", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        String totalConstructedTeachers = editConstructedTeachers.getText().toString();
        String totalUsableTeachers = editUsableTeachers.getText().toString();
        String totalUnusableTeachers = editUnusableTeachers.getText().toString();
        String totalUnusableTeachersWater = editTeachersWater.getText().toString();
        String totalUnusableTeachersWall = editTeachersWall.getText().toString();
        String totalUnusableTeachersDoor = editTeachersDoor.getText().toString();
        String totalUnusableTeachersCommode = editTeachersCommode.getText().toString();
        String totalUnusableTeachersSewerage = editTeachersSewerage.getText().toString();
        String totalUnusableTeachersOther = editTeachersOther.getText().toString();

        String totalConstructedStudents = editConstructedStudents.getText().toString();
        String totalUsableStudents = editUsableStudents.getText().toString();
        String totalUnusableStudents = editUnusableStudents.getText().toString();
        String totalUnusableStudentsWater = editStudentsWater.getText().toString();
        String totalUnusableStudentsWall = editStudentsWall.getText().toString();
        String totalUnusableStudentsDoor = editStudentsDoor.getText().toString();
        String totalUnusableStudentsCommode = editStudentsCommode.getText().toString();
        String totalUnusableStudentsSewerage = editStudentsSewerage.getText().toString();
        String totalUnusableStudentsOther = editStudentsOther.getText().toString();

        String totalConstructedCommon = editConstructedCommon.getText().toString();
        String totalUsableCommon = editUsableCommon.getText().toString();
        String totalUnusableCommon = editUnusableCommon.getText().toString();
        String totalUnusableCommonWater = editCommonWater.getText().toString();
        String totalUnusableCommonWall = editCommonWall.getText().toString();
        String totalUnusableCommonDoor = editCommonDoor.getText().toString();
        String totalUnusableCommonCommode = editCommonCommode.getText().toString();
        String totalUnusableCommonSewerage = editCommonSewerage.getText().toString();
        String totalUnusableCommonOther = editCommonOther.getText().toString();

        // A new record is filled on each pause. The EMIS code set first is the key that onResume
        // uses with getTeacherFacilityRecord.
        TeacherFacilityRecord teacherFacilityRecord = new TeacherFacilityRecord();

        teacherFacilityRecord.setEmis(emisCode);

        teacherFacilityRecord.setTotalConstructedTeachers(totalConstructedTeachers);
        teacherFacilityRecord.setTotalUsableTeachers(totalUsableTeachers);
        teacherFacilityRecord.setTotalUnusableTeachers(totalUnusableTeachers);
        teacherFacilityRecord.setTotalUnusableTeachersCommode(totalUnusableTeachersCommode);
        teacherFacilityRecord.setTotalUnusableTeachersWall(totalUnusableTeachersWall);
        teacherFacilityRecord.setTotalUnusableTeachersDoor(totalUnusableTeachersDoor);
        teacherFacilityRecord.setTotalUnusableTeachersWater(totalUnusableTeachersWater);
        teacherFacilityRecord.setTotalUnusableTeachersSewerage(totalUnusableTeachersSewerage);
        teacherFacilityRecord.setTotalUnusableTeachersOther(totalUnusableTeachersOther);

        teacherFacilityRecord.setTotalConstructedStudents(totalConstructedStudents);
        teacherFacilityRecord.setTotalUsableStudents(totalUsableStudents);
        teacherFacilityRecord.setTotalUnusableStudents(totalUnusableStudents);
        teacherFacilityRecord.setTotalUnusableStudentsCommode(totalUnusableStudentsCommode);
        teacherFacilityRecord.setTotalUnusableStudentsWall(totalUnusableStudentsWall);
        teacherFacilityRecord.setTotalUnusableStudentsDoor(totalUnusableStudentsDoor);
        teacherFacilityRecord.setTotalUnusableStudentsWater(totalUnusableStudentsWater);
        teacherFacilityRecord.setTotalUnusableStudentsSewerage(totalUnusableStudentsSewerage);
        teacherFacilityRecord.setTotalUnusableStudentsOther(totalUnusableStudentsOther);

        teacherFacilityRecord.setTotalConstructedCommon(totalConstructedCommon);
        teacherFacilityRecord.setTotalUsableCommon(totalUsableCommon);
        teacherFacilityRecord.setTotalUnusableCommon(totalUnusableCommon);
        teacherFacilityRecord.setTotalUnusableCommonCommode(totalUnusableCommonCommode);
        teacherFacilityRecord.setTotalUnusableCommonWall(totalUnusableCommonWall);
        teacherFacilityRecord.setTotalUnusableCommonDoor(totalUnusableCommonDoor);
        teacherFacilityRecord.setTotalUnusableCommonWater(totalUnusableCommonWater);
        teacherFacilityRecord.setTotalUnusableCommonSewerage(totalUnusableCommonSewerage);
        teacherFacilityRecord.setTotalUnusableCommonOther(totalUnusableCommonOther);

        // The write happens whether or not validateAndSave has accepted the values, so incomplete
        // or inconsistent entries are kept too.
        dbHelper.insertTeacherFacilityRecord(teacherFacilityRecord);
        editor.apply();
    }

    /**
     * Restores state on each return to the screen: it looks for today's toilet photo in the
     * pictures folder, then refills every field from the stored record.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The folder is built from the external storage root plus "/IMU/pics".
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/IMU/pics";

        File dir = new File(path);
        File[] f = dir.listFiles();
        // File.listFiles returns null when the folder is missing or can't be read, and in that
        // case the scan is skipped.
        if (f != null) {

            for (File file : f) {
                // A file is taken when its name starts with the EMIS code and contains "Toilet" and
                // today's date.
                // If several files match, the last one in listing order wins. If none match,
                // imagePath keeps whatever it held before.
                if (file.getName().startsWith(emisCode + "_") && file.getName().contains("Toilet") && file.getName().contains(currentDate))
                    imagePath = file.getAbsolutePath();

            }
        }
        // Decodes the full-size file, unlike loadImage's scaled decode. If an exception is thrown,
        // photo keeps its earlier bitmap, and any failure leaves the view untouched.
        try {
            photo = BitmapFactory.decodeFile(imagePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (photo != null) {
            toiletImage.setImageBitmap(photo);
        }
        // The view is made visible even without a photo, so it stays available as the capture
        // button.
        toiletImage.setVisibility(View.VISIBLE);
        getSharedPreferences("STOREDVALUES", MODE_PRIVATE);

        TeacherFacilityRecord teacherFacilityRecord;
        // Loads the record saved by onPause for this EMIS code. A null result leaves all fields as
        // they are.
        teacherFacilityRecord = dbHelper.getTeacherFacilityRecord(emisCode);

        if (teacherFacilityRecord != null) {

            String totalConstructedTeachers = teacherFacilityRecord.getTotalConstructedTeachers();
            String totalUsableTeachers = teacherFacilityRecord.getTotalUsableTeachers();
            String totalUnusableTeachers = teacherFacilityRecord.getTotalUnusableTeachers();
            String totalUnusableTeachersWater = teacherFacilityRecord.getTotalUnusableTeachersWater();
            String totalUnusableTeachersWall = teacherFacilityRecord.getTotalUnusableTeachersWall();
            String totalUnusableTeachersDoor = teacherFacilityRecord.getTotalUnusableTeachersDoor();
            String totalUnusableTeachersCommode = teacherFacilityRecord.getTotalUnusableTeachersCommode();
            String totalUnusableTeachersSewerage = teacherFacilityRecord.getTotalUnusableTeachersSewerage();
            String totalUnusableTeachersOther = teacherFacilityRecord.getTotalUnusableTeachersOther();

            String totalConstructedStudents = teacherFacilityRecord.getTotalConstructedStudents();
            String totalUsableStudents = teacherFacilityRecord.getTotalUsableStudents();
            String totalUnusableStudents = teacherFacilityRecord.getTotalUnusableStudents();
            String totalUnusableStudentsWater = teacherFacilityRecord.getTotalUnusableStudentsWater();
            String totalUnusableStudentsWall = teacherFacilityRecord.getTotalUnusableStudentsWall();
            String totalUnusableStudentsDoor = teacherFacilityRecord.getTotalUnusableStudentsDoor();
            String totalUnusableStudentsCommode = teacherFacilityRecord.getTotalUnusableStudentsCommode();
            String totalUnusableStudentsSewerage = teacherFacilityRecord.getTotalUnusableStudentsSewerage();
            String totalUnusableStudentsOther = teacherFacilityRecord.getTotalUnusableStudentsOther();

            String totalConstructedCommon = teacherFacilityRecord.getTotalConstructedCommon();
            String totalUsableCommon = teacherFacilityRecord.getTotalUsableCommon();
            String totalUnusableCommon = teacherFacilityRecord.getTotalUnusableCommon();
            String totalUnusableCommonWater = teacherFacilityRecord.getTotalUnusableCommonWater();
            String totalUnusableCommonWall = teacherFacilityRecord.getTotalUnusableCommonWall();
            String totalUnusableCommonDoor = teacherFacilityRecord.getTotalUnusableCommonDoor();
            String totalUnusableCommonCommode = teacherFacilityRecord.getTotalUnusableCommonCommode();
            String totalUnusableCommonSewerage = teacherFacilityRecord.getTotalUnusableCommonSewerage();
            String totalUnusableCommonOther = teacherFacilityRecord.getTotalUnusableCommonOther();


            // setText overwrites whatever the fields showed. Because onPause stored those same
            // values just before, the pause-and-resume pair keeps the user's entries across camera
            // trips and screen recreation.
            editConstructedTeachers.setText(totalConstructedTeachers);
            editUsableTeachers.setText(totalUsableTeachers);
            editUnusableTeachers.setText(totalUnusableTeachers);
            editTeachersWater.setText(totalUnusableTeachersWater);
            editTeachersWall.setText(totalUnusableTeachersWall);
            editTeachersDoor.setText(totalUnusableTeachersDoor);
            editTeachersCommode.setText(totalUnusableTeachersCommode);
            editTeachersSewerage.setText(totalUnusableTeachersSewerage);
            editTeachersOther.setText(totalUnusableTeachersOther);

            editConstructedStudents.setText(totalConstructedStudents);
            editUsableStudents.setText(totalUsableStudents);
            editUnusableStudents.setText(totalUnusableStudents);
            editStudentsWater.setText(totalUnusableStudentsWater);
            editStudentsWall.setText(totalUnusableStudentsWall);
            editStudentsDoor.setText(totalUnusableStudentsDoor);
            editStudentsCommode.setText(totalUnusableStudentsCommode);
            editStudentsSewerage.setText(totalUnusableStudentsSewerage);
            editStudentsOther.setText(totalUnusableStudentsOther);

            editConstructedCommon.setText(totalConstructedCommon);
            editUsableCommon.setText(totalUsableCommon);
            editUnusableCommon.setText(totalUnusableCommon);
            editCommonWater.setText(totalUnusableCommonWater);
            editCommonWall.setText(totalUnusableCommonWall);
            editCommonDoor.setText(totalUnusableCommonDoor);
            editCommonCommode.setText(totalUnusableCommonCommode);
            editCommonSewerage.setText(totalUnusableCommonSewerage);
            editCommonOther.setText(totalUnusableCommonOther);
        }
    }
}

/*
 * Collects wall details for four sides of the site keyed by emisCode, plus one photo, and moves to
 * the next form screen once the inputs pass its checks. onCreate finds the views, reads emisCode
 * and username from preferences, picks up a roster form id and loads grant rows into GrantItems.
 * onResume then restores any matching photo and the saved BuildingRecord, and onPause writes the
 * current form back to the database, so every leave-and-return goes through those two methods.
 * Each side is either a wall with inside and outside min/max heights and a damaged flag, or an
 * "other" structure picked from a radio group, and the click listeners clear the details of
 * whichever kind the user leaves. The right button runs validateInputs, the left button goes back
 * to the screen the resolver gives for this class, and the photo view starts the camera, asking
 * for permissions first when they are missing.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import app.database.DatabaseHelper;
import app.form.map.ActivityResolver;
import app.form.map.MainDrawerActivity;
import app.forms.CameraUtils;
import app.model.BuildingRecord;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.lists.Roster_List;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Inserts its own layout into the drawerLayout inherited from MainDrawerActivity and keeps all
 * form state in the views, the database record and a few fields below.
 */
public class M_Wall extends MainDrawerActivity {
    /**
     * For each side, the wall block holds the heights and damaged box and the other block holds
     * the structure radio group; the listeners and onResume decide which one is shown.
     */
    LinearLayout layoutWallSide1, layoutWallSide2, layoutWallSide3, layoutWallSide4;
    LinearLayout layoutOtherSide1, layoutOtherSide2, layoutOtherSide3, layoutOtherSide4;

    Button btnLeft, btnRight;

    /**
     * Each rgOtherSide group holds the "other" structure choices for one side. A cleared group
     * reports id -1, which validation treats as no choice and onPause saves as an empty string.
     */
    RadioGroup rgOtherSide1, rgOtherSide2, rgOtherSide3, rgOtherSide4;
    /**
     * The text of the checked button in each rgBwSide group is saved as bw1 to bw4. onResume
     * restores the Wall or Other buttons by searching that text for "Wall" or "Other".
     */
    RadioGroup rgBwSide1, rgBwSide2, rgBwSide3, rgBwSide4;

    /**
     * Inside heights, read as text and parsed to int only when non-empty, so an empty field counts
     * as 0 in the max-versus-min check.
     */
    EditText wallHeightMin1, wallHeightMin2, wallHeightMin3, wallHeightMin4,
            wallHeightMax1, wallHeightMax2, wallHeightMax3, wallHeightMax4;
    /**
     * Outside heights, read and parsed the same way as the inside ones and checked as their own
     * max-versus-min pairs.
     */
    EditText wallHeightMin1Out, wallHeightMin2Out, wallHeightMin3Out, wallHeightMin4Out,
            wallHeightMax1Out, wallHeightMax2Out, wallHeightMax3Out, wallHeightMax4Out;

    /**
     * Saved as "Yes" when checked and as an empty string otherwise; onResume only ever checks
     * these boxes and never unchecks them.
     */
    CheckBox checkboxDamaged1, checkboxDamaged2, checkboxDamaged3, checkboxDamaged4;


    /**
     * One wall-or-other pair per side; validation needs one button of each pair checked on all
     * four sides before it looks at anything else.
     */
    RadioButton rdWallSide1, rdWallSide2, rdWallSide3, rdWallSide4;
    RadioButton rdOtherSide1, rdOtherSide2, rdOtherSide3, rdOtherSide4;


    /**
     * Individual "other" buttons for sides 1 to 4, used only by onResume to restore a saved choice
     * by matching keywords in the stored text.
     */
    RadioButton rdOtherAdjacentBuilding, rdOtherHillside, rdOtherOpenArea, rdOtherClassroom, rdOtherFence;
    RadioButton rdOtherAdjacentBuilding2, rdOtherHillside2, rdOtherOpenArea2, rdOtherClassroom2, rdOtherFence2;
    RadioButton rdOtherAdjacentBuilding3, rdOtherHillside3, rdOtherOpenArea3, rdOtherClassroom3, rdOtherFence3;
    RadioButton rdOtherAdjacentBuilding4, rdOtherHillside4, rdOtherOpenArea4, rdOtherClassroom4, rdOtherFence4;

    String emisCode;
	String username;
	/**
	 * Holds RosterformId from the last t_roster row matching emisCode, or null when no row
	 * matches; it becomes part of each new photo's file name.
	 */
	String rosterFormId;
	DatabaseHelper dbHelper;

	/**
	 * The day onCreate ran, in ddMMyyyy form; it names new photos and is what onResume looks for
	 * in file names.
	 */
	String currentDate;
    SimpleDateFormat dateFormat;

    ImageView imgWater;
    /**
     * Static, so the path of the last camera file outlives this instance and is still set if the
     * activity is recreated before the camera result arrives.
     */
    private static String capturedImagePath;

    /**
     * Holds the last matching file found by onResume's folder scan, and keeps that path across
     * later resumes whose scan finds nothing.
     */
    private String photoPath;
    private Bitmap photoBitmap;

    public M_Wall() {
        new ArrayList<>();
    }

    /**
     * Shows the file the camera wrote in imgWater; only selection 1 does anything. A
     * NullPointerException from decoding, such as when no path was ever set, is printed and the
     * view keeps its previous image.
     */
    private void showCapturedImage(int photoSelection) {

        if (photoSelection == 1) {


            try {
                final Bitmap bmp = CameraUtils.decodeScaledBitmap(6, capturedImagePath);

                imgWater.setImageBitmap(bmp);


            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks for camera and storage-write permissions through Dexter and opens the camera only when
     * both are granted and the selection is 1. A permanent denial shows the settings dialog; a
     * plain denial does nothing, so tapping the image again asks anew.
     */
    private void requestCameraPermission(final int photoSelection) {

        Log.e("image", "request permission type received: " + String.valueOf(photoSelection));

        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {

                            if (photoSelection == 1) {
                                Log.e("image", "request permission type 1");
                                openCamera();
                            }

                        } else if (report.isAnyPermissionPermanentlyDenied()) {
                            showPermissionDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continuing the token lets the system permission prompt go ahead without
                        // showing a rationale first.
                        token.continuePermissionRequest();
                    }
                }).check();
    }


    /**
     * Reads all four sides, then applies three checks in order and shows only the first failing
     * message as a toast. Check one needs Wall or Other chosen on every side; check two needs all
     * four height fields on a Wall side and a structure on an Other side; check three needs every
     * max to be at least its min. Only when all pass does openNextScreen run.
     */
    private void validateInputs() {

        // getCheckedRadioButtonId gives -1 when nothing in the group is checked, so bw1 stays an
        // empty string in that case.
        int selectedId = rgBwSide1.getCheckedRadioButtonId();
        String bw1 = "";
        if (selectedId != -1) {
            // The id is looked up in the whole content view, which finds the checked button inside
            // the group.
            RadioButton radioButton = (RadioButton) findViewById(selectedId);

            bw1 = radioButton.getText().toString();

        }


        String bwMin1 = wallHeightMin1.getText().toString();
        String bwMax1 = wallHeightMax1.getText().toString();
        String bwMin1Out = wallHeightMin1Out.getText().toString();
        String bwMax1Out = wallHeightMax1Out.getText().toString();

        boolean damaged1 = checkboxDamaged1.isChecked();

        int otherSide1Id = rgOtherSide1.getCheckedRadioButtonId();
        String otherSide1 = "";
        if (otherSide1Id != -1) {
            RadioButton radioButton = (RadioButton) findViewById(otherSide1Id);

            otherSide1 = radioButton.getText().toString();

        }

        selectedId = rgBwSide2.getCheckedRadioButtonId();
        String bw2 = "";
        if (selectedId != -1) {
            RadioButton radioButton = (RadioButton) findViewById(selectedId);

            bw2 = radioButton.getText().toString();

        }

        String bwMin2 = wallHeightMin2.getText().toString();
        String bwMax2 = wallHeightMax2.getText().toString();
        String bwMin2Out = wallHeightMin2Out.getText().toString();
        String bwMax2Out = wallHeightMax2Out.getText().toString();

        boolean damaged2 = checkboxDamaged2.isChecked();

        int otherSide2Id = rgOtherSide2.getCheckedRadioButtonId();
        String otherSide2 = "";
        if (otherSide2Id != -1) {
            RadioButton radioButton = (RadioButton) findViewById(otherSide2Id);

            otherSide2 = radioButton.getText().toString();

        }

        selectedId = rgBwSide3.getCheckedRadioButtonId();
        String bw3 = "";
        if (selectedId != -1) {
            RadioButton radioButton = (RadioButton) findViewById(selectedId);

            bw3 = radioButton.getText().toString();

        }

        String bwMin3 = wallHeightMin3.getText().toString();
        String bwMax3 = wallHeightMax3.getText().toString();
        String bwMin3Out = wallHeightMin3Out.getText().toString();
        String bwMax3Out = wallHeightMax3Out.getText().toString();

        boolean damaged3 = checkboxDamaged3.isChecked();

        int otherSide3Id = rgOtherSide3.getCheckedRadioButtonId();
        String otherSide3 = "";
        if (otherSide3Id != -1) {
            RadioButton radioButton = (RadioButton) findViewById(otherSide3Id);

            otherSide3 = radioButton.getText().toString();

        }

        selectedId = rgBwSide4.getCheckedRadioButtonId();
        String bw4 = "";
        if (selectedId != -1) {
            RadioButton radioButton = (RadioButton) findViewById(selectedId);

            bw4 = radioButton.getText().toString();

        }

        String bwMin4 = wallHeightMin4.getText().toString();
        String bwMax4 = wallHeightMax4.getText().toString();
        String bwMin4Out = wallHeightMin4Out.getText().toString();
        String bwMax4Out = wallHeightMax4Out.getText().toString();

        boolean damaged4 = checkboxDamaged4.isChecked();

        int otherSide4Id = rgOtherSide4.getCheckedRadioButtonId();
        String otherSide4 = "";
        if (otherSide4Id != -1) {
            RadioButton radioButton = (RadioButton) findViewById(otherSide4Id);

            otherSide4 = radioButton.getText().toString();

        }


        // Empty fields become 0 here. Check two already rejects empty fields on Wall sides, so a
        // zero reaches check three only on an Other side, where two empty fields give 0 < 0, which
        // passes.
        int maxBw1 = 0;

        if (bwMax1.length() > 0) {
            maxBw1 = Integer.parseInt(bwMax1);
        }

        int minBw1 = 0;
        if (bwMin1.length() > 0) {
            minBw1 = Integer.parseInt(bwMin1);
        }

        int maxBw2 = 0;
        if (bwMax2.length() > 0) {
            maxBw2 = Integer.parseInt(bwMax2);
        }

        int minBw2 = 0;
        if (bwMin2.length() > 0) {
            minBw2 = Integer.parseInt(bwMin2);
        }

        int maxBw3 = 0;
        if (bwMax3.length() > 0) {
            maxBw3 = Integer.parseInt(bwMax3);
        }
        int minBw3 = 0;
        if (bwMin3.length() > 0) {
            minBw3 = Integer.parseInt(bwMin3);
        }

        int maxBw4 = 0;
        if (bwMax4.length() > 0) {
            maxBw4 = Integer.parseInt(bwMax4);
        }
        int minBw4 = 0;
        if (bwMin4.length() > 0) {
            minBw4 = Integer.parseInt(bwMin4);
        }

        int maxBw1Out = 0;

        if (bwMax1Out.length() > 0) {
            maxBw1Out = Integer.parseInt(bwMax1Out);
        }

        int minBw1Out = 0;
        if (bwMin1Out.length() > 0) {
            minBw1Out = Integer.parseInt(bwMin1Out);
        }

        int maxBw2Out = 0;
        if (bwMax2Out.length() > 0) {
            maxBw2Out = Integer.parseInt(bwMax2Out);
        }

        int minBw2Out = 0;
        if (bwMin2Out.length() > 0) {
            minBw2Out = Integer.parseInt(bwMin2Out);
        }

        int maxBw3Out = 0;
        if (bwMax3Out.length() > 0) {
            maxBw3Out = Integer.parseInt(bwMax3Out);
        }
        int minBw3Out = 0;
        if (bwMin3Out.length() > 0) {
            minBw3Out = Integer.parseInt(bwMin3Out);
        }

        int maxBw4Out = 0;
        if (bwMax4Out.length() > 0) {
            maxBw4Out = Integer.parseInt(bwMax4Out);
        }
        int minBw4Out = 0;
        if (bwMin4Out.length() > 0) {
            minBw4Out = Integer.parseInt(bwMin4Out);
        }


        String errorMsg = "Please check relevant BW options";

        boolean error = true;


        // Example: sides 1 to 3 set to Wall and side 4 with neither button checked stops here with
        // the first message, whatever the heights say.
        if ((!rdWallSide1.isChecked() && !rdOtherSide1.isChecked()) ||
                (!rdWallSide2.isChecked() && !rdOtherSide2.isChecked())
                || (!rdWallSide3.isChecked() && !rdOtherSide3.isChecked()) ||
                (!rdWallSide4.isChecked() && !rdOtherSide4.isChecked()))

        {

            errorMsg = "Please check relevant BW options";
            error = true;

        } else if ((rdWallSide1.isChecked() && (bwMax1.length() == 0 || bwMin1.length() == 0 ||
                bwMax1Out.length() == 0 || bwMin1Out.length() == 0)) || (rdWallSide2.isChecked() && (bwMax2.length() == 0 || bwMin2.length() == 0 || bwMax2Out.length() == 0 ||
                        bwMin2Out.length() == 0)) ||
                (rdWallSide3.isChecked() && (bwMax3.length() == 0 || bwMin3.length() == 0 ||
                        bwMax3Out.length() == 0 || bwMin3Out.length() == 0)) || (rdWallSide4.isChecked() && (bwMax4.length() == 0 || bwMin4.length() == 0 ||
                        bwMax4Out.length() == 0 || bwMin4Out.length() == 0))

                || (rdOtherSide1.isChecked() && otherSide1Id == -1)
                || (rdOtherSide2.isChecked() && otherSide2Id == -1) || (rdOtherSide3.isChecked() && otherSide3Id == -1)
                || (rdOtherSide4.isChecked() && otherSide4Id == -1)) {

            // Example: side 2 on Wall with Max 8 but Min empty, or side 3 on Other with no
            // structure picked, lands in this branch.
            errorMsg = "Please check/enter relevant BW options when Wall or Other Structure option is selected";
            error = true;

        } else if ((maxBw1 < minBw1) || (maxBw2 < minBw2) || (maxBw3 < minBw3) || (maxBw4 < minBw4) ||
                maxBw1Out < minBw1Out || (maxBw2Out < minBw2Out) || (maxBw3Out < minBw3Out) ||
                (maxBw4Out < minBw4Out)) {

            // Example: side 1 inside Min 10 and Max 6 gives 6 < 10 and this message. Equal values
            // such as 6 and 6 pass, because the test is strictly less-than.
            errorMsg = "BW Max Height should be greater than BW Min Height";

            error = true;

        } else {
            error = false;
        }

        if (error) {

            Toast.makeText(M_Wall.this, errorMsg, Toast.LENGTH_SHORT).show();

        } else {

            // openNextScreen finishes this activity, and finishing runs onPause, which saves the
            // checked form.
            openNextScreen();
        }

    }


    /**
     * Names the file from emisCode, username, currentDate, rosterFormId and "Wall", the same
     * pieces onResume matches when it scans for today's photo. The camera app writes its image to
     * the URI passed as EXTRA_OUTPUT, and request code 100 ties the result back to
     * onActivityResult.
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File file = CameraUtils.createImageFile(emisCode + "_" + username + "_"

                + currentDate + "_" + rosterFormId + "_" + "Wall");

        // When createImageFile returns null, capturedImagePath keeps the path from any earlier
        // capture.
        if (file != null) {
            capturedImagePath = file.getAbsolutePath();
        }

        Uri fileUri = CameraUtils.getOutputMediaFileUri(getApplicationContext(), file);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, 100);
    }

    /**
     * Asks ActivityResolver for the form that follows "M_Wall", fades over to it and finishes this
     * screen so Back does not return here.
     */
    private void openNextScreen() {


        Intent i = new Intent(getApplicationContext(), new ActivityResolver().resolveForm("M_Wall"));
        startActivity(i);

        overridePendingTransition(R.anim.fadein, R.anim.fadeout);

        finish();
    }


    /**
     * A tap on Wall clears that side's structure choice, and a tap on Other blanks that side's
     * heights and damaged box, so the details of the kind the user leaves are gone before onPause
     * saves. These are click listeners, so setChecked calls in onResume do not fire them, and
     * onResume sets layout visibility itself.
     */
    private void setOptionListeners() {

        rdWallSide1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutWallSide1.setVisibility(View.VISIBLE);
                layoutOtherSide1.setVisibility(View.GONE);

                rgOtherSide1.clearCheck();
            }
        });

        rdOtherSide1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutWallSide1.setVisibility(View.GONE);
                layoutOtherSide1.setVisibility(View.VISIBLE);

                wallHeightMax1.setText("");
                wallHeightMin1.setText("");
                wallHeightMax1Out.setText("");
                wallHeightMin1Out.setText("");
                checkboxDamaged1.setChecked(false);

            }
        });

        //-----2----//

        rdWallSide2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutWallSide2.setVisibility(View.VISIBLE);
                layoutOtherSide2.setVisibility(View.GONE);

                rgOtherSide2.clearCheck();
            }
        });

        rdOtherSide2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutWallSide2.setVisibility(View.GONE);
                layoutOtherSide2.setVisibility(View.VISIBLE);

                wallHeightMax2.setText("");
                wallHeightMin2.setText("");
                wallHeightMax2Out.setText("");
                wallHeightMin2Out.setText("");
                checkboxDamaged2.setChecked(false);

            }
        });

        //---3---//

        rdWallSide3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutWallSide3.setVisibility(View.VISIBLE);
                layoutOtherSide3.setVisibility(View.GONE);

                rgOtherSide3.clearCheck();
            }
        });


        rdOtherSide3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutWallSide3.setVisibility(View.GONE);
                layoutOtherSide3.setVisibility(View.VISIBLE);

                wallHeightMax3.setText("");
                wallHeightMin3.setText("");
                wallHeightMax3Out.setText("");
                wallHeightMin3Out.setText("");
                checkboxDamaged3.setChecked(false);
            }
        });

        //---4---//
        rdWallSide4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutWallSide4.setVisibility(View.VISIBLE);
                layoutOtherSide4.setVisibility(View.GONE);

                rgOtherSide4.clearCheck();
            }
        });

        rdOtherSide4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutWallSide4.setVisibility(View.GONE);
                layoutOtherSide4.setVisibility(View.VISIBLE);

                wallHeightMax4.setText("");
                wallHeightMin4.setText("");
                wallHeightMax4Out.setText("");
                wallHeightMin4Out.setText("");
                checkboxDamaged4.setChecked(false);
            }
        });
    }

    /**
     * The positive button opens the app's settings page through CameraUtils; Cancel only closes
     * the dialog.
     */
    private void showPermissionDialog() {

        new AlertDialog.Builder(this)
                .setTitle("Permissions required!")
                .setMessage("Camera needs few permissions to work properly. Grant them in settings.")
                .setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        CameraUtils.openAppSettings(M_Wall.this);
                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    /**
     * Android delivers this result before onResume, so a successful capture is shown here and
     * onResume's folder scan may then replace it with the last matching file. On RESULT_OK the
     * gallery is refreshed for the new path and the method returns before the toast; every other
     * outcome ends in a toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        String msg = "";
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                CameraUtils.refreshGallery(getApplicationContext(), capturedImagePath);
                showCapturedImage(1);
                return;

            } else if (resultCode == RESULT_CANCELED) {
                // user cancelled Image capture
                msg = "User cancelled image capture";
            } else {
                // failed to capture image
                msg = "Sorry! Failed to capture image";
            }

        } else {
            // Results for any request code other than 100 take this branch.
            if (resultCode == RESULT_CANCELED) {
                // user cancelled recording
                msg = "User cancelled video recording";
            } else {
                msg = "Sorry! Failed to record video";
            }
        }

        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT)
                .show();


    }

    /**
     * Asks before leaving for Roster_List. If a Roster_List is already in the task,
     * FLAG_ACTIVITY_CLEAR_TOP finishes the activities above it, this one included; the EXIT extra
     * is passed as true.
     */
    @Override
    public void onBackPressed() {

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage("Are you sure to go to roster screen?");
        builder.setCancelable(false);
        builder.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        Intent i = new Intent(getApplicationContext(), Roster_List.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.putExtra("EXIT", true);
                        startActivity(i);

                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);


                    }
                }
        );

        // Add the buttons
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User cancelled the dialog
                dialog.dismiss();
            }
        });


        android.app.AlertDialog alert1 = builder.create();
        alert1.show();
    }

    /**
     * Order matters here: the layout must be added before any findViewById, the views must be
     * found before setOptionListeners and onResume use them, and emisCode must be read before the
     * queries and photo naming that use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.m_wall, null, false);


        // Adds the form as the first child of the inherited drawerLayout; every findViewById below
        // depends on this running first.
        drawerLayout.addView(contentView, 0);

        dbHelper = new DatabaseHelper(this);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Falls back to an empty string when no emiscode is stored; the queries below then match
        // only rows whose key column is empty.
        emisCode = sharedPreferences.getString("emiscode", "");

        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM t_roster WHERE emis= ?", new String[]{emisCode});

        // Each row overwrites rosterFormId, so the last row returned wins; with no rows it stays
        // null and a new photo's name gets "null" in that place.
        if (cursor.moveToFirst()) {
            do {
                rosterFormId = cursor.getString(cursor.getColumnIndex("RosterformId"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        // Day, month and four-digit year with no separators, the form that both photo naming and
        // the onResume scan rely on.
        dateFormat = new SimpleDateFormat("ddMMyyyy");
        currentDate = dateFormat.format(new Date());
        SimpleDateFormat dateFormatTime = new SimpleDateFormat("HHmmss", Locale.getDefault());
        String currentTime = dateFormatTime.format(new Date());
        SharedPreferences pref = getSharedPreferences("system_variables", MODE_PRIVATE);
        // username comes from the separate "system_variables" store, not from the default
        // preferences that hold emiscode.
        username = pref.getString("username", "");

        rdWallSide1 = (RadioButton) findViewById(R.id.rd_wall_side1);
        rdOtherSide1 = (RadioButton) findViewById(R.id.rd_other_side1);

        rdWallSide2 = (RadioButton) findViewById(R.id.rd_wall_side2);
        rdOtherSide2 = (RadioButton) findViewById(R.id.rd_other_side2);

        rdWallSide3 = (RadioButton) findViewById(R.id.rd_wall_side3);
        rdOtherSide3 = (RadioButton) findViewById(R.id.rd_other_side3);

        rdWallSide4 = (RadioButton) findViewById(R.id.rd_wall_side4);
        rdOtherSide4 = (RadioButton) findViewById(R.id.rd_other_side4);

        rdOtherAdjacentBuilding = (RadioButton) findViewById(R.id.rd_other_adjacentbuilding);
        rdOtherHillside = (RadioButton) findViewById(R.id.rd_other_hillside);
        rdOtherClassroom = (RadioButton) findViewById(R.id.rd_other_classroom);
        rdOtherOpenArea = (RadioButton) findViewById(R.id.rd_other_openarea);
        rdOtherFence = (RadioButton) findViewById(R.id.rd_other_fence);

        rdOtherAdjacentBuilding2 = (RadioButton) findViewById(R.id.rd_other_adjacentbuilding2);
        rdOtherHillside2 = (RadioButton) findViewById(R.id.rd_other_hillside2);
        rdOtherClassroom2 = (RadioButton) findViewById(R.id.rd_other_classroom2);
        rdOtherOpenArea2 = (RadioButton) findViewById(R.id.rd_other_openarea2);
        rdOtherFence2 = (RadioButton) findViewById(R.id.rd_other_fence2);


        rdOtherAdjacentBuilding3 = (RadioButton) findViewById(R.id.rd_other_adjacentbuilding3);
        rdOtherHillside3 = (RadioButton) findViewById(R.id.rd_other_hillside3);
        rdOtherClassroom3 = (RadioButton) findViewById(R.id.rd_other_classroom3);
        rdOtherOpenArea3 = (RadioButton) findViewById(R.id.rd_other_openarea3);
        rdOtherFence3 = (RadioButton) findViewById(R.id.rd_other_fence3);


        rdOtherAdjacentBuilding4 = (RadioButton) findViewById(R.id.rd_other_adjacentbuilding4);
        rdOtherHillside4 = (RadioButton) findViewById(R.id.rd_other_hillside4);
        rdOtherClassroom4 = (RadioButton) findViewById(R.id.rd_other_classroom4);
        rdOtherOpenArea4 = (RadioButton) findViewById(R.id.rd_other_openarea4);
        rdOtherFence4 = (RadioButton) findViewById(R.id.rd_other_fence4);

        checkboxDamaged1 = (CheckBox) findViewById(R.id.checkboxDamaged1);
        checkboxDamaged2 = (CheckBox) findViewById(R.id.checkboxDamaged2);
        checkboxDamaged3 = (CheckBox) findViewById(R.id.checkboxDamaged3);
        checkboxDamaged4 = (CheckBox) findViewById(R.id.checkboxDamaged4);


        layoutWallSide1 = (LinearLayout) findViewById(R.id.layout_wall_side_1);
        layoutWallSide2 = (LinearLayout) findViewById(R.id.layout_wall_side_2);
        layoutWallSide3 = (LinearLayout) findViewById(R.id.layout_wall_side_3);
        layoutWallSide4 = (LinearLayout) findViewById(R.id.layout_wall_side_4);


        layoutOtherSide1 = (LinearLayout) findViewById(R.id.layout_other_side_1);
        layoutOtherSide2 = (LinearLayout) findViewById(R.id.layout_other_side_2);
        layoutOtherSide3 = (LinearLayout) findViewById(R.id.layout_other_side_3);
        layoutOtherSide4 = (LinearLayout) findViewById(R.id.layout_other_side_4);


        rgOtherSide1 = (RadioGroup) findViewById(R.id.rg_other_side1);
        rgOtherSide2 = (RadioGroup) findViewById(R.id.rg_other_side2);
        rgOtherSide3 = (RadioGroup) findViewById(R.id.rg_other_side3);
        rgOtherSide3 = (RadioGroup) findViewById(R.id.rg_other_side3);
        rgOtherSide4 = (RadioGroup) findViewById(R.id.rg_other_side4);


        rgBwSide1 = (RadioGroup) findViewById(R.id.rg_bw_side1);
        rgBwSide2 = (RadioGroup) findViewById(R.id.rg_bw_side2);
        rgBwSide3 = (RadioGroup) findViewById(R.id.rg_bw_side3);
        rgBwSide4 = (RadioGroup) findViewById(R.id.rg_bw_side4);


        wallHeightMax1 = (EditText) findViewById(R.id.editTextWallHeightMax1);
        wallHeightMax2 = (EditText) findViewById(R.id.editTextWall2HeightMax);
        wallHeightMax3 = (EditText) findViewById(R.id.editTextWall3HeightMax);
        wallHeightMax4 = (EditText) findViewById(R.id.editTextWall4HeightMax);

        wallHeightMax1Out = (EditText) findViewById(R.id.editTextWallHeightMax1Out);
        wallHeightMax2Out = (EditText) findViewById(R.id.editTextWallHeightMax2Out);
        wallHeightMax3Out = (EditText) findViewById(R.id.editTextWallHeightMax3Out);
        wallHeightMax4Out = (EditText) findViewById(R.id.editTextWallHeightMax4Out);


        wallHeightMin1 = (EditText) findViewById(R.id.editTextWallHeightMin1);
        wallHeightMin2 = (EditText) findViewById(R.id.editTextWall2HeightMin);
        wallHeightMin3 = (EditText) findViewById(R.id.editTextWall3HeightMin);
        wallHeightMin4 = (EditText) findViewById(R.id.editTextWall4HeightMin);

        wallHeightMin1Out = (EditText) findViewById(R.id.editTextWallHeightMin1Out);
        wallHeightMin2Out = (EditText) findViewById(R.id.editTextWallHeightMin2Out);
        wallHeightMin3Out = (EditText) findViewById(R.id.editTextWallHeightMin3Out);
        wallHeightMin4Out = (EditText) findViewById(R.id.editTextWallHeightMin4Out);

        setOptionListeners();

        imgWater = (ImageView) findViewById(R.id.img_water);

        // Opens the camera directly when CameraUtils reports the permissions granted; otherwise it
        // goes through requestCameraPermission(1), which opens the camera after a grant.
        imgWater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (CameraUtils.hasCameraPermissions(M_Wall.this)) {
                    Log.e("image_1", "image view intent scope");
                    openCamera();
                } else {
                    Log.e("image_1", "else statement");
                    requestCameraPermission(1);
                }
            }
        });


        // Clearing first keeps GrantItems from piling up duplicate entries each time onCreate
        // runs. Rows are matched on w_imei_code against emisCode.
        GrantItems.clear();
        SQLiteDatabase db3 = dbHelper.getReadableDatabase();
        Cursor cursor1 = db3.rawQuery("SELECT * FROM Grantwebservice WHERE w_imei_code=?", new String[]{emisCode});


        if (cursor1.moveToFirst()) {
            do {
                String w_type = cursor1.getString(cursor1.getColumnIndex("w_type"));
                String w_year = cursor1.getString(cursor1.getColumnIndex("w_year"));
                String w_amount = cursor1.getString(cursor1.getColumnIndex("w_amount"));
                String w_grant_id = cursor1.getString(cursor1.getColumnIndex("w_grant_id"));
                String grant_status = cursor1.getString(cursor1.getColumnIndex("grant_status"));

                GrantRecord grantRecord = new GrantRecord();
                grantRecord.setType(w_type);
                grantRecord.setYear(w_year);
                grantRecord.setAmount(w_amount);
                // Integer.valueOf needs w_grant_id to hold integer text; a null or non-numeric id
                // throws here.
                grantRecord.setGrantNumber(Integer.valueOf(w_grant_id));

                // A null status leaves the record's own default status in place.
                if (grant_status != null) {

                    grantRecord.setStatus(grant_status);
                }
                GrantItems.grants.add(grantRecord);

            } while (cursor1.moveToNext());
        }

        cursor1.close();

        db3.close();


        btnLeft = (Button) findViewById(R.id.btn_left);
        btnRight = (Button) findViewById(R.id.btn_right);

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Validation alone decides whether the next screen opens; a failure only shows a
                // toast and leaves the user here.
                validateInputs();

            }
        });

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Inside the anonymous listener getClass() is the listener's own class, so
                // getEnclosingClass() gives M_Wall, and its full name is what the resolver looks
                // up.
                Intent i = new Intent(getApplicationContext(), new ActivityResolver().resolveScreen(getClass().getEnclosingClass().getName()));
                startActivity(i);

                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                // Finishing runs onPause, so the form is saved before the previous screen opens,
                // with no validation on this path.
                finish();
            }
        });


    }

    /**
     * Snapshots all four sides into a BuildingRecord keyed by emisCode and saves it through
     * dbHelper on every pause, whether or not the inputs are valid. Unchecked groups save as empty
     * strings, height fields save as typed, and unchecked damaged boxes save as "".
     */
    @Override
    protected void onPause() {
        super.onPause();

        SharedPreferences sharedpreferences = getSharedPreferences("STOREDVALUES", 0);

        SharedPreferences.Editor editor = sharedpreferences.edit();

        BuildingRecord buildingRecord = new BuildingRecord();
        buildingRecord.setEmisCode(emisCode);

        String bw1 = "";
        String bwMin1 = "";
        String bwMax1 = "";
        String bwMin1Out = "";
        String bwMax1Out = "";

        String otherSide1 = "";
        String damaged1 = "";


        String bw2 = "";
        String bwMin2 = "";
        String bwMax2 = "";
        String bwMin2Out = "";
        String bwMax2Out = "";

        String otherSide2 = "";
        String damaged2 = "";


        String bw3 = "";
        String bwMin3 = "";
        String bwMax3 = "";
        String bwMin3Out = "";
        String bwMax3Out = "";

        String otherSide3 = "";
        String damaged3 = "";


        String bw4 = "";
        String bwMin4 = "";
        String bwMax4 = "";
        String bwMin4Out = "";
        String bwMax4Out = "";

        String otherSide4 = "";
        String damaged4 = "";


        int selectedId = rgBwSide1.getCheckedRadioButtonId();


        if (selectedId != -1) {
            RadioButton radioButton = (RadioButton) findViewById(selectedId);

            bw1 = radioButton.getText().toString();

        }

        bwMin1 = wallHeightMin1.getText().toString();
        bwMax1 = wallHeightMax1.getText().toString();
        bwMin1Out = wallHeightMin1Out.getText().toString();
        bwMax1Out = wallHeightMax1Out.getText().toString();


        if (checkboxDamaged1.isChecked()) {
            damaged1 = "Yes";
        }


        selectedId = rgOtherSide1.getCheckedRadioButtonId();
        if (selectedId != -1) {
            RadioButton radioButton = (RadioButton) findViewById(selectedId);

            otherSide1 = radioButton.getText().toString();

        }

        buildingRecord.setBw1(bw1);
        buildingRecord.setOtherSide1(otherSide1);

        buildingRecord.setBwMin1(bwMin1);
        buildingRecord.setBwMax1(bwMax1);
        buildingRecord.setBwMin1Out(bwMin1Out);
        buildingRecord.setBwMax1Out(bwMax1Out);

        buildingRecord.setDamaged1(damaged1);


        //-----2----//
        selectedId = rgBwSide2.getCheckedRadioButtonId();
        if (selectedId != -1) {
            RadioButton radioButton = (RadioButton) findViewById(selectedId);

            bw2 = radioButton.getText().toString();

        }

        bwMin2 = wallHeightMin2.getText().toString();
        bwMax2 = wallHeightMax2.getText().toString();
        bwMin2Out = wallHeightMin2Out.getText().toString();
        bwMax2Out = wallHeightMax2Out.getText().toString();


        if (checkboxDamaged2.isChecked()) {
            damaged2 = "Yes";
        }

        selectedId = rgOtherSide2.getCheckedRadioButtonId();

        if (selectedId != -1) {
            RadioButton radioButton = (RadioButton) findViewById(selectedId);

            otherSide2 = radioButton.getText().toString();

        }

        buildingRecord.setBw2(bw2);
        buildingRecord.setOtherSide2(otherSide2);

        buildingRecord.setBwMin2(bwMin2);
        buildingRecord.setBwMax2(bwMax2);
        buildingRecord.setBwMin2Out(bwMin2Out);
        buildingRecord.setBwMax2Out(bwMax2Out);

        buildingRecord.setDamaged2(damaged2);


        //---3---//
        selectedId = rgBwSide3.getCheckedRadioButtonId();
        if (selectedId != -1) {
            RadioButton radioButton = (RadioButton) findViewById(selectedId);

            bw3 = radioButton.getText().toString();

        }


        bwMin3 = wallHeightMin3.getText().toString();
        bwMax3 = wallHeightMax3.getText().toString();
        bwMin3Out = wallHeightMin3Out.getText().toString();
        bwMax3Out = wallHeightMax3Out.getText().toString();


        if (checkboxDamaged3.isChecked()) {
            damaged3 = "Yes";
        }

        selectedId = rgOtherSide3.getCheckedRadioButtonId();

        if (selectedId != -1) {
            RadioButton radioButton = (RadioButton) findViewById(selectedId);

            otherSide3 = radioButton.getText().toString();

        }

        buildingRecord.setBw3(bw3);
        buildingRecord.setOtherSide3(otherSide3);

        buildingRecord.setBwMin3(bwMin3);
        buildingRecord.setBwMax3(bwMax3);
        buildingRecord.setBwMin3Out(bwMin3Out);
        buildingRecord.setBwMax3Out(bwMax3Out);

        buildingRecord.setDamaged3(damaged3);


        //---4---//
        selectedId = rgBwSide4.getCheckedRadioButtonId();
        if (selectedId != -1) {
            RadioButton radioButton = (RadioButton) findViewById(selectedId);

            bw4 = radioButton.getText().toString();

        }


        bwMin4 = wallHeightMin4.getText().toString();
        bwMax4 = wallHeightMax4.getText().toString();
        bwMin4Out = wallHeightMin4Out.getText().toString();
        bwMax4Out = wallHeightMax4Out.getText().toString();


        if (checkboxDamaged4.isChecked()) {
            damaged4 = "Yes";
        }


        selectedId = rgOtherSide4.getCheckedRadioButtonId();

        if (selectedId != -1) {
            RadioButton radioButton = (RadioButton) findViewById(selectedId);

            otherSide4 = radioButton.getText().toString();

        }

        buildingRecord.setBw4(bw4);
        buildingRecord.setOtherSide4(otherSide4);

        buildingRecord.setBwMin4(bwMin4);
        buildingRecord.setBwMax4(bwMax4);
        buildingRecord.setBwMin4Out(bwMin4Out);
        buildingRecord.setBwMax4Out(bwMax4Out);

        buildingRecord.setDamaged4(damaged4);


        // Saved under emisCode, the same key getBuildingRecord reads back in onResume.
        dbHelper.saveBuildingRecord(buildingRecord);


        editor.apply();
    }

    /**
     * Finds today's photo in external storage, shows it, and then refills every field from the
     * record saved by onPause. It runs after onCreate and after each return to this screen,
     * including the return from the camera.
     */
    @Override
    protected void onResume() {
        super.onResume();

        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        String postfix = "/IMU/pics";

        String extr = root + postfix;

        File myDir = new File(extr);

        // listFiles returns null when the folder is missing or unreadable, and the null check
        // turns that into an empty scan.
        File[] files = myDir.listFiles();

        if (files != null) {
            for (File f : files) {
                String filename = f.getName();
                // This matches names built in openCamera, which start with emisCode and contain
                // "Wall" and currentDate. With several matches, photoPath ends at the last one in
                // listFiles order, and File.listFiles guarantees no order. With no match, photoPath
                // keeps any path found on an earlier resume.
                if (filename.startsWith(emisCode + "_") && filename.contains("Wall") &&
                        filename.contains(currentDate)) {
                    photoPath = f.getAbsolutePath();
                }

            }
        }

        try {
            // With photoPath still null or the file unreadable, decoding gives no bitmap or
            // throws; a throw is printed and photoBitmap keeps its earlier value.
            photoBitmap = BitmapFactory.decodeFile(photoPath);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only a decoded bitmap replaces the image, so a missing or unreadable file leaves the
        // view as it was.
        if (photoBitmap != null) {
            imgWater.setImageBitmap(photoBitmap);
        }

        // The view is made visible even when no photo was found, so it stays tappable for a first
        // capture.
        imgWater.setVisibility(View.VISIBLE);

        SharedPreferences sharedpreferences = getSharedPreferences("STOREDVALUES", 0);

        BuildingRecord buildingRecord = dbHelper.getBuildingRecord(emisCode);


        String bw1 = "";
        String bwMin1 = "";
        String bwMax1 = "";
        String bwMin1Out = "";
        String bwMax1Out = "";

        String otherSide1 = "";
        String damaged1 = "";


        String bw2 = "";
        String bwMin2 = "";
        String bwMax2 = "";
        String bwMin2Out = "";
        String bwMax2Out = "";

        String otherSide2 = "";
        String damaged2 = "";


        String bw3 = "";
        String bwMin3 = "";
        String bwMax3 = "";
        String bwMin3Out = "";
        String bwMax3Out = "";

        String otherSide3 = "";
        String damaged3 = "";


        String bw4 = "";
        String bwMin4 = "";
        String bwMax4 = "";
        String bwMin4Out = "";
        String bwMax4Out = "";

        String otherSide4 = "";
        String damaged4 = "";


        // With no stored record, every field keeps its current value.
        if (buildingRecord != null) // if a record is stored for this school
        {
            bw1 = buildingRecord.getBw1();

            otherSide1 = buildingRecord.getOtherSide1();

            bwMin1 = buildingRecord.getBwMin1();
            bwMax1 = buildingRecord.getBwMax1();
            bwMin1Out = buildingRecord.getBwMin1Out();
            bwMax1Out = buildingRecord.getBwMax1Out();


            damaged1 = buildingRecord.getDamaged1();


            wallHeightMin1.setText(bwMin1);
            wallHeightMax1.setText(bwMax1);

            wallHeightMin1Out.setText(bwMin1Out);
            wallHeightMax1Out.setText(bwMax1Out);

            // Only "Yes" checks the box; any other stored value leaves it as it is.
            if (damaged1.equals("Yes")) {
                checkboxDamaged1.setChecked(true);
            }

            // set wall or other value

            if (bw1.contains("Wall")) {

                // Restores the Wall state and shows its layout here, because setChecked does not
                // fire the click listeners that normally switch layouts.
                rdWallSide1.setChecked(true);
                rdOtherSide1.setChecked(false);
                layoutWallSide1.setVisibility(View.VISIBLE);
            } else if (bw1.contains("Other")) {
                rdWallSide1.setChecked(false);
                rdOtherSide1.setChecked(true);
                layoutOtherSide1.setVisibility(View.VISIBLE);

            }
            //set Hill side value


            if (otherSide1.contains("Hill")) {
                // The stored text is matched by keyword in the order Hill, Adjacent, Open,
                // Classroom, Fence, so the first keyword found decides; text with none of them
                // leaves the buttons untouched.
                rdOtherHillside.setChecked(true);
                rdOtherOpenArea.setChecked(false);
                rdOtherClassroom.setChecked(false);
                rdOtherAdjacentBuilding.setChecked(false);
                rdOtherFence.setChecked(false);

            } else if (otherSide1.contains("Adjacent")) {
                rdOtherHillside.setChecked(false);
                rdOtherOpenArea.setChecked(false);
                rdOtherClassroom.setChecked(false);
                rdOtherAdjacentBuilding.setChecked(true);
                rdOtherFence.setChecked(false);

            } else if (otherSide1.contains("Open")) {
                rdOtherHillside.setChecked(false);
                rdOtherOpenArea.setChecked(true);
                rdOtherClassroom.setChecked(false);
                rdOtherAdjacentBuilding.setChecked(false);
                rdOtherFence.setChecked(false);
            } else if (otherSide1.contains("Classroom")) {
                rdOtherHillside.setChecked(false);
                rdOtherOpenArea.setChecked(false);
                rdOtherClassroom.setChecked(true);
                rdOtherAdjacentBuilding.setChecked(false);
                rdOtherFence.setChecked(false);
            } else if (otherSide1.contains("Fence")) {
                rdOtherHillside.setChecked(false);
                rdOtherOpenArea.setChecked(false);
                rdOtherClassroom.setChecked(false);
                rdOtherAdjacentBuilding.setChecked(false);
                rdOtherFence.setChecked(true);
            }

            //----2----//

            bw2 = buildingRecord.getBw2();
            // Side 2 repeats the side 1 restore with its own fields and the buttons ending in 2.
            otherSide2 = buildingRecord.getOtherSide2();

            bwMin2 = buildingRecord.getBwMin2();
            bwMax2 = buildingRecord.getBwMax2();
            bwMin2Out = buildingRecord.getBwMin2Out();
            bwMax2Out = buildingRecord.getBwMax2Out();

            damaged2 = buildingRecord.getDamaged2();

            wallHeightMin2.setText(bwMin2);
            wallHeightMax2.setText(bwMax2);

            wallHeightMin2Out.setText(bwMin2Out);
            wallHeightMax2Out.setText(bwMax2Out);

            // Same rule as side 1: only "Yes" checks the box.
            if (damaged2.equals("Yes")) {
                checkboxDamaged2.setChecked(true);
            }

            // set wall or other value

            if (bw2.contains("Wall")) {

                rdWallSide2.setChecked(true);
                rdOtherSide2.setChecked(false);
                layoutWallSide2.setVisibility(View.VISIBLE);
            } else if (bw2.contains("Other")) {
                rdWallSide2.setChecked(false);
                rdOtherSide2.setChecked(true);
                layoutOtherSide2.setVisibility(View.VISIBLE);

            }
            //set Hill side value


            if (otherSide2.contains("Hill")) {
                // Same keyword order as side 1, applied to the side 2 buttons.
                rdOtherHillside2.setChecked(true);
                rdOtherOpenArea2.setChecked(false);
                rdOtherClassroom2.setChecked(false);
                rdOtherAdjacentBuilding2.setChecked(false);
                rdOtherFence2.setChecked(false);

            } else if (otherSide2.contains("Adjacent")) {
                rdOtherHillside2.setChecked(false);
                rdOtherOpenArea2.setChecked(false);
                rdOtherClassroom2.setChecked(false);
                rdOtherAdjacentBuilding2.setChecked(true);
                rdOtherFence2.setChecked(false);

            } else if (otherSide2.contains("Open")) {
                rdOtherHillside2.setChecked(false);
                rdOtherOpenArea2.setChecked(true);
                rdOtherClassroom2.setChecked(false);
                rdOtherAdjacentBuilding2.setChecked(false);
                rdOtherFence2.setChecked(false);
            } else if (otherSide2.contains("Classroom")) {
                rdOtherHillside2.setChecked(false);
                rdOtherOpenArea2.setChecked(false);
                rdOtherClassroom2.setChecked(true);
                rdOtherAdjacentBuilding2.setChecked(false);
                rdOtherFence2.setChecked(false);
            } else if (otherSide2.contains("Fence")) {
                rdOtherHillside2.setChecked(false);
                rdOtherOpenArea2.setChecked(false);
                rdOtherClassroom2.setChecked(false);
                rdOtherAdjacentBuilding2.setChecked(false);
                rdOtherFence2.setChecked(true);
            }


            //----3----//

            bw3 = buildingRecord.getBw3();
            // Side 3 repeats the same restore with its own fields and the buttons ending in 3.
            otherSide3 = buildingRecord.getOtherSide3();

            bwMin3 = buildingRecord.getBwMin3();
            bwMax3 = buildingRecord.getBwMax3();
            bwMin3Out = buildingRecord.getBwMin3Out();
            bwMax3Out = buildingRecord.getBwMax3Out();

            damaged3 = buildingRecord.getDamaged3();

            wallHeightMin3.setText(bwMin3);
            wallHeightMax3.setText(bwMax3);

            wallHeightMin3Out.setText(bwMin3Out);
            wallHeightMax3Out.setText(bwMax3Out);

            if (damaged3.equals("Yes")) {
                checkboxDamaged3.setChecked(true);
            }

            // set wall or other value

            if (bw3.contains("Wall")) {

                // Shows the side 3 wall layout directly, as for side 1, because setChecked does
                // not run the listeners.
                rdWallSide3.setChecked(true);
                rdOtherSide3.setChecked(false);
                layoutWallSide3.setVisibility(View.VISIBLE);
            } else if (bw3.contains("Other")) {
                rdWallSide3.setChecked(false);
                rdOtherSide3.setChecked(true);
                layoutOtherSide3.setVisibility(View.VISIBLE);

            }
            //set Hill side value


            if (otherSide3.contains("Hill")) {
                rdOtherHillside3.setChecked(true);
                rdOtherOpenArea3.setChecked(false);
                rdOtherClassroom3.setChecked(false);
                rdOtherAdjacentBuilding3.setChecked(false);
                rdOtherFence3.setChecked(false);

            } else if (otherSide3.contains("Adjacent")) {
                rdOtherHillside3.setChecked(false);
                rdOtherOpenArea3.setChecked(false);
                rdOtherClassroom3.setChecked(false);
                rdOtherAdjacentBuilding3.setChecked(true);
                rdOtherFence3.setChecked(false);

            } else if (otherSide3.contains("Open")) {
                rdOtherHillside3.setChecked(false);
                rdOtherOpenArea3.setChecked(true);
                rdOtherClassroom3.setChecked(false);
                rdOtherAdjacentBuilding3.setChecked(false);
                rdOtherFence3.setChecked(false);
            } else if (otherSide3.contains("Classroom")) {
                rdOtherHillside3.setChecked(false);
                rdOtherOpenArea3.setChecked(false);
                rdOtherClassroom3.setChecked(true);
                rdOtherAdjacentBuilding3.setChecked(false);
                rdOtherFence3.setChecked(false);
            } else if (otherSide3.contains("Fence")) {
                rdOtherHillside3.setChecked(false);
                rdOtherOpenArea3.setChecked(false);
                rdOtherClassroom3.setChecked(false);
                rdOtherAdjacentBuilding3.setChecked(false);
                rdOtherFence3.setChecked(true);
            }

            //----4---//

            bw4 = buildingRecord.getBw4();
            // Side 4 repeats the same restore with its own fields and the buttons ending in 4.
            otherSide4 = buildingRecord.getOtherSide4();

            bwMin4 = buildingRecord.getBwMin4();
            bwMax4 = buildingRecord.getBwMax4();
            bwMin4Out = buildingRecord.getBwMin4Out();
            bwMax4Out = buildingRecord.getBwMax4Out();

            damaged4 = buildingRecord.getDamaged4();

            wallHeightMin4.setText(bwMin4);
            wallHeightMax4.setText(bwMax4);

            wallHeightMin4Out.setText(bwMin4Out);
            wallHeightMax4Out.setText(bwMax4Out);

            if (damaged4.equals("Yes")) {
                checkboxDamaged4.setChecked(true);
            }

            // set wall or other value


            if (bw4.contains("Wall")) {

                rdWallSide4.setChecked(true);
                rdOtherSide4.setChecked(false);
                layoutWallSide4.setVisibility(View.VISIBLE);
            } else if (bw4.contains("Other")) {
                rdWallSide4.setChecked(false);
                rdOtherSide4.setChecked(true);
                layoutOtherSide4.setVisibility(View.VISIBLE);

            }
            //set Hill side value


            if (otherSide4.contains("Hill")) {
                // Same keyword order again; an empty stored value matches nothing and leaves the
                // side 4 structure buttons as they are.
                rdOtherHillside4.setChecked(true);
                rdOtherOpenArea4.setChecked(false);
                rdOtherClassroom4.setChecked(false);
                rdOtherAdjacentBuilding4.setChecked(false);
                rdOtherFence4.setChecked(false);

            } else if (otherSide4.contains("Adjacent")) {
                rdOtherHillside4.setChecked(false);
                rdOtherOpenArea4.setChecked(false);
                rdOtherClassroom4.setChecked(false);
                rdOtherAdjacentBuilding4.setChecked(true);
                rdOtherFence4.setChecked(false);

            } else if (otherSide4.contains("Open")) {
                rdOtherHillside4.setChecked(false);
                rdOtherOpenArea4.setChecked(true);
                rdOtherClassroom4.setChecked(false);
                rdOtherAdjacentBuilding4.setChecked(false);
                rdOtherFence4.setChecked(false);
            } else if (otherSide4.contains("Classroom")) {
                rdOtherHillside4.setChecked(false);
                rdOtherOpenArea4.setChecked(false);
                rdOtherClassroom4.setChecked(true);
                rdOtherAdjacentBuilding4.setChecked(false);
                rdOtherFence4.setChecked(false);
            } else if (otherSide4.contains("Fence")) {
                rdOtherHillside4.setChecked(false);
                rdOtherOpenArea4.setChecked(false);
                rdOtherClassroom4.setChecked(false);
                rdOtherAdjacentBuilding4.setChecked(false);
                rdOtherFence4.setChecked(true);
            }

        }
    }
}

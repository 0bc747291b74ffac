/*
 * Drives one survey screen that records, for nine water sources, whether each is available,
 * working and drinkable, plus a free-text name for the "other" source and an optional photo.
 * onCreate reads the EMIS code, username, today's date and the roster form id, then wires the
 * checkboxes, image and buttons. onPause writes every checkbox to a WaterRecord as "Yes" or an
 * empty string, and onResume reads that record back and looks for a matching photo on external
 * storage. The right button runs validateAndProceed, which enforces the rules linking the three
 * flags and confirms before moving on. The photo goes through a permission check, a camera intent
 * with request code 100, and onActivityResult.
 */
package com.norretix.settled_districts.m_monthly;

import android.Manifest;
import android.app.Activity;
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
import android.widget.Toast;

import app.database.DatabaseHelper;
import app.model.WaterRecord;
import app.forms.CameraUtils;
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

/**
 * Each screen action either stays on this screen (toasts, dialogs, camera) or leaves it through
 * openNextScreen, the left button, or the back-dialog. Every exit still passes through onPause, so
 * the record is saved either way.
 */
public class M_Water extends MainDrawerActivity {

    /**
     * Each row holds one source's three flags. validateAndProceed allows Working only when
     * Available is checked, and Drinkable only when both are checked. onPause and onResume map
     * each box to the string "Yes" or an empty string.
     */
    CheckBox electricMotorAvailable, electricMotorWorking, electricMotorDrinkable;
    CheckBox handPumpAvailable, handPumpWorking, handPumpDrinkable;
    CheckBox wellAvailable, wellWorking, wellDrinkable;
    CheckBox waterSupplyAvailable, waterSupplyWorking, waterSupplyDrinkable;
    CheckBox matkaAvailable, matkaWorking, matkaDrinkable;
    CheckBox tankerAvailable, tankerWorking, tankerDrinkable;
    CheckBox neighboursAvailable, neighboursWorking, neighboursDrinkable;
    CheckBox springAvailable, springWorking, springDrinkable;
    CheckBox otherAvailable, otherWorking, otherDrinkable;
    /**
     * Must be non-empty when otherAvailable is checked, or validateAndProceed refuses to continue.
     * Its raw text is saved as the record's other-source name.
     */
    EditText otherWaterInput;
    Button btnLeft, btnRight;

    DatabaseHelper dbHelper;

    /**
     * emisCode keys both the database record and the photo file names. rosterFormId is taken from
     * the last matching t_roster row and stays null when no row matches. String concatenation then
     * puts the text "null" into the capture file name.
     */
    String emisCode, rosterFormId;
    String username;
    /**
     * Set once in onCreate as ddMMyyyy. If the screen stays open past midnight, it keeps the
     * earlier day, both for new file names and for the photo lookup in onResume.
     */
    String currentDate;
    SimpleDateFormat dateFormat;
    /**
     * Written by launchCameraIntent and read back in onActivityResult once the camera returns.
     * Being static, it is one value shared by every instance of this activity.
     */
    private static String capturedImagePath;
    ImageView  waterImage;
    /**
     * Filled by the scan in onResume. When no file matches, imagePath and imageBitmap keep
     * whatever an earlier resume found.
     */
    private String imagePath;
    private Bitmap imageBitmap;

    /**
     * Only captureType 1 does anything. It decodes the file the camera just wrote into a reduced
     * preview. A NullPointerException, for example from a null path, is printed, and the image
     * view keeps its previous picture.
     */
    private void showCapturedImage(int captureType) {
        if (captureType == 1) {
            try {
                // Sample factor 6 is passed to decodeScaledBitmap for the preview.
                Bitmap mImageView = CameraUtils.decodeScaledBitmap(6, capturedImagePath);
                waterImage.setImageBitmap(mImageView);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Asks for CAMERA and WRITE_EXTERNAL_STORAGE together. The camera opens only when both are
     * granted and captureType is 1. The two report checks are independent: a partial grant with no
     * permanent denial does nothing, and the user has to tap the image again.
     */
    private void requestCameraPermissions(final int captureType) {

        Log.e("image", "request permission type received: " + String.valueOf(captureType));
        Dexter.withActivity(this).withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {


                if (report.areAllPermissionsGranted()) {


                    if (captureType == 1) {
                        Log.e("image", "request permission type 1");
                        launchCameraIntent();
                    }
                }
                if (report.isAnyPermissionPermanentlyDenied()) {
                    showPermissionSettingsDialog();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continuing straight away re-shows the system prompt without first showing an
                // explanation to the user.
                token.continuePermissionRequest();
            }
        }).check();
    }

    /**
     * Names the output file from emisCode, username, currentDate, rosterFormId and the suffix
     * "_Water". For example, EMIS "123" and user "u1" give a name starting "123_u1_" followed by
     * the date, the form id and "_Water". onResume finds photos only by the EMIS prefix, the word
     * "Water" and the date, so those parts must stay in the name.
     */
    private void  launchCameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File file = CameraUtils.createImageFile(emisCode+"_"+username+"_"+currentDate+"_"+rosterFormId+"_Water");
        // When no file is created, capturedImagePath keeps its earlier value, so the later preview
        // shows that older path.
        if (file != null) {
            capturedImagePath = file.getAbsolutePath();
        }

        Uri fileUri = CameraUtils.getOutputMediaFileUri(getApplicationContext(), file);
        // With EXTRA_OUTPUT set, the camera app writes the full image to this Uri rather than
        // returning it in the result Intent. That is why onActivityResult ignores data and uses
        // capturedImagePath. The request code 100 used below must match the check in
        // onActivityResult.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

        // start the image capture Intent
        startActivityForResult(intent, 100);
    }

    /**
     * Only request code 100 is treated as a photo capture. Any other code falls to the outer
     * branches, which just show a toast chosen by resultCode. The framework calls this before
     * onResume, so after a capture the onResume scan can replace the preview set here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // if the result is capturing Image
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {

                // Registers the new file with the media store before decoding it for the preview.
                CameraUtils.refreshGallery(getApplicationContext(), capturedImagePath);
                showCapturedImage(1);


            } else if (resultCode == Activity.RESULT_CANCELED) {
                // user cancelled Image capture
                Toast.makeText(getApplicationContext(), "User cancelled image capture",
                        Toast.LENGTH_SHORT).show();

            } else {
                // failed to capture image
                Toast.makeText(getApplicationContext(), "Sorry! Failed to capture image",
                        Toast.LENGTH_SHORT).show();
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // user cancelled recording
            Toast.makeText(getApplicationContext(), "User cancelled video recording",
                    Toast.LENGTH_SHORT).show();

        } else {
            // failed to record video
            Toast.makeText(getApplicationContext(), "Sorry! Failed to record video",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replaces the default back behaviour with a confirmation. Because super.onBackPressed is
     * never called, pressing back alone never closes the screen. setCancelable(false) means the
     * dialog can only be closed with its two buttons.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage("Are you sure to go to roster screen?");
        builder1.setCancelable(false);

        builder1.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent myIntent = new Intent(M_Water.this.getApplicationContext(), Roster_List.class);
                        // If a Roster_List instance already exists in the task, CLEAR_TOP closes
                        // the activities above it, this one included. This method does not call
                        // finish itself.
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        myIntent.putExtra("EXIT", true);
                        startActivity(myIntent);
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    }
                });

        builder1.setNegativeButton(
                "Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    /**
     * Resolves the next form class from the key "M_Water" and starts it. It then finishes this
     * activity so back navigation does not return here; onPause still runs and saves the record.
     */
    private void openNextScreen() {
        GrantItems.clear();
        Intent x = new Intent(getApplicationContext(), new ActivityResolver().resolveForm("M_Water"));
        startActivity(x);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        finish();
    }

    /**
     * Shown when a camera-related permission is permanently denied, since the system will no
     * longer prompt. "GOTO SETTINGS" opens the app's settings page through CameraUtils. "CANCEL"
     * just closes the dialog.
     */
    private void showPermissionSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Permissions required!");
        builder.setMessage("Camera needs few permissions to work properly. Grant them in settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CameraUtils.openAppSettings(M_Water.this);
            }
        });
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();

    }

    /**
     * Checks run in a fixed order, and the first failing one shows a toast and stops. Working
     * checked without Available fails first. Drinkable without both Available and Working fails
     * second, for example well available and drinkable but not working. Other-source available
     * with an empty name fails third. Then come the two confirmation dialogs, and otherwise the
     * next screen opens.
     */
    private void validateAndProceed() {
        if ((!handPumpAvailable.isChecked() && handPumpWorking.isChecked()) || (!electricMotorAvailable.isChecked() && electricMotorWorking.isChecked()) ||
                (!wellAvailable.isChecked() && wellWorking.isChecked()) || (!waterSupplyAvailable.isChecked() && waterSupplyWorking.isChecked()) ||
                (!matkaAvailable.isChecked() && matkaWorking.isChecked()) ||
                (!tankerAvailable.isChecked() && tankerWorking.isChecked()) || (!neighboursAvailable.isChecked() && neighboursWorking.isChecked()) ||
                (!springAvailable.isChecked() && springWorking.isChecked()) || (!otherAvailable.isChecked() && otherWorking.isChecked())
        )
            Toast.makeText(this, "Water availability of the source should also be checked when the working is checked", Toast.LENGTH_SHORT).show();
        else
            // check drinkable against working and availability
            if (((!handPumpAvailable.isChecked() || !handPumpWorking.isChecked()) && handPumpDrinkable.isChecked()) || ((!electricMotorAvailable.isChecked() || !electricMotorWorking.isChecked()) && electricMotorDrinkable.isChecked()) ||
                    ((!wellAvailable.isChecked() || !wellWorking.isChecked()) && wellDrinkable.isChecked()) || ((!waterSupplyAvailable.isChecked() || !waterSupplyWorking.isChecked()) && waterSupplyDrinkable.isChecked()) ||
                    ((!matkaAvailable.isChecked() || !matkaWorking.isChecked()) && matkaDrinkable.isChecked()) ||
                    ((!tankerAvailable.isChecked() || !tankerWorking.isChecked()) && tankerDrinkable.isChecked()) || ((!neighboursAvailable.isChecked() || !neighboursWorking.isChecked()) && neighboursDrinkable.isChecked()) ||
                    ((!springAvailable.isChecked() || !springWorking.isChecked()) && springDrinkable.isChecked()) || ((!otherAvailable.isChecked() || !otherWorking.isChecked()) && otherDrinkable.isChecked())
            )
                Toast.makeText(this, "Water availability and working of the source should also be checked when the drinkable is checked", Toast.LENGTH_SHORT).show();
            else if (otherAvailable.isChecked() && otherWaterInput.length() == 0)
                Toast.makeText(this, "Enter the name of OTHER SOURCE", Toast.LENGTH_SHORT).show();
            else if (!handPumpAvailable.isChecked() && !electricMotorAvailable.isChecked() && !wellAvailable.isChecked() && !waterSupplyAvailable.isChecked() && !matkaAvailable.isChecked() && !tankerAvailable.isChecked() && !neighboursAvailable.isChecked() && !springAvailable.isChecked() && !otherAvailable.isChecked()) {
                // Reached when all nine Available boxes are unchecked. "Yes, Proceed" opens the
                // next screen, and "Dont Proceed" leaves the user on this form.
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                openNextScreen();
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(M_Water.this);
                builder.setMessage("No Water Source in the School?").setPositiveButton("Yes, Proceed", dialogClickListener).setNegativeButton("Dont Proceed", dialogClickListener).show();

            } else if (((!handPumpAvailable.isChecked() && !electricMotorAvailable.isChecked() && !wellAvailable.isChecked() && !waterSupplyAvailable.isChecked() && !matkaAvailable.isChecked() && !tankerAvailable.isChecked() && !neighboursAvailable.isChecked() && !springAvailable.isChecked() && !otherAvailable.isChecked()) ||
                    (!handPumpWorking.isChecked() && !electricMotorWorking.isChecked() && !wellWorking.isChecked() && !waterSupplyWorking.isChecked() && !matkaWorking.isChecked() &&!tankerWorking.isChecked() && !neighboursWorking.isChecked() && !springWorking.isChecked() && !otherWorking.isChecked()))) {
                // By this point at least one source is available, so this dialog appears when none
                // of the nine Working boxes is checked. For example, only the hand pump is
                // available and nothing is working.
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                openNextScreen();
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(M_Water.this);
                builder.setMessage("No Working Water Source in the School?").setPositiveButton("Yes, Proceed", dialogClickListener).setNegativeButton("Dont Proceed", dialogClickListener).show();

            } else {
                // At least one source is available and working, and all flags are consistent, so
                // no confirmation is needed.
                openNextScreen();
            }

    }

    /**
     * The layout is inflated into the inherited drawer layout at index 0, placing it below the
     * drawer's other children. Views are looked up only after that, or findViewById would not find
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.m_water, null, false);
        drawerLayout.addView(view, 0);

        dbHelper = new DatabaseHelper(this);
        // Comes from the default shared preferences with an empty fallback. The username comes
        // from the separate "system_variables" file.
        emisCode = PreferenceManager.getDefaultSharedPreferences(this).getString("emiscode", "");
        DatabaseHelper rosterdb = new DatabaseHelper(M_Water.this);

        // The query has no ORDER BY, so "last row" means the last one SQLite happens to return.
        // With several roster rows for one EMIS code, the chosen form id is not fixed by the
        // query.
        SQLiteDatabase rosterdatabase = rosterdb.getReadableDatabase();
        String rosterquery = "SELECT * FROM t_roster WHERE emis= ?";
        Cursor rostercursor = rosterdatabase.rawQuery(rosterquery, new String[]{emisCode});
        if (rostercursor.moveToFirst()) {
            do {
                rosterFormId = rostercursor.getString(rostercursor.getColumnIndex("RosterformId"));

            } while (rostercursor.moveToNext());
        }
        rostercursor.close();

        // The cursor is closed before its database, and both are released before any views are
        // touched.
        rosterdatabase.close();
        // The same ddMMyyyy text is used in capture file names and in the onResume match, so both
        // must use this one pattern.
        dateFormat = new SimpleDateFormat("ddMMyyyy");
        currentDate = dateFormat.format(new Date());
        String currentTime = new SimpleDateFormat("HHmmss", Locale.getDefault()).format(new Date());

        // Read from the private "system_variables" preferences, with an empty string when missing.
        // It appears only in the capture file name.
        SharedPreferences sharedPrefs = this.getSharedPreferences("system_variables", Context.MODE_PRIVATE);
        username = sharedPrefs.getString("username", "");

        // Water sources check-boxes

        electricMotorAvailable = (CheckBox) findViewById(R.id.checkBoxElectricMotorAvailable);
        handPumpAvailable = (CheckBox) findViewById(R.id.checkBoxHandPumpAvailable);
        handPumpDrinkable = (CheckBox) findViewById(R.id.checkBoxHandPumpDrinkable);
        wellAvailable = (CheckBox) findViewById(R.id.checkBoxWellAvailable);
        waterSupplyAvailable = (CheckBox) findViewById(R.id.checkBoxWaterSupplyAvailable);
        matkaAvailable = (CheckBox) findViewById(R.id.checkBoxMatkaAvailable);
        tankerAvailable = (CheckBox) findViewById(R.id.checkBoxTankerAvailable);
        neighboursAvailable = (CheckBox) findViewById(R.id.checkBoxNeighboursAvailable);
        springAvailable = (CheckBox) findViewById(R.id.checkBoxSpringAvailable);
        otherAvailable = (CheckBox) findViewById(R.id.checkBoxOtherAvailable);

        electricMotorWorking = (CheckBox) findViewById(R.id.checkBoxElectricMotorWorking);
        handPumpWorking = (CheckBox) findViewById(R.id.checkBoxHandPumpWorking);
        wellWorking = (CheckBox) findViewById(R.id.checkBoxWellWorking);
        waterSupplyWorking = (CheckBox) findViewById(R.id.checkBoxWaterSupplyWorking);
        matkaWorking = (CheckBox) findViewById(R.id.checkBoxMatkaWorking);
        tankerWorking = (CheckBox) findViewById(R.id.checkBoxTankerWorking);
        neighboursWorking = (CheckBox) findViewById(R.id.checkBoxNeighboursWorking);
        springWorking = (CheckBox) findViewById(R.id.checkBoxSpringWorking);
        otherWorking = (CheckBox) findViewById(R.id.checkBoxOtherWorking);

        electricMotorDrinkable = (CheckBox) findViewById(R.id.checkBoxElectricMotorDrinkable);
        handPumpDrinkable = (CheckBox) findViewById(R.id.checkBoxHandPumpDrinkable);
        wellDrinkable = (CheckBox) findViewById(R.id.checkBoxWellDrinkable);
        waterSupplyDrinkable = (CheckBox) findViewById(R.id.checkBoxWaterSupplyDrinkable);
        matkaDrinkable = (CheckBox) findViewById(R.id.checkBoxMatkaDrinkable);
        tankerDrinkable = (CheckBox) findViewById(R.id.checkBoxTankerDrinkable);
        neighboursDrinkable = (CheckBox) findViewById(R.id.checkBoxNeighboursDrinkable);
        springDrinkable = (CheckBox) findViewById(R.id.checkBoxSpringDrinkable);
        otherDrinkable = (CheckBox) findViewById(R.id.checkBoxOtherDrinkable);

        otherWaterInput = (EditText) findViewById(R.id.editTextOtherWater);

        waterImage = (ImageView) findViewById(R.id.img_water);
        // If permissions are already held, the camera opens at once. Otherwise they are requested
        // with type 1, which opens the camera after the grant.
        waterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CameraUtils.hasCameraPermissions(M_Water.this)) {
                    Log.e("image_1", "image view intent scope");
                    launchCameraIntent();}
                else {
                    Log.e("image_1", "else statement");
                    requestCameraPermissions(1);
                }
            }
        });

        btnLeft = (Button) findViewById(R.id.btn_left);
        btnRight = (Button) findViewById(R.id.btn_right);

        // The right button always validates first. Leaving without validation is possible only
        // through the left button or the back dialog.
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndProceed();
            }
        });

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent x;
                // The previous screen is resolved from this class's fully qualified name, while
                // openNextScreen resolves the next one from the short key "M_Water".
                x = new Intent(getApplicationContext(), new ActivityResolver().resolveScreen(M_Water.class.getName()));
                startActivity(x);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
            }
        });
    }


    /**
     * Runs on every pause, including when the camera app opens. This ensures returning to the
     * screen restores the boxes. Each box becomes "Yes" or an empty string, and the record is
     * saved under emisCode.
     */
    @Override
    protected void onPause() {
        super.onPause();
        SharedPreferences.Editor myPreferences = getSharedPreferences("STOREDVALUES", Context.MODE_PRIVATE).edit();

        String elecM_A = electricMotorAvailable.isChecked() ? "Yes" : "";
        String elecM_W = electricMotorWorking.isChecked() ? "Yes" : "";
        String elecM_D = electricMotorDrinkable.isChecked() ? "Yes" : "";
        String handP_A = handPumpAvailable.isChecked() ? "Yes" : "";
        String handP_W = handPumpWorking.isChecked() ? "Yes" : "";
        String handP_D = handPumpDrinkable.isChecked() ? "Yes" : "";
        String well_A = wellAvailable.isChecked() ? "Yes" : "";
        String well_W = wellWorking.isChecked() ? "Yes" : "";
        String well_D = wellDrinkable.isChecked() ? "Yes" : "";
        String waterS_A = waterSupplyAvailable.isChecked() ? "Yes" : "";
        String waterS_W = waterSupplyWorking.isChecked() ? "Yes" : "";
        String waterS_D = waterSupplyDrinkable.isChecked() ? "Yes" : "";
        String matk_A = matkaAvailable.isChecked() ? "Yes" : "";
        String matk_W = matkaWorking.isChecked() ? "Yes" : "";
        String matk_D = matkaDrinkable.isChecked() ? "Yes" : "";
        String tanker_A = tankerAvailable.isChecked() ? "Yes" : "";
        String tanker_W = tankerWorking.isChecked() ? "Yes" : "";
        String tanker_D = tankerDrinkable.isChecked() ? "Yes" : "";
        String neighbours_A = neighboursAvailable.isChecked() ? "Yes" : "";
        String neighbours_W = neighboursWorking.isChecked() ? "Yes" : "";
        String neighbours_D = neighboursDrinkable.isChecked() ? "Yes" : "";
        String spring_A = springAvailable.isChecked() ? "Yes" : "";
        String spring_W = springWorking.isChecked() ? "Yes" : "";
        String spring_D = springDrinkable.isChecked() ? "Yes" : "";
        String other_A = otherAvailable.isChecked() ? "Yes" : "";
        String other_W = otherWorking.isChecked() ? "Yes" : "";
        String other_D = otherDrinkable.isChecked() ? "Yes" : "";
        String otherT = otherWaterInput.getText().toString();

        WaterRecord OB = new WaterRecord();
        OB.setEmis(emisCode);
        OB.setElectricMotorAvailable(elecM_A);
        OB.setElectricMotorWorking(elecM_W);
        OB.setElectricMotorDrinkable(elecM_D);
        OB.setHandPumpAvailable(handP_A);
        OB.setHandPumpWorking(handP_W);
        OB.setHandPumpDrinkable(handP_D);
        OB.setWaterSupplyAvailable(waterS_A);
        OB.setWaterSupplyWorking(waterS_W);
        OB.setWaterSupplyDrinkable(waterS_D);
        OB.setWellAvailable(well_A);
        OB.setWellWorking(well_W);
        OB.setWellDrinkable(well_D);
        OB.setMatkaAvailable(matk_A);
        OB.setMatkaWorking(matk_W);
        OB.setMatkaDrinkable(matk_D);
        OB.setTankerAvailable(tanker_A);
        OB.setTankerWorking(tanker_W);
        OB.setTankerDrinkable(tanker_D);
        OB.setNeighboursAvailable(neighbours_A);
        OB.setNeighboursWorking(neighbours_W);
        OB.setNeighboursDrinkable(neighbours_D);
        OB.setSpringAvailable(spring_A);
        OB.setSpringWorking(spring_W);
        OB.setSpringDrinkable(spring_D);
        OB.setOtherAvailable(other_A);
        OB.setOtherWorking(other_W);
        OB.setOtherDrinkable(other_D);
        OB.setOtherName(otherT);
        dbHelper.saveWaterRecord(OB);
        myPreferences.apply();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scans the pics folder under external storage. listFiles returns null when the folder is
        // missing or unreadable, and then the scan is skipped.
        String imageLocalPath = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/IMU/pics";
        File imagePathLink = new File(imageLocalPath);
        File[] files = imagePathLink.listFiles();
        if (files != null) {
            for (File inFile : files) {
                // A file only counts if its name starts with the EMIS code and contains "Water" and
                // today's ddMMyyyy date. The capture file name in launchCameraIntent has to keep all
                // three parts. When several files match, the last one in listFiles order wins, and
                // that order is not defined.
                if (inFile.getName().startsWith(emisCode + "_") && inFile.getName().contains("Water") && inFile.getName().contains(currentDate)) {
                    imagePath = inFile.getAbsolutePath();
                }
            }

        }

        // An unreadable file or path gives a null bitmap or a printed exception. Either way the
        // view keeps its current image.
        try {
            imageBitmap = BitmapFactory.decodeFile(imagePath);
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (imageBitmap != null) {
            waterImage.setImageBitmap(imageBitmap);
        }

        // The view is made visible even without a photo, so it can still be tapped to start a
        // capture.
        waterImage.setVisibility(View.VISIBLE);
        SharedPreferences myPreferences = getSharedPreferences("STOREDVALUES", Context.MODE_PRIVATE);

        // The database record for this EMIS code restores the form. Boxes are only ever set to
        // checked here, never cleared, so a box already checked stays checked even if the record
        // says otherwise. A null record leaves the form as it is.
        WaterRecord WS = dbHelper.getWaterRecord(emisCode);
        if (WS != null) {
            if (WS.getElectricMotorAvailable().contains("Yes")) electricMotorAvailable.setChecked(true);
            if (WS.getElectricMotorWorking().contains("Yes")) electricMotorWorking.setChecked(true);
            if (WS.getElectricMotorDrinkable().contains("Yes")) electricMotorDrinkable.setChecked(true);
            if (WS.getHandPumpAvailable().contains("Yes")) handPumpAvailable.setChecked(true);
            if (WS.getHandPumpWorking().contains("Yes")) handPumpWorking.setChecked(true);
            if (WS.getHandPumpDrinkable().contains("Yes")) handPumpDrinkable.setChecked(true);
            if (WS.getWellAvailable().contains("Yes")) wellAvailable.setChecked(true);
            if (WS.getWellWorking().contains("Yes")) wellWorking.setChecked(true);
            if (WS.getWellDrinkable().contains("Yes")) wellDrinkable.setChecked(true);
            if (WS.getWaterSupplyAvailable().contains("Yes")) waterSupplyAvailable.setChecked(true);
            if (WS.getWaterSupplyWorking().contains("Yes")) waterSupplyWorking.setChecked(true);
            if (WS.getWaterSupplyDrinkable().contains("Yes")) waterSupplyDrinkable.setChecked(true);
            if (WS.getMatkaAvailable().contains("Yes")) matkaAvailable.setChecked(true);
            if (WS.getMatkaWorking().contains("Yes")) matkaWorking.setChecked(true);
            if (WS.getMatkaDrinkable().contains("Yes")) matkaDrinkable.setChecked(true);
            if (WS.getTankerAvailable().contains("Yes")) tankerAvailable.setChecked(true);
            if (WS.getTankerWorking().contains("Yes")) tankerWorking.setChecked(true);
            if (WS.getTankerDrinkable().contains("Yes")) tankerDrinkable.setChecked(true);
            if (WS.getNeighboursAvailable().contains("Yes")) neighboursAvailable.setChecked(true);
            if (WS.getNeighboursWorking().contains("Yes")) neighboursWorking.setChecked(true);
            if (WS.getNeighboursDrinkable().contains("Yes")) neighboursDrinkable.setChecked(true);
            if (WS.getSpringAvailable().contains("Yes")) springAvailable.setChecked(true);
            if (WS.getSpringWorking().contains("Yes")) springWorking.setChecked(true);
            if (WS.getSpringDrinkable().contains("Yes")) springDrinkable.setChecked(true);
            if (WS.getOtherAvailable().contains("Yes")) otherAvailable.setChecked(true);
            if (WS.getOtherWorking().contains("Yes")) otherWorking.setChecked(true);
            if (WS.getOtherDrinkable().contains("Yes")) otherDrinkable.setChecked(true);
            // Overwrites whatever text the field held with the saved other-source name.
            otherWaterInput.setText(WS.getOtherName());
        }
    }
}

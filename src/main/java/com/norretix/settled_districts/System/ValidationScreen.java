/*
 * Lists the data-entry forms as buttons, marks in red those flagged in saved validation values,
 * and opens the matching form when one is tapped. onCreate binds each button from the
 * validation_check layout, makes this activity its click listener, and then hands the buttons to
 * ButtonStyler. Both the coloring and onClick map a button to its form the same way. The visible
 * label, with whitespace removed, is looked up as a FormRegistry constant, and that constant's
 * target class is the form activity.
 */
package com.norretix.settled_districts.System;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.form.map.FormRegistry;

import com.norretix.settled_districts.R;

public class ValidationScreen extends AppCompatActivity implements View.OnClickListener {

    /**
     * Each field holds one bound button. Adding a form means declaring a field here, binding it in
     * onCreate and passing it to applyPreferenceColors.
     */
    Button assemblyButton, schoolStatusButton, asdeoInformationButton, headInfoButton, teacherWebserviceButton, teacherAddNewButton, sanctionedPostButton,
            vacantPositionsButton, enrollmentAdapterButton, enrollmentElevenTwelveButton, enrollmentAgeBoysButton,
            enrollmentAgeGirlsButton, enrollmentByGroupSectionButton, specialBoysButton, specialGirlsButton, buildingOccupationButton, itLabExistsButton,
            infraStructureButton, constructionButton, cleanlinessButton, buildingConditionButton, schoolAreaButton, furnitureButton, securityMeasuresButton,
            otherFacilitiesButton, provisionFreeBooksButton,stipendButton, electricityButton, waterButton, toiletButton, wallButton, moreInfoButton,
            covidButton, teacherAppointedByButton, teacherGuidesButton, proxyTeacherButton, nonTeacherWebserviceButton, nonTeacherAddNewButton,
            sanctionedPostNonteachingButton, vacantNonTeachersButton, commoditiesButton, schoolInformationRegularButton;

    /**
     * Created in onCreate with the application context, which is all it needs to read preferences.
     */
    ButtonStyler buttonStyler;

    @Override
    public  void onClick(View v) {
        // The label and "Clicked" are joined without a space, so a button labelled "Water" shows
        // "WaterClicked".
        Toast.makeText(getApplicationContext(),((Button)v).getText()+"Clicked",Toast.LENGTH_SHORT).show();
        // Navigation depends on the label, not the view id, so editing a button's text in the
        // layout changes or breaks where it leads. A label with no matching constant makes valueOf
        // throw IllegalArgumentException, which crashes the activity on tap; for example, "Head
        // Info" would look up HeadInfo.
        FormRegistry e = FormRegistry.valueOf(((Button)v).getText().toString().replaceAll("\\s+",""));
        Class targetActivity = e.target;
        // The application context is enough to build the Intent because startActivity is called on
        // this activity, so no NEW_TASK flag is needed.
        Intent intent = new Intent(getApplicationContext(),targetActivity);
        startActivity(intent);
        // Called right after startActivity so that the push-up animation replaces the default
        // transition.
        overridePendingTransition(R.anim.push_up_in,R.anim.push_up_out);
        // Finishing removes this list from the back stack, so Back from the opened form does not
        // return to it.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.validation_check);
        // Must be created before the applyPreferenceColors call at the end of onCreate.
        buttonStyler = new ButtonStyler(getApplicationContext());
        // If an id is missing from validation_check, findViewById returns null and the
        // setOnClickListener that follows throws NullPointerException. The cast likewise fails if
        // the view is not a Button.
        schoolInformationRegularButton = (Button) findViewById(R.id.MBY_SchoolInformationRegular);
        schoolInformationRegularButton.setOnClickListener(this);

        asdeoInformationButton = (Button) findViewById(R.id.M_ASDEO_Information);
        asdeoInformationButton.setOnClickListener(this);

        schoolStatusButton = (Button) findViewById(R.id.M_School_Status);
      schoolStatusButton.setOnClickListener(this);

        assemblyButton = (Button) findViewById(R.id.M_Assembly);
        assemblyButton.setOnClickListener(this);

        headInfoButton = (Button) findViewById(R.id.M_HeadInfo);
        headInfoButton.setOnClickListener(this);

      // All buttons share this activity as their listener, so onClick can tell them apart only by
      // their text.
      teacherWebserviceButton = (Button) findViewById(R.id.TeacherWebserviceMainList);
     teacherWebserviceButton.setOnClickListener(this);

      teacherAddNewButton = (Button) findViewById(R.id.M_TeacherAddNewList);
       teacherAddNewButton.setOnClickListener(this);

        sanctionedPostButton = (Button) findViewById(R.id.M_SanctionedPostList);
      sanctionedPostButton.setOnClickListener(this);

        vacantPositionsButton = (Button) findViewById(R.id.M_VacantPositionsList);
      vacantPositionsButton.setOnClickListener(this);

        teacherAppointedByButton = (Button) findViewById(R.id.M_TeacherAppointedByList);
        teacherAppointedByButton.setOnClickListener(this);

        proxyTeacherButton = (Button) findViewById(R.id.M_ProxyTeacherList);
        proxyTeacherButton.setOnClickListener(this);

        teacherGuidesButton = (Button) findViewById(R.id.B_TeacherGuides);
        teacherGuidesButton.setOnClickListener(this);

        // Binding order has no effect on behavior; only the listeners set and the final styling
        // call matter.
        nonTeacherWebserviceButton = (Button) findViewById(R.id.NonTeacherWebserviceMainList);
     nonTeacherWebserviceButton.setOnClickListener(this);

      nonTeacherAddNewButton = (Button) findViewById(R.id.M_NonTeacherAddNewList);
     nonTeacherAddNewButton.setOnClickListener(this);

      sanctionedPostNonteachingButton = (Button) findViewById(R.id.M_SanctionedPostNonteachingList);
      sanctionedPostNonteachingButton.setOnClickListener(this);

      vacantNonTeachersButton = (Button) findViewById(R.id.M_VacantNonTeachersList);
       vacantNonTeachersButton.setOnClickListener(this);

       // Ids carry layout prefixes such as M_, Y_ and B_, but neither navigation nor coloring
       // reads the id. Two buttons with the same label therefore reach the same form and share one
       // color flag.
       enrollmentAdapterButton = (Button) findViewById(R.id.EnrollmentAdapter);
       enrollmentAdapterButton.setOnClickListener(this);

        enrollmentAgeBoysButton = (Button) findViewById(R.id.Y_EnrollmentAgeBoys);
       enrollmentAgeBoysButton.setOnClickListener(this);

        enrollmentAgeGirlsButton = (Button) findViewById(R.id.Y_EnrollmentAgeGirls);
        enrollmentAgeGirlsButton.setOnClickListener(this);

        enrollmentByGroupSectionButton = (Button) findViewById(R.id.Y_EnrollmentByGroupSectionMain);
       enrollmentByGroupSectionButton.setOnClickListener(this);

        enrollmentElevenTwelveButton = (Button) findViewById(R.id.Y_EnrollmentElevenTwelve);
        enrollmentElevenTwelveButton.setOnClickListener(this);

        specialBoysButton = (Button) findViewById(R.id.Y_SpecialBoysMain);
       specialBoysButton.setOnClickListener(this);

        specialGirlsButton = (Button) findViewById(R.id.Y_SpecialGirlsMain);
        specialGirlsButton.setOnClickListener(this);

        stipendButton = (Button) findViewById(R.id.Y_Stipend);
        stipendButton.setOnClickListener(this);

        provisionFreeBooksButton = (Button) findViewById(R.id.Y_ProvisionFreeBooksMain_New);
        provisionFreeBooksButton.setOnClickListener(this);

        commoditiesButton = (Button) findViewById(R.id.B_Commodities);
        commoditiesButton.setOnClickListener(this);

        otherFacilitiesButton = (Button) findViewById(R.id.Y_OtherFacilities);
      otherFacilitiesButton.setOnClickListener(this);

        securityMeasuresButton = (Button) findViewById(R.id.Y_SecurityMeasures);
      securityMeasuresButton.setOnClickListener(this);

       furnitureButton = (Button) findViewById(R.id.Y_Furniture);
      furnitureButton.setOnClickListener(this);

       schoolAreaButton = (Button) findViewById(R.id.B_SchoolArea);
      schoolAreaButton.setOnClickListener(this);

       buildingConditionButton = (Button) findViewById(R.id.B_BuildingCondition);
     buildingConditionButton.setOnClickListener(this);

        cleanlinessButton = (Button) findViewById(R.id.B_Cleanliness);
        cleanlinessButton.setOnClickListener(this);

        constructionButton = (Button) findViewById(R.id.B_Construction);
      constructionButton.setOnClickListener(this);

       infraStructureButton = (Button) findViewById(R.id.B_InfraStructure);
       infraStructureButton.setOnClickListener(this);

       itLabExistsButton = (Button) findViewById(R.id.B_IT_LabExists);
       itLabExistsButton.setOnClickListener(this);

       buildingOccupationButton = (Button) findViewById(R.id.M_Building_Occupation);
      buildingOccupationButton.setOnClickListener(this);

       // A button bound here but not passed to applyPreferenceColors would still navigate but
       // would never turn red.
       electricityButton = (Button) findViewById(R.id.M_Electricity);
        electricityButton.setOnClickListener(this);

        waterButton = (Button) findViewById(R.id.M_Water);
       waterButton.setOnClickListener(this);

       toiletButton = (Button) findViewById(R.id.M_Toilet);
        toiletButton.setOnClickListener(this);

        wallButton = (Button) findViewById(R.id.M_Wall);
       wallButton.setOnClickListener(this);

       moreInfoButton = (Button) findViewById(R.id.M_MoreInfo);
      moreInfoButton.setOnClickListener(this);

       covidButton = (Button) findViewById(R.id.M_Covid);
        covidButton.setOnClickListener(this);

       // Runs after the fields above are bound, because it reads them. A label that maps to no
       // FormRegistry constant makes onCreate itself fail. Colors are applied only here, so a flag
       // changed later shows only when the activity is created again, and a button already red is
       // never reset.
       buttonStyler.applyPreferenceColors(
               schoolInformationRegularButton, asdeoInformationButton,
               schoolStatusButton, assemblyButton, headInfoButton, teacherWebserviceButton,
               teacherAddNewButton, sanctionedPostButton, vacantPositionsButton,
               teacherAppointedByButton, proxyTeacherButton, teacherGuidesButton,
               nonTeacherWebserviceButton, nonTeacherAddNewButton, sanctionedPostNonteachingButton,
               vacantNonTeachersButton, enrollmentAdapterButton, enrollmentAgeBoysButton,
               enrollmentAgeGirlsButton, enrollmentByGroupSectionButton, enrollmentElevenTwelveButton,
               specialBoysButton, specialGirlsButton, stipendButton, provisionFreeBooksButton,
               commoditiesButton, otherFacilitiesButton, securityMeasuresButton, furnitureButton,
               schoolAreaButton, buildingConditionButton, cleanlinessButton, constructionButton,
               infraStructureButton, itLabExistsButton, buildingOccupationButton, electricityButton,
               waterButton, toiletButton, wallButton, moreInfoButton,covidButton
       );
    }
}

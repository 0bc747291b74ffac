package com.norretix.settled_districts.saving_uploading;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import app.model.VisitRecord;
import app.model.TeacherInfo;
import app.model.EnrollmentRecord;
import app.model.TrainingRecord;
import app.model.ClassEnrollment;
import app.common.base.model.ClassGroup;
import app.model.EnrolmentRecord;
import app.model.NonTeacherWebRecord;
import app.model.ProxyTeacher;
import app.model.NonTeachingStaffPost;
import app.model.SanctionedPost;
import app.model.SchoolVisit;
import app.model.TeacherPresence;
import app.model.VacantPosition;
import app.model.NonTeachingVacancy;
import app.model.EleventwelveRecord;
import app.model.SchoolRecord;
import app.model.StaffStatement;
import app.model.ReportRow;
import core.common.app.model.AgeBoysRecord;
import app.common.core.model.BoysRecord;
import app.model.TeacherAppointedBy;
import app.database.DatabaseHelper;
import com.norretix.settled_districts.System.GpsLocationTracker;
import com.norretix.settled_districts.m_monthly.GrantRecord;
import com.norretix.settled_districts.lists.Roster_List;
import com.norretix.settled_districts.lists.SettingActivity;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Activity that holds the form's field state, stores the visit start data read from preferences,
 * and on Back returns to the roster list instead of the previous screen.
 */
public class FormSaving extends Activity {

	String fname = null;
	String latitude = null;
	String longitude = null;
	String accuracy = null;

	String enrollmentByGroupFlag = null;

	String uploadUrl = "http://203.0.113.45:18080/IMU_WebService/IMU_Servlet?_f=updateSavedSchools_v1";

	String formId = null;
	String emisCode = null;
	String remarks = null;
	String gpsCoordinates = null;
	String proformaFilled = null;

	String monitorLogin = null;

	String startTime = null;
	String sessionCode = null;

	String encryptionKey = "YOUR_ENCRYPTION_KEY";
	String recordsToUpload = null;
	String formsList = null;

	String surveyFileName = null;

	String appVersion = "0";
	String generatedDateTime = null;

	String schoolCode = null;

	String gender = null;
	String schoolLevel = null;
	String databaseName = null;
	String circleOffice = null;
	String alternativeSourceFlag = null;

	String assignedTo = null;
	String assignedBy = null;
	String schoolName = null;
	String reason = null;
	String buildingOwnership = null;
	String status = null;

	String upgradeFilledFlag = null;

	String newConstruction = null;
	String subLoc = null;

	String district = null;
	String tehsil = null;

	String ucName = null;
	String villageCouncil = null;
	String villageCity = null;

	String locality = null;
	String streetName = null;
	String ecoZone = null;
	String schoolLat = null;
	String schoolLong = null;
	String schoolAltitude = null;
	String schoolAccuracy = null;

	String primaryYear = null;
	String middleYear = null;
	String highYear = null;
	String highersecYear = null;
	String teacherNo = null;
	String assignedDesignation = null;
	String formattedDate = null;
	String monitoringTimestamp = null;
	String anyOtherName = null;
	String anyOtherDesignation = null;

	SimpleDateFormat dateFormat = null;
	SimpleDateFormat dateTimeFormat = null;

	String sessionStartTime = null;

	String stmisCode = null;
	String proformaFilledBy = null;

	String higherSecondaryClasses = null;
	String secondaryClasses = null;

	public ArrayList<ProxyTeacher> proxyTeachers = null;
	public ArrayList<ClassEnrollment> enrollmentAttendanceGaps = null;
	public ArrayList<AgeBoysRecord> boysEnrollmentByAge = null;
	public ArrayList<EnrollmentRecord> girlsEnrollmentByAge = null;
	public ArrayList<BoysRecord> disabledBoys = null;
	public ArrayList<EnrolmentRecord> disabledGirls = null;
	public ArrayList<StaffStatement> freeBooks = null;
	public ArrayList<SchoolVisit> schoolVisits = null;
	public ArrayList<TeacherInfo> teachers = null;
	public ArrayList<SchoolRecord> nonTeachers = null;
	public ArrayList<TrainingRecord> trainings = null;
	public ArrayList<TeacherAppointedBy> proxyTeachersByOffice = null;
	public ArrayList<VacantPosition> vacantPositions = null;
	public ArrayList<SanctionedPost> clerkRoom = null;
	public ArrayList<NonTeachingStaffPost> homeEconomicsLab = null;
	public ArrayList<NonTeacherWebRecord> playGround = null;
	public ArrayList<ReportRow> serviceRecords;
	public ArrayList<EleventwelveRecord> higherSecondaryEnrollments;
	public ArrayList<ClassGroup> enrollmentGroups;

	public ArrayList<TeacherPresence> nonTeachersList = null;

	Button saveButton = null;

	String oneScreenWhiteBoard = null;
	ProxyTeacher alternativeSource = null;
	TeacherAppointedBy userGuides = null;
	DatabaseHelper schoolDatabase = null;
	SchoolVisit schoolVisit = null;
	VacantPosition vacantPosition = null;
	NonTeachingStaffPost hostelCapacity = null;
	TeacherInfo hostelRooms = null;
	TeacherPresence principalOffice = null;
	NonTeacherWebRecord nonTeacher = null;
	public ArrayList<NonTeachingVacancy> storeAvailability = null;
	StaffStatement examinationHall = null;
	ClassEnrollment occupants = null;
	AgeBoysRecord enrollmentByAgeEntry = null;
	EnrollmentRecord girlsEnrollmentEntry = null;
	BoysRecord disabledStudent = null;
	EnrolmentRecord disabledGirl = null;
	SchoolRecord nonTeacherRecord = null;
	TrainingRecord trainingRecord = null;
	String noTeachersTrained = null;
	private ReportRow serviceRecord;
	AlertDialog.Builder aacStatus = null;
	AlertDialog.Builder flightModeDialog = null;
	Context context = null;
	NonTeachingVacancy vacantNonTeaching = null;
	EleventwelveRecord higherSecondaryEnrollment;
	ClassGroup enrollmentGroup;

	GrantRecord grantEntry = null;

	public ArrayList<GrantRecord> grants = null;
	SharedPreferences defaultPreferences = null;

	GpsLocationTracker deviceChecker;

	// The upload address follows the server setting once the activity has its Context.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		uploadUrl = SettingActivity.serverUrl(this, uploadUrl);
	}

	// Stores the visit start data kept in preferences and returns the database result
	public String saveVisitRecord()
	{

		// Keys missing from the private preferences file come back as empty strings, so a record
		// is still built and stored with blank values rather than failing here.
		SharedPreferences preferences =getSharedPreferences("XML_start_time", MODE_PRIVATE);
		// This local schoolCode shadows the field of the same name; the field keeps its own value.
		String schoolCode = preferences.getString("school_code", "");
		String visitType = preferences.getString("visit_type", "");
		String visitDate = preferences.getString("date", "");
		VisitRecord item = new VisitRecord();
		item.setSchoolCode(schoolCode);
		item.setVisitType(visitType);
		item.setDate(visitDate);
		Log.e("start_time",schoolCode );
		Log.e("start_time",visitType );
		Log.e("start_time",visitDate );
		// A new helper is built on each call. It shadows the schoolDatabase field, which this
		// method does not set.
		DatabaseHelper schoolDatabase = new DatabaseHelper(FormSaving.this);
		// The helper's result is passed back unchanged for the caller to interpret.
		String result = schoolDatabase.getStartTime(item);
		return result;

	}

	/**
	 * Back is replaced so that it always leads to the roster list, not to whatever screen opened
	 * this one.
	 */
	@Override
	public void onBackPressed()
	{
		Intent upanel = new Intent(getApplicationContext(), Roster_List.class);
		// With CLEAR_TOP, if a roster list is already in the task, the activities above it are
		// closed and that instance is reused instead of stacking a second copy.
		upanel.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The roster list decides what the EXIT flag means.
		upanel.putExtra("EXIT", true);
		startActivity(upanel);
		// Finishing here removes this screen even when it is not above the roster list in the back
		// stack.
		finish();
	}

}

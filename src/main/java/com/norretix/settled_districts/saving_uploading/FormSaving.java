/*
 * Finishes a school visit by turning the saved answers into one XML file and uploading it.
 * readVisit copies values from several preference files and from the local database into this
 * activity's fields. writeSurvey serialises those fields into an XML document saved under the
 * app's files directory. upload then posts that file from a worker thread. onCreate runs the three
 * in that order, because writeSurvey needs the helper and values that readVisit sets, and upload
 * reads the file name that writeSurvey chooses. A successful upload, or Back, leads to the roster
 * list rather than the previous screen.
 */
package com.norretix.settled_districts.saving_uploading;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.Xml;
import android.widget.Button;
import android.widget.TextView;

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
import com.norretix.settled_districts.R;
import com.norretix.settled_districts.System.ClassLists;
import com.norretix.settled_districts.System.GpsLocationTracker;
import com.norretix.settled_districts.System.HttpRequester;
import com.norretix.settled_districts.m_monthly.GrantItems;
import com.norretix.settled_districts.m_monthly.GrantRecord;
import com.norretix.settled_districts.lists.Roster_List;
import com.norretix.settled_districts.lists.SettingActivity;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlSerializer;

/**
 * The visit's end: gathers the visit's data from where the forms leave it, writes the school's
 * XML to a file on the device and uploads it, and on Back returns to the roster list instead of
 * the previous screen.
 */
public class FormSaving extends FacilitiesExportActivity {

	String fname = null;
	String latitude = null;
	String longitude = null;
	String accuracy = null;

	String enrollmentByGroupFlag = null;

	/**
	 * onCreate replaces this with SettingActivity.serverUrl, which is given this value as its
	 * fallback, so the address actually posted to comes from that setting.
	 */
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

	/**
	 * writeSurvey sets this to the name of the file it wrote, and upload (including later taps on
	 * Save) reads that file back by this name.
	 */
	String surveyFileName = null;

	/**
	 * This constant is written unchanged as the AppVersion element.
	 */
	String appVersion = "0";
	String generatedDateTime = null;

	String schoolCode = null;
	String visitType = null;
	String schoolDistance = null;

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
	/**
	 * This comes from the start-time prefs and is used three times: as the Date element, as the
	 * digits in the survey file name and as the upload's date parameter.
	 */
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

	/**
	 * writeSurvey finds every non-null field declared exactly as ArrayList by reflection and
	 * writes it as a section named after the field. Renaming, retyping or adding such a field
	 * therefore changes the XML that is sent.
	 */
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
	/**
	 * This list and homeEconomicsLab are written by writeSanctionedPosts and are skipped by
	 * writeSurvey's reflection loop, so they appear only once.
	 */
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
	/**
	 * readVisit opens this helper, writeSurvey reuses it for the facility section, and onDestroy
	 * closes it.
	 */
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
		// This needs the activity as a Context, so it cannot run in the field initialiser.
		uploadUrl = SettingActivity.serverUrl(this, uploadUrl);
		setContentView(R.layout.form_saving);
		saveButton = findViewById(R.id.saveButton);
		// A later tap re-sends the file already written, without reading the visit or writing the
		// XML again.
		saveButton.setOnClickListener(v -> upload());
		// The order matters: each step depends on state left by the one before it. Any exception
		// stops the remaining steps and is shown on screen instead of ending the activity.
		try {
			readVisit();
			writeSurvey();
			upload();
		} catch (Exception e) {
			Log.e("FormSaving", "visit not saved", e);
			showStatus("The visit could not be saved: " + e);
		}
	}

	@Override
	protected void onDestroy() {
		// The helper is still null if readVisit failed before opening it.
		if (schoolDatabase != null) schoolDatabase.close();
		super.onDestroy();
	}

	/** The prefs the forms leave the visit in: the school information, then the remarks, GPS fix and answers. */
	protected SharedPreferences[] answerPrefs() {
		// Callers rely on the index: 0 is the default prefs holding the school information, and 1
		// is STOREDVALUES holding the remarks, GPS fix and every answer. A missing key reads as an
		// empty string.
		return new SharedPreferences[]{PreferenceManager.getDefaultSharedPreferences(this),
				getSharedPreferences("STOREDVALUES", MODE_PRIVATE)};
	}

	void readVisit() {
		SharedPreferences school = answerPrefs()[0], stored = answerPrefs()[1];
		SharedPreferences start = getSharedPreferences("XML_start_time", MODE_PRIVATE);
		emisCode = school.getString("emiscode", "");
		schoolName = school.getString("school_name", "");
		gender = school.getString("gender", "");
		schoolLevel = school.getString("schoollevel", "");
		district = school.getString("districtname", "");
		tehsil = school.getString("tehsilname", "");
		ucName = school.getString("ucnamename", "");
		villageCouncil = school.getString("villagecouncilname", "");
		villageCity = school.getString("villagecityname", "");
		locality = school.getString("localityname", "");
		streetName = school.getString("streetname", "");
		ecoZone = school.getString("zoneschool", "");
		circleOffice = school.getString("circloffice", "");
		buildingOwnership = school.getString("buildingownership", "");
		primaryYear = school.getString("estbprimary", "");
		newConstruction = school.getString("newconstprimary", "");
		middleYear = school.getString("upgramiddle", "");
		highYear = school.getString("upgrahigh", "");
		highersecYear = school.getString("upgrahighsec", "");
		// The GCS prefs keep the remarks and the school's status under their own keys.
		remarks = stored.getString("finalremarks", stored.getString("finalremarksgcs", ""));
		status = stored.getString("casestatus", stored.getString("case1gcs", "") + stored.getString("case2gcs", ""));
		reason = stored.getString("illegalkey", "");
		latitude = stored.getString("lat", "");
		longitude = stored.getString("long", "");
		accuracy = stored.getString("acc", "");
		schoolDistance = stored.getString("school_distance", "");
		proformaFilled = stored.getString("proforma_filled", "");
		schoolCode = start.getString("school_code", "");
		visitType = start.getString("visit_type", "");
		formattedDate = start.getString("date", "");
		monitorLogin = getSharedPreferences("system_variables", MODE_PRIVATE).getString("username", "");
		// The start time is looked up in the database by the school code, visit type and date that
		// the visit began with.
		startTime = saveVisitRecord();
		// The moment of reading counts as the visit's end and becomes the EndTime element, in
		// day/month/year hour:minute:second form.
		generatedDateTime = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date());
		schoolDatabase = new DatabaseHelper(this);
		android.database.Cursor c = schoolDatabase.getReadableDatabase().rawQuery("SELECT RosterformId FROM t_roster WHERE emis = ?", new String[]{emisCode});
		// Only the first roster row for this EMIS code is used; with no row, the form id is empty.
		formId = c.moveToFirst() ? c.getString(0) : "";
		c.close();

		teachers = schoolDatabase.getTeacherList(emisCode);
		nonTeachersList = schoolDatabase.getTeacherPresence(emisCode);
		nonTeachers = schoolDatabase.getNonTeacherList(emisCode);
		trainings = schoolDatabase.getTrainingRecords(emisCode);
		proxyTeachers = schoolDatabase.getProxyTeachers(emisCode);
		proxyTeachersByOffice = schoolDatabase.getTeacherAppointedBy(emisCode);
		schoolVisits = schoolDatabase.getSchoolVisits(emisCode);
		clerkRoom = schoolDatabase.getSanctionedPosts(emisCode);
		homeEconomicsLab = schoolDatabase.getSanctionedNonTeachingPosts(emisCode);
		vacantPositions = schoolDatabase.getVacantPositions(emisCode);
		disabledGirls = schoolDatabase.getEnrolmentRecords(emisCode);
		enrollmentGroups = schoolDatabase.getGroups(emisCode);
		boysEnrollmentByAge = new ArrayList<AgeBoysRecord>();
		girlsEnrollmentByAge = new ArrayList<EnrollmentRecord>();
		disabledBoys = new ArrayList<BoysRecord>();
		// Primary classes come first, then higher secondary ones, and the per-class lists keep
		// that order.
		List<String> classNames = new ArrayList<String>(Arrays.asList(ClassLists.PRIMARY_CLASSES));
		classNames.addAll(Arrays.asList(ClassLists.HIGHER_SECONDARY_CLASSES));
		// The per-class getters give a record whose class name is unset or "Null" for a class with no saved row.
		for (String className : classNames) {
			enrollmentByAgeEntry = schoolDatabase.getAgeBoysEnrollment(emisCode, className);
			girlsEnrollmentEntry = schoolDatabase.getEnrollment(emisCode, className);
			disabledStudent = schoolDatabase.getBoysRecord(emisCode, className);
			// String.valueOf turns a null class name into "null", so both an unset name and any
			// casing of "null" are left out.
			if (!"null".equalsIgnoreCase(String.valueOf(enrollmentByAgeEntry.getClassName()))) boysEnrollmentByAge.add(enrollmentByAgeEntry);
			if (!"null".equalsIgnoreCase(String.valueOf(girlsEnrollmentEntry.getClassName()))) girlsEnrollmentByAge.add(girlsEnrollmentEntry);
			if (!"null".equalsIgnoreCase(String.valueOf(disabledStudent.getClassName()))) disabledBoys.add(disabledStudent);
		}
		freeBooks = new ArrayList<StaffStatement>();
		// Only classes that already have saved rows are visited, and the records of all of them
		// are appended into one list.
		for (String className : schoolDatabase.getSavedClasses(emisCode)) {
			freeBooks.addAll(schoolDatabase.getRecords(emisCode, className));
		}
		// The school's grants as M_Wall listed them; those answered have a saved record.
		grants = new ArrayList<GrantRecord>();
		for (GrantRecord grant : GrantItems.grants) {
			grantEntry = schoolDatabase.getGrant(emisCode, grant.getType(), grant.getYear(), grant.getAmount(), grant.getGrantNumber());
			// Here the check is exact and case-sensitive: only an EMIS code of "Null" marks an
			// unanswered grant.
			if (!"Null".equals(grantEntry.getEmisCode())) grants.add(grantEntry);
		}
	}

	/** Writes the school's XML to its file on the device, where it stays after the upload. */
	void writeSurvey() throws Exception {
		XmlSerializer xml = Xml.newSerializer();
		StringWriter out = new StringWriter();
		xml.setOutput(out);
		// The document is built in memory first, so the file is written only if the whole
		// serialisation succeeds.
		xml.startDocument("UTF-8", true);
		xml.startTag(null, "School");
		values(xml, "EmisCode", emisCode, "SchoolCode", schoolCode, "MonitorId", monitorLogin,
				"Date", formattedDate, "VisitType", visitType, "FormId", formId, "StartTime", startTime,
				"EndTime", generatedDateTime, "AppVersion", appVersion, "SchoolName", schoolName,
				"Gender", gender, "SchoolLevel", schoolLevel, "District", district, "Tehsil", tehsil,
				"UC", ucName, "VillageCouncil", villageCouncil, "VillageCity", villageCity,
				"Locality", locality, "Street", streetName, "Zone", ecoZone, "CircleOffice", circleOffice,
				"BuildingOwnership", buildingOwnership, "PrimaryYear", primaryYear,
				"NewConstruction", newConstruction, "MiddleYear", middleYear, "HighYear", highYear,
				"HigherSecondaryYear", highersecYear, "Remarks", remarks, "CaseStatus", status,
				"IllegalOccupation", reason, "Latitude", latitude, "Longitude", longitude,
				"Accuracy", accuracy, "SchoolDistance", schoolDistance, "ProformaFilled", proformaFilled);
		xml.startTag(null, "Answers");
		// Every STOREDVALUES entry is written as text via String.valueOf, so a boolean gives
		// "true" or "false" and a string set gives its toString form.
		for (Map.Entry<String, ?> answer : answerPrefs()[1].getAll().entrySet()) {
			xml.startTag(null, "Answer").attribute(null, "name", answer.getKey());
			xml.text(String.valueOf(answer.getValue())).endTag(null, "Answer");
		}
		xml.endTag(null, "Answers");
		// The facility and sanctioned-post sections go between the answers and the reflected
		// lists, all in the same serializer.
		writeFacilityXml(xml, schoolDatabase, emisCode);
		writeSanctionedPosts(xml, clerkRoom, hostelCapacity, homeEconomicsLab);
		// getDeclaredFields has no defined order, so the order of the list sections can differ
		// between runs or devices.
		for (Field field : FormSaving.class.getDeclaredFields()) {
			if (field.getType() == ArrayList.class && field.get(this) != null && field.get(this) != clerkRoom
					&& field.get(this) != homeEconomicsLab) {
				// The field's name becomes the section's element name, for example teachers gives
				// a teachers element.
				list(xml, field.getName(), (ArrayList<?>) field.get(this));
			}
		}
		xml.endTag(null, "School");
		xml.endDocument();
		// Every non-digit is dropped from the date, so EMIS "1234" with date "1/2/3" gives
		// "survey_1234_123.xml". A second save for the same school and date overwrites the file.
		surveyFileName = "survey_" + emisCode + "_" + formattedDate.replaceAll("\\D", "") + ".xml";
		FileOutputStream file = new FileOutputStream(new File(getFilesDir(), surveyFileName));
		try {
			// The bytes are UTF-8 to match the encoding declared in startDocument.
			file.write(out.toString().getBytes("UTF-8"));
		} finally {
			file.close();
		}
	}

	/** One element per record, holding the values its getters give, each named by its getter. */
	static void list(XmlSerializer xml, String name, ArrayList<?> records) throws Exception {
		xml.startTag(null, name);
		for (Object record : records) {
			// Each record becomes a child named after its runtime class, not the list's declared
			// type.
			xml.startTag(null, record.getClass().getSimpleName());
			Method[] getters = record.getClass().getMethods();
			// getMethods returns no fixed order; sorting by name keeps the child elements in a
			// stable order.
			Arrays.sort(getters, Comparator.comparing(Method::getName));
			for (Method getter : getters) {
				// Only public no-argument methods named get* are taken, inherited ones included.
				// getClass is excluded by the Object check.
				if (getter.getName().startsWith("get") && getter.getParameterTypes().length == 0 && getter.getDeclaringClass() != Object.class) {
					Object value = getter.invoke(record);
					// The element name drops the "get" prefix, so getClassName gives ClassName; a
					// null value gives an empty element.
					values(xml, getter.getName().substring(3), value == null ? null : String.valueOf(value));
				}
			}
			xml.endTag(null, record.getClass().getSimpleName());
		}
		xml.endTag(null, name);
	}

	/** One element per name and value pair; a null value gives an empty element. */
	static void values(XmlSerializer xml, String... pairs) throws IOException {
		// Pairs are read as name then value, so an odd count makes pairs[i + 1] run past the end
		// and throw.
		for (int i = 0; i < pairs.length; i += 2) {
			xml.startTag(null, pairs[i]);
			if (pairs[i + 1] != null) xml.text(pairs[i + 1]);
			xml.endTag(null, pairs[i]);
		}
	}

	/** Posts the stored XML off the main thread and shows the server's answer. */
	void upload() {
		// The button stays disabled until the worker reports back, so a second tap cannot start a
		// parallel upload.
		saveButton.setEnabled(false);
		showStatus("Uploading the visit...");
		new Thread(() -> {
			String answer = null;
			try {
				File file = new File(getFilesDir(), surveyFileName);
				// The whole file is read into one array of its length and sent as a single "xml"
				// parameter.
				byte[] survey = new byte[(int) file.length()];
				DataInputStream in = new DataInputStream(new FileInputStream(file));
				in.readFully(survey);
				in.close();
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("emis", emisCode));
				params.add(new BasicNameValuePair("MonitorId", monitorLogin));
				params.add(new BasicNameValuePair("date", formattedDate));
				params.add(new BasicNameValuePair("visit_type", visitType));
				params.add(new BasicNameValuePair("xml", new String(survey, "UTF-8")));
				answer = new HttpRequester().sendRequest(uploadUrl, 2, params);
			} catch (Exception e) {
				Log.e("FormSaving", "upload", e);
			}
			// Success means the reply contains exactly "success":true with no space after the
			// colon; any other reply counts as a failure.
			final boolean uploaded = answer != null && answer.contains("\"success\":true");
			// Views can only be touched on the UI thread, so the result is posted back to it.
			runOnUiThread(() -> {
				saveButton.setEnabled(true);
				showStatus(uploaded ? "Visit uploaded"
						: "Upload failed: the visit is kept on this device. Tap Save to send it again.");
				// Only a successful upload leaves the screen, through the same route to the roster
				// as Back.
				if (uploaded) onBackPressed();
			});
		}).start();
	}

	void showStatus(String text) {
		((TextView) findViewById(R.id.uploadStatus)).setText(text);
	}

	// Stores the visit start data kept in preferences and returns the database result
	public String saveVisitRecord()
	{

		// This reads the same start-time prefs as readVisit, using them as the key for the start
		// time that was stored when the visit began.
		SharedPreferences preferences =getSharedPreferences("XML_start_time", MODE_PRIVATE);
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
		// This helper is separate from schoolDatabase, because readVisit calls this method before
		// opening that one.
		DatabaseHelper schoolDatabase = new DatabaseHelper(FormSaving.this);
		String result = schoolDatabase.getStartTime(item);
		return result;

	}

	@Override
	public void onBackPressed()
	{
		// FLAG_ACTIVITY_CLEAR_TOP returns to an existing roster list and closes the screens above
		// it. The EXIT extra is passed to the roster list, and super is not called, so Back never
		// just goes to the previous form.
		Intent upanel = new Intent(getApplicationContext(), Roster_List.class);
		upanel.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		upanel.putExtra("EXIT", true);
		startActivity(upanel);
		finish();
	}

}

/*
 * Writes one code's facility records and its sanctioned staff posts as XML elements through an
 * XmlSerializer that the caller supplies. writeFacilityXml fetches four records for the code from
 * the DatabaseHelper. It then writes one flat run of text elements per record, always in the order
 * electricity, water, teacher, student and common facility counts, then building sides. A record
 * that comes back null adds nothing to the output. writeSanctionedPosts takes lists the caller has
 * already loaded and writes two SanctionedPosts elements, the first for teaching posts and the
 * second for non-teaching posts. Neither method starts the document or opens an outer element, so
 * the caller sets the serializer's output and decides which element these land inside.
 */
package com.norretix.settled_districts.saving_uploading;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.database.DatabaseHelper;
import app.model.BuildingRecord;
import app.model.ElectricityRecord;
import app.model.NonTeachingStaffPost;
import app.model.SanctionedPost;
import app.model.TeacherFacilityRecord;
import app.model.WaterRecord;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlSerializer;

/**
 * An Activity whose two writer methods use only their parameters and local variables, never the
 * pref field or any other Activity state. They therefore produce the same output whether or not
 * onCreate has run on the instance.
 */
public class FacilitiesExportActivity extends Activity {

	/**
	 * Handle to the private "STOREDVALUES" preferences file. It stays null until onCreate assigns
	 * it, and neither writer method reads it.
	 */
	SharedPreferences pref;

	/**
	 * Writes up to 95 sibling elements for the given code when all four records exist: 12 for
	 * electricity, 28 for water, 27 facility counts and 28 for building sides. Each record is
	 * null-checked on its own, so a missing water record, for example, drops just those 28
	 * elements and the other sections are still written. Values go out exactly as the getters
	 * return them, with no parsing or checking. An IOException from startTag or endTag passes to
	 * the caller, and elements written before it stay in the output; only exceptions from text()
	 * are caught.
	 */
	public void writeFacilityXml(XmlSerializer xmlSerializer,
			DatabaseHelper databaseHelper, String SchoolCode) throws IOException {
	
		// All four lookups run before any XML is written, so every database read for this code
		// happens up front and the sections below only consult these four locals.
		ElectricityRecord ER = databaseHelper.getElectricityRecord(SchoolCode);
		WaterRecord WR = databaseHelper
				.getWaterRecord(SchoolCode);
		TeacherFacilityRecord TFR = databaseHelper
				.getTeacherFacilityRecord(SchoolCode);
		// There is no exception handling around these lookups. A lookup that throws therefore ends
		// the method before a single element has been written for this code.
		BuildingRecord BR = databaseHelper.getBuildingRecord(SchoolCode);

		/*****************************Electricity Records************************************/
		if (ER != null) {
			// The twelve values are copied into locals first and then written as Avail/Work pairs
			// per source, in the order Wapda, solar, hydro, generator, illegal, neighbour.
			String EWapdaAvail = ER.getWapdaAvailable();
			String EWapdaWork = ER.getWapdaWorking();
			String ESolarAvail = ER.getSolarAvailable();
			String ESolarWork = ER.getSolarWorking();
			String EHydroAvail = ER.getHydroAvailable();
			String EHydroWork = ER.getHydroWorking();
			String EGenAvail = ER.getGeneratorAvailable();
			String EGenWork = ER.getGeneratorWorking();
			String EIllegalAvail = ER.getIllegalAvailable();
			String EIllegalWork = ER.getIllegalWorking();
			String ENeighAvail = ER.getNeighbourAvailable();
			String ENeighWork = ER.getNeighbourWorking();
			// Every field in this method follows the same three steps: open the tag, write the
			// value inside its own try, close the tag. Because endTag sits outside the try, it
			// still runs after text() throws, so a failing value gives that one element with no
			// text rather than an unclosed tag.
			xmlSerializer.startTag(null, "EWapdaAvail");
			// The catch takes any Exception, including an IOException from the underlying writer.
			// A failure while writing this value therefore does not leave the method.
			try {
				xmlSerializer.text(EWapdaAvail);
			} catch (Exception e) {
			}

			xmlSerializer.endTag(null, "EWapdaAvail");

			xmlSerializer.startTag(null, "EWapdaWork");
			try {
				xmlSerializer.text(EWapdaWork);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "EWapdaWork");

			xmlSerializer.startTag(null, "ESolarAvail");
			try {
				xmlSerializer.text(ESolarAvail);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "ESolarAvail");

			xmlSerializer.startTag(null, "ESolarWork");
			try {
				xmlSerializer.text(ESolarWork);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "ESolarWork");

			xmlSerializer.startTag(null, "EHydroAvail");
			try {
				xmlSerializer.text(EHydroAvail);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "EHydroAvail");

			xmlSerializer.startTag(null, "EHydroWork");
			try {
				xmlSerializer.text(EHydroWork);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "EHydroWork");

			xmlSerializer.startTag(null, "EGenAvail");
			try {
				xmlSerializer.text(EGenAvail);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "EGenAvail");

			xmlSerializer.startTag(null, "EGenWork");
			try {
				xmlSerializer.text(EGenWork);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "EGenWork");

			xmlSerializer.startTag(null, "EIllegalAvail");
			try {
				xmlSerializer.text(EIllegalAvail);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "EIllegalAvail");

			xmlSerializer.startTag(null, "EIllegalWork");
			try {
				xmlSerializer.text(EIllegalWork);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "EIllegalWork");

			xmlSerializer.startTag(null, "ENeighAvail");
			try {
				xmlSerializer.text(ENeighAvail);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "ENeighAvail");

			xmlSerializer.startTag(null, "ENeighWork");
			try {
				xmlSerializer.text(ENeighWork);
			} catch (Exception e) {
			}
			// Last electricity element. The water section follows directly, with no wrapper
			// element between sections, so the sections are told apart only by their tag prefixes
			// E, W, T and B.
			xmlSerializer.endTag(null, "ENeighWork");			
			
			
		}
	/*****************************End Electricity Records************************************/

		/*****************************Water Records************************************/
		if (WR != null) {

			// Each of the nine water sources has an available, a working and a drinkable value.
			// The "other" source also carries a name, giving 28 values in all.
			String Wem_avil = WR.getElectricMotorAvailable();
			String Wem_working = WR.getElectricMotorWorking();
			String Wem_drinkable = WR.getElectricMotorDrinkable();

			String Whp_avil = WR.getHandPumpAvailable();
			String Whp_working = WR.getHandPumpWorking();
			String Whp_drinkable = WR.getHandPumpDrinkable();

			String Wwell_avil = WR.getWellAvailable();
			String Wwell_working = WR.getWellWorking();
			String Wwell_drinkable = WR.getWellDrinkable();

			String Wws_avil = WR.getWaterSupplyAvailable();
			String Wws_working = WR.getWaterSupplyWorking();
			String Wws_drinkable = WR.getWaterSupplyDrinkable();

			String Wmatka_avil = WR.getMatkaAvailable();
			String Wmatka_working = WR.getMatkaWorking();
			String Wmatka_drinkable = WR.getMatkaDrinkable();

			String Wtanker_avil = WR.getTankerAvailable();
			String Wtanker_working = WR.getTankerWorking();
			String Wtanker_drinkable = WR.getTankerDrinkable();

			String Wneighbor_avil = WR.getNeighboursAvailable();
			String Wneighbor_working = WR.getNeighboursWorking();
			String Wneighbor_drinkable = WR.getNeighboursDrinkable();

			String Wspring_avil = WR.getSpringAvailable();
			String Wspring_working = WR.getSpringWorking();
			String Wspring_drinkable = WR.getSpringDrinkable();

			String Wother_avil = WR.getOtherAvailable();
			String Wother_working = WR.getOtherWorking();
			String Wother_drinkable = WR.getOtherDrinkable();
			String Wother_name = WR.getOtherName();

			// Elements are written per source as Avail, Work, Drink triples, in the order electric
			// motor, hand pump, well, water supply, matka, tanker, neighbours, spring, other.
			xmlSerializer.startTag(null, "WEMAvail");
			try {
				xmlSerializer.text(Wem_avil);
			} catch (Exception e) {
			}

			xmlSerializer.endTag(null, "WEMAvail");
			xmlSerializer.startTag(null, "WEMWork");
			try {
				xmlSerializer.text(Wem_working);
			} catch (Exception e) {
			}

			xmlSerializer.endTag(null, "WEMWork");
			xmlSerializer.startTag(null, "WEMDrink");
			try {
				xmlSerializer.text(Wem_drinkable);
			} catch (Exception e) {
			}

			xmlSerializer.endTag(null, "WEMDrink");

			xmlSerializer.startTag(null, "WHPAvail");
			try {
				xmlSerializer.text(Whp_avil);
			} catch (Exception e) {
			}

			xmlSerializer.endTag(null, "WHPAvail");
			xmlSerializer.startTag(null, "WHPWork");
			try {
				xmlSerializer.text(Whp_working);
			} catch (Exception e) {
			}

			xmlSerializer.endTag(null, "WHPWork");
			xmlSerializer.startTag(null, "WHPDrink");
			try {
				xmlSerializer.text(Whp_drinkable);
			} catch (Exception e) {
			}

			xmlSerializer.endTag(null, "WHPDrink");

			xmlSerializer.startTag(null, "WWellAvail");
			try {
				xmlSerializer.text(Wwell_avil);
			} catch (Exception e) {
			}

			xmlSerializer.endTag(null, "WWellAvail");
			xmlSerializer.startTag(null, "WWellWork");
			try {
				xmlSerializer.text(Wwell_working);
			} catch (Exception e) {
			}

			xmlSerializer.endTag(null, "WWellWork");
			xmlSerializer.startTag(null, "WWellDrink");
			try {
				xmlSerializer.text(Wwell_drinkable);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "WWellDrink");

			xmlSerializer.startTag(null, "WWSAvail");
			try {
				xmlSerializer.text(Wws_avil);
			} catch (Exception e) {
			}

			xmlSerializer.endTag(null, "WWSAvail");
			xmlSerializer.startTag(null, "WWSWork");
			try {
				xmlSerializer.text(Wws_working);
			} catch (Exception e) {
			}

			xmlSerializer.endTag(null, "WWSWork");
			xmlSerializer.startTag(null, "WWSDrink");
			try {
				xmlSerializer.text(Wws_drinkable);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "WWSDrink");

			xmlSerializer.startTag(null, "WmatkaAvail");
			try {
				xmlSerializer.text(Wmatka_avil);
			} catch (Exception e) {
			}

			xmlSerializer.endTag(null, "WmatkaAvail");
			xmlSerializer.startTag(null, "WmatkaWork");
			try {
				xmlSerializer.text(Wmatka_working);
			} catch (Exception e) {
			}

			xmlSerializer.endTag(null, "WmatkaWork");
			xmlSerializer.startTag(null, "WmatkaDrink");
			try {
				xmlSerializer.text(Wmatka_drinkable);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "WmatkaDrink");

			xmlSerializer.startTag(null, "WtankerAvail");
			try {
				xmlSerializer.text(Wtanker_avil);
			} catch (Exception e) {
			}

			xmlSerializer.endTag(null, "WtankerAvail");
			xmlSerializer.startTag(null, "WtankerWork");
			try {
				xmlSerializer.text(Wtanker_working);
			} catch (Exception e) {
			}

			xmlSerializer.endTag(null, "WtankerWork");
			xmlSerializer.startTag(null, "WtankerDrink");
			try {
				xmlSerializer.text(Wtanker_drinkable);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "WtankerDrink");

			xmlSerializer.startTag(null, "WNeighAvail");
			try {
				xmlSerializer.text(Wneighbor_avil);
			} catch (Exception e) {
			}

			xmlSerializer.endTag(null, "WNeighAvail");
			xmlSerializer.startTag(null, "WNeighWork");
			try {
				xmlSerializer.text(Wneighbor_working);
			} catch (Exception e) {
			}

			xmlSerializer.endTag(null, "WNeighWork");
			xmlSerializer.startTag(null, "WNeighDrink");
			try {
				xmlSerializer.text(Wneighbor_drinkable);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "WNeighDrink");

			xmlSerializer.startTag(null, "WSpringAvail");
			try {
				xmlSerializer.text(Wspring_avil);
			} catch (Exception e) {
			}

			xmlSerializer.endTag(null, "WSpringAvail");
			xmlSerializer.startTag(null, "WSpringWork");
			try {
				xmlSerializer.text(Wspring_working);
			} catch (Exception e) {
			}

			xmlSerializer.endTag(null, "WSpringWork");
			xmlSerializer.startTag(null, "WSpringDrink");
			try {
				xmlSerializer.text(Wspring_drinkable);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "WSpringDrink");
			
			xmlSerializer.startTag(null, "WOtherAvail");
			try {
				xmlSerializer.text(Wother_avil);
			} catch (Exception e) {
			}

			xmlSerializer.endTag(null, "WOtherAvail");
			xmlSerializer.startTag(null, "WOtherWork");
			try {
				xmlSerializer.text(Wother_working);
			} catch (Exception e) {
			}

			xmlSerializer.endTag(null, "WOtherWork");
			xmlSerializer.startTag(null, "WOtherDrink");
			try {
				xmlSerializer.text(Wother_drinkable);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "WOtherDrink");

			// WOtherName comes after the three other-source flags, so it is the last water
			// element, and it is written whatever those flags hold.
			xmlSerializer.startTag(null, "WOtherName");
			try {
				xmlSerializer.text(Wother_name);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "WOtherName");
			
			
		}
	/*****************************End Water Records************************************/

		/**********************************Teacher Facility XML**************************************************************/
		if (TFR != null) {
			// Twenty-seven count values in three groups of nine: teachers, students and common.
			// Each group has constructed, usable and unusable totals, followed by six unusable
			// breakdowns: water, wall, door, commode, sewerage and other. The values stay Strings
			// and are never summed or compared with each other.
			String TconstructedTeachersStr = TFR.getTotalConstructedTeachers();
			String TusableTeachersStr = TFR.getTotalUsableTeachers();
			String TunusableTeachersStr = TFR.getTotalUnusableTeachers();
			String TununsableWaterTeachersStr = TFR.getTotalUnusableTeachersWater();
			String TununsableWallTeachersStr = TFR.getTotalUnusableTeachersWall();
			String TununsableDoorTeachersStr = TFR.getTotalUnusableTeachersDoor();
			String TununsableCommodeTeachersStr = TFR.getTotalUnusableTeachersCommode();
			String TunusableSewerageTeachersStr = TFR.getTotalUnusableTeachersSewerage();
			String TunusableOtherTeachersStr = TFR.getTotalUnusableTeachersOther();
			// Students Related Facilities
			String TconstructedStudentsStr = TFR.getTotalConstructedStudents();
			String TusableStudentsStr = TFR.getTotalUsableStudents();
			String TunusableStudentsStr = TFR.getTotalUnusableStudents();
			String TunusableWaterStudentsStr = TFR.getTotalUnusableStudentsWater();
			String TunusableWallStudentsStr = TFR.getTotalUnusableStudentsWall();
			String TunusableDoorStudentsStr = TFR.getTotalUnusableStudentsDoor();
			String TunusableCommodeStudentsStr = TFR.getTotalUnusableStudentsCommode();
			String TunusableSewerageStudentsStr = TFR.getTotalUnusableStudentsSewerage();
			String TunusableOtherStudentsStr = TFR.getTotalUnusableStudentsOther();
			// Common Related Facilities
			String TconstructedCommonStr = TFR.getTotalConstructedCommon();
			String TusableCommonStr = TFR.getTotalUsableCommon();
			String TunusableCommonStr = TFR.getTotalUnusableCommon();
			String TunusableWaterCommonStr = TFR.getTotalUnusableCommonWater();
			String TunusableWallCommonStr = TFR.getTotalUnusableCommonWall();
			String TunusableDoorCommonStr = TFR.getTotalUnusableCommonDoor();
			String TunusableCommodeCommonStr = TFR.getTotalUnusableCommonCommode();
			String TunusableSewerageCommonStr = TFR.getTotalUnusableCommonSewerage();
			String TunusableOtherCommonStr = TFR.getTotalUnusableCommonOther();

			// The tag strings are literals kept separately from the local names. Renaming a
			// variable leaves the XML unchanged, but editing a tag string changes the output
			// format.
			xmlSerializer.startTag(null, "TconstructedTeachersStr");
			try {
				xmlSerializer.text(TconstructedTeachersStr);
			} catch (Exception e) {
			}

			xmlSerializer.endTag(null, "TconstructedTeachersStr");

			xmlSerializer.startTag(null, "TusableTeachersStr");
			try {
				xmlSerializer.text(TusableTeachersStr);
			} catch (Exception e) {
			}

			xmlSerializer.endTag(null, "TusableTeachersStr");

			xmlSerializer.startTag(null, "TunusableTeachersStr");
			try {
				xmlSerializer.text(TunusableTeachersStr);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "TunusableTeachersStr");

			xmlSerializer.startTag(null, "TununsableWaterTeachersStr");
			try {
				xmlSerializer.text(TununsableWaterTeachersStr);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "TununsableWaterTeachersStr");

			xmlSerializer.startTag(null, "TununsableWallTeachersStr");
			try {
				xmlSerializer.text(TununsableWallTeachersStr);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "TununsableWallTeachersStr");

			xmlSerializer.startTag(null, "TununsableDoorTeachersStr");
			try {
				xmlSerializer.text(TununsableDoorTeachersStr);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "TununsableDoorTeachersStr");

			xmlSerializer.startTag(null, "TununsableCommodeTeachersStr ");
			try {
				xmlSerializer.text(TununsableCommodeTeachersStr);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "TununsableCommodeTeachersStr ");

			xmlSerializer.startTag(null, "TunusableSewerageTeachersStr ");
			try {
				xmlSerializer.text(TunusableSewerageTeachersStr);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "TunusableSewerageTeachersStr ");

			xmlSerializer.startTag(null, "TunusableOtherTeachersStr ");
			try {
				xmlSerializer.text(TunusableOtherTeachersStr);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "TunusableOtherTeachersStr ");


			// The student group starts here. Its nine elements follow the same order as the
			// teacher group above.
			xmlSerializer.startTag(null, "TconstructedStudentsStr");
			try {
				xmlSerializer.text(TconstructedStudentsStr);
			} catch (Exception e) {
			}

			xmlSerializer.endTag(null, "TconstructedStudentsStr");

			xmlSerializer.startTag(null, "TusableStudentsStr");
			try {
				xmlSerializer.text(TusableStudentsStr);
			} catch (Exception e) {
			}

			xmlSerializer.endTag(null, "TusableStudentsStr");

			xmlSerializer.startTag(null, "TunusableStudentsStr");
			try {
				xmlSerializer.text(TunusableStudentsStr);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "TunusableStudentsStr");

			xmlSerializer.startTag(null, "TunusableWaterStudentsStr");
			try {
				xmlSerializer.text(TunusableWaterStudentsStr);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "TunusableWaterStudentsStr");

			xmlSerializer.startTag(null, "TunusableWallStudentsStr");
			try {
				xmlSerializer.text(TunusableWallStudentsStr);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "TunusableWallStudentsStr");

			xmlSerializer.startTag(null, "TunusableDoorStudentsStr");
			try {
				xmlSerializer.text(TunusableDoorStudentsStr);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "TunusableDoorStudentsStr");

			xmlSerializer.startTag(null, "TunusableCommodeStudentsStr");
			try {
				xmlSerializer.text(TunusableCommodeStudentsStr);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "TunusableCommodeStudentsStr");

			xmlSerializer.startTag(null, "TunusableSewerageStudentsStr");
			try {
				xmlSerializer.text(TunusableSewerageStudentsStr);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "TunusableSewerageStudentsStr");

			xmlSerializer.startTag(null, "TunusableOtherStudentsStr");
			try {
				xmlSerializer.text(TunusableOtherStudentsStr);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "TunusableOtherStudentsStr");


			// The common group uses the same nine-element order and ends the facility-count
			// section.
			xmlSerializer.startTag(null, "TconstructedCommonStr");
			try {
				xmlSerializer.text(TconstructedCommonStr);
			} catch (Exception e) {
			}

			xmlSerializer.endTag(null, "TconstructedCommonStr");

			xmlSerializer.startTag(null, "TusableCommonStr");
			try {
				xmlSerializer.text(TusableCommonStr);
			} catch (Exception e) {
			}

			xmlSerializer.endTag(null, "TusableCommonStr");

			xmlSerializer.startTag(null, "TunusableCommonStr");
			try {
				xmlSerializer.text(TunusableCommonStr);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "TunusableCommonStr");

			xmlSerializer.startTag(null, "TunusableWaterCommonStr");
			try {
				xmlSerializer.text(TunusableWaterCommonStr);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "TunusableWaterCommonStr");

			xmlSerializer.startTag(null, "TunusableWallCommonStr");
			try {
				xmlSerializer.text(TunusableWallCommonStr);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "TunusableWallCommonStr");

			xmlSerializer.startTag(null, "TunusableDoorCommonStr");
			try {
				xmlSerializer.text(TunusableDoorCommonStr);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "TunusableDoorCommonStr");

			xmlSerializer.startTag(null, "TunusableCommodeCommonStr");
			try {
				xmlSerializer.text(TunusableCommodeCommonStr);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "TunusableCommodeCommonStr");

			xmlSerializer.startTag(null, "TunusableSewerageCommonStr");
			try {
				xmlSerializer.text(TunusableSewerageCommonStr);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "TunusableSewerageCommonStr");

			xmlSerializer.startTag(null, "TunusableOtherCommonStr");
			try {
				xmlSerializer.text(TunusableOtherCommonStr);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "TunusableOtherCommonStr");
			
		}
		/**********************************End Teacher Facility**************************************************************/
		
		/**********************************Building Record**************************************************************/
		if (BR != null) {

			/* Infrastructure Related Section */

			// Side 1

			String Bside1 = BR.getBw1();
			// Each of the four sides supplies seven values: the side value, an other text, min and
			// max heights, their Outside counterparts, and a damaged value.
			String BsideOther1 = BR.getOtherSide1();
			String BminHeight1 = BR.getBwMin1();
			String BmaxHeight1 = BR.getBwMax1();
			String BmaxHeight1Outside = BR.getBwMax1Out();
			String BminHeight1Outside = BR.getBwMin1Out();
			String Bdamaged1 = BR.getDamaged1();


			// Side 2
			String Bside2 = BR.getBw2();
			// Side 2 mirrors side 1 getter for getter, with the suffix 2.
			String BsideOther2 = BR.getOtherSide2();
			String BminHeight2 = BR.getBwMin2();
			String BmaxHeight2 = BR.getBwMax2();
			String BmaxHeight2Outside = BR.getBwMax2Out();
			String BminHeight2Outside = BR.getBwMin2Out();
			String Bdamaged2 = BR.getDamaged2();

			// Side 3

			String Bside3 = BR.getBw3();
			String BsideOther3 = BR.getOtherSide3();
			String BminHeight3 = BR.getBwMin3();
			// Side 3 reads its Outside values before the plain max height. The read order has no
			// effect on the output, which follows the write order below.
			String BmaxHeight3Outside = BR.getBwMax3Out();
			String BminHeight3Outside = BR.getBwMin3Out();
			String BmaxHeight3 = BR.getBwMax3();
			String Bdamaged3 = BR.getDamaged3();

			// Side 4

			String Bside4 = BR.getBw4();
			String BsideOther4 = BR.getOtherSide4();
			String BminHeight4 = BR.getBwMin4();
			String BmaxHeight4 = BR.getBwMax4();
			String BmaxHeight4Outside = BR.getBwMax4Out();
			String BminHeight4Outside = BR.getBwMin4Out();
			String Bdamaged4 = BR.getDamaged4();

			/*********************************S1*******************************/

			xmlSerializer.startTag(null, "Bside1");
			try {
				xmlSerializer.text(Bside1);
			} catch (Exception e) {
			}

			xmlSerializer.endTag(null, "Bside1");
			
			// For every side the output order is Bside, BsideOther, BminHeight, BmaxHeight,
			// BminHeightOutside, BmaxHeightOutside, Bdamaged. This differs from the order the
			// getters were read in above. Each side is written in full before the next one starts.
			xmlSerializer.startTag(null, "BsideOther1");
			try {
				xmlSerializer.text(BsideOther1);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "BsideOther1");
			
			xmlSerializer.startTag(null, "BminHeight1");
			try {
				xmlSerializer.text(BminHeight1);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "BminHeight1");
			
			xmlSerializer.startTag(null, "BmaxHeight1");
			try {
				xmlSerializer.text(BmaxHeight1);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "BmaxHeight1");
			
			xmlSerializer.startTag(null, "BminHeight1Outside");
			try {
				xmlSerializer.text(BminHeight1Outside);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "BminHeight1Outside");
			
			xmlSerializer.startTag(null, "BmaxHeight1Outside");
			try {
				xmlSerializer.text(BmaxHeight1Outside);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "BmaxHeight1Outside");

			xmlSerializer.startTag(null, "Bdamaged1");
			try {
				xmlSerializer.text(Bdamaged1);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "Bdamaged1");
				/*********************************End S1*******************************/	
			
			/*********************************S2*******************************/
			
			xmlSerializer.startTag(null, "Bside2");
			try {
				xmlSerializer.text(Bside2);
			} catch (Exception e) {
			}

			xmlSerializer.endTag(null, "Bside2");

			
			xmlSerializer.startTag(null, "BsideOther2");
			try {
				xmlSerializer.text(BsideOther2);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "BsideOther2");
			
			xmlSerializer.startTag(null, "BminHeight2");
			try {
				xmlSerializer.text(BminHeight2);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "BminHeight2");
			
			xmlSerializer.startTag(null, "BmaxHeight2");
			try {
				xmlSerializer.text(BmaxHeight2);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "BmaxHeight2");
			
			xmlSerializer.startTag(null, "BminHeight2Outside");
			try {
				xmlSerializer.text(BminHeight2Outside);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "BminHeight2Outside");
			
			xmlSerializer.startTag(null, "BmaxHeight2Outside");
			try {
				xmlSerializer.text(BmaxHeight2Outside);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "BmaxHeight2Outside");

			
			xmlSerializer.startTag(null, "Bdamaged2");
			try {
				xmlSerializer.text(Bdamaged2);
			} catch (Exception e) {
			}

			xmlSerializer.endTag(null, "Bdamaged2");
				/*********************************End S2*******************************/	
			
			/*********************************S3*******************************/
			
			xmlSerializer.startTag(null, "Bside3");
			try {
				xmlSerializer.text(Bside3);
			} catch (Exception e) {
			}

			xmlSerializer.endTag(null, "Bside3");			
			
			xmlSerializer.startTag(null, "BsideOther3");
			try {
				xmlSerializer.text(BsideOther3);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "BsideOther3");
			
			xmlSerializer.startTag(null, "BminHeight3");
			try {
				xmlSerializer.text(BminHeight3);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "BminHeight3");
			
			xmlSerializer.startTag(null, "BmaxHeight3");
			try {
				xmlSerializer.text(BmaxHeight3);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "BmaxHeight3");
			
			xmlSerializer.startTag(null, "BminHeight3Outside");
			try {
				xmlSerializer.text(BminHeight3Outside);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "BminHeight3Outside");
			
			xmlSerializer.startTag(null, "BmaxHeight3Outside");
			try {
				xmlSerializer.text(BmaxHeight3Outside);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "BmaxHeight3Outside");			
			
			xmlSerializer.startTag(null, "Bdamaged3");
			try {
				xmlSerializer.text(Bdamaged3);
			} catch (Exception e) {
			}

			xmlSerializer.endTag(null, "Bdamaged3");
			
			/*********************************End S3*******************************/
		
			/*********************************S4*******************************/
	
			
			xmlSerializer.startTag(null, "Bside4");
			try {
				xmlSerializer.text(Bside4);
			} catch (Exception e) {
			}

			xmlSerializer.endTag(null, "Bside4");
			
			xmlSerializer.startTag(null, "BsideOther4");
			try {
				xmlSerializer.text(BsideOther4);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "BsideOther4");
			
			xmlSerializer.startTag(null, "BminHeight4");
			try {
				xmlSerializer.text(BminHeight4);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "BminHeight4");
			
			xmlSerializer.startTag(null, "BmaxHeight4");
			try {
				xmlSerializer.text(BmaxHeight4);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "BmaxHeight4");
			
			xmlSerializer.startTag(null, "BminHeight4Outside");
			try {
				xmlSerializer.text(BminHeight4Outside);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "BminHeight4Outside");
			
			xmlSerializer.startTag(null, "BmaxHeight4Outside");
			try {
				xmlSerializer.text(BmaxHeight4Outside);
			} catch (Exception e) {
			}
			xmlSerializer.endTag(null, "BmaxHeight4Outside");						

			xmlSerializer.startTag(null, "Bdamaged4");
			try {
				xmlSerializer.text(Bdamaged4);
			} catch (Exception e) {
			}

			// Bdamaged4 is the last element this method can write. When the building record is
			// null, the output ends with the facility-count section or whichever earlier section
			// was last present.
			xmlSerializer.endTag(null, "Bdamaged4");
				/*********************************End S4*******************************/	
		}//End Building Record
		
		/**********************************End Building Record**************************************************************/

	}
	
	


	/**
	 * Writes two SanctionedPosts elements in a row. The first wraps one TeachingStaff child per
	 * entry in SPTeaching, and the second wraps one NonTeachingStaff child per entry in
	 * SPNonTeaching, each in list order. Both lists must be non-null because size() is called on
	 * them. Duplicate entries are written twice, since nothing is deduplicated or sorted.
	 */
	public void writeSanctionedPosts(XmlSerializer xmlSerializer, ArrayList<SanctionedPost> SPTeaching, NonTeachingStaffPost NTeaching, ArrayList<NonTeachingStaffPost> SPNonTeaching) throws IOException {
		
				// This element is opened even when SPTeaching is empty, so an empty list still
				// produces an empty SanctionedPosts element rather than none.
				xmlSerializer.startTag(null, "SanctionedPosts");

				// Loops in list index order, so the XML keeps the order in which the caller built
				// the list. For example, three entries give three TeachingStaff children.
				for (int i = 0; i < SPTeaching.size(); i++) {
					// The non-teaching loop below reuses this local name with a different type.
					SanctionedPost STRTT = SPTeaching.get(i);
					xmlSerializer.startTag(null, "TeachingStaff");

					xmlSerializer.startTag(null, "Designation");
					try {
						xmlSerializer.text(STRTT.getDesignation());
					} catch (Exception e) {
					}
					xmlSerializer.endTag(null, "Designation");

					// Subject is only written for subject specialist posts
					if (STRTT.getDesignation().equals("Senior Subject Specialist")
							|| STRTT.getDesignation().equals("Subject Specialist")) {

						// Example: the designation "Subject Specialist" gives Designation,
						// Subject, BPS, OTHERS and NoOfSanctionedPosts, while "Teacher" gives the
						// same without Subject. The match is exact and case-sensitive.
						// getDesignation() is called in the condition outside any try, so a null
						// designation throws out of the method here instead of being caught.
						xmlSerializer.startTag(null, "Subject");
						try {
							xmlSerializer.text(STRTT.getSubject());
						} catch (Exception e) {
						}
						xmlSerializer.endTag(null, "Subject");

					}

					// BPS, OTHERS and NoOfSanctionedPosts are written as given. The count is a
					// String and is not parsed.
					xmlSerializer.startTag(null, "BPS");
					try {
						xmlSerializer.text(STRTT.getBps());
					} catch (Exception e) {
					}
					xmlSerializer.endTag(null, "BPS");

					xmlSerializer.startTag(null, "OTHERS");
					try {
						xmlSerializer.text(STRTT.getOthers());
					} catch (Exception e) {
					}
					xmlSerializer.endTag(null, "OTHERS");

					xmlSerializer.startTag(null, "NoOfSanctionedPosts");
					try {
						xmlSerializer.text(STRTT.getNoOfSanctionedPosts());
					} catch (Exception e) {
					}
					xmlSerializer.endTag(null, "NoOfSanctionedPosts");
					// Closes this post's wrapper, so each TeachingStaff element holds exactly one
					// post.
					xmlSerializer.endTag(null, "TeachingStaff");
				}

				xmlSerializer.endTag(null, "SanctionedPosts");

				// A second element with the same SanctionedPosts name is opened as a sibling of
				// the first. The two groups differ only in their child element names,
				// TeachingStaff versus NonTeachingStaff.
				xmlSerializer.startTag(null, "SanctionedPosts");

				// Same steps as the teaching loop, except that Subject is never written, so each
				// NonTeachingStaff child holds exactly four elements.
				for (int i = 0; i < SPNonTeaching.size(); i++) {
					NonTeachingStaffPost STRTT = SPNonTeaching
							.get(i);
					// One wrapper per non-teaching post, closed at the end of each pass through
					// the loop.
					xmlSerializer.startTag(null, "NonTeachingStaff");

					xmlSerializer.startTag(null, "Designation");
					try {
						xmlSerializer.text(STRTT.getDesignation());
					} catch (Exception e) {
					}
					xmlSerializer.endTag(null, "Designation");

					xmlSerializer.startTag(null, "BPS");
					try {
						xmlSerializer.text(STRTT.getBps());
					} catch (Exception e) {
					}
					xmlSerializer.endTag(null, "BPS");

					xmlSerializer.startTag(null, "OTHERS");
					try {
						xmlSerializer.text(STRTT.getOthers());
					} catch (Exception e) {
					}
					xmlSerializer.endTag(null, "OTHERS");

					xmlSerializer.startTag(null, "NoOfSanctionedPosts");
					try {
						xmlSerializer.text(STRTT.getNoOfSanctionedPosts());
					} catch (Exception e) {
					}
					xmlSerializer.endTag(null, "NoOfSanctionedPosts");
					xmlSerializer.endTag(null, "NonTeachingStaff");
				}

				// Every start tag in this method has a matching end tag. When no exception
				// escapes, the serializer is back at the depth it had on entry, so the caller can
				// go on writing siblings.
				xmlSerializer.endTag(null, "SanctionedPosts");

			}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run first, because Android requires every Activity.onCreate override to call
		// through to the superclass.
		super.onCreate(savedInstanceState);
		// Mode 0 is Context.MODE_PRIVATE, so the preferences file is private to this app.
		pref = getSharedPreferences("STOREDVALUES", 0);
		pref.getString("recordShown", "");
	}
	
}

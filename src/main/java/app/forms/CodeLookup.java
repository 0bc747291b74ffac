/*
 * Turns the display text of form choices into integer codes for district, designation, marital
 * status, staff category, education level, teacher designation, professional qualification and
 * subject. Each of these eight lookups walks its own if-else chain and returns the code of the
 * first branch whose test passes. Six chains require an exact, case-sensitive match; the education
 * and qualification chains test for a substring, so a longer entry still maps and the order of
 * branches decides which code wins. Every lookup starts from 0 and returns 0 when nothing matches.
 * The class holds no instance fields, and a shared compiled pattern describes the accepted shape
 * of an email address.
 */
package app.forms;

import java.util.regex.Pattern;

/**
 * An instance needs no setup beyond the no-argument constructor, since each lookup reads only its
 * argument, and calls can be made in any order and any number of times.
 */
public class CodeLookup {

	public CodeLookup() {
		super();
	}
	
	public final static Pattern emailPattern = Pattern.compile(
			"[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{6,}" +
			"\\@" + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
			"(" + "\\." + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+"
	);

    /**
     * Returns 1 to 35 for the district names listed below and 0 for any other name. Comparison
     * uses equals, so case and spacing must match exactly: "SWAT" gives 26, while "Swat" or "SWAT
     * " give 0. A null name throws NullPointerException at the first comparison, because equals is
     * called on the argument.
     */
    public int getDistrictCode(String districtName) {
        // Stays 0 unless a branch matches, so 0 is the result for an unknown or blank district.
        int districtCode=0;
        // Because every test is an exact match, at most one branch can pass for a given name. The
        // branches can therefore be reordered without changing any result, since the codes come
        // from the literals and not from their positions.
        if (districtName.equals("ABBOTTABAD")) {
            districtCode = 1;
        } else if (districtName.equals("BANNU")) {
            districtCode=2;
        } else if (districtName.equals("BATTAGRAM")) {
            districtCode = 3;
        } else if (districtName.equals("BUNNER")) {
            districtCode=4;
        } else if (districtName.equals("CHARSADDA")) {
            districtCode =5;
        } else if (districtName.equals("UPPER CHITRAL")) {
            districtCode = 6;
        } else if (districtName.equals("LOWER CHITRAL")) {
            districtCode =7;
        } else if (districtName.equals("D.I.KHAN")) {
            districtCode= 8;
        } else if (districtName.equals("DIR BALA")) {
            districtCode =9;
        } else if (districtName.equals("DIR PAYAN")) {
            districtCode = 10;
        } else if (districtName.equals("HANGU")) {
            districtCode =11;
        } else if (districtName.equals("HARIPUR")) {
            districtCode =12;
        } else if (districtName.equals("KARAK")) {
            districtCode =13;
        } else if (districtName.equals("KOHAT")) {
            districtCode =14;
        } else if (districtName.equals("UPPER KOHISTAN")) {
            districtCode =15;
        } else if (districtName.equals("LOWER KOHISTAN")) {
            districtCode =16;
        } else if (districtName.equals("KOLAI PALLAS")) {
            districtCode =17;
        } else if (districtName.equals("LAKKI")) {
            districtCode =18;
        } else if (districtName.equals("MALAKAND")) {
            districtCode =19;
        } else if (districtName.equals("MANSEHRA")) {
            districtCode =20;
        } else if (districtName.equals("MARDAN")) {
            districtCode =21;
        } else if (districtName.equals("NOWSHERA")) {
            districtCode =22;
        } else if (districtName.equals("PESHAWAR")) {
            districtCode =23;
        } else if (districtName.equals("SHANGLA")) {
            districtCode =24;
        } else if (districtName.equals("SWABI")) {
            districtCode =25;
        } else if (districtName.equals("SWAT")) {
            districtCode =26;
        } else if (districtName.equals("TANK")) {
            districtCode =27;
        } else if (districtName.equals("TORGHAR")) {
            districtCode =28;
        } else if (districtName.equals("KHYBER")) {
            districtCode =29;
        } else if (districtName.equals("BAJAUR")) {
            districtCode =30;
        } else if (districtName.equals("MOHMAND")) {
            districtCode =31;
        } else if (districtName.equals("ORAKZAI")) {
            districtCode =32;
        } else if (districtName.equals("KURRAM")) {
            districtCode =33;
        } else if (districtName.equals("SOUTH WAZIRISTAN")) {
            districtCode =34;
        } else if (districtName.equals("NORTH WAZIRISTAN")) {
            districtCode =35;
        } else if (districtName.contains("")) {
            districtCode =0;
        }
        return districtCode;

    }
    /**
     * Returns 1 to 64 for the designation labels below, by exact and case-sensitive match, and 0
     * for anything else. It gives the same code as getTeacherDesignationCode for every input; the
     * only difference is a final branch here that reassigns 0. Example: "Senior PST" gives 22,
     * while "senior pst" gives 0.
     */
    public int getDesignationCode(String designationName) {
        int designationCode=0;
        if (designationName.equals("AT")) {
            designationCode = 1;
        }else if (designationName.equals("CT")) {
            designationCode=2;
        }else if(designationName.equals("CT(IT)")) {
            designationCode = 3;
        }else if(designationName.equals("DM")) {
            designationCode=4;
        }else if(designationName.equals("Elementary Teacher")) {
            designationCode =5;
        }else if(designationName.equals("Head Master / Mistress")) {
            designationCode = 6;
        }else if(designationName.equals("SST (IT)")) {
            designationCode =7;
        }else if(designationName.equals("Librarian")) {
            designationCode= 8;
        }else if(designationName.equals("PET")) {
            designationCode =9;
        }else if(designationName.equals("Pesh Imam")) {
            designationCode = 10;
        }else if(designationName.equals("Principal (B-20)")) {
            designationCode =11;
        }else if(designationName.equals("Principal (B-19)")) {
            designationCode =12;
        }else if(designationName.equals("Principal (B-18)")) {
            designationCode =13;
        }else if(designationName.equals("PSHT")) {
            designationCode =14;
        }else if(designationName.equals("PST")) {
            designationCode =15;
        }else if(designationName.equals("Qari / Qaria")) {
            designationCode =16;
        }else if(designationName.equals("Senior AT")) {
            designationCode =17;
        }else if(designationName.equals("Senior CT")) {
            designationCode =18;
        }else if(designationName.equals("Senior DM")) {
            designationCode =19;
        }else if(designationName.equals("Senior Librarian")) {
            designationCode =20;
        }else if(designationName.equals("Senior PET")) {
            designationCode =21;
        }else if(designationName.equals("Senior PST")) {
            designationCode =22;
        }else if(designationName.equals("Senior Qari / Qaria")) {
            designationCode =23;
        }else if(designationName.equals("Senior TT")) {
            designationCode =24;
        }else if(designationName.equals("Senior Subject Specialist(English)")) {
            designationCode =25;
        }else if(designationName.equals("Senior Subject Specialist(Urdu)")) {
            designationCode =26;
        }else if(designationName.equals("Senior Subject Specialist(Islamiyat)")) {
            designationCode =27;
        }else if(designationName.equals("Senior Subject Specialist(Pak Study)")) {
            designationCode =28;
        }else if(designationName.equals("Senior Subject Specialist(History/Civics)")) {
            designationCode =29;
        }else if(designationName.equals("Senior Subject Specialist(Economics))")) {
            designationCode =30;
        }else if(designationName.equals("Senior Subject Specialist(Statistics)")) {
            designationCode =31;
        }else if(designationName.equals("Senior Subject Specialist(Pashto)")) {
            designationCode =32;
        }else if(designationName.equals("Senior Subject Specialist(Home Economics)")) {
            designationCode =33;
        }else if(designationName.equals("Senior Subject Specialist(Maths)")) {
            designationCode =34;
        }else if(designationName.equals("Senior Subject Specialist(Physics)")) {
            designationCode =35;
        }else if(designationName.equals("Senior Subject Specialist(Chemistry)")) {
            designationCode =36;
        }else if(designationName.equals("Senior Subject Specialist(Biology)")) {
            designationCode =37;
        }else if(designationName.equals("Senior Subject Specialist(General)")) {
            designationCode =38;
        }else if(designationName.equals("Subject Specialist (English)")) {
            designationCode =39;
        }else if(designationName.equals("Subject Specialist (Urdu)")) {
            designationCode =40;
        }else if(designationName.equals("Subject Specialist (Islamiyat)")) {
            designationCode =41;
        }else if(designationName.equals("Subject Specialist (Pak Study)")) {
            designationCode =42;
        }else if(designationName.equals("Subject Specialist (History/Civics)")) {
            designationCode =43;
        }else if(designationName.equals("Subject Specialist (Economics)")) {
            designationCode =44;
        }else if(designationName.equals("Subject Specialist (Statistics)")) {
            designationCode =45;
        }else if(designationName.equals("Subject Specialist (Pashto)")) {
            designationCode =46;
        }else if(designationName.equals("Subject Specialist (Home Economics)")) {
            designationCode =47;
        }else if(designationName.equals("Subject Specialist (Maths)")) {
            designationCode =48;
        }else if(designationName.equals("Subject Specialist (Physics)")) {
            designationCode =49;
        }else if(designationName.equals("Subject Specialist (Chemistry)")) {
            designationCode =50;
        }else if(designationName.equals("Subject Specialist (Biology)")) {
            designationCode =51;
        }else if(designationName.equals("Subject Specialist (General)")) {
            designationCode =52;
        }else if(designationName.equals("Subject Specialist (IT)")) {
            designationCode =53;
        }else if(designationName.equals("SST (Bio-Che)")) {
            designationCode =54;
        }else if(designationName.equals("SST (General)")) {
            designationCode =55;
        }else if(designationName.equals("SST (Maths-Physics)")) {
            designationCode =56;
        }else if(designationName.equals("TT")) {
            designationCode =57;
        }else if(designationName.equals("Vice Principal (B-17)")) {
            designationCode =58;
        }else if(designationName.equals("Vice Principal (B-18)")) {
            designationCode =59;
        }else if(designationName.equals("Vice Principal (B-19)")) {
            designationCode =60;
        }else if(designationName.equals("I.P.E")) {
            designationCode =61;
        }else if(designationName.equals("S.I.P.E")) {
            designationCode =62;
        } else if(designationName.equals("C.I.P.E")) {
                designationCode =63;
        } else if(designationName.equals("Other")) {
            designationCode =64;
        }else if(designationName.contains("")) {
          designationCode =0;
     }
        return designationCode;

    }
    /**
     * Maps the four marital status labels to 1 to 4 by exact match. Any other label, including a
     * different capitalisation such as "married", leaves the code at 0; no catch-all branch is
     * needed because the initial 0 already covers that case.
     */
    public int getMaritalStatusCode(String maritalStatus) {
        int maritalStatusCode=0;
        if (maritalStatus.equals("Single")) {
            maritalStatusCode = 1;
        }else if (maritalStatus.equals("Married")) {
            maritalStatusCode=2;
        }else if(maritalStatus.equals("Divorced/Separated")) {
            maritalStatusCode = 3;
        }else if(maritalStatus.equals("Widowed")) {
            maritalStatusCode=4;
        }
        return maritalStatusCode;

    }

    /**
     * Maps 27 staff category labels to codes 1 to 27 by exact match and returns 0 for anything
     * else. The result is built in maritalStatusCode, a local of this method only that has no link
     * to getMaritalStatusCode.
     */
    public int getStaffCategoryCode(String staffCategory) {
        int maritalStatusCode=0;
        // "WI" is tested first but takes 22. Because each test is exact, its position affects no
        // other label, and "AWI" still reaches 3.
        if (staffCategory.equals("WI")) {
            maritalStatusCode = 22;
        }else if (staffCategory.equals("Assistant")) {
            maritalStatusCode=1;
        }else if(staffCategory.equals("Assistant Store Keeper")) {
            maritalStatusCode = 2;
        }else if(staffCategory.equals("AWI")) {
            maritalStatusCode=3;
        } else if(staffCategory.equals("Baheshti")) {
            maritalStatusCode = 4;
        } else if(staffCategory.equals("Bearer")) {
            maritalStatusCode = 5;
        } else if(staffCategory.equals("Cook")) {
            maritalStatusCode = 6;
        } else if(staffCategory.equals("Chowkidar")) {
            maritalStatusCode = 7;
        } else if(staffCategory.equals("Driver")) {
            maritalStatusCode = 8;
        } else if(staffCategory.equals("Hostel Warden / Hostel Supdt")) {
            maritalStatusCode = 9;
        } else if(staffCategory.equals("J/Clerk")) {
            maritalStatusCode = 10;
        } else if(staffCategory.equals("Lab Assistant")) {
            maritalStatusCode = 11;
        } else if(staffCategory.equals("Lab Attendant")) {
            maritalStatusCode = 12;
        } else if(staffCategory.equals("Mai / Caller")) {
            maritalStatusCode = 13;
        } else if(staffCategory.equals("Mali")) {
            maritalStatusCode = 14;
        } else if(staffCategory.equals("Naib Qasid")) {
            maritalStatusCode = 15;
        } else if(staffCategory.equals("Office Assistant")) {
            maritalStatusCode = 16;
        } else if(staffCategory.equals("S/Clerk")) {
            maritalStatusCode = 17;
        } else if(staffCategory.equals("Store Keeper")) {
            maritalStatusCode = 18;
        } else if(staffCategory.equals("Sweeper")) {
            maritalStatusCode = 19;
        } else if(staffCategory.equals("Water Carrier")) {
            maritalStatusCode = 20;
        }else if(staffCategory.equals("Pesh Imam")) {
            maritalStatusCode = 21;
        }else if(staffCategory.equals("Lab Superintendent")) {
            maritalStatusCode = 23;
        }else if(staffCategory.equals("Lab Supervisor")) {
            maritalStatusCode = 24;
        }else if(staffCategory.equals("Senior Lab Assistant")) {
            maritalStatusCode = 25;
        }else if(staffCategory.equals("Workshop Attendant")) {
            maritalStatusCode = 26;
        }else if(staffCategory.equals("Caller")) {
           maritalStatusCode = 27;
       }
        return maritalStatusCode;

    }
    /**
     * Unlike the exact-match lookups, each branch here tests whether the label contains the key.
     * Extra text around a degree still matches, and the first key found in branch order decides
     * the code. For "MBA, LLB" the LLB branch (13) is reached before MBA (18), so the result is
     * 13. A label that contains none of the keys returns 0, and a null label throws
     * NullPointerException.
     */
    public int getEducationCode(String educationLevel) {

        int educationLevelCode=0;
        // Matching is case-sensitive, so "b. pharm" misses. The space after the dot matters too:
        // "B. Tech" has one, while "M.Tech" further down has none.
        if (educationLevel.contains("B. Pharm")) {
            educationLevelCode = 1;
        }else if (educationLevel.contains("B. Tech")) {
            educationLevelCode=2;
        }else if(educationLevel.contains("BA/BSc (2 Years)")) {
            educationLevelCode = 3;
        }else if(educationLevel.contains("BBA/B. Com")) {
            educationLevelCode=4;
        }else if(educationLevel.contains("BDS")) {
            educationLevelCode = 5;
        }else if(educationLevel.contains("BS/BE (4 Years)")) {
            educationLevelCode=6;
        }else if(educationLevel.contains("D. Com")) {
            educationLevelCode =7;
        }else if(educationLevel.contains("DAE")) {
            educationLevelCode = 8;
        }else if(educationLevel.contains("DVM")) {
            educationLevelCode =9;
        }else if(educationLevel.contains("HPE")) {
            educationLevelCode= 10;
        }else if(educationLevel.contains("HSSC/FA/FSc")) {
            educationLevelCode =11;
        }else if(educationLevel.contains("Illiterate")) {
            educationLevelCode = 12;
        }else if(educationLevel.contains("LLB")) {
            educationLevelCode =13;
        }else if(educationLevel.contains("LLM")) {
            educationLevelCode =14;
        }else if(educationLevel.contains("M. Com")) {
            educationLevelCode =15;
        }else if(educationLevel.contains("M.Tech")) {
            educationLevelCode =16;
        }else if(educationLevel.contains("MA/MSc")) {
            educationLevelCode =17;
        }else if(educationLevel.contains("MBA")) {
            educationLevelCode =18;
        }else if(educationLevel.contains("MBBS")) {
            educationLevelCode =19;
        }else if(educationLevel.contains("MD")) {
            educationLevelCode =20;
        }else if(educationLevel.contains("Middle")) {
            educationLevelCode =21;
        }else if(educationLevel.contains("MPH")) {
            educationLevelCode =22;
        }else if(educationLevel.contains("MS/M. Phil")) {
            educationLevelCode =23;
        }else if(educationLevel.contains("Pharm D")) {
            educationLevelCode =24;
        }else if(educationLevel.contains("PhD")) {
            educationLevelCode =25;
        }else if(educationLevel.contains("Primary") && !educationLevel.contains("Under Primary")) {
            educationLevelCode =26;
        }else if(educationLevel.contains("SSC/O-Level")) {
            educationLevelCode =27;
        }else if(educationLevel.contains("Under Primary")) {
            educationLevelCode =28;
        }else if(educationLevel.contains("Other")) {
            educationLevelCode =29;
        }else if(educationLevel.contains("")) {
      }
        return educationLevelCode;

    }
    /**
     * Uses the same 64 exact-match labels and codes as getDesignationCode, with no final branch,
     * so unlisted labels return the initial 0. Example: "Vice Principal (B-18)" gives 59, while
     * "Vice Principal" alone gives 0.
     */
    public int getTeacherDesignationCode(String designationName) {
        int designationCode=0;
        if (designationName.equals("AT")) {
            designationCode = 1;
        }else if (designationName.equals("CT")) {
            designationCode=2;
        }else if(designationName.equals("CT(IT)")) {
            designationCode = 3;
        }else if(designationName.equals("DM")) {
            designationCode=4;
        }else if(designationName.equals("Elementary Teacher")) {
            designationCode =5;
        }else if(designationName.equals("Head Master / Mistress")) {
            designationCode = 6;
        }else if(designationName.equals("SST (IT)")) {
            designationCode =7;
        }else if(designationName.equals("Librarian")) {
            designationCode= 8;
        }else if(designationName.equals("PET")) {
            designationCode =9;
        }else if(designationName.equals("Pesh Imam")) {
            designationCode = 10;
        }else if(designationName.equals("Principal (B-20)")) {
            designationCode =11;
        }else if(designationName.equals("Principal (B-19)")) {
            designationCode =12;
        }else if(designationName.equals("Principal (B-18)")) {
            designationCode =13;
        }else if(designationName.equals("PSHT")) {
            designationCode =14;
        }else if(designationName.equals("PST")) {
            designationCode =15;
        }else if(designationName.equals("Qari / Qaria")) {
            designationCode =16;
        }else if(designationName.equals("Senior AT")) {
            designationCode =17;
        }else if(designationName.equals("Senior CT")) {
            designationCode =18;
        }else if(designationName.equals("Senior DM")) {
            designationCode =19;
        }else if(designationName.equals("Senior Librarian")) {
            designationCode =20;
        }else if(designationName.equals("Senior PET")) {
            designationCode =21;
        }else if(designationName.equals("Senior PST")) {
            designationCode =22;
        }else if(designationName.equals("Senior Qari / Qaria")) {
            designationCode =23;
        }else if(designationName.equals("Senior TT")) {
            designationCode =24;
        }else if(designationName.equals("Senior Subject Specialist(English)")) {
            designationCode =25;
        }else if(designationName.equals("Senior Subject Specialist(Urdu)")) {
            designationCode =26;
        }else if(designationName.equals("Senior Subject Specialist(Islamiyat)")) {
            designationCode =27;
        }else if(designationName.equals("Senior Subject Specialist(Pak Study)")) {
            designationCode =28;
        }else if(designationName.equals("Senior Subject Specialist(History/Civics)")) {
            designationCode =29;
        }else if(designationName.equals("Senior Subject Specialist(Economics))")) {
            designationCode =30;
        }else if(designationName.equals("Senior Subject Specialist(Statistics)")) {
            designationCode =31;
        }else if(designationName.equals("Senior Subject Specialist(Pashto)")) {
            designationCode =32;
        }else if(designationName.equals("Senior Subject Specialist(Home Economics)")) {
            designationCode =33;
        }else if(designationName.equals("Senior Subject Specialist(Maths)")) {
            designationCode =34;
        }else if(designationName.equals("Senior Subject Specialist(Physics)")) {
            designationCode =35;
        }else if(designationName.equals("Senior Subject Specialist(Chemistry)")) {
            designationCode =36;
        }else if(designationName.equals("Senior Subject Specialist(Biology)")) {
            designationCode =37;
        }else if(designationName.equals("Senior Subject Specialist(General)")) {
            designationCode =38;
        }else if(designationName.equals("Subject Specialist (English)")) {
            designationCode =39;
        }else if(designationName.equals("Subject Specialist (Urdu)")) {
            designationCode =40;
        }else if(designationName.equals("Subject Specialist (Islamiyat)")) {
            designationCode =41;
        }else if(designationName.equals("Subject Specialist (Pak Study)")) {
            designationCode =42;
        }else if(designationName.equals("Subject Specialist (History/Civics)")) {
            designationCode =43;
        }else if(designationName.equals("Subject Specialist (Economics)")) {
            designationCode =44;
        }else if(designationName.equals("Subject Specialist (Statistics)")) {
            designationCode =45;
        }else if(designationName.equals("Subject Specialist (Pashto)")) {
            designationCode =46;
        }else if(designationName.equals("Subject Specialist (Home Economics)")) {
            designationCode =47;
        }else if(designationName.equals("Subject Specialist (Maths)")) {
            designationCode =48;
        }else if(designationName.equals("Subject Specialist (Physics)")) {
            designationCode =49;
        }else if(designationName.equals("Subject Specialist (Chemistry)")) {
            designationCode =50;
        }else if(designationName.equals("Subject Specialist (Biology)")) {
            designationCode =51;
        }else if(designationName.equals("Subject Specialist (General)")) {
            designationCode =52;
        }else if(designationName.equals("Subject Specialist (IT)")) {
            designationCode =53;
        }else if(designationName.equals("SST (Bio-Che)")) {
            designationCode =54;
        }else if(designationName.equals("SST (General)")) {
            designationCode =55;
        }else if(designationName.equals("SST (Maths-Physics)")) {
            designationCode =56;
        }else if(designationName.equals("TT")) {
            designationCode =57;
        }else if(designationName.equals("Vice Principal (B-17)")) {
            designationCode =58;
        }else if(designationName.equals("Vice Principal (B-18)")) {
            designationCode =59;
        }else if(designationName.equals("Vice Principal (B-19)")) {
            designationCode =60;
        }else if(designationName.equals("I.P.E")) {
            designationCode =61;
        }else if(designationName.equals("S.I.P.E")) {
            designationCode =62;
        } else if(designationName.equals("C.I.P.E")) {
            designationCode =63;
        }else if(designationName.equals("Other")) {
            designationCode =64;
        }
        return designationCode;

    }
    /**
     * Uses substring tests in branch order, as getEducationCode does. "B.Ed, M.Ed" contains "B.Ed"
     * first and returns 2, while "M.Ed" alone skips that branch and returns 8. A label with none
     * of the keys returns 0.
     */
    public int getQualificationCode(String qualificationName) {
        int qualificationCode=0;
        if (qualificationName.contains("ADE/DIE")) {
            qualificationCode = 1;
        }else if (qualificationName.contains("B.Ed")) {
            qualificationCode=2;
        }else if(qualificationName.contains("C.T")) {
            qualificationCode = 3;
        }else if(qualificationName.contains("D.M")) {
            qualificationCode=4;
        }else if(qualificationName.contains("Diploma in HPE/JDPE/SDPE")) {
            qualificationCode =5;
        }else if(qualificationName.contains("I.T Professinal Course")) {
            qualificationCode = 6;
        }else if(qualificationName.contains("LLB")) {
            qualificationCode =7;
        }else if(qualificationName.contains("M.Ed")) {
            qualificationCode= 8;
        }else if(qualificationName.contains("P.T.C")) {
            qualificationCode =9;
        }else if(qualificationName.contains("Religious Education/AT/TT Courses")) {
            qualificationCode = 10;
        }else if(qualificationName.contains("Other")) {
            qualificationCode =11;
        }else if(qualificationName.contains("None")) {
            qualificationCode =12;
        }else if(qualificationName.contains("")) {
            qualificationCode =0;
        }
        return qualificationCode;

    }
    /**
     * Returns 1 to 87 for the subject names below by exact, case-sensitive match: "Mathematics"
     * gives 47 and "Maths" gives 0. The entries are not in strict alphabetical order; "Mechanical
     * Engneering" comes before "Mass Communication", and the codes from 78 up follow no alphabet.
     * This has no effect on exact matching, but a code cannot be worked out from a name's
     * alphabetical position.
     */
    public int getSubjectCode(String subjectName) {
        int subjectCode=0;
        if (subjectName.equals("Accounting")) {
            subjectCode = 1;
        }else if (subjectName.equals("Agricultural Engineering")) {
            subjectCode=2;
        }else if(subjectName.equals("Agriculture")) {
            subjectCode = 3;
        }else if(subjectName.equals("Anthropology")) {
            subjectCode=4;
        }else if(subjectName.equals("Arabic")) {
            subjectCode =5;
        }else if(subjectName.equals("Archeology")) {
            subjectCode = 6;
        }else if(subjectName.equals("Architectural Engineering")) {
            subjectCode =7;
        }else if(subjectName.equals("Arts and Humanities")) {
            subjectCode= 8;
        }else if(subjectName.equals("Banking")) {
            subjectCode =9;
        }else if(subjectName.equals("Biochemistry")) {
            subjectCode = 10;
        }else if(subjectName.equals("Biological Sciences ")) {
            subjectCode =11;
        }else if(subjectName.equals("Biotechnology")) {
            subjectCode =12;
        }else if(subjectName.equals("Botany")) {
            subjectCode =13;
        }else if(subjectName.equals("Business Studies")) {
            subjectCode =14;
        }else if(subjectName.equals("Chemical Engineering")) {
            subjectCode =15;
        }else if(subjectName.equals("Chemistry")) {
            subjectCode =16;
        }else if(subjectName.equals("Civics")) {
            subjectCode =17;
        }else if(subjectName.equals("Civil Engneering")) {
            subjectCode =18;
        }else if(subjectName.equals("Commerce")) {
            subjectCode =19;
        }else if(subjectName.equals("Computer Science and IT")) {
            subjectCode =20;
        }else if(subjectName.equals("Criminology")) {
            subjectCode =21;
        }else if(subjectName.equals("Defence and Strategic Studies")) {
            subjectCode =22;
        }else if(subjectName.equals("Demography and Population Studies")) {
            subjectCode =23;
        }else if(subjectName.equals("Earth Sciences")) {
            subjectCode =24;
        }else if(subjectName.equals("Economics")) {
            subjectCode =25;
        }else if(subjectName.equals("Education")) {
            subjectCode =26;
        }else if(subjectName.equals("Electrical Engneering")) {
            subjectCode =27;
        }else if(subjectName.equals("Electronics")) {
            subjectCode =28;
        }else if(subjectName.equals("Electronics Engneering")) {
            subjectCode =29;
        }else if(subjectName.equals("English")) {
            subjectCode =30;
        }else if(subjectName.equals("Forestry")) {
            subjectCode =31;
        }else if(subjectName.equals("Geography")) {
            subjectCode =32;
        }else if(subjectName.equals("Geology")) {
            subjectCode =33;
        }else if(subjectName.equals("History")) {
            subjectCode =34;
        }else if(subjectName.equals("Home Economics")) {
            subjectCode =35;
        }else if(subjectName.equals("Homoeopathy")) {
            subjectCode =36;
        }else if(subjectName.equals("HPE")) {
            subjectCode =37;
        }else if(subjectName.equals("International Relations")) {
            subjectCode =38;
        }else if(subjectName.equals("Iqbaliat")) {
            subjectCode =39;
        }else if(subjectName.equals("Islamiat")) {
            subjectCode =40;
        }else if(subjectName.equals("Journalism")) {
            subjectCode =41;
        }else if(subjectName.equals("Languages and Literature")) {
            subjectCode =42;
        }else if(subjectName.equals("Law and Legislature")) {
            subjectCode =43;
        }else if(subjectName.equals("Library and Information Sciences")) {
            subjectCode =44;
        }else if(subjectName.equals("Mechanical Engneering")) {
            subjectCode =45;
        }else if(subjectName.equals("Mass Communication")) {
            subjectCode =46;
        }else if(subjectName.equals("Mathematics")) {
            subjectCode =47;
        }else if(subjectName.equals("Mechatronics Engineering")) {
            subjectCode =48;
        }else if(subjectName.equals("Media Studies")) {
            subjectCode =49;
        }else if(subjectName.equals("Medical and Dental")) {
            subjectCode =50;
        }else if(subjectName.equals("Medicine and Health Sciences")) {
            subjectCode =51;
        }else if(subjectName.equals("Microbiology")) {
            subjectCode =52;
        }else if(subjectName.equals("Nursing")) {
            subjectCode =53;
        }else if(subjectName.equals("Pakistan Studies")) {
            subjectCode =54;
        }else if(subjectName.equals("Peace and Conflict Studies")) {
            subjectCode =55;
        }else if(subjectName.equals("Pharmacy")) {
            subjectCode =56;
        }else if(subjectName.equals("Physical Education and Sports")) {
            subjectCode =57;
        }else if(subjectName.equals("Physics")) {
            subjectCode =58;
        }else if(subjectName.equals("Political Science")) {
            subjectCode =59;
        }else if(subjectName.equals("Pre-Engg")) {
            subjectCode =60;
        }else if(subjectName.equals("Pre-Medical")) {
            subjectCode =61;
        }else if(subjectName.equals("Project management")) {
            subjectCode =62;
        }else if(subjectName.equals("Psychology")) {
            subjectCode =63;
        }else if(subjectName.equals("Public Administration ")) {
            subjectCode =64;
        }else if(subjectName.equals("Public Finance")) {
            subjectCode =65;
        }else if(subjectName.equals("Rural Development Studies")) {
            subjectCode =66;
        }else if(subjectName.equals("Rural/Urban Studies")) {
            subjectCode =67;
        }else if(subjectName.equals("Science Group")) {
            subjectCode =68;
        }else if(subjectName.equals("Social Work")) {
            subjectCode =69;
        }else if(subjectName.equals("Sociology")) {
            subjectCode =70;
        }else if(subjectName.equals("Space Science")) {
            subjectCode =71;
        }else if(subjectName.equals("Statistics")) {
            subjectCode =72;
        }else if(subjectName.equals("Teachers Education")) {
            subjectCode =73;
        }else if(subjectName.equals("Theology")) {
            subjectCode =74;
        }else if(subjectName.equals("Urban and Town Planning")) {
            subjectCode =75;
        }else if(subjectName.equals("Urdu")) {
            subjectCode =76;
        }else if(subjectName.equals("Veterinary Sciences")) {
            subjectCode =77;
        }else if(subjectName.equals("Gender Studies")) {
            subjectCode =78;
        }else if(subjectName.equals("Zoology")) {
        subjectCode =79;
        }else if(subjectName.equals("Management Studies")) {
            subjectCode =80;
        }else if(subjectName.equals("Comparitive Studies")) {
            subjectCode =81;
        }else if(subjectName.equals("Pashto")) {
            subjectCode =82;
        }else if(subjectName.equals("Finance")) {
            subjectCode =83;
        }else if(subjectName.equals("Disaster Management")) {
            subjectCode =84;
        }else if(subjectName.equals("Environmental Sciences")) {
            subjectCode =85;
        }else if(subjectName.equals("Other")) {
            subjectCode =86;
        }else if(subjectName.equals("None")) {
            subjectCode =87;
        }else if(subjectName.equals("")) {
            subjectCode =0;
        }
        return subjectCode;

    }
}

/*
 * Holds one school's descriptive fields as strings, each with a getter and setter and no checks;
 * every field is null until set. Two of the fields can be reached under two names each, and both
 * names act on the same storage.
 */
package com.norretix.settled_districts.lists;

/**
 * One school's details as the school-information forms save them into t_schoolinformation.
 * Level and Zone are the GCS form's names for SchoolLevel and SchoolZone (same fields).
 */
public class SchoolDetails {

    /**
     * All seventeen values are kept as text, latitude and longitude too, and the setters neither
     * parse nor check any value for range or format.
     */
    private String schoolName, gender, schoolLevel, district, tehsil, ucName, villageCouncil, villageCity, location, schoolZone, circleOfficeName, adoName, adoNo, buildingOwner, latitude, longitude, schoolEmail;

    /**
     * With no arguments, an object starts with every field null and is filled through the setters
     * one field at a time.
     */
    public SchoolDetails() { }

    public String getSchoolName() { return schoolName; }
    public void setSchoolName(String schoolName) { this.schoolName = schoolName; }

    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }

    public String getSchoolLevel() { return schoolLevel; }
    public void setSchoolLevel(String schoolLevel) { this.schoolLevel = schoolLevel; }

    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }

    public String getTehsil() { return tehsil; }
    public void setTehsil(String tehsil) { this.tehsil = tehsil; }

    public String getUcName() { return ucName; }
    public void setUcName(String ucName) { this.ucName = ucName; }

    public String getVillageCouncil() { return villageCouncil; }
    public void setVillageCouncil(String villageCouncil) { this.villageCouncil = villageCouncil; }

    public String getVillageCity() { return villageCity; }
    public void setVillageCity(String villageCity) { this.villageCity = villageCity; }

    public String getLocation() { return location; }
    public void setLocation(String location) { this.location = location; }

    public String getSchoolZone() { return schoolZone; }
    public void setSchoolZone(String schoolZone) { this.schoolZone = schoolZone; }

    public String getCircleOfficeName() { return circleOfficeName; }
    public void setCircleOfficeName(String circleOfficeName) { this.circleOfficeName = circleOfficeName; }

    public String getAdoName() { return adoName; }
    public void setAdoName(String adoName) { this.adoName = adoName; }

    public String getAdoNo() { return adoNo; }
    public void setAdoNo(String adoNo) { this.adoNo = adoNo; }

    public String getBuildingOwner() { return buildingOwner; }
    public void setBuildingOwner(String buildingOwner) { this.buildingOwner = buildingOwner; }

    public String getLatitude() { return latitude; }
    public void setLatitude(String latitude) { this.latitude = latitude; }

    public String getLongitude() { return longitude; }
    public void setLongitude(String longitude) { this.longitude = longitude; }

    public String getSchoolEmail() { return schoolEmail; }
    public void setSchoolEmail(String schoolEmail) { this.schoolEmail = schoolEmail; }

    /**
     * Reads and writes the same field as getSchoolLevel and setSchoolLevel, so whichever setter
     * runs later wins: setSchoolLevel("Primary") then setLevel("Middle") leaves getSchoolLevel
     * returning "Middle".
     */
    public String getLevel() { return schoolLevel; }
    public void setLevel(String level) { this.schoolLevel = level; }

    /**
     * Shares schoolZone in the same way; setZone(null) also clears what setSchoolZone stored.
     */
    public String getZone() { return schoolZone; }
    public void setZone(String zone) { this.schoolZone = zone; }
}

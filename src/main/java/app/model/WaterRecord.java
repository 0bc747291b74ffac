/*
 * Holds one school's drinking-water survey: for nine sources it keeps three answers each,
 * available, working and drinkable, as strings, plus the school code in emis and a free-text name
 * for the "other" source. The class has only the default constructor, so all 29 fields start null
 * and are filled through setters. Nothing ties the three answers of a source together: a source
 * can be marked working or drinkable while marked not available, and the caller must keep them
 * consistent.
 */
package app.model;

/**
 * One T_WATER row: for each water source whether it is available, working and drinkable.
 */
public class WaterRecord {

    /**
     * Named emis rather than emisCode as in the other model classes; code that copies the school
     * code across classes must map the name.
     */
    private String emis;
    /**
     * Each source uses the same Available, Working, Drinkable triple; adding a source means adding
     * three fields and six accessors in this pattern.
     */
    private String electricMotorAvailable;
    private String electricMotorWorking;
    private String electricMotorDrinkable;
    private String handPumpAvailable;
    private String handPumpWorking;
    private String handPumpDrinkable;
    private String waterSupplyAvailable;
    private String waterSupplyWorking;
    private String waterSupplyDrinkable;
    private String wellAvailable;
    private String wellWorking;
    private String wellDrinkable;
    private String matkaAvailable;
    private String matkaWorking;
    private String matkaDrinkable;
    private String tankerAvailable;
    private String tankerWorking;
    private String tankerDrinkable;
    private String neighboursAvailable;
    private String neighboursWorking;
    private String neighboursDrinkable;
    private String springAvailable;
    private String springWorking;
    private String springDrinkable;
    /**
     * The "other" source is the only one with a name field; otherName is meaningful only alongside
     * these three answers and is not cleared when they change.
     */
    private String otherAvailable;
    private String otherWorking;
    private String otherDrinkable;
    private String otherName;

    /**
     * Plain accessors with no defaults: every getter returns null for a field never set.
     */
    public String getEmis() { return emis; }
    public void setEmis(String emis) { this.emis = emis; }
    public String getElectricMotorAvailable() { return electricMotorAvailable; }
    public void setElectricMotorAvailable(String electricMotorAvailable) { this.electricMotorAvailable = electricMotorAvailable; }
    public String getElectricMotorWorking() { return electricMotorWorking; }
    public void setElectricMotorWorking(String electricMotorWorking) { this.electricMotorWorking = electricMotorWorking; }
    public String getElectricMotorDrinkable() { return electricMotorDrinkable; }
    public void setElectricMotorDrinkable(String electricMotorDrinkable) { this.electricMotorDrinkable = electricMotorDrinkable; }
    public String getHandPumpAvailable() { return handPumpAvailable; }
    public void setHandPumpAvailable(String handPumpAvailable) { this.handPumpAvailable = handPumpAvailable; }
    public String getHandPumpWorking() { return handPumpWorking; }
    public void setHandPumpWorking(String handPumpWorking) { this.handPumpWorking = handPumpWorking; }
    public String getHandPumpDrinkable() { return handPumpDrinkable; }
    public void setHandPumpDrinkable(String handPumpDrinkable) { this.handPumpDrinkable = handPumpDrinkable; }
    public String getWaterSupplyAvailable() { return waterSupplyAvailable; }
    public void setWaterSupplyAvailable(String waterSupplyAvailable) { this.waterSupplyAvailable = waterSupplyAvailable; }
    public String getWaterSupplyWorking() { return waterSupplyWorking; }
    public void setWaterSupplyWorking(String waterSupplyWorking) { this.waterSupplyWorking = waterSupplyWorking; }
    public String getWaterSupplyDrinkable() { return waterSupplyDrinkable; }
    public void setWaterSupplyDrinkable(String waterSupplyDrinkable) { this.waterSupplyDrinkable = waterSupplyDrinkable; }
    public String getWellAvailable() { return wellAvailable; }
    public void setWellAvailable(String wellAvailable) { this.wellAvailable = wellAvailable; }
    public String getWellWorking() { return wellWorking; }
    public void setWellWorking(String wellWorking) { this.wellWorking = wellWorking; }
    public String getWellDrinkable() { return wellDrinkable; }
    public void setWellDrinkable(String wellDrinkable) { this.wellDrinkable = wellDrinkable; }
    public String getMatkaAvailable() { return matkaAvailable; }
    public void setMatkaAvailable(String matkaAvailable) { this.matkaAvailable = matkaAvailable; }
    public String getMatkaWorking() { return matkaWorking; }
    public void setMatkaWorking(String matkaWorking) { this.matkaWorking = matkaWorking; }
    public String getMatkaDrinkable() { return matkaDrinkable; }
    public void setMatkaDrinkable(String matkaDrinkable) { this.matkaDrinkable = matkaDrinkable; }
    public String getTankerAvailable() { return tankerAvailable; }
    public void setTankerAvailable(String tankerAvailable) { this.tankerAvailable = tankerAvailable; }
    public String getTankerWorking() { return tankerWorking; }
    public void setTankerWorking(String tankerWorking) { this.tankerWorking = tankerWorking; }
    public String getTankerDrinkable() { return tankerDrinkable; }
    public void setTankerDrinkable(String tankerDrinkable) { this.tankerDrinkable = tankerDrinkable; }
    public String getNeighboursAvailable() { return neighboursAvailable; }
    public void setNeighboursAvailable(String neighboursAvailable) { this.neighboursAvailable = neighboursAvailable; }
    public String getNeighboursWorking() { return neighboursWorking; }
    public void setNeighboursWorking(String neighboursWorking) { this.neighboursWorking = neighboursWorking; }
    public String getNeighboursDrinkable() { return neighboursDrinkable; }
    public void setNeighboursDrinkable(String neighboursDrinkable) { this.neighboursDrinkable = neighboursDrinkable; }
    public String getSpringAvailable() { return springAvailable; }
    public void setSpringAvailable(String springAvailable) { this.springAvailable = springAvailable; }
    public String getSpringWorking() { return springWorking; }
    public void setSpringWorking(String springWorking) { this.springWorking = springWorking; }
    public String getSpringDrinkable() { return springDrinkable; }
    public void setSpringDrinkable(String springDrinkable) { this.springDrinkable = springDrinkable; }
    public String getOtherAvailable() { return otherAvailable; }
    public void setOtherAvailable(String otherAvailable) { this.otherAvailable = otherAvailable; }
    public String getOtherWorking() { return otherWorking; }
    public void setOtherWorking(String otherWorking) { this.otherWorking = otherWorking; }
    public String getOtherDrinkable() { return otherDrinkable; }
    public void setOtherDrinkable(String otherDrinkable) { this.otherDrinkable = otherDrinkable; }
    /**
     * Returns the name given for the "other" source exactly as stored, or null if never set.
     */
    public String getOtherName() { return otherName; }
    public void setOtherName(String otherName) { this.otherName = otherName; }
}

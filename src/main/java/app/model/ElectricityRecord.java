/*
 * Holds one electricity survey row as thirteen text fields: the EMIS code and an available/working
 * pair for each of six sources. It only stores and returns values. It has only Java's default
 * constructor, so every field is null until its setter runs.
 */
package app.model;

/**
 * One T_ELECTRICITY row: for each source whether it is available and working ("Yes" or "").
 */
public class ElectricityRecord {

    /**
     * School key for the row; not validated.
     */
    private String emisCode;
    /**
     * Each source has two independent flags; nothing ties working to available, so a source can
     * read working while not available if the caller sets it so.
     */
    private String wapdaAvailable;
    private String wapdaWorking;
    /**
     * The remaining sources repeat the same available-then-working pair order.
     */
    private String solarAvailable;
    private String solarWorking;
    private String hydroAvailable;
    private String hydroWorking;
    private String generatorAvailable;
    private String generatorWorking;
    private String illegalAvailable;
    private String illegalWorking;
    private String neighbourAvailable;
    /**
     * Last pair; 1 key + 6 sources × 2 flags = 13 fields.
     */
    private String neighbourWorking;

    /**
     * Accessors neither copy nor check; a flag is whatever string was set, and null until then.
     */
    public String getEmisCode() { return emisCode; }
    public void setEmisCode(String emisCode) { this.emisCode = emisCode; }
    public String getWapdaAvailable() { return wapdaAvailable; }
    public void setWapdaAvailable(String wapdaAvailable) { this.wapdaAvailable = wapdaAvailable; }
    public String getWapdaWorking() { return wapdaWorking; }
    public void setWapdaWorking(String wapdaWorking) { this.wapdaWorking = wapdaWorking; }
    public String getSolarAvailable() { return solarAvailable; }
    public void setSolarAvailable(String solarAvailable) { this.solarAvailable = solarAvailable; }
    public String getSolarWorking() { return solarWorking; }
    public void setSolarWorking(String solarWorking) { this.solarWorking = solarWorking; }
    public String getHydroAvailable() { return hydroAvailable; }
    public void setHydroAvailable(String hydroAvailable) { this.hydroAvailable = hydroAvailable; }
    public String getHydroWorking() { return hydroWorking; }
    public void setHydroWorking(String hydroWorking) { this.hydroWorking = hydroWorking; }
    public String getGeneratorAvailable() { return generatorAvailable; }
    public void setGeneratorAvailable(String generatorAvailable) { this.generatorAvailable = generatorAvailable; }
    public String getGeneratorWorking() { return generatorWorking; }
    public void setGeneratorWorking(String generatorWorking) { this.generatorWorking = generatorWorking; }
    public String getIllegalAvailable() { return illegalAvailable; }
    public void setIllegalAvailable(String illegalAvailable) { this.illegalAvailable = illegalAvailable; }
    public String getIllegalWorking() { return illegalWorking; }
    public void setIllegalWorking(String illegalWorking) { this.illegalWorking = illegalWorking; }
    public String getNeighbourAvailable() { return neighbourAvailable; }
    public void setNeighbourAvailable(String neighbourAvailable) { this.neighbourAvailable = neighbourAvailable; }
    public String getNeighbourWorking() { return neighbourWorking; }
    public void setNeighbourWorking(String neighbourWorking) { this.neighbourWorking = neighbourWorking; }
}

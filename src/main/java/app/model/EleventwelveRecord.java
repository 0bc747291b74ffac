/*
 * Pairs a subject group with its class 11 and class 12 counts, all three kept as text.
 */
package app.model;

/**
 * One t_enrolleleventwelve row: a subject group's enrollment in classes 11 and 12.
 */
public class EleventwelveRecord {

    private String subject;
    private String eleven;
    private String twelve;

    /**
     * The only constructor needs all three values, so Java adds no no-argument one; the setters
     * can change them later.
     */
    public EleventwelveRecord(String subject, String eleven, String twelve) {
        this.subject = subject;
        this.eleven = eleven;
        this.twelve = twelve;
    }

    public String getSubject() { return subject; }
    public void setSubject(String subject) { this.subject = subject; }
    public String getEleven() { return eleven; }
    public void setEleven(String eleven) { this.eleven = eleven; }
    public String getTwelve() { return twelve; }
    public void setTwelve(String twelve) { this.twelve = twelve; }
}

/*
 * Serializable holder for eight strings, each starting as the text "Null" rather than a null
 * reference. toString lists six of them on two lines.
 */
package app.model;

import java.io.Serializable;

public class StaffStatement implements Serializable {

    /**
     * The literal "Null" default means the no-arg constructor never leaves a field as a null
     * reference.
     */
    String serialNo = "Null";
    String sanctioned = "Null";
    String subject = "Null";
    String demand = "Null";
    String received = "Null";
    String without = "Null";
    String surplus = "Null";
    String returned = "Null";

    public StaffStatement() { }

    /**
     * Passing null here replaces the "Null" text with a real null reference.
     */
    public StaffStatement(String serialNo, String sanctioned, String subject, String demand, String received, String without, String surplus, String returned) {
        this.serialNo = serialNo;
        this.sanctioned = sanctioned;
        this.subject = subject;
        this.demand = demand;
        this.received = received;
        this.without = without;
        this.surplus = surplus;
        this.returned = returned;
    }

    public String getDemand() {
        return demand;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }

    public String getReceived() {
        return received;
    }

    public void setReceived(String received) {
        this.received = received;
    }

    public String getReturned() {
        return returned;
    }

    public void setReturned(String returned) {
        this.returned = returned;
    }

    public String getSanctioned() {
        return sanctioned;
    }

    public void setSanctioned(String sanctioned) {
        this.sanctioned = sanctioned;
    }

    /**
     * serialNo has no setter; after construction it changes only by direct access from this
     * package, since the fields have no modifier.
     */
    public String getSerialNo() {
        return serialNo;
    }

    public void setWithout(String without) {
        this.without = without;
    }

    public String getWithout() {
        return without;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubject() {
        return subject;
    }

    public void setSurplus(String surplus) {
        this.surplus = surplus;
    }

    public String getSurplus() {
        return surplus;
    }

    /**
     * Leaves out serialNo and sanctioned; with no-arg defaults it gives "Subj.: Null , Demand.:
     * Null , Recvd.: Null" then a line break and "without: Null , surplus: Null , return.: Null".
     */
    @Override
    public String toString() {
        return "Subj.: " + subject + " , Demand.: " + demand + " , Recvd.: " + received + "\n"
                + "without: " + without + " , surplus: " + surplus + " , return.: " + returned;
    }
}

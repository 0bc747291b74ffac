/*
 * Pairs a school code and class name with a status text; toString joins the name and status, so a
 * list that shows the object's string shows both.
 */
package app.core.base.model;

/**
 * A class of the free-textbook list: its name and whether books are saved for it.
 */
public class ClassRecord {

    private String emisCode;
    private String name;
    private String status;

    public ClassRecord(String emisCode, String name, String status) {
        this.emisCode = emisCode;
        this.name = name;
        this.status = status;
    }

    public String getEmisCode() { return emisCode; }
    public void setEmisCode(String emisCode) { this.emisCode = emisCode; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }

    /**
     * For example, name "Class 3" and status "Pending" give "Class 3 Pending"; a null part prints
     * as "null".
     */
    @Override
    public String toString() {
        return name + " " + status;
    }
}

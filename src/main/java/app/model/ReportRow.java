/*
 * Bean for one report line: eight strings and an int count, filled by a nine-argument constructor
 * or by setters, and turned into text as its subtitle.
 */
package app.model;

public class ReportRow {
    private String code;
    private String name;
    private String subtitle;
    private String notes;
    private String label;
    private String category;
    private String group;
    private String description;
    private int count;

    /**
     * Strings start null and count starts at 0.
     */
    public ReportRow() { }

    /**
     * Arguments put count before description, unlike the field order, so description comes last.
     */
    public ReportRow(String code, String name, String subtitle, String notes, String label, String category, String group, int count, String description) {
        this.code = code;
        this.name = name;
        this.subtitle = subtitle;
        this.notes = notes;
        this.label = label;
        this.category = category;
        this.group = group;
        this.count = count;
        this.description = description;
    }

    public String getLabel() {
        return label;
    }

    // No-op: the index is not stored.
    public void setIndex(int index) {
    }

    /**
     * Writes label although the parameter is called title; getLabel returns it.
     */
    public void setLabel(String title) {
        this.label = title;
    }

    public String getSubtitle() { return subtitle; }

    public void setCount(int count) { this.count = count; }

    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }
    
    public String getNotes() { return notes; }
    public void setNotes(String notes) { this.notes = notes; }
    
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    
    public String getGroup() { return group; }
    public void setGroup(String group) { this.group = group; }
    
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    
    public int getCount() { return count; }

    /**
     * Any code that turns a row into text, such as string concatenation, shows its subtitle, and
     * gets "null" when no subtitle was set.
     */
    @Override
    public String toString() {
        return subtitle;
    }
}

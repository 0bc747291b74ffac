/*
 * Holds six strings set only by the constructor; with no setters, shown code cannot change them
 * afterwards.
 */
package app.model;

/**
 * Each getter returns exactly the argument given at that position.
 */
public class ReportSummary {
    private String title;
    private String subtitle;
    private String header;
    private String footer;
    private String caption;
    private String summary;

    public ReportSummary(String title, String subtitle, String header, String footer, String caption, String summary) {
        this.title = title;
        this.subtitle = subtitle;
        this.header = header;
        this.footer = footer;
        this.caption = caption;
        this.summary = summary;
    }

    public String getCaption() {
        return caption;
    }

    public String getHeader() {
        return header;
    }

    public String getFooter() {
        return footer;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSummary() {
        return summary;
    }
}

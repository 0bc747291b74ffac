/*
 * A plain value holder: each getter returns its field, and each setter replaces it with no check
 * or conversion. M_NewGrant7 fills one from its form and passes it to the DatabaseHelper grant
 * calls, and reads one back from DatabaseHelper.getGrant to restore the form. Any field the caller
 * does not set keeps its "Null" default. M_NewGrant7 skips "Null" both when selecting spinner
 * entries and when restoring text.
 */
package com.norretix.settled_districts.m_monthly;

/**
 * One grant of a school: the key columns of Grantwebservice (type, year, amount, grant number,
 * grant_status) and the answers that the grant forms M_NewGrant1..8 save in table Grant.
 * Each field starts as the text "Null", as StaffStatement's do, because the forms compare the
 * loaded values with "Null".
 */
public class GrantRecord {

    String emisCode = "Null";          // imei_code
    String type = "Null";              // type
    String year = "Null";              // year
    String amount = "Null";            // amount
    /**
     * As an int this starts at 0, not "Null", so a record whose number was never set carries 0.
     */
    int grantNumber;                   // grant_id, the N of the form M_NewGrantN
    String grantDate = "Null";         // g_date
    String progressType = "Null";      // grant_type
    String financialProgress = "Null"; // g_financial
    String workStarted = "Null";       // g_status
    String recordShown = "Null";       // g_record
    String yearCorrect = "Null";       // g_ycorrect
    String editedYear = "Null";        // g_correctedyearis
    String remarks = "Null";           // g_remarks
    String grading = "Null";           // g_grading
    String fundsReceived = "Null";     // g_fundsreceived
    String amountCorrect = "Null";     // g_ammountcorrect
    String amountReceived = "Null";    // g_amountenter
    /**
     * M_NewGrant7 sets this to "Saved" on every record it stores.
     */
    String status = "Null";            // Grantwebservice.grant_status ("Saved")

    /**
     * Leaves every String field at "Null" and grantNumber at 0; callers set the fields they need.
     */
    public GrantRecord() { }

    public String getEmisCode() {
        return emisCode;
    }

    /**
     * A null passed here is kept as null, which differs from "Null". M_NewGrant7's restore skips
     * both, but select looks for an exact text match.
     */
    public void setEmisCode(String emisCode) {
        this.emisCode = emisCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getGrantNumber() {
        return grantNumber;
    }

    /**
     * Stored without a range check; M_NewGrant7 always passes 7.
     */
    public void setGrantNumber(int grantNumber) {
        this.grantNumber = grantNumber;
    }

    public String getGrantDate() {
        return grantDate;
    }

    public void setGrantDate(String grantDate) {
        this.grantDate = grantDate;
    }

    public String getProgressType() {
        return progressType;
    }

    public void setProgressType(String progressType) {
        this.progressType = progressType;
    }

    public String getFinancialProgress() {
        return financialProgress;
    }

    public void setFinancialProgress(String financialProgress) {
        this.financialProgress = financialProgress;
    }

    public String getWorkStarted() {
        return workStarted;
    }

    public void setWorkStarted(String workStarted) {
        this.workStarted = workStarted;
    }

    public String getRecordShown() {
        return recordShown;
    }

    public void setRecordShown(String recordShown) {
        this.recordShown = recordShown;
    }

    public String getYearCorrect() {
        return yearCorrect;
    }

    public void setYearCorrect(String yearCorrect) {
        this.yearCorrect = yearCorrect;
    }

    public String getEditedYear() {
        return editedYear;
    }

    public void setEditedYear(String editedYear) {
        this.editedYear = editedYear;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getGrading() {
        return grading;
    }

    public void setGrading(String grading) {
        this.grading = grading;
    }

    public String getFundsReceived() {
        return fundsReceived;
    }

    public void setFundsReceived(String fundsReceived) {
        this.fundsReceived = fundsReceived;
    }

    public String getAmountCorrect() {
        return amountCorrect;
    }

    public void setAmountCorrect(String amountCorrect) {
        this.amountCorrect = amountCorrect;
    }

    /**
     * M_NewGrant7 stores this only when funds were received and the amount was marked not correct;
     * otherwise it stores empty text.
     */
    public String getAmountReceived() {
        return amountReceived;
    }

    public void setAmountReceived(String amountReceived) {
        this.amountReceived = amountReceived;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

package app.model;

import core.common.app.model.AgeBoysRecord;

/**
 * One class's girls by age (Table_EageGirls). The girls' table mirrors the boys' one column for
 * column, so the record has the same fields.
 */
public class EnrollmentRecord extends AgeBoysRecord {
}

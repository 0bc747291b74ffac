package app.model;

import app.common.core.model.BoysRecord;

/**
 * One class's disabled girls (Table_ESpecialGirls). The girls' table holds the same twelve
 * conditions as the boys' one, so the record has the same fields.
 */
public class EnrolmentRecord extends BoysRecord {
}

package app.model;

/**
 * A vacant non-teaching post (t_vacant_nonteacher). FormSaving only declares it.
 */
public class NonTeachingVacancy {
}

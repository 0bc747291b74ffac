package com.norretix.settled_districts.y_annual;

/**
 * Class list of the girls' enrollment by age: the boys' list over Y_EnrollmentAgeGirlsMain and
 * Table_EageGirls.
 */
public class Y_EnrollmentAgeGirls extends Y_EnrollmentAgeBoys {

	@Override
	Class<?> classForm() {
		return Y_EnrollmentAgeGirlsMain.class;
	}

	@Override
	String savedClassesQuery() {
		return "SELECT eagegirls_classname FROM Table_EageGirls WHERE emis = ?";
	}

	@Override
	String screenTitle() {
		return "Enrollment By Age Girls";
	}
}

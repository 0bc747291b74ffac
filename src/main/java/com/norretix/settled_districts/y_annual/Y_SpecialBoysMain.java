package com.norretix.settled_districts.y_annual;

/**
 * Class list of the disabled boys, the twin of Y_SpecialGirlsMain: the same class names and level
 * rules, opening Y_SpecialBoysForm with "className" and marking the classes stored in
 * Table_ESpecialBoys.
 */
public class Y_SpecialBoysMain extends Y_EnrollmentAgeBoys {

	@Override
	String[] classNames() {
		return new String[] { "Class Nursery", "Class Prep", "Class 1", "Class 2", "Class 3", "Class 4", "Class 5",
				"Class 6", "Class 7", "Class 8", "Class 9", "Class 10", "Class 11", "Class 12" };
	}

	@Override
	Class<?> classForm() {
		return Y_SpecialBoysForm.class;
	}

	@Override
	String savedClassesQuery() {
		return "SELECT specialboysclassName FROM Table_ESpecialBoys WHERE emis = ?";
	}

	@Override
	String screenTitle() {
		return "Enrollment Special Boys";
	}
}

package com.norretix.settled_districts.System;

/**
 * The classes of each school level, by the names the class screens route on ("Nursery", "Prep",
 * "Class 1" .. "Class 12"). EnrollmentAdapter and Y_ProvisionFreeBooksMain_New implement it and
 * keep a second set of names for schools whose EMIS code starts with 6 (HAJJOR_* there,
 * classes/middle/high/highSecondary here); those schools have the same classes.
 */
public interface ClassLists {

    String[] PRIMARY_CLASSES = {"Nursery", "Prep", "Class 1", "Class 2", "Class 3", "Class 4", "Class 5"};
    String[] MIDDLE_CLASSES = {"Class 6", "Class 7", "Class 8"};
    String[] HIGH_CLASSES = {"Class 6", "Class 7", "Class 8", "Class 9", "Class 10"};
    String[] HIGHER_SECONDARY_CLASSES = {"Class 6", "Class 7", "Class 8", "Class 9", "Class 10", "Class 11", "Class 12"};

    String[] HAJJOR_PRIMARY_CLASSES = PRIMARY_CLASSES;
    String[] HAJJOR_MIDDLE_CLASSES = MIDDLE_CLASSES;
    String[] HAJJOR_HIGH_CLASSES = HIGH_CLASSES;
    String[] HAJJOR_HIGHER_SECONDARY_CLASSES = HIGHER_SECONDARY_CLASSES;

    String[] classes = PRIMARY_CLASSES;
    String[] middle = MIDDLE_CLASSES;
    String[] high = HIGH_CLASSES;
    String[] highSecondary = HIGHER_SECONDARY_CLASSES;

    String[] classesPrivate = PRIMARY_CLASSES;
    String[] middlePrivate = MIDDLE_CLASSES;
    String[] highPrivate = HIGH_CLASSES;
    String[] highSecondaryPrivate = HIGHER_SECONDARY_CLASSES;
}

/*
 * Maps a screen's class name to the activity class to open, by looking the name up in one of
 * several enum route tables. The three-argument constructor writes static fields that resolveForm
 * and resolveScreen read later, so every instance sees the values from the latest such
 * construction. Each resolve method tries mode 1 first, then the type flags, picks a table by case
 * key, and returns null when neither applies.
 */
package app.form.map;

import android.util.Log;

public class ActivityResolver {
    /**
     * Static and false by default; only the exact spellings "Revisit"/"revisit" and
     * "Regular"/"regular" set them, so "REGULAR" leaves both false.
     */
    public static boolean isRegular, isRevisit;
    public static int mode;
    public static String caseKey;

    /**
     * Leaves the static state untouched, so resolve calls use the last three-argument values, or
     * mode 0 and both flags false if there were none, which makes both methods return null.
     */
    public ActivityResolver(){ }

    public ActivityResolver(String type, String caseKey, int mode){
        ActivityResolver.caseKey = caseKey;
        ActivityResolver.mode = mode;

        // A null type throws NullPointerException here, after caseKey and mode have already been
        // overwritten.
        isRevisit = type.equals("Revisit") || type.equals("revisit");
        isRegular = type.equals("Regular") || type.equals("regular");
    }

    public Class resolveForm(String className) {
        // lastIndexOf gives -1 when there is no dot, so the whole string is kept; "app.x.M_Wall"
        // gives "M_Wall". Each valueOf below throws IllegalArgumentException for a name that is
        // not a constant of its table.
        String name = className.substring(className.lastIndexOf('.') + 1);
        Class c = null;
        if (mode == 1) {
            if (caseKey.equals("case1found")) {
                c = FormRouteShort.valueOf(name).target;
                Log.e("Tag", "permantClose");
            } else if(caseKey.equals("case2found")) {
                Log.e("Tag", "stdTeachAbsentTeachAbsent");
                c = FormRouteRemarksAlt.valueOf(name).target;
            }else if(caseKey.equals("case4found")) {
                Log.e("Tag", "stdAbsent and openResvist");
                c = FormRouteFinal.valueOf(name).target;
            }else{
                // c is still null here, so this logs "Regularnull".
                Log.e("Tag", "Regular"+ c + "");
                // The mode-1 fallback uses the forward FormRouteFull, while the type-flag fallback
                // below uses FormRouteSecond.
                c = FormRouteFull.valueOf(name).target;
            }
        }else if(isRevisit || isRegular) {
            if (caseKey.equals("case1found")) {
                c = FormRouteShort.valueOf(name).target;
                Log.e("Tag",  "permantClose");
            } else if (caseKey.equals("case2found")) {
                Log.e("Tag", "stdTeachAbsentTeachAbsent");
                c = FormRouteRemarksAlt.valueOf(name).target;
            }else if(caseKey.equals("case4found")) {
                Log.e("Tag", "stdAbsent and openResvist");
                c = FormRouteFinal.valueOf(name).target;
            }else{
                Log.e("Tag", "Regular"+ c + "");
                c = (FormRouteSecond.valueOf(name).target);
            }
        }
        return c;
    }

    /**
     * Same branching as resolveForm but with different tables: the fallback is ScreenRoute
     * for mode 1 and FormRouteAlt otherwise. A null caseKey throws in either branch.
     */
    public Class resolveScreen(String className) {
        // Strips the package prefix exactly as resolveForm does.
        String name = className.substring(className.lastIndexOf('.') + 1);
        Class c = null;
        if (mode == 1) {
            if(caseKey.equals("case1found")) {
                c = (FormRouteSingle.valueOf(name).target);
                Log.e("Tag", "permantClose");
            }else if(caseKey.equals("case2found")) {
                Log.e("Tag", "stdTeachAbsentTeachAbsent");
                c = (FormRouteRemarks.valueOf(name).target);
            }else if(caseKey.equals("case4found")) {
                Log.e("Tag", "stdAbsent and openResvist");
                c = (FormRouteMid.valueOf(name).target);
            }else{
                Log.e("Tag", "Regular"+ c + "");
                c = (ScreenRoute.valueOf(name).target);
            }
        } else if(isRevisit || isRegular) {
            if(caseKey.equals("case1found")) {
                c = (FormRouteSingle.valueOf(name).target);
                Log.e("Tag", "permantClose");
            }else if(caseKey.equals("case2found")) {
                Log.e("Tag", "stdTeachAbsentTeachAbsent");
                c = (FormRouteRemarks.valueOf(name).target);
            }else if(caseKey.equals("case4found")) {
                Log.e("Tag", "stdAbsent and openResvist");
                c = (FormRouteMid.valueOf(name).target);
            }else{
                Log.e("Tag", "Regular"+ c + "");
                c = (FormRouteAlt.valueOf(name).target);
            }
        }
        return c;
    }
}

/*
 * A single backward link from MonitorSignature to M_School_Status, the reverse of FormRouteShort's
 * first link.
 */
package app.form.map;

import com.norretix.settled_districts.m_monthly.M_School_Status;

enum FormRouteSingle {

    MonitorSignature(M_School_Status.class)
    ;

    public Class target;

    FormRouteSingle(Class target){
        this.target = target;
    }


}

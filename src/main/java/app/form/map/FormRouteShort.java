/*
 * Forward route of two links, from M_School_Status to MonitorSignature and then to FinalRemarks,
 * skipping every form in between. FormRouteSingle reverses the first link.
 */
package app.form.map;

import com.norretix.settled_districts.Remarks.FinalRemarks;
import com.norretix.settled_districts.m_monthly.MonitorSignature;

enum FormRouteShort {

    M_School_Status(MonitorSignature.class),
    MonitorSignature(FinalRemarks.class)
    ;

    public Class target;

    FormRouteShort(Class target){
        this.target = target;
    }


}

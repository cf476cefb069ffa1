/*
 * Orders contact row maps by their Name value using String.compareTo, which is case-sensitive and
 * goes by character code; ContactDatabase.loadAllContacts sorts with it.
 */
package com.valrolio.outgoingcallerid;

import java.util.Comparator;
import java.util.HashMap;

class ContactNameComparator implements Comparator
{
    final ContactDatabase owner;

    ContactNameComparator(ContactDatabase contactDatabase){
        this.owner = contactDatabase;
    }

    public int compare(Object o, Object o2){
        HashMap a = (HashMap) o;
        HashMap b = (HashMap) o2;
        return ((String) a.get("Name")).compareTo((String) b.get("Name"));
    }
}

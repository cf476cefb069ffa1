/*
 * Orders contact row maps by Name with String.compareTo, the same rule as ContactNameComparator;
 * ContactDatabase.loadContactsByType sorts its filtered list with it.
 */
package com.valrolio.outgoingcallerid;

import java.util.Comparator;
import java.util.HashMap;

class ContactNameSortComparator implements Comparator
{
    final ContactDatabase owner;

    ContactNameSortComparator(ContactDatabase contactDatabase){
        this.owner = contactDatabase;
    }

    public int compare(Object o, Object o2) {

        HashMap a = (HashMap) o;
        HashMap b = (HashMap) o2;
        return ((String) a.get("Name")).compareTo((String) b.get("Name"));
    }
}

/*
 * Carries one TabCon row as four strings between ContactDatabase and its callers. insertContact
 * and updateContact read it, and cursorToContact fills it. The ID stays a string and is placed
 * into updateContact's WHERE clause.
 */
package com.valrolio.outgoingcallerid;

public class ContactRecord
{
    private String contactId, name, number, image;

    public String getContactId(){
        return contactId;
    }

    public void setContactId(String contactId){
        this.contactId = contactId;
    }

    public String getName(){
        return name;
    }

    public void setName(String name){
        this.name = name;
    }

    public String getNumber(){
        return number;
    }

    public void setNumber(String number){
        this.number = number;
    }

    public String getImage(){
        return image;
    }

    public void setImage(String image) {this.image = image;}
}

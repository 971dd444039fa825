/*
 * Holds one address-book contact with a uid, a name, a number, a phonebook label and a friend
 * flag.
 */
package com.evnero.geomfrog.base.bean;

/** A contact of the phone's address book, and whether that person is a user and a friend. */
public class PhoneContactBean {
    /**
     * uid stays 0 until it is set.
     */
    private int uid;
    private String name;
    private String phoneNumber;
    private String phonebookLabel;
    private boolean friend;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhonebookLabel() {
        return phonebookLabel;
    }

    public void setPhonebookLabel(String phonebookLabel) {
        this.phonebookLabel = phonebookLabel;
    }

    /**
     * getFriend and isFriend return the same flag, so code using either accessor convention finds
     * it.
     */
    public boolean getFriend() {
        return friend;
    }

    public boolean isFriend() {
        return friend;
    }

    /**
     * The one setter updates the single field that both getters read.
     */
    public void setFriend(boolean friend) {
        this.friend = friend;
    }
}

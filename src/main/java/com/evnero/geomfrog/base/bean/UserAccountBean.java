/*
 * Stores one account as a greenDAO entity keyed by uid, with alias, phone, photo and password
 * columns, plus an in-memory state that the database never reads or writes.
 */
package com.evnero.geomfrog.base.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * An account signed in on this device, for switching accounts (table USER_ACCOUNT_BEAN of bmaster_db).
 */
@Entity
public class UserAccountBean {
    /**
     * uid is the entity key; as a Long it may be null on an object that has not been saved.
     */
    @Id
    private Long uid;
    private String alias;
    private String phone;
    private String photo;
    private String password;
    /** Shown as a tag in the account list (1: signing in); not stored. */
    @Transient
    private int state;

    /**
     * Takes every stored field; state stays at 0, as it does in the empty constructor.
     */
    public UserAccountBean(Long uid, String alias, String phone, String photo, String password) {
        this.uid = uid;
        this.alias = alias;
        this.phone = phone;
        this.photo = photo;
        this.password = password;
    }

    /**
     * Fields start null and state starts at 0 until the setters fill them.
     */
    public UserAccountBean() {
    }

    public Long getUid() {
        return this.uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getAlias() {
        return this.alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoto() {
        return this.photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
    public int getState() {
        return this.state;
    }
    public void setState(int state) {
        this.state = state;
    }
}

/*
 * Maps one row of CARD_LOCAL_BEAN through greenDAO, with each private field a column reached by
 * its plain getter and setter. The primary key is the boxed id, not cardId. The other columns copy
 * a card's name, addresses, type, owner uid, folder, team flag, identity and aspect ratio, plus
 * the time it was last stored.
 */
package com.evnero.geomfrog.model.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A recently opened card kept on the device (table CARD_LOCAL_BEAN), one row per card.
 */
@Entity
public class CardLocalBean {
    /**
     * Left null on a new object so that insert assigns the next row key; a value set here makes
     * insert use that key instead.
     */
    @Id(autoincrement = true)
    private Long id;
    private int cardId;
    private String name;
    private String icon;
    private String source;
    private String url;
    private String docType;
    private String hcode;
    private int uid;
    private long updateTime;
    private int folderId;
    private boolean isTeam;
    private int identity;
    /** Width divided by height. */
    private Float wh;

    /**
     * Takes every column in declaration order; pass null as id for a row that has not been
     * inserted yet.
     */
    public CardLocalBean(Long id, int cardId, String name, String icon, String source, String url,
            String docType, String hcode, int uid, long updateTime, int folderId, boolean isTeam,
            int identity, Float wh) {
        this.id = id;
        this.cardId = cardId;
        this.name = name;
        this.icon = icon;
        this.source = source;
        this.url = url;
        this.docType = docType;
        this.hcode = hcode;
        this.uid = uid;
        this.updateTime = updateTime;
        this.folderId = folderId;
        this.isTeam = isTeam;
        this.identity = identity;
        this.wh = wh;
    }

    /**
     * Lets an empty object be built and then filled through the setters.
     */
    public CardLocalBean() {
    }

    public Long getId() {
        return this.id;
    }

    /**
     * After insert this holds the row key, and changing it makes later updates or deletes address
     * a different row.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public int getCardId() {
        return this.cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSource() {
        return this.source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDocType() {
        return this.docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public String getHcode() {
        return this.hcode;
    }

    public void setHcode(String hcode) {
        this.hcode = hcode;
    }

    public int getUid() {
        return this.uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getFolderId() {
        return this.folderId;
    }

    public void setFolderId(int folderId) {
        this.folderId = folderId;
    }

    /**
     * A primitive boolean, so it reads false when never set.
     */
    public boolean getIsTeam() {
        return this.isTeam;
    }

    public void setIsTeam(boolean isTeam) {
        this.isTeam = isTeam;
    }

    public int getIdentity() {
        return this.identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    /**
     * May return null because wh is a boxed Float; unboxing an unset value into a float throws
     * NullPointerException.
     */
    public Float getWh() {
        return this.wh;
    }

    public void setWh(Float wh) {
        this.wh = wh;
    }
}

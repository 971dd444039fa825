/*
 * Holds one saved drawing: the card it belongs to, the picture reference and the time it was
 * saved. The all-field constructor fills every field at once, while the empty constructor with
 * setters builds a new entry before insert.
 */
package com.evnero.geomfrog.base.javabean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A saved drawing: its uploaded card, picture and time (table DRAW_HISTORY_BEAN of bmaster_db).
 */
@Entity
public class DrawHistoryBean {
    /**
     * Null until the row is stored, when autoincrement gives it a database id.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * A primitive int, so it always holds a value and defaults to 0 if never set.
     */
    private int cardId;
    private String icon;
    /**
     * A primitive long that can never be null, so every saved drawing carries a time.
     */
    private long updateTime;

    /**
     * Fields are given in column order, with id first.
     */
    public DrawHistoryBean(Long id, int cardId, String icon, long updateTime) {
        this.id = id;
        this.cardId = cardId;
        this.icon = icon;
        this.updateTime = updateTime;
    }

    public DrawHistoryBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCardId() {
        return this.cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}

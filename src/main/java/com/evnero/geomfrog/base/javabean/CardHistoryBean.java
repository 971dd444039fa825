/*
 * Holds one row of a card's open history: the card and folder it belongs to, its display name,
 * icon, link and source, and the time of the last update. It is a plain greenDAO entity: the
 * all-field constructor builds a complete object, and the empty one plus setters fill an object
 * field by field before it is stored.
 */
package com.evnero.geomfrog.base.javabean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A card the user opened (recent cards) (table CARD_HISTORY_BEAN of bmaster_db).
 */
@Entity
public class CardHistoryBean {
    /**
     * A Long so that null can mean no row yet; with autoincrement the database then assigns the id
     * on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * cardId and folderId are primitive ints, so they can never be null and default to 0 when not
     * set.
     */
    private int cardId;
    private int folderId;
    private String name;
    private String icon;
    private String url;
    private String source;
    /**
     * A primitive long that defaults to 0 when left unset, so a history row always carries some
     * time value.
     */
    private long updateTime;

    /**
     * Takes the fields in column order with id first, which makes it suitable for rebuilding an
     * object from a stored row.
     */
    public CardHistoryBean(Long id, int cardId, int folderId, String name, String icon, String url, String source, long updateTime) {
        this.id = id;
        this.cardId = cardId;
        this.folderId = folderId;
        this.name = name;
        this.icon = icon;
        this.url = url;
        this.source = source;
        this.updateTime = updateTime;
    }

    /**
     * Builds an empty history entry with a null id, to be filled with setters before it is stored.
     */
    public CardHistoryBean() {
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

    public int getFolderId() {
        return this.folderId;
    }

    public void setFolderId(int folderId) {
        this.folderId = folderId;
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

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSource() {
        return this.source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}

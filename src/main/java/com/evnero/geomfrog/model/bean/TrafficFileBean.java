/*
 * An entity for one entry of the transfer list, read and written by greenDAO through its
 * constructors, getters and setters. The local store picks the pending lists by type and state and
 * sorts them by id, so these three decide where an entry shows and in what order. A change of
 * state or progress only reaches the table once the bean is stored again.
 */
package com.evnero.geomfrog.model.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A file in the transfer list (table TRAFFIC_FILE_BEAN). type 0 is an upload, 1 a download;
 * state 0 queued, 1 running, 2 done, 3 failed.
 */
@Entity
public class TrafficFileBean {
    /**
     * Null until the bean is inserted; with autoincrement, SQLite hands out ever larger ids, and
     * the pending lists sort by that order, oldest first.
     */
    @Id(autoincrement = true)
    private Long id;
    private int uid;
    private String name;
    private String path;
    private String hashCode;
    private int folderId;
    private String folderName;
    /**
     * The pending queries match only 0 and 1, so an entry of any other type shows up only in the
     * finished list, once its state reaches 2.
     */
    private int type;
    private int progress;
    /**
     * The queries split at 2: a state below 2 keeps the entry in a pending list, and 2 or above
     * moves it to the finished list.
     */
    private int state;
    private boolean isTeam;
    /** Labels, comma separated. */
    private String labels;
    private String index;
    private String icon;
    private int cardId;
    private String url;
    private String format;
    private long size;

    /**
     * Takes every field in declaration order; passing a null id leaves the key for the database to
     * assign on insert.
     */
    public TrafficFileBean(Long id, int uid, String name, String path, String hashCode, int folderId,
            String folderName, int type, int progress, int state, boolean isTeam, String labels,
            String index, String icon, int cardId, String url, String format, long size) {
        this.id = id;
        this.uid = uid;
        this.name = name;
        this.path = path;
        this.hashCode = hashCode;
        this.folderId = folderId;
        this.folderName = folderName;
        this.type = type;
        this.progress = progress;
        this.state = state;
        this.isTeam = isTeam;
        this.labels = labels;
        this.index = index;
        this.icon = icon;
        this.cardId = cardId;
        this.url = url;
        this.format = format;
        this.size = size;
    }

    /**
     * Leaves id and the strings null, the numbers 0 and isTeam false until setters fill them.
     */
    public TrafficFileBean() {
    }

    public Long getId() {
        return this.id;
    }

    /**
     * A bean that already has an id replaces its row through insertOrReplace instead of adding a
     * new one.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public int getUid() {
        return this.uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getHashCode() {
        return this.hashCode;
    }

    public void setHashCode(String hashCode) {
        this.hashCode = hashCode;
    }

    public int getFolderId() {
        return this.folderId;
    }

    public void setFolderId(int folderId) {
        this.folderId = folderId;
    }

    public String getFolderName() {
        return this.folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getProgress() {
        return this.progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean getIsTeam() {
        return this.isTeam;
    }

    public void setIsTeam(boolean isTeam) {
        this.isTeam = isTeam;
    }

    public String getLabels() {
        return this.labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public String getIndex() {
        return this.index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getCardId() {
        return this.cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFormat() {
        return this.format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public long getSize() {
        return this.size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}

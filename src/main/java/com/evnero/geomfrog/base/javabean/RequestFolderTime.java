/*
 * Pairs a folder id with a time value under an autoincrement row id. RequestFolderTimeDao stores
 * it, keeping folderId and time in NOT NULL columns and writing the new row id back after insert.
 */
package com.evnero.geomfrog.base.javabean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * When a folder was last fetched (table REQUEST_FOLDER_TIME of bmaster_db).
 */
@Entity
public class RequestFolderTime {
    /**
     * Null until inserted; RequestFolderTimeDao then copies the assigned row id into it.
     */
    @Id(autoincrement = true)
    private Long id;
    private int folderId;
    /**
     * Stored as a 64-bit INTEGER and read with getLong, so the full long range survives a round
     * trip.
     */
    private long time;

    public RequestFolderTime(Long id, int folderId, long time) {
        this.id = id;
        this.folderId = folderId;
        this.time = time;
    }

    public RequestFolderTime() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getFolderId() {
        return this.folderId;
    }

    public void setFolderId(int folderId) {
        this.folderId = folderId;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

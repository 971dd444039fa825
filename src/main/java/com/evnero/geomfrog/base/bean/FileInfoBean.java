/*
 * A greenDAO entity for one scanned file. Its private fields are the columns, and greenDAO reads
 * and writes rows through the full constructor and the getters and setters.
 */
package com.evnero.geomfrog.base.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A document found on the device by the file scan (table FILE_INFO_BEAN of bmaster_db).
 */
@Entity
public class FileInfoBean {
    /**
     * Leaving id null on a new entity lets the database assign the next key when the row is
     * inserted.
     */
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private String path;
    /**
     * size is a String, so it is stored as text: sorting by this column orders it as text, not by
     * number, and values must be parsed before summing.
     */
    private String size;
    private String type;
    /**
     * The flag's getter is getIsDir, not isDir, so code reading it must use that name.
     */
    private boolean isDir;
    private long updateTime;

    /**
     * Takes every column in order, including id. Passing null for id makes the row a new insert.
     */
    public FileInfoBean(Long id, String name, String path, String size, String type, boolean isDir, long updateTime) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.size = size;
        this.type = type;
        this.isDir = isDir;
        this.updateTime = updateTime;
    }

    /**
     * Builds an empty entity for the setters to fill.
     */
    public FileInfoBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getSize() {
        return this.size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean getIsDir() {
        return this.isDir;
    }

    public void setIsDir(boolean isDir) {
        this.isDir = isDir;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}

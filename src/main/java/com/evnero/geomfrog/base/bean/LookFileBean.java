/*
 * A greenDAO entity for one pane. oid, state and path are its stored columns, and greenDAO reads
 * and writes them through the constructors and accessors.
 */
package com.evnero.geomfrog.base.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One pane of the image look-modes: its slot, state and picture (table LOOK_FILE_BEAN of bmaster_db).
 */
@Entity
public class LookFileBean {
    /**
     * A null id makes the database assign the key when the row is inserted.
     */
    @Id(autoincrement = true)
    private Long id;
    private int oid;
    private int state;
    private String path;

    /**
     * Takes every column. A null id here makes the row a new insert.
     */
    public LookFileBean(Long id, int oid, int state, String path) {
        this.id = id;
        this.oid = oid;
        this.state = state;
        this.path = path;
    }

    public LookFileBean() {
    }

    /**
     * Builds a pane with no id and no path, so inserting it adds a new row whose picture is unset
     * until setPath.
     */
    public LookFileBean(int oid, int state) {
        this.oid = oid;
        this.state = state;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getOid() {
        return this.oid;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}

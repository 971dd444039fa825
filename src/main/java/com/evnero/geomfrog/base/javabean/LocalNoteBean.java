/*
 * Stores a single text value per row under an autoincrement id, through the all-field constructor
 * or the empty one plus setters.
 */
package com.evnero.geomfrog.base.javabean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A memo draft kept on the device, as JSON (table LOCAL_NOTE_BEAN of bmaster_db).
 */
@Entity
public class LocalNoteBean {
    /**
     * Null before insert; autoincrement then assigns the row id.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * A String that may be null, so a note row can exist without content.
     */
    private String result;

    public LocalNoteBean(Long id, String result) {
        this.id = id;
        this.result = result;
    }

    public LocalNoteBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getResult() {
        return this.result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}

/*
 * Stores a search text and its time under an autoincrement id. The entity is built either in one
 * step through the full constructor or field by field through setters.
 */
package com.evnero.geomfrog.base.javabean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A search the user typed (search history) (table LOCAL_SEARCH_BEAN of bmaster_db).
 */
@Entity
public class LocalSearchBean {
    /**
     * A null id before insert lets the database assign one.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * A String and so nullable, unlike time.
     */
    private String content;
    /**
     * A primitive long that defaults to 0 when not set.
     */
    private long time;

    public LocalSearchBean(Long id, String content, long time) {
        this.id = id;
        this.content = content;
        this.time = time;
    }

    public LocalSearchBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

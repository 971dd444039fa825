package com.evnero.geomfrog.base.javabean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A background AI image search result waiting to be shown (table AI_RESULT_BEAN of bmaster_db).
 */
@Entity
public class AiResultBean {
    @Id(autoincrement = true)
    private Long id;
    private Long result;

    public AiResultBean(Long id, Long result) {
        this.id = id;
        this.result = result;
    }

    public AiResultBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getResult() {
        return this.result;
    }

    public void setResult(Long result) {
        this.result = result;
    }
}

/*
 * A greenDAO entity holding a single enable flag with a database-assigned id when the id is left
 * null on insert.
 */
package com.zallelin.jclifexd.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class NotifyData {

    @Id(autoincrement = true)
    private Long id;
    private boolean enable;

    public NotifyData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getEnable() {
        return this.enable;
    }

    /**
     * Returns the same field as getEnable; either getter can be used.
     */
    public boolean isEnable() {
        return this.enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}

/*
 * A greenDAO entity that stores a display name with an on/off flag; an id left null is assigned by
 * the database on insert, because of autoincrement.
 */
package com.zallelin.jclifexd.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class EnableData {

    @Id(autoincrement = true)
    private Long id;
    private String displayName;
    private boolean isOn;

    /**
     * greenDAO builds loaded rows through this no-argument constructor.
     */
    public EnableData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean getIsOn() {
        return this.isOn;
    }

    public void setIsOn(boolean isOn) {
        this.isOn = isOn;
    }
}

/*
 * Stores one phone entry as a greenDAO row: a name, a number and a time, all free-form Strings,
 * with an id the database assigns on insert. No unique index is declared, so the same number may
 * be stored more than once.
 */
package com.zallelin.jclifexd.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class PhoneRecord {

    @Id(autoincrement = true)
    private Long id;
    private String time;
    private String phone;
    private String name;

    public PhoneRecord() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Holds one upload's numeric id together with its status and error texts.
 */
package com.zallelin.jclifexd.model.gomore;

/**
 * The state of an upload to Strava.
 */
public class StravasUploads {

    /**
     * id is a primitive long and reads 0 when unset, while status and error stay null until set.
     */
    private long id;
    private String status;
    private String error;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}

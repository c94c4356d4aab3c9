/*
 * Holds an access token, a refresh token and an expiry value for one Strava account.
 */
package com.zallelin.jclifexd.model.gomore;

/**
 * The tokens of a Strava account.
 */
public class StravasTokenInfo {

    private String access_token;
    private String refresh_token;
    /**
     * expires_at is a primitive long, so it reads 0 when never set; this class fixes no unit for
     * it.
     */
    private long expires_at;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public long getExpires_at() {
        return expires_at;
    }

    public void setExpires_at(long expires_at) {
        this.expires_at = expires_at;
    }
}

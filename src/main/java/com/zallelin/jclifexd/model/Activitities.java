package com.zallelin.jclifexd.model;

/**
 * A team event of a user: an event (Createddata) with its page and language.
 */
public class Activitities extends Createddata {

    private String url;
    private String language;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}

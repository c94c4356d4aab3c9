package com.zallelin.jclifexd.model;

/**
 * One row of a sleep detail list: the title, the value and its normal range.
 */
public class SleepDetail {

    private String title;
    private float content;
    private String limit;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getContent() {
        return content;
    }

    public void setContent(float content) {
        this.content = content;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }
}

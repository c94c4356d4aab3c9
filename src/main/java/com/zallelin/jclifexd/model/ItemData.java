/*
 * Represents one node of a tree of exercise records, with a type, text, a date string, a uuid, its
 * depth, child nodes, an expanded flag, and either one PathRecord or a list of them. compareTo
 * sorts nodes by mDate in descending string order.
 */
package com.zallelin.jclifexd.model;

import java.util.List;

/**
 * An entry of the exercise record tree: a month with its records, or one record, at its depth in
 * the tree, open or closed.
 */
public class ItemData implements Comparable<ItemData> {

    private int type;
    private String text;
    private String mDate;
    private String uuid;
    /**
     * Like type and text, this has no setter and is set only by the six-argument constructor, so
     * the no-argument constructor leaves it 0.
     */
    private int treeDepth;
    private List<ItemData> children;
    /**
     * Set through setExpand; false by default.
     */
    private boolean expand;
    private PathRecord pathRecord;
    private List<PathRecord> pathRecordList;

    public ItemData() {
    }

    /**
     * expand, pathRecord and pathRecordList are left at false, null and null; set them afterwards
     * if needed.
     */
    public ItemData(int type, String text, String mDate, String uuid, int treeDepth, List<ItemData> children) {
        this.type = type;
        this.text = text;
        this.mDate = mDate;
        this.uuid = uuid;
        this.treeDepth = treeDepth;
        this.children = children;
    }

    /** The newest month first. */
    @Override
    public int compareTo(ItemData other) {
        // Comparing other's date with this one reverses string order: if this holds "a" and other
        // "b", the result is positive and this sorts later. String.valueOf turns a null date into
        // "null" instead of throwing. Order is by characters, so dates sort by time only in a
        // fixed-width, year-first format.
        return String.valueOf(other.mDate).compareTo(String.valueOf(mDate));
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getmDate() {
        return mDate;
    }

    public void setmDate(String mDate) {
        this.mDate = mDate;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getTreeDepth() {
        return treeDepth;
    }

    public List<ItemData> getChildren() {
        return children;
    }

    public void setChildren(List<ItemData> children) {
        this.children = children;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public PathRecord getPathRecord() {
        return pathRecord;
    }

    public void setPathRecord(PathRecord pathRecord) {
        this.pathRecord = pathRecord;
    }

    public List<PathRecord> getPathRecordList() {
        return pathRecordList;
    }

    public void setPathRecordList(List<PathRecord> pathRecordList) {
        this.pathRecordList = pathRecordList;
    }
}

/*
 * Pairs each name with the string at the same index in datas, and a name past the end of datas
 * shows an empty value.
 */
package com.zallelin.jclifexd.adapter;

import java.util.List;

/**
 * The home page's figures: each name with today's value.
 */
public class HomePageAdapter extends TextRowAdapter<String> {

    /**
     * Empty until setDatas is called, so every row's value starts as "".
     */
    private String[] datas = new String[0];

    public HomePageAdapter(List<String> names) {
        super(names);
    }

    public String[] getDatas() {
        return datas;
    }

    public void setDatas(String[] datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    protected String title(int position) {
        return mDataList.get(position);
    }

    @Override
    protected String value(int position) {
        return position < datas.length ? datas[position] : "";
    }
}

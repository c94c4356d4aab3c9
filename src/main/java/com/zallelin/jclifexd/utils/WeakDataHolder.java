/*
 * Process-wide singleton that passes a list of map coordinates between callers: setData stores the
 * list reference in an ordinary field, and getData returns that same reference, or null before any
 * set.
 */
package com.zallelin.jclifexd.utils;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public class WeakDataHolder {
    private static final WeakDataHolder ourInstance = new WeakDataHolder();

    public static WeakDataHolder getInstance() {
        return ourInstance;
    }
    private WeakDataHolder() {
    }
    List<LatLng>latLngList;
    //保存数据
    public void setData(List<LatLng>latLngList) {
        this.latLngList=latLngList;
    }
    //获取数据
    public List<LatLng> getData() {
        return latLngList;
    }


}

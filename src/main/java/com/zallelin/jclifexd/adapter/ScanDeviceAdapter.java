/*
 * Backs a ListView of Bluetooth devices found by a scan. addDevice appends each new device once
 * and records its signal strength and name in two maps keyed by the device. getView builds each
 * row from those maps, reusing inflated rows through a ViewHolder kept in the view's tag. The list
 * given to the constructor is the one that addDevice and clear change.
 */
package com.zallelin.jclifexd.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.model.ZallelinDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScanDeviceAdapter extends BaseAdapter {
    private List<BluetoothDevice> devices=new ArrayList<BluetoothDevice>();
    private LayoutInflater mInflator;
    /**
     * getView reads an entry here for every listed device, and only addDevice puts entries in this
     * map and in names.
     */
    private HashMap<BluetoothDevice,Integer> rssis;
    private HashMap<BluetoothDevice,String> names;
    public ScanDeviceAdapter(Context context, List<BluetoothDevice> devices){
        // The caller's list is stored, not copied, so the caller and this adapter share one list.
        this.devices=devices;
        mInflator= LayoutInflater.from(context);
        rssis=new HashMap<BluetoothDevice,Integer>();
        names=new HashMap<BluetoothDevice,String>();
    }


    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public BluetoothDevice getItem(int i) {
        return devices.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Returns the name recorded when the device was added, or null if it never went through
     * addDevice.
     */
    public String getName(BluetoothDevice device){
        return names.get(device);
    }
    /**
     * Caches a row's child views so findViewById runs once per inflated row instead of on every
     * bind.
     */
    static class ViewHolder {
        TextView deviceName;
        TextView deviceAddress;
        TextView deviceRssi;
        ImageView iv_rssi;
        ImageView iv_product;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        ViewHolder viewHolder;
        if (view==null){
            view=mInflator.inflate(R.layout.listitem_device,null);
            viewHolder=new ViewHolder();
            viewHolder.iv_rssi=(ImageView)view.findViewById(R.id.iv_rssi);
            viewHolder.iv_product=(ImageView)view.findViewById(R.id.iv_item_product);
            viewHolder.deviceAddress=(TextView)view.findViewById(R.id.device_address);
            viewHolder.deviceName=(TextView) view.findViewById(R.id.device_name);
            viewHolder.deviceRssi=(TextView) view.findViewById(R.id.device_rssi);
            // The holder is stored in the tag so that a recycled view, passed back in later calls,
            // skips the lookups.
            view.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)view.getTag();
        }
        BluetoothDevice device=devices.get(i);
        if (device!=null){
            String name=names.get(device);
            // The product image is chosen even for a null name, which falls back to the default
            // drawable.
            viewHolder.iv_product.setImageResource(getDeviceType(name));
            if (name!=null&&name.length()>0){
                viewHolder.deviceName.setText(name);
            }else {
                viewHolder.deviceName.setText("Unkown Device");
            }
            viewHolder.deviceAddress.setText(TextUtils.isEmpty(device.getAddress())?"":device.getAddress());
            viewHolder.deviceRssi.setText("Rssi:"+String.valueOf(rssis.get(device)));
            // RSSI is a negative dBm value, so its absolute value is used as the image level; for
            // example, -67 gives level 67.
            int level =Math.abs(rssis.get(device));
            viewHolder.iv_rssi.setImageLevel(level);
        }
        return view;
    }

    // Every supported model currently shares the same product image.
    private int getDeviceType(String name) {
        int id = R.drawable.product_1810;
        if (name == null) {
            return id;
        }
        // The name is lowercased before the substring test, so case in the advertised name does
        // not matter.
        if (name.toLowerCase().contains(ZallelinDevice.device_1810)){
            id = R.drawable.product_1810;
        }else if (name.toLowerCase().contains(ZallelinDevice.Everlast_HR)){
            id = R.drawable.product_1810;
        }
        return id;
    }

    public void clear(){
        devices.clear();
        notifyDataSetChanged();
    }
    public void addDevice(BluetoothDevice device, int rssi, String name) {
        // A device already in the list is ignored, and its stored RSSI and name are not refreshed.
        // BluetoothDevice equality compares hardware addresses.
        if(!devices.contains(device)){
            devices.add(device);
            rssis.put(device,rssi);
            names.put(device,name);
            // Refreshes the list only when a row was actually added.
            notifyDataSetChanged();
        }

    }
}

/*
 * Lists the Bluetooth devices the user has bound, marks which one is selected and whether it is
 * connected, and lets the user switch to or unbind a device. The selected device is the one whose
 * MAC address is stored under "ADDRESS_02" in shared preferences. bindData compares each row
 * against that address, and row taps and the unbind dialog rewrite it before calling BleManager.
 * Row data comes from mDataList in RecyclerViewBaseAdapter, and changes are announced on RxBus as
 * the string "reloadSPORT" or as BleData events.
 */
package com.zallelin.jclifexd.adapter;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.activity.BindDeviceActivity;
import com.zallelin.jclifexd.app.MyApplication;
import com.zallelin.jclifexd.ble.BleManager;
import com.zallelin.jclifexd.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclifexd.model.BindDeviceInfo;
import com.zallelin.jclifexd.model.BleData;
import com.zallelin.jclifexd.utils.RxBus;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;

import java.util.List;

public class BindDeviceInfoAdapter extends RecyclerViewBaseAdapter<BindDeviceInfo> {

    int checkPosition = 0;
    /**
     * Latest firmware version passed in through updateVersion, applied to the selected row on each
     * bind.
     */
    String updateVersion;
    /**
     * Request code passed to startActivityForResult when asking the user to turn Bluetooth on. The
     * hosting Activity receives it back.
     */
    private int REQUEST_ENABLE_BT = 2;
    public BindDeviceInfoAdapter(List<BindDeviceInfo> data) {
        super(data);
    }


    public void setCheckPosition(int checkPosition){
        this.checkPosition = checkPosition;

        notifyDataSetChanged();
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                getLayoutId(viewType), parent, false);
        return new BindDeviceInfoHolder(view);
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        final BindDeviceInfoHolder deviceInfoHolder = (BindDeviceInfoHolder) holder;
        final Context context = deviceInfoHolder.itemView.getContext();
        final BindDeviceInfo bindDevice = mDataList.get(position);
        // Looks up the device type from its name before getZallelinDevice() supplies the icon below.
        setDeviceType(bindDevice);
        final String deviceName = bindDevice.getDeviceName();
        final String address = bindDevice.getMacAddress();
        // A row is selected when its MAC address equals the one saved under "ADDRESS_02".
        final boolean selectStatus = address.equals(SharedPreferenceUtils.getSpString("ADDRESS_02"));
            if(selectStatus){
                // Runs on every bind of the selected row while updateVersion is non-empty. It
                // writes the version into the model and the database, so the version text set
                // below shows it.
                if(!TextUtils.isEmpty(updateVersion)){
                    bindDevice.setDeviceVersion(updateVersion);
                    BindDeviceInfoDaoManager.updateData(bindDevice);
                }
                // Only the selected row can show as connected. Every other row shows disconnected
                // with the not-selected icon.
                if(BleManager.getInstance().isConnected()){
                    deviceInfoHolder.btDeviceState.setText(R.string.device_connected);
                    deviceInfoHolder.ivDeviceRssi.setImageResource(R.drawable.rssi_level);
                }else {
                    deviceInfoHolder.btDeviceState.setText(R.string.device_disconnected);
                    deviceInfoHolder.ivDeviceRssi.setImageResource(R.drawable.bind_not_selected);
                }

            }else {
                deviceInfoHolder.ivDeviceRssi.setImageResource(R.drawable.bind_not_selected);
                deviceInfoHolder.btDeviceState.setText(R.string.device_disconnected);
            }

        final String deviceVersion = bindDevice.getDeviceVersion();
        deviceInfoHolder.tvDeviceTitle.setText(deviceName);
        deviceInfoHolder.tvDeviceAddress.setText(address);
        deviceInfoHolder.tvDeviceVersion.setText(context.getResources().getString(R.string.firversion)+deviceVersion);
        deviceInfoHolder.imageView2.setImageResource(bindDevice.getZallelinDevice().getConnectDrawableId());
        deviceInfoHolder.btUnbindDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured position and selection flag are what the dialog later removes and
                // acts on.
                disconnectOldDevice(context, address, position, selectStatus);
            }
        });
        deviceInfoHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This post happens on every tap, even when Bluetooth is off or the row is already
                // selected.
                RxBus.getInstance().post("reloadSPORT");
                if (!BleManager.getInstance().isBleEnable()) {
                    enableBle(context);
                    return;
                }
                // Tapping an unselected row saves it as the new selection, announces it, and then
                // drops any current link. connectDevice with the new address is called here only
                // when nothing was connected. Tapping the already selected row changes nothing.
                if (!selectStatus) {
                    SharedPreferenceUtils.setSpString("ADDRESS_02", address);
                    broadcastUpdate("ActionDeviceChange", address);
                    if(BleManager.getInstance().isConnected()){
                        BleManager.getInstance().disconnectDevice();
                    }else {
                        BleManager.getInstance().connectDevice(address,true);
                    }
                }
            }
        });
    }
    /**
     * The context must be an Activity, because the intent is started for a result through a cast.
     */
    protected void enableBle(Context context) {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        ((Activity) context).startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
    }

    /**
     * Asks for confirmation, and Cancel just closes the dialog.
     */
    private void disconnectOldDevice(final Context context,final String address, final int position, final boolean selectStatus) {
        new AlertDialog.Builder(context, R.style.appalertdialog)
                .setMessage(context.getString(R.string.whether_ubind))
                .setNegativeButton(context.getString(R.string.cancel), null)
                .setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // The record is deleted and its row removed before the size check below,
                        // so the check sees only the remaining devices.
                        BindDeviceInfoDaoManager.deleteDeviceInfo(address);
                        mDataList.remove(position);
                        if (selectStatus) {
                            BleManager.getInstance().disconnectDevice();
                            // With no devices left, the selection is cleared, the user is sent to
                            // BindDeviceActivity and this screen finishes. Otherwise the first
                            // remaining device becomes the selection: removing the selected B from
                            // [A, B, C] leaves [A, C] and connects A.
                            if(mDataList.size()==0){
                                SharedPreferenceUtils.setSpString("ADDRESS_02", "");
                                Intent intent=new Intent(context, BindDeviceActivity.class);
                                context.startActivity(intent);
                                ((Activity)context).finish();
                            } else {
                                String address2 = mDataList.get(0).getMacAddress();
                                SharedPreferenceUtils.setSpString("ADDRESS_02", address2);
                                BleManager.getInstance().connectDevice(address2);
                            }
                        }
                        // Redraws all rows, which also recomputes each row's selected state from
                        // "ADDRESS_02".
                        notifyDataSetChanged();
                    }
                }).create().show();
    }
    /**
     * Replaces the model's device object with the one looked up from its name, on every bind.
     */
    private void setDeviceType(BindDeviceInfo model) {
        model.getZallelinDevice();
        model.setZallelinDevice(MyApplication.getZallelinDevice(model.getDeviceName()));
    }


    /**
     * Subscribers tell events apart by the action string, and the address is carried as the data.
     */
    private void broadcastUpdate(final String action,String address) {
        BleData data = new BleData();
        data.setAction(action);
        data.setData(address);
        RxBus.getInstance().post(data);
    }


    public void updateVersion(String deviceVersion) {
        updateVersion = deviceVersion;
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_binddevice_info;
    }

    public class BindDeviceInfoHolder extends BaseViewHolder {

        @BindView(R.id.imageView2)
        ImageView imageView2;
        @BindView(R.id.tv_device_title)
        TextView tvDeviceTitle;
        @BindView(R.id.tv_device_version)
        TextView tvDeviceVersion;
        @BindView(R.id.tv_device_address)
        TextView tvDeviceAddress;
        @BindView(R.id.iv_device_rssi)
        ImageView ivDeviceRssi;
        @BindView(R.id.bt_device_state)
        TextView btDeviceState;
        @BindView(R.id.bt_unbind_device)
        Button btUnbindDevice;
        @BindView(R.id.rl_device)
        ConstraintLayout rlDevice;


        public BindDeviceInfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

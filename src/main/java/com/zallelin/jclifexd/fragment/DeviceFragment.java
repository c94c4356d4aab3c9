/*
 * A dialog that lists Bluetooth devices from a scan and lets the user pick one. The list starts
 * with the device passed to newInstance, and the host adds later results through addDevice into a
 * ScanDeviceAdapter backed by deviceList. Picking a device whose name contains "dfu" closes the
 * dialog and opens OtaActivity with a firmware path built from shared preferences. Picking any
 * other device saves a BindDeviceInfo record and the display name, then hands the MAC address to
 * the host through OnFragmentInteractionListener, which onAttach requires the host to implement.
 * Dismissing the dialog empties the adapter.
 */
package com.zallelin.jclifexd.fragment;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.activity.OtaActivity;
import com.zallelin.jclifexd.adapter.ScanDeviceAdapter;
import com.zallelin.jclifexd.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclifexd.model.BindDeviceInfo;
import com.zallelin.jclifexd.utils.ScreenUtils;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog listing scanned devices; picking one binds it, picking a DFU device starts an update.
 */
public class DeviceFragment extends DialogFragment {

    private static final String TAG = "DeviceFragment";
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "device";
    private static final String ARG_PARAM4 = "deviceType";
    /**
     * Scan data, signal strength and device for the first list entry, read from the arguments in
     * onCreate.
     */
    private String mParam1;
    private int mParam2;
    private BluetoothDevice device;

    private boolean isScanning;
    private BluetoothAdapter mBluetoothAdapter;
    Handler mHandler = new Handler();
    List<BluetoothDevice> deviceList = new ArrayList<>();

    /**
     * The values go in the arguments bundle, not in fields, so they survive when the system
     * recreates the fragment through the empty constructor; the device travels as a Parcelable.
     */
    public static DeviceFragment newInstance(BluetoothDevice device, int rssi, String data) {
        DeviceFragment fragment = new DeviceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, data);
        args.putInt(ARG_PARAM2, rssi);
        args.putParcelable(ARG_PARAM3, device);
        fragment.setArguments(args);
        return fragment;
    }

    public DeviceFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the plain constructor, so the fields
        // keep null and 0 and initView seeds the list with a null device.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getInt(ARG_PARAM2);
            device = getArguments().getParcelable(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background lets the layout's own background show, and dropping the
        // title must happen before the dialog content is shown.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.fragment_device, container, false);
        // Binding fills listViewDevice and btScanDevice, so it has to run before initView, which
        // uses the list.
        ButterKnife.bind(this, view);

        initView();
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();

        // The dialog width is the screen width minus the value ScreenUtils.dip2px returns for 32;
        // the height follows the content.
        int width = ScreenUtils.getScreenWidth(getActivity()) - ScreenUtils.dip2px(getActivity(), 32);
        getDialog().getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        // Back presses and outside touches no longer close the dialog, so only picking an item or
        // tapping the button dismisses it.
        getDialog().setCancelable(false);
    }

    /**
     * Results are dropped, not queued, if they arrive before onCreateView has built the adapter or
     * while the fragment is not added.
     */
    public void addDevice(BluetoothDevice device, int rssi, String data) {
        if (deviceAdapter != null && isAdded()) {
            deviceAdapter.addDevice(device, rssi, data);
        }
    }

    /**
     * Stays null until initView runs during onCreateView.
     */
    ScanDeviceAdapter deviceAdapter;

    private void initView() {

        mBluetoothAdapter = ((BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();

        deviceAdapter = new ScanDeviceAdapter(getActivity(), deviceList);
        listViewDevice.setAdapter(deviceAdapter);
        // Seeds the list with the device and values from the arguments.
        deviceAdapter.addDevice(device, mParam2, mParam1);

        listViewDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // getItem can return null, and such a row is ignored without closing the dialog.
                BluetoothDevice device = deviceAdapter.getItem(i);
                if (device == null)
                    return;
                String name = device.getName();
                // When the device reports no name, the adapter supplies one.
                if (TextUtils.isEmpty(name)) {
                    name = deviceAdapter.getName(device);
                }
                // The DFU test looks only at the name the device reports, in any letter case, so
                // "Band_DFU" matches. The dialog closes first, and then the update screen opens.
                if (!TextUtils.isEmpty(device.getName()) && device.getName().toLowerCase().contains("dfu")) {
                    dismiss();
                    startOta();
                    return;
                }

                // Without a listener or an address, nothing is stored and the dialog simply
                // closes.
                if (mListener != null && device.getAddress() != null) {
                    BindDeviceInfo bindDeviceInfo = new BindDeviceInfo();
                    bindDeviceInfo.setConnected(true);
                    bindDeviceInfo.setDeviceName(name);
                    bindDeviceInfo.setMacAddress(device.getAddress());
                    BindDeviceInfoDaoManager.insertData(bindDeviceInfo);
                    // The saved display name always comes from the adapter, even when the device
                    // reports its own name.
                    SharedPreferenceUtils.setSpString("deviceName_02", deviceAdapter.getName(device));
                    mListener.onFragmentInteraction(device.getAddress());
                }

                dismiss();
            }
        });
    }

    /**
     * Appended directly to the stored directory path, with no separator added.
     */
    private String updateFileName = "firmware.zip";

    private void startOta() {
        // The stored path must end with a separator, e.g. "dir/" gives "dir/firmware.zip". When
        // none is stored, nothing opens, even though the dialog is already closed.
        String filePath = SharedPreferenceUtils.getSpString("KEY_RES_FILEPATH_02");

        if (TextUtils.isEmpty(filePath))
            return;

        Intent intent = new Intent(getActivity(), OtaActivity.class);

        intent.putExtra("zallelin.dfu.extra.EXTRA_FILE_PATH", filePath + updateFileName);
        startActivity(intent);

    }

    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host activity that does not implement the listener fails as soon as it attaches.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener keeps later clicks from reaching an activity that is gone.
        mListener = null;
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Emptying the adapter makes a later showing start from a fresh list.
        deviceAdapter.clear();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * These fields are package-visible because the binding class assigns them directly.
     */
    @BindView(R.id.listView_device)
    ListView listViewDevice;
    @BindView(R.id.bt_scan_device)
    Button btScanDevice;

    private OnFragmentInteractionListener mListener;

    /**
     * Implemented by the host activity to receive the address of the selected device.
     */
    public interface OnFragmentInteractionListener {
        /**
         * The address is the string from BluetoothDevice.getAddress of the chosen device.
         */
        void onFragmentInteraction(String address);
    }

    /**
     * Tapping this button only closes the dialog; no scan starts here.
     */
    @OnClick(R.id.bt_scan_device)
    public void onClick() {
        dismiss();
    }
}

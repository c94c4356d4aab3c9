/*
 * Gives fragments shared helpers for launching activities with extras, showing a toast, checking
 * Bluetooth and sending commands to the BLE device. It also keeps a progress dialog and a loading
 * dialog, each created on first use and then reused. Commands are encoded by SingleDealData and
 * handed to the BleManager singleton, through writeValue in sendData or offerValue in offerData;
 * both refuse when no device is connected. Subclasses may override the empty hooks updateDate,
 * shoot and switchAccountType.
 */
package com.zallelin.jclifexd.fragment;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.SendData;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.ble.BleManager;
import com.zallelin.jclifexd.view.LoadingDialog;

import io.reactivex.disposables.Disposable;

public class BaseFragment extends Fragment{
    private BluetoothAdapter mBluetoothAdapter;
    private LoadingDialog loadingDialog;
    private int  REQUEST_ENABLE_BT=0;

    protected void startActivity(Class aty){
        Intent intent = new Intent(getActivity(), aty);
        startActivity(intent);
    }


    protected void startActivity(Class aty,String name,String content){
        Intent intent = new Intent(getActivity(), aty);
        intent.putExtra(name,content);
        startActivity(intent);
    }

    protected void startActivity(Class aty,String name,boolean content){
        Intent intent = new Intent(getActivity(), aty);
        intent.putExtra(name,content);
        startActivity(intent);
    }

    /**
     * Uses the fixed keys "key_ExerciseMode" and "key_isChina", so the target activity must read
     * exactly these names.
     */
    protected void startActivity(Class aty,int exerciseMode,boolean isChinanAccount){
        Intent intent = new Intent(getActivity(), aty);
        intent.putExtra("key_ExerciseMode",exerciseMode);
        intent.putExtra("key_isChina",isChinanAccount);
        startActivity(intent);
    }


    protected void startActivity(Class aty,String name,int content){
        Intent intent = new Intent(getActivity(), aty);
        intent.putExtra(name,content);
        startActivity(intent);
    }

    protected void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    private ProgressDialog progressDialog;
    protected void showProgressDialog(String str){
        if(progressDialog==null){
            progressDialog = new ProgressDialog(getActivity(),R.style.appprogressdialog);
        }
        // If the dialog is already visible, the call returns before setMessage, so new text does
        // not appear until the dialog is dismissed and shown again.
        if(progressDialog.isShowing()){return;}

        progressDialog.setMessage(str);
        progressDialog.show();

    }

    /**
     * These hooks do nothing here, so calling them on a fragment that does not override them has
     * no effect.
     */
    public void updateDate(String date,int Exercisemode){}

    public void shoot(){}
    public void switchAccountType(boolean isChinanAccount){}


    protected void disMissProgressDialog(){
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    protected boolean sendData(SendCmdState sendCmdState){
        return sendData(sendCmdState,null);
    }

    /**
     * Returns false without encoding anything when not connected. A true result only means the
     * bytes were passed to writeValue, not that the device received them.
     */
    protected boolean sendData(SendCmdState sendCmdState,SendData sendData){
        if(!BleManager.getInstance().isConnected())return false;
        if(sendData==null){
            BleManager.getInstance().writeValue(SingleDealData.sendData(sendCmdState));
        }else{
            BleManager.getInstance().writeValue(SingleDealData.sendData(sendCmdState,sendData));
        }
        return true;
    }

    protected void showLoadingDialog(){
        if(loadingDialog == null){
            loadingDialog = new LoadingDialog(getActivity(),R.style.zallelinDialog_style);
        }
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }

    protected void disMissLoadingDialog(){
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    /**
     * Ignores null and already-disposed handles, so it can be called more than once on the same
     * handle.
     */
    protected void unSubscribe(Disposable disposable){
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }



    protected boolean offerData(SendCmdState sendCmdState){
        return offerData(sendCmdState,null);
    }

    /**
     * Passes raw bytes straight to offerValue, without the connection check that the command
     * overloads make.
     */
    protected void offerData(byte[] buffer){
        BleManager.getInstance().offerValue(buffer);
    }
    protected void offerData(){
        BleManager.getInstance().writeValue();
    }

    /**
     * Makes the same connection check and encoding as sendData, but hands the bytes to offerValue
     * instead of writeValue.
     */
    protected boolean offerData(SendCmdState sendCmdState,SendData sendData){
        if(!BleManager.getInstance().isConnected())return false;
        if(sendData==null){
            BleManager.getInstance().offerValue(SingleDealData.sendData(sendCmdState));
        }else{
            BleManager.getInstance().offerValue(SingleDealData.sendData(sendCmdState,sendData));
        }
        return true;
    }

    protected void enableBle(){
        Intent enableBtIntent = new Intent(
                BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // The result comes back to this fragment's onActivityResult with request code 0, the value
        // of REQUEST_ENABLE_BT.
        startActivityForResult(enableBtIntent,
                REQUEST_ENABLE_BT);
    }

    /**
     * Needs the fragment to be attached, since getActivity() supplies the system service. Returns
     * false when there is no Bluetooth manager, no adapter, or the adapter is switched off, and
     * keeps the adapter it found in mBluetoothAdapter.
     */
    protected boolean isBleEnable(){
        BluetoothManager bluetoothManager =
                (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        if(bluetoothManager ==null){
            return false;
        }
        mBluetoothAdapter = bluetoothManager.getAdapter();

        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            return false;
        }
        return true;
    }


}

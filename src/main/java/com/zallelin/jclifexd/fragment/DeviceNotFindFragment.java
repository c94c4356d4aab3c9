/*
 * Shows a borderless dialog saying that no watch was found, with a close icon and a refresh
 * button. Both of them dismiss the dialog. The refresh button then asks the host activity to scan
 * again, but only if the host implements OnFragmentInteractionListener.
 */
package com.zallelin.jclifexd.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.zallelin.jclifexd.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

/**
 * Shown when a scan found no watch: close it, or scan again through the host.
 */
public class DeviceNotFindFragment extends DialogFragment {

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction();
    }

    @BindView(R.id.iv_off)
    ImageView ivOff;
    private Unbinder unbinder;
    private OnFragmentInteractionListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that doesn't implement the interface is accepted; the listener stays null, and
        // refresh then only closes the dialog.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is null when the fragment is placed as a plain fragment. The title feature
        // has to be removed here, before the dialog receives its content view.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.fragment_device_not_find, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_off, R.id.bt_device_refresh})
    public void onViewClicked(View view) {
        // Unlike plain dismiss(), this does not throw when the host has already saved its state.
        dismissAllowingStateLoss();
        if (view.getId() == R.id.bt_device_refresh && listener != null) {
            listener.onFragmentInteraction();
        }
    }
}

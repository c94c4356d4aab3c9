/*
 * Builds a share preview page from two string arguments, an image file path and a date. The static
 * factories put both into the arguments Bundle. onCreateView decodes the image into the picture
 * view and writes the date. shareFile hands the root layout and the date to ScreenUtils.shareFile.
 * Subclasses reuse withArguments and call super.onCreateView before adding views of their own.
 * shareFile needs onCreateView to have run first, because root is set only there.
 */
package com.zallelin.jclifexd.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.utils.ScreenUtils;

/**
 * A page of the share preview: the screenshot at its path with its date, shared as shown.
 */
public class SharePictureFragment extends Fragment {

    protected static final String ARG_PATH = "path";
    protected static final String ARG_DATE = "date";
    /**
     * The layout container passed to ScreenUtils.shareFile; null until onCreateView runs.
     */
    protected ViewGroup root;

    public static SharePictureFragment newInstance(String path, String date) {
        return withArguments(new SharePictureFragment(), path, date);
    }

    /**
     * Generic so each subclass factory gets its own type back without a cast; setArguments
     * replaces any arguments the fragment had before.
     */
    static <T extends Fragment> T withArguments(T fragment, String path, String date) {
        Bundle args = new Bundle();
        args.putString(ARG_PATH, path);
        args.putString(ARG_DATE, date);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_picture, container, false);
        root = view.findViewById(R.id.ll_share_root);
        String path = getArguments().getString(ARG_PATH);
        // With no path, the picture view keeps what the layout gives it; BitmapFactory.decodeFile
        // returns null for a file it cannot decode, which leaves the view without a bitmap.
        if (path != null) {
            ((ImageView) view.findViewById(R.id.iv_share_picture)).setImageBitmap(BitmapFactory.decodeFile(path));
        }
        ((TextView) view.findViewById(R.id.tv_share_date)).setText(getArguments().getString(ARG_DATE));
        return view;
    }

    /** Shares the page as a picture. */
    public void shareFile() {
        // The date string goes to ScreenUtils.shareFile as its third argument, alongside the root
        // layout.
        ScreenUtils.shareFile(getContext(), root, getArguments().getString(ARG_DATE));
    }
}

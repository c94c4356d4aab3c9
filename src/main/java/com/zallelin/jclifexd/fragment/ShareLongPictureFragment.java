package com.zallelin.jclifexd.fragment;

/**
 * A page of the share preview with a long picture, scrolled through; shared whole.
 */
public class ShareLongPictureFragment extends SharePictureFragment {

    public static ShareLongPictureFragment newInstance(String path, String date) {
        return withArguments(new ShareLongPictureFragment(), path, date);
    }
}

/*
 * Adds the fastest and slowest pace to the shared picture page. newInstance stores both next to
 * the path and date in the arguments. onCreateView lets the parent build the page, then writes the
 * two values on separate lines into the info text.
 */
package com.zallelin.jclifexd.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The first page of the share preview: the exercise's picture with its date and its fastest and
 * slowest pace.
 */
public class ShareFirstFragment extends SharePictureFragment {

    private static final String ARG_FAST = "fast";
    private static final String ARG_SLOW = "slow";

    public static ShareFirstFragment newInstance(String path, String date, String fastPace, String slowPace) {
        // withArguments must run first, since it creates the Bundle that the following putString
        // calls write into.
        ShareFirstFragment fragment = withArguments(new ShareFirstFragment(), path, date);
        fragment.getArguments().putString(ARG_FAST, fastPace);
        fragment.getArguments().putString(ARG_SLOW, slowPace);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super inflates the shared layout and sets root, so tv_share_info is looked up in the
        // view the parent built; an absent pace argument is joined as the text "null".
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ((TextView) view.findViewById(com.zallelin.jclifexd.R.id.tv_share_info))
                .setText(getArguments().getString(ARG_FAST) + "\n" + getArguments().getString(ARG_SLOW));
        return view;
    }
}

/*
 * Supplies the pages of a share-preview ViewPager: up to three fragments built from one path and
 * date. setSize drops pages from the front, and setPace supplies values for the first page.
 * getItemPosition returns POSITION_NONE, so every page is rebuilt after notifyDataSetChanged, and
 * setPrimaryItem records the page in view.
 */
package com.zallelin.jclifexd.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.zallelin.jclifexd.fragment.ShareFirstFragment;
import com.zallelin.jclifexd.fragment.ShareLongPictureFragment;
import com.zallelin.jclifexd.fragment.SharePictureFragment;
import com.zallelin.jclifexd.model.HealthData;

import java.util.ArrayList;
import java.util.List;

public class SharePreviewViewPagerAdapter extends FragmentStatePagerAdapter {

    Fragment currentFragment;
    String fastPace;
    String lowPace;
    private static final String TAG = "MyViewPagerAdapter";

    int size = 3;
    List<HealthData> pathList = new ArrayList<>();
    String path;
    String date;
    public SharePreviewViewPagerAdapter(FragmentManager fm, String path, String date) {
        super(fm);
        this.path = path;
        this.date = date;
    }

    @Override
    public Fragment getItem(int position) {
        // Offsets the position so that smaller sizes drop leading pages. With size 2, position 0
        // maps to case 1 (long picture) and position 1 to case 2 (picture).
        switch (3-size+position){
            case 0:
                return ShareFirstFragment.newInstance(path,date,fastPace,lowPace);
            case 1:
                return  ShareLongPictureFragment.newInstance(path, "");
            case  2:
                return   SharePictureFragment.newInstance(path, date);
        }
        // Any index outside 0 to 2 gets a long-picture page.
        return ShareLongPictureFragment.newInstance(path, "");
    }

    @Override
    public int getCount() {
        return size;
    }

    /**
     * Does not refresh the pager, so the caller must call notifyDataSetChanged after a size
     * change.
     */
    public void   setSize(int size){
        this.size =size;
    }
    /**
     * These values are read only when the page at offset 0 is created, so set them before it is
     * built or refresh afterwards.
     */
    public void setPace(String fastPace,String lowPace){
        this.fastPace  = fastPace;
        this.lowPace =lowPace;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        currentFragment = (Fragment)object;
    }

    public Fragment getCurrentFragment(){
        return currentFragment;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}

/*
 * Shows share previews in a gallery ViewPager with three pages, or two when WeakDataHolder holds
 * no route points. The "more" button shares whichever page is in view. pageSelected stores a page
 * kind rather than the pager position, so kind 0 is dropped when there is no route. shareByPhone
 * then uses that kind to choose how to share.
 */
package com.zallelin.jclifexd.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.adapter.SharePreviewViewPagerAdapter;
import com.zallelin.jclifexd.fragment.ShareFirstFragment;
import com.zallelin.jclifexd.fragment.SharePictureFragment;
import com.zallelin.jclifexd.utils.GalleryTransformer;
import com.zallelin.jclifexd.utils.ImageUtils;
import com.zallelin.jclifexd.utils.ScreenUtils;
import com.zallelin.jclifexd.utils.Utils;
import com.zallelin.jclifexd.utils.WeakDataHolder;

import java.util.List;

public class SharePreviewActivity extends BaseActivity {
    @BindView(R.id.viewpager_share_preview)
    ViewPager viewpagerSharePreview;
    public static final String sharePicture_Path = "sharePicture_Path";
    public static final String share_FastPace = "share_FastPace";
    public static final String share_lowstPace = "share_lowstPace";

    String path;
    private SharePreviewViewPagerAdapter sharePreviewViewPagerAdapter;
    int pageSize = 3;
    int pageSelected;
    String mPathDate;
    String fastPace;
    String lowPace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_preview);
        ButterKnife.bind(this);
        path = getIntent().getStringExtra(sharePicture_Path);
        mPathDate = getIntent().getStringExtra("DATE");
        fastPace = getIntent().getStringExtra(share_FastPace);
        lowPace = getIntent().getStringExtra(share_lowstPace);
        init()
        ;
    }

    private void init() {
        // An empty or null route list drops the first page kind.
        List<LatLng> routeList = WeakDataHolder.getInstance().getData();
            if(routeList==null||routeList.size()==0){
                pageSize=2;
            }
        // Kind of page shown at position 0: 0 with three pages, 1 with two.
        pageSelected =3- pageSize;
        // A limit equal to the page count keeps every fragment alive, so the current one can
        // always be fetched for sharing.
        viewpagerSharePreview.setOffscreenPageLimit(pageSize);
        viewpagerSharePreview.setPageMargin(ScreenUtils.dip2px(this, 4));
        viewpagerSharePreview.setPageTransformer(true, new GalleryTransformer());
        sharePreviewViewPagerAdapter = new SharePreviewViewPagerAdapter(getSupportFragmentManager(), ImageUtils.shootPath + path, mPathDate);
        sharePreviewViewPagerAdapter.setSize(pageSize);
        sharePreviewViewPagerAdapter.setPace(fastPace, lowPace);
        viewpagerSharePreview.setAdapter(sharePreviewViewPagerAdapter);
        viewpagerSharePreview.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This maps the position to a page kind. With two pages, positions 0 and 1 become
                // kinds 1 and 2.
                pageSelected=3-pageSize+position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.iv_sharePreview_back)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.rb_share_more)
    public void onViewClicked(View view) {
        // Repeated taps within the isFastClick window are dropped.
        if (Utils.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.rb_share_more) {
            shareByPhone();
        }

    }

    private void shareByPhone( ) {
        // The fragment casts depend on the adapter placing ShareFirstFragment at kind 0 and
        // SharePictureFragment at kind 2; kind 1 shares the picture path directly.
        if (pageSelected == 0) {
            ShareFirstFragment oneFragment = (ShareFirstFragment) sharePreviewViewPagerAdapter.getCurrentFragment();
            oneFragment.shareFile();
        } else if (pageSelected == 1) {
            ScreenUtils.shareByPhone(SharePreviewActivity.this, path);
        } else {
            SharePictureFragment fragment = (SharePictureFragment) sharePreviewViewPagerAdapter.getCurrentFragment();
            fragment.shareFile();
        }
    }
}

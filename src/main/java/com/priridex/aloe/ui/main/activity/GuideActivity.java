/*
 * Shows a three-page image walkthrough with a row of dots marking the current page, and a button
 * on the last page that opens MapMainActivity. initView inflates one page per entry in mImages,
 * builds the dots with initCircle, then wires the pager. views and images each get one entry per
 * image, so a page index also indexes its dot. Reaching the last page swaps the dots for the
 * button, which fades in.
 */
package com.priridex.aloe.ui.main.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonActivity;
import com.priridex.common.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends CommonActivity {
    @Bind(R.id.vp_guide)
    protected ViewPager mVpGuide;
    @Bind(R.id.ll_circle)
    protected LinearLayout mLlCircle;
    @Bind(R.id.tv_use)
    protected TextView mTvUse;

    /**
     * One image per guide page; its length sets both the page count and the dot count.
     */
    private int[] mImages = {
            R.mipmap.guide1
            , R.mipmap.guide2
            , R.mipmap.guide3
    };

    /**
     * Dots, in page order.
     */
    private List<ImageView> images = new ArrayList<>();
    /**
     * Prebuilt pages that the pager adds and removes rather than recreates.
     */
    private List<View> views = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        for (int i = 0; i < mImages.length; i++) {
            // Inflated with no parent; the pager attaches each page to its container in
            // instantiateItem.
            View view = LayoutInflater.from(this).inflate(R.layout.item_guide_image, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_guide);
            imageView.setImageResource(mImages[i]);
            views.add(view);
        }
        initCircle();
        mVpGuide.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                // The page view itself is the key returned by instantiateItem, so identity is
                // enough.
                return view == o;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView(views.get(position));
            }
        });
        mVpGuide.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // i is the page at the left of the current scroll, so while dragging from page 0
                // to 1, dot 0 stays selected until page 1 settles.
                for (int index = 0; index < images.size(); index++) {
                    if (index == i) {
                        images.get(index).setSelected(true);
                    } else {
                        images.get(index).setSelected(false);
                    }
                }

                // On the last page, index 2 with three images, the dots give way to the button,
                // faded in from transparent over 600 ms.
                if (i == images.size() - 1) {
                    mLlCircle.setVisibility(View.GONE);
                    mTvUse.setVisibility(View.VISIBLE);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(mTvUse, "alpha", 0, 1f);
                    animator.setDuration(600);
                    animator.start();
                } else {
                    mLlCircle.setVisibility(View.VISIBLE);
                    mTvUse.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        mTvUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish removes the guide, so going back from the map screen does not return
                // here.
                startUI(MapMainActivity.class);
                finish();
            }
        });


    }

    /**
     * Adds one dot per image to mLlCircle with a 15 dp left gap. All dots share one LayoutParams
     * object, and the first starts selected to match the pager's first page.
     */
    private void initCircle() {
        ImageView imageView;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(DensityUtil.dp2px(context, 15), 0, 0, 0);
        for (int j = 0; j < mImages.length; j++) {
            imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.bg_guide_circle);
            imageView.setLayoutParams(params);
            if (j == 0) {
                imageView.setSelected(true);
            } else {
                imageView.setSelected(false);
            }
            mLlCircle.addView(imageView);
            images.add(imageView);
        }


    }


}

/*
 * Shows a list of image URLs full screen in a ViewPager built in code, opening at a given index.
 * startUI packs the URL list and start index into the intent; onCreate reads them back and builds
 * a pager whose adapter makes one ImageView per page, loads that page's URL with Glide, and
 * removes the view when the pager drops the page. Tapping any image finishes the activity.
 */
package com.priridex.aloe.ui.site.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.priridex.aloe.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a site's photos full screen, one per page, starting at the tapped one. A tap on a photo
 * closes the screen.
 */
public class BigImagePagerActivity extends AppCompatActivity {

    private static final String IMAGE_URLS = "IMAGE_URLS";
    private static final String POSITION = "POSITION";

    /**
     * The list is copied because putStringArrayListExtra accepts only an ArrayList; a null
     * imageUrls throws here.
     */
    public static void startUI(Activity activity, List<String> imageUrls, int position) {
        Intent intent = new Intent(activity, BigImagePagerActivity.class);
        intent.putStringArrayListExtra(IMAGE_URLS, new ArrayList<>(imageUrls));
        intent.putExtra(POSITION, position);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null if the activity was started without the extra; getCount then reports 0 pages, so
        // instantiateItem never indexes it.
        final List<String> urls = getIntent().getStringArrayListExtra(IMAGE_URLS);
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(0xFF000000);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls == null ? 0 : urls.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page gets a fresh view, which destroyItem removes once the pager no longer
                // keeps that page.
                ImageView image = new ImageView(BigImagePagerActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The placeholder shows until Glide has loaded the image, and ALL keeps the image
                // in Glide's disk cache.
                Glide.with(BigImagePagerActivity.this).load(urls.get(position))
                        .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.site_default).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the view itself as the page key, so an identity check
                // matches a view to its page.
                return view == object;
            }
        });
        setContentView(pager);
        // This runs after the adapter is set, so the pages exist. A missing extra opens page 0.
        pager.setCurrentItem(getIntent().getIntExtra(POSITION, 0));
    }
}

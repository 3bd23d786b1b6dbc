/*
 * Full-screen, title-less introduction screen that pages through three images in a ViewPager with
 * a depth transition. An inline adapter builds the pages on demand from the image ID array. Only
 * the last page carries a button, which closes this screen and opens login.
 */
package com.qy13.express.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.qy13.express.R;
import com.qy13.express.ui.me.LoginActivity;
import com.qy13.express.utils.CirclePageIndicator;
import com.qy13.express.utils.DepthPageTransformer;
import com.qy13.express.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版本标签引导页
 */

public class NewFeatureActivity extends FragmentActivity {
    /**
     * Page count and order come from this array, and getCount returns its length.
     */
    int[] imgIds = new int[]{R.mipmap.new_version_1, R.mipmap.new_version_2, R.mipmap.new_version_3};
    /**
     * Holds the pages currently instantiated; destroyItem removes each page it drops.
     */
    List<LinearLayout> imgList = new ArrayList<LinearLayout>();
    ViewPager vp;


    private static final int NUM_PAGES = 3;

    private ViewPager mPager;
    private PagerAdapter mPagerAdapter;
    private CirclePageIndicator mPageIndicator;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, or the window rejects the feature request.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
        setContentView(R.layout.newfeature);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        vp = (ViewPager) findViewById(R.id.vp_newfeature);
        // The first argument reverses the drawing order of the pages for the transformer.
        vp.setPageTransformer(true, new DepthPageTransformer());
        vp.setAdapter(new PagerAdapter() {
            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                // instantiateItem returns the page view itself as its key, so an identity
                // comparison is enough.
                return view == o;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page is a plain layout with the image as its background, so the image fills
                // the page.
                LinearLayout linearLayout = new LinearLayout(getApplicationContext());
                linearLayout.setBackgroundResource(imgIds[position]);
                // Example: with three images, only position 2 gets the button.
                if (position == imgIds.length - 1) {
                    Button button = new Button(NewFeatureActivity.this);
                    if (StatusBarUtil.checkDeviceHasNavigationBar(NewFeatureActivity.this)) {
                        // Bottom padding in pixels lifts the button, and it is larger when the
                        // device has a navigation bar.
                        linearLayout.setPadding(0, 0, 0, 130);
                    } else {
                        linearLayout.setPadding(0, 0, 0, 110);
                    }
                    linearLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(NewFeatureActivity.this, LoginActivity.class);
                            // Finishes this screen before starting login, so going back from login
                            // does not return here; the fade transition is set for this switch.
                            NewFeatureActivity.this.finish();
                            overridePendingTransition(R.anim.alpha_in,R.anim.alpha_out);
                            startActivity(intent);
                        }
                    });
                    button.setBackground(getResources().getDrawable(R.drawable.bg_login));
                    button.setPadding(30, 10, 30, 10);
                    button.setText("开启旅程");
                    button.setWidth(200);
                    button.setHeight(60);
                    button.setTextSize(16f);
                    button.setTextColor(ContextCompat.getColor(NewFeatureActivity.this, R.color.white));
                    linearLayout.addView(button, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                imgList.add(linearLayout);
                container.addView(linearLayout);
                return linearLayout;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Receives the object instantiateItem returned, which is the view, so the cast
                // holds.
                container.removeView((View) object);
                imgList.remove(object);
            }

            @Override
            public int getCount() {
                return imgIds.length;
            }
        });
    }
}

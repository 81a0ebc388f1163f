/*
 * Shows one image full-screen: the URL comes from the intent extra, Glide loads it into the image
 * view, and a tap anywhere on the root layout closes the screen.
 */
package com.belnelin.huluz.activity.answer;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;

/**
 * 图片展示页
 *
 *
 */
public class AnswerPhotoActivity extends BaseActivity {
    private String imageUrl;

    @Override
    protected void initViews() {
        super.initViews();
        final ImageView imageView = (ImageView) findViewById(R.id.iv_image);
        LinearLayout root = (LinearLayout) findViewById(R.id.llroot);
        Glide.with(this).load(imageUrl).into(imageView);
        root.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AnswerPhotoActivity.this.finish();
            }

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setContentView and initViews, because initViews hands this URL to Glide
        // right away.
        imageUrl = getIntent().getStringExtra("com.belnelin.huluz.key_data");
        setContentView(R.layout.activity_answer_photo);
        this.initViews();
    }
}

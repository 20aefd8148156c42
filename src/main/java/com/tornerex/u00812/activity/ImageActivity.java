/*
 * Shows one image over the whole screen: an ImageView built in code is the only content, and
 * AQuery loads into it the image at the URL in the "img" extra.
 */
package com.tornerex.u00812.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.androidquery.AQuery;

/**
 * 확대 이미지 (extra "img" 의 URL)
 */
public class ImageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView imageView = new ImageView(this);
		setContentView(imageView);
		new AQuery(this).id(imageView).image(getIntent().getStringExtra("img"));
	}
}

/*
 * Shows one skin full screen. Its name, cost and image address come from intent extras whose keys
 * are TAG plus a suffix. Picasso loads the image into a zoomable TouchImageView and reports the
 * result to HeroSkinZoomImageListener. A screen view is reported on each start.
 */
package com.belsatro.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.belsatro.AdActivityBase;
import com.belsatro.R;
import com.belsatro.analytics.AnalyticsTracker;
import com.belsatro.customview.TouchImageView;
import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;

public class HeroSkinZoomActivity extends AdActivityBase {
    /**
     * Also serves as the extra-key prefix, so callers must send keys like
     * "HeroSkinZoomActivity_SKIN_NAME"; changing this value changes every key.
     */
    private static final String TAG = "HeroSkinZoomActivity";
	TouchImageView skinImage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_heroskinzoom);

		showBannerAd();

		// update skin name
		TextView tvSkinName = (TextView) findViewById(R.id.tvSkinName);
		// getStringExtra returns null when the key is absent, and the name view is then left
		// blank.
		String skinName = getIntent().getStringExtra(TAG + "_SKIN_NAME");
		tvSkinName.setText(skinName);

		// update skin cost
		TextView tvSkinCost = (TextView) findViewById(R.id.tvSkinCost);
		String skinCost = getIntent().getStringExtra(TAG + "_SKIN_COST");
        tvSkinCost.setText(skinCost);

        // load skin image
		skinImage = (TouchImageView) findViewById(R.id.ivSkinZoom);
		String imageUrl = getIntent().getStringExtra(TAG + "_IMAGE_URL");
		// Crashlytics log
		Crashlytics.log("image load url:" + imageUrl);
		// load image via picasso
		Picasso.with(HeroSkinZoomActivity.this)
				.load(imageUrl)
				.into(skinImage, new HeroSkinZoomImageListener(this));
	}

	@Override
	protected void onStart() {
		super.onStart();

		AnalyticsTracker.sendScreenView("SkinZoom");
	}

}

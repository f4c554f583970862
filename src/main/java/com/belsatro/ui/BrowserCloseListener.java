/*
 * Click handler that closes the BrowserActivity it was built with by calling finish on it.
 */
package com.belsatro.ui;

import android.view.View;

final class BrowserCloseListener implements View.OnClickListener {
	final BrowserActivity activity;
	
	BrowserCloseListener(BrowserActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.finish();
	}
}

/*
 * Fragment whose startActivity suppresses the transition animation by passing 0, 0 after each
 * launch.
 */
package com.belsatro;

import android.content.Intent;
import android.support.v4.app.Fragment;

public class NoAnimationFragment extends Fragment {
	public NoAnimationFragment() {
		super();
	}

	@Override
	public void startActivity(final Intent intent) {
		super.startActivity(intent);
		getActivity().overridePendingTransition(0, 0);
	}
}

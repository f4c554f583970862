package com.belsatro.ui;

import com.squareup.picasso.Callback;
import com.crashlytics.android.Crashlytics;

/**
 * Callback for each skill icon in the list; onError() reports a non-fatal "image load error" to
 * Crashlytics, and onSuccess() does nothing.
 */
final class HeroSkillsImageListener implements Callback {
    final HeroSkillsAdapter adapter;


    HeroSkillsImageListener(HeroSkillsAdapter heroSkillsAdapter) {
        adapter = heroSkillsAdapter;
    }

    @Override
    public final void onSuccess() {

    }

    @Override
    public final void onError() {
        Crashlytics.logException(new Throwable("image load error"));
    }

}

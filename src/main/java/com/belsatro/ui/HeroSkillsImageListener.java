package com.belsatro.ui;

import com.b.a.m;
import com.crashlytics.android.Crashlytics;

/**
 * Callback for each skill icon in the list; b() reports a non-fatal "image load error" to
 * Crashlytics, and a() does nothing.
 */
final class HeroSkillsImageListener implements m {
    final HeroSkillsAdapter adapter;


    HeroSkillsImageListener(HeroSkillsAdapter heroSkillsAdapter) {
        adapter = heroSkillsAdapter;
    }

    @Override
    public final void a() {

    }

    @Override
    public final void b() {
        Crashlytics.logException(new Throwable("image load error"));
    }

}

/*
 * Base fragment that reads the int "heroID" from its arguments in onCreate, so arguments must be
 * set before the fragment is created.
 */
package com.belsatro.ui;

import android.os.Bundle;

import com.belsatro.NoAnimationFragment;

public class HeroFragment extends NoAnimationFragment {
    int heroID = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.heroID = getArguments().getInt("heroID");
    }

}

/*
 * A screen whose only behaviour is the layout it hands to ExtendedActivity.onCreate() to inflate.
 */
package hk.com.lanberel.ui.activity;

import hk.com.lanberel.resources.R;
import hk.com.lanberel.ui.ExtendedActivity;

/**
 * The first screen after the launch checks, before the user logs in.
 */
public class BeforeLoginMainActivity extends ExtendedActivity {

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_before_login_main;
    }
}

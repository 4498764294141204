/*
 * Supplies its layout id to ExtendedActivity, whose onCreate() inflates it; everything else comes
 * from the base screen.
 */
package hk.com.lanberel.ui.activity;

import hk.com.lanberel.resources.R;
import hk.com.lanberel.ui.ExtendedActivity;

/**
 * The step after the passcode is confirmed: registers the new passcode for this device.
 */
public class SetupPasscodeRegistrationActivity extends ExtendedActivity {

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_setup_passcode_registration;
    }
}

/*
 * Base activity whose onCreate() inflates the layout a subclass names through
 * getLayoutResourceId(). It also offers alert and toast helpers, plus no-op hooks for screen state
 * and for the fragment command interface. Subclasses override only what they need; the defaults
 * handle no commands and hold no state.
 */
package hk.com.lanberel.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.Toast;

import hk.lanberel.ketradepro.marketinfo.fragments.CommandFragment;

/**
 * Base of the app's screens: sets the screen's layout and shows its alerts and toasts.
 */
public class ExtendedActivity extends Activity implements CommandFragment.CommandListener {

    /**
     * The screen's layout; 0 means the screen sets its own view.
     */
    public int getLayoutResourceId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate(), so the view is in place before any code a subclass runs
        // after its own super call.
        if (getLayoutResourceId() != 0) {
            setContentView(getLayoutResourceId());
        }
    }

    /**
     * A blocking alert with the given message; its OK button closes the screen, since the app
     * cannot go on from there. A message id of 0 shows nothing.
     */
    public void showAlert(final Activity activity, int messageId) {
        if (messageId == 0) {
            return;
        }
        // The dialog is built on the activity passed in, and OK finishes that activity, which need
        // not be this one. setCancelable(false) stops the back button and outside taps from
        // dismissing it.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(messageId)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (d, which) -> activity.finish())
                .create();
        dialog.show();
    }

    public void showToast(Activity activity, int messageId) {
        // Unlike showAlert there is no zero check, so the id must name a string resource.
        Toast.makeText(activity, messageId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Forgets what the screen held before it hands over to the next one; the base screen holds
     * nothing.
     */
    public void resetState() {
    }

    /**
     * Ends a setup flow: the screen reports success to its caller and closes.
     */
    public void finishSetup() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onCommand(int targetFragment, int command, Object param) {
        // Handles no command and returns false; a subclass overrides this to act on targetFragment
        // and command.
        return false;
    }

    @Override
    public void onRefresh() {
    }
}

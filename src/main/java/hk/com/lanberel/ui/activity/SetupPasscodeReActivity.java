/*
 * Handles the second passcode entry during setup by comparing what the user types with the
 * passcode received in the "setup_passcode_input_passcode" extra. On a match, it either completes
 * fingerprint setup through the inherited finishSetup and showAlert, or hands the same passcode on
 * to SetupPasscodeRegistrationActivity through goToRegistration. A "receive_fingerprint" broadcast
 * also leads to goToRegistration; its receiver is registered in onCreate and unregistered in
 * onDestroy. A mismatch only shows a toast and keeps the screen open for another attempt.
 */
package hk.com.lanberel.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import hk.lanberel.ketradepro.marketinfo.fragments.CommandFragment;
import hk.com.lanberel.ExtendedApplication;
import hk.com.lanberel.resources.R;
import hk.com.lanberel.ui.ExtendedActivity;
import hk.com.lanberel.ui.fragment.ActionBarFragment;

public class SetupPasscodeReActivity extends ExtendedActivity implements CommandFragment.CommandListener {
    EditText confirmInput;
    Button confirmButton;
    /**
     * Created once with the activity, so the instance registered in onCreate is the same one
     * unregistered in onDestroy; unregistering an instance that was never registered throws
     * IllegalArgumentException.
     */
    private BroadcastReceiver fingerprintReceiver = new FingerprintReceiver();
    private String passcodeToMatch;
    private String enteredPasscode;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_setup_passcode_re;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter filter = new IntentFilter();
        filter.addAction("receive_fingerprint");
        // Registered as not exported, so broadcasts from other apps do not reach it; only the
        // "receive_fingerprint" action is accepted.
        ContextCompat.registerReceiver(this, fingerprintReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        Intent intent = this.getIntent();

        this.confirmInput = findViewById(R.id.setup_passcode_re_input);
        this.confirmButton = findViewById(R.id.setup_passcode_re_confirm);

        // Null when the extra is absent; the equals check below then never succeeds, and every
        // attempt shows the mismatch toast.
        passcodeToMatch = intent.getStringExtra("setup_passcode_input_passcode");
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enteredPasscode = confirmInput.getText().toString();

                // Exact, case-sensitive comparison: a stored "1234" does not match a typed "1234 "
                // with a trailing space.
                if ( enteredPasscode.equals(passcodeToMatch) ) {
                    if ( ExtendedApplication.useFingerprintSetup ) {
                        finishSetup();
                        showAlert(SetupPasscodeReActivity.this, 0 );
                    } else {
                        goToRegistration();
                    }
                } else {
                    showToast(SetupPasscodeReActivity.this, R.string.passcode_not_match);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must stay paired with the registration in onCreate, so the receiver does not outlive the
        // activity and call goToRegistration on a destroyed screen.
        this.unregisterReceiver(fingerprintReceiver);
    }

    /**
     * Forwards the confirmed passcode, asks the next screen's action bar for a back button and
     * title without a menu, then finishes this screen so Back does not return to the confirm step.
     */
    public void goToRegistration() {
        resetState();

        Intent setupPasscodeRegistrationIntent = new Intent(SetupPasscodeReActivity.this, SetupPasscodeRegistrationActivity.class);
        setupPasscodeRegistrationIntent.putExtra("setup_passcode_input_passcode", passcodeToMatch);
        setupPasscodeRegistrationIntent.putExtra(ActionBarFragment.EXTRA_SHOW_BACK, true);
        setupPasscodeRegistrationIntent.putExtra(ActionBarFragment.EXTRA_SHOW_TITLE, true);
        setupPasscodeRegistrationIntent.putExtra(ActionBarFragment.EXTRA_SHOW_MENU, false);

        startActivity( setupPasscodeRegistrationIntent );
        finish();
    }

    @Override
    public boolean onCommand(int targetFragment, int command, Object param) {
        return false;
    }

    @Override
    public void onRefresh() {

    }

    private final class FingerprintReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            try {
                // Any throwable here, including one from a null action, is printed and dropped
                // instead of propagating out of onReceive.
                if (intent.getAction().equals("receive_fingerprint")) {
                    goToRegistration();
                }
            } catch ( Throwable th ) {
                th.printStackTrace();
            }
        }
    }
}

/*
 * Shows a passcode for the account id from the "chosen_client_acc" extra, built by
 * PasscodeFormatter from ExtendedApplication.passcodeKey, together with a countdown.
 * startCountdown replaces the single countdownTimer. Each tick disables the refresh button and
 * records remainingMillis, and finishing enables the button and shows the expired text. Releasing
 * a touch on the button regenerates the passcode and starts a full countdown again. onStop cancels
 * the timer, and onResume restarts it from the last recorded remainingMillis, so the clock
 * continues near where it stopped instead of from its full length.
 */
package hk.com.lanberel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import hk.lanberel.ketradepro.marketinfo.fragments.CommandFragment;
import hk.com.lanberel.LanberelAuthenticator.PasscodeFormatter;
import hk.com.lanberel.ExtendedApplication;
import hk.com.lanberel.resources.R;
import hk.com.lanberel.utils.ViewHelper;
import hk.com.lanberel.ui.ExtendedActivity;

public class ShowPasscodeActivity extends ExtendedActivity implements CommandFragment.CommandListener {
    private TextView titleView = null;
    private TextView passcodeView = null;
    private TextView countdownView = null;
    private Button actionButton = null;
    private String accountId;
    private CountDownTimer countdownTimer;
    /**
     * Last millisUntilFinished reported by onTick; it stays zero until the first tick, and
     * onResume only restarts a countdown when it is above zero.
     */
    private long remainingMillis;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_show_passcode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent args = this.getIntent();

        this.titleView = this.findViewById(R.id.show_passcode_title);
        this.passcodeView = this.findViewById(R.id.show_passcode_value);
        this.countdownView = this.findViewById(R.id.show_passcode_countdown);
        this.actionButton = this.findViewById(R.id.show_passcode_refresh);

        this.accountId = args.getStringExtra("chosen_client_acc");

        ViewHelper.reset();
        ViewHelper.setEnabled(actionButton, false );

        if ( countdownTimer != null ) {
            countdownTimer.cancel();
        }

        // The countdown lasts 90 s when useLongTimeout is set and 30 s otherwise; the refresh
        // button stays disabled for that time.
        if ( ExtendedApplication.useLongTimeout ) {
            startCountdown(1000 * 90);
        } else {
            startCountdown(1000 * 30);
        }

        showPasscode();

        actionButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Acts only when the finger lifts; returning false leaves the event to the
                // button's own touch handling.
                if ( motionEvent.getAction() == MotionEvent.ACTION_UP ) {
                    showPasscode();

                    ViewHelper.reset();
                    ViewHelper.setEnabled(actionButton, false );
                    // Cancelling before starting keeps a single timer writing to countdownView and
                    // the button.
                    if ( countdownTimer != null ) {
                        countdownTimer.cancel();
                    }

                    if ( ExtendedApplication.useLongTimeout ) {
                        startCountdown(1000 * 90);
                    } else {
                        startCountdown(1000 * 30);
                    }
                }

                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Cancels any running timer before restarting so that two timers never tick on the same
        // views.
        if ( this.remainingMillis > 0 ) {
            if ( this.countdownTimer != null ) {
                this.countdownTimer.cancel();
            }
            startCountdown( this.remainingMillis );
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops ticks while the screen is not visible; remainingMillis keeps the last value for
        // onResume.
        if ( this.countdownTimer != null ) {
            this.countdownTimer.cancel();
        }
    }

    public void showPasscode() {
        PasscodeFormatter.init();
        passcodeView.setText(
            PasscodeFormatter.format(
                this, ExtendedApplication.passcodeKey, this.accountId
            )
        );
    }

    public void startCountdown(long millis) {
        // small extra margin on top of the countdown
        millis += 100;

        // Ticks every second. With 30000 requested, the timer runs 30100 ms, so the first tick
        // arrives near 30100 and shows 30 after integer division instead of 29.
        countdownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onFinish() {
                ViewHelper.reset();
                ViewHelper.setEnabled(actionButton, true );
                countdownView.setText(getResources().getText(R.string.passcode_expired).toString());
            }

            @Override
            public void onTick(long millisUntilFinished) {
                ViewHelper.reset();
                ViewHelper.setEnabled(actionButton, false );
                String textToSet = getResources().getText(R.string.passcode_countdown).toString();
                // Whole seconds by integer division replace the %s marker: 29950 ms becomes "29".
                textToSet = textToSet.replace("%s", (millisUntilFinished / 1000) + "");
                countdownView.setText(textToSet);

                // Saved on every tick so that onResume can continue from here after onStop cancels
                // the timer.
                remainingMillis = millisUntilFinished;
            }
        }.start();
    }

    @Override
    public boolean onCommand(int targetFragment, int command, Object param) {
        return false;
    }

    @Override
    public void onRefresh() {

    }
}

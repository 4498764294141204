/*
 * Launch screen that gates entry to the app and then works through runtime permission requests.
 * onCreate stops early for a non-root task, and also for a missing network or a rooted device when
 * the matching ExtendedApplication flags are set. For a logged-in user, it may jump straight to an
 * allowed screen named in the "routeTo" extra. Otherwise it shows the splash layout and, after
 * three seconds, picks a permission batch from the flags and asks for it under request code 10.
 * When requestSms is set, it follows with the SMS pair under code 11, and it ends in
 * goToBeforeLogin. onRequestPermissionsResult continues that chain and offers retry, exit or
 * settings dialogs when a request is refused.
 */
package hk.com.lanberel.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.scottyab.rootbeer.RootBeer;

import hk.com.lanberel.ExtendedApplication;
import hk.com.lanberel.resources.R;
import hk.com.lanberel.utils.DeviceInfo;
import hk.com.lanberel.utils.RootDetector;
import hk.com.lanberel.utils.ConnectivityChecker;
import hk.com.lanberel.quote.UserSession;
import hk.com.lanberel.ui.ExtendedActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class SplashActivity extends ExtendedActivity {

    // the screens that a logged-in start may be routed to; other apps can start this activity too
    private static final List<Class> ROUTES = Arrays.asList(ShowPasscodeActivity.class);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first activity of its task continues; any other instance finishes without
        // showing a layout or scheduling the delayed step.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        // Built even when checkRoot is off, but only queried when that flag is set.
        RootBeer rootBeer = new RootBeer(this.getApplicationContext());

        // Each gate shows an alert and returns before setting the layout or posting the delayed
        // runnable, so the flow never moves past this screen.
        if (ExtendedApplication.checkNetwork && !ConnectivityChecker.isConnected(this)) {
            showAlert(this, R.string.network_unavailable);
            return;
        }

        // Either detector reporting root is enough to block, and RootBeer is only consulted when
        // RootDetector says no.
        if (ExtendedApplication.checkRoot && (RootDetector.isDeviceRooted() || rootBeer.isRooted())) {
            showAlert(this, R.string.device_rooted);
            return;
        }

        UserSession.getInstance().isLoggedIn();
        if ( UserSession.getInstance().isLoggedIn() ) {
            // A missing extra yields null, which ROUTES does not contain, so the normal splash
            // flow runs.
            final Class routeTo = (Class) this.getIntent().getSerializableExtra("routeTo");

            // Only classes listed in ROUTES are started; any other class in the extra is ignored,
            // and the splash flow runs instead.
            if ( ROUTES.contains(routeTo) ) {
                Intent intent = new Intent(this, routeTo);
                // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target in the task
                // and removes screens above it, instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                this.startActivity(intent);
                this.finish();

                return;
            }
        }

        setContentView(R.layout.activity_splash);

        // The device name is only informational, so any failure while setting it is ignored and
        // the splash flow continues.
        try {
            TextView infoText = findViewById(R.id.splash_info_text);
            infoText.setText(DeviceInfo.getDeviceName());
        } catch (Exception ignored) {

        }

        // Runs on the main thread after 3000 ms; the isFinishing check skips everything if the
        // activity was closed during the wait.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (isFinishing()) return;
                // request permission if "usePermissionFlow" is enabled
	            if (ExtendedApplication.usePermissionFlow) {
		            // Storage and phone permissions
		            if (ExtendedApplication.requestWriteStorage) {
			            // Batch for requestWriteStorage: the media or external-read permissions
			            // for this OS level, plus write storage and phone calling. On Android 13
			            // and later the batch starts with READ_MEDIA_IMAGES, the entry
			            // onRequestPermissionsResult judges by.
			            final String[] extraPermissions = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE};

			            // The combined list is built once for the check and again for the request;
			            // code 10 routes the answer to the storage branch of
			            // onRequestPermissionsResult.
			            if (hasMissingPermissions(Stream.concat(
						            getExternalPermissionList().stream(),
						            new ArrayList<>(Arrays.asList(extraPermissions)).stream()
				            ).collect(Collectors.toCollection(() -> new ArrayList<>())))) {
				            ActivityCompat.requestPermissions(SplashActivity.this, Stream.concat(
						            getExternalPermissionList().stream(),
						            new ArrayList<>(Arrays.asList(extraPermissions)).stream()
				            ).toArray(String[]::new), 10);
				            return;
			            } else if (ExtendedApplication.requestSms) {
				            requestSmsPermissions();
				            return;
			            }

			            // All granted and no SMS step wanted, so the flow goes straight to the
			            // pre-login screen, and the camera batches below are never considered.
			            goToBeforeLogin();
			            return;
		            }

		            // Camera and audio permissions
		            if (ExtendedApplication.requestCameraAndAudio) {
			            // Used when write storage is off and camera and audio are wanted. If
			            // everything is already granted, the flow skips the next block, which only
			            // runs when requestCameraAndAudio is false, and reaches the SMS step.
			            final String[] extraPermissions = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

			            if (hasMissingPermissions(Stream.concat(
					            getExternalPermissionList().stream(),
					            new ArrayList<>(Arrays.asList(extraPermissions)).stream()
			            ).collect(Collectors.toCollection(() -> new ArrayList<>())))) {
				            ActivityCompat.requestPermissions(SplashActivity.this, Stream.concat(
						            getExternalPermissionList().stream(),
						            new ArrayList<>(Arrays.asList(extraPermissions)).stream()
				            ).toArray(String[]::new), 10);
				            return;
			            }
		            }

		            // Default camera batch without audio; only one of the two camera blocks can
		            // run for a given value of requestCameraAndAudio.
		            if (!ExtendedApplication.requestCameraAndAudio) {
			            final String[] extraPermissions = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

			            if (hasMissingPermissions(Stream.concat(
					            getExternalPermissionList().stream(),
					            new ArrayList<>(Arrays.asList(extraPermissions)).stream()
			            ).collect(Collectors.toCollection(() -> new ArrayList<>())))) {
				            ActivityCompat.requestPermissions(SplashActivity.this, Stream.concat(
						            getExternalPermissionList().stream(),
						            new ArrayList<>(Arrays.asList(extraPermissions)).stream()
				            ).toArray(String[]::new), 10);
				            return;
			            }
		            }

		            // Reached only when the chosen camera batch is fully granted.
		            if (ExtendedApplication.requestSms) {
			            requestSmsPermissions();
			            return;
		            }

		            goToBeforeLogin();
		            return;
	            }

	            // With the permission flow off, the SMS pair is the only permission that may be
	            // asked for before moving on.
	            if (ExtendedApplication.requestSms) {
		            requestSmsPermissions();
		            return;
	            }

                goToBeforeLogin();
            }
        }, 3000);

        // Runs right after the delayed step is posted, so portrait is locked before Android 8.0
        // (O) while the splash is still showing; later versions are left unchanged here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     *
     * @return true if there are missing permissions to be granted
     */
    public boolean hasMissingPermissions(ArrayList<String> permissions) {
    	// Once one permission is missing, the || short-circuits, and later entries are not checked
    	// again. Returns false for an empty list and true if any entry is not granted.
    	boolean hasMissingPermission = false;
	    for (String permissionName : permissions) {
		    if (hasMissingPermission || ContextCompat.checkSelfPermission(this, permissionName) != PackageManager.PERMISSION_GRANTED) {
			    hasMissingPermission = true;
		    }
	    }
        return hasMissingPermission;
    }

	/**
	 * Goes to goToBeforeLogin when both SMS permissions are already granted; otherwise asks for
	 * both under code 11, whose answer onRequestPermissionsResult handles. Does nothing once the
	 * activity is finishing.
	 */
	public void requestSmsPermissions() {
		if (isFinishing()) return;
		if ( ContextCompat.checkSelfPermission( this, Manifest.permission.READ_SMS ) == PackageManager.PERMISSION_GRANTED &&
				ContextCompat.checkSelfPermission( this, Manifest.permission.RECEIVE_SMS ) == PackageManager.PERMISSION_GRANTED ) {
			goToBeforeLogin();
			return;
		}
		ActivityCompat.requestPermissions(this, new String[]
				{ Manifest.permission.READ_SMS,
						Manifest.permission.RECEIVE_SMS
				}, 11);
	}

    /**
     * Finishes the splash after starting the pre-login screen, so Back from there does not return
     * here.
     */
    public void goToBeforeLogin() {
        Intent i = new Intent(this, BeforeLoginMainActivity.class);
        this.startActivity(i);
        this.finish();
    }

    /**
     * Returns a new list that is never empty: the three media permissions on Android 13 (TIRAMISU)
     * and later, READ_EXTERNAL_STORAGE before that. It comes first in every code 10 request.
     */
    public ArrayList<String> getExternalPermissionList() {
        final ArrayList<String> result = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Collections.addAll(
                    result,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO
            );
        } else {
            result.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        return result;
    }

    /**
     * Only the first permission and its result are examined, so a batch counts as granted when its
     * first entry is, even if others in the same batch were refused. Code 10 answers the storage
     * and camera batches, code 11 the SMS pair, and any other code is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if ( requestCode == 10 ) { // permission request code
            // An empty array leaves the screen as it is, with no dialog and no navigation.
            if ( permissions.length > 0 ) {
                final String permission = permissions[0];

                if ( grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
                    // if write storage permission is just granted successfully, then allow to request sms permissions
					if (ExtendedApplication.requestSms) {
						requestSmsPermissions();
						return;
					}

                    goToBeforeLogin();
                } else {
                    // The session is cleared as soon as the first permission is refused, before
                    // any dialog appears.
                    ExtendedApplication.clearSession();

                    // First dialog: the positive button retries or opens settings, and the
                    // negative button leads to a second dialog that asks whether to exit.
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Holo_Dialog);
                    builder.setMessage(R.string.permission_denied);
                    builder.setNegativeButton(R.string.permission_dialog_negative, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            final Activity self = SplashActivity.this;
                            // Cleared again because this path can be reached after later retries.
                            ExtendedApplication.clearSession();

                            // In the second dialog, the negative button retries instead of
                            // exiting, and the positive button finishes the activity.
                            final AlertDialog.Builder builder = new AlertDialog.Builder(self, android.R.style.Theme_Holo_Dialog);
                            builder.setMessage(R.string.permission_exit_confirm);
                            builder.setNegativeButton(R.string.permission_dialog_negative, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        // A false result after a refusal usually means the system
                                        // will not show the request again. The user is sent to
                                        // this app's settings page, and the splash closes.
                                        if (!shouldShowRequestPermissionRationale( permission )) {
                                            Toast.makeText(self, ExtendedApplication.getInstance().getResources().getString(R.string.permission_open_settings), Toast.LENGTH_LONG).show();
                                            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            self.startActivity(i);
                                            finish();
                                        } else {
                                            // write external storage (which can be read/write) permission
                                            int requestCode = 10;
                                            // The retry asks only for the external-storage list
                                            // plus WRITE_EXTERNAL_STORAGE, not the phone, camera
                                            // or audio entries of the first batch. Its answer
                                            // comes back here under code 10.
                                            ActivityCompat.requestPermissions(SplashActivity.this, Stream.concat(
                                                    getExternalPermissionList().stream(),
                                                    new ArrayList<>(Arrays.asList(
                                                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                    )).stream()
                                            ).toArray(String[]::new), requestCode);
                                        }
                                    } else {
                                        // write external storage (which can be read/write) permission
                                        int requestCode = 10;
                                        ActivityCompat.requestPermissions(self, Stream.concat(
                                                getExternalPermissionList().stream(),
                                                new ArrayList<>(Arrays.asList(
                                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                )).stream()
                                        ).toArray(String[]::new), requestCode);
                                    }
                                }
                            });
                            builder.setPositiveButton(R.string.permission_dialog_exit, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();

									if (ExtendedApplication.requestSms) {
										requestSmsPermissions();
									}
                                }
                            });

                            self.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AlertDialog alertDialog = builder.create();
                                    // Taps outside cannot dismiss the dialog, so the user must
                                    // choose one of its buttons to continue.
                                    alertDialog.setCanceledOnTouchOutside(false);
                                    alertDialog.show();
                                }
                            });
                        }
                    });
                    // Offers the same retry-or-settings choice as the exit dialog's negative
                    // button, without the exit question first.
                    builder.setPositiveButton(R.string.permission_dialog_positive, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            final Activity self = SplashActivity.this;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (!shouldShowRequestPermissionRationale( permission )) {
                                    Toast.makeText(self, ExtendedApplication.getInstance().getResources().getString(R.string.permission_open_settings), Toast.LENGTH_LONG).show();
                                    Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    self.startActivity(i);
                                    finish();

									if (ExtendedApplication.requestSms) {
										requestSmsPermissions();
										return;
									}

                                } else {
                                    // write external storage (which can be read/write) permission
                                    int requestCode = 10;
                                    ActivityCompat.requestPermissions(self, Stream.concat(
                                            getExternalPermissionList().stream(),
                                            new ArrayList<>(Arrays.asList(
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                            )).stream()
                                    ).toArray(String[]::new), requestCode);
                                }
                            } else {
                                // write external storage (which can be read/write) permission
                                final int requestCode = 10;
                                ActivityCompat.requestPermissions(self, Stream.concat(
                                        getExternalPermissionList().stream(),
                                        new ArrayList<>(Arrays.asList(
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                                        )).stream()
                                ).toArray(String[]::new), requestCode);
                            }
                        }
                    });

                    // Shows the first dialog; nothing else happens until one of its buttons is
                    // pressed.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog alertDialog = builder.create();
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.show();
                        }
                    });
                }
            }
        } else if ( requestCode == 11 ) {
            // Handled like code 10, but the SMS pair is the last step: a grant leads straight to
            // the pre-login screen.
            if ( permissions.length > 0 ) {
                final String permission = permissions[0];

                if ( grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
                    goToBeforeLogin();
                } else {
                    // The session is cleared on an SMS refusal too, before the dialog appears.
                    ExtendedApplication.clearSession();

                    final AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Holo_Dialog);
                    builder.setMessage(R.string.permission_denied);
                    // The negative button opens the exit question; there, retry asks again for
                    // READ_SMS and RECEIVE_SMS under code 11, and exit only finishes.
                    builder.setNegativeButton(R.string.permission_dialog_negative, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            final Activity self = SplashActivity.this;
                            ExtendedApplication.clearSession();

                            final AlertDialog.Builder builder = new AlertDialog.Builder(self, android.R.style.Theme_Holo_Dialog);
                            builder.setMessage(R.string.permission_exit_confirm);
                            builder.setNegativeButton(R.string.permission_dialog_negative, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        // When the request can no longer be shown, the app details
                                        // settings page is the only way left to grant SMS access.
                                        if (!shouldShowRequestPermissionRationale( permission )) {
                                            Toast.makeText(self, ExtendedApplication.getInstance().getResources().getString(R.string.permission_open_settings), Toast.LENGTH_LONG).show();
                                            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            self.startActivity(i);
                                            finish();
                                        } else {
                                            // SMS permissions
                                            int requestCode = 11;
                                            ActivityCompat.requestPermissions(SplashActivity.this, new String[] {
                                                    Manifest.permission.READ_SMS,
                                                    Manifest.permission.RECEIVE_SMS
                                            }, requestCode);
                                        }
                                    } else {
                                        // SMS permissions
                                        int requestCode = 11;
                                        ActivityCompat.requestPermissions(SplashActivity.this, new String[] {
                                                Manifest.permission.READ_SMS,
                                                Manifest.permission.RECEIVE_SMS
                                        }, requestCode);
                                    }
                                }
                            });
                            builder.setPositiveButton(R.string.permission_dialog_exit, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            });

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AlertDialog alertDialog = builder.create();
                                    alertDialog.setCanceledOnTouchOutside(false);
                                    alertDialog.show();
                                }
                            });
                        }
                    });
                    // The positive button retries the SMS pair under code 11, or sends the user to
                    // settings when Android will no longer show the request.
                    builder.setPositiveButton(R.string.permission_dialog_positive, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (!shouldShowRequestPermissionRationale( permission )) {
                                    final Activity self = SplashActivity.this;
                                    Toast.makeText(self, ExtendedApplication.getInstance().getResources().getString(R.string.permission_open_settings), Toast.LENGTH_LONG).show();
                                    Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    self.startActivity(i);
                                    finish();
                                } else {
                                    // SMS permissions
                                    int requestCode = 11;
                                    ActivityCompat.requestPermissions(SplashActivity.this, new String[] {
                                            Manifest.permission.READ_SMS,
                                            Manifest.permission.RECEIVE_SMS
                                    }, requestCode);
                                }
                            } else {
                                // SMS permissions
                                int requestCode = 11;
                                ActivityCompat.requestPermissions(SplashActivity.this, new String[] {
                                        Manifest.permission.READ_SMS,
                                        Manifest.permission.RECEIVE_SMS
                                }, requestCode);
                            }
                        }
                    });

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Built and shown here so the dialog appears over the splash until the
                            // user chooses.
                            AlertDialog alertDialog = builder.create();
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.show();
                        }
                    });
                }
            }
        }
    }

    @Override
    public boolean onCommand(int targetFragment, int command, Object param) {
        return false;
    }

    @Override
    public void onRefresh() {

    }
}

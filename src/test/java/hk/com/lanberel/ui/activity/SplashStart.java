/*
 * Boots the launcher activity under Robolectric with native graphics and lays its window out at
 * the display size. It then renders the window into a bitmap, writes it as a PNG, walks the view
 * tree printing the visible texts, and prints the message of any alert still showing. The
 * root-check flag is cleared before the activity is built, so it is already off when setup() takes
 * the activity through its lifecycle.
 */
package hk.com.lanberel.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import hk.com.lanberel.ExtendedApplication;

/**
 * The app's start in its host, not a test: runs the launcher activity SplashActivity under
 * Robolectric, writes a PNG of its window to target/splash.png and prints the texts on screen.
 * Its name keeps it out of the normal test run. Run with: mvn -B test -Dtest=SplashStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashStart {

    @Test
    public void start() throws Exception {
        // RootBeer probes the machine it runs on and finds this host's own su binary on PATH,
        // so the start runs as an unrooted phone with the root check switched off.
        ExtendedApplication.checkRoot = false;
        // setup() runs create, start, post-create, resume and visible, so the decor view exists
        // and is attached before it is measured here.
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // Measuring and laying out by hand with EXACTLY specs gives every view a size and position
        // before draw. The bitmap below uses the same width and height, so the picture matches the
        // layout.
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which under Maven is the module root. The
        // target directory must already exist, or the FileOutputStream throws
        // FileNotFoundException.
        File png = new File("target/splash.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath() + "; its texts:");
        printTexts(decor);
        // Dialogs draw in their own window, outside the decor tree walked above, so an alert
        // raised during startup is read from Robolectric's record of the latest dialog.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        if (alert != null && alert.isShowing()) {
            System.out.println("Alert: " + ((TextView) alert.findViewById(android.R.id.message)).getText());
        }
    }

    /**
     * Depth-first walk in child order. A TextView, which includes buttons and edit fields, is
     * printed only when it and every ancestor are visible (isShown) and its text is not empty.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

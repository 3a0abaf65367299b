/*
 * Walks the app's activity chain as a device launcher would and prints each step instead of
 * asserting. Starting from the package's launch intent, it sets up each activity and follows the
 * intent that activity started next. When an activity starts nothing, it prints the showing
 * dialog, if there is one, and the content view.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays Android's launcher on Robolectric. Run it with the README's start command;
 * plain mvn test leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        // Sends every Log call to the console alongside the launcher lines.
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        while (intent != null) {
            System.out.println("== launcher: starting " + intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // The loop ends only when an activity starts nothing, so a chain that cycles would
            // never end.
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent == null) {
                Dialog dialog = ShadowDialog.getLatestDialog();
                // Assumes the last activity has set a content view; with none, content is null and
                // getClass throws.
                View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                System.out.println("== top window: " + (dialog != null && dialog.isShowing()
                        ? dialog.getClass().getSimpleName() + " over " : "") + activity.getClass().getSimpleName());
                System.out.println("== content view: " + content.getClass().getSimpleName()
                        + (content instanceof TextView ? " \"" + ((TextView) content).getText() + "\"" : ""));
            }
        }
    }
}

package cris.org.in.ima;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import cris.org.in.ima.activities.HomeActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: starts HomeActivity and shows a screen in it as the program does.
 */
public class Screens {

    public static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    public static <F extends Fragment> F show(HomeActivity activity, F fragment, Bundle args) {
        // Uses the class's simple name as the tag, for example "Fragment".
        return show(activity, fragment, args, fragment.getClass().getSimpleName());
    }

    public static <F extends Fragment> F show(HomeActivity activity, F fragment, Bundle args, String tag) {
        fragment.setArguments(args);
        HomeActivity.replaceFragment(activity, fragment, tag, false, false);
        // Runs the posted fragment transaction, so the screen is attached before it is returned.
        idle();
        return fragment;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles the main looper until the condition holds (work posted back from other threads),
     * for at most ten seconds.
     */
    public static void idleUntil(BooleanSupplier condition) {
        // Uses the wall clock, not looper time, because work on other threads runs in real time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            idle();
            try {
                // The short sleep lets background threads make progress between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs any work posted by the same step that made the condition true.
        idle();
    }
}

/*
 * Drives the app from its launcher entry through every screen it opens on its own, and prints each
 * screen as a view tree and saves it as a PNG. start asks the package manager for this package's
 * launcher activity and builds it. It then lets the splash timer run out and follows each next
 * started activity until none is queued; an optional system property names a view to click on the
 * last screen. show is called once per screen and increments the shared shot counter, so headings
 * and file names are numbered in the order screens were reached. dump walks the visible view tree
 * depth first.
 */
package com.qy13.express;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a user would: the server stand-in on a loopback port, then the manifest's launcher
 * activity. Prints each screen reached as a view tree and writes target/screenshots/&lt;n&gt;.png.
 * Run with {@code mvn -q test -Dtest=StartApp}; {@code -Dapp.click=<id name>} clicks a view on the last screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {
    /**
     * Count of screens shown so far; show pre-increments it, so the first screen is numbered 1.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        System.out.println("Server stand-in: " + server.baseUrl());
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        // Matches MAIN plus LAUNCHER within this package only; if the manifest declares no such
        // activity, ri is null and the next line throws.
        ResolveInfo ri = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        // The launch intent is given the resolved class name so the built activity receives the
        // same intent a launcher would send.
        Activity activity = Robolectric.buildActivity(Class.forName(ri.activityInfo.name).asSubclass(Activity.class),
                launch.setClassName(pkg, ri.activityInfo.name)).setup().get();
        idle();
        show(activity);
        // the splash counts down, then opens the next screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Four seconds of main-looper time have passed by this read, so whatever the splash starts
        // when its countdown ends is queued here.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Each built activity may itself start another during setup; the loop follows that chain
        // and stops at the first screen that starts nothing, which stays in activity for the
        // optional click.
        while (next != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            idle();
            show(activity);
            next = shadowOf(activity).getNextStartedActivity();
        }
        String click = System.getProperty("app.click");
        if (click != null && !click.isEmpty()) {
            // getIdentifier returns 0 for an unknown name, so findViewById yields null and
            // performClick throws, which ends the run with an error.
            View view = activity.findViewById(activity.getResources().getIdentifier(click, "id", pkg));
            System.out.println("Clicking @id/" + click + ": " + view.performClick());
            idle();
            show(activity);
            // Only the single activity opened by the click is shown; any activity that one starts
            // is not followed.
            next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                show(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get());
            }
        }
    }

    /**
     * Pending work is run first so layout is done before the tree is read and drawn.
     */
    private void show(Activity activity) throws Exception {
        idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("---- screen " + (++shot) + ": " + activity.getClass().getSimpleName() + " ----");
        dump(root, "");
        // Width and height come from the laid-out decor view; with the class's w360dp-h640dp-xhdpi
        // qualifiers and xhdpi's factor of two, that is 720 by 1280 pixels.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File png = new File("target/screenshots/" + shot + "-" + activity.getClass().getSimpleName() + ".png");
        // mkdirs creates target/screenshots on the first shot and does nothing on later ones.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Prints one line per visible view, indented two spaces per level; an invisible or gone view
     * is skipped together with its whole subtree.
     */
    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // Ids with no resource entry make this lookup throw, and the view is then printed
                // without an id.
                line.append(" @id/").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException ignored) {
                // an id made in code
            }
        }
        if (v instanceof TextView) {
            // The text is quoted so that empty text still shows, for example Button "" for a
            // button with no label.
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        System.out.println(line);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}

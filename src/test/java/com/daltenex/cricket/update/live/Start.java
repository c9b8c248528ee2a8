package com.daltenex.cricket.update.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part of the start, not a test: launches the launcher activity named by -Dstart (tv or
 * phone) from the manifest, follows the activities it opens, lets the main looper and the network
 * settle, prints the texts the window shows and writes a PNG of it to target/start-NAME.png: each
 * visible view's background colour, images as grey boxes and texts in their colour, drawn with AWT.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        String which = System.getProperty("start", "tv");
        boolean tv = which.equals("tv");
        RuntimeEnvironment.setQualifiers(tv ? "+w960dp-h540dp-land" : "+w411dp-h823dp-port");
        Intent launch = new Intent(Intent.ACTION_MAIN)
                .addCategory(tv ? Intent.CATEGORY_LEANBACK_LAUNCHER : Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        Intent intent = launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity activity = null;
        org.robolectric.android.controller.ActivityController<? extends Activity> shown = null;
        int hops = Integer.getInteger("start.hops", 2);
        for (int hop = 0; intent != null && hop < hops; hop++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("== start " + type.getName());
            if (shown != null) {
                // the screen left behind stops and its window hides, as under the next one
                shown.pause().stop();
                visible(activity, false);
            }
            shown = Robolectric.buildActivity(type, intent).setup();
            activity = shown.get();
            // the window manager tells the first window that the app is visible (its splash
            // animation runs only then); later windows are not drawn, so that endless animations
            // there cannot hold the looper
            if (hop == 0) {
                visible(activity, true);
            }
            // the first screen's clock runs (its splash animation must end); later screens only run
            // what is due, so endless animations there cannot hold the looper
            settle(Long.getLong("start.settle", 4000), hop == 0);
            intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent != null) {
            System.out.println("== opens " + intent.getComponent().getClassName());
        }
        View window = activity.getWindow().getDecorView();
        print(window);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            window = dialog.getWindow().getDecorView();
            print(window);
        }
        String png = System.getProperty("start.png", "target/start-" + which + ".png");
        BufferedImage image = new BufferedImage(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        paint(window, g);
        ImageIO.write(image, "png", new File(png));
        System.out.println("== wrote " + png);
    }

    private static void visible(Activity activity, boolean visible) {
        ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewRootImpl(),
                "handleAppVisibility", ReflectionHelpers.ClassParameter.from(boolean.class, visible));
    }

    /** Runs the main looper while background work (network) completes. */
    private static void settle(long millis, boolean clock) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            if (clock) {
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            } else {
                ShadowLooper.idleMainLooper();
            }
            Thread.sleep(50);
        }
    }

    private static void paint(View view, Graphics2D g) {
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0) {
            return;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getBackground() instanceof ColorDrawable) {
            g.setColor(new Color(((ColorDrawable) view.getBackground()).getColor(), true));
            g.fillRect(at[0], at[1], view.getWidth(), view.getHeight());
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            g.setColor(Color.GRAY);
            g.fillRect(at[0], at[1], view.getWidth(), view.getHeight());
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            TextView text = (TextView) view;
            g.setColor(new Color(text.getCurrentTextColor(), true));
            g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, Math.max(8, (int) text.getTextSize())));
            g.drawString(text.getText().toString(), at[0] + text.getPaddingLeft(), at[1] + text.getBaseline());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                paint(group.getChildAt(i), g);
            }
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}

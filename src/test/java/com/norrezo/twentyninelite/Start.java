package com.norrezo.twentyninelite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

/**
 * Starts the program (mvn -Pstart test): the launcher activity, then every activity it starts, as time
 * passes. Each screen reached is saved under target/screens/. Where the app waits on a dialog, the start
 * waits there too, unless -Dtaps=OK,... gives the buttons a user taps, in order: a dialog's button, or
 * when no dialog waits, a view of the screen with that text (-Dtaps=OK,OK,OK,SINGLE PLAYER).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private int shots;

    @Test
    public void start() throws Exception {
        Host.install();
        Deque<String> taps = new ArrayDeque<>();
        String given = System.getProperty("taps", "");
        if (!given.isEmpty()) taps.addAll(Arrays.asList(given.split(",")));
        File screens = new File("target/screens");
        screens.mkdirs();
        for (File old : screens.listFiles()) old.delete();     // screens of an earlier start

        Activity screen = Host.launch();
        Dialog shown = null;
        int quiet = 0;
        while (quiet < 10) {
            Host.idle(500);
            Activity next = Host.follow(screen);
            Dialog dialog = Host.dialog();
            if (next != screen) {
                screen = next;
                quiet = 0;
                Host.idle(100);         // its first frames
                save(screen, "");
            } else if (dialog != null && dialog != shown) {
                shown = dialog;
                CharSequence title = shadowOf((AlertDialog) dialog).getTitle();
                save(screen, "-" + title);
                if (taps.isEmpty()) {
                    System.out.println("The app waits at the dialog \"" + title + "\" on " + screen.getClass().getSimpleName());
                    break;
                }
                String tap = taps.poll();
                System.out.println("Tapping " + tap + " on \"" + title + "\"");
                Host.tap(tap);
                quiet = 0;
            } else if (dialog == null && !taps.isEmpty() && Host.viewWithText(screen, taps.peek()) != null) {
                String tap = taps.poll();
                System.out.println("Tapping " + tap + " on " + screen.getClass().getSimpleName());
                Host.viewWithText(screen, tap).performClick();
                quiet = 0;
            } else {
                quiet++;
            }
        }
        StringBuilder reached = new StringBuilder("Activities reached:");
        for (Activity activity : Host.reached) reached.append(' ').append(activity.getClass().getSimpleName());
        System.out.println(reached);
    }

    private void save(Activity activity, String what) throws Exception {
        Bitmap shot = Host.screenshot(activity);
        File file = new File("target/screens", String.format("%02d-%s%s.png", ++shots, activity.getClass().getSimpleName(), what.replaceAll("[^A-Za-z0-9-]", "_")));
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
    }
}

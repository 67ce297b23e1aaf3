/*
 * Drives the app from a file of script calls and asserts nothing. Its setUp replaces the base one,
 * so the log is never cleared.
 */
package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import proj.utils.GameUtils;

/**
 * The start: launches the app as Android would, then plays the game scripts' part, handing each
 * JSON line of the file named by -Dcalls to calljava. Every log line goes to standard output.
 */
public class Start extends Launched {

    @Override
    public void setUp() throws Exception {
        // Set before launch so that the start-up lines print as well.
        ShadowLog.stream = System.out;
        launch();
    }

    @Test
    public void play() throws Exception {
        // Needs -Dcalls: without it Paths.get receives null and throws NullPointerException.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (!line.trim().isEmpty()) {
                GameUtils.calljava(line);
                // Idled after each call so that posted replies print before the next line is sent.
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }
}

/*
 * Prints what a plain start of MainActivity produces, with no assertions. It prints the view shown
 * first and every entry under the native-side log tag: the receiver registration, then the refused
 * login answer, since no account is given. The StandInServer is started but not kept.
 */
package com.weltarel.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.easyndk.classes.AndroidNDKHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;

/**
 * Starts the game activity under Robolectric with the stand-ins, makes the native side's first calls
 * (initialize, login: refused, as no account is given), and prints what the activity sent to the
 * native side. Run it with: mvn -B -q test -Dtest=StartGame
 */
@RunWith(HttpClientTestRunner.class)
public class StartGame {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = (ViewGroup) game.findViewById(android.R.id.content);
        System.out.println("started " + game.getClass().getSimpleName() + " showing " + content.getChildAt(0).getClass().getSimpleName());
        game.initialize(new JSONObject());
        game.login(new JSONObject());
        // Runs what was posted to the main looper, so login's answer is logged before printing.
        shadowOf(Looper.getMainLooper()).idle();
        // Unlike sent() in MainActivityTest, this filters nothing, so the receiver line is printed
        // as well.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AndroidNDKHelper.TAG)) {
            System.out.println("to the native side: " + item.msg);
        }
    }
}

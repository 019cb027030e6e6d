package com.selrorex.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.selrorex.app.view.MainActivity;
import com.selrorex.arch.Provider;
import com.selrorex.model.config.ConfigUseCase;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.concurrent.Callable;

import server.StandInServer;

public final class TestServer {

    public static final File DATA = new File("stubs/server/data");

    private TestServer() {
    }

    public static void start(File dataDir) throws Exception {
        StandInServer.start(dataDir, 443);
    }

    /**
     * Runs up to 500 rounds of idling the main looper, checking, then sleeping 20 ms, so a
     * condition that stays false fails after about 10 seconds of sleep; an exception from the
     * condition ends the wait at once.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Waits for the remote config, then starts MainActivity from the launcher. */
    public static MainActivity launch() throws Exception {
        waitFor(() -> Provider.get(ConfigUseCase.class).getConfig().getLocations().length > 0);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() takes the activity through create, start, postCreate, resume and visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.tv_status) != null);
        return activity;
    }

    public static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String logs(String tag) {
        StringBuilder logs = new StringBuilder();
        // Messages are joined with newlines, so a test can match several consecutive lines of one
        // tag with a single contains.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            logs.append(item.msg).append('\n');
        }
        return logs.toString();
    }

    public static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static DialogFragment dialog(MainActivity activity, String tag) {
        // Gives null when no fragment has the tag.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    public static void clickPositive(MainActivity activity, String tag) {
        ((AlertDialog) dialog(activity, tag).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
                .performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Shared steps for the UI tests. Each test builds a fresh MainActivity, clicks a section in its
 * menu, taps a tile and opens the activity that tap started. It then types into fields, clicks
 * save, and runs the main looper until the server's answer shows. One EventsServer, held in a
 * static field, is shared by every subclass, so its records build up across tests.
 */
package com.quavetra.eventsinfobank;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.EventsServer;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a user does, for the tests: start the app against the server stand-in, tap menu tiles,
 * fill fields and wait for the server's answer.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class UserSteps {
    /**
     * Static, so every test class in the JVM uses the same server and its records; nothing here
     * stops it.
     */
    static EventsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // @BeforeClass runs once per test class, and the null check makes only the first run
        // create the server and set the URL property.
        if (server == null) {
            server = new EventsServer(0);
            System.setProperty("eventsinfobank.root_url", server.url());
        }
    }

    /**
     * Arguments alternate key and value: form("a", "1", "b", "2") gives {a=1, b=2}. A repeated key
     * keeps its last value, and an odd count throws ArrayIndexOutOfBoundsException on the last
     * key.
     */
    static Map<String, String> form(String... pairs) {
        Map<String, String> form = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            form.put(pairs[i], pairs[i + 1]);
        }
        return form;
    }

    static MainActivity start() {
        // setup runs create, start and resume, and visible attaches the window, so views get real
        // sizes for the touch coordinates.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        idle();
        return main;
    }

    /**
     * Starts the app, picks the section from the toolbar's menu and taps one of its tiles.
     */
    static <T extends Activity> T openFrom(int section, int tile, Class<T> screen) {
        MainActivity main = start();
        shadowOf(main).clickMenuItem(section);
        idle();
        tap(menu(main), tile);
        return next(main, screen);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().visible().get();
        idle();
        return activity;
    }

    /**
     * Opens the screen that `from` started last, checking that it is the expected one.
     */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent from the shadow's queue. If nothing was
        // started it returns null, and the next line throws NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The new activity is built from the started intent itself, so its extras reach the
        // screen.
        return open(screen, intent);
    }

    static void idle() {
        // Runs the main-looper tasks that are due within the next 100 ms of looper time.
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
    }

    /**
     * Runs the main looper, where the server's answers arrive, until the condition holds.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of idle plus a 10 ms real sleep, about 5 s at least. The sleeps give
        // the server thread and the network callbacks real time to deliver.
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    static RecyclerView menu(MainActivity main) {
        // The tile list is the root view of the fragment in R.id.container; a root of any other
        // type fails with ClassCastException.
        return (RecyclerView) main.getFragmentManager().findFragmentById(R.id.container).getView();
    }

    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the list is
        // scrolled and idled first.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void touch(RecyclerView list, View row, int action) {
        long now = SystemClock.uptimeMillis();
        // Row bounds are relative to the list, so this point is the row's centre in the list's
        // coordinates, where the event is dispatched.
        MotionEvent event = MotionEvent.obtain(now, now, action,
                (row.getLeft() + row.getRight()) / 2f, (row.getTop() + row.getBottom()) / 2f, 0);
        list.dispatchTouchEvent(event);
    }

    static void tap(RecyclerView list, int position) {
        View row = row(list, position);
        // A down followed by an up at the same point forms a tap; the idle afterwards runs the
        // click handling it posted.
        touch(list, row, MotionEvent.ACTION_DOWN);
        touch(list, row, MotionEvent.ACTION_UP);
        idle();
    }

    static void longPress(RecyclerView list, int position) {
        View row = row(list, position);
        touch(list, row, MotionEvent.ACTION_DOWN);
        // Advancing looper time past the long-press timeout, plus 100 ms, between down and up lets
        // the long press fire.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, MILLISECONDS);
        touch(list, row, MotionEvent.ACTION_UP);
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * Types the country into a person form, moves on to the church field and waits until that
     * country's churches are offered there.
     */
    static AppCompatAutoCompleteTextView enterCountry(Activity form, String country) throws InterruptedException {
        // Focus goes to country, then to church, as a user would move between the fields. If no
        // church list pops up, waitFor fails after its timeout.
        form.findViewById(R.id.country).requestFocus();
        type(form, R.id.country, country);
        AppCompatAutoCompleteTextView church = (AppCompatAutoCompleteTextView) form.findViewById(R.id.church);
        church.requestFocus();
        waitFor(church::isPopupShowing);
        return church;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void save(Activity screen, int id) {
        // performClick returns true only when a click listener ran, so this also checks that the
        // button has one.
        assertTrue(screen.findViewById(id).performClick());
    }

    /**
     * Waits for the snackbar, then gives its text.
     */
    static String snackbar(final Activity screen) throws InterruptedException {
        // The snackbar_text view exists only while a snackbar is shown; the first one found in the
        // hierarchy is read.
        waitFor(() -> screen.findViewById(R.id.snackbar_text) != null);
        return text(screen, R.id.snackbar_text);
    }
}

/*
 * Robolectric tests that drive MainActivity through its real views, options menu, accelerometer
 * and back key. They check the results as pixels of the board's bitmap, resource ids behind button
 * backgrounds, toasts, broadcasts and started intents. Every test calls start() first and then
 * works through the activity, board and controller fields it sets. stroke() draws only through
 * touch events, and pixel() samples at x=150, inside every stroke's 60 to 260 span. Save and share
 * finish asynchronously, so those tests poll with idleUntil, which pumps the main looper until a
 * toast, an intent or a provider call appears.
 */
package com.teltetec.blackboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.teltetec.blackboard.util.ShareUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * Colour of any pixel no chalk has touched; every "nothing drawn here" assertion compares
     * against it.
     */
    private static final int BOARD = Color.rgb(24, 28, 26);
    /**
     * Same order as CHALK_COLORS, so index i pairs a button with the pixel colour its stroke must
     * leave.
     */
    private static final int[] CHALKS = { R.id.ibtn_c_white, R.id.ibtn_c_green, R.id.ibtn_c_blue,
            R.id.ibtn_c_purple, R.id.ibtn_c_pink, R.id.ibtn_c_yellow };
    private static final int[] CHALK_COLORS = { Color.rgb(255, 255, 255), Color.rgb(173, 250, 179),
            Color.rgb(187, 232, 243), Color.rgb(174, 164, 248), Color.rgb(250, 149, 181),
            Color.rgb(254, 248, 130) };

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Found as the first child of the content view's first child, so a layout change that moves
     * the board breaks every test.
     */
    private MainActivity.MyView board;

    /** Builds the activity and plays the system's part of creating the board's surface. */
    private void start() {
        // setup() runs the lifecycle through resume and makes the activity visible, so sensor
        // registration and the menu exist before tests use them.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        board = (MainActivity.MyView) ((ViewGroup) ((ViewGroup) activity
                .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        SurfaceHolder holder = board.getHolder();
        // Fires every registered callback, not just the first, so all listeners on the holder see
        // the surface.
        for (SurfaceHolder.Callback callback : shadowOf(board).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    /** A horizontal stroke across the board at height y, through the view's touch events. */
    private void stroke(int y) {
        long t = SystemClock.uptimeMillis();
        // Down at x=60, moves at 80, 100, ..., 260 (ten events), then up at 260, so x=150 lies
        // between the moves at 140 and 160.
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 60, y, 0));
        for (int x = 80; x <= 260; x += 20) {
            board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 260, y, 0));
    }

    private int pixel(int x, int y) {
        return board.getCurrentBitmap().getPixel(x, y);
    }

    private void click(int id) {
        // performClick returns true only when a click listener is attached, so this also asserts
        // the button is wired.
        assertTrue(activity.findViewById(id).performClick());
    }

    private int background(int id) {
        // Compares the drawable resource a background was loaded from, not its image, so state is
        // checked by which resource the activity picked.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void launchShowsBoardToolbarAndAd() {
        start();
        assertNotNull(board);
        int[] buttons = { R.id.ibtn_clear, R.id.ibtn_c_white, R.id.ibtn_c_green, R.id.ibtn_c_blue,
                R.id.ibtn_c_purple, R.id.ibtn_c_pink, R.id.ibtn_c_yellow, R.id.ibtn_line1,
                R.id.ibtn_line2, R.id.ibtn_line3 };
        for (int id : buttons) {
            assertTrue(activity.findViewById(id) instanceof ImageButton);
        }
        LinearLayout ad = activity.findViewById(R.id.ad_layout);
        // Exactly one child, and it must be an AdView; the stub fetches nothing, so only its
        // presence is checked.
        assertEquals(1, ad.getChildCount());
        assertTrue(ad.getChildAt(0) instanceof AdView);
    }

    @Test
    public void strokeIsCommittedInChalkColour() {
        start();
        assertEquals(BOARD, pixel(150, 200));
        stroke(200);
        // White with no chalk clicked shows white is the default colour; row 300, 100 px below,
        // must stay untouched.
        assertEquals(Color.WHITE, pixel(150, 200));
        assertEquals(BOARD, pixel(150, 300));
    }

    /** Clicks each chalk in turn: the stroke after it takes its colour, and only it shows selected. */
    private void checkChalks(int[] selected, int[] unselected, int clearUnselected) {
        for (int i = 0; i < CHALKS.length; i++) {
            click(CHALKS[i]);
            // Strokes go at y=100, 140, ..., 300, 40 px apart, so each one lands on fresh board.
            stroke(100 + 40 * i);
            assertEquals(CHALK_COLORS[i], pixel(150, 100 + 40 * i));
            for (int j = 0; j < CHALKS.length; j++) {
                assertEquals(i == j ? selected[j] : unselected[j], background(CHALKS[j]));
            }
            // The eraser must keep its unselected image whichever chalk is picked.
            assertEquals(clearUnselected, background(R.id.ibtn_clear));
        }
    }

    @Test
    public void chalkButtonsOnNarrowScreen() {
        start();
        // With Robolectric's default screen the activity must choose the _v button images and
        // clear_short.
        checkChalks(new int[] { R.drawable.white_long_v, R.drawable.green_long_v, R.drawable.blue_long_v,
                R.drawable.purple_long_v, R.drawable.pink_long_v, R.drawable.yellow_long_v },
                new int[] { R.drawable.white_short_v, R.drawable.green_short_v, R.drawable.blue_short_v,
                        R.drawable.purple_short_v, R.drawable.pink_short_v, R.drawable.yellow_short_v },
                R.drawable.clear_short);
    }

    @Test
    @Config(qualifiers = "w1000dp-h700dp")
    public void chalkButtonsOnWideScreen() {
        start();
        checkChalks(new int[] { R.drawable.white_long, R.drawable.green_long, R.drawable.blue_long,
                R.drawable.purple_long, R.drawable.pink_long, R.drawable.yellow_long },
                new int[] { R.drawable.white_short, R.drawable.green_short, R.drawable.blue_short,
                        R.drawable.purple_short, R.drawable.pink_short, R.drawable.yellow_short },
                R.drawable.clear);
    }

    @Test
    public void lineButtonsSetWidthAndSelectedImage() {
        start();
        int[] lines = { R.id.ibtn_line1, R.id.ibtn_line2, R.id.ibtn_line3 };
        // Expected stroke widths in pixels for line1 to line3; strokes are 80 px apart so even the
        // 25 px one stays clear of the next.
        int[] widths = { 25, 10, 5 };
        int[] selected = { R.drawable.line1_selected, R.drawable.line2_selected, R.drawable.line3_selected };
        int[] plain = { R.drawable.line1, R.drawable.line2, R.drawable.line3 };
        for (int i = 0; i < lines.length; i++) {
            click(lines[i]);
            int y = 100 + 80 * i;
            stroke(y);
            // For line1 (width 25, y=100): 25/2=12, so row 111 must be chalk and row 115 board;
            // for line3 (width 5, y=260) rows 261 and 265, so each edge is checked to within about
            // 4 px.
            assertEquals(Color.WHITE, pixel(150, y + widths[i] / 2 - 1));
            assertEquals(BOARD, pixel(150, y + widths[i] / 2 + 3));
            for (int j = 0; j < lines.length; j++) {
                assertEquals(i == j ? selected[j] : plain[j], background(lines[j]));
            }
        }
    }

    @Test
    public void eraserWipesChalkUntilAColourIsPicked() {
        start();
        stroke(200);
        click(R.id.ibtn_clear);
        // Picking the eraser shows clear_long and returns white to its short image.
        assertEquals(R.drawable.clear_long, background(R.id.ibtn_clear));
        assertEquals(R.drawable.white_short_v, background(R.id.ibtn_c_white));
        // Stroking over the earlier white line must leave board colour, so the eraser paints in
        // the board's own colour.
        stroke(200);
        assertEquals(BOARD, pixel(150, 200));

        click(R.id.ibtn_c_green);
        // Choosing a colour deselects the eraser.
        assertEquals(R.drawable.clear_short, background(R.id.ibtn_clear));
        stroke(300);
        assertEquals(CHALK_COLORS[1], pixel(150, 300));
        // Row 306 must be board, so the stroke drawn after erasing is under about 12 px wide.
        assertEquals(BOARD, pixel(150, 306));
    }

    @Test
    public void clearAllMenuEmptiesPicture() {
        start();
        stroke(200);
        shadowOf(activity).clickMenuItem(R.id.clear);
        assertEquals(BOARD, pixel(150, 200));
    }

    private void shake(SensorManager sensors, Sensor accelerometer, float... values) throws Exception {
        // Readings reach listeners at least 150 ms of wall time apart; changing this gap changes
        // the timing the activity sees between samples.
        Thread.sleep(150);
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(values).build());
    }

    @Test
    public void shakeClearsBoardWhileResumed() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Added before start() so an accelerometer exists when the activity registers its listener
        // during resume.
        shadowOf(sensors).addSensor(accelerometer);
        start();
        assertTrue(shadowOf(sensors).hasListener(activity, accelerometer));

        stroke(200);
        shake(sensors, accelerometer, 0, 0, 9.8f);
        // The first two readings differ by only (0.5, 0.3, 0), a change too small to clear the
        // board.
        shake(sensors, accelerometer, 0.5f, 0.3f, 9.8f);
        assertEquals(Color.WHITE, pixel(150, 200));
        // A jump to (40, 40, 40) is large enough to wipe the stroke.
        shake(sensors, accelerometer, 40, 40, 40);
        assertEquals(BOARD, pixel(150, 200));

        controller.pause();
        // Pausing must unregister the listener entirely, so shakes never clear a board in the
        // background.
        assertFalse(shadowOf(sensors).hasListener(activity));
    }

    /** Runs the main looper until the worker thread's result has been posted, or fails. */
    private void idleUntil(BooleanSupplier done) {
        // A 10 s deadline; each 20 ms sleep gives the worker time, and idleMainLooper runs
        // whatever it has posted.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end);
            SystemClock.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void saveMenuWritesJpegOfBoard() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        start();
        stroke(200);
        shadowOf(activity).clickMenuItem(R.id.save);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        String prefix = activity.getString(R.string.save_as_success);
        String toast = ShadowToast.getTextOfLatestToast();
        // The success toast is the save_as_success text followed by the file path, which is
        // stripped off and read back.
        assertTrue(toast.startsWith(prefix));
        byte[] jpeg = Files.readAllBytes(new File(toast.substring(prefix.length())).toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        // The saved JPEG must match the screen's pixel size in both dimensions.
        assertEquals(screen.widthPixels, saved.getWidth());
        assertEquals(screen.heightPixels, saved.getHeight());
        // get(0): the media-scan request must be the first broadcast the app sends.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(RuntimeEnvironment.getApplication())
                .getBroadcastIntents().get(0).getAction());
    }

    /** A media store whose insert fails, as it does when storage is full. */
    private static class RefusingMediaStore extends ContentProvider {
        /**
         * Written on the thread that calls insert and read by the test thread, so volatile makes
         * the write visible.
         */
        volatile Thread caller;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            caller = Thread.currentThread();
            // Returning null is how a content provider reports a failed insert.
            return null;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void saveAndShareSurviveARefusedInsert() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        RefusingMediaStore media = new RefusingMediaStore();
        // Registered under the MediaStore authority so the app's media inserts reach this
        // provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions uncaught on any thread, the worker included, are collected rather than
        // killing the run, and the assertion after the finally reports them.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            start();
            for (int item : new int[] { R.id.save, R.id.share }) {
                // Cleared per item so the wait below sees this item's insert, not the previous
                // one's.
                media.caller = null;
                shadowOf(activity).clickMenuItem(item);
                idleUntil(() -> media.caller != null);
                // Waits up to 10 s for the inserting thread to finish its remaining steps before
                // checking their effects.
                media.caller.join(10000);
            }
            // Runs anything the finished workers posted to the main thread.
            ShadowLooper.idleMainLooper();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertTrue(crashes.toString(), crashes.isEmpty());
        // A refused insert must produce neither a success toast nor a started share activity.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void saveAndShareWithoutStorageAskForIt() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        start();
        for (int item : new int[] { R.id.save, R.id.share }) {
            // Cleared per item so the share toast cannot be mistaken for the one save left.
            ShadowToast.reset();
            shadowOf(activity).clickMenuItem(item);
            idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(activity.getString(R.string.NEED_SD), ShadowToast.getTextOfLatestToast());
        }
        // Without storage neither item may insert anything into the media store.
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareMenuSendsSavedImage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        start();
        shadowOf(activity).clickMenuItem(R.id.share);
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        String[] data = { MediaStore.Images.Media.DATA };
        // Looks up the shared Uri's DATA path, which must equal the path in the save toast, tying
        // the shared image to the saved file.
        try (Cursor saved = activity.getContentResolver().query(image, data, null, null, null)) {
            assertTrue(saved.moveToFirst());
            assertEquals(activity.getString(R.string.save_as_success) + saved.getString(0),
                    ShadowToast.getTextOfLatestToast());
        }
        assertEquals(activity.getString(R.string.share_subject), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.share_msg), share.getStringExtra(Intent.EXTRA_TEXT));

        // A blank path must send plain text only, with the subject dropped.
        ShareUtil.shareAction(activity, "subject", "text", " ");
        Intent text = shadowOf(activity).getNextStartedActivity();
        assertEquals("text/plain", text.getType());
        assertEquals("text", text.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(text.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void moreMenuOpensStoreSearch() {
        start();
        shadowOf(activity).clickMenuItem(R.id.more);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://search?q=pub:\"ExampleStudio\""), store.getData());

        // Robolectric now throws ActivityNotFoundException when no app resolves the intent; the
        // activity must absorb it and stay open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.more);
        assertFalse(activity.isFinishing());
    }

    private void pressBack() {
        // Only ACTION_DOWN is sent, so the activity must act on the key press without waiting for
        // its release.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        start();
        pressBack();
        assertEquals(activity.getString(R.string.AGAIN_EXIT), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        for (int late = 0; late < 2; late++) {
            // Each press comes 2.3 s after the one before, past the 2 s window, so each counts as
            // a first press again.
            Thread.sleep(2300);
            pressBack();
            assertFalse(activity.isFinishing());
        }
        // Pressed at once after the last late press, inside 2 s, so this one must finish the
        // activity.
        pressBack();
        assertTrue(activity.isFinishing());

        start();
        pressBack();
        // A freshly built activity's first press must not exit, even right after the previous
        // activity exited, so the last-press time is not shared between instances.
        assertFalse(activity.isFinishing());
    }
}

package hpl.kivii.choosefile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Base of ChooseFileTest and ChooseFileExample: an Activity for the views, and images, taps and waits. */
class Screen {
    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh activity.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Makes root the activity's content and lays it out. */
    void show(View root) {
        activity.setContentView(root);
        // Runs the layout and the other work that setContentView posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Writes a w x h PNG of one colour into the cache dir; returns its path. */
    String png(String name, int w, int h, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Every pixel gets the colour, so any pixel read back gives it.
        bitmap.eraseColor(color);
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality argument, so the colour comes back exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Taps the text of tab i in a row of tabs. */
    void tapTab(RecyclerView row, int i) {
        // Clicks the label, not the item view. A tab that is not laid out has no view holder and
        // throws NullPointerException.
        row.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger down at the view's centre, delay ms from now, and up 10 ms later. */
    void touch(View view, long delay) {
        // A delay puts the tap in the future, as the second tap of a double tap.
        long t = SystemClock.uptimeMillis() + delay;
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Runs main-thread work, moving the clock on, until done holds or 5 s have passed. */
    boolean waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Moves Robolectric's clock on one 16 ms frame and runs what is due. The real sleep
            // lets work on other threads progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(5);
        }
        // False when 5 s ran out first; callers assert on it.
        return done.getAsBoolean();
    }
}

/*
 * Prints, step by step, which callbacks the tab row and the image preview pager fire under taps
 * and zoom. Each step acts, waits through Screen.waitFor, and then print writes the values of
 * calls in key order and empties the map, so each printed line shows only that step's calls. Calls
 * are keyed by kind ("click", "tab") or by "matrix" plus the page position, so a repeated call
 * replaces its earlier value.
 */
package hpl.kivii.choosefile;

import android.graphics.Color;
import android.graphics.RectF;

import androidx.recyclerview.widget.LinearLayoutManager;

import hpl.kivii.choosefile.databinding.ActivityChooseFileBinding;
import hpl.kivii.choosefile.databinding.ActivityImagePreviewBinding;
import hpl.kivii.choosefile.view.TabAdapter;
import hpl.kivii.choosefile.view.imagepreview.ImgViewPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Shows the tab row and the image preview pager; prints what their callbacks receive. */
@RunWith(RobolectricTestRunner.class)
public class ChooseFileExample extends Screen {
    /** The calls since the last step; a page's matrix keeps only its last value. */
    private final Map<String, String> calls = new TreeMap<>();

    @Test
    public void run() throws Exception {
        ActivityChooseFileBinding choose = ActivityChooseFileBinding.inflate(activity.getLayoutInflater());
        choose.rvTabs.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // The listener records the position the adapter reports, replacing any earlier tab entry.
        choose.rvTabs.setAdapter(new TabAdapter(activity, Arrays.asList("Images", "Documents", "Videos"),
                position -> calls.put("tab", "onChange(" + position + ")")));
        show(choose.getRoot());
        tapTab(choose.rvTabs, 2);
        print("tap tab 2, Videos");

        List<String> files = Arrays.asList(png("red.png", 40, 30, Color.RED),
                png("blue.png", 60, 30, Color.BLUE));
        ActivityImagePreviewBinding preview = ActivityImagePreviewBinding.inflate(activity.getLayoutInflater());
        preview.vpImage.setAdapter(new ImgViewPagerAdapter(activity, files, new ImgViewPagerAdapter.Callback() {
            @Override
            public void onItemClick() {
                calls.put("click", "onItemClick()");
            }

            @Override
            public void onMatrixChanged(int position, RectF r) {
                calls.put("matrix" + position, String.format("onMatrixChanged(%d, [%.0f,%.0f][%.0f,%.0f])",
                        position, r.left, r.top, r.right, r.bottom));
            }
        }));
        show(preview.getRoot());
        // No tap has happened yet, so two entries can only be matrix0 and matrix1, one per loaded
        // page; waitFor's result is ignored, so after 5 s the step prints whatever has arrived.
        waitFor(() -> calls.size() == 2);
        print("Glide loads red.png (40x30) and blue.png (60x30)");
        touch(preview.vpImage, 0);
        // The click callback need not come at once, so this waits, advancing the main looper, for
        // any entry.
        waitFor(() -> !calls.isEmpty());
        print("tap the red image");
        touch(preview.vpImage, 0);
        // Two touches at the centre, 100 ms apart, make a double tap.
        touch(preview.vpImage, 100);
        // PhotoView zooms to 2x over 200 ms of real time.
        long end = System.currentTimeMillis() + 500;
        // The condition ignores calls: it only keeps the looper running for 500 ms of wall time,
        // so matrix0 ends up holding the zoom's last reported rect.
        waitFor(() -> System.currentTimeMillis() > end);
        print("double-tap it (the zoom's last frame)");
    }

    private void print(String step) {
        // TreeMap orders keys, so the output reads click, matrix0, matrix1, tab in that order.
        System.out.println(step + ": " + String.join(", ", calls.values()));
        calls.clear();
    }
}

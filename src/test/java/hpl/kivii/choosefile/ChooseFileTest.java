/*
 * Tests the tab adapter, the image preview pager adapter, TabFileList.sort and the generated view
 * bindings on Screen's activity. The class is itself the pager's Callback: onItemClick counts into
 * clicks, and onMatrixChanged keeps the last position and rect. The preview test sets zoomed to -1
 * before each scale change, so that value shows whether a call came.
 */
package hpl.kivii.choosefile;

import static org.junit.Assert.*;

import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import hpl.kivii.choosefile.bean.FileBean;
import hpl.kivii.choosefile.bean.TabFileList;
import hpl.kivii.choosefile.databinding.*;
import hpl.kivii.choosefile.photoview.PhotoView;
import hpl.kivii.choosefile.view.TabAdapter;
import hpl.kivii.choosefile.view.imagepreview.ImgViewPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ChooseFileTest extends Screen implements ImgViewPagerAdapter.Callback {
    private int clicks;
    private int zoomed;
    private RectF rect;

    @Override
    public void onItemClick() {
        clicks++;
    }

    @Override
    public void onMatrixChanged(int position, RectF rectF) {
        zoomed = position;
        rect = rectF;
    }

    @Test
    public void tabTapSelectsRecoloursAndReportsOnce() {
        ActivityChooseFileBinding choose = ActivityChooseFileBinding.inflate(activity.getLayoutInflater());
        choose.rvTabs.setLayoutManager(new LinearLayoutManager(activity));
        List<Integer> changes = new ArrayList<>();
        choose.rvTabs.setAdapter(new TabAdapter(activity, Arrays.asList("A", "B", "C"), changes::add));
        show(choose.getRoot());
        tapTab(choose.rvTabs, 2);
        // Tapping the already selected tab again must report nothing, so changes holds a single 2.
        tapTab(choose.rvTabs, 2);
        assertEquals(Arrays.asList(2), changes);
        for (int i = 0; i < 3; i++) {
            View tab = choose.rvTabs.findViewHolderForAdapterPosition(i).itemView;
            // Only the selected tab gets the dark text colour; the others are gray.
            assertEquals(activity.getColor(i == 2 ? R.color.colorTextDark : R.color.colorTextGray),
                    ((TextView) tab.findViewById(R.id.tv_tab)).getCurrentTextColor());
            // The underline's background must be a ColorDrawable, blue for the selected tab and 0
            // (transparent) for the rest.
            assertEquals(i == 2 ? activity.getColor(R.color.colorTextBlue) : 0,
                    ((ColorDrawable) tab.findViewById(R.id.v_line).getBackground()).getColor());
        }
    }

    @Test
    public void previewLoadsEachFileReportsTapAndZoom() throws Exception {
        int[] colours = {Color.RED, Color.BLUE};
        List<String> files = Arrays.asList(png("a.png", 40, 30, colours[0]), png("b.png", 60, 30, colours[1]));
        ActivityImagePreviewBinding preview = ActivityImagePreviewBinding.inflate(activity.getLayoutInflater());
        preview.vpImage.setAdapter(new ImgViewPagerAdapter(activity, files, this));
        show(preview.getRoot());
        PhotoView[] pages = {(PhotoView) preview.vpImage.getChildAt(0), (PhotoView) preview.vpImage.getChildAt(1)};
        // waitFor gives false after 5 s, so a page whose image never loads fails here.
        assertTrue(waitFor(() -> pages[0].getDrawable() != null && pages[1].getDrawable() != null));
        for (int i = 0; i < 2; i++) {
            // The corner pixel of each page's bitmap proves that page i shows file i, red then
            // blue.
            assertEquals(colours[i], ((BitmapDrawable) pages[i].getDrawable()).getBitmap().getPixel(0, 0));
        }
        touch(preview.vpImage, 0);
        assertTrue(waitFor(() -> clicks == 1));
        zoomed = -1;
        // zoomed is checked right after setScale with no waiting, so the callback must run inside
        // setScale.
        pages[1].setScale(2f);
        assertEquals(1, zoomed);
        // At scale 2 the reported rect must be twice the page's width, within 1 px.
        assertEquals(2f * pages[1].getWidth(), rect.width(), 1f);
        ((ImgViewPagerAdapter) preview.vpImage.getAdapter()).setCallback(null);
        zoomed = -1;
        pages[1].setScale(1f);
        // With the callback set to null, the scale change calls nothing and zoomed stays -1.
        assertEquals(-1, zoomed);
    }

    @Test
    public void sortOrdersBySixRulesAndKeepsOrderForOthers() throws Exception {
        // a is biggest, b smallest and newest, c oldest: each rule gives another order.
        ArrayList<FileBean> beans = new ArrayList<>();
        // Each row is {size in bytes, minutes after the base time}. a is 3 bytes at 2 min, b is 1
        // byte at 3 min, and c is 2 bytes at 1 min.
        int[][] sizeAndAge = {{3, 2}, {1, 3}, {2, 1}};
        for (int i = 0; i < 3; i++) {
            File file = new File(activity.getCacheDir(), "abc".substring(i, i + 1));
            Files.write(file.toPath(), new byte[sizeAndAge[i][0]]);
            // For example, b gets 1_600_000_000_000 + 3 * 60_000 ms, the latest time.
            file.setLastModified(1_600_000_000_000L + sizeAndAge[i][1] * 60_000L);
            beans.add(new FileBean(file));
        }
        // Rules 0-5: time, name, size, each descending then ascending; then an unknown rule.
        String[] orders = {"bac", "cab", "cba", "abc", "acb", "bca", "bca"};
        for (int rule = 0; rule < orders.length; rule++) {
            // sort works in place, so each rule starts from the previous order. Rule 0, newest
            // first, gives b(3), a(2), c(1) = "bac". Rule 4, biggest first, gives a(3), c(2), b(1)
            // = "acb". Unknown rule 6 must leave rule 5's "bca" as it is.
            TabFileList.sort(beans, rule);
            assertEquals(orders[rule], beans.stream().map(FileBean::getName).collect(Collectors.joining()));
        }
    }

    @Test
    public void bindingsInflateAndNameAMissingView() {
        LayoutInflater in = activity.getLayoutInflater();
        LinearLayout parent = new LinearLayout(activity);
        ActivityChooseFileBinding.inflate(in, parent, true);
        ActivityImagePreviewBinding.inflate(in, parent, true);
        DialogProgressBinding.inflate(in, parent, true);
        FragmentFileListBinding.inflate(in, parent, true);
        ItemFileBinding.inflate(in, parent, true);
        ItemLoadMoreBinding.inflate(in, parent, true);
        ItemTabGwBinding.inflate(in, parent, true);
        PopSortSelectBinding.inflate(in, parent, true);
        // Each inflate with attachToParent true adds one child, so eight bindings give eight
        // children.
        assertEquals(8, parent.getChildCount());
        LinearLayout tab = new LinearLayout(activity);
        tab.addView(new TextView(activity));
        tab.getChildAt(0).setId(R.id.tv_tab);
        // The tab holds tv_tab but no v_line, so bind must throw, and its message must end with
        // the missing view's resource name.
        Exception e = assertThrows(NullPointerException.class, () -> ItemTabGwBinding.bind(tab));
        assertTrue(e.getMessage(), e.getMessage().endsWith(":id/v_line"));
    }
}

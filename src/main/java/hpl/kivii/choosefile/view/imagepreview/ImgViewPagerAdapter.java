/*
 * Pages through a list of image sources, loading each into a zoomable PhotoView through one Glide
 * RequestManager made from the context. Each page forwards its matrix changes, tagged with its
 * position, and its taps to an optional callback. The listeners read the callback field when an
 * event fires, so setCallback also affects pages already created. Returning POSITION_NONE makes
 * notifyDataSetChanged rebuild every page.
 */
package hpl.kivii.choosefile.view.imagepreview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import hpl.kivii.choosefile.photoview.OnPhotoTapListener;
import hpl.kivii.choosefile.photoview.PhotoView;

import java.util.List;

public class ImgViewPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<String> imgList;
    private final RequestManager requestManager;
    /**
     * One listener is shared by every page, so taps reach the callback without a page position.
     */
    private final OnItemClickListener onItemClickListener = new OnItemClickListener();
    private Callback callback;

    public ImgViewPagerAdapter(Context context, List<String> imgList, Callback callback) {
        this.context = context;
        this.imgList = imgList;
        this.callback = callback;
        this.requestManager = Glide.with(context);
    }

    @Override
    public int getCount() {
        return imgList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself, so a page matches its key only by
        // identity.
        return view == object;
    }

    @SuppressLint("ClickableViewAccessibility")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        PhotoView item = new PhotoView(context);
        requestManager.load(imgList.get(position)).into(item);
        // Sets the zoom steps for the page to 1x, 2x and 4x.
        item.setScaleLevels(1.0f, 2.0f, 4.0f);

        // Like onItemClick, this path skips a null callback.
        item.setOnMatrixChangeListener(rect -> {
            if (callback != null) {
                callback.onMatrixChanged(position, rect);
            }
        });
        item.setOnPhotoTapListener(onItemClickListener);
        // The page has to be added to the container here, since the pager only keeps the object
        // that is returned.
        container.addView(item);
        return item;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the PhotoView built in instantiateItem, so the cast holds for pages made
        // by this adapter.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page is reported as gone, so a data change removes and recreates each one instead
        // of reusing it.
        return POSITION_NONE;
    }

    private void onClickItem() {
        if (callback != null) {
            callback.onItemClick();
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onItemClick();

        void onMatrixChanged(int position, RectF rectF);
    }

    /**
     * An inner class so it can reach onClickItem; the tap coordinates and view are ignored.
     */
    private class OnItemClickListener implements OnPhotoTapListener {
        @Override
        public void onPhotoTap(ImageView view, float x, float y) {
            onClickItem();
        }
    }
}

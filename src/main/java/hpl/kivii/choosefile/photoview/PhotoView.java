package hpl.kivii.choosefile.photoview;

import android.content.Context;

/**
 * Zoomable image view that takes this package's OnPhotoTapListener, so the tap reports the view as
 * an ImageView.
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    /**
     * Hands taps on to the listener with this view.
     */
    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        // The library's view argument is dropped and this PhotoView is passed instead.
        super.setOnPhotoTapListener((view, x, y) -> listener.onPhotoTap(this, x, y));
    }
}

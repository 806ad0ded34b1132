package hpl.kivii.choosefile.photoview;

import android.widget.ImageView;

/**
 * Called when the photo itself is tapped; x and y are the tap position as fractions of the photo.
 */
public interface OnPhotoTapListener {
    /**
     * x and y run from 0 to 1 across the photo, not the view.
     */
    void onPhotoTap(ImageView view, float x, float y);
}

/*
 * Each page is a new ImageView, cropped to fill, that is added to the container and returned as
 * the page's key; destroyItem removes that same view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame.R;

/**
 * The start screen's slide show: one page a slide image.
 */
public class SlidePagerAdapter extends PagerAdapter {

    /**
     * Shared by all instances; the page count follows the array's length.
     */
    public static int[] slides = {R.drawable.book_slide1, R.drawable.book_slide2, R.drawable.book_slide3};

    public Context context;

    public SlidePagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return slides.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so identity decides.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(slides[position]);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

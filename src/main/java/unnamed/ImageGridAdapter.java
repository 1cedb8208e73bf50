/*
 * Each item is the resource id itself and each id the position; a recycled cell is reused, and
 * every cell gets 4 pixel padding with bounds adjusted to the image's aspect ratio.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Grid cells that each show one image resource, in the order of the array.
 */
public class ImageGridAdapter extends BaseAdapter {

    public Context context;
    public int[] images;

    public ImageGridAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    public int getCount() {
        return images.length;
    }

    public Object getItem(int position) {
        return images[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes any recycled view is one of the ImageViews made here.
        ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
        imageView.setAdjustViewBounds(true);
        imageView.setPadding(4, 4, 4, 4);
        imageView.setImageResource(images[position]);
        return imageView;
    }
}

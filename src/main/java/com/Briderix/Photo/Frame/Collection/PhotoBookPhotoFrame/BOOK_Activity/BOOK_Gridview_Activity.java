package com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame.BOOK_Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.SharedImageHolder;

/**
 * The album grid: the PNGs that the editor saved in <external storage>/<app_name>/, newest first.
 * A tap opens that picture in the preview.
 */
public class BOOK_Gridview_Activity extends Activity implements AdapterView.OnItemClickListener {

    public GridView gridView;
    public List<File> savedImages = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_gridview_activity);
        // The folder is missing until the first save, which gives an empty grid.
        File[] files = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name)).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().toLowerCase().endsWith(".png")) {
                    savedImages.add(file);
                }
            }
        }
        Collections.sort(savedImages, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        gridView = findViewById(R.id.gridview);
        gridView.setAdapter(new AlbumAdapter());
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The preview reads the picture's path from the shared holder.
        SharedImageHolder.imagePath = savedImages.get(position).getPath();
        startActivity(new Intent(this, BOOK_Save_PreViewActivity.class));
    }

    @Override
    public void onBackPressed() {
        // The start screen finished itself when it opened the album, so it is opened again.
        Intent i = new Intent(getApplicationContext(), BOOK_Start_Activity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    public class AlbumAdapter extends BaseAdapter {
        public int getCount() {
            return savedImages.size();
        }

        public File getItem(int position) {
            return savedImages.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.book_item_album, parent, false);
            }
            // A cell needs far fewer pixels than a saved picture.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            ((ImageView) convertView).setImageBitmap(BitmapFactory.decodeFile(getItem(position).getPath(), options));
            return convertView;
        }
    }
}

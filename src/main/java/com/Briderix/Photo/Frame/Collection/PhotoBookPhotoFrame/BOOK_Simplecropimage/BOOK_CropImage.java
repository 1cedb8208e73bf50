/*
 * Decodes the file at the extra's path into BOOK_CropImageView, and Save overwrites that same file
 * with the view's cropped bitmap as a JPEG at quality 95 before handing the path back. A missing
 * path or an undecodable file shows a toast and closes at once.
 */
package com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame.BOOK_Simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame.R;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crop screen. It shows the image at the "image-path" extra under a free crop rectangle; Save
 * writes the chosen part back to that path and returns it as "image-path" with RESULT_OK, Discard
 * or back returns RESULT_CANCELED.
 */
public class BOOK_CropImage extends Activity {

    public String imagePath;
    public BOOK_CropImageView cropImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.book_cropimage);
        // Set before anything can fail, so every exit except a finished save reports
        // RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        imagePath = getIntent().getStringExtra("image-path");
        Bitmap bitmap = imagePath == null ? null : BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            Toast.makeText(this, "Image format not supported", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        cropImageView = findViewById(R.id.image);
        cropImageView.setImageBitmap(bitmap);
        findViewById(R.id.discard).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                saveCrop();
            }
        });
    }

    public void saveCrop() {
        // The crop is written over the source file whatever its extension; try-with-resources
        // closes the stream whether or not the write succeeds.
        try (FileOutputStream out = new FileOutputStream(imagePath)) {
            cropImageView.getCroppedBitmap().compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            Toast.makeText(this, "Could not save the crop", Toast.LENGTH_SHORT).show();
            // After a failed write the screen stays open and the result remains cancelled.
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("image-path", imagePath));
        finish();
    }
}

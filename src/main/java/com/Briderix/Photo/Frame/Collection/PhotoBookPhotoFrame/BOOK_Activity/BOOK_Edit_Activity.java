/*
 * Edits a user photo inside a square book frame and saves the composed result as a PNG. The photo
 * comes from SharedImageHolder.selectedBitmap and is shown in a touch-enabled view under a chosen
 * frame drawable, with opacity and hue sliders, a mirror toggle, stickers and a text screen.
 * onCreate sizes the frame layout to the screen width and wires the views and listeners, and
 * onclickhandler switches the tool panels by view id and starts the save. SaveImageTask captures
 * mainFrameLayout on the UI thread in onPreExecute, asks the media scanner about the file and
 * stores its path in SharedImageHolder.imagePath in doInBackground, then opens the preview screen
 * in onPostExecute. A banner ad is created in onCreate and receives the activity's pause, resume
 * and destroy calls.
 */
package com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame.BOOK_Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame.BOOK_CustomSticker.BOOK_StickerLayout;
import com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame.R;
import com.google.android.gms.ads.AdView;
import com.startapp.mediation.admob.StartappAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import unnamed.SharedImageHolder;
import com.google.android.gms.ads.BaseAdView;
import unnamed.MultiTouchListener;
import androidx.core.view.ViewCompat;

public class BOOK_Edit_Activity extends Activity {

    /**
     * Static so setStickerBitmap can reach it without an instance; each onCreate overwrites it
     * with that instance's sticker view, and onActivityResult also adds stickers through it.
     */
    public static BOOK_StickerLayout stickerLayout;
    public ImageView flip, frameImage, imageeffect, gallery;
    public FrameLayout mainFrameLayout;
    public RelativeLayout rlsave;
    public ImageView flipImage, frameImg1, frameImg2, frameImg3, frameImg4, frameImg5, frameImg6, frameImg7, frameImg8, frameImg9, frameImg10, frameImg11, frameImg12;
    public Animation in, out;
    public Display display;
    public int screenwidth;
    public Context baseContext;
    public RelativeLayout rleffectmain;
    public Context context;
    public ImageView back;
    public SeekBar opacity_seekBar;
    public LinearLayout llopacity;
    public LinearLayout llcolor;
    /**
     * Last alpha set from the opacity slider, from 0 to 1; it stays 0 until the user moves the
     * bar, because the listener is attached after the initial setProgress calls.
     */
    public float opacity;
    public SeekBar sbcolor;
    /**
     * Request code for the gallery picker, matched in onActivityResult; the sticker list uses the
     * literal 200 instead.
     */
    public int REQUEST_CODE_1 = 1;
    public HorizontalScrollView listFrames;
    public LinearLayout adContainer;
    public AdView adView;
    public int flipclicked = 0;
    public int panelOpen = 0;
    public Bitmap bitmap = null, btmap = null;

    /**
     * stickerLayout is only assigned in onCreate, so calling this before the activity is created
     * throws a NullPointerException.
     */
    public static void setStickerBitmap(Bitmap bitmap) {
        stickerLayout.addStickerBitmap(bitmap);
    }

    /**
     * In this class only onCreate calls it, to show or hide the ad container; the banner itself is
     * still created either way.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null
        // otherwise check if we are connected
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Captures the frame layout as a PNG at filename_image and keeps the capture in bitmap; the
     * one from the previous call moves to btmap. Returns null when the file cannot be written.
     */
    public Bitmap saveLayoutAsPng(final FrameLayout ll, String filename_image) {
        // The cache must be enabled and built before getDrawingCache returns the rendered layout.
        ll.setDrawingCacheEnabled(true);
        ll.buildDrawingCache();
        // The old capture is parked in btmap before bitmap is replaced, so the recycle step below
        // can free it once the new capture exists.
        btmap = bitmap;
        bitmap = ll.getDrawingCache();
        OutputStream output = null;
        try {
            // Only creates the folder; the file written below comes from filename_image as given,
            // so the caller's path must point inside this same folder. If mkdirs fails, the
            // FileOutputStream constructor throws and the method returns null.
            File outDir = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name) + File.separator);
            outDir.mkdirs();
            output = new FileOutputStream(filename_image);
            // PNG is lossless, so the quality argument 100 is ignored by the encoder.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
            output.flush();
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
            // The finally block still runs before this null is returned, and the recycle step
            // after it is skipped on this path.
            return null;
        } finally {
            ll.destroyDrawingCache();
            // Also closes the stream when compress or flush failed; a second close does nothing.
            try {
                if (output != null) output.close();
            } catch (IOException e) {
            }
        }
        // Recycles only a distinct, still-live earlier capture; when it is the same object as the
        // new capture it is kept.
        if (btmap != null && btmap != bitmap && !btmap.isRecycled()) {
            btmap.recycle();
            btmap = null;
        }
        System.gc();
        return bitmap;
    }

    /**
     * Decodes the picked content Uri into a full-size bitmap. With no data, an IOException or a
     * stream the decoder cannot read, bm stays null, and that null is both stored and shown, which
     * clears the photo view.
     */
    public final void onSelectFromGalleryResult(Intent data) {
        Bitmap bm = null;
        if (data != null) {
            // try-with-resources closes the stream after decoding, whether or not decoding
            // succeeds.
            try (InputStream input = getApplicationContext()
                    .getContentResolver().openInputStream(data.getData())) {
                bm = BitmapFactory.decodeStream(input);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The flip and hue handlers read this shared bitmap, so after a pick they work on the new
        // image.
        SharedImageHolder.selectedBitmap = bm;
        imageeffect.setImageBitmap(bm);
    }

    /**
     * Builds the banner in code, adds it to adContainer and starts loading it. adContainer must
     * already be looked up, so onCreate assigns it before calling this method.
     */
    public final void setupAdBanner() {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adView.setAdSize(AdSize.BANNER);
        // A generated id gives the runtime-created view an id that does not clash with the
        // layout's ids.
        adView.setId(ViewCompat.generateViewId());
        adContainer.addView(adView, params);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdLeftApplication() {
                Log.e("#lft", "lft");
            }

            @Override
            public void onAdLoaded() {
                Log.e("#load", "load");
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdOpened() {
                Log.e("#open", "open");
            }

            @Override
            public void onAdFailedToLoad(int error) {
                Log.e("#fail", String.valueOf(error));
            }

            @Override
            public void onAdClosed() {
                Log.e("#clos", "clos");
            }
        });
        // The banner stays hidden until the listener's onAdLoaded() callback makes it visible.
        adView.setVisibility(View.GONE);

        if (adView == null) return;

        // These extras are passed only to the StartappAdapter mediation adapter, because the
        // bundle is registered under that adapter class below.
        Bundle customExtrasBundle = new StartappAdapter.Extras.Builder()
                .setAdTag("bannerTagFromAdRequest")
                .enable3DBanner()
                .setMinCPM(0.01)
                .toBundle();

        // Local variable shadows the field and uses the AdView through its BaseAdView type.
        BaseAdView adView = this.adView;

        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(StartappAdapter.class, customExtrasBundle);
        adView.loadAd(builder.build());
    }

    /**
     * Two request codes are handled: 200 comes back from the sticker list with an int extra "res"
     * (0 when absent, and that 0 is passed on), and REQUEST_CODE_1 comes back from the gallery
     * picker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == Activity.RESULT_OK && requestCode == 200) {
            stickerLayout.addStickerResource(data.getIntExtra("res", 0));
        }
        // Unlike the sticker branch, data is not checked here; onSelectFromGalleryResult handles a
        // null intent by storing a null bitmap.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_1) {
            onSelectFromGalleryResult(data);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, and the start screen is then launched with CLEAR_TOP.
        // Any Exception or OutOfMemoryError from that launch is swallowed, so the back press never
        // crashes.
        super.onBackPressed();
        try {
            Intent i = new Intent(getApplicationContext(), BOOK_Start_Activity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        } catch (Exception | OutOfMemoryError e) {
        }
    }

    // Rotates the hue of the bitmap by the given angle in radians
    public Bitmap applyHueRotation(Bitmap src, float x) {
        float cos = (float) Math.cos(x);
        float sin = (float) Math.sin(x);

        float red = 0.787F * cos + 0.213F + sin * -0.213F;
        float green = cos * -0.715F + 0.715F + sin * -0.715F;
        float blue = cos * -0.072F + 0.072F + sin * 0.928F;

        float red1 = cos * -0.213F + 0.213F + sin * 0.143F;
        float green1 = cos * 0.28500003F + 0.715F + sin * 0.14F;
        float blue1 = cos * -0.072F + 0.072F + sin * -0.283F;

        float red2 = cos * -0.213F + 0.213F + sin * -0.787F;
        float green2 = cos * -0.715F + 0.715F + sin * 0.715F;
        float blue2 = cos * 0.928F + 0.072F + sin * 0.072F;


        // Android's colour matrix reads the first 20 values as four rows of five, giving new R, G,
        // B and A; here alpha passes through unchanged.
        float[] matrix = {
                red, green, blue, 0, 0,
                red1, green1, blue1, 0, 0,
                red2, green2, blue2, 0, 0,
                0, 0, 0, 1, 0,
                0, 0, 0, 0, 1
        };
        Bitmap img = Bitmap.createBitmap(src.getWidth(), src.getHeight(), src.getConfig());
        Canvas c = new Canvas(img);
        RectF rectF = new RectF();
        rectF.set(0, 0, src.getWidth(), src.getHeight());
        Paint p = new Paint();
        p.setColorFilter(new ColorMatrixColorFilter(matrix));
        // A null source rectangle draws the whole bitmap, and rectF matches the source size, so
        // pixels map one to one.
        c.drawBitmap(src, null, rectF, p);
        return img;
    }

    public class SaveImageTask extends AsyncTask<String, Void, String> {

        public File file;
        public ProgressDialog dialog;
        public String mFileName;
        /**
         * Result of saveLayoutAsPng from onPreExecute; null means the PNG could not be written,
         * and onPostExecute uses that to stay on this screen.
         */
        public Bitmap saved;

        @Override
        public void onPreExecute() {
            dialog = new ProgressDialog(BOOK_Edit_Activity.this);
            dialog.setCancelable(false);
            dialog.setMessage("Loading...");
            dialog.show();
            mFileName = UUID.randomUUID().toString() + ".png";
            // The layout is drawn here, on the UI thread, as views may only be drawn there. The
            // same folder and file name are built three times in this task; they must stay
            // identical or the scan and the stored path will point at a different file.
            saved = saveLayoutAsPng(mainFrameLayout, Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/" + mFileName);
        }

        @Override
        public String doInBackground(String... params) {
            // Runs on a worker thread and does no file writing; the PNG already exists from
            // onPreExecute.
            file = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/" + mFileName);
            // scanFile returns without waiting for the scan, and the listener is empty, so the
            // task does not wait for the scan either.
            MediaScannerConnection.scanFile(
                    baseContext,
                    new String[]{file.toString()},
                    null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    }
            );
            // Set here, before onPostExecute starts the preview activity; doInBackground does not
            // look at saved, so the path is stored even when the write failed.
            SharedImageHolder.imagePath = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/" + mFileName;
            return null;
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onPostExecute(String result) {
            // The dialog is dismissed before the preview starts and this activity finishes; a
            // failed write keeps the editor open.
            dialog.dismiss();
            if (saved == null) {
                Toast.makeText(getApplicationContext(), "Could not save the image", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent i = new Intent(BOOK_Edit_Activity.this, BOOK_Save_PreViewActivity.class);
            // setFlags replaces any existing flags with CLEAR_TOP alone.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // requestWindowFeature has to run before setContentView, and every findViewById below
        // needs the content view set first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.book_edit_frame_activity);
        adContainer = (LinearLayout) findViewById(R.id.linerdata);
        if (isNetworkAvailable()) {
            adContainer.setVisibility(View.VISIBLE);
        } else {
            adContainer.setVisibility(View.GONE);
        }
        // Runs after adContainer is assigned on the line above, because setupAdBanner adds the
        // banner to it.
        setupAdBanner();
        baseContext = this;
        context = this;
        display = getWindowManager().getDefaultDisplay();
        // The frame layout becomes a square of the screen width in pixels; on a 1080-pixel-wide
        // display it is 1080 by 1080, and the saved PNG has that size.
        screenwidth = display.getWidth();
        mainFrameLayout = (FrameLayout) findViewById(R.id.mainframelayout);
        RelativeLayout.LayoutParams layout_li = (RelativeLayout.LayoutParams) mainFrameLayout.getLayoutParams();
        layout_li.height = screenwidth;
        layout_li.width = screenwidth;
        mainFrameLayout.setLayoutParams(layout_li);
        // Only warns; the editor still opens, and with a null bitmap the photo view stays empty
        // and flipping does nothing.
        if (SharedImageHolder.selectedBitmap == null) {
            Toast.makeText(getApplicationContext(), "Image format not supported", Toast.LENGTH_SHORT).show();
        }
        int resId = R.drawable.book_frame1;
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), resId);
        ViewGroup.LayoutParams layoutParams_preview = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams_preview.width = (int) (bmp.getWidth() * 0.8);
        layoutParams_preview.height = (int) (bmp.getWidth() * 0.8);

        // flipImage and imageeffect are looked up from the same id, so they are the same view:
        // flips, hue changes, alpha and gallery picks all act on one ImageView.
        flipImage = (ImageView) findViewById(R.id.imageeffect);
        rlsave = (RelativeLayout) findViewById(R.id.rlsave);
        frameImage = (ImageView) findViewById(R.id.mainfram);

        imageeffect = (ImageView) findViewById(R.id.imageeffect);
        gallery = (ImageView) findViewById(R.id.gallery);
        in = AnimationUtils.loadAnimation(this, R.anim.in);
        out = AnimationUtils.loadAnimation(this, R.anim.out);
        rleffectmain = (RelativeLayout) findViewById(R.id.rleffectmain);

        listFrames = (HorizontalScrollView) findViewById(R.id.listFrames);
        llcolor = (LinearLayout) findViewById(R.id.llcolor);
        llopacity = (LinearLayout) findViewById(R.id.llopacity);
        opacity_seekBar = (SeekBar) findViewById(R.id.seekBar1);
        sbcolor = (SeekBar) findViewById(R.id.sbcolor);
        back = (ImageView) findViewById(R.id.btnback);
        flip = (ImageView) findViewById(R.id.flip);
        SharedImageHolder.effectIndex = 0;
        // Starts with the same frame that the first thumbnail selects.
        frameImage.setImageResource(R.drawable.book_frame1);
        // init StickerView
        stickerLayout = (BOOK_StickerLayout) findViewById(R.id.sticker_layout);
        // The zoom, remove and rotate icons are given to the sticker layout here in onCreate,
        // before any sticker can be added to it.
        stickerLayout.setZoomRes(R.mipmap.ic_resize);
        stickerLayout.setRemoveRes(R.mipmap.ic_remove);
        stickerLayout.setRotateRes(R.mipmap.ic_rotate);
        try {
            flipImage.setImageBitmap(SharedImageHolder.selectedBitmap);
            flipImage.setOnTouchListener(new MultiTouchListener());
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        } catch (OutOfMemoryError o) {
            o.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

 
        back.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                try {
                    Intent i = new Intent(getApplicationContext(), BOOK_Start_Activity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                } catch (Exception e) {
                }
            }
        });
        gallery.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("ShowToast")
            @Override
            public void onClick(View arg0) {
                try {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, "Select File"), REQUEST_CODE_1);
                } catch (Exception e) {
                }
            }
        });

        // Both setProgress calls run before the listener is attached, so neither changes the image
        // alpha; the bar shows 50 while the image keeps its layout alpha.
        opacity_seekBar.setProgress(opacity_seekBar.getMax());
        opacity_seekBar.setProgress(50);
        opacity_seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("NewApi")
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @SuppressLint("NewApi")
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @SuppressLint("NewApi")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                try {
                    // Progress is normalised by the bar's max; if max is 100, progress 50 gives
                    // alpha 0.5.
                    opacity = ((float) progress / (float) seekBar.getMax());
                    imageeffect.setAlpha(opacity);
                } catch (Exception e) {
                }
            }
        });

        sbcolor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("NewApi")
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @SuppressLint("NewApi")
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @SuppressLint("NewApi")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                try {
                    // Each change builds a new bitmap from the stored, unmirrored image with angle
                    // progress/100 radians (50 gives 0.5). Because this is the same view as
                    // flipImage, it replaces any mirrored image while flipclicked keeps its value.
                    // Failures such as a null stored bitmap are swallowed.
                    imageeffect.setImageBitmap(applyHueRotation(SharedImageHolder.selectedBitmap, (progress / 100f)));
                } catch (Exception e) {
                }
            }
        });

        // flipclicked toggles between 0 and 1: 0 shows a horizontally mirrored copy of the stored
        // bitmap, 1 restores the stored bitmap. With no stored bitmap there is nothing to mirror.
        flip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (flipclicked == 0 && SharedImageHolder.selectedBitmap != null) {
                    Matrix matrix = new Matrix();
                    // A scale of -1 on x mirrors left to right; createBitmap applies the matrix
                    // with filtering to make a new bitmap, leaving the stored one unchanged.
                    matrix.preScale(-1, 1);
                    flipImage.setImageBitmap(Bitmap.createBitmap(SharedImageHolder.selectedBitmap, 0,
                            0, SharedImageHolder.selectedBitmap.getWidth(), SharedImageHolder.selectedBitmap.getHeight(),
                            matrix, true));
                    flipclicked = 1;
                } else if (flipclicked == 1) {
                    flipImage.setImageBitmap(SharedImageHolder.selectedBitmap);
                    flipclicked = 0;
                }
            }
        });

        // Each of the twelve thumbnails sets the frame image to the drawable with the matching
        // number; a new frame needs its own view id, drawable, field and listener following the
        // same pattern.
        frameImg1 = (ImageView) findViewById(R.id.frame1);
        frameImg1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                frameImage.setImageResource(R.drawable.book_frame1);
            }
        });
        frameImg2 = (ImageView) findViewById(R.id.frame2);
        frameImg2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                frameImage.setImageResource(R.drawable.book_frame2);
            }
        });
        frameImg3 = (ImageView) findViewById(R.id.frame3);
        frameImg3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                frameImage.setImageResource(R.drawable.book_frame3);
            }
        });
        frameImg4 = (ImageView) findViewById(R.id.frame4);
        frameImg4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                frameImage.setImageResource(R.drawable.book_frame4);
            }
        });
        frameImg5 = (ImageView) findViewById(R.id.frame5);
        frameImg5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                frameImage.setImageResource(R.drawable.book_frame5);
            }
        });
        frameImg6 = (ImageView) findViewById(R.id.frame6);
        frameImg6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                frameImage.setImageResource(R.drawable.book_frame6);
            }
        });
        frameImg7 = (ImageView) findViewById(R.id.frame7);
        frameImg7.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                frameImage.setImageResource(R.drawable.book_frame7);
            }
        });
        frameImg8 = (ImageView) findViewById(R.id.frame8);
        frameImg8.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                frameImage.setImageResource(R.drawable.book_frame8);
            }
        });
        frameImg9 = (ImageView) findViewById(R.id.frame9);
        frameImg9.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                frameImage.setImageResource(R.drawable.book_frame9);
            }
        });
        frameImg10 = (ImageView) findViewById(R.id.frame10);
        frameImg10.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                frameImage.setImageResource(R.drawable.book_frame10);
            }
        });
        frameImg11 = (ImageView) findViewById(R.id.frame11);
        frameImg11.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                frameImage.setImageResource(R.drawable.book_frame11);
            }
        });
        frameImg12 = (ImageView) findViewById(R.id.frame12);
        frameImg12.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                frameImage.setImageResource(R.drawable.book_frame12);
            }
        });
    }

    /**
     * The banner gets the activity's destroy, pause and resume calls; adView is non-null once
     * onCreate has run, because setupAdBanner always creates it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }


    /**
     * Dispatches taps by view id. Text editing is started without a result, while the sticker list
     * is started for result code 200, which onActivityResult matches.
     */
    @SuppressLint("WrongConstant")
    public void onclickhandler(View v) {
        switch (v.getId()) {
            case R.id.ivtext:
                try {
                    Intent intent = new Intent(getApplicationContext(), BOOK_Text_Activity.class);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ivframe:
                try {
                    // Opening the frame list hides the effect panel and the opacity panel, but
                    // leaves panelOpen unchanged.
                    listFrames.setVisibility(View.VISIBLE);
                    rleffectmain.setVisibility(View.GONE);

                    llopacity.startAnimation(in);
                    llopacity.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.bsticker:
                try {
                    // Request code 200 must stay in step with the check in onActivityResult, or
                    // picked stickers are not added.
                    startActivityForResult(new Intent(BOOK_Edit_Activity.this, BOOK_StickerList_Activity.class), 200);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ivopacity:
                // panelOpen is shared by the opacity and colour buttons, so after one panel opens,
                // the next tap on either button closes both panels.
                if (panelOpen == 0) {
                    panelOpen = 1;
                    llopacity.startAnimation(out);
                    llopacity.setVisibility(View.VISIBLE);
                    llcolor.setVisibility(View.GONE);
                    listFrames.setVisibility(View.GONE);

                } else {
                    panelOpen = 0;
                    llopacity.startAnimation(in);
                    llopacity.setVisibility(View.GONE);
                    llcolor.setVisibility(View.GONE);
                }
                break;
            case R.id.color:
                if (panelOpen == 0) {
                    panelOpen = 1;
                    llcolor.startAnimation(out);
                    llcolor.setVisibility(View.VISIBLE);
                    listFrames.setVisibility(View.GONE);
                } else {
                    panelOpen = 0;
                    llcolor.startAnimation(in);
                    llopacity.setVisibility(View.GONE);
                    llcolor.setVisibility(View.GONE);
                }
                break;
            case R.id.framedone:
                try {
                    // The return value of getPreview is not used here; the saved image is captured
                    // from mainFrameLayout by SaveImageTask.
                    stickerLayout.getPreview();
                    // The path passed to execute is never read: doInBackground ignores its params,
                    // and the file name is a random UUID plus ".png" chosen in onPreExecute.
                    new SaveImageTask().execute("/sdcard/abc.jpg");
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                } catch (ClassCastException npe) {
                    npe.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
    }

}

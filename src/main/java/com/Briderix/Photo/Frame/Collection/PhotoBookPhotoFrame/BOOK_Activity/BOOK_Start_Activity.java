/*
 * Runs the start screen of a photo-frame app. Tapping start opens the image picker, copies the
 * picked image into tempFile, and sends that file to BOOK_CropImage. When the crop returns OK, the
 * file is decoded and handed to BOOK_Edit_Activity through the static SharedImageHolder, after an
 * interstitial ad if one is loaded. onCreate has to set llData before setupBannerAd and tempFile
 * before any result arrives. It also drives an auto-advancing slide ViewPager from a Timer, and
 * wires the album, rate and double-back-to-exit actions.
 */
package com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame.BOOK_Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame.BOOK_Simplecropimage.BOOK_CropImage;
import com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame.R;
import com.google.android.gms.ads.AdView;
import com.startapp.mediation.admob.StartappAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import unnamed.SharedImageHolder;
import com.google.android.gms.ads.InterstitialAd;
import androidx.core.content.ContextCompat;
import unnamed.SlidePagerAdapter;
import androidx.core.view.ViewCompat;

public class BOOK_Start_Activity extends Activity {

    /**
     * The album button and the crop result (request 3) share this interstitial. Before each show
     * its listener is replaced by one that goes on to the next screen on either onAdClosed or
     * onAdFailedToLoad, so the user moves on even when the ad does not play.
     */
    public InterstitialAd Button_Continue_int_ad;
    /**
     * The picked image is copied here (request 1), its path is handed to the cropper, and the file
     * is decoded again after the crop (request 3). onCreate assigns it, so results that arrive
     * before onCreate has run would find it null.
     */
    public File tempFile;
    public Bitmap selectedBitmap;
    public ImageView buttonMyAlbum;
    public AdView adView;
    public ImageView buttonStart;
    public ViewPager viewPager;
    /**
     * Index of the slide the Update runnable shows next. It is post-incremented after each move
     * and reset to 0 once it equals the slide count.
     */
    public int currentPage = 0;
    public Timer timer;
    /**
     * Delay before the first slide advance (0.5 s); PERIOD_MS then sets a 3 s gap between later
     * advances.
     */
    final long DELAY_MS = 500;
    final long PERIOD_MS = 3000;
    /**
     * Set by the first back press. Nothing in this class clears it, so every later back press
     * exits.
     */
    public boolean doubleBackToExitPressedOnce = false;
    /**
     * Holds the banner AdView that setupBannerAd adds at runtime. onCreate hides it when there is
     * no network.
     */
    public LinearLayout llData;

    /**
     * Copies in 1024-byte chunks until read returns -1. For example, a 2500-byte stream is written
     * as 1024, 1024 and 452 bytes. Neither stream is closed here; the caller owns both.
     */
    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * A null active network (none at all) yields false. Otherwise the result is true while the
     * network is connected or still connecting.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Tries the market: URI first and falls back to the web store URL when no activity handles it.
     * When offline it only shows a toast and starts nothing.
     */
    public void rateApp(Activity activity) {
        if (this.isNetworkAvailable()) {
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
            myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

            try {
                activity.startActivity(myAppLinkToMarket);
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            }
        } else {
            Toast.makeText(activity, "No Internet Connection..", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Creates the interstitial and starts loading it right away, so that isLoaded() can be true by
     * the time the album button or the crop result checks it. These listener callbacks only log;
     * later shows install their own listener.
     */
    public final void setupInterstitialAd() {

        this.Button_Continue_int_ad = new InterstitialAd(this);
        this.Button_Continue_int_ad.setAdUnitId(getString(R.string.interstitial_full_screen));
        this.Button_Continue_int_ad.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.e("#int fail", String.valueOf(i));
            }

            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLoaded() {
                Log.e("#int load", "load");

            }

            @Override
            public void onAdOpened() {
            }
        });


        // Extras read by the mediation adapter: offerwall mode, muted video and a minimum CPM of
        // 0.01.
        Bundle extras = new StartappAdapter.Extras.Builder()
                .setAdTag("interstitialTagFromAdRequest")
                .setInterstitialMode(StartappAdapter.Mode.OFFERWALL)
                .muteVideo()
                .setMinCPM(0.01).toBundle();

        this.Button_Continue_int_ad.loadAd(new AdRequest.Builder()
                .addNetworkExtrasBundle(StartappAdapter.class, extras)
                .build());

    }

    /**
     * Requires llData to be assigned already, since the new AdView is added into it. The banner
     * stays hidden until onAdLoaded makes it visible, so a failed or offline load leaves no empty
     * slot.
     */
    public final void setupBannerAd() {

        ViewGroup.LayoutParams viewGroupLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        this.adView = new AdView(this);

        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adView.setAdSize(AdSize.BANNER);

        adView.setId(ViewCompat.generateViewId());
        llData.addView(adView, viewGroupLayoutParams);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.e("#clos", "clos");
            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.e("#fail", String.valueOf(i));
            }

            @Override
            public void onAdImpression() {

            }

            @Override
            public void onAdLeftApplication() {
                Log.e("#lft", "lft");
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLoaded() {
                Log.e("#load", "load");

                // The only place the banner becomes visible.
                adView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdOpened() {
                Log.e("#open", "open");
            }
        });

        this.adView.setVisibility(View.GONE);

        if (this.adView == null) {
            return;
        }


        Bundle extras = new StartappAdapter.Extras.Builder()
                .setAdTag("bannerTagFromAdRequest")
                .enable3DBanner()
                .setMinCPM(0.01).toBundle();

        this.adView.loadAd(new AdRequest.Builder()
                .addNetworkExtrasBundle(StartappAdapter.class, extras)
                .build());
    }

    /**
     * Request code 3 routes the cropper's result to the crop branch of onActivityResult. An aspect
     * of 0/0 is passed together with "scale" true. Any exception or OutOfMemoryError while
     * starting is caught, and then no crop screen opens.
     */
    public final void Start_CropImage() {
        try {


            Intent intent = new Intent(BOOK_Start_Activity.this, BOOK_CropImage.class);
            intent.putExtra("image-path", tempFile.getPath());
            intent.putExtra("scale", true);
            intent.putExtra("aspectX", 0);
            intent.putExtra("aspectY", 0);
            startActivityForResult(intent, 3);

        } catch (Exception e) {

        } catch (OutOfMemoryError e) {

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled pick or crop leaves the screen as it is.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                // Gallery pick result: the content Uri is copied into tempFile before the cropper
                // opens, so the cropper reads a complete file.
                case 1:
                    try {
                        Log.e("#req", String.valueOf(requestCode));

                        // Both streams are closed on leaving this block, also when a copy fails.
                        try (InputStream inputStream = getContentResolver().openInputStream(data.getData());
                             FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {
                            copyStream(inputStream, fileOutputStream);
                        }

                        // Reached only when the copy did not throw. A failed open or copy logs the
                        // message and skips the crop.
                        Start_CropImage();

                    } catch (Exception e) {
                        Log.e("#exx", e.getMessage());
                    } catch (OutOfMemoryError e) {
                        Log.e("#exx", e.getMessage());
                    }
                    break;

                // Crop result: the editor needs the "image-path" extra in the returned intent.
                // With no such extra, the bitmap is not decoded and no editor starts, whichever
                // branch runs below.
                case 3:

                    try {


                        if (Button_Continue_int_ad.isLoaded()) {

                            Log.e("#load", String.valueOf(Button_Continue_int_ad.isLoaded()));

                            if (this.Button_Continue_int_ad == null) {
                                return;
                            }
                            // This replaces the logging listener set in setupInterstitialAd, so
                            // from now on closing the ad or a load failure leads on to the editor.
                            this.Button_Continue_int_ad.setAdListener(new AdListener() {

                                @Override
                                public void onAdClosed() {
                                    Intent intent = new Intent(getApplicationContext(), BOOK_Edit_Activity.class);
                                    if (data.getStringExtra("image-path") != null) {
                                        // The bitmap reaches the editor through the static
                                        // SharedImageHolder.selectedBitmap, not the intent. The editor
                                        // starts only if the crop result carries "image-path".
                                        selectedBitmap = BitmapFactory.decodeFile(tempFile.getPath());
                                        SharedImageHolder.selectedBitmap = selectedBitmap;
                                        startActivity(intent);
                                    }
                                }

                                @Override
                                public void onAdFailedToLoad(int i) {


                                    Intent intent = new Intent(getApplicationContext(), BOOK_Edit_Activity.class);
                                    if (data.getStringExtra("image-path") != null) {
                                        selectedBitmap = BitmapFactory.decodeFile(tempFile.getPath());
                                        SharedImageHolder.selectedBitmap = selectedBitmap;
                                        startActivity(intent);
                                    }
                                }

                                @Override
                                public void onAdImpression() {
                                }

                                @Override
                                public void onAdLeftApplication() {

                                }

                                @Override
                                public void onAdClicked() {
                                }

                                @Override
                                public void onAdLoaded() {

                                }

                                @Override
                                public void onAdOpened() {
                                }
                            });
                            // show() returns at once. The editor starts later, from the onAdClosed
                            // or onAdFailedToLoad callback above.
                            this.Button_Continue_int_ad.show();
                        } else {


                            // No ad is loaded, so the editor starts right away through the same
                            // steps.
                            Intent intent = new Intent(getApplicationContext(), BOOK_Edit_Activity.class);
                            if (data.getStringExtra("image-path") != null) {
                                selectedBitmap = BitmapFactory.decodeFile(tempFile.getPath());
                                SharedImageHolder.selectedBitmap = selectedBitmap;
                                startActivity(intent);
                            }
                        }
                    } catch (Exception e) {
                    } catch (OutOfMemoryError e) {
                        // Only OutOfMemoryError is logged. Other exceptions in this branch are
                        // caught silently, and the editor does not start.
                        Log.v("error", e.toString());
                    }
                    break;


            }
        }

    }

    @Override
    public void onBackPressed() {
        if (!doubleBackToExitPressedOnce) {
            Toast.makeText(this, "Please click BACK again to book_exit", Toast.LENGTH_SHORT).show();
            doubleBackToExitPressedOnce = true;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title and fullscreen flags are set before setContentView, because requestWindowFeature
        // must come before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // On API 23 and up, the camera, read-storage and write-storage permissions are
            // requested together, but only when camera permission is denied. Request code 101 tags
            // that request.
            if (ContextCompat.checkSelfPermission(BOOK_Start_Activity.this,
                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                String[]
                        permissions = {Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
                requestPermissions(permissions, 101);

            }
        }

        setContentView(R.layout.book_startactivity);
        llData = findViewById(R.id.linerdata);

        // Offline, the banner container is hidden, but setupBannerAd still runs and tries to load.
        if (this.isNetworkAvailable()) {
            llData.setVisibility(View.VISIBLE);

        } else {
            llData.setVisibility(View.GONE);

        }
        // Both ads start loading here, before any button can be tapped.
        setupBannerAd();
        setupInterstitialAd();

        this.viewPager = (ViewPager) findViewById(R.id.viewPage);
        SlidePagerAdapter myPageAdapter = new SlidePagerAdapter(this);

        this.viewPager.setAdapter(myPageAdapter);

        /*After setting the adapter use the timer */
        final Handler handler = new Handler();
        // Runs on the main thread through handler, because the Timer thread must not touch the
        // ViewPager. With 3 slides, it shows 0, 1 and 2; currentPage then reaches 3 and is reset,
        // so the next tick shows 0 again.
        final Runnable Update = new Runnable() {
            public void run() {
                if (currentPage == SlidePagerAdapter.slides.length) {


                    currentPage = 0;

                }

                viewPager.setCurrentItem(currentPage++, true);
            }
        };

        timer = new Timer();
        // The TimerTask runs on the Timer's own thread and only posts Update to the handler
        // created here on the main thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                handler.post(Update);
            }
        }, DELAY_MS, PERIOD_MS);

        buttonStart = (ImageView) findViewById(R.id.btn_start);
        buttonStart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                // Opens any app that can pick an image. Request code 1 routes its result to the
                // copy-then-crop branch.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");

                startActivityForResult(intent, 1);


            }
        });
        buttonMyAlbum = (ImageView) findViewById(R.id.btn_myalbum);
        buttonMyAlbum.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View v) {

                // Same ad gate as the crop result. In every path BOOK_Gridview_Activity opens with
                // FLAG_ACTIVITY_CLEAR_TOP and this activity finishes: after the ad closes, when it
                // fails, or right away when no ad is loaded.
                if (Button_Continue_int_ad.isLoaded()) {

                    Log.e("#load", String.valueOf(Button_Continue_int_ad.isLoaded()));

                    if (Button_Continue_int_ad == null) {
                        return;
                    }
                    Button_Continue_int_ad.setAdListener(new AdListener() {

                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(BOOK_Start_Activity.this, BOOK_Gridview_Activity.class);

                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);

                            finish();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            Intent intent = new Intent(BOOK_Start_Activity.this, BOOK_Gridview_Activity.class);

                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);

                            finish();
                        }

                        @Override
                        public void onAdImpression() {
                        }

                        @Override
                        public void onAdLeftApplication() {

                        }

                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onAdLoaded() {

                        }

                        @Override
                        public void onAdOpened() {
                        }
                    });
                    Button_Continue_int_ad.show();


                } else {


                    Intent intent2 = new Intent(BOOK_Start_Activity.this, BOOK_Gridview_Activity.class);

                    intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent2);

                    finish();

                }
            }
        });

        // The temp file goes on external storage when it is mounted, and into the app's private
        // files dir otherwise. The name is the same in both cases, so each new pick overwrites the
        // last one.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            this.tempFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        } else {
            this.tempFile = new File(getFilesDir(), "temp_photo.jpg");
        }



        (findViewById(R.id.srate)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                rateApp(BOOK_Start_Activity.this);
            }
        });

    }

    /**
     * This and the next two overrides forward destroy, pause and resume to the banner. Destroy
     * also stops the slide show's timer.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer thread, so Update is no longer posted to a destroyed
        // ViewPager.
        timer.cancel();
        if (this.adView != null) {
            this.adView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.adView != null) {
            this.adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }

}

/*
 * Shows the image whose path is in SharedImageHolder.imagePath and prints that path. It also
 * offers buttons that send the file through a content URI, either to four apps chosen by package
 * name or to any app that accepts image sends. onCreate builds the views, shows or hides the ad
 * container based on connectivity, creates a banner inside it, and wires the share, home and back
 * buttons. The pause, resume and destroy callbacks are passed on to that banner. Back navigation,
 * whether from the system key or the on-screen button, always opens a full-screen rating dialog
 * whose stars replay on a handler loop. Its two buttons either open the store listing or send the
 * task to the background and finish.
 */
package com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame.BOOK_Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame.R;
import com.google.android.gms.ads.AdView;
import com.startapp.mediation.admob.StartappAdapter;
import com.varunest.sparkbutton.SparkButton;

import java.io.File;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.SharedImageHolder;
import androidx.core.view.ViewCompat;

public class BOOK_Save_PreViewActivity extends AppCompatActivity {
    public ImageView previewImageView;
    public TextView pathText;
    public ImageView whatsappButton;
    public ImageView instagramButton;
    public ImageView twitterButton;

    public ImageView facebookButton;
    public ImageView shareMoreButton;

    /**
     * Content URI for the image file, built once in onCreate and reused by every share button.
     * Receiving apps get this grant-able URI rather than the raw file path.
     */
    public Uri shareUri;

    /**
     * Created in loadBannerAd and null before that, which is why the lifecycle callbacks check it
     * before forwarding.
     */
    public AdView adView;

    /**
     * Container for the banner. When no network is reported it is set to GONE, but the banner is
     * still added and requested inside it.
     */
    public LinearLayout custom_linear_layout_parent;


    /**
     * First run after 500 ms, then the runnable reposts itself every 2000 ms. The stars therefore
     * replay every 2 s until the dialog is dismissed or this activity is destroyed.
     */
    public final void startStarAnimationLoop(final Dialog dialog) {
        // A Handler built here uses the calling thread's looper. Since this is called from the UI
        // thread, run executes there and may touch the dialog's views.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Returning without reposting is the only way the loop ends, so dismissing or
                // cancelling the dialog stops the stars and leaves nothing queued.
                if (!dialog.isShowing() || isDestroyed()) {
                    return;
                }
                animateStars(dialog);

                handler.postDelayed(this, 2000L);
            }
        }, 500);
    }

    /**
     * True only when an active network exists and is connected or still connecting. A null active
     * network gives false. This reflects the device's link state, not whether the internet is
     * actually reachable.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();

        // test for connection
        if (activeNetworkInfo != null
                && activeNetworkInfo.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Any package the package manager cannot find, signalled by NameNotFoundException, counts as
     * not installed. On recent Android versions, package visibility rules can also hide an
     * installed app from this lookup.
     */
    public boolean isAppInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }

    /**
     * Disables each of the five stars so taps do nothing, then plays their animation. It relies on
     * the dialog's content view already being set, since it looks the stars up on every call from
     * the loop.
     */
    public void animateStars(Dialog dialog) {
        ((SparkButton) dialog.findViewById(R.id.star_button1)).setEnabled(false);
        ((SparkButton) dialog.findViewById(R.id.star_button2)).setEnabled(false);
        ((SparkButton) dialog.findViewById(R.id.star_button3)).setEnabled(false);
        ((SparkButton) dialog.findViewById(R.id.star_button4)).setEnabled(false);
        ((SparkButton) dialog.findViewById(R.id.star_button5)).setEnabled(false);
        ((SparkButton) dialog.findViewById(R.id.star_button1)).playAnimation();
        ((SparkButton) dialog.findViewById(R.id.star_button2)).playAnimation();
        ((SparkButton) dialog.findViewById(R.id.star_button3)).playAnimation();
        ((SparkButton) dialog.findViewById(R.id.star_button4)).playAnimation();
        ((SparkButton) dialog.findViewById(R.id.star_button5)).playAnimation();
    }

    /**
     * Without a network this only shows a toast. Otherwise it tries the market scheme first and
     * falls back to the web store URL when no app handles that scheme.
     */
    public void rateApp(Activity activity) {
        if (isNetworkAvailable()) {
            String packageName = getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            // These flags open the listing as its own document in a separate task instead of
            // stacking it on top of this activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                activity.startActivity(intent);
                return;
            } catch (ActivityNotFoundException unused) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                return;
            }
        }
        Toast.makeText(activity, "No Internet Connection..", Toast.LENGTH_SHORT).show();
    }

    /**
     * The dialog is not cancelable, so the back key cannot close it; its rate and remind-later
     * buttons are the only exits.
     */
    public void showRateDialog() {

        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.color.black_trans);
        // Multiplying by 1.0 keeps the full display size, so the translucent dialog covers the
        // whole screen.
        dialog.getWindow().setLayout((int) (displayMetrics.widthPixels * 1.0d), (int) (displayMetrics.heightPixels * 1.0d));
        dialog.setContentView(R.layout.book_dialog_rate);

        // Started before show(), but show() runs later in this same call, so at the first tick 500
        // ms later isShowing is true and the loop continues.
        startStarAnimationLoop(dialog);

        TextView remindLater = (TextView) dialog.findViewById(R.id.remindlater);
        final TextView rate = (TextView) dialog.findViewById(R.id.rate);

        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateApp(BOOK_Save_PreViewActivity.this);
                // Dismissing after launching the store also stops the star loop at its next tick.
                dialog.dismiss();
            }
        });

        remindLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This exit cancels the dialog, moves the whole task to the background and
                // finishes this activity, so the app leaves the foreground instead of returning to
                // an earlier screen.
                dialog.cancel();
                moveTaskToBack(true);
                finish();
            }
        });

        dialog.show();
    }


    /**
     * Overrides the default back behaviour: back never finishes this screen directly and always
     * goes through the rating dialog.
     */
    public @Override
    void onBackPressed() {
        showRateDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature request must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.book_save_image_preview);

        custom_linear_layout_parent=(LinearLayout) findViewById(R.id.linerdata);

        // Only the container's visibility depends on connectivity; the banner below is requested
        // either way.
        if (this.isNetworkAvailable()) {
           custom_linear_layout_parent.setVisibility(View.VISIBLE);
        }else {
            custom_linear_layout_parent.setVisibility(View.GONE);
        }

        // Must come after custom_linear_layout_parent is assigned, because loadBannerAd adds the
        // banner into it.
        loadBannerAd();

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRateDialog();
            }
        });

        findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a fresh start screen and finishes this one, skipping the rating dialog
                // used by back.
                startActivity(new Intent(getApplicationContext(), BOOK_Start_Activity.class));
                finish();
            }
        });
        this.previewImageView = findViewById(R.id.PreviewImagView);
        this.pathText = findViewById(R.id.ic_path);
        // decodeFile returns null for a missing or undecodable file, which leaves the view empty
        // instead of throwing.
        previewImageView.setImageBitmap(BitmapFactory.decodeFile(SharedImageHolder.imagePath));
        pathText.setText(SharedImageHolder.imagePath);

        // The authority must match a FileProvider declared in the manifest whose paths cover this
        // file; otherwise getUriForFile throws IllegalArgumentException and onCreate fails.
        shareUri = FileProvider.getUriForFile(this, (
                getApplicationContext().getPackageName() + ".my.package.name.provider"), new File(SharedImageHolder.imagePath));

        this.whatsappButton = findViewById(R.id.iv_whatsapp);
        this.instagramButton = findViewById(R.id.iv_instagram);
        this.facebookButton = findViewById(R.id.iv_facebook);
        this.shareMoreButton = findViewById(R.id.iv_Share_More);

        this.twitterButton = findViewById(R.id.iv_Twitter);
        // Each targeted button follows the same pattern: check the package, then build an image
        // send intent with the content URI and a caption made of the app name and package name.
        // The intent is pinned to that package; if the app is missing, only a toast is shown.
        this.whatsappButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (isAppInstalled("com.whatsapp", BOOK_Save_PreViewActivity.this)) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " Create By : " + getPackageName());
                    intent.setPackage("com.whatsapp");
                    intent.putExtra(Intent.EXTRA_STREAM, shareUri);
                    startActivity(intent);
                    return;
                }
                Toast.makeText(getApplicationContext(), "Please Install Whastapp", Toast.LENGTH_LONG).show();
            }
        });

        this.instagramButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (isAppInstalled("com.instagram.android", BOOK_Save_PreViewActivity.this)) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " Create By : " + getPackageName());
                    intent.setPackage("com.instagram.android");
                    intent.putExtra(Intent.EXTRA_STREAM, shareUri);
                    startActivity(intent);
                    return;
                }
                Toast.makeText(getApplicationContext(), "Please Install Instagram", Toast.LENGTH_LONG).show();

            }
        });
        this.facebookButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (isAppInstalled("com.facebook.katana", BOOK_Save_PreViewActivity.this)) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " Create By : " + getPackageName());
                    intent.setPackage("com.facebook.katana");
                    intent.putExtra(Intent.EXTRA_STREAM, shareUri);
                    startActivity(intent);
                    return;
                }
                Toast.makeText(getApplicationContext(), "Please Install Facebook", Toast.LENGTH_LONG).show();

            }
        });


        // With no package check and no setPackage, the system offers every app that accepts an
        // image send.
        this.shareMoreButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " Create By : " + getPackageName());
                intent.putExtra(Intent.EXTRA_STREAM, shareUri);
                startActivity(intent);
            }
        });

        this.twitterButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (isAppInstalled("com.twitter.android", BOOK_Save_PreViewActivity.this)) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " Create By : " + getPackageName());
                    intent.setPackage("com.twitter.android");
                    intent.putExtra(Intent.EXTRA_STREAM, shareUri);
                    startActivity(intent);
                    return;
                }
                Toast.makeText(getApplicationContext(), "Please Install Twitter", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Builds the banner in code, adds it to the ad container hidden, and makes it visible only
     * from onAdLoaded. The ad request carries StartappAdapter extras.
     */
    public final void loadBannerAd(){

        ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adView.setAdSize(AdSize.BANNER);
        // A generated id keeps the view unique in the hierarchy, since it has none from a layout.
        adView.setId(ViewCompat.generateViewId());
        custom_linear_layout_parent.addView(adView, layoutParams);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
                Log.e("#clos", "clos");
            }

            @Override
            public void onAdFailedToLoad(int adError) {
                // A failed load only logs the error code, so the banner stays GONE.
                Log.e("#fail", String.valueOf(adError));
            }

            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdLeftApplication() {
                Log.e("#lft", "lft");
            }

            @Override
            public void onAdOpened() {
                Log.e("#open", "open");
            }

            @Override
            public void onAdLoaded() {
                Log.e("#load", "load");
                // The only place the banner becomes visible.
                adView.setVisibility(View.VISIBLE);

            }
        });
        adView.setVisibility(View.GONE);
        if (adView == null) {
            return;
        }


        // Setting custom AdTag
        String adTag = "bannerTagFromAdRequest";
        // Extras read by the StartappAdapter mediation adapter: an ad tag, a 3D banner and a
        // minimum CPM of 0.01.
        Bundle extras = new StartappAdapter.Extras.Builder()
                .setAdTag(adTag)
                .enable3DBanner()
                .setMinCPM(0.01)
                .toBundle();


        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        // The bundle is keyed by the adapter class, so only that adapter receives these extras.
        requestBuilder.addNetworkExtrasBundle(StartappAdapter.class, extras);
        adView.loadAd(requestBuilder.build());
    }

    /**
     * Destroying the banner along with the activity releases its resources and stops further ad
     * work for this screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * Pausing and resuming the banner with the activity stops its refresh while the screen is not
     * in the foreground.
     */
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
}

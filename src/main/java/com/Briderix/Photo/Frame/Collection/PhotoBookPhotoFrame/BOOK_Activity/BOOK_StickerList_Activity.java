/*
 * Shows a grid of sticker images and hands the tapped sticker's drawable id back to the activity
 * that started this one. onCreate fills stickerIds, StickerAdapter draws each id as an ImageView,
 * and onItemClick returns the id as the "res" extra with RESULT_OK, then finishes. A banner ad is
 * placed into ll at startup, stays hidden until it loads, and follows this activity's pause,
 * resume and destroy.
 */
package com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame.BOOK_Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame.R;
import com.google.android.gms.ads.AdView;
import com.startapp.mediation.admob.StartappAdapter;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

public class BOOK_StickerList_Activity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Mipmap resource ids in grid order; position n in the grid shows entry n. The list holds 65
     * entries, and R.mipmap.s22 sits at two positions, so both of those cells return the same id.
     */
    public List<Integer> stickerIds;
    public GridView gridView;
    public Context context;
    public AdView adView;
    /**
     * Banner container filled by loadBannerAd. onCreate hides it when there is no network.
     */
    public LinearLayout ll;

    /**
     * No active network (null info) gives false; otherwise true while connected or connecting.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Requires ll to be assigned, because the AdView is added into it. The banner stays GONE until
     * onAdLoaded shows it, so a failed load takes no space.
     */
    public final void loadBannerAd() {
        ViewGroup.LayoutParams viewGroupLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        this.adView = new AdView(this);

        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adView.setAdSize(AdSize.BANNER);

        adView.setId(ViewCompat.generateViewId());
        ll.addView(adView, viewGroupLayoutParams);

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


        // Mediation extras for the banner: a 3D banner and a minimum CPM of 0.01.
        Bundle extras = new StartappAdapter.Extras.Builder()
                .setAdTag("bannerTagFromAdRequest")
                .enable3DBanner()
                .setMinCPM(0.01).toBundle();

        this.adView.loadAd(new AdRequest.Builder()
                .addNetworkExtrasBundle(StartappAdapter.class, extras)
                .build());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_activity_sticker_selector);

        // ll must be found before loadBannerAd runs below.
        ll = findViewById(R.id.linerdata);

        if (this.isNetworkAvailable()) {
            ll.setVisibility(View.VISIBLE);

        } else {
            ll.setVisibility(View.GONE);

        }
        loadBannerAd();

        gridView = (GridView) findViewById(R.id.gv);
        // This activity handles taps itself through onItemClick.
        gridView.setOnItemClickListener(this);
        stickerIds = new ArrayList<>();
        stickerIds.add(R.mipmap.s1);
        stickerIds.add(R.mipmap.s2);
        stickerIds.add(R.mipmap.s3);
        stickerIds.add(R.mipmap.s4);
        stickerIds.add(R.mipmap.s5);
        stickerIds.add(R.mipmap.s6);
        stickerIds.add(R.mipmap.s7);
        stickerIds.add(R.mipmap.s8);
        stickerIds.add(R.mipmap.s9);
        stickerIds.add(R.mipmap.s10);
        stickerIds.add(R.mipmap.s11);
        stickerIds.add(R.mipmap.s12);
        stickerIds.add(R.mipmap.s22);
        stickerIds.add(R.mipmap.s13);
        stickerIds.add(R.mipmap.s14);
        stickerIds.add(R.mipmap.s15);
        stickerIds.add(R.mipmap.s16);
        stickerIds.add(R.mipmap.s17);
        stickerIds.add(R.mipmap.s18);
        stickerIds.add(R.mipmap.s19);
        stickerIds.add(R.mipmap.s20);

        stickerIds.add(R.mipmap.s21);
        stickerIds.add(R.mipmap.s22);
        stickerIds.add(R.mipmap.s23);
        stickerIds.add(R.mipmap.s24);
        stickerIds.add(R.mipmap.s25);
        stickerIds.add(R.mipmap.s26);
        stickerIds.add(R.mipmap.s27);
        stickerIds.add(R.mipmap.s28);
        stickerIds.add(R.mipmap.s29);
        stickerIds.add(R.mipmap.s30);

        stickerIds.add(R.mipmap.s31);
        stickerIds.add(R.mipmap.s32);
        stickerIds.add(R.mipmap.s33);
        stickerIds.add(R.mipmap.s34);
        stickerIds.add(R.mipmap.s35);
        stickerIds.add(R.mipmap.s36);
        stickerIds.add(R.mipmap.s37);
        stickerIds.add(R.mipmap.s38);
        stickerIds.add(R.mipmap.s39);
        stickerIds.add(R.mipmap.s40);

        stickerIds.add(R.mipmap.s41);
        stickerIds.add(R.mipmap.s42);
        stickerIds.add(R.mipmap.s43);
        stickerIds.add(R.mipmap.s44);
        stickerIds.add(R.mipmap.s45);
        stickerIds.add(R.mipmap.s46);
        stickerIds.add(R.mipmap.s47);
        stickerIds.add(R.mipmap.s48);
        stickerIds.add(R.mipmap.s49);
        stickerIds.add(R.mipmap.s50);

        stickerIds.add(R.mipmap.s51);
        stickerIds.add(R.mipmap.s52);
        stickerIds.add(R.mipmap.s53);
        stickerIds.add(R.mipmap.s54);
        stickerIds.add(R.mipmap.s55);
        stickerIds.add(R.mipmap.s56);
        stickerIds.add(R.mipmap.s57);
        stickerIds.add(R.mipmap.s58);
        stickerIds.add(R.mipmap.s59);
        stickerIds.add(R.mipmap.s60);

        stickerIds.add(R.mipmap.s61);
        stickerIds.add(R.mipmap.s62);
        stickerIds.add(R.mipmap.s63);
        stickerIds.add(R.mipmap.s64);
        // The adapter keeps a reference to this same list rather than a copy, so the grid order
        // follows stickerIds.
        gridView.setAdapter(new StickerAdapter(this, stickerIds));
        context = this;
    }

    /**
     * Releases the banner when the activity is destroyed. onPause and onResume below pause and
     * resume it the same way.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.adView != null) {
            this.adView.destroy();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition returns StickerAdapter.getItem, the boxed drawable id; the cast
        // unboxes it.
        int res = (int) parent.getItemAtPosition(position);
        // Only a positive id is returned. Any other value leaves the screen open with no result
        // set.
        if (res > 0) {
            // The result is the intent that started this activity, with "res" added, so any extras
            // the caller sent come back with it.
            Intent intent = this.getIntent();
            intent.putExtra("res", res);
            setResult(Activity.RESULT_OK, intent);
            finish();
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

    /**
     * Holds its own list of drawable ids. Both getCount and getItem read that list, and getItemId
     * is simply the position.
     */
    public static class StickerAdapter extends BaseAdapter {
        public Context context;
        public List<Integer> stickers;

        public StickerAdapter(Context context, List<Integer> stickers) {
            this.context = context;
            this.stickers = stickers;
        }

        public int getCount() {
            return stickers.size();
        }

        public Integer getItem(int position) {
            return stickers.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses the recycled view when one is passed in and inflates the item layout only when it
         * is null. The image resource is set on every call, so a reused cell never keeps the
         * previous sticker.
         */
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.book_item_sticker, null);
            }
            ((ImageView) view.findViewById(R.id.iv_sticker)).setImageResource(getItem(position));
            return view;
        }
    }
}

/*
 * Builds a styled text sticker: the user types text, styles a live preview, and on Done the
 * preview is drawn into a bitmap that is handed to BOOK_Edit_Activity. onCreate wires the edit
 * box, seek bars, grids and tab buttons to one preview view, and every control changes that view's
 * paint, typeface or shadow at once. The shadow listeners share the shadowColor, shadowRadius,
 * shadowDx and shadowDy fields, and the shader grid shares textureType with the three texture
 * buttons. Banner and interstitial ads are loaded during onCreate, and the interstitial's close or
 * failure callback decides when the finished bitmap is passed on.
 */
package com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame.BOOK_Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame.BOOK_Views.BOOK_LetterSpacingTextView;
import com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame.R;
import com.google.android.gms.ads.AdView;
import com.startapp.mediation.admob.StartappAdapter;

import androidx.appcompat.app.ActionBar;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.ColorPickerBuilder;
import yuku.ambilwarna.AmbilWarnaDialog;
import unnamed.ColorPickerStyle;
import unnamed.ImageGridAdapter;
import com.google.android.gms.ads.InterstitialAd;
import unnamed.OnColorChangedListener;
import unnamed.OnColorPickedListener;
import unnamed.OnColorReleasedListener;
import unnamed.SharedImageHolder;
import androidx.core.view.ViewCompat;

/**
 * Holds the views it looks up in onCreate as fields so the listeners and inner classes can reach
 * them later; most are only valid after setContentView has run.
 */
public class BOOK_Text_Activity extends AppCompatActivity {

    public EditText contentEditText;
    public GridView fontGrid;
    public GridView colorGrid;
    public GridView shaderGrid;
    public Button candyButton, textButton, metalButton;
    public ScrollView fontFormatLayout;

    public TextView formatTab, fontsTab, shaderTab, colorTab;

    public BOOK_LetterSpacingTextView previewView;

    public Context context;

    public SeekBar spacingSeekBar, sizeSeekBar, shadowYSeekBar, shadowXSeekBar, shadowBlurSeekBar;

    public LinearLayout shadowColorLayout;

    public LinearLayout adContainer;
    public AdView bannerAd;

    public InterstitialAd interstitialAd;

    //gridview for shader
    public static int[] candyImages = {
            R.mipmap.g1, R.mipmap.g2, R.mipmap.g3,
            R.mipmap.g4, R.mipmap.g5, R.mipmap.g6,
            R.mipmap.g7, R.mipmap.g8, R.mipmap.g9,
            R.mipmap.g10, R.mipmap.g11, R.mipmap.g12};
    public static int[] textImages = {
            R.mipmap.g25, R.mipmap.g26, R.mipmap.g27,
            R.mipmap.g28, R.mipmap.g29, R.mipmap.g30,
            R.mipmap.g31, R.mipmap.g32, R.mipmap.g33,
            R.mipmap.g34, R.mipmap.g35, R.mipmap.g36};
    public static int[] metalImages = {
            R.mipmap.g13, R.mipmap.g14, R.mipmap.g15,
            R.mipmap.g16, R.mipmap.g17, R.mipmap.g18,
            R.mipmap.g19, R.mipmap.g20, R.mipmap.g21,
            R.mipmap.g22, R.mipmap.g23, R.mipmap.g24};
    /**
     * Replaced with a new adapter each time a texture button is tapped, so it always wraps the set
     * that is currently shown.
     */
    public ImageGridAdapter shaderAdapter;

    public LinearLayout shaderLayout;
    /**
     * 0, 1 or 2, and it must change together with the adapter on shaderGrid; it starts at 0 to
     * match the candy set loaded in onCreate.
     */
    public int textureType;
    /**
     * The most recently decoded texture, kept while the preview's paint shader draws with it.
     */
    public Bitmap shaderBitmap;

    //Color grid
    public int[] colorPalette = {
            Color.parseColor("#0084FF"),
            Color.parseColor("#20CEF5"),
            Color.parseColor("#FFC300"),
            Color.parseColor("#FA3C4C"),
            Color.parseColor("#019587"),
            Color.parseColor("#13CF13"),
            Color.parseColor("#FF7E29"),
            Color.parseColor("#E68585")
    };
    /**
     * Nine cells: the first eight line up with colorPalette by position and the ninth is the
     * picker cell that ColorItemClickListener treats as position 8.
     */
    public final int[] colorImages = {
            R.mipmap.color1, R.mipmap.color2, R.mipmap.color3,
            R.mipmap.color4, R.mipmap.color5, R.mipmap.color6,
            R.mipmap.color7, R.mipmap.color8, R.mipmap.color
    };

    /**
     * Asset file names in grid order; FontItemClickListener loads the same names by position, so
     * position 3 gives "creative4.TTF", which is also fontFiles[3].
     */
    public final String[] fontFiles = {
            "creative1.otf", "creative2.ttf", "creative3.ttf",
            "creative4.TTF", "creative5.ttf", "creative6.ttf",
            "creative7.ttf", "creative8.ttf", "creative9.ttf",
            "creative10.TTF", "creative11.ttf", "creative12.ttf",
            "creative13.ttf", "creative14.TTF", "creative15.ttf",
            "creative16.otf"
    };

    /**
     * textColor seeds the custom text color dialog and is updated only when that dialog is
     * confirmed; pickerColor is the starting color of the shadow color picker.
     */
    public int textColor = Color.RED, pickerColor = Color.WHITE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, which is why it comes right
        // after super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.book_textactivity);

//ads...
        adContainer = findViewById(R.id.linerdata);
        // With no active network the whole ad strip is taken out of the layout, but both ads are
        // still requested.
        if (isNetworkAvailable()) {
            adContainer.setVisibility(View.VISIBLE);
        } else {
            adContainer.setVisibility(View.GONE);
        }
        loadBannerAd();
        loadInterstitialAd();
//ads end...        
        context = this;

        //toolbar part
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        TextView titleTv = toolbar.findViewById(R.id.toolbar_title);
        // The toolbar title uses the shared app font from assets instead of the theme font.
        titleTv.setTypeface(Typeface.createFromAsset(getAssets(), SharedImageHolder.FONT_PATH));
        setSupportActionBar(toolbar);
        getSupportActionBar().setBackgroundDrawable(null);

        ActionBar supportActionBar = getSupportActionBar();
        assert supportActionBar != null;
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            supportActionBar.setElevation(25.0f);
        }


        contentEditText = (EditText) findViewById(R.id.txtContent);
        // contentWatcher is a field initializer, so it already exists when onCreate runs and is
        // safe to register here.
        contentEditText.addTextChangedListener(contentWatcher);
        previewView = (BOOK_LetterSpacingTextView) findViewById(R.id.txtPreview);
        fontFormatLayout = (ScrollView) findViewById(R.id.FontFormate);
        //tabs for getting result
        formatTab = (TextView) findViewById(R.id.btnFormat);
        fontsTab = (TextView) findViewById(R.id.btnFonts);
        shaderTab = (TextView) findViewById(R.id.btnShader);
        colorTab = (TextView) findViewById(R.id.btnColor);

        // font size part
        spacingSeekBar = (SeekBar) findViewById(R.id.seekbar1);
        // The raw progress value goes straight to the custom view's letter spacing, with no
        // scaling.
        spacingSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                previewView.setLetterSpacing(progress);
            }
        });
        sizeSeekBar = (SeekBar) findViewById(R.id.sb_size);
        // Set before the listener is attached, so this starting value does not change the
        // preview's size here.
        sizeSeekBar.setProgress(20);
        sizeSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Offset by 10 so the smallest size is never zero: progress 0 gives 10 and the
                // starting progress of 20 gives 30, in TextView's default scaled-pixel unit.
                previewView.setTextSize(progress + 10);
            }
        });

// shadow part...

        //pick shadow color
        shadowColorLayout = (LinearLayout) findViewById(R.id.shadowcolor);
        shadowColorLayout.setOnClickListener(new OnClickListener() {


            public void onClick(View view) {
                ColorPickerBuilder builderInit = ColorPickerBuilder.create(context);
                builderInit.setTitle("Choose book_color");
                builderInit.setInitialColor(pickerColor);
                builderInit.setStyle(ColorPickerStyle.Shape.FLOWER);
                builderInit.setColumns(12);
                // The change and release listeners do nothing, so the shadow color only changes
                // when the user presses Ok.
                builderInit.setOnColorChangedListener(new OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int selectedColor) {
                    }
                });
                builderInit.setOnColorReleasedListener(new OnColorReleasedListener() {
                    @Override
                    public void onColorReleased(int releasedColor) {
                    }
                });
                builderInit.setPositiveButton("Ok", new OnColorPickedListener() {

                    @Override
                    public void onColorPicked(DialogInterface dialog, int colorPicked, Integer[] allColors) {
                        // The picked color is stored first so that later seek bar moves reapply it
                        // together with the current blur and offsets.
                        shadowColor = colorPicked;
                        // Render the shadow on the text
                        previewView.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
                    }

                });
                builderInit.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {


                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                builderInit.build().show();


            }
        });

        //blur part
        shadowBlurSeekBar = (SeekBar) findViewById(R.id.shadowblur);
        shadowBlurSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {


            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
                // With radius 0 the paint removes the shadow layer, so offset and color changes
                // only become visible after some blur has been set.
                shadowRadius = progress;
                // Render the shadow on the text
                previewView.setShadowLayer(progress, shadowDx, shadowDy, shadowColor);
            }
        });
// x axis offset
        shadowXSeekBar = (SeekBar) findViewById(R.id.shadowx);
        shadowXSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            public void onStopTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
                // The offset is the raw progress in pixels, so the shadow can only move right of
                // the text, never left.
                shadowDx = progress;
                // Render the shadow on the text
                previewView.setShadowLayer(shadowRadius, progress, shadowDy, shadowColor);
            }
        });
//Y axis offset
        shadowYSeekBar = (SeekBar) findViewById(R.id.shadowy);
        shadowYSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // As with X, only non-negative progress exists, so the shadow can only drop below
                // the text.
                shadowDy = progress;
                // Render the shadow on the text
                previewView.setShadowLayer(shadowRadius, shadowDx, progress, shadowColor);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

//gradview font select show the text fonts
        fontGrid = (GridView) findViewById(R.id.lstFonts1);
        // The activity is passed both as owner and as context: the adapter inflates through it and
        // loads fonts from its assets.
        fontGrid.setAdapter(new FontGridAdapter(this, this, fontFiles));
        fontGrid.setOnItemClickListener(new FontItemClickListener(this));


//grid view  for select font color
        colorGrid = (GridView) findViewById(R.id.gridview_color);
        // Cell images come from colorImages, while ColorItemClickListener maps positions to
        // colorPalette or to the picker.
        colorGrid.setAdapter(new ImageGridAdapter(getApplicationContext(), colorImages));
        colorGrid.setOnItemClickListener(new ColorItemClickListener(this));

//grid view for the shader... which show the shader text...        
        shaderLayout = (LinearLayout) findViewById(R.id.shader_layout);
        shaderGrid = (GridView) findViewById(R.id.gridview_shader);

        // Starts on the candy set, matching the default textureType of 0.
        shaderAdapter = new ImageGridAdapter(getApplicationContext(), candyImages);
        shaderGrid.setAdapter(shaderAdapter);
        shaderGrid.setOnItemClickListener(new OnItemClickListener() {

            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // textureType must match the set the buttons last loaded into the grid (0 candy, 1
                // metal, 2 text), because position indexes that array; each set has 12 entries,
                // so positions run 0 to 11.
                if (textureType == 0) {
                    shaderBitmap = BitmapFactory.decodeResource(getResources(), candyImages[position]);
                } else if (textureType == 1) {
                    shaderBitmap = BitmapFactory.decodeResource(getResources(), metalImages[position]);
                } else if (textureType == 2) {
                    shaderBitmap = BitmapFactory.decodeResource(getResources(), textImages[position]);
                }
                // MIRROR tiling repeats the texture across text larger than the image; while a
                // shader is set it paints the glyphs in place of the text color.
                previewView.getPaint().setShader(new BitmapShader(shaderBitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR));
                // The paint was changed directly rather than through a view setter, so the view
                // has to be told to redraw.
                previewView.invalidate();
            }
        });


//shader texture sets    
        candyButton = (Button) findViewById(R.id.candy);
        // Each texture button sets textureType and swaps in a new adapter in the same step, which
        // keeps grid positions and the array lookup in agreement.
        candyButton.setOnClickListener(new OnClickListener() {

            public void onClick(View arg0) {
                textureType = 0;
                shaderAdapter = new ImageGridAdapter(getApplicationContext(), candyImages);
                shaderGrid.setAdapter(shaderAdapter);
            }
        });

        metalButton = (Button) findViewById(R.id.metal);
        metalButton.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                textureType = 1;
                shaderAdapter = new ImageGridAdapter(getApplicationContext(), metalImages);
                shaderGrid.setAdapter(shaderAdapter);
            }
        });

        textButton = (Button) findViewById(R.id.text);
        textButton.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                textureType = 2;
                shaderAdapter = new ImageGridAdapter(getApplicationContext(), textImages);
                shaderGrid.setAdapter(shaderAdapter);
            }
        });

// End for shader for the text       
        formatTab.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                // Each tab shows exactly one of the four panels and removes the rest from layout.
                fontFormatLayout.setVisibility(View.VISIBLE);
                fontGrid.setVisibility(View.GONE);
                colorGrid.setVisibility(View.GONE);
                shaderLayout.setVisibility(View.GONE);
            }
        });
        fontsTab.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                fontFormatLayout.setVisibility(View.GONE);
                fontGrid.setVisibility(View.VISIBLE);
                colorGrid.setVisibility(View.GONE);
                shaderLayout.setVisibility(View.GONE);
            }
        });
        shaderTab.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                fontFormatLayout.setVisibility(View.GONE);
                fontGrid.setVisibility(View.GONE);
                colorGrid.setVisibility(View.GONE);
                shaderLayout.setVisibility(View.VISIBLE);
            }
        });
        colorTab.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                fontFormatLayout.setVisibility(View.GONE);
                fontGrid.setVisibility(View.GONE);
                colorGrid.setVisibility(View.VISIBLE);
                shaderLayout.setVisibility(View.GONE);
            }
        });
    }

//text color picker    
    public void showColorPicker() {
        AmbilWarnaDialog colorPickerDialog = new AmbilWarnaDialog(
                BOOK_Text_Activity.this, textColor,
                new AmbilWarnaDialog.OnAmbilWarnaListener() {

                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {
                    }

                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        // A chosen texture is cleared first, as for the palette cells, or the
                        // new color would not show.
                        previewView.getPaint().setShader(null);
                        previewView.setTextColor(color);
                        textColor = color;
                    }
                });
        colorPickerDialog.show();
    }

    /**
     * Shared shadow state read by the color picker and all three shadow seek bars; the radius and
     * offsets start at 0 and the color at white.
     */
    public int shadowColor = Color.WHITE;
    public int shadowRadius;
    public int shadowDx;
    public int shadowDy;


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.Done) {
            // Blank or whitespace-only text produces no bitmap, but the activity still finishes
            // below.
            if (previewView.getText() != null && previewView.getText().toString().trim().length() > 0) {
                // The bitmap is sized to the preview's current on-screen size, and drawing the
                // view into it records the typeface, color or shader and shadow as they are shown.
                final Bitmap bitmap = Bitmap.createBitmap(previewView.getWidth(), previewView.getHeight(), Bitmap.Config.ARGB_8888);
                final Canvas canvas = new Canvas(bitmap);
                previewView.draw(canvas);
                // When an interstitial is ready, the bitmap is handed over only once the ad closes
                // or fails, and that replaces the logging listener set in loadInterstitialAd;
                // otherwise it is handed over at once.
                if (interstitialAd.isLoaded()) {
                    Log.e("#load", String.valueOf(interstitialAd.isLoaded()));
                    interstitialAd.setAdListener(new AdListener() {

                        @Override
                        public void onAdClosed() {
                            BOOK_Edit_Activity.setStickerBitmap(bitmap);
                        }

                        @Override
                        public void onAdFailedToLoad(int arg0) {
                            BOOK_Edit_Activity.setStickerBitmap(bitmap);
                        }

                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onAdLeftApplication() {
                        }

                        @Override
                        public void onAdImpression() {
                        }

                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdOpened() {
                        }
                    });

                    interstitialAd.show();
                } else {
                    BOOK_Edit_Activity.setStickerBitmap(bitmap);
                }
            }

            // finish runs right after show, whether or not an ad is shown, so the hand-off in the
            // ad callbacks happens after this activity has finished; bitmap is captured as a final
            // local for that reason.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

//font part
    public class FontGridAdapter extends BaseAdapter {

        public Context context;
        public final BOOK_Text_Activity activity;
        public String[] fontNames;

        public FontGridAdapter(BOOK_Text_Activity activity, Context context, String[] fontNames) {
            this.activity = activity;
            this.context = context;
            this.fontNames = fontNames;
        }

        public int getCount() {
            return fontNames.length;
        }

        /**
         * No item objects are returned; the click listener works only from the position.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("ViewHolder")
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = activity.getLayoutInflater().inflate(R.layout.book_spinner1, parent, false);
            TextView txt = (TextView) convertView.findViewById(R.id.textViewFont);
            txt.setText(fontNames[position]);
            txt.setTypeface(Typeface.createFromAsset(context.getAssets(), fontNames[position]));
            txt.setGravity(Gravity.CENTER);
            // This overrides the file name set above, so every cell shows the same word "Text" and
            // only the typeface differs.
            txt.setText("Text");
            return convertView;
        }
    }

// mirror the typed text into the preview
    public TextWatcher contentWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            previewView.setText(contentEditText.getText().toString());
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onBackPressed() {
        // CLEAR_TOP returns to an existing editor instance in the task and removes activities
        // above it, rather than stacking a new editor on top.
        final Intent intent = new Intent(BOOK_Text_Activity.this, BOOK_Edit_Activity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Maps a font grid position to the asset with the same index in fontFiles; positions outside 0
     * to 15 leave the typeface unchanged.
     */
    public class FontItemClickListener implements OnItemClickListener {

        public final BOOK_Text_Activity activity;

        public FontItemClickListener(BOOK_Text_Activity activity) {
            this.activity = activity;
        }

        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
            // Each branch creates a new Typeface from assets on every tap; nothing is cached.
            if (position == 0) {
                previewView.setTypeface(Typeface.createFromAsset(activity.getAssets(), "creative1.otf"));
            } else if (position == 1) {
                previewView.setTypeface(Typeface.createFromAsset(activity.getAssets(), "creative2.ttf"));
            } else if (position == 2) {
                previewView.setTypeface(Typeface.createFromAsset(activity.getAssets(), "creative3.ttf"));
            } else if (position == 3) {
                previewView.setTypeface(Typeface.createFromAsset(activity.getAssets(), "creative4.TTF"));
            } else if (position == 4) {
                previewView.setTypeface(Typeface.createFromAsset(activity.getAssets(), "creative5.ttf"));
            } else if (position == 5) {
                previewView.setTypeface(Typeface.createFromAsset(activity.getAssets(), "creative6.ttf"));
            } else if (position == 6) {
                previewView.setTypeface(Typeface.createFromAsset(activity.getAssets(), "creative7.ttf"));
            } else if (position == 7) {
                previewView.setTypeface(Typeface.createFromAsset(activity.getAssets(), "creative8.ttf"));
            } else if (position == 8) {
                previewView.setTypeface(Typeface.createFromAsset(activity.getAssets(), "creative9.ttf"));
            } else if (position == 9) {
                previewView.setTypeface(Typeface.createFromAsset(activity.getAssets(), "creative10.TTF"));
            } else if (position == 10) {
                previewView.setTypeface(Typeface.createFromAsset(activity.getAssets(), "creative11.ttf"));
            } else if (position == 11) {
                previewView.setTypeface(Typeface.createFromAsset(activity.getAssets(), "creative12.ttf"));
            } else if (position == 12) {
                previewView.setTypeface(Typeface.createFromAsset(activity.getAssets(), "creative13.ttf"));
            } else if (position == 13) {
                previewView.setTypeface(Typeface.createFromAsset(activity.getAssets(), "creative14.TTF"));
            } else if (position == 14) {
                previewView.setTypeface(Typeface.createFromAsset(activity.getAssets(), "creative15.ttf"));
            } else if (position == 15) {
                previewView.setTypeface(Typeface.createFromAsset(activity.getAssets(), "creative16.otf"));
            }
        }
    }

    /**
     * Applies a palette color by position, or opens the custom picker from the last cell.
     */
    public class ColorItemClickListener implements OnItemClickListener {

        public final BOOK_Text_Activity activity;

        public ColorItemClickListener(BOOK_Text_Activity activity) {
            this.activity = activity;
        }

        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // the last cell opens the custom color picker
            if (position == 8) {
                showColorPicker();
                return;
            }
            // The texture shader is cleared first, because a set shader would hide the new text
            // color.
            previewView.getPaint().setShader(null);
            // For example, position 2 sets the third palette color; palette choices do not update
            // textColor, so the custom dialog still opens at its last confirmed color.
            previewView.setTextColor(colorPalette[position]);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resume Banner Ad
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerAd != null) {
            bannerAd.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_picker, menu);
        // Returning true shows the inflated menu, whose Done item is handled in
        // onOptionsItemSelected.
        return true;
    }

    //ads
    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }


    /**
     * Loads an interstitial once, when the screen is created; the Done handler shows it only if
     * loading has finished by then.
     */
    public final void loadInterstitialAd() {
        // Create the InterstitialAd and set the adUnitId.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        // This listener only logs, and it stays in place until the Done handler installs its own.
        interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                Log.e("#int load", "load");
            }

            public void onAdFailedToLoad(int errorCode) {
                Log.e("#int fail", String.valueOf(errorCode));
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdImpression() {

            }
        });
        // Prepare the request with your extras
        Bundle extras = new StartappAdapter.Extras.Builder()
                .setAdTag("interstitialTagFromAdRequest")
                .setInterstitialMode(StartappAdapter.Mode.OFFERWALL)
                .muteVideo()
                .setMinCPM(0.01)
                .toBundle();
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        requestBuilder.addNetworkExtrasBundle(StartappAdapter.class, extras);
        interstitialAd.loadAd(requestBuilder.build());
    }

    /**
     * Creates the banner in code and adds it to adContainer, so adContainer must already be set.
     */
    public final void loadBannerAd() {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getString(R.string.banner_ad_unit_id));
        bannerAd.setAdSize(AdSize.BANNER);
        // A generated id gives the view created in code a unique id within the layout.
        bannerAd.setId(ViewCompat.generateViewId());
        adContainer.addView(bannerAd, params);

        bannerAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                Log.e("#clos", "clos");
            }

            public void onAdFailedToLoad(int errorCode) {
                Log.e("#fail", String.valueOf(errorCode));
            }

            @Override
            public void onAdLeftApplication() {
                Log.e("#lft", "lft");
            }

            public void onAdLoaded() {
                Log.e("#load", "load");
                // The banner stays hidden until an ad has actually loaded, and only this callback
                // shows it.
                bannerAd.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
                Log.e("#open", "open");
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdImpression() {
            }

        });
        bannerAd.setVisibility(View.GONE);
        if (bannerAd == null) {
            return;
        }
        // Banner extras use their own tag and turn on the 3D banner mode with the same minimum CPM
        // as the interstitial.
        Bundle extras = new StartappAdapter.Extras.Builder()
                .setAdTag("bannerTagFromAdRequest")
                .enable3DBanner()
                .setMinCPM(0.01)
                .toBundle();
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        requestBuilder.addNetworkExtrasBundle(StartappAdapter.class, extras);
        bannerAd.loadAd(requestBuilder.build());
    }
    //ads end
}

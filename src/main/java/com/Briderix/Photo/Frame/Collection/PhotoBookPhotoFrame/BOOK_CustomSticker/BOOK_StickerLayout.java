/*
 * Holds the selected sticker in current and picks a gesture mode on each down event. A handle of
 * the selected sticker is tested first, then the topmost sticker under the finger. Each move then
 * posts a translate, a scale or a rotation onto that sticker's matrix, the last two about its
 * mapped centre, and up or cancel ends the gesture. Stickers are full-size children drawn in
 * layout coordinates, so hit tests and handle positions come from mapping the bitmap's bounds
 * through the matrix.
 */
package com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame.BOOK_CustomSticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The editor's sticker layer. Each sticker is a child view that draws its bitmap through its own
 * matrix. The selected one also draws a border and three handles at its corners: remove (top
 * left), rotate (top right) and zoom (bottom right). Dragging a sticker moves it, dragging a handle
 * turns or scales it about its centre, and tapping remove takes it away. A touch that meets no
 * sticker deselects them all and passes on to the views below.
 */
public class BOOK_StickerLayout extends FrameLayout {

    /**
     * The mode is chosen on ACTION_DOWN and read on each ACTION_MOVE; while it is NONE, moves
     * return false.
     */
    private static final int NONE = 0, MOVE = 1, ZOOM = 2, ROTATE = 3;

    /**
     * Handle images stay null until their setters run; hits then falls back to a 24 pixel radius
     * and drawHandle draws nothing.
     */
    private Bitmap zoomBitmap, removeBitmap, rotateBitmap;
    /**
     * The selected sticker or null; select keeps it in step with the children's selected flags,
     * which decide who draws the border and handles.
     */
    private Sticker current;
    private int mode = NONE;
    private float lastX, lastY;

    public BOOK_StickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setZoomRes(int res) {
        zoomBitmap = BitmapFactory.decodeResource(getResources(), res);
    }

    public void setRemoveRes(int res) {
        removeBitmap = BitmapFactory.decodeResource(getResources(), res);
    }

    public void setRotateRes(int res) {
        rotateBitmap = BitmapFactory.decodeResource(getResources(), res);
    }

    public void addStickerResource(int res) {
        addStickerBitmap(BitmapFactory.decodeResource(getResources(), res));
    }

    /**
     * The new sticker starts in the middle, at most half as wide as the layout, and selected.
     */
    public void addStickerBitmap(Bitmap bitmap) {
        Sticker sticker = new Sticker(getContext(), bitmap);
        float scale = 1f;
        // Shrinks only when the layout has been measured and the bitmap is wider than half of it:
        // with a layout 800 wide and a bitmap 1000 wide, scale is 400 / 1000 = 0.4.
        if (getWidth() > 0 && bitmap.getWidth() > getWidth() / 2f) {
            scale = getWidth() / 2f / bitmap.getWidth();
        }
        // Scaling before translating keeps the offset in layout pixels; with the numbers above the
        // left edge lands at (800 - 400) / 2 = 200.
        sticker.matrix.postScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f,
                (getHeight() - bitmap.getHeight() * scale) / 2f);
        // Matching the parent gives each sticker a canvas the size of the layout, so its matrix
        // maps straight into layout coordinates.
        addView(sticker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        select(sticker);
    }

    /**
     * Deselects every sticker, so that a picture of the layout shows no border or handle.
     */
    public void getPreview() {
        select(null);
    }

    private void select(Sticker sticker) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(getChildAt(i) == sticker);
        }
        current = sticker;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = NONE;
                if (current != null) {
                    // Corners come as x,y pairs: indexes 0-1 top left, 2-3 top right, 4-5 bottom
                    // right. Remove is tested first, so it wins where handles overlap.
                    float[] corners = current.corners();
                    if (hits(removeBitmap, corners[0], corners[1], x, y)) {
                        removeView(current);
                        current = null;
                        // Mode stays NONE and current becomes null, so the moves of this touch
                        // return false.
                        return true;
                    } else if (hits(rotateBitmap, corners[2], corners[3], x, y)) {
                        mode = ROTATE;
                    } else if (hits(zoomBitmap, corners[4], corners[5], x, y)) {
                        mode = ZOOM;
                    }
                }
                if (mode == NONE) {
                    // The sticker on top wins.
                    Sticker hit = null;
                    // Children are walked from the last added, the one drawn on top, and the loop
                    // stops at the first hit.
                    for (int i = getChildCount() - 1; i >= 0 && hit == null; i--) {
                        Sticker sticker = (Sticker) getChildAt(i);
                        if (sticker.contains(x, y)) {
                            hit = sticker;
                        }
                    }
                    select(hit);
                    if (hit == null) {
                        // Not consuming the down lets the touch reach the views below, with every
                        // sticker now deselected.
                        return false;
                    }
                    mode = MOVE;
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current == null || mode == NONE) {
                    return false;
                }
                // The centre is mapped again on each move because the previous move changed the
                // matrix.
                float[] centre = current.centre();
                if (mode == MOVE) {
                    current.matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == ZOOM) {
                    // Scale is the ratio of the finger's distances from the centre: going from 100
                    // to 150 pixels away gives 1.5. The guard avoids dividing by zero, or scaling
                    // to nothing, when the finger sits on the centre.
                    float before = (float) Math.hypot(lastX - centre[0], lastY - centre[1]);
                    float after = (float) Math.hypot(x - centre[0], y - centre[1]);
                    if (before > 0 && after > 0) {
                        current.matrix.postScale(after / before, after / before, centre[0], centre[1]);
                    }
                } else {
                    // The turn is the change of the finger's angle around the centre, in degrees:
                    // moving from right of the centre to straight below it gives 90 - 0 = 90.
                    // Crossing the negative x axis gives a value near 360 in size, which leaves
                    // the sticker at the same place as the small turn.
                    float turn = (float) Math.toDegrees(Math.atan2(y - centre[1], x - centre[0])
                            - Math.atan2(lastY - centre[1], lastX - centre[0]));
                    current.matrix.postRotate(turn, centre[0], centre[1]);
                }
                lastX = x;
                lastY = y;
                current.invalidate();
                return true;
            default:
                // Up and cancel end the gesture; the touch stays consumed while a sticker remains
                // selected.
                mode = NONE;
                return current != null;
        }
    }

    private static boolean hits(Bitmap handle, float cx, float cy, float x, float y) {
        // The hit radius is half the handle's larger side, so a 48 by 40 handle answers within 24
        // pixels of its corner.
        float radius = handle == null ? 24 : Math.max(handle.getWidth(), handle.getHeight()) / 2f;
        return Math.hypot(x - cx, y - cy) <= radius;
    }

    private class Sticker extends View {
        public final Bitmap bitmap;
        public final Matrix matrix = new Matrix();
        public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public Sticker(Context context, Bitmap bitmap) {
            super(context);
            this.bitmap = bitmap;
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(3);
            borderPaint.setColor(Color.WHITE);
        }

        /** Top left, top right, bottom right and bottom left, in the layout's frame. */
        public float[] corners() {
            // The bitmap's own corners mapped through the matrix; they follow any rotation, so the
            // border need not be axis aligned.
            float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
            matrix.mapPoints(points);
            return points;
        }

        public float[] centre() {
            float[] point = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
            matrix.mapPoints(point);
            return point;
        }

        public boolean contains(float x, float y) {
            Matrix inverse = new Matrix();
            // Mapping the touch back into bitmap pixels lets a plain bounds test follow the
            // sticker's rotation and scale.
            matrix.invert(inverse);
            float[] point = {x, y};
            inverse.mapPoints(point);
            return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(bitmap, matrix, null);
            if (!isSelected()) {
                return;
            }
            float[] c = corners();
            // Joins each corner to the next; the modulo links the bottom left back to the top
            // left.
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], borderPaint);
            }
            drawHandle(canvas, removeBitmap, c[0], c[1]);
            drawHandle(canvas, rotateBitmap, c[2], c[3]);
            drawHandle(canvas, zoomBitmap, c[4], c[5]);
        }

        public void drawHandle(Canvas canvas, Bitmap handle, float cx, float cy) {
            if (handle != null) {
                canvas.drawBitmap(handle, cx - handle.getWidth() / 2f, cy - handle.getHeight() / 2f, null);
            }
        }
    }
}

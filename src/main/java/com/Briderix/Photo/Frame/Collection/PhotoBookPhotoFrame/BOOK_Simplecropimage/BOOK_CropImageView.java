/*
 * The crop rectangle is kept in bitmap pixels, while matrix maps the bitmap into the view, so
 * drawing and touch handling map the rectangle into view pixels each time. A down event stores the
 * grabbed edges as bit flags; each move divides the finger's delta by the matrix scale and hands
 * it to drag, which clamps the result. getCroppedBitmap cuts the rectangle from the original
 * bitmap at full resolution.
 */
package com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame.BOOK_Simplecropimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted into the view with a crop rectangle over it, at first the whole bitmap.
 * Dragging inside the rectangle moves it; dragging near an edge or a corner moves that edge or
 * both edges of that corner. The rectangle is kept in bitmap pixels, inside the bitmap.
 */
public class BOOK_CropImageView extends View {

    /**
     * Bit flags, so a corner grab combines two edges, such as LEFT | TOP = 3; MOVE is only set
     * alone.
     */
    private static final int LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8, MOVE = 16;

    private Bitmap bitmap;
    private final RectF crop = new RectF();
    private final Matrix matrix = new Matrix();
    private final Paint shade = new Paint();
    private final Paint border = new Paint();
    /**
     * 24 dp in pixels, 48 on a density of 2; it is the grab distance and, doubled, sets the
     * smallest crop side.
     */
    private final float touchSlop = 24 * getResources().getDisplayMetrics().density;
    private int edges;
    private float lastX, lastY;

    public BOOK_CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shade.setColor(0x99000000);
        border.setColor(Color.WHITE);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(3);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        crop.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Does nothing until the view has a width; onSizeChanged then builds the matrix.
        updateMatrix();
        invalidate();
    }

    public Bitmap getCroppedBitmap() {
        // Edges are rounded and each side kept at least 1 pixel: a crop from 10.4 to 110.6 gives
        // left 10 and width 111 - 10 = 101.
        int left = Math.round(crop.left), top = Math.round(crop.top);
        return Bitmap.createBitmap(bitmap, left, top,
                Math.max(1, Math.round(crop.right) - left), Math.max(1, Math.round(crop.bottom) - top));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        if (bitmap != null && getWidth() > 0) {
            // CENTER keeps the aspect ratio and centres the result: a 200 by 100 bitmap in a 400
            // by 400 view scales by 2 and shows 400 by 200 from y = 100.
            matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        RectF shown = new RectF();
        matrix.mapRect(shown, crop);
        canvas.drawRect(0, 0, getWidth(), shown.top, shade);
        canvas.drawRect(0, shown.bottom, getWidth(), getHeight(), shade);
        // The top and bottom bands span the full width, so the side bands cover only the rows
        // between them and nothing is shaded twice.
        canvas.drawRect(0, shown.top, shown.left, shown.bottom, shade);
        canvas.drawRect(shown.right, shown.top, getWidth(), shown.bottom, shade);
        canvas.drawRect(shown, border);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        RectF shown = new RectF();
        matrix.mapRect(shown, crop);
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                edges = 0;
                // An edge counts only near its own segment, not anywhere along its extended line.
                boolean nearRows = y > shown.top - touchSlop && y < shown.bottom + touchSlop;
                boolean nearColumns = x > shown.left - touchSlop && x < shown.right + touchSlop;
                if (nearRows && Math.abs(x - shown.left) < touchSlop) edges |= LEFT;
                if (nearRows && Math.abs(x - shown.right) < touchSlop) edges |= RIGHT;
                if (nearColumns && Math.abs(y - shown.top) < touchSlop) edges |= TOP;
                if (nearColumns && Math.abs(y - shown.bottom) < touchSlop) edges |= BOTTOM;
                if (edges == 0 && shown.contains(x, y)) edges = MOVE;
                lastX = x;
                lastY = y;
                // A miss declines the gesture, so no moves follow and edges stays 0.
                return edges != 0;
            case MotionEvent.ACTION_MOVE:
                // mapRadius(1) gives the uniform scale: at scale 2 a 20 pixel finger move becomes
                // 10 bitmap pixels.
                float scale = matrix.mapRadius(1f);
                drag((x - lastX) / scale, (y - lastY) / scale);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                edges = 0;
                return true;
        }
    }

    /** Moves the rectangle or its dragged edges by dx, dy bitmap pixels. */
    private void drag(float dx, float dy) {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        // The smallest side is twice the touch distance in bitmap pixels, capped by the bitmap's
        // shorter side; with 24 pixels and scale 2 that is 48 / 2 = 24.
        float min = Math.min(touchSlop * 2 / matrix.mapRadius(1f), Math.min(w, h));
        if (edges == MOVE) {
            // Each shift is clamped to the room left on that side, so the rectangle slides up to
            // the border and stops without changing size.
            crop.offset(Math.max(-crop.left, Math.min(w - crop.right, dx)),
                    Math.max(-crop.top, Math.min(h - crop.bottom, dy)));
            return;
        }
        // Each edge stays inside the bitmap and at least min away from the opposite edge.
        if ((edges & LEFT) != 0) crop.left = Math.max(0, Math.min(crop.right - min, crop.left + dx));
        if ((edges & RIGHT) != 0) crop.right = Math.min(w, Math.max(crop.left + min, crop.right + dx));
        if ((edges & TOP) != 0) crop.top = Math.max(0, Math.min(crop.bottom - min, crop.top + dy));
        if ((edges & BOTTOM) != 0) crop.bottom = Math.min(h, Math.max(crop.top + min, crop.bottom + dy));
    }
}

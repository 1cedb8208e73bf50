package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handling of the editor's photo: one finger drags it, two fingers pinch to scale it and turn
 * to rotate it. Positions are taken in the parent's frame, so the view's own transform does not feed
 * back into the gesture.
 */
public class MultiTouchListener implements View.OnTouchListener {

    public float lastX, lastY, lastSpan, lastAngle;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        MotionEvent e = MotionEvent.obtain(event);
        e.transform(view.getMatrix());
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = e.getX();
                lastY = e.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpan = span(e);
                lastAngle = angle(e);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays goes on dragging from where it is.
                int stay = e.getActionIndex() == 0 ? 1 : 0;
                lastX = e.getX(stay);
                lastY = e.getY(stay);
                lastSpan = span(e);
                lastAngle = angle(e);
                break;
            case MotionEvent.ACTION_MOVE:
                if (e.getPointerCount() > 1) {
                    float span = span(e);
                    float angle = angle(e);
                    if (lastSpan > 0 && span > 0) {
                        view.setScaleX(view.getScaleX() * span / lastSpan);
                        view.setScaleY(view.getScaleY() * span / lastSpan);
                    }
                    view.setRotation(view.getRotation() + angle - lastAngle);
                    lastSpan = span;
                    lastAngle = angle;
                } else {
                    view.setTranslationX(view.getTranslationX() + e.getX() - lastX);
                    view.setTranslationY(view.getTranslationY() + e.getY() - lastY);
                    lastX = e.getX();
                    lastY = e.getY();
                }
                break;
        }
        e.recycle();
        return true;
    }

    public static float span(MotionEvent e) {
        return e.getPointerCount() < 2 ? 0 : (float) Math.hypot(e.getX(1) - e.getX(0), e.getY(1) - e.getY(0));
    }

    public static float angle(MotionEvent e) {
        return e.getPointerCount() < 2 ? 0 : (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
    }
}

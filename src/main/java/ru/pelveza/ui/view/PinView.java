/*
 * Draws one PIN entry indicator as a circle whose look follows the current PinState: an idle
 * outline when empty, a filled active-colour dot (optionally glowing) when filled, and a filled
 * error-colour dot on error. Sizes derive from display density at construction, and colours and
 * the glow flag come from XML attributes. onMeasure squares the view and sets the size the circle
 * is centred in. setState redraws, and shake plays a short horizontal wobble before calling an
 * optional callback.
 */
package ru.pelveza.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import kotlin.jvm.functions.Function0;

import res.ColorIds;
import res.StyleableIds;

public final class PinView extends View {

    private final Paint paint;
    /**
     * Side length in pixels that the drawing is centred on; starts at 24dp and is replaced with
     * the measured square side.
     */
    private int size;
    /**
     * Dot radius of 4dp; at density 2.0 this is 8px.
     */
    private final float radius;
    /**
     * A 2dp blur; at density 2.0 the glowing stroke width becomes radius minus blur, 8 - 4 = 4px.
     */
    private final float blurRadius;
    private final BlurMaskFilter blurFilter;

    private int idleColor;
    private int activeColor;
    private int errorColor;

    private boolean glowEnabled;

    @NonNull
    private PinState state = PinState.EMPTY;

    public PinView(
            @NonNull Context context,
            @Nullable AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public PinView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        size =
                (int) (
                        24 *
                                context.getResources()
                                        .getDisplayMetrics()
                                        .density
                );

        radius =
                4 *
                        context.getResources()
                                .getDisplayMetrics()
                                .density;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        blurRadius =
                2 *
                        context.getResources()
                                .getDisplayMetrics()
                                .density;

        // INNER blur keeps the glow inside the shape's edge.
        blurFilter =
                new BlurMaskFilter(
                        blurRadius,
                        BlurMaskFilter.Blur.INNER);

        // Without attributes the three colours keep their default of 0 and glow stays off.
        if (attrs != null) {

            TypedArray array =
                    context.getResources()
                            .obtainAttributes(
                                    attrs,
                                    StyleableIds.PIN_VIEW);

            idleColor =
                    array.getColor(
                            StyleableIds.IDLE_COLOR,
                            ResourcesCompat.getColor(
                                    context.getResources(),
                                    ColorIds.PIN_IDLE,
                                    null));

            activeColor =
                    array.getColor(
                            StyleableIds.ACTIVE_COLOR,
                            ResourcesCompat.getColor(
                                    context.getResources(),
                                    ColorIds.PIN_ACTIVE,
                                    null));

            errorColor =
                    array.getColor(
                            StyleableIds.ERROR_COLOR,
                            ResourcesCompat.getColor(
                                    context.getResources(),
                                    ColorIds.PIN_ERROR,
                                    null));

            glowEnabled =
                    array.getBoolean(
                            StyleableIds.GLOW_ENABLED,
                            false);

            // The TypedArray must be recycled once read.
            array.recycle();
        }

        // Software rendering is needed because BlurMaskFilter is not drawn under hardware
        // acceleration.
        setLayerType(
                LAYER_TYPE_SOFTWARE,
                null);
    }

    private float getCenter() {
        return size / 2f;
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        // FILLED and ERROR only configure the paint and fall through to the shared full-radius
        // draw; EMPTY draws its own outline and returns.
        switch (state) {

            case FILLED:

                paint.setColor(activeColor);

                if (glowEnabled) {

                    paint.setStyle(Paint.Style.FILL_AND_STROKE);

                    // Stroke width is set only in the glow branch; FILL in the other branch
                    // ignores stroke width.
                    paint.setStrokeWidth(radius - blurRadius);

                    paint.setMaskFilter(blurFilter);

                } else {

                    paint.setStyle(Paint.Style.FILL);

                    paint.setMaskFilter(null);
                }

                break;

            case ERROR:

                paint.setColor(errorColor);

                paint.setStyle(Paint.Style.FILL);

                paint.setMaskFilter(null);

                break;

            case EMPTY:

                paint.setColor(idleColor);

                paint.setStyle(Paint.Style.STROKE);

                // A 3px stroke on a circle of radius minus 3 keeps the ring slightly smaller than
                // the filled dot: at density 2.0 its radius is 5px instead of 8px.
                paint.setStrokeWidth(3f);

                paint.setMaskFilter(null);

                canvas.drawCircle(
                        getCenter(),
                        getCenter(),
                        radius - 3f,
                        paint);

                return;
        }

        canvas.drawCircle(
                getCenter(),
                getCenter(),
                radius,
                paint);
    }

    @Override
    protected void onMeasure(
            int widthMeasureSpec,
            int heightMeasureSpec) {

        super.onMeasure(
                widthMeasureSpec,
                heightMeasureSpec);

        // Takes the smaller measured side, so 60x40 becomes 40x40, and stores it so that getCenter
        // gives 20 on both axes.
        int sizeN =
                Math.min(
                        getMeasuredWidth(),
                        getMeasuredHeight());

        size = sizeN;

        setMeasuredDimension(sizeN, sizeN);
    }

    public void setState(
            @NonNull PinState state) {

        // invalidate schedules onDraw, which reads the new state.
        this.state = state;

        invalidate();
    }

    public void shake(
            @Nullable Function0 listener) {

        // Moves from 10px left to 10px right of the view's position; with 50ms, REVERSE and one
        // repeat, it goes across and back in 100ms in total.
        Animation animation =
                new TranslateAnimation(
                        -10,
                        10,
                        0,
                        0);

        animation.setDuration(50);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(1);

        animation.setAnimationListener(
                new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(
                            Animation anim) {
                    }

                    @Override
                    public void onAnimationRepeat(
                            Animation anim) {
                    }

                    @Override
                    public void onAnimationEnd(
                            Animation anim) {

                        // The callback runs once, after the return pass ends.
                        if (listener != null) {
                            listener.invoke();
                        }
                    }
                });

        startAnimation(animation);
    }

    /**
     * EMPTY is the initial state.
     */
    public enum PinState {
        EMPTY, FILLED, ERROR
    }
}

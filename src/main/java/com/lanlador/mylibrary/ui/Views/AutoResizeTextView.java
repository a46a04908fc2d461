/*
 * Text view that shrinks its font one pixel at a time until the text fits in one line of the width
 * inside the padding, with a floor of 8 sp. It refits whenever the text or the view's size
 * changes.
 */
package com.lanlador.mylibrary.ui.Views;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

public class AutoResizeTextView extends AppCompatTextView {

    public AutoResizeTextView(Context context) {
        super(context);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // getWidth is 0 before the first layout, so fitText returns early and onSizeChanged does
        // the first fit.
        fitText(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText(w);
    }

    private void fitText(int width) {
        width -= getPaddingLeft() + getPaddingRight();
        if (width <= 0) return;
        // Converts 8 sp to pixels using the display's font scale.
        float minSize = 8 * getResources().getDisplayMetrics().scaledDensity;
        float size = getTextSize();
        // Measures with a copy of the paint, so trial sizes never alter the view's own paint.
        Paint paint = new Paint(getPaint());
        // For example, 40 px text that measures 300 px in a 250 px space tries 39, 38 and so on
        // until it fits or reaches minSize.
        while (size > minSize && paint.measureText(getText().toString()) > width) {
            paint.setTextSize(--size);
        }
        // The search starts from the current size and only goes down, so the font never grows back
        // when shorter text arrives.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}

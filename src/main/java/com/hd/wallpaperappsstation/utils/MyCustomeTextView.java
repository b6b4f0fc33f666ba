/*
 * A text view that reads android:textStyle from its XML attributes and draws its text in the
 * QUIGLEYW.TTF asset font with that style. The only constructor is the two-argument one used when
 * a layout is inflated.
 */
package com.hd.wallpaperappsstation.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyCustomeTextView extends TextView {

    public static final String ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android";

    public MyCustomeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the raw integer value of the attribute, and falls back to NORMAL when it is
        // absent.
        int textStyle = attrs.getAttributeIntValue(ANDROID_SCHEMA, "textStyle", Typeface.NORMAL);
        selectTypeface(context, textStyle);

    }

    /**
     * Each branch loads the same asset font again and only the style flag changes, so any value
     * other than bold, italic or bold italic is treated as NORMAL.
     */
    private void selectTypeface(Context context, int textStyle) {
        switch (textStyle) {
            case Typeface.BOLD:
                setTypeface(Typeface.createFromAsset(context.getAssets(), "QUIGLEYW.TTF"), Typeface.BOLD);
                break;
            case Typeface.ITALIC:
                setTypeface(Typeface.createFromAsset(context.getAssets(), "QUIGLEYW.TTF"), Typeface.ITALIC);
                break;
            case Typeface.BOLD_ITALIC:
                setTypeface(Typeface.createFromAsset(context.getAssets(), "QUIGLEYW.TTF"), Typeface.BOLD_ITALIC);
                break;
            default:
                setTypeface(Typeface.createFromAsset(context.getAssets(), "QUIGLEYW.TTF"), Typeface.NORMAL);
                break;
        }

    }

}

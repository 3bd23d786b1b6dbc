/*
 * An AppCompatEditText that can append an inline image. insertDrawable wraps a drawable resource
 * in an ImageSpan that covers a three-character placeholder and appends the result to the current
 * text.
 */
package com.qy13.express.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

public class MyEditText extends AppCompatEditText {
    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void insertDrawable(int id) {
        SpannableString spannableString = new SpannableString("#1#");
        Drawable drawable = getResources().getDrawable(id) ;
        // ImageSpan sizes the image from the drawable's bounds, so without setBounds it would draw
        // at zero size.
        drawable.setBounds(0,0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight() );
        ImageSpan imageSpan = new ImageSpan(drawable,ImageSpan.ALIGN_BASELINE);
        // The span covers the whole placeholder, so those characters are drawn as the image, but
        // getText still contains #1# once for each inserted image.
        spannableString.setSpan(imageSpan,0,"#1#".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        append(spannableString) ;
    }
}

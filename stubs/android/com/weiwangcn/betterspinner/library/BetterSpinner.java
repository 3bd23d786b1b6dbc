// Stand-in for betterspinner's BetterSpinner, on the served MaterialBetterSpinner (library-material 1.1.0).
package com.weiwangcn.betterspinner.library;

import android.content.Context;
import android.util.AttributeSet;

import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

/**
 * Inherits MaterialBetterSpinner's material styling, which the library's plain BetterSpinner
 * lacks.
 */
public class BetterSpinner extends MaterialBetterSpinner {

    public BetterSpinner(Context context) {
        super(context);
    }

    public BetterSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BetterSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

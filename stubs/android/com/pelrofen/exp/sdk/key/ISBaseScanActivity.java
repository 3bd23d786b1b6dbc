// Stand-in for the courier-bill scanner SDK's ISBaseScanActivity: a preview screen listing results (no camera: the licence check never passes).
package com.pelrofen.exp.sdk.key;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Set;

public abstract class ISBaseScanActivity extends Activity {
    private TextView mResults;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout root = new RelativeLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mResults = new TextView(this);
        mResults.setTextColor(Color.WHITE);
        root.addView(mResults);
        setContentView(root);
    }

    public abstract int recognizeCard(byte[] jpeg, int width, int height, int[] border);

    public abstract void updatePreviewUI(RelativeLayout relativeLayout);

    protected void showView(String result, String time, Set<?> results) {
        mResults.setText(result + " " + time + "\n" + TextUtils.join("\n", results));
    }
}

// Stand-in for codbking OnChangeLisener [sic] (the app passes null).
package com.codbking.widget;

import java.util.Date;

public interface OnChangeLisener {
    void onChanged(Date date);
}

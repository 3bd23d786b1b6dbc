// Stand-in for codbking OnSureLisener [sic].
package com.codbking.widget;

import java.util.Date;

public interface OnSureLisener {
    void onSure(Date date);
}

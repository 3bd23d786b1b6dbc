/*
 * Gives empty bodies to the before- and during-change callbacks, so subclasses implement only
 * afterTextChanged, which stays abstract.
 */
package com.qy13.express.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 只需实现 afterTextChanged 的 TextWatcher
 */
public abstract class MyTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public abstract void afterTextChanged(Editable s);
}

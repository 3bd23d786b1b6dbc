/*
 * Shows a screen whose EditText is pre-filled with a phone string passed in the launching Intent.
 * newIntent stores the string under the PHONE extra key and initView reads it back from the same
 * key, so callers should build the Intent through newIntent to get the field filled.
 */
package com.qy13.express.ui.tmpl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.qy13.express.R;
import com.qy13.express.base.BaseActivity;

public class OperPhoneActivity extends BaseActivity {


    @BindView(R.id.et_phones)
    EditText mEtPhones;
    String phones;
    static final String PHONE = "phone";
    @Override
    protected void initInjector() {

    }

    @Override
    protected void initView() {
        phones = getIntent().getStringExtra(PHONE);
        // A null or empty extra leaves the field with whatever text the layout gives it.
        if(!TextUtils.isEmpty(phones)){
            mEtPhones.setText(phones);
        }
    }

    @Override
    protected void bindEvents() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oper_phone;
    }
    public static Intent newIntent(Context context,String phone){
        Intent intent = new Intent(context,OperPhoneActivity.class);
        intent.putExtra(PHONE,phone);
        return  intent;
    }
}

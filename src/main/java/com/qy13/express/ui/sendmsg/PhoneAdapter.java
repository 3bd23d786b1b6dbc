/*
 * Binds each Phone record to a list row, showing the formatted number, area, the two count fields
 * and an optional tracking number. A row is flagged when its number occurs more than once in the
 * local table. Two focus listeners make the row editable: when the second count field or the phone
 * field loses focus, the edited value is written into the Phone object and saved through
 * PhoneService. The phone field shows bare digits while being edited and dash-grouped digits
 * otherwise. isScan only chooses which text colours are used.
 */
package com.qy13.express.ui.sendmsg;

import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qy13.express.R;
import com.qy13.express.bean.Phone;
import com.qy13.express.utils.CommonUtil;

import java.util.List;

public class PhoneAdapter extends BaseQuickAdapter<Phone, BaseViewHolder> {
    /**
     * Chooses the colour scheme: red while focused and white otherwise when set, maincolor and
     * black when not. The listeners read it at each focus change, so a new value takes effect on
     * the next focus change.
     */
    private boolean isScan;

    public boolean isScan() {
        return isScan;
    }

    public void setScan(boolean scan) {
        isScan = scan;
    }

    //查询每一条数据的存储情况

    protected PhoneService mPhoneService;

    public PhoneAdapter(int layoutResId, @Nullable List<Phone> data, PhoneService phoneService) {
        super(layoutResId, data);
        this.mPhoneService = phoneService;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Phone item) {
        helper.setText(R.id.et_itemphone_phone, formatPhone(item.getPhone()));
        helper.setText(R.id.tv_itemphone_area, item.getArea());
        helper.setText(R.id.tv_itemphone_numone, item.getNumOne());
        helper.setText(R.id.et_itemphone_numtwo, item.getNumTwo());
        helper.setText(R.id.tv_itemphone_divider, item.getDevider());

        if (TextUtils.isEmpty(item.getNu())) {
            helper.getView(R.id.tv_itemphone_nu).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.tv_itemphone_nu).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_itemphone_nu,"单号："+item.getNu());
        }

        // Runs one database query each time a row is bound. getListByPhone returns an empty list
        // for empty or invalid numbers, so those rows never show the repeat marker.
        if (mPhoneService.getListByPhone(item.getPhone()).size() > 1) {
            helper.getView(R.id.tv_repeat).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_repeat).setVisibility(View.INVISIBLE);
        }

        // Routes clicks on the more icon to the adapter's child-click listener rather than
        // handling them here.
        helper.addOnClickListener(R.id.iv_itemphone_more);

        ((EditText) helper.getView(R.id.et_itemphone_numtwo)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (isScan) {
                        ((EditText) v).setTextColor(v.getResources().getColor(R.color.red));
                    } else {
                        ((EditText) v).setTextColor(v.getResources().getColor(R.color.maincolor));
                    }

                } else {
                    if (isScan) {
                        ((EditText) v).setTextColor(v.getResources().getColor(R.color.white));
                    } else {
                        ((EditText) v).setTextColor(v.getResources().getColor(R.color.black));

                    }
                    // The count is stored only when focus leaves the field, and whatever text it
                    // holds is saved unchecked, including empty text.
                    item.setNumTwo(((EditText) v).getText() + "");
                    mPhoneService.updatePhone(item);
                }

            }
        });

        ((EditText) helper.getView(R.id.et_itemphone_phone)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText tv = (EditText) v;
                String phone = tv.getText() + "";


                if (hasFocus) {
                    // While editing, the limit is 11 characters, the bare number; when unfocused
                    // it is 13, to fit the two dashes formatPhone adds (3-4-4 digits plus 2
                    // dashes).
                    tv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    tv.setText(removeDivider(phone));

                    if (isScan) {
                        tv.setTextColor(v.getResources().getColor(R.color.red));
                    } else {
                        tv.setTextColor(v.getResources().getColor(R.color.maincolor));
                    }

                } else {
                    tv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});

                    if (isScan) {
                        tv.setTextColor(v.getResources().getColor(R.color.white));
                    } else {
                        tv.setTextColor(v.getResources().getColor(R.color.black));

                    }
                    // An empty field is accepted as well as a valid number, so clearing the phone
                    // stores an empty value. The check runs on the text with dashes removed.
                    if (CommonUtil.isTel(removeDivider(phone)) || phone.isEmpty()) {
                        item.setPhone(removeDivider(phone));
                        mPhoneService.updatePhone(item);
                        // The field showed dash-free text while focused, so formatPhone normally
                        // receives bare digits here and adds the dashes.
                        tv.setText(formatPhone(phone));

                    } else {

                        // Invalid input is discarded: the entity is not updated, and the field
                        // goes back to the last stored number.
                        tv.setText(formatPhone(item.getPhone()));

                        ToastUtils.showShort("[" + phone + "]手机号格式错误！");
                    }

                }
            }
        });
    }

    /**
     * Groups the characters by positions 0-3, 3-7 and 7-11. For example, an 11-digit string
     * abcdefghijk becomes abc-defg-hijk. Text that isTel rejects is returned unchanged.
     */
    private String formatPhone(String t) {
        String result = "";
        if (CommonUtil.isTel(t)) {

            result = t.substring(0, 3) + "-" + t.substring(3, 7) + "-" + t.substring(7, 11);
        } else {
            result = t;
        }
        return result;
    }

    /**
     * Reverses formatPhone by removing every dash, so formatted and bare forms compare equal after
     * this.
     */
    private String removeDivider(String t) {
        return t.replace("-", "");
    }
}

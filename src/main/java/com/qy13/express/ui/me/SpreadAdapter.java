/*
 * Binds one User to each list row: the nickname and creation time as labelled text, and the avatar
 * image loaded with Glide. When the avatar string is null or empty, the app logo is loaded
 * instead, so each row loads an image in either case.
 */
package com.qy13.express.ui.me;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qy13.express.R;
import com.qy13.express.bean.User;

import java.util.List;

public class SpreadAdapter extends BaseQuickAdapter<User, BaseViewHolder> {


    public SpreadAdapter(int layoutResId, @Nullable List<User> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, User item) {

        helper.setText(R.id.tvTitle, "昵称：" + item.getNickname());
        helper.setText(R.id.tv_time, "时间：" + item.getCreateTime());
        ImageView attachmentImage = helper.getView(R.id.iv_avatar);
        if (!TextUtils.isEmpty(item.getAvatar())) {
            // The avatar string is passed straight to Glide, which accepts it as a URL or path.
            Glide.with(mContext).load(item.getAvatar()).into(attachmentImage);
        } else {
            Glide.with(mContext).asBitmap().load(R.mipmap.logo).into(attachmentImage);
        }
    }
}

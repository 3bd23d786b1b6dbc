/*
 * Shows the message thread for one record and lets the user call the number or send a reply. The
 * record's msgid, date and phone arrive as intent extras built by newIntent. They are read in
 * initView, and bindEvents then uses them for the detail request, the call action and the send
 * request, so they must be set before bindEvents runs. A successful send appends a locally built
 * entry instead of reloading the thread.
 */
package com.qy13.express.ui.reply;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.dravetra.dynamicdialog.LoadingDialog;
import com.qy13.express.R;
import com.qy13.express.base.BaseActivity;
import com.qy13.express.bean.DataResponse;
import com.qy13.express.bean.Reply;
import com.qy13.express.utils.RxSchedulers;
import com.qy13.express.utils.net.ApiServer;
import com.qy13.express.utils.net.RetrofitManager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * BaseActivity is used without a presenter type and initInjector is empty, so nothing is injected;
 * the screen calls the API directly.
 */
public class ReplyDetailActivity extends BaseActivity {
    @BindView(R.id.homerecycyleview)
    RecyclerView mrecyclerView;
    private List<Reply> marticleitm = new ArrayList<>();
    private ReplyDetailAdapter marticleAdapter;
    /**
     * Extra keys shared by newIntent and initView; both must use the same constant for a value to
     * arrive.
     */
    private static final String MSGID = "msgid";
    private static final String DATE = "date";
    private static final String PHONE = "phone";
    private String msgid;
    private String date;
    private String phone;
    @BindView(R.id.tv_call_phone)
    TextView mTvCallPhone;
    /**
     * Created anew for each send and kept in a field so that the result callbacks can mark success
     * or failure and dismiss it.
     */
    LoadingDialog loadingDialog;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.et_sendMsg)
    EditText mEtSendmsg;

    @Override
    protected void initInjector() {
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        phone = intent.getStringExtra(PHONE);
        date = intent.getStringExtra(DATE);
        msgid = intent.getStringExtra(MSGID);
        TextView navView = (TextView) findViewById(R.id.nav_title);
        navView.setText(phone);
        mTvCallPhone.setText(phone);
        mrecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The left layout is used for entries of type 1 and the right layout for the rest; msgid
        // lets the adapter highlight entries that belong to this record.
        mrecyclerView.setAdapter(marticleAdapter = new ReplyDetailAdapter(R.layout.item_left_reply, R.layout.item_right_reply, marticleitm, msgid));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_replydetail;
    }

    @Override
    protected void bindEvents() {
        //获取详情数据
        RetrofitManager.create(ApiServer.class)
                .getReplyDetail(msgid, date)
                .compose(RxSchedulers.<DataResponse<List<Reply>>>applySchedulers())
                .compose(this.<DataResponse<List<Reply>>>bindToLife())
                .subscribe(new Consumer<DataResponse<List<Reply>>>() {
                    @Override
                    public void accept(DataResponse<List<Reply>> d) throws Exception {
                        marticleAdapter.setNewData(d.getData());
                        marticleAdapter.loadMoreComplete();
                        hideLoading();
                        // Scrolling to size minus one shows the newest entry at the bottom; the
                        // guard avoids asking for position minus one when the thread is empty.
                        if (marticleAdapter.getData().size() > 0) {
                            mrecyclerView.scrollToPosition(marticleAdapter.getData().size() - 1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        showFaild(throwable.getMessage());
                    }
                });
        mTvCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL places the call directly rather than opening the dialer, and on
                // Android this needs the CALL_PHONE permission.
                Intent phoneIntent =  new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + phone));
              startActivity(phoneIntent);
            }
        });
        mTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String content = mEtSendmsg.getText().toString();
                // An empty box only shows a prompt; no dialog is opened and no request is made.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort("请输入回复内容");
                } else {
                    loadingDialog = new LoadingDialog(ReplyDetailActivity.this)
                            .setLoadText("回复中...")
                            .setErrorText("登录失败")
                            .setSuccessText("回复成功");
                    loadingDialog.show();
                    RetrofitManager.create(ApiServer.class)
                            .reply(content, phone, msgid, date)
                            .compose(RxSchedulers.<DataResponse>applySchedulers())
                            .compose(bindToLife())
                            .subscribe(new Consumer<DataResponse>() {
                                @Override
                                public void accept(DataResponse dataResponse) throws Exception {
                                    // Errcode 0 means the server accepted the reply. Any other
                                    // code, like a network error, dismisses the dialog as failed
                                    // and shows a send-failed toast.
                                    if (dataResponse.getErrcode() == 0) {
                                        loadingDialog.setResult(true).dismiss();
                                        // The new entry is built from the sent text with type 0,
                                        // so the adapter draws it with the right layout. It has no
                                        // mid, so its text is white. Its time is the device's
                                        // current time as yyyy-MM-dd HH:mm:ss.
                                        Reply r =new Reply();
                                        r.setContent(content);
                                        r.setType(0);
                                        r.setCreateTime(new DateFormat().format("yyyy-MM-dd HH:mm:ss", new Date()) + "");
                                        // Inserting at index size appends to the end; the list
                                        // then scrolls to that new last position and the input box
                                        // is cleared.
                                        marticleAdapter.addData(marticleAdapter.getData().size(),r);
                                        marticleAdapter.loadMoreComplete();
                                        mrecyclerView.scrollToPosition(marticleAdapter.getData().size() - 1);
                                        mEtSendmsg.setText("");
                                    } else {
                                        loadingDialog.setResult(false).dismiss();
                                        ToastUtils.showShort("发送失败！");
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    loadingDialog.setResult(false).dismiss();
                                    ToastUtils.showShort("发送失败！");
                                }
                            });
                }
            }
        });

    }

    public static Intent newIntent(Context context, String msgid, String date, String phone) {
        Intent intent = new Intent(context, ReplyDetailActivity.class);
        intent.putExtra(MSGID, msgid);
        intent.putExtra(DATE, date);
        intent.putExtra(PHONE, phone);
        return intent;
    }
}

/*
 * Lists reply records filtered by phone text, read status and a single day, and opens a detail
 * screen for a tapped record. The query inputs live in three pieces of shared state: the phone box
 * text, status and curDate. The date dialog, the search button and the load-more callback each
 * read them and call the presenter, whose results come back through setArticleDate or showFaild.
 * Picking a spinner label only updates status, so it takes effect on the next search, date pick or
 * page load.
 */
package com.qy13.express.ui.reply;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.qy13.express.R;
import com.qy13.express.base.BaseActivity;
import com.qy13.express.bean.Reply;
import com.qy13.express.event.HomeDataEvent;
import com.qy13.express.utils.MyTextWatcher;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReplyActivity extends BaseActivity<ReplyPresenter> implements ReplyContract.View, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.homerecycyleview)
    RecyclerView mrecyclerView;
    @BindView(R.id.iv_date)
    ImageView mIVDate;
    @BindView(R.id.spinner1)
    BetterSpinner mSpinner1;
    private List<Reply> marticleitm = new ArrayList<>();
    private ReplyAdapter marticleAdapter;
    @BindView(R.id.btn_search)
    Button mBtnSearch;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    /**
     * Starts as today in yyyy-MM-dd form and is replaced only when a date is confirmed in the
     * picker.
     */
    String curDate = new DateFormat().format("yyyy-MM-dd", new Date()) + "";
    /**
     * Filter code sent to the presenter: the spinner listener sets 2 for the unread label, 3 for
     * the read label and 1 for anything else, and 2 is the starting value.
     */
    int status = 2;

    @Override
    protected void initInjector() {
        //注入presenter这个完成了mPresenter的赋值过程
        mActivityComponent.inject(this);
    }

    protected void initView() {
        List<String> list = new ArrayList<String>();
        list.add("全部");
        list.add("未读");
        list.add("已读");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, list);
        mSpinner1.setAdapter(adapter);
        mrecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mrecyclerView.setAdapter(marticleAdapter = new ReplyAdapter(R.layout.item_replylist, marticleitm));
        marticleAdapter.setOnLoadMoreListener(this);
        marticleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }

        });
        marticleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Reply item = marticleAdapter.getItem(position);
                Intent intent = ReplyDetailActivity.newIntent(ReplyActivity.this, item.getMid(), item.getCreateTime(), item.getPhone());
                startActivity(intent);
                // Setting status 1 and rebinding the row hides the unread marker at once, since
                // ReplyAdapter shows it only for status 0; no request is sent from here.
                item.setStatus(1);
                marticleAdapter.notifyItemChanged(position);
            }

        });
        // The first load uses an empty phone filter, the starting status and today's date.
        mPresenter.getItems("", status, curDate);//刷新数据
    }

    protected void bindEvents() {
        mIVDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickDialog dialog = new DatePickDialog(ReplyActivity.this);
                //设置上下年分限制
                dialog.setYearLimt(5);
                //设置标题
                dialog.setTitle("选择日期");
                //设置类型
                dialog.setType(DateType.TYPE_YMD);
                //设置消息体的显示格式，日期格式
                dialog.setMessageFormat("yyyy-MM-dd");
                //设置选择回调
                dialog.setOnChangeLisener(null);
                //设置点击确定按钮回调
                dialog.setOnSureLisener(new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        // Confirming a date stores it for later searches and page loads, and
                        // immediately reruns the query with the phone box text as it is now.
                        curDate = new DateFormat().format("yyyy-MM-dd", date) + "";
                        String phone = mEtPhone.getText().toString();
                        showLoading();
                        mPresenter.refresh(phone, status, curDate);//刷新数据
                    }
                });
                dialog.show();
            }
        });
        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mEtPhone.getText().toString();
                showLoading();
                mPresenter.refresh(phone, status, curDate);//刷新数据
            }
        });
        mSpinner1.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Compares the displayed label text, so the status codes depend on these exact
                // strings matching the list built in initView.
                if (editable.toString().equals("未读")) {
                    status = 2;
                } else if (editable.toString().equals("已读")) {
                    status = 3;
                } else
                    status = 1;
            }
        });
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, ReplyActivity.class);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_reply;
    }

    @Override
    public void setArticleDate(List<Reply> aList, int loadType) {
        // loadType 0 is a fresh query that replaces the list; 1 is a further page appended to it.
        // An empty fresh result shows a no-data toast and turns load-more off, so the footer does
        // not keep asking for pages.
        if (loadType == 0) {
            if (aList == null || aList.size() <= 0) {
                ToastUtils.showShort("没有数据");
                if (aList == null || aList.size() < 10) {
                    marticleAdapter.setEnableLoadMore(false);
                }
            }
            marticleAdapter.setNewData(aList);
            // Resets the adapter's load-more state so that scrolling to the end can request
            // another page.
            marticleAdapter.loadMoreComplete();
            hideLoading();
        } else if (loadType == 1) {
            if (aList != null && aList.size() > 0) {
                marticleAdapter.addData(aList);
                marticleAdapter.loadMoreComplete();
            } else {
                ToastUtils.showShort("没有更多！");
                // An empty page means the end of results, so load-more is switched off rather than
                // completed.
                marticleAdapter.setEnableLoadMore(false);
            }
        }
    }

    @Override
    public void showFaild(String s) {
        hideLoading();
        // Also completes load-more so that a failed page request does not leave the footer stuck
        // loading.
        marticleAdapter.loadMoreComplete();
        ToastUtils.showShort(s);
    }

    @Override
    public void onLoadMoreRequested() {
        //上拉加载更多
        mPresenter.loadMore(mEtPhone.getText().toString(), status, curDate);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts a HomeDataEvent on the default EventBus when the screen closes, so any subscriber
        // to that event can react.
        EventBus.getDefault().post(new HomeDataEvent("回复查看"));
    }
}

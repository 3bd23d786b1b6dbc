/*
 * Queries sent messages and shows them in a paged list. Three dropdowns write the search type,
 * status and date range into the fields type, status and date, and CurData holds the day used for
 * a custom date. The search button, a scan result, the date picker and the row menu each pass
 * those fields and the input text to the presenter. The presenter answers through setArticleDate,
 * resendSuccess or showFaild, which update the adapter, the total count and the loading state.
 * Dropdown changes other than the custom date only take effect at the next search or page load.
 */
package com.qy13.express.ui.message;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.dravetra.dynamicdialog.LoadingDialog;
import com.necer.ndialog.ChoiceDialog;
import com.necer.ndialog.Util;
import com.qy13.express.R;
import com.qy13.express.base.BaseFragment;
import com.qy13.express.bean.Message;
import com.qy13.express.customview.CustomMessageDetailDialog;
import com.qy13.express.ui.sendmsg.ScanActivity;
import com.qy13.express.utils.AnimUtil;
import com.qy13.express.utils.CommonUtil;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageListFragment extends BaseFragment<MessageListPresenter> implements MessageListContract.View, BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * Argument keys that newInstance writes and initView reads back.
     */
    private static final String ORDERTYPE = "orderType";
    private static final String AUTOREFRESH = "autoRefresh";

    @BindView(R.id.btn_search)
    Button mBtnSearch;
    @BindView(R.id.spinner1)
    BetterSpinner mSpinner1;
    @BindView(R.id.spinner2)
    BetterSpinner mSpinner2;
    @BindView(R.id.spinner3)
    BetterSpinner mSpinner3;
    @BindView(R.id.homerecycyleview)
    RecyclerView mrecyclerView;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.iv_scan_nu)
    ImageView mIVScanNu;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    private MessageListAdapter marticleAdapter;
    /**
     * Display width in pixels, used as the width of the bottom row-action dialog.
     */
    int screenWith;

    /**
     * Query day as yyyy-MM-dd; it starts at today and is replaced by the day chosen for the custom
     * range.
     */
    String CurData = "" + DateFormat.format("yyyy-MM-dd", new Date());
    private int orderType;
    /**
     * status holds a code, not a list position (see the spinner2 listener); type is 1 for phone, 2
     * for number and 3 for bill number; date is the index in the date range list.
     */
    int status = 0;//状态
    int type = 1;//查询类型
    int date = 0;//日期
    /**
     * Row index of the pending resend, removed from the list when resendSuccess arrives.
     */
    int mPosition = 0;
    /**
     * 1 when this fragment should query immediately in initView, 0 otherwise.
     */
    private int autoRefresh =0 ;
    @Override
    protected void initInjector() {
        // mPresenter is used in initView and in every listener, so injection has to be done by
        // then.
        mFragmentComponent.inject(this);
    }

    @Override
    protected void initView(View view) {
        // getWidth on the default display gives the width in pixels.
        screenWith = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        orderType = getArguments().getInt(ORDERTYPE);
        autoRefresh = getArguments().getInt(AUTOREFRESH);
        // orderType 2 preselects the "待成功" status (code 1) and orderType 3 the "失败" status (code
        // 3); any other value keeps status 0.
        if(orderType==2){
            mSpinner2.setText("待成功");
            status = 1;
        }else if(orderType==3){
            mSpinner2.setText("失败");
            status = 3;
        }
        // A bill number searched from the home tab.
        String nu = getActivity().getIntent().getStringExtra("nu");
        // When the number is present, the search type becomes bill number (type 3) and the input
        // is prefilled.
        if (nu != null) {
            mSpinner1.setText("快递单号");
            mEtPhone.setText(nu);
            type = 3;
        }



        // ls, ls1 and ls2 fill spinner1, spinner2 and spinner3; their order fixes the positions
        // that the listeners below turn into type, status and date.
        List<String> ls = new ArrayList<>();
        ls.add("手机号");
        ls.add("编号");
        ls.add("快递单号");

        List<String> ls1 = new ArrayList<>();
        ls1.add("全部");
        ls1.add("已成功");
        ls1.add("待成功");
        ls1.add("失败");
        ls1.add("未知");

        List<String> ls2 = new ArrayList<>();
        ls2.add("当天");
        ls2.add("三天内");
        ls2.add("一周内");
        ls2.add("当月");
        ls2.add("上月");
        ls2.add("按日期");


        ArrayAdapter<String> adapter0 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_dropdown_item_1line, ls);
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_dropdown_item_1line, ls1);
        ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_dropdown_item_1line, ls2);


        mSpinner1.setAdapter(adapter0);
        mSpinner2.setAdapter(adapter1);
        mSpinner3.setAdapter(adapter3);
        mrecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // marticleitm is an instance field, so it is already an empty list here even though it is
        // declared further down.
        mrecyclerView.setAdapter(marticleAdapter = new MessageListAdapter(R.layout.item_messagelist, marticleitm));
        // Reaching the end of the list calls onLoadMoreRequested.
        marticleAdapter.setOnLoadMoreListener(this);
        marticleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Bottom sheet with three actions for the tapped row; position is the row and
                // position1 is the chosen action.
                new ChoiceDialog(MessageListFragment.this.getActivity()).setItems(new String[]{"重发短信", "查寻此号码","查看凭证"}).setDividerHeight(0)
                        .setItemTextColor(Color.parseColor("#575757"))
                        .setOnItemClickListener(new ChoiceDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(TextView textView, int position1) {
                                // The row is looked up when the action is chosen, using the row
                                // index captured when the menu opened.
                                Message.DatasBean db = marticleAdapter.getData().get(position);
                                if(position1==1){
                                    showLoading();
                                    // Detaching the adapter while the text is set keeps the change
                                    // from being filtered against the dropdown list; the adapter
                                    // is reattached right after.
                                    mSpinner1.setAdapter(null);
                                    mSpinner1.setText("手机号");
                                    mSpinner1.setAdapter(adapter0);
                                    mSpinner1.setListSelection(1);
                                    mEtPhone.setInputType(InputType.TYPE_CLASS_PHONE);
                                    mEtPhone.setText(db.getPhone());
                                    // Searching by the row's phone switches the query type to
                                    // phone and refreshes at once, leaving the other filters
                                    // unchanged.
                                    type = 1;
                                    mPresenter.refresh(db.getPhone(),type,status,date,CurData);
                                }else if(position1==0){
                                    // Stored in the field loadingDialog so that resendSuccess or
                                    // showFaild can close it with the outcome.
                                    loadingDialog = new LoadingDialog(getActivity())
                                            .setLoadText("重发中...")
                                            .setErrorText("重发失败")
                                            .setSuccessText("重发成功");
                                    loadingDialog.show();
                                    // Saved so that resendSuccess knows which row to remove.
                                    mPosition = position;
                                    mPresenter.resend(db);
                                }else if(position1==2){
                                    showDetail(db);
                                }

                            }
                        }).setDialogWidth(screenWith).setDialogCornersRadius(0).setIsFromBottom(true)
                        .setDialogGravity(Gravity.BOTTOM)
                        .create().show();

            }
        });
        marticleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Message.DatasBean datasBean = marticleAdapter.getData().get(position);
                showDetail(datasBean);
            }
        });

        // Only the tab chosen by the activity loads on creation; the other waits for a search.
        if(autoRefresh==1){
            mPresenter.getItems(mEtPhone.getText().toString(),type,status,date,CurData);
        }else{
            hideLoading();
        }

    }

    /**
     * Shows one message's details in a fixed 260 by 250 dp dialog.
     */
    private void showDetail(Message.DatasBean datasBean) {
        CustomMessageDetailDialog dialog = new CustomMessageDetailDialog(getActivity());
        dialog.setMessage(datasBean);
        dialog.setDialogCornersRadius(5).setDialogHeight((int) Util.dp2px(getActivity(), 250))
                .setDialogWidth((int) Util.dp2px(getActivity(), 260))
                .create().show();
    }

    @Override
    protected void bindEvents(View view) {
        // Search refreshes with the current input text and the saved type, status, date and
        // CurData.
        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showLoading();
                AnimUtil.scale(mBtnSearch, Animation.INFINITE);
                String phone = mEtPhone.getText().toString();
                mPresenter.refresh(phone,type,status,date,CurData);
            }
        });
        mIVScanNu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.playVibrate(getActivity());
                // Request code 111 is matched in onActivityResult.
                Intent intent = ScanActivity.newIntent(getActivity(), 4, "");
                startActivityForResult(intent, 111);

            }
        });

        mSpinner1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The scan icon is hidden unless bill number is chosen; type becomes position + 1,
                // so phone gives 1, number gives 2 and bill number gives 3.
                mIVScanNu.setVisibility(View.GONE);
                if(position==0){
                    mEtPhone.setInputType(InputType.TYPE_CLASS_PHONE);
                    mEtPhone.setHint("请输入手机号");
                }else if(position==1){
                    mEtPhone.setInputType(InputType.TYPE_CLASS_TEXT);
                    mEtPhone.setHint("请输入编号");
                }else if(position==2){
                    mIVScanNu.setVisibility(View.VISIBLE);
                    mEtPhone.setInputType(InputType.TYPE_CLASS_TEXT);
                    mEtPhone.setHint("请输入快递单号");
                }
                type =position + 1;

            }
        });
        mSpinner2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Maps a list position to a status code: position 1 gives 2, position 2 gives 1,
                // and other positions pass through, so "全部" is 0, "失败" is 3 and "未知" is 4.
                if(position ==1){
                    status = 2;
                }else if(position ==2){
                    status = 1;
                }else{
                    status = position ;
                }
            }
        });
        mSpinner3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // date is the list index. Only index 5 opens a picker, and its query runs when a
                // day is confirmed; other choices take effect on the next search.
                date = position;
                if(position ==5){
                    DatePickDialog dialog = new DatePickDialog(getActivity());
                    dialog.setYearLimt(5);
                    dialog.setTitle("选择日期");
                    dialog.setType(DateType.TYPE_YMD);
                    dialog.setMessageFormat("yyyy-MM-dd");
                    dialog.setOnChangeLisener(null);
                    dialog.setOnSureLisener(new OnSureLisener() {
                        @Override
                        public void onSure(Date datas) {
                            CurData =""+ DateFormat.format("yyyy-MM-dd", datas);
                            showLoading();
                            String phone = mEtPhone.getText().toString();
                            mPresenter.refresh(phone,type,status,date,CurData);
                        }
                    });
                    dialog.show();
                }

            }
        });
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 110 from the scan started with request 111 counts. The scan icon is
        // visible only for the bill number type, so the search runs as type 3 with the scanned
        // "nu" value.
        if (resultCode == 110 && requestCode == 111) {

            mEtPhone.setText(data.getStringExtra("nu"));
            showLoading();
            AnimUtil.scale(mBtnSearch, Animation.INFINITE);
            String phone = mEtPhone.getText().toString();
            mPresenter.refresh(phone,type,status,date,CurData);
        }
    }


    /**
     * The bundle is attached before it is filled. The fragment keeps that same Bundle object, so
     * values put afterwards are still read in initView. autoRefresh is stored as 1 or 0.
     */
    public static MessageListFragment newInstance(int orderType,boolean autoRefresh) {
        Bundle bundle = new Bundle();
        MessageListFragment messageListFragment = new MessageListFragment();
        messageListFragment.setArguments(bundle);
        bundle.putInt(ORDERTYPE, orderType);
        bundle.putInt(AUTOREFRESH, autoRefresh?1:0);
        return messageListFragment;
    }

    private List<Message.DatasBean> marticleitm = new ArrayList<>();


    @Override
    public void setArticleDate(Message datas, int loadtype) {
        // The total comes from the response even when its item list is empty.
        mTvCount.setText("共" + datas.getTotal() + "个");
        // 0: refresh, 1: load more
        if (loadtype == 0) {
            // A refresh with no items shows the notice and still replaces the list with the empty
            // result.
            if (datas.getItems() == null || datas.getItems().size() <= 0) {
                ToastUtils.showShort("没有更多！");
            }
            marticleAdapter.setNewData(datas.getItems());
            marticleAdapter.loadMoreComplete();
            hideLoading();
        } else if (loadtype == 1) {
            // An empty page ends paging: load more is switched off, so scrolling sends no further
            // requests.
            if (datas.getItems() != null && datas.getItems().size() > 0) {
                marticleAdapter.addData(datas.getItems());
                marticleAdapter.loadMoreComplete();
            } else {
                ToastUtils.showShort("没有更多！");
                marticleAdapter.setEnableLoadMore(false);
            }
        }

    }

    @Override
    public void resendSuccess() {
        loadingDialog.setResult(true)//设置成功失败
                .dismiss();//销毁dialog
        // Relies on the row still being at mPosition when the reply arrives.
        marticleAdapter.getData().remove(mPosition);
        marticleAdapter.notifyItemRemoved(mPosition);
    }

    LoadingDialog loadingDialog;

    @Override
    public void showFaild(String s) {
        // Null before the first resend, since only the resend action creates the dialog.
        if (null != loadingDialog) {
            loadingDialog.setResult(false)//设置成功失败
                    .dismiss();//销毁dialog
        }
        hideLoading();
        // Also ends any pending load-more, so the footer stops loading.
        marticleAdapter.loadMoreComplete();
        ToastUtils.showShort(s);
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page uses the current input and filters, which match the list on screen only if
        // they are unchanged since the last search.
        mPresenter.loadMore(mEtPhone.getText().toString(),type,status,date,CurData);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_messagelist;
    }

}

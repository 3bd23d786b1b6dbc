/*
 * Shows a searchable, paged list of pickup records and lets the user mark a record picked up,
 * cancel a pickup or view a pickup photo. Three drop-downs set the search type, status and date
 * range. Each presenter request sends these together with the search text and curDate. Search, a
 * scan result and a picked date start a refresh, and the adapter's load-more callback starts
 * loadMore. Results arrive through setArticleDate and failures through showFaild. mPosition holds
 * the last tapped row, which pickupSuccess and the PicPickupEvent handler then update in place.
 */
package com.qy13.express.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.format.DateFormat;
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
import com.necer.ndialog.Util;
import com.qy13.express.R;
import com.qy13.express.base.BaseFragment;
import com.qy13.express.bean.Message;
import com.qy13.express.customview.CustomPicDialog;
import com.qy13.express.event.PicPickupEvent;
import com.qy13.express.ui.sendmsg.ScanActivity;
import com.qy13.express.utils.AnimUtil;
import com.qy13.express.utils.CommonUtil;
import com.qy13.express.utils.MyTextWatcher;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PickupListFragment extends BaseFragment<PickupListPresenter> implements PickupListContract.View, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Argument keys that newInstance writes and initView reads.
     */
    private static final String AUTOREFRESH = "autoRefresh";
    private static final String ORDERTYPE = "orderType";

    @BindView(R.id.homerecycyleview)
    RecyclerView mrecyclerView;
    @BindView(R.id.iv_scan_nu)
    ImageView mIVScanNu;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.spinner1)
    BetterSpinner mSpinner1;
    @BindView(R.id.spinner2)
    BetterSpinner mSpinner2;
    @BindView(R.id.spinner3)
    BetterSpinner mSpinner3;
    @BindView(R.id.btn_search)
    Button mBtnSearch;
    @BindView(R.id.tv_count)
    TextView mTvCount;


    private PickupListAdapter marticleAdapter;

    /**
     * A value of 1 preselects the "not picked up" status filter.
     */
    private int orderType;
    private int autoRefresh=0;
    private List<Message.DatasBean> marticleitm = new ArrayList<>();

    @Override
    protected void initInjector() {

        mFragmentComponent.inject(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pickuplist;
    }


    @Override
    protected void initView(View rootView) {
        // Arguments must be present; newInstance always sets both keys.
        orderType = getArguments().getInt(ORDERTYPE);
        autoRefresh = getArguments().getInt(AUTOREFRESH);

        // The status field holds drop-down indexes, so 1 matches "未取" (not picked up) at index 1
        // of the list below.
        if(orderType==1){
            mSpinner2.setText("未取");
            status=1;
        }
        List<String> spinner1List = new ArrayList<String>();
        spinner1List.add("手机号");
        spinner1List.add("编号");
        spinner1List.add("快递单号");
        List<String> spinner2List = new ArrayList<String>();
        spinner2List.add("全部");
        spinner2List.add("未取");
        spinner2List.add("已取");
        spinner2List.add("代签");
        // Date-range indexes run 0 today, 1 three days, 2 one week, 3 this month, 4 last month and
        // 5 by date; index 5 opens the date picker.
        List<String> spinner3List = new ArrayList<String>();
        spinner3List.add("当天");
        spinner3List.add("三天内");
        spinner3List.add("一周内");
        spinner3List.add("当月");
        spinner3List.add("上月");
        spinner3List.add("按日期");


        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, spinner1List);
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, spinner2List);
        ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, spinner3List);
        mSpinner1.setAdapter(adapter1);
        mSpinner2.setAdapter(adapter2);
        mSpinner3.setAdapter(adapter3);

        mrecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        marticleAdapter = new PickupListAdapter(R.layout.item_pickuplist, marticleitm);
        mrecyclerView.setAdapter(marticleAdapter);

        marticleAdapter.setOnLoadMoreListener(this);

        // The first load calls getItems rather than refresh, so it does not reset paging, and the
        // loading indicator stays until a response arrives.
        if (autoRefresh == 1)//自动刷新
            mPresenter.getItems(mEtPhone.getText().toString(), type, status, date, curDate);
        else {
            hideLoading();
        }
    }

    @Override
    protected void bindEvents(View rootView) {

        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnimUtil.scale(mBtnSearch,Animation.INFINITE);
                showLoading();
                String num=mEtPhone.getText().toString();
                mPresenter.refresh(num,type,status,date,curDate);

            }
        });
        mIVScanNu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CommonUtil.playVibrate(getActivity());
                Intent intent=ScanActivity.newIntent(getActivity(),4,"");

                // Request code 112 is matched, together with result code 110, in onActivityResult.
                startActivityForResult(intent, 112);
            }
        });

        marticleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Message.DatasBean item= marticleAdapter.getData().get(position);
                // The tapped row is remembered so that pickupSuccess, the photo pickup event or a
                // later failure can update this row.
                mPosition=position;
                switch (view.getId()) {
                    case R.id.btn_quick_pickup://快速取件
                        // The dialog is kept in a field so pickupSuccess or showFaild can close it
                        // with the outcome.
                        loadingDialog = new LoadingDialog(getActivity()).setLoadText("取件中...").setErrorText("取件失败").setSuccessText("取件成功");
                        loadingDialog.show();
                        mPresenter.pickup(item,2);
                        break;
                    case R.id.btn_camera_pickup://拍照取件
                        CommonUtil.playVibrate(getActivity());
                        // This path creates no loading dialog, so the event handler below checks
                        // loadingDialog for null.
                        Intent intent=ScanActivity.newIntent(getContext(),3,item.getId());
                        startActivity(intent);
                        break;
                    case R.id.tv_pickpic://查看图片
                        CustomPicDialog customPicDialog = new CustomPicDialog(getActivity());
                        customPicDialog.setImgUrl(item.getNuinfo());
                        customPicDialog.setDialogCornersRadius(5).setDialogHeight((int) Util.dp2px(getActivity(),400)).setDialogWidth((int) Util.dp2px(getActivity(),300))
                                .create().show();
                        break;
                    case R.id.btn_cancel://取消
                        loadingDialog = new LoadingDialog(getActivity()).setLoadText("取消中...").setErrorText("取消失败").setSuccessText("取消成功");
                        loadingDialog.show();

                        mPresenter.pickup(item,1);

                        break;

                }
            }
        });


        mSpinner1.addTextChangedListener(new MyTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                mIVScanNu.setVisibility(View.GONE);
                // Search type follows the shown text: "手机号" (phone) gives 1, "编号" (number) gives
                // 2, anything else gives 3, and the scan icon is only offered for type 3.
                if(s.toString().equals("手机号")){
                    mEtPhone.setInputType(InputType.TYPE_CLASS_PHONE);
                    mEtPhone.setHint("请输入手机号");
                }else if(s.toString().equals("编号")){
                    mEtPhone.setInputType(InputType.TYPE_CLASS_TEXT);
                    mEtPhone.setHint("请输入编号");
                }else{
                    mEtPhone.setInputType(InputType.TYPE_CLASS_TEXT);
                    mEtPhone.setHint("请输入快递编号");
                    mIVScanNu.setVisibility(View.VISIBLE);
                }

                type = s.toString().equals("手机号") ? 1 : (s.toString().equals("编号") ? 2 : 3);

            }
        });

        mSpinner2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Status is the drop-down index as is, for example 2 for "已取" (picked up); no
                // request is sent until a search runs.
                status = i;
            }
        });

        mSpinner3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                date = i;

                // Only "按日期" (by date) loads at once, after a date is confirmed; the other ranges
                // wait for the search button.
                if(i==5){
                    DatePickDialog dialog = new DatePickDialog(getActivity());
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
                            // Example: a chosen date of the 5th of March becomes "yyyy-MM-dd" text
                            // such as "2024-03-05".
                            curDate= "" + DateFormat.format("yyyy-MM-dd", date);
                            showLoading();
                            String num=mEtPhone.getText().toString();
                            // The qualified name is needed because the callback's Date parameter,
                            // named date, hides the date-range field.
                            mPresenter.refresh(num,type,status,PickupListFragment.this.date,curDate);

                        }
                    });

                    dialog.show();//显示
                }
            }
        });


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both codes must match before the returned "nu" extra is read; the search then refreshes
        // at once with it as the text.
        if (resultCode == 110&&requestCode==112) {
            //快递单号,由扫描页面返回
            mEtPhone.setText(data.getStringExtra("nu"));
            showLoading();
            AnimUtil.scale(mBtnSearch,Animation.INFINITE);
            String num=mEtPhone.getText().toString();
            mPresenter.refresh(num,type,status,date,curDate);

        }

    }
    /**
     * Adapter position of the last tapped row; it holds the value left by the last tap.
     */
    int mPosition=0;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PicPickupEvent messageEvent) {
        // Marks the remembered row as a photo pickup: status 2, method 2, the event message as the
        // picture address that the picture dialog loads, and the current time.
        Message.DatasBean item= marticleAdapter.getData().get(mPosition);
        if(item!=null){
            if (loadingDialog != null) {
                loadingDialog.setResult(true).dismiss();
            }
            item.setOperStatus(2);
            item.setPickupMethod(2);
            item.setNuinfo(messageEvent.getMessage());
            item.setPickupTime(""+ DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()));
            marticleAdapter.notifyItemChanged(mPosition);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here, paired with unregistration in onDestroy, limits event delivery to
        // this fragment's lifetime.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Filters start as today's date, status 0 (all), phone search and date index 0 (today).
     */
    String curDate= "" + DateFormat.format("yyyy-MM-dd", new Date());
    int status=0;//状态为空
    int  type=1;//类型 1-手机号，2-编号，3-快递单号，
    int date=0;//日期

    /**
     * autoRefresh is stored as 1 or 0.
     */
    public static PickupListFragment newInstance(int orderType, boolean autoRefresh) {

        Bundle arguments = new Bundle();
        PickupListFragment fragment = new PickupListFragment();
        // The Bundle is attached before it is filled; the puts still reach the fragment because it
        // keeps the same Bundle object.
        fragment.setArguments(arguments);
        arguments.putInt(ORDERTYPE, orderType);
        arguments.putInt(AUTOREFRESH,autoRefresh?1:0);
        return fragment;

    }

    @Override
    public void setArticleDate(Message data, int loadType) {

        // The total comes from the server's count, for example "共12个" for 12 in all, not from the
        // rows loaded so far.
        mTvCount.setText("共"+data.getTotal()+"个");
        if (loadType == 0) {
            // A refresh replaces the rows even when empty, so an empty result clears the list
            // after the "没有更多" (no more) toast.
            if (data.getItems() == null || data.getItems().size() <= 0) {
                ToastUtils.showShort("没有更多！");
            }

            marticleAdapter.setNewData(data.getItems());
            marticleAdapter.loadMoreComplete();

            hideLoading();

        } else if (loadType == 1) {
            // An empty further page turns load-more off rather than appending nothing.
            if (data.getItems() != null && data.getItems().size() > 0) {
                marticleAdapter.addData(data.getItems());
                marticleAdapter.loadMoreComplete();
            } else {
                ToastUtils.showShort("没有更多！");
                marticleAdapter.setEnableLoadMore(false);
            }

        }

    }

    LoadingDialog loadingDialog;
    @Override
    public void pickupSuccess(int pickupMethod) {
        Message.DatasBean item= marticleAdapter.getData().get(mPosition);
        if(item!=null){
            // The dialog was created when the row's button was tapped, and this line relies on
            // that.
            loadingDialog.setResult(true).dismiss();
            // The reported value becomes operStatus directly: the adapter shows 1 as not picked up
            // and any other value as picked up.
            item.setOperStatus(pickupMethod);
            item.setPickupTime(""+DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()));
            marticleAdapter.notifyItemChanged(mPosition);
        }


    }

    @Override
    public void showFaild(String msg) {
        // Failures of list and pickup requests both land here, so every progress indicator is
        // reset.
        ToastUtils.showShort(msg);
        if (loadingDialog != null) {
            loadingDialog.setResult(false).dismiss();
        }
        hideLoading();
        marticleAdapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more uses the current filter fields, which may differ from those of the last
        // refresh if a drop-down changed without a search.
        mPresenter.loadMore(mEtPhone.getText().toString(), type, status, date, curDate);


    }
}

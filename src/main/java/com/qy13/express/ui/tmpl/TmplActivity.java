/*
 * Shows the user's message templates in a pull-to-refresh list and lets them pick, edit or delete
 * a template, or manage the phone numbers stored under it. Loading and deleting go out through
 * mPresenter.refresh and mPresenter.del, and the presenter answers through loadSuccess, delSuccess
 * or showFaild. Row actions record the row index in mTmplPosition, which the later dialog
 * callbacks and delSuccess read back. Picking a template writes its fields into the "config"
 * preferences, posts a SelectTmplEvent and closes the screen. Any TmplOperEvent received reloads
 * the list.
 */
package com.qy13.express.ui.tmpl;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravetra.dynamicdialog.LoadingDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.necer.ndialog.ChoiceDialog;
import com.necer.ndialog.ConfirmDialog;
import com.necer.ndialog.Util;
import com.qy13.express.R;
import com.qy13.express.base.BaseActivity;
import com.qy13.express.bean.Phone;
import com.qy13.express.bean.Tmpl;
import com.qy13.express.event.SelectTmplEvent;
import com.qy13.express.event.TmplOperEvent;
import com.qy13.express.ui.sendmsg.PhoneService;
import com.qy13.express.utils.AnimUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TmplActivity extends BaseActivity<TmplPresenter> implements TmplContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    private TmplAdapter mTmplAdapter;
    /**
     * Backing list handed to the adapter when it is built; after a load the rows come from
     * setNewData, so the code reads them through mTmplAdapter.getData().
     */
    private List<Tmpl.DatasBean> mTmplList = new ArrayList<>();
    /**
     * Filled by initInjector; the menu actions use it to look up, relink or delete the numbers
     * stored for a template ID.
     */
    @Inject
    @Nullable
    protected PhoneService mPhoneService;
    @BindView(R.id.mswipeRefreshLayout)
    SwipeRefreshLayout mswipeRefreshLayout;
    @BindView(R.id.homerecycyleview)
    RecyclerView mrecyclerView;
    @BindView(R.id.btn_tmpl_add)
    Button mBtnAdd;
    @BindView(R.id.ib_more)
    ImageButton mBtnMore;

    @Override
    protected void initInjector() {
        // Fills mPresenter and mPhoneService (see TmplActivity_MembersInjector), so it must run
        // before any code touches either of them.
        mActivityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tmpl;
    }

    /**
     * Created anew for each confirmed delete and closed by delSuccess or showFaild; it stays null
     * until the first delete.
     */
    LoadingDialog loadingDialog;
    /**
     * Display width in pixels, read once in initView and used to size every dialog on this screen.
     */
    int screenWith;

    @Override
    protected void initView() {
        screenWith = getWindowManager().getDefaultDisplay().getWidth();
        mswipeRefreshLayout.setOnRefreshListener(this);
        mswipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.maincolor));
        mrecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mrecyclerView.setAdapter(mTmplAdapter = new TmplAdapter(R.layout.item_tmpl, mTmplList));
        // Posted so it runs after layout and the spinner shows while the first load below is in
        // progress.
        mswipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mswipeRefreshLayout.setRefreshing(true);
            }
        });
        // Starts the first load directly, because setting the refreshing state does not call the
        // listener.
        onRefresh();
        // Points at the more button, the only entry shown here that leads to creating a template.
        NewbieGuide.with(this)//传入activity
                .setLabel("guide3")//设置引导层标示，区分多个引导层
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(mBtnMore)
                        .setLayoutRes(R.layout.view_guide_tmpl))
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void Event(TmplOperEvent event) {
        onRefresh();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; without it the bus would keep delivering to
        // this activity after it is destroyed.
        EventBus.getDefault().register(this);//在Activity/Fragment中注册EventBus
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Clears the spinner whenever the screen returns to the foreground, for example after
        // coming back from the edit screen.
        mswipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //在Activity/Fragment取消注册EventBus，与onCreate对应
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void bindEvents() {
        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mBtnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two-entry list anchored to the button: entry 0 opens TmplInfoActivity with no
                // template so a new one can be created, entry 1 only shows a toast.
                XPopup.get(TmplActivity.this)
                        .asAttachList(new String[]{"普通模板", "营销模板"},
                                new int[]{R.mipmap.msg_templet, R.mipmap.msg_templet},
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        if (position == 0) {
                                            startActivity(TmplInfoActivity.newIntent(TmplActivity.this));
                                        } else if (position == 1) {
                                            ToastUtils.showShort("待开放");
                                        }

                                    }
                                })
                        .atView(mBtnMore)
                        .show();      // 显示弹窗
            }
        });
        // A plain row tap goes to onItemClick, which selects the template at once.
        mTmplAdapter.setOnItemClickListener(this);//item点击
        mTmplAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Saved before the switch because delSuccess and the more-menu callbacks read the
                // row from this field, not from the position argument.
                mTmplPosition = position;
                ConfirmDialog confirmDialog;
                switch (view.getId()) {
                    case R.id.tv_tmpl_edit:
                        // Passes the row's bean so TmplInfoActivity opens with that template
                        // loaded.
                        Intent intent = TmplInfoActivity.newIntent(view.getContext(), mTmplAdapter.getData().get(position));
                        view.getContext().startActivity(intent);
                        AnimUtil.scale(view, Animation.INFINITE);
                        break;
                    case R.id.tv_tmpl_del:
                        AnimUtil.scale(view, Animation.INFINITE);
                        // saveCount is filled by TmplAdapter.convert when the row is bound, so a
                        // template with stored numbers cannot be deleted until they are cleared or
                        // unsaved.
                        if (mTmplAdapter.getData().get(position).getSaveCount() > 0) {
                            ToastUtils.showShort("有号码不能删除");
                            return;
                        }
                        confirmDialog = new ConfirmDialog(TmplActivity.this)
                                .setMessage("确定删除【" + mTmplAdapter.getData().get(position).getName() + "】模板吗？")
                                .setNegativeButton("取消", Color.parseColor("#666666"), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setPositiveButton("确定", Color.RED, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The dialog is kept in a field because the presenter's
                                        // answer arrives later in delSuccess or showFaild, which
                                        // close it.
                                        loadingDialog = new LoadingDialog(TmplActivity.this)
                                                .setLoadText("删除中...")
                                                .setErrorText("删除失败")
                                                .setSuccessText("删除成功");
                                        loadingDialog.show();
                                        // Removal from the list happens only in delSuccess, so the
                                        // row stays on screen until the presenter confirms.
                                        mPresenter.del(mTmplAdapter.getData().get(position));
                                    }
                                })
                                .setDialogWidth((int) (screenWith - Util.dp2px(TmplActivity.this, 100)));
                        confirmDialog.create().show();

                        break;
                    case R.id.iv_itemtmpl_more:
                        // The indices 0 to 3 of these labels are the which values handled in the
                        // click callback below.
                        String[] strArray_type = new String[]{"选择模板", "清空号码", "取消保存", "导出号码"};
                        ChoiceDialog dialog = new ChoiceDialog(TmplActivity.this)
                                .setItems(strArray_type)
                                .setDividerHeight(0).setItemTextColor(Color.parseColor("#575757"))
                                .setOnItemClickListener(new ChoiceDialog.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(final TextView view, int which) {
                                        // mTmplPosition holds the row whose more icon opened this
                                        // dialog.
                                        final Tmpl.DatasBean tmpl = mTmplAdapter.getData().get(mTmplPosition);
                                        // Entry 2 unlinks the numbers by blanking their template
                                        // ID; the numbers themselves stay stored, unlike entry 1.
                                        if (which==2) {
                                            if (tmpl.getSaveCount()<=0) {
                                                ToastUtils.showShort("没有保存号码！");
                                                return;
                                            }
                                            ConfirmDialog confirmDialog=new ConfirmDialog(TmplActivity.this)
                                                    .setMessage("确定取消【" + tmpl.getName() + "】模板保存的" + tmpl.getSaveCount() + "个号码吗？取消后您可以重新选择模板保存")
                                                    .setNegativeButton("取消", Color.parseColor("#666666"), new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {

                                                        }
                                                    })
                                                    .setPositiveButton("确定", Color.RED, new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(final DialogInterface dialog, int which) {
                                                            // The template ID is turned into a string because
                                                            // the phone service looks numbers up by string ID.
                                                            List<Phone> list = mPhoneService.getPhonesByTmplID(""+tmpl.getId());
                                                            for (Phone phone : list) {
                                                                phone.setTmplID("");
                                                                mPhoneService.updatePhone(phone);
                                                            }
                                                            // Zeroing the count and redrawing the row updates
                                                            // the label at once; convert recounts from the
                                                            // service whenever the row is bound again.
                                                            tmpl.setSaveCount(0);
                                                            mTmplAdapter.notifyItemChanged(mTmplPosition);
                                                            ToastUtils.showShort("取消成功！");
                                                            // Tells other screens that stored numbers were
                                                            // detached from this template.
                                                            EventBus.getDefault().post(new SelectTmplEvent("取消保存"));
                                                        }
                                                    })
                                                    .setDialogWidth((int) (screenWith - Util.dp2px(TmplActivity.this, 100)));
                                            confirmDialog.create().show();
                                        }else if (3==which) {
                                            if (tmpl.getSaveCount() <= 0) {
                                                ToastUtils.showShort("没有保存号码！");
                                                return;
                                            }
                                            // Export joins every stored number with "\r\n" after
                                            // each one; numbers 111 and 222 give "111\r\n222\r\n",
                                            // which is handed to OperPhoneActivity.
                                            List<Phone> list = mPhoneService.getPhonesByTmplID(""+tmpl.getId());
                                            StringBuffer ph=new StringBuffer();
                                            for (Phone phone : list) {
                                                ph.append(phone.getPhone()+"\r\n");
                                            }
                                            Intent intent=OperPhoneActivity.newIntent(TmplActivity.this,ph.toString());
                                            startActivity(intent);
                                        }else if (3!=which) {
                                            if (which==0) {
                                                // Only a template whose status equals 2 can be
                                                // chosen; any other value shows a toast and leaves
                                                // the screen open.
                                                if (tmpl.getStatus()!=2) {
                                                    ToastUtils.showShort("模板不可用!");
                                                    return;
                                                }
                                                // The same six "config" keys are written by
                                                // onItemClick, so both selection paths leave
                                                // identical settings for the reader of
                                                // SelectTmplEvent.
                                                SPUtils.getInstance("config").put("tmpl_id",tmpl.getId());
                                                SPUtils.getInstance("config").put("tmpl_content",tmpl.getContent());
                                                SPUtils.getInstance("config").put("tmpl_signname",tmpl.getSignName());
                                                SPUtils.getInstance("config").put("tmpl_status",tmpl.getStatus());
                                                SPUtils.getInstance("config").put("tmpl_type",tmpl.getType());
                                                SPUtils.getInstance("config").put("tmpl_title",tmpl.getName());
                                                EventBus.getDefault().post(new SelectTmplEvent("选择模板"));
                                                // Closes the screen only after the preferences are
                                                // saved and the event is posted.
                                                finish();
                                            }

                                            if (which == 1) {
                                                if (tmpl.getSaveCount()<=0) {
                                                    ToastUtils.showShort("没有保存号码！");
                                                    return;
                                                }
                                                ConfirmDialog confirmDialog=new ConfirmDialog(TmplActivity.this)
                                                        .setMessage("确定清空【" + tmpl.getName() + "】模板保存的" + tmpl.getSaveCount() + "个号码吗？")
                                                        .setNegativeButton("取消", Color.parseColor("#666666"), new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {

                                                            }
                                                        })
                                                        .setPositiveButton("确定", Color.RED, new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(final DialogInterface dialog, int which) {
                                                                // Clearing deletes the stored numbers outright,
                                                                // whereas entry 2 only detaches them.
                                                                mPhoneService.delPhonesByTmplID(""+tmpl.getId());
                                                                tmpl.setSaveCount(0);
                                                                mTmplAdapter.notifyItemChanged(mTmplPosition);
                                                                ToastUtils.showShort("清空成功！");
                                                            }
                                                        })
                                                        .setDialogWidth((int) (screenWith - Util.dp2px(TmplActivity.this, 100)));
                                                confirmDialog.create().show();
                                            }
                                        }
                                    }
                                })
                                .setDialogWidth(screenWith).setDialogCornersRadius(0).setIsFromBottom(true)
                                .setDialogGravity(Gravity.BOTTOM);
                        dialog.create().show();//显示
                        break;
                }

            }
        });
    }
    /**
     * Index of the row last acted on through a child view; it starts at 0 and is overwritten by
     * every child click.
     */
    private int mTmplPosition=0;
    public static Intent newIntent(Context context) {
        return new Intent(context, TmplActivity.class);
    }

    @Override
    public void showFaild(String err) {
        mswipeRefreshLayout.setRefreshing(false);
        if (loadingDialog != null) {
            loadingDialog.setErrorText(err);
            loadingDialog.setResult(false).dismiss();
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.refresh();
    }

    @Override
    public void loadSuccess(Tmpl tmpl) {
        // Replaces every row with the loaded items; convert then recomputes each row's saved
        // count.
        mTmplAdapter.setNewData(tmpl.getItems());
        mswipeRefreshLayout.setRefreshing(false);
        mTmplAdapter.loadMoreComplete();
        mswipeRefreshLayout.setRefreshing(false);
        // The row guide is posted because getChildAt(0) only returns a view once the new rows have
        // been laid out; an empty list shows a hint toast instead.
        if (mTmplAdapter.getData().size() > 0) {
            mrecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    NewbieGuide.with(TmplActivity.this)//传入activity
                            .setLabel("grid_view_guide")//设置引导层标示，区分多个引导层
                            .addGuidePage(GuidePage.newInstance()
                                    .addHighLight(mrecyclerView.getChildAt(0))
                                    .setLayoutRes(R.layout.view_guide_rvtmpl)
                                    .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                                        @Override
                                        public void onLayoutInflated(View view, Controller controller) {
                                            TextView tv = view.findViewById(R.id.tv);
                                            tv.setText("点击选择要发送的模板！注意必须是通过审核的");
                                        }
                                    })
                            )
                            .show();

                }
            });

        } else {
            ToastUtils.showShort("没有模板，点击右上角菜单添加模板");
        }
    }

    @Override
    public void delSuccess() {
        // Removes the row at mTmplPosition, so it relies on no other child click having moved that
        // index since the delete was confirmed.
        mTmplAdapter.getData().remove(mTmplPosition);
        mTmplAdapter.notifyItemRemoved(mTmplPosition);
        // loadingDialog was set by the delete confirmation that started this request.
        loadingDialog.setResult(true).dismiss();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Same check and same preference writes as entry 0 of the more menu, reached by tapping
        // the row itself.
        final Tmpl.DatasBean tmpl = mTmplAdapter.getData().get(position);
        if (tmpl.getStatus()!=2) {
            ToastUtils.showShort("模板不可用!");
            return;
        }
        SPUtils.getInstance("config").put("tmpl_id",tmpl.getId());
        SPUtils.getInstance("config").put("tmpl_content",tmpl.getContent());
        SPUtils.getInstance("config").put("tmpl_signname",tmpl.getSignName());
        SPUtils.getInstance("config").put("tmpl_status",tmpl.getStatus());
        SPUtils.getInstance("config").put("tmpl_type",tmpl.getType());
        SPUtils.getInstance("config").put("tmpl_title",tmpl.getName());
        EventBus.getDefault().post(new SelectTmplEvent("选择模板"));
        finish();
    }
}

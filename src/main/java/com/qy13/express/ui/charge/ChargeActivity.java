/*
 * Lets the user pick a top-up amount and a payment method, places the charge order through the
 * presenter, and passes the server's reply to the Alipay or WeChat SDK. Clicking an amount tile or
 * a method row only updates the money and type fields and the highlighted views. The charge button
 * reads both fields, shows a loading dialog and calls pay. The presenter answers with paidSuccess
 * or showFaild, and both close that dialog. Alipay runs on a worker thread and reports back
 * through mHandler on the main thread, while WeChat is handed a PayReq built from the reply's
 * JSON.
 */
package com.qy13.express.ui.charge;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.dravetra.dynamicdialog.LoadingDialog;
import com.qy13.express.R;
import com.qy13.express.alipay.AuthResult;
import com.qy13.express.alipay.PayResult;
import com.qy13.express.base.BaseActivity;
import com.qy13.express.bean.UserAccountUtil;
import com.qy13.express.event.HomeDataEvent;
import com.qy13.express.ui.webcontent.WebcontentActivity;
import com.qy13.express.utils.LoggerUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ChargeActivity extends BaseActivity<ChargePresenter> implements ChargeContract.View{


    @BindView(R.id.ll_money_2k)
    LinearLayout mLLMoney2k;
    @BindView(R.id.ll_money_1k)
    LinearLayout mLLMoney1k;
    @BindView(R.id.ll_money_500)
    LinearLayout mLLMoney500;
    @BindView(R.id.ll_money_100)
    LinearLayout mLLMoney100;
    @BindView(R.id.ll_money_10)
    LinearLayout mLLMoney10;
    @BindView(R.id.ll_money_free)
    LinearLayout mLLMoneyFree;
    @BindView(R.id.rl_charge_alipay)
    RelativeLayout mRlAlipay;
    @BindView(R.id.rl_charge_wxpay)
    RelativeLayout mRlWxpay;
    @BindView(R.id.rl_charge_wallet)
    RelativeLayout mRlWallet;
    @BindView(R.id.iv_check_alipay)
    ImageView mIVAlipay;
    @BindView(R.id.iv_check_wxpay)
    ImageView mIVWxpay;
    @BindView(R.id.iv_check_wallet)
    ImageView mIVWallet;
    @BindView(R.id.btn_charge)
    Button mBtnCharge;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;

    /**
     * Created in initView and used by dowxpay to send the PayReq; the app id is registered there
     * before any request can be sent.
     */
    private IWXAPI api;
    /**
     * Amount passed to pay, and each fixed tile overwrites it, e.g. the 500 tile sets 50 * 10000 =
     * 500000. The default equals the value the 1k tile sets, although no tile is highlighted at
     * start.
     */
    int money = 100 * 10000;
    /**
     * Payment method sent to the server and checked again in paidSuccess to pick the SDK; 1, 2 and
     * 3 match the Alipay, WeChat and wallet rows, and the default of 1 agrees with the Alipay
     * check that initView shows.
     */
    int type = 1;

    /**
     * Rebuilt on every charge tap; paidSuccess and showFaild close whichever instance was shown
     * last.
     */
    LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initView() {
        // Marks Alipay as checked so the UI agrees with the default type of 1.
        selectChargeMethod(mIVAlipay);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");

    }

    @Override
    protected void bindEvents() {
        mBtnCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                String deviceId = "";
                // The device id is read only when READ_PHONE_STATE is granted; otherwise an empty
                // string is sent and the order still goes out.
                if (ActivityCompat.checkSelfPermission(ChargeActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    deviceId = tm.getDeviceId();
                }
                // Texts for in progress, order failed and order placed; showFaild replaces the
                // error text with the server's message.
                loadingDialog = new LoadingDialog(ChargeActivity.this)
                        .setLoadText("充值中...")
                        .setErrorText("下单失败")
                        .setSuccessText("下单成功");

                loadingDialog.show();
                // Sends the current money and type, and the result comes back later through
                // paidSuccess or showFaild.
                mPresenter.pay(money, type, deviceId);
            }
        });
        mTvDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the fee description page in the in-app web screen.
                startActivity(WebcontentActivity.newIntent(ChargeActivity.this,"https://app.example/express/mobile/home/desc","资费说明",1,false));
            }
        });
        mLLMoney2k.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each fixed tile sets money first and then highlights itself; here 200 * 10000 =
                // 2000000.
                money = 200 * 10000;
                selectChargeSuit(mLLMoney2k);
            }
        });

        mLLMoney1k.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                money = 100 * 10000;
                selectChargeSuit(mLLMoney1k);
            }
        });


        mLLMoney500.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                money = 50 * 10000;
                selectChargeSuit(mLLMoney500);
            }
        });
        mLLMoney100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                money = 10 * 10000;
                selectChargeSuit(mLLMoney100);
            }
        });
        mLLMoney10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                money = 1 * 10000;
                selectChargeSuit(mLLMoney10);
            }
        });
        mLLMoneyFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the fixed tiles, this one leaves money and type unchanged and opens the
                // promotion code page. When a stored user exists, its id is appended (id 42 gives
                // .../qrcode?id=42); otherwise the bare URL is used.
                UserAccountUtil account = new UserAccountUtil(ChargeActivity.this);
                String params = "";
                if (account.getUser() != null) {
                    params = "?id=" + account.getUser().getId();
                }
                Intent intent = WebcontentActivity.newIntent(ChargeActivity.this, "https://app.example/express/mobile/home/qrcode" + params, "我的推广码", 1, true);
                startActivity(intent);
            }
        });
        mRlAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 1;//支付宝
                selectChargeMethod(mIVAlipay);
            }
        });
        mRlWxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 2;//微信
                selectChargeMethod(mIVWxpay);

            }
        });
        mRlWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 3;//钱包
                selectChargeMethod(mIVWallet);
            }
        });
    }

    /**
     * Resets all six tiles to white and then colours the chosen one, so only one stays
     * highlighted. The chosen tile is also in the reset list, so the two steps must run in this
     * order.
     */
    private void selectChargeSuit(LinearLayout view) {
        mLLMoney500.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mLLMoney1k.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mLLMoney2k.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mLLMoney100.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mLLMoney10.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mLLMoneyFree.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        view.setBackgroundColor(ContextCompat.getColor(this, R.color.chargeselectedcolor));

    }


    /**
     * Uses the same reset-then-mark order for the three check icons, so a single method stays
     * checked.
     */
    private void selectChargeMethod(ImageView selectedImageView) {
        mIVAlipay.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_checkoff));
        mIVWxpay.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_checkoff));
        mIVWallet.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_checkoff));
        selectedImageView.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_checkon));
    }

    /**
     * Intent that starts this screen; it carries no extras, so the screen opens with the default
     * amount and method.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, ChargeActivity.class);
    }

    @Override
    public void paidSuccess(String dataMap) {
        // Closes the dialog as a success before any SDK starts, because at this point the order
        // has been placed.
        loadingDialog.setResult(true).dismiss();

        // Notifies HomeDataEvent subscribers that an order was placed; mHandler posts a second
        // event after Alipay confirms payment.
        EventBus.getDefault().post(new HomeDataEvent("充值"));

        // dataMap is the Alipay order string for type 1 and a JSON object for type 2; for type 3
        // nothing further is launched here.
        if (type == 1) {
            doAlipay(dataMap);
        } else if (type == 2) {
            dowxpay(dataMap);
        }

    }

    @Override
    public void showFaild(String msg) {

        // The server or network message replaces the preset error text before the dialog is closed
        // as a failure.
        loadingDialog.setErrorText(msg);
        loadingDialog.setResult(false).dismiss();
    }

    /**
     * Builds the WeChat PayReq from the server's JSON reply. Every key read here must be present,
     * because getString throws on a missing one; in that case no request is sent and a toast asks
     * the user to choose another method.
     */
    private void dowxpay(String dataMap) {
        PayReq request = new PayReq();
        try {
            JSONObject jsonObject = new JSONObject(dataMap);
            request.appId = jsonObject.getString("appid");
            request.partnerId = jsonObject.getString("partnerid");
            request.prepayId = jsonObject.getString("prepayid");
            request.nonceStr = jsonObject.getString("noncestr");
            request.timeStamp = jsonObject.getString("timestamp");
            request.packageValue = jsonObject.getString("package");
            request.sign = jsonObject.getString("sign");
            request.extData = "app data";
        } catch (JSONException j) {
            j.printStackTrace();
            ToastUtils.showShort("微信支付失败，请换其他方式！");
            return;
        }

        ToastUtils.showShort("正在支付,请稍等...");
        // sendReq passes the request to the WeChat app; nothing in this activity waits for the
        // payment result.
        api.sendReq(request);

    }

    /**
     * msg.what values that tell the handler which SDK result a message carries.
     */
    private static final int SDK_PAY_FLAG = 1;

    private static final int SDK_AUTH_FLAG = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        LoggerUtil.d("zlz",payResult+"");
                        ToastUtils.showShort("充值成功");
                        // Posted only after payment is confirmed, in addition to the event sent
                        // when the order was placed.
                        EventBus.getDefault().post(new HomeDataEvent("充值成功"));
                    } else {
                        // Every status other than 9000 takes this branch.
                        ToastUtils.showShort("用户取消");
                        LoggerUtil.d("zlzerr",payResult+"");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtils.showShort("" + authResult);
                    } else {
                        // 授权失败

                        ToastUtils.showShort("" + authResult);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Runs the blocking payV2 call off the main thread and passes its result map back to mHandler
     * under SDK_PAY_FLAG.
     */
    public void doAlipay(final String orderInfo) {
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ChargeActivity.this);
                // payV2 blocks until the Alipay flow ends and returns its result as a string map.
                Map<String, String> result = alipay.payV2(orderInfo, true);

                // Sending the message to mHandler is what moves the result back to the main
                // thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        // A new thread is started for each payment, and doAlipay returns at once.
        payThread.start();


    }


}

/*
 * Shows a web page inside the activity and offers three actions: opening the page elsewhere,
 * sending its link as text, and a share panel. newIntent packs the link, title, id and isCollect
 * flag as extras. initView reads them back and, when isCollect is true, shows a one-page guide
 * that highlights the share row. bindEvents then loads the link into an AgentWeb view placed in
 * mweblin. The isCollect flag, which the contract's add and remove callbacks also change, picks
 * what the share panel sends, and the back key walks the web history before leaving.
 */
package com.qy13.express.ui.webcontent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.blankj.utilcode.util.ToastUtils;
import com.just.agentweb.AgentWeb;
import com.qy13.express.R;
import com.qy13.express.base.BaseActivity;
import com.qy13.express.bean.UserAccountUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class WebcontentActivity extends BaseActivity<WebcontentPresenter>implements WebcontentContract.View{
    @BindView(R.id.moretitle)
    ImageView moretitle;
    @BindView(R.id.collectiv)
    ImageView mcollectiv;
    @BindView(R.id.titlecontent)
    TextView titlecontent;
    @BindView(R.id.mweblin)
    LinearLayout mweblin;
    @BindView(R.id.lincollect)
    LinearLayout mlincollect;
    @BindView(R.id.linshare)
    LinearLayout mlinshare;


    /**
     * Passed to every ShareAction opened here; each callback is empty, so the start, success,
     * failure or cancel of a share leaves the activity unchanged.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * Extra keys shared by newIntent and initView; renaming one side only makes initView fall back
     * to null, 0 or false.
     */
    private static final String URL = "url";
    private static final String TITLE = "title";
    private static final String ID = "id";
    private static final String ISCOLLECT = "isCollect";
    private String link;
    private String title;
    private AgentWeb mAgentWeb;
    /**
     * Set from the launch intent and by addCollectSuccess and removeCollectSuccess; it decides
     * whether the guide shows and what the share panel sends.
     */
    private boolean isCollect;
    /**
     * Read from the ID extra; the share handler uses its own local id taken from the stored user
     * instead.
     */
    private int id;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_webcontent;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    /**
     * Presenter callback after a collect request; setting isCollect makes the next share send the
     * spread image.
     */
    @Override
    public void addCollectSuccess(String msg) {
        ToastUtils.showShort(msg);
        isCollect=true;
    }
    /**
     * Clears isCollect and restores the icon_collect image, so the next share sends the web card.
     */
    @Override
    public void removeCollectSuccess(String msg) {
        ToastUtils.showShort(msg);
        isCollect=false;
        mcollectiv.setImageResource(R.mipmap.icon_collect);
    }

    /**
     * Reads link and title, which initView fills from the intent, so it has to run after initView.
     */
    @Override
    protected void bindEvents() {
        // The web view fills mweblin and shows the default progress indicator; mAgentWeb is kept
        // for back navigation and onDestroy.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mweblin, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(link);
        titlecontent.setText(title);
        // Hands the link to any app that handles ACTION_VIEW for it.
        moretitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(link));
                startActivity(intent);
            }
        });
        // Sends the link as plain text through ACTION_SEND rather than through the share library.
        mlincollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, link);
                intent.setType("text/plain");
                startActivity(intent);
            }
        });
        mlinshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The local id is the stored user's id, or 0 when no user is stored, and names the
                // spread image file; it hides the field of the same name.
                UserAccountUtil userAccountUtil=new UserAccountUtil(WebcontentActivity.this);
                int id=0;
                if (userAccountUtil.getUser()!=null){
                    id=userAccountUtil.getUser().getId();
                }
                // image is the bundled logo used as the web card thumbnail; image2 and image3
                // address the same remote spread image, and the second serves as the first one's
                // thumbnail.
                UMImage image = new UMImage(WebcontentActivity.this,R.mipmap.logo);
                UMImage image2 = new UMImage(WebcontentActivity.this,"https://share.example/express//upload/spread/"+id+".jpg");//网络图片
                UMImage image3 = new UMImage(WebcontentActivity.this,"https://share.example/express//upload/spread/"+id+".jpg");
                UMWeb web = new UMWeb("https://share.example/express/mobile/home/download");
                web.setTitle("虾米驿站");//标题
                web.setThumb(image);  //缩略图
                web.setDescription("虾米驿站赚钱，派件神器，短信全网最低，低至免费，邀您一起省钱，赚钱！");//描述

                // With isCollect true, the panel shares the spread image; otherwise it shares a
                // web card with a title, the logo thumbnail and a description. Example: user id 42
                // gives an image path ending in 42.jpg, and no stored user gives 0.jpg.
                if (isCollect){
                    image3.compressStyle = UMImage.CompressStyle.SCALE;
                    image3.compressStyle = UMImage.CompressStyle.QUALITY;
                    image2.setThumb(image3);
                    new ShareAction(WebcontentActivity.this)
                            .withMedia(image2)
                            .setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE)
                            .setCallback(umShareListener)
                            .open();
                }else {
                    new ShareAction(WebcontentActivity.this)
                            .withMedia(web)
                            .setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE)
                            .setCallback(umShareListener)
                            .open();
                }

            }
        });
    }

    @Override
    protected void initView() {
        // Reads back the extras newIntent wrote; missing extras yield null strings, id 0 and
        // isCollect false.
        Intent intent = getIntent();
        link = intent.getStringExtra(URL);
         title = intent.getStringExtra(TITLE);
         id = intent.getIntExtra(ID,0);
         isCollect = intent.getBooleanExtra(ISCOLLECT, false);
         // Only launches with isCollect true show the guide; alwaysShow(true) makes it appear on
         // every such launch rather than once per label.
         if (isCollect){
             NewbieGuide.with(this)
                     .setLabel("guide6")
                     .alwaysShow(true)
                     .addGuidePage(
                             GuidePage.newInstance()
                                     .addHighLight(mlinshare)
                                     .setLayoutRes(R.layout.view_guide_rvtmpl)
                                     .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                                         @Override
                                         public void onLayoutInflated(View view, Controller viewController) {
                                             // The guide layout must contain a TextView with id
                                             // tv, which receives the hint text.
                                             TextView textView = (TextView) view.findViewById(R.id.tv);
                                             textView.setText(Html.fromHtml("点击分享分享到微信扫码后即可领取免费短信"));

                                         }
                                     })
                     )
                     .show();
         }
    }

    /**
     * The null check covers a destroy before bindEvents has built the web view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAgentWeb != null) {
            mAgentWeb.destroy();
        }
    }
    /**
     * Forwards results to UMShareAPI so the share library can complete flows that come back
     * through activity results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The only builder of this activity's launch intent shown here; it writes the four extras that
     * initView reads.
     */
    public static Intent newIntent(Context context, String link,String title,int id,boolean isCollect) {
        Intent intent = new Intent(context, WebcontentActivity.class);
        intent.putExtra(URL, link);
        intent.putExtra(TITLE, title);
        intent.putExtra(ID, id);
        intent.putExtra(ISCOLLECT, isCollect);
        return intent;
    }

    /**
     * Back first steps back through the page history; the activity handles the key normally only
     * when AgentWeb reports nothing to go back to, so mAgentWeb must already exist.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mAgentWeb.back()) {
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}

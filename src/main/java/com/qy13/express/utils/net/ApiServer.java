/*
 * Declares the Retrofit service for the express backend. Each method is one POST request whose
 * path comes from IPConstants, except the two collect methods, which use literal paths. Each
 * returns an RxJava Observable of DataResponse, typed by its payload where one is read. Retrofit
 * generates the implementation at runtime, and the HTTP call runs only when the Observable is
 * subscribed. Most methods send url-encoded form fields, two send multipart bodies, and the rest
 * send no fields at all.
 */
package com.qy13.express.utils.net;

import com.qy13.express.bean.CouponOrder;
import com.qy13.express.bean.DataResponse;
import com.qy13.express.bean.HomeData;
import com.qy13.express.bean.Message;
import com.qy13.express.bean.Reply;
import com.qy13.express.bean.Sign;
import com.qy13.express.bean.TbkCoupon;
import com.qy13.express.bean.TbkMaterial;
import com.qy13.express.bean.Tmpl;
import com.qy13.express.bean.UpdateInfo;
import com.qy13.express.bean.User;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

import static com.qy13.express.utils.constants.IPConstants.*;

/**
 * API服务
 */
public interface ApiServer {

    /**
     * platform is sent as its decimal text, for example 1 becomes platform=1 in the form body.
     */
    @FormUrlEncoded
    @POST(WXAUTH)
    Observable<DataResponse<User>> wxlogin(@Field("wxtoken") String wxtoken, @Field("platform") int platform);

    @FormUrlEncoded
    @POST(AUTH)
    Observable<DataResponse<User>> login(@Field("phone") String phone, @Field("password") String password,
                                         @Field("platform") int platform);

    @FormUrlEncoded
    @POST(REGIST)
    Observable<DataResponse<User>> register(@Field("phone") String phone, @Field("password") String password,
                                            @Field("telcode") String telcode, @Field("wxunionid") String wxunionid);

    /**
     * Raw DataResponse type: no payload type is bound, so only the wrapper's own fields are typed.
     */
    @FormUrlEncoded
    @POST(GET_CODE)
    Observable<DataResponse> getTelCode(@Field("phone") String phone, @Field("type") int type);

    @FormUrlEncoded
    @POST(BIND)
    Observable<DataResponse<User>> bindWechat(@Field("phone") String phone, @Field("telcode") String telcode,
                                              @Field("wxunionid") String wxunionid);

    @POST(LOGOUT)
    Observable<DataResponse> logout();

    @FormUrlEncoded
    @POST(FORGET_PSW)
    Observable<DataResponse> resetPwd(@Field("phone") String phone, @Field("telcode") String telcode,
                                      @Field("pwd") String pwd);

    @FormUrlEncoded
    @POST(CHANGE_PSW)
    Observable<DataResponse> changePwd(@Field("oldpwd") String oldpwd, @Field("newpwd") String newpwd);

    @FormUrlEncoded
    @POST(HOME_DATA)
    Observable<DataResponse<HomeData>> initHome(@Field("platform") int platform, @Field("pushregid") String pushregid);

    @FormUrlEncoded
    @POST(PAY)
    Observable<DataResponse<String>> pay(@Field("money") int money, @Field("type") int type,
                                         @Field("deviceid") String deviceid);

    @FormUrlEncoded
    @POST(MESSAGE_SEND)
    Observable<DataResponse> send(@Field("mes") String mes);

    /**
     * The int fields are always sent because primitives cannot be null; phone and datestr are
     * dropped when null.
     */
    @FormUrlEncoded
    @POST(MESSAGE_LIST)
    Observable<DataResponse<Message>> getMessageList(@Field("pageindex") int pageindex, @Field("phone") String phone,
                                                     @Field("status") int status, @Field("date") int date,
                                                     @Field("type") int type, @Field("datestr") String datestr,
                                                     @Field("searchmethod") int searchmethod);

    /**
     * The payload is a list of Reply entries rather than a single object.
     */
    @FormUrlEncoded
    @POST(PICKUP)
    Observable<DataResponse<List<Reply>>> pickup(@Field("mid") String mid, @Field("date") String date,
                                                 @Field("status") int status);

    @FormUrlEncoded
    @POST(TMPL_DEL)
    Observable<DataResponse> delTmpl(@Field("id") int id);

    /**
     * id is a boxed Integer, so passing null omits the id field while name, content and signid are
     * still sent; any non-null id is sent as its number.
     */
    @FormUrlEncoded
    @POST(TMPL_EDIT)
    Observable<DataResponse> editTmpl(@Field("name") String name, @Field("content") String content,
                                      @Field("signid") int signid, @Field("id") Integer id);

    @POST(TMPL_LIST)
    Observable<DataResponse<Tmpl>> tmplList();

    @POST(TMPL_SIGN)
    Observable<DataResponse<Sign>> signList();

    @FormUrlEncoded
    @POST(CHECK_TMPL)
    Observable<DataResponse> checkTmpl(@Field("id") int id);

    /**
     * Multipart body: content becomes a part named content, and each MultipartBody.Part in the
     * list is added as is, with its own name and headers; an empty list adds no parts.
     */
    @Multipart
    @POST(FEEDBACK)
    Observable<DataResponse> postFeedback(@Part("content") RequestBody content, @Part List<MultipartBody.Part> parts);


    @FormUrlEncoded
    @POST(SPREAD_LIST)
    Observable<DataResponse<List<User>>> getSpreadList(@Field("pageindex") int pageindex);

    @FormUrlEncoded
    @POST(USER_WITHDRAW)
    Observable<DataResponse> postWithdraw(@Field("money") int money);

    @FormUrlEncoded
    @POST(VERSION_UPDATE)
    Observable<DataResponse<UpdateInfo>> checkVersion(@Field("platform") int platform, @Field("vname") String vname,
                                                      @Field("vcode") String vcode);

    /**
     * All five fields are sent, and kw is left out only when null.
     */
    @FormUrlEncoded
    @POST(TBK_COUPONLIST)
    Observable<DataResponse<List<TbkCoupon>>> tbkList(@Field("pageindex") int pageindex, @Field("mid") int mid,
                                                      @Field("kw") String kw, @Field("order") int order,
                                                      @Field("hascoupon") int hascoupon);

    @FormUrlEncoded
    @POST(TBK_COUPONORDER_LIST)
    Observable<DataResponse<List<CouponOrder>>> getCouponOrder(@Field("type") int type, @Field("pageindex") int pageindex);

    @FormUrlEncoded
    @POST(TBK_TPWD)
    Observable<DataResponse<TbkCoupon>> tbkPWD(@Field("title") String title, @Field("url") String url,
                                               @Field("logo") String logo);

    @FormUrlEncoded
    @POST(TBK_MATERIALS)
    Observable<DataResponse<List<TbkMaterial>>> tbkMaterials(@Field("type") int type);

    @FormUrlEncoded
    @POST(REPLY_LIST)
    Observable<DataResponse<List<Reply>>> getReplyList(@Field("pageindex") int pageindex, @Field("phone") String phone,
                                                       @Field("status") int status, @Field("date") String date);

    @FormUrlEncoded
    @POST(REPLY_DETAIL)
    Observable<DataResponse<List<Reply>>> getReplyDetail(@Field("mid") String mid, @Field("date") String date);

    @FormUrlEncoded
    @POST(REPLY)
    Observable<DataResponse> reply(@Field("content") String content, @Field("phone") String phone,
                                   @Field("mid") String mid, @Field("date") String date);

    /**
     * Like logout, this sends no fields.
     */
    @POST(REPLY_READALL)
    Observable<DataResponse> readAllReply();

    @FormUrlEncoded
    @POST(DO_RESEND)
    Observable<DataResponse> resend(@Field("mid") String mid, @Field("date") String date);

    /**
     * nu and msgid travel as named parts beside the file parts, so the server reads them from the
     * multipart body, not from a form.
     */
    @Multipart
    @POST(UPLOAD_DELIVERY)
    Observable<DataResponse> uploadDelivery(@Part("nu") RequestBody nu, @Part("msgid") RequestBody msgid,
                                            @Part List<MultipartBody.Part> parts);

    /**
     * Literal path with a leading slash, resolved from the host root; the {id} segment is filled
     * from the argument, so id 42 gives /lg/collect/42/json.
     */
    @POST("/lg/collect/{id}/json")
    Observable<DataResponse> addCollect(@Path("id") int id);

    /**
     * Mixes a path parameter with a form field: id 7 and originId 3 post originId=3 to
     * /lg/uncollect/7/json.
     */
    @FormUrlEncoded
    @POST("/lg/uncollect/{id}/json")
    Observable<DataResponse> removeCollect(@Path("id") int id, @Field("originId") int originId);

}

/*
 * Builds and sends one HTTP request per instance to the feed server and hands the decrypted JSON
 * reply to a listener. Each constructor stores the context, request id, parameter map and
 * listener, then calls setUrl. setUrl picks the endpoint and HTTP method for the id and adds
 * id-specific entries to the map, then calls setParameter, which adds the device uuid and sends a
 * GET or POST through AQuery. Creating an instance is therefore what sends the request; there is
 * no separate send call. The shared ajaxCallback decrypts and parses the reply, checks
 * response.error.code, and reports success or failure to whichever bridge was set, showing a toast
 * on failure.
 */
package com.tornerex.u00812.network;

import android.app.Dialog;
import android.content.Context;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.tornerex.u00812.R;
import com.tornerex.u00812.common.Constants;
import com.tornerex.u00812.db.SqlDbMgr;
import com.tornerex.u00812.popup.PopupLoading;
import com.tornerex.u00812.utils.CryptoUtil;
import com.tornerex.u00812.utils.JsonUtil;
import com.tornerex.u00812.utils.LogUtil;
import com.tornerex.u00812.utils.PreferUtil;
import com.tornerex.u00812.utils.SystemUtil;
import com.tornerex.u00812.utils.ToastUtil;

import tornerex.com.keylibrary.NativeKey;

import java.util.HashMap;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance serves one request: the constructor fires it, and the callback reads the same
 * fields to log and report the result, so an instance is not reused for a second request.
 */
public class NetworkMgr {

    public enum HTTP_TYPE {
        POST,    // POST 방식의 Http 통신
        GET        // GET 방식의 Http 통신
    }

    /**
     * Selects the branch in setUrl and is passed back in every onReceived call, so one listener
     * can tell apart replies to several request kinds.
     */
    private TR_ID mTrId;                // 요청을 구분하기 위한 식별자
    /**
     * Stays null when setUrl matches no branch, and setParameter then sends nothing.
     */
    private HTTP_TYPE mHttpType;
    private Context mContext;
    private AQuery mAQuery;
    /**
     * setUrl overwrites this first. Branches then append a query string or replace the base, and
     * sendGetRequest appends the map's parameters for GET.
     */
    private String mUrl = "";
    /**
     * This is the caller's own map, not a copy: setUrl and setParameter add code, os, phone, token
     * and uuid entries to it in place, and the callback reads it again for logging and the pushIdx
     * check.
     */
    private HashMap<String, Object> mParamMap;

    // 통신 처리 리스너
    private NetworkBridge mNetworkBridge;
    private NetworkContextBridge mNetworkContextBridge;

    /**
     * 통신 상태 표시 다이얼로그
     */
    private Dialog mDialog;

    /**
     * 생성자
     */
    public NetworkMgr(Context context, TR_ID trId, HashMap<String, Object> pParamList,
                        NetworkBridge pNetworkBridge) {
        // Every field setUrl reads (mContext, mTrId, mParamMap) must be assigned before the setUrl
        // call on the last line, because that call sends the request immediately.
        mContext = context;
        mAQuery = new AQuery(context);
        // This constructor always creates the loading popup, so the popup shows during every
        // request made this way; setCancelable(false) keeps a back press from closing it early.
        mDialog = new PopupLoading(mContext);
        mDialog.setCancelable(false);
        mNetworkBridge = pNetworkBridge;
        mTrId = trId;
        mParamMap = pParamList;
        setUrl();
    }

    /**
     * 생성자
     */
    public NetworkMgr(Context context, TR_ID trId, HashMap<String, Object> pParamList,
                      NetworkBridge pNetworkBridge, String bessageNum) {
        mContext = context;
        mAQuery = new AQuery(context);
        mDialog = new PopupLoading(mContext);
        mDialog.setCancelable(false);
        mNetworkBridge = pNetworkBridge;
        mTrId = trId;
        mParamMap = pParamList;
        setUrl();
    }

    // 생성자 추가 (로딩다이얼로그 처리)
    public NetworkMgr(Context context, TR_ID trId, HashMap<String, Object> pParamList,
                      NetworkBridge pNetworkBridge, boolean pIsProgress) {
        mContext = context;
        mAQuery = new AQuery(context);
        // With pIsProgress false, mDialog stays null and the send methods call ajax without a
        // progress dialog.
        if (pIsProgress) {
            mDialog = new PopupLoading(mContext);
            mDialog.setCancelable(false);
        }
        mNetworkBridge = pNetworkBridge;
        mTrId = trId;
        mParamMap = pParamList;
        setUrl();
    }

    /**
     * 생성자 - 결과를 컨텍스트와 함께 전달받는 리스너용
     *
     * @param context
     * @param trId             통신 ID
     * @param pParamList    파라미터
     * @param pNetworkBridge    통신 전송 인터페이스
     * @param progressOk        진행 다이얼로그
     */
    public NetworkMgr(Context context, TR_ID trId, HashMap<String, Object> pParamList,
                      NetworkContextBridge pNetworkBridge, boolean progressOk) {
        mContext = context;
        mAQuery = new AQuery(context);
        // Same rule as the boolean constructor above: no flag, no dialog, and the request runs
        // without a visible popup.
        if(progressOk) {
            mDialog = new PopupLoading(mContext);
            mDialog.setCancelable(false);
        }
        // Only this constructor sets mNetworkContextBridge, and it leaves mNetworkBridge null.
        // The callback reaches this bridge with the result and, on failure, the same toast.
        mNetworkContextBridge = pNetworkBridge;
        mTrId = trId;
        mParamMap = pParamList;
        setUrl();
    }


    /**
     * 요청 ID 별 URL을 설정한다
     */
    private void setUrl() {
        // Default base for ids that keep it. Branches that need another path replace mUrl outright
        // before appending anything to it.
        mUrl = "https://feed.example/api/feed/812";

        // GET branches only put entries in the map. sendGetRequest turns code and os into URL
        // parameters, so the base URL carries no query string of its own here.
        if (mTrId == TR_ID.REGIST_APP) {
            mHttpType = HTTP_TYPE.GET;
            mParamMap.put("code", Constants.API_CODE_REG_APP);
            mParamMap.put("os", "Android");
        } else if (mTrId == TR_ID.REGIST_PUSH) {
            // 푸시 수신 여부 등록
            mUrl += "?uuid=" + SystemUtil.getDeviceId(mContext) + "&code=" + Constants.API_CODE_REG_GCM + "&os=Android";
            // 수신 동의, 비동의 여부 넘겨주기
            if(PreferUtil.getPreferencesBoolean(mContext, "PREF_PUSH_ON")){
                // The receive flag mirrors the PREF_PUSH_ON preference at the moment the request
                // is built: true sends Y, false sends N.
                mParamMap.put("receive", "Y");
            }else{
                mParamMap.put("receive", "N");
            }
            mParamMap.put("os", "Android");
            // POST branches like this carry uuid and code in the query string while the map
            // entries go in the body. setParameter still adds uuid to the body as well.
            mHttpType = HTTP_TYPE.POST;
        } else if (mTrId == TR_ID.CALLBACK_PUSH) {
            // The query holds only the code; the uuid reaches the server through the body entry
            // that setParameter adds.
            mUrl += "?code=" + Constants.API_CODE_PUSH_CALLBACK;
            // 푸시 토큰 전달
            mParamMap.put("token", PreferUtil.getPreferences(mContext, "PREF_GCM_ID"));
            mHttpType = HTTP_TYPE.POST;
        } else if (mTrId == TR_ID.SEND_NUM) {
            // The stored phone number is passed through CryptoUtil.encryptoPBE and sent in the
            // body, not the query.
            mUrl += "?uuid=" + SystemUtil.getDeviceId(mContext) + "&code=" + Constants.API_CODE_SEND_NUM + "&os=Android";
            // 암호화 한거 집어 넣어주기
            String encryptPhoneNum = CryptoUtil.encryptoPBE(PreferUtil.getPreferences(mContext, "PREF_PHONE"));
            LogUtil.w(" phone :  " + encryptPhoneNum);
            LogUtil.w(" phone :  " + encryptPhoneNum);
            LogUtil.w(" phone :  " + encryptPhoneNum);
            LogUtil.w(" phone :  " + encryptPhoneNum);
            LogUtil.w(" phone :  " + encryptPhoneNum);
            mParamMap.put("phone", encryptPhoneNum);
            mHttpType = HTTP_TYPE.POST;
        } else if (mTrId == TR_ID.GET_APP_DATA) {
            mParamMap.put("code", Constants.API_CODE_APP_DATA);
            mHttpType = HTTP_TYPE.GET;
        } else if (mTrId == TR_ID.GET_CATEGORY_DATA) {
            mParamMap.put("code", Constants.API_CODE_CATEGORY);
            mParamMap.put("with_image", "true");
            mHttpType = HTTP_TYPE.GET;
        } else if (mTrId == TR_ID.GET_CATEGORY_DETAIL_DATA) {
            mParamMap.put("code", Constants.API_CODE_CATEGORY_DETAIL);
            mParamMap.put("with_image", "true");
            mHttpType = HTTP_TYPE.GET;
        } else if (mTrId == TR_ID.GET_CATEGORY_ALL) {
            mParamMap.put("code", Constants.API_CODE_ALL_CATEGORY);
            mParamMap.put("with_image", "true");
            // The category id comes from the PREF_PRODUCT preference rather than from the caller's
            // map.
            mParamMap.put("idx", PreferUtil.getPreferences(mContext, "PREF_PRODUCT"));
            mHttpType = HTTP_TYPE.GET;
        } else if (mTrId == TR_ID.ORDER) {
            mUrl += "?uuid=" + SystemUtil.getDeviceId(mContext) + "&code=" + Constants.API_CODE_ORDER_REGIST + "&os=Android";
            mParamMap.put("os", "Android");
            mParamMap.put("token", PreferUtil.getPreferences(mContext, "PREF_GCM_ID"));
            mHttpType = HTTP_TYPE.POST;
        } else if (mTrId == TR_ID.NEW_ORDER) {
            // The base must be replaced before the += on the next line, because the query is
            // appended to whatever mUrl holds. Reversing the two steps would send the query to the
            // default base.
            mUrl = "https://feed.example/api_v2/feed/812";
            mUrl += "?uuid=" + SystemUtil.getDeviceId(mContext) + "&code=" + Constants.API_CODE_ORDER_REGIST_NEW + "&os=Android";
            mParamMap.put("token", PreferUtil.getPreferences(mContext, "PREF_GCM_ID"));
            mHttpType = HTTP_TYPE.POST;
        } else if (mTrId == TR_ID.GET_ORDER_LIST) {
            mParamMap.put("code", Constants.API_CODE_ORDER_LIST);
            mParamMap.put("os", "Android");
            mHttpType = HTTP_TYPE.GET;
        } else if (mTrId == TR_ID.GET_ORDER_LIST_NEW) {
            mUrl = "https://feed.example/api_v2/feed/812";
            // Same v2 base as NEW_ORDER. The only body entries are the encrypted phone, the
            // caller's entries and uuid.
            mUrl += "?code=" + Constants.API_CODE_ORDER_LIST_NEW;
            // 암호화 한거 집어 넣어주기
            String encryptPhoneNum = CryptoUtil.encryptoPBE(PreferUtil.getPreferences(mContext, "PREF_PHONE"));
            LogUtil.w(" phone :  " + encryptPhoneNum);

            mParamMap.put("phone", encryptPhoneNum);
            mHttpType = HTTP_TYPE.POST;
        } else if (mTrId == TR_ID.GET_ORDER_DETAIL) {
            mParamMap.put("code", Constants.API_CODE_ORDER_DETAIL);
            mParamMap.put("os", "Android");
            mHttpType = HTTP_TYPE.GET;
        } else if (mTrId == TR_ID.GET_ORDER_DETAIL_NEW) {
            // Adds nothing to the map, so the body is only what the caller supplied plus uuid.
            mUrl = "https://feed.example/api_v2/feed/812";
            mUrl += "?code=" + Constants.API_CODE_ORDER_DETAIL_NEW;
            mHttpType = HTTP_TYPE.POST;
        } else if (mTrId == TR_ID.GET_COMPANY_DATA) {
            mParamMap.put("code", Constants.API_CODE_COMPANY);
            mHttpType = HTTP_TYPE.GET;
        } else if (mTrId == TR_ID.GET_NOTICE_LIST) {
            mParamMap.put("code", Constants.API_CODE_NOTICE);
            mHttpType = HTTP_TYPE.GET;
        } else if (mTrId == TR_ID.GET_NOTICE_DETAIL) {
            mParamMap.put("code", Constants.API_CODE_NOTICE_DETAIL);
            mHttpType = HTTP_TYPE.GET;
        } else if (mTrId == TR_ID.GET_PUSH_LIST) {
            mParamMap.put("os", "Android");
            mParamMap.put("code", Constants.API_CODE_PUSH_LIST);
            mHttpType = HTTP_TYPE.GET;
        } else if (mTrId == TR_ID.GET_BANNER_LIST) {
            mParamMap.put("os", "Android");
            mParamMap.put("code", Constants.API_CODE_BANNER);
            mHttpType = HTTP_TYPE.GET;
        } else if (mTrId == TR_ID.COUPON_LIST) {
            // Coupon requests use their own base path. The list branch sends uuid and code in the
            // query and the encrypted phone in the body.
            mUrl = "https://feed.example/api_coupon/feed/812";
            mUrl += "?uuid=" + SystemUtil.getDeviceId(mContext) + "&code=" + Constants.API_CODE_COUPON_LIST;
            // 암호화 한거 집어 넣어주기
            String encryptPhoneNum = CryptoUtil.encryptoPBE(PreferUtil.getPreferences(mContext, "PREF_PHONE"));
            LogUtil.w(" phone :  " + encryptPhoneNum);

            mParamMap.put("phone", encryptPhoneNum);
            mHttpType = HTTP_TYPE.POST;
        } else if (mTrId == TR_ID.COUPON_DETAIL) {
            mUrl = "https://feed.example/api_coupon/feed/812";
            // Unlike the coupon POST branches, the detail requests are GETs on the coupon base,
            // with code added as a URL parameter by sendGetRequest.
            mParamMap.put("code", Constants.API_CODE_COUPON_DETAIL);
            mHttpType = HTTP_TYPE.GET;
        } else if (mTrId == TR_ID.COUPON_MY_LIST) {
            mUrl = "https://feed.example/api_coupon/feed/812";
            mUrl += "?uuid=" + SystemUtil.getDeviceId(mContext) + "&code=" + Constants.API_CODE_COUPON_MY_LIST;
            // 암호화 한거 집어 넣어주기
            String encryptPhoneNum = CryptoUtil.encryptoPBE(PreferUtil.getPreferences(mContext, "PREF_PHONE"));
            LogUtil.w(" phone :  " + encryptPhoneNum);

            mParamMap.put("phone", encryptPhoneNum);
            mHttpType = HTTP_TYPE.POST;
        } else if (mTrId == TR_ID.COUPON_MY_DETAIL) {
            mUrl = "https://feed.example/api_coupon/feed/812";
            mParamMap.put("code", Constants.API_CODE_COUPON_MY_DETAIL);
            mHttpType = HTTP_TYPE.GET;
        } else if (mTrId == TR_ID.COUPON_GET) {
            mUrl = "https://feed.example/api_coupon/feed/812";
            mUrl += "?uuid=" + SystemUtil.getDeviceId(mContext) + "&code=" + Constants.API_CODE_COUPON_GET;
            mParamMap.put("os", "Android");
            // uuid is both in the query and in the body here; setParameter writes the body key
            // again afterwards.
            mParamMap.put("uuid", SystemUtil.getDeviceId(mContext));
            // 암호화 한거 집어 넣어주기
            String encryptPhoneNum = CryptoUtil.encryptoPBE(PreferUtil.getPreferences(mContext, "PREF_PHONE"));
            LogUtil.w(" phone :  " + encryptPhoneNum);

            mParamMap.put("phone", encryptPhoneNum);
            mHttpType = HTTP_TYPE.POST;
        } else if (mTrId == TR_ID.COUPON_USE) {
            mUrl = "https://feed.example/api_coupon/feed/812";
            mUrl += "?uuid=" + SystemUtil.getDeviceId(mContext) + "&code=" + Constants.API_CODE_COUPON_USE;
            // 암호화 한거 집어 넣어주기
            String encryptPhoneNum = CryptoUtil.encryptoPBE(PreferUtil.getPreferences(mContext, "PREF_PHONE"));
            LogUtil.w(" phone :  " + encryptPhoneNum);

            mParamMap.put("phone", encryptPhoneNum);
            mHttpType = HTTP_TYPE.POST;
        } else if (mTrId == TR_ID.STORE_CATEGORY) {
            // The store branches share a separate base. All except STORE_ORDER are GETs that add
            // code to the map.
            mUrl = "https://feed.example/api_lc_store/feed/812";
            mParamMap.put("os", "Android");
            mParamMap.put("code", Constants.API_CODE_STORE_CATEGORY);
            mHttpType = HTTP_TYPE.GET;
        } else if (mTrId == TR_ID.STORE_LIST) {
            mUrl = "https://feed.example/api_lc_store/feed/812";
            mParamMap.put("code", Constants.API_CODE_STORE_LIST);
            mHttpType = HTTP_TYPE.GET;
        } else if (mTrId == TR_ID.STORE_INFO) {
            mUrl = "https://feed.example/api_lc_store/feed/812";
            mParamMap.put("code", Constants.API_CODE_STORE_INFO);
            mHttpType = HTTP_TYPE.GET;
        } else if (mTrId == TR_ID.STORE_PRD_LIST) {
            mUrl = "https://feed.example/api_lc_store/feed/812";
            mParamMap.put("code", Constants.API_CODE_STORE_PRD_LIST);
            mHttpType = HTTP_TYPE.GET;
        } else if (mTrId == TR_ID.STORE_PRD_INFO) {
            mUrl = "https://feed.example/api_lc_store/feed/812";
            mParamMap.put("code", Constants.API_CODE_STORE_PRD_INFO);
            mHttpType = HTTP_TYPE.GET;
        } else if (mTrId == TR_ID.STORE_ORDER) {
            // STORE_ORDER puts nothing in the map, so its body is the caller's entries plus uuid.
            mUrl = "https://feed.example/api_lc_store/feed/812";
            mUrl += "?uuid=" + SystemUtil.getDeviceId(mContext) + "&code=" + Constants.API_CODE_STORE_ORDER;
            mHttpType = HTTP_TYPE.POST;
        } else if (mTrId == TR_ID.GIFT_STATE) {
            mUrl += "?uuid=" + SystemUtil.getDeviceId(mContext) + "&code=" + Constants.API_CODE_GIFT;
            // GIFT_STATE and GIFT_RECEIVE use the same API code and differ only by the check=1
            // entry. POINT_STATE and POINT_REQUEST below follow the same pattern.
            mParamMap.put("check", "1");
            // 암호화 한거 집어 넣어주기
            String encryptPhoneNum = CryptoUtil.encryptoPBE(PreferUtil.getPreferences(mContext, "PREF_PHONE"));
            LogUtil.w(" phone :  " + encryptPhoneNum);
            mParamMap.put("phone", encryptPhoneNum);
            mHttpType = HTTP_TYPE.POST;
        } else if (mTrId == TR_ID.GIFT_RECEIVE) {
            mUrl += "?uuid=" + SystemUtil.getDeviceId(mContext) + "&code=" + Constants.API_CODE_GIFT;
            // 암호화 한거 집어 넣어주기
            String encryptPhoneNum = CryptoUtil.encryptoPBE(PreferUtil.getPreferences(mContext, "PREF_PHONE"));
            LogUtil.w(" phone :  " + encryptPhoneNum);
            mParamMap.put("phone", encryptPhoneNum);
            mHttpType = HTTP_TYPE.POST;
        } else if (mTrId == TR_ID.POINT_STATE) {
            mUrl += "?uuid=" + SystemUtil.getDeviceId(mContext) + "&code=" + Constants.API_CODE_POINT;
            mParamMap.put("check", "1");
            // 암호화 한거 집어 넣어주기
            String encryptPhoneNum = CryptoUtil.encryptoPBE(PreferUtil.getPreferences(mContext, "PREF_PHONE"));
            LogUtil.w(" phone :  " + encryptPhoneNum);
            mParamMap.put("phone", encryptPhoneNum);
            mHttpType = HTTP_TYPE.POST;
        } else if (mTrId == TR_ID.POINT_REQUEST) {
            mUrl += "?uuid=" + SystemUtil.getDeviceId(mContext) + "&code=" + Constants.API_CODE_POINT;
            // 암호화 한거 집어 넣어주기
            String encryptPhoneNum = CryptoUtil.encryptoPBE(PreferUtil.getPreferences(mContext, "PREF_PHONE"));
            LogUtil.w(" phone :  " + encryptPhoneNum);
            mParamMap.put("phone", encryptPhoneNum);
            mHttpType = HTTP_TYPE.POST;
        } else if (mTrId == TR_ID.MARKETING_FLAG) {
            mUrl += "?uuid=" + SystemUtil.getDeviceId(mContext) + "&code=" + Constants.API_CODE_MARKETING_FLAG;
            // 암호화 한거 집어 넣어주기
            String encryptPhoneNum = CryptoUtil.encryptoPBE(PreferUtil.getPreferences(mContext, "PREF_PHONE"));
            LogUtil.w(" phone :  " + encryptPhoneNum);
            mParamMap.put("phone", encryptPhoneNum);
            mHttpType = HTTP_TYPE.POST;

        } else if(mTrId == TR_ID.CATEGORY_DETAIL_DATA_SYNC){
            // The whole query is built here, including board_idx from PREF_PRODUCT, fixed w=title
            // and with_image=true, and an empty q. It goes out as a POST whose body is only the
            // caller's entries plus uuid.
            mUrl += "?uuid=" + SystemUtil.getDeviceId(mContext) +
                    "&code=" + Constants.API_CODE_CATEGORY_DETAIL + "&board_idx=" + PreferUtil.getPreferences(mContext, "PREF_PRODUCT") + "&w=title&with_image=true&q=";

            mHttpType = HTTP_TYPE.POST;
        } else if(mTrId == TR_ID.HOT_SALE){
            mParamMap.put("code", Constants.API_CODE_HOT_SALE);
            mParamMap.put("os", "Android");
            mHttpType = HTTP_TYPE.GET;
        } else if(mTrId == TR_ID.SPECIAL_CATEGORY){
            // SPECIAL_CATEGORY and the two BEST_PRD_LIST ids are GETs on the v2 base, with code as
            // a URL parameter.
            mUrl = "https://feed.example/api_v2/feed/812";
            mParamMap.put("code", Constants.API_CODE_SPECIAL_CATEGORY);
            mHttpType = HTTP_TYPE.GET;

        } else if(mTrId == TR_ID.BEST_PRD_LIST_01){
            mUrl = "https://feed.example/api_v2/feed/812";
            mParamMap.put("code", Constants.API_CODE_BEST_PRD_LIST_01);
            mHttpType = HTTP_TYPE.GET;
        } else if(mTrId == TR_ID.BEST_PRD_LIST_02){
            mUrl = "https://feed.example/api_v2/feed/812";
            mParamMap.put("code", Constants.API_CODE_BEST_PRD_LIST_02);
            mHttpType = HTTP_TYPE.GET;
        }  else if (mTrId == TR_ID.ORDER_CANCEL) {
            mUrl = "https://feed.example/api_v2/feed/812";
            mUrl += "?code=" + Constants.API_CODE_ORDER_CANCEL;
            mHttpType = HTTP_TYPE.POST;

        } else if (mTrId == TR_ID.LEAFLET){

            // The leaflet and new-banner endpoints use paths outside the feed API and send no
            // code. Instead they send idx from Constants.APP_ID, os and uuid in the POST body.
            mUrl = "https://feed.example/leaflet/api/inven";

            mParamMap.put("idx", Constants.APP_ID);
            mParamMap.put("os","Android");
            mParamMap.put("uuid", SystemUtil.getDeviceId(mContext));
            mHttpType = HTTP_TYPE.POST;

        } else if(mTrId == TR_ID.GET_NEW_BANNER_LIST){
            mUrl = "https://feed.example/banner/api/inven";
            mParamMap.put("idx", Constants.APP_ID);
            mParamMap.put("os","Android");
            mParamMap.put("uuid", SystemUtil.getDeviceId(mContext));
            mHttpType = HTTP_TYPE.POST;
        } else if (mTrId == TR_ID.GET_NEW_BANNER_CLICK){
            mUrl = "https://feed.example/banner/api/click";
            mParamMap.put("idx", Constants.APP_ID);
            mParamMap.put("os","Android");
            mParamMap.put("uuid", SystemUtil.getDeviceId(mContext));
            mHttpType = HTTP_TYPE.POST;
        }
        // Must run last: setParameter needs the final mHttpType and mUrl, and it is what actually
        // sends the request. It runs even when no branch matched.
        setParameter();
    }

    /**
     * 전송할 파라미터를 설정한다.
     */
    private void setParameter() {

        // With a null map nothing is sent and neither bridge is ever called. Only ids whose branch
        // never calls put can reach this check with null, such as STORE_ORDER, ORDER_CANCEL,
        // GET_ORDER_DETAIL_NEW and CATEGORY_DETAIL_DATA_SYNC. Every other id needs a non-null map.
        if (mParamMap == null) {
            return;
        }

        // Always written, replacing any uuid the caller or setUrl put in the map.
        mParamMap.put("uuid", SystemUtil.getDeviceId(mContext));

        // An id with no branch in setUrl leaves mHttpType null, so neither call runs and the
        // listener gets no reply.
        if (mHttpType == HTTP_TYPE.GET) {
            sendGetRequest();
        } else if (mHttpType == HTTP_TYPE.POST) {
            sendPostRequest();
        }
    }

    /**
     * SSL 설정
     */
    private void setSSL() {
        //SSL
        try {
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            AjaxCallback.setSSF(sf);

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("SSL ERROR");
        }
    }

    /**
     * Get방식 Request 전송
     */
    private void sendGetRequest() {
        //GET 파라미터 붙이기
        mUrl += JsonUtil.getHttpMethodGetParamsFromMap(mParamMap);
        LogUtil.v("Get 방식 : " + mUrl);

        // For GET the map is not handed to ajax, so every parameter must already be in mUrl from
        // the line above.
        if (mDialog != null) {
            // progress(mDialog) has AQuery show the popup for this request. String.class delivers
            // the body as raw text, which the callback decrypts before parsing.
            mAQuery.progress(mDialog).ajax(mUrl, String.class, ajaxCallback);

        } else {
            mAQuery.ajax(mUrl, String.class, ajaxCallback);
        }
    }

    /**
     * Post방식 Request 전송
     */
    private void sendPostRequest() {
        LogUtil.v("post 방식 : " + mUrl);

        if (mDialog != null) {
            // For POST the map is passed to ajax as the request parameters, while mUrl keeps any
            // query string set in setUrl.
            mAQuery.progress(mDialog).ajax(mUrl, mParamMap, String.class, ajaxCallback);
        } else {
            mAQuery.ajax(mUrl, mParamMap, String.class, ajaxCallback);
        }
    }

    /**
     * 서버 결과를 받는 Callback
     */
    private AjaxCallback<String> ajaxCallback = new AjaxCallback<String>() {
        @Override
        public void callback(String url, String response, AjaxStatus status) {
            // The parent callback runs before any logging or handling of the result below.
            super.callback(url, response, status);

            // 요청 정보 로그
            LogUtil.v("");
            LogUtil.v(
                    "=========================보내는 데이터    :" + mTrId + "    ====================================");

            // 요청한 클래스 이름 출력
            if (mNetworkBridge != null) {
                LogUtil.w("<Request Class > :" + mNetworkBridge.getClass().getSimpleName());
            }
            if (mNetworkContextBridge != null) {
                LogUtil.w("<Request Class > :" + mNetworkContextBridge.getClass().getSimpleName());
            }
            LogUtil.w("<Request Url>    :" + url);
            // Logs the map after all entries added by setUrl and setParameter, not just what the
            // caller passed.
            LogUtil.w("<Request Params> :" + mParamMap.toString());
            LogUtil.v(
                    "===================================================================================");
            LogUtil.v("");

            // Only HTTP 200 counts as a reply. Any other status skips decryption and goes to the
            // network-error path at the end.
            if (status.getCode() == 200) {

                String code = "";
                String msg = "";

                // A 200 with no body is treated like a network error: a generic toast, then
                // onReceived(false, id, null).
                if (response == null) {
                    LogUtil.e("<Request Result>Response NULL");

                    if (mNetworkBridge != null) {
                        ToastUtil.shortToast(mContext, R.string.error_network);
                        LogUtil.d("22222222222222222222222222222222222222222");
                        mNetworkBridge.onReceived(false, mTrId, null);
                    } else if (mNetworkContextBridge != null) {
                        ToastUtil.shortToast(mContext, R.string.error_network);
                        mNetworkContextBridge.onReceived(mContext, false, mTrId, null);
                    }
                } else {

                    /**
                     * 암호화 부분 처리
                     */
                    JSONObject jsonObject = null;
                    NativeKey aes = new NativeKey();
                    // The body is passed through NativeKey.decryptFromNative, and only the
                    // decrypted text is parsed as JSON.
                    String result = aes.decryptFromNative(response);

                    try {
                        // If parsing fails, the listener gets false with null and the method
                        // returns. The COUPON_GET step below is then skipped.
                        jsonObject = new JSONObject(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (mNetworkBridge != null) {
                            LogUtil.d("JSON 데이터가 없습니다. 333333333333333333333333333333333333333");
                            ToastUtil.shortToast(mContext, R.string.error_network);
                            mNetworkBridge.onReceived(false, mTrId, null);
                        } else if (mNetworkContextBridge != null) {
                            ToastUtil.shortToast(mContext, R.string.error_network);
                            mNetworkContextBridge.onReceived(mContext, false, mTrId, null);
                        }
                        return;
                    }

                    // 처리 결과
                    try {
                        // code and msg start as empty strings. If response or error is missing,
                        // getJSONObject throws, the exception is only logged, and code stays "",
                        // which falls into the failure path with an empty toast. If code is read
                        // but msg is missing, msg stays "".
                        code = JsonUtil.getJsonString(
                                jsonObject.getJSONObject("response").getJSONObject("error"), "code");
                        msg = JsonUtil.getJsonString(
                                jsonObject.getJSONObject("response").getJSONObject("error"), "msg");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    /**
                     * code 00은 정상응답이라는 뜻
                     * 이외의 코드는 실패 메시지만 내보낸다.
                     */
                    if (!code.equals("00")) {

                        // 푸시 목록은 03 코드도 정상 결과로 처리
                        if(mTrId == TR_ID.GET_PUSH_LIST && code.equals("03")){
                            // GET_PUSH_LIST with code 03 is reported as success with the parsed
                            // object. The two bridge checks are separate ifs, but each constructor
                            // sets only one bridge, so one call is made. The return ends handling
                            // here.
                            if (mNetworkBridge != null) {
                                // 정상 결과 데이터 전송
                                mNetworkBridge.onReceived(true, mTrId, jsonObject);
                            }
                            // 컨텍스트로 넘어오는 NetworkMgr 처리를 위한 분기처리
                            if(mNetworkContextBridge != null){
                                mNetworkContextBridge.onReceived(mContext, true, mTrId, jsonObject);
                            }
                            return;
                        }

                        // For any other code the server's msg is shown as a toast, and the parsed
                        // object is still passed with false so the caller can read the error
                        // fields.
                        if (mNetworkBridge != null) {
                            ToastUtil.shortToast(mContext, msg);

                            LogUtil.e(" 토스트  : " + msg);
                            LogUtil.e(" 토스트  : " + msg);
                            LogUtil.e(" 토스트  : " + msg);
                            LogUtil.e(" 토스트  : " + msg);
                            LogUtil.e(" 토스트  : " + msg);
                            LogUtil.e(" 토스트  : " + msg);
                            LogUtil.e(" 토스트  : " + msg);
                            LogUtil.e(" 토스트  : " + jsonObject);
                            mNetworkBridge.onReceived(false, mTrId, jsonObject);
                        } else if (mNetworkContextBridge != null) {
                            ToastUtil.shortToast(mContext, msg);
                            mNetworkContextBridge.onReceived(mContext, false, mTrId, jsonObject);
                        }
                    } else {

                        // Code 00 goes to whichever single bridge this instance holds, with
                        // success true and the full parsed object.
                        if (mNetworkBridge != null) {
                            // 정상 결과 데이터 전송
                            mNetworkBridge.onReceived(true, mTrId, jsonObject);
                        } else if(mNetworkContextBridge != null){
                            // 컨텍스트로 넘어오는 NetworkMgr 처리를 위한 분기처리
                            mNetworkContextBridge.onReceived(mContext, true, mTrId, jsonObject);
                        }

                    }
                    // 쿠폰 받기 후 해당 푸시 데이터 상태 갱신
                    if(mTrId == TR_ID.COUPON_GET && mParamMap.containsKey("pushIdx")){
                        // Runs after both success and failure codes once the reply has parsed. For
                        // example, COUPON_GET with pushIdx 15 in the map calls
                        // updateStateDelPushData("15") even when the code is 01. The pushIdx value
                        // must be non-null, since toString is called on it.
                        SqlDbMgr.getInstance(mContext).updateStateDelPushData(mParamMap.get("pushIdx").toString());
                    }
                }

            } else {
                // Non-200 status: only the code is logged, then a generic network-error toast and
                // onReceived(false, id, null), the same outcome as an empty 200 body.
                LogUtil.e("<Request Status>" + status.getCode());

                if (mNetworkBridge != null) {
                    ToastUtil.shortToast(mContext, R.string.error_network);
                    LogUtil.d("1111111111111111111111111111111111111111");
                    mNetworkBridge.onReceived(false, mTrId, null);
                } else if (mNetworkContextBridge != null) {
                    ToastUtil.shortToast(mContext, R.string.error_network);
                    mNetworkContextBridge.onReceived(mContext, false, mTrId, null);
                }
            }
        }
    };

}

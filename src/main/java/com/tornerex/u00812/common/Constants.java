/*
 * Central table of fixed values that the rest of the app reads by name: server addresses, numeric
 * request codes, request and response field names, stored-setting keys, banner placement codes and
 * build-time feature switches. Every member is a static final primitive or String set from a
 * literal, so each one is a compile-time constant. Java copies such constants into every class
 * that uses them, so changing a value here takes effect only after those classes are recompiled.
 * Nothing is computed at run time, and no value is built from another, even where two share text.
 */
package com.tornerex.u00812.common;

/**
 * Has no declared constructor, so Java supplies a public one and instances can be created,
 * although every member is static and none needs an instance.
 */
public class Constants {

    /**
     * Code that builds requests from APP_ID does not change the feed addresses below, because each
     * of those repeats "812" as literal text rather than reading this constant.
     */
    public static final String APP_ID                       = "812";
    /**
     * Every address in this class spells out the host in full instead of joining it onto API_HOST,
     * so changing the host here does not move any of them.
     */
    public static final String API_HOST                     = "https://ml.shopfeed.example";
    /**
     * The four feed bases below differ only in their path segment before the feed id, so any
     * change to the host or id must be repeated in each one.
     */
    public static final String API_HEADER                   = "https://ml.shopfeed.example/api/feed/812";
    public static final String API_HEADER_V2                = "https://ml.shopfeed.example/api_v2/feed/812";
    public static final String API_HEADER_COUPON                = "https://ml.shopfeed.example/api_coupon/feed/812";
    public static final String API_HEADER_STORE                = "https://ml.shopfeed.example/api_lc_store/feed/812";
    /**
     * Codes are numeric strings, not numbers, and are compared as text, so "011" would not equal
     * "11". All codes in this block differ from one another, so each code string selects exactly
     * one request kind; keep new ones distinct.
     */
    public static final String API_CODE_APP_DATA            = "11";             // 앱 전체 데이터
    public static final String API_CODE_PUSH_CALLBACK       = "17";             // 푸쉬콜백
    public static final String API_CODE_PUSH_LIST           = "18";             // 푸쉬리스트
    public static final String API_CODE_BANNER              = "22";             // 배너
    public static final String API_CODE_HOT_SALE            = "38";             // 핫세일
    public static final String API_CODE_ALL_CATEGORY        = "35";             // 카테고리전체
    public static final String API_CODE_CATEGORY            = "32";             // 카테고리
    public static final String API_CODE_SPECIAL_CATEGORY    = "121";            // 특수분류
    public static final String API_CODE_CATEGORY_DETAIL     = "33";             // 카테고리 상세
    public static final String API_CODE_NOTICE              = "31";             // 공지사항 리스트
    public static final String API_CODE_NOTICE_DETAIL       = "34";             // 공지사항 상세
    public static final String API_CODE_POINT               = "84";             // 포인트
    public static final String API_CODE_SEND_NUM            = "80";             // 번호 체크
    public static final String API_CODE_GIFT                = "86";             // 경품응모
    public static final String API_CODE_COMPANY             = "21";             // 회사정보
    public static final String API_CODE_ORDER_LIST          = "71";             // 주문 리스트
    public static final String API_CODE_ORDER_DETAIL        = "72";             // 주문 상세
    public static final String API_CODE_ORDER_REGIST        = "70";             // 주문등록
    /**
     * The older order codes 70, 71 and 72 remain defined next to 111, 112, 113 and 114, so both
     * sets stay usable and neither replaces the other.
     */
    public static final String API_CODE_ORDER_LIST_NEW      = "112";             // 주문 리스트 신규
    public static final String API_CODE_ORDER_DETAIL_NEW    = "114";             // 주문 상세 신규
    public static final String API_CODE_ORDER_REGIST_NEW    = "111";             // 주문등록 신규
    public static final String API_CODE_ORDER_CANCEL    = "113";             // 주문 취소
    public static final String API_CODE_REG_APP             = "10";             // 앱 콜백
    public static final String API_CODE_REG_GCM       = "191";             // GCM
    public static final String API_CODE_COUPON_LIST         = "51";              // 쿠폰 리스트
    public static final String API_CODE_COUPON_DETAIL       = "52";             // 쿠폰 상세
    public static final String API_CODE_COUPON_MY_LIST      = "53";              // 내 쿠폰 리스트
    public static final String API_CODE_COUPON_MY_DETAIL        = "54";          // 내 쿠폰 상세
    public static final String API_CODE_COUPON_GET        = "58";          // 쿠폰 등록(저장)
    public static final String API_CODE_COUPON_USE        = "59";          // 쿠폰 사용
    public static final String API_CODE_MARKETING_FLAG  = "85";             // 마케팅 수신 여부 변경
    public static final String API_CODE_BEST_PRD_LIST_01  = "101";             // 베스트 상품 리스트
    public static final String API_CODE_BEST_PRD_LIST_02  = "102";             // 베스트 상품 리스트

    /**
     * The store group uses 90 to 94 and 97; 95 and 96 are not defined here.
     */
    public static final String API_CODE_STORE_ORDER  = "90";             // 매장 주문 등록
    public static final String API_CODE_STORE_LIST  = "91";             // 매장 리스트 가져오기
    public static final String API_CODE_STORE_INFO  = "92";             // 매장 정보 가져오기
    public static final String API_CODE_STORE_PRD_LIST  = "93";             // 매장별 상품 리스트 가져오기
    public static final String API_CODE_STORE_PRD_INFO  = "94";             // 매장별 상품 정보 가져오기
    public static final String API_CODE_STORE_CATEGORY  = "97";             // 매장별 카테고리 정보 가져오기

    /**
     * Field names sent with requests; holds the same text as API_RESULT_CODE, so the request and
     * the response both use the key "code".
     */
    public static final String API_REQ_CODE                 = "code";
    public static final String API_REQ_UUID                 = "uuid";
    public static final String API_REQ_TOKEN                = "token";
    public static final String API_REQ_OS                   = "os";
    /**
     * Unlike its neighbours, this text is a platform name rather than a field name, so it is a
     * value to send, not a key.
     */
    public static final String API_REQ_ANDROID              = "Android";
    public static final String API_REQ_BOARD_IDX            = "board_idx";
    public static final String API_REQ_IDX                  = "idx";
    public static final String API_REQ_PARENT_IDX           = "parent_idx";
    public static final String API_REQ_Q                    = "q";
    public static final String API_REQ_AGREE                = "agree";
    /**
     * API_REQ_N and API_REQ_Y are also single-letter values, not field names; they are upper case,
     * so "y" would not match API_REQ_Y.
     */
    public static final String API_REQ_N                    = "N";
    public static final String API_REQ_Y                    = "Y";
    public static final String API_REQ_NAME                 = "name";
    public static final String API_REQ_PHONE                = "phone";
    public static final String API_REQ_SN_NO                = "sn_no";
    public static final String API_REQ_PRODUCTS             = "products";
    public static final String API_REQ_RECEIPT              = "receipt";
    public static final String API_REQ_PAYMENT_METHOD       = "payment_method";
    public static final String API_REQ_W                    = "w";
    public static final String API_REQ_RECEIVE              = "receive";
    public static final String API_REQ_DELIVERY_TIME        = "delivery_time";
    public static final String API_REQ_DELIVERY_ADDRESS     = "delivery_address";
    public static final String API_REQ_DELIVERY_MEMO        = "delivery_memo";
    public static final String API_REQ_TITLE        = "title";
    public static final String API_REQ_QUESTION        = "question";
    public static final String API_REQ_WITH_IMAGE     = "with_image";
    public static final String API_REQ_IDXS     = "idxs";
    public static final String API_REQ_STORE_IDX     = "store_idx";
    /**
     * A lower-case word held as text, so any comparison against it is a string comparison, not a
     * boolean test.
     */
    public static final String API_REQ_TRUE     = "true";

    public static final String API_REQ_SECTOR_IDX     = "sector_idx";

    /**
     * Response field names: "code" carries the result code and "msg" carries the accompanying
     * text.
     */
    public static final String API_RESULT_CODE              = "code";
    public static final String API_RESULT_MSG               = "msg";
    /**
     * Success is the two-character text "00"; a reply whose code is "0" or the number 0 would not
     * equal it under string comparison.
     */
    public static final String API_RESULT_CODE_SUCCESS      = "00";

    /**
     * Each image base ends with a slash, so appending a bare file name such as "a.jpg" yields a
     * full address with no separator to add.
     */
    public static final String API_IMG_HOST                 = "https://ml.shopfeed.example/attach_file/article/";
    public static final String API_STORE_IMG_HOST                 = "https://ml.shopfeed.example/attach_file/lc_store/";
    public static final String API_PROFILE_IMG_HOST                 = "https://ml.shopfeed.example/attach_file/profile/";
    public static final String API_COUPON_M_IMG_HOST = "https://ml.shopfeed.example/attach_file/mt_coupon/";
    public static final String API_COUPON_S_IMG_HOST = "https://ml.shopfeed.example/attach_file/st_coupon/";
    public static final String API_STORE_PRD_IMG_HOST = "https://ml.shopfeed.example/attach_file/lc_product/";
    public static final String API_STORE_C_IMG_HOST = "https://ml.shopfeed.example/attach_file/lc_store_category/";


    /**
     * These page and banner addresses are complete literals and do not include the feed id used in
     * the API_HEADER bases.
     */
    public static final String URL_BANNER                   = "https://ml.shopfeed.example/banner/api/inven";
    public static final String URL_LEAFLET                  = "https://ml.shopfeed.example/leaflet/api/inven";
    public static final String URL_BANNER_CLICK             = "https://ml.shopfeed.example/banner/api/click";
    public static final String URL_TERMS                    = "https://ml.shopfeed.example/terms";
    public static final String URL_PRIVACY                  = "https://ml.shopfeed.example/information_collection";
    public static final String URL_PROVIDE                  = "https://ml.shopfeed.example/information_provide";

    /**
     * Each key's text repeats its constant's name. Renaming the constant leaves the key unchanged,
     * but editing the text makes values already saved under the old text unreachable.
     */
    public static final String PREF_INSTALL                 = "PREF_INSTALL";
    public static final String PREF_PHONE                   = "PREF_PHONE";
    public static final String PREF_TRACKER_ID              = "PREF_TRACKER_ID";
    public static final String PREF_ORDER_NOTICE            = "PREF_ORDER_NOTICE";
    public static final String PREF_GCM_ID                  = "PREF_GCM_ID";
    public static final String PREF_PRODUCT                 = "PREF_PRODUCT";
    public static final String PREF_APP_NAME                = "PREF_APP_NAME";
    public static final String PREF_APP_LOGO                = "PREF_APP_LOGO";
    public static final String PREF_PRIVACY                 = "PREF_PRIVACY";
    public static final String PREF_PERMISSION              = "PREF_PERMISSION";
    public static final String PREF_NEWS                    = "PREF_NEWS";
    public static final String PREF_BARCODE_TYPE            = "PREF_BARCODE_TYPE";
    public static final String PREF_USE_PUSH_BANNER         = "PREF_USE_PUSH_BANNER";
    public static final String PREF_CUSTOMER_CENTER         = "PREF_CUSTOMER_CENTER";
    public static final String PREF_APPROVE_CUSTOMER       = "PREF_APPROVE_CUSTOMER";
    public static final String PREF_MOBILE_WEB              = "PREF_MOBILE_WEB";

    /**
     * Key names only; the type of value stored under each is decided where the key is read or
     * written.
     */
    public static final String PREF_LAST_PLAY               = "PREF_LAST_PLAY";
    public static final String PREF_LAST_LOCATION           = "PREF_LAST_LOCATION";
    public static final String PREF_LAST_POINT              = "PREF_LAST_POINT";
    public static final String PREF_LAST_PHONE              = "PREF_LAST_PHONE";
    public static final String PREF_POINT_SEND_FLAG         = "PREF_POINT_SEND_FLAG";
    public static final String PREF_NOTICE_IDX              = "PREF_NOTICE_IDX";
    public static final String PREF_STOP_AUTO_PUSH_CHECK    = "PREF_STOP_AUTO_PUSH_CHECK";
    public static final String PREF_USE_CART                = "PREF_USE_CART";
    public static final String PREF_USE_QUICK               = "PREF_USE_QUICK";
    public static final String PREF_USE_HOT_SALE_MENU                = "PREF_USE_HOT_SALE_MENU";
    public static final String PREF_USE_COUPON                = "PREF_USE_COUPON";
    public static final String PREF_COUPON_FLAG                = "PREF_COUPON_FLAG";
    public static final String PREF_USE_QUICK_MENU                = "PREF_USE_QUICK_MENU";
    public static final String PREF_NEW_TERMS_FLAG                = "PREF_NEW_TERMS_FLAG";
    public static final String PREF_EFFECT_USE                   = "PREF_EFFECT_USE";
    public static final String PREF_EFFECT_FILE                  = "PREF_EFFECT_FILE";
    public static final String PREF_ORDER_POST_PAY                  = "PREF_ORDER_POST_PAY";
    public static final String PREF_ORDER_FREE_PAY                  = "PREF_ORDER_FREE_PAY";
    public static final String PREF_ORDER_MIN_PAY                   = "PREF_ORDER_MIN_PAY";
    public static final String PREF_ORDER_START_TIME               = "PREF_ORDER_START_TIME";
    public static final String PREF_ORDER_END_TIME                 = "PREF_ORDER_END_TIME";
    public static final String PREF_ORDER_AREA                    = "PREF_ORDER_AREA";
    public static final String PREF_WIDGET_EMPTY_FLAG = "PREF_WIDGET_EMPTY_FLAG";


    /**
     * Keys for push and event state; like the others, their text must stay unchanged for earlier
     * saved values to be found again.
     */
    public static final String PREF_PUSH_ON                  = "PREF_PUSH_ON";
    public static final String PREF_PUSH_CATEGORY           = "PREF_PUSH_CATEGORY";
    public static final String PREF_EVENT_CATEGORY          = "PREF_EVENT_CATEGORY";
    public static final String PREF_EVENT_TITLE             = "PREF_EVENT_TITLE";
    public static final String PREF_EVENT_TODAY             = "PREF_EVENT_TODAY";
    public static final String PREF_SECOND_CATEGORY         = "PREF_SECOND_CATEGORY";
    public static final String PREF_SECOND_TITLE            = "PREF_SECOND_TITLE";

    /**
     * Boolean switches set at build time. Because they are constants, an if statement testing one
     * that is false can have its body left out when compiled, so flipping a switch needs a
     * rebuild.
     */
    public static final boolean SHOW_TERMS = true;

    public static final boolean NEW_MORE = true;
    public static final boolean NEW_D2 = true;


    public static final boolean USE_STATUS_MENU = false;

    /**
     * Placement codes all share the form "P" followed by four digits and all differ from one
     * another; they are opaque strings with no numeric meaning inside this class.
     */
    public static final String P0201 = "P0201";
    public static final String P0202 = "P0202";
    public static final String P0203 = "P0203";
    public static final String P0204 = "P0204";
    public static final String P0205 = "P0205";
    public static final String P0310 = "P0310";
    public static final String P0311 = "P0311";

    /**
     * Search and push placements use the P08 and P09 prefixes, so they do not collide with the P02
     * and P03 codes above.
     */
    public static final String SEARCH_BANNER_CODE = "P0801";
    public static final String PUSH_BANNER_CODE = "P0901";


    /**
     * Home placement code; the remaining placement codes follow, each under its own comment.
     */
    public static final String HOME_BANNER_CODE = "P0101";
    // 상품 상세 하단 배너 코드
    public static final String DEPTH3_BANNER_CODE = "P0510";
    // 베스트 1
    public static final String BESTPRD1_BANNER_CODE = "P0710";
    // 베스트 2
    public static final String BESTPRD2_BANNER_CODE = "P0610";

    /**
     * Coupon placement code, distinct from every other placement code in this class.
     */
    public static final String COUPON_BANNER_CODE = "P0401";

    /**
     * These two switches are paired with URL_BUG and URL_ANALYTICS further down; the constants
     * here hold only the switch values.
     */
    public static final boolean RUN_BUG = true;
    public static final boolean RUN_MY_ANALYTICS = true;

    public static final boolean VER_MSG = false;

    /**
     * Further build-time switches; USE_QUICK_MENU is false while the stored-setting key
     * PREF_USE_QUICK_MENU also exists, and the two are separate values.
     */
    public static final boolean USE_CATEGORY_BAR = true;
    public static final boolean CART_ORDER_WORD_CHANGE = true;
    public static final boolean CHK_USIM = true;
    public static final boolean USE_RECENT_CART = true;
    public static final boolean USE_QUICK_MENU = false;

    /**
     * These two addresses use a different host and port from every API address above, so changing
     * API_HOST does not move them.
     */
    public static final String URL_BUG = "http://bugreport.shopapp.example:3000/bugreport";
    public static final String URL_ANALYTICS = "http://bugreport.shopapp.example:3000/analytics";

    /**
     * The only int constant here; as a compile-time int it can be used as a case label in a switch
     * statement.
     */
    public static final int REQUEST_PERMISSION_CAMERA = 3;
}

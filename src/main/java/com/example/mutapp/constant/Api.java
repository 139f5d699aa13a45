/*
 * Holds the server addresses as string constants, each built by joining DOMAIN, the private base
 * path and a per-endpoint path. Endpoints take their values in one of two ways. Some have %s
 * slots, which String.format fills in argument order. Others have literal uppercase tokens such as
 * PAGE, PID, UID or KEY, which the caller has to replace in the text. The last group are short
 * market keys, not URLs.
 */
package com.example.mutapp.constant;

/**
 * Api 地址
 */

public final class Api {

    /**
     * A standalone absolute address; unlike the rest, it does not depend on DOMAIN.
     */
    public static final String BASE_WILD_DOG = "https://your-app-id.wilddogio.com/";

    public static final String DOMAIN = "http://www.app-server.example";
    /**
     * Every BASE_URL endpoint, and FAST_INFORMATION, is derived from DOMAIN, so changing DOMAIN
     * moves them all together.
     */
    private static final String BASE_URL = DOMAIN + "/index.php/Appapi";
    public static final String HOME = BASE_URL + "/Information/get_index";
    /**
     * Joined to DOMAIN directly, skipping the app API path, so it points at a web page rather than
     * an API method.
     */
    public static final String FAST_INFORMATION = DOMAIN + "/wap/news.html";
    /**
     * PAGE is plain text, not a format specifier; replacing "PAGE" with "2" yields
     * .../Product/plist?page=2.
     */
    public static final String PRODUCT_LIST = BASE_URL + "/Product/plist?page=PAGE";
    public static final String PRODUCT_DETAIL = BASE_URL + "/Product/pspecs?p_id=PID&uid=UID";
    /**
     * Shares its path and tokens with POSITION below; only the fixed type value differs (2 here, 1
     * there).
     */
    public static final String OFFSET_VALUE = BASE_URL + "/Product/biaogan?key=KEY&p_id=PID&uid=UID&type=2";
    public static final String POSITION = BASE_URL + "/Product/biaogan?key=KEY&p_id=PID&uid=UID&type=1";
    /**
     * Filled as String.format(LOGIN, phone, password); the constant does not encode the values, so
     * any encoding must be applied to the arguments first.
     */
    public static final String LOGIN = BASE_URL + "/User/login_two?backup_phone=%s&password=%s";
    public static final String LOGOUT = BASE_URL + "/User/login_out?uid=%s";
    public static final String BIND_PHONE = BASE_URL + "/user/edit_phone?uid=%s&phone=%s";
    /**
     * The four %s slots are filled in order: uid, old password, new password, confirmation.
     */
    public static final String MODIFY_PWD = BASE_URL + "/User/upd_password?uid=%s&oldpassword=%s&newpassword=%s&confirmpassword=%s";
    public static final String FIND_PASSWORD = BASE_URL + "/User/reset_password?phone=%s&password=%s";
    public static final String FIND_VERIFY_CODE = BASE_URL + "/user/mobile_code_forget?phone=%s";
    public static final String VERIFICATION_CODE = BASE_URL + "/user/mobile_code_phone?phone=%s";
    /**
     * EDIT_INFO and BUY_HISTORY carry no query template, so nothing is substituted into them.
     */
    public static final String EDIT_INFO = BASE_URL + "/User/edit_info";
    public static final String BUY_HISTORY = BASE_URL + "/product/notes_details";
    public static final String MODIFY_NAME = BASE_URL + "/user/edit_name?uid=%s&nickname=%s";
    /**
     * Mixes the token style; KEY, PID and UID must all be replaced, or they are sent literally.
     */
    public static final String ADD_COLLECT = BASE_URL + "/User/add_favorites?key=KEY&p_id=PID&uid=UID";
    public static final String DEL_COLLECT = BASE_URL + "/User/remove_favorites?key=KEY&fid=FID";
    /**
     * Three %s slots filled in order: key, uid, page.
     */
    public static final String COLLECT_LIST = BASE_URL + "/User/favorites_list?key=%s&uid=%s&page=%s";
    public static final String NEWS_LIST = BASE_URL + "/Information/administrivia?type=1&page=PAGE";
    public static final String NEWS_DETAIL = BASE_URL + "/Information/notice_post?did=DID";
    public static final String REPORT_LIST = BASE_URL + "/Information/report?type=2&page=PAGE";
    public static final String LIVE_LIST = BASE_URL + "/Information/announcement?type=3&page=PAGE";
    public static final String ADD_FEEDBACK = BASE_URL + "/User/add_feedback?contacts=%s&content=%s";
    public static final String ORDER_LIST = BASE_URL + "/Information/notice?page=%s&uid=%s";
    public static final String RISK_LIST = BASE_URL + "/Information/control?page=%s&uid=%s";
    /**
     * Five tokens (KEY, ORDER, UID, RISK, NEWS) are replaced independently, each one toggling one
     * kind of notification.
     */
    public static final String TURN_ON_NOTIFI = BASE_URL + "/User/open_news?key=KEY&order_open=ORDER&uid=UID&risk_open=RISK&newest_open=NEWS";
    public static final String LASTEST_NEWS = BASE_URL + "/Information/newest?page=%s&uid=%s";
    public static final String ACTIVITY_LIST = BASE_URL + "/Information/activity_list?page=%s";
    /**
     * These six values are bare keys with no DOMAIN prefix, so they cannot be requested as they
     * stand.
     */
    public static final String CZCE_URL = "czce";
    public static final String SHFE_URL = "shfe";
    public static final String DCE_URL = "dce";
    public static final String STOCK_URL = "stock";
    public static final String EXCHANGE_URL = "exchange";
    public static final String SPOT_URL = "spot";


}

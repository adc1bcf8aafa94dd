/*
 * Shared constants used across the app: storage keys, external-storage folders and server endpoint
 * URLs. Interface fields are implicitly public, static and final, so each value is computed once
 * when the interface is first initialized. Every endpoint is API_HOST followed by a fixed path,
 * which means the host chosen at that moment applies to all of them. The app classes below read
 * DEBUG_MODE to decide how much their libraries log.
 */
package com.galravik.xfuli;

import android.os.Environment;

public interface AppConstants {

    /**
     * MyApplicaiton and SampleApplicationLike both pass this to UMConfigure.setLogEnabled, and
     * SampleApplicationLike also passes it as Bugly's third init argument.
     */
    public static final boolean DEBUG_MODE =false;

    /**
     * sp key
     */
    String SP_FIRST_OPEN_APP = "sp_common_fistinto_app";
    /**
     * The string values, not the constant names, are what get stored, so they must keep their
     * exact spelling. Changing a value leaves data saved under the old key unreachable.
     */
    String SP_CITY_HISTORY = "sp_city_history";
    String SP_TICKET_CITY_HISTORY = "sp_ticket_city_history";
    String SP_KEYWORD_HISTORY = "sp_keyword_history";
    String SP_CITIES = "sp_cites";
    String SP_TICKET_CITIES = "sp_cites_ticket";
    String SP_LOCATION_CITY_ID = "sp_location_city_id";
    String SP_LOCATION_CITY = "sp_location_city";
    String SP_TICKET_CITY = "sp_ticket_city";
    String SP_DEVICE_ID = "sp_device_id";
    String SP_USER_LOGIN_STATE = "sp_user_login_state";
    String SP_USER_ID = "sp_user_id";
    String SP_USER = "sp_user";
    String SP_PUSH = "sp_push";
    String SP_APP_TOKEN = "sp_app_token";
    String SP_UMENG_TOKEN = "sp_app_umeng_token";
    String UNREAD_COMMENT_COUNT = "unread_comment_count";
    String SP_USER_RESULT = "SP_USER_RESULT";
    String SP_USER_BIND_COUNT = "sp_user_bing_count";
    String SP_USER_WEIXIN_LOGIN = "sp_user_weixin_login";
    String SP_LOGIN_USER_EDITED = "sp_loginuser_whether_edit";
    String SP_COMMON_USER_EDITED = "sp_commonuser_whether_edit";
    String SP_TRAVEL_FORM = "sp_travel_form";
    String SP_NO_SHOW_NOTIFICATION = "sp_no_show_notifition";
    String SP_HAS_SERVICE_MESSAGE = "sp_has_serivce_message";
    String SP_SERVICE_MESSAGE_BACK_HOME = "sp_serivce_message_backhome";
    String SP_CLASSIFY = "SP_CLASSIFY";
    String CANAL_LIST = "canal_list";
    String CART_HAS_GOODS = "cart_has_googs";

    /**
     * SD卡路径
     */
    String IMAGE_DIR = Environment.getExternalStorageDirectory().toString() + "/fuliImage/";
    /**
     * Each folder is resolved from external storage when the interface loads and ends with "/".
     * File names can therefore be appended directly, as in APK_DIR + APK_FILE_NAME.
     */
    String TEMP_IMAGE_DIR = Environment.getExternalStorageDirectory().toString() + "/fuliTempImage/";
    String APK_DIR = Environment.getExternalStorageDirectory().toString() + "/fuliApk/";
    String APK_FILE_NAME = "fuli.apk";
    String WELFARE_TYPE = "welfare";
    String PACKAGE_NAME = "com.galravik.xfuli";
    /**
     * host api
     */
    String API_HOST = System.getProperty("xfuli.api.host", "https://api.app.store.example");

    String SERVICE_PHONE = "4000000000";

    /**
     * IMAGE_HOST does not depend on API_HOST and already ends with "/", so relative image paths
     * append directly.
     */
    String IMAGE_HOST = "http://img.app.store.example/";

    /**
     * The URL ends in "?t=", so callers append the value for t to it.
     */
    String URL_TRANSFORMERS_JS = API_HOST + "/public/front/transformers.js?t=";

    String URL_H5_SINGLE = "https://h5.app.store.example/single/6.html";

    String EXTRAS_KEY = "fuli_extras";

    String URL_CATEGORY_TREE = API_HOST + "/app/category/tree";

    String URL_SOURCE_LIST = API_HOST + "/app/source/list";

    String URL_GOODS_LIST = API_HOST + "/app/goods/list";

    String URL_GOODS_SHOW_LIST = API_HOST + "/app/goods/showList";

    String URL_CATEGORY_SHOW = API_HOST + "/app/category/show";

    String URL_AVAILABLE_CITIES = API_HOST + "/app/system/yongleAvailableCities";

    String URL_GOODS_INFO = API_HOST + "/app/goods/info";

    String URL_GOODS_SPECS = API_HOST + "/app/goods/specs";

    String URL_GOODS_SUGGESTIONS = API_HOST + "/app/goods/suggestions";

    String URL_SYSTEM_ADDRESS = API_HOST + "/app/system/address";

    String URL_RECHARGE_AVAILABLE_CARDS = API_HOST + "/app/order2/getRechargeAvailableCards";

    String URL_CARD_RECHARGES = API_HOST + "/app/account/cardRecharges";

    String URL_CARD_CONSUMES = API_HOST + "/app/account/cardConsumes";

    String URL_SHIPPING_TIME = API_HOST + "/app/order2/shippingTime";

    String URL_SHIPPING_FEE = API_HOST + "/app/order2/shippingFee";

    String URL_LOGIN = API_HOST + "/app/account/login";

    String URL_SHIPPING_ADDRESS = API_HOST + "/app/account/shippingAddress";

    String URL_SAVE_SHIPPING_ADDRESS = API_HOST + "/app/account/saveShippingAddress";

    String URL_SET_DEFAULT_ADDRESS = API_HOST + "/app/account/setShippingAddressDefault";

    String URL_REMOVE_ADDRESS = API_HOST + "/app/account/removeShippingAddress";

    String URL_CARDS = API_HOST + "/app/account/cards";

    String URL_AVAILABLE_CARDS = API_HOST + "/app/order2/getAvailableCards";

    String URL_RECHARGE = API_HOST + "/app/account/recharge";

    String URL_AUTH_CODE = API_HOST + "/app/account/authCode";

    /**
     * Resolves to the same path as URL_AUTH_CODE, but the two are separate constants, so editing
     * one leaves the other unchanged.
     */
    String URL_LOGIN_AUTH_CODE = API_HOST + "/app/account/authCode";

    String URL_AUTH_CODE_VERIFY = API_HOST + "/app/account/authCodeVerify";

    String URL_CHANGE_PASSWORD = API_HOST + "/app/account/changePassword";

    String URL_BIND_CARD = API_HOST + "/app/account/bindCard";

    String URL_ORDER_LIST_2 = API_HOST + "/app/order2/list";

    /**
     * Identical to URL_ORDER_LIST_2; both are built from the same path.
     */
    String URL_ORDER_LIST = API_HOST + "/app/order2/list";

    String URL_ORDER_DETAIL = API_HOST + "/app/order2/detail";

    String URL_BANNER = API_HOST + "/app/system/banner";

    String URL_CREATE_ORDER = API_HOST + "/app/order2/createOrder";

    String URL_PAY = API_HOST + "/app/order2/pay";

    String URL_UPDATE = API_HOST + "/app/system/update";

    String URL_CANCEL_ORDER = API_HOST + "/app/order2/cancelOrder";

    String URL_DELETE_ORDER = API_HOST + "/app/order2/deleteOrder";

    String URL_TICKET_INFO = API_HOST + "/app/order2/ticketInfo";

    String URL_UNLOCK_SEAT = API_HOST + "/app/order2/unlockSeat";

    String URL_CREATE_TICKET_ORDER = API_HOST + "/app/order2/createTicketOrder";

    String URL_INDEX = API_HOST + "/app/index/index";

    String URL_SYSTEM_TIME = API_HOST + "/app/system/time";

    String URL_SALEABLE_GOODS = API_HOST + "/app/goods/saleable";
    //购物车添加商品
    String URL_CART_ADD = API_HOST + "/app/cart/add";

    //购物车删除商品
    String URL_CART_DEL = API_HOST + "/app/cart/del";
    //购物车商品列表
    String URL_CART_LIST = API_HOST + "/app/cart/list";
    String URL_PAYABLE = API_HOST + "/app/order2/payable";

    String URL_CITY_LIST=API_HOST+"/app/city/list";
    String URL_SUB_SITES=API_HOST+"/app/index/subSites";
    //意见反馈
    String URL_FEEDBACK = API_HOST + "/app/system/feedback";
}

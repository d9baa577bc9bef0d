/*
 * Holds the server endpoint URLs as string constants. Each is built once at class initialization
 * by appending a v1 or v2 path under /alvenix/open/ to BASE_URL.
 */
package com.tt.ug.alvenix.game;

public final class ApiUrls {
    public static final String HOST = "api.service.example";
    public static final String HOST_ALT = "api.service.example";
    public static final String BASE_URL = System.getProperty("reward.base.url", "https://" + HOST);
    public static final String OPEN_V1_PATH = "/alvenix/open/v1/";
    public static final String OPEN_V2_PATH = "/alvenix/open/v2/";

    public static final int ERROR_CODE_10002 = 10002;

    /**
     * Plain concatenation, so each path must begin with a slash. For example, OPEN_V1_PATH +
     * "wallet/info" yields BASE_URL followed by /alvenix/open/v1/wallet/info.
     */
    private static String buildUrl(String path) {
        return BASE_URL + path;
    }

    /**
     * These rely on static fields initializing in textual order. Declared above BASE_URL, buildUrl
     * would still see null and produce strings starting with "null/alvenix/".
     */
    public static final String WALLET_RECORD_LIST_URL = buildUrl(OPEN_V2_PATH + "wallet/record_list");
    public static final String TAKE_CASH_RECORD_LIST_URL = buildUrl(OPEN_V1_PATH + "take_cash/record_list");
    public static final String TAKE_CASH_RECORD_URL = buildUrl(OPEN_V1_PATH + "take_cash/record");

    public static final String ID_GEN_URL = buildUrl(OPEN_V1_PATH + "idgen/get_id");

    public static final String COMMON_TASK_ACK_URL = buildUrl(OPEN_V1_PATH + "task/ack/common_task"); //普通任务上报
    public static final String CONSUME_TASK_ACK_URL = buildUrl(OPEN_V1_PATH + "task/ack/consume_task");
    public static final String WALLET_INFO_URL = buildUrl(OPEN_V1_PATH + "wallet/info");
    public static final String TAKE_CASH_URL = buildUrl(OPEN_V1_PATH + "take_cash/take_cash");
    public static final String STRATEGY_TASK_INFO_URL = buildUrl(OPEN_V1_PATH + "task/strategy_task_info");
    public static final String TAKE_CASH_PAGE_DATA_URL = buildUrl(OPEN_V1_PATH + "take_cash/page_data");

    public static final String GET_INVITE_CODE_URL = buildUrl(OPEN_V1_PATH + "relation/get_invite_code");
    public static final String POST_INVITE_CODE_URL = buildUrl(OPEN_V1_PATH + "relation/post_invite_code");
    public static final String FRIEND_PAGE_URL = buildUrl(OPEN_V1_PATH + "relation/friend_page");

    public static final String PROCESS_BAR_URL = buildUrl(OPEN_V1_PATH + "widget/process_bar");
}

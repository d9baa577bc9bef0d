package com.bytedance.ug.product.alvenix.impl.config;

import android.content.Context;

import java.util.Map;

import app.reward.model.NetResponse;

import org.json.JSONObject;

/**
 * Host-side HTTP layer. Both execute methods may throw, and checkResponseException turns such a
 * Throwable into an error code. Each host or prefix getter may return a different domain.
 */
public interface IAlveNixToBNetworkConfig {
    /**
     * 执行post请求
     *
     * @param isNeedCommonParams 是否需要增加公参
     * @return 响应的类
     */
    NetResponse executePost(String url, JSONObject body, Map<String, String> commonParams, boolean isNeedCommonParams)
            throws Exception;

    /**
     * 执行get请求
     *
     * @param isNeedCommonParams  是否需要增加公参
     * @return 响应的类
     */
    NetResponse executeGet(String url, Map<String, String> commonParams, boolean isNeedCommonParams)
            throws Exception;


    /**
     * 接口域名
     *
     * @return 域名
     */
    String getHost();


    /**
     * url前缀
     *
     * @return 前缀地址
     */
    String getUrlPrefix();

    /**
     * 账号接口域名
     *
     * @return 域名
     */
    String getAccountHost();

    /**
     * 获取网络异常时的错误码
     * @param e 网络异常信息
     * @return 错误码
     */
    int checkResponseException(Throwable e);

    /**
     * 在UI线程过滤url
     *
     * @return 过滤后的url
     */
     String filterUrlOnUIThread(Context context, String url);

    /**
     * 获取跳转的域名
     */
    String getPageUrlPrefix();

}

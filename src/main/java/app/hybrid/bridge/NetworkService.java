package app.hybrid.bridge;

import android.content.Context;

import androidx.annotation.Nullable;

import app.reward.model.NetResponse;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 网络服务接口
 * 处理网络请求相关操作，包括URL处理、参数管理和网络请求
 */
public interface NetworkService {

    /**
     * 为url添加公参
     * @param url 目标url
     * @param isSecurityRequest 是否是安全请求
     * @return 加上公参的结果
     */
    String addCommonParams(String url, boolean isSecurityRequest);

    /**
     * 获取网络host
     * @return network host
     */
    String getHost();

    /**
     * 获取安全域名列表
     * @return 安全域名列表
     */
    @Nullable
    List<String> getSafeHostList();

    /**
     * 向参数列表中追加公参
     * @param querys 需要追加参数的参数表
     * @param isSecurityRequest 是否是安全请求
     */
    void putCommonParams(Map<String, String> querys, boolean isSecurityRequest);

    /**
     * 获取url前缀
     * @return url前缀
     */
    String getUrlPrefix();

    /**
     * 获取页面url前缀
     * @return 页面url前缀
     */
    String getPageUrlPrefix();

    /**
     * 在UI线程过滤url
     * @param context 上下文
     * @param url url
     * @return 处理后的url
     */
    String filterUrlOnUIThread(Context context, String url);

    /**
     * 执行GET请求
     * @param safeMod 安全模式
     * @param url 请求地址
     * @param querys 请求参数
     * @return NetResponse
     * @throws Exception 异常
     */
    NetResponse executeGet(int safeMod, String url, Map<String, String> querys) throws Exception;

    /**
     * 执行GET请求
     * @param url 请求地址
     * @param querys 请求参数
     * @return NetResponse
     * @throws Exception 异常
     */
    NetResponse executeGet(String url, Map<String, String> querys) throws Exception;

    /**
     * 执行POST请求
     * @param safeMod 安全模式
     * @param url 请求地址
     * @param content 请求体
     * @param querys 请求参数
     * @return NetResponse
     * @throws Exception 异常
     */
    NetResponse executePost(int safeMod, String url, JSONObject content, Map<String, String> querys) throws Exception;

}

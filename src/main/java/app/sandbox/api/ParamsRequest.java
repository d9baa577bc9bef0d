/*
 * Request that carries a parameter map and a key, both set together by setParams.
 */
package app.sandbox.api;

import java.util.HashMap;
import java.util.Map;

/**
 * 带参数请求
 * 通过{@link #params} 覆写{@link #getParams()} 添加参数
 */

public class ParamsRequest extends BaseRequest {
    public String key;
    public HashMap<String, Object> params;

    public ParamsRequest(int method, String url) {
        super(method, url);
    }

    @Override
    public Map<String, Object> getParams() {
        // Returns null while no map is set.
        if (params == null) {
            return null;
        }
        return params;
    }

    public void setParams(String key, HashMap<String, Object> params) {
        this.key = key;
        this.params = params;
    }

    @Override
    public String getKey() {
        // Without a key, "params" is used, so setParams(null, map) still reports "params".
        if (null != key) {
            return key;
        }
        return "params";
    }

}

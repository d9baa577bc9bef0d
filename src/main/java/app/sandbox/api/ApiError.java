package app.sandbox.api;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * What an API answers to its caller: a JSON object with "errMsg" ("<api>:ok", "<api>:fail <reason>" or
 * "<api>:cancel"), "errNo" on failure, and the API's data fields beside them.
 */
public class ApiError extends SandboxJsonObject {
    public static final Creator Companion = new Creator();
    public static final Holder Factory = new Holder();
    public static final Holder ErrorFactory = Factory;
    public static final Holder Errors = Factory;
    public static final Holder Error = Factory;

    public ApiError() {
    }

    public ApiError(JSONObject json) {
        super(json);
    }

    public ApiError(SandboxJsonObject json) {
        super(json.json);
    }

    public static Builder create(String apiName, String extraMsg, int errNo) {
        return Companion.create(apiName, extraMsg, errNo);
    }

    public final String getErrMsg() {
        return json.optString("errMsg");
    }

    public final JSONObject getData() {
        return json;
    }

    public final boolean isOk() {
        return getErrMsg().endsWith(":ok");
    }

    /** The spellings the handlers reach the builders by. */
    public static final class Holder {
        public final Creator AnalyticsHelper = Companion;
        public final Creator Builder = Companion;
    }

    public static class Creator {
        public Builder create(String apiName, String extraMsg, int errNo) {
            return new Builder(apiName, "fail", extraMsg, errNo);
        }

        public Builder createFail(String apiName, String extraMsg, int errNo) {
            return create(apiName, extraMsg, errNo);
        }

        public Builder createWithCode(String apiName, String extraMsg, int errNo) {
            return create(apiName, extraMsg, errNo);
        }

        public Builder createError(String apiName, String extraMsg, int errNo) {
            return create(apiName, extraMsg, errNo);
        }

        /** A failure with no reason of its own. */
        public Builder createError(String apiName) {
            return new Builder(apiName, "fail", null, 0);
        }

        public Builder createDefault(String apiName) {
            return createError(apiName);
        }

        public Builder createOk(String apiName, SandboxJsonObject data) {
            return new Builder(apiName, "ok", null, 0).setData(data);
        }

        public Builder create(String apiName, SandboxJsonObject data) {
            return createOk(apiName, data);
        }

        public Builder createCancel(String apiName) {
            return new Builder(apiName, "cancel", null, 0);
        }

        public ApiError fail(String apiName, String extraMsg, int errNo) {
            return create(apiName, extraMsg, errNo).build();
        }
    }

    public static final class Builder {
        public static final Creator Companion = ApiError.Companion;
        public static final Creator AnalyticsHelper = Companion;
        public static final Creator Factory = Companion;
        public static final Creator factory = Companion;
        public static final Creator instance = Companion;

        public final String apiName;
        public final String type;
        public final String extraMsg;
        public final int errNo;
        public final JSONObject data = new JSONObject();

        public Builder(String apiName, String type, String extraMsg, int errNo) {
            this.apiName = apiName;
            this.type = type;
            this.extraMsg = extraMsg;
            this.errNo = errNo;
        }

        public static Builder create(String apiName, String extraMsg, int errNo) {
            return Companion.create(apiName, extraMsg, errNo);
        }

        /** Adds the fields of the given object beside errMsg. */
        public Builder setData(SandboxJsonObject fields) {
            if (fields != null) {
                Iterator<String> keys = fields.json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    putExtra(key, fields.json.opt(key));
                }
            }
            return this;
        }

        public Builder withData(SandboxJsonObject fields) {
            return setData(fields);
        }

        public Builder withResult(SandboxJsonObject fields) {
            return setData(fields);
        }

        public Builder responseData(SandboxJsonObject fields) {
            return setData(fields);
        }

        public Builder put(SandboxJsonObject fields) {
            return setData(fields);
        }

        public Builder putExtra(String key, Object value) {
            new SandboxJsonObject(data).put(key, value);
            return this;
        }

        public ApiError build() {
            SandboxJsonObject result = new SandboxJsonObject(data);
            String reason = extraMsg == null || extraMsg.isEmpty() ? "" : " " + extraMsg;
            result.put("errMsg", apiName + ":" + type + reason);
            if ("fail".equals(type)) {
                result.put("errNo", errNo);
            }
            return new ApiError(result.json);
        }

        public ApiError toResult() {
            return build();
        }

        public ApiError toApiError() {
            return build();
        }
    }
}

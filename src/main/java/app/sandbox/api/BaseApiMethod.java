package app.sandbox.api;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The context's text measuring, for "measureText".
 */
public abstract class BaseApiMethod extends ContextApiBase<ApiContext> {
    public BaseApiMethod(ApiContext context) {
        super(context);
    }

    /** {"data":{"width":w}}: the widest line's width in pixels at the font size in the first known family. */
    public abstract String measureText(int fontSize, JSONArray fontFamilies, String text) throws JSONException;
}

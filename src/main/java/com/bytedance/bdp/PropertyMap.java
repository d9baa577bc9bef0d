package com.bytedance.bdp;

import java.util.HashMap;

/**
 * Named values handed to an app opener with a schema (e.g. "key_extras", "key_app_container").
 */
public class PropertyMap extends HashMap<String, Object> {
}

// Stand-in for the mini-app runtime's reasons a cloud-storage request fails, in the order ParamKeyListApi switches on.
package com.bytedance.bdp;

public enum pc {
    INVALID_PARAM,
    REQUEST_FAIL,
    RESULT_NULL
}

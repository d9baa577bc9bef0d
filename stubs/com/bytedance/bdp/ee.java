// Stand-in for the mini-app runtime's reasons a subscription-template request fails, in the order
// TemplateRequestHandler switches on.
package com.bytedance.bdp;

public enum ee {
    TEMPLATE_NOT_EXIST,
    TEMPLATE_TYPE_DIFFERENT,
    NETWORK_ERROR,
    SERVICE_ERROR,
    AUTH_DENY,
    LOGIN_DENY,
    COUNT_OUT_OF_LIMIT,
    MAIN_SWITCH_OFF,
    ALL_SWITCHES_OFF,
    FEATURE_NOT_SUPPORTED,
    FORBIDDEN
}

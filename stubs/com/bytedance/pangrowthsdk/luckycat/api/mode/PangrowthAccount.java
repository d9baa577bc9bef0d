// Stands in for the Pangrowth SDK's account model (vendor, not served): the host's user as the SDK knows it.
package com.bytedance.pangrowthsdk.luckycat.api.mode;

public class PangrowthAccount {
    private long userId;
    private boolean login;
    private String sessionId;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public String getSessionId() {
        return sessionId;
    }
}

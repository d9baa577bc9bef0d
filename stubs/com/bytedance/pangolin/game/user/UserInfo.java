// Stands in for the Pangrowth mini-game SDK's user model (vendor, not served).
package com.bytedance.pangolin.game.user;

public class UserInfo {
    public String avatarUrl;
    public boolean isLogin;
    public String nickName;
    public String userId;
    public String sessionId;
}

/*
 * Plain holder of a user's profile, login, session and device fields; isLogin and isVerified
 * default to false, and every string field defaults to null.
 */
package bdp.core.service.host.method.user.info;

/**
 * 用户信息相关
 */
public class UserInfo2 {
    public String avatarUrl;          //用户头像Url
    public String nickName;            //昵称
    public String gender;
    public String country;
    public String language;

    public boolean isLogin = false;     //是否已登录
    public String userId;//用户的uid
    public String secUid;
    public String sessionId;
    public boolean isVerified;
    public String authInfo;
    public String phoneNum;
    public String did;

    @Override
    public String toString() {
        // Builds one line per field, joined by System.lineSeparator(). Null fields print as null
        // and strings are single-quoted. Language comes before country, the label reads
        // BdpUserInfo rather than the class name, and the last entry keeps its trailing comma
        // before the closing brace.
        return "BdpUserInfo{" + System.lineSeparator() +
                "avatarUrl='" + avatarUrl + "'," + System.lineSeparator() +
                "nickName='" + nickName + "'," + System.lineSeparator() +
                "gender='" + gender + "'," + System.lineSeparator() +
                "language='" + language + "'," + System.lineSeparator() +
                "country='" + country + "'," + System.lineSeparator() +
                "isLogin=" + isLogin + "," + System.lineSeparator() +
                "userId='" + userId + "'," + System.lineSeparator() +
                "secUID='" + secUid + "'," + System.lineSeparator() +
                "sessionId='" + sessionId + "'," + System.lineSeparator() +
                "isVerified=" + isVerified + "," + System.lineSeparator() +
                "authInfo='" + authInfo + "'," + System.lineSeparator() +
                "phoneNum='" + phoneNum + "'," + System.lineSeparator() +
                "did='" + did + "'," + System.lineSeparator() +
                '}';
    }
}

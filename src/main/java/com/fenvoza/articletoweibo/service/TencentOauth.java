/*
 * Builds the Tencent authorization URL and exchanges an authorization code for an access token by
 * filling in a caller-supplied OAuthV2 object. The exchange first sets the client credentials and
 * redirect URI on oauth. It then installs a new QHttpClient as OAuthV2Client's static client,
 * parses the code into oauth, and requests the token. Failures are recorded through Errorx rather
 * than thrown. The HTTP client is shut down on each early return and at the end.
 */
package com.fenvoza.articletoweibo.service;

import com.fenvoza.articletoweibo.config.TencentAppSecret;
import com.fenvoza.articletoweibo.config.TencentAppkey;
import com.fenvoza.articletoweibo.config.TencentAuthorizeURL;
import com.fenvoza.articletoweibo.config.TencentRedirectURI;
import com.fenvoza.articletoweibo.tencent.weibo.oauthv2.OAuthV2;
import com.fenvoza.articletoweibo.tencent.weibo.oauthv2.OAuthV2Client;
import com.fenvoza.articletoweibo.tencent.weibo.utils.QHttpClient;
import weibo4j.model.WeiboException;
import com.fenvoza.framework.utility.Errorx;
import com.fenvoza.framework.utility.LogUtil;
import com.fenvoza.framework.utility.StringUtil;

public class TencentOauth {
    public static String authorize(String response_type) {
        return authorize(response_type, null, null);
    }

    public static String authorize(String response_type, String state) {
        return authorize(response_type, state, null);
    }

    public static String authorize(String response_type, String state, String wap) {
        // For example, key "k" with response_type "code" gives "<authorize
        // URL>?client_id=k&response_type=code"; state and wap are appended only when non-empty.
        String authorizeURL = TencentAuthorizeURL.getValue().trim() + "?client_id=" + TencentAppkey.getValue().trim()
                + "&response_type=" + response_type;
        if (StringUtil.isNotEmpty(state)) {
            authorizeURL = authorizeURL + "&state=" + state;
        }
        if (StringUtil.isNotEmpty(wap)) {
            authorizeURL = authorizeURL + "&wap=" + wap;
        }
        return authorizeURL;

    }

    public static void getAccessTokenByCode(String code, String openid, String openkey, String method, OAuthV2 oauth)
            throws WeiboException {

        oauth.setClientId(TencentAppkey.getValue());
        oauth.setClientSecret(TencentAppSecret.getValue());

        // The configured base URI has method appended, so each calling flow gets its own callback
        // path.
        oauth.setRedirectUri(TencentRedirectURI.getValue() + method);
        LogUtil.info("授权流程开始");

        // set httpClient

        QHttpClient qHttpClient = new QHttpClient(2, 2, 5000, 5000, null, null);
        // This is a static setter, so the client must be installed before parseAuthorization and
        // accessToken run.
        OAuthV2Client.setQHttpClient(qHttpClient);

        // Produces a query-style string such as "code=c&openid=o&openkey=k" for parseAuthorization
        // to read into oauth.
        String authorization = "code=" + code;
        if (StringUtil.isNotEmpty(openid)) {
            authorization += "&openid=" + openid;
        }
        if (StringUtil.isNotEmpty(openkey)) {
            authorization += "&openkey=" + openkey;
        }
        if (!OAuthV2Client.parseAuthorization(authorization, oauth)) {
            Errorx.addError("Fail to Parse Authorization Information");
            qHttpClient.shutdownConnection();
            return;
        }
        // A status of 2 after parsing means no usable authorization code was obtained.
        if (oauth.getStatus() == 2) {
            Errorx.addError("Get Authorization Code failed!");
            qHttpClient.shutdownConnection();
            return;
        }

        // Get Access Token
        oauth.setGrantType("authorization_code");
        try {
            // An exception is only recorded here, and the status check below still decides whether
            // the failure branch runs.
            OAuthV2Client.accessToken(oauth);
        } catch (Exception e) {
            Errorx.addError(e.getMessage());
        }
        // The method returns void on every path, so callers learn the outcome from Errorx and
        // oauth's status.
        if (oauth.getStatus() == 3) {
            Errorx.addError("Get Access Token failed!");
            qHttpClient.shutdownConnection();
            return;
        }

        // shut down httpclient
        qHttpClient.shutdownConnection();
        LogUtil.info("授权流程结束");
    }
}

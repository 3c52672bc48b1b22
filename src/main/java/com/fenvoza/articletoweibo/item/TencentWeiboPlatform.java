/*
 * Posts statuses to Tencent Weibo through OAuth v2 and builds its authorize URL. Both send methods
 * fill a fresh OAuthV2 by passing the code, OpenID, OpenKey and redirect method to TencentOauth.
 * They then call TAPI's add or addPic with JSON format and the client IP, and parse the JSON
 * reply. The URL-based upload delegates to statuses_upload, which sends the image by URL. -1
 * covers a failed authorization, any exception, or a missing new post ID; ret 0 returns 0, and any
 * other ret returns errcode and adds msg to Errorx.
 */
package com.fenvoza.articletoweibo.item;

import com.fenvoza.articletoweibo.IWeiboPlatform;
import com.fenvoza.articletoweibo.config.TencentAccessTokenURL;
import com.fenvoza.articletoweibo.config.TencentAppSecret;
import com.fenvoza.articletoweibo.config.TencentAppkey;
import com.fenvoza.articletoweibo.config.TencentAuthorizeURL;
import com.fenvoza.articletoweibo.config.TencentRedirectURI;
import com.fenvoza.articletoweibo.service.TencentOauth;
import com.fenvoza.articletoweibo.tencent.weibo.api.TAPI;
import com.fenvoza.articletoweibo.tencent.weibo.oauthv2.OAuthV2;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.json.JSON;
import com.fenvoza.framework.json.JSONObject;
import com.fenvoza.framework.utility.Errorx;
import com.fenvoza.framework.utility.StringUtil;

public class TencentWeiboPlatform implements IWeiboPlatform {
	
	/**
	 * WeiboPlatform uses this value as its default, so changing it also changes that property's
	 * default.
	 */
	public static String ID = "TencentWeibo";
	
	@Override
	public String getExtendItemID() {
		return ID;
	}

	@Override
	public String getExtendItemName() {
		return "@{Article.Properties.TTWeibo}";
	}
	
	@Override
	public int statuses_upload_url_text(Mapx<String, Object> params) {
		// Both image paths are one here, because statuses_upload reads only ImageURL and never
		// reads ImageBinary.
		return statuses_upload(params);
	}

	/** 发布有图片的微博，请求中带上客户端IP和图片地址 */
	@Override
	public int statuses_upload(Mapx<String, Object> params) {
		String code = params.getString("Code");
		String method = params.getString("RedirectMethod");
		String openid = params.getString("OpenID");
		String openkey = params.getString("OpenKey");
		// Each send has its own OAuthV2, handed to getAccessTokenByCode and then to the TAPI call.
		OAuthV2 oauth = new OAuthV2();
		try {
			// The passed oauth object is filled by this call, and the TAPI constructor and addPic
			// below read that same object, so this step must run first.
			TencentOauth.getAccessTokenByCode(code, openid, openkey, method,
					oauth);
		} catch (Exception e) {
			e.printStackTrace();
			Errorx.addError("腾讯微博授权失败：" + e.getMessage());
			return -1;
		}
		String content = params.getString("Content");
		String picpath = params.getString("ImageURL");
		String clientip = params.getString("ClientIP");
		String format = "json";
		// jing and wei are always sent empty and syncflag is always "1".
		String jing = "";
		String wei = "";
		String syncflag = "1";

		TAPI tAPI = new TAPI(oauth.getOauthVersion());

		try {
			String response = tAPI.addPic(oauth, format, content, clientip,
					jing, wei, picpath, syncflag);

			// A reply that is not a JSON object, or that lacks data or id, throws inside this try
			// and ends in the catch below as -1.
			JSONObject responseJsonObject = (JSONObject) JSON.parse(response);
			JSONObject dataJsonObject = (JSONObject) responseJsonObject
					.get("data");
			String reid = dataJsonObject.get("id").toString();
			if (StringUtil.isEmpty(reid)) {
				Errorx.addError("腾讯微博发布失败！未获取到新发布的微博ID");
				return -1;
			}

			// The ID check runs first. A reply that carries a non-empty ID is still judged by ret
			// afterwards.
			int errcode = responseJsonObject.getInt("errcode");
			String msg = responseJsonObject.getString("msg");
			int ret = responseJsonObject.getInt("ret");
			// For example, ret 0 returns 0, while ret 3 with errcode 12 adds msg to Errorx and
			// returns 12.
			if (ret == 0) {
				return ret;
			} else {
				Errorx.addError(msg);
				return errcode;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Errorx.addError(e.getMessage());
		}
		// Reached only after an exception from the post or from parsing the reply.
		return -1;
	}

	/** 发布无图片的微博 */
	@Override
	public int statuses_update(Mapx<String, Object> params) {
		String code = params.getString("Code");
		String method = params.getString("RedirectMethod");
		String openid = params.getString("OpenID");
		String openkey = params.getString("OpenKey");
		// Each send has its own OAuthV2, handed to getAccessTokenByCode and then to the TAPI call.
		OAuthV2 oauth = new OAuthV2();
		try {
			TencentOauth.getAccessTokenByCode(code, openid, openkey, method,
					oauth);
		} catch (Exception e) {
			e.printStackTrace();
			Errorx.addError("腾讯微博授权失败：" + e.getMessage());
			return -1;
		}
		String format = "json";
		String content = params.getString("Content");
		String clientip = params.getString("ClientIP");
		String jing = "";
		String wei = "";
		String syncflag = "1";

		TAPI tAPI = new TAPI(oauth.getOauthVersion());

		try {
			// Same flow as statuses_upload, but add takes no picture argument.
			String response = tAPI.add(oauth, format, content, clientip, jing,
					wei, syncflag);

			JSONObject responseJsonObject = (JSONObject) JSON.parse(response);
			JSONObject dataJsonObject = (JSONObject) responseJsonObject
					.get("data");
			String reid = dataJsonObject.get("id").toString();
			if (StringUtil.isEmpty(reid)) {
				Errorx.addError("腾讯微博发布失败！未获取到新发布的微博ID");
				return -1;
			}

			int errcode = responseJsonObject.getInt("errcode");
			String msg = responseJsonObject.getString("msg");
			int ret = responseJsonObject.getInt("ret");
			if (ret == 0) {
				return ret;
			} else {
				Errorx.addError(msg);
				return errcode;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Errorx.addError(e.getMessage());
		}
		return -1;
	}

	@Override
	public String getAuthorizeURL(Mapx<String, String> params) {
		String response_type = params.getString("ResponseType");
		if (StringUtil.isEmpty(response_type)) {
			response_type = "code";
		}
		String state = params.getString("State");
		String wap = params.getString("Wap");
		// Wap is passed only together with State, so a Wap value without State falls back to
		// authorize(response_type).
		if (StringUtil.isNotEmpty(wap) && StringUtil.isNotEmpty(state)) {
			return TencentOauth.authorize(response_type, state, wap);
		} else if (StringUtil.isNotEmpty(state)) {
			return TencentOauth.authorize(response_type, state);
		} else {
			return TencentOauth.authorize(response_type);
		}
	}

	@Override
	public String getRedirectURL() {
		return TencentRedirectURI.getValue();
	}

	@Override
	public int getLinkLength() {
		return 10;
	}

	@Override
	public boolean verifyConfig() {
		String accesstokenuri = TencentAccessTokenURL.getValue();
		String appkey = TencentAppkey.getValue();
		String appsecret = TencentAppSecret.getValue();
		String authorizeurl = TencentAuthorizeURL.getValue();
		String redirecturi = TencentRedirectURI.getValue();
		// All five Tencent settings must be non-empty for the configuration to count as valid.
		if (StringUtil.isEmpty(accesstokenuri) || StringUtil.isEmpty(appkey)
				|| StringUtil.isEmpty(appsecret)
				|| StringUtil.isEmpty(authorizeurl)
				|| StringUtil.isEmpty(redirecturi)) {
			return false;
		} else {
			return true;
		}
	}

}

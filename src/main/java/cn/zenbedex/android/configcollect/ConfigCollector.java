/*
 * Loads or collects configuration through a ConfigSender, giving it a different handler on each
 * path. loadConfig reads four stored strings; if the stored key pair is missing or won't parse, it
 * returns a default result, otherwise it sends the third string with the parsed keys and the
 * fourth. collectConfig generates a fresh key pair through RsaKeyUtil, builds an encoded parameter
 * string that carries the new public key, and sends it with that pair. loadConfig calls that name
 * a partner also upload a request before any stored value is checked.
 */
package cn.zenbedex.android.configcollect;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import cn.zenbedex.android.common.AppContextProvider;
import cn.zenbedex.android.common.ConfigResult;
import cn.zenbedex.android.common.ConfigUploader;
import cn.zenbedex.android.common.SdkConstants;
import cn.zenbedex.android.common.util.ConfigStore;
import cn.zenbedex.android.common.util.LogUtil;
import cn.zenbedex.android.crypto.RsaKeyUtil;
import cn.zenbedex.android.handler.ConfigCollectHandler;
import cn.zenbedex.android.handler.ConfigLoadHandler;
import cn.zenbedex.android.result.ConfigResultHolder;

import java.lang.ref.WeakReference;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

public class ConfigCollector {

	public static ConfigResultHolder loadConfig() {
		return loadConfig(null, true, null);
	}

	public static ConfigResultHolder loadConfig(String partnerCode, Observer observer) {
		return loadConfig(partnerCode, false, observer);
	}

	/**
	 * isDefaultPartner is true only for the no-argument overload, which passes a null partner code
	 * and observer; only that case skips the upload.
	 */
	private static ConfigResultHolder loadConfig(String partnerCode, boolean isDefaultPartner, Observer observer) {
		Context context = AppContextProvider.getContext();
		String publicKey = (String) ConfigStore.read(context, "bk", (Object) "");
		String privateKey = (String) ConfigStore.read(context, "ik", (Object) "");
		String mixedParamName = (String) ConfigStore.read(context, "ck", (Object) "");
		String fp = (String) ConfigStore.read(context, "vk", (Object) "");
		// The upload runs before the checks below, so it still happens when this method ends up
		// returning the default result.
		if (!isDefaultPartner) {
			ConfigUploader.upload(new ConfigRequest(partnerCode, observer));
		}
		// Reads default to an empty string, so absent entries land here; the fourth value may be
		// empty and is not checked.
		if (TextUtils.isEmpty(publicKey) || TextUtils.isEmpty(privateKey) || TextUtils.isEmpty(mixedParamName)) {
			return defaultResult();
		}
		// Both keys are expected as URL-safe Base64 without line wraps.
		PublicKey pubKey = RsaKeyUtil.parsePublicKey(Base64.decode(publicKey, Base64.URL_SAFE | Base64.NO_WRAP));
		PrivateKey priKey = RsaKeyUtil.parsePrivateKey(Base64.decode(privateKey, Base64.URL_SAFE | Base64.NO_WRAP));
		if (pubKey == null || priKey == null) {
			return defaultResult();
		}
		ConfigSender sender = new ConfigSender();
		sender.setContext(new ConfigLoadHandler());
		return sender.send(mixedParamName, pubKey, priKey, fp);
	}

	public static void collectConfig(String partnerCode, WeakReference<Observer> observerWeakReference) {
		sendConfigAsync(partnerCode, observerWeakReference);
	}

	/**
	 * If key generation gives a null pair or either half is null, nothing is sent and the caller
	 * is not told.
	 */
	private static void sendConfigAsync(String partnerCode, WeakReference<Observer> observerWeakReference) {
		KeyPair keyPair = RsaKeyUtil.generateKeyPair();
		if (keyPair == null || keyPair.getPublic() == null || keyPair.getPrivate() == null) {
			return;
		}
		// 用新生成的公钥组装上报参数
		String params = buildConfigParams(partnerCode, new String(Base64.encode(keyPair.getPublic().getEncoded(), Base64.URL_SAFE | Base64.NO_WRAP)));
		LogUtil.log("Collect config -->" + params);
		ConfigSender sender = new ConfigSender();
		// The observer is held weakly; if it has already been collected, the send still goes ahead
		// without one.
		Observer observer = observerWeakReference.get();
		if (observer != null) {
			sender.addObserver(observer);
		}
		sender.setContext(new ConfigCollectHandler());
		sender.send(params, keyPair.getPublic(), keyPair.getPrivate(), "");
		// Removing observers after send returns leaves the sender holding no reference to the
		// caller's observer.
		sender.deleteObservers();
	}

	public static ConfigResultHolder defaultResult() {
		return new DefaultConfigResult();
	}

	/**
	 * Puts four entries into the map, with s holding the Base64 public key; a null Context leaves
	 * appPackageName empty. The map is turned into JSON with the SDK key, then encoded.
	 */
	private static String buildConfigParams(String partnerCode, String s) {
		Context context = AppContextProvider.getContext();
		String packageName = "";
		if (context != null) {
			packageName = context.getPackageName();
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("partnerCode", partnerCode);
		params.put("channelCode", SdkConstants.CHANNEL_CODE);
		params.put("appPackageName", packageName);
		params.put("s", s);
		return ConfigResult.encode(ConfigResult.toJson(SdkConstants.SDK_KEY, params));
	}

}

/*
 * Builds and sends share requests to QQ, Qzone, WeChat and Sina Weibo from a Share record. Each
 * sender first checks the Share with hasShareContent and picks the ShareBody for its channel from
 * shareBodyMap. Key 0 is used for Sina, key 1 for QQ and WeChat chat, key 2 for the WeChat
 * timeline and key 3 for Qzone. A sender replaces null text fields with empty strings in the
 * caller's own ShareBody. It takes an image URL from the photo's rank map and falls back to
 * share.imageUrl. QQ and Qzone go through the Tencent object from QqAuthManager, WeChat through
 * the API from WechatAuthManager with a thumbnail shrunk to a byte limit, and Sina through an
 * intent to ShareSinaActivity.
 */
package com.tencent.tin.share.util;

import QUALEBEX.Photo;
import QUALEBEX.PhotoURL;
import QUALEBEX.Share;
import QUALEBEX.ShareBody;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.component.utils.LogUtil;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelmsg.i;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tin.account.auth.QqAuthManager;
import com.tencent.tin.account.auth.WechatAuthManager;
import com.tencent.tin.base.ui.TinRedirectFragment;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.PackageUtils;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.drawable.StringRes;
import com.tencent.tin.module.drawable.AnimRes;
import com.tencent.tin.share.ui.ShareSinaActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class ShareUtils {
	private static final IUiListener qqListener = new QqShareListener();

	public static boolean isQqInstalled(Context context) {
		QqAuthManager authManager = QqAuthManager.getInstance(context);
		return authManager.isQqInstalled();
	}

	public static boolean isWeixinInstalled(Context context) {
		WechatAuthManager authManager = WechatAuthManager.getInstance(context);
		return authManager.isWechatInstalled();
	}
	

	/**
	 * Checks only that the package com.syteria is present, the same package shareToQzoneEdit sends
	 * its intent to.
	 */
	public static boolean isQzoneInstalled(Context context) {
		return PackageUtils.isPackageInstalled(context, "com.syteria");
	}

	/**
	 * Compresses to JPEG at quality 85 in memory and reports whether the result is under 32768
	 * bytes (32 KiB); a bitmap that compresses to 40000 bytes returns false and its size is
	 * logged.
	 */
	private static boolean isThumbWithinLimit(Bitmap bm) throws Exception {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 85, baos);
		byte[] thumData = baos.toByteArray();
		baos.close();

		if (thumData != null) {
			if (thumData.length < 32768) {
				return true;
			} else {
				LogUtil.d("ShareUtils", "isBitmapEffect(); thumbData.length = " + thumData.length);
				return false;
			}
		} else {
			throw new Exception("isBitmapEffect(), thumbData is null");
		}
	}

	/**
	 * True only when url is non-empty and shareBodyMap has at least one entry; the body a given
	 * sender needs may still be absent, so each sender null-checks its own key too.
	 */
	public static boolean hasShareContent(Share share) {
		if (TextUtils.isEmpty(share.url) || share.shareBodyMap == null || share.shareBodyMap.isEmpty()) {
			return false;
		}
		return true;
	}

	/**
	 * Shares a link to QQ through the Tencent SDK; it returns without calling the listener when
	 * input is null, content is missing, or the key-1 body has no title.
	 */
	public static void shareToQq(Activity activity, Share share, IUiListener listener) {
		if (activity == null || share == null) {
			return;
		}

		if (!hasShareContent(share)) {
			return;
		}

		ShareBody shareBody = share.shareBodyMap.get(1);
		if (shareBody == null || TextUtils.isEmpty(shareBody.title)) {
			return;
		}

		if (shareBody.desc == null) {
			shareBody.desc = "";
		}
		Bundle params = new Bundle();


		params.putString("targetUrl", share.url);
		params.putString("title", shareBody.title);

		// A non-empty rank 3 photo URL takes precedence over share.imageUrl.
		String imgUrl = share.imageUrl;
		String photoUrl = getPhotoUrl(share.photo, 3);
		if (!TextUtils.isEmpty(photoUrl)) {
			imgUrl = photoUrl;
		}
		params.putString("imageUrl", imgUrl);
		params.putString("summary", shareBody.desc);
		params.putString("appName", activity.getString(StringRes.app_name));
		Tencent tencent = QqAuthManager.getInstance(activity).getTencent();
		tencent.shareToQQ(activity, params, listener);
	}

	/**
	 * Looks up the given rank key in photo.urls and returns null when the photo, its map or that
	 * entry is missing; callers treat null like empty and fall back to share.imageUrl.
	 */
	public static String getPhotoUrl(Photo photo, int rank) {
		if (photo != null && photo.urls != null) {
			PhotoURL url = photo.urls.get(rank);
			if (url != null) {
				return url.url;
			}
		}
		return null;
	}

	/**
	 * Returns true once the SEND_MULTIPLE intent to com.syteria has started. It returns false for
	 * null input, missing content or a missing key-3 body. It also returns false for any
	 * exception, such as no activity handling the intent, and the caller then falls back to the
	 * SDK path.
	 */
	public static boolean shareToQzoneEdit(Activity activity, Share share, IUiListener listener, int requestCode) {
		if (activity == null || share == null) {
			return false;
		}
		if (!hasShareContent(share)) {
			return false;
		}

		ShareBody shareBody = share.shareBodyMap.get(3);
		if (shareBody == null) {
			return false;
		}

		// Unlike shareToQzone2, an empty or null title is accepted here.
		if (shareBody.title == null) {
			shareBody.title = "";
		}
		if (shareBody.desc == null) {
			shareBody.desc = "";
		}
		try {
			Intent shareIntent = new Intent("android.intent.action.SEND_MULTIPLE");
			shareIntent.addCategory("android.intent.category.DEFAULT");
			shareIntent.setPackage("com.syteria");
			shareIntent.putExtra("entranceFrom", 9);
			shareIntent.putExtra("EDIT_IMAGE", true);
			shareIntent.setType("image/*");
			Bundle params = new Bundle();
			params.putInt("SHARE_SUBTYPE", 2020014);
			params.putString("SHARE_SOURCE", "画报");
			params.putString("SHARE_TITLE", shareBody.title);
			params.putString("SHARE_CONTENT", shareBody.desc);

			String thumbUrl = getPhotoUrl(share.photo, 1);
			if (TextUtils.isEmpty(thumbUrl)) {
				thumbUrl = share.imageUrl;
			}
			params.putString("SHARE_THUMB", thumbUrl);

			// The share link goes in the SUBJECT extra, not under a URL key.
			params.putString("android.intent.extra.SUBJECT", share.url);
			shareIntent.putExtras(params);
			activity.startActivity(shareIntent);
			// onComplete fires as soon as the intent starts, with the Share itself as the
			// response, not when the other app finishes.
			if (listener != null) {
				listener.onComplete(share);
			}
			return true;
		} catch (Exception e) {
			Logger.e("ShareUtils", "share qzone err: " + e.getMessage());
		}
		return false;
	}

	/**
	 * Shares to Qzone via the Tencent SDK with a one-element image list holding the rank 1 photo
	 * URL or share.imageUrl; missing input or an empty key-3 title returns with no callback.
	 */
	public static void shareToQzone2(Activity activity, Share share, IUiListener listener) {
		if (activity == null || share == null) {
			return;
		}
		if (!hasShareContent(share)) {
			return;
		}
		ShareBody shareBody = share.shareBodyMap.get(3);
		if (shareBody == null || TextUtils.isEmpty(shareBody.title)) {
			return;
		}
		if (shareBody.desc == null) {
			shareBody.desc = "";
		}
		Bundle params = new Bundle();
		ArrayList<String> imgUrl = new ArrayList<String>();

		String thumbUrl = getPhotoUrl(share.photo, 1);
		if (TextUtils.isEmpty(thumbUrl)) {
			thumbUrl = share.imageUrl;
		}
		imgUrl.add(thumbUrl);
		params.putStringArrayList("imageUrl", imgUrl);
		params.putInt("req_type", 1);
		params.putString("title", shareBody.title);
		params.putString("summary", shareBody.desc);
		params.putString("targetUrl", share.url);

		Tencent tencent = QqAuthManager.getInstance(activity).getTencent();
		tencent.shareToQzone(activity, params, listener);
	}
	
	/**
	 * Sends a webpage message with title, description and optional thumbnail to WeChat. It returns
	 * the timestamp written into req.a when the API's a(req) returns true. It returns null when
	 * a(req) returns false or when content or the key-1 title is missing.
	 */
	public static String shareToWeixin(Context context, Share share, Drawable defaultIcon) {
		if (!hasShareContent(share)) {
			return null;
		}

		ShareBody shareBody = share.shareBodyMap.get(1);
		if (shareBody == null || TextUtils.isEmpty(shareBody.title)) {
			return null;
		}
		if (shareBody.desc == null) {
			shareBody.desc = "";
		}

		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = share.url;

		WXMediaMessage msg = new WXMediaMessage();
		msg.description = shareBody.desc;
		msg.title = shareBody.title;

		String thumbnailUrl = getPhotoUrl(share.photo, 3);
		if (TextUtils.isEmpty(thumbnailUrl)) {
			thumbnailUrl = share.imageUrl;
		}

		// When the image loader yields null the caller's default icon is used; with neither, the
		// message goes without a thumbnail.
		Drawable picture = AppContext.getImageLoader().loadImage(thumbnailUrl);
		if (picture == null) {
			picture = defaultIcon;
		}
		if (picture != null) {
			// The drawable is cast to BitmapDrawable, so only bitmap-backed drawables fit here.
			Bitmap bmp = ((BitmapDrawable) picture).getBitmap();
			try {
				// halve the bitmap until its JPEG form fits the thumbnail size limit
				while (!isThumbWithinLimit(bmp)) {
					// Integer halving: 1200x900 becomes 600x450, then 300x225, rechecked each
					// time. If a side reaches 0, createScaledBitmap throws, the catch logs it and
					// the last bitmap is kept.
					bmp = Bitmap.createScaledBitmap(bmp, bmp.getWidth() / 2, bmp.getHeight() / 2, false);
				}
			} catch (Exception e) {
				LogUtil.d("ShareUtils", "shareToWX(); " + e.toString());
			}
			msg.setThumbImage(bmp);
		}

		msg.mediaObject = webpage;
		i req = new i();
		// The millisecond timestamp put in req.a is also the value returned on success.
		req.a = String.valueOf(System.currentTimeMillis());
		req.c = msg;

		
		String trans = WechatAuthManager.getInstance(context).getApi().a(req) ? req.a : null;
		
		return trans;
		
	}

	/**
	 * Same flow as shareToWeixin, but it takes the key-2 body and also sets req.d to 1 before
	 * sending.
	 */
	public static String shareToWeixinTimeline(Context context, Share share, Drawable defaultIcon) {
		if (!hasShareContent(share)) {
			return null;
		}

		ShareBody shareBody = share.shareBodyMap.get(2);
		if (shareBody == null || TextUtils.isEmpty(shareBody.title)) {
			return null;
		}
		if (shareBody.desc == null) {
			shareBody.desc = "";
		}

		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = share.url;

		WXMediaMessage msg = new WXMediaMessage();
		msg.description = shareBody.desc;
		msg.title = shareBody.title;

		String thumbnailUrl = getPhotoUrl(share.photo, 3);
		if (TextUtils.isEmpty(thumbnailUrl)) {
			thumbnailUrl = share.imageUrl;
		}

		Drawable picture = AppContext.getImageLoader().loadImage(thumbnailUrl);
		if (picture == null) {
			picture = defaultIcon;
		}
		if (picture != null) {
			Bitmap bmp = ((BitmapDrawable) picture).getBitmap();
			try {
				// halve the bitmap until its JPEG form fits the thumbnail size limit
				while (!isThumbWithinLimit(bmp)) {
					bmp = Bitmap.createScaledBitmap(bmp, bmp.getWidth() / 2, bmp.getHeight() / 2, false);
				}
			} catch (Exception e) {
				LogUtil.d("ShareUtils", "shareToWX(); " + e.toString());
			}
			msg.setThumbImage(bmp);
		}

		msg.mediaObject = webpage;
		i req = new i();
		req.a = String.valueOf(System.currentTimeMillis());
		req.d = 1;
		req.c = msg;
		
		String trans = WechatAuthManager.getInstance(context).getApi().a(req) ? req.a : null;
		
		return trans;
	}

	/**
	 * Opens ShareSinaActivity for result from the fragment, with the title as content, desc as
	 * suffix and the rank 1 photo URL or share.imageUrl as cover. A missing key-0 body or an empty
	 * desc returns silently. The slide transition is applied to the fragment's host activity after
	 * the start.
	 */
	public static void shareToSina(TinRedirectFragment page, Share share, int requestCode) {
		if (page == null || share == null) {
			return;
		}
		if (!hasShareContent(share)) {
			return;
		}

		ShareBody shareBody = share.shareBodyMap.get(0);
		if (shareBody == null || TextUtils.isEmpty(shareBody.desc)) {
			return;
		}

		if (shareBody.title == null) {
			shareBody.title = "";
		}
		if (shareBody.desc == null) {
			shareBody.desc = "";
		}
		Intent intent = new Intent(page.getActivity(), ShareSinaActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("SinaAPI_key_content", shareBody.title);
		bundle.putString("SinaAPI_key_suffix", shareBody.desc);
		String thumbUrl = getPhotoUrl(share.photo, 1);
		if (TextUtils.isEmpty(thumbUrl)) {
			thumbUrl = share.imageUrl;
		}
		bundle.putString("SinaAPI_key_cover_url", thumbUrl);
		intent.putExtras(bundle);
		page.startActivityForResult(intent, requestCode);
		page.getActivity().overridePendingTransition(AnimRes.tin_comm_slide_in_from_right, AnimRes.tin_comm_slide_out_to_left);
	}

	/**
	 * Same as the fragment overload, but it starts from a Context; the intent is launched and
	 * animated only when that context is an Activity.
	 */
	public static void shareToSina(Context context, Share share, int requestCode) {
		if (context == null || share == null) {
			return;
		}
		if (!hasShareContent(share)) {
			return;
		}

		ShareBody shareBody = share.shareBodyMap.get(0);
		if (shareBody == null || TextUtils.isEmpty(shareBody.desc)) {
			return;
		}

		if (shareBody.title == null) {
			shareBody.title = "";
		}
		if (shareBody.desc == null) {
			shareBody.desc = "";
		}
		Intent intent = new Intent(context, ShareSinaActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("SinaAPI_key_content", shareBody.title);
		bundle.putString("SinaAPI_key_suffix", shareBody.desc);
		String thumbUrl = getPhotoUrl(share.photo, 1);
		if (TextUtils.isEmpty(thumbUrl)) {
			thumbUrl = share.imageUrl;
		}
		bundle.putString("SinaAPI_key_cover_url", thumbUrl);
		intent.putExtras(bundle);
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, requestCode);
			((Activity) context).overridePendingTransition(AnimRes.tin_comm_slide_in_from_right, AnimRes.tin_comm_slide_out_to_left);
		}
	}
}

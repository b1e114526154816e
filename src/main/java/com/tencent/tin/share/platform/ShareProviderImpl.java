/*
 * Shares a Share record through whichever client app is installed, handing every send to
 * ShareUtils. For Qzone it first tries the editor intent aimed at the com.syteria package and
 * falls back to the QQ SDK Qzone share when QQ is installed. The QQ and WeChat paths show a toast
 * and report failure when their app is missing. The WeChat methods return the string ShareUtils
 * produces, or null. Both Sina methods report true whatever happens, because
 * ShareUtils.shareToSina returns nothing.
 */
package com.tencent.tin.share.platform;

import QUALEBEX.Share;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.tencent.component.utils.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tin.base.ui.TinRedirectFragment;
import com.tencent.tin.proxy.share.ShareProxyInterface;
import com.tencent.tin.share.util.ShareUtils;

public class ShareProviderImpl extends ShareProxyInterface {

	@Override
	public boolean shareWithListener(Activity activity, Share share, IUiListener listener) {
		boolean res = true;
		if (isQzoneInstalled(activity)) {
			boolean shared = ShareUtils.shareToQzoneEdit(activity, share, listener, 990);
			// When the editor intent is not sent, the QQ SDK path is the fallback and res stays
			// true without waiting for the listener; if QQ is also missing, false is returned with
			// no toast.
			if (!shared)
				if (isQqInstalled(activity)) {
					ShareUtils.shareToQzone2(activity, share, listener);

				} else {
					res = false;
				}
		} else {
			if (isQqInstalled(activity)) {
				ShareUtils.shareToQzone2(activity, share, listener);
			} else {
				// The toast appears only when neither com.syteria nor QQ is installed.
				ToastUtil.show(activity, "你还没有安装QQ空间哦");
				res = false;
			}
		}

		return res;
	}

	public boolean isQqInstalled(Context context) {
		return ShareUtils.isQqInstalled(context);
	}

	@Override
	public boolean share(Activity activity, Share share, IUiListener listener) {
		boolean res = true;
		if (!isQqInstalled(activity)) {
			ToastUtil.show(activity, "你还没有安装QQ哦");
			res = false;
		} else {
			ShareUtils.shareToQq(activity, share, listener);
		}

		return res;
	}

	public boolean isWeixinInstalled(Context context) {
		return ShareUtils.isWeixinInstalled(context);
	}

	@Override
	public String getShareText(Context context, Share share, Drawable picture) {
		String res = null;
		// A missing WeChat gives the toast and null, the same result the caller sees when
		// ShareUtils declines to send.
		if (!isWeixinInstalled(context)) {
			ToastUtil.show(context, "你还没有安装微信哦");
		} else {
			res = ShareUtils.shareToWeixin(context, share, picture);
		}

		return res;
	}

	@Override
	public String getShareTextForImage(Context context, Share share, Drawable picture) {
		String res = null;
		if (!isWeixinInstalled(context)) {
			ToastUtil.show(context, "你还没有安装微信哦");
		} else {
			res = ShareUtils.shareToWeixinTimeline(context, share, picture);
		}

		return res;
	}

	public boolean isQzoneInstalled(Context context) {
		return ShareUtils.isQzoneInstalled(context);
	}

	@Override
	public boolean shareFromPage(TinRedirectFragment page, Share share, int requestCode) {
		ShareUtils.shareToSina(page, share, requestCode);
		return true;
	}

	@Override
	public boolean shareFromContext(Context activity, Share share, int requestCode) {
		ShareUtils.shareToSina(activity, share, requestCode);
		return true;
	}

}

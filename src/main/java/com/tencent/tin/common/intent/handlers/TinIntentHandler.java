/*
 * Handles VIEW intents on the app's own scheme. The last path segment of the URI selects an
 * action, and the query string is parsed into intent extras that supply that action's parameters.
 * handle first checks for invite links, which it reports as handled without doing anything. Every
 * other link with a path segment goes to dispatchAction, which maps it onto calls to the proxies
 * for screens and reporting. Some actions require sign-in and start the sign-in flow instead when
 * the user is logged out.
 */
package com.tencent.tin.common.intent.handlers;

import QUALEBEX.EnumTagDetailSource;
import QUALEBEX.Tag;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.intent.IntentHandler;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.proxy.a.SignProxyInterface;
import com.tencent.tin.proxy.d.ExploreProxyInterface;
import com.tencent.tin.proxy.detail.DetailProxyInterface;
import com.tencent.tin.proxy.mark.MarkProxyInterface;
import com.tencent.tin.proxy.maintab.MainTabProxyInterface;
import com.tencent.tin.proxy.profile.ProfileProxyInterface;
import com.tencent.tin.proxy.publish.PublishProxyInterface;
import com.tencent.tin.proxy.tag.TagProxy;
import com.tencent.tin.staticstic.event.ReportPayload;
import com.tencent.tin.web.WebViewActivity;

import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class TinIntentHandler implements IntentHandler
{
	/**
	 * Actions that isInviteLink treats as already handled; it currently holds only invite.
	 */
	private static final HashSet<Action> inviteActions = newSet(Action.invite);
	// Query parameters whose values are URI-decoded before being put into the extras
	private static final HashSet<String> allowedParams = newSet(new String[] { "pid", "bid", "uid", "batchid", "plat", "topicid", "topictype", "url"});
	public static final IntentFilter viewFilter;

	/**
	 * Constant names are lower case because lastPathSegment lower-cases the segment before
	 * matching.
	 */
	enum Action
	{
		unspecified, invite, boarddetail, batchdetail, profile, notification, tagdetail, addstory, operationtopic, batchmark, openweb;

		/**
		 * valueOf is case-sensitive and throws on an unknown name or null, so any such input,
		 * including an empty segment, maps to unspecified.
		 */
		static Action get(String name)
		{
			try {
				Action action = valueOf(name);
				return action;
			} catch (Throwable ignored) {
			}
			return unspecified;
		}
	}

	@Override
	public boolean handle(Context context, Intent intent) 
	{
		// The invite check runs before dispatch, so an invite link never reaches dispatchAction.
		if (intent == null) return false;
		if (isInviteLink(context, intent)) return true;
		if (dispatchLink(context, intent)) return true;
		return false;
	}

	private static boolean isInviteLink(Context context, Intent intent)
	{
		Uri uri = intent.getData();
		// An invite link only counts here when the intent lacks FLAG_ACTIVITY_NEW_TASK; with that
		// flag set it falls through to dispatchLink, where the invite case does nothing but still
		// returns handled.
		return (uri != null) && ((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == 0) && (isInviteAction(lastPathSegment(uri.getPath())));
	}

	private static boolean isInviteAction(String segment) {
		return inviteActions.contains(Action.get(segment));
	}

	private static boolean dispatchLink(Context context, Intent intent) {
		boolean handled = false;
		Uri uri = intent.getData();
		if (uri != null) {
			// A path with no slash, or no path at all, gives null and the link is reported as
			// unhandled. For example, "/app/" gives an empty action, which still dispatches to the
			// default case.
			String action = lastPathSegment(uri.getPath());
			if (action != null) {
				dispatchAction(context, action, parseQueryExtras(context, uri));
				handled = true;
			}
		}
		return handled;
	}

	/**
	 * Builds an empty carrier intent whose string extras hold the query parameters. Any exception
	 * during parsing is logged and null is returned instead.
	 */
	private static  Intent parseQueryExtras(Context context, Uri uri)
	{
		Intent intent = new Intent();
		try {
			String encodedQuery = uri.getEncodedQuery();
			if (encodedQuery != null) {
				for (String pair : encodedQuery.split("&")) {
					// A pair is kept only when it splits into exactly two parts. "a=" and "a" are
					// dropped, and so is "url=x=y", because its value contains another '='.
					String[] keyValue = pair.split("=");
					if (keyValue.length == 2)
					{
						String key = keyValue[0];
						// Only the value is decoded; the key stays in its raw, encoded form.
						String value = decodeParam(keyValue[0], keyValue[1]);
						intent.putExtra(key, value);
					}
				}
			}
		} catch (Throwable e) {
			LogUtil.e("TinIntentHandler", "fail to decode uri " + uri);
			intent = null;
		}
		return intent;
	}

	/**
	 * Returns the lower-cased text after the last '/', so "/x/BatchDetail" gives "batchdetail".
	 */
	private static String lastPathSegment(String param) {
		String segment = null;
		if (param != null) {
			int lastSlashIndex = param.lastIndexOf('/');
			if (lastSlashIndex >= 0) {
				segment = param.substring(lastSlashIndex + 1);
			}
		}
		return segment != null ? segment.toLowerCase() : segment;
	}

	/**
	 * Parameters outside the allowed set, such as tagname or source, keep their encoded form; some
	 * cases decode them later.
	 */
	private static String decodeParam(String name, String value) {
		return isAllowedParam(name) ? Uri.decode(value) : value;
	}

	private static boolean isAllowedParam(String name) {
		return allowedParams.contains(name);

	}

	/**
	 * Turns the action name and the query extras into one screen or report call. Each case copies
	 * the parameters it needs into a fresh Bundle.
	 */
	private static void dispatchAction(Context context, String action, Intent extras) {
		String source;
		if (!TextUtils.isEmpty(extras.getStringExtra("source"))) {
			try {
				Integer.valueOf(extras.getStringExtra("source")).intValue();
			} catch (NumberFormatException e) {
				LogUtil.d("TinIntentHandler", "source is not integer");
			}
		}
		LogUtil.d("TinIntentHandler", "action:" + action);
		Bundle bundle = new Bundle();
		// subActionType comes only from plat: plat "104" gives "3", and anything else, including a
		// missing plat, gives "1".
		String plat = extras.getStringExtra("plat");
		if (plat == null)
			plat = "";
		if (plat.equals("104"))
			source = "3";
		else {
			source = "1";
		}
		switch (Action.get(action)) {
		// Unknown actions, unspecified and boarddetail all land here and call onResume on the main
		// tab proxy.
		default:
			MainTabProxyInterface.getInstance().onResume(context);
			break;
		case batchmark:
			// When logged out, the sign-in flow starts and the mark report is not sent.
			if (SignProxyInterface.getInstance().isLoggedIn())
			{
				if (extras.getStringExtra("uid") != null) {
					try {
						bundle.putLong("UID", Long.parseLong(extras.getStringExtra("uid")));
						Logger.d("TinIntentHandler", "batchmark, uid:" + Long.parseLong(extras.getStringExtra("uid")) + "plat" + extras.getStringExtra("plat"));
					} catch (NumberFormatException e) {
						LogUtil.d("TinIntentHandler", "uid is not integer");
						// A uid that is not a valid long aborts the action without reporting
						// anything.
						return;
					}
					bundle.putString("PLATTYPE", extras.getStringExtra("plat"));
					bundle.putString("subActionType", source);
					MarkProxyInterface.getInstance().reportMark(context, bundle);
				}
				return;
			}
			SignProxyInterface.getInstance().init(context);
			return;
		case openweb:
			if (extras.getStringExtra("url") == null) break;
			Intent intent = new Intent(context, WebViewActivity.class);
			// The url value was decoded by decodeParam, and it is trimmed before it is passed to
			// the web view activity.
			intent.putExtra("KEY_URL", extras.getStringExtra("url").trim());
			context.startActivity(intent);
			break;
		case operationtopic:
			Map<Integer, String> map = new HashMap<Integer, String>();
			// The statistic payload is keyed by small integer slots; the topic id goes under key
			// 13.
			map.put(0, "74");
			map.put(13, extras.getStringExtra("topicid"));
			ReportPayload reportPayload = new ReportPayload(map);
			AppContext.getStatistic().report(reportPayload);
			bundle.putString("TOPICID", extras.getStringExtra("topicid"));
			bundle.putString("TYPE", extras.getStringExtra("topictype"));
			bundle.putString("PLATTYPE", extras.getStringExtra("plat"));
			Logger.d("TinIntentHandler", "operationtopic, topicid:" + extras.getStringExtra("topicid") + ", type: " + extras.getStringExtra("topictype") + ", plat" + extras.getStringExtra("plat"));
			ExploreProxyInterface.getInstance().openExploreForResult(context, bundle);
			break;
		// Requires sign-in. With a tagname present, the publish draft opens with a Tag preset from
		// that name; without one, nothing happens.
		case addstory:
			if (SignProxyInterface.getInstance().isLoggedIn())
			{
				if (extras.getStringExtra("tagname") != null) {
					bundle.putString("subActionType", source);
					Tag tag = new Tag();
					try {
						// tagname is not in the allowed set, so it still arrives encoded.
						// URLDecoder turns '+' into a space and throws IllegalArgumentException on
						// malformed escapes, which ends the action.
						Logger.d("TinIntentHandler", "tagdetail, tagname:" + URLDecoder.decode(extras.getStringExtra("tagname")) + ",plat:" + extras.getStringExtra("plat"));
						tag.name = URLDecoder.decode(extras.getStringExtra("tagname"));
					} catch (IllegalArgumentException e) {
						LogUtil.d("TinIntentHandler", "fail to decode tagname");
						return;
					}
					bundle.putSerializable("KEY_UPLOAD_PRESET_TAG", tag);
					PublishProxyInterface.getInstance().openPublishDraft(context, bundle);
				}
				return;
			}
			SignProxyInterface.getInstance().init(context);
			return;
		case tagdetail:
			Tag tag = new Tag();
			// Both source and tagname are required here; here, source is passed to
			// EnumTagDetailSource.convert, while the computed source string goes separately to
			// reportTag.
			if ((extras.getStringExtra("source") == null) || (extras.getStringExtra("tagname") == null)) break;
			EnumTagDetailSource tagEnum = EnumTagDetailSource.convert(extras.getStringExtra("source"));
			try {
				Logger.d("TinIntentHandler", "tagdetail, tagname:" + URLDecoder.decode(extras.getStringExtra("tagname")) + "source" + tagEnum + "plat" + extras.getStringExtra("plat"));
				tag.name = URLDecoder.decode(extras.getStringExtra("tagname"));
			} catch (IllegalArgumentException e) {
				LogUtil.d("TinIntentHandler", "fail to decode tagname");
				break;
			}
			TagProxy.getInstance().reportTag(context, tag, tagEnum, source);
			break;
		// When logged in, the bundle is filled but never passed on; the only call made is
		// onDestroy on the main tab proxy.
		case notification:
			if (SignProxyInterface.getInstance().isLoggedIn()) {
				bundle.putString("subActionType", source);
				Logger.d("TinIntentHandler", "notification, plat" + extras.getStringExtra("plat"));
				MainTabProxyInterface.getInstance().onDestroy(context);
				return;
			}
			SignProxyInterface.getInstance().init(context);
			return;
		case profile:
			// The uid must parse as a long, or no profile opens.
			if (extras.getStringExtra("uid") == null) break;
			try {
				bundle.putLong("KEY_PROFILE_OWNER_UID", Long.parseLong(extras.getStringExtra("uid")));
				Logger.d("TinIntentHandler", "profile, uid:" + Long.parseLong(extras.getStringExtra("uid")) + "plat" + extras.getStringExtra("plat"));
			} catch (NumberFormatException e) {
				LogUtil.d("TinIntentHandler", "uid is not integer");
				break;
			}
			bundle.putString("subActionType", source);
			ProfileProxyInterface.getInstance().openProfileActivity(context, bundle);
			break;
		case batchdetail:
			// batchdetail does no null checks, so missing batchid or plat values go into the
			// bundle as null.
			bundle.putString("BATCHID", extras.getStringExtra("batchid"));
			bundle.putString("subActionType", source);
			bundle.putString("PLATTYPE", extras.getStringExtra("plat"));
			Logger.d("TinIntentHandler", "batchdetail, batchid:" + extras.getStringExtra("batchid") + "plat" + extras.getStringExtra("plat"));
			DetailProxyInterface.getInstance().openDetail(context, bundle);
			break;
		// Reached only when the intent carried FLAG_ACTIVITY_NEW_TASK, because without that flag
		// handle returns true earlier.
		case invite:
			break;
		}
	}

	@SuppressWarnings("unchecked")
	private static <T> HashSet<T> newSet(T... elems) {
		int capacity = elems != null ? elems.length : 0;
		HashSet set = new HashSet(capacity);
		if (elems != null) {
			Collections.addAll(set, elems);
		}
		return set;
	}

	static {
		// Matches VIEW intents whose scheme is "weget", with any host or path.
		viewFilter = new IntentFilter();
		viewFilter.addAction("android.intent.action.VIEW");
		viewFilter.addDataScheme("weget");
	}
}

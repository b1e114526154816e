// Part of the WNS SDK stand-in: keeps Serializable records in the app's SharedPreferences (file
// "wns_account_store"), Base64 of Java serialization; in memory when no app context is set yet.
package com.tencent.wns.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.tencent.base.BaseApp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class SerialStore {
	private static final Map<String, Object> memory = new ConcurrentHashMap<String, Object>();

	private SerialStore() {
	}

	private static SharedPreferences prefs() {
		Context context = BaseApp.getContext();
		return context == null ? null : context.getSharedPreferences("wns_account_store", Context.MODE_PRIVATE);
	}

	static synchronized void put(String key, Serializable value) {
		if (value == null) {
			remove(key);
			return;
		}
		SharedPreferences prefs = prefs();
		if (prefs == null) {
			memory.put(key, value);
			return;
		}
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(value);
			out.close();
			prefs.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).commit();
		} catch (Exception e) {
			memory.put(key, value);
		}
	}

	static synchronized Object get(String key) {
		SharedPreferences prefs = prefs();
		if (prefs == null) {
			return memory.get(key);
		}
		String text = prefs.getString(key, null);
		if (text == null) {
			return memory.get(key);
		}
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
			try {
				return in.readObject();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	static synchronized void remove(String key) {
		memory.remove(key);
		SharedPreferences prefs = prefs();
		if (prefs != null) {
			prefs.edit().remove(key).commit();
		}
	}

	/** Keys that start with prefix, prefix included. */
	static synchronized List<String> keys(String prefix) {
		List<String> keys = new ArrayList<String>();
		for (String key : memory.keySet()) {
			if (key.startsWith(prefix)) {
				keys.add(key);
			}
		}
		SharedPreferences prefs = prefs();
		if (prefs != null) {
			for (String key : prefs.getAll().keySet()) {
				if (key.startsWith(prefix) && !keys.contains(key)) {
					keys.add(key);
				}
			}
		}
		return keys;
	}
}

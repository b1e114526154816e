// Stands in for the app's server (which can't be had): reads the seed file's JSON into the JCE
// structs the server keeps. Fields are matched by name; "@img:..." strings become file: URLs, and
// a Photo given as such a string becomes a photo of that picture.
package server;

import QUALEBEX.Photo;

import com.qq.taf.jce.JceStruct;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class Json {
	private Json() {
	}

	static <T extends JceStruct> T struct(JSONObject json, Class<T> type) throws JSONException {
		try {
			T struct = type.getDeclaredConstructor().newInstance();
			for (Field field : type.getFields()) {
				if (!Modifier.isStatic(field.getModifiers()) && json.has(field.getName())) {
					field.set(struct, value(json.get(field.getName()), field.getGenericType()));
				}
			}
			return struct;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("seed: cannot make " + type.getSimpleName() + ": " + e);
		}
	}

	static <T extends JceStruct> ArrayList<T> list(JSONArray array, Class<T> type) throws JSONException {
		ArrayList<T> out = new ArrayList<T>();
		for (int i = 0; array != null && i < array.length(); i++) {
			out.add(struct(array.getJSONObject(i), type));
		}
		return out;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Object value(Object json, Type type) throws JSONException {
		if (json == null || json == JSONObject.NULL) {
			return null;
		}
		Class<?> raw = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
		if (raw == String.class) {
			return Images.url(String.valueOf(json));
		}
		if (raw == Photo.class && json instanceof String) {
			return Images.photo((String) json);
		}
		if (raw == int.class || raw == Integer.class) {
			return Integer.valueOf(((Number) json).intValue());
		}
		if (raw == long.class || raw == Long.class) {
			return Long.valueOf(((Number) json).longValue());
		}
		if (raw == byte.class || raw == Byte.class) {
			return Byte.valueOf(json instanceof Boolean ? (byte) (((Boolean) json) ? 1 : 0) : ((Number) json).byteValue());
		}
		if (raw == short.class || raw == Short.class) {
			return Short.valueOf(((Number) json).shortValue());
		}
		if (raw == float.class || raw == Float.class) {
			return Float.valueOf(((Number) json).floatValue());
		}
		if (raw == double.class || raw == Double.class) {
			return Double.valueOf(((Number) json).doubleValue());
		}
		if (raw == boolean.class || raw == Boolean.class) {
			return (Boolean) json;
		}
		if (JceStruct.class.isAssignableFrom(raw)) {
			return struct((JSONObject) json, (Class<JceStruct>) raw);
		}
		Type[] args = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments() : new Type[0];
		if (List.class.isAssignableFrom(raw)) {
			JSONArray array = (JSONArray) json;
			ArrayList list = new ArrayList();
			for (int i = 0; i < array.length(); i++) {
				list.add(value(array.get(i), args[0]));
			}
			return list;
		}
		if (Map.class.isAssignableFrom(raw)) {
			JSONObject object = (JSONObject) json;
			Map map = new HashMap();
			for (Iterator<String> keys = object.keys(); keys.hasNext();) {
				String key = keys.next();
				Object k = args[0] == Integer.class ? Integer.valueOf(key) : args[0] == Long.class ? (Object) Long.valueOf(key) : key;
				map.put(k, value(object.get(key), args[1]));
			}
			return map;
		}
		throw new IllegalArgumentException("seed: no reading for " + type);
	}
}

/*
 * Wraps a JSONObject with lenient getters that return defaults instead of throwing. Nested objects
 * and arrays of objects come back wrapped as ResultItem too.
 */
package com.sy.sdk.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ResultItem {
	private JSONObject json;

	public ResultItem(JSONObject json) {
		this.json = json;
	}

	public ResultItem(String json) throws JSONException {
		this(new JSONObject(json));
	}

	public int getIntValue(String key) {
		return json.optInt(key);
	}

	public String getString(String key) {
		// A missing key and an explicit JSON null both give empty text.
		return json.isNull(key) ? "" : json.optString(key);
	}

	public boolean getBooleanValue(String key, int v) {
		// The default v - 1 never equals v, so a missing or non-numeric key is false. With v = 1,
		// {"a":1} gives true and {"a":2} gives false.
		return json.optInt(key, v - 1) == v;
	}

	public ResultItem getItem(String key) {
		JSONObject o = json.optJSONObject(key);
		// Returns null when the key is missing or does not hold an object.
		return o == null ? null : new ResultItem(o);
	}

	public List<ResultItem> getItems(String key) {
		JSONArray a = json.optJSONArray(key);
		if (a == null)
			return null;
		List<ResultItem> list = new ArrayList<ResultItem>();
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.optJSONObject(i);
			// Entries that are not objects are skipped, so the list can be shorter than the array.
			if (o != null)
				list.add(new ResultItem(o));
		}
		return list;
	}
}

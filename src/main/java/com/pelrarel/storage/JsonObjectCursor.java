package com.pelrarel.storage;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses JSON object strings and steps through the resulting objects.
 */
public final class JsonObjectCursor
{
	private Context context;
	private List<JSONObject> jsonObjects;
	private int jsonObjectIndex;

	public JsonObjectCursor(Context context)
	{
		this.context = context;
		// An index of -1 means the cursor is before the first object, so the first next() call
		// returns index 0.
		jsonObjectIndex = -1;
	}

	/**
	 * Populate from the given JSON string values
	 */
	public final void load(List<String> objects)
	{
		// load must run before next(), or jsonObjects is still null.
		jsonObjects = parseObjects(objects);
	}

	/**
	 * Moves to the next object if there is one and returns the current object.
	 */
	public final JSONObject next()
	{
		// At the last object the index stays where it is, so next() keeps returning that object.
		// With an empty list the index stays -1 and get throws IndexOutOfBoundsException.
		if (jsonObjects.size() > 0 && jsonObjectIndex + 1 < jsonObjects.size())
		{
			jsonObjectIndex++;
		}
		return jsonObjects.get(jsonObjectIndex);
	}

	private List<JSONObject> parseObjects(List<String> objects) {
		List<JSONObject> parsedObjects = new ArrayList<JSONObject>();

		for (String object : objects) {
			try {
				parsedObjects.add(com.prirevik.voxelgo.GameHolder.parseJsonObject(context, object));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return parsedObjects;
	}
}

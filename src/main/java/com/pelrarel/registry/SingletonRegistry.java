/*
 * Keeps one lazily created SingletonRegistry in a static field, so every getInstance call after
 * the first returns that same object.
 */
package com.pelrarel.registry;

import android.content.Context;

import java.util.ArrayList;

public final class SingletonRegistry
{
	private static SingletonRegistry instance = null;

	protected SingletonRegistry()
	{
		new ArrayList();
	}

	public static SingletonRegistry getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new SingletonRegistry();
		}

		return instance;
	}
}

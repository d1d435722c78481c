// Stand-in for the Firebase Realtime Database Repo: the in-memory tree of one database. Writes
// apply at once under one lock; the events they cause are posted to the main looper in the order of the
// writes. Values are kept as String, Long (an int becomes one) or maps of children (in the order the children
// were added); objects are stored as maps of their public fields, and null deletes (empty parents go too).
package com.google.firebase.database.core;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.core.utilities.Validation;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Repo {
	private Object root;
	private final List<EventRegistration> registrations = new ArrayList<EventRegistration>();
	private long lastKey;

	/** A copy of the value at the path, or null. */
	public synchronized Object get(Path path) {
		Object node = root;
		for (String key : path.keys)
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		return copy(node);
	}

	public synchronized void set(Path path, Object value) {
		Object tree = normalize(value);
		List<EventRegistration> related = new ArrayList<EventRegistration>();
		List<Object> before = new ArrayList<Object>();
		for (EventRegistration reg : registrations)
			if (reg.path.related(path)) {
				related.add(reg);
				before.add(get(reg.path));
			}
		root = setAt(root, path.keys, 0, tree);
		List<Runnable> events = new ArrayList<Runnable>();
		for (int k = 0; k < related.size(); k++)
			related.get(k).events(false, before.get(k), get(related.get(k).path), events);
		post(events);
	}

	public synchronized boolean transact(Path path, Transaction.Handler handler) {
		Object value = handler.doTransaction(new DataSnapshot(path.getBack(), get(path)));
		if (value == Transaction.Handler.ABORT)
			return false;
		set(path, value);
		return true;
	}

	public synchronized void add(EventRegistration reg) {
		registrations.add(reg);
		List<Runnable> events = new ArrayList<Runnable>();
		reg.events(true, null, get(reg.path), events);
		post(events);
	}

	public synchronized void remove(Object listener) {
		for (int k = registrations.size() - 1; k >= 0; k--)
			if (registrations.get(k).listener() == listener) {
				registrations.get(k).active = false;
				registrations.remove(k);
			}
	}

	/** A new key for push(), sorting after all earlier ones. */
	public synchronized String newKey() {
		lastKey = Math.max(lastKey + 1, System.currentTimeMillis() * 1000);
		return "-" + Long.toString(lastKey, 36);
	}

	private static void post(List<Runnable> events) {
		Handler main = new Handler(Looper.getMainLooper());
		for (Runnable event : events)
			main.post(event);
	}

	private static Object setAt(Object node, List<String> keys, int index, Object value) {
		if (index == keys.size())
			return value;
		Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new LinkedHashMap<String, Object>();
		Object child = setAt(map.get(keys.get(index)), keys, index + 1, value);
		if (child == null)
			map.remove(keys.get(index));
		else
			map.put(keys.get(index), child);
		return map.isEmpty() ? null : map;
	}

	private static Object copy(Object node) {
		if (!(node instanceof Map))
			return node;
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet())
			map.put(e.getKey(), copy(e.getValue()));
		return map;
	}

	private static Object normalize(Object value) {
		if (value == null || value instanceof String || value instanceof Long)
			return value;
		if (value instanceof Integer)
			return ((Integer) value).longValue();
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		if (value instanceof Map) {
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet())
				put(map, String.valueOf(e.getKey()), e.getValue());
		} else {
			try {
				for (Field field : value.getClass().getFields())
					if (!Modifier.isStatic(field.getModifiers()))
						put(map, field.getName(), field.get(value));
			} catch (IllegalAccessException e) {
				throw new DatabaseException(e.toString());
			}
		}
		return map.isEmpty() ? null : map;
	}

	private static void put(Map<String, Object> map, String key, Object value) {
		Validation.validateKey(key);
		Object child = normalize(value);
		if (child != null)
			map.put(key, child);
	}
}

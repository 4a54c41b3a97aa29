/*
 * Routes Android Message objects to listeners subscribed by event name: registerReceiver appends a
 * listener to that name's list, unregisterReceiver removes it from one name or from all names, and
 * sendMessage calls each listener of the name in registration order. All three share one lock
 * around the name-to-list map, so delivery runs synchronously on the sender's thread while that
 * lock is held.
 */
package com.obsalor.youqu.engine;

import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class YQMessageLooper {
	/**
	 * Maps each event name to its listeners in registration order; a listener added twice under
	 * one name is called twice per message.
	 */
	private Map<String, ArrayList<OnMessageListener>> listenersByName;
	private final Object lock = new Object();

	public interface OnMessageListener {

		public void onMessage(Message message);

	}

	public YQMessageLooper() {
		listenersByName = new HashMap<String, ArrayList<OnMessageListener>>();
	}

	/**
	 * 订阅消息
	 * 
	 * @param eventName
	 *            事件名称
	 * @param listener
	 *            监听对象
	 */
	public void registerReceiver(String eventName, OnMessageListener listener) {
		// Null names or listeners are ignored without any error.
		if (eventName == null)
			return;
		if (listener == null)
			return;
		synchronized (lock) {
			ArrayList<OnMessageListener> list = listenersByName.get(eventName);
			if (list == null) {
				list = new ArrayList<OnMessageListener>();
				list.add(listener);
			} else {
				list.add(listener);
			}
			listenersByName.put(eventName, list);
		}
	}

	/**
	 * 取消订阅
	 * 
	 * @param eventName
	 *            事件名称
	 * @param listener
	 *            监听对象
	 */
	public void unregisterReceiver(String eventName, OnMessageListener listener) {
		synchronized (lock) {
			ArrayList<OnMessageListener> list = listenersByName.get(eventName);
			if (list != null)
				list.remove(listener);
		}
	}

	/**
	 * Removes one occurrence of the listener from every event's list; lists left empty stay in the
	 * map.
	 */
	public void unregisterReceiver(OnMessageListener listener) {
		synchronized (lock) {
			Set<Entry<String, ArrayList<OnMessageListener>>> eventSet = listenersByName.entrySet();
			for (Entry<String, ArrayList<OnMessageListener>> en : eventSet) {
				ArrayList<OnMessageListener> lis = en.getValue();
				lis.remove(listener);
			}
		}
	}

	/**
	 * 发送信息
	 * 
	 * @param message
	 * @return
	 */
	public boolean sendMessage(String eventName, Message message) {
		// A name with no list still reports true; the result is true on every path.
		synchronized (lock) {
			ArrayList<OnMessageListener> list = listenersByName.get(eventName);
			if (list == null) {
				return true;
			}
			// Iterates a copy, so a listener may unregister in its callback without the next one being skipped.
			list = new ArrayList<OnMessageListener>(list);
			for (int i = 0; i < list.size(); i++) {
				OnMessageListener listener = list.get(i);
				if (listener != null) {
					listener.onMessage(message);
				}
			}
		}
		return true;
	}
}

/*
 * Keeps no state, so constructing it has no effect beyond the object itself.
 */
package com.obsalor.youqu.engine;

import android.content.Context;

/**
 * Notification side of the engine. YQEngine creates it; nothing posts a notice through it yet.
 */
public class NotifyMgr {

	public NotifyMgr(Context context) {
	}
}

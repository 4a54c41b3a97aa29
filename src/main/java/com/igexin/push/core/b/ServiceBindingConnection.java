/*
 * Tracks binding to another package's service. On connect it wraps the binder as an ICACallback
 * and hands it to that package's entry in b's registry. It then checks the package through the
 * listener and e, and sends f a Message whose Intent holds "pkgname" and an "action" of
 * "connected" or "disconnected". On disconnect that entry's callback is set to null.
 */
package com.igexin.push.core.b;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;

import com.igexin.push.core.a_2;
import com.igexin.sdk.aidl.ICACallback;

public class ServiceBindingConnection implements ServiceConnection {
    public ServiceBindingConnection(com.igexin.push.core.b.c listener) {
        this.listener = listener;
    }

    final com.igexin.push.core.b.c listener;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        com.igexin.push.core.b.b.a().a(name.getPackageName()).a(com.igexin.sdk.aidl.a.a(service));

        Message msg = new Message();
        Intent intent = new Intent();
        intent.putExtra("pkgname", name.getPackageName());

        // A null answer from the listener is treated as disconnected without asking e.
        String info = listener.a(name.getPackageName());
        if (info != null) {
            if (com.igexin.push.core.b.e.a().a(name.getPackageName(), info)) {
                intent.putExtra("action", "connected");
            } else {
                intent.putExtra("action", "disconnected");
            }
        } else {
            intent.putExtra("action", "disconnected");
        }
        // The message type a_2.d goes with the Intent carried in obj.
        msg.what = a_2.d;
        msg.obj = intent;

        com.igexin.push.core.f.a().a(msg);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The cast selects the ICACallback overload of a for the null argument.
        com.igexin.push.core.b.b.a().a(name.getPackageName()).a((ICACallback) null);
    }
}

// Stand-in for the Getui push SDK, not the SDK: it starts no push service and sends nothing.
package com.igexin.sdk.aidl;

import android.os.IInterface;

public interface ICACallback extends IInterface {
}

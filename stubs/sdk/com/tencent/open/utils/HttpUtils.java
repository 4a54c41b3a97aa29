// Stand-in for the Tencent QQ open SDK, not the SDK: only the exceptions its request listeners receive.
package com.tencent.open.utils;

public final class HttpUtils {
    private HttpUtils() {
    }

    public static class HttpStatusException extends Exception {
    }

    public static class NetworkUnavailableException extends Exception {
    }
}

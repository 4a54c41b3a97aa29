/*
 * Thread that keeps calling HttpCommand.runRequestLoop until requestStop sets the volatile flag.
 * The flag is checked only between calls, so a call already in progress finishes first.
 */
package com.obsalor.youqu.engine;

public final class HttpCommandThread extends Thread {
    HttpCommand command;
    private volatile boolean stopped;

    public HttpCommandThread(HttpCommand httpcommand) {
        command = httpcommand;
        stopped = false;
    }

    @Override
    public void run() {
        while (!stopped) {
            HttpCommand.runRequestLoop(command);
        }
    }

    public void requestStop() {
        stopped = true;
    }
}

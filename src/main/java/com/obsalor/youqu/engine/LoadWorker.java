/*
 * Runs a worker loop that takes load requests from the loader's shared task queue and runs them on
 * a background-priority thread until the loader reports it is stopped. The queue object is both
 * the lock and the wait/notify monitor, so whoever adds work must notify it or an idle worker
 * keeps waiting.
 */
package com.obsalor.youqu.engine;

import android.os.Process;

public class LoadWorker implements Runnable {

  final ImageLoader loader;

  private LoadWorker(ImageLoader imageLoader) {
    this.loader = imageLoader;
  }

 
  public LoadWorker(ImageLoader imageLoader, LoadWorker marker) {
    this(imageLoader);
  }

  @Override
  public void run() {
      // background thread priority
      Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
      while(true) {
          LoadRequest request;
          // The stop flag and emptiness are checked under the queue lock, so no request can be
          // taken after a stop or slip out between the check and the removal.
          synchronized(ImageLoader.getTaskQueue(this.loader)) {
              if(ImageLoader.isStopped(this.loader)) {
                  return;
              }

              if(ImageLoader.getTaskQueue(this.loader).isEmpty()) {
                  try {
                      ImageLoader.getTaskQueue(this.loader).wait();
                  }
                  catch(InterruptedException e) {
                  }

                  // After any wakeup the loop re-checks stop and emptiness, since being woken does
                  // not guarantee that an item is waiting.
                  continue;
              }

              // Takes the element at the tail of the list; if producers append, the most recent
              // request runs first.
              request = (LoadRequest) ImageLoader.getTaskQueue(this.loader).remove(ImageLoader.getTaskQueue(this.loader).size() - 1);
          }

          // Runs outside the lock, so other workers and producers are not blocked while the image
          // loads.
          ImageLoader.runTask(this.loader, request);
      }
  }
}

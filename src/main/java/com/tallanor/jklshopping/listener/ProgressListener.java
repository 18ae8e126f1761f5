/*
 * Listener for progress updates, with a separate callback once progress is complete.
 */
package com.tallanor.jklshopping.listener;

public interface ProgressListener {
    void onProgress(int progress);

    void onComplete(int progress);
}

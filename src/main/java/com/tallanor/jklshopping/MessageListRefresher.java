/*
 * Redraws the message list when run, and does nothing if the adapter has not been created yet.
 */
package com.tallanor.jklshopping;

class MessageListRefresher implements Runnable {
    final MessgeListActivity activity;

    MessageListRefresher(MessgeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.adapter != null)
            activity.adapter.notifyDataSetChanged();
    }
}

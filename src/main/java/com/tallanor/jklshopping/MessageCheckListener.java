/*
 * Toggles one message's selection when its checkbox is clicked, keyed by the id of the message at
 * the bound position.
 */
package com.tallanor.jklshopping;

import android.view.View;

class MessageCheckListener implements View.OnClickListener {
    final MessageListAdapter adapter;
    private final int position;

    MessageCheckListener(MessageListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The map must already hold this id, which getView adds whenever the checkbox is shown;
        // true becomes false and false becomes true.
        adapter.activity.selectedMap.put(adapter.activity. messageList.get(position).getId(), !adapter.activity.selectedMap.get(adapter.activity.messageList.get(position).getId()) );
    }
}

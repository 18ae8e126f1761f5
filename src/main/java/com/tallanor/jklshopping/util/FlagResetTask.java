/*
 * Runnable that sets the given controller's busy field back to false when it runs.
 */
package com.tallanor.jklshopping.util;

class FlagResetTask implements Runnable {
    final DebounceController controller;

    FlagResetTask(DebounceController debouncecontroller) {
        this.controller = debouncecontroller;
    }

    @Override
    public void run() {
        controller.busy = false;
    }
}

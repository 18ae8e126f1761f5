/*
 * Counts overlapping loads on the help centre screen and keeps one loading dialog up while any
 * remain, with the back key unable to cancel it. Message 1 increments the count and creates and
 * shows a dialog only if none is showing. Message 2 decrements the count and dismisses and clears
 * the dialog once it reaches zero.
 */
package com.tallanor.jklshopping;

import android.os.Handler;
import android.os.Message;

import com.tallanor.jklshopping.view.LoadingDialog;

/**
 * 帮助中心加载数据处理Handler
 */
class HelpCenterLoadingHandler extends Handler {
    /**
     * This is start messages minus finish messages. For example, two starts then one finish leaves
     * 1, so the dialog stays up until the second finish arrives.
     */
    private int count;

    final PersonalHelpCenterActivity activity;

    HelpCenterLoadingHandler(PersonalHelpCenterActivity activity) {
        this.activity = activity;

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 1: // 开始加载，显示加载框
            ++count;
            if (activity.loadingDialog == null
                    || !activity.loadingDialog.isShowing()) {
                activity.loadingDialog = LoadingDialog.createDialog(activity);
                activity.loadingDialog.setMessage("数据加载中，请稍后。。。");
                activity.loadingDialog.setCancelable(false);
                activity.loadingDialog.show();
            }
            break;
        case 2: // 加载结束，全部结束后关闭加载框
            --count;
            if (count == 0 && activity.loadingDialog != null
                    && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
                activity.loadingDialog = null;
            }
            break;
        }

    }
}

/*
 * Requests a payment page for the order shown in OrderDetailActivity and opens it. The order
 * number comes from orderDetail and the amount from myOrder, both posted from a worker thread. Any
 * non-error reply is treated as page markup and handed to KuaiPayActivity in the html extra after
 * the detail screen is finished, while a null, empty or HTTP_RESPONSE_ERROR reply only shows a
 * network toast.
 */
package com.tallanor.jklshopping;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.Toast;

import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

class PayOrderTask extends AsyncTask<Void, Void, String> {

    final OrderDetailActivity activity;

    PayOrderTask(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showLoadingDialog("正在加载，请稍后...");
    }

    @Override
    protected String doInBackground(Void... args) {

        Map<String, String> params = new HashMap<String, String>();
        // orderDetail and myOrder must both be set before execute, or this line or the next throws
        // on the worker thread.
        params.put("orderId", activity.orderDetail.getOrdNo());
        params.put("orderAmount", activity.myOrder.getTotalMoney());
        params.put("pageUrl", "https://www.shop.example/NewMBST/pay/kuaiqian/return.php");

        String url = "https://www.shop.example/CNWebServiceV1020140221/webserver/soap/mobile_send.php";

        String result = HttpUtil.post(url, params);

        Global.warn(" =====================result :  " + result + "==============================");

        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        activity.dismissLoadingDialog();
        if (result == null || "".equals(result) || "HTTP_RESPONSE_ERROR".equals(result)) {
            Toast toast = Toast.makeText(activity.getApplicationContext(),R.string.network_exception, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            // Finishing first keeps the detail screen out of the back stack behind the payment
            // page.
            activity.finish();
            Intent intent = new Intent(activity.getApplicationContext(), KuaiPayActivity.class);
            intent.putExtra("html",result);
            activity.startActivity(intent);
        }
    }
}

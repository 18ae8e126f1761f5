/*
 * Submits the confirm-order activity's first order for payment, with the amount to pay and a
 * return page. If a reply comes back, the payment activity opens with that reply as HTML. A
 * loading dialog shows from onPreExecute until the reply arrives. A null, empty or
 * HTTP_RESPONSE_ERROR reply shows a network error toast instead and leaves the activity in place.
 */
package com.tallanor.jklshopping;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.Toast;

import com.tallanor.jklshopping.model.OrderInfo;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

class SubmitOrderTask
  extends AsyncTask<Void, Void, String>
{
  final ConfirmOrderActivity activity;
  
  SubmitOrderTask(ConfirmOrderActivity activity)
  {
    this.activity = activity;
  }
  
  protected String doInBackground(Void... params)
  {
    Map map = new HashMap();
    // orderInfoList must be non-empty, because only the first entry's order number is sent as
    // orderId.
    map.put("orderId", ((OrderInfo)this.activity.orderInfoList.get(0)).getOrdNo());
    // realPayMoney is sent as it is held; no rounding or formatting happens here.
    map.put("orderAmount", this.activity.realPayMoney);
    map.put("pageUrl", "https://www.shop.example/NewMBST/pay/kuaiqian/return.php");
    String result = HttpUtil.post("https://www.shop.example/CNWebServiceV1020140221/webserver/soap/mobile_send.php", map);
    Global.warn(" =====================result :  " + result + "==============================");
    return result;
  }
  
  protected void handleSubmitResult(String result)
  {
    super.onPostExecute(result);
    // The dialog is dismissed before either outcome, so it does not stay up once the task has
    // finished.
    this.activity.dismissLoading();
    if ((result == null) || ("".equals(result)) || ("HTTP_RESPONSE_ERROR".equals(result)))
    {
      Toast toast = Toast.makeText(this.activity.getApplicationContext(), R.string.network_exception, Toast.LENGTH_SHORT);
      toast.setGravity(Gravity.CENTER, 0, 0);
      toast.show();
      return;
    }
    Intent intent = new Intent(this.activity.getApplicationContext(), KuaiPayActivity.class);
    // The whole reply body is handed to the payment activity under the "html" extra.
    intent.putExtra("html", result);
    this.activity.startActivity(intent);
  }
  
  protected void onPostExecute(String result)
  {
    handleSubmitResult(result);
  }
  
  protected void onPreExecute()
  {
    super.onPreExecute();
    this.activity.showLoading("正在加载，请稍后...");
  }
}

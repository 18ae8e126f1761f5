/*
 * Loads the product categories for one product type in the background and feeds them into the
 * add-product activity. onPreExecute shows the activity's loading dialog, and doInBackground posts
 * the request with the session's username and token. onPostExecute parses the reply, stores the
 * list as the activity's categories with a catch-all entry chosen by goodsType, rebuilds the
 * second list and loads goods if none are held yet. A parse error or a network failure dismisses
 * the dialog and shows a toast. A status of "0" dismisses it and shows the message or, for an
 * expired session, the session error dialog.
 */
package com.tallanor.jklshopping;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.GoodsCategory;
import com.tallanor.jklshopping.model.GoodsCategoryListResponse;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.HttpUtil;
import com.tallanor.jklshopping.util.UrlBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

class CategoryLoadTask
  extends AsyncTask<Void, Void, String>
{
  final AddProductActivity activity;
  private int prodType;
  
  CategoryLoadTask(AddProductActivity activity, int prodType)
  {
    this.activity = activity;
    this.prodType = prodType;
  }
  
  protected String requestCategories(Void... params)
  {
    Map map = new HashMap();
    map.put("invok", "CategreList");
    map.put("method", "ProdCategreList");
    // The product type goes out as its decimal string, e.g. 3 becomes "3".
    map.put("prodType", new StringBuilder(String.valueOf(this.prodType)).toString());
    map.put("username", MyApplication.getInstance().username);
    map.put("token", MyApplication.getInstance().token);
    // The result is checked for null, empty and the HTTP_RESPONSE_ERROR marker in
    // handleCategoryResult, on the main thread.
    String result = HttpUtil.post(new UrlBuilder("https://www.shop.example/NewMBST/mobileApp.php").build(), map);
    Global.warn(" =====================result :  " + result + "==============================");
    return result;
  }
  
  protected void handleCategoryResult(String result)
  {
    String message = null;
    super.onPostExecute(result);
    // Null, empty and the HTTP_RESPONSE_ERROR marker all count as a network failure and go to the
    // final else branch.
    if ((result != null) && (!"".equals(result)) && (!"HTTP_RESPONSE_ERROR".equals(result)))
    {
      // status and message stay null after a JSONException, so once the error toast is shown none
      // of the status branches below runs.
      String status = null;
      List list;
      try
      {
        GoodsCategoryListResponse response = new GoodsCategoryListResponse(result);
        list = response.getCategoryList();
        status = response.getResponseCode();
        message = response.getResponseMessage();
      }
      catch (JSONException e)
      {
        Global.warn("====================解析数据出错" + e.toString());
        if (this.activity.toast == null) {
          this.activity.toast = Toast.makeText(this.activity.getApplicationContext(), R.string.sorry_no_data, 0);
        } else {
          this.activity.toast.setText(R.string.sorry_no_data);
        }
        this.activity.toast.setGravity(17, 0, 0);
        this.activity.toast.show();
        this.activity.dismissLoading();
        Global.warn("====================解析数据出错" + e.toString());
        list = null;
      }
      if (("1".equals(status)) && (list != null))
      {
        // Same list object, so the entry inserted next also appears at index 0 of categories.
        this.activity.categories = ((ArrayList)list);
        // The catch-all entry depends on goodsType: "1" inserts id "-1" (all products) and "2"
        // inserts id "-2" (all items); any other value inserts nothing, so index 0 is then a real
        // category.
        if ("1".equals(this.activity.goodsType)) {
          list.add(0, new GoodsCategory("-1", "全部产品", ""));
        } else if ("2".equals(this.activity.goodsType)) {
          list.add(0, new GoodsCategory("-2", "全部物品", ""));
        }
        this.activity.initSecondList();
        // Goods are loaded only when the activity holds none, so a category reload leaves an
        // already filled goods list alone.
        if ((this.activity.goodsList == null) || (this.activity.goodsList.size() == 0)) {
          this.activity.loadData();
        }
      }
      else if (("1".equals(status)) && (list == null))
      {
        if (this.activity.toast == null) {
          this.activity.toast = Toast.makeText(this.activity.getApplicationContext(), R.string.sorry_no_data, 0);
        } else {
          this.activity.toast.setText(R.string.sorry_no_data);
        }
        this.activity.toast.setGravity(17, 0, 0);
        this.activity.toast.show();
        this.activity.dismissLoading();
      }
      else if (("0".equals(status)) && (message != null))
      {
        this.activity.dismissLoading();
        // An expired-session message opens the session error dialog rather than a toast, and an
        // empty message shows nothing; the loading dialog is already dismissed in both cases.
        if (this.activity.isSessionExpired(message))
        {
          this.activity.showSessionError(true);
        }
        else if (!TextUtils.isEmpty(message))
        {
          Toast toast = Toast.makeText(this.activity.getApplicationContext(), message, 0);
          toast.setGravity(17, 0, 0);
          toast.show();
        }
      }
    }
    else
    {
      Toast toast = Toast.makeText(this.activity.getApplicationContext(), R.string.network_exception, 0);
      toast.setGravity(17, 0, 0);
      toast.show();
      this.activity.dismissLoading();
    }
  }
  
  /**
   * Runs on the worker thread; AsyncTask runs onPreExecute and onPostExecute on the main thread,
   * and only those two touch the activity's views.
   */
  protected String doInBackground(Void... params)
  {
    return requestCategories(params);
  }
  
  protected void onPostExecute(String result)
  {
    handleCategoryResult(result);
  }
  
  protected void onPreExecute()
  {
    super.onPreExecute();
    this.activity.showLoading(this.activity.getString(R.string.loading_data));
  }
}

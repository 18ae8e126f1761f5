/*
 * Shows a member's sales point summary. onCreate reads a MemberAbout object from the "memberAbout"
 * intent extra. bindViews then writes each value after a fixed Chinese caption. The available coin
 * balance is read from the MyApplication singleton's point field, not from the intent.
 */
package com.tallanor.jklshopping;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.MemberAbout;

public class DealerIntegralQueryActivity extends Activity {
	private ImageView backView;
	private MemberAbout memberInfo;

	private TextView ppvView;
	private TextView ovView;
	private TextView gvView;
	private TextView orderNumView;
	private TextView updateTimeView;
	private TextView pymView;
	private TextView pointView;

	/**
	 * Text is filled only when memberInfo is non-null; otherwise the labels keep their layout
	 * text. getMemberAccount() must then be non-null too.
	 */
	private void bindViews() {
		backView = (ImageView) findViewById(R.id.backIv);
		backView.setOnClickListener(new DealerIntegralCloseListener(this));

		ppvView = (TextView) findViewById(R.id.ppv);
		ovView = (TextView) findViewById(R.id.ov);
		gvView = (TextView) findViewById(R.id.gv);
		orderNumView = (TextView) findViewById(R.id.order_num);
		updateTimeView = (TextView) findViewById(R.id.update_time);
		pymView = (TextView) findViewById(R.id.pym);
		pointView = (TextView) findViewById(R.id.point);

		if (memberInfo != null) {
			// String concatenation turns a null PV into the text "null" rather than failing.
			ppvView.setText("个人销售积分PPV：" + memberInfo.getMemberAccount().getPv());

			// Everything from the first simplified-form 积分 onward is cut, so "120积分" shows "120".
			// The traditional form 積分 is tried only when the simplified one is absent, and text
			// with neither is shown whole.
			if (!TextUtils.isEmpty(memberInfo.getOv())) {
				if (memberInfo.getOv().indexOf("积分") != -1) {
					String ov = memberInfo.getOv().substring(0,
							memberInfo.getOv().indexOf("积分"));
					ovView.setText("管理销售积分OV：" + ov);
				} else if (memberInfo.getOv().indexOf("積分") != -1) {
					String ov = memberInfo.getOv().substring(0,
							memberInfo.getOv().indexOf("積分"));
					ovView.setText("管理销售积分OV：" + ov);
				} else {
					ovView.setText("管理销售积分OV：" + memberInfo.getOv());
				}
			} else {
				// TextUtils.isEmpty is true for both null and "", so either case shows 0.
				ovView.setText("管理销售积分OV：" + 0);
			}

			gvView.setText("合作销售积分PGV：" + memberInfo.getMemberAccount().getGv());
			orderNumView.setText("本月订单数：" + memberInfo.getOrderNum());
			updateTimeView.setText("更新时间：" + memberInfo.getUpdateTime());
			pymView.setText("公告年月：" + memberInfo.getPym());
			// The coin balance is read from the application-wide singleton at bind time, so it
			// reflects whatever value was last stored there.
			pointView.setText("可用嘉币：" + MyApplication.getInstance().point);

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dealer_integral_query__layout);
		// Must be read before bindViews, which decides from memberInfo whether any label text is
		// filled.
		memberInfo = (MemberAbout) getIntent().getSerializableExtra(
				"memberAbout");
		bindViews();
	}

}

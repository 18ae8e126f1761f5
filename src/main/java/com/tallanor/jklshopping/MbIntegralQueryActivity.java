/*
 * Shows a member's points and monthly order summary, taken from the MemberAbout object passed as
 * the "memberAbout" serializable extra. onCreate reads the extra before initViews. initViews looks
 * up the eight text views and fills each with a fixed label followed by a value. The available
 * point value is read from the MyApplication singleton rather than from the extra.
 */
package com.tallanor.jklshopping;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.MemberAbout;

public class MbIntegralQueryActivity extends Activity {
	private ImageView backButton;
	private TextView personalPointsText;
	private TextView monthPointsText;
	private TextView totalRecordsText;
	private TextView rateText;
	private TextView orderNumText;
	private TextView updateTimeText;
	private TextView noticeMonthText;
	private TextView pointText;

	private MemberAbout memberInfo;

	private void initViews() {
		this.backButton = (ImageView) this.findViewById(R.id.backIv);
		this.backButton
				.setOnClickListener(new IntegralQueryCloseListener(this));
		this.personalPointsText = (TextView) this.findViewById(R.id.av_m);
		this.monthPointsText = (TextView) this.findViewById(R.id.av);
		this.totalRecordsText = (TextView) this.findViewById(R.id.av_sum);
		this.rateText = (TextView) this.findViewById(R.id.rate);
		this.orderNumText = (TextView) this.findViewById(R.id.order_num);
		this.updateTimeText = (TextView) this.findViewById(R.id.update_time);
		this.noticeMonthText = (TextView) this.findViewById(R.id.pym);
		this.pointText = (TextView) this.findViewById(R.id.point);
		// memberInfo is null when the intent has no such extra, and then every text view keeps its
		// layout text. Three values come through getMemberAccount(), and the rest come directly
		// from memberInfo.
		if (this.memberInfo != null) {
			this.personalPointsText.setText("当前个人消费积分："
					+ this.memberInfo.getMemberAccount().getAvM());
			this.monthPointsText.setText("当月累计消费积分："
					+ this.memberInfo.getMemberAccount().getAv());
			this.totalRecordsText.setText("累计消费记录："
					+ this.memberInfo.getMemberAccount().getAvSum());
			this.rateText.setText("优惠比率：" + this.memberInfo.getRate());
			this.orderNumText.setText("本月订单数：" + this.memberInfo.getOrderNum());
			this.updateTimeText.setText("更新时间："
					+ this.memberInfo.getUpdateTime());
			this.noticeMonthText.setText("公告年月：" + this.memberInfo.getPym());
			this.pointText.setText("可用嘉币："
					+ MyApplication.getInstance().point);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(1);
		this.setContentView(R.layout.mb_integral_query__layout);
		// This must be read before initViews, which depends on it.
		this.memberInfo = (MemberAbout) this.getIntent().getSerializableExtra(
				"memberAbout");
		this.initViews();
	}
}

/*
 * Displays a member's point status. onCreate reads a serialized MemberAbout from the "memberAbout"
 * extra and takes its MemberPointState, then bindViews writes each field into a labelled TextView.
 * If the extra or its point state is missing, the text views keep their layout defaults, but the
 * back button still works.
 */
package com.tallanor.jklshopping;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallanor.jklshopping.model.MemberAbout;
import com.tallanor.jklshopping.model.MemberPointState;

public class MbStateQueryActivity extends Activity{
	private TextView mbKindText;
	private TextView monthUseMoneyText;
	private TextView rankMsgText;
	private TextView yymmText;
	private TextView usePointText;
	private TextView overPointText;
	private TextView lpNumText;
	private TextView lastTimeText;
	private ImageView backButton;
	
	private MemberAbout memberInfo;
	private MemberPointState memberPointState;
	
	/**
	 * Must run after setContentView and after memberPointState is set, because it looks up the
	 * views and fills them in a single pass.
	 */
	private void bindViews(){
		backButton = (ImageView) findViewById(R.id.backIv);
		backButton.setOnClickListener(new MbStateBackListener(this));
		mbKindText = (TextView) findViewById(R.id.mb_kind);
		monthUseMoneyText = (TextView) findViewById(R.id.month_use_money);
		rankMsgText = (TextView) findViewById(R.id.rank_msg);
		yymmText = (TextView) findViewById(R.id.yymm);
		usePointText = (TextView) findViewById(R.id.use_point);
		overPointText = (TextView) findViewById(R.id.over_point);
		lpNumText = (TextView) findViewById(R.id.lp_num);
		lastTimeText = (TextView) findViewById(R.id.last_time);
		if (memberPointState != null) {
			mbKindText.setText("实时级别："+memberPointState.getMbKind());
			monthUseMoneyText.setText("本月有效积分金额："+memberPointState.getMonthUseMoney());
			// The rank message is shown exactly as received, with no label prefix added.
			rankMsgText.setText(memberPointState.getRankMsg());
			yymmText.setText("公告年月："+ memberPointState.getYymm());
			usePointText.setText("累计可用积分："+memberPointState.getUsePoint());
			overPointText.setText("本月将过期积分："+memberPointState.getOverPoint());
			lpNumText.setText("LP计划连续次数："+memberPointState.getLpNum());
			lastTimeText.setText("最后更新时间："+memberPointState.getLastTime());
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mb_state_query__layout);
		
		memberInfo = (MemberAbout) getIntent().getSerializableExtra("memberAbout");
		if (memberInfo != null) {
			// memberPointState stays null when the extra is absent, and bindViews treats null as
			// having no data to show.
			memberPointState = memberInfo.getMemberPointState();
		}
		
		
		bindViews();
	}
	
}

/*
 * Builds a menu screen for the member passed in the launching intent under "memberAbout". onCreate
 * reads that extra, then initViews fills menuItems and chooses the item listener by user type.
 * Types "2" and "0" get three seller entries and a listener on hideContentButton, and "3" gets two
 * member entries. Any other type leaves menuItems empty with no item listener. The adapter and
 * every listener are handed the activity itself, and addDetailMenu can append one more entry
 * afterwards.
 */
package com.tallanor.jklshopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.MemberAbout;
import com.tallanor.jklshopping.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class AccountQueryActivity extends SessionActivity{
	LayoutInflater inflater;
	/*** 后退图标 */
	private ImageView backImage;
	private Button hideContentButton;
	/** 数据列表 */
	private ListView listView;
	/** 数据列表适配器 */
	AccountQueryAdapter adapter;
	
	/** 菜单数据 */
	List menuItems = new ArrayList();
	Toast toast;
	LoadingDialog loadingDialog;
	Handler handler = new AccountQueryHandler(this);
	boolean detailMenuAdded = false;
	
	
	MemberAbout memberInfo;
	
	/** 初始化模块 */
	private void initViews() {
		hideContentButton = (Button) findViewById(R.id.hideContentBt);
		backImage = (ImageView) findViewById(R.id.backIv);
		backImage.setOnClickListener(new AccountQueryCloseListener(this));
		if("2".equals(memberInfo.getUtype())||"0".equals(memberInfo.getUtype())){
			addSellerMenu();
			// The refresh button is wired only for the seller types. The member branch leaves
			// remainingClicks unchanged.
			MyApplication.getInstance().remainingClicks = 5;
			hideContentButton.setOnClickListener(new HiddenMenuClickListener(this));
		}else if("3".equals(memberInfo.getUtype())){
			addMemberMenu();
		}
		
		listView = (ListView) findViewById(R.id.xListView);
		adapter = new AccountQueryAdapter(this);
		listView.setAdapter(adapter);
		// Repeats the type test above so each menu gets its matching item listener, so the two
		// tests must stay in step with each other.
		if("2".equals(memberInfo.getUtype())||"0".equals(memberInfo.getUtype())){
			listView.setOnItemClickListener(new SellerMenuClickListener(this));
		}else if("3".equals(memberInfo.getUtype())){
			listView.setOnItemClickListener(new MemberMenuClickListener(this));
		}
	}

	
	
	/**
	 *	增加经销商的菜单数据
	 */
	private void addSellerMenu() {
		menuItems.add("经销商积分查询");
		menuItems.add("我的嘉币");
		menuItems.add("数据查询");
	}
	
	/**
	 *	增加会员的菜单数据
	 */
	private void addMemberMenu() {
		menuItems.add("会员积分查询");
		menuItems.add("我的嘉币");
	}
	
	/**
	 *	增加详细信息查询菜单
	 */
	final void addDetailMenu() {
		menuItems.add("详细信息查询");
	}
	
    /** 当活动首次被创建是会调用此方法 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.account_layout);
        inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	Intent i = getIntent();
    	// Must come before initViews, which calls getUtype on memberInfo with no null check, so a
    	// missing extra makes it throw.
    	memberInfo = (MemberAbout)i.getSerializableExtra("memberAbout");
    	
    	initViews();
    }
    
    
}

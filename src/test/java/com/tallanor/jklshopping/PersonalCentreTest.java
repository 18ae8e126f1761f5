/*
 * Drives the personal data menu and the screens it opens against the stub server and ShopData. The
 * screens are the member info, editing it, the password change, mobile certification and the help
 * centre. Each test logs in and opens the menu through the base class's openDataMenu, then taps
 * rows with click() and follows the started screen with next(). When a test must hand a new intent
 * to an existing screen, it uses nextScreen() to keep that screen's ActivityController. Saved
 * changes are checked in the members and personal tables, and the info screen is checked again
 * after it is brought back.
 */
package com.tallanor.jklshopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import com.tallanor.jklshopping.region.ChinaRegions;

import kankan.wheel.widget.WheelView;
import stub.ShopData;
import stub.StubServer;

/** The personal data menu and its screens: info, edit, password, mobile certification, help. */
public class PersonalCentreTest extends PersonalTestBase {

	@Test
	public void dataMenuOpensItsFourScreens() {
		PersonalDataManagerActivity menu = openDataMenu("10000001", "111111");
		// rows[i] must start screens[i]. The two arrays are read by the same index.
		int[] rows = { R.id.personal_infor, R.id.personal_rest_password, R.id.personal_mobile_certification,
				R.id.personal_help_center };
		Class<?>[] screens = { PersonalInfoActivity.class, PersonalRestPassword.class,
				PersonalMobileCertification.class, PersonalHelpCenterActivity.class };
		for (int i = 0; i < rows.length; i++) {
			assertEquals(View.VISIBLE, menu.findViewById(rows[i]).getVisibility());
			click(menu, rows[i]);
			// Each tap's intent is taken from the queue, so the next loop pass reads only its own
			// screen.
			assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void level399SeesNoDataRows() {
		PersonalDataManagerActivity menu = openDataMenu("10000004", "444444");
		for (int id : new int[] { R.id.personal_infor, R.id.personal_rest_password,
				R.id.personal_mobile_certification, R.id.personal_help_center }) {
			// For member 10000004 all four data rows are GONE, and only the exit button stays.
			assertEquals(View.GONE, menu.findViewById(id).getVisibility());
		}
		assertEquals(View.VISIBLE, menu.findViewById(R.id.exits_btn).getVisibility());
	}

	@Test
	public void infoShowsTheMembersData() {
		PersonalDataManagerActivity menu = openDataMenu("10000001", "111111");
		click(menu, R.id.personal_infor);
		// The controller is kept so that a new intent can be handed to this same activity later.
		ActivityController<PersonalInfoActivity> infoController = nextScreen(PersonalInfoActivity.class);
		PersonalInfoActivity info = infoController.get();
		assertEquals("10000001", text(info, R.id.personal_mb_no));
		assertEquals("张一", text(info, R.id.personal_mb_name));
		assertEquals("m10000001@shop.example", text(info, R.id.personal_mb_email));
		assertEquals("13800000001", text(info, R.id.personal_mb_telphone));
		assertEquals("010-62345678", text(info, R.id.personal_tel3));
		// Each address is its parts joined with no separator.
		assertEquals("北京朝阳区建国路88号", text(info, R.id.personal_mb_address));
		assertEquals("北京海淀区中关村大街1号", text(info, R.id.personal_communications_address));
		assertEquals("陈红", text(info, R.id.personal_mate));
		// brought back without "refresh", it shows the details it has
		infoController.newIntent(new Intent());
		settle();
		assertEquals("张一", text(info, R.id.personal_mb_name));
	}

	@Test
	public void infoWithAnEndedTokenAsksForLogin() {
		PersonalDataManagerActivity menu = openDataMenu("10000001", "111111");
		// The reset after login makes the info request fail with a session error.
		StubServer.reset();
		click(menu, R.id.personal_infor);
		PersonalInfoActivity info = next(PersonalInfoActivity.class);
		assertEquals("", text(info, R.id.personal_mb_name));
		// The fields stay empty and the session dialog shows.
		assertTrue(info.sessionDialog.isShowing());
	}

	@Test
	public void editChangesTheDataAndTheInfoScreenShowsIt() throws Exception {
		PersonalDataManagerActivity menu = openDataMenu("10000001", "111111");
		click(menu, R.id.personal_infor);
		ActivityController<PersonalInfoActivity> infoController = nextScreen(PersonalInfoActivity.class);
		click(infoController.get(), R.id.right_btn);
		PersonalEditActivity edit = next(PersonalEditActivity.class);
		// The communication address is shown as province and city joined by "-".
		assertEquals("北京-海淀区", text(edit, R.id.personal_address2));

		type(edit, R.id.personal_email, "new@shop.example");
		type(edit, R.id.personal_mobile, "13912345678");
		// the communication address from the wheel picker
		click(edit, R.id.personal_address2);
		// Tapping the address field opens commCityPopup. Its content holds the two wheels.
		View picker = edit.commCityPopup.getContentView();
		WheelView province = (WheelView) picker.findViewById(R.id.country);
		WheelView city = (WheelView) picker.findViewById(R.id.city);
		int guangdong = java.util.Arrays.asList(ChinaRegions.provinces).indexOf("广东");
		province.setCurrentItem(guangdong);
		// The city index is looked up in the chosen province's own list,
		// citiesByProvince[guangdong], not in one list of all cities.
		city.setCurrentItem(java.util.Arrays.asList(ChinaRegions.citiesByProvince[guangdong]).indexOf("深圳"));
		picker.findViewById(R.id.tv_ok).performClick();
		// The ok button closes the popup and writes "广东-深圳" back into the field.
		assertFalse(edit.commCityPopup.isShowing());
		assertEquals("广东-深圳", text(edit, R.id.personal_address2));

		click(edit, R.id.personal_edit_btn);
		settle();
		assertEquals("个人信息修改成功！", latestToast());
		java.util.Map<String, String> member = ShopData.find("members", "number", "10000001");
		assertEquals("new@shop.example", member.get("email"));
		assertEquals("13912345678", member.get("mobile"));
		java.util.Map<String, String> personal = ShopData.find("personal", "number", "10000001");
		// The new province and city go to post_no2 and area2. The first address's post_no1 is left
		// as 北京.
		assertEquals("广东", personal.get("post_no2"));
		assertEquals("深圳", personal.get("area2"));
		assertEquals("北京", personal.get("post_no1"));

		// the info screen is brought back with "refresh" and loads again
		Intent back = shadowOf(edit).getNextStartedActivity();
		// After saving, the edit screen starts the info screen again with the tag "refresh".
		assertEquals("refresh", back.getStringExtra("tag"));
		// The info screen is single-task, so that intent reaches the existing instance, and
		// newIntent is used here.
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
				edit.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
		infoController.newIntent(back);
		settle();
		PersonalInfoActivity info = infoController.get();
		assertEquals("new@shop.example", text(info, R.id.personal_mb_email));
		assertEquals("13912345678", text(info, R.id.personal_mb_telphone));
		// The street part is kept from before: 广东 + 深圳 + 中关村大街1号.
		assertEquals("广东深圳中关村大街1号", text(info, R.id.personal_communications_address));
	}

	@Test
	public void editChecksEmailMobileAndPhoneWhenFocusLeaves() {
		PersonalDataManagerActivity menu = openDataMenu("10000001", "111111");
		click(menu, R.id.personal_infor);
		PersonalInfoActivity info = next(PersonalInfoActivity.class);
		click(info, R.id.right_btn);
		PersonalEditActivity edit = next(PersonalEditActivity.class);
		// The email field appears twice, once for a bad format and once for an empty value.
		int[] fields = { R.id.personal_email, R.id.personal_email, R.id.personal_mobile, R.id.personal_phone };
		String[][] cases = { { "abc", "电子邮箱格式错误！" }, { "", "电子邮箱不能为空！" }, { "1380000", "手机号码格式错误！" },
				{ "62345678", "固定电话格式错误！" } };
		for (int i = 0; i < fields.length; i++) {
			EditText field = (EditText) edit.findViewById(fields[i]);
			String old = field.getText().toString();
			field.setText(cases[i][0]);
			// The focus listener is called directly with hasFocus false, as when the finger leaves
			// the field.
			field.getOnFocusChangeListener().onFocusChange(field, false);
			assertEquals(cases[i][1], latestToast());
			// the submit refuses with the same message and sends nothing
			click(edit, R.id.personal_edit_btn);
			settle();
			assertEquals(cases[i][1], latestToast());
			// The old text is put back so that the next case fails only on its own field.
			field.setText(old);
		}
		// No refused save changed the stored email.
		assertEquals("m10000001@shop.example", ShopData.find("members", "number", "10000001").get("email"));
	}

	@Test
	public void passwordChangeRefusesBadInputAndTheNewOneLogsIn() {
		PersonalDataManagerActivity menu = openDataMenu("10000001", "111111");
		click(menu, R.id.personal_rest_password);
		PersonalRestPassword screen = next(PersonalRestPassword.class);
		// Each row holds the old password, the new one, its confirmation and the toast expected.
		String[][] cases = { { "", "654321", "654321", "现在的密码不能为空！" },
				{ "111111", "", "654321", "新密码不能为空！" }, { "111111", "654321", "", "新密码确认不能为空！" },
				{ "000000", "654321", "654321", "旧密码不正确！" }, { "111111", "654321", "654320", "新密码与新密码确认不一致！" } };
		for (String[] c : cases) {
			type(screen, R.id.personal_old_password, c[0]);
			type(screen, R.id.personal_new_password, c[1]);
			type(screen, R.id.personal_new_repeatpassword, c[2]);
			click(screen, R.id.personal_com_btn);
			settle();
			assertEquals(c[3], latestToast());
		}
		// None of the five cases changed the stored password.
		assertEquals("111111", ShopData.find("members", "number", "10000001").get("password"));
		// The last case left the old password 111111 and the new 654321, so only the confirmation
		// is retyped.
		type(screen, R.id.personal_new_repeatpassword, "654321");
		click(screen, R.id.personal_com_btn);
		settle();
		assertEquals("密码修改成功！", latestToast());
		// The loading dialog is either never made or dismissed once the reply comes.
		assertTrue(screen.loadingDialog == null || !screen.loadingDialog.isShowing());
		// Logging in with the new password shows the change reached the stub server.
		login("10000001", "654321");
	}

	@Test
	public void passwordChangeTheServerRefusesShowsItsMessage() {
		PersonalDataManagerActivity menu = openDataMenu("10000001", "111111");
		click(menu, R.id.personal_rest_password);
		PersonalRestPassword screen = next(PersonalRestPassword.class);
		// The stored password no longer matches the typed one, so the form's checks pass and the
		// server itself refuses.
		ShopData.find("members", "number", "10000001").put("password", "999999");
		type(screen, R.id.personal_old_password, "111111");
		type(screen, R.id.personal_new_password, "654321");
		type(screen, R.id.personal_new_repeatpassword, "654321");
		click(screen, R.id.personal_com_btn);
		settle();
		assertEquals("原密码不正确！", latestToast());
		// The server's refusal leaves the stored password as it was.
		assertEquals("999999", ShopData.find("members", "number", "10000001").get("password"));
	}

	@Test
	public void mobileCertificationSendsACodeAndTheRightOneCertifies() {
		PersonalDataManagerActivity menu = openDataMenu("10000001", "111111");
		click(menu, R.id.personal_mobile_certification);
		PersonalMobileCertification screen = next(PersonalMobileCertification.class);
		assertEquals("13800000001", text(screen, R.id.personal_mobile));
		// The mobile field shows the member's number and cannot be edited.
		assertFalse(screen.findViewById(R.id.personal_mobile).isEnabled());

		click(screen, R.id.personal_com_btn);
		// An empty code is refused before anything is sent.
		assertEquals("验证码不能为空！", latestToast());
		click(screen, R.id.personal_get_code_btn);
		settle();
		assertEquals("验证码已发送，请查收短信！", latestToast());
		String sms = StubServer.lastSms("13800000001");
		// Removing every non-digit from the text message leaves the code, which must have 6
		// digits.
		String code = sms.replaceAll("\\D", "");
		assertEquals(6, code.length());

		type(screen, R.id.personal_checkcode, "000000");
		click(screen, R.id.personal_com_btn);
		settle();
		assertEquals("验证码错误！", latestToast());
		// A wrong code leaves mb_telphone empty in the personal table.
		assertEquals("", ShopData.find("personal", "number", "10000001").get("mb_telphone"));

		type(screen, R.id.personal_checkcode, code);
		click(screen, R.id.personal_com_btn);
		settle();
		assertEquals("手机认证成功！", latestToast());
		// The right code stores the certified number in mb_telphone.
		assertEquals("13800000001", ShopData.find("personal", "number", "10000001").get("mb_telphone"));
	}

	@Test
	public void helpCentreShowsTheVersionAndOpensTheHelpLink() {
		PersonalDataManagerActivity menu = openDataMenu("10000001", "111111");
		click(menu, R.id.personal_help_center);
		PersonalHelpCenterActivity help = next(PersonalHelpCenterActivity.class);
		assertEquals("当前版本号：v1.0", text(help, R.id.versionName));
		click(help, R.id.help_Url);
		Intent view = shadowOf(help).getNextStartedActivity();
		// The help link is opened as ACTION_VIEW with the help page's address as its data.
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://www.shop.example/NewMBST/helps.php", view.getDataString());
		// Only that one intent is started.
		assertNull(shadowOf(help).getNextStartedActivity());
	}
}

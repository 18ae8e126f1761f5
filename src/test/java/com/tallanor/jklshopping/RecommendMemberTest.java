/*
 * Tests the member recommendation flow: the terms screen reached from the "my" tab,
 * RecommendSecondActivity with its field checks, and RecommendResultActivity. Each form test logs
 * in as 10000001, fills fields through their view ids and picks the company and region in popups.
 * It then submits and waits for the server, and checks the toast or the member stored in ShopData.
 * Every step waits through settle(), so the order of the helpers is the order in which the form
 * sees them.
 */
package com.tallanor.jklshopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import kankan.wheel.widget.WheelView;
import stub.ShopData;

/**
 * Recommending a new member: the terms (from the "my" tab), the sign-up form with its checks, and
 * the result with the new member's number and password.
 */
public class RecommendMemberTest extends ShopTestBase {

	/**
	 * The tests expect this number to give a male member born 1980-01-01, and its last six
	 * characters, "011234", to be the new member's initial password.
	 */
	private static final String ID_MAN = "110101198001011234";
	/**
	 * The tests expect this number to give a female member born 1985-02-02.
	 */
	private static final String ID_WOMAN = "310101198502021248";

	/**
	 * Each startedScreen() call takes one queued intent off the queue, so this loop empties it;
	 * after that, a null from startedScreen() shows that nothing new was started.
	 */
	private void forgetStartedScreens() {
		while (startedScreen() != null) {
		}
	}

	/**
	 * The form is built directly, not from the terms screen, and it needs a logged-in member.
	 */
	private RecommendSecondActivity openForm() {
		login("10000001", "111111");
		return Robolectric.buildActivity(RecommendSecondActivity.class).setup().get();
	}

	private void checkReferrer(RecommendSecondActivity form, String number) {
		type(form, R.id.snEt, number);
		form.findViewById(R.id.checkBtn).performClick();
		// The check asks the server, so the toast and the referrer's name in nameEt are only set
		// after settle().
		settle();
	}

	/** Opens the company drop-down (loaded from the server) and picks the row. */
	private void pickCompany(RecommendSecondActivity form, int row) {
		form.findViewById(R.id.companySpinner).performClick();
		settle();
		// The drop-down is the latest PopupWindow shown, and its content is a ListView of
		// companies. In the tests, row 1 is "上海服务中心" with service_no S002.
		ListView list = (ListView) latestPopup().getContentView();
		list.performItemClick(null, row, row);
	}

	/** Opens the region wheels, taps the province row and the city row, confirms. */
	private void pickRegion(RecommendSecondActivity form, String province, String city) {
		form.findViewById(R.id.provinceEt).performClick();
		View popup = latestPopup().getContentView();
		// The province wheel has the id country.
		tapRow((WheelView) popup.findViewById(R.id.country), province);
		tapRow((WheelView) popup.findViewById(R.id.city), city);
		popup.findViewById(R.id.tv_ok).performClick();
	}

	/**
	 * Looks for the label among the rows now in sight. A row is either a TextView or holds one
	 * with the id country_name. After 40 rounds without a match the test fails.
	 */
	private void tapRow(WheelView wheel, String text) {
		for (int step = 0; step < 40; step++) {
			for (int i = 0; i < wheel.getChildCount(); i++) {
				View row = wheel.getChildAt(i);
				TextView label = row instanceof TextView ? (TextView) row : (TextView) row.findViewById(R.id.country_name);
				if (label != null && text.equals(label.getText().toString())) {
					row.performClick();
					return;
				}
			}
			// not in sight yet: tap the last row shown, which moves the wheel on
			wheel.getChildAt(wheel.getChildCount() - 1).performClick();
		}
		throw new AssertionError(text + " not on the wheel");
	}

	private PopupWindow latestPopup() {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Fails the test if no popup has been shown yet.
		assertNotNull(popup);
		return popup;
	}

	/** Fills every field validly (single, company 1, 北京-朝阳区) after a checked referrer. */
	private void fillValidForm(RecommendSecondActivity form) {
		checkReferrer(form, "10000002");
		pickCompany(form, 1);
		type(form, R.id.nameEt1, "周五");
		type(form, R.id.personCodeEt, ID_MAN);
		type(form, R.id.phoneEt, "13912345678");
		pickRegion(form, "北京", "朝阳区");
		type(form, R.id.adressEt, "建国路88号");
	}

	/**
	 * Submitting sends the new member to the server; settle() waits for the reply before the test
	 * reads the toast or ShopData.
	 */
	private void submit(RecommendSecondActivity form) {
		form.findViewById(R.id.submitBtn).performClick();
		settle();
	}

	@Test
	public void termsOpenFromMyTabAndLeadToTheFormOnlyWhenAgreed() {
		login("10000001", "111111");
		SettingActivity my = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settle();
		ListView menu = (ListView) my.findViewById(R.id.xListView);
		// Menu position 3 must be the online recommendation row, so the row is tapped by that
		// index.
		assertEquals("在线推荐", my.menuTitles.get(3));
		menu.performItemClick(null, 3, 3);
		settle();
		RecommendTermsActivity terms = next(RecommendTermsActivity.class);
		assertTrue(text(terms, R.id.termsContentTv).contains("推荐新会员条款"));

		// The terms screen's start left an intent queued, so the queue is emptied before
		// startedScreen() is asked whether the next button started anything.
		forgetStartedScreens();
		terms.findViewById(R.id.nextBtn).performClick();
		assertEquals("请先同意推荐条款！", latestToast());
		assertNull(startedScreen());

		CheckBox ok = (CheckBox) terms.findViewById(R.id.okCb);
		CheckBox noOk = (CheckBox) terms.findViewById(R.id.noOkCb);
		// The two boxes exclude each other: checking noOkCb unchecks okCb, and the next button
		// starts nothing while okCb is clear.
		ok.performClick();
		noOk.performClick();
		assertFalse(ok.isChecked());
		terms.findViewById(R.id.nextBtn).performClick();
		assertNull(startedScreen());
		ok.performClick();
		assertFalse(noOk.isChecked());
		// Once agreed, the form is started and the terms screen finishes.
		terms.findViewById(R.id.nextBtn).performClick();
		next(RecommendSecondActivity.class);
		assertTrue(terms.isFinishing());
	}

	@Test
	public void validFormRegistersTheMember() {
		RecommendSecondActivity form = openForm();
		checkReferrer(form, "10000002");
		assertEquals("推荐人验证成功！", latestToast());
		assertEquals("李二", text(form, R.id.nameEt));
		pickCompany(form, 1);
		assertEquals("上海服务中心", text(form, R.id.companySpinner));
		type(form, R.id.nameEt1, "周五");
		type(form, R.id.personCodeEt, ID_WOMAN);
		// Calling the focus listener with hasFocus false acts as leaving the field. This runs the
		// ID check, which fills birthdayEt and sets male from the number.
		form.findViewById(R.id.personCodeEt).getOnFocusChangeListener().onFocusChange(null, false);
		assertEquals("1985-02-02", text(form, R.id.birthdayEt));
		assertFalse(form.male);
		// rb1 shows hideLayout with the spouse's fields, which are then required.
		form.findViewById(R.id.rb1).performClick();
		assertEquals(View.VISIBLE, form.findViewById(R.id.hideLayout).getVisibility());
		type(form, R.id.nameEt2, "吴六");
		type(form, R.id.personCodeEt1, ID_MAN);
		type(form, R.id.phoneEt, "13912345678");
		pickRegion(form, "江苏", "苏州");
		assertEquals("江苏-苏州", text(form, R.id.provinceEt));
		type(form, R.id.adressEt, "人民路1号");
		submit(form);

		// The stored member is found by ID number. intro_no is the checked referrer, and
		// service_no S002 comes with company row 1.
		Map<String, String> member = ShopData.find("members", "id_card", ID_WOMAN);
		assertNotNull(member);
		assertEquals("周五", member.get("name"));
		assertEquals("10000002", member.get("intro_no"));
		assertEquals("S002", member.get("service_no"));
		assertEquals("江苏-苏州", member.get("province"));
		assertEquals("吴六", member.get("spouse_name"));
		assertTrue(form.isFinishing());
		next(RecommendResultActivity.class);
	}

	@Test
	public void resultShowsNumberAndPasswordTheNewMemberLogsInWith() {
		RecommendSecondActivity form = openForm();
		fillValidForm(form);
		submit(form);
		RecommendResultActivity result = next(RecommendResultActivity.class);
		// The member number is given by the server, so it is read back from the stored member
		// rather than written out in the test.
		String number = ShopData.find("members", "id_card", ID_MAN).get("number");
		assertEquals("您的会员编号：" + number, text(result, R.id.snTv));
		assertEquals("您的初始密码：011234", text(result, R.id.passwordTv));
		// The receiver and phone shown belong to company row 1, which fillValidForm picks.
		assertEquals("收件人：陈经理", text(result, R.id.ser_receiver));
		assertEquals("联系电话：021-66660002", text(result, R.id.ser_tel));
		assertTrue(text(result, R.id.alertTv).contains("推荐成功"));
		assertFalse(text(result, R.id.alertTv).contains("time"));
		result.findViewById(R.id.backIv).performClick();
		assertTrue(result.isFinishing());
		// The number and password shown must work for a real login, and the "my" tab then shows
		// the member's number twice in this format.
		login(number, "011234");
		assertEquals(number + " ( SN" + number + " ) ", text(openMy(), R.id.userNameTv));
	}

	@Test
	public void submitRefusesEachMissingOrWrongFieldInTurn() {
		RecommendSecondActivity form = openForm();
		submit(form);
		assertEquals("请验证推荐人编号！", latestToast());
		fillValidForm(form);
		// Each step types a value into a field named by its id. A step with a message submits and
		// expects that message. A step with null only puts a valid value back, so the next step
		// reaches the next check. Changing snEt after the check is refused, but typing the checked
		// number back, with no new check, passes again. Then come the ID rules: a 16- or 17-digit
		// number is refused, as is one that fails the age check. Names must be Chinese and at most
		// three characters ("欧阳小明" has four). A blank address counts as empty.
		String[][] steps = {
				// field, value, message
				{ "snEt", "10000003", "请验证推荐人编号！" }, { "snEt", "10000002", null },
				{ "personCodeEt", "", "身份证号不能为空！" },
				{ "personCodeEt", "1101011980010112", "身份证号格式有误，请重新输入！" },
				{ "personCodeEt", "11010119800101123", "身份证号格式有误，请重新输入！" },
				{ "personCodeEt", "110101201001011234", "年龄不到22周岁！" }, { "personCodeEt", ID_MAN, null },
				{ "nameEt1", "", "姓名不能为空！" }, { "nameEt1", "Zhou", "请输入中文姓名！" },
				{ "nameEt1", "欧阳小明", "姓名不能超过三个汉字！" }, { "nameEt1", "周五", null },
				{ "phoneEt", "", "手机号码不能为空！" }, { "phoneEt", "12345678901", "手机号码格式有误！" },
				{ "phoneEt", "13912345678", null }, { "adressEt", " ", "详细地址不能为空！" } };
		for (String[] step : steps) {
			// getIdentifier turns the field's name into its view id, so the table can hold names
			// instead of R.id values.
			type(form, form.getResources().getIdentifier(step[0], "id", form.getPackageName()), step[1]);
			if (step[2] != null) {
				submit(form);
				// The message names the step, such as "nameEt1=Zhou", so a failure shows which row
				// broke.
				assertEquals(step[0] + "=" + step[1], step[2], latestToast());
			}
		}
		type(form, R.id.adressEt, "建国路88号");
		// With rb1 chosen, the spouse's ID is checked before the spouse's name: first empty, then
		// too young, then the name is missing.
		form.findViewById(R.id.rb1).performClick();
		submit(form);
		assertEquals("配偶身份证号不能为空！", latestToast());
		type(form, R.id.personCodeEt1, "110101201001011234");
		submit(form);
		assertEquals("配偶年龄不到22周岁！", latestToast());
		type(form, R.id.personCodeEt1, ID_WOMAN);
		submit(form);
		assertEquals("配偶姓名不能为空！", latestToast());
		// None of the refused submits stored a member.
		assertNull(ShopData.find("members", "id_card", ID_MAN));
	}

	@Test
	public void companyAndRegionMustBeChosen() {
		RecommendSecondActivity form = openForm();
		checkReferrer(form, "10000002");
		type(form, R.id.personCodeEt, ID_MAN);
		// The company is checked before the name and phone, which are still empty here; the region
		// is checked after them.
		submit(form);
		assertEquals("请选择所属公司！", latestToast());
		pickCompany(form, 0);
		type(form, R.id.nameEt1, "周五");
		type(form, R.id.phoneEt, "13912345678");
		submit(form);
		assertEquals("省市区不能为空！", latestToast());
	}

	@Test
	public void unknownReferrerGetsTheServerMessageAndAFailedRecheckDoesNotCount() {
		RecommendSecondActivity form = openForm();
		checkReferrer(form, "99999999");
		assertEquals("推荐人编号不存在！", latestToast());
		// The server's own message is shown, and referralVerified stays false.
		assertFalse(form.referralVerified);

		fillValidForm(form);
		// A failed check run after a good one cancels the earlier success, so the submit asks for
		// a check again and no member is stored.
		checkReferrer(form, "99999999");
		assertEquals("推荐人编号不存在！", latestToast());
		submit(form);
		assertEquals("请验证推荐人编号！", latestToast());
		assertNull(ShopData.find("members", "id_card", ID_MAN));
	}

	@Test
	public void idNumberFocusChecksSetGenderAndBirthdayAndRefuseShortNumbers() {
		RecommendSecondActivity form = openForm();
		// The same listener is called after each number, as leaving the field would call it.
		View.OnFocusChangeListener idCheck = form.findViewById(R.id.personCodeEt).getOnFocusChangeListener();
		type(form, R.id.personCodeEt, ID_MAN);
		idCheck.onFocusChange(null, false);
		assertTrue(form.male);
		assertTrue(form.idCardValid);
		assertEquals("1980-01-01", text(form, R.id.birthdayEt));
		// Numbers of 15, 16 and 17 digits are all refused; each clears idCardValid and empties
		// birthdayEt.
		for (String bad : new String[] { "110101800101123", "1101011980010112", "11010119800101123" }) {
			type(form, R.id.personCodeEt, bad);
			idCheck.onFocusChange(null, false);
			assertEquals(bad, "身份证号格式有误，请重新输入！", latestToast());
			assertFalse(form.idCardValid);
			assertEquals("", text(form, R.id.birthdayEt));
		}
		type(form, R.id.nameEt1, "Zhou");
		form.findViewById(R.id.nameEt1).getOnFocusChangeListener().onFocusChange(null, false);
		assertEquals("请输入中文姓名！", latestToast());
		type(form, R.id.phoneEt, "1391234567");
		form.findViewById(R.id.phoneEt).getOnFocusChangeListener().onFocusChange(null, false);
		assertEquals("手机号码格式有误！", latestToast());
	}
}

// The stand-in of the shop's server: the login and profile calls (log in, log out, the "my" tab).
package stub;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public final class LoginProfileRoutes {

	/** The text of the SMS that carries a new password; the password follows it. */
	public static final String PASSWORD_SMS = "您的新密码：";

	static void register() {
		// model/UserInfoResponse reads token, mb_name, id_kind_so, real_id_kind, point.
		StubServer.route("Login", req -> {
			Map<String, String> m = ShopData.find("members", "number", req.param("username"));
			if (m == null || !m.get("password").equals(req.param("password"))) {
				return Json.fail("会员编号或密码错误！").toString();
			}
			return Json.ok("登录成功！")
					.put("token", StubServer.newToken(m.get("number")))
					.put("mb_name", m.get("name"))
					.put("id_kind_so", m.get("level"))
					.put("real_id_kind", m.get("real_id_kind"))
					.put("point", m.get("point"))
					.toString();
		});
		StubServer.route("Logout", req -> {
			req.member();
			StubServer.endToken(req.param("token"));
			return Json.ok("退出成功！").toString();
		});
		// A number and mobile of one member: a new password, sent by SMS (the outbox).
		StubServer.route("Password/sendPassword", req -> {
			Map<String, String> m = ShopData.find("members", "number", req.param("username"));
			if (m == null || !m.get("mobile").equals(req.param("send_num"))) {
				return Json.fail("会员编号与手机号码不符！").toString();
			}
			String password = String.valueOf(100000 + ThreadLocalRandom.current().nextInt(900000));
			m.put("password", password);
			StubServer.sms(m.get("mobile"), PASSWORD_SMS + password);
			return Json.ok("新密码已发送，请查收短信！").toString();
		});
		// model/MemberAboutResponse: info{...profile, shipped_order[], myShaklee{..., my_shaklee{
		// ...points, order_list[], mb_list[]}}}. The member's orders are the rows of "orders" it
		// placed (agent_no); av_sum, av_m, rate and extend_date are its "personal" row (PersonalCentreRoutes).
		// pym, the announcement year-month, is the month of the account's update_time; order_num
		// counts the orders of that month.
		StubServer.route("UserInfo/UserDefault", req -> {
			Map<String, String> m = req.member();
			Map<String, String> a = account(m);
			Map<String, String> p = PersonalCentreRoutes.personal(m);
			String pym = a.get("update_time") == null ? "" : a.get("update_time").substring(0, 7);
			List<Map<String, String>> orders = ShopData.where("orders", "agent_no", m.get("number"));
			Json all = Json.arr();
			Json shipped = Json.arr();
			int unpaid = 0;
			int monthOrders = 0;
			for (Map<String, String> o : orders) {
				Json row = Json.of(o, "ord_no", "mb_no", "mb_name", "total_money", "total_pv", "ord_date2",
						"order_status").put("order_kind", o.get("source_kind")).put("ord_source", "1")
						.put("total_bonus", "0.00");
				all.add(row);
				if ("已发货".equals(o.get("order_status"))) {
					shipped.add(row);
				}
				if ("0".equals(o.get("is_pay"))) {
					unpaid++;
				}
				if (!pym.isEmpty() && o.get("ord_date2").startsWith(pym)) {
					monthOrders++;
				}
			}
			Json mbList = Json.arr();
			for (Map<String, String> d : ShopData.where("downlines", "number", m.get("number"))) {
				mbList.add(Json.of(d, "mb_no", "pv", "av_m", "id_kind", "ov", "gv", "sjy_pv", "yjjh_pv"));
			}
			String orderNum = String.valueOf(orders.size());
			Json account = Json.of(a, "id_kind", "true_grade_class", "av", "bv", "bonus", "pv", "gv", "ov",
					"mb_a", "mb_b", "mb_c", "sjy_pv", "yjjh_pv").put("av_m", p.get("av_m"))
					.put("av_sum", p.get("av_sum")).put("rate", p.get("rate"))
					.put("total_order_num", orderNum).put("total_unpaid_num", String.valueOf(unpaid))
					.put("order_list", all).put("mb_list", mbList);
			Json info = Json.of(a, "user_sn", "shop_name", "update_time", "integralav", "integralbv", "integralov",
					"reg_time").put("username", m.get("name")).put("email", m.get("email"))
					.put("telphone", m.get("mobile")).put("mb_email", m.get("email"))
					.put("mb_telphone", m.get("mobile")).put("pym", pym).put("av_sum", p.get("av_sum"))
					.put("av_m", p.get("av_m")).put("rate", p.get("rate")).put("extend_date", p.get("extend_date"))
					.put("order_num", String.valueOf(monthOrders)).put("unpaid_num", String.valueOf(unpaid))
					.put("order_count", orderNum).put("utype", m.get("utype"))
					.put("utype_name", m.get("utype_name")).put("shipped_order", shipped)
					.put("myShaklee", Json.obj().put("status", "1").put("token", req.param("token"))
							.put("statuscode", "200").put("msg", "").put("my_shaklee", account));
			return Json.ok("").put("info", info).toString();
		});
		// model/CountResponse: num, the member's unread site messages (PersonalCentreRoutes' "messages").
		StubServer.route("WebsiteMessage/getNoReadNum", req -> {
			int unread = 0;
			for (Map<String, String> s : PersonalCentreRoutes.messages(req.member())) {
				if ("0".equals(s.get("is_read"))) {
					unread++;
				}
			}
			return Json.ok("").put("num", String.valueOf(unread)).toString();
		});
	}

	/** The member's row of "accounts" (made with its user_sn only when the data has none). */
	private static Map<String, String> account(Map<String, String> member) {
		String number = member.get("number");
		Map<String, String> a = ShopData.find("accounts", "number", number);
		return a != null ? a : ShopData.insert("accounts", ShopData.row("number", number, "user_sn", "SN" + number));
	}
}

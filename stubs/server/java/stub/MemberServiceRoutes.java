// The stand-in of the shop's server: the member services (see StubServer for the API): buying
// for another member (checkOther, getBonus) and recommending a new member.
package stub;

import java.util.Map;

final class MemberServiceRoutes {

	static void register() {
		// model/OtherUserInfoResponse reads other_user_sn, other_user_name, id_kind, id_kind_so,
		// real_id_kind.
		StubServer.route("OtherOrder/checkOther", req -> {
			req.member();
			Map<String, String> m = ShopData.find("members", "number", req.param("other_user_sn"));
			if (m == null) {
				return Json.fail("会员编号不存在！").toString();
			}
			return Json.ok("会员编号验证成功！")
					.put("other_user_sn", m.get("number"))
					.put("other_user_name", m.get("name"))
					.put("id_kind", m.get("utype"))
					.put("id_kind_so", m.get("level"))
					.put("real_id_kind", m.get("real_id_kind"))
					.toString();
		});
		// The other member's password, before redeeming integral goods for them.
		StubServer.route("OtherOrder/getBonus", req -> {
			req.member();
			Map<String, String> m = ShopData.find("members", "number", req.param("other_user_sn"));
			if (m == null) {
				return Json.fail("会员编号不存在！").toString();
			}
			if (!m.get("password").equals(req.param("other_user_pass"))) {
				return Json.fail("会员密码错误！").toString();
			}
			return Json.ok("验证成功！").toString();
		});
		// model/TermsResponse reads Terms_details.content.
		StubServer.route("RecommendTerms", req -> {
			req.member();
			return Json.ok("")
					.put("Terms_details", Json.of(ShopData.table("recommend_terms").get(0), "content"))
					.toString();
		});
		// model/IntroResponse reads intro_name.
		StubServer.route("UserInfo/GetIntroName", req -> {
			req.member();
			Map<String, String> m = ShopData.find("members", "number", req.param("intro_no"));
			if (m == null) {
				return Json.fail("推荐人编号不存在！").toString();
			}
			return Json.ok("").put("intro_name", m.get("name")).toString();
		});
		// model/CompanyInfoListResponse reads resultList[{service_no, service_name, tel, address}].
		StubServer.route("UserInfo/GetServiceList", req -> {
			req.member();
			Json list = Json.arr();
			for (Map<String, String> c : ShopData.table("service_companies")) {
				list.add(Json.of(c, "service_no", "service_name", "tel", "address"));
			}
			return Json.ok("").put("resultList", list).toString();
		});
		// The new member gets the next number and, as initial password, the last six characters
		// of the ID number; model/RecommendResultResponse reads join_mb_no, join_mb_pass and the
		// service company's ser_name, ser_receiver, ser_tel, ser_address, ser_post.
		StubServer.route("UserInfo/JoinMember", req -> {
			req.member();
			if (ShopData.find("members", "number", req.param("intro_no")) == null) {
				return Json.fail("推荐人编号不存在！").toString();
			}
			Map<String, String> c = ShopData.find("service_companies", "service_no", req.param("service_no"));
			if (c == null) {
				return Json.fail("请选择所属公司！").toString();
			}
			String idCard = req.param("id_card");
			if (idCard == null || idCard.length() != 18) {
				return Json.fail("身份证号格式有误！").toString();
			}
			if (ShopData.find("members", "id_card", idCard) != null) {
				return Json.fail("该身份证号已注册！").toString();
			}
			String number = ShopData.nextId("members", "number");
			String password = idCard.substring(12);
			ShopData.insert("members", ShopData.row("number", number, "password", password,
					"name", req.param("mb_name"), "mobile", req.param("mobile"), "email", "",
					"utype", "0", "utype_name", "业务代表", "level", "1-01", "real_id_kind", "1",
					"point", "0", "id_card", idCard, "intro_no", req.param("intro_no"),
					"service_no", c.get("service_no"), "province", req.param("province"),
					"address", req.param("address"), "spouse_name", req.param("spouse_name"),
					"spouse_id_card", req.param("spouse_id_card")));
			return Json.ok("推荐成功！")
					.put("join_mb_no", number)
					.put("join_mb_pass", password)
					.put("ser_name", c.get("service_name"))
					.put("ser_receiver", c.get("receiver"))
					.put("ser_tel", c.get("tel"))
					.put("ser_address", c.get("address"))
					.put("ser_post", c.get("post"))
					.toString();
		});
	}
}

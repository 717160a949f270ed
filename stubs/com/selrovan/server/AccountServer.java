package com.selrovan.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Stand-in for the account server (a sign-in service, not rebuilt): a small local HTTP server on
 * the JDK's com.sun.net.httpserver, bound to 127.0.0.1, that answers every request the SDK sends
 * with the JSON fields its parsers (AccountResponseParser) read. The SDK reaches it through the
 * system property "selrovan.usersdk.server", which HttpManager reads as its base address: set it
 * to the URL that start(port) returns (e.g. http://127.0.0.1:18080/usersdk) before HttpManager
 * loads. main(String[]) starts it by hand on the port given (default 18080).
 * <p>
 * Everything is kept in memory: accounts (name, password, phone, email, QQ, sub-accounts),
 * tickets, third-party tokens, captchas, activities with their codes, apps, tips and pay records.
 * POST bodies are form-urlencoded UTF-8 and must carry app_id 1001 and app_key
 * "selrovan_demo_key" (the manifest's values); replies are plain UTF-8 JSON, status 0 = OK
 * (pay replies: success 1 = OK). Passwords arrive encoded by the client and are stored and
 * compared as opaque strings. An account made by quick register (and the seeded "demo" account,
 * with a phone and an email, and "maildemo", with an email only) has no password yet: the first
 * password presented for it becomes its password. One-key register makes a password, prints it as
 * the SMS would carry it and keeps and returns it encoded as the client does. A captcha is random
 * digits, printed to stdout as the SMS or mail would carry it and readable through
 * lastCaptcha(receiver). Each new account gets
 * a small sample wallet (balance and records) so the pay page has content. Activities, apps and
 * pay records run past the 10 a page holds, so each list has a second page.
 */
public final class AccountServer {

	public static final String APP_ID = "1001";
	public static final String APP_KEY = "selrovan_demo_key";
	static final String ROOT = "/usersdk";

	private static final class Acc {
		int id;
		String userName, nickName, password, phone = "", email = "", qq = "", type = "YYH_ACCOUNT", ticket;
		boolean pending;
		Acc parent;
		long created = System.currentTimeMillis(), lastLogin = created;
		double balance = 12;
		final List<Json> records = new ArrayList<Json>(), expenses = new ArrayList<Json>();
		final Map<Long, Grant> grants = new HashMap<Long, Grant>();
	}

	/** A code given to an account. */
	private static final class Grant {
		String code;
		long codeId, time = System.currentTimeMillis();
	}

	private static final class Act {
		long id, start, end;
		String title, content;
		final List<String> codes = new ArrayList<String>();
		int given;
	}

	/** Already-built JSON text. */
	private static final class Json {
		final String text;

		Json(String text) {
			this.text = text;
		}
	}

	private HttpServer http;
	private String base;
	private final Random random = new Random();
	private final List<Acc> accounts = new ArrayList<Acc>();
	private final Map<String, Acc> tokens = new HashMap<String, Acc>();
	private final Map<String, String> captchas = new HashMap<String, String>();
	private final Map<String, String> sent = new HashMap<String, String>();
	private final Set<String> verified = new HashSet<String>();
	private final List<Act> activities = new ArrayList<Act>();
	private final List<String[]> tips = new ArrayList<String[]>();
	private int nextId = 10001;

	public AccountServer() {
		long now = System.currentTimeMillis(), day = 86400000L;
		Acc demo = newAccount("demo", "演示账号", null);
		demo.pending = true;
		demo.phone = "13800000000";
		demo.email = "demo@example.com";
		Acc mail = newAccount("maildemo", "邮箱账号", null);
		mail.pending = true;
		mail.email = "mail@example.com";
		addActivity(1, "新手礼包", "金币x1000、体力药水x5", now - day, now + 30 * day, 20);
		addActivity(2, "周末登录礼", "周末登录即可领取的钻石礼包", now - day, now + 7 * day, 3);
		for (int i = 3; i <= 12; i++) { // ended ones, so a second page exists and the ongoing count stays 2
			addActivity(i, "往期活动" + i, "已结束的活动", now - 30 * day, now - 2 * day, 0);
		}
		// {id, tag id, title, text, tag name}
		tips.add(new String[] {"a1", "g1", "新手入门指南", "从创建角色到完成第一章的要点。", "入门"});
		tips.add(new String[] {"a2", "g1", "每日任务清单", "每天必做的任务和奖励。", "入门"});
		tips.add(new String[] {"a3", "g2", "职业选择建议", "各职业的长处与搭配。", "职业"});
		tips.add(new String[] {"a4", "g3", "副本通关技巧", "首领的招式和应对方法。", "副本"});
		tips.add(new String[] {"a5", "g3", "团队副本配置", "推荐的队伍组成。", "副本"});
	}

	/**
	 * Starts on 127.0.0.1:port (0 = any free port) and returns the base URL.
	 */
	public synchronized String start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext(ROOT, new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		});
		http.start();
		base = "http://127.0.0.1:" + http.getAddress().getPort() + ROOT;
		return base;
	}

	public synchronized void stop() {
		if (http != null) {
			http.stop(0);
			http = null;
		}
	}

	/**
	 * The last captcha sent to this phone number or mail address, or null.
	 */
	public synchronized String lastCaptcha(String receiver) {
		return sent.get(receiver);
	}

	public static void main(String[] args) throws IOException {
		System.out.println(new AccountServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 18080));
	}

	private void serve(HttpExchange exchange) throws IOException {
		Map<String, String> p = parse(exchange.getRequestURI().getRawQuery());
		boolean post = "POST".equalsIgnoreCase(exchange.getRequestMethod());
		if (post) {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				body.write(buf, 0, n);
			}
			p.putAll(parse(body.toString("UTF-8")));
		}
		String path = exchange.getRequestURI().getPath().substring(ROOT.length());
		Json reply;
		synchronized (this) {
			try {
				if (path.matches("/static/\\w+\\.html")) { // pages the notices link to
					reply = new Json("<html><body><h3>" + path.substring(8) + "</h3></body></html>");
				} else if (post && !APP_ID.equals(p.get("app_id"))) {
					reply = fail(201, "app_id错误");
				} else if (post && !APP_KEY.equals(p.get("app_key"))) {
					reply = fail(202, "app_key错误");
				} else {
					reply = post ? post(path, p) : get(path, p);
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
				reply = fail(500, "服务器错误");
			}
		}
		byte[] out = (reply == null ? "{\"status\":404,\"message\":\"not found\"}" : reply.text).getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", path.endsWith(".html") ? "text/html; charset=utf-8"
				: "application/json; charset=utf-8");
		exchange.sendResponseHeaders(reply == null ? 404 : 200, out.length);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
	}

	private Json post(String path, Map<String, String> p) {
		String login = p.get("login"), password = p.get("password");
		Acc a = byTicket(p.get("ticket"));
		if (path.equals("/user/login.json") && p.containsKey("login")) { // 100
			Acc found = byLogin(login);
			if (found == null) {
				return fail(1001, "账号不存在");
			}
			return checkPassword(found, password) ? loggedIn(found) : fail(1002, "密码错误");
		} else if (path.equals("/user/login.json")) { // 200
			return a == null ? fail(1003, "登录已失效，请重新登录") : loggedIn(a);
		} else if (path.matches("/user/(weibo|qq|renren)_login\\.json")) { // 203
			String kind = path.substring(6, path.indexOf('_')), token = p.get("access_token");
			if (empty(token)) {
				return fail(1006, "授权失败");
			}
			Acc t = tokens.get(kind + ":" + token);
			if (t == null) {
				t = newAccount(kind + "_" + nextId, kind.equals("weibo") ? "微博用户" : kind.equals("qq") ? "QQ用户" : "人人用户", null);
				t.type = kind.equals("weibo") ? "WEIBO_SINA_ACCOUNT" : kind.equals("qq") ? "QQ_OPEN_ACCOUNT" : "SNS_RENREN_ACCOUNT";
				tokens.put(kind + ":" + token, t);
			}
			return loggedIn(t);
		} else if (path.equals("/user/register.json")) { // 103, 211
			if (empty(login) || empty(password)) {
				return fail(1006, "账号和密码不能为空");
			}
			if (byLogin(login) != null) {
				return fail(1005, "账号已存在");
			}
			Acc r = newAccount(login, empty(p.get("nick_name")) ? login : p.get("nick_name"), password);
			if (verified.remove(login)) {
				r.phone = login;
			}
			return ok(user(r, null));
		} else if (path.equals("/user/quick_register.json")) { // 101, 102
			Acc q = newAccount("guest" + nextId, "游客" + nextId, null);
			q.pending = true;
			return ok(user(q, q.userName));
		} else if (path.equals("/user/cell_register.json")) { // 208
			String phone = p.get("phone");
			if (empty(phone)) {
				return fail(1006, "手机号不能为空");
			}
			if (byLogin(phone) != null) {
				return fail(4020, "该手机号已注册");
			}
			String generated = Long.toString(Math.abs(random.nextLong()), 36);
			Acc c = newAccount(phone, phone, encoded(generated));
			c.phone = phone;
			System.out.println("SMS to " + phone + ": registered, password " + generated);
			return ok(user(c, c.password));
		} else if (path.equals("/captcha/send.json")) { // 104, 108, 110, 209
			String receiver = p.get("receiver");
			if (empty(receiver)) {
				return fail(1006, "接收号码不能为空");
			}
			String code = String.valueOf(100000 + random.nextInt(900000));
			captchas.put(receiver, code);
			sent.put(receiver, code);
			System.out.println((receiver.contains("@") ? "Mail to " : "SMS to ") + receiver + ": code " + code);
			return ok(null);
		} else if (path.equals("/captcha/verify.json")) { // 210
			if (!checkCaptcha(p.get("receiver"), p.get("code"))) {
				return fail(1004, "验证码错误");
			}
			verified.add(p.get("receiver"));
			return ok(null);
		} else if (path.equals("/user/getuid.json")) { // 116: 0 = taken
			Acc u = byLogin(login);
			return u == null ? fail(1001, "账号不存在") : ok(obj("user_id", u.id));
		} else if (path.equals("/user/forgotpassword.json")) { // 106
			Acc f = byLogin(login);
			if (f == null) {
				return fail(1001, "账号不存在");
			}
			return ok(obj("user_name", f.userName, "phone", empty(f.phone) ? "null" : f.phone, "email",
					empty(f.email) ? "null" : f.email));
		} else if (path.equals("/user/resetpassword.json")) { // 107
			Acc f = byLogin(login);
			if (f == null) {
				return fail(1001, "账号不存在");
			}
			String code = p.get("code");
			if (!checkCaptcha(login, code) && !checkCaptcha(f.phone, code) && !checkCaptcha(f.email, code)) {
				return fail(1004, "验证码错误");
			}
			if (empty(password)) {
				return fail(1006, "密码不能为空");
			}
			f.password = password;
			f.pending = false;
			return ok(null);
		} else if (path.equals("/user/changepassword.json")) { // 115, 221
			Acc c = byLogin(login);
			if (c == null) {
				return fail(1001, "账号不存在");
			}
			if (empty(p.get("new_password"))) {
				return fail(1006, "新密码不能为空");
			}
			if (!checkPassword(c, password)) {
				return fail(1002, "原密码错误");
			}
			c.password = p.get("new_password");
			return ok(user(c, null));
		}
		if (a == null) {
			return path.startsWith("/user/") || path.startsWith("/activity/") || path.startsWith("/notice/")
					? fail(1003, "登录已失效，请重新登录") : postPublic(path, p);
		}
		if (path.equals("/user/phonebinding.json")) { // 105, 112
			String phone = p.get("phone");
			Acc owner = byLogin(phone);
			if (empty(phone) || owner != null && owner != a) {
				return fail(1005, "手机号已被占用");
			}
			if (!checkCaptcha(phone, p.get("code"))) {
				return fail(1004, "验证码错误");
			}
			a.phone = phone;
			return ok(user(a, null));
		} else if (path.equals("/user/qqbinding.json")) { // 113
			if (!p.containsKey("qq") || !p.get("qq").matches("[0-9]{5,12}")) {
				return fail(1006, "QQ号码格式错误");
			}
			a.qq = p.get("qq");
			return ok(user(a, null));
		} else if (path.equals("/user/get.json")) { // 117
			return ok(user(a, null));
		} else if (path.equals("/user/logintime.json")) { // 212
			a.lastLogin = System.currentTimeMillis();
			return ok(null);
		} else if (path.equals("/user/subaccounts.json")) { // 213
			Acc root = a.parent == null ? a : a.parent;
			List<Json> list = new ArrayList<Json>();
			for (Acc s : accounts) {
				if (s == root || s.parent == root) {
					list.add(obj("user_name", s.userName, "user_id", s.id, "account_type", s.type, "avatar_url", "",
							"last_login_time", time(s.lastLogin), "last_login_time_origin", s.lastLogin, "ticket",
							s.ticket, "email", s.email, "phone", s.phone, "nick_name", s.nickName, "actived",
							actived(s), "qq", s.qq));
				}
			}
			return ok(obj("accounts", list));
		} else if (path.equals("/user/subaccount_create.json")) { // 214
			String nick = p.get("nick_name");
			if (empty(nick)) {
				return fail(1006, "昵称不能为空");
			}
			Acc root = a.parent == null ? a : a.parent;
			Acc s = newAccount(root.userName + "_" + nextId, nick, null);
			s.parent = root;
			s.type = root.type;
			return ok(user(s, null));
		} else if (path.equals("/activity/list.json")) { // 118, 204
			int start = num(p.get("start"), 0), size = num(p.get("size"), 10), ongoing = 0;
			List<Json> list = new ArrayList<Json>();
			for (int i = 0; i < activities.size(); i++) {
				Act act = activities.get(i);
				ongoing += state(act) == 0 ? 1 : 0;
				if (i >= start && list.size() < size) {
					list.add(activity(act, a));
				}
			}
			return ok(obj("size", activities.size(), "start", start, "end", start + list.size() - 1, "ongoingCount",
					ongoing, "list", list));
		} else if (path.equals("/activity/getcode.json")) { // 119
			Act act = null;
			for (Act x : activities) {
				act = String.valueOf(x.id).equals(p.get("activity_id")) ? x : act;
			}
			if (act == null) {
				return fail(1007, "活动不存在");
			} else if (!actived(a)) {
				return ok(obj("resultid", 1, "message", "请先绑定手机或邮箱，激活账号", "activityId", act.id));
			} else if (a.grants.containsKey(act.id)) {
				return ok(obj("resultid", 2, "message", "您已经领取过了", "activityId", act.id));
			} else if (state(act) != 0) {
				return ok(obj("resultid", 3, "message", "活动未在进行中", "activityId", act.id));
			} else if (act.codes.isEmpty()) {
				return ok(obj("resultid", 4, "message", "礼包已领完", "activityId", act.id));
			}
			Grant g = new Grant();
			g.code = act.codes.remove(0);
			g.codeId = act.id * 1000 + ++act.given;
			a.grants.put(act.id, g);
			return ok(obj("resultid", 0, "message", "领取成功", "activityId", act.id, "code", g.code, "codeId",
					g.codeId, "grantUserId", a.id, "grantTime", g.time, "grantchannel", "usersdk"));
		} else if (path.equals("/notice/activity.json")) { // 205
			return ok(obj("nid", 1, "title", "游戏公告", "content", "新版本已上线，登录即可领取新手礼包。<a href=\"copyqq://10086001\">复制QQ群号</a> <a href=\""
					+ base + "/static/notice.html\">详情</a>"));
		} else if (path.equals("/notice/message.json")) { // 206
			return ok(obj("mid", 1, "content", a.nickName + "，欢迎加入游戏！", "subtitle", "查看详情", "sublink",
					base + "/static/welcome.html"));
		}
		return postPublic(path, p);
	}

	/** Requests that need no ticket. */
	private Json postPublic(String path, Map<String, String> p) {
		if (!path.equals("/apps/best.json")) { // 114
			return null;
		}
		String[][] apps = {{"1", "星际远征", "太空策略游戏", "com.example.starfleet", "48234567"},
				{"2", "水果消消乐", "轻松的三消游戏", "com.example.fruitmatch", "20456789"},
				{"3", "赛道王者", "竞速游戏", "com.example.racer", "65123456"}};
		int start = Math.max(0, num(p.get("indexStart"), 0)), size = num(p.get("size"), 10), total = 12;
		List<Json> list = new ArrayList<Json>();
		for (int i = start; i < total && list.size() < size; i++) {
			String[] app = i < apps.length ? apps[i] : new String[] {String.valueOf(i + 1), "休闲游戏" + (i + 1), "小游戏",
					"com.example.game" + (i + 1), "1048576"};
			list.add(obj("showProps", obj("appinfo", obj("id", Long.parseLong(app[0]), "name", app[1], "shorDesc",
					app[2], "iconUrl", base + "/static/app" + app[0] + ".png", "apkUrl", base + "/static/app"
							+ app[0] + ".apk", "packageName", app[3], "size", Long.parseLong(app[4]),
					"pubkeyHash", "hash" + app[0]))));
		}
		return ok(obj("start", start, "totalSize", total, "size", list.size(), "nextStart",
				Math.min(total, start + list.size()), "list", list));
	}

	private Json get(String path, Map<String, String> p) {
		if (path.equals("/tips/home.json")) { // 207, first call
			return obj("id", "t1", "name", "游戏攻略", "packageName", p.get("package_name"));
		} else if (path.startsWith("/pay/")) { // 218, 219, 220
			Acc a = byTicket(p.get("ticket"));
			a = a == null ? byLogin(p.get("ticket")) : a;
			if (a == null) {
				return obj("success", 0, "msg", "账号不存在");
			} else if (path.equals("/pay/balance.json")) {
				return obj("success", 1, "msg", "ok", "data", obj("balance", a.balance));
			}
			List<Json> all = path.equals("/pay/records.json") ? a.records : path.equals("/pay/expenses.json") ? a.expenses : null;
			if (all == null) {
				return null;
			}
			// 004 sends page= with the offset of the next record; 002 sends start= and size=.
			int start = Math.max(0, num(p.get("page"), num(p.get("start"), 0))), size = num(p.get("size"), 10);
			return obj("success", 1, "msg", "ok", "data", obj("total", all.size(), "limit", size, "list",
					all.subList(Math.min(start, all.size()), Math.min(start + size, all.size()))));
		} else if (!path.startsWith("/tips/t1/")) {
			return path.startsWith("/tips/") ? obj("hasData", false) : null;
		}
		path = path.substring(9);
		if (path.equals("home.json")) { // 207, second call
			return obj("name", "游戏攻略", "categories", new Json("[{\"category\":{\"id\":\"c1\",\"name\":\"新手\"},\"tags\":["
					+ "{\"id\":\"g1\",\"name\":\"入门\"},{\"id\":\"g2\",\"name\":\"职业\"}]},{\"category\":{\"id\":\"c2\","
					+ "\"name\":\"进阶\"},\"tags\":[{\"id\":\"g3\",\"name\":\"副本\"}]}]"));
		}
		String id = p.get("id");
		List<Json> list = new ArrayList<Json>();
		long now = System.currentTimeMillis();
		for (int i = 0; i < tips.size(); i++) {
			String[] t = tips.get(i);
			Json item = obj("id", t[0], "appId", "t1", "hot", i == 0, "srcSite", "", "title", t[2], "content", t[3],
					"publishTime", now - (i + 1) * 86400000L, "updateAt", now - i * 3600000L, "createAt",
					now - (i + 1) * 86400000L);
			if (path.equals("detail.json") && t[0].equals(id)) { // 216
				List<Json> tags = new ArrayList<Json>();
				tags.add(obj("id", t[1], "name", t[4]));
				return obj("guide", item, "guideHtml", "<h3>" + t[2] + "</h3><p>" + t[3] + "</p>", "tags", tags);
			} else if (path.equals("list.json") && (empty(p.get("tagId")) || t[1].equals(p.get("tagId")))
					|| path.equals("recommend.json") && !t[0].equals(id) && list.size() < 3) {
				list.add(item);
			}
		}
		if (path.equals("recommend.json")) { // 217
			return obj("list", list);
		} else if (!path.equals("list.json")) {
			return path.equals("detail.json") ? obj("hasData", false) : null;
		}
		int offset = Math.max(0, num(p.get("offset"), 0)), size = num(p.get("size"), 10); // 215
		List<Json> page = list.subList(Math.min(offset, list.size()), Math.min(offset + size, list.size()));
		return obj("list", page, "total", list.size(), "offset", offset, "size", page.size(), "hasData",
				!page.isEmpty());
	}

	private Acc newAccount(String userName, String nickName, String password) {
		Acc a = new Acc();
		a.id = nextId++;
		a.userName = userName;
		a.nickName = nickName;
		a.password = password;
		a.ticket = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
		String[][] sample = {{"30.0", "1", "2", "银行卡"}, {"10.0", "0", "2", "银行卡"}, {"6.0", "0", "1", "充值卡"}};
		for (int i = 1; i <= 12; i++) { // more than the 10 a page holds
			String[] s = sample[(i - 1) % sample.length];
			a.records.add(obj("transid", "T" + a.id + "-" + i, "amount", Double.parseDouble(s[0]), "status",
					Integer.parseInt(s[1]), "paytype", Integer.parseInt(s[2]), "paytypename", s[3], "chargetime",
					time(a.created - i * 86400000L)));
		}
		a.expenses.add(obj("transid", "E" + a.id + "1", "amount", 4.0, "status", 0, "paytype", 8, "paytypename",
				"余额", "waresname", "金币礼包", "count", 1, "chargetime", time(a.created - 3600000L)));
		accounts.add(a);
		return a;
	}

	private void addActivity(long id, String title, String content, long start, long end, int codes) {
		Act act = new Act();
		act.id = id;
		act.title = title;
		act.content = content;
		act.start = start;
		act.end = end;
		for (int i = 1; i <= codes; i++) {
			act.codes.add("GIFT" + id + "-" + Integer.toString(1000 + i * 7919 % 9000, 36).toUpperCase());
		}
		activities.add(act);
	}

	/** -1 not started, 0 ongoing, 1 ended. */
	private static int state(Act act) {
		long now = System.currentTimeMillis();
		return now < act.start ? -1 : now > act.end ? 1 : 0;
	}

	private Json activity(Act act, Acc a) {
		Grant g = a.grants.get(act.id);
		return obj("status", state(act), "id", act.id, "packageName", "", "icon", base + "/static/act" + act.id
				+ ".png", "title", act.title, "content", act.content, "startTime", act.start, "endTime", act.end,
				"createTime", act.start, "lastModifiedTime", act.start, "actType", 1, "leftCount", act.codes.size(),
				"code", g == null ? null : g.code, "codeId", g == null ? null : g.codeId, "grantUserId",
				g == null ? null : a.id, "grantTime", g == null ? null : g.time, "grantchannel", g == null ? null : "usersdk");
	}

	private Acc byLogin(String login) {
		for (Acc a : accounts) {
			if (!empty(login) && (login.equals(a.userName) || login.equals(a.phone) || login.equals(a.email))) {
				return a;
			}
		}
		return null;
	}

	private Acc byTicket(String ticket) {
		for (Acc a : accounts) {
			if (!empty(ticket) && ticket.equals(a.ticket)) {
				return a;
			}
		}
		return null;
	}

	/**
	 * A password in the form the client sends and keeps it, made by the SDK's own
	 * PreferenceStore.encode (the server shares that encoding). A method handle resolves that one
	 * method only, so the by-hand start runs without android classes.
	 */
	private static String encoded(String password) {
		try {
			Class<?> store = Class.forName("com.selrovan.usersdk.PreferenceStore");
			return (String) MethodHandles.privateLookupIn(store, MethodHandles.lookup())
					.findStatic(store, "encode", MethodType.methodType(String.class, String.class)).invoke(password);
		} catch (Throwable e) {
			throw new IllegalStateException(e);
		}
	}

	/** An account with no password yet takes the first one presented. */
	private static boolean checkPassword(Acc a, String password) {
		if (a.pending && !empty(password)) {
			a.password = password;
			a.pending = false;
		}
		return a.password != null && a.password.equals(password);
	}

	/** A captcha is good once. */
	private boolean checkCaptcha(String receiver, String code) {
		if (empty(receiver) || empty(code) || !code.trim().equals(captchas.get(receiver))) {
			return false;
		}
		captchas.remove(receiver);
		return true;
	}

	private static boolean actived(Acc a) {
		return !empty(a.phone) || !empty(a.email) || !empty(a.qq);
	}

	private static Json user(Acc a, String password) {
		return obj("user_id", a.id, "user_name", a.userName, "nick_name", a.nickName, "phone", a.phone, "email",
				a.email, "qq", a.qq, "avatar_url", "", "ticket", a.ticket, "actived", actived(a), "account_type",
				a.type, "valid", true, "role_type", 0, "create_time", time(a.created), "password", password);
	}

	private static Json loggedIn(Acc a) {
		a.lastLogin = System.currentTimeMillis();
		return ok(user(a, null));
	}

	private static Json ok(Json data) {
		return obj("status", 0, "message", "ok", "data", data);
	}

	private static Json fail(int status, String message) {
		return obj("status", status, "message", message);
	}

	/** A JSON object from key, value pairs; a null value leaves its key out. */
	private static Json obj(Object... kv) {
		StringBuilder b = new StringBuilder("{");
		for (int i = 0; i < kv.length; i += 2) {
			if (kv[i + 1] != null) {
				b.append(b.length() > 1 ? "," : "").append(quote(kv[i].toString())).append(':').append(value(kv[i + 1]));
			}
		}
		return new Json(b.append('}').toString());
	}

	private static String value(Object v) {
		if (v instanceof Json) {
			return ((Json) v).text;
		} else if (v instanceof Number || v instanceof Boolean) {
			return v.toString();
		} else if (v instanceof List) {
			StringBuilder b = new StringBuilder("[");
			for (Object item : (List<?>) v) {
				b.append(b.length() > 1 ? "," : "").append(value(item));
			}
			return b.append(']').toString();
		}
		return quote(v.toString());
	}

	private static String quote(String s) {
		StringBuilder b = new StringBuilder("\"");
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\') {
				b.append('\\').append(c);
			} else if (c < 0x20) {
				b.append(String.format("\\u%04x", (int) c));
			} else {
				b.append(c);
			}
		}
		return b.append('"').toString();
	}

	private static Map<String, String> parse(String query) throws IOException {
		Map<String, String> map = new HashMap<String, String>();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return map;
	}

	private static int num(String s, int fallback) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	private static boolean empty(String s) {
		return s == null || s.length() == 0;
	}

	private static String time(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
	}
}

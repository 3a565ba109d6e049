/*
 * Stand-in for the call server (api.example, apk.callservice.example, download.example on port 4080):
 * accounts with their credit kept in memory; each endpoint is a function of the form fields.
 */
package stubs.call;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import stubs.StubHttp;

public final class CallServer {

	public static final int PORT = 4080;
	/** Minutes of credit a new account gets. */
	public static final int REGISTER_CREDIT = 10;
	/** A call needs at least this credit; with less, 4 (not enough), with none, 100 (earn some). */
	public static final int CALL_MINIMUM = 2;

	/** An account: its name, password, bound phone and credit in minutes. */
	public static final class Account {
		public final String name;
		public final String password;
		public final String phone;
		public volatile int credit;

		public Account(String name, String password, String phone, int credit) {
			this.name = name;
			this.password = password;
			this.phone = phone;
			this.credit = credit;
		}
	}

	public static final Map<String, Account> ACCOUNTS = new ConcurrentHashMap<>();
	/** The verification codes sent, by phone (the SMS the stand-in does not send). */
	public static final Map<String, String> CODES = new ConcurrentHashMap<>();
	/** The called numbers of the web calls accepted, in order. */
	public static final List<String> CALLS = new ArrayList<>();
	/** Endpoints by file name (the last path segment), whatever the directory and host. */
	private static final Map<String, Function<Map<String, String>, String>> ENDPOINTS = new ConcurrentHashMap<>();
	private static final Random RANDOM = new Random();
	private static boolean started;

	static {
		on("m_get_code.php", CallServer::code);
		on("m_register.php", CallServer::register);
		on("m_get_login.php", CallServer::login);
		on("m_web_call.php", CallServer::webCall);
		on("m_get_version.php", CallServer::version);
		CreditServer.register();
	}

	private CallServer() {
	}

	/** Serves {@code file} (e.g. "m_get_info.php") with a function of the form fields giving the reply text. */
	public static void on(String file, Function<Map<String, String>, String> endpoint) {
		ENDPOINTS.put(file, endpoint);
	}

	public static synchronized void start() throws IOException {
		if (started) {
			return;
		}
		for (String host : new String[] { "api.example", "apk.callservice.example", "download.example" }) {
			StubHttp.route(PORT, host, exchange -> {
				String path = exchange.getRequestURI().getPath();
				Function<Map<String, String>, String> endpoint = ENDPOINTS.get(path.substring(path.lastIndexOf('/') + 1));
				if (path.endsWith(".apk") || path.endsWith(".html")) {
					CreditServer.file(exchange, path);
				} else if (endpoint == null) {
					StubHttp.reply(exchange, 404, "text/plain", "no such endpoint " + path);
				} else {
					StubHttp.reply(exchange, 200, "text/plain; charset=UTF-8", endpoint.apply(StubHttp.form(exchange)));
				}
			});
		}
		started = true;
	}

	/** The account named by the fields account and passwd, or null when either does not match. */
	public static Account account(Map<String, String> form) {
		Account account = ACCOUNTS.get(String.valueOf(form.get("account")));
		return account != null && account.password.equals(form.get("passwd")) ? account : null;
	}

	static boolean isPhone(String phone) {
		return phone != null && phone.matches("1[0-9]{10}");
	}

	/** Sends a 6-digit code to the phone: 1 sent, 4 not a mobile number. */
	static String code(Map<String, String> form) {
		String phone = form.get("phone");
		if (!isPhone(phone)) {
			return "4";
		}
		CODES.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
		return "1";
	}

	/**
	 * Registers the phone when passwd is the MD5 of the code sent to it: 1|account|password; 4 not a
	 * mobile number; 5 wrong or no code. A phone registered again keeps its account and credit.
	 */
	static String register(Map<String, String> form) {
		String phone = form.get("phone");
		if (!isPhone(phone)) {
			return "4";
		}
		String code = CODES.get(phone);
		if (code == null || !md5(code).equals(form.get("passwd"))) {
			return "5";
		}
		CODES.remove(phone);
		Account account = null;
		for (Account a : ACCOUNTS.values()) {
			if (a.phone.equals(phone)) {
				account = a;
			}
		}
		if (account == null) {
			String name = String.valueOf(80000 + ACCOUNTS.size() + 1);
			account = new Account(name, String.format("%08d", RANDOM.nextInt(100000000)), phone, REGISTER_CREDIT);
			ACCOUNTS.put(name, account);
		}
		return "1|" + account.name + "|" + account.password;
	}

	/** 1|credit for a known account and password, else 4. */
	static String login(Map<String, String> form) {
		Account account = account(form);
		return account == null ? "4" : "1|" + account.credit;
	}

	/**
	 * A callback call from the account to the number called: 0 unknown account, 10 not a number,
	 * 100 no credit, 4 too little credit, 1 accepted; a call costs CALL_MINIMUM minutes, so calling on
	 * spends an even credit down to 0.
	 */
	static String webCall(Map<String, String> form) {
		Account account = account(form);
		if (account == null) {
			return "0";
		}
		String called = String.valueOf(form.get("called"));
		if (!called.matches("[0-9]{7,17}")) {
			return "10";
		}
		synchronized (account) {
			if (account.credit <= 0) {
				return "100";
			}
			if (account.credit < CALL_MINIMUM) {
				return "4";
			}
			account.credit -= CALL_MINIMUM;
		}
		synchronized (CALLS) {
			CALLS.add(called);
		}
		return "1";
	}

	/** The update on offer: 1|apkName|size when the caller's version is older than the APK held, else 0. */
	static String version(Map<String, String> form) {
		try {
			String held = CreditServer.UPDATE_APK.substring(CreditServer.UPDATE_APK.lastIndexOf('V') + 1);
			int code = Integer.parseInt(String.valueOf(form.get("version")));
			return code < Integer.parseInt(held.replace(".", "")) ? "1|" + CreditServer.UPDATE_APK + "|" + CreditServer.updateSize() : "0";
		} catch (IOException | NumberFormatException e) {
			return "0";
		}
	}

	public static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}

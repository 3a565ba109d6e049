/*
 * Stand-in for the call server's credit side (part of CallServer, same hosts and port): daily check-in,
 * its notice, feedback, balance, the ad-wall project list, wall points turned into credit, the update APK.
 */
package stubs.call;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpExchange;

import stubs.StubHttp;

public final class CreditServer {

	/** Minutes of credit one check-in gives. */
	public static final int CHECKIN_CREDIT = 5;
	/** The channel (the app's R.string.KEY_RMSRC) whose wall list the stand-in holds. */
	public static final String SOURCE = "calrovio";
	/** The update held in stubs/data/call/ (with ".apk"): UpdateService needs a capital V in the name. */
	public static final String UPDATE_APK = "CalrovioV1.1";
	/** The feedback messages received, in order. */
	public static final List<String> MESSAGES = new ArrayList<>();
	/** Each account's last check-in day. */
	public static final Map<String, LocalDate> CHECKINS = new ConcurrentHashMap<>();
	static final Path DATA = Paths.get("stubs", "data", "call");

	private CreditServer() {
	}

	public static void register() {
		CallServer.on("m_sign_in.php", form -> "每天签到一次，可获得" + CHECKIN_CREDIT + "分钟免费通话时长");
		CallServer.on("m_qiandao.php", CreditServer::checkIn);
		CallServer.on("m_post_msg.php", CreditServer::feedback);
		CallServer.on("m_get_info.php", CreditServer::info);
		CallServer.on("m_get_project.php", CreditServer::projects);
		CallServer.on("m_score_exchange.php", CreditServer::exchange);
	}

	/** Size in bytes of the update APK. */
	public static int updateSize() throws IOException {
		return (int) Files.size(DATA.resolve(UPDATE_APK + ".apk"));
	}

	/**
	 * One check-in per account and day: 1|credit|text (credit added), 5|text when already done today,
	 * 0 for an unknown account.
	 */
	static String checkIn(Map<String, String> form) {
		CallServer.Account account = CallServer.account(form);
		if (account == null) {
			return "0";
		}
		LocalDate today = LocalDate.now();
		if (today.equals(CHECKINS.put(account.name, today))) {
			return "5|今天已经签到过了，明天再来吧";
		}
		synchronized (account) {
			account.credit += CHECKIN_CREDIT;
		}
		return "1|" + account.credit + "|签到成功，获得" + CHECKIN_CREDIT + "分钟免费通话时长";
	}

	/** Keeps the message: 1; 2 for an empty one; 0 for an unknown account. */
	static String feedback(Map<String, String> form) {
		if (CallServer.account(form) == null) {
			return "0";
		}
		String msg = form.get("msg");
		if (msg == null || msg.trim().isEmpty()) {
			return "2";
		}
		synchronized (MESSAGES) {
			MESSAGES.add(msg);
		}
		return "1";
	}

	/** 1|money|minutes of the account (a minute costs 0.10), 0 for an unknown account. */
	static String info(Map<String, String> form) {
		CallServer.Account account = CallServer.account(form);
		return account == null ? "0" : String.format("1|%.2f|%d", account.credit / 10.0, account.credit);
	}

	/** The wall list of the channel, or an error element for another channel. */
	static String projects(Map<String, String> form) {
		if (!SOURCE.equals(form.get("source"))) {
			return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><root><error>未知渠道</error></root>";
		}
		try {
			return new String(Files.readAllBytes(DATA.resolve("projects.xml")), "UTF-8");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Adds the points (field score) to the account's credit: 1; 0 for no points; 2 for an unknown account. */
	static String exchange(Map<String, String> form) {
		CallServer.Account account = CallServer.account(form);
		if (account == null) {
			return "2";
		}
		int score;
		try {
			score = Integer.parseInt(form.get("score"));
		} catch (NumberFormatException e) {
			score = 0;
		}
		if (score <= 0) {
			return "0";
		}
		synchronized (account) {
			account.credit += score;
		}
		return "1";
	}

	/** Serves a file of stubs/data/call/ by its name (the APK, the help page); a Range is honoured (StubHttp.file). */
	static void file(HttpExchange exchange, String path) throws IOException {
		Path file = DATA.resolve(path.substring(path.lastIndexOf('/') + 1));
		if (!Files.isRegularFile(file)) {
			StubHttp.reply(exchange, 404, "text/plain", "no such file " + path);
			return;
		}
		String type = path.endsWith(".apk") ? "application/vnd.android.package-archive" : "text/html; charset=UTF-8";
		StubHttp.file(exchange, type, Files.readAllBytes(file), 0);
	}
}

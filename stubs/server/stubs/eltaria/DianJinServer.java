/*
 * Stand-in for the DianJin ad network (ads.example, port 80): the server2 API in its binary format,
 * with its own RSA key pair for the session (act 2001), each device's points kept in memory, the
 * offer list from stubs/data/eltaria/offers.json and the offers' icons and APKs under /data/ (Range honoured).
 */
package stubs.eltaria;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

import org.json.JSONArray;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import stubs.StubHttp;

public final class DianJinServer {

	public static final int PORT = 80;
	public static final String HOST = "ads.example";
	public static final Path DATA = Paths.get("stubs/data/eltaria");
	/** Error codes: no valid session (the SDK then opens one), an unknown offer, an offer already paid. */
	public static final int SESSION_INVALID = 1001;
	public static final int NO_SUCH_OFFER = 3001;
	public static final int ALREADY_ACTIVATED = 3002;
	/** DianJinPlatform.DIANJIN_ERROR_BALANCE_NO_ENOUGH */
	public static final int BALANCE_NOT_ENOUGH = 6002;

	/** One act: the decrypted request and the device's session give the reply. */
	public interface Act {
		Reply handle(JSONObject request, Session session) throws Exception;
	}

	/** The error code of the reply and its JSON body (null for none). */
	public static final class Reply {
		final int code;
		final String body;

		public Reply(int code, Object body) {
			this.code = code;
			this.body = body == null ? null : body.toString();
		}
	}

	/** A session: the body key the device signed to the server, and its device id. */
	public static final class Session {
		public final String key;
		public final String imei;

		Session(String key, String imei) {
			this.key = key;
			this.imei = imei;
		}
	}

	/** Points by device id; activations as "device id/app id". */
	public static final Map<String, Float> POINTS = new ConcurrentHashMap<>();
	public static final Set<String> ACTIVATED = ConcurrentHashMap.newKeySet();
	private static final Map<String, Session> SESSIONS = new ConcurrentHashMap<>();
	private static final Map<Integer, Act> ACTS = new ConcurrentHashMap<>();
	private static final Map<String, HttpHandler> PAGES = new ConcurrentHashMap<>();
	private static final SecureRandom RANDOM = new SecureRandom();
	private static KeyPair keys;
	private static boolean started;

	static {
		act(2002, DianJinServer::offerList);
		act(2004, DianJinServer::activate);
		act(2005, (request, session) -> new Reply(0, new JSONObject().put("balance", balance(session))));
		act(2006, DianJinServer::consume);
		act(2009, (request, session) -> new Reply(0, null));
	}

	private DianJinServer() {
	}

	/** Serves act with handler (other parts of the SDK add theirs). */
	public static void act(int act, Act handler) {
		ACTS.put(act, handler);
	}

	/** Serves the requests for path with handler (other parts of the SDK add theirs). */
	public static void page(String path, HttpHandler handler) {
		PAGES.put(path, handler);
	}

	public static synchronized void start() throws Exception {
		if (started) {
			return;
		}
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		keys = generator.generateKeyPair();
		StubHttp.route(PORT, HOST, DianJinServer::handle);
		started = true;
	}

	public static String publicKey() {
		return ((RSAPublicKey) keys.getPublic()).getModulus().toString(16);
	}

	/** The offers of stubs/data/eltaria/offers.json, their file names turned into this server's URLs. */
	public static JSONArray offers() throws Exception {
		JSONArray offers = new JSONArray(new String(Files.readAllBytes(DATA.resolve("offers.json")), StandardCharsets.UTF_8));
		for (int i = 0; i < offers.length(); i++) {
			JSONObject offer = offers.getJSONObject(i);
			offer.put("app_icon", url(offer.getString("app_icon")));
			offer.put("app_package", url(offer.getString("app_package")));
		}
		return offers;
	}

	private static String url(String file) {
		return "http://" + HOST + "/data/" + file;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (PAGES.containsKey(path)) {
			PAGES.get(path).handle(exchange);
			return;
		}
		if (path.startsWith("/data/") && !path.contains("..")) {
			Path file = DATA.resolve(path.substring(6));
			if (Files.isRegularFile(file)) {
				StubHttp.file(exchange, "application/octet-stream", Files.readAllBytes(file), 0);
				return;
			}
		} else if (path.equals("/index.php/server2") && "POST".equals(exchange.getRequestMethod())) {
			Reply reply;
			try {
				reply = answer(StubHttp.body(exchange));
			} catch (Exception e) {
				reply = null;
			}
			if (reply != null) {
				StubHttp.reply(exchange, 200, "application/octet-stream", frame(reply));
				return;
			}
		}
		StubHttp.reply(exchange, 404, "text/plain", "not found");
	}

	/**
	 * The request: short version, byte encryption, short act, int body length, the session id,
	 * 23 reserved bytes, then the body (the last "length" bytes).
	 */
	private static Reply answer(byte[] raw) throws Exception {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(raw));
		in.readShort();
		int encryption = in.readByte();
		int act = in.readShort();
		int length = in.readInt();
		byte[] body = Arrays.copyOfRange(raw, raw.length - length, raw.length);
		if (act == 2001) {
			return openSession(new JSONObject(new String(body, StandardCharsets.UTF_8)));
		}
		Session session = SESSIONS.get(new String(raw, 9, raw.length - length - 32, StandardCharsets.ISO_8859_1));
		Act handler = ACTS.get(act);
		if (handler == null) {
			return null;
		}
		if (session == null || encryption != 2) {
			return new Reply(SESSION_INVALID, null);
		}
		return handler.handle(new JSONObject(new String(decrypt(session.key, body), StandardCharsets.UTF_8)), session);
	}

	/**
	 * A request signed with another public key gets this server's key back; one signed with it gets
	 * a new session, keyed by the body key in the signature.
	 */
	private static Reply openSession(JSONObject request) throws Exception {
		if (!publicKey().equalsIgnoreCase(request.optString("publickey"))) {
			return new Reply(0, new JSONObject().put("publickey", publicKey()));
		}
		Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
		String key = new String(rsa.doFinal(Base64.getDecoder().decode(request.getString("sign"))), StandardCharsets.UTF_8);
		JSONObject device = new JSONObject(new String(decrypt(key, request.getString("body").getBytes(StandardCharsets.UTF_8)),
				StandardCharsets.UTF_8));
		String id = hex(16);
		SESSIONS.put(id, new Session(key, device.getString("imei")));
		return new Reply(0, new JSONObject().put("sessionid", id).put("token", hex(8)).put("is_show_shop", 1));
	}

	/** Base64 text of DESede/CBC under the key padded with zeros to 24 bytes, IV its first 8. */
	private static byte[] decrypt(String key, byte[] text) throws Exception {
		byte[] k = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), Math.max(24, key.length()));
		Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(k)),
				new IvParameterSpec(Arrays.copyOf(k, 8)));
		return cipher.doFinal(Base64.getDecoder().decode(new String(text, StandardCharsets.UTF_8).trim()));
	}

	/** The reply: byte compression, short flags, int error code, int body length, 21 reserved bytes, body. */
	private static byte[] frame(Reply reply) throws IOException {
		byte[] body = reply.body == null ? new byte[0] : reply.body.getBytes(StandardCharsets.UTF_8);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(0);
		out.writeShort(0);
		out.writeInt(reply.code);
		out.writeInt(body.length);
		out.write(new byte[21]);
		out.write(body);
		return bytes.toByteArray();
	}

	private static String hex(int bytes) {
		byte[] random = new byte[bytes];
		RANDOM.nextBytes(random);
		return String.format("%0" + bytes * 2 + "x", new BigInteger(1, random));
	}

	private static float balance(Session session) {
		return POINTS.getOrDefault(session.imei, 0f);
	}

	/** A page of the offers of a type (0 all, 1 apps, 2 games) from start_index, page_size long. */
	private static Reply offerList(JSONObject request, Session session) throws Exception {
		int type = request.optInt("list_type");
		JSONArray all = offers();
		JSONArray list = new JSONArray();
		int count = 0;
		for (int i = 0; i < all.length(); i++) {
			JSONObject offer = all.getJSONObject(i);
			if (type == 0 || offer.optInt("list_type") == type) {
				int index = count++;
				if (index >= request.optInt("start_index") && list.length() < request.optInt("page_size", 20)) {
					list.put(offer);
				}
			}
		}
		return new Reply(0, new JSONObject().put("count", count).put("list_type", type).put("list", list)
				.put("dianjin_offer_wall_logo", url("logo.png")));
	}

	/** An offered app installed and opened: its reward, once per device. */
	private static Reply activate(JSONObject request, Session session) throws Exception {
		JSONArray all = offers();
		for (int i = 0; i < all.length(); i++) {
			JSONObject offer = all.getJSONObject(i);
			if (offer.getInt("app_id") == request.optInt("app_id")) {
				if (!ACTIVATED.add(session.imei + "/" + offer.getInt("app_id"))) {
					return new Reply(ALREADY_ACTIVATED, null);
				}
				POINTS.merge(session.imei, (float) offer.getDouble("app_money"), Float::sum);
				return new Reply(0, null);
			}
		}
		return new Reply(NO_SUCH_OFFER, null);
	}

	private static Reply consume(JSONObject request, Session session) throws Exception {
		float amount = (float) request.getDouble("amount");
		synchronized (POINTS) {
			if (amount < 0 || amount > balance(session)) {
				return new Reply(BALANCE_NOT_ENOUGH, null);
			}
			POINTS.put(session.imei, balance(session) - amount);
		}
		return new Reply(0, new JSONObject().put("action", 1));
	}
}

/*
 * Shared plumbing of the stand-in servers in stubs/ (test and start only, never in the app): one
 * loopback HTTP server per port, each request handed to the stand-in registered for its Host header.
 */
package stubs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public final class StubHttp {

	private StubHttp() {
	}

	/**
	 * Serves requests for {@code host} on {@code port} of the loopback address with {@code handler}. The
	 * routes live in the system properties, so that every Robolectric sandbox of one JVM shares the ports.
	 */
	@SuppressWarnings("unchecked")
	public static void route(int port, String host, HttpHandler handler) throws IOException {
		synchronized (System.getProperties()) {
			route(port, host, handler, (Map<String, HttpHandler>) System.getProperties().get("stubs.port." + port));
		}
	}

	private static void route(int port, String host, HttpHandler handler, Map<String, HttpHandler> hosts) throws IOException {
		if (hosts == null) {
			hosts = new ConcurrentHashMap<>();
			Map<String, HttpHandler> byHost = hosts;
			HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
			server.createContext("/", exchange -> {
				String name = exchange.getRequestHeaders().getFirst("Host");
				name = name == null ? "" : name.replaceFirst(":\\d+$", "");
				HttpHandler h = byHost.get(name);
				if (h == null) {
					h = byHost.get("*");
				}
				if (h == null) {
					reply(exchange, 404, "text/plain", "no stand-in for " + name);
				} else {
					h.handle(exchange);
				}
			});
			server.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "stub-" + port);
				t.setDaemon(true);
				return t;
			}));
			server.start();
			System.getProperties().put("stubs.port." + port, hosts);
		}
		hosts.put(host, handler);
	}

	public static byte[] body(HttpExchange exchange) throws IOException {
		try (InputStream in = exchange.getRequestBody()) {
			return in.readAllBytes();
		}
	}

	/** The form fields of the query string and of an url-encoded body, decoded as UTF-8. */
	public static Map<String, String> form(HttpExchange exchange) throws IOException {
		Map<String, String> fields = new LinkedHashMap<>();
		parse(exchange.getRequestURI().getRawQuery(), fields);
		parse(new String(body(exchange), StandardCharsets.UTF_8), fields);
		return fields;
	}

	public static void parse(String query, Map<String, String> into) {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	/**
	 * Serves a file's bytes: whole (200), or for "Range: bytes=N-" its tail from N (206, Content-Range), or
	 * 416 when N is at or past its end. A pause above 0 sends them in blocks of 64 bytes, that many ms apart.
	 */
	public static void file(HttpExchange exchange, String type, byte[] data, long pause) throws IOException {
		String range = exchange.getRequestHeaders().getFirst("Range");
		int from = range == null ? 0 : Integer.parseInt(range.replaceFirst("bytes=(\\d+)-.*", "$1"));
		if (range != null) {
			if (from >= data.length) {
				exchange.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
				reply(exchange, 416, "text/plain", "");
				return;
			}
			exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
		}
		int status = range == null ? 200 : 206;
		if (pause <= 0) {
			reply(exchange, status, type, Arrays.copyOfRange(data, from, data.length));
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length - from);
		try (OutputStream out = exchange.getResponseBody()) {
			for (int i = from; i < data.length; i += 64) {
				out.write(data, i, Math.min(64, data.length - i));
				out.flush();
				try {
					Thread.sleep(pause);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	public static void reply(HttpExchange exchange, int status, String type, String text) throws IOException {
		reply(exchange, status, type, text.getBytes(StandardCharsets.UTF_8));
	}

	public static void reply(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(data);
		}
	}
}

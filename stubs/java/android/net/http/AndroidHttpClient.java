/*
 * Stand-in for android.net.http.AndroidHttpClient, which no served jar holds (it left the public
 * SDK). Only the members that com.jallatix calls; the request goes out through HttpURLConnection, since
 * Apache HttpClient 4.5's client classes clash with the older ones inside android-all under Robolectric.
 */
package android.net.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

public final class AndroidHttpClient {

	private final String userAgent;

	private AndroidHttpClient(String userAgent) {
		this.userAgent = userAgent;
	}

	public static AndroidHttpClient newInstance(String userAgent) {
		return new AndroidHttpClient(userAgent);
	}

	public HttpResponse execute(HttpUriRequest request) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) request.getURI().toURL().openConnection();
		connection.setRequestMethod(request.getMethod());
		connection.setRequestProperty("User-Agent", userAgent);
		for (Header header : request.getAllHeaders()) {
			connection.setRequestProperty(header.getName(), header.getValue());
		}
		HttpEntity sent = request instanceof HttpEntityEnclosingRequest ? ((HttpEntityEnclosingRequest) request).getEntity() : null;
		if (sent != null) {
			connection.setDoOutput(true);
			if (sent.getContentType() != null) {
				connection.setRequestProperty("Content-Type", sent.getContentType().getValue());
			}
			try (OutputStream out = connection.getOutputStream()) {
				sent.writeTo(out);
			}
		}
		int status = connection.getResponseCode();
		InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
		byte[] body = in == null ? new byte[0] : in.readAllBytes();
		BasicHttpResponse response = new BasicHttpResponse(new BasicStatusLine(HttpVersion.HTTP_1_1, status, connection.getResponseMessage()));
		ByteArrayEntity entity = new ByteArrayEntity(body);
		entity.setContentType(connection.getContentType());
		response.setEntity(entity);
		return response;
	}

	public void close() {
	}
}

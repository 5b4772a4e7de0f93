package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the ringtone server (host ringtones.example in ConstField). It serves the files
 * under a folder, stubs/ringtone-server by default, by request path; anything else is a 404. The app
 * reaches it through the JVM's proxy setting (http.proxyHost=127.0.0.1, http.proxyPort=its port),
 * so requests come in proxy form, "GET http://ringtones.example/Ringtone/... HTTP/1.1".
 * Alone: java stubs/test/java/stubs/RingtoneServer.java [port]
 */
public class RingtoneServer {
	public static final Path FILES = Paths.get("stubs", "ringtone-server");

	private final HttpServer mServer;

	public RingtoneServer(Path root, int port) throws IOException {
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		mServer.createContext("/", exchange -> {
			Path file = root.resolve(exchange.getRequestURI().getPath().substring(1));
			boolean found = Files.isRegularFile(file);
			byte[] body = found ? Files.readAllBytes(file) : "Not found".getBytes();
			exchange.sendResponseHeaders(found ? 200 : 404, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		mServer.start();
	}

	public int getPort() {
		return mServer.getAddress().getPort();
	}

	// Sends this JVM's plain HTTP requests through the server.
	public void useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(getPort()));
	}

	public void stop() {
		mServer.stop(0);
	}

	public static void main(String[] args) throws IOException {
		RingtoneServer server = new RingtoneServer(FILES, args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Ringtone server stand-in on 127.0.0.1:" + server.getPort() + ", serving " + FILES.toAbsolutePath());
	}
}

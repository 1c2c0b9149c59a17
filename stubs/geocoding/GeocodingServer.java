/*
 * Stand-in for the geocoding web service, which these machines can't reach. A plain HTTP server on
 * a loopback port answers what SupportedLatLngToSearch.getLocationInfo sends, from the place list
 * beside it (places.txt: name|formatted address|lat|lng, a place a line). A request without a key
 * is denied, as the service denies it. Start it by hand from the project folder with
 *   java stubs/geocoding/GeocodingServer.java [port]
 */
package geocoding;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class GeocodingServer {
	static final String PLACES = "stubs/geocoding/places.txt";

	private final Map<String, String[]> places = new HashMap<>();
	private final HttpServer server;

	public GeocodingServer(int port) throws IOException {
		for (String line : Files.readAllLines(Paths.get(PLACES), StandardCharsets.UTF_8)) {
			String[] place = line.split("\\|");
			if (place.length == 4) {
				places.put(place[0].trim().toLowerCase(Locale.ROOT), place);
			}
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/maps/api/geocode/json", this::answer);
		server.start();
	}

	/** The base address to point the code at, such as http://127.0.0.1:8080. */
	public String getHost() {
		return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<>();
		String rawQuery = exchange.getRequestURI().getRawQuery();
		for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				query.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
			}
		}
		String body;
		// Any non-empty key passes here, while the real service denies keys it doesn't recognize.
		if (query.getOrDefault("key", "").isEmpty()) {
			body = "{\"status\":\"REQUEST_DENIED\",\"error_message\":\"The request carries no API key.\",\"results\":[]}";
		} else {
			// Only an exact place name matches, after trimming and lowercasing; the real service
			// also resolves partial or free-form addresses.
			String[] place = places.get(query.getOrDefault("address", "").trim().toLowerCase(Locale.ROOT));
			// Results carry only formatted_address and geometry.location; real results also hold
			// fields such as address_components and place_id.
			body = place == null ? "{\"status\":\"ZERO_RESULTS\",\"results\":[]}"
					: "{\"status\":\"OK\",\"results\":[{\"formatted_address\":\""
							+ place[1].replace("\\", "\\\\").replace("\"", "\\\"")
							+ "\",\"geometry\":{\"location\":{\"lat\":" + Double.parseDouble(place[2])
							+ ",\"lng\":" + Double.parseDouble(place[3]) + "}}}]}";
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		GeocodingServer server = new GeocodingServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Geocoding stand-in at " + server.getHost());
	}
}

/*
 * Stand-in for the ElnoDex camera's HTTP settings page (get_params.cgi and set_params.cgi), served
 * on loopback. It answers the current comm_baud as JSON and stores the value that set_params.cgi
 * sends; the starting value is given when it starts.
 */
package com.elnodex;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class CameraSettingsPage implements Closeable {

	private final HttpServer server;
	private volatile String commBaud;

	public CameraSettingsPage(String commBaud) throws IOException {
		this.commBaud = commBaud;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/get_params.cgi", exchange -> reply(exchange, "{\"comm_baud\":\"" + this.commBaud + "\"}"));
		server.createContext("/set_params.cgi", exchange -> {
			String value = parameter(exchange.getRequestURI().getRawQuery(), "comm_baud");
			if (value != null) this.commBaud = value;
			reply(exchange, "{\"result\":\"0\"}");
		});
		server.start();
	}

	/** host:port, as the app's camera address setting takes it. */
	public String address() {
		return "127.0.0.1:" + server.getAddress().getPort();
	}

	public String commBaud() {
		return commBaud;
	}

	private static String parameter(String query, String name) {
		if (query == null) return null;
		for (String pair : query.split("&")) {
			if (pair.startsWith(name + "=")) return pair.substring(name.length() + 1);
		}
		return null;
	}

	private static void reply(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	@Override
	public void close() {
		server.stop(0);
	}
}

/*
 * STAND-IN: the update server and the image server, which can't be had, over plain HTTP on
 * localhost. It serves the built client jar, a version.xml whose id is that jar's SHA-1, and a
 * blank placeholder PNG for every game image.
 */
package stubs;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

class Downloads {

    static HttpServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/update/version.xml", exchange -> reply(exchange,
                ("<?xml version=\"1.0\"?><version id=\"" + sha1(read(clientJar())) + "\"/>").getBytes()));
        http.createContext("/update/WelriVia.jar", exchange -> reply(exchange, read(clientJar())));
        http.createContext("/gameimages/", exchange -> reply(exchange,
                exchange.getRequestURI().getPath().matches("/gameimages/\\d+\\.png") ? blankPng() : null));
        http.start();
        return http;
    }

    /** The client jar it serves: standin.clientJar, or the built one seen from the repo's root. */
    static Path clientJar() {
        return Path.of(System.getProperty("standin.clientJar", "001_unnamed/target/WelriVia.jar"));
    }

    private static byte[] read(Path file) throws IOException {
        return Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
    }

    private static String sha1(byte[] data) {
        try {
            return data == null ? "" : HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] blankPng() throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB), "png", png);
        return png.toByteArray();
    }

    /** The body, or 404 when there is none. */
    private static void reply(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}

// Stand-in for vivo's order server, a billing service: POST /vcoin/trade on 127.0.0.1 at a free port.
package com.vivo.pay;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

public class VivoOrderServer {
    public static HttpServer start() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/vcoin/trade", exchange -> {
            String form = "&" + new String(exchange.getRequestBody().readAllBytes()) + "&";
            String respCode = form.matches("(?s).*&orderAmount=0*[1-9]\\d*&.*") ? "200" : "400";
            byte[] reply = ("{\"respCode\":\"" + respCode + "\"}").getBytes();
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        return server;
    }
}

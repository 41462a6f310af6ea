package com.cytetor.solremex;

import com.cytetor.solremex.utils.DatabaseHolder;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;

import server.SolremexServer;

/** What the tests share: a fresh app database and the stand-in server. */
public final class TestSupport {
    private TestSupport() {
    }

    /** DatabaseHolder's process-wide handle would outlive each test's app and database file: forget it. */
    public static void freshDatabase() throws Exception {
        Field holder = DatabaseHolder.class.getDeclaredField("instance");
        holder.setAccessible(true);
        holder.set(null, null);
    }

    /** Starts the stand-in server on a free port, points the app at it and gives a fresh app database. */
    public static HttpServer startServer() throws Exception {
        freshDatabase();
        HttpServer server = SolremexServer.start(0);
        System.setProperty("solremex.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return server;
    }
}

/*
 * Opens a server socket on the loopback address and runs one daemon thread that, for each
 * connection, writes the launcher's system info as UTF-8 and closes that connection. The static
 * server field is shared by start and isRunning, which are both synchronized on the class.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.debug;

import android.content.Context;

import com.norvemex.s10plus.launcher.s10lite.ad.AdConstants;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.SystemInfoBuilder;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * The "help to debug" helper: a small server on this device's loopback that answers each
 * connection with the launcher's system info.
 */
public final class DebugHelper {
    private static ServerSocket server;

    private DebugHelper() {
    }

    public static synchronized boolean isRunning() {
        return server != null && !server.isClosed();
    }

    public static synchronized void start(Context context) throws IOException {
        // Allows a backlog of one queued connection. If the port is already bound, the constructor
        // throws before server is replaced.
        final ServerSocket socket = new ServerSocket(AdConstants.ports[0], 1, InetAddress.getLoopbackAddress());
        server = socket;
        final Context appContext = context.getApplicationContext();
        Thread thread = new Thread(() -> {
            while (!socket.isClosed()) {
                try (Socket client = socket.accept(); OutputStream out = client.getOutputStream()) {
                    out.write(SystemInfoBuilder.buildSystemInfo(appContext).getBytes("UTF-8"));
                } catch (IOException e) {
                    // Any IOException, including the one accept throws once the socket is closed,
                    // ends the loop and the thread.
                    return;
                }
            }
        }, "debug-helper");
        thread.setDaemon(true);
        thread.start();
    }
}

/*
 * Turns a socket into two object queues, each served by its own daemon thread. send only queues an
 * object; the sender thread writes each one through a compressing ObjectOutputStream and stops,
 * closing the socket, when it takes "CLOSE". The receiver thread reads through an inflating,
 * class-filtered ObjectInputStream and puts every object on inQueue, then adds "SERVER_OFF" once
 * reading fails or ends.
 */
package hom.LAN;

import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public class ObjectSocket {

    /**
     * Classes outside these patterns are rejected, which makes readObject throw and ends the
     * receiver; "**" includes subpackages, ".*" covers only that package, and "!*" rejects
     * everything else.
     */
    private static final ObjectInputFilter RECEIVED_CLASSES
            = ObjectInputFilter.Config.createFilter("hom.**;java.lang.*;java.util.**;java.awt.*;!*");

    private final Socket socket;
    private final BlockingQueue<Object> strOutQueue = new LinkedBlockingQueue<>();
    public final BlockingQueue<Object> inQueue = new LinkedBlockingQueue<>();

    public ObjectSocket(String addr, int port) throws IOException {
        this(new Socket(addr, port));
    }

    public ObjectSocket(Socket s) throws IOException {
        this.socket = s;
        // Both threads start in the constructor, so no separate start call is needed; as daemons
        // they do not keep the JVM alive.
        startThread(this::sender);
        startThread(this::receiver);
    }

    public boolean isClosed() {
        return socket.isClosed();
    }

    private void startThread(Runnable r) {
        Thread th = new Thread(r);
        th.setDaemon(true);
        th.start();
    }

    public void send(final Object cmd) {
        // offer on an unbounded LinkedBlockingQueue does not block, and objects are written in the
        // order they were sent.
        strOutQueue.offer(cmd);
    }

    private void close() {
        try {
            socket.close();
        } catch (IOException ex) {
            System.out.println("failed to close the socket: " + ex);
        }
    }

    private void sender() {
        // syncFlush=true makes flush push the compressed bytes out; without it, data could sit in
        // the deflater while the peer's readObject waits.
        try (ObjectOutputStream out = new ObjectOutputStream(new DeflaterOutputStream(socket.getOutputStream(), true))) {
            while (true) {
                Object cmd;
                try {
                    cmd = strOutQueue.take();
                } catch (InterruptedException ex) {
                    continue;
                }

                // An object equal to "CLOSE" is never written; the finally block then closes the
                // socket, so isClosed becomes true.
                if (cmd.equals("CLOSE")) {
                    break;
                }

                out.writeObject(cmd);
                out.flush();
            }
        } catch (IOException ioe) {
            System.out.println("sending thread failed: " + ioe);
        } finally {
            close();
        }
    }

    private void receiver() {
        // The ObjectInputStream constructor blocks until the stream header arrives, which the
        // peer's sender writes when its stream is created.
        try (ObjectInputStream in = new ObjectInputStream(new InflaterInputStream(socket.getInputStream()))) {
            in.setObjectInputFilter(RECEIVED_CLASSES);
            while (true) {
                inQueue.offer(in.readObject());
            }

        } catch (IOException | ClassNotFoundException ex) {
            System.out.println("receiving thread failed: " + ex);
        } finally {
            // This runs in finally on any exit, so the consumer always sees the end of the stream
            // as "SERVER_OFF".
            inQueue.offer("SERVER_OFF");
        }
    }
}

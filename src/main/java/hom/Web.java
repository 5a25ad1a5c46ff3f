package hom;

import java.awt.Desktop;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URI;
import java.net.URL;

/**
 * Browser and HTTP helpers.
 */
public class Web {

    /**
     * Opens the address in the default browser. A failure is only printed.
     */
    public static void openWebpage(String url) {
        try {
            Desktop.getDesktop().browse(new URI(url));
        } catch (Exception ex) {
            System.err.println("Web page not opened: " + url + " " + ex);
        }
    }

    /**
     * True when the address gives any HTTP answer within timeout milliseconds for connecting
     * and again for reading.
     */
    public static boolean ping(String url, int timeout) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setRequestMethod("HEAD");
            conn.getResponseCode();
            conn.disconnect();
            return true;
        } catch (IOException ex) {
            return false;
        }
    }

    /**
     * The local host as "name/address".
     */
    public static String getPrivateIPAdress() {
        try {
            return InetAddress.getLocalHost().toString();
        } catch (IOException ex) {
            return "";
        }
    }

    /**
     * Sends a GET to the address and reads the answer to its end, discarding it. A failure is
     * only printed.
     */
    public static void connectToAdress(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = conn.getInputStream()) {
                byte[] buffer = new byte[1024];
                while (in.read(buffer) != -1) {
                }
            }
            conn.disconnect();
        } catch (IOException ex) {
            System.err.println("Connection failed: " + url + " " + ex);
        }
    }
}

package covi.pack.main;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.net.URL;

/**
 * Starts stubs/services.py, the stand-in for the tracking, facility-location and geocoding
 * services, on the port of the tracking.url setting, unless it already answers there.
 */
public class Services {
	private static Process process;

	public static void start() {
		URL url = url();
		if (answers(url)) {
			return;
		}
		try {
			process = new ProcessBuilder("python3", "stubs/services.py", String.valueOf(url.getPort()))
					.redirectOutput(new File("target/services.log")).redirectErrorStream(true).start();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
		for (int i = 0; i < 100 && !answers(url); i++) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** Stops the services that start() started, so a test sees them down. */
	public static void stop() throws InterruptedException {
		if (process != null) {
			process.destroy();
			process.waitFor();
			process = null;
		}
	}

	private static URL url() {
		try {
			return new URL(System.getProperty("tracking.url"));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static boolean answers(URL url) {
		try (Socket s = new Socket(url.getHost(), url.getPort())) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}

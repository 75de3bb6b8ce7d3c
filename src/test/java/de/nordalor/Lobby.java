package de.nordalor;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

/** Starts the console server, as on a new server: plugins/LobbySystem/ there but empty. */
final class Lobby {

	private Lobby() {
	}

	static StandInServer start() throws Exception {
		File folder = new File("plugins/LobbySystem");
		folder.mkdirs();
		for (File file : folder.listFiles()) {
			file.delete();
		}
		return new StandInServer();
	}

	static void assertPrinted(List<String> printed, String... lines) {
		assertTrue(printed.containsAll(Arrays.asList(lines)), () -> String.join("\n", printed));
	}
}

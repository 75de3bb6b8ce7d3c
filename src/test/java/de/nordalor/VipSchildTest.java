/*
 * Checks the VIP shield: while it is on, nearby players are pushed away from its holder, except
 * those with lobby.antiShield.
 */
package de.nordalor;

import static de.nordalor.Lobby.assertPrinted;
import static de.nordalor.Lobby.run;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collections;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

class VipSchildTest {

	@Test
	void shieldPushesPlayersAwayButSparesThoseWithAntiShield() throws Exception {
		StandInServer server = Lobby.start();
		// Alex stays at the spawn 0.5 64 0.5; Bea stands one block toward +x and Chris one toward
		// +z.
		run(server, "join Alex lobby.useShield", "join Bea", "join Chris lobby.antiShield", "Bea move 1.5 64 0.5",
				"Chris move 0.5 64 1.5", "Alex hold 5", "Alex use", "Alex click 6", "Alex hold 7");

		assertPrinted(server.run("Alex use"), "Alex reads: §7[§6Lobby§7] §7VIP-Schild §aaktiviert");
		// After 20 ticks the shield shows an effect at Alex's spot.
		assertPrinted(server.run("wait 20"), "world shows ENDER_SIGNAL at world 0.50 64.00 0.50");
		server.player("Bea").getInventory().setBoots(new ItemStack(Material.LEATHER_BOOTS));
		// Bea at 2 64 0.5 lies along +x from Alex, so she is pushed 2.00 along x with 0.30 upward.
		assertEquals(Collections.singletonList("Bea is pushed with velocity 2.00 0.30 0.00"), server.run("Bea move 2 64 0.5"));
		assertEquals(Collections.emptyList(), server.run("Chris move 0.5 64 2"));

		assertPrinted(server.run("Alex use"), "Alex reads: §7[§6Lobby§7] §7VIP-Schild §cdeaktiviert");
		// Once the shield is off, Bea's next move brings no push.
		assertEquals(Collections.emptyList(), server.run("Bea move 2.5 64 0.5"));
	}
}

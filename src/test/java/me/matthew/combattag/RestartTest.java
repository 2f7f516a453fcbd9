/*
 * Starts the plugin with a died-combatloggers.yml that already lists D, as if left from an earlier
 * run. It then checks that D is wiped on first join and that disabling the plugin clears every
 * logger from the world.
 */
package me.matthew.combattag;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Console;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RestartTest {

    @BeforeAll
    static void enable() throws Exception { CombatTagTest.start("died-combatloggers:\n- D\n"); }

    @Test
    void diedListFromBeforeTheStartWipesOnJoin() throws Exception {
        CombatTagTest.play("join D", "give D DIAMOND");
        Player player = Console.player("D");
        Bukkit.getServer().tick(5);
        // Five ticks after the join, D's health is 0, the diamond is gone and D has been dropped
        // from the saved list.
        assertEquals(0, player.getHealth());
        assertTrue(player.getInventory().getContents()[0] == null);
        assertEquals("died-combatloggers: []", Files.readString(CombatTagTest.folder.resolve("died-combatloggers.yml")).trim());
    }

    @Test
    void disablingRemovesEveryLogger() throws Exception {
        CombatTagTest.play("join E", "join F", "hit E F", "quit E", "quit F");
        Bukkit.getServer().disable();
        assertTrue(Bukkit.getServer().getWorlds().get(0).getEntities().isEmpty());
    }
}

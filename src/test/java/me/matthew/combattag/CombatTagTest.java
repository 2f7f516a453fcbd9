/*
 * Drives the plugin end to end through Console: each test plays action lines such as "join A" or
 * "hit A B" and then checks the lines collected in the server's output, the tag state read through
 * CombatTagAPI, or the YAML files in plugins/CombatTag. The plugin is enabled once for the whole
 * class, so players, tags and loggers carry over from test to test. Only the output is cleared
 * before each test, and each test uses player names that no other test in the class uses.
 */
package me.matthew.combattag;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

import me.matthew.combattag.api.CombatTagAPI;
import me.matthew.combattag.manager.LongToStringManager;

import org.bukkit.Bukkit;
import org.bukkit.Console;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CombatTagTest {
    /**
     * The plugin's data folder, relative to the working directory the tests run in.
     */
    static final Path folder = Path.of("plugins", "CombatTag");
    /**
     * The server's own list, not a copy, so clearing it empties what print appends to.
     */
    static final List<String> output = Bukkit.getServer().getOutput();
    /**
     * Sent after the reply whenever the command executor returns false.
     */
    static final String usage = "/combattag [check|version|reload]";

    /** Enables the plugin on the stand-in server, with a fresh settings.yml and the given died-combatloggers.yml. */
    static void start(String died) throws Exception {
        Files.createDirectories(folder);
        // Deleting settings.yml means that enabling has to write a fresh copy.
        Files.deleteIfExists(folder.resolve("settings.yml"));
        // Written before load, so the died list is already on disk when the plugin starts.
        Files.writeString(folder.resolve("died-combatloggers.yml"), died);
        Bukkit.getServer().load(CombatTag.class.getClassLoader());
    }

    static void play(String... lines) throws Exception {
        // Each line is one action for Console.play, and an unknown action throws and fails the
        // test.
        for (String line : lines) Console.play(line);
    }

    /**
     * Console.villager throws NoSuchElementException when no villager has that custom name, so
     * this passes only when the logger is gone.
     */
    static void assertGone(String villager) { assertThrows(NoSuchElementException.class, () -> Console.villager(villager)); }

    @BeforeAll
    static void enable() throws Exception { start(""); }

    @BeforeEach
    void clear() { output.clear(); }

    @Test
    void enablingCopiesSettingsAndAnswersVersion() throws Exception {
        // This file can only be present if enabling wrote it, because start deleted it.
        assertTrue(Files.exists(folder.resolve("settings.yml")));
        // The short form ver must give the same answer as version.
        play("join V", "cmd V /combattag version", "cmd V /combattag ver");
        assertEquals(Collections.nCopies(2, "[V] Plugin created by Jordan. Version: 1.0"), output);
    }

    @Test
    void playerHitTagsBothOnceAndRenews() throws Exception {
        play("join A", "join B", "hit A B");
        // A's tag is cut to one second, so the getLeft check below can only pass if B's hit renews
        // it to about 15 seconds.
        CombatTagAPI.getCombatTag().put(Console.player("A").getUniqueId(), System.currentTimeMillis() + 1000);
        play("hit B A", "join M", "villager X");
        // Fired directly because the hit action only looks up online players; here a villager is
        // the damager and M is the one hit.
        Bukkit.getServer().getPluginManager().callEvent(new EntityDamageByEntityEvent(Console.villager("X"), Console.player("M")));
        // Only the first hit's two messages are expected: B's hit on A, with both already tagged,
        // renews silently, and the villager hitting M sends nothing.
        assertEquals(List.of("[A] You hit B and are in combat for 15 seconds. Do not log out!",
                "[B] A hit you and you are in combat for 15 seconds. Do not log out!"), output);
        assertTrue(CombatTagAPI.getLeft(Console.player("A")) > 14000);
        assertFalse(CombatTagAPI.isActive(Console.player("M")));
    }

    @Test
    void checkShowsTimeLeftOrRefuses() throws Exception {
        // A bare /combattag is refused before combattag.command.check is granted, and after the
        // grant it reports the time left, the same as check.
        play("join C", "join D", "cmd C /combattag", "perm C combattag.command.check", "cmd C /combattag check", "hit C D", "cmd C /combattag");
        assertEquals(List.of("[C] You do not have permission.", "[C] " + usage, "[C] You are not in combat.", "[C] " + usage), output.subList(0, 4));
        // Indexes 4 and 5 hold the two messages from the hit, so index 6 is the reply to the
        // second bare /combattag. The pattern allows 14 or 15 whole seconds with two decimals,
        // because a few milliseconds pass after tagging.
        assertTrue(output.get(6).matches("\\[C] You are in combat for 1[45]\\.\\d\\d seconds\\."), output.get(6));
    }

    @Test
    void reloadReadsChangedSettingsWithPermission() throws Exception {
        Path settings = folder.resolve("settings.yml");
        // Rewrites the reload reply in the copied settings.yml, so seeing the new text proves that
        // reload reads the file from disk again.
        Files.writeString(settings, Files.readString(settings).replace("The settings were reloaded.", "Reloaded again."));
        // The first reload comes before combattag.command.reload is granted and is refused.
        play("join R", "cmd R /combattag reload", "perm R combattag.command.reload", "cmd R /combattag reload");
        assertEquals(List.of("[R] You do not have permission.", "[R] " + usage, "[R] Reloaded again."), output);
    }

    @Test
    void unknownSubcommandsAndConsoleSenderGetNoAnswer() throws Exception {
        // An unknown word and check with an extra argument both count as unknown subcommands.
        play("join U", "cmd U /combattag foo", "cmd U /combattag check now");
        // The method reference is a sender that appends to output without a name prefix. Nothing
        // from it is expected, not even the usage line, so the executor returns true for it
        // without replying.
        Bukkit.getServer().dispatchCommand(output::add, "combattag check");
        assertEquals(List.of("[U] Unknown subcommand.", "[U] " + usage, "[U] Unknown subcommand.", "[U] " + usage), output);
    }

    @Test
    void disabledCommandsAreBlockedOnlyWhileTagged() throws Exception {
        play("join E", "join F", "join G", "hit E F");
        output.clear();
        // E is tagged with no bypass, F is tagged but holds combattag.commands.bypass, and G was
        // never hit, so only E's bare /spawn is blocked.
        play("cmd E /spawn", "cmd E /spawn home", "perm F combattag.commands.bypass", "cmd F /spawn", "cmd G /spawn");
        // Lines that get through reach the server, which answers Unknown command because no plugin
        // declares spawn; /spawn home passes even for E, so the extra argument keeps it from being
        // blocked.
        assertEquals(List.of("[E] You can not use this command in combat.", "[E] Unknown command.", "[F] Unknown command.", "[G] Unknown command."), output);
    }

    @Test
    void taggedQuitLeavesLoggerUntilItsOwnTimer() throws Exception {
        play("join H", "join I", "join J", "join K", "perm J combattag.logger.bypass", "hit H I", "hit H J", "hit H K", "quit I", "quit J", "join L", "quit L");
        assertEquals(List.of("[broadcast] I logged out in combat!"), output.subList(4, output.size()));
        assertGone("J");
        assertGone("L");
        // K quits 20 ticks after I, so the two loggers' timers are 20 ticks apart.
        Bukkit.getServer().tick(20);
        play("quit K");
        // After 600 ticks in all, I's logger is gone while K's, only 580 ticks old and named after
        // K, remains. Twenty more ticks remove it too, so a logger lasts more than 580 and at most
        // 600 ticks from its own quit.
        Bukkit.getServer().tick(580);
        assertGone("I");
        assertEquals("K", Console.villager("K").getName());
        Bukkit.getServer().tick(20);
        assertGone("K");
    }

    @Test
    void killedLoggerDropsItsOwnersThingsAndIsSaved() throws Exception {
        // O carries two diamonds, an iron helmet and 30 experience, and both O and P quit while
        // tagged by N, leaving loggers.
        play("join N", "join O", "join P", "hit N O", "hit N P", "give O DIAMOND 2", "wear O IRON_HELMET", "xp O 30", "quit O", "quit P");
        output.clear();
        // O and P are offline, so kill finds their loggers: O's is killed by N, and P's dies with
        // no killer.
        play("kill O N", "kill P");
        // O's items drop and the death event's experience becomes O's 30, while P, who had
        // nothing, gives no drop lines and 0 experience.
        assertEquals(List.of("[broadcast] O's combat logger was killed by N.", "[drop] 2 DIAMOND", "[drop] 1 IRON_HELMET", "[xp] 30",
                "[broadcast] P's combat logger died.", "[xp] 0"), output);
        assertTrue(Files.readAllLines(folder.resolve("died-combatloggers.yml")).containsAll(List.of("- O", "- P")));
    }

    @Test
    void rejoinRemovesLoggerOrWipesAfterItsDeath() throws Exception {
        // S rejoins while its logger is alive, which removes the logger.
        play("join Q", "join S", "give S DIAMOND", "hit Q S", "quit S", "join S");
        assertGone("S");
        // This time the logger is killed while S is away, so the next join wipes S.
        play("quit S", "kill S", "join S");
        Player player = Console.player("S");
        // Health stays 20 for four ticks after the join and is 0 on the fifth; by then the diamond
        // is gone and S has left the died list.
        Bukkit.getServer().tick(4);
        assertEquals(20, player.getHealth());
        Bukkit.getServer().tick(1);
        assertEquals(0, player.getHealth());
        assertEquals("[]", Console.items(player.getInventory().getContents()));
        assertFalse(Files.readAllLines(folder.resolve("died-combatloggers.yml")).contains("- S"));
    }

    @Test
    void deathAndRespawnEndTheTag() throws Exception {
        // T's death ends T's tag and W's respawn ends W's, although W never died, since respawn
        // here only refills health and fires the event.
        play("join T", "join W", "hit T W", "kill T", "respawn W");
        assertFalse(CombatTagAPI.isActive(Console.player("T")) || CombatTagAPI.isActive(Console.player("W")));
    }

    @Test
    void rightClickOnLoggerIsCancelled() throws Exception {
        // Plain is an ordinary villager, so only the right-click on Z's logger is expected to be
        // cancelled.
        play("join Y", "join Z", "hit Y Z", "quit Z", "villager Plain");
        output.clear();
        play("click Y Z", "click Y Plain");
        assertEquals(List.of("[click] cancelled", "[click] not cancelled"), output);
    }

    @Test
    void apiReadsTagsAndFormatsTime() throws Exception {
        play("join AA", "join AB", "hit AA AB");
        Player player = Console.player("AA");
        assertTrue(CombatTagAPI.isActive(player));
        // getCombatTag is the live map of expiry times in epoch milliseconds keyed by UUID. An
        // expiry 1 ms ago makes the player inactive, and getLeft gives 0, not a negative number.
        CombatTagAPI.getCombatTag().put(player.getUniqueId(), System.currentTimeMillis() - 1);
        assertFalse(CombatTagAPI.isActive(player));
        assertEquals(0, CombatTagAPI.getLeft(player));
        assertEquals(List.of("2.5", "2.50", "1:15", "1:02:05"), List.of(LongToStringManager.formatMillisecondsToSeconds1(2500),
                LongToStringManager.formatMillisecondsToSeconds2(2500), LongToStringManager.formatMillisecondsToMinutes(75000),
                LongToStringManager.formatMillisecondsToHours(3725000)));
    }
}

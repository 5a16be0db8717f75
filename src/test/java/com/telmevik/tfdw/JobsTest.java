/*
 * Captures one host run with four ids and no settings file, so the mod starts from its defaults,
 * and appends the settings file it wrote. Most tests only search that one string, so their order
 * doesn't matter.
 */
package com.telmevik.tfdw;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// Each job, through what the example host prints and logs, with the settings file the mod writes.
class JobsTest {
    static final Path SETTINGS = Path.of("config/thingfordaveywavey.properties");
    static String out;

    static String host(String... ids) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        // System.out is already the buffer here, so log warnings on stderr land in the result too;
        // both streams stay redirected afterwards.
        System.setErr(System.out);
        // Host is in the default package, so it is loaded by name; the cast passes ids as one
        // String[] rather than spreading it as varargs.
        Class.forName("Host").getMethod("main", String[].class).invoke(null, (Object) ids);
        return out.toString(StandardCharsets.UTF_8);
    }

    @BeforeAll
    static void run() throws Exception {
        Files.deleteIfExists(SETTINGS);
        out = host("minecraft:totem_of_undying", "minecraft:red_bed", "minecraft:diamond", "minecraft:elytra") + Files.readString(SETTINGS);
    }

    @Test
    void start() {
        assertTrue(out.contains("tfdw up - 2 items and 1 tags on the list") && out.contains("banned = #minecraft:beds, minecraft:totem_of_undying, minecraft:elytra\n"));
    }

    @Test
    void banned() {
        assertTrue(out.contains("totem_of_undying: drop discarded true") && out.contains("diamond: drop discarded false"));
        // An item with no id and no tags counts as banned for its glider component alone.
        assertTrue(Tfdw.banned(new ItemStack(new Item(null, Set.of(), Set.of(DataComponents.GLIDER)))));
    }

    @Test
    void entityLoad() {
        assertTrue(out.contains("red_bed: drop discarded true, frame emptied true"));
    }

    @Test
    void tickSweep() {
        assertTrue(out.contains("inventory: [minecraft:diamond], cursor: empty, chat: []"));
    }

    @Test
    void useBlock() {
        // The block use runs before the sweep, while slot 0, the main hand, still holds the totem.
        assertTrue(out.contains("use block: FAIL"));
    }

    @Test
    void noSleep() {
        assertTrue(out.contains("You don't get to skip the night.]]\nset spawn: false"));
    }

    @Test
    void noGliding() {
        assertTrue(out.contains("glide: false"));
    }

    @Test
    void hideInCreative() {
        assertTrue(out.contains("[getDisplayStacks=[minecraft:diamond], getSearchTabStacks=[minecraft:diamond]]"));
    }

    @Test
    void cleanChunks() {
        assertTrue(out.contains("(fresh, saved chunk): [false, true]"));
    }

    @Test
    void anUnreadableFileGivesTheDefaults() throws Exception {
        Config template = Config.load();
        Files.delete(SETTINGS);
        // A directory at the settings path makes reading fail, and that must give the same config
        // as the file just written.
        Files.createDirectory(SETTINGS);
        assertEquals(template, Config.load());
    }
}

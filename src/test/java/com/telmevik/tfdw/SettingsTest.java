/*
 * Runs the host against a hand-written settings file that mixes bad entries, an odd flag value and
 * a missing key. It then checks how the mod read the file and that the file is left as written.
 */
package com.telmevik.tfdw;

import static com.telmevik.tfdw.JobsTest.SETTINGS;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// The rules the jobs rest on, with an edited settings file.
class SettingsTest {
    static final String TEXT = """
            banned = #minecraft:beds, , #minecraft:diamond, minecraft:totem_of_undying, Bad Id, minecraft:nothing,
            kill_gliders = yes
            no_sleep = false
            no_gliding = false
            clean_chunks = false
            tell_player = true
            removed_msg = Ça n’existe pas.
            """;
    static String out;

    @BeforeAll
    static void run() throws Exception {
        Files.deleteIfExists(SETTINGS);
        // Needed when this class runs first and no config folder exists yet; deleteIfExists above
        // also removes the empty directory JobsTest leaves there.
        Files.createDirectories(SETTINGS.getParent());
        Files.writeString(SETTINGS, TEXT);
        out = JobsTest.host("minecraft:diamond", "minecraft:elytra", "minecraft:totem_of_undying", "minecraft:white_bed");
    }

    @Test
    void entries() throws Exception {
        // No warning for the empty entry; #minecraft:diamond is a tag, not the item.
        assertTrue(out.startsWith("[main] WARN tfdw - can't parse 'Bad Id', skipping\n[main] WARN tfdw - no item called 'minecraft:nothing', skipping\n"));
        assertTrue(out.contains("1 items and 2 tags") && out.contains("diamond: drop discarded false"));
        assertEquals(TEXT, Files.readString(SETTINGS));
    }

    @Test
    void flags() {
        // "yes" reads as false, and the missing hide_in_creative is on.
        assertTrue(out.contains("elytra: drop discarded false") && out.contains("[getDisplayStacks=[minecraft:diamond, minecraft:elytra],"));
        // The [true, true] bed list shows that with clean_chunks false, the fresh chunk's bed is
        // kept as well.
        assertTrue(out.contains("[true, true]\nset spawn: true, glide: true\n"));
    }

    @Test
    void oneMessageATickAsWritten() {
        // The totem and the white bed are both banned, yet the chat holds exactly one message; the
        // file is written as UTF-8 and the output is captured as UTF-8, which keeps the non-ASCII
        // text intact.
        assertTrue(out.contains("chat: [Component[text=Ça n’existe pas.]]\n"));
    }
}

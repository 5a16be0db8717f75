/*
 * Reads the mod's properties file from the Fabric config directory, first writing a commented
 * template with the default ban list if the file is absent, and builds an immutable record from
 * it. The comma-separated banned entry is split into plain item ids, resolved against the item
 * registry, and #-prefixed tag ids. Entries that can't be parsed or aren't registered are logged
 * and dropped. Every flag and message falls back to a fixed default when its key is missing, so a
 * failed read still yields a usable config.
 */
package com.telmevik.tfdw;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

/**
 * The properties file.
 */
public record Config(
        List<Item> items,
        List<TagKey<Item>> tags,
        boolean killGliders,
        boolean noSleep,
        boolean noGliding,
        boolean cleanChunks,
        boolean hideInCreative,
        boolean tellPlayer,
        String removedMsg,
        String sleepMsg
) {
    /**
     * Fills the template's banned line and also serves as the fallback when the key is absent, so
     * the two agree.
     */
    private static final String DEFAULTS = "#minecraft:beds, minecraft:totem_of_undying, minecraft:elytra";

    public static Config load() {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("thingfordaveywavey.properties");
        Properties props = new Properties();

        try {
            // Only a missing file causes the template to be written; an existing file, even an
            // empty one, is read as it is, and each missing key falls back to its default.
            if (Files.notExists(file)) {
                Files.createDirectories(file.getParent());
                Files.writeString(file, BLANK.formatted(DEFAULTS), StandardCharsets.UTF_8);
            }
            try (Reader in = Files.newBufferedReader(file)) {
                props.load(in);
            }
        } catch (IOException e) {
            // Not worth crashing the server over. Defaults are fine.
            Tfdw.LOG.warn("couldn't read the config, using defaults", e);
        }

        List<Item> items = new ArrayList<>();
        List<TagKey<Item>> tags = new ArrayList<>();
        // Example: "#minecraft:beds, minecraft:elytra" splits into "#minecraft:beds" and "
        // minecraft:elytra"; after trimming, the first becomes a tag on minecraft:beds and the
        // second a plain item. Empty pieces from doubled or trailing commas are skipped.
        for (String raw : props.getProperty("banned", DEFAULTS).split(",")) {
            String entry = raw.trim();
            if (entry.isEmpty()) continue;
            boolean isTag = entry.startsWith("#");
            Identifier id = Identifier.tryParse(isTag ? entry.substring(1) : entry);
            if (id == null) {
                Tfdw.LOG.warn("can't parse '{}', skipping", entry);
            } else if (isTag) {
                tags.add(TagKey.create(Registries.ITEM, id));
            } else {
                Item item = BuiltInRegistries.ITEM.getValue(id);
                // Whether the entry is kept depends on the registry containing the key; the value
                // looked up above is added only in that case.
                if (!BuiltInRegistries.ITEM.containsKey(id)) Tfdw.LOG.warn("no item called '{}', skipping", entry);
                else items.add(item);
            }
        }

        return new Config(
                items, tags,
                flag(props, "kill_gliders", true),
                flag(props, "no_sleep", true),
                flag(props, "no_gliding", true),
                flag(props, "clean_chunks", true),
                flag(props, "hide_in_creative", true),
                flag(props, "tell_player", false),
                props.getProperty("removed_msg", "That doesn't exist here.").trim(),
                props.getProperty("sleep_msg", "You don't get to skip the night.").trim()
        );
    }

    /**
     * A missing key gives the fallback; a present value is trimmed and passed to
     * Boolean.parseBoolean, so any case of "true" counts as true and anything else, such as "yes",
     * counts as false.
     */
    private static boolean flag(Properties props, String key, boolean or) {
        String v = props.getProperty(key);
        return v == null ? or : Boolean.parseBoolean(v.trim());
    }

    private static final String BLANK = """
            # anything in here gets deleted on sight. item ids or #tags, comma separated.
            # #minecraft:beds covers all 16 colours already.
            banned = %s

            # also bin anything with the glider component (elytra + modded equivalents)
            kill_gliders = true

            # turn the behaviours off too, so a /give'n one is still useless
            no_sleep = true
            no_gliding = true

            # strip beds out of chunks as they generate. old chunks are left alone.
            clean_chunks = true

            # keep them out of the creative menu and search
            hide_in_creative = true

            # chat message when something gets binned. off - kind of ruins the illusion.
            tell_player = false
            removed_msg = That doesn't exist here.
            sleep_msg = You don't get to skip the night.
            """;
}

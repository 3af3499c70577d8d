/*
 * Builds a single-category Cloth Config screen for a mob's name, name visibility, max and current
 * health, AI, silence, invulnerability and persistence, then applies the edits to that same entity
 * on save. Starting values come from the entity's getters and are held in one-element arrays that
 * the save consumers overwrite. The saving runnable finds the entity again by id and dimension
 * and, inside a task queued through client.method_1576().execute, first applies persistence by
 * reloading the entity's tag and then applies name, health and flags through direct setters.
 * readEntityName and TextFormatterScreen convert the name between § and & codes so it can be typed
 * into a plain text field.
 */
package com.belvodor.itemeditor;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1324;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_5348;

public class MobEditorScreen {

    /** Opens the mob editor for the given mob. */
    public static void open(class_310 client, class_1308 entity) {
        int entityId = entity.method_5628();
        class_5321<class_1937> dimension = entity.method_37908().method_27983();

        // Names are edited in ampersand form; the save step converts them back with
        // ampersandToSection.
        String[] name = { readEntityName(entity) };
        boolean[] nameVisible = { entity.method_5807() };
        double[] maxHealth = { entity.method_6063() };
        double[] curHealth = { entity.method_6032() };
        // The AI toggle holds the negation of method_5987, and the save step passes !ai[0] to
        // method_5977, so on means method_5987 was false.
        boolean[] ai = { !entity.method_5987() };
        boolean[] silent = { entity.method_5701() };
        boolean[] persistent = { entity.method_5947() };
        boolean[] invuln = { entity.method_5655() };

        ConfigBuilder builder = ConfigBuilder.create()
            .setTitle(class_2561.method_43470(ModLanguage.get("itemeditor.mob.title")))
            .setTransparentBackground(true);

        builder.setGlobalizedExpanded(true);
        builder.setAlwaysShowTabs(true);

        ConfigEntryBuilder eb = builder.entryBuilder();
        ConfigCategory cat = builder.getOrCreateCategory(
            class_2561.method_43470(ModLanguage.get("itemeditor.mob.category")));
        cat.setDescription(new class_5348[]{ class_2561.method_43470(ModLanguage.get("itemeditor.mob.category.desc")) });

        // ── Name and visibility ────────────────────────────────────────────
        cat.addEntry(eb.startTextDescription(
            class_2561.method_43470(ModLanguage.get("itemeditor.mob.section.name_visibility"))).build());

        // An empty string here clears the custom name on save.
        cat.addEntry(eb.startStrField(
                class_2561.method_43470(ModLanguage.get("itemeditor.mob.field.name")), name[0])
            .setDefaultValue("")
            .setTooltip(class_2561.method_43470(ModLanguage.get("itemeditor.mob.tooltip.name")))
            .setSaveConsumer(v -> name[0] = v)
            .build());

        cat.addEntry(eb.startBooleanToggle(
                class_2561.method_43470(ModLanguage.get("itemeditor.mob.field.show_name")), nameVisible[0])
            .setDefaultValue(false)
            .setSaveConsumer(v -> nameVisible[0] = v)
            .build());

        // ── Stats ─────────────────────────────────────────────────────────
        cat.addEntry(eb.startTextDescription(
            class_2561.method_43470(ModLanguage.get("itemeditor.mob.section.stats"))).build());

        // Cloth Config keeps the field within 0.5..1024, and the save step clamps the value to at
        // least 0.5 again before using it.
        cat.addEntry(eb.startDoubleField(
                class_2561.method_43470(ModLanguage.get("itemeditor.mob.field.max_health")), maxHealth[0])
            .setDefaultValue(20.0)
            .setMin(0.5).setMax(1024.0)
            .setTooltip(class_2561.method_43470(ModLanguage.get("itemeditor.mob.tooltip.max_health")))
            .setSaveConsumer(v -> maxHealth[0] = v)
            .build());

        cat.addEntry(eb.startDoubleField(
                class_2561.method_43470(ModLanguage.get("itemeditor.mob.field.current_health")), curHealth[0])
            .setDefaultValue(20.0)
            .setMin(0.0).setMax(1024.0)
            .setTooltip(class_2561.method_43470(ModLanguage.get("itemeditor.mob.tooltip.current_health")))
            .setSaveConsumer(v -> curHealth[0] = v)
            .build());

        cat.addEntry(eb.startBooleanToggle(
                class_2561.method_43470(ModLanguage.get("itemeditor.mob.field.ai")), ai[0])
            .setDefaultValue(true)
            .setSaveConsumer(v -> ai[0] = v)
            .build());

        // ── Extra flags ───────────────────────────────────────────────────
        cat.addEntry(eb.startTextDescription(
            class_2561.method_43470(ModLanguage.get("itemeditor.mob.section.extra"))).build());

        cat.addEntry(eb.startBooleanToggle(
                class_2561.method_43470(ModLanguage.get("itemeditor.mob.field.silent")), silent[0])
            .setDefaultValue(false)
            .setSaveConsumer(v -> silent[0] = v)
            .build());

        cat.addEntry(eb.startBooleanToggle(
                class_2561.method_43470(ModLanguage.get("itemeditor.mob.field.invulnerable")), invuln[0])
            .setDefaultValue(false)
            .setSaveConsumer(v -> invuln[0] = v)
            .build());

        cat.addEntry(eb.startBooleanToggle(
                class_2561.method_43470(ModLanguage.get("itemeditor.mob.field.persistent")), persistent[0])
            .setDefaultValue(false)
            .setSaveConsumer(v -> persistent[0] = v)
            .build());

        // Cloth Config runs this after the save consumers, so every array holds the edited value;
        // with no object from method_1576() nothing is applied.
        builder.setSavingRunnable(() -> {
            if (client.method_1576() == null) return;
            client.method_1576().execute(() -> {
                class_3218 world = client.method_1576().method_3847(dimension);
                if (world == null) return;
                class_1297 e = world.method_8469(entityId);
                // Stops when the id is gone or now names something that isn't a class_1308.
                if (!(e instanceof class_1308 mob)) return;

                // Persistence is applied through NBT
                class_2487 pNbt = new class_2487();
                // The whole tag is dumped and loaded back with only PersistenceRequired changed,
                // and this runs before the setters below, so the reload can't undo their values.
                mob.method_5647(pNbt);
                pNbt.method_10556("PersistenceRequired", persistent[0]);
                mob.method_5651(pNbt);

                // Name
                String finalName = name[0];
                // A null or empty name clears the custom name and forces visibility off whatever
                // the toggle says.
                if (finalName != null && !finalName.isEmpty()) {
                    mob.method_5665(class_2561.method_43470(TextFormatterScreen.ampersandToSection(finalName)));
                    mob.method_5880(nameVisible[0]);
                } else {
                    mob.method_5665(null);
                    mob.method_5880(false);
                }

                // Max health first so current health doesn't cap
                double mh = Math.max(maxHealth[0], 0.5);
                class_1324 attrInstance = mob.method_5996(class_5134.field_23716);
                // If method_5996 gives no instance for field_23716, the base value stays as it
                // was, but current health is still clamped to mh.
                if (attrInstance != null) attrInstance.method_6192(mh);
                // Current health is clamped to 0..mh; e.g. a max of 10 with a current of 25 sets
                // 10.0.
                mob.method_6033((float) Math.min(Math.max(curHealth[0], 0.0), mh));

                // Inverted back, matching how ai was read from method_5987.
                mob.method_5977(!ai[0]);
                mob.method_5803(silent[0]);
                mob.method_5684(invuln[0]);
            });
        });

        client.method_1507(builder.build());
    }

    /** Reads the entity's custom name as an ampersand-coded string. Empty if no custom name. */
    private static String readEntityName(class_1308 entity) {
        // A null custom name falls through to the empty string.
        class_2561 customName = entity.method_5797();
        if (customName != null) {
            // Use sectionToAmpersand so any § colour codes in the name become & editable form.
            return TextFormatterScreen.sectionToAmpersand(customName.getString());
        }
        // An empty string matches the save step's rule that an empty name means no custom name.
        return "";
    }
}

package com.belvodor.itemeditor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import me.shedaniel.clothconfig2.impl.builders.DropdownMenuBuilder;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1531;
import net.minecraft.class_1799;
import net.minecraft.class_1826;
import net.minecraft.class_1842;
import net.minecraft.class_1844;
import net.minecraft.class_1887;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_3902;
import net.minecraft.class_437;
import net.minecraft.class_4550;
import net.minecraft.class_5321;
import net.minecraft.class_5348;
import net.minecraft.class_5455;
import net.minecraft.class_6538;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9274;
import net.minecraft.class_9279;
import net.minecraft.class_9285;
import net.minecraft.class_9290;
import net.minecraft.class_9300;
import net.minecraft.class_9304;
import net.minecraft.class_9331;
import net.minecraft.class_9334;

import org.lwjgl.glfw.GLFW;

/**
 * Holds no per-screen state; each editor screen keeps its values in local holders captured by its
 * lambdas, so two screens never share them.
 */
public class ItemEditorClient implements ClientModInitializer {

    /**
     * Set by registerKeybinds, which onInitializeClient calls before registerTickEvent, so the
     * tick handler never reads it as null.
     */
    private static class_304 openKeyBinding;

    @Override
    public void onInitializeClient() {
        // Runs first because every screen built later takes its labels from ModLanguage.get.
        ModLanguage.init();
        registerKeybinds();
        registerTickEvent();
    }

    private void registerKeybinds() {
        // The binding's name and category are the translation keys given here, and GLFW_KEY_I is
        // the default key.
        openKeyBinding = KeyBindingHelper.registerKeyBinding(
                new class_304(
                        "key.itemeditor.open_editor",
                        class_3675.class_307.field_1668,
                        GLFW.GLFW_KEY_I,
                        "category.itemeditor"
                )
        );
    }

    private void registerTickEvent() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // handleKeyPress runs once for each time method_1436 returns true in this tick, and
            // the loop ends at the first false.
            while (openKeyBinding.method_1436()) {
                handleKeyPress(client);
            }
        });
    }

    private void handleKeyPress(class_310 client) {
        // Every later step, including the slot math in the save callbacks, reads client.field_1724
        // and relies on this check having passed.
        if (client.field_1724 == null || !client.field_1724.method_7337()) {
            return;
        }

        // Entity targets win over the held stack. Since the class_1531 test comes first, a target
        // matching both types opens ArmorStandEditorScreen.
        class_1297 target = client.field_1692;
        if (target instanceof class_1531 armorStand) {
            ArmorStandEditorScreen.open(client, armorStand);
            return;
        }

        if (target instanceof class_1308 mob) {
            MobEditorScreen.open(client, mob);
            return;
        }

        class_1799 stack = client.field_1724.method_6047();
        // A stack for which method_7960 returns true opens nothing.
        if (stack.method_7960()) {
            return;
        }

        // When method_25442 returns true, only the name and lore are edited, through
        // TextFormatterScreen, instead of the full editor.
        if (class_437.method_25442()) {
            openTextFormatter(client, stack);
            return;
        }

        openEditorScreen(client, stack);
    }

    /**
     * Reads the name and lore as plain strings, and the callback applies the edited text to a
     * copy, so the stack passed in is never changed. Only the copy is sent back.
     */
    private void openTextFormatter(class_310 client, class_1799 stack) {
        String plainName = readPlainItemName(stack);
        List<String> plainLore = readItemLore(stack);

        client.method_1507(new TextFormatterScreen(
                null,
                plainName,
                plainLore,
                (newName, newLore) -> {
                    // A copy keeps every other component of the stack as it was, because only name
                    // and lore are rewritten.
                    class_1799 newStack = stack.method_7972();
                    applyItemName(newStack, newName);
                    applyItemLore(newStack, newLore);

                    // The slot is 36 plus field_7545, worked out when the callback runs and not
                    // when the screen opened; a field_7545 of 2 gives slot 38.
                    int hotbarSlot = 36 + client.field_1724.method_31548().field_7545;
                    client.field_1761.method_2909(newStack, hotbarSlot);
                }
        ));
    }

    /**
     * Reads every editable component of originalStack into holders, builds the eight categories
     * around them and sets a saving runnable that writes the holders onto a copy. Until that
     * runnable runs, nothing changes.
     */
    private void openEditorScreen(class_310 client, class_1799 originalStack) {
        // ========== Получаем реестры ==========
        class_5455 registryManager = client.field_1687 != null
                ? client.field_1687.method_30349()
                : class_5455.field_40585;

        // If field_1687 is null, the registries come from class_5455.field_40585, so these lookups
        // always have a source.
        class_2378<class_1887> enchReg = registryManager.method_30530(class_7924.field_41265);
        class_2378<class_1842> potionReg = registryManager.method_30530(class_7924.field_41215);

        // Sorted id strings feed the enchantment dropdowns, and any entry for which method_10221
        // returns null is dropped. Enchantments come from registryManager, while attributes come
        // from the static class_7923 registry.
        List<String> allEnchantmentIds = enchReg.method_10220()
                .map(ench -> enchReg.method_10221(ench))
                .filter(Objects::nonNull)
                .map(class_2960::toString)
                .sorted()
                .collect(Collectors.toList());

        List<String> allAttributeIds = class_7923.field_41190.method_10220()
                .map(attr -> class_7923.field_41190.method_10221(attr))
                .filter(Objects::nonNull)
                .map(class_2960::toString)
                .sorted()
                .collect(Collectors.toList());

        // ========== Инициализация полей ==========
        ConfigBuilder builder = ConfigBuilder.create()
                .setTitle(class_2561.method_43470(ModLanguage.get("itemeditor.title")))
                .setTransparentBackground(true);
        // The remaining entries are made with eb, and every category below comes from this
        // builder.
        builder.setGlobalizedExpanded(true);
        builder.setAlwaysShowTabs(true);
        ConfigEntryBuilder eb = builder.entryBuilder();

        // A lambda cannot reassign a captured local, so each edited value sits in a one-element
        // array. The save consumers replace element 0, and the saving runnable reads the latest
        // value.
        String[] namePlain = {readPlainItemName(originalStack)};
        // This is a raw generic array, used for the same reason as namePlain. Its element is
        // replaced by a fresh list on save.
        List<String>[] lore = new List[]{readItemLore(originalStack)};
        List<EnchantmentEntry> enchList = readEnchantmentEntries(originalStack);
        // A blank row with id "" is added so the category always has a slot for a new enchantment.
        // applyEnchantmentsFromEntries drops rows with empty ids, so an untouched blank row writes
        // nothing.
        enchList.add(new EnchantmentEntry("", 1));

        // Both hide flags only record whether their component is present, through method_57826.
        boolean[] hideTooltip = {originalStack.method_57826(class_9334.field_50074)};
        boolean[] hideAdditional = {originalStack.method_57826(class_9334.field_49638)};
        // This can be null when the stack has no field_49641 value; buildFlagsCategory shows null
        // as false.
        Boolean[] glintOverride = {originalStack.method_57824(class_9334.field_49641)};
        // When field_49629 is absent the value is 0, and applyDurability writes that 0 back.
        int[] damage = {originalStack.method_57825(class_9334.field_49629, 0)};
        boolean[] unbreakable = {originalStack.method_57826(class_9334.field_49630)};
        List<AttributeEntry> attrList = readAttributeEntries(originalStack);
        // The blank attribute row starts with operation 0, value 0.0 and slot "any", the first
        // entry of the slot dropdown.
        attrList.add(new AttributeEntry("", 0, 0.0, "any"));

        // Both lists hold block ids read from their predicates; the same component types are
        // written back in the save.
        List<String>[] canPlaceOn = new List[]{readBlockPredicateIds(originalStack, class_9334.field_49634)};
        List<String>[] canBreak = new List[]{readBlockPredicateIds(originalStack, class_9334.field_49635)};

        // This is "" for a stack that is not a class_1826 or has no entity id, and
        // applySpawnEggEntity leaves the stack alone for "".
        String[] entityType = {readSpawnEggEntityId(originalStack)};
        String[] potionId = {readPotionId(originalStack, potionReg)};
        // Each string has the form namespace:path:X:Y, which applyPotionData splits again on save.
        List<String>[] potionEffects = new List[]{readCustomPotionEffects(originalStack)};
        int[] potionColor = {readPotionColor(originalStack)};

        // These three flags only choose which description a category shows; the fields stay
        // editable in every case.
        boolean isSpawnEgg = originalStack.method_7909() instanceof class_1826;
        boolean hasPotion = originalStack.method_57826(class_9334.field_49651);
        boolean hasBlockData = originalStack.method_57826(class_9334.field_49634) || originalStack.method_57826(class_9334.field_49635);

        // ========== Вкладки (см. ниже) ==========
        buildBasicCategory(builder, eb, namePlain, lore);
        // enchReg is passed so the dropdown can show a registry name next to each id.
        buildEnchantmentCategory(builder, eb, enchList, allEnchantmentIds, enchReg);
        buildFlagsCategory(builder, eb, hideTooltip, hideAdditional, glintOverride);
        buildDurabilityCategory(builder, eb, damage, unbreakable);
        buildAttributeCategory(builder, eb, attrList, allAttributeIds);
        buildBlockCategory(builder, eb, canPlaceOn, canBreak, hasBlockData);
        buildSpawnEggCategory(builder, eb, entityType, isSpawnEgg);
        buildPotionCategory(builder, eb, potionId, potionEffects, potionColor, potionReg, hasPotion);

        // ========== Сохранение ==========
        builder.setSavingRunnable(() -> {
            // The runnable runs when the screen saves, after the entries' save consumers have
            // written the holders. It returns if the player is gone by then.
            if (client.field_1724 == null) return;
            // Each step rewrites its component on this copy. The name, lore, enchantment, flag,
            // attribute and block steps remove their component when the field is empty. The damage
            // and potion steps always set theirs, and the spawn-egg step keeps the old data for
            // "".
            class_1799 newStack = originalStack.method_7972();
            applyItemName(newStack, namePlain[0]);
            applyItemLore(newStack, lore[0]);
            applyEnchantmentsFromEntries(newStack, enchList, enchReg);
            applyFlags(newStack, hideTooltip[0], hideAdditional[0], glintOverride[0]);
            applyDurability(newStack, damage[0], unbreakable[0]);
            applyAttributesFromEntries(newStack, attrList);
            // Both lists go through the same method, which differs only in the component type it
            // writes.
            applyBlockPredicates(newStack, class_9334.field_49634, canPlaceOn[0]);
            applyBlockPredicates(newStack, class_9334.field_49635, canBreak[0]);
            applySpawnEggEntity(newStack, entityType[0]);
            applyPotionData(newStack, potionId[0], potionEffects[0], potionColor[0], potionReg);
            // The slot is computed the same way as in openTextFormatter, from field_7545 at save
            // time.
            int hotbarSlot = 36 + client.field_1724.method_31548().field_7545;
            client.field_1761.method_2909(newStack, hotbarSlot);
        });

        // The built screen replaces the current one; the player's inventory is only touched by the
        // saving runnable.
        client.method_1507(builder.build());
    }

    /**
     * One editable enchantment row. id is "" for the blank row, and level is limited to 0 to 1000
     * in the field and again when applied.
     */
    static class EnchantmentEntry {
        String id;
        int level;
        EnchantmentEntry(String id, int level) { this.id = id; this.level = level; }
    }

    /**
     * One editable attribute row. op is 0, 1 or 2 and picks the operation in
     * applyAttributesFromEntries. slot is the lowercase enum name that is upper-cased back on
     * save.
     */
    static class AttributeEntry {
        String id;
        int op;
        double value;
        String slot;
        AttributeEntry(String id, int op, double value, String slot) {
            this.id = id; this.op = op; this.value = value; this.slot = slot;
        }
    }

    /**
     * Builds the name text field and the lore string list. Both save consumers replace the holder
     * and never change the stack directly.
     */
    private void buildBasicCategory(ConfigBuilder builder, ConfigEntryBuilder eb, String[] namePlain, List<String>[] lore) {
        ConfigCategory cat = builder.getOrCreateCategory(class_2561.method_43470(ModLanguage.get("itemeditor.tab.main")));
        cat.setDescription(new class_5348[]{class_2561.method_43470(ModLanguage.get("itemeditor.tab.main.desc"))});
        cat.addEntry(eb.startTextDescription(class_2561.method_43470(ModLanguage.get("itemeditor.section.name"))).build());
        cat.addEntry(eb.startTextDescription(class_2561.method_43470(ModLanguage.get("itemeditor.help.text"))).build());
        cat.addEntry(eb.startStrField(class_2561.method_43470(ModLanguage.get("itemeditor.field.name_text")), namePlain[0])
                .setDefaultValue("")
                .setTooltip(class_2561.method_43470(ModLanguage.get("itemeditor.tooltip.name")))
                .setSaveConsumer(val -> namePlain[0] = val)
                .build());
        cat.addEntry(eb.startTextDescription(class_2561.method_43470(ModLanguage.get("itemeditor.section.lore"))).build());
        cat.addEntry(eb.startStrList(class_2561.method_43470(ModLanguage.get("itemeditor.field.lore")), lore[0])
                .setDefaultValue(List.of())
                .setTooltip(class_2561.method_43470(ModLanguage.get("itemeditor.tooltip.lore")))
                .setSaveConsumer(val -> lore[0] = new ArrayList<>(val))
                .build());
    }

    /**
     * Builds one subcategory per row of enchList. The last row is labelled as new, and the others
     * as the entry key plus a 1-based index: two existing enchantments and the blank row give
     * entry1, entry2 and new.
     */
    private void buildEnchantmentCategory(ConfigBuilder builder, ConfigEntryBuilder eb,
                                          List<EnchantmentEntry> enchList,
                                          List<String> allEnchantments,
                                          class_2378<class_1887> enchReg) {
        ConfigCategory cat = builder.getOrCreateCategory(class_2561.method_43470(ModLanguage.get("itemeditor.tab.enchantments")));
        cat.setDescription(new class_5348[]{class_2561.method_43470(ModLanguage.get("itemeditor.tab.enchantments.desc"))});
        cat.addEntry(eb.startTextDescription(class_2561.method_43470(ModLanguage.get("itemeditor.section.enchantments"))).build());

        for (int i = 0; i < enchList.size(); i++) {
            // The save consumers write to enchList by this index, so enchList must keep its order
            // and size between building the screen and saving.
            final int idx = i;
            EnchantmentEntry entry = enchList.get(idx);
            String label = (i == enchList.size() - 1)
                    ? ModLanguage.get("itemeditor.field.enchantment.new")
                    : ModLanguage.get("itemeditor.field.enchantment.entry") + (i + 1);

            SubCategoryBuilder sub = eb.startSubCategory(class_2561.method_43470(label));

            // Подготовка списка с пустым значением для нового слота
            String defaultId = entry.id;
            List<String> selections = new ArrayList<>();
            // Only a row that starts empty gets "" as a choice, placed ahead of the sorted ids.
            if (entry.id.isEmpty()) selections.add(""); // Пустое значение
            selections.addAll(allEnchantments);

            // Shows an id as "id — name", where name is the comp_2686 text of the registry entry,
            // or the id itself if method_40264 finds nothing. parseDisplay cuts at the same " — "
            // to get the id back, so "a:b — B" becomes "a:b".
            Function<String, class_2561> getDisplayName = id -> {
                if (id.isEmpty()) return class_2561.method_43470(ModLanguage.get("itemeditor.dropdown.empty"));
                class_5321<class_1887> key = class_5321.method_29179(class_7924.field_41265, class_2960.method_60654(id));
                String name = enchReg.method_40264(key)
                        .map(e -> e.comp_349().comp_2686().getString())
                        .orElse(id);
                return class_2561.method_43470(id + " — " + name);
            };

            sub.add(eb.startDropdownMenu(class_2561.method_43470(ModLanguage.get("itemeditor.field.enchantment.type")),
                            DropdownMenuBuilder.TopCellElementBuilder.of(
                                    defaultId,
                                    id -> parseDisplay(id),
                                    getDisplayName
                            ),
                            DropdownMenuBuilder.CellCreatorBuilder.of(getDisplayName)
                    )
                    .setDefaultValue(defaultId)
                    .setSelections(selections)
                    .setSaveConsumer(val -> enchList.get(idx).id = val)
                    .build());

            // The bounds of 0 to 1000 match the clamp in applyEnchantmentsFromEntries. A new row
            // defaults to level 1.
            sub.add(eb.startIntField(class_2561.method_43470(ModLanguage.get("itemeditor.field.enchantment.level")), entry.level)
                    .setMin(0).setMax(1000).setDefaultValue(1)
                    .setSaveConsumer(val -> enchList.get(idx).level = val)
                    .build());

            cat.addEntry(sub.setTooltip(class_2561.method_43470(ModLanguage.get("itemeditor.tooltip.enchantments"))).build());
        }
    }

    /**
     * Builds three toggles for the hide flags and the glint. Each writes its holder on save.
     */
    private void buildFlagsCategory(ConfigBuilder builder, ConfigEntryBuilder eb,
                                    boolean[] hideTooltip, boolean[] hideAdditional, Boolean[] glintOverride) {
        ConfigCategory cat = builder.getOrCreateCategory(class_2561.method_43470(ModLanguage.get("itemeditor.tab.flags")));
        cat.setDescription(new class_5348[]{class_2561.method_43470(ModLanguage.get("itemeditor.tab.flags.desc"))});
        cat.addEntry(eb.startTextDescription(class_2561.method_43470(ModLanguage.get("itemeditor.section.visibility"))).build());
        cat.addEntry(eb.startBooleanToggle(class_2561.method_43470(ModLanguage.get("itemeditor.field.flag.hide_tooltip")), hideTooltip[0])
                .setDefaultValue(false)
                .setSaveConsumer(val -> hideTooltip[0] = val)
                .build());
        cat.addEntry(eb.startBooleanToggle(class_2561.method_43470(ModLanguage.get("itemeditor.field.flag.hide_extra")), hideAdditional[0])
                .setDefaultValue(false)
                .setSaveConsumer(val -> hideAdditional[0] = val)
                .build());
        // A null override is shown as false. Saving then stores a non-null Boolean, and applyFlags
        // removes the component for false just as it would for null.
        boolean currentGlint = glintOverride[0] != null && glintOverride[0];
        cat.addEntry(eb.startBooleanToggle(class_2561.method_43470(ModLanguage.get("itemeditor.field.flag.glint")), currentGlint)
                .setDefaultValue(false)
                .setSaveConsumer(val -> glintOverride[0] = val)
                .build());
    }

    /**
     * Builds the damage field and the unbreakable toggle. The damage field accepts 0 to 999999,
     * and applyDurability also raises any negative value to 0.
     */
    private void buildDurabilityCategory(ConfigBuilder builder, ConfigEntryBuilder eb, int[] damage, boolean[] unbreakable) {
        ConfigCategory cat = builder.getOrCreateCategory(class_2561.method_43470(ModLanguage.get("itemeditor.tab.durability")));
        cat.setDescription(new class_5348[]{class_2561.method_43470(ModLanguage.get("itemeditor.tab.durability.desc"))});
        cat.addEntry(eb.startTextDescription(class_2561.method_43470(ModLanguage.get("itemeditor.section.state"))).build());
        cat.addEntry(eb.startIntField(class_2561.method_43470(ModLanguage.get("itemeditor.field.durability.damage")), damage[0])
                .setMin(0).setMax(999999).setDefaultValue(0)
                .setSaveConsumer(val -> damage[0] = val)
                .build());
        cat.addEntry(eb.startBooleanToggle(class_2561.method_43470(ModLanguage.get("itemeditor.field.durability.unbreakable")), unbreakable[0])
                .setDefaultValue(false)
                .setSaveConsumer(val -> unbreakable[0] = val)
                .build());
    }

    /**
     * Builds one subcategory per attribute row, with the attribute id, operation, value and slot.
     * Rows are labelled as in the enchantment category, with the last one as new.
     */
    private void buildAttributeCategory(ConfigBuilder builder, ConfigEntryBuilder eb,
                                        List<AttributeEntry> attrList,
                                        List<String> allAttributes) {
        ConfigCategory cat = builder.getOrCreateCategory(class_2561.method_43470(ModLanguage.get("itemeditor.tab.attributes")));
        cat.setDescription(new class_5348[]{class_2561.method_43470(ModLanguage.get("itemeditor.tab.attributes.desc"))});
        cat.addEntry(eb.startTextDescription(class_2561.method_43470(ModLanguage.get("itemeditor.section.attributes"))).build());

        for (int i = 0; i < attrList.size(); i++) {
            final int idx = i;
            AttributeEntry entry = attrList.get(idx);
            String label = (i == attrList.size() - 1)
                    ? ModLanguage.get("itemeditor.field.attribute.new")
                    : ModLanguage.get("itemeditor.field.attribute.entry") + (i + 1);

            SubCategoryBuilder sub = eb.startSubCategory(class_2561.method_43470(label));

            // Пустое значение в начале списка для нового слота
            String defaultAttr = entry.id;
            // As with enchantments, only a row that starts empty gets "" ahead of the sorted
            // attribute ids.
            List<String> selections = new ArrayList<>();
            if (entry.id.isEmpty()) {
                selections.add("");
            }
            selections.addAll(allAttributes);

            // The empty-label text is read once per row and shared by the top cell and the cell
            // creator.
            String emptyLabel = ModLanguage.get("itemeditor.dropdown.empty");
            sub.add(eb.startDropdownMenu(class_2561.method_43470(ModLanguage.get("itemeditor.field.attribute.attr")),
                            DropdownMenuBuilder.TopCellElementBuilder.of(
                                    defaultAttr,
                                    id -> parseDisplay(id),
                                    id -> id.isEmpty() ? class_2561.method_43470(emptyLabel) : class_2561.method_43470(id)
                            ),
                            DropdownMenuBuilder.CellCreatorBuilder.of(id -> id.isEmpty() ? class_2561.method_43470(emptyLabel) : class_2561.method_43470(id))
                    )
                    .setDefaultValue(defaultAttr)
                    .setSelections(selections)
                    .setSaveConsumer(val -> attrList.get(idx).id = val)
                    .build());

            // The operation is kept as the string "0", "1" or "2". formatOpName adds the label,
            // parseOpName maps either form back, and the save consumer parses it to an int; typed
            // text that is no number leaves the row's operation as it was.
            sub.add(eb.startDropdownMenu(class_2561.method_43470(ModLanguage.get("itemeditor.field.attribute.operation")),
                            DropdownMenuBuilder.TopCellElementBuilder.of(
                                    String.valueOf(entry.op),
                                    id -> this.parseOpName(id),
                                    id -> class_2561.method_43470(this.formatOpName(id))
                            ),
                            DropdownMenuBuilder.CellCreatorBuilder.of(id -> class_2561.method_43470(this.formatOpName(id))))
                    .setDefaultValue(String.valueOf(entry.op))
                    .setSelections(List.of("0", "1", "2"))
                    .setSaveConsumer(val -> {
                        try { attrList.get(idx).op = Integer.parseInt(val); } catch (NumberFormatException ignored) {}
                    })
                    .build());

            // The value is stored as typed; whether it adds or multiplies depends on the row's op.
            sub.add(eb.startDoubleField(class_2561.method_43470(ModLanguage.get("itemeditor.field.attribute.value")), entry.value)
                    .setDefaultValue(0.0)
                    .setSaveConsumer(val -> attrList.get(idx).value = val)
                    .build());

            // The ten choices are lowercase names. applyAttributesFromEntries upper-cases the
            // chosen one for class_9274.valueOf and uses field_49216 if no constant matches.
            sub.add(eb.startDropdownMenu(class_2561.method_43470(ModLanguage.get("itemeditor.field.attribute.slot")),
                            DropdownMenuBuilder.TopCellElementBuilder.of(entry.slot, slot -> slot, slot -> class_2561.method_43470(slot)),
                            DropdownMenuBuilder.CellCreatorBuilder.of(slot -> class_2561.method_43470(slot)))
                    .setDefaultValue(entry.slot)
                    .setSelections(List.of("any", "mainhand", "offhand", "hand", "head", "chest", "legs", "feet", "armor", "body"))
                    .setSaveConsumer(val -> attrList.get(idx).slot = val)
                    .build());

            cat.addEntry(sub.setTooltip(class_2561.method_43470(ModLanguage.get("itemeditor.tooltip.attributes"))).build());
        }
    }

    /**
     * Builds string lists of block ids for the two predicate components. hasBlockData only chooses
     * between the active and inactive descriptions.
     */
    private void buildBlockCategory(ConfigBuilder builder, ConfigEntryBuilder eb, List<String>[] canPlaceOn, List<String>[] canBreak, boolean hasBlockData) {
        ConfigCategory cat = builder.getOrCreateCategory(class_2561.method_43470(ModLanguage.get("itemeditor.tab.blocks")));
        if (hasBlockData) {
            cat.setDescription(new class_5348[]{class_2561.method_43470(ModLanguage.get("itemeditor.tab.blocks.desc"))});
        } else {
            cat.setDescription(new class_5348[]{class_2561.method_43470(ModLanguage.get("itemeditor.tab.blocks.desc.inactive"))});
        }
        cat.addEntry(eb.startTextDescription(class_2561.method_43470(ModLanguage.get("itemeditor.section.restrictions"))).build());
        cat.addEntry(eb.startStrList(class_2561.method_43470(ModLanguage.get("itemeditor.field.blocks.place_on")), canPlaceOn[0])
                .setDefaultValue(List.of())
                .setTooltip(class_2561.method_43470(ModLanguage.get("itemeditor.tooltip.blocks")))
                .setSaveConsumer(val -> canPlaceOn[0] = new ArrayList<>(val))
                .build());
        cat.addEntry(eb.startStrList(class_2561.method_43470(ModLanguage.get("itemeditor.field.blocks.break")), canBreak[0])
                .setDefaultValue(List.of())
                .setTooltip(class_2561.method_43470(ModLanguage.get("itemeditor.tooltip.blocks")))
                .setSaveConsumer(val -> canBreak[0] = new ArrayList<>(val))
                .build());
    }

    /**
     * Builds a dropdown of every id in class_7923.field_41177 for the spawn-egg entity. isSpawnEgg
     * only picks the description, while applySpawnEggEntity checks the item type again on save.
     */
    private void buildSpawnEggCategory(ConfigBuilder builder, ConfigEntryBuilder eb, String[] entityType, boolean isSpawnEgg) {
        ConfigCategory cat = builder.getOrCreateCategory(class_2561.method_43470(ModLanguage.get("itemeditor.tab.spawneggs")));
        if (isSpawnEgg) {
            cat.setDescription(new class_5348[]{class_2561.method_43470(ModLanguage.get("itemeditor.tab.spawneggs.desc"))});
        } else {
            cat.setDescription(new class_5348[]{class_2561.method_43470(ModLanguage.get("itemeditor.tab.spawneggs.desc.inactive"))});
        }
        cat.addEntry(eb.startTextDescription(class_2561.method_43470(ModLanguage.get("itemeditor.section.entity_type"))).build());

        // The list is built each time the screen opens and sorted as strings.
        List<String> allEntityIds = class_7923.field_41177.method_10220()
                .map(type -> class_7923.field_41177.method_10221(type))
                .filter(Objects::nonNull)
                .map(class_2960::toString)
                .sorted()
                .collect(Collectors.toList());

        cat.addEntry(eb.startDropdownMenu(class_2561.method_43470(ModLanguage.get("itemeditor.field.spawnegg.entity_id")),
                        DropdownMenuBuilder.TopCellElementBuilder.of(
                                entityType[0],
                                id -> parseDisplay(id),
                                id -> {
                                    if (id.isEmpty()) return class_2561.method_43470(ModLanguage.get("itemeditor.dropdown.empty"));
                                    // The label is the id followed by the method_5897 text of the
                                    // type found by method_10223, joined with " — " so
                                    // parseDisplay can split it.
                                    class_1299<?> et = class_7923.field_41177.method_10223(class_2960.method_60654(id));
                                    String name = et.method_5897().getString();
                                    return class_2561.method_43470(id + " — " + (name != null ? name : id));
                                }
                        ),
                        DropdownMenuBuilder.CellCreatorBuilder.of(id -> {
                            if (id.isEmpty()) return class_2561.method_43470(ModLanguage.get("itemeditor.dropdown.empty"));
                            class_1299<?> et = class_7923.field_41177.method_10223(class_2960.method_60654(id));
                            String name = et.method_5897().getString();
                            return class_2561.method_43470(id + " — " + (name != null ? name : id));
                        }))
                .setDefaultValue(entityType[0])
                .setSelections(allEntityIds)
                .setTooltip(class_2561.method_43470(ModLanguage.get("itemeditor.tooltip.entity_id.1")), class_2561.method_43470(ModLanguage.get("itemeditor.tooltip.entity_id.2")))
                .setSaveConsumer(val -> entityType[0] = val)
                .build());
    }

    /**
     * Builds the base-potion dropdown, the effect string list and an RGB colour field. hasPotion
     * only picks the description, and the save writes potion data whether or not it is set.
     */
    private void buildPotionCategory(ConfigBuilder builder, ConfigEntryBuilder eb, String[] potionId, List<String>[] potionEffects, int[] potionColor, class_2378<class_1842> potionReg, boolean hasPotion) {
        ConfigCategory cat = builder.getOrCreateCategory(class_2561.method_43470(ModLanguage.get("itemeditor.tab.potions")));
        if (hasPotion) {
            cat.setDescription(new class_5348[]{class_2561.method_43470(ModLanguage.get("itemeditor.tab.potions.desc"))});
        } else {
            cat.setDescription(new class_5348[]{class_2561.method_43470(ModLanguage.get("itemeditor.tab.potions.desc.inactive"))});
        }

        List<String> allPotionIds = potionReg.method_10220()
                .map(potion -> potionReg.method_10221(potion))
                .filter(Objects::nonNull)
                .map(class_2960::toString)
                .sorted()
                .collect(Collectors.toList());

        // Отображение: ID и переведённое название зелья
        Function<String, class_2561> getPotionDisplayName = id -> {
            if (id.isEmpty()) return class_2561.method_43470(ModLanguage.get("itemeditor.dropdown.empty"));
            class_2960 identifier = class_2960.method_60654(id);
            // Only the path of the id is used: "a:b" looks up the translation key
            // "potion.effect.b", so the namespace never reaches the name.
            String path = identifier.method_12832();
            String name = class_2561.method_43471("potion.effect." + path).getString();
            return class_2561.method_43470(id + " — " + name);
        };

        cat.addEntry(eb.startTextDescription(class_2561.method_43470(ModLanguage.get("itemeditor.section.base"))).build());
        cat.addEntry(eb.startDropdownMenu(class_2561.method_43470(ModLanguage.get("itemeditor.field.potion.id")),
                        DropdownMenuBuilder.TopCellElementBuilder.of(
                                potionId[0],
                                id -> parseDisplay(id),
                                getPotionDisplayName
                        ),
                        DropdownMenuBuilder.CellCreatorBuilder.of(getPotionDisplayName))
                .setDefaultValue(potionId[0])
                .setSelections(allPotionIds)
                .setTooltip(class_2561.method_43470(ModLanguage.get("itemeditor.tooltip.potion_id.1")), class_2561.method_43470(ModLanguage.get("itemeditor.tooltip.potion_id.2")))
                .setSaveConsumer(val -> potionId[0] = val)
                .build());
        cat.addEntry(eb.startStrList(class_2561.method_43470(ModLanguage.get("itemeditor.field.potion.effects")), potionEffects[0])
                .setDefaultValue(List.of())
                .setTooltip(class_2561.method_43470(ModLanguage.get("itemeditor.tooltip.effects.1")), class_2561.method_43470(ModLanguage.get("itemeditor.tooltip.effects.2")))
                .setSaveConsumer(val -> potionEffects[0] = new ArrayList<>(val))
                .build());
        // The colour is masked to its low 24 bits when shown and when saved, so 0xFF112233 becomes
        // 0x112233. A saved 0 means no custom colour in applyPotionData.
        cat.addEntry(eb.startColorField(class_2561.method_43470(ModLanguage.get("itemeditor.field.potion.color")), potionColor[0] & 0xFFFFFF)
                .setDefaultValue(0)
                .setAlphaMode(false)
                .setTooltip(class_2561.method_43470(ModLanguage.get("itemeditor.tooltip.color")))
                .setSaveConsumer(val -> potionColor[0] = val & 0xFFFFFF)
                .build());
    }

    /**
     * Encodes each predicate with class_4550.field_45723 as JSON and collects its "blocks" value,
     * whether that is an array or a single string. Returns an empty list when the component is
     * absent, and adds nothing for a predicate that fails to encode or has no "blocks".
     */
    private List<String> readBlockPredicateIds(class_1799 stack, class_9331<class_6538> type) {
        class_6538 checker = stack.method_57824(type);
        if (checker == null) return new ArrayList<>();
        List<String> result = new ArrayList<>();
        List<class_4550> predicates = getPredicates(checker);
        for (class_4550 pred : predicates) {
            // result() is empty when encoding fails, so that predicate is skipped without an
            // error.
            class_4550.field_45723.encodeStart(
                    JsonOps.INSTANCE, pred
            ).result().ifPresent(json -> {
                if (json.isJsonObject()) {
                    JsonObject obj = json.getAsJsonObject();
                    if (obj.has("blocks")) {
                        JsonElement blocks = obj.get("blocks");
                        if (blocks.isJsonArray()) {
                            for (JsonElement el : blocks.getAsJsonArray()) {
                                result.add(el.getAsString());
                            }
                        } else if (blocks.isJsonPrimitive()) {
                            result.add(blocks.getAsString());
                        }
                    }
                }
            });
        }
        return result;
    }

    // Список предикатов читается из первого подходящего поля через рефлексию
    @SuppressWarnings("unchecked")
    private List<class_4550> getPredicates(class_6538 checker) {
        // Scans the declared fields of the checker's runtime class in the order getDeclaredFields
        // gives. The first List whose first element is a class_4550 is returned as is, without a
        // copy. If no list matches, including when every list is empty, an empty list is returned,
        // and a field that throws while being read is skipped.
        for (Field field : checker.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            if (List.class.isAssignableFrom(field.getType())) {
                try {
                    Object val = field.get(checker);
                    if (val instanceof List<?> list && !list.isEmpty() && list.get(0) instanceof class_4550) {
                        return (List<class_4550>) list;
                    }
                } catch (Exception e) {}
            }
        }
        return List.of();
    }

    /**
     * Returns "" when there is no custom name, and applyItemName removes the component for "", so
     * an unnamed stack stays unnamed after saving.
     */
    private String readPlainItemName(class_1799 stack) {
        class_2561 customName = stack.method_57824(class_9334.field_49631);
        if (customName != null) return TextFormatterScreen.sectionToAmpersand(customName.getString());
        return "";
    }

    /**
     * Returns one string per lore line through the same conversion as the name, in a new mutable
     * list so the string-list entry can edit it.
     */
    private List<String> readItemLore(class_1799 stack) {
        class_9290 lore = stack.method_57824(class_9334.field_49632);
        if (lore == null) return new ArrayList<>();
        return lore.comp_2400().stream().map(class_2561::getString).map(TextFormatterScreen::sectionToAmpersand).collect(Collectors.toList());
    }

    /**
     * Returns an empty list when the component is absent or method_57543 is true. An enchantment
     * whose holder gives no key through method_40230 gets no row, and the save rebuilds the
     * component from the rows alone.
     */
    private List<EnchantmentEntry> readEnchantmentEntries(class_1799 stack) {
        class_9304 ench = stack.method_57824(class_9334.field_49633);
        if (ench == null || ench.method_57543()) return new ArrayList<>();
        List<EnchantmentEntry> list = new ArrayList<>();
        for (Object2IntMap.Entry<class_6880<class_1887>> entry : ench.method_57539()) {
            class_6880<class_1887> e = entry.getKey();
            int level = entry.getIntValue();
            e.method_40230().map(class_5321::method_29177).map(class_2960::toString).ifPresent(id -> list.add(new EnchantmentEntry(id, level)));
        }
        return list;
    }

    /**
     * Builds one row per modifier, with the op from method_56082, the value from comp_2449 and the
     * slot as the lowercase enum name, the same form the slot dropdown offers. Attributes without
     * a key get no row.
     */
    private List<AttributeEntry> readAttributeEntries(class_1799 stack) {
        class_9285 attrs = stack.method_57824(class_9334.field_49636);
        if (attrs == null) return new ArrayList<>();
        List<AttributeEntry> list = new ArrayList<>();
        for (class_9285.class_9287 entry : attrs.comp_2393()) {
            class_6880<class_1320> attr = entry.comp_2395();
            attr.method_40230().map(class_5321::method_29177).map(class_2960::toString).ifPresent(id -> {
                int op = entry.comp_2396().comp_2450().method_56082();
                double val = entry.comp_2396().comp_2449();
                String slot = entry.comp_2397().name().toLowerCase();
                list.add(new AttributeEntry(id, op, val, slot));
            });
        }
        return list;
    }

    /**
     * Returns "" unless the item is a class_1826 with field_49609 data that contains an "id" key.
     */
    private String readSpawnEggEntityId(class_1799 stack) {
        if (!(stack.method_7909() instanceof class_1826)) return "";
        class_9279 data = stack.method_57824(class_9334.field_49609);
        if (data == null) return "";
        class_2487 nbt = data.method_57461();
        if (nbt.method_10545("id")) return nbt.method_10558("id");
        return "";
    }

    /**
     * Returns "" when there is no potion data, no base potion or no key for it.
     */
    private String readPotionId(class_1799 stack, class_2378<class_1842> potionReg) {
        class_1844 p = stack.method_57824(class_9334.field_49651);
        if (p == null) return "";
        return p.comp_2378().flatMap(e -> e.method_40230()).map(class_5321::method_29177).map(class_2960::toString).orElse("");
    }

    /**
     * Each effect becomes namespace:path:X:Y, with X from method_5578 and Y from method_5584.
     * applyPotionData reads X as amp and Y as dur, so "a:b:1:200" gives amp 1 and dur 200.
     */
    private List<String> readCustomPotionEffects(class_1799 stack) {
        class_1844 p = stack.method_57824(class_9334.field_49651);
        if (p == null) return new ArrayList<>();
        List<String> res = new ArrayList<>();
        for (class_1293 eff : p.comp_2380()) {
            eff.method_5579().method_40230().map(class_5321::method_29177).ifPresent(id -> res.add(id.toString() + ":" + eff.method_5578() + ":" + eff.method_5584()));
        }
        return res;
    }

    private int readPotionColor(class_1799 stack) {
        class_1844 p = stack.method_57824(class_9334.field_49651);
        if (p == null) return 0;
        // Only a custom colour is read; without one this gives 0, which applyPotionData stores as
        // none, so the game's computed colour is not frozen into the stack.
        int rgb = p.comp_2379().orElse(0);
        return rgb & 0xFFFFFF;
    }

    /**
     * A non-empty name is converted with ampersandToSection and stored as literal text; null or ""
     * removes the custom name.
     */
    private void applyItemName(class_1799 stack, String name) {
        if (name != null && !name.isEmpty()) stack.method_57379(class_9334.field_49631, class_2561.method_43470(TextFormatterScreen.ampersandToSection(name)));
        else stack.method_57381(class_9334.field_49631);
    }

    /**
     * Null or an empty list removes the lore. Otherwise each line is converted like the name and
     * becomes one literal text.
     */
    private void applyItemLore(class_1799 stack, List<String> lines) {
        if (lines != null && !lines.isEmpty()) {
            stack.method_57379(class_9334.field_49632, new class_9290(lines.stream().map(TextFormatterScreen::ampersandToSection).map(class_2561::method_43470).collect(Collectors.toList())));
        } else stack.method_57381(class_9334.field_49632);
    }

    /**
     * Rows with empty ids are dropped, and if none remain the component is removed. Otherwise ids
     * unknown to reg are skipped and levels are clamped to 0 to 1000, so 1500 becomes 1000 and -3
     * becomes 0. If every id is unknown, an empty value is still set rather than removed.
     */
    private void applyEnchantmentsFromEntries(class_1799 stack, List<EnchantmentEntry> entries, class_2378<class_1887> reg) {
        List<EnchantmentEntry> valid = entries.stream().filter(e -> e.id != null && !e.id.isEmpty()).collect(Collectors.toList());
        if (valid.isEmpty()) {
            stack.method_57381(class_9334.field_49633);
            return;
        }
        class_9304.class_9305 b = new class_9304.class_9305(class_9304.field_49385);
        for (EnchantmentEntry e : valid) {
            class_2960 id = class_2960.method_60654(e.id);
            class_5321<class_1887> key = class_5321.method_29179(class_7924.field_41265, id);
            reg.method_40264(key).ifPresent(entry -> b.method_57550(entry, Math.max(0, Math.min(1000, e.level))));
        }
        stack.method_57379(class_9334.field_49633, b.method_57549());
    }

    /**
     * The hide flags are stored as presence markers with class_3902.field_17274. The glint is only
     * ever set to true or removed, never stored as false.
     */
    private void applyFlags(class_1799 stack, boolean hideTooltip, boolean hideAdditional, Boolean glintOverride) {
        if (hideTooltip) stack.method_57379(class_9334.field_50074, class_3902.field_17274); else stack.method_57381(class_9334.field_50074);
        if (hideAdditional) stack.method_57379(class_9334.field_49638, class_3902.field_17274); else stack.method_57381(class_9334.field_49638);
        if (glintOverride != null && glintOverride) stack.method_57379(class_9334.field_49641, true); else stack.method_57381(class_9334.field_49641);
    }

    /**
     * Damage is always written, with negative values raised to 0 (for example -5 becomes 0).
     * Nothing here enforces an upper bound.
     */
    private void applyDurability(class_1799 stack, int damage, boolean unbreakable) {
        stack.method_57379(class_9334.field_49629, Math.max(0, damage));
        if (unbreakable) stack.method_57379(class_9334.field_49630, new class_9300(true)); else stack.method_57381(class_9334.field_49630);
    }

    /**
     * Rows with empty ids are dropped, and no rows left means the component is removed. Op 1 maps
     * to field_6330, op 2 to field_6331, and any other value to field_6328. Attribute ids missing
     * from class_7923.field_41190 are skipped.
     */
    private void applyAttributesFromEntries(class_1799 stack, List<AttributeEntry> entries) {
        List<AttributeEntry> valid = entries.stream().filter(e -> e.id != null && !e.id.isEmpty()).collect(Collectors.toList());
        if (valid.isEmpty()) {
            stack.method_57381(class_9334.field_49636);
            return;
        }
        class_9285.class_9286 b = class_9285.method_57480();
        for (AttributeEntry e : valid) {
            // AttributeEntry does not override equals, so indexOf finds this exact row, and its
            // index counts only the valid rows. For rows "a:x", "" and "a:y", the row "a:y" gets
            // index 1.
            int row = valid.indexOf(e);
            class_2960 attrId = class_2960.method_60654(e.id);
            class_5321<class_1320> key = class_5321.method_29179(class_7924.field_41251, attrId);
            class_7923.field_41190.method_40264(key).ifPresent(attr -> {
                class_1322.class_1323 op = switch (e.op) {
                    case 1 -> class_1322.class_1323.field_6330;
                    case 2 -> class_1322.class_1323.field_6331;
                    default -> class_1322.class_1323.field_6328;
                };
                class_9274 slot;
                try { slot = class_9274.valueOf(e.slot.toUpperCase()); } catch (IllegalArgumentException ex) { slot = class_9274.field_49216; }
                // The modifier id is itemeditor:mod_ plus the attribute path and the row, so path "x"
                // in the first row gives "itemeditor:mod_x_0", and two rows never share an id.
                b.method_57487(attr, new class_1322(class_2960.method_60655("itemeditor", "mod_" + attrId.method_12832() + "_" + row), e.value, op), slot);
            });
        }
        stack.method_57379(class_9334.field_49636, b.method_57486());
    }

    /**
     * Null or an empty list removes the component. Otherwise every entry must name a block for the
     * component to be rewritten.
     */
    private void applyBlockPredicates(class_1799 stack, class_9331<class_6538> type, List<String> blocks) {
        if (blocks == null || blocks.isEmpty()) { stack.method_57381(type); return; }
        List<class_4550> preds = new ArrayList<>();
        for (String s : blocks) {
            // "ns:path" is split at the first colon into namespace and path, and an entry with no
            // colon goes to method_60654 whole. Entries for which method_10223 returns null are
            // skipped. A tag entry ("#ns:path", as readBlockPredicateIds reads a tag rule back) names
            // no block, so the stack keeps this component as it had it.
            if (s.startsWith("#")) return;
            String[] parts = s.split(":", 2);
            class_2960 id = parts.length >= 2 ? class_2960.method_60655(parts[0], parts[1]) : class_2960.method_60654(s);
            class_2248 block = class_7923.field_41175.method_10223(id);
            // Each block becomes its own one-block predicate, so two ids give two predicates. If
            // no entry names a known block, an empty list is still stored.
            if (block != null) preds.add(class_4550.class_4710.method_23880().method_27962(new class_2248[]{block}).method_23882());
        }
        stack.method_57379(type, new class_6538(preds, true));
    }

    /**
     * Does nothing for an empty id or an item that is not a class_1826. Otherwise it starts from
     * the existing field_49609 data, or from field_49302 when there is none, sets "id" and stores
     * the result, so other keys are kept.
     */
    private void applySpawnEggEntity(class_1799 stack, String entityId) {
        if (entityId == null || entityId.isEmpty()) return;
        if (!(stack.method_7909() instanceof class_1826)) return;
        class_9279 existing = stack.method_57825(class_9334.field_49609, class_9279.field_49302);
        class_2487 nbt = existing.method_57461();
        nbt.method_10582("id", entityId);
        stack.method_57379(class_9334.field_49609, class_9279.method_57456(nbt));
    }

    /**
     * Always sets the potion component, even with no base potion, no effects and no colour. Effect
     * strings are split into at most four parts and need at least two. amp defaults to 0 and dur
     * to 600, so "a:b:2" gives amp 2 and dur 600. A part that is not a number keeps its default,
     * and "a:b:1:2:3" leaves "2:3" as the fourth part, which fails to parse, so dur stays 600.
     */
    private void applyPotionData(class_1799 stack, String potionIdStr, List<String> effectStrings, int color, class_2378<class_1842> reg) {
        Optional<class_6880<class_1842>> potionEntry = Optional.empty();
        if (potionIdStr != null && !potionIdStr.isEmpty()) {
            class_2960 id = class_2960.method_60654(potionIdStr);
            // The lookup result is mapped to the Optional type of the component's first argument.
            potionEntry = reg.method_40264(class_5321.method_29179(class_7924.field_41215, id)).map(e -> (class_6880<class_1842>) e);
        }
        List<class_1293> effects = new ArrayList<>();
        if (effectStrings != null) {
            for (String s : effectStrings) {
                String[] parts = s.split(":", 4);
                if (parts.length < 2) continue;
                int amp = 0, dur = 600;
                if (parts.length >= 3) try { amp = Integer.parseInt(parts[2]); } catch (NumberFormatException ignored) {}
                if (parts.length >= 4) try { dur = Integer.parseInt(parts[3]); } catch (NumberFormatException ignored) {}
                final int finalAmp = amp;
                final int finalDur = dur;
                class_2960 effId = class_2960.method_60655(parts[0], parts[1]);
                class_5321<class_1291> effKey = class_5321.method_29179(class_7924.field_41208, effId);
                // An effect id not found in class_7923.field_41174 is skipped without an error.
                class_7923.field_41174.method_40264(effKey).ifPresent(entry ->
                        effects.add(new class_1293(entry, finalDur, finalAmp))
                );
            }
        }
        // A colour of 0 means no custom colour, matching readPotionColor's 0 for none.
        Optional<Integer> colorOpt = color != 0 ? Optional.of(color) : Optional.empty();
        stack.method_57379(class_9334.field_49651, new class_1844(potionEntry, colorOpt, effects));
    }

    /**
     * Gives a digit string its label, such as "0 = " plus the add text. Any other string is
     * returned unchanged.
     */
    private String formatOpName(String op) {
        return switch (op) {
            case "0" -> "0 = " + ModLanguage.get("itemeditor.operation.add");
            case "1" -> "1 = " + ModLanguage.get("itemeditor.operation.multiply_base");
            case "2" -> "2 = " + ModLanguage.get("itemeditor.operation.multiply_total");
            default -> op;
        };
    }

    /**
     * Accepts either a bare digit or its formatted label and returns the digit. Any other text is
     * returned unchanged, so the operation save consumer parses it and keeps the old op if that
     * fails.
     */
    private String parseOpName(String s) {
        for (String op : new String[]{"0","1","2"}) {
            if (s.equals(op) || s.equals(formatOpName(op))) return op;
        }
        return s;
    }

    // Вспомогательный метод для извлечения ID из отображаемого текста
    private static String parseDisplay(String s) {
        // Returns the text before the first " — ", or the whole string if there is none. Null or
        // "" gives "", so "a:b — B" becomes "a:b".
        if (s == null || s.isEmpty()) return "";
        int idx = s.indexOf(" — ");
        return idx >= 0 ? s.substring(0, idx) : s;
    }
}

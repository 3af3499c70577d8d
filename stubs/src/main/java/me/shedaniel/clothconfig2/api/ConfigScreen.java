// Stand-in for Cloth Config's config screen: the categories as tab buttons, the chosen tab's
// description and entries (sub-categories expanded) as drawn text and widgets, and a Save button
// that hands every entry's value to its save consumer, runs the saving runnable and closes.
package me.shedaniel.clothconfig2.api;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5348;

import java.util.ArrayList;
import java.util.List;

class ConfigScreen extends class_437 {
    private final ConfigBuilder builder;
    private final List<Text> texts = new ArrayList<>();
    private ConfigCategory tab;
    private int y;

    ConfigScreen(ConfigBuilder builder) {
        super(builder.title);
        this.builder = builder;
        tab = builder.categories.get(0);
    }

    @Override
    protected void method_25426() {
        texts.clear();
        for (int i = 0; i < builder.categories.size(); i++) {
            ConfigCategory category = builder.categories.get(i);
            method_37063(class_4185.method_46430(category.name, b -> {
                tab = category;
                init(field_22787, field_22789, field_22790);
            }).method_46433(5 + i * 52, 20).method_46437(50, 20).method_46431());
        }
        method_37063(class_4185.method_46430(class_2561.method_43470("Save"), b -> {
            builder.categories.forEach(category -> category.entries.forEach(ConfigEntry::save));
            builder.savingRunnable.run();
            field_22787.method_1507(null);
        }).method_46433(5, field_22790 - 25).method_46437(100, 20).method_46431());
        // Entries go down one fixed column with no scrolling, so a tab taller than the screen runs
        // past its bottom edge. Cloth Config shows them in a list that scrolls.
        y = 46;
        for (class_5348 line : tab.description) {
            texts.add(new Text(line.getString(), 10, y));
            y += 14;
        }
        for (ConfigEntry<?> entry : tab.entries) add(entry, 10);
    }

    @SuppressWarnings("unchecked")
    private <T> void add(ConfigEntry<T> entry, int x) {
        if (entry.parse != null) {
            class_342 field = new class_342(field_22793, 200, y, 200, 20, entry.label);
            field.method_1880(Integer.MAX_VALUE);
            field.method_1852(entry.format.apply(entry.value));
            field.method_1863(text -> {
                T value = entry.parse.apply(text);
                if (value != null) entry.value = value;
            });
            method_37063(field);
        } else if (entry.value instanceof Boolean) {
            method_37063(class_4185.method_46430(toggleLabel(entry), b -> {
                entry.value = (T) (Boolean) !(Boolean) entry.value;
                b.method_25355(toggleLabel(entry));
            }).method_46433(200, y).method_46437(200, 20).method_46431());
        } else {
            texts.add(new Text(entry.label.getString(), x, y));
            y += 14;
            if (entry.children != null) entry.children.forEach(child -> add(child, x + 10));
            return;
        }
        y += 24;
    }

    private static class_2561 toggleLabel(ConfigEntry<?> entry) {
        return class_2561.method_43470(entry.label.getString() + ": " + ((Boolean) entry.value ? "Yes" : "No"));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_27534(field_22793, title, field_22789 / 2, 6, 0xFFFFFF);
        for (Text text : texts) context.method_27535(field_22793, class_2561.method_43470(text.text), text.x, text.y, 0xFFFFFF);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    private record Text(String text, int x, int y) {
    }
}

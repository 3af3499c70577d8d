// Stand-in for Minecraft's NbtCompound: keys to values, with the game's defaults for missing keys.
// Numbers, booleans and strings are held as plain Java values.
package net.minecraft;

import java.util.LinkedHashMap;

public class class_2487 extends LinkedHashMap<String, Object> implements class_2520 {
    public boolean method_10545(String key) {
        return containsKey(key);
    }

    public class_2487 method_10562(String key) {
        return get(key) instanceof class_2487 compound ? compound : new class_2487();
    }

    public boolean method_10577(String key) {
        return get(key) instanceof Boolean b && b;
    }

    public String method_10558(String key) {
        return get(key) instanceof String s ? s : "";
    }

    /** The element type is not checked: lists here hold what was put. */
    public class_2499 method_10554(String key, int type) {
        return get(key) instanceof class_2499 list ? list : new class_2499();
    }

    public void method_10556(String key, boolean value) {
        put(key, value);
    }

    public void method_10582(String key, String value) {
        put(key, value);
    }

    public Object method_10566(String key, class_2520 element) {
        return put(key, element);
    }

    public class_2487 copy() {
        class_2487 copy = new class_2487();
        copy.putAll(this);
        return copy;
    }
}

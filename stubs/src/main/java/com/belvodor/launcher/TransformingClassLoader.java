// Stand-in for Fabric Loader's Knot class loader: loads game, stand-in and mod classes child-first, passing
// their bytes through Mixin's transformer; the JDK, Mixin, ASM and this launcher come from the parent.
package com.belvodor.launcher;

import java.io.IOException;
import java.io.InputStream;

final class TransformingClassLoader extends ClassLoader {
    private static final String[] PARENT_FIRST =
            {"java.", "javax.", "jdk.", "sun.", "org.spongepowered.", "org.objectweb.", "com.belvodor.launcher."};

    TransformingClassLoader(ClassLoader parent) { super("itemeditor", parent); }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String prefix : PARENT_FIRST) if (name.startsWith(prefix)) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                byte[] bytes = MixinServiceLauncher.transformer.transformClassBytes(name, name, readClass(getParent(), name));
                if (bytes == null) throw new ClassNotFoundException(name);
                c = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }

    /** The class file from {@code from}'s resources, or null. */
    static byte[] readClass(ClassLoader from, String name) throws ClassNotFoundException {
        try (InputStream in = from.getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }
}

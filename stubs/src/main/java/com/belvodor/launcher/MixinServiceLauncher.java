// Stand-in for Fabric Loader's Mixin service (MixinServiceKnot): tells Mixin where classes and their bytes
// come from, keeps the transformer and phase consumer Mixin hands over, and logs to the console (stderr).
package com.belvodor.launcher;

import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.List;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

@SuppressWarnings("deprecation")
public final class MixinServiceLauncher extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
    static TransformingClassLoader loader;
    static IMixinTransformer transformer;
    static IConsumer<MixinEnvironment.Phase> phases;

    @Override public String getName() { return "ItemEditorLauncher"; }
    @Override public boolean isValid() { return true; }

    @Override
    public void offer(IMixinInternal internal) {
        if (internal instanceof IMixinTransformerFactory factory) transformer = factory.createTransformer();
        super.offer(internal);
    }

    @Override
    public void wire(MixinEnvironment.Phase phase, IConsumer<MixinEnvironment.Phase> consumer) {
        super.wire(phase, consumer);
        phases = consumer;
    }

    @Override protected ILogger createLogger(String name) { return new LoggerAdapterJava(name); }

    @Override public IClassProvider getClassProvider() { return this; }
    @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
    @Override public ITransformerProvider getTransformerProvider() { return null; }
    @Override public IClassTracker getClassTracker() { return null; }
    @Override public IMixinAuditTrail getAuditTrail() { return null; }
    @Override public Collection<String> getPlatformAgents() { return List.of(); }
    @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    @Override public InputStream getResourceAsStream(String name) { return loader.getParent().getResourceAsStream(name); }

    @Override public URL[] getClassPath() { return new URL[0]; }
    @Override public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
    @Override public Class<?> findClass(String n, boolean init) throws ClassNotFoundException { return Class.forName(n, init, loader); }
    @Override public Class<?> findAgentClass(String n, boolean init) throws ClassNotFoundException { return findClass(n, init); }

    @Override public ClassNode getClassNode(String name) throws ClassNotFoundException { return getClassNode(name, true, 0); }
    @Override public ClassNode getClassNode(String name, boolean run) throws ClassNotFoundException { return getClassNode(name, run, 0); }
    /**
     * The run flag is ignored here, so the bytes are always the untouched class file from the
     * parent loader, whereas Fabric Loader's service passes the flag on to its class loader.
     */
    @Override public ClassNode getClassNode(String name, boolean run, int flags) throws ClassNotFoundException {
        byte[] bytes = TransformingClassLoader.readClass(loader.getParent(), name);
        if (bytes == null) throw new ClassNotFoundException(name);
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, flags);
        return node;
    }
}

package net.fabricmc.loader;

import java.io.*;
import java.net.URL;
import java.util.*;

import com.google.gson.Gson;
import net.fabricmc.api.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

/** Stand-in for Fabric Loader, and the real Mixin library's service under it: classes come from the classpath. */
public final class Main extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
    /** fabric.mod.json, read once, as Mixin's configs are global to the JVM. */
    private static final Map<String, ?> MOD = json("fabric.mod.json");
    private static IConsumer<Phase> phases;
    private static final IMixinTransformer TRANSFORMER;

    static {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        ((List<String>) MOD.get("mixins")).forEach(Mixins::addConfiguration);
        phases.accept(Phase.DEFAULT);
        TRANSFORMER = ((Main) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
    }

    private final Map<IPropertyKey, Object> properties = new HashMap<>();

    /** A global property's key is its name. */
    record Key(String name) implements IPropertyKey {}

    /** Starts the mod and the client afresh, in a class loader of their own. */
    public static void main(String[] args) throws Exception {
        ClassLoader loader = new ClassLoader(Main.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Fabric Loader and the libraries stay with the parent.
                if (!name.matches("(net\\.minecraft|net\\.fabricmc\\.fabric|com\\.ralderix)\\..*")) return super.loadClass(name, resolve);
                // Unlike Fabric Loader, which runs Mixin on every game and mod class it loads,
                // this stub transforms only the three packages matched above.
                Class<?> loaded = findLoadedClass(name);
                if (loaded != null) return loaded;
                byte[] bytes = TRANSFORMER.transformClassBytes(name, name, bytes(name));
                return defineClass(name, bytes, 0, bytes.length);
            }
        };
        Map<String, List<String>> entrypoints = (Map<String, List<String>>) MOD.get("entrypoints");
        // A missing main or client list makes this stub throw, where Fabric Loader would simply
        // run no entrypoints of that kind.
        for (String main : entrypoints.get("main")) {
            ((ModInitializer) loader.loadClass(main).getConstructor().newInstance()).onInitialize();
        }
        for (String client : entrypoints.get("client")) {
            ((ClientModInitializer) loader.loadClass(client).getConstructor().newInstance()).onInitializeClient();
        }
        // Fabric Loader hands control to the game's own main method; here the client's run method
        // is given the mod's English lang file as its only translations.
        loader.loadClass("net.minecraft.class_310").getMethod("run", Map.class)
                .invoke(null, json("assets/" + MOD.get("id") + "/lang/en_us.json"));
    }

    private static Map<String, ?> json(String resource) {
        return new Gson().fromJson(new InputStreamReader(Main.class.getResourceAsStream("/" + resource)), Map.class);
    }

    private static byte[] bytes(String name) throws ClassNotFoundException {
        try (InputStream in = Main.class.getResourceAsStream("/" + name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            return in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    public void wire(Phase phase, IConsumer<Phase> phaseConsumer) { phases = phaseConsumer; }
    public String getName() { return "Fabric Loader stand-in"; }
    public boolean isValid() { return true; }
    public IClassProvider getClassProvider() { return this; }
    public IClassBytecodeProvider getBytecodeProvider() { return this; }
    public ITransformerProvider getTransformerProvider() { return null; }
    public IClassTracker getClassTracker() { return null; }
    public IMixinAuditTrail getAuditTrail() { return null; }
    public Collection<String> getPlatformAgents() { return List.of(); }
    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    public InputStream getResourceAsStream(String name) { return Main.class.getResourceAsStream("/" + name); }
    public URL[] getClassPath() { return new URL[0]; }
    public Class<?> findClass(String name) throws ClassNotFoundException { return Class.forName(name); }
    public Class<?> findClass(String name, boolean init) throws ClassNotFoundException {
        return Class.forName(name, init, Main.class.getClassLoader());
    }
    public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException {
        return findClass(name, init);
    }
    public ClassNode getClassNode(String name) throws ClassNotFoundException { return getClassNode(name, true, 0); }
    public ClassNode getClassNode(String name, boolean transform) throws ClassNotFoundException {
        return getClassNode(name, transform, 0);
    }
    public ClassNode getClassNode(String name, boolean transform, int flags) throws ClassNotFoundException {
        ClassNode node = new ClassNode();
        new ClassReader(bytes(name)).accept(node, flags);
        return node;
    }
    public IPropertyKey resolveKey(String name) { return new Key(name); }
    public <T> T getProperty(IPropertyKey key) { return (T) properties.get(key); }
    public void setProperty(IPropertyKey key, Object value) { properties.put(key, value); }
    public <T> T getProperty(IPropertyKey key, T fallback) { return (T) properties.getOrDefault(key, fallback); }
    public String getPropertyString(IPropertyKey key, String fallback) { return getProperty(key, fallback); }
}

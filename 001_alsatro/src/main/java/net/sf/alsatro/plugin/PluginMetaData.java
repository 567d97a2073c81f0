package net.sf.alsatro.plugin;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * An installed plug-in: its name, its jar and the class in it that implements {@link Plugin}.
 */
public class PluginMetaData {

    private String name;
    private File jarFile;
    private String className;
    /** Made on the first getPlugin, so the jar is opened once however often the plug-in is used. */
    private ClassLoader loader;

    public PluginMetaData(String name, File jarFile, String className) {
        this.name = name;
        this.jarFile = jarFile;
        this.className = className;
    }

    public String getName() {
        return name;
    }

    /**
     * Loads the plug-in's class from its jar and creates it.
     *
     * @return a new instance of the plug-in.
     */
    public Plugin getPlugin() throws PluginException {
        try {
            if (loader == null) {
                loader = new URLClassLoader(new URL[]{jarFile.toURI().toURL()});
            }
            return (Plugin) loader.loadClass(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new PluginException("Cannot load the plug-in " + name + ".", e);
        }
    }
}

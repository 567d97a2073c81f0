package net.sf.alsatro.controller;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import net.sf.alsatro.components.FileAssociation;
import net.sf.alsatro.plugin.Plugin;
import net.sf.alsatro.plugin.PluginMetaData;
import newComponents.components.ExplorerJarFile;

/**
 * The library's useful methods, with the program's file associations and installed plug-ins.
 */
public class UsefulMethods extends newComponents.components.UsefulMethods {

    /**
     * @return every stored association, in the order they were made; none when nothing is
     * stored or the file cannot be read.
     */
    @SuppressWarnings("unchecked")
    public static Vector<FileAssociation> getAllFileAssociations() {
        try (XMLDecoder decoder = new XMLDecoder(new FileInputStream(FileModule.FILE_ASSOCIATIONS))) {
            return (Vector<FileAssociation>) decoder.readObject();
        } catch (Exception e) {
            return new Vector<FileAssociation>();
        }
    }

    /**
     * @param extension the extension, e.g. "txt"; case is ignored.
     * @return the stored associations of that extension, the first one made first.
     */
    public static Vector<FileAssociation> getAllFileAssociations(String extension) {
        Vector<FileAssociation> associations = new Vector<FileAssociation>();
        for (FileAssociation fa : getAllFileAssociations()) {
            if (fa.getExtension().equalsIgnoreCase(extension)) {
                associations.add(fa);
            }
        }
        return associations;
    }

    /**
     * Replaces the stored associations with these.
     */
    public static void saveFileAssociations(Vector<FileAssociation> associations) throws IOException {
        try (XMLEncoder encoder = new XMLEncoder(new FileOutputStream(FileModule.FILE_ASSOCIATIONS))) {
            encoder.writeObject(associations);
        }
    }

    /**
     * Each jar in the plug-ins folder that holds a {@link Plugin} class is one installed plug-in,
     * named after the jar's file name.
     *
     * @param type kind of plug-ins to list; 0 lists every installed plug-in.
     * @return the installed plug-ins.
     */
    public static Vector<PluginMetaData> getAllInstalledPlugins(int type) {
        Vector<PluginMetaData> plugins = new Vector<PluginMetaData>();
        File[] files = FolderIntruder.getFilesFolders(new File(FileModule.PLUGINS_FOLDER));
        if (files == null) {
            return plugins;
        }
        for (File file : files) {
            String name = file.getName();
            if (name.endsWith(".jar")) {
                Vector<File> jar = new Vector<File>();
                jar.add(file);
                Vector<String> classes = ExplorerJarFile.getSuggestedClasses(jar, Plugin.class);
                if (!classes.isEmpty()) {
                    plugins.add(new PluginMetaData(name.substring(0, name.length() - 4), file, classes.firstElement()));
                }
            }
        }
        return plugins;
    }
}

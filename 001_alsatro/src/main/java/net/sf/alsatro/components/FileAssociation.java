package net.sf.alsatro.components;

/**
 * Which plug-in opens the files of an extension. The plug-in name "Operating System" means the
 * file is handed to the operating system.
 */
public class FileAssociation {

    private String extension;
    private String pluginName;

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getPluginName() {
        return pluginName;
    }

    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }
}

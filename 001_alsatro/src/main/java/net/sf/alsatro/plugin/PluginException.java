package net.sf.alsatro.plugin;

/**
 * A plug-in could not be loaded or could not do what it was asked.
 */
public class PluginException extends Exception {

    public PluginException(String msg, Throwable cause) {
        super(msg, cause);
    }
}

/*
 * Collects the fully qualified names of classes inside a set of jar files whose loaded type can be
 * assigned to a given comparator class. getSuggestedClasses builds a short-lived instance, and its
 * constructor runs populateClasses. That method makes one URLClassLoader over all the jars, then
 * walks every entry of each jar. getClassName turns each entry path into a dotted class name, and
 * isInstanceofRequestedClass loads that class through the shared loader and tests it. When the
 * scan ends the loader is closed, so only the collected names survive.
 */
package newComponents.components;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class ExplorerJarFile {

    private Vector<String> vectClasses;
    private ClassLoader cl;
    private Class comparatorClass;

    private ExplorerJarFile(Vector<File> jarFile, Class comparatorClass) {
        this.vectClasses = new Vector<String>();
        this.comparatorClass = comparatorClass;
        this.populateClasses(jarFile);
    }

    /**
     * Names come back in jar order and then entry order, and a class found in two jars is added
     * twice.
     */
    public static Vector<String> getSuggestedClasses(Vector<File> jarFile, Class comparatorClass) {
        return (new ExplorerJarFile(jarFile, comparatorClass)).vectClasses;
    }

    private void populateClasses(Vector<File> jarFile) {

        try {
            // A single loader spans every jar, so a class in one jar can resolve its supertypes
            // from another.
            URL urls[] = new URL[jarFile.size()];
            int i = 0;
            for (File file : jarFile) {
                urls[i++] = file.toURI().toURL();
            }
            this.cl = new URLClassLoader(urls);
        } catch (MalformedURLException ee) {
            this.vectClasses = null;
        }

        // A jar that cannot be read is skipped; the others are still scanned.
        for (File file : jarFile) {
            try {
                JarFile jf = new JarFile(file);
                Enumeration<JarEntry> enmJE = jf.entries();
                while (enmJE.hasMoreElements()) {
                    JarEntry je = enmJE.nextElement();
                    String className = getClassName(je.getName());
                    // An empty name marks a non-class entry such as a directory or a resource.
                    if (className.length() != 0) {
                        if (isInstanceofRequestedClass(className)) {
                            vectClasses.add(className);
                        }
                    }
                }
                jf.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // Only the names are kept, so the loader and the jars it opened are closed.
            ((URLClassLoader) cl).close();
        } catch (Exception e) {
        }
    }

    /**
     * Example: "pkg/sub/Foo.class" has its tokens joined with dots into "pkg.sub.Foo.class", and
     * cutting at the last ".class" gives "pkg.sub.Foo"; a nested class keeps its "$", as in
     * "pkg.Outer$Inner".
     */
    private String getClassName(String name) {
        StringBuffer clName = new StringBuffer("");
        StringTokenizer st = new StringTokenizer(name, "/");
        int count = 0;
        while (st.hasMoreTokens()) {
            // count flips only once, so dots go between tokens and never before the first;
            // StringTokenizer already drops a leading "/".
            if (count != 0) {
                clName.append('.');
            } else {
                count++;
            }
            clName.append(st.nextToken());
        }
        boolean isClass = isClass(clName.toString());
        if (isClass) {
            String cl = clName.toString();
            return cl.substring(0, cl.lastIndexOf(".class"));
        }
        return "";
    }

    private boolean isClass(String clName) {

        return clName.endsWith(".class");
    }

    private boolean isInstanceofRequestedClass(String className) {
        try {
            // forName with initialize set to true runs each scanned class's static initializer,
            // and any Throwable from loading or initializing counts as no match; the comparator
            // class itself and its subinterfaces also match.
            return comparatorClass.isAssignableFrom(Class.forName(className, true, cl));
        } catch (Throwable ex) {
            return false;
        }
    }
}

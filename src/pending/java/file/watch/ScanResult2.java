/*
 * Builds lists of storage paths to watch. findByName keeps, for each location, the direct children
 * whose names match the given name and marks the result non-recursive. walkFiltered walks
 * breadth-first below each direct child of each location, collecting only directories, and marks
 * the result recursive. The static find and findRecursive use the shared FACTORY scanner.
 */
package file.watch;

import app.charsets.TypefaceKey;

import kotlin.jvm.functions.Function1;

import app.lang.ConstructorMarker;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ScanResult2 {

    public final List paths;

    public final boolean recursive;

    public static final class Scanner2 {
        public Scanner2(ConstructorMarker marker) {
            this();
        }

        public Scanner2() {
        }

        public final ScanResult2 findByName(Set<String> locations, String name) {
            List results = new ArrayList();
            for (String location : locations) {
                File[] node = new File(location).listFiles();
                // A missing or unreadable location yields null from listFiles and is treated as
                // empty.
                if (node == null) {
                    node = new File[0];
                }
                for (File n : node) {
                    if (TypefaceKey.nameMatches(n.getName(), name, true)) {
                        results.add(n.getPath());
                    }
                }
            }
            return new ScanResult2(results, false);
        }

        public final ScanResult2 walkFiltered(Set<String> locations, Function1 parameterName) {
            List results = new ArrayList();
            for (String location : locations) {
                File[] node = new File(location).listFiles();
                if (node != null) {
                    for (File entry : node) {
                        // The filter is not applied to these top-level children, only to the
                        // directories found beneath them.
                        results.addAll(walkTree(entry.getPath(), parameterName));
                    }
                }
            }
            return new ScanResult2(results, true);
        }

        public final List walkTree(String start, Function1 filter) {
            List result = new ArrayList();
            ArrayDeque queue = new ArrayDeque();
            File range = new File(start);
            // A start that is not a directory yields an empty list. Each visited directory is
            // added before its children are listed.
            if (range.isDirectory()) {
                queue.add(range);
            }
            while (!queue.isEmpty()) {
                File pass = (File) queue.poll();
                result.add(pass.getPath());
                File[] children = pass.listFiles();
                if (children == null) {
                    children = new File[0];
                }
                for (File file : children) {
                    // A rejected directory is neither listed nor entered, so its subtree is
                    // skipped. Example: start /s with subdirectories a and b, where the filter
                    // rejects /s/b, yields /s, then /s/a, then the accepted subdirectories of a.
                    if (file.isDirectory() && (Boolean) filter.invoke(file.getPath())) {
                        queue.add(file);
                    }
                }
            }
            return result;
        }
    }


    public ScanResult2(List paths, boolean recursive) {
        this.paths = paths;
        this.recursive = recursive;
    }

    public final List getPaths() {
        return this.paths;
    }

    public final boolean isRecursive() {
        return this.recursive;
    }

    public static final Scanner2 FACTORY  = new Scanner2(null);

    public static final ScanResult2 find(Set<String> locations, String name) {
        return ScanResult2.FACTORY.findByName(locations, name);
    }


    public static final ScanResult2 findRecursive(Set<String> locations, Function1 parameterName) {
       return ScanResult2.FACTORY.walkFiltered(locations, parameterName);
    }

}

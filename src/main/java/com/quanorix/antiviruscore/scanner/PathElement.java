/*
 * Pairs a directory with its depth from the traversal root, which starts at 1, so
 * FilesTraversalEngine can cap how deep it descends.
 */
package com.quanorix.antiviruscore.scanner;

import java.io.File;

public class PathElement {
    public int m_depth = 0;
    public File m_path = null;

    public PathElement(File path, int depth) {
        m_path = path;
        m_depth = depth;
    }

    public int getDepth() {
        return m_depth;
    }

    public File getPath() {
        return m_path;
    }
}

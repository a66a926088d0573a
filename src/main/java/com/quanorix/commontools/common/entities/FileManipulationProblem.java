/*
 * Pairs a file name with the kind of problem that occurred while handling it. setType can change
 * the type after construction, while the file name has no setter.
 */
package com.quanorix.commontools.common.entities;

public class FileManipulationProblem {

    public FileManipulationProblemType m_type;
    public String m_fileName;

    public FileManipulationProblem(FileManipulationProblemType m_type, String m_fileName) {
        this.m_type = m_type;
        this.m_fileName = m_fileName;
    }

    public String getFileName() {
        return m_fileName;
    }

    public FileManipulationProblemType getType() {
        return m_type;
    }

    public void setType(FileManipulationProblemType m_type) {
        this.m_type = m_type;
    }
}

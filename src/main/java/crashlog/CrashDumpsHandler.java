package crashlog;

/**
 * The directory the native library writes its crash dumps to.
 */
public class CrashDumpsHandler {
    public final String m_dumpsDirectory;

    public CrashDumpsHandler(String dumpsDirectory) {
        m_dumpsDirectory = dumpsDirectory;
    }
}

package app.file.options;

import static java.nio.file.LinkOption.NOFOLLOW_LINKS;
import static java.nio.file.StandardOpenOption.APPEND;
import static java.nio.file.StandardOpenOption.CREATE;
import static java.nio.file.StandardOpenOption.TRUNCATE_EXISTING;

import java.nio.file.CopyOption;
import java.nio.file.FileVisitOption;
import java.nio.file.LinkOption;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;

/**
 * Shared arrays of file options and attributes.
 */
public abstract class FileOptions {

  /**
   * Creates the file if it doesn't exist and truncates it when opened.
   */
  public static final OpenOption[] TRUNCATE_OPTIONS = {
      CREATE,
      TRUNCATE_EXISTING
  };

  /**
   * Creates the file if it doesn't exist and writes to its end when opened.
   */
  public static final OpenOption[] WRITE_APPEND_OPTIONS = {
      CREATE,
      APPEND
  };

  /**
   * Empty options for no copy options
   */
  public static final CopyOption[] NO_COPY_OPTIONS = new CopyOption[0];

  /**
   * No path options
   */
  public static final PathOption[] NO_PATH_OPTIONS = new PathOption[0];

  /**
   * No file attributes
   */
  public static final FileAttribute<?>[] NO_FILE_ATTRIBUTES = new FileAttribute<?>[0];

  /**
   * No file visit options
   */
  public static final FileVisitOption[] NO_VISIT_OPTIONS = new FileVisitOption[0];

  /**
   * No link options
   */
  public static final LinkOption[] NO_LINK_OPTIONS = new LinkOption[0];

  /**
   * Use when the file should not be followed if it is a link
   */
  public static final LinkOption[] NOFOLLOW_LINK_OPTIONS = new LinkOption[]{NOFOLLOW_LINKS};

  /**
   * No single link option
   */
  public static final LinkOption DEFAULT_LINK_OPTION = null;

  /**
   * No open options
   */
  public static final OpenOption[] NO_OPEN_OPTIONS = new OpenOption[0];

  /**
   * No paths
   */
  public static final Path[] NO_PATHS = new Path[0];


}

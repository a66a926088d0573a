import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Writes the classes of every AAR (classes.jar and libs/*.jar) and plain jar in a folder into one class
 * folder, the first copy of a class winning; a clashing META-INF/*.kotlin_module is kept under another name.
 * Each AAR's res/ folder, R.txt and package name go to resources-folder/<aar name>/, for app-module's
 * PrepareResources.java, which builds them into the app's resource package and makes the libraries' R classes.
 * Usage: java UnpackAars.java in-folder out-folder resources-folder
 */
public class UnpackAars {
    private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws IOException {
        Path in = Path.of(args[0]);
        Path out = Path.of(args[1]);
        Path resources = Path.of(args[2]);
        Files.createDirectories(out);
        List<Path> files;
        try (Stream<Path> list = Files.list(in)) {
            files = list.sorted().toList();
        }
        for (Path file : files) {
            String name = file.getFileName().toString();
            byte[] bytes = Files.readAllBytes(file);
            if (name.endsWith(".jar")) {
                unpackJar(bytes, out, name);
                continue;
            }
            if (!name.endsWith(".aar")) {
                continue;
            }
            Path lib = resources.resolve(name.substring(0, name.length() - 4));
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes))) {
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    String entryName = entry.getName();
                    if (entryName.equals("classes.jar") || (entryName.startsWith("libs/") && entryName.endsWith(".jar"))) {
                        unpackJar(zip.readAllBytes(), out, name);
                    } else if (entryName.equals("R.txt") || (entryName.startsWith("res/") && !entry.isDirectory())) {
                        Path target = lib.resolve(entryName);
                        Files.createDirectories(target.getParent());
                        Files.write(target, zip.readAllBytes());
                    } else if (entryName.equals("AndroidManifest.xml")) {
                        Matcher matcher = PACKAGE.matcher(new String(zip.readAllBytes(), StandardCharsets.UTF_8));
                        if (matcher.find()) {
                            Files.createDirectories(lib);
                            Files.writeString(lib.resolve("package.txt"), matcher.group(1));
                        }
                    }
                }
            }
        }
    }

    private static void unpackJar(byte[] jar, Path out, String origin) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(jar))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                String entryName = entry.getName();
                if (entry.isDirectory() || entryName.equals("META-INF/MANIFEST.MF") || entryName.endsWith(".SF")
                        || entryName.endsWith(".RSA") || entryName.endsWith(".DSA") || entryName.equals("module-info.class")) {
                    continue;
                }
                Path target = out.resolve(entryName);
                if (Files.exists(target)) {
                    if (!entryName.endsWith(".kotlin_module")) {
                        continue;
                    }
                    target = out.resolve(entryName.replace(".kotlin_module", "-" + origin.replaceAll("\\W", "_") + ".kotlin_module"));
                }
                Files.createDirectories(target.getParent());
                Files.write(target, zip.readAllBytes());
            }
        }
    }
}

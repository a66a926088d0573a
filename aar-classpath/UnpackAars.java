import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

/**
 * Writes the classes of every AAR (classes.jar and libs/*.jar) and plain jar in a folder into one class
 * folder, the first copy of a class winning; a clashing META-INF/*.kotlin_module is kept under another name.
 * Each AAR's R.txt becomes its package's R class, compiled into the same folder.
 * Usage: java UnpackAars.java in-folder out-folder
 */
public class UnpackAars {
    private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws IOException {
        Path in = Path.of(args[0]);
        Path out = Path.of(args[1]);
        Files.createDirectories(out);
        Path rSources = out.resolveSibling("r-sources");
        Map<String, Map<String, List<String>>> rClasses = new TreeMap<>();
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
            String rText = null;
            String manifest = null;
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes))) {
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    String entryName = entry.getName();
                    if (entryName.equals("classes.jar") || (entryName.startsWith("libs/") && entryName.endsWith(".jar"))) {
                        unpackJar(zip.readAllBytes(), out, name);
                    } else if (entryName.equals("R.txt")) {
                        rText = new String(zip.readAllBytes(), StandardCharsets.UTF_8);
                    } else if (entryName.equals("AndroidManifest.xml")) {
                        manifest = new String(zip.readAllBytes(), StandardCharsets.UTF_8);
                    }
                }
            }
            if (rText != null && manifest != null) {
                Matcher matcher = PACKAGE.matcher(manifest);
                if (matcher.find()) {
                    addRText(rClasses.computeIfAbsent(matcher.group(1), k -> new TreeMap<>()), rText);
                }
            }
        }
        writeRClasses(rClasses, rSources, out);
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

    /** R.txt lines: "int type name 0x7f010000" or "int[] styleable name { 0x7f040000, 0x7f040001 }". */
    private static void addRText(Map<String, List<String>> types, String rText) {
        for (String line : rText.split("\n")) {
            String[] parts = line.trim().split(" ", 4);
            if (parts.length < 4) {
                continue;
            }
            String field = "public static " + parts[0] + " " + parts[2] + " = "
                    + (parts[0].equals("int[]") ? "new int[] " + parts[3] : parts[3]) + ";";
            List<String> fields = types.computeIfAbsent(parts[1], k -> new ArrayList<>());
            if (!fields.contains(field)) {
                fields.add(field);
            }
        }
    }

    private static void writeRClasses(Map<String, Map<String, List<String>>> rClasses, Path sources, Path out) throws IOException {
        List<String> paths = new ArrayList<>();
        for (Map.Entry<String, Map<String, List<String>>> r : rClasses.entrySet()) {
            StringBuilder text = new StringBuilder("package " + r.getKey() + ";\npublic final class R {\n");
            for (Map.Entry<String, List<String>> type : r.getValue().entrySet()) {
                text.append("public static final class ").append(type.getKey()).append(" {\n");
                java.util.Set<String> names = new java.util.HashSet<>();
                for (String field : type.getValue()) {
                    if (names.add(field.split(" ")[3])) {
                        text.append(field).append('\n');
                    }
                }
                text.append("}\n");
            }
            Path file = sources.resolve(r.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, text.append("}\n"));
            paths.add(file.toString());
        }
        if (paths.isEmpty()) {
            return;
        }
        JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
        List<String> arguments = new ArrayList<>(List.of("-nowarn", "-d", out.toString()));
        arguments.addAll(paths);
        InputStream none = InputStream.nullInputStream();
        if (compiler.run(none, null, null, arguments.toArray(new String[0])) != 0) {
            throw new IOException("R classes did not compile");
        }
    }
}

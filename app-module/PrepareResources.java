import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import javax.tools.ToolProvider;

/**
 * Builds the app's resource package with Debian's aapt: the app's res/ first, then the res/ of every Android library
 * (extracted by aar-classpath/UnpackAars.java), so that library code (AppCompat themes, widgets) finds its resources
 * under Robolectric. aapt 1 with the API 29 framework can't read all of today's library resources, so each library
 * file is adapted first: aapt2 macros are inlined, framework attributes newer than API 29 (android:lStar) are dropped
 * from values and turned into plain attributes in styleables, API 31+ qualifier folders are left out, forward
 * @id references become @+id, percentage dimens become fractions.
 * Writes R.java for the app's packages (their own resources) and, when asked, the libraries' R classes (each
 * library's own symbols from its R.txt, with the ids of the merged table), compiled.
 *
 * Usage: java PrepareResources.java manifest app-res aar-res framework-res.apk packages r-sources resources.ap_ [lib-r-classes]
 */
public class PrepareResources {
    private static final Pattern NEW_API_FOLDER = Pattern.compile("-v(3[1-9]|[4-9][0-9])\\b");
    private static final Pattern ANDROID_REF = Pattern.compile(
            "[@?]\\*?android:(?:(attr|style|color|drawable|dimen|string|id|layout|anim|animator|interpolator|integer|bool|array|fraction|mipmap|plurals|transition|xml|raw|font)/)?([A-Za-z0-9_.]+)");
    private static Set<String> framework;
    private static final Map<String, String> macros = new HashMap<>();

    public static void main(String[] args) throws Exception {
        Path manifest = Path.of(args[0]), appRes = Path.of(args[1]), aarRes = Path.of(args[2]);
        String frameworkApk = args[3];
        String[] packages = args[4].split(":");
        Path rSources = Path.of(args[5]), apk = Path.of(args[6]);
        Path libClasses = args.length > 7 ? Path.of(args[7]) : null;
        Path work = apk.resolveSibling("aar-res-adapted");
        framework = frameworkNames(frameworkApk);

        List<Path> libs;
        try (Stream<Path> list = Files.list(aarRes)) {
            libs = list.filter(Files::isDirectory).sorted().toList();
        }
        for (Path lib : libs) {
            for (Path file : files(lib.resolve("res"))) {
                if (file.getParent().getFileName().toString().startsWith("values") && file.toString().endsWith(".xml")) {
                    Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(Files.readString(file));
                    while (m.find()) {
                        macros.put(m.group(1), m.group(2).trim());
                    }
                }
            }
        }
        deleteTree(work);
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest.toString(),
                "-S", appRes.toString()));
        for (Path lib : libs) {
            Path res = lib.resolve("res");
            if (Files.isDirectory(res) && adapt(res, work.resolve(lib.getFileName()).resolve("res")) > 0) {
                command.addAll(List.of("-S", work.resolve(lib.getFileName()).resolve("res").toString()));
            }
        }
        Path symbols = work.resolve("symbols");
        Path aaptJava = work.resolve("aapt-r");
        Files.createDirectories(symbols);
        Files.createDirectories(aaptJava);
        Files.createDirectories(apk.getParent());
        command.addAll(List.of("-I", frameworkApk, "-J", aaptJava.toString(), "--output-text-symbols", symbols.toString(),
                "-F", apk.toString()));
        Process aapt = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(aapt.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (aapt.waitFor() != 0) {
            System.err.println(output);
            System.exit(1);
        }

        Map<String, String> merged = readSymbols(Files.readString(symbols.resolve("R.txt")));
        Map<String, Map<String, String>> libSymbols = new TreeMap<>();
        for (Path lib : libs) {
            Path rText = lib.resolve("R.txt");
            Path pkg = lib.resolve("package.txt");
            if (Files.exists(rText) && Files.exists(pkg)) {
                Map<String, String> own = readSymbols(Files.readString(rText));
                libSymbols.computeIfAbsent(Files.readString(pkg).trim(), k -> new LinkedHashMap<>()).putAll(own);
            }
        }
        Map<String, String> appOwn = new LinkedHashMap<>(merged);
        appOwn.keySet().retainAll(appSymbols(manifest, appRes, frameworkApk, work.resolve("app-only")));
        deleteTree(rSources);
        for (String pkg : packages) {
            writeR(rSources, pkg, appOwn, merged, "final ");
        }
        if (libClasses == null) {
            return;
        }
        Path libSources = work.resolve("lib-r");
        List<String> javac = new ArrayList<>(List.of("-nowarn", "-d", libClasses.toString()));
        for (Map.Entry<String, Map<String, String>> lib : libSymbols.entrySet()) {
            if (!List.of(packages).contains(lib.getKey())) {
                javac.add(writeR(libSources, lib.getKey(), lib.getValue(), merged, "").toString());
            }
        }
        if (javac.size() > 3
                && ToolProvider.getSystemJavaCompiler().run(InputStream.nullInputStream(), null, null, javac.toArray(new String[0])) != 0) {
            throw new IOException("library R classes did not compile");
        }
    }

    /**
     * The names of the app's own resources: aapt over the app's res/ alone (with the manifest's themes left out, since
     * they may name a library's theme).
     */
    private static Set<String> appSymbols(Path manifest, Path appRes, String frameworkApk, Path work) throws Exception {
        Files.createDirectories(work.resolve("r"));
        Path appManifest = work.resolve("AndroidManifest.xml");
        Files.writeString(appManifest, Files.readString(manifest).replaceAll("\\s+android:theme=\"@style/[^\"]*\"", ""));
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-m", "-M", appManifest.toString(), "-S", appRes.toString(),
                "-I", frameworkApk, "-J", work.resolve("r").toString(), "--output-text-symbols", work.toString())
                .redirectErrorStream(true).start();
        String output = new String(aapt.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (aapt.waitFor() != 0) {
            System.err.println(output);
            System.exit(1);
        }
        return readSymbols(Files.readString(work.resolve("R.txt"))).keySet();
    }

    private static Set<String> frameworkNames(String apk) throws Exception {
        Process dump = new ProcessBuilder("aapt", "dump", "resources", apk).redirectErrorStream(true).start();
        String text = new String(dump.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        dump.waitFor();
        Set<String> names = new HashSet<>();
        Matcher m = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+/[A-Za-z0-9_.]+)").matcher(text);
        while (m.find()) {
            names.add(m.group(1));
        }
        return names;
    }

    private static boolean known(String type, String name) {
        return framework.contains(type + "/" + name);
    }

    private static boolean referencesKnown(String text) {
        Matcher m = ANDROID_REF.matcher(text);
        while (m.find()) {
            if (!known(m.group(1) == null ? "attr" : m.group(1), m.group(2))) {
                return false;
            }
        }
        return true;
    }

    private static String replace(String text, String regex, Function<Matcher, String> with) {
        Matcher m = Pattern.compile(regex, Pattern.DOTALL).matcher(text);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            m.appendReplacement(out, Matcher.quoteReplacement(with.apply(m)));
        }
        return m.appendTail(out).toString();
    }

    private static int adapt(Path res, Path out) throws IOException {
        int count = 0;
        for (Path file : files(res)) {
            String folder = file.getParent().getFileName().toString();
            if (NEW_API_FOLDER.matcher(folder).find()) {
                continue;
            }
            Path target = out.resolve(res.relativize(file).toString());
            Files.createDirectories(target.getParent());
            count++;
            if (!file.toString().endsWith(".xml")) {
                Files.copy(file, target);
                continue;
            }
            String t = Files.readString(file);
            t = replace(t, "@macro/([A-Za-z0-9_.]+)", m -> macros.getOrDefault(m.group(1), m.group(0)));
            t = replace(t, "\\s*<macro name=\"[^\"]+\">[^<]*</macro>", m -> "");
            t = replace(t, "<id name=\"([^\"]+)\"\\s*/>", m -> "<item name=\"" + m.group(1) + "\" type=\"id\"/>");
            t = replace(t, "<attr format=\"[^\"]*\" name=\"(android:[A-Za-z0-9_]+)\"", m -> "<attr name=\"" + m.group(1) + "\"");
            t = replace(t, "<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>",
                    m -> "<item name=\"" + m.group(1) + "\" type=\"dimen\" format=\"fraction\">" + m.group(2) + "</item>");
            if (!folder.startsWith("values")) {
                t = t.replace("\"@id/", "\"@+id/");
            }
            // A styleable's framework attribute that API 29 lacks becomes a plain attribute with the same R field name.
            t = replace(t, "<attr name=\"android:([A-Za-z0-9_]+)\"\\s*/>",
                    m -> known("attr", m.group(1)) ? m.group(0) : "<attr name=\"android_" + m.group(1) + "\" format=\"float\"/>");
            t = replace(t, "\\s+android:([A-Za-z0-9_]+)=\"([^\"]*)\"",
                    m -> known("attr", m.group(1)) && referencesKnown(m.group(2)) ? m.group(0) : "");
            t = replace(t, "<item\\s[^>]*name=\"([^\"]*)\"[^>]*?(?:/>|>.*?</item>)", m -> {
                String name = m.group(1);
                boolean ok = (!name.startsWith("android:") || known("attr", name.substring(8))) && referencesKnown(m.group(0));
                return ok ? m.group(0) : "";
            });
            t = replace(t, "<(color|dimen|string|integer|bool|drawable|fraction)\\b[^>]*>[^<]*</\\1>",
                    m -> referencesKnown(m.group(0)) ? m.group(0) : "");
            Files.writeString(target, t);
        }
        return count;
    }

    /** R.txt lines: "int type name 0x7f010000" or "int[] styleable name { 0x7f040000, 0x7f040001 }". */
    private static Map<String, String> readSymbols(String text) {
        Map<String, String> symbols = new LinkedHashMap<>();
        for (String line : text.split("\n")) {
            String[] parts = line.trim().split(" ", 4);
            if (parts.length == 4) {
                symbols.put(parts[0] + " " + parts[1] + " " + parts[2], parts[3]);
            }
        }
        return symbols;
    }

    private static Path writeR(Path root, String pkg, Map<String, String> names, Map<String, String> values, String modifier)
            throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String key : names.keySet()) {
            String[] parts = key.split(" ");
            String value = values.get(key);
            if (value == null) {
                value = parts[0].equals("int[]") ? "{ }" : "0";
            }
            types.computeIfAbsent(parts[1], k -> new StringBuilder())
                    .append("    public static ").append(modifier).append(parts[0]).append(' ').append(parts[2]).append(" = ")
                    .append(parts[0].equals("int[]") ? "new int[] " : "").append(value).append(";\n");
        }
        StringBuilder text = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> type : types.entrySet()) {
            text.append("  public static final class ").append(type.getKey()).append(" {\n").append(type.getValue()).append("  }\n");
        }
        Path file = root.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, text.append("}\n"));
        return file;
    }

    private static List<Path> files(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) {
            return List.of();
        }
        try (Stream<Path> walk = Files.walk(dir)) {
            return walk.filter(Files::isRegularFile).sorted().toList();
        }
    }

    private static void deleteTree(Path dir) throws IOException {
        if (Files.exists(dir)) {
            try (Stream<Path> walk = Files.walk(dir)) {
                for (Path p : walk.sorted((a, b) -> b.compareTo(a)).toList()) {
                    Files.delete(p);
                }
            }
        }
    }
}

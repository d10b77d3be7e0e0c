import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Rewrites the res/ folders of unpacked AARs (args[0] = folder holding one sub-folder per AAR)
 * so that Debian's aapt2 (2.19) accepts what newer libraries ship:
 *  - <macro name="m">v</macro> + "@macro/m" -> v inlined, macro removed (material >= 1.8)
 *  - <attr name="android:x"/> in a declare-styleable, where the framework (args[1], read with
 *    `aapt2 dump resources`) has no attr x (e.g. lStar, API 31) -> <attr name="android_x" format=...>:
 *    R.styleable keeps the field name Styleable_android_x that library code reads
 *  - folders qualified -v30 and above are deleted: they use framework resources newer than
 *    Debian's framework-res.apk (API 29), e.g. android:lStar, @android:color/system_neutral1_600
 * Also writes args[2]: the ':'-joined package names of the AARs whose R.txt is not empty (the ones whose
 * code reads an R class), for aapt2 link --extra-packages.
 * First unzips each args[0]/X.aar into args[0]/X/.
 * Run with: java src/build/FixAarRes.java target/aar /usr/share/android-framework-res/framework-res.apk target/aar-packages.txt
 * (JDK 11+ single-file launch)
 */
public class FixAarRes {
    static final Pattern MACRO_DEF = Pattern.compile("\\s*<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);
    static final Pattern NEW_API = Pattern.compile("-v(3\\d|[4-9]\\d)(-|$)");
    static final Pattern MANIFEST_PACKAGE = Pattern.compile("<manifest[^>]*?\\spackage=\"([^\"]+)\"", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

    public static void main(String[] args) throws IOException {
        Path root = Paths.get(args[0]);
        unzipAars(root);
        Set<String> frameworkAttrs = frameworkAttrs(args[1]);
        List<Path> resDirs;
        try (Stream<Path> s = Files.list(root)) {
            resDirs = s.map(p -> p.resolve("res")).filter(Files::isDirectory).sorted().collect(Collectors.toList());
        }
        int changed = 0, dropped = 0;
        for (Path res : resDirs) {
            List<Path> tooNew;
            try (Stream<Path> s = Files.list(res)) {
                tooNew = s.filter(p -> NEW_API.matcher(p.getFileName().toString()).find()).collect(Collectors.toList());
            }
            for (Path d : tooNew) { deleteTree(d); dropped++; }
            List<Path> xmls;
            try (Stream<Path> s = Files.walk(res)) {
                xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
            }
            Map<String, String> macros = new HashMap<>();
            for (Path f : xmls) {
                if (!f.getParent().getFileName().toString().startsWith("values")) continue;
                Matcher m = MACRO_DEF.matcher(read(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
            for (Path f : xmls) {
                String s = read(f), o = s;
                if (f.getParent().getFileName().toString().startsWith("values")) {
                    s = renameUnknownAndroidAttrs(s, frameworkAttrs);
                    s = MACRO_DEF.matcher(s).replaceAll("");
                }
                if (!macros.isEmpty()) s = inline(s, macros, 0);
                if (!s.equals(o)) { Files.writeString(f, s, StandardCharsets.UTF_8); changed++; }
            }
        }
        List<String> packages = new ArrayList<>();
        try (Stream<Path> s = Files.list(root)) {
            for (Path d : s.sorted().collect(Collectors.toList())) {
                Path rtxt = d.resolve("R.txt"), manifest = d.resolve("AndroidManifest.xml");
                if (!Files.isRegularFile(rtxt) || Files.size(rtxt) == 0 || !Files.isRegularFile(manifest)) continue;
                Matcher m = MANIFEST_PACKAGE.matcher(read(manifest));
                if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
            }
        }
        Files.writeString(Paths.get(args[2]), String.join(":", packages), StandardCharsets.UTF_8);
        System.out.println("FixAarRes: " + packages.size() + " packages need an R class; " + resDirs.size() + " res folders, " + changed + " files rewritten, " + dropped + " -v30+ folders dropped");
    }

    /** Each root/X.aar is unzipped into root/X/ (once): the group id in X keeps same-named artifacts apart. */
    static void unzipAars(Path root) throws IOException {
        List<Path> aars;
        try (Stream<Path> s = Files.list(root)) {
            aars = s.filter(p -> p.toString().endsWith(".aar")).collect(Collectors.toList());
        }
        for (Path aar : aars) {
            String name = aar.getFileName().toString();
            Path dir = root.resolve(name.substring(0, name.length() - 4));
            if (Files.isDirectory(dir)) continue;
            try (java.util.zip.ZipInputStream z = new java.util.zip.ZipInputStream(Files.newInputStream(aar))) {
                for (java.util.zip.ZipEntry e; (e = z.getNextEntry()) != null; ) {
                    Path out = dir.resolve(e.getName()).normalize();
                    if (!out.startsWith(dir)) continue;
                    if (e.isDirectory()) { Files.createDirectories(out); continue; }
                    Files.createDirectories(out.getParent());
                    Files.copy(z, out);
                }
            }
        }
    }

    static String inline(String s, Map<String, String> macros, int depth) {
        if (depth > 10) throw new IllegalStateException("macro loop");
        Matcher m = MACRO_REF.matcher(s);
        StringBuilder b = new StringBuilder();
        boolean any = false;
        while (m.find()) {
            String v = macros.get(m.group(1));
            if (v == null) continue;
            any = true;
            m.appendReplacement(b, Matcher.quoteReplacement(v));
        }
        m.appendTail(b);
        return any ? inline(b.toString(), macros, depth + 1) : s;
    }

    static void deleteTree(Path d) throws IOException {
        try (Stream<Path> s = Files.walk(d)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    static final Pattern ANDROID_ATTR_REF = Pattern.compile("<attr name=\"android:([A-Za-z0-9_]+)\"\\s*/>");

    static String renameUnknownAndroidAttrs(String s, Set<String> known) {
        Matcher m = ANDROID_ATTR_REF.matcher(s);
        StringBuilder b = new StringBuilder();
        while (m.find()) {
            String r = known.contains(m.group(1)) ? m.group()
                    : "<attr name=\"android_" + m.group(1) + "\" format=\"float|reference|color|dimension|integer|boolean|string|fraction\"/>";
            m.appendReplacement(b, Matcher.quoteReplacement(r));
        }
        m.appendTail(b);
        return b.toString();
    }

    static Set<String> frameworkAttrs(String apk) throws IOException {
        Process p = new ProcessBuilder("aapt2", "dump", "resources", apk).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        Set<String> set = new HashSet<>();
        Matcher m = Pattern.compile("resource 0x[0-9a-f]+ attr/([A-Za-z0-9_]+)").matcher(out);
        while (m.find()) set.add(m.group(1));
        if (set.isEmpty()) throw new IllegalStateException("no attrs read from " + apk);
        return set;
    }

    static String read(Path f) throws IOException { return Files.readString(f, StandardCharsets.UTF_8); }
}

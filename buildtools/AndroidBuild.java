// Build step of the android-deps module (run by exec-maven-plugin with the JDK and jetifier-processor on the class path):
//  1. writes the classes of every AAR (classes.jar, libs/*.jar) into this module's target/classes,
//     the AARs in JETIFY first rewritten from the old support library to androidx by jetifier, as Gradle does,
//  2. stages the app's res and each AAR's res, rewriting the aapt2-only syntax that Debian's aapt (v1) rejects,
//  3. links them with aapt into target/resources.ap_ (assets included),
//  4. writes the R classes (the app's packages, every package the code imports R from, each AAR's package),
//  5. writes com/android/tools/test_config.properties, which hands the resources to Robolectric.
// Args: <project root> <module target dir>
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;

/**
 * Every step works through the two static paths that main sets first, so none of the other methods
 * may run before main has set root and target.
 */
public class AndroidBuild {
    /**
     * root is the project root that holds src/main. target is the module target directory:
     * aars/deps.txt is read from under it, and every output is written under it.
     */
    static Path root, target;
    /**
     * Serves as the package of the main R class and as android_custom_package in the test config.
     * The reference regex in writeRClasses spells the same package, so the two must change
     * together.
     */
    static final String APP_PACKAGE = "app.obtetor.audiobooks";
    /** AARs built on android.support (ucrop 2.2.0's UCropActivity extends android.support.v7 AppCompatActivity). */
    static final Set<String> JETIFY = Set.of("com.yalantis:ucrop");

    /**
     * Order matters here. topoOrder reads the deps that explode fills in from each pom.
     * writeRClasses reads target/R.txt, which only the aapt run writes through
     * --output-text-symbols.
     */
    public static void main(String[] args) throws Exception {
        root = Paths.get(args[0]).toAbsolutePath().normalize();
        target = Paths.get(args[1]).toAbsolutePath().normalize();
        List<Aar> aars = readAars();
        Path classes = target.resolve("classes");
        Files.createDirectories(classes);
        // explode sets each Aar's dir, res, pkg and deps. topoOrder, the resource list and
        // writeRClasses all depend on these fields.
        for (Aar aar : aars) aar.explode(classes);
        List<Aar> ordered = topoOrder(aars);

        Path staged = target.resolve("res-staged");
        Path appRes = staged.resolve("app");
        // Clearing the staged app folder drops files deleted from src/main/res since the last run,
        // because stage only writes and overwrites.
        deleteTree(appRes);
        Files.createDirectories(appRes);
        if (Files.isDirectory(root.resolve("src/main/res"))) stage(root.resolve("src/main/res"), appRes);
        List<Path> resDirs = new ArrayList<>();
        // The app's folder is the first -S, followed by the AARs in topoOrder's order. Under the
        // left-wins rule noted on topoOrder, app resources therefore override AAR ones.
        resDirs.add(appRes);
        for (Aar aar : ordered) if (aar.res != null) resDirs.add(aar.res);
        Path ids = target.resolve("res-ids");
        // writeIds scans resDirs before the ids folder is appended, so the generated file never
        // feeds its own scan. The ids folder then goes last, with the lowest priority.
        writeIds(resDirs, ids);
        resDirs.add(ids);

        Path apk = target.resolve("resources.ap_");
        Path gen = target.resolve("aapt-gen");
        Files.createDirectories(gen);
        // --auto-add-overlay lets later -S folders add new resources rather than only override
        // existing ones. -J with -m writes Java R files into aapt-gen, while --output-text-symbols
        // puts R.txt in target for writeRClasses.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
                "--max-res-version", "30", "-M", root.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.toString(),
                "--output-text-symbols", target.toString(), "-m", "-J", gen.toString()));
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        Path assets = root.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // inheritIO sends aapt's output to the build log. A nonzero exit stops the build before
        // any R class or config file is written.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        writeRClasses(aars, appRes);
        Path cfg = classes.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        // The properties file gives the linked resource package, the app manifest and APP_PACKAGE,
        // one key per line.
        Files.writeString(cfg, "android_resource_apk=" + apk + "\nandroid_merged_manifest="
                + root.resolve("src/main/AndroidManifest.xml") + "\nandroid_custom_package=" + APP_PACKAGE + "\n");
    }

    // ---------------------------------------------------------------- AARs
    static class Aar {
        /**
         * readAars fills group, artifact, version and file. dir, res, pkg and deps are set only by
         * explode. res and pkg stay null when the AAR has no res folder or its manifest has no
         * package attribute.
         */
        String group, artifact, version; Path file, dir, res; String pkg;
        Set<String> deps = new HashSet<>();

        /**
         * The unpack is skipped when .stamp holds the same mark. The mark joins the AAR path, its
         * modification time in milliseconds and a jetify flag. For example, a listed AAR modified
         * at 1000 ms gives path:1000:jetified, so a new file, a new path or a change to JETIFY
         * forces a fresh unpack.
         */
        void explode(Path classes) throws IOException {
            dir = target.resolve("aars/exploded/" + group + "/" + artifact);
            Path stamp = dir.resolve(".stamp");
            boolean jetify = JETIFY.contains(group + ":" + artifact);
            String mark = file + ":" + Files.getLastModifiedTime(file).toMillis() + (jetify ? ":jetified" : "");
            boolean fresh = Files.exists(stamp) && Files.readString(stamp).equals(mark);
            if (!fresh) {
                // Deleting dir first keeps files from an older AAR out of raw and res. It also
                // removes the old .stamp, so a run that fails midway unpacks again next time.
                deleteTree(dir);
                Files.createDirectories(dir);
                // The jetified copy is written inside dir, so the next deleteTree of dir removes
                // it as well.
                Path aar = jetify ? jetify(file, dir.resolve(artifact + "-jetified.aar")) : file;
                try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(aar))) {
                    for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                        if (e.isDirectory()) continue;
                        Path out = dir.resolve("raw").resolve(e.getName()).normalize();
                        Files.createDirectories(out.getParent());
                        Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
                Path raw = dir.resolve("raw");
                List<Path> jars = new ArrayList<>();
                // classes.jar and each .jar directly under libs unpack into the one shared classes
                // folder. Because of REPLACE_EXISTING, a later jar overwrites an earlier jar's
                // file at the same path.
                if (Files.exists(raw.resolve("classes.jar"))) jars.add(raw.resolve("classes.jar"));
                if (Files.isDirectory(raw.resolve("libs")))
                    try (Stream<Path> s = Files.list(raw.resolve("libs"))) { s.filter(x -> x.toString().endsWith(".jar")).forEach(jars::add); }
                for (Path jar : jars) unjar(jar, classes);
                if (Files.isDirectory(raw.resolve("res"))) stage(raw.resolve("res"), dir.resolve("res"));
                // The stamp is written only after every jar and the res folder are done.
                Files.writeString(stamp, mark);
            }
            // The steps from here run on every call, fresh or not, because res, pkg and deps are
            // in-memory fields that each run must fill again.
            if (Files.isDirectory(dir.resolve("res"))) res = dir.resolve("res");
            Path manifest = dir.resolve("raw/AndroidManifest.xml");
            if (Files.exists(manifest)) {
                // Takes the first package="..." found anywhere in the manifest. With no match, pkg
                // stays null and writeRClasses writes no R for this AAR.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find()) pkg = m.group(1);
            }
            // The pom is looked for beside the AAR under the same base name, for example
            // ucrop-2.2.0.aar gives ucrop-2.2.0.pom.
            Path pom = file.resolveSibling(file.getFileName().toString().replaceAll("\\.aar$", ".pom"));
            if (Files.exists(pom)) {
                // Matches only a dependency whose groupId is followed directly by its artifactId.
                // Scope is not read, so every listed dependency is added, including ones absent
                // from deps.txt, which visit then ignores.
                Matcher m = Pattern.compile("<dependency>\\s*<groupId>([^<]+)</groupId>\\s*<artifactId>([^<]+)</artifactId>")
                        .matcher(Files.readString(pom));
                while (m.find()) deps.add(m.group(1).trim() + ":" + m.group(2).trim());
            }
        }
    }

    /** Jetifier's rewrite of an AAR (classes, res XML, manifest) to androidx, as Gradle's jetifier does (forward mode, signatures stripped). */
    static Path jetify(Path aar, Path out) {
        Processor p = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, true, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        // transform2 writes the rewritten AAR to out, and explode then unzips that copy in place
        // of the original file.
        p.transform2(Set.of(new FileMapping(aar.toFile(), out.toFile())), true, false);
        return out;
    }

    static List<Aar> readAars() throws IOException {
        List<Aar> list = new ArrayList<>();
        // A kept line has the form group:artifact:aar:version:...:/path. For example,
        // com.yalantis:ucrop:aar:2.2.0:compile:/m2/ucrop-2.2.0.aar gives group com.yalantis,
        // artifact ucrop, version 2.2.0 and file /m2/ucrop-2.2.0.aar. Lines without ":aar:" or
        // ":/" are skipped.
        for (String line : Files.readAllLines(target.resolve("aars/deps.txt"))) {
            line = line.trim();
            int at = line.indexOf(":/");
            if (!line.contains(":aar:") || at < 0) continue;
            String[] parts = line.substring(0, at).split(":");
            Aar a = new Aar();
            a.group = parts[0]; a.artifact = parts[1]; a.version = parts[3];
            String path = line.substring(at + 1);
            int sp = path.indexOf(" ");
            // The file path runs from the slash after the colon up to the first space, if there is
            // one.
            a.file = Paths.get(sp < 0 ? path : path.substring(0, sp));
            list.add(a);
        }
        return list;
    }

    /** Each AAR before the AARs it depends on (aapt: the left one wins). */
    static List<Aar> topoOrder(List<Aar> aars) {
        // The LinkedHashMap keeps deps.txt order as the order in which roots are visited. A
        // repeated group:artifact keeps its first position but holds the last Aar.
        Map<String, Aar> byKey = new LinkedHashMap<>();
        for (Aar a : aars) byKey.put(a.group + ":" + a.artifact, a);
        List<Aar> post = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (String k : byKey.keySet()) visit(k, byKey, seen, post);
        // visit appends each AAR after its dependencies, and reversing then puts each AAR before
        // what it depends on. With B listed before A and A depending on B, post is [B, A], so the
        // result is [A, B] and A's res wins over B's.
        Collections.reverse(post);
        return post;
    }

    static void visit(String k, Map<String, Aar> byKey, Set<String> seen, List<Aar> post) {
        // Marking the key as seen before recursing stops cycles and repeats. Keys that are not
        // among the AARs return without being added.
        if (!seen.add(k) || !byKey.containsKey(k)) return;
        // Sorting the deps makes the order independent of HashSet iteration, so the result stays
        // the same from run to run.
        for (String d : new TreeSet<>(byKey.get(k).deps)) visit(d, byKey, seen, post);
        post.add(byKey.get(k));
    }

    static void unjar(Path jar, Path out) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                String n = e.getName();
                // Skips directories, the jar manifest, .SF, .RSA and .DSA files, and
                // META-INF/versions entries. Every other entry is copied with REPLACE_EXISTING.
                if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith(".SF") || n.endsWith(".RSA")
                        || n.endsWith(".DSA") || n.startsWith("META-INF/versions/")) continue;
                Path f = out.resolve(n).normalize();
                Files.createDirectories(f.getParent());
                Files.copy(zin, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // ---------------------------------------------------------------- resources
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

    /** Copies a res folder, rewriting what aapt v1 can't read. */
    static void stage(Path from, Path to) throws IOException {
        // The first pass collects every <macro> from all XML files in the folder, so a file can
        // use a macro defined in another file. A name defined twice keeps the body from the file
        // walked last.
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(from)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        for (Path f : files) {
            if (!f.toString().endsWith(".xml")) continue;
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            Path rel = from.relativize(f);
            // The first path element is the resource type folder, such as layout or values-night.
            String folder = rel.getName(0).toString();
            // A navigation folder becomes an xml folder with the same qualifiers, so
            // navigation-v21 becomes xml-v21. The @navigation/ rewrite below matches this, and
            // writeRClasses rebuilds R.navigation from the xml entries.
            if (folder.equals("navigation") || folder.startsWith("navigation-"))
                folder = "xml" + folder.substring("navigation".length());
            Path out = to.resolve(folder).resolve(rel.subpath(1, rel.getNameCount()));
            Files.createDirectories(out.getParent());
            if (!f.toString().endsWith(".xml")) { Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING); continue; }
            String x = Files.readString(f);
            x = x.replace("@navigation/", "@xml/");
            // Both <id name="a"/> and <id name="a"></id> become <item type="id" name="a"/>.
            x = x.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            x = x.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
            // Macro definitions are removed. Each @macro/name followed by < or " is then replaced
            // by the trimmed body. For example, with <macro name="m">@string/x</macro>,
            // android:text="@macro/m" becomes android:text="@string/x".
            x = MACRO.matcher(x).replaceAll("");
            for (Map.Entry<String, String> e : macros.entrySet())
                x = x.replace("@macro/" + e.getKey() + "<", e.getValue() + "<")
                        .replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"");
            if (folder.startsWith("values")) {
                // In values folders only, the format attribute is dropped from an <attr> that
                // names an android: attribute, in either attribute order. A dimen whose whole body
                // is a percentage, such as 50%, is rewritten as a fraction item.
                x = x.replaceAll("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                        .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
                x = x.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%)\\s*</dimen>",
                        "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
            }
            Files.writeString(out, x);
        }
    }

    /** Declares every id named anywhere, so forward @id/ references link. */
    static void writeIds(List<Path> dirs, Path out) throws IOException {
        // The TreeSet sorts the names and drops duplicates, so an id used in many files is
        // declared once and the output is the same on each run.
        Set<String> ids = new TreeSet<>();
        // Matches both @id/x and @+id/x. Its character set leaves nothing that needs XML escaping
        // when the name is written out.
        Pattern p = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");
        for (Path d : dirs) {
            try (Stream<Path> s = Files.walk(d)) {
                for (Path f : (Iterable<Path>) s.filter(x -> x.toString().endsWith(".xml"))::iterator) {
                    Matcher m = p.matcher(Files.readString(f));
                    while (m.find()) ids.add(m.group(1));
                }
            }
        }
        // The folder is cleared first, so ids no longer used anywhere drop out.
        deleteTree(out);
        Files.createDirectories(out.resolve("values"));
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(out.resolve("values/ids.xml"), sb.append("</resources>\n").toString());
    }

    // ---------------------------------------------------------------- R classes
    static void writeRClasses(List<Aar> aars, Path appRes) throws IOException {
        // Each R.txt line is split into at most four parts, which keeps an array value whole even
        // though it contains spaces. For example, "int string app_name 0x7f010001" becomes
        // table["string"]["app_name"] = "int 0x7f010001".
        Map<String, Map<String, String>> table = new TreeMap<>(); // type -> name -> "int 0x.." or "int[] {..}"
        for (String line : Files.readAllLines(target.resolve("R.txt"))) {
            String[] t = line.split(" ", 4);
            if (t.length < 4) continue;
            table.computeIfAbsent(t[1], k -> new TreeMap<>()).put(t[2], t[0] + " " + t[3]);
        }
        // R.navigation: the graphs that were moved to xml/
        Path nav = root.resolve("src/main/res/navigation");
        // For each graph in the app's navigation folder, its xml entry is copied under a
        // navigation type, so R.navigation.name resolves. The xml entry stays as well.
        if (Files.isDirectory(nav)) {
            try (Stream<Path> s = Files.list(nav)) {
                for (Path f : (Iterable<Path>) s::iterator) {
                    String n = f.getFileName().toString().replace(".xml", "");
                    String v = table.getOrDefault("xml", Map.of()).get(n);
                    if (v != null) table.computeIfAbsent("navigation", k -> new TreeMap<>()).put(n, v);
                }
            }
        }
        Path out = target.resolve("generated-sources/r");
        deleteTree(out);
        Set<String> appPackages = new TreeSet<>();
        appPackages.add(APP_PACKAGE);
        // Finds fully qualified R references in the app's main and test sources. For example,
        // importing app.obtetor.audiobooks.feature.bestsellers.R adds that package, and each
        // package found gets a complete R.
        Pattern ref = Pattern.compile("\\b(app\\.obtetor\\.audiobooks(?:\\.[a-z0-9_]+)*)\\.R\\b");
        for (Path src : List.of(root.resolve("src/main/java"), root.resolve("src/test/java"))) {
            if (!Files.isDirectory(src)) continue;
            try (Stream<Path> s = Files.walk(src)) {
                for (Path f : (Iterable<Path>) s.filter(x -> x.toString().matches(".*\\.(kt|java)$"))::iterator) {
                    Matcher m = ref.matcher(Files.readString(f));
                    while (m.find()) appPackages.add(m.group(1));
                }
            }
        }
        // App packages get every symbol (no filter), all sharing the same values from the merged
        // table.
        for (String pkg : appPackages) writeR(out, pkg, table, null);
        Set<String> done = new HashSet<>(appPackages);
        for (Aar a : aars) {
            // An AAR is skipped when its package already has an R, whether from the app or an
            // earlier AAR. Otherwise its R keeps only the names in its own raw/R.txt, with values
            // taken from the merged table; with no raw/R.txt, every nested class is empty.
            if (a.pkg == null || !done.add(a.pkg)) continue;
            Path rtxt = a.dir.resolve("raw/R.txt");
            Map<String, Set<String>> own = new HashMap<>();
            if (Files.exists(rtxt))
                for (String line : Files.readAllLines(rtxt)) {
                    String[] t = line.split(" ", 4);
                    if (t.length >= 3) own.computeIfAbsent(t[1], k -> new HashSet<>()).add(t[2]);
                }
            writeR(out, a.pkg, table, own);
        }
    }

    static void writeR(Path out, String pkg, Map<String, Map<String, String>> table, Map<String, Set<String>> only) throws IOException {
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\n/** Generated by buildtools/AndroidBuild.java from aapt's R.txt. */\npublic final class R {\n");
        // Every type in the table becomes a nested class, even when the filter leaves it empty.
        for (Map.Entry<String, Map<String, String>> type : table.entrySet()) {
            sb.append("  public static final class ").append(type.getKey()).append(" {\n");
            for (Map.Entry<String, String> e : type.getValue().entrySet()) {
                if (only != null && !only.getOrDefault(type.getKey(), Set.of()).contains(e.getKey())) continue;
                String v = e.getValue();
                // Values that start with "int[] " are written as arrays, with the six-character
                // prefix cut off to leave the brace list. All other values lose their
                // four-character "int " prefix.
                if (v.startsWith("int[] ")) sb.append("    public static final int[] ").append(e.getKey()).append(" = ").append(v.substring(6)).append(";\n");
                else sb.append("    public static final int ").append(e.getKey()).append(" = ").append(v.substring(4)).append(";\n");
            }
            sb.append("  }\n");
        }
        Path f = out.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb.append("}\n").toString());
    }

    /**
     * A missing path is a no-op. Otherwise sorting in reverse puts children before their parents,
     * so each directory is already empty when it is deleted.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(x);
        }
    }
}

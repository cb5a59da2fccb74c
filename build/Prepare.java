/*
 * Unpacks dependencies and compiles resources so the app can run under Robolectric on a plain JVM.
 * main calls unpack first for the main AAR list and then for the test list; each AAR is jetified
 * if listed, unzipped, its jars extracted into a classes directory, and its res folder rewritten
 * for aapt v1. Only the main pass fills resDirs and packages, and aapt needs both: they become its
 * -S folders and --extra-packages. After aapt succeeds, the properties file pointing Robolectric
 * at the manifest and the compiled resource package is written last.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Build step run by the pom (generate-sources): unpacks the AARs that Maven resolved (jetifying the
 * ones still built against android.support), puts their classes on the class path, compiles the
 * app's and the libraries' resources with Debian's aapt (which also writes R) and writes the config
 * that Robolectric reads. Usage: java -cp &lt;jetifier&gt; build/Prepare.java &lt;project dir&gt; &lt;build dir&gt;
 */
public class Prepare {
    /**
     * Name prefixes of AARs that go through the jetifier before unpacking; an AAR matches if its
     * file name starts with any entry, whatever follows the prefix.
     */
    static final Set<String> SUPPORT_LIBS = Set.of("refresh-layout-kernel", "refresh-header-classics",
            "refresh-footer-classics", "refresh-drawable-paint", "roundedimageview");
    /**
     * Framework resource package handed to aapt with -I, so references to android: resources in
     * the app and library res can resolve.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        // args[0] is the project directory and args[1] the build directory; the AAR lists and
        // every output are resolved against the build directory.
        Path base = Path.of(args[0]), target = Path.of(args[1]);
        List<Path> resDirs = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        unpack(target, "aars-main.txt", target.resolve("classes"), resDirs, packages);
        // The test pass gets throwaway collections, so test-scope AARs add classes to test-classes
        // but no resource folders or R packages.
        unpack(target, "aars-test.txt", target.resolve("test-classes"), new ArrayList<>(), new LinkedHashSet<>());
        // The app's own package is removed so --extra-packages names only library packages; the
        // app's R comes from the manifest given with -M.
        packages.remove("com.dratanor.app");

        Path gen = target.resolve("generated-sources/aapt");
        Files.createDirectories(gen);
        Path manifest = base.resolve("src/main/AndroidManifest.xml"), apk = target.resolve("resources.ap_");
        // -m with -J makes aapt write R sources into gen, and -F writes the compiled resources to
        // resources.ap_, the file the Robolectric config points at.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "-M", manifest.toString(),
                "-I", FRAMEWORK, "-S", base.resolve("src/main/res").toString()));
        // Library res folders follow the app's in AAR list order; aapt gives the first -S match
        // precedence, so the app's resources win over a library's resources of the same name.
        for (Path res : resDirs) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A");
            cmd.add(base.resolve("src/main/assets").toString());
        }
        // --auto-add-overlay lets later -S folders add resources the app lacks; packages is a
        // LinkedHashSet, so the colon-joined list keeps AAR order without duplicates.
        cmd.addAll(List.of("--auto-add-overlay", "--no-version-vectors", "--extra-packages",
                String.join(":", packages), "-J", gen.toString(), "-F", apk.toString()));
        // Errors are merged into the output, and the stream is read to its end before waitFor, so
        // aapt cannot stall on a full pipe and its whole output ends up in the exception.
        Process aapt = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(aapt.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed:\n" + out);
        }

        // The path under the robolectric directory mirrors the class-path name
        // com/android/tools/test_config.properties that Robolectric reads.
        Path config = target.resolve("robolectric/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // The manifest entry is the source manifest itself; android_custom_package gives the
        // package whose R class Robolectric uses for the app.
        Files.writeString(config, "android_merged_manifest=" + manifest + "\nandroid_resource_apk=" + apk
                + "\nandroid_custom_package=com.dratanor.app\n");
    }

    /** Unpacks each AAR of the list into target/aars and its jars' classes into classesDir. */
    static void unpack(Path target, String list, Path classesDir, List<Path> resDirs, Set<String> packages)
            throws Exception {
        // A missing list file means the scope has no AARs; the method returns without touching the
        // collections.
        Path listFile = target.resolve(list);
        if (!Files.exists(listFile)) {
            return;
        }
        // The list holds AAR paths joined by the platform path separator; trim drops a trailing
        // newline, and empty pieces from doubled separators are skipped.
        for (String entry : Files.readString(listFile).trim().split(File.pathSeparator)) {
            if (entry.isBlank()) {
                continue;
            }
            Path aar = Path.of(entry);
            // Only a trailing .aar is cut, e.g. x.aar gives x, and that name is both the unpack
            // folder under aars and the value matched against SUPPORT_LIBS.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = target.resolve("aars").resolve(name);
            if (SUPPORT_LIBS.stream().anyMatch(name::startsWith)) {
                Path jetified = target.resolve("jetified").resolve(name + ".aar");
                Files.createDirectories(jetified.getParent());
                // A new processor with the jetifier's default config is created for each matching
                // AAR.
                Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                        false, false, true, false, false, null);
                // The single mapping writes the jetified copy to target/jetified, and that copy
                // replaces the original as the file unpacked below.
                processor.transform2(Collections.singleton(new FileMapping(aar.toFile(), jetified.toFile())), true, false);
                aar = jetified;
            }
            // Existing files in dir are overwritten, but files left from an earlier run that are
            // absent from this AAR stay.
            unzip(aar, dir);
            // Every jar found anywhere in the unpacked AAR is extracted into the same classesDir,
            // so a later jar replaces same-named entries from an earlier one.
            try (Stream<Path> jars = Files.walk(dir)) {
                for (Path jar : (Iterable<Path>) jars.filter(p -> p.toString().endsWith(".jar"))::iterator) {
                    unzip(jar, classesDir);
                }
            }
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) {
                // res is rewritten in place before its folder is queued for aapt.
                rewriteForAaptV1(res);
                resDirs.add(res);
            }
            Path rTxt = dir.resolve("R.txt");
            // Only AARs with a non-empty R.txt have an R class made for them; the package is the
            // first package="…" value the regex finds in the unpacked manifest, and nothing is
            // added if none is found.
            if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                        .matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find()) {
                    packages.add(m.group(1));
                }
            }
        }
    }

    /** Library res written for aapt2 needs three rewrites before aapt v1 takes it. */
    static void rewriteForAaptV1(Path res) throws IOException {
        try (Stream<Path> files = Files.walk(res)) {
            for (Path xml : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                // folder is the resource-type directory such as values-zh or layout-land, and its
                // prefix picks which rewrites apply.
                String text = Files.readString(xml), folder = xml.getParent().getFileName().toString(), fixed = text;
                if (folder.startsWith("values")) {
                    // An element such as <id name="x"/> becomes <item type="id" name="x"/>.
                    fixed = fixed.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                    // A format attribute is dropped from an attr that redeclares an android:
                    // attribute when format comes after name, e.g. <attr name="android:text"
                    // format="string"/> becomes <attr name="android:text"/>.
                    fixed = fixed.replaceAll("(<attr[^>]*name=\"android:[^\"]+\"[^>]*?)\\s+format=\"[^\"]*\"", "$1");
                } else if (folder.startsWith("layout")) {
                    // In layouts every "@id/ reference becomes "@+id/, so an id used in a file
                    // that does not declare it is created instead of left unresolved.
                    fixed = fixed.replace("\"@id/", "\"@+id/");
                }
                // Files are written back only when one of the rewrites changed their text.
                if (!fixed.equals(text)) {
                    Files.writeString(xml, fixed);
                }
            }
        }
    }

    /**
     * Extracts every file entry of zip under into, creating parent directories as needed and
     * replacing files that already exist.
     */
    static void unzip(Path zip, Path into) throws IOException {
        try (ZipFile file = new ZipFile(zip.toFile())) {
            for (ZipEntry e : Collections.list(file.entries())) {
                Path out = into.resolve(e.getName()).normalize();
                // Directory entries are skipped because parents are created from file paths; an
                // entry whose normalized path leaves into, such as ../x, is skipped too.
                if (e.isDirectory() || !out.startsWith(into)) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                try (InputStream in = file.getInputStream(e)) {
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}

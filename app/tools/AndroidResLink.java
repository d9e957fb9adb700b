/*
 * Links the app's and its libraries' Android resources with the aapt 1 command into resources.ap_
 * and R.txt, then emits R classes and a Robolectric config. main runs five stages in order. It
 * first parses key=value arguments into the shared static arg map. It then rewrites the app res
 * into a form aapt accepts and, when an R.java is given, pins its ids. Next it finds android:
 * symbols absent from the framework APK and packages a stub for them, links everything, and
 * finally checks the given ids or writes R classes. Every aapt call goes through run, which stops
 * the build on a nonzero exit.
 */
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Links the app's res/ and the AAR res bundle (from android-libs, see AarResPrep) with Debian's
 * aapt 1 against the API 29 framework-res.apk, into a resource APK, R.txt and R.java files.
 *
 * Usage: java AndroidResLink.java key=value...
 *   manifest, appRes, libRes, frameworkApk, androidAll, srcDir, out, gen, testRes [, aapt]
 *
 * - Framework symbols newer than API 29 that the resources use (android:lStar, system_* colors)
 *   are declared in a stub 'android' package (aapt -x) whose public.xml gives them their API 35 ids,
 *   read from android.R$* in the android-all jar; it is passed as the FIRST -I.
 * - If srcDir holds a hand-given R.java for the app package, a public.xml pinning every id in it is
 *   generated (unless appRes has values/public.xml), and after linking every id is checked against
 *   R.txt; no app R.java is generated then. Library R classes are generated from each AAR's R.txt
 *   with the values from the linked R.txt (non-final, like AGP's).
 */
public class AndroidResLink {
  /**
   * Filled once by main and read by p and buildFrameworkStub; a key given twice keeps its last
   * value.
   */
  static Map<String, String> arg = new HashMap<>();
  /**
   * Formats for framework attrs newer than API 29 that buildFrameworkStub must declare; a missing
   * attr not listed here stops the build with a message naming it.
   */
  static final Map<String, String> NEW_ATTR_FORMATS = Map.of("lStar", "float");

  public static void main(String[] a) throws Exception {
    // Each argument splits at its first '=', so a value may itself contain '='; an argument with
    // no '=' makes substring throw.
    for (String s : a) { int i = s.indexOf('='); arg.put(s.substring(0, i), s.substring(i + 1)); }
    String aapt = arg.getOrDefault("aapt", "aapt");
    Path manifest = p("manifest"), appRes = p("appRes"), libRes = p("libRes"), out = p("out"), gen = p("gen");
    // Both output trees are deleted and recreated so that files from an earlier run cannot leak
    // into this link or into the generated sources.
    deleteTree(out); deleteTree(gen);
    Files.createDirectories(out); Files.createDirectories(gen);
    // The app package is the first package="..." attribute of the manifest; find throws if there
    // is none. It decides the given R.java path, the app R.java path and the test config.
    String pkg = find(Files.readString(manifest), "package=\"([^\"]+)\"");

    List<Path> libDirs = new ArrayList<>();
    // res-dirs.txt names one library res dir per line, relative to libRes; blank lines are skipped
    // and spaces trimmed. Each dir's parent must also hold package.txt and R.txt, read in stage 4.
    for (String l : Files.readAllLines(libRes.resolve("res-dirs.txt"))) if (!l.isBlank()) libDirs.add(libRes.resolve(l.trim()));

    // 1. hand-given R.java -> public.xml (pins the app's ids, gaps included)
    Path givenR = p("srcDir").resolve(pkg.replace('.', '/')).resolve("R.java");
    // A null given means no hand-given R.java exists; stage 4 then generates the app R class
    // instead of checking ids against it.
    Map<String, Long> given = Files.exists(givenR) ? parseRJava(givenR) : null;
    Set<String> unpinned = new TreeSet<>();   // given R.java entries with no resource in appRes
    List<Path> resDirs = new ArrayList<>();
    // The prepared copy of the app res is always the first entry of resDirs and so the first -S
    // given to aapt.
    resDirs.add(prepareAppRes(appRes, out.resolve("app-res")));
    // An existing values/public.xml in the app res takes precedence and no generated one is added,
    // but the id check after linking still runs against given.
    if (given != null && !Files.exists(appRes.resolve("values/public.xml"))) {
      Path pub = out.resolve("public-res");
      Files.createDirectories(pub.resolve("values"));
      StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
      // Maps R field keys back to declared names so that dotted names are written to public.xml as
      // declared, not in their underscored field form.
      Map<String, String> realNames = declaredNames(appRes);   // "style/Theme_X" -> "Theme.X"
      for (Map.Entry<String, Long> e : given.entrySet()) {
        String[] tn = e.getKey().split("/");
        // an entry without a resource is not pinned (aapt 1 rejects a <public> it cannot define)
        if (!tn[0].equals("id") && !realNames.containsKey(e.getKey())) { unpinned.add(e.getKey()); continue; }
        // Ids created only through @+id in layouts are absent from declaredNames and fall back to
        // the field name itself.
        String name = realNames.getOrDefault(e.getKey(), tn[1]);
        // %08x pads to eight hex digits; for example a given value 2130771968 is written as
        // id="0x7f010000".
        sb.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", tn[0], name, e.getValue()));
        // aapt 1 checks <public> before it has seen the @+id/ of the layouts: declare ids here too
        if (tn[0].equals("id")) sb.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n");
      }
      Files.writeString(pub.resolve("values/public.xml"), sb.append("</resources>\n").toString());
      resDirs.add(pub);
      System.out.println("AndroidResLink: public.xml with " + (given.size() - unpinned.size()) + " ids from " + givenR
          + (unpinned.isEmpty() ? "" : "; without a resource, not pinned: " + unpinned));
    }
    // Library dirs come after the app dirs and are also scanned below for android: references.
    resDirs.addAll(libDirs);

    // 2. framework symbols used by the resources but missing from the API 29 framework
    Set<String> fw = new HashSet<>();
    // The dump lists every resource the API 29 framework APK defines; the regex takes the
    // "type/name" part of each spec line into fw. quiet keeps this large dump out of the log.
    Matcher fm = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+/[A-Za-z0-9_.]+)")
        .matcher(run(List.of(aapt, "dump", "resources", arg.get("frameworkApk")), true));
    while (fm.find()) fw.add(fm.group(1));
    // A TreeSet keeps the missing symbols sorted, so the stub and the summary come out in a stable
    // order.
    Set<String> used = new TreeSet<>();
    // The four alternatives match an android:x= attribute, a name="android:x" style item, an
    // @android:type/name reference, and a ?android:attr/x or ?android:x theme reference. The
    // lookbehind rejects an android: that is preceded by a word character or a colon.
    Pattern ref = Pattern.compile("(?<![:\\w])android:([A-Za-z_][A-Za-z0-9_]*)\\s*=|name=\"android:([A-Za-z0-9_]+)\"|@android:([a-z]+)/([A-Za-z0-9_.]+)|\\?android:(?:attr/)?([A-Za-z0-9_]+)");
    for (Path d : resDirs) {
      try (Stream<Path> s = Files.walk(d)) {
        for (Path f : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
          Matcher m = ref.matcher(Files.readString(f));
          while (m.find()) {
            // Exactly one alternative matched, so the group that is non-null picks the key; for
            // example "@android:color/system_accent1_100" yields color/system_accent1_100, and
            // only the fourth alternative is left for the final else.
            if (m.group(1) != null) used.add("attr/" + m.group(1));
            else if (m.group(2) != null) used.add("attr/" + m.group(2));
            else if (m.group(3) != null) used.add(m.group(3) + "/" + m.group(4));
            else used.add("attr/" + m.group(5));
          }
        }
      }
    }
    // What remains is referenced by some resource but not defined in the API 29 framework, for
    // example attr/lStar.
    used.removeAll(fw);
    List<String> includes = new ArrayList<>();
    // The stub is built, and placed before the framework APK among the -I includes, only when
    // something is missing.
    if (!used.isEmpty()) includes.add(buildFrameworkStub(aapt, used, out).toString());
    includes.add(arg.get("frameworkApk"));

    // 3. link
    Path rawGen = out.resolve("aapt-gen");
    Files.createDirectories(rawGen);
    // The R.java that -m and -J write goes to aapt-gen and is not used further. The R classes come
    // from the R.txt that --output-text-symbols writes into out.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-J", rawGen.toString(), "--output-text-symbols", out.toString(),
        "-F", out.resolve("resources.ap_").toString()));
    for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
    for (String i : includes) { cmd.add("-I"); cmd.add(i); }
    // run throws on a nonzero exit, so a failed link stops the build before R.txt is read.
    run(cmd, false);

    // 4. R classes
    Map<String, String> rtxt = new LinkedHashMap<>();   // "type name" -> full R.txt line
    // R.txt lines read like "int string app_name 0x7f0f0001" or "int[] styleable X { 0x1, 0x2 }".
    // Splitting into at most four parts keeps the whole value, spaces included, as the fourth
    // field. The map is keyed by "type name".
    for (String l : Files.readAllLines(out.resolve("R.txt"))) {
      String[] f = l.split(" ", 4);
      if (f.length >= 4) rtxt.put(f[1] + " " + f[2], l);
    }
    if (given != null) {
      int bad = 0;
      for (Map.Entry<String, Long> e : given.entrySet()) {
        if (unpinned.contains(e.getKey())) continue;
        // Given keys "type/name" become "type name" to match the R.txt keys; a symbol absent from
        // R.txt decodes to -1 and counts as a mismatch.
        String line = rtxt.get(e.getKey().replace('/', ' '));
        long linked = line == null ? -1 : Long.decode(line.split(" ", 4)[3].trim());
        if (linked != e.getValue()) { bad++; System.err.println("MISMATCH " + e.getKey() + " given=" + e.getValue() + " linked=" + linked); }
      }
      // Every mismatch is printed first, then a single exception fails the build.
      if (bad > 0) throw new IllegalStateException(bad + " ids of the given R.java differ from the linked resource table");
      System.out.println("AndroidResLink: all " + (given.size() - unpinned.size()) + " ids of the given R.java that have a resource match the linked table ("
          + unpinned.size() + " without a resource left unpinned)");
    } else {
      // Without a given R.java the app R class holds every R.txt entry.
      writeR(gen, pkg, rtxt.keySet(), rtxt);
    }
    int libs = 0;
    // done starts with the app package, so a library with the app's package, or a second library
    // with the same package, does not overwrite an R.java already written.
    Set<String> done = new HashSet<>(Set.of(pkg));
    for (Path d : libDirs) {
      String lpkg = Files.readString(d.getParent().resolve("package.txt")).trim();
      if (!done.add(lpkg)) continue;
      Set<String> keys = new LinkedHashSet<>();
      // A library's own R.txt only says which symbols it has; writeR takes their values from the
      // linked table, so library R fields carry the ids of the final link.
      for (String l : Files.readAllLines(d.getParent().resolve("R.txt"))) {
        String[] f = l.split(" ", 4);
        if (f.length >= 4) keys.add(f[1] + " " + f[2]);
      }
      writeR(gen, lpkg, keys, rtxt);
      libs++;
    }
    // 5. Robolectric's view of the build (read from the test classpath)
    Path tc = p("testRes").resolve("com/android/tools/test_config.properties");
    Files.createDirectories(tc.getParent());
    Files.writeString(tc, "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
        + "android_resource_apk=" + out.resolve("resources.ap_").toAbsolutePath() + "\n"
        + "android_custom_package=" + pkg + "\n");
    System.out.println("AndroidResLink: linked " + (resDirs.size()) + " res dirs, R for " + libs + " library packages, "
        + used.size() + " post-API-29 framework symbols stubbed with their API 35 ids "
        + used.stream().limit(4).collect(Collectors.joining(", ", "[", used.size() > 4 ? ", ...]" : "]")));
  }

  /**
   * Copy of the app's res/ that aapt 1 accepts: res/navigation/X.xml (a type aapt 1 lacks) becomes
   * xml/navigation__X.xml plus a values alias navigation/X -> @xml/navigation__X, so
   * R.navigation.X keeps its own (pinnable) id and getXml(R.navigation.X) follows the alias;
   * layouts' forward "@id/x" references become "@+id/x".
   */
  static Path prepareAppRes(Path appRes, Path dst) throws IOException {
    // Collects one values alias per navigation file; only the unqualified navigation dir adds one,
    // so each name is aliased once.
    StringBuilder aliases = new StringBuilder();
    List<Path> files;
    try (Stream<Path> s = Files.walk(appRes)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
    for (Path f : files) {
      String dir = f.getParent().getFileName().toString(), name = f.getFileName().toString();
      Path t;
      // Example: navigation/main.xml becomes xml/navigation__main.xml plus the alias
      // navigation/main -> @xml/navigation__main, and navigation-land/main.xml becomes
      // xml-land/navigation__main.xml with no alias of its own.
      if (dir.equals("navigation") || dir.startsWith("navigation-")) {
        // base is the file name up to its first dot.
        String base = name.substring(0, name.indexOf('.'));
        t = dst.resolve("xml" + dir.substring("navigation".length())).resolve("navigation__" + name);
        if (dir.equals("navigation")) aliases.append("  <item type=\"navigation\" name=\"").append(base)
            .append("\">@xml/navigation__").append(base).append("</item>\n");
      } else {
        // Any other file keeps its path relative to the app res root.
        t = dst.resolve(appRes.relativize(f).toString());
      }
      Files.createDirectories(t.getParent());
      // Only XML outside the values dirs gets the rewrite of "@id/ to "@+id/, so ids a layout
      // references before it declares them are created. Values files and binary files such as
      // images are copied unchanged.
      if (name.endsWith(".xml") && !dir.startsWith("values")) {
        Files.writeString(t, Files.readString(f).replace("\"@id/", "\"@+id/"));
      } else {
        Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
    // The alias file is written only when there was at least one unqualified navigation file.
    if (aliases.length() > 0) {
      Files.createDirectories(dst.resolve("values"));
      Files.writeString(dst.resolve("values/navigation-aliases.xml"), "<resources>\n" + aliases + "</resources>\n");
    }
    return dst;
  }

  /**
   * Builds a small package named android holding only the missing symbols, with placeholder values
   * and a public.xml giving each symbol the id from android.R in the android-all jar. aapt -x
   * packages it as framework resources into framework-ext.apk, which main passes first among the
   * -I includes.
   */
  static Path buildFrameworkStub(String aapt, Set<String> missing, Path out) throws Exception {
    Path stub = out.resolve("framework-stub");
    Files.createDirectories(stub.resolve("res/values"));
    Files.writeString(stub.resolve("AndroidManifest.xml"),
        "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
    StringBuilder values = new StringBuilder("<resources>\n"), pub = new StringBuilder("<resources>\n");
    // A null parent loader makes android.R resolve from the android-all jar only, not from this
    // tool's own classpath.
    try (URLClassLoader cl = new URLClassLoader(new URL[]{Paths.get(arg.get("androidAll")).toUri().toURL()}, null)) {
      for (String tn : missing) {
        String type = tn.substring(0, tn.indexOf('/')), name = tn.substring(tn.indexOf('/') + 1);
        int id;
        try {
          // Field names use '_' where resource names have '.', so style/Theme.X is read from the
          // field Theme_X; getInt(null) reads the static value.
          id = cl.loadClass("android.R$" + type).getField(name.replace('.', '_')).getInt(null);
        } catch (ReflectiveOperationException e) {
          throw new IllegalStateException("android:" + tn + " is in neither the API 29 framework nor android.R of android-all");
        }
        // Each supported type gets a minimal placeholder definition; any other type stops the
        // build with a message naming the symbol.
        switch (type) {
          case "attr":
            String fmt = NEW_ATTR_FORMATS.get(name);
            if (fmt == null) throw new IllegalStateException("add the format of android:attr/" + name + " to NEW_ATTR_FORMATS");
            values.append("  <attr name=\"").append(name).append("\" format=\"").append(fmt).append("\"/>\n");
            break;
          case "style": values.append("  <style name=\"").append(name).append("\"/>\n"); break;
          case "color": values.append("  <color name=\"").append(name).append("\">#00000000</color>\n"); break;
          case "dimen": values.append("  <dimen name=\"").append(name).append("\">0dp</dimen>\n"); break;
          case "string": values.append("  <string name=\"").append(name).append("\">x</string>\n"); break;
          case "bool": values.append("  <bool name=\"").append(name).append("\">false</bool>\n"); break;
          case "integer": values.append("  <integer name=\"").append(name).append("\">0</integer>\n"); break;
          case "id": values.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n"); break;
          case "drawable": values.append("  <drawable name=\"").append(name).append("\">#00000000</drawable>\n"); break;
          default: throw new IllegalStateException("cannot stub android:" + tn);
        }
        // the value above is never used at run time: the id belongs to the real framework there
        pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, id));
      }
    }
    Files.writeString(stub.resolve("res/values/values.xml"), values.append("</resources>\n").toString());
    Files.writeString(stub.resolve("res/values/public.xml"), pub.append("</resources>\n").toString());
    Path apk = out.resolve("framework-ext.apk");
    run(List.of(arg.getOrDefault("aapt", "aapt"), "package", "-f", "-x", "-M", stub.resolve("AndroidManifest.xml").toString(),
        "-S", stub.resolve("res").toString(), "-F", apk.toString()), false);
    return apk;
  }

  /** Resource names declared in a res dir, keyed by their R field form (dots become '_'). */
  static Map<String, String> declaredNames(Path res) throws IOException {
    Map<String, String> m = new HashMap<>();
    Pattern tag = Pattern.compile("<(style|string-array|integer-array|string|color|dimen|bool|integer|attr|plurals|drawable|array|item)\\b([^>]*?)name=\"([^\"]+)\"([^>]*)>");
    Pattern itemType = Pattern.compile("type=\"(\\w+)\"");
    try (Stream<Path> s = Files.walk(res)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        // The resource type is the directory name before its first '-', so values-night counts as
        // values and drawable-hdpi as drawable.
        String dir = f.getParent().getFileName().toString(), type = dir.split("-")[0];
        String file = f.getFileName().toString();
        String base = file.indexOf('.') < 0 ? file : file.substring(0, file.indexOf('.'));
        // A file-based resource maps its field key to its base name; for example
        // layout/main_activity.xml gives layout/main_activity -> main_activity, and a.9.png in
        // drawable gives drawable/a.
        if (!type.equals("values")) { m.put(type + "/" + base.replace('.', '_'), base); continue; }
        Matcher t = tag.matcher(Files.readString(f));
        while (t.find()) {
          String rtype = t.group(1);
          // An item tag takes its R type from its type attribute, looked for both before and after
          // name; an item without one is skipped.
          if (rtype.equals("item")) { Matcher it = itemType.matcher(t.group(2) + t.group(4)); if (!it.find()) continue; rtype = it.group(1); }
          // string-array, integer-array and array all fold into array.
          if (rtype.endsWith("array")) rtype = "array";
          // Dots become '_' only in the key, so "style/Theme_X" maps to "Theme.X"; a later
          // duplicate overwrites an earlier one.
          m.put(rtype + "/" + t.group(3).replace('.', '_'), t.group(3));
        }
      }
    }
    return m;
  }

  static Map<String, Long> parseRJava(Path r) throws IOException {
    // A TreeMap iterates the given ids sorted by key, which orders the generated public.xml and
    // the mismatch output.
    Map<String, Long> ids = new TreeMap<>();
    String type = null;
    Pattern cls = Pattern.compile("class\\s+(\\w+)\\s*\\{"), fld = Pattern.compile("static\\s+(?:final\\s+)?int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
    for (String l : Files.readAllLines(r)) {
      Matcher c = cls.matcher(l);
      // The type is the most recent nested class name other than R; each field after it belongs to
      // that type until the next class line.
      if (c.find() && !c.group(1).equals("R")) type = c.group(1);
      Matcher f = fld.matcher(l);
      // styleable fields are skipped, as are fields seen before any nested class. A field must fit
      // on one line, and its value may be hex or decimal, since Long.decode handles both.
      if (f.find() && type != null && !type.equals("styleable")) ids.put(type + "/" + f.group(1), Long.decode(f.group(2)));
    }
    return ids;
  }

  static void writeR(Path gen, String pkg, Collection<String> keys, Map<String, String> rtxt) throws IOException {
    // The TreeMap groups fields by type, sorted by type name; within a type the fields keep the
    // order of keys.
    Map<String, StringBuilder> byType = new TreeMap<>();
    for (String k : keys) {
      String line = rtxt.get(k);
      if (line == null) continue;                 // e.g. a library symbol overridden away
      String[] f = line.split(" ", 4);
      // For int[] entries the braces are stripped and added again around the trimmed list, e.g. "{
      // 0x1, 0x2 }"; other values are copied as written. Fields are public static and not final.
      String v = f[0].equals("int[]") ? "{ " + f[3].replaceAll("[{}]", "").trim() + " }" : f[3];
      byType.computeIfAbsent(f[1], t -> new StringBuilder())
          .append("    public static ").append(f[0]).append(' ').append(f[2]).append(" = ").append(v).append(";\n");
    }
    StringBuilder sb = new StringBuilder("/* generated by AndroidResLink from the linked R.txt */\npackage " + pkg + ";\n\npublic final class R {\n  private R() {}\n");
    byType.forEach((t, body) -> sb.append("  public static final class ").append(t).append(" {\n    private ").append(t)
        .append("() {}\n").append(body).append("  }\n"));
    // For example, package com.a.b is written to gen/com/a/b/R.java.
    Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(f.getParent());
    Files.writeString(f, sb.append("}\n").toString(), StandardCharsets.UTF_8);
  }

  static String run(List<String> cmd, boolean quiet) throws Exception {
    // stderr is merged into stdout so that a single read drains the process; reading everything
    // before waitFor keeps the child from blocking on a full pipe.
    Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String o = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = pr.waitFor();
    // On failure the whole output goes to stderr before the exception names the command.
    if (rc != 0) { System.err.println(o); throw new IllegalStateException("failed (" + rc + "): " + String.join(" ", cmd)); }
    if (!quiet) {
      // aapt 1 warns for every lookup that walks past the stub into framework-res; keep the rest
      String rest = Arrays.stream(o.split("\n")).filter(l -> !l.isBlank() && !l.contains("is beyond type entryCount")
          && !l.contains("entry count inconsistent")).collect(Collectors.joining("\n"));
      if (!rest.isEmpty()) System.out.println(rest);
    }
    return o;
  }

  /**
   * Throws with the missing key's name, so an absent argument fails before any work is done.
   */
  static Path p(String k) { String v = arg.get(k); if (v == null) throw new IllegalArgumentException("missing " + k + "="); return Paths.get(v); }
  /**
   * Returns group 1 of the first match and throws with the pattern when nothing matches.
   */
  static String find(String s, String re) { Matcher m = Pattern.compile(re).matcher(s); if (!m.find()) throw new IllegalStateException(re); return m.group(1); }
  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    // Reverse order puts children before their parents, so each directory is already empty when it
    // is deleted.
    try (Stream<Path> s = Files.walk(p)) { for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x); }
  }
}

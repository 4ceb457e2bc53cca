#!/usr/bin/env python3
"""Build step (generate-sources): puts the unpacked AARs' classes on the class path, links the app's and
the AARs' resources with Debian's aapt (aapt 1) and makes every R class; writes Robolectric's test config.
Usage: resources.py <build dir>"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
build = os.path.abspath(sys.argv[1])
aars = os.path.join(build, "aars")
classes = os.path.join(build, "classes")
fixed = os.path.join(build, "aar-res")
gen = os.path.join(build, "generated-sources", "r")
manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")
app_res = os.path.join(root, "src", "main", "res")
assets = os.path.join(root, "src", "main", "assets")
framework = "/usr/share/android-framework-res/framework-res.apk"
APP = "com.valremex.plantidentifierapp22"


def unpack_classes(aar):
    os.makedirs(classes, exist_ok=True)
    for jar in [os.path.join(aar, "classes.jar")] + glob.glob(os.path.join(aar, "libs", "*.jar")):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for n in z.namelist():
                    if not n.endswith("/") and not n.startswith("META-INF/versions/"):
                        z.extract(n, classes)


def rewrite_value(text):
    text = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr (format="[^"]*" )name="(android:[^"]+)"', r'<attr name="\2"', text)
    text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
    return text


def too_new(folder):
    return any(re.fullmatch(r"v(\d+)", q) and int(q[1:]) >= 30 for q in folder.split("-")[1:])


NAVIGATION = set()  # aapt 1 has no "navigation" type: graphs are linked as xml, R.navigation points at them


def fix_res(src, dest, library=True):
    for folder in os.listdir(src):
        if library and too_new(folder):
            continue
        target = folder
        if folder.split("-")[0] == "navigation":
            target = "xml" + folder[len("navigation"):]
        for name in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, name), os.path.join(dest, target, name)
            os.makedirs(os.path.dirname(d), exist_ok=True)
            if target != folder:
                NAVIGATION.add(os.path.splitext(name)[0])
            if name.endswith(".xml"):
                text = open(s, encoding="utf-8").read()
                if library and folder.startswith("values"):
                    text = rewrite_value(text)
                if (library and folder.startswith("layout")) or target != folder:
                    text = text.replace('"@id/', '"@+id/')
                open(d, "w", encoding="utf-8").write(text.replace("@navigation/", "@xml/"))
            else:
                shutil.copyfile(s, d)


def aar_package(aar):
    m = re.search(r'package="([^"]+)"', open(os.path.join(aar, "AndroidManifest.xml"), encoding="utf-8").read())
    return m.group(1) if m else None


def own_packages():
    """Every own package whose R the code names (imported, qualified, or used inside the package)."""
    pkgs = {APP}
    for src_root in ("src/main/java", "stubs/java", "src/test/java"):
        for path in glob.glob(os.path.join(root, src_root, "**", "*.*"), recursive=True):
            if not path.endswith((".kt", ".java")):
                continue
            text = open(path, encoding="utf-8", errors="replace").read()
            for m in re.finditer(r"\b(com\.valremex\.plantidentifierapp22(?:\.\w+)*)\.R\b", text):
                pkgs.add(m.group(1))
            m = re.search(r"^\s*package\s+([\w.]+)", text, re.M)
            if m and m.group(1).startswith(APP) and re.search(r"(?<![\w.])R\.\w", text) \
                    and not re.search(r"^import\s+[\w.]+\.R\b", text, re.M):
                pkgs.add(m.group(1))
    return pkgs


def unpack_aars():
    files = os.path.join(build, "aar-files")
    for f in sorted(os.listdir(files)):
        dest = os.path.join(aars, f[:-4])
        if not os.path.exists(os.path.join(dest, "AndroidManifest.xml")):
            with zipfile.ZipFile(os.path.join(files, f)) as z:
                z.extractall(dest)


def add_navigation_class():
    for path in glob.glob(os.path.join(gen, "**", "R.java"), recursive=True):
        text = open(path, encoding="utf-8").read()
        xml = re.search(r"public static final class xml \{(.*?)\n    \}", text, re.S)
        if not xml:
            continue
        fields = [l for l in xml.group(1).splitlines()
                  if re.search(r"int (\w+)=", l) and re.search(r"int (\w+)=", l).group(1) in NAVIGATION]
        if fields:
            cls = "    public static final class navigation {\n" + "\n".join(fields) + "\n    }\n"
            text = text[:text.rindex("}")] + cls + "}\n"
            open(path, "w", encoding="utf-8").write(text)


def write_r_classes(packages, libraries):
    """Own packages get a copy of the app's R; each library an R of its own symbols (from its R.txt) with the
    app's ids. All are compiled here into the class directory, once per resource set."""
    app_r = os.path.join(gen, APP.replace(".", "/"), "R.java")
    text = open(app_r, encoding="utf-8").read()
    symbols = {}
    for line in open(os.path.join(gen, "R.txt"), encoding="utf-8"):
        kind, typ, name, value = line.rstrip("\n").split(" ", 3)
        symbols[(typ, name)] = (kind, value)
    for n in NAVIGATION:
        if ("xml", n) in symbols:
            symbols[("navigation", n)] = symbols[("xml", n)]
    sources = os.path.join(build, "r-src")
    shutil.rmtree(sources, ignore_errors=True)
    for pkg in sorted(packages):
        write(sources, pkg, text.replace("package " + APP + ";", "package " + pkg + ";", 1))
    for pkg, files in sorted(libraries.items()):
        types = {}
        for f in files:
            for line in open(f, encoding="utf-8"):
                parts = line.split(" ", 3)
                if len(parts) == 4 and (parts[1], parts[2]) in symbols:
                    types.setdefault(parts[1], {})[parts[2]] = symbols[(parts[1], parts[2])]
        body = "".join(
            "    public static final class %s {\n%s    }\n" % (typ, "".join(
                "        public static %s %s = %s;\n" % (kind, name, value.replace("{", "new int[]{"))
                if kind == "int[]" else "        public static final int %s = %s;\n" % (name, value)
                for name, (kind, value) in sorted(members.items())))
            for typ, members in sorted(types.items()))
        write(sources, pkg, "package %s;\n\npublic final class R {\n%s}\n" % (pkg, body))
    write(sources, APP, text)
    digest = hashlib.sha1()
    for path in sorted(glob.glob(os.path.join(sources, "**", "*.java"), recursive=True)):
        digest.update(path.encode() + open(path, "rb").read())
    stamp = os.path.join(build, "r-classes.sha1")
    if os.path.exists(stamp) and open(stamp).read() == digest.hexdigest():
        return
    files = glob.glob(os.path.join(sources, "**", "*.java"), recursive=True)
    r = subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-d", classes] + files, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("javac of R classes failed")
    open(stamp, "w").write(digest.hexdigest())


def write(root_dir, pkg, text):
    path = os.path.join(root_dir, pkg.replace(".", "/"), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w", encoding="utf-8").write(text)


def main():
    unpack_aars()
    res_dirs, libraries = [], {}
    for name in sorted(os.listdir(aars)):
        aar = os.path.join(aars, name)
        stamp = os.path.join(fixed, name + ".done")
        if not os.path.exists(stamp):
            unpack_classes(aar)
            before = set(NAVIGATION)
            if os.path.isdir(os.path.join(aar, "res")):
                fix_res(os.path.join(aar, "res"), os.path.join(fixed, name))
            os.makedirs(fixed, exist_ok=True)
            open(stamp, "w").write("\n".join(sorted(NAVIGATION - before)))
        NAVIGATION.update(n for n in open(stamp).read().split("\n") if n)
        if os.path.isdir(os.path.join(fixed, name)):
            res_dirs.append(os.path.join(fixed, name))
        pkg = aar_package(aar)
        rtxt = os.path.join(aar, "R.txt")
        if pkg and os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            libraries.setdefault(pkg, []).append(rtxt)
    packages = own_packages() - {APP}
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    staged = os.path.join(build, "app-res")
    shutil.rmtree(staged, ignore_errors=True)
    fix_res(app_res, staged, library=False)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-S", staged]
    for d in res_dirs:
        cmd += ["-S", d]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", framework, "-J", gen, "-F", os.path.join(build, "resources.ap_"),
            "--custom-package", APP, "--output-text-symbols", gen]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("aapt failed")
    add_navigation_class()
    write_r_classes(packages, libraries)
    cfg = os.path.join(build, "test-classes", "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={manifest}\n"
                f"android_resource_apk={os.path.join(build, 'resources.ap_')}\n"
                f"android_custom_package={APP}\n")


main()

#!/usr/bin/env python3
"""Android part of the Maven build (generate-sources): puts the AARs' classes on the class path,
compiles the app's and the libraries' resources with Debian's aapt (aapt1), writes the R classes
and the Robolectric test config. Usage: android_build.py <build dir>"""
import os, re, shutil, subprocess, sys, zipfile, hashlib

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
OUT = os.path.abspath(sys.argv[1])
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "bikini.bob.mods.edition"
R_PACKAGE = "org.lorbevex.evative"
ANDROID_NS = "http://schemas.android.com/apk/res/android"


def run(cmd, **kw):
    done = subprocess.run(cmd, capture_output=True, text=True, **kw)
    noise = ("ResourceType W", "max res ")
    print("".join(l for l in (done.stdout + done.stderr).splitlines(True) if l.strip() and not l.startswith(noise)),
          end="")
    if done.returncode:
        sys.exit("failed: " + " ".join(cmd[:3]))


def ensure_tools():
    if shutil.which("aapt") and os.path.exists(FRAMEWORK) and shutil.which("javac"):
        return
    env = dict(os.environ, DEBIAN_FRONTEND="noninteractive")
    run(["apt-get", "update", "-qq"], env=env)
    run(["apt-get", "install", "-y", "-qq", "aapt", "android-framework-res", "unzip"], env=env)


def aar_list(name):
    path = os.path.join(OUT, name)
    text = open(path).read().strip() if os.path.exists(path) else ""
    return [p for p in text.split(os.pathsep) if p.endswith(".aar")]


def unpack_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                with zipfile.ZipFile(z.open(entry)) as jar:
                    for item in jar.namelist():
                        if not item.endswith("/") and (not item.startswith("META-INF/") or item.endswith(".kotlin_module")):
                            jar.extract(item, dest)


MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>')


def dedupe_attrs(match):
    seen = set()

    def once(attr):
        name = attr.group(1)
        if name in seen:
            return ""
        seen.add(name)
        return attr.group(0)
    return re.sub(r'<attr name="([^"]+)"[^>]*/>', once, match.group(0))


def rewrite(text, values, macros):
    for name, value in macros.items():
        text = text.replace("@macro/" + name, value)
    if values:
        text = MACRO.sub("", text)
        text = re.sub(r"<id name=", '<item type="id" name=', text)
        text = re.sub(r"<id (.*?)/>", r'<item type="id" \1/>', text)
        text = text.replace("</id>", "</item>")
        text = re.sub(r'<attr [^>]*name="android:[^>]*>',
                      lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)
        text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                      r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
        text = re.sub(r"<declare-styleable\b.*?</declare-styleable>", dedupe_attrs, text, flags=re.S)
    else:
        text = text.replace('"@id/', '"@+id/')
    return text


def copy_res(src, dest, macros):
    for folder in sorted(os.listdir(src)):
        kind = folder.split("-")[0]
        if kind == "navigation":
            continue
        for name in os.listdir(os.path.join(src, folder)):
            source = os.path.join(src, folder, name)
            target = os.path.join(dest, folder, name)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            if name.endswith(".xml"):
                text = open(source, encoding="utf-8").read()
                open(target, "w", encoding="utf-8").write(rewrite(text, kind == "values", macros))
            else:
                shutil.copyfile(source, target)


def lstar_apk(work):
    """A tiny package 'android' declaring only android:lStar (API 31) at its real id, for aapt's -I."""
    apk = os.path.join(work, "lstar.apk")
    if os.path.exists(apk):
        return apk
    res = os.path.join(work, "lstar", "res", "values")
    os.makedirs(res, exist_ok=True)
    open(os.path.join(res, "attrs.xml"), "w").write(
        '<resources><attr name="lStar" format="float"/>'
        '<public type="attr" name="lStar" id="0x01010647"/></resources>')
    manifest = os.path.join(work, "lstar", "AndroidManifest.xml")
    open(manifest, "w").write('<manifest xmlns:android="%s" package="android"/>' % ANDROID_NS)
    run(["aapt", "package", "-f", "-x", "-M", manifest, "-S", os.path.dirname(res), "-F", apk])
    return apk


def merge_manifests(app_manifest, lib_manifests, dest):
    text = open(app_manifest, encoding="utf-8").read()
    perms, app_children = [], []
    for lib in lib_manifests:
        lib_text = open(lib, encoding="utf-8").read().replace("${applicationId}", APP_PACKAGE)
        perms += re.findall(r"<(?:uses-)?permission\b.*?/>", lib_text, re.S)
        body = re.search(r"<application\b[^>]*?(?<!/)>(.*)</application>", lib_text, re.S)
        if body:
            app_children.append(body.group(1))
    perms = [p for p in dict.fromkeys(perms) if re.search(r'name="([^"]+)"', p).group(1) not in text]
    providers, rest = {}, []
    for chunk in app_children:
        chunk = re.sub(r'\s+tools:\w+="[^"]*"', "", chunk)
        for match in re.finditer(r"<provider\b(.*?)(?:/>|>(.*?)</provider>)", chunk, re.S):
            name = re.search(r'android:name="([^"]+)"', match.group(1)).group(1)
            metas = re.findall(r"<meta-data\b.*?/>", match.group(2) or "", re.S)
            providers.setdefault(name, [match.group(1), []])[1].extend(metas)
        rest += [m.group(0) for m in re.finditer(
            r"<(service|receiver|activity)\b(?:[^>]*/>|[^>]*[^/]>.*?</\1>)", chunk, re.S)]
    merged = ["<provider%s>%s</provider>" % (attrs, "".join(metas)) for attrs, metas in providers.values()]
    text = text.replace("</application>", "\n".join(merged + rest) + "\n</application>", 1)
    text = re.sub(r"(<application\b)", "\n".join(perms) + "\n\\1", text, count=1)
    open(dest, "w", encoding="utf-8").write(text)


def parse_r_txt(path):
    table = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(" ", 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table


def write_r(package, app_table, names, gen):
    lines = ["package %s;" % package, "public final class R {"]
    by_type = {}
    for key in names:
        if key in app_table:
            by_type.setdefault(key[0], []).append(key)
    for kind in sorted(by_type):
        lines.append("  public static final class %s {" % kind)
        for key in sorted(by_type[kind]):
            jtype, value = app_table[key]
            if jtype == "int[]":
                value = "{" + value.strip("{} ") + "}"
            lines.append("    public static %s %s = %s;" % (jtype if jtype == "int" else "int[]", key[1], value))
        lines.append("  }")
    lines.append("}")
    folder = os.path.join(gen, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    open(os.path.join(folder, "R.java"), "w").write("\n".join(lines).replace(
        "public static int ", "public static final int "))


def main():
    ensure_tools()
    classes = os.path.join(OUT, "classes")
    test_classes = os.path.join(OUT, "test-classes")
    work = os.path.join(OUT, "android")
    aars = aar_list("aars.txt")
    test_aars = [a for a in aar_list("test-aars.txt") if a not in aars]
    res_files = []
    for base in (os.path.join(ROOT, "src/main/res"),):
        for folder, _, files in os.walk(base):
            res_files += [os.path.join(folder, f) for f in files]
    manifest = os.path.join(ROOT, "src/main/AndroidManifest.xml")
    digest = hashlib.sha1("\n".join(aars + test_aars + [
        "%s %s" % (f, os.path.getmtime(f)) for f in sorted(res_files + [manifest, __file__])]).encode()).hexdigest()
    stamp = os.path.join(work, "stamp")
    if os.path.exists(stamp) and open(stamp).read() == digest and os.path.isdir(classes):
        return
    shutil.rmtree(work, ignore_errors=True)
    os.makedirs(work)
    for aar in aars:
        unpack_classes(aar, classes)
    for aar in test_aars:
        unpack_classes(aar, test_classes)

    # Libraries' resources, rewritten where aapt1 rejects them.
    libs = []
    macros = {}
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(work, "aar", name)
        with zipfile.ZipFile(aar) as z:
            members = [m for m in z.namelist() if m.startswith("res/") or m in ("R.txt", "AndroidManifest.xml")]
            z.extractall(dest, members)
        libs.append(dest)
        values = os.path.join(dest, "res", "values", "values.xml")
        if os.path.exists(values):
            macros.update(MACRO.findall(open(values, encoding="utf-8").read()))
    res_dirs = []
    app_res = os.path.join(work, "app-res")
    copy_res(os.path.join(ROOT, "src/main/res"), app_res, macros)
    res_dirs.append(app_res)
    for lib in libs:
        if os.path.isdir(os.path.join(lib, "res")):
            copy_res(os.path.join(lib, "res"), os.path.join(lib, "res-aapt"), macros)
            res_dirs.append(os.path.join(lib, "res-aapt"))

    merged = os.path.join(work, "AndroidManifest.xml")
    merge_manifests(manifest, [os.path.join(l, "AndroidManifest.xml") for l in libs
                               if os.path.exists(os.path.join(l, "AndroidManifest.xml"))], merged)
    gen = os.path.join(work, "gen")
    os.makedirs(gen)
    apk = os.path.join(OUT, "resources.ap_")
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--max-res-version", "29",
           "-M", merged, "-I", FRAMEWORK, "-I", lstar_apk(work), "-J", gen, "-F", apk,
           "--custom-package", R_PACKAGE, "--output-text-symbols", work]
    for d in res_dirs:
        cmd += ["-S", d]
    run(cmd)

    app_table = parse_r_txt(os.path.join(work, "R.txt"))
    packages = {"com.github.panpf.sketch.huge": [k for k in app_table if k[0] in ("layout", "id")]}
    for lib in libs:
        lib_manifest = os.path.join(lib, "AndroidManifest.xml")
        r_txt = os.path.join(lib, "R.txt")
        if os.path.exists(lib_manifest) and os.path.exists(r_txt) and os.path.getsize(r_txt):
            package = re.search(r'package="([^"]+)"', open(lib_manifest).read()).group(1)
            packages.setdefault(package, []).extend(parse_r_txt(r_txt).keys())
    for package, names in packages.items():
        if package != R_PACKAGE:
            write_r(package, app_table, set(names), gen)
    sources = [os.path.join(f, n) for f, _, ns in os.walk(gen) for n in ns if n.endswith(".java")]
    run(["javac", "-nowarn", "-encoding", "UTF-8", "-d", classes] + sources)

    config = os.path.join(classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    open(os.path.join(config, "test_config.properties"), "w").write(
        "android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n" % (merged, apk, R_PACKAGE))
    open(stamp, "w").write(digest)


if __name__ == "__main__":
    main()

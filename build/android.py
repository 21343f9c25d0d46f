#!/usr/bin/env python3
"""The Android half of the Maven build, run at generate-sources.

1. Unpacks each AAR that Maven copied to target/aars: its classes.jar and libs/*.jar go into target/classes (so
   kotlinc, javac and surefire all see them), its res/, R.txt and manifest into target/aar/NAME.  The test AARs
   (target/test-aars) go into target/test-classes.
2. Adapts the libraries' res/ to what Debian's aapt2 (2.19) and its API-29 framework take: expands <macro>s, drops
   items, attributes and files that name framework resources newer than the framework, gives colours left
   undefined by that a placeholder.
3. Compiles the libraries' res/ and src/main/res with aapt2 and links them, the app's last, against
   framework-res.apk, pinning the ids of build/stable-ids.txt.  Writes target/resources.ap_ (the resource package that
   Robolectric loads), target/R.txt, the app's R.java and an R.java for every library package, valued from the
   linked R.txt.
4. Lays out target/app-src: a link to every source under src/main/java that build/unbuilt-sources.txt doesn't list,
   and to the library stand-ins under stubs/main.
5. Writes com/android/tools/test_config.properties for Robolectric.
"""
import hashlib
import os
import pathlib
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = pathlib.Path(__file__).resolve().parent.parent
TARGET = ROOT / "target"
APP_PACKAGE = "hu.selronia.quatedex"
FRAMEWORK = pathlib.Path("/usr/share/android-framework-res/framework-res.apk")
SRC = ROOT / "src/main/java"
RES = ROOT / "src/main/res"
MANIFEST = ROOT / "src/main/AndroidManifest.xml"
ASSETS = ROOT / "src/main/assets"
STUBS = ROOT / "stubs/main"


def run(*cmd):
    proc = subprocess.run([str(c) for c in cmd], capture_output=True, text=True)
    if proc.returncode:
        sys.stderr.write(proc.stdout + proc.stderr)
        sys.exit(f"failed: {' '.join(str(c) for c in cmd[:3])} ...")
    return proc.stdout


def stamp_ok(path, key):
    return path.exists() and path.read_text() == key


# ---------------------------------------------------------------- 1. AARs
def unpack_jar(data, into, written):
    with zipfile.ZipFile(data) as jar:
        for info in jar.infolist():
            name = info.filename
            if info.is_dir() or name == "module-info.class" or name.endswith("/module-info.class"):
                continue
            if name.startswith("META-INF/") and (name.endswith((".SF", ".RSA", ".DSA", ".MF"))):
                continue
            out = into / name
            out.parent.mkdir(parents=True, exist_ok=True)
            out.write_bytes(jar.read(info))
            written.append(name)


def unpack_aars(folder, classes):
    """Unpacks the AARs of folder; returns their folders and the files they put into classes."""
    libs, files = [], set()
    for aar in sorted(folder.glob("*.aar")):
        name = aar.stem
        dest = TARGET / "aar" / name
        key = f"{aar.stat().st_size}:{aar.stat().st_mtime_ns}:{classes}"
        stamp = dest / ".stamp"
        if not stamp_ok(stamp, key) or not (classes / ".unpacked").exists():
            shutil.rmtree(dest, ignore_errors=True)
            dest.mkdir(parents=True)
            written = []
            with zipfile.ZipFile(aar) as z:
                for info in z.infolist():
                    n = info.filename
                    if n.startswith("res/") or n in ("R.txt", "AndroidManifest.xml"):
                        z.extract(info, dest)
                    elif n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                        tmp = dest / pathlib.Path(n).name
                        tmp.write_bytes(z.read(info))
                        unpack_jar(tmp, classes, written)
                        tmp.unlink()
            (dest / ".files").write_text("\n".join(written))
            stamp.write_text(key)
        libs.append(dest)
        files.update((dest / ".files").read_text().split("\n"))
    (classes / ".unpacked").parent.mkdir(parents=True, exist_ok=True)
    (classes / ".unpacked").write_text("")
    return libs, files


def drop_app_classes(classes, library_files):
    """Deletes what an earlier build compiled into classes, so that a source taken off the build leaves no class
    behind for the others to compile against: everything there but the libraries' files goes."""
    for f in classes.rglob("*"):
        if f.is_file() and f.name != ".unpacked" and f.relative_to(classes).as_posix() not in library_files:
            f.unlink()


def package_of(lib):
    manifest = lib / "AndroidManifest.xml"
    if not manifest.exists():
        return None
    m = re.search(r'package="([^"]+)"', manifest.read_text(errors="replace"))
    return m.group(1) if m else None


# ---------------------------------------------------------------- 2. library res/ for aapt2 2.19 and API 29
def framework_names():
    """type -> public names of the framework that aapt2 links against."""
    names = {}
    out = run("aapt", "d", "resources", FRAMEWORK)
    for m in re.finditer(r"spec resource 0x[0-9a-f]+ android:(\w+)/([\w.]+): flags=0x40000000", out):
        names.setdefault(m.group(1), set()).add(m.group(2))
    return names


FW_REF = re.compile(r"[@?]android:(?:(\w+)/)?([\w.]+)")


def unknown_ref(text, fw):
    """True where text names a framework resource or attribute that this framework lacks."""
    for m in FW_REF.finditer(text):
        kind = m.group(1) or "attr"
        if kind in fw and m.group(2) not in fw[kind]:
            return True
    return False


def adapt_values(text, fw, macros):
    text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
    text = re.sub(r"\s*<macro\b[^>]*>.*?</macro>", "", text, flags=re.S)
    text = re.sub(r'\s*<macro\b[^>]*/>', "", text)

    def item(m):
        whole = m.group(0)
        head = whole.split(">", 1)[0]
        nm = re.search(r'name="android:([\w.]+)"', head)
        if nm and nm.group(1) not in fw["attr"]:
            return ""
        if unknown_ref(whole, fw):
            return ""
        return whole
    # style items, attrs of styleables, and simple values that name a missing framework resource
    text = re.sub(r"\s*<item\b[^>]*?(?:/>|>.*?</item>)", item, text, flags=re.S)
    text = re.sub(r'\s*<attr name="android:([\w.]+)"\s*(?:/>|>.*?</attr>)',
                  lambda m: "" if m.group(1) not in fw["attr"] else m.group(0), text, flags=re.S)
    text = re.sub(r"\s*<(color|dimen|string|integer|bool|drawable)\b[^>]*>[^<]*</\1>",
                  lambda m: "" if unknown_ref(m.group(0), fw) else m.group(0), text)
    return text


def adapt_xml(text, fw):
    """Drops android: attributes and state-list items that this framework doesn't know."""
    def attribute(m):
        if m.group(1) not in fw["attr"] or unknown_ref(m.group(2), fw):
            return ""
        return m.group(0)
    return re.sub(r'\s+android:([\w]+)="([^"]*)"', attribute, text)


def collect_macros(res_dirs):
    macros = {}
    for res in res_dirs:
        for f in res.glob("values*/*.xml"):
            for m in re.finditer(r'<macro name="([\w.]+)">(.*?)</macro>', f.read_text(errors="replace"), re.S):
                macros[m.group(1)] = m.group(2).strip()
    for _ in range(10):  # macros that name macros
        for k, v in macros.items():
            macros[k] = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], v)
    return macros


def adapt_library(lib, out, fw, macros):
    src = lib / "res"
    shutil.rmtree(out, ignore_errors=True)
    for f in sorted(src.rglob("*")):
        if f.is_dir():
            continue
        rel = f.relative_to(src)
        dest = out / rel
        dest.parent.mkdir(parents=True, exist_ok=True)
        if f.suffix != ".xml":
            shutil.copyfile(f, dest)
            continue
        text = f.read_text(errors="replace")
        if rel.parts[0].startswith("values"):
            text = adapt_values(text, fw, macros)
        else:
            if unknown_ref(re.sub(r'android:\w+="', "", text).replace("?android:attr/", "?android:"), fw) and \
                    re.search(r"-v(3[0-9])", rel.parts[0]):
                continue  # a newer framework's variant of a file that stands in a lower folder too
            text = adapt_xml(text, fw)
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
        dest.write_text(text)


def undefined_colours(out_dirs, fw):
    """Colours that the adapted folders name but no longer define get a placeholder."""
    defined, named = set(), set()
    for out in out_dirs:
        for f in out.rglob("*.xml"):
            text = f.read_text(errors="replace")
            defined.update(re.findall(r'<color name="([\w.]+)"', text))
            if f.parent.name.startswith("color"):
                defined.add(f.stem)
            named.update(re.findall(r"@color/([\w.]+)", text))
    return sorted(named - defined)


# ---------------------------------------------------------------- 3. aapt2
def compile_res(res, flat):
    if not res.exists() or not any(res.rglob("*.*")):
        return None
    run("aapt2", "compile", "--dir", res, "-o", flat)
    return flat


def parse_rtxt(path):
    """[(kind, type, name, value)] of an R.txt."""
    rows = []
    for line in path.read_text().splitlines():
        parts = line.split(" ", 3)
        if len(parts) == 4:
            rows.append(tuple(parts))
    return rows


def java_r(package, rows, values, final):
    out = [f"package {package};", "", "public final class R {"]
    by_type = {}
    for kind, typ, name, _ in rows:
        by_type.setdefault(typ, []).append((kind, name))
    mod = "public static final" if final else "public static"
    for typ in sorted(by_type):
        out.append(f"  public static final class {typ} {{")
        for kind, name in by_type[typ]:
            value = values.get((typ, name))
            if value is None:
                continue
            if kind == "int[]":
                out.append(f"    {mod} int[] {name} = {{ {value.strip('{} ')} }};")
            else:
                out.append(f"    {mod} int {name} = {value};")
        out.append("  }")
    out.append("}")
    return "\n".join(out) + "\n"


def resources(libs):
    fw = framework_names()
    gen = TARGET / "generated-sources/r"
    shutil.rmtree(gen, ignore_errors=True)
    flats = []
    key = hashlib.sha1(b"".join(sorted(str(lib).encode() for lib in libs)) +
                       pathlib.Path(__file__).read_bytes()).hexdigest()
    adapted_root = TARGET / "res-lib"
    stamp = adapted_root / ".stamp"
    res_libs = [lib for lib in libs if (lib / "res").exists()]
    if not stamp_ok(stamp, key):
        shutil.rmtree(adapted_root, ignore_errors=True)
        macros = collect_macros([lib / "res" for lib in res_libs])
        outs = []
        for lib in res_libs:
            out = adapted_root / lib.name / "res"
            adapt_library(lib, out, fw, macros)
            outs.append(out)
        missing = undefined_colours(outs, fw)
        placeholder = adapted_root / "placeholders/res/values"
        placeholder.mkdir(parents=True)
        (placeholder / "colors.xml").write_text(
            "<resources>\n" + "".join(f'  <color name="{c}">#FF808080</color>\n' for c in missing) + "</resources>\n")
        for res in sorted(adapted_root.glob("*/res")):
            compile_res(res, adapted_root / f"{res.parent.name}.zip")
        stamp.write_text(key)
    flats = sorted(adapted_root.glob("*.zip"))
    app_flat = compile_res(RES, TARGET / "app-res.zip") if RES.exists() else None
    apk = TARGET / "resources.ap_"
    rtxt = TARGET / "R.txt"
    cmd = ["aapt2", "link", "-o", apk, "-I", FRAMEWORK, "--manifest", MANIFEST, "--auto-add-overlay",
           "--no-version-vectors", "--output-text-symbols", rtxt,
           "--stable-ids", ROOT / "build/stable-ids.txt"]
    if ASSETS.exists():
        cmd += ["-A", ASSETS]
    for flat in flats:
        cmd += ["-R", flat]
    if app_flat:
        cmd += ["-R", app_flat]
    run(*cmd)
    linked = parse_rtxt(rtxt)
    values = {(typ, name): value for _, typ, name, value in linked}
    give_back_lstar(values)
    folder = gen / APP_PACKAGE.replace(".", "/")
    folder.mkdir(parents=True, exist_ok=True)
    (folder / "R.java").write_text(java_r(APP_PACKAGE, linked, values, final=True))
    done = {APP_PACKAGE}
    for lib in libs:
        package = package_of(lib)
        if not package or package in done or not (lib / "R.txt").exists():
            continue
        done.add(package)
        rows = parse_rtxt(lib / "R.txt")
        if not rows:
            continue
        folder = gen / package.replace(".", "/")
        folder.mkdir(parents=True, exist_ok=True)
        (folder / "R.java").write_text(java_r(package, rows, values, final=False))
    return apk


def give_back_lstar(values):
    """ColorStateListItem names android:lStar (0x01010647), which the API-29 framework lacks: put it back in."""
    key = ("styleable", "ColorStateListItem")
    if key not in values or ("styleable", "ColorStateListItem_android_lStar") in values:
        return
    ids = [int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", values[key])]
    lstar = 0x01010647
    at = sum(1 for i in ids if i < lstar)
    ids.insert(at, lstar)
    values[key] = "{ " + ", ".join(f"0x{i:08x}" for i in ids) + " }"
    for (typ, name), value in list(values.items()):
        if typ == "styleable" and name.startswith("ColorStateListItem_") and int(value) >= at:
            values[(typ, name)] = str(int(value) + 1)
    values[("styleable", "ColorStateListItem_android_lStar")] = str(at)


# ---------------------------------------------------------------- 4. sources
def sources():
    listed = ROOT / "build/unbuilt-sources.txt"
    unbuilt = set()
    if listed.exists():
        unbuilt = {line.strip() for line in listed.read_text().splitlines()
                   if line.strip() and not line.startswith("#")}
    out = TARGET / "app-src"
    shutil.rmtree(out, ignore_errors=True)
    for f in SRC.rglob("*"):
        if f.suffix not in (".java", ".kt"):
            continue
        rel = f.relative_to(SRC).as_posix()
        if rel in unbuilt:
            continue
        dest = out / rel
        dest.parent.mkdir(parents=True, exist_ok=True)
        os.symlink(f, dest)
    # stand-ins for libraries that no registry serves compile with the app
    for f in STUBS.rglob("*"):
        if f.suffix in (".java", ".kt"):
            dest = out / f.relative_to(STUBS)
            dest.parent.mkdir(parents=True, exist_ok=True)
            os.symlink(f, dest)


# ---------------------------------------------------------------- 5. Robolectric
def test_config(apk):
    folder = TARGET / "test-classes/com/android/tools"
    folder.mkdir(parents=True, exist_ok=True)
    (folder / "test_config.properties").write_text(
        f"android_merged_manifest={MANIFEST}\n"
        f"android_merged_resources={RES}\n"
        f"android_merged_assets={ASSETS}\n"
        f"android_resource_apk={apk}\n"
        f"android_custom_package={APP_PACKAGE}\n")


def main():
    libs, library_files = unpack_aars(TARGET / "aars", TARGET / "classes")
    drop_app_classes(TARGET / "classes", library_files)
    unpack_aars(TARGET / "test-aars", TARGET / "test-classes")
    apk = resources(libs)
    sources()
    test_config(apk)


if __name__ == "__main__":
    main()

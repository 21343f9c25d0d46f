#!/usr/bin/env python3
"""javac check of the SharedHolder group's Java files while Kotlin still fails: makes Java stubs of all Kotlin sources
(kapt stub mode, which skips Kotlin function bodies, so Kotlin errors don't stop it), then runs javac over the group's
Java files with -sourcepath = built sources + group + stubs, classpath target/classes + libraries.
usage: javacheck.py CHECKOUT [--all] [PART...]  (--all: the other unbuilt sources are on the sourcepath too, and
javac compiles those the group uses, part "u")   (needs a prior `mvn -o -q compile` in CHECKOUT). Log: /tmp/javacheck-NAME.log"""
import collections, os, pathlib, re, shutil, subprocess, sys, tempfile
root = pathlib.Path(sys.argv[1]).resolve(); parts = set(sys.argv[2:])
group = [l.split()[:2] for l in open(root / "build/group.txt") if l.strip()]
gpaths = {p for _, p in group}; part_of = {}
for pf in pathlib.Path("/work/shared/parts").glob("*.files"):
    for l in open(pf):
        if l.strip(): part_of[l.split()[0].removeprefix("src/main/java/")] = pf.name[:2]
part_of.update({p: n for n, p in group})
allun = {l.strip() for l in open(root / "build/unbuilt-sources.txt") if l.strip()}
ALL = "--all" in parts; parts.discard("--all")
unbuilt = set() if ALL else allun - gpaths
tmp = pathlib.Path(tempfile.mkdtemp(prefix="jc-")); src = tmp / "src"; stubs = tmp / "stubs"
for base in [root / "src/main/java", root / "stubs/main"]:
    for f in list(base.rglob("*.java")) + list(base.rglob("*.kt")):
        rel = str(f.relative_to(base))
        if base.name == "java" and rel in unbuilt: continue
        d = src / rel; d.parent.mkdir(parents=True, exist_ok=True)
        if not d.exists(): d.symlink_to(f)
ov = root / "build/group-overlay"  # versions of built files that replace them when the group comes in
for f in (ov.rglob("*.*") if ov.is_dir() else []):
    d = src / f.relative_to(ov); d.parent.mkdir(parents=True, exist_ok=True)
    if d.is_symlink() or d.exists(): d.unlink()
    d.symlink_to(f)
cpf = pathlib.Path("/tmp/cp.txt")
if not cpf.exists():
    subprocess.run(["mvn", "-B", "-o", "-q", "dependency:build-classpath", "-Dmdep.outputFile=/tmp/cp.txt"], cwd=root)
cp = str(root / "target/classes") + ":" + cpf.read_text().strip()
m2 = pathlib.Path.home() / ".m2/repository/org/jetbrains"
kapt = m2 / "kotlin/kotlin-annotation-processing-embeddable/2.2.21/kotlin-annotation-processing-embeddable-2.2.21.jar"
for d in ["stubs", "kcls", "kout", "kgen"]: (tmp / d).mkdir()
P = "plugin:org.jetbrains.kotlin.kapt3:"
kcp = [m2 / f"kotlin/{a}/2.2.21/{a}-2.2.21.jar" for a in ["kotlin-compiler-embeddable", "kotlin-stdlib", "kotlin-script-runtime",
       "kotlin-daemon-embeddable"]] + [m2 / "kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar",
       m2 / "intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar", m2 / "annotations/23.0.0/annotations-23.0.0.jar",
       m2 / "kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar"]
k = subprocess.run(["java", "-Xmx3g", "-cp", ":".join(map(str, kcp)), "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler",
    f"-Xplugin={kapt}", "-P", P + "aptMode=stubs", "-P", P + f"stubs={stubs}", "-P", P + f"sources={tmp}/kgen",
    "-P", P + f"classes={tmp}/kcls", "-P", P + "correctErrorTypes=true", "-P", P + f"apclasspath={tmp}/kcls",
    "-cp", cp, "-d", str(tmp / "kout"), "-jvm-target", "17", "-language-version", "1.9", "-nowarn", str(src)],
    capture_output=True, text=True)
if k.returncode or "error:" in k.stdout + k.stderr: print("kapt stubs failed:\n" + (k.stdout + k.stderr)[-3000:])
sp = ":".join([str(src), str(stubs)] + [str(p) for p in (root / "target/generated-sources").glob("*") if p.is_dir()])
files = [str(src / p) for p in sorted(gpaths) if p.endswith(".java") and (src / p).exists()]
p = subprocess.run(["javac", "-proc:none", "-nowarn", "-Xmaxerrs", "100000", "-implicit:none", "-Xprefer:source", "-d", str(tmp / "out"),
                    "-cp", cp, "-sourcepath", sp, "-encoding", "UTF-8"] + files, capture_output=True, text=True)
out = (p.stdout + p.stderr).replace(str(src) + "/", "").replace(str(stubs) + "/", "STUB:")
log = pathlib.Path(f"/tmp/javacheck-{root.name}.log"); log.write_text(out)
errs = collections.Counter(m.group(1) for m in re.finditer(r"^(\S+?\.java):\d+: error", out, re.M))
byp = collections.Counter()
def part(f): return part_of.get(f, "--") + ("" if f in gpaths else "u" if f in allun else "")
for f, n in errs.items(): byp[part(f)] += n
print("javac errors", sum(errs.values()), "in", len(errs), "files | log", log)
print("by part:", dict(sorted(byp.items())))
for f, n in errs.most_common():
    if not parts or part(f) in parts: print(f"{n:5d}  {part(f)}  {f}")
shutil.rmtree(tmp, ignore_errors=True)

#!/usr/bin/env python3
"""Compiles a checkout with the SharedHolder group (build/group.txt: part, path) taken off the unbuilt list, then puts
the list back as it was. Prints the errors per file (Kotlin first: javac only runs once all Kotlin compiles) and writes
the full log to /tmp/groupcheck-NAME.log.   usage: build/groupcheck.py CHECKOUT [PART ...]"""
import collections, pathlib, re, subprocess, sys
root = pathlib.Path(sys.argv[1]).resolve()
parts = set(sys.argv[2:])
group = [l.split()[:2] for l in open(root / "build/group.txt") if l.strip()]
paths = {p for _, p in group}
part_of = {p: n for n, p in group}
lst = root / "build/unbuilt-sources.txt"
saved = lst.read_text()
# build/group-overlay/<path>: the version of an already built file (e.g. AppComponent with getters of group types)
# that replaces it when the group comes in; swapped in for the check only.
overlay = {f: f.read_text() for f in (root / "build/group-overlay").rglob("*.*")} if (root / "build/group-overlay").is_dir() else {}
orig = {}
try:
    for f, text in overlay.items():
        t = root / "src/main/java" / f.relative_to(root / "build/group-overlay")
        orig[t] = t.read_text() if t.exists() else None; t.write_text(text)
    lst.write_text("".join(l + "\n" for l in saved.splitlines() if l.strip() and l.strip() not in paths))
    p = subprocess.run(["mvn", "-B", "-o", "-q", "compile"], cwd=root, capture_output=True, text=True)
finally:
    lst.write_text(saved)
    for t, text in orig.items():
        t.unlink() if text is None else t.write_text(text)
out = p.stdout + p.stderr
log = pathlib.Path(f"/tmp/groupcheck-{root.name}.log"); log.write_text(out)
errs = collections.Counter()
first = out.split("Failed to execute goal")[0]  # each error is printed again after this line
for m in re.finditer(r"\[ERROR\] (?:file://)?/\S*?/target/app-src/(\S+?\.(?:java|kt))", first):
    errs[m.group(1)] += 1
stage = "kotlin" if "kotlin-maven-plugin" in out and "Compilation failure" in out and ".kt:" in out else "javac"
print("build", "OK" if p.returncode == 0 else f"fails at {stage}", "| errors", sum(errs.values()), "in", len(errs), "files | log", log)
byp = collections.Counter()
for f, n in errs.items():
    byp[part_of.get(f, "--")] += n
sys.stdout.reconfigure(line_buffering=True)
print("by part:", dict(sorted(byp.items())))
for f, n in errs.most_common():
    if not parts or part_of.get(f, "--") in parts:
        print(f"{n:5d}  {part_of.get(f, '--')}  {f}")

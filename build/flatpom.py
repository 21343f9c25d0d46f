#!/usr/bin/env python3
"""Writes the flat dependency list of pom.xml (between the closure markers) from build/closure.tsv.

closure.tsv holds the library graph resolved as Gradle does (highest requested version wins, each module's
packaging as its type): group, artifact, version, type, other versions asked for, who asks.  Maven's own
resolution breaks on AndroidX POMs, so every entry is listed directly, with its type and all exclusions.
"""
import pathlib
import re

ROOT = pathlib.Path(__file__).resolve().parent.parent
# jars that must stay off the class path: desugar_jdk_libs holds java.* classes (the code is pointed at java.*).
SKIP = {"desugar_jdk_libs", "desugar_jdk_libs_configuration"}


def entries():
    for line in (ROOT / "build" / "closure.tsv").read_text().splitlines():
        group, artifact, version, kind = line.split("\t")[:4]
        if kind == "pom" or artifact in SKIP:
            continue
        yield group, artifact, version, "jar" if kind == "bundle" else kind


def block():
    out = []
    for group, artifact, version, kind in entries():
        out.append(f"""    <dependency>
      <groupId>{group}</groupId>
      <artifactId>{artifact}</artifactId>
      <version>{version}</version>{'' if kind == 'jar' else f'''
      <type>{kind}</type>'''}
      <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>
    </dependency>""")
    return "\n".join(out)


pom = ROOT / "pom.xml"
text = pom.read_text()
text = re.sub(r"(<!-- closure: build/flatpom.py -->).*?(\n\s*<!-- end of closure -->)",
              lambda m: m.group(1) + "\n" + block() + m.group(2), text, flags=re.S)
pom.write_text(text)

#!/usr/bin/env python3
"""Flattens the dependency closure of the roots in ROOTS (G:A:V lines), the highest version winning,
and writes it into pom.xml between the "flat dependencies" markers, one entry each without its
transitive dependencies.  Usage: python3 build/flatten-deps.py build/dependency-roots.txt"""
import os, re, subprocess, sys, xml.etree.ElementTree as ET
M2 = os.path.expanduser("~/.m2/repository")
NS = "{http://maven.apache.org/POM/4.0.0}"
BEGIN, END = "<!-- flat dependencies: begin -->", "<!-- flat dependencies: end -->"

def pom_path(g, a, v):
    return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"

def fetch(coords):
    need = [c for c in coords if not os.path.exists(pom_path(*c))]
    if not need: return
    deps = "".join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>" for g, a, v in need)
    os.makedirs("/tmp/resolve", exist_ok=True)
    open("/tmp/resolve/pom.xml", "w").write(f"""<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>{deps}</dependencies></project>""")
    r = subprocess.run(["mvn", "-q", "-f", "/tmp/resolve/pom.xml", "dependency:resolve", "-Dsilent=true", "-fae"], capture_output=True, text=True)
    for g, a, v in need:
        if not os.path.exists(pom_path(g, a, v)):
            # one at a time so a single missing pom does not hide the others
            subprocess.run(["mvn", "-q", "dependency:get", f"-Dartifact={g}:{a}:{v}:pom", "-Dtransitive=false"], capture_output=True, cwd="/tmp")
            if not os.path.exists(pom_path(g, a, v)):
                print("MISSING POM", g, a, v, file=sys.stderr)

def t(e, name):
    x = e.find(NS + name)
    return x.text.strip() if x is not None and x.text else None

def vkey(v):
    return [int(p) if p.isdigit() else p for p in re.split(r"[.\-]", v)]

def newer(a, b):
    try: return vkey(a) > vkey(b)
    except TypeError: return a > b

def read(g, a, v):
    p = pom_path(g, a, v)
    if not os.path.exists(p): return "jar", []
    root = ET.parse(p).getroot()
    props = {"project.version": v, "pom.version": v, "project.groupId": g}
    par = root.find(NS + "parent")
    parent_dm = {}
    if par is not None:
        pg, pa, pv = t(par, "groupId"), t(par, "artifactId"), t(par, "version")
        fetch([(pg, pa, pv)])
        if os.path.exists(pom_path(pg, pa, pv)):
            proot = ET.parse(pom_path(pg, pa, pv)).getroot()
            pp = proot.find(NS + "properties")
            if pp is not None:
                for c in pp: props[c.tag.replace(NS, "")] = (c.text or "").strip()
            for d in proot.findall(f"{NS}dependencyManagement/{NS}dependencies/{NS}dependency"):
                parent_dm[(t(d, "groupId"), t(d, "artifactId"))] = t(d, "version")
        props["project.parent.version"] = pv
    pr = root.find(NS + "properties")
    if pr is not None:
        for c in pr: props[c.tag.replace(NS, "")] = (c.text or "").strip()
    def sub(s):
        for _ in range(5):
            s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
        return s
    dm = dict(parent_dm)
    for d in root.findall(f"{NS}dependencyManagement/{NS}dependencies/{NS}dependency"):
        dm[(t(d, "groupId"), t(d, "artifactId"))] = t(d, "version")
    packaging = t(root, "packaging") or "jar"
    out = []
    for d in root.findall(f"{NS}dependencies/{NS}dependency"):
        scope = t(d, "scope") or "compile"
        if scope not in ("compile", "runtime") or (t(d, "optional") == "true"): continue
        dg, da = sub(t(d, "groupId")), sub(t(d, "artifactId"))
        dv = t(d, "version") or dm.get((dg, da))
        if not dv: print("NO VERSION", dg, da, "in", g, a, v, file=sys.stderr); continue
        dv = sub(dv).strip("[]()").split(",")[0]
        out.append((dg, da, dv, t(d, "type")))
    return packaging, out

def main():
    lines = [l.strip() for l in open(sys.argv[1]) if l.strip() and not l.startswith("#")]
    # "-G:A" leaves an artifact out: a Gradle-only root of a multiplatform library, named again
    # with its -jvm or -android suffix, or one whose classes another artifact already holds
    drop = {tuple(l[1:].split(":")) for l in lines if l.startswith("-")}
    # "=G" keeps every artifact of group G at one version, the highest asked for (as Gradle's
    # constraints do for these families)
    align = {l[1:] for l in lines if l.startswith("=")}
    roots = [l.split(":") for l in lines if l[0] not in "-="]
    pins = {}  # G:A -> forced version (from roots)
    best = {}
    for g, a, v in roots: best[(g, a)] = v; pins[(g, a)] = v
    done = {}
    while True:
        todo = [(g, a, v) for (g, a), v in best.items() if (g, a, v) not in done]
        if not todo: break
        fetch(todo)
        for g, a, v in todo:
            pk, deps = read(g, a, v)
            done[(g, a, v)] = pk
            for dg, da, dv, ty in deps:
                k = (dg, da)
                if k in pins or k in drop: continue
                if k not in best or newer(dv, best[k]): best[k] = dv
        for grp in align:
            vs = [v for (g, a), v in best.items() if g == grp]
            for (g, a) in list(best):
                if g == grp and (g, a) not in pins: best[(g, a)] = max(vs, key=vkey)
    seen, stack = set(), [(g, a) for g, a, v in roots]
    while stack:
        k = stack.pop()
        if k in seen: continue
        seen.add(k)
        for dg, da, dv, ty in read(k[0], k[1], best[k])[1]:
            if (dg, da) not in drop: stack.append((dg, da))
    out = []
    for (g, a), v in sorted(best.items()):
        pk = done.get((g, a, v), "jar")
        if (g, a) not in seen or pk == "pom": continue
        ty = "<type>aar</type>" if pk == "aar" else ""
        out.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{ty}"
                   "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>\n")
    pom = open("pom.xml").read()
    head, rest = pom.split(BEGIN + "\n")
    tail = rest[rest.index("    " + END):]
    open("pom.xml", "w").write(head + BEGIN + "\n" + "".join(out) + tail)
    print(len(out), "dependencies written to pom.xml")
main()

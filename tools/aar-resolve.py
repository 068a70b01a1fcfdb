#!/usr/bin/env python3
"""Make Gradle-published Android (AAR) libraries usable from a plain Maven build.

usage: aar-resolve.py android-deps.txt <maven-local-repo>

android-deps.txt lines:  main|test  group:artifact:version
 1. walks POMs from Maven Central (Gradle semantics: highest version wins, POM
    <dependencyManagement> acts as a version constraint, runtime scope included);
 2. installs each AAR's classes.jar (+ libs/*.jar) into the local repo as
    aar.<group>:<artifact>:<version> (plain jar, no deps);
 3. installs pom-packaged aggregators hikari.aar:android-main:1.0 and
    hikari.aar:android-test:1.0 listing the whole closure (real coordinates for
    plain jars, which Maven keeps resolving itself);
 4. runs aapt over all AAR res/ dirs -> build-android/resources.ap_ + R classes
    (installed as hikari.aar:android-r:1.0) + merged manifest + test_config.properties
    for Robolectric's binary resource mode.
"""
import os, re, sys, shutil, subprocess, urllib.request, zipfile, xml.etree.ElementTree as ET

def central():  # the default remote repository, as the installed Maven's super-POM names it
    home = re.search(r"Maven home: (\S+)", subprocess.run(["mvn", "-v"], capture_output=True, text=True).stdout).group(1)
    jar = next(os.path.join(home, "lib", f) for f in os.listdir(os.path.join(home, "lib")) if f.startswith("maven-model-builder"))
    return re.search(r"<url>(\S+?)/?</url>", zipfile.ZipFile(jar).read("org/apache/maven/model/pom-4.0.0.xml").decode()).group(1)


CENTRAL = central()
NS = "{http://maven.apache.org/POM/4.0.0}"
A = "{http://schemas.android.com/apk/res/android}"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
SKIP = {"kotlin-stdlib-common", "kotlin-test-common", "kotlin-test-annotations-common"}
deps_file, REPO = sys.argv[1], os.path.abspath(sys.argv[2])
PROJ = os.path.dirname(os.path.abspath(deps_file))
OUT = os.path.join(PROJ, "build-android")


def vkey(v):
    m = re.match(r"^([\d.]+)(?:-(.*))?$", v)
    nums = [int(x) for x in m.group(1).strip(".").split(".")] if m else [0]
    nums += [0] * (4 - len(nums))
    q = (m.group(2) or "") if m else v
    qm = re.match(r"([a-z]+)(\d*)", q.lower())
    rank = {"alpha": 0, "beta": 1, "rc": 2}.get(qm.group(1), -1) if qm else 9
    return (nums, rank, int(qm.group(2) or 0) if qm else 0)


def path(g, a, v, ext):
    return os.path.join(REPO, g.replace(".", "/"), a, v, f"{a}-{v}.{ext}")


def fetch(g, a, v, ext):
    p = path(g, a, v, ext)
    if not os.path.exists(p):
        os.makedirs(os.path.dirname(p), exist_ok=True)
        url = f"{CENTRAL}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
        try:
            with urllib.request.urlopen(url) as r, open(p + ".part", "wb") as f:
                shutil.copyfileobj(r, f)
        except urllib.error.HTTPError:
            return None
        os.rename(p + ".part", p)
    return p


_poms = {}
def pom(g, a, v):
    if (g, a, v) not in _poms:
        p = fetch(g, a, v, "pom")
        if not p: sys.exit(f"POM not found: {g}:{a}:{v}")
        root = ET.parse(p).getroot()
        t = lambda e, n: (e.findtext(NS + n) or "").strip()
        deps = lambda sect: [] if sect is None else [
            (t(d, "groupId"), t(d, "artifactId"), re.sub(r"[\[\]()]", "", t(d, "version")).split(",")[0],
             t(d, "scope") or "compile", t(d, "optional") == "true") for d in sect.iter(NS + "dependency")]
        _poms[g, a, v] = dict(packaging=t(root, "packaging") or "jar", deps=deps(root.find(NS + "dependencies")),
                              dm=deps(root.find(NS + "dependencyManagement")))
    return _poms[g, a, v]


_fix = {}
def fix(g, a, v):  # the mirror may lack a version: take the next higher one that exists (warn)
    if (g, a, v) not in _fix:
        _fix[g, a, v] = v
        if not fetch(g, a, v, "pom"):
            md = urllib.request.urlopen(f"{CENTRAL}/{g.replace('.', '/')}/{a}/maven-metadata.xml").read().decode()
            vs = sorted((x for x in re.findall(r"<version>([^<]+)</version>", md) if vkey(x) > vkey(v)), key=vkey)
            _fix[g, a, v] = vs[0]; print(f"WARN {g}:{a}:{v} missing, using {vs[0]}", file=sys.stderr)
    return _fix[g, a, v]


def walked(g, info):  # we flatten Google/AAR land; other jars are left to Maven
    return info["packaging"] == "aar" or g.startswith("androidx.") or g.startswith("com.google.android")


# ---- 1. resolve closure -------------------------------------------------------
roots = [l.split() for l in open(deps_file) if l.strip() and not l.startswith("#")]
sel = {}
for _, c in roots:
    g, a, v = c.split(":"); sel[g, a] = v
changed = True
while changed:
    changed, reach, cons = False, {}, {}
    queue = [(tuple(c.split(":")[:2]), tag) for tag, c in roots]
    while queue:
        ga, tag = queue.pop(0)
        if ga in reach and (reach[ga] == "main" or tag == "test"):
            continue
        reach[ga] = tag
        info = pom(*ga, sel[ga])
        if not walked(ga[0], info):
            continue
        for g, a, v, *_ in info["dm"]:
            if v and (g, a) not in cons or v and vkey(v) > vkey(cons[g, a]): cons[g, a] = v
        for g, a, v, scope, opt in info["deps"]:
            if scope in ("test", "provided", "system") or opt or a in SKIP or not v:
                continue
            v = fix(g, a, v)
            if (g, a) not in sel or vkey(v) > vkey(sel[g, a]):
                sel[g, a] = v; changed = True
            queue.append(((g, a), tag))
    for ga, v in cons.items():
        if ga in reach and vkey(v) > vkey(sel[ga]):
            v = fix(*ga, v)
            sel[ga] = v; changed = True


# ---- 2. install jars, collect Android bits ------------------------------------
def install(g, a, v, jar=None, deps=(), packaging="jar"):
    d = os.path.dirname(path(g, a, v, "pom")); os.makedirs(d, exist_ok=True)
    if jar: shutil.copyfile(jar, path(g, a, v, "jar"))
    dx = "".join(f"<dependency><groupId>{dg}</groupId><artifactId>{da}</artifactId><version>{dv}</version>"
                 + (f"<type>{dt}</type>" if dt != "jar" else "")
                 + ("<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>" if ex else "")
                 + "</dependency>\n" for dg, da, dv, dt, ex in deps)
    open(path(g, a, v, "pom"), "w").write(
        f'<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>\n<groupId>{g}</groupId>'
        f"<artifactId>{a}</artifactId><version>{v}</version><packaging>{packaging}</packaging>\n<dependencies>\n{dx}</dependencies></project>\n")


shutil.rmtree(OUT, ignore_errors=True)
os.makedirs(OUT)
agg = {"main": [], "test": []}
libs = []  # (package, res_dir, manifest_root)
for (g, a), tag in sorted(reach.items()):
    v, info = sel[g, a], pom(g, a, sel[g, a])
    if info["packaging"] == "aar":
        aar = fetch(g, a, v, "aar")
        if not aar: continue
        x = os.path.join(OUT, "aars", f"{g}.{a}"); os.makedirs(x)
        zipfile.ZipFile(aar).extractall(x)
        for i, j in enumerate(["classes.jar"] + sorted("libs/" + f for f in os.listdir(x + "/libs")) if os.path.isdir(x + "/libs") else ["classes.jar"]):
            if os.path.exists(os.path.join(x, j)):
                aa = a if i == 0 else f"{a}-{os.path.basename(j)[:-4]}"
                install("aar." + g, aa, v, os.path.join(x, j)); agg[tag].append(("aar." + g, aa, v, "jar", True))
        man = ET.parse(os.path.join(x, "AndroidManifest.xml")).getroot()
        libs.append((man.get("package"), os.path.join(x, "res"), man))
    elif info["packaging"] != "pom" or not walked(g, info):
        agg[tag].append((g, a, v, "pom" if info["packaging"] == "pom" else "jar", walked(g, info)))

# ---- 3. resources: merged manifest, aapt -> resources.ap_ + R classes ---------
ET.register_namespace("android", A[1:-1])
app = ET.parse(os.path.join(PROJ, "src/main/AndroidManifest.xml")).getroot()
pkg, appl = app.get("package"), app.find("application")
have = {e.get(A + "name") for e in appl}
for lpkg, _, man in libs:  # naive merge: library <activity> elements only
    for act in man.iter("activity"):
        n = act.get(A + "name"); n = lpkg + n if n.startswith(".") else n
        if n not in have: act.set(A + "name", n); appl.append(act); have.add(n)
ET.ElementTree(app).write(os.path.join(OUT, "AndroidManifest.xml"), xml_declaration=True, encoding="utf-8")
merged = os.path.join(OUT, "AndroidManifest.xml")  # the build's one placeholder, as Gradle would fill it
text = open(merged, encoding="utf-8").read().replace("${applicationId}", pkg)
open(merged, "w", encoding="utf-8").write(text)

res = [r for r in [os.path.join(PROJ, "src/main/res")] + [l[1] for l in libs] if os.path.isdir(r)]
for r in [l[1] for l in libs if os.path.isdir(l[1])]:  # make AAR res digestible for aapt v1 (Android 10):
    for dp, _, fs in os.walk(r):
        for p in [os.path.join(dp, f) for f in fs if f.endswith(".xml")]:
            s = open(p, encoding="utf-8").read()
            s2 = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)  # aapt2-only shorthand
            s2 = re.sub(r'<attr name="android:lStar"\s*/>|\s+android:lStar="[^"]*"', "", s2)  # API 31 attr, unknown to -I
            if s2 != s: open(p, "w", encoding="utf-8").write(s2)
gen = os.path.join(OUT, "r-src"); os.makedirs(gen)
extra = sorted({l[0] for l in libs} - {pkg})
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id", "-M", os.path.join(OUT, "AndroidManifest.xml"),
       "-I", FRAMEWORK, "-J", gen, "-F", os.path.join(OUT, "resources.ap_"), "--extra-packages", ":".join(extra)]
for r in res: cmd += ["-S", r]
subprocess.run(cmd, check=True)
cls = os.path.join(OUT, "r-classes"); os.makedirs(cls)
srcs = [os.path.join(dp, f) for dp, _, fs in os.walk(gen) for f in fs if f.endswith(".java")]
subprocess.run(["javac", "-nowarn", "-source", "8", "-target", "8", "-d", cls] + srcs, check=True, stderr=subprocess.DEVNULL)
shutil.make_archive(os.path.join(OUT, "android-r"), "zip", cls)
install("hikari.aar", "android-r", "1.0", os.path.join(OUT, "android-r.zip"))
agg["main"].append(("hikari.aar", "android-r", "1.0", "jar", True))
for tag in agg:
    install("hikari.aar", f"android-{tag}", "1.0", deps=agg[tag], packaging="pom")
os.makedirs(os.path.join(OUT, "assets"))
tc = os.path.join(OUT, "test-resources/com/android/tools"); os.makedirs(tc)
open(os.path.join(tc, "test_config.properties"), "w").write(
    f"android_merged_manifest={OUT}/AndroidManifest.xml\nandroid_resource_apk={OUT}/resources.ap_\n"
    f"android_merged_assets={OUT}/assets\nandroid_custom_package={pkg}\n")
print(f"{len(reach)} modules, {len(libs)} AARs, main={len(agg['main'])} test={len(agg['test'])} -> {OUT}")
for (g, a), tag in sorted(reach.items()): print(f"  {tag:4} {g}:{a}:{sel[g, a]} ({pom(g, a, sel[g, a])['packaging']})")

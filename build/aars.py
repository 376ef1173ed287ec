#!/usr/bin/env python3
"""Build helper, run by Maven in generate-sources from the project's root.

Merges each compile AAR's classes into target/classes and each test AAR's into target/test-classes
(Maven puts no AAR on a class path), runs Debian's aapt to make R (for the app and the libraries'
packages) and target/resources.ap_, and writes the config Robolectric reads to find them.
"""
import glob, io, os, re, shutil, subprocess, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PACKAGE = "com.renvarix.superlist"
ROOT = os.getcwd()


def aars(scope):
    return sorted(glob.glob(f"target/aars/{scope}/*.aar"))


def merge_classes(scope, out):
    for aar in aars(scope):
        with zipfile.ZipFile(aar) as z:
            for name in z.namelist():
                if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                    with zipfile.ZipFile(io.BytesIO(z.read(name))) as jar:
                        jar.extractall(out)


def public_framework_resources():
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    found = re.findall(r"spec resource 0x\w+ android:(\w+)/(\S+): flags=0x(\w+)", dump)
    return {(kind, name) for kind, name, flags in found if int(flags, 16) & 0x40000000}


def clean(xml, public):
    """Fits a library's resource XML to aapt v1 and the API 29 framework."""
    xml = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', xml)
    xml = re.sub(r'\s\bandroid:(\w+)="[^"]*"',
                 lambda m: m.group(0) if ("attr", m.group(1)) in public else "", xml)
    kept = []
    for line in xml.split("\n"):
        refs = re.findall(r"[@?]\*?android:(?:(\w+)/)?([\w.]+)", line)
        refs = [(kind or "attr", name) for kind, name in refs]
        refs += [("attr", n) for n in re.findall(r'name="android:(\w+)"', line)]
        if all(ref in public for ref in refs) and "@*android:" not in line:
            kept.append(line)
    return "\n".join(kept)


def make_resources():
    public = public_framework_resources()
    work = "target/aar-res"
    shutil.rmtree(work, ignore_errors=True)
    res_dirs, packages = [], []
    for aar in aars("compile"):
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            if "R.txt" not in names or not z.read("R.txt").strip():
                continue
            manifest = z.read("AndroidManifest.xml").decode()
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
            res = [n for n in names if n.startswith("res/") and not n.endswith("/")]
            if not res:
                continue
            base = os.path.join(work, os.path.basename(aar)[:-4])
            for name in res:
                data = z.read(name)
                if name.endswith(".xml"):
                    data = clean(data.decode(), public).encode()
                os.makedirs(os.path.dirname(os.path.join(base, name)), exist_ok=True)
                with open(os.path.join(base, name), "wb") as f:
                    f.write(data)
            res_dirs.append(os.path.join(base, "res"))
    os.makedirs("target/generated-sources/aapt", exist_ok=True)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml",
               "-I", FRAMEWORK, "-S", "src/main/res"]
    for d in res_dirs:
        command += ["-S", d]
    command += ["-J", "target/generated-sources/aapt", "-F", "target/resources.ap_",
                "--extra-packages", ":".join(sorted(set(packages) - {PACKAGE}))]
    subprocess.run(command, check=True)


def write_test_config():
    folder = "target/test-classes/com/android/tools"
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={ROOT}/src/main/AndroidManifest.xml\n"
                f"android_resource_apk={ROOT}/target/resources.ap_\n"
                f"android_custom_package={PACKAGE}\n")


merge_classes("compile", "target/classes")
merge_classes("test", "target/test-classes")
make_resources()
write_test_config()

#!/usr/bin/env python3
"""Compiles the app's resources with every AAR's, using Debian's aapt.

Unpacks each AAR fetched into <target>/aars: its classes.jar into <target>/classes, its res/
into <target>/aar-res (adapted to what this aapt reads), then runs one `aapt package` that
writes the R classes of the app and of every library package into <target>/generated-sources/r
and the resource APK that Robolectric reads through com/android/tools/test_config.properties.
Usage: android_resources.py <project dir> <target dir> <framework-res.apk>
"""
import os, re, shutil, subprocess, sys, zipfile

project, target, framework = sys.argv[1:4]
aars = os.path.join(target, 'aars')
unpacked = os.path.join(target, 'aar-res')
classes = os.path.join(target, 'classes')
test_classes = os.path.join(target, 'test-classes')
r_dir = os.path.join(target, 'generated-sources', 'r')
apk = os.path.join(target, 'app-resources.apk')
manifest = os.path.join(project, 'src', 'main', 'AndroidManifest.xml')
SKIPPED_QUALIFIERS = re.compile(r'-v(3[1-9]|[4-9]\d)\b')
TEST_ONLY = ('monitor-',)

def adapt_values(text):
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    for name, value in macros.items():
        text = text.replace('@macro/' + name, value)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', text)
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    return text

def macros_of(res):
    found = {}
    for root, _, files in os.walk(res):
        for f in files:
            if f.endswith('.xml'):
                with open(os.path.join(root, f), encoding='utf-8') as fh:
                    found.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', fh.read()))
    return found

def copy_res(src, dst):
    macros = macros_of(src)
    for folder in sorted(os.listdir(src)):
        if SKIPPED_QUALIFIERS.search(folder):
            continue
        for f in os.listdir(os.path.join(src, folder)):
            source = os.path.join(src, folder, f)
            os.makedirs(os.path.join(dst, folder), exist_ok=True)
            dest = os.path.join(dst, folder, f)
            if not f.endswith('.xml'):
                shutil.copyfile(source, dest)
                continue
            with open(source, encoding='utf-8') as fh:
                text = fh.read()
            if folder.startswith('values'):
                text = adapt_values(text)
            else:
                text = text.replace('"@id/', '"@+id/')
            for name, value in macros.items():
                text = text.replace('@macro/' + name, value)
            with open(dest, 'w', encoding='utf-8') as fh:
                fh.write(text)

shutil.rmtree(unpacked, ignore_errors=True)
os.makedirs(classes, exist_ok=True)
res_dirs, packages = [], []
for aar in sorted(os.listdir(aars)):
    name = aar[:-4]
    with zipfile.ZipFile(os.path.join(aars, aar)) as z:
        into = test_classes if aar.startswith(TEST_ONLY) else classes
        if 'classes.jar' in z.namelist():
            with zipfile.ZipFile(z.open('classes.jar')) as jar:
                for entry in jar.namelist():
                    if not entry.startswith('META-INF/') or entry.endswith('.kotlin_module'):
                        jar.extract(entry, into)
        package = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)
        res_entries = [e for e in z.namelist() if e.startswith('res/') and not e.endswith('/')]
        if not res_entries and aar.startswith(TEST_ONLY):
            continue
        raw = os.path.join(target, 'aar-raw', name)
        shutil.rmtree(raw, ignore_errors=True)
        for e in res_entries:
            z.extract(e, raw)
    packages.append(package)
    if res_entries:
        copy_res(os.path.join(raw, 'res'), os.path.join(unpacked, name))
        res_dirs.append(os.path.join(unpacked, name))

shutil.rmtree(r_dir, ignore_errors=True)
os.makedirs(r_dir)
command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id',
           '-M', manifest, '-I', framework, '-J', r_dir, '-F', apk,
           '--extra-packages', ':'.join(sorted(set(packages)))]
assets = os.path.join(project, 'src', 'main', 'assets')
if os.path.isdir(assets):
    command += ['-A', assets]
command += ['-S', os.path.join(project, 'src', 'main', 'res')]
for d in res_dirs:
    command += ['-S', d]
subprocess.run(command, check=True)

config = os.path.join(classes, 'com', 'android', 'tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w') as fh:
    fh.write('android_resource_apk=%s\nandroid_merged_manifest=%s\n'
             % (os.path.abspath(apk), os.path.abspath(manifest)))

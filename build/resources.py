#!/usr/bin/env python3
"""Android part of the build, run by Maven in its initialize phase (see pom.xml).

Takes the AAR libraries that Maven resolved (target/aars.txt), unpacks their classes into
target/classes (Maven puts no AAR's classes on a class path, and the output folder is on all of them),
and runs Debian's aapt over the app's resources and the libraries'
resources: it writes the R classes (com.garvavia.diga.R, the project's other R packages and each
library's own R) to target/generated-sources/r, the resource apk to target/resources.ap_, and the
test_config.properties through which Robolectric finds them.

aapt 1 reads no res/navigation folder: the graphs lie in src/main/navigation and go into the apk as
xml resources, and R.navigation gets their ids.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
AAR = os.path.join(TARGET, 'aar')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.garvavia.diga'
# R classes that the code imports beside the app's own
EXTRA_PACKAGES = ['com.garvavia', 'com.garvavia.bluetoothDevice']
# what Debian's framework-res.apk (API 29) lacks, and aapt 1 can't read
UNKNOWN_ATTRS = re.compile(r'\s(android:)?lStar="[^"]*"')
L_STAR = 0x01010647


def newer(src, dst):
    return not os.path.exists(dst) or os.path.getmtime(src) > os.path.getmtime(dst)


def unpack(aar):
    name = os.path.basename(aar)[:-len('.aar')]
    out = os.path.join(AAR, name)
    stamp = os.path.join(out, '.unpacked')
    if newer(aar, stamp):
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            for entry in z.namelist():
                if (entry in ('classes.jar', 'AndroidManifest.xml', 'R.txt')
                        or entry.startswith('libs/') and entry.endswith('.jar')
                        or entry.startswith('res/') and not entry.endswith('/')):
                    z.extract(entry, out)
        fix_resources(os.path.join(out, 'res'))
        open(stamp, 'w').close()
    return out


def fix_resources(res):
    """Rewrites what aapt 1 can't read in a library's resources."""
    if not os.path.isdir(res):
        return
    files = [os.path.join(res, folder, file) for folder in os.listdir(res)
             for file in os.listdir(os.path.join(res, folder)) if file.endswith('.xml')]
    texts = {xml: open(xml, encoding='utf-8').read() for xml in files}
    macros = dict(m for text in texts.values() for m in re.findall(r'<macro name="([^"]*)">([^<]*)</macro>', text))
    for xml, text in texts.items():
        fixed = UNKNOWN_ATTRS.sub('', text)
        fixed = re.sub(r'<item name="(android:)?lStar">[^<]*</item>', '', fixed)
        fixed = re.sub(r'<attr name="(android:)?lStar"\s*/>', '', fixed)
        fixed = re.sub(r'<macro name="[^"]*">[^<]*</macro>', '', fixed)
        for _ in range(3):
            fixed = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], fixed)
        fixed = re.sub(r'<dimen name="([^"]*)">([^<]*%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', fixed)
        fixed = re.sub(r'@android:color/system_[a-z_0-9]+', '#ff808080', fixed)
        fixed = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', fixed)
        fixed = re.sub(r'<attr format="[^"]*" name="(android:[^"]*)"\s*/>', r'<attr name="\1"/>', fixed)
        if '/layout' in xml:
            fixed = fixed.replace('"@id/', '"@+id/')
        if fixed != text:
            open(xml, 'w', encoding='utf-8').write(fixed)


def package_of(manifest):
    text = open(manifest, encoding='utf-8', errors='replace').read()
    return re.search(r'package="([^"]+)"', text).group(1)


def unpack_classes(libs, classes):
    jars = [os.path.join(lib, 'classes.jar') for lib in libs]
    jars += [os.path.join(lib, 'libs', f) for lib in libs if os.path.isdir(os.path.join(lib, 'libs'))
             for f in os.listdir(os.path.join(lib, 'libs'))]
    stamp = os.path.join(TARGET, 'aar-classes.unpacked')
    jars = [j for j in jars if os.path.exists(j)]
    if os.path.exists(stamp) and not any(newer(j, stamp) for j in jars):
        return
    for j in jars:
        with zipfile.ZipFile(j) as z:
            z.extractall(classes, [e for e in z.namelist()
                                   if not e.endswith(('/', '.SF', '.RSA', '.DSA', 'MANIFEST.MF'))])
    open(stamp, 'w').close()


def navigation_res():
    """The graphs of src/main/navigation as an xml resource folder that aapt 1 reads."""
    src = os.path.join(ROOT, 'src', 'main', 'navigation')
    out = os.path.join(TARGET, 'navigation-res')
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(os.path.join(out, 'xml'))
    names = []
    if os.path.isdir(src):
        for file in sorted(os.listdir(src)):
            shutil.copy(os.path.join(src, file), os.path.join(out, 'xml', file))
            names.append(file[:-len('.xml')])
    return out, names


def add_lstar(r_java):
    """Puts android:lStar (API 31, which Debian's framework-res lacks) back into ColorStateListItem, as
    androidx.core reads ColorStateListItem_android_lStar; the framework that Robolectric runs has it."""
    text = open(r_java, encoding='utf-8').read()
    array = re.search(r'(public static final int\[\] ColorStateListItem = \{)([^}]*)\}', text)
    if not array:
        return
    ids = [int(v, 16) for v in re.findall(r'0x[0-9a-f]+', array.group(2))]
    position = len([v for v in ids if v < L_STAR])
    ids.insert(position, L_STAR)
    text = text.replace(array.group(0), array.group(1) + ', '.join(f'0x{v:08x}' for v in ids) + '}')
    text = re.sub(r'(public static final int ColorStateListItem_\w+ = )(\d+);',
                  lambda m: m.group(1) + str(int(m.group(2)) + (int(m.group(2)) >= position)) + ';', text)
    text = text.replace('public static final int ColorStateListItem_alpha = ',
                        f'public static final int ColorStateListItem_android_lStar = {position};\n'
                        '        public static final int ColorStateListItem_alpha = ')
    open(r_java, 'w', encoding='utf-8').write(text)


def add_navigation(r_dir, names):
    """Gives R.navigation the ids of the graphs, which aapt put under R.xml."""
    for package in [APP_PACKAGE] + EXTRA_PACKAGES:
        r_java = os.path.join(r_dir, *package.split('.'), 'R.java')
        text = open(r_java, encoding='utf-8').read()
        ids = dict(re.findall(r'public static final int (\w+)=(0x[0-9a-f]+);',
                              text[text.index('public static final class xml'):]
                              if 'public static final class xml' in text else ''))
        fields = ''.join(f'        public static final int {n}={ids[n]};\n' for n in names)
        text = text.rstrip()[:-1] + f'    public static final class navigation {{\n{fields}    }}\n}}\n'
        open(r_java, 'w', encoding='utf-8').write(text)


def trim(r_dir, package, r_txts):
    """Keeps in a library's R class only its own names (those of its R.txt), and no comments."""
    r_java = os.path.join(r_dir, *package.split('.'), 'R.java')
    keep = {tuple(m) for r_txt in r_txts
            for m in re.findall(r'^int(?:\[\])? (\w+) (\w+) ', open(r_txt).read(), re.M)}
    text = re.sub(r'/\*.*?\*/', '', open(r_java, encoding='utf-8').read(), flags=re.S)

    def klass(match):
        fields = re.findall(r'(public static final int(?:\[\])? (\w+)\s*=\s*(?:\{[^}]*\}|[^;]*);)', match.group(2))
        kept = ''.join(f'        {f}\n' for f, name in fields if not r_txts or (match.group(1), name) in keep)
        return f'    public static final class {match.group(1)} {{\n{kept}    }}'
    text = re.sub(r'    public static final class (\w+) \{(.*?)\n    \}', klass, text, flags=re.S)
    open(r_java, 'w', encoding='utf-8').write(re.sub(r'\n\s*\n', '\n', text))


def main():
    aars = [a for a in open(os.path.join(TARGET, 'aars.txt')).read().strip().split(os.pathsep) if a]
    libs = [unpack(a) for a in aars]
    unpack_classes(libs, os.path.join(TARGET, 'classes'))

    packages = sorted({package_of(os.path.join(lib, 'AndroidManifest.xml')) for lib in libs
                       if os.path.exists(os.path.join(lib, 'R.txt')) and os.path.getsize(os.path.join(lib, 'R.txt'))})
    nav_res, graphs = navigation_res()
    r_dir = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    apk = os.path.join(TARGET, 'resources.ap_')
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'),
               '-I', FRAMEWORK, '-J', r_dir, '-F', apk,
               '--extra-packages', ':'.join(EXTRA_PACKAGES + packages),
               '-S', os.path.join(ROOT, 'src', 'main', 'res'), '-S', nav_res]
    for lib in libs:
        if os.path.isdir(os.path.join(lib, 'res')):
            command += ['-S', os.path.join(lib, 'res')]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        command += ['-A', assets]
    result = subprocess.run(command, capture_output=True, text=True)
    if result.returncode:
        sys.stderr.write(result.stderr)
        return result.returncode
    add_navigation(r_dir, graphs)
    for folder, _, files in os.walk(r_dir):
        if 'R.java' in files:
            add_lstar(os.path.join(folder, 'R.java'))
    r_txts = {package: [] for package in [APP_PACKAGE] + EXTRA_PACKAGES}
    for lib in libs:
        r_txt = os.path.join(lib, 'R.txt')
        if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
            r_txts.setdefault(package_of(os.path.join(lib, 'AndroidManifest.xml')), []).append(r_txt)
    for package, files in r_txts.items():
        trim(r_dir, package, files)

    config = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, 'w') as f:
        f.write(f'android_resource_apk={apk}\n')
        f.write(f'android_merged_manifest={os.path.join(ROOT, "src", "main", "AndroidManifest.xml")}\n')
        f.write(f'android_custom_package={APP_PACKAGE}\n')
        if os.path.isdir(assets):
            f.write(f'android_merged_assets={assets}\n')
    return 0


if __name__ == '__main__':
    sys.exit(main())

#!/usr/bin/env python3
"""Compiles and links the app's resources with aapt2 into the resource apk Robolectric loads.

Run by the Maven build (generate-sources). Steps:
  1. framework extras: public framework resources newer than the API 29 framework-res.apk that Debian
     ships (android:lStar, @android:color/system_*, ...), with their real ids read from android.R in the
     android-all jar, packed by aapt (v1) -x into a second -I apk;
  2. a copy of each AAR's res/ with material's <macro> resources inlined where they are used;
  3. aapt2 compile of each library res dir and of src/main/res;
  4. aapt2 link: libraries in dependency order, the app last, --auto-add-overlay, the app's ids pinned to
     the checked-in R.java (--stable-ids), an R class for every library package and com.melteza.sdk;
     the R.java aapt2 writes for com.jaldelor.id is dropped (the checked-in one is the app's R);
  5. com/android/tools/test_config.properties for Robolectric.
"""
import argparse, os, re, shutil, subprocess, sys

APP_PACKAGE = 'com.jaldelor.id'
# Packages whose code reads resources through their own R class, besides the libraries' ones.
APP_EXTRA_PACKAGES = ['com.melteza.sdk']
# AARs with resources, each after the ones it depends on.
LIBRARY_ORDER = [
    'annotation-experimental', 'core-runtime', 'lifecycle-runtime', 'lifecycle-viewmodel',
    'lifecycle-livedata-core', 'lifecycle-livedata', 'lifecycle-process', 'lifecycle-runtime-ktx',
    'lifecycle-viewmodel-ktx', 'lifecycle-livedata-core-ktx', 'lifecycle-livedata-ktx', 'savedstate', 'startup-runtime',
    'profileinstaller', 'tracing', 'customview-poolingcontainer', 'core', 'core-ktx', 'emoji2',
    'interpolator', 'customview', 'cursoradapter', 'vectordrawable', 'vectordrawable-animated', 'viewpager',
    'loader', 'documentfile', 'localbroadcastmanager', 'print', 'legacy-support-core-utils',
    'drawerlayout', 'coordinatorlayout', 'swiperefreshlayout', 'recyclerview', 'transition', 'cardview',
    'dynamicanimation', 'exifinterface', 'activity', 'activity-ktx', 'savedstate-ktx',
    'lifecycle-viewmodel-savedstate', 'fragment', 'fragment-ktx', 'emoji2-views-helper',
    'appcompat-resources', 'appcompat', 'viewpager2', 'constraintlayout', 'databinding-runtime',
    'databinding-adapters', 'viewbinding', 'material', 'gifdecoder', 'glide', 'play-services-basement',
    'play-services-tasks', 'hilt-android', 'sqlite', 'sqlite-framework', 'room-runtime', 'datastore',
    'datastore-preferences',
]
# Resource types of android.R that the extras apk defines, and how.
EXTRA_TYPES = {'attr', 'color', 'dimen', 'id'}
FRAMEWORK_RES = '/usr/share/android-framework-res/framework-res.apk'


def run(cmd, **kw):
    r = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True, **kw)
    if r.returncode != 0:
        sys.stderr.write(r.stdout)
        sys.exit('failed: ' + ' '.join(cmd[:3]) + ' ...')
    return r.stdout


def up_to_date(target, sources):
    if not os.path.exists(target):
        return False
    t = os.path.getmtime(target)
    for s in sources:
        for root, _, files in os.walk(s) if os.path.isdir(s) else [(os.path.dirname(s), None, [os.path.basename(s)])]:
            for f in files:
                if os.path.getmtime(os.path.join(root, f)) > t:
                    return False
    return True


def framework_extras(android_all, work):
    """An apk of package 0x01 holding the public framework resources framework-res.apk (API 29) lacks."""
    out = os.path.join(work, 'framework-extras.apk')
    if up_to_date(out, [android_all, __file__]):
        return out
    public = set()
    for line in run(['aapt2', 'dump', 'resources', FRAMEWORK_RES]).splitlines():
        m = re.match(r'\s*resource 0x(01[0-9a-f]{6}) \S+ PUBLIC', line)
        if m:
            public.add(int(m.group(1), 16))
    classes = ['android.R$' + t for t in sorted(EXTRA_TYPES)]
    extra, cur = [], None
    for line in run(['javap', '-constants', '-cp', android_all] + classes).splitlines():
        m = re.search(r'class android\.R\$(\w+)', line)
        if m:
            cur = m.group(1)
            continue
        m = re.search(r'static final int (\w+) = (-?\d+);', line)
        if m and int(m.group(2)) not in public:
            extra.append((cur, m.group(1), int(m.group(2))))
    d = os.path.join(work, 'framework-extras')
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(os.path.join(d, 'res', 'values'))
    with open(os.path.join(d, 'AndroidManifest.xml'), 'w') as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    values, pub = [], []
    for t, name, rid in extra:
        if t == 'attr':
            values.append('<attr name="%s" format="reference|color|dimension|float|integer|boolean|string|fraction"/>' % name)
        elif t == 'color':
            values.append('<color name="%s">#ff808080</color>' % name)
        elif t == 'dimen':
            values.append('<dimen name="%s">0dp</dimen>' % name)
        elif t == 'id':
            values.append('<item type="id" name="%s"/>' % name)
        pub.append('<public type="%s" name="%s" id="0x%08x"/>' % (t, name, rid))
    for fn, body in (('values.xml', values), ('public.xml', pub)):
        with open(os.path.join(d, 'res', 'values', fn), 'w') as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n  ' + '\n  '.join(body) + '\n</resources>\n')
    run(['aapt', 'package', '-f', '-x', '-M', os.path.join(d, 'AndroidManifest.xml'), '-S', os.path.join(d, 'res'),
         '-F', out])
    return out


def inline_macros(src_res, dst_res):
    """Copies a library's res dir, replacing each @macro/name by the macro's value (aapt2 here has no <macro>)."""
    macros = {}
    for root, _, files in os.walk(src_res):
        for fn in files:
            if fn.endswith('.xml'):
                with open(os.path.join(root, fn), encoding='utf-8') as f:
                    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', f.read()):
                        macros[m.group(1)] = m.group(2)
    shutil.copytree(src_res, dst_res)
    if not macros:
        return
    for root, _, files in os.walk(dst_res):
        for fn in files:
            if not fn.endswith('.xml'):
                continue
            p = os.path.join(root, fn)
            with open(p, encoding='utf-8') as f:
                s = f.read()
            if '<macro' not in s and '@macro/' not in s:
                continue
            s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
            s = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], s)
            with open(p, 'w', encoding='utf-8') as f:
                f.write(s)


def stable_ids(r_java, out):
    """The checked-in R.java as an aapt2 --stable-ids file (styleables are not resources)."""
    with open(r_java) as f:
        src = f.read()
    lines = []
    for m in re.finditer(r'public static final class (\w+) \{(.*?)\n  \}', src, re.S):
        if m.group(1) == 'styleable':
            continue
        for n, v in re.findall(r'public static int (\w+) = (0x[0-9a-fA-F]+);', m.group(2)):
            if m.group(1) == 'style':
                n = n.replace('_', '.')  # R.java spells Theme.JaldelorId as Theme_JaldelorId
            lines.append('%s:%s/%s = %s' % (APP_PACKAGE, m.group(1), n, v))
    with open(out, 'w') as f:
        f.write('\n'.join(lines) + '\n')


def library_package(aar):
    with open(os.path.join(aar, 'AndroidManifest.xml'), encoding='utf-8') as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('--basedir', required=True)
    ap.add_argument('--aars', required=True)
    ap.add_argument('--android-all', required=True)
    ap.add_argument('--work', required=True)
    ap.add_argument('--java-out', required=True)
    ap.add_argument('--test-config-dir', required=True)
    a = ap.parse_args()
    main_dir = os.path.join(a.basedir, 'src', 'main')
    app_res, manifest = os.path.join(main_dir, 'res'), os.path.join(main_dir, 'AndroidManifest.xml')
    r_java = os.path.join(main_dir, 'java', *APP_PACKAGE.split('.'), 'R.java')
    os.makedirs(a.work, exist_ok=True)
    apk = os.path.abspath(os.path.join(a.work, 'resources.apk'))
    assets = os.path.join(main_dir, 'assets')
    inputs = [app_res, manifest, r_java, a.aars, __file__] + ([assets] if os.path.isdir(assets) else [])
    if not up_to_date(apk, inputs) or not os.path.isdir(a.java_out):
        link(a, app_res, manifest, r_java, assets, apk)
    props = os.path.join(a.test_config_dir, 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(props), exist_ok=True)
    with open(props, 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n'
                % (apk, os.path.abspath(manifest), APP_PACKAGE))


def link(a, app_res, manifest, r_java, assets, apk):
    extras = framework_extras(a.android_all, a.work)
    flat_dir = os.path.join(a.work, 'flat')
    shutil.rmtree(flat_dir, ignore_errors=True)
    os.makedirs(flat_dir)
    present = sorted(d for d in os.listdir(a.aars) if os.path.isdir(os.path.join(a.aars, d, 'res')))
    unknown = [d for d in present if d not in LIBRARY_ORDER]
    if unknown:
        sys.exit('link_resources.py: add these AARs to LIBRARY_ORDER: ' + ' '.join(unknown))
    inputs, packages = [], []
    for lib in LIBRARY_ORDER:
        aar = os.path.join(a.aars, lib)
        res = os.path.join(aar, 'res')
        if not os.path.isdir(res) or not any(files for _, _, files in os.walk(res)):
            continue
        copy = os.path.join(a.work, 'lib-res', lib)
        shutil.rmtree(copy, ignore_errors=True)
        inline_macros(res, copy)
        flat = os.path.join(flat_dir, lib + '.zip')
        run(['aapt2', 'compile', '--dir', copy, '-o', flat])
        inputs.append(flat)
        rtxt = os.path.join(aar, 'R.txt')
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            packages.append(library_package(aar))
    for lib in sorted(set(d[:-4] for d in os.listdir(a.aars) if d.endswith('.aar'))):
        rtxt = os.path.join(a.aars, lib, 'R.txt')
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0 and library_package(os.path.join(a.aars, lib)) not in packages:
            packages.append(library_package(os.path.join(a.aars, lib)))  # R.txt but no res dir of its own
    app_flat = os.path.join(flat_dir, 'app.zip')
    run(['aapt2', 'compile', '--dir', app_res, '-o', app_flat])
    inputs.append(app_flat)
    ids = os.path.join(a.work, 'stable-ids.txt')
    stable_ids(r_java, ids)
    shutil.rmtree(a.java_out, ignore_errors=True)
    os.makedirs(a.java_out)
    cmd = ['aapt2', 'link', '-o', apk, '--manifest', manifest, '-I', FRAMEWORK_RES, '-I', extras,
           '--auto-add-overlay', '--stable-ids', ids, '--java', a.java_out, '-0', 'pdf',
           '--extra-packages', ':'.join(packages + APP_EXTRA_PACKAGES),
           '--output-text-symbols', os.path.join(a.work, 'R.txt'), '--emit-ids', os.path.join(a.work, 'ids.txt')]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    for i in inputs:
        cmd += ['-R', i]
    run(cmd)
    os.remove(os.path.join(a.java_out, *APP_PACKAGE.split('.'), 'R.java'))


if __name__ == '__main__':
    main()

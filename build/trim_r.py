#!/usr/bin/env python3
"""Trims each library package's aapt-generated R.java to the names that library's R.txt declares.

Usage: trim_r.py <generated-sources dir> <unzipped AARs dir>
Packages without an AAR (the app's own and the extra packages the files name) keep their full R.
"""
import os, re, sys

gen, aars = sys.argv[1], sys.argv[2]
names = {}
for d in os.listdir(aars):
    manifest, rtxt = os.path.join(aars, d, 'AndroidManifest.xml'), os.path.join(aars, d, 'R.txt')
    if not (os.path.isfile(manifest) and os.path.isfile(rtxt)):
        continue
    m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
    if not m:
        continue
    keep = names.setdefault(m.group(1), set())
    for line in open(rtxt, encoding='utf-8'):
        parts = line.split()
        if len(parts) >= 3:
            keep.add((parts[1], parts[2]))

for pkg, keep in names.items():
    path = os.path.join(gen, *pkg.split('.'), 'R.java')
    if not os.path.isfile(path):
        continue
    out, kind, skipping, comment = [], None, False, False
    for line in open(path, encoding='utf-8'):
        if comment or line.lstrip().startswith('/*'):
            comment = '*/' not in line
            continue
        if line.lstrip().startswith('@Deprecated'):
            continue
        m = re.match(r'\s*public static final class (\w+) \{', line)
        if m:
            kind = m.group(1)
        f = re.match(r'\s*public static final int(?:\[\])? (\w+)\s*=', line)
        if f:
            skipping = (kind, f.group(1)) not in keep
        if not skipping:
            out.append(line)
        if skipping and line.rstrip().endswith(';'):
            skipping = False
    open(path, 'w', encoding='utf-8').write(''.join(out))

"""Rewrites unpacked AAR resources in place into forms that Debian's aapt 1 (Android 10) reads.

Usage: aapt1-compat.py UNPACKED_AARS_DIR EXTRA_IDS_RES_DIR
- drops resource folders qualified above API 29 (they name framework resources that API 29 lacks);
- <id name=".."/> becomes <item type="id" name=".."/>;
- <macro>s are removed and each @macro/x is replaced by its value;
- format= is dropped from <attr name="android:..."> inside declare-styleable;
- percentage <dimen>s become fraction items;
- every @id/x that a library names is declared in EXTRA_IDS_RES_DIR/values/ids.xml.
"""
import glob
import os
import re
import shutil
import sys

unpacked, extra_ids = sys.argv[1], sys.argv[2]
res_dirs = glob.glob(os.path.join(unpacked, '*', 'res'))

for res in res_dirs:
    for folder in os.listdir(res):
        version = re.search(r'-v(\d+)(-|$)', folder)
        if version and int(version.group(1)) > 29:
            shutil.rmtree(os.path.join(res, folder))

files = [f for res in res_dirs for f in glob.glob(os.path.join(res, '*', '*.xml'))]
texts = {f: open(f, encoding='utf-8').read() for f in files}

macros = {}
for text in texts.values():
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
        macros[name] = value.strip()

ids = set()
for f, text in texts.items():
    new = re.sub(r'<id name=', '<item type="id" name=', text)
    new = re.sub(r'<(item type="id" name="[^"]*")\s*>\s*</id>', r'<\1/>', new)
    new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', new)
    new = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], new)
    new = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                 lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), new)
    new = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                 r'<item type="dimen" name="\1" format="fraction">\2</item>', new)
    ids.update(re.findall(r'"@id/([\w.]+)"', new))
    if new != text:
        with open(f, 'w', encoding='utf-8') as out:
            out.write(new)

os.makedirs(os.path.join(extra_ids, 'values'), exist_ok=True)
with open(os.path.join(extra_ids, 'values', 'ids.xml'), 'w', encoding='utf-8') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    out.writelines('    <item type="id" name="%s"/>\n' % i for i in sorted(ids))
    out.write('</resources>\n')

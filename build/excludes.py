#!/usr/bin/env python3
"""Writes the compiler's excludes list in pom.xml from a list of first-commit files still left out
(one path under src/main/java a line, on standard input): a folder whose files are all left out
is written as folder/*.java (unless stubs/ holds that folder too)."""
import os, sys, re
root = 'src/main/java'
left = sorted(l.strip().replace(root + '/', '') for l in sys.stdin if l.strip())
left_set = set(left)
by_dir = {}
for p in left:
    by_dir.setdefault(os.path.dirname(p), []).append(p)
lines = []
for d, files in sorted(by_dir.items()):
    present = [f for f in os.listdir(os.path.join(root, d)) if f.endswith('.java')]
    if len(present) == len(files) and d.count('/') >= 1 and not os.path.isdir(os.path.join('stubs', d)):
        lines.append(d + '/*.java')
    else:
        lines.extend(files)
pom = open('pom.xml').read()
block = ''.join('                        <exclude>%s</exclude>\n' % l for l in lines)
pom = re.sub(r'(<excludes>\n).*?(                    </excludes>)', lambda m: m.group(1) + block + m.group(2), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print(len(lines), 'exclude lines for', len(left), 'files')

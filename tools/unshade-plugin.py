#!/usr/bin/env python3
"""unshade-plugin.py <in.jar> <out.jar>: kotlin-parcelize-compiler is built for the embeddable compiler, whose IntelliJ
classes are relocated to org.jetbrains.kotlin.com.intellij; kotlin-maven-plugin runs the plain compiler, where they stay
com.intellij (the plugin then fails with NoClassDefFoundError as soon as it reports a diagnostic). This rewrites the
plugin's class files to the plain names: only CONSTANT_Utf8 entries of the constant pool change."""
import struct, sys, zipfile
OLD, NEW = (b'org/jetbrains/kotlin/com/intellij/', b'org.jetbrains.kotlin.com.intellij.'), (b'com/intellij/', b'com.intellij.')
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
def fix(data):
    count = struct.unpack('>H', data[8:10])[0]
    out, pos, i = [data[:10]], 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            s = data[pos + 3:pos + 3 + n]
            for o, w in zip(OLD, NEW):
                s = s.replace(o, w)
            out.append(bytes([1]) + struct.pack('>H', len(s)) + s)
            pos += 3 + n
        else:
            out.append(data[pos:pos + 1 + SIZES[tag]])
            pos += 1 + SIZES[tag]
            i += 1 if tag in (5, 6) else 0
        i += 1
    out.append(data[pos:])
    return b''.join(out)
with zipfile.ZipFile(sys.argv[1]) as src, zipfile.ZipFile(sys.argv[2], 'w', zipfile.ZIP_DEFLATED) as dst:
    for item in src.infolist():
        body = src.read(item.filename)
        dst.writestr(item, fix(body) if item.filename.endswith('.class') else body)

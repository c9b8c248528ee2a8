#!/usr/bin/env python3
# Writes a feed in the server's format, the one codec.PayloadCodec reads: the reversed Base64 of
# "<shift>|<text with each ASCII letter shifted forward by shift>".
# Usage: python3 encode.py SHIFT < plain.json > feed.txt
import base64
import sys


def shift_letters(text, shift):
    out = []
    for c in text:
        if 'a' <= c <= 'z':
            c = chr((ord(c) - 97 + shift) % 26 + 97)
        elif 'A' <= c <= 'Z':
            c = chr((ord(c) - 65 + shift) % 26 + 65)
        out.append(c)
    return ''.join(out)


shift = int(sys.argv[1])
text = sys.stdin.read().strip()
encoded = base64.b64encode((str(shift) + '|' + shift_letters(text, shift)).encode('utf-8')).decode('ascii')
sys.stdout.write(encoded[::-1] + '\n')

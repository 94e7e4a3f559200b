# Stand-in for the app's backend (tests and local runs only): pure-Python AES-CBC/PKCS#7,
# used by server.py to decrypt the passwords the app sends (python3 stdlib has no AES).
# The app (library/base/shared/data/security/CipherWrapper.kt) encrypts passwords with
# "AES/CBC/PKCS7Padding", a static 32-byte ASCII key (AES-256) and a static 16-byte ASCII IV,
# then encodes with android.util.Base64.DEFAULT (standard alphabet, '=' padding, a line break
# every 76 characters and a trailing '\n').
#
#   python3 aes.py encrypt 'Senha1234'    -> prints what the app would send (JSON-escape the '\n')
#   python3 aes.py decrypt '<base64>'     -> prints the plain password
import base64
import sys

APP_KEY = b"YOUR_32_BYTE_AES_KEY_PLACEHOLDER"   # CipherWrapper.STATIC_KEY
APP_IV = b"grp%!Y&$fEX^&14M"                     # CipherWrapper.STATIC_IV (the \$ is a literal $)


def _xtime(a):
    a <<= 1
    return (a ^ 0x11B) if a & 0x100 else a


def _mul(a, b):
    r = 0
    while b:
        if b & 1:
            r ^= a
        a, b = _xtime(a), b >> 1
    return r


def _build_sbox():
    inv = [0] * 256
    for i in range(1, 256):
        for j in range(1, 256):
            if _mul(i, j) == 1:
                inv[i] = j
                break
    sbox = []
    for i in range(256):
        x = inv[i]
        s = x
        for k in range(1, 5):
            s ^= ((x << k) | (x >> (8 - k))) & 0xFF
        sbox.append(s ^ 0x63)
    return sbox


SBOX = _build_sbox()
INV_SBOX = [0] * 256
for _i, _s in enumerate(SBOX):
    INV_SBOX[_s] = _i
MUL = {c: [_mul(x, c) for x in range(256)] for c in (2, 3, 9, 11, 13, 14)}


def expand_key(key):
    nk = len(key) // 4
    if nk not in (4, 6, 8):
        raise ValueError("AES key must be 16, 24 or 32 bytes")
    rounds = nk + 6
    words = [list(key[4 * i:4 * i + 4]) for i in range(nk)]
    rcon = 1
    for i in range(nk, 4 * (rounds + 1)):
        t = list(words[i - 1])
        if i % nk == 0:
            t = [SBOX[b] for b in t[1:] + t[:1]]
            t[0] ^= rcon
            rcon = _xtime(rcon)
        elif nk > 6 and i % nk == 4:
            t = [SBOX[b] for b in t]
        words.append([a ^ b for a, b in zip(words[i - nk], t)])
    return [sum(words[4 * r:4 * r + 4], []) for r in range(rounds + 1)]


def _add(state, rk):
    return [a ^ b for a, b in zip(state, rk)]


# state layout: byte index = 4*column + row (the natural order of the 16 input bytes)
_SHIFT = [(4 * ((c + r) % 4) + r) for c in range(4) for r in range(4)]
_INV_SHIFT = [0] * 16
for _d, _src in enumerate(_SHIFT):
    _INV_SHIFT[_src] = _d


def encrypt_block(rks, block):
    s = _add(list(block), rks[0])
    for rnd in range(1, len(rks)):
        s = [SBOX[s[i]] for i in _SHIFT]
        if rnd != len(rks) - 1:
            m2, m3 = MUL[2], MUL[3]
            out = []
            for c in range(4):
                a0, a1, a2, a3 = s[4 * c:4 * c + 4]
                out += [m2[a0] ^ m3[a1] ^ a2 ^ a3, a0 ^ m2[a1] ^ m3[a2] ^ a3,
                        a0 ^ a1 ^ m2[a2] ^ m3[a3], m3[a0] ^ a1 ^ a2 ^ m2[a3]]
            s = out
        s = _add(s, rks[rnd])
    return bytes(s)


def decrypt_block(rks, block):
    s = _add(list(block), rks[-1])
    for rnd in range(len(rks) - 2, -1, -1):
        s = [INV_SBOX[s[i]] for i in _INV_SHIFT]
        s = _add(s, rks[rnd])
        if rnd != 0:
            m9, m11, m13, m14 = MUL[9], MUL[11], MUL[13], MUL[14]
            out = []
            for c in range(4):
                a0, a1, a2, a3 = s[4 * c:4 * c + 4]
                out += [m14[a0] ^ m11[a1] ^ m13[a2] ^ m9[a3], m9[a0] ^ m14[a1] ^ m11[a2] ^ m13[a3],
                        m13[a0] ^ m9[a1] ^ m14[a2] ^ m11[a3], m11[a0] ^ m13[a1] ^ m9[a2] ^ m14[a3]]
            s = out
    return bytes(s)


def cbc_encrypt(key, iv, data):
    rks = expand_key(key)
    pad = 16 - len(data) % 16
    data = data + bytes([pad]) * pad
    out, prev = b"", iv
    for i in range(0, len(data), 16):
        prev = encrypt_block(rks, bytes(a ^ b for a, b in zip(data[i:i + 16], prev)))
        out += prev
    return out


def cbc_decrypt(key, iv, data):
    if not data or len(data) % 16:
        raise ValueError("ciphertext length is not a positive multiple of 16")
    rks = expand_key(key)
    out, prev = b"", iv
    for i in range(0, len(data), 16):
        blk = data[i:i + 16]
        out += bytes(a ^ b for a, b in zip(decrypt_block(rks, blk), prev))
        prev = blk
    pad = out[-1]
    if not 1 <= pad <= 16 or out[-pad:] != bytes([pad]) * pad:
        raise ValueError("bad PKCS#7 padding")
    return out[:-pad]


def android_b64(data):
    """android.util.Base64.encodeToString(data, Base64.DEFAULT)."""
    s = base64.b64encode(data).decode()
    return "".join(s[i:i + 76] + "\n" for i in range(0, len(s), 76))


def encrypt_password(plain):
    return android_b64(cbc_encrypt(APP_KEY, APP_IV, plain.encode("utf-8")))


def decrypt_password(encoded):
    """Inverse of the app's CipherWrapper.encrypt; raises ValueError on anything malformed."""
    try:
        raw = base64.b64decode("".join(str(encoded).split()), validate=True)
    except Exception as e:
        raise ValueError("password is not Base64: %s" % e)
    return cbc_decrypt(APP_KEY, APP_IV, raw).decode("utf-8")


if __name__ == "__main__":
    if len(sys.argv) != 3 or sys.argv[1] not in ("encrypt", "decrypt"):
        sys.exit("usage: aes.py encrypt|decrypt TEXT")
    fn = encrypt_password if sys.argv[1] == "encrypt" else decrypt_password
    sys.stdout.write(fn(sys.argv[2]) + ("" if sys.argv[1] == "encrypt" else "\n"))

#!/usr/bin/env python3
"""Stand-in for the app's REST backend, for tests and local runs only (not the real service).

Python 3 stdlib only. Serves, from in-memory state loaded from catalog.json, every endpoint of the
app's Retrofit services under /api/v1/, the file downloads under /api/v1/audiobook/download-*/ and
placeholder PNGs for any other GET path (the image hosts). The Host header is ignored, so one
process answers api.bookstore.example, api.example and all image hosts.

  python3 server.py --cert cert.pem --key key.pem [--port 443] [--bind 0.0.0.0] [--catalog catalog.json]
  (env: STUB_CERT, STUB_KEY, PORT, STUB_BIND, STUB_CATALOG; without a cert it serves plain HTTP)

Auth: API calls send "Authorization: Bearer <token>"; downloads send the raw token (or ?token=).
Tokens come from login/register/reset-password (and the catalogue's pre-issued "tokens").

Reset password (the app lacks its Retrofit service; this is the stub's form of it):
  POST (or PUT) /api/v1/subscriber/reset-password
  body {"reset_password_token": "<token from the forgot-password mail>", "new_password": "<AES+Base64 like login>"}
  200 -> same JSON as login ({id, token, msisdn, name, cpf, email, plan_names, photo_filename, has_password});
  404 unknown/expired/used token; 400 undecryptable or too short password.
  Tokens: POST contact/forgot-password creates one (read it from GET /__admin/state -> "outbox");
  the catalogue pre-seeds RESET-ANA-1.

Test surface (no auth): POST /__admin/reset (reload catalog), GET /__admin/state (whole state),
POST /__admin/settings (deep-merge JSON into settings), e.g. {"version": {"minimum": "2.0.0"}} -> 426,
{"version": {"recommended": "1.7.0"}} -> 432, {"check_status_unknown": 404},
{"force_status": {"GET /api/v1/faq": 500}} (answers that status for that method+path until reset).
"""
import argparse
import hashlib
import json
import os
import re
import secrets
import ssl
import struct
import sys
import threading
import traceback
import uuid
import zlib
from datetime import datetime, timedelta, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import aes  # noqa: E402

HERE = os.path.dirname(os.path.abspath(__file__))
DATE_KEYS = {"released_at", "next_delivery", "cancelled_at", "delivered_at", "available_until", "expires", "last_listened", "at"}
LIVE = ("active", "freetime", "pending")


class HttpError(Exception):
    def __init__(self, status, body=None):
        super().__init__(status)
        self.status, self.body = status, body if body is not None else {"error": "HTTP %d" % status}


# ---------------------------------------------------------------------------------------- dates
def now():
    return datetime.now(timezone.utc)


def fmt_date(d):
    """yyyy-MM-dd'T'HH:mm:ss.SSS+0000 (UTC)."""
    if d is None:
        return None
    d = d.astimezone(timezone.utc)
    return d.strftime("%Y-%m-%dT%H:%M:%S.") + "%03d+0000" % (d.microsecond // 1000)


def parse_date(v, base):
    if v is None or isinstance(v, datetime):
        return v
    m = re.fullmatch(r"([+-]\d+)([dhm])", v.strip())
    if m:
        unit = {"d": "days", "h": "hours", "m": "minutes"}[m.group(2)]
        return base + timedelta(**{unit: int(m.group(1))})
    return datetime.strptime(v.replace("Z", "+0000"), "%Y-%m-%dT%H:%M:%S.%f%z")


def resolve_dates(obj, base):
    if isinstance(obj, dict):
        for k, v in obj.items():
            obj[k] = parse_date(v, base) if k in DATE_KEYS and isinstance(v, str) else resolve_dates(v, base)
    elif isinstance(obj, list):
        for i, v in enumerate(obj):
            obj[i] = resolve_dates(v, base)
    return obj


# ---------------------------------------------------------------------------------------- media
_cache = {}


def mp3(duration_ms):
    """Silent MPEG-1 Layer III (32 kbit/s, 44.1 kHz, mono): all-zero side info decodes to silence."""
    key = ("mp3", duration_ms)
    if key not in _cache:
        frames, out, acc = max(1, round(duration_ms * 44.1 / 1152)), bytearray(), 0
        for _ in range(frames):  # 144*32000/44100 = 104.49 bytes/frame: pad every frame where the fraction carries
            acc += 144 * 32000 % 44100
            pad, acc = acc >= 44100, acc % 44100
            out += (b"\xff\xfb\x12\xc4" if pad else b"\xff\xfb\x10\xc4") + bytes(100 + pad)
        _cache[key] = bytes(out)
    return _cache[key]


def pdf(title):
    key = ("pdf", title)
    if key not in _cache:
        text = title.encode("latin-1", "replace").replace(b"\\", b"\\\\").replace(b"(", b"\\(").replace(b")", b"\\)")
        stream = b"BT /F1 18 Tf 72 720 Td (" + text + b") Tj ET"
        objs = [b"<< /Type /Catalog /Pages 2 0 R >>", b"<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                b"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                b"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                b"<< /Length %d >>\nstream\n" % len(stream) + stream + b"\nendstream"]
        out, offs = b"%PDF-1.4\n", []
        for i, o in enumerate(objs, 1):
            offs.append(len(out))
            out += b"%d 0 obj\n" % i + o + b"\nendobj\n"
        xref = len(out)
        out += b"xref\n0 %d\n0000000000 65535 f \n" % (len(objs) + 1) + b"".join(b"%010d 00000 n \n" % o for o in offs)
        out += b"trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n" % (len(objs) + 1, xref)
        _cache[key] = out
    return _cache[key]


def png(w, h, rgb):
    key = ("png", w, h, rgb)
    if key not in _cache:
        def chunk(t, d):
            return struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d) & 0xFFFFFFFF)
        raw = (b"\x00" + bytes(rgb) * w) * h
        _cache[key] = (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
                       + chunk(b"IDAT", zlib.compress(raw, 9)) + chunk(b"IEND", b""))
    return _cache[key]


def dur_text(ms):
    s = ms // 1000
    h, m, s = s // 3600, s // 60 % 60, s % 60
    return "%dh %02dmin" % (h, m) if h else ("%dmin %02ds" % (m, s) if m else "%ds" % s)


def size_text(n):
    return "%.2f MB" % (n / 1048576.0)


def digits(v):
    return re.sub(r"\D", "", str(v)) if v not in (None, "null") else ""


def msisdn_of(v):
    """A subscriber's number as stored and answered: 55, area code, number (5511987654321). The app sends
    what was typed (area code and number, 10 or 11 digits) or a number it was given (with the 55); None if neither."""
    d = digits(v)
    d = d[2:] if len(d) in (12, 13) and d.startswith("55") else d
    return int("55" + d) if len(d) in (10, 11) else None


# ---------------------------------------------------------------------------------------- state
class Store:
    def __init__(self, path):
        self.path, self.lock = path, threading.RLock()
        self.reset()

    def reset(self):
        with open(self.path, encoding="utf-8") as f:
            st = json.load(f)
        resolve_dates(st, now())
        st.update(photos={}, ratings={}, outbox=[], contacts=[], utm={}, receipts=[], forced_hits=[])
        st["tokens"] = {t: s["id"] for s in st["subscribers"] for t in s.get("tokens", [])}
        self.s = st

    # lookups
    def book(self, bid):
        return next((b for b in self.s["audiobooks"] if b["id"] == bid), None)

    def book_by_isbn(self, isbn):
        return next((b for b in self.s["audiobooks"] if b["isbn"] == isbn), None)

    def chapter(self, cid):
        for b in self.s["audiobooks"]:
            for c in b["chapters"]:
                if c["id"] == cid:
                    return b, c
        return None, None

    def plan(self, pid):
        return next((p for p in self.s["plans"] if p["id"] == pid), None)

    def sub(self, **kw):
        k, v = next(iter(kw.items()))
        return next((u for u in self.s["subscribers"] if u["active"] and v not in (None, "") and u.get(k) == v), None)

    def issue_token(self, user):
        t = secrets.token_urlsafe(24)
        self.s["tokens"][t] = user["id"]
        return t

    # views
    def rating(self, b):
        mine = [v for k, v in self.s["ratings"].items() if k.endswith(":%d" % b["id"])]
        n = b["rating_count"] + len(mine)
        return (round((b["rating"] * b["rating_count"] + sum(mine)) / n, 1) if n else 0.0), n

    def subscription(self, user, pid):
        return next((x for x in user["subscriptions"] if x["plan_id"] == pid), None) if user and pid else None

    def book_json(self, b, user=None, entry=None):
        prog = user["progress"] if user else {}
        chapters, total, listened, size = [], 0, 0, 0
        for c in sorted(b["chapters"], key=lambda c: c["display_order"]):
            n, p = len(mp3(c["duration_in_ms"])), min(prog.get(str(c["id"]), 0), c["duration_in_ms"])
            total, listened, size = total + c["duration_in_ms"], listened + p, size + n
            chapters.append({"id": c["id"], "filename": c["filename"], "display_order": c["display_order"], "title": c["title"],
                             "progress": p, "duration": dur_text(c["duration_in_ms"]), "duration_in_ms": c["duration_in_ms"], "size": size_text(n)})
        rating, count = self.rating(b)
        plan = self.plan(entry["plan_id"]) if entry and entry.get("plan_id") else None
        sub = self.subscription(user, plan and plan["id"])
        idt = lambda ids: [g for g in self.s["genres"] if g["id"] in ids]  # noqa: E731
        d = {"id": b["id"], "title": b["title"], "image": b["image"], "duration": dur_text(total), "duration_in_ms": total,
             "isbn": b["isbn"], "sample": b["sample"], "complementary": b["complementary"], "description": b["description"],
             "size": size_text(size), "total_size": size_text(size), "language": b["language"], "edition": b["edition"],
             "year": b["year"], "rating": rating, "rating_count": count, "publisher": b["publisher"], "chapters": chapters,
             "genres": idt(b["genres"]), "authors": b["authors"], "narrators": b["narrators"], "translators": b["translators"],
             "total_progress_in_ms": listened, "total_progress": round(100.0 * listened / total, 1) if total else 0.0,
             "bookshelf_order": entry["order"] if entry else None, "is_hidden": bool(entry and entry["hidden"]),
             "is_locked": bool(entry and entry["locked"]), "is_trade": bool(entry and entry["is_trade"]),
             "is_instant_trade": bool(entry and entry["is_instant_trade"]),
             "delivered_at": fmt_date(entry["delivered_at"]) if entry else None,
             "plan_id": plan["id"] if plan else None, "plan_name": plan["name"] if plan else None,
             "available_until": fmt_date(entry.get("available_until")) if entry else None,
             "next_delivery": fmt_date(sub.get("next_delivery")) if sub else None}
        if entry and (entry["is_trade"] or entry["is_instant_trade"]):  # trade cards parse both dates unguarded
            until = entry.get("available_until") or entry["delivered_at"] + timedelta(days=7)
            d["available_until"] = fmt_date(until)
            d["next_delivery"] = d["next_delivery"] or fmt_date(until + timedelta(days=30))
        return d

    def shelf(self, user, visible_only=False):
        es = sorted(user["bookshelf"], key=lambda e: e["order"])
        return [e for e in es if not (visible_only and e["hidden"])]

    def entry(self, user, bid):
        return next((e for e in user["bookshelf"] if e["audiobook_id"] == bid), None) if user else None

    def books_for(self, user, books):
        return [self.book_json(b, user, self.entry(user, b["id"])) for b in books]

    def bestsellers(self):
        return sorted((b for b in self.s["audiobooks"] if b.get("bestseller_rank")), key=lambda b: b["bestseller_rank"])

    def recommended(self, user):
        books = self.s["audiobooks"]
        if not user:
            return [b for b in books if b.get("recommended")]
        owned = {e["audiobook_id"] for e in user["bookshelf"]}
        liked = {g["id"] for g in self.s["genres"] if g["title"] in user["interests"]}
        cands = [b for b in books if b["id"] not in owned]
        return sorted(cands, key=lambda b: (not (set(b["genres"]) & liked), not b.get("recommended"), b["id"]))

    def received(self, user):
        if not user:
            return sorted(self.s["audiobooks"], key=lambda b: b["released_at"], reverse=True)
        es = sorted(self.shelf(user, True), key=lambda e: e["delivered_at"], reverse=True)
        return [self.book(e["audiobook_id"]) for e in es]

    def profile(self, user, token):
        names = [self.plan(x["plan_id"])["name"] for x in user["subscriptions"] if x["status"] in LIVE]
        return {"id": user["id"], "token": token, "msisdn": user["msisdn"], "name": user["name"], "cpf": user["cpf"],
                "email": user["email"], "plan_names": ",".join(names), "photo_filename": user["photo_filename"],
                "has_password": bool(user["password"])}

    def dump(self):
        def conv(o):
            if isinstance(o, datetime):
                return fmt_date(o)
            if isinstance(o, (bytes, bytearray)):
                return "<%d bytes>" % len(o)
            raise TypeError(type(o))
        return json.loads(json.dumps(self.s, default=conv))


STORE = None


# ---------------------------------------------------------------------------------------- request helpers
class Ctx:
    def __init__(self, h, method, path, query, raw, match):
        self.h, self.method, self.path, self.query, self.raw, self.m = h, method, path, query, raw, match
        self.user = self.token = None

    def q(self, name):
        v = self.query.get(name)
        return v[0] if v else None

    def json(self):
        try:
            return json.loads(self.raw.decode("utf-8")) if self.raw else {}
        except ValueError:
            raise HttpError(400, {"error": "body is not JSON"})

    def obj(self):
        b = self.json()
        if not isinstance(b, dict):
            raise HttpError(400, {"error": "JSON object expected"})
        return b

    def form(self):
        """JSON object or multipart/form-data -> (fields, files); multipart 'null' texts become None."""
        ctype = self.h.headers.get("Content-Type", "")
        m = re.search(r'boundary="?([^";]+)"?', ctype)
        if not ctype.startswith("multipart/") or not m:
            return self.obj(), {}
        fields, files = {}, {}
        for part in self.raw.split(b"--" + m.group(1).encode())[1:]:
            if part.startswith(b"--"):
                break
            head, _, body = part.lstrip(b"\r\n").partition(b"\r\n\r\n")
            body = body[:-2] if body.endswith(b"\r\n") else body
            disp = re.search(rb'name="([^"]*)"(?:; *filename="([^"]*)")?', head)
            if not disp:
                continue
            name = disp.group(1).decode()
            if disp.group(2) is not None:
                files[name] = (disp.group(2).decode("utf-8", "replace"), body)
            else:
                text = body.decode("utf-8", "replace")
                fields[name] = None if text == "null" else text
        return fields, files


def password_of(enc):
    try:
        return aes.decrypt_password(enc)
    except (ValueError, UnicodeDecodeError):
        return None


def store_photo(user, files):
    if "image" in files and files["image"][1]:
        ext = os.path.splitext(files["image"][0])[1].lower() or ".jpg"
        name = "profile-%d-%s%s" % (user["id"], secrets.token_hex(4), ext)
        STORE.s["photos"].pop(user["photo_filename"], None)
        STORE.s["photos"][name] = files["image"][1]
        user["photo_filename"] = name


# ---------------------------------------------------------------------------------------- endpoints
def version_check(c):
    def tup(v):
        if not re.fullmatch(r"\d+(\.\d+)*", v or ""):
            raise HttpError(400, {"version": None, "error": "bad version"})
        return tuple(int(x) for x in v.split("."))
    v, cfg = tup(c.m[0]), STORE.s["settings"]["version"]
    if v < tup(cfg["minimum"]):
        return 426, {"version": cfg["latest"], "error": "update required"}
    if v < tup(cfg["recommended"]):
        return 432, {"version": cfg["latest"], "error": "update available"}
    return 200, {"version": cfg["latest"]}


def utm(c):
    uid = c.h.headers.get("utm-uuid") or str(uuid.uuid4())
    STORE.s["utm"].setdefault(uid, []).append({k: v[0] for k, v in c.query.items()})
    return 200, {"utm_uuid": uid}


def prospect(**kw):
    return next((p for p in STORE.s["prospects"] if any(v and p.get(k) == v for k, v in kw.items())), None)


def subscriber_check(c):
    if c.q("email") is not None:
        email = c.q("email").strip().lower()
        u = STORE.sub(email=email)
        if u:
            return 200, {"name": u["name"], "msisdn": u["msisdn"], "cpf": u["cpf"]}
        if prospect(email=email):
            return 201, {}
        return 404, {"error": "e-mail not found"}
    msisdn, cpf = msisdn_of(c.q("msisdn")), digits(c.q("cpf"))
    if not msisdn or len(cpf) not in (11, 14):
        return 400, {"error": "invalid msisdn or cpf"}
    u = STORE.sub(msisdn=msisdn) or STORE.sub(cpf=cpf)
    if u:
        return 202, {"name": u["name"]}
    p = prospect(msisdn=msisdn, cpf=cpf)
    if p and p["kind"] == "external_code":
        return 201, {"name": p["name"], "should_confirm_external_code": True}
    if p and p["kind"] == "offer":
        return 404, {"name": p["name"], "should_show_offer": True}
    if p:
        return 201, {"name": p["name"]}
    code = int(STORE.s["settings"].get("check_status_unknown", 201))
    return code, ({"should_show_offer": False, "error": "not found"} if code == 404 else {})


def external_validation(c):
    cnpj, code = digits(c.m[0]), re.sub(r"[\s-]", "", c.m[1]).upper()
    p = prospect(cpf=cnpj)
    if p and p["kind"] == "external_code" and p["external_code"].upper() == code:
        return 200, {"valid": True}
    return 404, {"error": "Código de validação inválido"}


def register(c):
    f, files = c.form()
    name, email = (f.get("name") or "").strip(), (f.get("email") or "").strip().lower()
    msisdn, cpf = msisdn_of(f.get("msisdn")), digits(f.get("cpf"))
    if not name or "@" not in email or not msisdn or len(cpf) not in (11, 14):
        raise HttpError(400, {"error": "name, email, msisdn and cpf are required"})
    # Google sign-up carries google_user_id and no password (a multipart one sends the text "null"):
    # accept it as a password-less account (has_password false).
    if STORE.sub(email=email) or STORE.sub(msisdn=msisdn) or STORE.sub(cpf=cpf):
        raise HttpError(409, {"error": "already subscribed"})
    pw = None
    if f.get("password"):
        pw = password_of(f["password"])
        if pw is None or len(pw) < 6:
            raise HttpError(400, {"error": "invalid password"})
    p = prospect(msisdn=msisdn, cpf=cpf)
    ext = (f.get("external_code") or "").replace("-", "").replace(" ", "").upper()
    partner_ok = bool(p and p["kind"] == "external_code" and ext and p["external_code"].upper() == ext)
    if ext and not partner_ok:
        raise HttpError(400, {"error": "invalid external_code"})
    user = {"id": max([u["id"] for u in STORE.s["subscribers"]] + [0]) + 1, "name": name, "email": email, "password": pw,
            "msisdn": msisdn, "cpf": cpf, "google_user_id": f.get("google_user_id"), "photo_filename": None,
            "active": True, "tokens": [], "interests": [], "pending_partners": [], "firebase_token": None,
            "subscriptions": [{"plan_id": 2 if partner_ok else 3, "status": "active", "next_delivery": now() + timedelta(days=30),
                               "cancelled_at": None, "reactivate": None}],
            "bookshelf": [], "progress": {}, "voucher": f.get("voucher"), "utm_uuid": c.h.headers.get("utm-uuid"),
            "created_at": fmt_date(now())}
    STORE.s["subscribers"].append(user)
    if p:
        STORE.s["prospects"].remove(p)
    store_photo(user, files)
    return 201, STORE.profile(user, STORE.issue_token(user))


def login(c):
    b = c.obj()
    if b.get("google_user_id"):
        u = STORE.sub(email=(b.get("email") or "").strip().lower())
        if not u:
            raise HttpError(404, {"error": "not found"})
        if u["google_user_id"] not in (None, b["google_user_id"]):
            raise HttpError(401, {"error": "google account mismatch"})
        u["google_user_id"] = b["google_user_id"]
    elif b.get("password"):
        msisdn = msisdn_of(b.get("msisdn"))
        u = STORE.sub(msisdn=msisdn) if msisdn else STORE.sub(email=(b.get("email") or "").strip().lower())
        if not u:
            raise HttpError(404, {"error": "not found"})
        if not u["password"] or password_of(b["password"]) != u["password"]:
            raise HttpError(401, {"error": "wrong credentials"})
    else:
        raise HttpError(400, {"error": "msisdn+password or email+google_user_id required"})
    return 200, STORE.profile(u, STORE.issue_token(u))


def forgot_password(c):
    b = c.obj()
    u = STORE.sub(email=(b.get("email") or "").strip().lower()) or STORE.sub(msisdn=msisdn_of(b.get("msisdn")))
    if not u:
        raise HttpError(404, {"error": "not found"})
    tok = secrets.token_urlsafe(12)
    STORE.s["reset_tokens"][tok] = {"subscriber_id": u["id"], "expires": now() + timedelta(days=1)}
    STORE.s["outbox"].append({"to": u["email"], "reset_password_token": tok, "at": now()})
    return 200, {}  # the app's suspend Unit call needs a body: Retrofit turns a 204 into a null body, which it refuses


def reset_password(c):
    b = c.obj()
    rec = STORE.s["reset_tokens"].get(b.get("reset_password_token") or "")
    u = STORE.sub(id=rec["subscriber_id"]) if rec and rec["expires"] > now() else None
    if not u:
        raise HttpError(404, {"error": "invalid or expired reset token"})
    pw = password_of(b.get("new_password") or "")
    if pw is None or len(pw) < 6:
        raise HttpError(400, {"error": "invalid password"})
    u["password"] = pw
    del STORE.s["reset_tokens"][b["reset_password_token"]]
    return 200, STORE.profile(u, STORE.issue_token(u))


def get_subscriber(c):
    u, plans = c.user, []
    for x in u["subscriptions"]:
        p = STORE.plan(x["plan_id"])
        plans.append({"id": p["id"], "name": p["name"], "display_name": p["display_name"], "carrier": p["carrier"],
                      "status": x["status"], "next_delivery": fmt_date(x.get("next_delivery")),
                      "cancelled_at": fmt_date(x.get("cancelled_at")), "freetime": x["status"] == "freetime",
                      "price": p["price"], "slug": p["slug"], "reactivate": x.get("reactivate")})
    return 200, {"id": u["id"], "name": u["name"], "msisdn": u["msisdn"], "email": u["email"], "cpf": u["cpf"],
                 "plans": plans, "has_password": bool(u["password"])}


def put_subscriber(c):
    u, (f, files) = c.user, c.form()
    if f.get("new_password"):
        if u["password"] and password_of(f.get("password") or "") != u["password"]:
            raise HttpError(401, {"error": "current password does not match"})
        pw = password_of(f["new_password"])
        if pw is None or len(pw) < 6:
            raise HttpError(400, {"error": "invalid new password"})
        u["password"] = pw
    if f.get("email"):
        email = f["email"].strip().lower()
        if "@" not in email:
            raise HttpError(400, {"error": "invalid e-mail"})
        other = STORE.sub(email=email)
        if other and other is not u:
            raise HttpError(409, {"error": "e-mail in use"})
        u["email"] = email
    if f.get("cpf"):
        cpf = digits(f["cpf"])
        other = STORE.sub(cpf=cpf)
        if len(cpf) not in (11, 14) or (other and other is not u):
            raise HttpError(400, {"error": "invalid cpf"})
        u["cpf"] = cpf
    if f.get("name"):
        u["name"] = f["name"].strip()
    store_photo(u, files)
    return 200, STORE.profile(u, c.token)


def deactivate(c):
    c.user["active"] = False
    for t in [t for t, uid in STORE.s["tokens"].items() if uid == c.user["id"]]:
        del STORE.s["tokens"][t]
    return 204, None


def delete_photo(c):
    if not c.user["photo_filename"]:
        raise HttpError(404, {"error": "no photo"})
    STORE.s["photos"].pop(c.user["photo_filename"], None)
    c.user["photo_filename"] = None
    return 204, None


def firebase(c):
    b = c.obj()
    c.user["firebase_token"] = b.get("token") or None
    return 200, "ok"  # Response<String>: must be a JSON string literal


def interests(c):
    titles = c.obj().get("interests")
    known = {g["title"] for g in STORE.s["genres"]}
    if not isinstance(titles, list) or any(t not in known for t in titles):
        raise HttpError(400, {"error": "unknown genre"})
    c.user["interests"] = titles
    return 204, None


def receipt_google(c):
    b = c.obj()
    u = c.user or STORE.sub(msisdn=msisdn_of(b.get("msisdn")))
    purchase = b.get("purchase") or {}
    if not u:
        raise HttpError(404, {"error": "subscriber not found"})
    if not str(purchase.get("orderId") or "").startswith("GPA") or not purchase.get("purchaseToken"):
        raise HttpError(400, {"error": "invalid purchase"})
    gp = next(p for p in STORE.s["plans"] if p["slug"] == "google-play")
    sub = STORE.subscription(u, gp["id"])
    if not sub:
        sub = {"plan_id": gp["id"]}
        u["subscriptions"].append(sub)
    sub.update(status="active", next_delivery=now() + timedelta(days=30), cancelled_at=None, reactivate=False)
    STORE.s["receipts"].append(dict(purchase, subscriber_id=u["id"]))
    return 204, None


def purchase_token(c):
    gp = [p["id"] for p in STORE.s["plans"] if p["slug"] == "google-play"]
    if not c.user:
        return 200, {"state": "none"}
    live = any(x["plan_id"] in gp and x["status"] == "active" for x in c.user["subscriptions"])
    return 200, {"state": "active" if live else "inactive"}


def home(c):
    u = c.user
    if not u:
        return 200, {"for_you": [], "latest_received": [], "trade": [], "pending_confirmation": [],
                     "best_sellers": STORE.books_for(None, STORE.bestsellers()[:10]),
                     "recommended": STORE.books_for(None, STORE.recommended(None)[:10])}
    vis = STORE.shelf(u, True)
    for_you = sorted(vis, key=lambda e: e.get("last_listened") or e["delivered_at"], reverse=True)[:5]
    partners = [p for p in STORE.s["partners"] if p["id"] in u["pending_partners"]]
    js = lambda es: [STORE.book_json(STORE.book(e["audiobook_id"]), u, e) for e in es]  # noqa: E731
    return 200, {"for_you": js(for_you), "latest_received": js(sorted(vis, key=lambda e: e["delivered_at"], reverse=True)[:10]),
                 "best_sellers": STORE.books_for(u, STORE.bestsellers()[:10]),
                 "recommended": STORE.books_for(u, STORE.recommended(u)[:10]),
                 "trade": js([e for e in vis if e["is_trade"]]),
                 "pending_confirmation": [{k: p[k] for k in ("id", "name", "banner_image", "popup")} for p in partners]}


def limit(c):
    try:
        return max(0, int(c.q("limit") or 10))
    except ValueError:
        raise HttpError(400, {"error": "bad limit"})


def audiobook_detail(c):
    b = STORE.book(int(c.m[0]))
    if not b:
        raise HttpError(404, {"error": "no such audiobook"})
    return 200, STORE.book_json(b, c.user, STORE.entry(c.user, b["id"]))


def bookshelf(c):
    return 200, [STORE.book_json(STORE.book(e["audiobook_id"]), c.user, e) for e in STORE.shelf(c.user)]


def reorder(c):
    items = c.json()
    if not isinstance(items, list):
        raise HttpError(400, {"error": "JSON array expected"})
    entries = [(STORE.entry(c.user, i.get("audiobook_id")) if isinstance(i, dict) else None, i) for i in items]
    if any(e is None or not isinstance(i.get("bookshelf_order"), int) for e, i in entries):
        raise HttpError(400, {"error": "unknown audiobook_id or missing bookshelf_order"})
    for e, i in entries:
        e["order"] = i["bookshelf_order"]
        if i.get("is_hidden") is not None:
            e["hidden"] = bool(i["is_hidden"])
    return 200, [{"audiobook_id": e["audiobook_id"], "bookshelf_order": e["order"], "is_hidden": e["hidden"]} for e in STORE.shelf(c.user)]


def progress(c):
    b, ch = STORE.chapter(int(c.m[0]))
    if not ch:
        raise HttpError(404, {"error": "no such chapter"})
    e = STORE.entry(c.user, b["id"])
    if not e:
        raise HttpError(403, {"error": "audiobook not on bookshelf"})
    p = c.obj().get("progress")
    if not isinstance(p, int) or p < 0:
        raise HttpError(400, {"error": "progress (ms) required"})
    c.user["progress"][str(ch["id"])] = min(p, ch["duration_in_ms"])
    e["last_listened"] = now()
    return 204, None


def rating(c):
    b = c.obj()
    book = STORE.book(b.get("audiobook_id"))
    if not book:
        raise HttpError(404, {"error": "no such audiobook"})
    if not isinstance(b.get("rating"), int) or not 1 <= b["rating"] <= 5:
        raise HttpError(400, {"error": "rating must be 1..5"})
    STORE.s["ratings"]["%d:%d" % (c.user["id"], book["id"])] = b["rating"]
    return 204, None


def trade_candidates(u):
    owned = {e["audiobook_id"] for e in u["bookshelf"]}
    return [b for b in STORE.s["audiobooks"] if b["id"] not in owned]


def trade_list(c):
    return 200, {"audiobooks": STORE.books_for(c.user, trade_candidates(c.user))}


def do_trade(c, instant):
    u, b = c.user, c.obj()
    pid, new_id = b.get("plan_id"), b.get("new_audiobook_id")
    sub, plan = STORE.subscription(u, pid), STORE.plan(pid)
    if not sub or sub["status"] not in LIVE or not plan["tradable"]:
        raise HttpError(403, {"error": "no active subscription allowing trades for this plan"})
    flag = "is_instant_trade" if instant else "is_trade"
    es = sorted((e for e in u["bookshelf"] if e["plan_id"] == pid and e[flag]), key=lambda e: e["delivered_at"])
    e = next((e for e in es if e.get("available_until") is None or e["available_until"] > now()), None)
    if not e:
        raise HttpError(412, {"error": "trade period expired"})
    if new_id not in [x["id"] for x in trade_candidates(u)]:
        raise HttpError(400, {"error": "new_audiobook_id not available for trade"})
    for ch in STORE.book(e["audiobook_id"])["chapters"]:
        u["progress"].pop(str(ch["id"]), None)
    e.update(audiobook_id=new_id, delivered_at=now(), is_trade=False, is_instant_trade=False, available_until=None, locked=False)
    e.pop("last_listened", None)
    return 204, None


def voucher(code):
    v = next((v for v in STORE.s["vouchers"] if v["code"] == code.strip().upper()), None)
    if not v:
        raise HttpError(404, {"error": "invalid voucher"})
    return v


def voucher_check(c):
    v = voucher(c.m[0])
    if len(v["redeemed_by"]) >= v["max_uses"]:
        raise HttpError(409, {"error": "voucher already used"})
    return 200, {"code": v["code"], "audiobook_count": v["audiobook_count"]}


def camel(d):
    out = dict(d)
    for k, v in d.items():
        if "_" in k:
            out[re.sub(r"_(\w)", lambda m: m.group(1).upper(), k)] = v
    out["chapters"] = [dict(ch, remoteFileName=ch["filename"], displayOrder=ch["display_order"], literalDuration=ch["duration"],
                            durationInMs=ch["duration_in_ms"], literalSize=ch["size"], audiobookId=d["id"]) for ch in d["chapters"]]
    return out


def voucher_books(c, v):
    if c.user["id"] in v["redeemed_by"]:
        raise HttpError(412, {"error": "voucher already redeemed by this subscriber"})
    if len(v["redeemed_by"]) >= v["max_uses"]:
        raise HttpError(404, {"error": "voucher exhausted"})
    owned = {e["audiobook_id"] for e in c.user["bookshelf"]}
    return [STORE.book(i) for i in v["audiobook_ids"] if i not in owned]


def voucher_get(c):
    v = voucher(c.m[0])
    books = voucher_books(c, v)
    return 200, {"audiobook_count": min(v["audiobook_count"], len(books)), "message": None,
                 "audiobooks": [camel(STORE.book_json(b, c.user)) for b in books]}


def voucher_post(c):
    v = voucher(c.m[0])
    allowed, ids = {b["id"] for b in voucher_books(c, v)}, c.json()
    if not isinstance(ids, list) or not 1 <= len(set(ids)) <= v["audiobook_count"] or not set(ids) <= allowed:
        raise HttpError(400, {"error": "choose 1..%d of %s" % (v["audiobook_count"], sorted(allowed))})
    order = max([e["order"] for e in c.user["bookshelf"]] + [-1])
    for i in dict.fromkeys(ids):
        order += 1
        c.user["bookshelf"].append({"audiobook_id": i, "plan_id": None, "order": order, "hidden": False, "locked": False,
                                    "is_trade": False, "is_instant_trade": False, "delivered_at": now(), "available_until": None})
    v["redeemed_by"].append(c.user["id"])
    return 204, None


def partner_confirm(c):
    code = str(c.obj().get("external_code") or "").strip().upper()
    p = next((p for p in STORE.s["partners"] if p["id"] in c.user["pending_partners"] and p["external_code"].upper() == code), None)
    if not p:
        raise HttpError(404, {"error": "invalid code"})
    c.user["pending_partners"].remove(p["id"])
    for e in c.user["bookshelf"]:
        if e["plan_id"] == p["id"]:
            e["locked"] = False
    return 204, None


def contact(c):
    b = c.obj()
    if not (b.get("message") or "").strip():
        raise HttpError(400, {"error": "message required"})
    STORE.s["contacts"].append(dict(b, at=now()))
    # 200 with a body: the app's suspend postContact returns Unit, and Retrofit 2.9 fails a 204 (null body) there
    return 200, {}


def download(c):
    kind, isbn, name = c.m
    b = STORE.book_by_isbn(isbn)
    if kind == "chapter":
        ch = next((ch for ch in (b or {}).get("chapters", []) if ch["filename"] == name), None)
        if not ch:
            raise HttpError(404, {"error": "no such file"})
        e = STORE.entry(c.user, b["id"])
        if not e or e["locked"]:
            raise HttpError(403, {"error": "audiobook not available to this subscriber"})
        return 200, ("audio/mpeg", mp3(ch["duration_in_ms"]))
    if kind == "sample" and b and b["sample"] == name:
        return 200, ("audio/mpeg", mp3(b.get("sample_ms", 15000)))
    if kind == "complementary" and b and b["complementary"] == name:
        return 200, ("application/pdf", pdf(b["title"]))
    raise HttpError(404, {"error": "no such file"})


def image(c):
    name = c.path.rstrip("/").rsplit("/", 1)[-1]
    if name in STORE.s["photos"]:
        return 200, ("image/jpeg", STORE.s["photos"][name])
    segs = [s for s in c.path.split("/") if s]
    nums = [int(s) for s in segs[:3] if s.isdigit()]
    w, h = (min(max(nums[0], 1), 1024), min(max(nums[1], 1), 1024)) if len(nums) >= 2 else (64, 64)
    rgb = tuple(96 + x % 128 for x in hashlib.md5("/".join(segs[len(nums):]).encode()).digest()[:3])
    return 200, ("image/png", png(w, h, rgb))


def admin_reset(c):
    STORE.reset()
    return 200, {"ok": True}


def admin_settings(c):
    def merge(dst, src):
        for k, v in src.items():
            if isinstance(v, dict) and isinstance(dst.get(k), dict) and k != "force_status":
                merge(dst[k], v)
            else:
                dst[k] = v
    merge(STORE.s["settings"], c.obj())
    return 200, STORE.s["settings"]


S = lambda v: (lambda c: (200, v(c) if callable(v) else STORE.s[v]))  # noqa: E731
API = "/api/v1/"
# (methods, path regex, handler, auth): auth None = public, "opt" = token optional (unknown -> 401), "req" = required
ROUTES = [
    ("GET", r"version/([^/]+)/android", version_check, None),
    ("POST", r"subscriber/utm", utm, None),
    ("GET", r"subscriber/check", subscriber_check, None),
    ("GET", r"subscriber/check/([^/]+)/([^/]+)", external_validation, None),
    ("POST", r"subscriber", register, None),
    ("GET", r"subscriber", get_subscriber, "req"),
    ("PUT", r"subscriber", put_subscriber, "req"),
    ("DELETE", r"subscriber", deactivate, "req"),
    ("DELETE", r"subscriber/photo", delete_photo, "req"),
    ("PUT", r"subscriber/firebase", firebase, "req"),
    ("POST", r"subscriber/interests", interests, "req"),
    ("POST", r"subscriber/login", login, None),
    ("POST|PUT", r"subscriber/reset-password", reset_password, None),
    ("POST", r"subscriber/confirmation", partner_confirm, "req"),
    ("PUT", r"subscriber/receipt/google", receipt_google, "opt"),
    ("POST", r"subscriber/purchase-token", purchase_token, "opt"),
    ("GET", r"genre", S("genres"), None),
    ("GET", r"faq", S("faq"), None),
    ("GET", r"terms", S(lambda c: {"terms": STORE.s["terms"]}), None),
    ("GET", r"policy", S(lambda c: {"policy": STORE.s["policy"]}), None),
    ("POST", r"contact", contact, None),
    ("POST", r"contact/forgot-password", forgot_password, None),
    ("GET", r"audiobook/home", home, "opt"),
    ("GET", r"audiobook/received", S(lambda c: STORE.books_for(c.user, STORE.received(c.user)[:limit(c)])), "opt"),
    ("GET", r"audiobook/bestseller", S(lambda c: {"best_sellers": STORE.books_for(c.user, STORE.bestsellers()[:limit(c)])}), "opt"),
    ("GET", r"audiobook/recommended", S(lambda c: {"recommended": STORE.books_for(c.user, STORE.recommended(c.user)[:limit(c)])}), "opt"),
    ("GET", r"audiobook/(\d+)", audiobook_detail, "opt"),
    ("GET", r"audiobook/bookshelf", bookshelf, "req"),
    ("PUT", r"audiobook/bookshelf/reorder", reorder, "req"),
    ("PUT", r"audiobook/(\d+)/progress", progress, "req"),
    ("POST", r"audiobook/rating", rating, "req"),
    ("GET", r"audiobook/trade", trade_list, "req"),
    ("POST", r"audiobook/trade", lambda c: do_trade(c, False), "req"),
    ("POST", r"audiobook/instant-trade", lambda c: do_trade(c, True), "req"),
    ("GET", r"audiobook/download-(chapter)/([^/]+)/([^/]+)", download, "req"),
    ("GET", r"audiobook/download-(complementary)/([^/]+)/([^/]+)", download, "req"),
    ("GET", r"audiobook/download-(sample)/([^/]+)/([^/]+)", download, None),
    ("GET", r"voucher/([^/]+)/check", voucher_check, None),
    ("GET", r"voucher/([^/]+)/audiobook", voucher_get, "req"),
    ("POST", r"voucher/([^/]+)/audiobook", voucher_post, "req"),
]
ADMIN = {("POST", "/__admin/reset"): admin_reset, ("GET", "/__admin/state"): lambda c: (200, STORE.dump()),
         ("POST", "/__admin/settings"): admin_settings, ("PUT", "/__admin/settings"): admin_settings}


def route(h, method, path, query, raw):
    method = "GET" if method == "HEAD" else method
    if (method, path.rstrip("/")) in ADMIN:
        return ADMIN[(method, path.rstrip("/"))](Ctx(h, method, path, query, raw, ()))
    forced = STORE.s["settings"].get("force_status", {}).get("%s %s" % (method, path))
    if forced:
        STORE.s["forced_hits"].append("%s %s" % (method, path))
        raise HttpError(int(forced), {"error": "forced by /__admin/settings", "version": STORE.s["settings"]["version"]["latest"]})
    if not path.startswith(API):
        if method == "GET":
            return image(Ctx(h, method, path, query, raw, ()))
        raise HttpError(404)
    rel, allowed = path[len(API):].rstrip("/"), False
    for methods, rx, fn, auth in ROUTES:
        m = re.fullmatch(rx, rel)
        if not m:
            continue
        if method not in methods.split("|"):
            allowed = True
            continue
        c = Ctx(h, method, path, query, raw, m.groups())
        if auth:
            hdr = (h.headers.get("Authorization") or "").strip()
            c.token = (hdr[7:].strip() if hdr.lower().startswith("bearer ") else hdr) or c.q("token")
            uid = STORE.s["tokens"].get(c.token) if c.token else None
            c.user = STORE.sub(id=uid) if uid is not None else None
            if (c.token or auth == "req") and not c.user:
                raise HttpError(401, {"error": "missing or unknown token"})
        return fn(c)
    raise HttpError(405 if allowed else 404, {"error": "method not allowed" if allowed else "no such endpoint"})


# ---------------------------------------------------------------------------------------- HTTP plumbing
class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    server_version = "StubBackend/1.0"
    quiet = False

    def setup(self):
        self.request.settimeout(60)
        if isinstance(self.request, ssl.SSLSocket):
            self.request.do_handshake()  # in the worker thread, not in accept()
        super().setup()

    def read_body(self):
        if "chunked" in (self.headers.get("Transfer-Encoding") or "").lower():
            out = b""
            while True:
                n = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
                if not n:
                    while self.rfile.readline() not in (b"\r\n", b"\n", b""):
                        pass
                    return out
                out += self.rfile.read(n)
                self.rfile.readline()
        return self.rfile.read(int(self.headers.get("Content-Length") or 0))

    def handle_any(self):
        u = urlsplit(self.path)
        path, query = unquote(u.path), parse_qs(u.query, keep_blank_values=True)
        raw, headers = self.read_body(), {}
        with STORE.lock:
            try:
                status, payload = route(self, self.command, path, query, raw)
            except HttpError as e:
                status, payload = e.status, e.body
            except Exception:
                traceback.print_exc()
                status, payload = 500, {"error": "internal error"}
            if not isinstance(payload, tuple) and payload is not None and status != 204:
                payload = json.dumps(payload, ensure_ascii=False).encode("utf-8")
        if isinstance(payload, tuple):
            ctype, body = payload
            headers["Accept-Ranges"] = "bytes"
            rng = re.fullmatch(r"bytes=(\d*)-(\d*)", self.headers.get("Range") or "")
            if rng and status == 200 and (rng.group(1) or rng.group(2)):
                a, b = rng.groups()
                start = int(a) if a else max(0, len(body) - int(b))
                end = min(int(b), len(body) - 1) if a and b else len(body) - 1
                if start >= len(body) or start > end:
                    headers["Content-Range"] = "bytes */%d" % len(body)
                    status, ctype, body = 416, "text/plain", b""
                else:
                    status, headers["Content-Range"], body = 206, "bytes %d-%d/%d" % (start, end, len(body)), body[start:end + 1]
        elif payload is None or status == 204:
            ctype, body = None, b""
        else:
            ctype, body = "application/json; charset=utf-8", payload
        self.send_response(status)
        if ctype:
            self.send_header("Content-Type", ctype)
        for k, v in headers.items():
            self.send_header(k, v)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        if self.command != "HEAD" and body:
            self.wfile.write(body)

    do_GET = do_POST = do_PUT = do_DELETE = do_HEAD = do_PATCH = handle_any

    def log_message(self, fmt, *args):
        if not self.quiet:
            sys.stderr.write("%s %s\n" % (self.log_date_time_string(), fmt % args))


class Server(ThreadingHTTPServer):
    daemon_threads = True
    allow_reuse_address = True

    def handle_error(self, request, client_address):
        if not isinstance(sys.exc_info()[1], (ssl.SSLError, ConnectionError, TimeoutError, OSError)):
            super().handle_error(request, client_address)


def main():
    ap = argparse.ArgumentParser(description=__doc__.split("\n\n")[0])
    ap.add_argument("--cert", default=os.environ.get("STUB_CERT"))
    ap.add_argument("--key", default=os.environ.get("STUB_KEY"))
    ap.add_argument("--port", type=int, default=int(os.environ.get("PORT", "443")))
    ap.add_argument("--bind", default=os.environ.get("STUB_BIND", "0.0.0.0"))
    ap.add_argument("--catalog", default=os.environ.get("STUB_CATALOG", os.path.join(HERE, "catalog.json")))
    ap.add_argument("--quiet", action="store_true")
    a = ap.parse_args()
    global STORE
    STORE = Store(a.catalog)
    Handler.quiet = a.quiet
    httpd = Server((a.bind, a.port), Handler)
    scheme = "http"
    if a.cert:
        ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
        ctx.load_cert_chain(a.cert, a.key)
        ctx.set_alpn_protocols(["http/1.1"])
        httpd.socket = ctx.wrap_socket(httpd.socket, server_side=True, do_handshake_on_connect=False)
        scheme = "https"
    print("stub backend: %s://%s:%d/api/v1/ (catalog %s)" % (scheme, a.bind, a.port, a.catalog), flush=True)
    try:
        httpd.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()

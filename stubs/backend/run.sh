#!/usr/bin/env bash
# Stand-in for the app's backend (tests and local runs only): prepares certs (setup.sh) and runs
# server.py in the foreground on port 443 (override with PORT; STUB_DIR picks the cert directory,
# default ~/.cache/audiobooks-stub; extra arguments go to server.py, e.g. --quiet).
set -euo pipefail
HERE="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
DIR="${STUB_DIR:-$HOME/.cache/audiobooks-stub}"
"$HERE/setup.sh" "$DIR"
exec python3 "$HERE/server.py" --cert "$DIR/cert.pem" --key "$DIR/key.pem" --port "${PORT:-443}" "$@"

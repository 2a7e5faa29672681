#!/usr/bin/env bash
# Runs a command (from the repo root) while the stand-in backend server (stubs/backend/Backend.java)
# listens on 127.0.0.1:80 and :443. Usage: stubs/with-backend.sh <command> [args...]
# Point the command's JVM at it with:
#   -Djdk.net.hosts.file=stubs/hosts
#   -Djavax.net.ssl.trustStore=target/backend/keystore.p12 -Djavax.net.ssl.trustStorePassword=changeit
set -u

if [ $# -eq 0 ]; then
    echo "usage: $0 <command> [args...]" >&2
    exit 2
fi

ROOT="$(cd "$(dirname "${BASH_SOURCE[0]}")/.." && pwd)"
OUT="$ROOT/target/backend"
KEYSTORE="$OUT/keystore.p12"
LOG="$OUT/server.log"
SAN="dns:backend.example,dns:publisher.example,dns:www.publisher.example,dns:media-host.example"

mkdir -p "$OUT" || exit 1

# Fresh self-signed key pair; the same file serves as the server's key store and the client's trust store.
rm -f "$KEYSTORE"
if ! keytool -genkeypair -noprompt -alias backend -keyalg RSA -keysize 2048 -validity 3650 \
        -dname "CN=backend.example" -ext "SAN=$SAN" \
        -storetype PKCS12 -keystore "$KEYSTORE" -storepass changeit -keypass changeit >"$OUT/keytool.log" 2>&1; then
    echo "with-backend: keytool failed:" >&2
    cat "$OUT/keytool.log" >&2
    exit 1
fi

SERVER_PID=""
stop_server() {
    if [ -n "$SERVER_PID" ] && kill -0 "$SERVER_PID" 2>/dev/null; then
        kill "$SERVER_PID" 2>/dev/null
        wait "$SERVER_PID" 2>/dev/null
    fi
    SERVER_PID=""
}
trap stop_server EXIT
trap 'exit 130' INT
trap 'exit 143' TERM

java "$ROOT/stubs/backend/Backend.java" "$ROOT/stubs/backend" "$KEYSTORE" changeit >"$LOG" 2>&1 &
SERVER_PID=$!

for _ in $(seq 1 300); do
    if grep -q "backend ready" "$LOG" 2>/dev/null; then
        break
    fi
    if ! kill -0 "$SERVER_PID" 2>/dev/null; then
        echo "with-backend: server exited before it was ready; log $LOG:" >&2
        cat "$LOG" >&2
        exit 1
    fi
    sleep 0.2
done
if ! grep -q "backend ready" "$LOG" 2>/dev/null; then
    echo "with-backend: server not ready after 60 s; log $LOG:" >&2
    cat "$LOG" >&2
    exit 1
fi

cd "$ROOT" || exit 1
"$@"
STATUS=$?
stop_server
exit "$STATUS"

#!/usr/bin/env bash
# Runs a command with the stand-in for the app's server up (see StubServer.java): makes a fresh
# key pair with keytool in stubs/keys (ignored by git), a trust store holding its certificate and a
# hosts file that points app-server.example at 127.0.0.1, serves DATA (default stubs/data) over
# HTTPS on 127.0.0.1:443, runs the command, stops the server and exits with the command's status.
# The JVM that talks to it takes -Djdk.net.hosts.file=stubs/keys/hosts and
# -Djavax.net.ssl.trustStore=stubs/keys/truststore.p12 (the pom's surefire argLine does).
# Usage: bash stubs/run.sh [--data DATA] COMMAND...
set -u
here=$(cd "$(dirname "$0")" && pwd)
data=$here/data
if [ "${1:-}" = "--data" ]; then data=$(cd "$2" && pwd); shift 2; fi
keys=$here/keys
rm -rf "$keys" && mkdir -p "$keys"
keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 7 -dname CN=app-server.example \
  -ext SAN=dns:app-server.example -keystore "$keys/server.p12" -storetype PKCS12 -storepass changeit \
  >/dev/null 2>&1 || { echo "run.sh: keytool failed"; exit 1; }
keytool -exportcert -rfc -alias server -keystore "$keys/server.p12" -storepass changeit -file "$keys/server.cer" >/dev/null 2>&1
keytool -importcert -noprompt -alias server -file "$keys/server.cer" -keystore "$keys/truststore.p12" \
  -storetype PKCS12 -storepass changeit >/dev/null 2>&1
echo "127.0.0.1 app-server.example localhost" > "$keys/hosts"

java "$here/StubServer.java" "$data" "$keys/server.p12" changeit > "$keys/server.log" 2>&1 &
server=$!
trap 'kill $server 2>/dev/null' EXIT
for _ in $(seq 100); do
  grep -q "stand-in server" "$keys/server.log" 2>/dev/null && break
  kill -0 $server 2>/dev/null || { cat "$keys/server.log"; exit 1; }
  sleep 0.2
done
"$@"

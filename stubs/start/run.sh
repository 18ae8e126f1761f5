#!/bin/sh
# The app's start: builds, then starts the stand-in shop server (stubs/server, port 443) and the app's
# launcher under Robolectric, and drives the app from standard input as a finger would
# (stubs/start/java/start/Finger.java). Lines:
#   click ID | click ID ROW (a row of list ID, or the view ID in row ROW of its list) (ID#N: the N-th one)
#   type ID TEXT | back | wait | open CLASS [KEY=VALUE ...] | shot FILE.png | quit
# After each line it prints the screen. Example: printf 'click tabs 2\nback\nquit\n' | sh stubs/start/run.sh
set -e
ROOT=$(cd "$(dirname "$0")/../.." && pwd)
T="$ROOT/target"
(cd "$ROOT" && mvn -q -DskipTests test-compile dependency:build-classpath \
	-Dmdep.includeScope=test -Dmdep.outputFile="$T/start-classpath.txt" </dev/null >&2)
exec java \
	-Drobolectric.usePreinstrumentedJars=false -Drobolectric.conscryptMode=OFF \
	-Djdk.net.hosts.file="$ROOT/stubs/hosts" -Djavax.net.ssl.trustStore="$T/stub-trust.p12" \
	-Djavax.net.ssl.trustStorePassword=changeit -Dstub.keystore="$T/stub-server.p12" \
	-Dstub.password=changeit -Dstub.data="$ROOT/stubs/shop-data.txt" \
	-cp "$T/test-classes:$T/classes:$(cat "$T/start-classpath.txt"):$T/aar/monitor/classes.jar" \
	org.junit.runner.JUnitCore start.Finger

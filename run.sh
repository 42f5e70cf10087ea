#!/usr/bin/env bash
# Start command: builds the stand-ins and the mod, then runs the console client in a run folder
# (default ./run, or $RUN_DIR), where config/ lands. Commands come from standard input, one a line.
# Usage: ./run.sh [-Dproperty=value ...] [--data DIR] < commands.txt
set -euo pipefail

# -D options go to java; --data and RUN_DIR are made absolute before moving to the project folder.
opts=() args=()
while [ $# -gt 0 ]; do
  case "$1" in
    -D*) opts+=("$1") ;;
    --data) args+=("$1" "$(realpath -m "${2:?--data needs a folder}")"); shift ;;
    *) args+=("$1") ;;
  esac
  shift
done
run="$(realpath -m "${RUN_DIR:-$(dirname "$0")/run}")"
cd "$(dirname "$0")"

# Maven's output goes to stderr, so standard output holds only what the client prints.
{
  mvn -q -B -f stubs/pom.xml install -DskipTests
  mvn -q -B package -DskipTests
  mvn -q -B org.apache.maven.plugins:maven-dependency-plugin:3.8.1:build-classpath \
      -DincludeScope=compile -Dmdep.outputFile=target/classpath.txt
} </dev/null >&2
cp="$PWD/target/classes:$(cat target/classpath.txt)"

mkdir -p "$run"
cd "$run"
exec java "${opts[@]}" -cp "$cp" standin.host.Main "${args[@]}"

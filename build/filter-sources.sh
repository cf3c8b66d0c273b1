#!/usr/bin/env bash
# Builds the source trees that the compilers actually see:
#   <build-dir>/filtered-sources/<repo-relative root>/...   (a copy of each source root)
# minus every path listed in build/excluded-sources.txt (one repo-relative path per line,
# file or directory, '#' comments and blank lines ignored).
# Both kotlinc and javac are pointed ONLY at the filtered copies, so an excluded .java file is
# invisible to kotlinc's Java source roots and to javac's -sourcepath as well.
# Usage: filter-sources.sh <basedir> <build-dir>
set -euo pipefail
BASE=$(cd "$1" && pwd)
OUT=$(mkdir -p "$2" && cd "$2" && pwd)/filtered-sources
LIST=$BASE/build/excluded-sources.txt

ROOTS=(src/main/java src/test/java stubs/java)

rm -rf "$OUT"
for r in "${ROOTS[@]}"; do
  mkdir -p "$OUT/$r"          # always exists, so the pom may reference it unconditionally
  [ -d "$BASE/$r" ] && cp -a "$BASE/$r/." "$OUT/$r/"
done

n=0; missing=0
if [ -f "$LIST" ]; then
  while IFS= read -r line || [ -n "$line" ]; do
    p=${line%%#*}; p=$(echo "$p" | xargs); [ -z "$p" ] && continue
    p=${p#./}
    if [ -e "$OUT/$p" ]; then rm -rf "$OUT/$p"; n=$((n+1))
    else echo "filter-sources: WARNING excluded path not found under a source root: $p" >&2; missing=$((missing+1)); fi
  done < "$LIST"
fi
echo "filter-sources: $(find "$OUT" -type f \( -name '*.kt' -o -name '*.java' \) | wc -l) source files kept, $n excluded, $missing stale entries"

#!/usr/bin/env bash
# Android resource/AAR preparation step, run by exec-maven-plugin in generate-sources.
# Usage: android-prep.sh <basedir> <build-dir>
# Res dirs: src/main/res, then stubs/res (the stand-ins' attrs and art), then the AARs'.
# Inputs (written by maven-dependency-plugin:build-classpath just before):
#   <build-dir>/aar-main.cp  ':'-separated .aar paths, Maven classpath order (compile+runtime scope)
#   <build-dir>/aar-test.cp  same for test scope (superset)
# Outputs:
#   <build-dir>/aars/NN-<file>/...            unzipped AARs (classes.jar, libs/, res/, assets/, AndroidManifest.xml)
#   <build-dir>/classes/ , <build-dir>/test-classes/   AAR classes.jar contents (compile/test classpath)
#   <build-dir>/generated-sources/r/          R.java for app + module + AAR packages
#   <build-dir>/android/resources.ap_         binary resources for Robolectric
#   <build-dir>/test-classes/com/android/tools/test_config.properties
set -euo pipefail
BASE=$(cd "$1" && pwd)
OUT=$(cd "$2" && pwd)
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_MANIFEST=$BASE/src/main/AndroidManifest.xml
# App res first (highest priority), then the stand-ins', then AARs (Maven order).
APP_RES_DIRS=("$BASE/src/main/res" "$BASE/stubs/res")

command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

manifest_pkg() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -1; }

# ---- 1. unzip AARs -------------------------------------------------------
rm -rf "$OUT/aars"; mkdir -p "$OUT/aars" "$OUT/classes" "$OUT/test-classes"
IFS=':' read -r -a MAIN_AARS <<< "$(cat "$OUT/aar-main.cp" 2>/dev/null || true)"
IFS=':' read -r -a TEST_AARS <<< "$(cat "$OUT/aar-test.cp" 2>/dev/null || true)"
declare -A IS_MAIN=()
for a in "${MAIN_AARS[@]}"; do [ -n "$a" ] && IS_MAIN[$a]=1; done
AAR_RES=(); AAR_PKGS=(); AAR_ASSETS=(); i=0
for a in "${TEST_AARS[@]}"; do
  [ -n "$a" ] || continue
  i=$((i+1)); d=$OUT/aars/$(printf %02d $i)-$(basename "$a" .aar)
  mkdir -p "$d"; unzip -qo "$a" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' 2>/dev/null || true
  # main AARs -> target/classes (compile + test classpath), test-only AARs (androidx.test:monitor,
  # espresso-idling-resource from robolectric) -> target/test-classes.
  # META-INF/*.kotlin_module is kept: kotlinc needs it for top-level functions of -ktx AARs.
  if [ -n "${IS_MAIN[$a]:-}" ]; then dest=$OUT/classes; else dest=$OUT/test-classes; fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' 'module-info.class' 2>/dev/null || true
  done
  # aapt1 compatibility fix-up: aapt2 shorthand <id name="x"/> -> <item type="id" name="x"/>
  if [ -d "$d/res" ]; then
    grep -rlZ --include='*.xml' '<id name=' "$d/res" 2>/dev/null | xargs -0 -r sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' || true
  fi
  # only main (non-test) AARs take part in resource merging
  if [ -n "${IS_MAIN[$a]:-}" ]; then
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && AAR_RES+=("$d/res")
    [ -d "$d/assets" ] && AAR_ASSETS+=("$d/assets")
    p=$(manifest_pkg "$d/AndroidManifest.xml"); [ -n "$p" ] && AAR_PKGS+=("$p")
  fi
done

# ---- 2. aapt: R.java for all packages + resource apk -----------------------
APP_PKG=$(manifest_pkg "$APP_MANIFEST")
EXTRA=()
while read -r p; do p=${p%%#*}; p=$(echo "$p" | xargs); [ -n "$p" ] && EXTRA+=("$p"); done < "$BASE/build/r-packages.txt"
S_ARGS=()
for r in "${APP_RES_DIRS[@]}"; do [ -d "$r" ] && S_ARGS+=(-S "$r"); done
for r in "${AAR_RES[@]}"; do S_ARGS+=(-S "$r"); done
EXTRA+=("${AAR_PKGS[@]}")
# de-duplicate, drop the app package itself
EXTRA_PKGS=$(printf '%s\n' "${EXTRA[@]}" | grep -vx "$APP_PKG" | awk '!seen[$0]++' | paste -sd: -)

rm -rf "$OUT/generated-sources/r" "$OUT/android"; mkdir -p "$OUT/generated-sources/r" "$OUT/android"
# assets: AARs' first, the app's copied over them (aapt1 takes one -A directory)
A_ARGS=()
if [ ${#AAR_ASSETS[@]} -gt 0 ] || [ -d "$BASE/src/main/assets" ]; then
  mkdir -p "$OUT/android/assets"
  for x in "${AAR_ASSETS[@]}" "$BASE/src/main/assets"; do [ -d "$x" ] && cp -a "$x/." "$OUT/android/assets/"; done
  A_ARGS=(-A "$OUT/android/assets")
fi
set -x
aapt package -f -m --auto-add-overlay \
  -M "$APP_MANIFEST" -I "$FRAMEWORK_RES" "${S_ARGS[@]}" "${A_ARGS[@]}" \
  ${EXTRA_PKGS:+--extra-packages "$EXTRA_PKGS"} \
  -J "$OUT/generated-sources/r" -F "$OUT/android/resources.ap_"
{ set +x; } 2>/dev/null

# ---- 3. Robolectric build-system config ------------------------------------
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$APP_MANIFEST
android_resource_apk=$OUT/android/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-prep: $i AARs (${#AAR_RES[@]} with res), R packages: $APP_PKG:$EXTRA_PKGS"

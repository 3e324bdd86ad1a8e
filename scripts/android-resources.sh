#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin), after maven-dependency-plugin has
# copied every AAR of the build into target/aars/main (compile scope) and target/aars/test
# (test scope: androidx.test monitor etc.). It:
#   1. unzips each AAR into a folder beside it, and its classes.jar (and libs/*.jar) into
#      target/classes or target/test-classes, so javac and surefire see the library classes;
#   2. runs aapt over the app's res/ plus every AAR's res/, writing R.java for the app package,
#      the extra app packages and every AAR package whose R.txt is not empty, and a resource APK;
#   3. writes com/android/tools/test_config.properties, which tells Robolectric where the
#      manifest and the resource APK are (binary resources, its default mode).
# Usage: android-resources.sh BASEDIR BUILDDIR APP_PACKAGE EXTRA_PACKAGES(colon-separated) FRAMEWORK_RES
set -euo pipefail

basedir=$1
build=$2
app_package=$3
extra_app_packages=${4:-}
framework_res=${5:-/usr/share/android-framework-res/framework-res.apk}

manifest=$basedir/src/main/AndroidManifest.xml
app_res=$basedir/src/main/res
app_assets=$basedir/src/main/assets
aars_main=$build/aars/main
aars_test=$build/aars/test
gen=$build/generated-sources/r
apk=$build/resources.ap_
test_config_dir=$build/generated-test-resources/com/android/tools

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework_res" ] || { echo "$framework_res not found: apt-get install -y android-framework-res" >&2; exit 1; }

# --- 1. classes of the AARs -------------------------------------------------------------------
extract() { # $1 = zip file, $2 = folder to extract into
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}
unzip_classes() { # $1 = folder of copied AARs, $2 = class output folder
  mkdir -p "$2"
  [ -d "$1" ] || return 0
  local f aar jar
  for f in "$1"/*.aar; do
    [ -f "$f" ] || continue
    aar=${f%.aar}
    if [ ! -d "$aar" ] || [ "$f" -nt "$aar" ]; then rm -rf "$aar"; extract "$f" "$aar"; fi
  done
  for aar in "$1"/*/; do
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
      [ -f "$jar" ] || continue
      extract "$jar" "$2"
      rm -f "$2/META-INF/MANIFEST.MF"
    done
  done
}
unzip_classes "$aars_main" "$build/classes"
unzip_classes "$aars_test" "$build/test-classes"

# --- 2. aapt ------------------------------------------------------------------------------------
# Resource folders: the app's first, then the AARs'. With several -S, aapt 1 keeps the FIRST
# definition of a resource (checked: an app string named like one of appcompat's wins only when
# the app's res/ comes first). --auto-add-overlay lets the later folders add new resources.
res_args=()
packages=()
[ -n "$extra_app_packages" ] && IFS=: read -r -a packages <<< "$extra_app_packages"
if [ -d "$aars_main" ]; then
  for aar in "$aars_main"/*/; do
    if [ -d "${aar}res" ] && [ -n "$(ls -A "${aar}res")" ]; then
      res_args+=(-S "${aar}res")
    fi
    # A library needs its own R class only if its R.txt lists symbols.
    if [ -s "${aar}R.txt" ] && [ -f "${aar}AndroidManifest.xml" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${aar}AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && packages+=("$pkg")
    fi
  done
fi
extra=$(IFS=:; echo "${packages[*]}")

asset_args=()
[ -d "$app_assets" ] && asset_args=(-A "$app_assets")

rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay \
  -M "$manifest" \
  -I "$framework_res" \
  -S "$app_res" "${res_args[@]}" \
  "${asset_args[@]}" \
  --extra-packages "$extra" \
  -J "$gen" \
  -F "$apk"

# --- 3. Robolectric's build-system properties --------------------------------------------------
mkdir -p "$test_config_dir"
cat > "$test_config_dir/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$apk
android_custom_package=$app_package
EOF
echo "android-resources: $(find "$gen" -name R.java | wc -l) R classes, $(( ${#res_args[@]} / 2 )) AAR res folders, $apk"

#!/usr/bin/env bash
# Builds R.java (the app's and every AAR package's) and the resource package that Robolectric reads,
# with Debian's aapt, from src/main/res and the res/ of each AAR that Maven copied to <target>/aar (unpacked here).
set -euo pipefail
cd "$(dirname "$0")/.."
target=${1:-target}
mkdir -p "$target" && target=$(cd "$target" && pwd)
gen=$target/generated-sources/r
mkdir -p "$gen" "$target/test-classes/com/android/tools"
args=() pkgs=()
for f in "$target"/aar/*.aar; do
    d=${f%.aar}
    [ -d "$d" ] || (mkdir -p "$d" && cd "$d" && jar xf "$f")
    [ -f "$d/classes.jar" ] || (cd "$d" && jar cf classes.jar -C . AndroidManifest.xml)
done
for d in "$target"/aar/*/; do
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        args+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" -F "$target/xfuli.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/xfuli.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.galravik.xfuli
PROPS

#!/usr/bin/env bash
# Unpacks the aars (classes into target/classes, res/ to aapt), makes R with aapt and writes Robolectric's test_config.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/aar-res $t/generated-sources/r $t/test-classes/com/android/tools
res_args=() pkgs=()
for aar in $t/aars/*.aar; do
  n=$(basename "$aar" .aar); d=$t/aar-res/$n
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes -x "META-INF/*" || true
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages "$extra" -F $t/resources.ap_
root=$(pwd)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.jalvinix.shanxi\n' \
  "$root/src/main/AndroidManifest.xml" "$root/$t/resources.ap_" \
  > $t/test-classes/com/android/tools/test_config.properties

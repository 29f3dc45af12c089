#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class path (target/classes)
# and builds R and the resource package with aapt from the app's, the stand-ins' and the AARs' res/.
# Usage: aapt.sh BUILD_DIR FRAMEWORK_RES_APK
set -e
build=$1; framework=$2
res=(); pkgs=()
for f in "$build"/aar-files/*.aar; do
  d="$build/aars/$(basename "$f" .aar)"
  [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$f" -d "$d"; }
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$build/classes"; fi
  done
done
extra=$(printf "%s\n" "${pkgs[@]}" com.qmuiteam.qmui com.allen.library | sort -u | paste -sd:)
mkdir -p "$build/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S stubs/res "${res[@]}" \
  --extra-packages "$extra" -I "$framework" -J "$build/generated-sources/r" -F "$build/movevc.ap_"

#!/usr/bin/env bash
# Called by Maven (antrun) before compiling: unpacks each AAR into target/aar, puts its classes on
# the class path (target/classes), and lets Debian's aapt make R for the app and every library,
# and the resource file that Robolectric reads (target/app.ap_).
# Usage: build-res.sh <target dir> <classes dir> <app package> <framework-res.apk> <aar> ...
set -e
out=$1 classes=$2 app=$3 framework=$4; shift 4
gen=$out/generated-sources/r
mkdir -p "$gen" "$classes"
pkgs= res=
for f in "$@"; do
  d=$out/aar/$(echo "$f" | sed 's#.*/repository/##; s#/#_#g')
  mkdir -p "$d" && unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$classes" -x 'META-INF/*'; fi
  done
  pkgs=$pkgs$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"):
  if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" -J "$gen" \
  -F "$out/app.ap_" --extra-packages "$pkgs$app" -S src/main/res $res

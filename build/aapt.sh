#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars (and target/test-aars), puts their classes on
# the class path (target/classes, target/test-classes), rewrites their aapt2-era res/ for Debian's
# aapt (v1), then links src/main/res with them into target/resources.ap_ and writes the libraries'
# R classes into target/generated-sources/aapt. The app's own R.java is the hand-written one.
set -euo pipefail
target=$1
framework=$2
base=$(dirname "$target")
gen=$target/generated-sources/aapt
rm -rf "$target/aar" "$gen"
mkdir -p "$target/aar" "$gen" "$target/classes" "$target/test-classes"

unpack_classes() { # jar, destination
  unzip -qo "$1" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' -d "$2"
}

for kind in aars test-aars; do
  [ -d "$target/$kind" ] || continue
  dest=$target/classes
  [ $kind = test-aars ] && dest=$target/test-classes
  for aar in "$target/$kind"/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$target/aar/$name
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unpack_classes "$dir/classes.jar" "$dest"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unpack_classes "$jar" "$dest"; done
    [ $kind = test-aars ] && rm -rf "$dir/res"
  done
done

res_args=(-S "$base/src/main/res")
packages=()
for dir in "$target"/aar/*; do
  [ -d "$dir/res" ] || continue
  rm -rf "$dir"/res/*-v3[0-9]*
  find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]*)">([^<]*%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
  find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -I "$framework" -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"
rm -f "$gen/com/solnolia/freeshadowsocksvpn/R.java"

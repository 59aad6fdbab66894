#!/usr/bin/env bash
# Run by the build (pom.xml) in target/: unzips the AARs that Maven copied into aars/ and
# test-aars/, puts their classes on the class path, and compiles the app's and the AARs' resources
# with Debian's aapt into resources.ap_ and their R classes. com.lorrerix.escsol30.R is checked in,
# so the app's R is written under androidx.appcompat and the other AARs' packages.
set -euo pipefail
app=$1
rm -rf aar generated-sources/aapt
mkdir -p aar classes test-classes/com/android/tools generated-sources/aapt
res=()
packages=()
for f in aars/*.aar; do
  d=aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  unzip -qo "$d/classes.jar" -d classes -x 'META-INF/*'
  if [ -d "$d/res" ]; then
    # aapt1 takes ids only as <item type="id" .../>.
    find "$d/res" -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|' {} +
    res+=(-S "$d/res")
  fi
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
  case $package in
    androidx.appcompat|androidx.recyclerview) ;;
    *) if [ -s "$d/R.txt" ]; then packages+=("$package"); fi ;;
  esac
done
for f in test-aars/*.aar; do
  [ -e "aars/$(basename "$f")" ] && continue
  unzip -p "$f" classes.jar > aar/test.jar
  unzip -qo aar/test.jar -d test-classes -x 'META-INF/*'
done
aapt package -f -m --auto-add-overlay -M "$app/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$app/res" "${res[@]}" \
  -J generated-sources/aapt --custom-package androidx.appcompat \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F resources.ap_
# Robolectric reads the app's compiled resources from here.
echo "android_resource_apk=$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties

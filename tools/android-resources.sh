#!/usr/bin/env bash
# Android build steps that Maven has no plugin for here (run by exec-maven-plugin in generate-sources):
# puts the classes of the AARs that Maven copied into target/aar on the class path, compiles the
# app's and the libraries' resources with Debian's aapt into target/resources.ap_, writes the R
# classes of the library packages, and tells Robolectric where the manifest and resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
UNPACKED=$T/aar/unpacked
GEN=$T/generated-sources/r
rm -rf "$UNPACKED" "$GEN"
mkdir -p "$UNPACKED" "$GEN" $T/classes $T/test-classes/com/android/tools

# Framework attributes newer than API 29 that library resources name (stubs/android-attrs).
aapt package -f -x -M stubs/android-attrs/AndroidManifest.xml -S stubs/android-attrs/res \
  -F $T/android-attrs.apk

resDirs=()
packages=()
for aar in $T/aar/main/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$UNPACKED/$name
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resDirs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
# Test-only AARs (androidx.test:monitor, which Robolectric needs) go on the test class path.
for aar in $T/aar/test/*.aar; do
  [ -f "$T/aar/main/$(basename "$aar")" ] && continue
  dir=$UNPACKED/test-$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  unzip -q -o "$dir/classes.jar" -d $T/test-classes
done

# Rewrites of the library resources that aapt 1 can't read as they are.
python3 tools/aapt1-compat.py "$UNPACKED" "$UNPACKED/extra-ids/res"

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res \
  "${resDirs[@]}" -S "$UNPACKED/extra-ids/res" \
  -I "$FRAMEWORK" -I $T/android-attrs.apk -J "$GEN" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F $T/resources.ap_ 2> $T/aapt.log \
  || { cat $T/aapt.log; exit 1; }
# The checked-in org.prinenia.R is the app's R.
rm -f "$GEN/org/prinenia/R.java"

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=org.prinenia
EOF

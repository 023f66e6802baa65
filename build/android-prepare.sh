#!/usr/bin/env bash
# Build step run by Maven before compiling: puts the classes of each AAR (copied to target/aars by
# maven-dependency-plugin) into target/classes, compiles the app's and the libraries' resources with
# Debian's aapt into one resource apk, generates their R classes and writes Robolectric's
# test_config.properties so that tests load that apk.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/android" "$T/generated-sources/r" "$T/classes" "$T/test-classes"
mkdir -p "$T/aar" "$T/android/res" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
res_args=()
packages=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
  for jar in "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
  done
  if [ -s "$dir/R.txt" ] && [ -d "$dir/res" ]; then
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    packages+=("$package")
    if [ -n "$(ls -A "$dir/res")" ]; then
      cp -r "$dir/res" "$T/android/res/$name"
      res_args+=(-S "$T/android/res/$name")
    fi
  fi
done
# aapt v1 (Android 10) knows neither the API 31 attribute android:lStar nor the <id name=".."/> form.
find "$T/android/res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r sed -i \
  -e '/<attr name="android:lStar"\/>/d' \
  -e 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g'
# AARs that only the tests use: their classes go to the test class path.
for aar in "$T"/test-aars/*.aar; do
  [ -f "$T/aars/$(basename "$aar")" ] && continue
  dir="$T/aar/test-$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d "$T/test-classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
done
extra=$(printf '%s\n' app "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$FRAMEWORK" --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/android/resources.apk"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/android/resources.apk
android_custom_package=sk.telmevex.deliverytracker
PROPS

#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the AARs' classes on the class path, runs Debian's aapt
# over the app's res/ and the AARs' res/ (R.java and the resource package), and writes the
# test_config.properties through which Robolectric loads that package and the manifest.
set -euo pipefail
base=$1
target=$2
framework=/usr/share/android-framework-res/framework-res.apk
unpacked=$target/aar-unpacked

# AAR classes: compile-scope ones into target/classes, test-only ones into target/test-classes.
if [ ! -f "$unpacked/.done" ] || [ "$base/pom.xml" -nt "$unpacked/.done" ]; then
  rm -rf "$unpacked"
  mkdir -p "$unpacked" "$target/classes" "$target/test-classes"
  for aar in $(cd "$target/aars/test" && find . -name '*.aar' | sort); do
    name=$(echo "${aar#./}" | tr / _)
    dir=$unpacked/$name
    mkdir -p "$dir"
    unzip -q -o "$target/aars/test/$aar" -d "$dir"
    out=$target/test-classes
    [ -f "$target/aars/main/$aar" ] && out=$target/classes && touch "$dir/.main"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -qq -o "$jar" -x 'META-INF/*' -d "$out" || [ $? -eq 11 ]; }
    done
  done
  touch "$unpacked/.done"
fi

# Resources: the app's res first (the leftmost -S wins), then each AAR's non-empty res/.
res_args=(-S "$base/src/main/res")
packages=com.selnonex.talksuiteui:com.selnonex.pfcore:com.selnonex.socialfeed:com.selnonex.talksuitecore
for dir in "$unpacked"/*/; do
  [ -f "$dir/.main" ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  res_args+=(-S "$dir/res")
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  case $package in
    com.android.databinding.library|me.dm7.barcodescanner.zxing) ;;  # their R.java are in src/main/java
    *) packages=$packages:$package ;;
  esac
done
asset_args=()
[ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  "${res_args[@]}" "${asset_args[@]}" --extra-packages "$packages" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.selnonex.peoplefirst
EOF

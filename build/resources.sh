#!/usr/bin/env bash
# Android resource step of the Maven build (no Gradle here): puts each AAR's classes on the class path,
# compiles src/main/res and the AARs' res with Debian's aapt2, links them into resources.ap_ and writes R
# for the app and for each library package, then tells Robolectric where the binary resources are.
set -euo pipefail
out=$1
base=$(cd "$(dirname "$0")/.." && pwd)
fw=/usr/share/android-framework-res/framework-res.apk
ex=$out/aar; gen=$out/generated-sources/r; res=$out/res
rm -rf "$ex" "$gen" "$res"
mkdir -p "$ex" "$gen" "$res" "$out/classes" "$out/test-classes/com/android/tools"
pkgs=()
for a in "$out"/aars/*.aar; do
  n=$(basename "$a" .aar); d=$ex/$n
  unzip -qo "$a" -d "$d"
  case $n in monitor-*|espresso-idling-resource-*) cls=$out/test-classes ;; *) cls=$out/classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$cls" -x 'META-INF/MANIFEST.MF'; fi
  done
  if [ -s "$d/R.txt" ] && [ -d "$d/res" ]; then
    aapt2 compile --dir "$d/res" -o "$res/$n.zip"
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt2 compile --dir "$base/src/main/res" -o "$out/app-res.zip"
links=()
for z in "$res"/*.zip "$out/app-res.zip"; do links+=(-R "$z"); done
assets=()
if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); fi
aapt2 link -o "$out/resources.ap_" -I "$fw" --manifest "$base/src/main/AndroidManifest.xml" \
  --java "$gen" --custom-package galrolor.francelive.francelive --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" "${assets[@]}" "${links[@]}"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=galrolor.francelive.francelive
PROPS

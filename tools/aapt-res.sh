#!/bin/bash
# aapt-res.sh <src/main dir> <unpacked AARs dir> <build dir> <test-classes dir>
# Run by app/pom.xml (exec-maven-plugin, phase generate-resources).
#  1. copies every unpacked AAR's res/ to <build>/aapt/res/<aar> and applies the aapt-v1 edits (patch-res.sh) to the copies,
#  2. links the app's res and assets with all AAR res in ONE aapt v1 run: the resource apk, full R.java for the app's own
#     R packages, and the linked symbols (R.txt), from which trim-r.py writes each AAR package's R.java,
#  3. writes com/android/tools/test_config.properties, which Robolectric reads.
set -euo pipefail
main=$(cd "$1" && pwd); aars=$(cd "$2" && pwd); build=$3; testcls=$4
tools=$(cd "$(dirname "$0")" && pwd)
FW=/usr/share/android-framework-res/framework-res.apk
# the former modules' R packages; com.fensanix.locales.R is checked in (its ids are pinned by res/values/public.xml)
APP_PACKAGES=com.fensanix.framework:com.fensanix.mapping:com.fensanix.moose:com.fensanix.puffin:com.fensanix.user:com.fensanix.events
out=$build/aapt; gen=$build/generated-sources/r
rm -rf "$out" "$gen"; mkdir -p "$out/res" "$gen"
S=()
for d in "$aars"/*/; do
  n=$(basename "$d")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$out/res/$n"; S+=(-S "$out/res/$n")
  fi
done
bash "$tools/patch-res.sh" "$out/res"
aapt package -f -m --auto-add-overlay \
  -M "$main/AndroidManifest.xml" -S "$main/res" "${S[@]}" \
  -I "$FW" -A "$main/assets" -J "$gen" -F "$out/resources.apk" \
  --extra-packages "$APP_PACKAGES" --output-text-symbols "$out"
# trim-r.py also aliases ColorStateListItem_android_lStar, which patch-res.sh took out of core's styleable but core's
# classes read, to the app-namespace lStar that core falls back to when android:lStar is absent
python3 "$tools/trim-r.py" "$out/R.txt" "$aars" "$gen"
mkdir -p "$testcls/com/android/tools"
cat > "$testcls/com/android/tools/test_config.properties" <<P
android_resource_apk=$out/resources.apk
android_merged_manifest=$main/AndroidManifest.xml
android_merged_assets=$main/assets
android_custom_package=com.fensanix
P
echo "aapt: R.java files: $(find "$gen" -name R.java | wc -l); apk $(stat -c %s "$out/resources.apk") bytes"

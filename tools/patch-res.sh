#!/bin/bash
# patch-res.sh <dir holding one copied res/ tree per AAR>
# The four edits that made the full AAR set (core 1.12.0, appcompat 1.6.1, activity 1.7.2, lifecycle 2.6.2,
# savedstate 1.2.1, constraintlayout 2.1.4, material 1.4.0, ...) link with Debian aapt v1 against API 29
# framework-res.apk. Run on COPIES of the AAR res dirs, never on the originals.
set -e
d=$1
# 1. aapt2-only short form <id name="x"/> (activity>=1.5, lifecycle-runtime/viewmodel>=2.3, savedstate>=1.1)
# 2. android:lStar (API 31) in core>=1.7.0's ColorStateListItem styleable
# 3. constraintlayout 2.x re-declares android:translationX/Y/Z with a format inside a styleable
find "$d" -name '*.xml' -path '*values*' -exec sed -i -E \
  -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
  -e '/<attr name="android:lStar"\s*\/>/d' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"/>#<attr name="\1"/>#' {} +
# 4. material layouts refer forward to ids with @id/ (aapt2 accepts, aapt v1 does not)
find "$d" -path '*layout*' -name '*.xml' -exec sed -i 's#="@id/#="@+id/#g' {} +

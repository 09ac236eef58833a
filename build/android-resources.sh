#!/bin/bash
# Run by Maven (generate-sources). Puts the classes of the unpacked aars into target/classes,
# and has Debian's aapt make R.java for the app and each aar, and target/resources.ap_, the
# binary resources that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/generated-sources/r $T/aar-res $T/aar
mkdir -p $T/generated-sources/r $T/classes $T/aar-res $T/aar
res=()
pkgs=()
for a in $T/aars/*.aar; do
    n=$(basename "$a" .aar)
    d=$T/aar/$n
    unzip -qo "$a" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d $T/classes; fi
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        # aapt 1 refuses <id name="x"/> and the API 31 attribute android:lStar.
        cp -r "$d/res" $T/aar-res/$n
        find $T/aar-res/$n -name '*.xml' -path '*values*' -exec sed -i -E \
            -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e '/<attr name="android:lStar"[[:space:]]*\/>/d' {} +
        res+=(-S $T/aar-res/$n)
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
aapt package -f -m --auto-add-overlay --non-constant-id \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/r -F $T/resources.ap_ \
    --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)"

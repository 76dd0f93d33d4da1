#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AndroidX/Material AARs that the dependency plugin
# copied to target/aars (classes into target/classes, test AARs into target/test-classes), then makes
# R for the app and every library package, and the resource APK, with Debian's aapt, and hands that
# APK to Robolectric through test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T="${1:-$PWD/target}"
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/aar $T/aar-res $T/generated-sources/r

packages=()
res_args=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    case "$name" in monitor-*|espresso-idling-resource-*) out=$T/test-classes ;; *) out=$T/classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*' >/dev/null
    done
    touch "$dir/.done"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -d "$dir/res" ] || continue
  case "$name" in monitor-*|espresso-idling-resource-*) continue ;; esac
  packages+=("$pkg")
  res=$T/aar-res/$name
  if [ ! -f "$res.done" ]; then
    rm -rf "$res" && cp -r "$dir/res" "$res"
    # aapt v1 fix-ups: <id name=x/> in values files; format= on android: attrs in styleables;
    # @id/x used in layouts before any @+id/x
    find "$res" -path '*/values*/*.xml' -exec perl -0pi -e \
      's/<id\s+name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g; s/(<attr\s+name="android:[^"]+")\s+format="[^"]*"/$1/g; s/<attr\s+format="[^"]*"\s+(name="android:[^"]+")/<attr $1/g' {} +
    declared=$(grep -rhoE '<item type="id" name="[^"]+"' "$res" --include='*.xml' | sed -E 's/.*name="([^"]+)"/\1/' | sort -u || true)
    used=$(grep -rhoE '@id/[A-Za-z0-9_.]+' "$res" --include='*.xml' | sed 's/@id\///' | sort -u || true)
    missing=$(comm -23 <(echo "$used") <(echo "$declared") | grep -v '^$' || true)
    if [ -n "$missing" ]; then
      mkdir -p "$res/values"
      { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
        for id in $missing; do echo "  <item type=\"id\" name=\"$id\"/>"; done
        echo '</resources>'; } > "$res/values/zz_ids.xml"
    fi
    touch "$res.done"
  fi
  res_args+=(-S "$res")
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  "${assets[@]}" -I "$FW" -J $T/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F $T/kannadastatus.ap_

mkdir -p $T/test-classes/com/android/tools
{
  echo "android_resource_apk=$T/kannadastatus.ap_"
  echo "android_merged_manifest=$PWD/src/main/AndroidManifest.xml"
  if [ -d src/main/assets ]; then echo "android_merged_assets=$PWD/src/main/assets"; fi
} > $T/test-classes/com/android/tools/test_config.properties
